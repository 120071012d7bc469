/*
 * Shows a driver's account movements in a RecyclerView, page by page. A scroll listener installed
 * by the constructor calls OnLoadMoreListener when the user nears the end and then blocks further
 * calls until setLoaded. add and remove change single rows, and a null entry in the list is drawn
 * as a spinner row. onBindViewHolder picks an icon per transaction type, makes only some types
 * clickable, and formats the amount, extra cost and balance.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.DriverAccountTransaction;
import com.quadaren.driver.android.utils.Utils;

import java.util.List;

public class DriverAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds: VIEW_ITEM for a transaction, VIEW_PROG for a null entry drawn as a loading
     * spinner.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private static String TAG = "DriverAccountAdapter";

    private List<DriverAccountTransaction> driverAccountTransactions;

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * True from the moment more rows are requested until setLoaded; while true, scrolling never
     * asks again.
     */
    private boolean isLoading;

    /**
     * How many rows before the end a load is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Values from the latest scroll event: the item count and the last visible position.
     */
    private int totalItemCount, visibleItems;
    private Context context;

    private OnItemClickListener onItemClickListener;


    /**
     * The list is kept, not copied, so add and remove change the caller's list too. Paging only
     * works if the RecyclerView already has a LinearLayoutManager when this runs; otherwise no
     * scroll listener is added.
     */
    public DriverAccountAdapter(Context context, List<DriverAccountTransaction> driverAccountsTransactions, RecyclerView recyclerView) {
        this.context = context;
        this.driverAccountTransactions = driverAccountsTransactions;

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    visibleItems = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // E.g. 20 rows with the last visible at position 15: 20 <= 15 + 5, so a load
                    // is requested; at position 14 it waits. isLoading is set even with no
                    // listener, so nothing fires again until setLoaded.
                    if (!isLoading
                            && totalItemCount <= (visibleItems + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        isLoading = true;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Drawable icon;
        if (holder instanceof ViewHolder) {
            DriverAccountTransaction driverAccountTransaction = driverAccountTransactions.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // A recycled row drops the click and extra cost of the movement it showed before.
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.itemView.setClickable(false);
            // Only booking, external-pay and loan movements get a click handler; other types keep
            // the cleared, non-clickable row, and unknown types fall to the cash icon.
            switch (driverAccountTransaction.type) {
                case "DriverBalanceTransactionDaviplataCashOut":
                    icon = context.getResources().getDrawable(R.drawable.ic_davivienda_logo);
                    break;
                case "DriverBalanceTransactionBooking":
                    icon = context.getResources().getDrawable(R.drawable.ic_voucher);
                    viewHolder.bind(driverAccountTransaction, onItemClickListener);
                    break;
                case "DriverBalanceTransactionPlanCheckout":
                    icon = context.getResources().getDrawable(R.drawable.ic_smart_plus);
                    break;
                case "DriverBalanceTransactionFuel":
                    icon = context.getResources().getDrawable(R.drawable.ic_fuel);
                    break;
                case "DriverTransactionExternalPay":
                    icon = context.getResources().getDrawable(R.drawable.ic_rpp);
                    viewHolder.bind(driverAccountTransaction, onItemClickListener);
                    break;
                case "DriverBalanceTransactionLoan":
                    icon = context.getResources().getDrawable(R.drawable.ic_vale_ya);
                    viewHolder.bind(driverAccountTransaction, onItemClickListener);
                    break;
                default:
                    icon = context.getResources().getDrawable(R.drawable.ic_cash);
                    break;
            }
            viewHolder.icon_transaction_type.setImageDrawable(icon);

            // The same timestamp is formatted twice and joined with a space into one date-and-time
            // label.
            String date = Utils.format(driverAccountTransaction.created_at, "MMM dd");
            String time = Utils.format(driverAccountTransaction.created_at, "hh:mm a");
            viewHolder.detail_service_acount.setText(driverAccountTransaction.description);
            viewHolder.txt_info.setText(String.format("%s %s", date, time));
            // Cents are divided by 100 before formatting and any minus sign is stripped, so -1500
            // cents is passed as -15 and shown without its sign.
            viewHolder.service_val_account.setText(Utils.formatPrices(driverAccountTransaction.amount.symbol, (driverAccountTransaction.amount.cents / 100)).replace("-", ""));
            if (driverAccountTransaction.extra_cost != null) {
                viewHolder.service_extra_cost.setText(Utils.formatPrices(driverAccountTransaction.extra_cost.symbol, (driverAccountTransaction.extra_cost.cents / 100)).replace("-", ""));
                viewHolder.service_extra_cost.setVisibility(View.VISIBLE);
            } else {
                viewHolder.service_extra_cost.setVisibility(View.GONE);
            }
            // External-pay rows show a fixed text instead of a balance; every other type shows the
            // balance after the movement with its sign kept.
            if (driverAccountTransaction.type.equals("DriverTransactionExternalPay")) {
                viewHolder.balance_after.setText(R.string.paid_in_rappy);
            } else {
                viewHolder.balance_after.setText(Utils.formatPrices(driverAccountTransaction.driver_balance_after_transaction.symbol, (driverAccountTransaction.driver_balance_after_transaction.cents / 100)));
            }
            // The pending-payment block is hidden on every row.
            viewHolder.layout_pending_payment.setVisibility(View.GONE);
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            // Progress rows come from null entries, so there is no data to bind; the bar just
            // spins.
            progressViewHolder.progress_loading_row.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return driverAccountTransactions == null ? 0 : driverAccountTransactions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list marks the loading row.
        return driverAccountTransactions.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two codes from getItemViewType arrive here, so viewHolder is always set.
        RecyclerView.ViewHolder viewHolder = null;

        View view;
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_account, parent, false);
            viewHolder = new ViewHolder(view);
        } else if (viewType == VIEW_PROG) {
            view = LayoutInflater.from(context).inflate(R.layout.item_progress_bar, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Row holding only a spinner, shown for null entries.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress_loading_row)
        ProgressBar progress_loading_row;

        ProgressViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Notifies only the inserted position so the other rows are not rebound; position must be
     * between 0 and the list size.
     */
    public void add(int position, DriverAccountTransaction item) {
        driverAccountTransactions.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(DriverAccountTransaction item) {
        // For a null item, indexOf finds the first null entry, which is how a loading row is taken
        // out; an item not in the list gives -1 and remove throws.
        int position = driverAccountTransactions.indexOf(item);
        driverAccountTransactions.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Holds the seven views of a transaction row, which ButterKnife fills in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_transaction_type)
        ImageView icon_transaction_type;

        @BindView(R.id.detail_service_acount)
        TextView detail_service_acount;

        @BindView(R.id.txt_info)
        TextView txt_info;

        @BindView(R.id.service_val_account)
        TextView service_val_account;

        @BindView(R.id.service_extra_cost)
        TextView service_extra_cost;

        @BindView(R.id.balance_after)
        TextView balance_after;

        @BindView(R.id.layout_pending_payment)
        LinearLayout layout_pending_payment;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * The listener is captured when the row is bound, so setOnItemListener must run before
         * rows bind or taps on them reach a null listener.
         */
        void bind(final DriverAccountTransaction item, final OnItemClickListener onItemClickListener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(item);
                }
            });
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(DriverAccountTransaction item);
    }

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Re-enables load requests; call it once a requested page has been handled.
     */
    public void setLoaded() {
        isLoading = false;
    }
}
