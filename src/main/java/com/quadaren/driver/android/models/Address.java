/*
 * Holds one address with coordinates, contact fields and arrival and evidence flags. It is filled
 * from a JSONObject and copied through a Parcel by Address$$Parcelable, which reads and writes the
 * package-private fields directly.
 */
package com.quadaren.driver.android.models;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Address {

    private static final String TAG = "Address";

    String id;
    String address;
    double lat;
    double lon;
    boolean arrived;
    String details;
    String ask_for;
    String responsible_phone;
    String third_reference;
    boolean evidence_uploaded;

    public Address(){}

    /**
     * Reads fields in order and stops at the first missing or mistyped key. The exception is
     * logged to Crashlytics, and fields not yet reached keep their defaults, so a missing ask_for
     * leaves details, responsible_phone and third_reference null. evidence_uploaded is never read
     * here and stays false.
     */
    Address(JSONObject jsonObject){

        // Logs the whole incoming object at debug level, including the phone field.
        Log.d(TAG,"zz jsonObject=" +jsonObject);

        try {

            id = jsonObject.getString("_id");
            address = jsonObject.getString("address");
            lat = jsonObject.getDouble("lat");
            lon = jsonObject.getDouble("lon");
            arrived = jsonObject.getBoolean("arrived");
            ask_for = jsonObject.getString("ask_for");
            // A JSON null for details becomes an empty string through valueData, while an absent
            // key throws and ends parsing.
            details = valueData(jsonObject.get("details") == JSONObject.NULL ? null : jsonObject.getString("details"));
            responsible_phone = jsonObject.getString("responsible_phone");
            third_reference =jsonObject.getString("third_reference");

        } catch (Exception ex){
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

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

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Builds a new LatLng on each call from the current lat and lon.
     */
    public LatLng getLatLng(){
        return new LatLng(lat, lon);
    }

    public boolean getArrived() {
        return arrived;
    }

    public String getAsk_for() {
        return ask_for;
    }

    public void setAsk_for(String ask_for) {
        this.ask_for = ask_for;
    }

    public boolean isEvidence_uploaded() {
        return evidence_uploaded;
    }

    public void setEvidence_uploaded(boolean evidence_uploaded) {
        this.evidence_uploaded = evidence_uploaded;
    }

    public String getResponsible_phone() {
        return responsible_phone;
    }

    public void setResponsible_phone(String responsible_phone) {
        this.responsible_phone = responsible_phone;
    }

    public String getThird_reference() {
        return third_reference;
    }

    public void setThird_reference(String third_reference) {
        this.third_reference = third_reference;
    }

    /**
     * Maps null to an empty string and returns any other value as is.
     */
    private String valueData(String param){
        if (param == null) return "";

        return param;
    }
}
