/*
 * Wires LoanRequestActivity's fields and click handlers to its layout. For each view, the
 * constructor finds it in the source (the window's decor view by default), casts it into the
 * matching field, keeps a reference and sets a debouncing click listener that calls the activity's
 * method. unbind undoes every step: it nulls the four view fields, detaches all five listeners and
 * drops the references. It may run only once.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class LoanRequestActivity_ViewBinding implements Unbinder {
  private LoanRequestActivity target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the other view fields.
   */
  private View view2131296395;

  private View view2131297093;

  private View view2131297094;

  private View view2131297095;

  private View view2131296608;

  public LoanRequestActivity_ViewBinding(LoanRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanRequestActivity_ViewBinding(final LoanRequestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // Button; each names the field in its message.
    view = Utils.findRequiredView(source, R.id.btn_loan_request, "field 'btn_loan_request' and method 'onClickAccept'");
    target.btn_loan_request = Utils.castView(view, R.id.btn_loan_request, "field 'btn_loan_request'", Button.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_transfer1, "field 'rb_transfer1' and method 'onCheckedButtons'");
    target.rb_transfer1 = Utils.castView(view, R.id.rb_transfer1, "field 'rb_transfer1'", RadioButton.class);
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to RadioButton before being passed on, so onCheckedButtons
        // knows which of the three options was tapped.
        target.onCheckedButtons(Utils.<RadioButton>castParam(p0, "doClick", 0, "onCheckedButtons", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_transfer2, "field 'rb_transfer2' and method 'onCheckedButtons'");
    target.rb_transfer2 = Utils.castView(view, R.id.rb_transfer2, "field 'rb_transfer2'", RadioButton.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedButtons(Utils.<RadioButton>castParam(p0, "doClick", 0, "onCheckedButtons", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_transfer3, "field 'rb_transfer3' and method 'onCheckedButtons'");
    target.rb_transfer3 = Utils.castView(view, R.id.rb_transfer3, "field 'rb_transfer3'", RadioButton.class);
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedButtons(Utils.<RadioButton>castParam(p0, "doClick", 0, "onCheckedButtons", 0, RadioButton.class));
      }
    });
    // The back image has a click method but no field on the activity, so it is looked up without a
    // cast.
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
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled; a second call finds null and throws.
    LoanRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_loan_request = null;
    target.rb_transfer1 = null;
    target.rb_transfer2 = null;
    target.rb_transfer3 = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
  }
}
