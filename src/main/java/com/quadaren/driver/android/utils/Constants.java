package com.quadaren.driver.android.utils;

public class Constants {

    // Server root; the setting driver.api.url overrides it (e.g. a local stand-in).
    public final static String API_BASE_URL = System.getProperty("driver.api.url", "https://api.rides.example/api/v3/stx/");

    // HTTP Basic credentials and analytics key: placeholders, the real ones are not in the tree.
    public final static String BASIC_KEY_NAME = "driver-app";
    public final static String BASIC_KEY_PASS = "change-me";
    public final static String AMPLITUDE_API_KEY = "amplitude-key-placeholder";

    // Booking.booking_status, in ride order.
    public final static int BOOKING_STATUS_OPEN = 0;
    public final static int BOOKING_STATUS_BOOKED = 1;
    public final static int BOOKING_STATUS_ON_THE_WAY = 2;
    public final static int BOOKING_STATUS_WAITING_FOR_PASSENGER = 3;
    public final static int BOOKING_STATUS_CONFIRMED = 4;
    public final static int BOOKING_STATUS_PAYMENT_CONFIRMED_BY_PASSENGER = 5;

    // Booking.booking_type; a booking without one is on demand.
    public final static int BOOKING_TYPE_ON_DEMAND = 0;
    public final static int BOOKING_TYPE_SCHEDULED = 1;

    // Booking.service_type; 0 is a passenger ride.
    public final static int BOOKING_SERVICE_TYPE_MESSENGER = 1;

    // Status.driver_status; 1 is an active driver (the sample in Status.java).
    public final static int DRIVER_REGISTERING = 0;
    public final static int DRIVER_SUSPENDEND = 2;

    // Marker kinds for MapsFragment.createEtaMarker.
    public final static int MAP_MARKER_HOME = 1;
    public final static int MAP_MARKER_DESTINATION = 2;

    // Utils.genericDialog types.
    public final static int DIALOG_TYPE_ERROR = 1;
}
