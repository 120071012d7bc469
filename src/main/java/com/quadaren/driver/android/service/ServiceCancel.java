/*
 * Shows the screen for a client's cancellation. On creation it closes any open chat popup, clears
 * the "CodeReceiverAlert" activity state, announces the cancellation aloud and logs an analytics
 * event for the booking. The booking comes from the intent extra "booking". A touch then returns
 * the driver to MainContainer.
 */
package com.quadaren.driver.android.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.fragments.dialog.PopupChatDialogFragment;
import com.quadaren.driver.android.managers.AnalyticsManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.Utils;
import com.quadaren.driver.android.utils.analytics.events.ClientCancellationPageViewEvent;

import org.parceler.Parcels;

public class ServiceCancel extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servicecancel_activity);
        serviceCancelled();
    }

    /**
     * The first touch reaching this activity starts MainContainer once and closes this screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startActivity(new Intent(ServiceCancel.this, MainContainer.class));
            finish();
        }
        return super.onTouchEvent(event);
    }

    private void serviceCancelled(){
        // The popup is found only if it was shown under its class's simple name as the tag.
        PopupChatDialogFragment dialog = (PopupChatDialogFragment) getSupportFragmentManager().findFragmentByTag(PopupChatDialogFragment.class.getSimpleName());
        if(dialog != null) {
            // A failed dismiss is printed and ignored, so the state reset, the announcement and
            // the analytics event still run.
            try {
                dialog.dismiss();
            } catch (Exception e) {e.printStackTrace();}
        }

        Utils.setActivityState("CodeReceiverAlert", false, this);
        Utils.speak("El servicio fue cancelado por el cliente", this);

        // The launching intent must carry the booking under "booking" as a Parceler-wrapped
        // Booking.
        AnalyticsManager.getInstance().logEvent(
                new ClientCancellationPageViewEvent ((Booking) Parcels.unwrap(getIntent().getParcelableExtra("booking")))
        );
    }


}
