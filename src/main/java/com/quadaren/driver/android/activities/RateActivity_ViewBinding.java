/*
 * Binds the views of a rating screen to RateActivity's fields and sends clicks on the rating bar
 * and the complete button to the activity's handlers. The constructor looks up each view under a
 * root view and casts it to its field's type. It keeps the two clickable views in fields so unbind
 * can later detach their listeners. unbind may run only once; it clears the activity's view fields
 * and removes both listeners.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class RateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private RateActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131297088;

  private View view2131296384;

  /**
   * Searches from the window's decor view, so the activity must already have set its content view.
   */
  public RateActivity_ViewBinding(RateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RateActivity_ViewBinding(final RateActivity target, View source) {
    this.target = target;

    View view;
    // The rating bar is both a field and a click source, so it is fetched once as a plain View,
    // cast for the field, then given a listener; findRequiredView throws if the id is absent under
    // source.
    view = Utils.findRequiredView(source, R.id.rating_bar, "field 'rating_bar' and method 'onClickRatingBar'");
    target.rating_bar = Utils.castView(view, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    view2131297088 = view;
    // The debouncing listener ignores a click that follows another in quick succession, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRatingBar();
      }
    });
    target.ll_invitation_main = Utils.findRequiredViewAsType(source, R.id.ll_invitation_main, "field 'll_invitation_main'", LinearLayout.class);
    target.img_payment_method = Utils.findRequiredViewAsType(source, R.id.img_payment_method, "field 'img_payment_method'", ImageView.class);
    target.txt_payment_method = Utils.findRequiredViewAsType(source, R.id.txt_payment_method, "field 'txt_payment_method'", TextView.class);
    target.txt_passenger_name = Utils.findRequiredViewAsType(source, R.id.txt_passenger_name, "field 'txt_passenger_name'", TextView.class);
    target.txt_approx_fare = Utils.findRequiredViewAsType(source, R.id.txt_approx_fare, "field 'txt_approx_fare'", TextView.class);
    target.txt_tip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txt_tip'", TextView.class);
    target.ll_invitation_voucher = Utils.findRequiredViewAsType(source, R.id.ll_invitation_voucher, "field 'll_invitation_voucher'", LinearLayout.class);
    target.txt_voucher_value = Utils.findRequiredViewAsType(source, R.id.txt_voucher_value, "field 'txt_voucher_value'", TextView.class);
    target.ll_backdriver_booking = Utils.findRequiredViewAsType(source, R.id.ll_backdriver_booking, "field 'll_backdriver_booking'", LinearLayout.class);
    target.txt_qtypax = Utils.findRequiredViewAsType(source, R.id.txt_qtypax, "field 'txt_qtypax'", TextView.class);
    // The complete button has no field of its own and is held in view2131296384 only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClickComplete'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplete();
      }
    });
  }

  @Override
  public void unbind() {
    RateActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already-cleared listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rating_bar = null;
    target.ll_invitation_main = null;
    target.img_payment_method = null;
    target.txt_payment_method = null;
    target.txt_passenger_name = null;
    target.txt_approx_fare = null;
    target.txt_tip = null;
    target.ll_invitation_voucher = null;
    target.txt_voucher_value = null;
    target.ll_backdriver_booking = null;
    target.txt_qtypax = null;

    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
