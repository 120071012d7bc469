/*
 * Loads a past booking by the transaction id in the intent and fills a detail screen from the
 * server response. A loading dialog stays up until the request reports back. The booking and
 * whether it already has a form are then stored, and the form button uses them to open either the
 * form editor or the form viewer. Result codes 1 and 2 from those screens are passed back to this
 * activity's caller and close this screen. Views and click handlers are wired by the generated
 * binding class.
 */
package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverAccountManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.parceler.Parcels;

public class BookingHistoryDetailActivity extends DriverActivity {
    public final static String TAG = "HistoryDetailActivity";
    /**
     * Null until getBookingData succeeds; onClickSaveWatch ignores clicks until then.
     */
    private Booking booking;
    /**
     * Set together with the button label in onSuccess; chooses between creating and viewing the
     * form.
     */
    private boolean isOccasionalFormCreated;
    /**
     * Read from the "transactionId" extra and sent as an empty string when absent.
     */
    private String transactionId;

    /**
     * Assigned by BookingHistoryDetailActivity_ViewBinding during ButterKnife.bind; left
     * package-private so that class can set them.
     */
    @BindView(R.id.img_route)
    ImageView img_route;

    @BindView(R.id.txt_pickup_time)
    TextView txt_pickup_time;

    @BindView(R.id.txt_price)
    TextView txt_price;

    @BindView(R.id.txt_origin_address)
    TextView txt_origin_address;

    @BindView(R.id.txt_destination_address)
    TextView txt_destination_address;

    @BindView(R.id.txt_payment_method)
    TextView txt_payment_method;

    @BindView(R.id.txt_rating)
    TextView txt_rating;

    @BindView(R.id.history_detail_planilla_btn)
    Button history_detail_planilla_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_history_detail);
        Log.d(TAG, "zz in onCreate BookingDetailActivity");
        // Binding must follow setContentView, because views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
        transactionId = getIntent().getStringExtra("transactionId");
        showLoadingDialog();
        // The rating line stays hidden even though onSuccess sets its text.
        txt_rating.setVisibility(View.GONE);
        getBookingData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            setResult(resultCode);
            finish();
        }
        if (resultCode == 2) {
            setResult(resultCode);
            finish();
        }
    }

    @OnClick(R.id.imageBackServiceDetail)
    void onClickClose() {
        finish();
    }

    @OnClick(R.id.history_detail_planilla_btn)
    void onClickSaveWatch() {
        Log.d(TAG, "zz planilla");
        if (booking == null) {
            return;
        }
        if (!isOccasionalFormCreated) {
            Intent occasionalFormCreate = new Intent(getApplicationContext(), OccasionalFormCreate.class);
            occasionalFormCreate.putExtra("booking_id", booking.getId());
            startActivityForResult(occasionalFormCreate, 1);
        } else {
            Intent occasionalFormActivity = new Intent(getApplicationContext(), OccasionalFormActivity.class);
            Bundle bundle = new Bundle();

            bundle.putParcelable("occasional_form", Parcels.wrap(booking.getDriverOccasionalBookingForm()));
            occasionalFormActivity.putExtras(bundle);
            // A failure to start the viewer is printed and reported to Crashlytics rather than
            // crashing the screen.
            try {
                startActivityForResult(occasionalFormActivity, 1);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    @OnClick(R.id.btn_report_problem)
    void onClickReportProblem() {
        startActivity(new Intent(this, CentralActivity.class));
    }

    /**
     * The cast to Booking in onSuccess assumes the manager returns a Booking for this call.
     */
    private void getBookingData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id_transaction", this.transactionId == null ? "" : this.transactionId);
        DriverAccountManager.getInstance().getBookingDetail(params, new ApiCallBack(this) {
            @Override
            public void onSuccess(Model result) {
                super.onSuccess(result);
                hideLoadingDialog();
                booking = ((Booking) result);

                // Picasso loads the static map image into img_route asynchronously.
                Picasso.get().load(booking.getStaticMapUrl()).into(img_route);

                if (booking.desired_pickup_time != null && !booking.desired_pickup_time.isEmpty()) {
                    txt_pickup_time.setText(Utils.formatDateAsString(booking.desired_pickup_time));
                }

                // The price is set only when a final cost exists, with its cents divided by 100
                // and formatted with the cost's symbol.
                if (booking.getFinal_cost() != null && !booking.getFinal_cost().toString().isEmpty()) {
                    txt_price.setText(Utils.formatPrices(booking.getFinal_cost().getSymbol(), booking.getFinal_cost().getCents() / 100));
                }

                txt_origin_address.setText(booking.getAddress());

                txt_destination_address.setText(booking.getDestination_approx_address());

                String payMethodText = getString(R.string.payMethod);
                // Payment codes: 1 cash, 2 voucher, 3 credit card, 4 the rappiText string. Any
                // other code leaves the view's text unchanged.
                if (booking.getPayment_method() == Integer.parseInt("1")) {
                    String cashText = getString(R.string.cashText);
                    txt_payment_method.setText(String.format("%s %s", payMethodText, cashText));
                } else if (booking.getPayment_method() == Integer.parseInt("3")) {
                    String tarjetaCreditoText = getString(R.string.creditCardText);
                    txt_payment_method.setText(String.format("%s %s", payMethodText, tarjetaCreditoText));
                } else if (booking.getPayment_method() == Integer.parseInt("2")) {
                    String voucherText = getString(R.string.voucherText);
                    txt_payment_method.setText(String.format("%s %s", payMethodText,  voucherText));
                } else if (booking.getPayment_method() == Integer.parseInt("4")) {
                    String rappiText = getString(R.string.rappiText);
                    txt_payment_method.setText(String.format("%s %s", payMethodText, rappiText));
                }
                String ratingText = getString(R.string.qualifyText);
                txt_rating.setText(String.format("%s %s", ratingText, booking.driver_rating));

                // A null form means none exists yet, so the button offers to create one; otherwise
                // it offers to watch it.
                if (booking.getDriverOccasionalBookingForm() == null) {
                    history_detail_planilla_btn.setText(getString(R.string.createButtonText));
                    isOccasionalFormCreated = false;
                } else {
                    history_detail_planilla_btn.setText(getString(R.string.watchButtonText));
                    isOccasionalFormCreated = true;
                }
            }

            @Override
            public void ensure() {
                hideLoadingDialog();
            }
        });
    }


}
