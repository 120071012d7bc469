/*
 * Looks up CardPagerAdapter's two booking lists and its next-hint row from a source view, and
 * unbind sets them back to null. Both lists are required, and their lookup throws when either is
 * missing. The hint row is optional and stays null when the view lacks that id. A second unbind
 * throws, because the target is cleared first.
 */
package com.quadaren.driver.android.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class CardPagerAdapter_ViewBinding implements Unbinder {
  private CardPagerAdapter target;

  public CardPagerAdapter_ViewBinding(CardPagerAdapter target, View source) {
    this.target = target;

    target.bookingOnDemandRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_idle_ondemand1, "field 'bookingOnDemandRecycler'", RecyclerView.class);
    target.bookingOnReservedRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_onreserved, "field 'bookingOnReservedRecycler'", RecyclerView.class);
    target.ll_img_next = Utils.findOptionalViewAsType(source, R.id.ll_img_next, "field 'll_img_next'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardPagerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookingOnDemandRecycler = null;
    target.bookingOnReservedRecycler = null;
    target.ll_img_next = null;
  }
}
