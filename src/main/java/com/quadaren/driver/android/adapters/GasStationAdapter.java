/*
 * Lists gas stations as rows that show a title and a creation date. setDataAndReload swaps in a
 * new list and triggers a redraw. getView reads the entry at the given position and fills both
 * text views, formatting the date through Utils.formatDateAsString.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.GasStation;
import com.quadaren.driver.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GasStationAdapter extends BaseAdapter {
	private static String TAG = "GasStationAdapter";

	private Context mContext;
	public List<GasStation> gasStationList = new ArrayList<GasStation>();

	public GasStationAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Stores the given list by reference, so changes the caller makes later appear after the next
	 * redraw; null data makes getCount throw.
	 */
	public void setDataAndReload(List<GasStation> data) {
		gasStationList = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return gasStationList.size();
	}

	@Override
	public Object getItem(int position) {
		return gasStationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(mContext, R.layout.item_list_gas_station, null);
		view.setId(position);
		TextView gasStationTitle = (TextView) view.findViewById(R.id.item_gas_station_title);
		gasStationTitle.setText(gasStationList.get(position).getTitle());
		TextView gasStationSubtitle = (TextView) view.findViewById(R.id.item_gas_station_subtitle);
		gasStationSubtitle.setText(Utils.formatDateAsString(gasStationList.get(position).getCreated_at()));

		return view;
	}

}
