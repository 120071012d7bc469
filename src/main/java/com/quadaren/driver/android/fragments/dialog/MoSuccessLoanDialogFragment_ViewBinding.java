/*
 * Connects the close button of MoSuccessLoanDialogFragment to its handler through a debouncing
 * click listener. unbind removes the listener and may be called only once.
 */
package com.quadaren.driver.android.fragments.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class MoSuccessLoanDialogFragment_ViewBinding implements Unbinder {
  private MoSuccessLoanDialogFragment target;

  private View view7f09007e;

  @UiThread
  public MoSuccessLoanDialogFragment_ViewBinding(final MoSuccessLoanDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // btn_close has no field in the fragment; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickCloseSuccessLoanDialog'");
    view7f09007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseSuccessLoanDialog(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of touching the cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09007e.setOnClickListener(null);
    view7f09007e = null;
  }
}
