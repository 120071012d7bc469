/*
 * Backs a RecyclerView with payment-history entries given as strings, one row per entry.
 * onCreateViewHolder inflates the payment-history row layout and builds a ViewHolder; its
 * constructor lets ButterKnife fill the date, paid and pending text fields. getItemCount reports
 * the size of the list passed to the constructor.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.driver.android.R;

import java.util.List;

public class MoPaymentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = "MoPaymentHistoryAdapter";
    private Context context;
    /**
     * Kept as the constructor received it, not copied, so the caller must call the RecyclerView
     * notify methods after changing it; a null list makes getItemCount throw.
     */
    private List<String> moPaymentHistory;

	public MoPaymentHistoryAdapter(Context context, List<String> moPaymentHistory) {
        this.context = context;
        this.moPaymentHistory = moPaymentHistory;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_payment_history, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String item = moPaymentHistory.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
	}

	@Override
	public int getItemCount() {
        return moPaymentHistory.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.txt_date_payment_history)
		TextView txt_date_payment_history;
		@BindView(R.id.txt_amount_pain)
		TextView txt_amount_pain;
		@BindView(R.id.txt_amount_pending_pay)
		TextView txt_amount_pending_pay;

		ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
		}
		}
	}
