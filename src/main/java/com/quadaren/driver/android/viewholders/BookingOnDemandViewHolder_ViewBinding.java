/*
 * Binds the BookingOnDemandViewHolder fields to views in the row layout and wires four click
 * listeners to its handlers: the row to onClickBooking, the reserve button to onClickAccept, the
 * schedule button to onClickBookingSchedule and the Go button to onClickBookingGo. The constructor
 * does every lookup against the source view. unbind nulls the holder's view fields, removes the
 * listeners and drops its own references, and can run only once.
 */
package com.quadaren.driver.android.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class BookingOnDemandViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private BookingOnDemandViewHolder target;

  /**
   * Views that received click listeners, kept so unbind can remove the listeners.
   */
  private View llBookingClickView;
  private View acceptClickView;
  private View scheduleClickView;
  private View goClickView;

  public BookingOnDemandViewHolder_ViewBinding(BookingOnDemandViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not the declared type; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_booking, "field 'll_booking' and method 'onClickBooking'");
    target.ll_booking = Utils.castView(view, R.id.ll_booking, "field 'll_booking'", LinearLayout.class);
    llBookingClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBooking();
      }
    });
    // Views with no click handler are found and cast in one call.
    target.imgPaymentMethod = Utils.findRequiredViewAsType(source, R.id.booking_img_payment_method, "field 'imgPaymentMethod'", ImageView.class);
    target.txtPaymentMethod = Utils.findRequiredViewAsType(source, R.id.booking_txt_payment_method, "field 'txtPaymentMethod'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.booking_txt_address, "field 'txtAddress'", TextView.class);
    target.txtRiderName = Utils.findRequiredViewAsType(source, R.id.booking_txt_rider_name, "field 'txtRiderName'", TextView.class);
    target.txtDateSchedule = Utils.findRequiredViewAsType(source, R.id.booking_txt_date_schedule, "field 'txtDateSchedule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.booking_btn_reserve, "field 'btnAccept' and method 'onClickAccept'");
    target.btnAccept = Utils.castView(view, R.id.booking_btn_reserve, "field 'btnAccept'", Button.class);
    acceptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.booking_btn_schedule, "field 'btnSchedule' and method 'onClickBookingSchedule'");
    target.btnSchedule = Utils.castView(view, R.id.booking_btn_schedule, "field 'btnSchedule'", Button.class);
    scheduleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBookingSchedule();
      }
    });
    view = Utils.findRequiredView(source, R.id.booking_btn_go, "field 'btnBookingGo' and method 'onClickBookingGo'");
    target.btnBookingGo = Utils.castView(view, R.id.booking_btn_go, "field 'btnBookingGo'", Button.class);
    goClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBookingGo();
      }
    });
    target.txtBookingScheduleTitle = Utils.findRequiredViewAsType(source, R.id.booking_schedule_title, "field 'txtBookingScheduleTitle'", TextView.class);
    target.txt_eta = Utils.findRequiredViewAsType(source, R.id.txt_eta, "field 'txt_eta'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingOnDemandViewHolder target = this.target;
    // A second call throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_booking = null;
    target.imgPaymentMethod = null;
    target.txtPaymentMethod = null;
    target.txtAddress = null;
    target.txtRiderName = null;
    target.txtDateSchedule = null;
    target.btnAccept = null;
    target.btnSchedule = null;
    target.btnBookingGo = null;
    target.txtBookingScheduleTitle = null;
    target.txt_eta = null;

    // Listeners are detached as well as fields nulled, so the views no longer hold handlers that
    // reference the holder.
    llBookingClickView.setOnClickListener(null);
    llBookingClickView = null;
    acceptClickView.setOnClickListener(null);
    acceptClickView = null;
    scheduleClickView.setOnClickListener(null);
    scheduleClickView = null;
    goClickView.setOnClickListener(null);
    goClickView = null;
  }
}
