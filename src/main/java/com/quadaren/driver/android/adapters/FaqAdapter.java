/*
 * Shows a list of question-and-answer rows whose answers can be collapsed and expanded one row at
 * a time. Callers hand over a list through setDataAndReload, and the BaseAdapter methods report
 * its size and items by position. getView builds a fresh row on every call and wires two arrow
 * images: one hides the answer and the other shows it again. Whether a row is open lives only in
 * its inflated views, so that state is lost whenever the list rebuilds the row.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.Faq;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends BaseAdapter {
	private static String TAG = "FaqsAdapter";

	private Context mContext;
	/**
	 * Starts empty, so getCount returns 0 before any data arrives.
	 */
	public List<Faq> faqList = new ArrayList<>();

	public FaqAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, then asks the list view to redraw;
	 * passing null makes the next getCount throw.
	 */
	public void setDataAndReload(List<Faq> data) {
		faqList = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return faqList.size();
	}

	@Override
	public Object getItem(int position) {
		return faqList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(mContext, R.layout.item_list_faq, null);
		view.setId(position);
		TextView questionTxt = (TextView) view.findViewById(R.id.item_faq_title);
		questionTxt.setText(faqList.get(position).getQuestion());
		TextView answerTxt = (TextView) view.findViewById(R.id.item_faq_text);
		answerTxt.setText(faqList.get(position).getAnswer());

		ImageView socialImgUp = (ImageView) view.findViewById(R.id.item_faq_igm_up);
		ImageView socialImgDown = (ImageView) view.findViewById(R.id.item_faq_igm_down);

		// Up hides the answer and swaps in the down arrow, and down reverses that, so after either
		// click exactly one of the two arrows is visible.
		socialImgUp.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				Log.d(TAG, "zz click in up");
				socialImgUp.setVisibility(View.GONE);
				socialImgDown.setVisibility(View.VISIBLE);
				answerTxt.setVisibility(View.GONE);
			}
		});

		socialImgDown.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				Log.d(TAG, "zz click in down");
				socialImgUp.setVisibility(View.VISIBLE);
				socialImgDown.setVisibility(View.GONE);
				answerTxt.setVisibility(View.VISIBLE);
			}
		});

		return view;
	}

}
