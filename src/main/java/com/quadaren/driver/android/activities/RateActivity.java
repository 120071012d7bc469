/*
 * Lets the driver rate the passenger of a finished booking and see what was charged. onCreate
 * unwraps the booking from the "booking" extra and, when it has discriminated_cost, fills the fare
 * panel through showRateInfo. showRateInfo picks one of three show*Payment methods, and each of
 * them also prepares value_charged. The complete button checks the passenger count, sends the
 * rating through BookingManager, and on success shows value_charged in a dialog for non-cash
 * rides. showPoll then either opens the low-rating poll or ends the service flow.
 */
package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.fragments.dialog.CustomDialogFragment;
import com.quadaren.driver.android.managers.AnalyticsManager;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.SessionManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.Utils;
import com.quadaren.driver.android.utils.analytics.events.RideCompletedFinalisedRideClickEvent;
import com.quadaren.driver.android.utils.analytics.events.RideCompletedPageViewEvent;
import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

/**
 * Activity where the driver rates the passenger and finishes the ride
 */
public class RateActivity extends DriverActivity {

    private static final String TAG = "RateActivity";

    /**
     * Unwrapped from the intent in onCreate. The rating handlers change passenger_rating and pax
     * on this same object before it is sent.
     */
    private Booking booking;
    @BindView(R.id.img_payment_method)
    ImageView img_payment_method;
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.ll_backdriver_booking)
    LinearLayout ll_backdriver_booking;
    @BindView(R.id.txt_qtypax)
    TextView txt_qtypax;
    @BindView(R.id.txt_payment_method)
    TextView txt_payment_method;
    @BindView(R.id.txt_passenger_name)
    TextView txt_passenger_name;
    @BindView(R.id.txt_approx_fare)
    TextView txt_approx_fare;
    @BindView(R.id.txt_voucher_value)
    TextView txt_voucher_value;
    @BindView(R.id.ll_invitation_main)
    LinearLayout ll_invitation_main;
    @BindView(R.id.txt_tip)
    TextView txt_tip;
    @BindView(R.id.ll_invitation_voucher)
    LinearLayout ll_invitation_voucher;
    /**
     * Text for the dialog shown after rating a non-cash ride. It is filled by the show*Payment
     * methods and stays null when the booking has no discriminated_cost or no app amount.
     */
    private String value_charged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_layout);
        ButterKnife.bind(this);
        // The "booking" extra must hold a parcel of a Booking; the lines below read it without a
        // null check.
        booking = Parcels.unwrap(getIntent().getParcelableExtra("booking"));
        AnalyticsManager.getInstance().logEvent(new RideCompletedPageViewEvent(booking));

        // Only bookings requested in backdriver show the passenger-count input that
        // onClickComplete validates.
        if(booking.requested_in_backdriver){
            ll_backdriver_booking.setVisibility(View.VISIBLE);
        }

        // Without discriminated_cost, the fare views keep their layout defaults and value_charged
        // stays null.
        if(booking.discriminated_cost != null){
            showRateInfo(booking);
        }
    }

    /**
     * Back is ignored, so the screen can only be left through the complete flow.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the "RateActivity" state flag whenever the activity is destroyed. showPoll also
        // clears it after a delay.
        Utils.setActivityState("RateActivity", false, getContext());
    }

    @OnClick(R.id.rating_bar)
    void onClickRatingBar(){
        // Stores the rating as a string, for example 4.5 becomes "4.5"; onClickComplete stores it
        // again, so a missed click still sends the current value.
        booking.passenger_rating = String.valueOf(rating_bar.getRating());
    }

    @OnClick(R.id.btnComplete)
    void onClickComplete() {
        AnalyticsManager.getInstance().logEvent(new RideCompletedFinalisedRideClickEvent(booking, rating_bar.getRating()));
        booking.passenger_rating = String.valueOf(rating_bar.getRating());
        boolean can_rate = true;
        if (booking.requested_in_backdriver){
            // If the count fails Utils.isValidInput with argument 0, the field is marked red and
            // the rating is not sent. Otherwise the text is parsed into pax.
            if (!Utils.isValidInput(txt_qtypax.getText().toString(), 0)){
                txt_qtypax.setBackgroundResource(R.drawable.bottom_edittext_red_request);
                can_rate = false;
            } else {
                txt_qtypax.setBackgroundResource(R.drawable.rounded_edittext_request);
                booking.setPax(Integer.valueOf(txt_qtypax.getText().toString()));
            }
        } else {
            // Bookings not requested in backdriver always count as one passenger.
            booking.setPax(1);
        }


        if (can_rate) {
            try{
                // Hides any loading dialog already on screen before showing a new one; any
                // exception from either call is only printed.
                hideLoadingDialog();
                showLoadingDialog();
            } catch (Exception e){
                e.printStackTrace();
            }
            BookingManager.getInstance().rate(booking, new ApiCallBack(this) {
                @Override
                public void ensure() {
                    super.ensure();
                    // Se cierra al mostrar el dialogo custom
                }

                @Override
                public void onSuccess(Model model) {
                    Log.d(TAG, "rate on success");
                    // If payment method is not cash, then show dialog stating, charge
                    if (!(booking.getPayment_method() == Integer.parseInt("1"))) {
                        new CustomDialogFragment.Builder()
                                .setTitle(getString(R.string.successDialogTitle))
                                .setMessage(value_charged)
                                .setIsCancellable(false)
                                .setPositiveButtonText(getString(R.string.successDialogButton))
                                .setPositiveButtonCallback(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPoll();
                                    }
                                })
                                .build()
                                .show(getSupportFragmentManager(), "CustomDialogFragment");
                    } else {
                        showPoll();
                    }
                }
            });
        }
    }

    /**
     * Example: with app at 500000 cents and cash at 0, the inner test fails and the single-payment
     * view is used. Method "4" always takes the external view, whatever the split.
     */
    private void showRateInfo(Booking booking) {
        if (String.valueOf(booking.payment_method).equals("4")) {
            showExternalPayment(booking);
        } else if (booking.discriminated_cost.app != null && booking.discriminated_cost.cash != null) {
            if (booking.discriminated_cost.app.getCents()>0 && booking.discriminated_cost.cash.getCents()>0) {
                showMultiplePayments(booking);
            } else {
                showOnePayment(booking);
            }
        } else {
            showOnePayment(booking);
        }

    }

    private void showExternalPayment(Booking booking) {
        ll_invitation_voucher.setVisibility(View.GONE);
        if (booking.discriminated_cost.app != null && booking.discriminated_cost.app.getCents()>0) {
            // The cents are divided by 100 as integers, so for example 1234567 cents is shown as
            // 12345 and the remainder is dropped.
            txt_approx_fare.setText(Utils.formatPrices(booking.discriminated_cost.app.getSymbol(), booking.discriminated_cost.app.getCents() / 100));
        }

        // Stays empty if the stored profile cannot be read, because the catch ignores every
        // exception.
        String davi_number = "";
        try {
            davi_number = SessionManager.getInstance().getProfile(getContext()).daviplata_account_number;
        } catch (Exception e) {

        }

        if (booking.discriminated_cost.app != null) {
            // The dialog text combines the app amount with the driver's stored daviplata number.
            value_charged = getString(R.string.externalValueCharged, Utils.formatPrices(booking.discriminated_cost.app.getSymbol(), booking.discriminated_cost.app.getCents() / 100), davi_number);
        }
        if (booking.tip != null) {
            txt_tip.setText(getString(R.string.tipCharged, Utils.formatPrices(booking.tip.getSymbol(), booking.tip.getCents() / 100)));
        }

        // Only methods 1 and 4 set the icon, label and header here.
        int resourceIcon = 0;
        int payment_method = booking.getPayment_method();
        if (payment_method == Integer.parseInt("1")) { // Cash
            resourceIcon = R.drawable.ic_cash;
            txt_payment_method.setText(getString(R.string.rateCash));
            ll_invitation_main.setBackground(getResources().getDrawable(R.drawable.rate_top_green));
        } else if (payment_method == Integer.parseInt("4")) { // Externo - rappi
            resourceIcon = R.drawable.ic_rappi_rounded;
            txt_payment_method.setText(getString(R.string.rateRappi));
            ll_invitation_main.setBackground(getResources().getDrawable(R.drawable.rate_top_rappi));
        }
        txt_passenger_name.setText(booking.passenger.name);
        Picasso.get()
                .load(resourceIcon)
                .into(img_payment_method);
    }

    /**
     * Reached only when the app and cash parts are not both positive. So at most one of the two
     * fare lines below applies, unless one part is null.
     */
    private void showOnePayment(Booking booking){
        ll_invitation_voucher.setVisibility(View.GONE);

        if (booking.discriminated_cost.app != null && booking.discriminated_cost.app.getCents()>0) {
            txt_approx_fare.setText(Utils.formatPrices(booking.discriminated_cost.app.getSymbol(), booking.discriminated_cost.app.getCents() / 100));
        }

        if (booking.discriminated_cost.cash != null && booking.discriminated_cost.cash.getCents()>0) {
            txt_approx_fare.setText(Utils.formatPrices(booking.discriminated_cost.cash.getSymbol(), booking.discriminated_cost.cash.getCents() / 100));
        }

        // Is set even when the app part is zero; it is left null only when app is null.
        if (booking.discriminated_cost.app != null) {
            value_charged = getString(R.string.valueCharged, Utils.formatPrices(booking.discriminated_cost.app.getSymbol(), booking.discriminated_cost.app.getCents() / 100));
        }
        if (booking.tip != null) {
            txt_tip.setText(getString(R.string.tipCharged, Utils.formatPrices(booking.tip.getSymbol(), booking.tip.getCents() / 100)));
        }

        int resourceIcon = 0;
        int payment_method = booking.getPayment_method();
        if (payment_method == Integer.parseInt("1")) { // Cash
            resourceIcon = R.drawable.ic_cash;
            txt_payment_method.setText(getString(R.string.rateCash));
            ll_invitation_main.setBackground(getResources().getDrawable(R.drawable.rate_top_green));
        } else if (payment_method == Integer.parseInt("2") || payment_method == Integer.parseInt("3")) { //voucher
            resourceIcon = R.drawable.ic_voucher;
            txt_payment_method.setText(getString(R.string.rateVoucher));
            ll_invitation_main.setBackground(getResources().getDrawable(R.drawable.rate_top));
        } else if (payment_method == Integer.parseInt("4")) { // Externo - rappi
            resourceIcon = R.drawable.ic_rappi_rounded;
            txt_payment_method.setText(getString(R.string.rateRappi));
            ll_invitation_main.setBackground(getResources().getDrawable(R.drawable.rate_top_rappi));
        } else {
            System.out.println("Should have a payment method associated.");
        }
        txt_passenger_name.setText(booking.passenger.name);
        Picasso.get()
                .load(resourceIcon)
                .into(img_payment_method);
    }

    /**
     * Reached only from showRateInfo when app and cash are both non-null with positive cents, so
     * both > 0 checks pass on that path. The app part is shown as the voucher value and the cash
     * part as the fare.
     */
    private void showMultiplePayments(Booking booking) {
        ll_invitation_voucher.setVisibility(View.VISIBLE);
        if (booking.discriminated_cost.app.getCents()>0) {
            txt_voucher_value.setText(Utils.formatPrices(booking.discriminated_cost.app.getSymbol(), booking.discriminated_cost.app.getCents() / 100));
        }

        if (booking.discriminated_cost.cash.getCents()>0) {
            txt_approx_fare.setText(Utils.formatPrices(booking.discriminated_cost.cash.getSymbol(), booking.discriminated_cost.cash.getCents() / 100));
        }

        value_charged = getString(R.string.valueCharged, Utils.formatPrices(booking.discriminated_cost.app.getSymbol(), booking.discriminated_cost.app.getCents() / 100));
        // The tip line is replaced by the pending-payment text instead of a tip amount.
        txt_tip.setText(getString(R.string.pendingPayment));

        // Always uses the cash label, header and icon, whatever the booking's payment method.
        txt_payment_method.setText(getString(R.string.rateCash));
        ll_invitation_main.setBackground(getResources().getDrawable(R.drawable.rate_top_green));

        txt_passenger_name.setText(booking.passenger.name);
        Picasso.get()
                .load(R.drawable.ic_cash)
                .into(img_payment_method);
    }

    private void showPoll() {

        final Handler handler = new Handler();
        // The state flags for this screen and CaptureSignatureActivity are cleared one second
        // later. The posted runnable is never removed, so it still runs after finish.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.setActivityState("RateActivity", false, getContext());
                Utils.setActivityState("CaptureSignatureActivity", false, getContext());
            }
        }, 1000);

        hideLoadingDialog();
        // A rating below 3, for example 2.5, opens the poll for this booking id and closes this
        // screen. A rating of 3 or more ends the service flow through the inherited
        // finishServiceAndReturnToMain.
        if (rating_bar.getRating() < 3) {
            Intent intent = new Intent(getContext(), RetrievePollActivity.class);
            intent.putExtra("BookingId", booking.id);
            startActivity(intent);
            finish();
        } else {
            finishServiceAndReturnToMain();
        }
    }
}
