/*
 * Lists fuel transactions as rows that show a date and an amount. setDataAndReload swaps in the
 * caller's list and redraws. getView inflates a new row for each position and writes the formatted
 * creation date. It also writes the amount, passing Utils.formatPrices the currency symbol and the
 * cents value converted with Integer.valueOf.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.FuelTransaction;
import com.quadaren.driver.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PendingTransactionAdapter extends BaseAdapter {
	private static String TAG = "PendingTransactionAdapter";

	private Context mContext;
	public List<FuelTransaction> fuelTransactionList = new ArrayList<FuelTransaction>();

	public PendingTransactionAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps the list reference as given; null makes the next getCount throw.
	 */
	public void setDataAndReload(List<FuelTransaction> data) {
		fuelTransactionList = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fuelTransactionList.size();
	}

	@Override
	public Object getItem(int position) {
		return fuelTransactionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(mContext, R.layout.item_list_fuel_transaction, null);
		view.setId(position);
		TextView fuelTransactionDate = (TextView) view.findViewById(R.id.item_fuel_transaction_date);
		TextView fuelTransactionAmount = (TextView) view.findViewById(R.id.item_fuel_transaction_amount);
		fuelTransactionDate.setText(Utils.formatDateAsString(fuelTransactionList.get(position).getCreated_at()));
		// Reads the amount object twice from the same list entry, once for the symbol and once for
		// the cents; a null amount throws NullPointerException before any formatting.
		fuelTransactionAmount.setText(Utils.formatPrices(fuelTransactionList.get(position).getAmount().getSymbol(), Integer.valueOf(fuelTransactionList.get(position).getAmount().getCents())));

		return view;
	}

}
