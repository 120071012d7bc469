/*
 * Builds the AnalyticsParameter values that the event classes return, above all the full booking
 * snapshot shared by the booking-based events. provideBookingParameters reads fields of the given
 * Booking. It also reads the stored busy flag through Utils.getDriverState and
 * DriverApplication.applicationInstance, so its driver status reflects the state when it is
 * called. The other methods each build one parameter: a comma-joined id list, a Free or Occupied
 * status, or a plain key and value.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.DriverApplication;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.Constants;
import com.quadaren.driver.android.utils.Utils;
import com.quadaren.driver.android.utils.analytics.AnalyticsConstants;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnalyticsUtils {
    /**
     * A null booking gives an empty list. Otherwise the order is id, passenger name, fixed Free
     * status, payment, ride type, pickup address, optional ETA minutes and km, optional tip,
     * status from the busy flag, optional approx price and symbol, then app and cash price and
     * symbol.
     */
    public static ArrayList<AnalyticsParameter> provideBookingParameters(Booking booking){
        if (booking == null) return new ArrayList<>();
        List<AnalyticsParameter> parameters = Arrays.asList(
                new AnalyticsParameter(AnalyticsConstants.OFFER_ID_PARAMETER_KEY, booking.id),
                new AnalyticsParameter(AnalyticsConstants.PASSENGER_NAME_PARAMETER_KEY, booking.passenger_name),
                new AnalyticsParameter(AnalyticsConstants.DRIVER_STATUS_PARAMETER_KEY, AnalyticsConstants.DRIVER_STATUS_FREE_PARAMETER_VALUE)
        );

        // Arrays.asList returns a fixed-size list whose add throws UnsupportedOperationException,
        // so it is copied into an ArrayList before the remaining parameters are appended.
        ArrayList<AnalyticsParameter> parametersList = new ArrayList<>(parameters);
        // A payment method outside 1, 2 and 3 leaves this empty, and the parameter is still added
        // with that empty value.
        String paymentMethodParameter = "";
        // Payment methods 1 and 3 are reported as cash, 2 as voucher
        if (booking.getPayment_method() == Integer.parseInt("1") || booking.getPayment_method() == Integer.parseInt("3")){
            paymentMethodParameter = AnalyticsConstants.PAYMENT_TYPE_CASH_PARAMETER_VALUE;
        } else if (booking.getPayment_method() == Integer.parseInt("2")){
            paymentMethodParameter = AnalyticsConstants.PAYMENT_TYPE_VOUCHER_PARAMETER_VALUE;
        }
        parametersList.add(new AnalyticsParameter(AnalyticsConstants.PAYMENT_TYPE_PARAMETER_KEY ,paymentMethodParameter));

        // Same pattern: a booking type that is neither scheduled nor on-demand is sent as an empty
        // string.
        String rideTypeParameter = "";
        if (booking.booking_type == Constants.BOOKING_TYPE_SCHEDULED) {
            rideTypeParameter = AnalyticsConstants.RIDE_TYPE_PREBOOK_PARAMETER_VALUE;
        } else if (booking.booking_type == Constants.BOOKING_TYPE_ON_DEMAND) {
            rideTypeParameter = AnalyticsConstants.RIDE_TYPE_IMMEDIATE_PARAMETER_VALUE;
        }
        parametersList.add(new AnalyticsParameter(AnalyticsConstants.RIDE_TYPE_PARAMETER_KEY,rideTypeParameter));

        // The approximate address wins when present; otherwise the exact address is used, and if
        // that is also null the parameter carries null.
        String pickupAddressParameter = booking.approx_address != null ? booking.approx_address : booking.address;
        parametersList.add(new AnalyticsParameter(AnalyticsConstants.PICKUP_ADDRESS_PARAMETER_KEY,pickupAddressParameter));

        // Duration and distance are checked separately, so an eta_info with a duration but no
        // distance adds only the minutes entry.
        if (booking.eta_info != null && booking.eta_info.getDuration() != null) {
            parametersList.add(new AnalyticsParameter(AnalyticsConstants.PICKUP_ETA_IN_MINUTES_PARAMETER_KEY, booking.eta_info.getDuration()));
        }

        if (booking.eta_info != null && booking.eta_info.getDistance() != null) {
            parametersList.add(new AnalyticsParameter(AnalyticsConstants.PICKUP_ETA_KM_PARAMETER_KEY, booking.eta_info.getDistance()));
        }

        // A tip of 150 cents is sent as the string 150; with no tip the key is left out.
        if (booking.getTip() != null) {
            parametersList.add(new AnalyticsParameter(AnalyticsConstants.TIPS_PARAMETER_KEY, Integer.toString(booking.getTip().cents)));
        }

        // getDriverState with DriverBusy returns true while the driver is busy; the negation turns
        // busy into Occupied and not busy into Free.
        parametersList.add(provideDriverStatusParameter(!Utils.getDriverState("DriverBusy", DriverApplication.applicationInstance)));

        if (booking.approx_fare != null) {
            parametersList.add(new AnalyticsParameter(AnalyticsConstants.PRICE_APPROX_IN_CENTS_PARAMETER_KEY, Integer.toString(booking.approx_fare.getCents())));
            parametersList.add(new AnalyticsParameter(AnalyticsConstants.PRICE_CURRENCY_SYMBOL_APPROX_PARAMETER_KEY, booking.approx_fare.getSymbol()));
        }

        // The app pair is always added: with no discriminated_cost or no app part, it goes out as
        // 0 with a null symbol.
        int appCents = 0;
        String appSymbol = null;
        if (booking.discriminated_cost != null && booking.discriminated_cost.app != null){
            appCents = booking.discriminated_cost.app.getCents();
            appSymbol = booking.discriminated_cost.app.getSymbol();
        }
        parametersList.add(new AnalyticsParameter(AnalyticsConstants.PRICE_APP_IN_CENTS_PARAMETER_KEY, Integer.toString(appCents)));
        parametersList.add(new AnalyticsParameter(AnalyticsConstants.PRICE_CURRENCY_SYMBOL_APP_PARAMETER_KEY, appSymbol));

        // Cash follows the same rule, so a cost with an app part but no cash part sends priceCash
        // as 0 and symbolCash as null.
        int cashCents = 0;
        String cashSymbol = null;
        if (booking.discriminated_cost != null && booking.discriminated_cost.cash != null){
            cashCents = booking.discriminated_cost.cash.getCents();
            cashSymbol = booking.discriminated_cost.cash.getSymbol();
        }
        parametersList.add(new AnalyticsParameter(AnalyticsConstants.PRICE_CASH_IN_CENTS_PARAMETER_KEY, Integer.toString(cashCents)));
        parametersList.add(new AnalyticsParameter(AnalyticsConstants.PRICE_CURRENCY_SYMBOL_CASH_PARAMETER_KEY, cashSymbol));

        return parametersList;
    }

    /**
     * Bookings with ids 7 and 12 give 7,12; a null or empty list gives an empty string under the
     * same key.
     */
    public static AnalyticsParameter provideBookingIdsParameter(List<Booking> bookings){
        StringBuilder builder = new StringBuilder();
        if (bookings != null && !bookings.isEmpty()) {
            for (Booking booking : bookings){
                builder.append(booking.id).append(",");
            }

            // Removes the comma left after the last id; this runs only after at least one append,
            // so the builder is never empty here.
            builder.deleteCharAt(builder.length() - 1);
        }

        return new AnalyticsParameter(AnalyticsConstants.OFFERS_IDS_PARAMETER_KEY, builder.toString());
    }

    public static AnalyticsParameter provideDriverStatusParameter(boolean isAvailable){
        return new AnalyticsParameter(AnalyticsConstants.DRIVER_STATUS_PARAMETER_KEY , isAvailable ? AnalyticsConstants.DRIVER_STATUS_FREE_PARAMETER_VALUE : AnalyticsConstants.DRIVER_STATUS_OCCUPIED_PARAMETER_VALUE);
    }

    /**
     * Wraps the key and value in one parameter with no checks, so null or empty values pass
     * through unchanged.
     */
    public static AnalyticsParameter provideStringParameter(String key, String value) {
        return new AnalyticsParameter(key, value);
    }
}
