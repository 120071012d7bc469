/*
 * Holds one ride booking for the driver app and moves it between three forms. A server JSON object
 * is parsed by the JSONObject constructor, toApiParams builds a map of bracketed request
 * parameters, and Parceler's @Parcel support copies the fields into an Android Parcel. The JSON
 * constructor fills fields one by one and also derives date_pickup and three display strings from
 * desired_pickup_time. getHoursUntilPickup relies on date_pickup having been set that way or
 * through setDate_pickup. Most other members are plain accessors over public fields, which any
 * caller can also write directly.
 */
package com.quadaren.driver.android.models;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.quadaren.driver.android.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * Parceler copies the public fields through Booking$$Parcelable, whose reader calls new Booking()
 * and then assigns each field, so the no-argument constructor must stay.
 */
@Parcel
public class Booking extends Model {
    private static String TAG = "Booking";

    /**
     * This id hides the id field inherited from Model. getId returns this one, and the parcel code
     * stores the two separately.
     */
    public String id, address, approx_address, ask_for;
    public int booking_status;
    public String promo_code, voucher_motive;
    public voucher_enterprise voucher_enterprise;
    public voucher_enterprise_dependency voucher_enterprise_dependency;
    public DriverOccasionalBookingForm driverOccasionalBookingForm;

    public boolean smartplus_permited;
    public int max_voucher_cost;

    public ServiceType serviceType;

    public String requested_taxi_type_ids;
    public boolean only_top_drivers, per_hours;
    public boolean hours;
    public Rate discriminated_cost;
    public boolean chat;
    public boolean paid_to_driver, permitted_plan;
    /**
     * Another booking linked to this one. The parcel code writes it by recursion with shared
     * identities, so a cycle through this field is encoded once.
     */
    public Booking relaunchedTo;
    public  String destino;
    public int pax;
    public String arrived_at;

    public String encoded_route;
    public Money final_cost;
    public String pusher_socket;
    public int quadaren_cost;
    /**
     * Pickup coordinates, boxed so they can be null. toApiParams tests them for null, and the
     * parcel code writes a null marker for them.
     */
    public Double lon, lat;
    public String neighborhood, estimated_time, distance;
    public String cancellationReasonMessg, cancelation_reason;
    public int payment_method;
    public String passenger_rating, passenger_name;
    public int service_type;
    public String desired_pickup_time;
    public String third_reference;
    public Direction eta_info;
    public  int driver_rating;
    public  boolean evidence_uploaded;
    public  String text_fecha_pickup;
    public  float smart_points_redemption_rate;
    public Money approx_fare;
    public  String text_time_pickup;
    public  String text_date_pickup;
    public int smart_points_multiplier;
    public Boolean back2back;
    public Integer auction_time;
    public Double end_lon;
    public Double end_lat;
    public Survey survey;
    public String dest;
    public String creator_service_comment;
    public boolean smartplus;
    public String destination_approx_nbh, destination_approx_address;
    public int booking_type;
    public boolean only_new_vehicles;
    public boolean to_airport;
    public boolean with_big_trunk;
    public boolean with_form;

    /**
     * Parsed from desired_pickup_time in the JSON constructor. getHoursUntilPickup reads this
     * field, while getMinutesUntilPickup parses the string again instead.
     */
    public Date date_pickup;

    public boolean checked;
    public int passenger_cost;
    public Money driver_cost;
    public Taxi taxi;
    public Driver driver;
    public Passenger passenger;
    public String passenger_id;
    public String security_code;

    /**
     * Starts as an empty Money, so the JSON constructor can assign tip.cents directly without
     * creating the object.
     */
    public Money tip = new Money();
    public boolean driver_plan;
    public int payment_to_driver_method;

    /**
     * Cache filled lazily by getLatLng from lat and lon.
     */
    public LatLng latLng;


    public boolean is_voucher_with_code = false;

    public String last_message;
    public String passenger_voucher_comment;
    public boolean passenger_voucher_agree;
    public String message, pepe_message;

    public PaymentCard paymentCard;


    // Waypoints array list
    public ArrayList<Address> _destination_addresses = new ArrayList<>();
    // pusher app key
    public String pusher_app_key;
    public String driver_id;
    public String driver_rating_comment;
    public boolean requested_in_backdriver;
    public boolean requested_signature;

