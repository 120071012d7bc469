/*
 * Connects BookingHistoryDetailActivity's annotated fields and click methods to the views of a
 * given root. It looks each id up, assigns the typed views to the activity's fields, and attaches
 * debounced click listeners that call the activity's handlers. The views that get listeners are
 * kept, so unbind can detach them and clear the activity's fields. unbind can run only once.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class BookingHistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private BookingHistoryDetailActivity target;

  /**
   * Views given click listeners, kept so unbind can remove the listeners.
   */
  private View view7f09015c;
  private View view7f090193;
  private View view7f090099;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set.
   */
  public BookingHistoryDetailActivity_ViewBinding(BookingHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookingHistoryDetailActivity_ViewBinding(final BookingHistoryDetailActivity target,
                                                  View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, putting the
    // quoted description in the message.
    target.img_route = Utils.findRequiredViewAsType(source, R.id.img_route, "field 'img_route'", ImageView.class);
    target.txt_pickup_time = Utils.findRequiredViewAsType(source, R.id.txt_pickup_time, "field 'txt_pickup_time'", TextView.class);
    target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
    target.txt_origin_address = Utils.findRequiredViewAsType(source, R.id.txt_origin_address, "field 'txt_origin_address'", TextView.class);
    target.txt_destination_address = Utils.findRequiredViewAsType(source, R.id.txt_destination_address, "field 'txt_destination_address'", TextView.class);
    target.txt_payment_method = Utils.findRequiredViewAsType(source, R.id.txt_payment_method, "field 'txt_payment_method'", TextView.class);
    target.txt_rating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'txt_rating'", TextView.class);
    // The planilla button is both a field and a click target, so it is looked up once, cast for
    // the field and given the listener.
    view7f09015c = Utils.findRequiredView(source, R.id.history_detail_planilla_btn, "field 'history_detail_planilla_btn' and method 'onClickSaveWatch'");
    target.history_detail_planilla_btn = Utils.castView(view7f09015c, R.id.history_detail_planilla_btn, "field 'history_detail_planilla_btn'", Button.class);
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables, so a quick
    // double tap starts only one form screen.
    view7f09015c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveWatch();
      }
    });
    view7f090193 = Utils.findRequiredView(source, R.id.imageBackServiceDetail, "method 'onClickClose'");
    view7f090193.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view7f090099 = Utils.findRequiredView(source, R.id.btn_report_problem, "method 'onClickReportProblem'");
    view7f090099.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReportProblem();
      }
    });
  }

  @Override
  public void unbind() {
    BookingHistoryDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_route = null;
    target.txt_pickup_time = null;
    target.txt_price = null;
    target.txt_origin_address = null;
    target.txt_destination_address = null;
    target.txt_payment_method = null;
    target.txt_rating = null;
    target.history_detail_planilla_btn = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
  }
}
