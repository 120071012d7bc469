/*
 * Holds an occasional booking form as public string fields and moves it between three
 * representations: a server JSON object, an Android parcel through the Parceler wrapper, and a
 * flat map of request parameters. The JSON constructor copies each present, non-null key into the
 * field of the same name, with "_id" going into this class's own id. toApiParams goes the other
 * way, emitting only non-null fields under driver_occasional_booking_form[...] keys. The public
 * no-arg constructor lets the parcel reader create an empty instance and assign fields directly,
 * while the getters and setters give bean-style access to the same fields.
 */
package com.quadaren.driver.android.models;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * Marks the class for Parceler, which pairs it with DriverOccasionalBookingForm$$Parcelable. That
 * wrapper reads and assigns these public fields directly, so renaming, adding or removing a field
 * also means editing its write and read methods.
 */
@Parcel
public class DriverOccasionalBookingForm extends Model {

    private static String TAG = "DriOccasionalBookForm";
    /**
     * This class's own id, filled from "_id". It hides the id field inherited from Model, so code
     * that reaches the object as a Model sees the other field. The parcel wrapper writes and reads
     * both.
     */
    public String id;
    /**
     * ini_date and end_date are copied from JSON and carried through parcels, but toApiParams
     * never sends them.
     */
    public String ini_date;
    public String end_date;

    /**
     * Every field from here through driver_license_number_field is sent by toApiParams whenever it
     * is non-null, each under the key driver_occasional_booking_form[<field name>].
     */
    public String occasional_form_number_field;
    public String service_provider_enterprise_name_field;
    public String service_provider_enterprise_identification_number_field;
    public String service_provider_enterprise_identification_type_field;
    public String origin_city_field;
    public String destination_city_field;
    /**
     * Stored as a string. Android's JSONObject.getString coerces numeric values, so a JSON 4 is
     * kept as "4" and sent back as that string.
     */
    public String pax_field;
    public String contractor_name_field;
    public String contractor_identification_number_field;
    public String contractor_identification_type_field;
    public String contractor_address_field;
    public String contractor_phone_field;
    public String vehicle_plates_field;
    public String vehicle_brand_field;
    public String vehicle_class_field;
    public String vehicle_model_field;
    public String vehicle_insurance_company_field;
    public String vehicle_soat_number_field;
    public String vehicle_operation_card_number_field;
    public String driver_name_field;
    public String driver_identification_number_field;
    public String driver_identification_type_field;
    public String driver_license_number_field;
    /**
     * Sent to the server like the form fields, under driver_occasional_booking_form[booking_id],
     * even though it has no _field suffix.
     */
    public String booking_id;

    /**
     * Leaves every field null. The parcel reader calls this constructor and then assigns each
     * field itself.
     */
    public DriverOccasionalBookingForm() {
        super();
    }

