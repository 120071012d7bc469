package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.fragments.MapsFragment;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Status;
import com.quadaren.driver.android.utils.Constants;
import com.quadaren.driver.android.utils.SwipeButton;
import com.quadaren.driver.android.utils.Utils;

import org.parceler.Parcels;

/**
 * In-service screen: driving to the passenger, then to the destination. The booking logic is the
 * one of {@link MapsFragment}, hosted in map_service. This activity hands it the booking from the
 * launching intent and every later state of it from the driver's status in Firebase, and forwards
 * the clicks of its binding to it.
 */
public class InServiceActivity extends DriverActivity {

    private static final String TAG = "InServiceActivity";
    /** Sent when the passenger cancels: the ride's other screens (ConfirmCodeActivity) close. */
    public static final String ACTION_BOOKING_CANCELLED = "com.quadaren.driver.android.BOOKING_CANCELLED";
    @BindView(R.id.txt_booking_title)
    TextView txt_booking_title;
    @BindView(R.id.ll_invitation_main)
    LinearLayout ll_invitation_main;
    @BindView(R.id.img_payment_method)
    ImageView img_payment_method;
    @BindView(R.id.txt_payment)
    TextView txt_payment;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_creator_comments)
    TextView txt_creator_comments;
    @BindView(R.id.txt_approx_fare)
    TextView txt_approx_fare;
    @BindView(R.id.passenger_name)
    TextView passenger_name;
    @BindView(R.id.ll_booking_options)
    LinearLayout ll_booking_options;
    @BindView(R.id.btn_navigate)
    FloatingActionButton btn_navigate;
    @BindView(R.id.card_map_service)
    CardView card_map_service;
    @BindView(R.id.map_service)
    FrameLayout map_service;
    @BindView(R.id.swipe_btn_arrive)
    SwipeButton swipe_btn_arrive;
    @BindView(R.id.content_close_map)
    LinearLayout content_close_map;
    @BindView(R.id.img_options)
    ImageView img_options;
    @BindView(R.id.img_chat)
    ImageView img_chat;
    @BindView(R.id.info_eta)
    LinearLayout info_eta;
    @BindView(R.id.marker_text1)
    TextView marker_text1;
    @BindView(R.id.marker_text_distance1)
    TextView marker_text_distance1;
    @BindView(R.id.ic_medal)
    LinearLayout ic_medal;

    private MapsFragment mapsFragment;
    private Booking booking;
    private DatabaseReference databaseReference;

    /**
     * drivers/<driverId>: a booking goes to the fragment. No booking any more means the ride is
     * over: cancelled by the passenger while HasBooking is still set, closed by the rating screens
     * after payment, or ended otherwise (back home).
     */
    private final ValueEventListener statusListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            Status status = dataSnapshot.getValue(Status.class);
            if (status == null)
                return;
            if (status.booking != null) {
                booking = status.booking;
                mapsFragment.notifyBookingUpdate(booking);
            } else if (Utils.getBookingCancel("HasBooking", getContext())) {
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(ACTION_BOOKING_CANCELLED));
                finishSeviceCancelUserReurnToMain(booking);
            } else if (booking.booking_status == Constants.BOOKING_STATUS_PAYMENT_CONFIRMED_BY_PASSENGER) {
                finish();
            } else {
                finishServiceAndReturnToMain();
            }
        }

        @Override
        public void onCancelled(DatabaseError error) {
            Log.w(TAG, "Failed to read value.", error.toException());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_service);
        booking = Parcels.unwrap(getIntent().getParcelableExtra("acceptBooking"));

        // The fragment is retained, so after a recreation the restored one is kept.
        mapsFragment = (MapsFragment) getSupportFragmentManager().findFragmentById(R.id.map_service);
        if (mapsFragment == null) {
            mapsFragment = new MapsFragment();
            mapsFragment.setBooking(booking);
            getSupportFragmentManager().beginTransaction().add(R.id.map_service, mapsFragment).commit();
        }
    }

    /**
     * The fragment's views exist from onStart on; only then can the binding find them, and only
     * then may status updates reach the fragment.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ButterKnife.bind(this);
        databaseReference = FirebaseDatabase.getInstance().getReference("drivers/" + getIntent().getStringExtra("driverId"));
        databaseReference.addValueEventListener(statusListener);
    }

    @Override
    protected void onDestroy() {
        databaseReference.removeEventListener(statusListener);
        super.onDestroy();
    }

    @OnClick(R.id.btn_navigate)
    void onClickNavigate() {
        mapsFragment.onClickNavigate();
    }

    @OnClick(R.id.img_options)
    void onClickMenuOptions() {
        mapsFragment.onClickMenuOptions.onClick(img_options);
    }

    @OnClick(R.id.img_chat)
    void onClickChat() {
        mapsFragment.onClickChat();
    }

    @OnClick(R.id.img_waze)
    void onClickWaze() {
        mapsFragment.onClickWaze();
    }

    @OnClick(R.id.close_map)
    void onClickCloseMap() {
        mapsFragment.onClickCloseMap();
    }
}
