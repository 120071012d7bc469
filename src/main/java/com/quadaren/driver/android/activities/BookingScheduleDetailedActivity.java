package com.quadaren.driver.android.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Model;

import org.parceler.Parcels;

/**
 * A scheduled booking offered to the driver: the detail of {@link BookingDetailActivity} plus the
 * button that reserves it (PATCH bookings/<id>/accept). It ends with RESULT_OK once the server has
 * accepted.
 */
public class BookingScheduleDetailedActivity extends BookingDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Booking booking = Parcels.unwrap(getIntent().getParcelableExtra("booking"));

        Button btn_accept = new Button(this);
        btn_accept.setText(R.string.accept_schedule_booking);
        btn_accept.setOnClickListener(view -> BookingManager.getInstance().accept(booking, new ApiCallBack(this) {
            @Override
            public void onSuccess(Model model) {
                super.onSuccess(model);
                setResult(RESULT_OK);
                finish();
            }
        }));
        addContentView(btn_accept, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