    public static Booking fromInvitation(JSONObject object) {
        return new Booking();
    }

    public static Booking fromDriverBookingUpdate(JSONObject object) {
        return new Booking();
    }

    /**
     * Builds flat parameters with keys in booking[...] form. Optional values are left out when
     * null, while per_hours, only_top_drivers, only_new_vehicles and pax are always sent. Values
     * become text by string concatenation, so booleans read "true" or "false" and doubles use
     * Double's default form.
     */
    @Override
    public Map<String, String> toApiParams(Context applicationContext) {
        Map<String, String> params = new HashMap<String, String>();
        if (address != null)
            params.put("booking[address]", address);
        if (requested_taxi_type_ids != null)
            params.put("booking[requested_taxi_type_ids]",requested_taxi_type_ids);
        // Both coordinates must be set and non-zero. The comparison unboxes lat and lon and widens
        // 0.0f to double, so a booking with only one coordinate, or with either one at exactly 0,
        // sends no location at all.
        if (lat != null && lon != null && lat != 0.0f && lon != 0.0f) {
            params.put("booking[lat]"  , "" + lat);
            params.put("booking[lon]"  , "" + lon);
        }

        // Each waypoint uses its list index as the nested key; for example, the second one yields
        // booking[destination_addresses_attributes][1][address]. Its id is added only when the
        // waypoint already has one.
        for (int i = 0; i < _destination_addresses.size(); i++) {
            Address destination = _destination_addresses.get(i);
            params.put("booking[destination_addresses_attributes][" + i + "][address]", destination.getAddress());
            params.put("booking[destination_addresses_attributes][" + i + "][lat]", "" + destination.getLat());
            params.put("booking[destination_addresses_attributes][" + i + "][lon]", "" + destination.getLon());
            if (destination.getId() != null) {
                params.put("booking[destination_addresses_attributes][" + i + "][id]", "" + destination.getId());
            }
        }
        // Zero or negative ratings count as unset and are omitted.
        if (driver_rating > 0) {
            params.put("booking[driver_rating]", "" + driver_rating);
        }

        if (serviceType != null) {
            params.put("booking[requested_service_type_id]", serviceType.id);
        }

        // Only scheduled bookings send booking_type and desired_pickup_time; every other type
        // sends neither.
        if (booking_type == Constants.BOOKING_TYPE_SCHEDULED) {
            params.put("booking[booking_type]", "" + Constants.BOOKING_TYPE_SCHEDULED);
            if (desired_pickup_time != null)
                params.put("booking[desired_pickup_time]", desired_pickup_time);
        }

        // tip starts non-null, so this is skipped only after setTip(null); the value sent is
        // Money's string form.
        if (tip != null) {
            params.put("booking[tip]", "" + tip);
        }

        if (promo_code != null) {
            params.put("booking[promo_code]", "" + promo_code);
        }

        if (voucher_motive != null)
            params.put("booking[voucher_motive]", voucher_motive);

        // A reason that is null or empty is omitted.
        if (cancelation_reason != null && !cancelation_reason.equals("")) {
            params.put("booking[cancelation_reason]", "" + cancelation_reason);
        }

        params.put("booking[per_hours]", "" + per_hours);
        params.put("booking[only_top_drivers]", "" + only_top_drivers);
        params.put("booking[only_new_vehicles]", "" + only_new_vehicles);

        if (security_code != null) {
            params.put("booking[security_code]", security_code);
        }
        // Sent unconditionally, as "0" when pax was never set.
        params.put("booking[pax]", String.valueOf(pax));
        return params;
    }

    /**
     * Builds the LatLng once from lat and lon and caches it. Later changes to lat or lon are not
     * reflected until setLatLng replaces the cache. lat and lon must be non-null on the first
     * call, because they are unboxed into the LatLng constructor.
     */
    public LatLng getLatLng() {
        if (latLng == null) {
            LatLng loc = new LatLng(lat, lon);
            latLng = loc;
        }
        return latLng;
    }
    /**
     * Joins the neighborhood with the word "en" when one is set, so address "Main 12" and
     * neighborhood "North" give "Main 12 en North". Otherwise it returns address alone, which may
     * be null.
     */
    public String addressAndNeighborhood() {
        if (neighborhood != null) {
            return address + " en " + neighborhood;
        } else {
            return address;
        }
    }

