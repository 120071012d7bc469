/*
 * Feeds a RecyclerView with closed-loan entries held as strings and reports taps on them.
 * onCreateViewHolder inflates a row and wraps it in a ViewHolder whose text views ButterKnife
 * fills. onBindViewHolder then hands the string at that position, along with the current click
 * listener, to the holder, which attaches a click handler to the whole row. The listener set
 * through setOnItemListener is read at bind time, so rows bound before it is set keep whatever was
 * there.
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

public class MoCloseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static String TAG = "MoCloseListAdapter";
	private Context context;
	private List<String> moClosedLoans;

	public MoCloseListAdapter(Context context, List<String> moClosedLoans) {
		this.context = context;
		this.moClosedLoans = moClosedLoans;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against parent without attaching gives the row the parent's layout params but
		// leaves attaching it to the RecyclerView.
		View view = LayoutInflater.from(context).inflate(R.layout.item_list_close_mo, parent, false);
		return new MoCloseListAdapter.ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		String item = moClosedLoans.get(position);
		// The cast holds because onCreateViewHolder creates only this ViewHolder type.
		MoCloseListAdapter.ViewHolder viewHolder = (MoCloseListAdapter.ViewHolder) holder;
		viewHolder.bind(item, onItemClickListener);
	}

	@Override
	public int getItemCount() {
		return moClosedLoans.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.txt_value_loan_closed)
		TextView txt_value_loan_closed;
		@BindView(R.id.txt_date_loan_closed)
		TextView txt_date_loan_closed;

		ViewHolder(View view) {
			super(view);
			// ButterKnife.bind finds the matching ViewBinding class from this class's name and
			// fills both @BindView fields from the row.
			ButterKnife.bind(this, view);
		}

		void bind(final String item, final OnItemClickListener onItemClickListener) {
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Calls the listener captured at bind time; if none was set before binding, a
					// tap throws NullPointerException here.
					onItemClickListener.onItemClick(item);
				}
			});
		}
	}

	public interface OnItemClickListener {
		void onItemClick(String item);
	}

	private OnItemClickListener onItemClickListener;

	public void setOnItemListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}
}
