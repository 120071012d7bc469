package com.quadaren.driver.android.utils;

import android.view.View;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Direction;

/**
 * Implemented by whoever shows the booking invitation view. BookingInvitationInflater calls it with
 * the booking and the view it built; the implementor removes the view from the window.
 */
public interface InvitationInterface {
    void acceptBookingFromInvitationDialog(Booking booking, View dialogView);

    void didCancelBookingInvitation(Booking booking, View dialogView);

    Direction getETAFromInvitationDialog(Booking booking, View dialogView);
}
