/*
 * Connects FloatingBookingFragment to its inflated layout by filling its two view fields and
 * routing clicks on the send and exit views to its handlers. unbind reverses this by clearing the
 * fields and click listeners, and it may be called only once.
 */
package com.quadaren.driver.android.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class FloatingBookingFragment_ViewBinding implements Unbinder {
  private FloatingBookingFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f0900a0;

  private View view7f090362;

  public FloatingBookingFragment_ViewBinding(final FloatingBookingFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the layout lacks the id or the view has the wrong type, so
    // binding fails at once rather than leaving null fields.
    target.layout_hotel_code = Utils.findRequiredViewAsType(source, R.id.layout_hotel_code, "field 'layout_hotel_code'", LinearLayout.class);
    target.txt_floating_code = Utils.findRequiredViewAsType(source, R.id.txt_floating_code, "field 'txt_floating_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_start_floating, "method 'onClickSendCode'");
    view7f0900a0 = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a double
    // tap cannot send the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit_fb, "method 'onClickCloseHotel'");
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCloseHotel(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FloatingBookingFragment target = this.target;
    // target is nulled below, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_hotel_code = null;
    target.txt_floating_code = null;

    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
  }
}
