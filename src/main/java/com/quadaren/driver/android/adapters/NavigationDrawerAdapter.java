/*
 * Supplies the side-menu rows from a fixed list of three entries built in the constructor, each
 * with a key, a localized label and an icon. getView inflates a fresh cell for each position and
 * binds the adapter's own two view fields to that cell with ButterKnife. It then fills them from
 * the entry at that position. Because those fields live on the adapter, they point at the cell
 * inflated most recently and are meaningful only inside getView.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.cells.NavigationDrawerCell;

import java.util.ArrayList;

public class NavigationDrawerAdapter extends BaseAdapter {

	private Context mContext;
	public ArrayList<NavigationDrawerCell> passengerMenu = new ArrayList<NavigationDrawerCell>();
	@BindView(R.id.nav_drawer_icon)
	ImageView nav_drawer_icon;
	@BindView(R.id.nav_drawer_option_name)
	TextView nav_drawer_option_name;


	public NavigationDrawerAdapter(Context context) {
		this.mContext = context;
		// The order of these adds sets each row's position, view id and item id: profile is 0,
		// account 1 and chat center 2.
		passengerMenu.add(new NavigationDrawerCell("MENU_PROFILE", mContext.getString(R.string.drawer_profile), R.drawable.ic_menu_profile));
		passengerMenu.add(new NavigationDrawerCell("MENU_ACCOUNT", mContext.getString(R.string.drawer_account_service), R.drawable.ic_menu_money));
		passengerMenu.add(new NavigationDrawerCell("MENU_CHAT_CENTER", mContext.getString(R.string.drawer_central), R.drawable.ic_menu_central));
	}

	@Override
	public int getCount() {
		return passengerMenu.size();
	}

	@Override
	public Object getItem(int position) {
		return passengerMenu.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(mContext, R.layout.nav_drawer_menu_cell, null);
		ButterKnife.bind(this, view);
		view.setId(position);
		nav_drawer_icon.setImageResource(passengerMenu.get(position).iconId);
		nav_drawer_option_name.setText(passengerMenu.get(position).optionName);
		return view;
	}

}
