/*
 * Looks up five required views of a SmartPlusNewActivity under a root view, stores them in the
 * activity's fields, and attaches click listeners to the back button and the two buy buttons that
 * forward to the activity's handlers. The three listened views are also held here, so unbind can
 * clear the activity's fields first and then detach those listeners.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

/**
 * Binds SmartPlusNewActivity's plan views and wires the back and buy buttons. unbind undoes it and
 * can run only once.
 */
public class SmartPlusNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is how a second unbind is detected.
   */
  private SmartPlusNewActivity target;

  private View toolbarBackView;
  private View btnBuyOneMonthView;
  private View btnBuyThreeMonthView;

  public SmartPlusNewActivity_ViewBinding(SmartPlusNewActivity target) {
    // Binds under the window's decor view, so the activity must have set its content view before
    // this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SmartPlusNewActivity_ViewBinding(final SmartPlusNewActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent from the layout or the
    // view is not a LinearLayout.
    target.layout_no_plus = Utils.findRequiredViewAsType(source, R.id.layout_no_plus, "field 'layout_no_plus'", LinearLayout.class);
    target.layout_plus = Utils.findRequiredViewAsType(source, R.id.layout_plus, "field 'layout_plus'", LinearLayout.class);
    target.txt_info_contact = Utils.findRequiredViewAsType(source, R.id.txt_info_contact, "field 'txt_info_contact'", TextView.class);
    target.txt_plus_initial_date = Utils.findRequiredViewAsType(source, R.id.txt_plus_initial_date, "field 'txt_plus_initial_date'", TextView.class);
    target.txt_plus_end_date = Utils.findRequiredViewAsType(source, R.id.txt_plus_end_date, "field 'txt_plus_end_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClickBackSmartPlus'");
    toolbarBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs, so a double tap calls onClickBackSmartPlus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackSmartPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_one_mont, "method 'onClickBuyOneMonth'");
    btnBuyOneMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyOneMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_three_mont, "method 'onClickBuyThreeMonth'");
    btnBuyThreeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyThreeMonth();
      }
    });
  }

  @Override
  public void unbind() {
    SmartPlusNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_no_plus = null;
    target.layout_plus = null;
    target.txt_info_contact = null;
    target.txt_plus_initial_date = null;
    target.txt_plus_end_date = null;

    // Detaching the listeners also drops the anonymous classes that capture target.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    btnBuyOneMonthView.setOnClickListener(null);
    btnBuyOneMonthView = null;
    btnBuyThreeMonthView.setOnClickListener(null);
    btnBuyThreeMonthView = null;
  }
}
