/*
 * Connects the btn_history_payments view under a TabOpenLoanFragment's root to the fragment's
 * onClickPaymentHistory through a DebouncingOnClickListener. It keeps that view so unbind can
 * later remove the listener and drop both references.
 */
package com.quadaren.driver.android.fragments.mo_tabs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class TabOpenLoanFragment_ViewBinding implements Unbinder {
  private TabOpenLoanFragment target;

  /**
   * Holds the bound button so unbind can detach its click listener; it is set in the constructor
   * and nulled on unbind.
   */
  private View view7f090089;

  public TabOpenLoanFragment_ViewBinding(final TabOpenLoanFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_history_payments, "method 'onClickPaymentHistory'");
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaymentHistory();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is cleared on the first unbind, so a second call throws here before touching the
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090089.setOnClickListener(null);
    view7f090089 = null;
  }
}