    public DriverOccasionalBookingForm(JSONObject object) {
        // Model's JSON constructor runs before any field of this class is set. Everything after it
        // sits in a single try block.
        super(object);
        try {
            Log.d(TAG, "zz ****** DriverOccasionalBookingForm=" + object);

            // Unlike every other key, "_id" has no isNull guard. getString throws when it is
            // absent, which jumps straight to the catch block and leaves every field below null.
            this.id = object.getString("_id");

            // isNull is true both for a missing key and for a JSON null, so either case leaves the
            // field null rather than storing any text.
            if (!object.isNull("ini_date"))
                this.ini_date = object.getString("ini_date");
            if (!object.isNull("end_date"))
                this.end_date = object.getString("end_date");

            // The remaining guarded copies use field names identical to their JSON keys. A key
            // renamed on the server side therefore goes unnoticed and simply leaves its field
            // null.
            if (!object.isNull("occasional_form_number_field"))
                this.occasional_form_number_field = object.getString("occasional_form_number_field");
            if (!object.isNull("service_provider_enterprise_name_field"))
                this.service_provider_enterprise_name_field = object.getString("service_provider_enterprise_name_field");
            if (!object.isNull("service_provider_enterprise_identification_number_field"))
                this.service_provider_enterprise_identification_number_field = object.getString("service_provider_enterprise_identification_number_field");
            if (!object.isNull("service_provider_enterprise_identification_type_field"))
                this.service_provider_enterprise_identification_type_field = object.getString("service_provider_enterprise_identification_type_field");
            if (!object.isNull("origin_city_field"))
                this.origin_city_field = object.getString("origin_city_field");
            if (!object.isNull("destination_city_field"))
                this.destination_city_field = object.getString("destination_city_field");
            if (!object.isNull("pax_field"))
                this.pax_field = object.getString("pax_field");
            if (!object.isNull("contractor_name_field"))
                this.contractor_name_field = object.getString("contractor_name_field");
            if (!object.isNull("contractor_identification_number_field"))
                this.contractor_identification_number_field = object.getString("contractor_identification_number_field");
            if (!object.isNull("contractor_identification_type_field"))
                this.contractor_identification_type_field = object.getString("contractor_identification_type_field");
            if (!object.isNull("contractor_address_field"))
                this.contractor_address_field = object.getString("contractor_address_field");
            if (!object.isNull("contractor_phone_field"))
                this.contractor_phone_field = object.getString("contractor_phone_field");
            if (!object.isNull("vehicle_plates_field"))
                this.vehicle_plates_field = object.getString("vehicle_plates_field");
            if (!object.isNull("vehicle_brand_field"))
                this.vehicle_brand_field = object.getString("vehicle_brand_field");
            if (!object.isNull("vehicle_class_field"))
                this.vehicle_class_field = object.getString("vehicle_class_field");
            if (!object.isNull("vehicle_model_field"))
                this.vehicle_model_field = object.getString("vehicle_model_field");
            if (!object.isNull("vehicle_insurance_company_field"))
                this.vehicle_insurance_company_field = object.getString("vehicle_insurance_company_field");
            if (!object.isNull("vehicle_soat_number_field"))
                this.vehicle_soat_number_field = object.getString("vehicle_soat_number_field");
            if (!object.isNull("vehicle_operation_card_number_field"))
                this.vehicle_operation_card_number_field = object.getString("vehicle_operation_card_number_field");
            if (!object.isNull("driver_name_field"))
                this.driver_name_field = object.getString("driver_name_field");
            if (!object.isNull("driver_identification_number_field"))
                this.driver_identification_number_field = object.getString("driver_identification_number_field");
            if (!object.isNull("driver_identification_type_field"))
                this.driver_identification_type_field = object.getString("driver_identification_type_field");
            if (!object.isNull("driver_license_number_field"))
                this.driver_license_number_field = object.getString("driver_license_number_field");
            if (!object.isNull("booking_id"))
                this.booking_id = object.getString("booking_id");
        } catch (Exception e) {
            // Failures are printed and reported to Crashlytics but not rethrown. The caller always
            // gets an object, possibly with only some of its fields set.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds a new map on each call, with one entry per non-null field. id, ini_date and end_date
     * are never included, and an empty string is still sent because only null is skipped. For
     * example, with only contractor_name_field set to "abc", the result is the single entry
     * driver_occasional_booking_form[contractor_name_field] -> "abc".
     */
    @Override
    public Map<String, String> toApiParams(Context context) {
        // HashMap keeps no insertion order, so code reading this map must not expect the
        // parameters in the order they are added below.
        Map<String, String> fParams = new HashMap<>();

        // Each key nests its value under the driver_occasional_booking_form group by wrapping the
        // field name in brackets.
        if (this.occasional_form_number_field != null)
            fParams.put("driver_occasional_booking_form[occasional_form_number_field]", occasional_form_number_field);

        if (this.service_provider_enterprise_name_field != null)
            fParams.put("driver_occasional_booking_form[service_provider_enterprise_name_field]", service_provider_enterprise_name_field);

        if (this.service_provider_enterprise_identification_number_field != null)
            fParams.put("driver_occasional_booking_form[service_provider_enterprise_identification_number_field]", service_provider_enterprise_identification_number_field);

        if (this.service_provider_enterprise_identification_type_field != null)
            fParams.put("driver_occasional_booking_form[service_provider_enterprise_identification_type_field]", service_provider_enterprise_identification_type_field);

        if (this.origin_city_field != null)
            fParams.put("driver_occasional_booking_form[origin_city_field]", origin_city_field);

        if (this.destination_city_field != null)
            fParams.put("driver_occasional_booking_form[destination_city_field]", destination_city_field);

        if (this.pax_field != null)
            fParams.put("driver_occasional_booking_form[pax_field]", pax_field);

        if (this.contractor_name_field != null)
            fParams.put("driver_occasional_booking_form[contractor_name_field]", contractor_name_field);

        if (this.contractor_identification_number_field != null)
            fParams.put("driver_occasional_booking_form[contractor_identification_number_field]", contractor_identification_number_field);

        if (this.contractor_identification_type_field != null)
            fParams.put("driver_occasional_booking_form[contractor_identification_type_field]", contractor_identification_type_field);

        if (this.contractor_address_field != null)
            fParams.put("driver_occasional_booking_form[contractor_address_field]", contractor_address_field);

        if (this.contractor_phone_field != null)
            fParams.put("driver_occasional_booking_form[contractor_phone_field]", contractor_phone_field);

        if (this.vehicle_plates_field != null)
            fParams.put("driver_occasional_booking_form[vehicle_plates_field]", vehicle_plates_field);

        if (this.vehicle_brand_field != null)
            fParams.put("driver_occasional_booking_form[vehicle_brand_field]", vehicle_brand_field);

        if (this.vehicle_class_field != null)
            fParams.put("driver_occasional_booking_form[vehicle_class_field]", vehicle_class_field);

        if (this.vehicle_model_field != null)
            fParams.put("driver_occasional_booking_form[vehicle_model_field]", vehicle_model_field);

        if (this.vehicle_insurance_company_field != null)
            fParams.put("driver_occasional_booking_form[vehicle_insurance_company_field]", vehicle_insurance_company_field);

        if (this.vehicle_soat_number_field != null)
            fParams.put("driver_occasional_booking_form[vehicle_soat_number_field]", vehicle_soat_number_field);

        if (this.vehicle_operation_card_number_field != null)
            fParams.put("driver_occasional_booking_form[vehicle_operation_card_number_field]", vehicle_operation_card_number_field);

        if (this.driver_name_field != null)
            fParams.put("driver_occasional_booking_form[driver_name_field]", driver_name_field);

        if (this.driver_identification_number_field != null)
            fParams.put("driver_occasional_booking_form[driver_identification_number_field]", driver_identification_number_field);

        if (this.driver_identification_type_field != null)
            fParams.put("driver_occasional_booking_form[driver_identification_type_field]", driver_identification_type_field);

        if (this.driver_license_number_field != null)
            fParams.put("driver_occasional_booking_form[driver_license_number_field]", driver_license_number_field);

        // booking_id is added last, with the same null check as the form fields.
        if (this.booking_id != null)
            fParams.put("driver_occasional_booking_form[booking_id]", booking_id);

        // An object built from the no-arg constructor with nothing set yields an empty map.
        return fParams;
    }

    /**
     * Overrides Model's accessor to return this class's id, the one filled from "_id", not the
     * hidden field of the same name in Model.
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * Changes only this class's id. The hidden Model id field, and anything reading it through
     * Model, stays as it was.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * The date strings are kept exactly as received, with no parsing or format check, and are not
     * part of the request parameters.
     */
    public String getIni_date() {
        return ini_date;
    }

    public void setIni_date(String ini_date) {
        this.ini_date = ini_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * These setters accept any value, including null. A null value drops that key from the next
     * toApiParams result.
     */
    public String getOccasional_form_number_field() {
        return occasional_form_number_field;
    }

    /**
     * The parcel reader and the JSON constructor assign fields directly and never go through these
     * setters, so logic added to a setter would not run on those paths.
     */
    public void setOccasional_form_number_field(String occasional_form_number_field) {
        this.occasional_form_number_field = occasional_form_number_field;
    }

    public String getService_provider_enterprise_name_field() {
        return service_provider_enterprise_name_field;
    }

    public void setService_provider_enterprise_name_field(String service_provider_enterprise_name_field) {
        this.service_provider_enterprise_name_field = service_provider_enterprise_name_field;
    }

    public String getService_provider_enterprise_identification_number_field() {
        return service_provider_enterprise_identification_number_field;
    }

    public void setService_provider_enterprise_identification_number_field(String service_provider_enterprise_identification_number_field) {
        this.service_provider_enterprise_identification_number_field = service_provider_enterprise_identification_number_field;
    }

    public String getService_provider_enterprise_identification_type_field() {
        return service_provider_enterprise_identification_type_field;
    }

    public void setService_provider_enterprise_identification_type_field(String service_provider_enterprise_identification_type_field) {
        this.service_provider_enterprise_identification_type_field = service_provider_enterprise_identification_type_field;
    }

    public String getOrigin_city_field() {
        return origin_city_field;
    }

    public void setOrigin_city_field(String origin_city_field) {
        this.origin_city_field = origin_city_field;
    }

    public String getDestination_city_field() {
        return destination_city_field;
    }

    public void setDestination_city_field(String destination_city_field) {
        this.destination_city_field = destination_city_field;
    }

    /**
     * Returns the string as stored, for example "4" when the server sent the number 4.
     */
    public String getPax_field() {
        return pax_field;
    }

    public void setPax_field(String pax_field) {
        this.pax_field = pax_field;
    }

    public String getContractor_name_field() {
        return contractor_name_field;
    }

    public void setContractor_name_field(String contractor_name_field) {
        this.contractor_name_field = contractor_name_field;
    }

    public String getContractor_identification_number_field() {
        return contractor_identification_number_field;
    }

    public void setContractor_identification_number_field(String contractor_identification_number_field) {
        this.contractor_identification_number_field = contractor_identification_number_field;
    }

    public String getContractor_identification_type_field() {
        return contractor_identification_type_field;
    }

    public void setContractor_identification_type_field(String contractor_identification_type_field) {
        this.contractor_identification_type_field = contractor_identification_type_field;
    }

    public String getContractor_address_field() {
        return contractor_address_field;
    }

    public void setContractor_address_field(String contractor_address_field) {
        this.contractor_address_field = contractor_address_field;
    }

    public String getContractor_phone_field() {
        return contractor_phone_field;
    }

    public void setContractor_phone_field(String contractor_phone_field) {
        this.contractor_phone_field = contractor_phone_field;
    }

    /**
     * The vehicle accessors follow the same plain get and set pattern. None of them validates,
     * trims or normalizes its input before toApiParams sends it.
     */
    public String getVehicle_plates_field() {
        return vehicle_plates_field;
    }

    public void setVehicle_plates_field(String vehicle_plates_field) {
        this.vehicle_plates_field = vehicle_plates_field;
    }

    public String getVehicle_brand_field() {
        return vehicle_brand_field;
    }

    public void setVehicle_brand_field(String vehicle_brand_field) {
        this.vehicle_brand_field = vehicle_brand_field;
    }

    public String getVehicle_class_field() {
        return vehicle_class_field;
    }

    public void setVehicle_class_field(String vehicle_class_field) {
        this.vehicle_class_field = vehicle_class_field;
    }

    public String getVehicle_model_field() {
        return vehicle_model_field;
    }

    public void setVehicle_model_field(String vehicle_model_field) {
        this.vehicle_model_field = vehicle_model_field;
    }

    public String getVehicle_insurance_company_field() {
        return vehicle_insurance_company_field;
    }

    public void setVehicle_insurance_company_field(String vehicle_insurance_company_field) {
        this.vehicle_insurance_company_field = vehicle_insurance_company_field;
    }

    public String getVehicle_soat_number_field() {
        return vehicle_soat_number_field;
    }

    public void setVehicle_soat_number_field(String vehicle_soat_number_field) {
        this.vehicle_soat_number_field = vehicle_soat_number_field;
    }

    public String getVehicle_operation_card_number_field() {
        return vehicle_operation_card_number_field;
    }

    public void setVehicle_operation_card_number_field(String vehicle_operation_card_number_field) {
        this.vehicle_operation_card_number_field = vehicle_operation_card_number_field;
    }

    /**
     * The driver accessors work the same way. Their fields are the last group sent by toApiParams
     * before booking_id.
     */
    public String getDriver_name_field() {
        return driver_name_field;
    }

    public void setDriver_name_field(String driver_name_field) {
        this.driver_name_field = driver_name_field;
    }

    public String getDriver_identification_number_field() {
        return driver_identification_number_field;
    }

    public void setDriver_identification_number_field(String driver_identification_number_field) {
        this.driver_identification_number_field = driver_identification_number_field;
    }

    public String getDriver_identification_type_field() {
        return driver_identification_type_field;
    }

    public void setDriver_identification_type_field(String driver_identification_type_field) {
        this.driver_identification_type_field = driver_identification_type_field;
    }

    public String getDriver_license_number_field() {
        return driver_license_number_field;
    }

    public void setDriver_license_number_field(String driver_license_number_field) {
        this.driver_license_number_field = driver_license_number_field;
    }

    public String getBooking_id() {
        return booking_id;
    }

    /**
     * Setting null here removes driver_occasional_booking_form[booking_id] from the request
     * parameters.
     */
    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }
}
