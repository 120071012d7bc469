/*
 * Lists service centers, showing each one's address and origin city. setDataAndReload replaces the
 * held list and redraws. getView inflates a new row, binds the adapter's two @BindView fields to
 * it through ButterKnife, and sets them from the entry at that position. Those fields therefore
 * hold the views of the row inflated last and are valid only during getView.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.ServiceCenter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class ServiceCenterAdapter extends BaseAdapter {
	private static String TAG = "ServiceCenterAdapter";

	private Context mContext;
	private List<ServiceCenter> smartPointList = new ArrayList<>();
	@BindView(R.id.item_smart_point_title)
	TextView item_smart_point_title;
	@BindView(R.id.item_txt_city)
	TextView item_txt_city;

	public ServiceCenterAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Takes the caller's list by reference; null makes getCount throw.
	 */
	public void setDataAndReload(List<ServiceCenter> data) {
		smartPointList = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return smartPointList.size();
	}

	@Override
	public Object getItem(int i) {
		return smartPointList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Ids are plain positions, so they shift whenever the list is replaced.
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		View view_ = View.inflate(mContext, R.layout.item_list_smart_point, null);
		ButterKnife.bind(this, view_);
		view_.setId(position);
		item_smart_point_title.setText(smartPointList.get(position).getAddress());
		item_txt_city.setText(smartPointList.get(position).getOrigin_city());
		return view_;
	}
}
