package com.quadaren.driver.android.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Direction;

/**
 * Builds the booking invitation view (pickup address, passenger, ETA, accept and close). The caller
 * adds the returned view to the WindowManager; the buttons hand it back through the delegate field,
 * which must be set before acceptBooking runs, as it is asked for the ETA when the booking has none.
 */
public class BookingInvitationInflater {
    public InvitationInterface delegate;

    public View acceptBooking(final Booking booking, ApiCallBack.ApiCallBackDelegate host) {
        Context context = host.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.booking_invitation_alert, null);

        TextView txtAddress = (TextView) dialogView.findViewById(R.id.invitation_address);
        TextView txtPassenger = (TextView) dialogView.findViewById(R.id.invitation_passenger);
        TextView txtEta = (TextView) dialogView.findViewById(R.id.invitation_eta);
        Button btnAccept = (Button) dialogView.findViewById(R.id.invitation_btn_accept);
        Button btnClose = (Button) dialogView.findViewById(R.id.invitation_btn_close);

        txtAddress.setText(booking.getAddress());
        txtPassenger.setText(booking.passenger_name != null ? booking.passenger_name : "");

        // The ETA sent with the invitation is used when present; otherwise the delegate is asked.
        Direction direction = booking.eta_info != null ? booking.eta_info
                : delegate.getETAFromInvitationDialog(booking, dialogView);
        if (direction != null) {
            txtEta.setText(direction.getDuration());
        }

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.acceptBookingFromInvitationDialog(booking, dialogView);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.didCancelBookingInvitation(booking, dialogView);
            }
        });
        return dialogView;
    }
}
