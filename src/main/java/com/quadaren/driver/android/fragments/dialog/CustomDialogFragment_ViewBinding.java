/*
 * Binds CustomDialogFragment's three text views and two buttons from the inflated root. Button
 * clicks are routed to onClickNegativeBtn and onClickPositiveBtn with the clicked view passed on.
 * unbind clears the fields and listeners and throws if called again.
 */
package com.quadaren.driver.android.fragments.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class CustomDialogFragment_ViewBinding implements Unbinder {
  private CustomDialogFragment target;

  /**
   * Kept only so unbind can detach the button listeners.
   */
  private View viewDialogCancelBtn;
  private View viewDialogOkBtn;

  /**
   * Each lookup throws if an id is missing or has the wrong type, and the error message names the
   * field or method described.
   */
  public CustomDialogFragment_ViewBinding(final CustomDialogFragment target, View source) {
    this.target = target;

    target.txt_dialog_title = Utils.findRequiredViewAsType(source, R.id.txt_dialog_title, "field 'txt_dialog_title'", TextView.class);
    target.txt_dialog_subtitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_subtitle, "field 'txt_dialog_subtitle'", TextView.class);
    target.txt_dialog_message = Utils.findRequiredViewAsType(source, R.id.txt_dialog_message, "field 'txt_dialog_message'", TextView.class);

    View viewNegative = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'dialog_cancel_btn' and method 'onClickNegativeBtn'");
    target.dialog_cancel_btn = Utils.castView(viewNegative, R.id.dialog_cancel_btn, "field 'dialog_cancel_btn'", Button.class);
    viewDialogCancelBtn = viewNegative;
    // The debounced listener forwards p0, the clicked button, so the Builder-set callback receives
    // that view.
    viewNegative.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNegativeBtn(p0);
      }
    });

    View viewPositive = Utils.findRequiredView(source, R.id.dialog_ok_btn, "field 'dialog_ok_btn' and method 'onClickPositiveBtn'");
    target.dialog_ok_btn = Utils.castView(viewPositive, R.id.dialog_ok_btn, "field 'dialog_ok_btn'", Button.class);
    viewDialogOkBtn = viewPositive;
    viewPositive.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPositiveBtn(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call fails on the null check.
   */
  @Override public void unbind() {
    CustomDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_dialog_title = null;
    target.txt_dialog_subtitle = null;
    target.txt_dialog_message = null;
    target.dialog_cancel_btn = null;
    target.dialog_ok_btn = null;

    // Removing the listeners drops the buttons' references to the fragment that the anonymous
    // classes capture.
    viewDialogCancelBtn.setOnClickListener(null);
    viewDialogCancelBtn = null;
    viewDialogOkBtn.setOnClickListener(null);
    viewDialogOkBtn = null;
  }
}