    /**
     * Used by Parceler's reader, which builds the instance empty and then assigns its fields.
     */
    public Booking() {

    }
    /**
     * Parses a server booking. _id, booking_status and loc_geojson.coordinates are required. A
     * failure on any of them, or any other parse error not caught further in, jumps to the outer
     * catch, which logs to Crashlytics and leaves every later field at its default. Optional keys
     * are guarded with isNull, which in org.json is true both for a missing key and for JSON null.
     */
    public Booking(JSONObject jsonBooking) {
        // Model reads its own part of the JSON before any Booking field is set.
        super(jsonBooking);
        try {
            Log.d(TAG,"zz ******************** booking="+jsonBooking);
            id = jsonBooking.getString("_id");
            booking_status = jsonBooking.getInt("booking_status");
            if(!jsonBooking.isNull("address")) {
                address = jsonBooking.getString("address");
            }
            // Coordinates come in GeoJSON order, longitude first, so [10.0, 20.0] yields lon 10.0
            // and lat 20.0.
            JSONArray coordinates = jsonBooking.getJSONObject("loc_geojson").getJSONArray("coordinates");
            lat = coordinates.getDouble(1);
            lon = coordinates.getDouble(0);
            if(!jsonBooking.isNull("destination_approx_address")) {
                destination_approx_address = jsonBooking.getString("destination_approx_address");
            }
            if(!jsonBooking.isNull("encoded_route")) {
                encoded_route = jsonBooking.getString("encoded_route");
            }
            if(!jsonBooking.isNull("desired_pickup_time")) {
                desired_pickup_time = jsonBooking.getString("desired_pickup_time");
            }
            if(!jsonBooking.isNull("mssg")) {
                message = jsonBooking.getString("mssg");
            }
            if(!jsonBooking.isNull("pepe_message")) {
                pepe_message = jsonBooking.getString("pepe_message");
            }
            if(!jsonBooking.isNull("tip")) {
                JSONObject tipObject = jsonBooking.getJSONObject("tip");
                // Only cents is copied into the existing tip object; its other fields keep
                // whatever the initializer gave them.
                tip.cents = tipObject.getInt("cents");
            }
            if(!jsonBooking.isNull("creator_service_comment")) {
                creator_service_comment = jsonBooking.getString("creator_service_comment");
            }
            if(!jsonBooking.isNull("et")) {
                estimated_time = jsonBooking.getString("et");
            }
            if(!jsonBooking.isNull("dt")) {
                distance = jsonBooking.getString("dt");
            }

            if(!jsonBooking.isNull("ds")) {
                destino = jsonBooking.getString("ds");
            }

            if(!jsonBooking.isNull("nbh")) {
                neighborhood = jsonBooking.getString("nbh");
            }
            if(!jsonBooking.isNull("driver_rating")) {
                driver_rating = jsonBooking.getInt("driver_rating");
            }
            if(!jsonBooking.isNull("booking_type")) {
                booking_type = jsonBooking.getInt("booking_type");
            }
            if(!jsonBooking.isNull("approx_address")) {
                approx_address = jsonBooking.getString("approx_address");
            }
            if(!jsonBooking.isNull("passenger_id")) {
                passenger_id = jsonBooking.getString("passenger_id");
            }
            if(!jsonBooking.isNull("security_code")) {
                security_code = jsonBooking.getString("security_code");
            }
            if(!jsonBooking.isNull("voucher_enterprise")) {
                voucher_enterprise = new voucher_enterprise(jsonBooking.getJSONObject("voucher_enterprise"));
            }
            if(!jsonBooking.isNull("voucher_enterprise_dependency")) {
                voucher_enterprise_dependency = new voucher_enterprise_dependency(jsonBooking.getJSONObject("voucher_enterprise_dependency"));
            }
            if(!jsonBooking.isNull("requested_taxi_type_ids")) {
                requested_taxi_type_ids = jsonBooking.getString("requested_taxi_type_ids");
            }
            if(!jsonBooking.isNull("only_top_drivers")) {
                only_top_drivers = jsonBooking.getBoolean("only_top_drivers");
            }

            // Waypoints are appended to the list created by the field initializer, in the server's
            // order.
            if(!jsonBooking.isNull("_destination_addresses")) {
                JSONArray destination_addresses = jsonBooking.getJSONArray("_destination_addresses");
                    for (int i = 0; i < destination_addresses.length(); i++) {
                        _destination_addresses.add(new Address(destination_addresses.getJSONObject(i)));
                    }
            }
            // org.json's getJSONObject throws when the key is absent rather than returning null, so
            // passenger is read only when present and not JSON null.
            if (!jsonBooking.isNull("passenger")){
                passenger = new Passenger(jsonBooking.getJSONObject("passenger"));
            }

            if(!jsonBooking.isNull("occasional_form")) {
                Log.d(TAG,"zz with occasional_form");
                driverOccasionalBookingForm = new DriverOccasionalBookingForm(jsonBooking.getJSONObject("occasional_form"));
            }

            if(!jsonBooking.isNull("only_new_vehicles")) {
                only_new_vehicles = jsonBooking.getBoolean("only_new_vehicles");
            }

            if(!jsonBooking.isNull("f")) {
                with_form = jsonBooking.getBoolean("f");
            }

            if(!jsonBooking.isNull("ta")) {
                to_airport = jsonBooking.getBoolean("ta");
            }

            if(!jsonBooking.isNull("is_voucher_with_code")) {
                is_voucher_with_code = jsonBooking.getBoolean("is_voucher_with_code");
            }

            // These keys are checked only with has. A key present with JSON null makes getDouble
            // throw, and this inner catch logs it so parsing continues with the fields below.
            try {
                if (jsonBooking.has("end_lat")) {
                    end_lat = jsonBooking.getDouble("end_lat");
                }
                if (jsonBooking.has("end_lon")) {
                    end_lon = jsonBooking.getDouble("end_lon");
                }
            } catch (Exception e){
                Crashlytics.logException(e);
            }

            if (jsonBooking.has("payment_method")) {
                payment_method = jsonBooking.getInt("payment_method");
            }

            if (jsonBooking.has("passenger_rating")){
                if(!jsonBooking.isNull("passenger_rating")){
                    passenger_rating = jsonBooking.getString("passenger_rating");
                }
            }

            if (jsonBooking.has("passenger_name")){
                if(!jsonBooking.isNull("passenger_name")){
                    passenger_name = jsonBooking.getString("passenger_name");
                }
            }
            if (jsonBooking.has("passenger")){
                passenger = new Passenger(jsonBooking.getJSONObject("passenger"));
            }
            if (jsonBooking.has("final_cost") && !jsonBooking.isNull("final_cost")){
                final_cost = new Money(jsonBooking.getJSONObject("final_cost"));
            }
            if(!jsonBooking.isNull("arrived_at")) {
                arrived_at = jsonBooking.getString("arrived_at");
            }
            if(!jsonBooking.isNull("survey")) {
                survey = new Survey(jsonBooking.getJSONObject("survey"));
            }

            // Pickup time gets its own try, so a missing or unparsable desired_pickup_time leaves
            // date_pickup and the three text fields null without losing the fields already parsed.
            // The pattern has no zone, so the text is read in the device's default time zone.
            // DateFormat.parse(String) also ignores any text after the part the pattern matches.
            try {
                String desiredPickupTime = jsonBooking.getString("desired_pickup_time");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Log.d(TAG,"zz desired_pickup_time="+desiredPickupTime);
                date_pickup = sdf.parse(desiredPickupTime);
                Log.d(TAG,"zz date_pickup="+date_pickup);

                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy (h:mm aa)");
                SimpleDateFormat sdfTime = new SimpleDateFormat("h:mm aa");
                SimpleDateFormat sdFecha = new SimpleDateFormat("dd-MM-yyyy");
                Date today = new Date(System.currentTimeMillis());

                long diff = date_pickup.getTime() - today.getTime();
                long seconds = diff / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                long days = hours / 24;

                // Three display forms of the same instant: date with the time in parentheses, time
                // only, and date only. toUpperCase changes only letters, such as the AM/PM marker.
                text_date_pickup = sdf2.format(date_pickup).toUpperCase();
                text_time_pickup = sdfTime.format(date_pickup).toUpperCase();
                text_fecha_pickup = sdFecha.format(date_pickup).toUpperCase();
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }


        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
    public Money getTip() {
        return tip;
    }

    public void setTip(Money tip) {
        this.tip = tip;
    }
    /**
     * True as soon as any waypoint reports arrival; false for an empty list.
     */
    public boolean anyDestinationAddressArrived(){
        for (Address address: _destination_addresses){
            if(address.getArrived())
                return true;
        }
        return false;
    }
    /**
     * Scans from the end, so the arrived waypoint with the highest index wins. With arrivals at
     * indexes 0 and 2 of four, index 2 is returned; null means none has arrived.
     */
    public Address getLastDestinationAddressArrived(){
        for (int i = _destination_addresses.size()-1; i>=0; i--){
            Address address = _destination_addresses.get(i);
            if(address.getArrived())
                return address;
        }
        return null;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    /**
     * Returns this class's id, taken from _id, not the inherited Model field of the same name.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApprox_address() {
        return approx_address;
    }

    public void setApprox_address(String approx_address) {
        this.approx_address = approx_address;
    }

    public String getAsk_for() {
        return ask_for;
    }

    public void setAsk_for(String ask_for) {
        this.ask_for = ask_for;
    }

    public String getDesired_pickup_time() {
        return desired_pickup_time;
    }

    public void setDesired_pickup_time(String desired_pickup_time) {
        this.desired_pickup_time = desired_pickup_time;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getDestination_approx_nbh() {
        return destination_approx_nbh;
    }

    public void setDestination_approx_nbh(String destination_approx_nbh) {
        this.destination_approx_nbh = destination_approx_nbh;
    }

    public String getDestination_approx_address() {
        return destination_approx_address;
    }

    public void setDestination_approx_address(String destination_approx_address) {
        this.destination_approx_address = destination_approx_address;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_rating_comment() {
        return driver_rating_comment;
    }

    public void setDriver_rating_comment(String driver_rating_comment) {
        this.driver_rating_comment = driver_rating_comment;
    }

    public String getEncoded_route() {
        return encoded_route;
    }

    public void setEncoded_route(String encoded_route) {
        this.encoded_route = encoded_route;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public String getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(String passenger_id) {
        this.passenger_id = passenger_id;
    }

    public String getPassenger_voucher_comment() {
        return passenger_voucher_comment;
    }

    public void setPassenger_voucher_comment(String passenger_voucher_comment) {
        this.passenger_voucher_comment = passenger_voucher_comment;
    }

    public String getSecurity_code() {
        return security_code;
    }

    public void setSecurity_code(String security_code) {
        this.security_code = security_code;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public String getVoucher_motive() {
        return voucher_motive;
    }

    public void setVoucher_motive(String voucher_motive) {
        this.voucher_motive = voucher_motive;
    }

    public String getThird_reference() {
        return third_reference;
    }

    public void setThird_reference(String third_reference) {
        this.third_reference = third_reference;
    }

    public String getPusher_app_key() {
        return pusher_app_key;
    }

    public void setPusher_app_key(String pusher_app_key) {
        this.pusher_app_key = pusher_app_key;
    }

    public String getPusher_socket() {
        return pusher_socket;
    }

    public void setPusher_socket(String pusher_socket) {
        this.pusher_socket = pusher_socket;
    }

    public String getPepe_message() {
        return pepe_message;
    }

    public void setPepe_message(String pepe_message) {
        this.pepe_message = pepe_message;
    }

    public String getCreator_service_comment() {
        return creator_service_comment;
    }

    public void setCreator_service_comment(String creator_service_comment) {
        this.creator_service_comment = creator_service_comment;
    }

    public String getEstimated_time() {
        return estimated_time;
    }

    public void setEstimated_time(String estimated_time) {
        this.estimated_time = estimated_time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getCancelation_reason() {
        return cancelation_reason;
    }

    public void setCancelation_reason(String cancelation_reason) {
        this.cancelation_reason = cancelation_reason;
    }

    public boolean isIs_voucher_with_code() {
        return is_voucher_with_code;
    }

    public int getBooking_status() {
        return booking_status;
    }

    public void setBooking_status(int booking_status) {
        this.booking_status = booking_status;
    }

    public int getBooking_type() {
        return booking_type;
    }

    public void setBooking_type(int booking_type) {
        this.booking_type = booking_type;
    }

    public int getDriver_rating() {
        return driver_rating;
    }

    public void setDriver_rating(int driver_rating) {
        this.driver_rating = driver_rating;
    }

    public int getMax_voucher_cost() {
        return max_voucher_cost;
    }

    public void setMax_voucher_cost(int max_voucher_cost) {
        this.max_voucher_cost = max_voucher_cost;
    }

    public int getPassenger_cost() {
        return passenger_cost;
    }

    public void setPassenger_cost(int passenger_cost) {
        this.passenger_cost = passenger_cost;
    }

    public int getPax() {
        return pax;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public int getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(int payment_method) {
        this.payment_method = payment_method;
    }

    public int getPayment_to_driver_method() {
        return payment_to_driver_method;
    }

    public void setPayment_to_driver_method(int payment_to_driver_method) {
        this.payment_to_driver_method = payment_to_driver_method;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public int getSmart_points_multiplier() {
        return smart_points_multiplier;
    }

    public void setSmart_points_multiplier(int smart_points_multiplier) {
        this.smart_points_multiplier = smart_points_multiplier;
    }

    public int getQuadaren_cost() {
        return quadaren_cost;
    }

    public void setQuadaren_cost(int quadaren_cost) {
        this.quadaren_cost = quadaren_cost;
    }

    public boolean isEvidence_uploaded() {
        return evidence_uploaded;
    }

    public void setEvidence_uploaded(boolean evidence_uploaded) {
        this.evidence_uploaded = evidence_uploaded;
    }

    public boolean isHours() {
        return hours;
    }

    public void setHours(boolean hours) {
        this.hours = hours;
    }

    /**
     * Reads the same field as isIs_voucher_with_code.
     */
    public boolean is_voucher_with_code() {
        return is_voucher_with_code;
    }

    public void setIs_voucher_with_code(boolean is_voucher_with_code) {
        this.is_voucher_with_code = is_voucher_with_code;
    }

    public boolean isPaid_to_driver() {
        return paid_to_driver;
    }

    public void setPaid_to_driver(boolean paid_to_driver) {
        this.paid_to_driver = paid_to_driver;
    }

    public boolean isPassenger_voucher_agree() {
        return passenger_voucher_agree;
    }

    public void setPassenger_voucher_agree(boolean passenger_voucher_agree) {
        this.passenger_voucher_agree = passenger_voucher_agree;
    }

    public boolean isPer_hours() {
        return per_hours;
    }

    public void setPer_hours(boolean per_hours) {
        this.per_hours = per_hours;
    }

    public boolean isTo_airport() {
        return to_airport;
    }

    public void setTo_airport(boolean to_airport) {
        this.to_airport = to_airport;
    }

    public boolean isWith_big_trunk() {
        return with_big_trunk;
    }

    public void setWith_big_trunk(boolean with_big_trunk) {
        this.with_big_trunk = with_big_trunk;
    }

    public boolean isWith_form() {
        return with_form;
    }

    public void setWith_form(boolean with_form) {
        this.with_form = with_form;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public float getSmart_points_redemption_rate() {
        return smart_points_redemption_rate;
    }

    public void setSmart_points_redemption_rate(float smart_points_redemption_rate) {
        this.smart_points_redemption_rate = smart_points_redemption_rate;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(Double end_lat) {
        this.end_lat = end_lat;
    }

    public Double getEnd_lon() {
        return end_lon;
    }

    public void setEnd_lon(Double end_lon) {
        this.end_lon = end_lon;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public Taxi getTaxi() {
        return taxi;
    }

    public void setTaxi(Taxi taxi) {
        this.taxi = taxi;
    }

    public String getRequested_taxi_type_ids() {
        return requested_taxi_type_ids;
    }

    public void setRequested_taxi_type_ids(String requested_taxi_type_ids) {
        this.requested_taxi_type_ids = requested_taxi_type_ids;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds to it changes what toApiParams
     * sends.
     */
    public ArrayList<Address> getDestination_addresses() {
        return _destination_addresses;
    }

    public void setDestination_addresses(ArrayList<Address> _destination_addresses) {
        this._destination_addresses = _destination_addresses;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Builds a static map request with a pickup marker at lat,lon. It adds the encoded route as a
     * path when one exists, and a destination marker only when both end coordinates are set.
     * Coordinates are joined by concatenation, so a null lat or lon appears as the text null.
     */
    public String getStaticMapUrl() {
        String url = "https://maps.googleapis.com/maps/api/staticmap?size=450x179&scale=4&key=YOUR_GOOGLE_MAPS_API_KEY&markers=scale:2|icon:https://cdn.example/static/mapsMakers/passengerMarker.png|" + this.getLat() + "," + this.getLon();
        if (this.getEncoded_route() != null) {
            url += "&path=color:0x1287cc77|enc:" + this.getEncoded_route();
        }


        if (this.getEnd_lat() != null && this.getEnd_lon() != null) {
            url += "&markers=scale:2|icon:https://cdn.example/static/mapsMakers/destinationMarker.png|" + this.getEnd_lat() + "," + this.getEnd_lon();
        }
        Log.d(TAG, "zz map=" + url);

        return url;
    }

    public boolean isOnly_top_drivers() {
        return only_top_drivers;
    }
    public boolean isOnly_new_vehicles() {
        return only_new_vehicles;
    }

    public void setOnly_new_vehicles(boolean only_new_vehicles) {
        this.only_new_vehicles = only_new_vehicles;
    }

    public void setOnly_top_drivers(boolean only_top_drivers) {
        this.only_top_drivers = only_top_drivers;
    }

    public String getText_date_pickup() {
        return text_date_pickup;
    }

    public void setText_date_pickup(String text_date_pickup) {
        this.text_date_pickup = text_date_pickup;
    }

    public String getText_time_pickup() {
        return text_time_pickup;
    }

    public void setText_time_pickup(String text_time_pickup) {
        this.text_time_pickup = text_time_pickup;
    }

    public String getText_fecha_pickup() {
        return text_fecha_pickup;
    }

    public void setText_fecha_pickup(String text_fecha_pickup) {
        this.text_fecha_pickup = text_fecha_pickup;
    }

    public Date getDate_pickup() { return date_pickup; }

    public void setDate_pickup(Date date_pickup) { this.date_pickup = date_pickup; }

    /**
     * Parses desired_pickup_time again rather than using date_pickup, so it works even if
     * date_pickup was never set. Any parse failure, including a null string, is logged and gives
     * 0. Division truncates toward zero: 150 seconds ahead gives 2, 30 seconds past gives 0, and
     * 90 seconds past gives -1.
     */
    public long getMinutesUntilPickup() {
        long minutes = 0;
        try {
            Date today = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date pickup_time = sdf.parse(desired_pickup_time);
            minutes = (pickup_time.getTime() - today.getTime() ) / 1000 / 60;

            long days = minutes / 60 / 24;
        } catch (Exception e){
            Crashlytics.logException(e);
        }
        return minutes;
    }
    /**
     * Uses date_pickup. When it is null, the exception is logged and 0 is returned, the same
     * result as a pickup less than an hour away. Example: 90 minutes ahead is 5,400,000 ms, which
     * truncates to 1.
     */
    public long getHoursUntilPickup() {
        long hours = 0;
        try {
            Date today = new Date(System.currentTimeMillis());
            long diff = date_pickup.getTime() - today.getTime();
            hours = diff / 1000 / 60 / 60;

            long days = hours / 24;
        } catch (Exception e){
            Crashlytics.logException(e);
        }
        return hours;
    }

    public Money getFinal_cost() {
        return final_cost;
    }

    public void setFinal_cost(Money final_cost) {
        this.final_cost = final_cost;
    }

    public DriverOccasionalBookingForm getDriverOccasionalBookingForm() {
        return driverOccasionalBookingForm;
    }

    public void setDriverOccasionalBookingForm(DriverOccasionalBookingForm driverOccasionalBookingForm) {
        this.driverOccasionalBookingForm = driverOccasionalBookingForm;
    }


}
