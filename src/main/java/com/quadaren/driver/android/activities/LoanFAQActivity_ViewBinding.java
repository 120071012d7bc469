/*
 * Connects LoanFAQActivity's back image to onClickBack. The constructor finds the view in the
 * source, which is the window's decor view by default, and sets a debouncing click listener.
 * unbind removes that listener and drops the target.
 */
package com.quadaren.driver.android.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class LoanFAQActivity_ViewBinding implements Unbinder {
  private LoanFAQActivity target;

  private View view2131296608;

  public LoanFAQActivity_ViewBinding(LoanFAQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanFAQActivity_ViewBinding(final LoanFAQActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and puts the description string in its
    // message.
    view = Utils.findRequiredView(source, R.id.iamge_back, "method 'onClickBack'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is rejected rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296608.setOnClickListener(null);
    view2131296608 = null;
  }
}
