/*
 * Holds the fixed strings the analytics code sends: event names, parameter keys, and the fixed
 * values some keys take. Event classes return a name from here through getEventName.
 * AnalyticsUtils pairs keys from here with booking data or with the value constants to build
 * parameters. Every member is a static final String literal, so the class holds no state and needs
 * no call order.
 */
package com.quadaren.driver.android.utils.analytics;

/**
 * Members are read statically, so no instance is ever needed.
 */
public class AnalyticsConstants {

    /**
     * AnalyticsLifecycleTracker logs the foreground name on a process ON_START and the background
     * name on ON_STOP, each with an empty parameter list.
     */
    public final static String APP_IN_FOREGROUND_EVENT_NAME = "AppForegroundStarted";
    public final static String APP_IN_BACKGROUND_EVENT_NAME = "AppBackgroundStarted";
    /**
     * Returned by AppCrashedInPreviousSessionEvent, which sends no parameters.
     */
    public final static String APP_CRASHED_IN_PREVIOUS_SESSION_EVENT_NAME = "AppCrashedInPreviousSession";

    /**
     * Both driver status events carry a single parameter under DRIVER_STATUS_PARAMETER_KEY, valued
     * Free or Occupied.
     */
    public final static String DRIVER_STATUS_RECEIVED_EVENT_NAME = "DriverStatusReceived";
    public final static String DRIVER_STATUS_ELEMENT_CLICK_EVENT_NAME = "DriverStatusElementClick";
    /**
     * provideBookingParameters adds this key twice, first fixed at Free and later from the stored
     * busy flag, so a booking event's list can hold two entries under this key with different
     * values.
     */
    public final static String DRIVER_STATUS_PARAMETER_KEY = "driverCurrentStatus";
    /**
     * provideDriverStatusParameter picks Free when isAvailable is true and Occupied when it is
     * false.
     */
    public final static String DRIVER_STATUS_FREE_PARAMETER_VALUE = "Free";
    public final static String DRIVER_STATUS_OCCUPIED_PARAMETER_VALUE = "Occupied";

    public final static String NEW_OFFER_POPUP_VIEW_EVENT_NAME = "NewOfferPopupView";
    public final static String NEW_OFFER_POPUP_ACCEPTED_EVENT_NAME = "NewOfferPopupAccepted";
    public final static String NEW_OFFER_POPUP_CLOSE_EVENT_NAME = "NewOfferPopupClose";
    /**
     * Ride type values: prebook for scheduled bookings and Immediate for on-demand ones; any other
     * booking type is sent as an empty string.
     */
    public final static String RIDE_TYPE_PARAMETER_KEY = "rideType";
    public final static String RIDE_TYPE_PREBOOK_PARAMETER_VALUE = "prebook";
    public final static String RIDE_TYPE_IMMEDIATE_PARAMETER_VALUE = "Immediate";
    /**
     * Payment method codes 1 and 3 map to cash and 2 maps to voucher; any other code is sent as an
     * empty string.
     */
    public final static String PAYMENT_TYPE_PARAMETER_KEY = "paymentType";
    public final static String PAYMENT_TYPE_CASH_PARAMETER_VALUE = "cash";
    public final static String PAYMENT_TYPE_VOUCHER_PARAMETER_VALUE = "voucher";
    public final static String PICKUP_ADDRESS_PARAMETER_KEY = "pickupAddress";
    /**
     * The ETA keys are filled from the booking's eta_info duration and distance, each only when
     * that value is non-null.
     */
    public final static String PICKUP_ETA_IN_MINUTES_PARAMETER_KEY = "pickupEtaMin";
    public final static String PICKUP_ETA_KM_PARAMETER_KEY = "pickupEtaKm";
    /**
     * The tip is sent as its cents count written as a decimal string.
     */
    public final static String TIPS_PARAMETER_KEY = "tipping";
    /**
     * Each price key carries cents as a decimal string and is paired with the symbol key after it.
     * The approx pair is added only when an approximate fare exists, while the app and cash pairs
     * are always added, falling back to 0 and a null symbol.
     */
    public final static String PRICE_APPROX_IN_CENTS_PARAMETER_KEY = "priceApprox";
    public final static String PRICE_CURRENCY_SYMBOL_APPROX_PARAMETER_KEY = "symbolApprox";
    public final static String PRICE_APP_IN_CENTS_PARAMETER_KEY = "priceApp";
    public final static String PRICE_CURRENCY_SYMBOL_APP_PARAMETER_KEY = "symbolApp";
    public final static String PRICE_CASH_IN_CENTS_PARAMETER_KEY = "priceCash";
    public final static String PRICE_CURRENCY_SYMBOL_CASH_PARAMETER_KEY = "symbolCash";
    /**
     * Filled from the booking's id and passenger_name fields.
     */
    public final static String OFFER_ID_PARAMETER_KEY = "offerId";
    public final static String PASSENGER_NAME_PARAMETER_KEY = "passengerName";

