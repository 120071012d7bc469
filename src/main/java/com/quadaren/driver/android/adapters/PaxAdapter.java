/*
 * Fills a passenger-count spinner whose rows each show two strings and a passenger icon. The
 * constructor takes the caller's list of string pairs and puts a placeholder pair at the front, so
 * row 0 is a label row and the data starts at index 1. As an Observer, the adapter redraws
 * whenever an Observable it is registered with notifies. getView inflates a new row each time,
 * putting the first string in black in the name text and the second in the count text.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaren.driver.android.R;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

@SuppressWarnings("SpellCheckingInspection")
public class PaxAdapter extends BaseAdapter implements Observer {
	private static final String TAG = "TaxiTypeAdapter";
	private Context mContext;
	ArrayList<ArrayList<String>> list = new ArrayList<>();
	/**
	 * Both public text fields are reassigned on every getView call, so they refer to the row drawn
	 * last.
	 */
	public TextView nameText;
	public TextView paxText;

	public PaxAdapter(Context context, ArrayList<ArrayList<String>> data) {
		this.mContext = context;
		ArrayList<String> arrayList = new ArrayList<>();
		arrayList.add("# de pasajeros");
		arrayList.add("");
		// The header goes into the caller's own list, so two adapters built on one list add two
		// headers; a null list throws here.
		list = data;
		list.add(0, arrayList);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.item_list_image_spinner, null);
		nameText = (TextView) view.findViewById(R.id.text1);
		nameText.setTextColor(Color.BLACK);
		paxText = (TextView) view.findViewById(R.id.text2);
		nameText.setText(list.get(i).get(0));
		// Each inner list needs at least two strings, or get(1) throws IndexOutOfBoundsException.
		paxText.setText(list.get(i).get(1));
		ImageView preferenceImage = (ImageView) view.findViewById(R.id.image);
		preferenceImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_passenger));
		return view;
	}

	@Override
	public void update(Observable o, Object arg) {
		notifyDataSetChanged();
	}
}
