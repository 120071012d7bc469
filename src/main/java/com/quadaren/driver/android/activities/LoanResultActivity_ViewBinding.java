/*
 * Binds LoanResultActivity's got-it button and amount text to their fields, and routes taps on the
 * button and on the back image to onClickGotit and onClickBack. The constructor searches the
 * source view, which is the decor view by default. unbind clears the two fields and detaches both
 * listeners, and it can run only once.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class LoanResultActivity_ViewBinding implements Unbinder {
  private LoanResultActivity target;

  private View view2131296390;

  private View view2131296608;

  public LoanResultActivity_ViewBinding(LoanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanResultActivity_ViewBinding(final LoanResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_gotit, "field 'btn_gotit' and method 'onClickGotit'");
    target.btn_gotit = Utils.castView(view, R.id.btn_gotit, "field 'btn_gotit'", Button.class);
    view2131296390 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
    // leaves the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGotit();
      }
    });
    // The amount text has no click method, so it is found and cast in one call and needs no
    // listener reference.
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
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
    // Copying target first lets its fields be nulled after this.target is cleared, which marks the
    // binding as cleared.
    LoanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_gotit = null;
    target.txt_amount = null;

    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
  }
}