    public final static String MINUTE_COUNTER_PARAMETER_KEY = "minutesCounter";
    public final static String DRIVING_TO_PASSENGER_PAGE_VIEW_EVENT_NAME = "DrivingToPassengerPageView";
    public final static String DRIVING_TO_PASSENGER_SUSPENDED_NOTIFICATION_VIEW_EVENT_NAME = "DrivingToPassengerSuspendedNotificationView";
    public final static String DRIVING_TO_PASSENGER_NAVIGATION_CLICK_EVENT_NAME = "DrivingToPassengerNavigationClickEvent";
    /**
     * The arrived-at-pickup and cancel names are returned by events that send the full booking
     * parameter list.
     */
    public final static String DRIVING_TO_PASSENGER_ARRIVED_AT_PICKUP_CLICK_EVENT_NAME = "DrivingToPassengerArrivedAtPickupClick";
    public final static String DRIVING_TO_PASSENGER_CANCEL_ELEMENT_CLICK_EVENT_NAME = "DrivingToPassengerCancelElementClick";

    /**
     * The destination page view, navigation and complete-ride events each send the full booking
     * parameter list built by AnalyticsUtils.
     */
    public final static String DRIVING_TO_DESTINATION_PAGE_VIEW_EVENT_NAME = "DrivingToDestinationPageView";
    public final static String DRIVING_TO_DESTINATION_NAVIGATION_CLICK_EVENT_NAME = "DrivingToDestinationNavigationClick";
    public final static String DRIVING_TO_DESTINATION_COMPLETE_RIDE_CLICK_EVENT_NAME = "DrivingToDestinationCompleteRideClick";

    public final static String POLL_PAGE_CLICK_EVENT_NAME = "PollPageClick";
    public final static String POLL_PAGE_VIEW_EVENT_NAME = "PollPageView";
    public final static String POLL_DRUNK_PASSENGER_PARAMETER_KEY = "pollValueDrunkPassenger";
    public final static String POLL_MISBEHAVIOR_DESCRIPTION_PARAMETER_KEY = "pollValueMisbehavingDescription";
    public final static String POLL_VEHICLE_MISUSE_PARAMETER_KEY = "pollValueMisuseOfVehicle";
    public final static String POLL_CHARGE_INCONFORMITY_PARAMETER_KEY = "pollValueChangeInconformity";
    public final static String POLL_OTHER_INCONFORMITY_PARAMETER_KEY = "pollValueOtherInconformity";

    public final static String PROCESSING_PAGE_VIEW_EVENT_NAME = "ProcessingPageView";
    public final static String PROCESSING_OFFER_SUCCEEDED_EVENT_NAME = "ProcessingOfferSucceededEvent";

    public final static String RIDE_COMPLETED_PAGE_VIEW_EVENT_NAME = "RideCompletedPageView";
    public final static String RIDE_COMPLETED_FINALISED_RIDE_EVENT_NAME = "RideCompletedFinalisedRideClick";
    public final static String RATING_PARAMETER_KEY = "scoring";

    public final static String OFFERS_LIST_OFFER_ACCEPTED = "OffersListPageUpdated";
    /**
     * provideBookingIdsParameter puts the booking ids, joined by commas, under this key.
     */
    public final static String OFFERS_IDS_PARAMETER_KEY = "offersList";
    public final static String OFFERS_COUNT_PARAMETER_KEY = "offersCount";
    public final static String OFFERS_LIST_OFFER_ACCEPTED_EVENT_NAME = "OffersListOfferAccepted";
    public final static String OFFERS_LIST_OFFER_INFO_CLICK_EVENT_NAME = "OffersListOfferInfoClick";

    public final static String FRAUD_GPS_APP_PAGE_VIEW_EVENT_NAME = "FraudGpsAppPageView";
    public final static String FRAUD_GPS_APP_PAGE_CLICK_EVENT_NAME = "FraudGpsAppPageClick";

    public final static String LOAN_ENTRY_PAGE_CLICK_EVENT_NAME = "LoanEntryAppPageClick";
    public final static String LOAN_CONFIRM_PAGE_CLICK_EVENT_NAME = "LoanConfirmAppPageClick";
    public final static String LOAN_CHOOSEN_VALUE = "loanValue";
    public final static String LOAN_VALUE_PAGE_CLICK_EVENT_NAME = "LoanValueAppPageClick";
    public final static String LOAN_CLOSE_PAGE_CLICK_EVENT_NAME = "LoanCloseAppPageClick";
    public final static String LOAN_RESULT_EVENT_NAME = "LoanResultEvent";
    public final static String LOAN_RESULT_VALUE = "resultOnLoan";

    public final static String WAITING_FOR_PASSENGER_POPUP_VIEW_EVENT_NAME = "WaitingForPassengerPopupView";
    public final static String WAITING_FOR_PASSENGER_CHAT_CLICK_EVENT_NAME = "WaitingForPassengerChatClick";
    public final static String WAITING_FOR_PASSENGER_PROBLEM_CANCEL_RIDE_EVENT_NAME = "WaitingForPassengerProblemCancelRideClick";
    public final static String WAITING_FOR_PASSENGER_CODE_SENT_EVENT_NAME = "WaitingForPassengerCodeSent";
    public final static String WAITING_FOR_PASSENGER_CODE_ERROR_EVENT_NAME = "WaitingForPassengerCodeError";

    /**
     * ClientCancellationPageViewEvent sends this name with the full booking parameter list.
     */
    public final static String CLIENT_CANCELLATION_PAGE_VIEW_EVENT_NAME = "ClientCancellationPageView";

    public final static String MAIN_SCREEN_PAGE_VIEW_EVENT_NAME = "MainScreenPageView";
    

}
