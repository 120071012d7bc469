package com.quadaren.driver.android.utils;

import com.quadaren.driver.android.models.Booking;

/**
 * Reserved bookings shown by BookingReservedAdapter, filled from the server by
 * ListServiceBooking and IdleFragment.
 */
public class BookingListReserved extends ObservableList<Booking> {
    private static BookingListReserved instance = null;

    public static synchronized BookingListReserved getInstance() {
        if (instance == null) {
            instance = new BookingListReserved();
        }
        return instance;
    }
}
