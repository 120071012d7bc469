/*
 * Holds a city record: its name, identification, privacy policy URL, hipmob_appid and a list of
 * TaxiType entries. It is parsed from a JSONObject and copied through a Parcel by
 * City$$Parcelable. Its id field hides the one in Model, and getId returns City's.
 */
package com.quadaren.driver.android.models;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class City extends Model {

    private static final String TAG = "City";

    String id;
    String name;
    String identification;
    String privacy_policy_url;
    String hipmob_appid;
    /**
     * Starts as an empty list, so a JSON parse that fails before the array is read still leaves a
     * non-null list. setTaxi_types and unparceling can still make it null.
     */
    ArrayList<TaxiType> taxi_types = new ArrayList<>();

    public City() {
    }

    public City(JSONObject jsonObject) {

        Log.d(TAG,"zz jsonObject=" +jsonObject);

        // Fields are filled in order. The first missing key throws, the error goes to Crashlytics,
        // and the rest stay at their defaults.
        try {
            id  = jsonObject.getString("_id");
            name = jsonObject.getString("name");
            identification = jsonObject.getString("identification");
            privacy_policy_url = jsonObject.getString("privacy_policy_url");
            hipmob_appid = jsonObject.getString("hipmob_appid");
            // The taxi_types array is looked up again on each pass. Each element becomes a
            // TaxiType, and an exception partway through the array keeps the entries already
            // added.
            for (int i = 0; i < jsonObject.getJSONArray("taxi_types").length(); i++) {
                taxi_types.add(new TaxiType(jsonObject.getJSONArray("taxi_types").getJSONObject(i)));
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getPrivacy_policy_url() {
        return privacy_policy_url;
    }

    public void setPrivacy_policy_url(String privacy_policy_url) {
        this.privacy_policy_url = privacy_policy_url;
    }

    public String getHipmob_appid() {
        return hipmob_appid;
    }

    public void setHipmob_appid(String hipmob_appid) {
        this.hipmob_appid = hipmob_appid;
    }

    public ArrayList<TaxiType> getTaxi_types() {
        return taxi_types;
    }

    public void setTaxi_types(ArrayList<TaxiType> taxi_types) {
        this.taxi_types = taxi_types;
    }
}
