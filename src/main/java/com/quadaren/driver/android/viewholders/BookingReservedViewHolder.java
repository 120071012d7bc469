/*
 * Displays one booking as a RecyclerView row, with the same layout choices and click forwarding as
 * BookingOnDemandViewHolder but with no ETA field. bindInfo fills in the address and passenger
 * name and hides the schedule date, title and Go button. It then chooses icon, label, buttons and
 * background from the payment method code and, for codes 2 and 3, from booking type, status and
 * minutes until pickup. The booking is stored at the end, so later clicks hand that booking to the
 * fragment.
 */
package com.quadaren.driver.android.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.fragments.main.IdleFragmentNew;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.Constants;
import com.quadaren.driver.android.utils.Utils;
import com.squareup.picasso.Picasso;

public class BookingReservedViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    /**
     * Taken from the static getInstance when the holder is constructed.
     */
    private IdleFragmentNew idleFragmentNew;

    /**
     * Set by bindInfo and null before the first bind; every click handler passes it to the
     * fragment.
     */
    private Booking mBooking;

    @BindView(R.id.ll_booking)
    LinearLayout ll_booking;

    @BindView(R.id.booking_img_payment_method)
    ImageView imgPaymentMethod;

    @BindView(R.id.booking_txt_payment_method)
    TextView txtPaymentMethod;

    @BindView(R.id.booking_txt_address)
    TextView txtAddress;

    @BindView(R.id.booking_txt_rider_name)
    TextView txtRiderName;

    @BindView(R.id.booking_txt_date_schedule)
    TextView txtDateSchedule;

    @BindView(R.id.booking_btn_reserve)
    Button btnAccept;

    @BindView(R.id.booking_btn_schedule)
    Button btnSchedule;

    @BindView(R.id.booking_btn_go)
    Button btnBookingGo;

    @BindView(R.id.booking_schedule_title)
    TextView txtBookingScheduleTitle;

    private String TAG = BookingReservedViewHolder.class.getSimpleName();

    public BookingReservedViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        idleFragmentNew = IdleFragmentNew.getInstance();
    }

    @OnClick(R.id.ll_booking)
    void onClickBooking() {
        idleFragmentNew.acceptBooking(mBooking);
    }

    /**
     * The reserve and schedule buttons both call acceptBookingFromRecycler; only the row click
     * uses acceptBooking.
     */
    @OnClick(R.id.booking_btn_reserve)
    void onClickAccept() {
        idleFragmentNew.acceptBookingFromRecycler(mBooking);
    }

    @OnClick(R.id.booking_btn_go)
    void onClickBookingGo() {
        idleFragmentNew.onTheWayAcceptance(mBooking);
    }

    @OnClick(R.id.booking_btn_schedule)
    void onClickBookingSchedule() {
        idleFragmentNew.acceptBookingFromRecycler(mBooking);
    }

    public void bindInfo(Booking booking) {

        int payment_method = booking.getPayment_method();

        txtAddress.setText(booking.getAddress());
        txtRiderName.setText(booking.passenger_name != null ? booking.passenger_name : "");
        // Hidden on every bind, since a reused holder may still show them from a scheduled
        // booking; only the booked scheduled branch shows them again.
        txtDateSchedule.setVisibility(View.GONE);
        txtBookingScheduleTitle.setVisibility(View.GONE);
        btnBookingGo.setVisibility(View.GONE);

        // Default cash icon, left in place for code 1 and for unknown codes.
        int imagRes = R.drawable.ic_cash;
        if (payment_method == Integer.parseInt("1")) {
            txtPaymentMethod.setText(this.mContext.getString(R.string.cash));
            btnAccept.setVisibility(View.VISIBLE);
            btnSchedule.setVisibility(View.GONE);
            txtBookingScheduleTitle.setVisibility(View.GONE);
            ll_booking.setBackground(null);
        }else if (payment_method == Integer.parseInt("2") || payment_method == Integer.parseInt("3")) {
            // On-demand bookings with code 2 or 3 get the voucher layout; other booking types get
            // the scheduled one.
            if(booking.booking_type==Constants.BOOKING_TYPE_ON_DEMAND){
                imagRes = R.drawable.ic_voucher;
                txtPaymentMethod.setText(this.mContext.getString(R.string.voucher));
                btnAccept.setVisibility(View.VISIBLE);
                btnSchedule.setVisibility(View.GONE);
                txtBookingScheduleTitle.setVisibility(View.GONE);
                ll_booking.setBackground(null);
            }else{
                imagRes = R.drawable.ic_schedule;
                txtPaymentMethod.setText(this.mContext.getString(R.string.schedule));
                txtDateSchedule.setVisibility(View.VISIBLE);
                txtDateSchedule.setText(Utils.formatDateAsString(booking.desired_pickup_time));
                btnAccept.setVisibility(View.GONE);
                btnSchedule.setVisibility(View.VISIBLE);
                // For booked bookings, Go shows at any minutes value below 30 (e.g. 10) and hides
                // at 30 or more (e.g. 60), because both lower branches make it visible.
                if(booking.booking_status==Constants.BOOKING_STATUS_BOOKED){
                    txtBookingScheduleTitle.setVisibility(View.VISIBLE);
                    long minutesTillPickup = booking.getMinutesUntilPickup();
                    if(minutesTillPickup<=5){
                        btnBookingGo.setVisibility(View.VISIBLE);
                    }else if(minutesTillPickup<30){
                        btnBookingGo.setVisibility(View.VISIBLE);
                    }else{
                        btnBookingGo.setVisibility(View.GONE);
                    }
                }
                // Scheduled rows get the orange top border; the other branches set the background
                // to null to clear it from reused holders.
                ll_booking.setBackground(mContext.getResources().getDrawable(R.drawable.one_border_top_orange));

            }
        }else if (payment_method == Integer.parseInt("4")){
            imagRes = R.drawable.ic_rappi_rounded;
            txtPaymentMethod.setText(this.mContext.getString(R.string.rappi));
            btnAccept.setVisibility(View.VISIBLE);
            btnSchedule.setVisibility(View.GONE);
            txtBookingScheduleTitle.setVisibility(View.GONE);
            ll_booking.setBackground(null);
        }else{
            Crashlytics.logException(new Exception("ControlledException "+ booking.id));
            System.out.println("Should have a payment method associated.");
        }

        Picasso.get().load(imagRes).into(imgPaymentMethod);
        // Assigned last; clicks after this bind act on this booking.
        mBooking = booking;
    }
}
