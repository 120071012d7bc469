/*
 * ViewPager adapter whose page count comes from the added CardItems, while each page's content
 * depends only on its position. Page 0 lists on-demand bookings and has a button that moves the
 * pager to page 1. Page 1 lists reserved bookings and has a button that opens ListServiceBooking.
 * The two recycler adapters are passed in and kept, so whoever owns their data can refresh them
 * directly. Each page's root view also serves as the pager's key object for that page.
 */
package com.quadaren.driver.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.ListServiceBooking;
import com.quadaren.driver.android.adapters.BookingOnDemandRecyclerViewAdapter;
import com.quadaren.driver.android.adapters.BookingOnReservedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    @BindView(R.id.recycler_onreserved)
    RecyclerView bookingOnReservedRecycler;
    @BindView(R.id.recycler_idle_ondemand1)
    RecyclerView bookingOnDemandRecycler;
    @BindView(R.id.ll_img_next)
    LinearLayout ll_img_next;
    public FloatingActionButton button;

    private List<androidx.cardview.widget.CardView> mViews;
    private List<CardItem> mData;
    private float mBaseElevation;

    private Context context;
    private Object IdleFragmentNew;

    public BookingOnDemandRecyclerViewAdapter bodAdapter;
    public BookingOnReservedRecyclerViewAdapter borAdapter;

    public CardPagerAdapter(Context context, BookingOnDemandRecyclerViewAdapter bodAdapter, BookingOnReservedRecyclerViewAdapter borAdapter) {
      this.bodAdapter = bodAdapter;
      this.borAdapter = borAdapter;
      this.context = context;
      mViews = new ArrayList<>();
      mData = new ArrayList<>();
    }

    public void addCardItem(CardItem item) {
        // A null slot keeps mViews index-aligned with mData, so destroyItem can set the same
        // position without going out of range.
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public androidx.cardview.widget.CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check matches a page to its
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        switch (position){
            case 0:
                view = inflater.inflate(R.layout.tab_immediate_services, null);
                // The field is assigned here by hand rather than by a binding call, so it always
                // holds the most recently built page-0 list.
                bookingOnDemandRecycler = view.findViewById(R.id.recycler_idle_ondemand1);
                bookingOnDemandRecycler.setAdapter(bodAdapter);
                bookingOnDemandRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                ll_img_next = view.findViewById(R.id.ll_img_next);
                FloatingActionButton btn_tab_next = view.findViewById(R.id.btn_tab_next);
                // The container is cast to ViewPager, so this adapter has to be attached to a
                // ViewPager for the click to work.
                btn_tab_next.setOnClickListener((jView)->{
                    ViewPager viewPager = (ViewPager)container;
                    viewPager.setCurrentItem(1, true);
                });

                // The next hint shows only when a second page exists, for example after two
                // addCardItem calls.
                if (getCount()>1)
                    ll_img_next.setVisibility(View.VISIBLE);
                else
                    ll_img_next.setVisibility(View.GONE);
                break;
            case 1:
                view = inflater.inflate(R.layout.tab_reserved_services, null);
                bookingOnReservedRecycler = view.findViewById(R.id.recycler_onreserved);
                bookingOnReservedRecycler.setAdapter(borAdapter);
                bookingOnReservedRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                FloatingActionButton btn_booking_schedule = view.findViewById(R.id.list_btn_schedule);
                btn_booking_schedule.setOnClickListener( v -> {
                    Intent intent = new Intent(v.getContext(), ListServiceBooking.class);
                    // The activity is started from the adapter's stored context, not from the
                    // clicked view's context.
                    context.startActivity(intent);
                });
                break;
        }
        // The page was inflated with no parent, so it is attached to the container here, at index
        // 0, and returned as its key.
        container.addView(view,0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears the slot for this position; a later instantiateItem can build the page again.
        mViews.set(position, null);
    }

    private void bind(CardItem item, View view) {
    }
}
