/*
 * Binds a BookingReservedViewHolder to its row layout with ButterKnife. The constructor looks up
 * ten required views under source and stores them in the holder's fields. It also attaches click
 * listeners that forward to four of the holder's handler methods. The four clickable views are
 * kept in this binder's fields as well, so that unbind can detach their listeners later. unbind
 * may be called once after construction; it clears the holder's view fields and those listeners.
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

public class BookingReservedViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private BookingReservedViewHolder target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View llBookingView;

  private View btnAcceptView;

  private View btnScheduleView;

  private View btnBookingGoView;

  public BookingReservedViewHolder_ViewBinding(final BookingReservedViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_booking, "field 'll_booking' and method 'onClickBooking'");
    target.ll_booking = Utils.castView(view, R.id.ll_booking, "field 'll_booking'", LinearLayout.class);
    llBookingView = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, so a quick double tap runs onClickBooking once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBooking();
      }
    });
    // These five views are only displayed, never clicked, so they are bound without listeners.
    target.imgPaymentMethod = Utils.findRequiredViewAsType(source, R.id.booking_img_payment_method, "field 'imgPaymentMethod'", ImageView.class);
    target.txtPaymentMethod = Utils.findRequiredViewAsType(source, R.id.booking_txt_payment_method, "field 'txtPaymentMethod'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.booking_txt_address, "field 'txtAddress'", TextView.class);
    target.txtRiderName = Utils.findRequiredViewAsType(source, R.id.booking_txt_rider_name, "field 'txtRiderName'", TextView.class);
    target.txtDateSchedule = Utils.findRequiredViewAsType(source, R.id.booking_txt_date_schedule, "field 'txtDateSchedule'", TextView.class);
    // The booking_btn_reserve id feeds the btnAccept field and onClickAccept, so the id and field
    // names differ.
    view = Utils.findRequiredView(source, R.id.booking_btn_reserve, "field 'btnAccept' and method 'onClickAccept'");
    target.btnAccept = Utils.castView(view, R.id.booking_btn_reserve, "field 'btnAccept'", Button.class);
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.booking_btn_schedule, "field 'btnSchedule' and method 'onClickBookingSchedule'");
    target.btnSchedule = Utils.castView(view, R.id.booking_btn_schedule, "field 'btnSchedule'", Button.class);
    btnScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBookingSchedule();
      }
    });
    view = Utils.findRequiredView(source, R.id.booking_btn_go, "field 'btnBookingGo' and method 'onClickBookingGo'");
    target.btnBookingGo = Utils.castView(view, R.id.booking_btn_go, "field 'btnBookingGo'", Button.class);
    btnBookingGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBookingGo();
      }
    });
    target.txtBookingScheduleTitle = Utils.findRequiredViewAsType(source, R.id.booking_schedule_title, "field 'txtBookingScheduleTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BookingReservedViewHolder target = this.target;
    // A second call throws here because the first call already set target to null.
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

    // Clearing each listener releases the anonymous class, which holds a reference to the holder.
    llBookingView.setOnClickListener(null);
    llBookingView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    btnScheduleView.setOnClickListener(null);
    btnScheduleView = null;
    btnBookingGoView.setOnClickListener(null);
    btnBookingGoView = null;
  }
}
