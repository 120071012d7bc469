/*
 * Holds four boolean survey flags and a free-text description, read from a JSON object and turned
 * into a flat parameter map whose keys nest under booking[survey]; Survey$$Parcelable copies the
 * same fields through a Parcel.
 */
package com.quadaren.driver.android.models;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Survey extends Model{
    public boolean drunk_passenger;
    public boolean charge_inconformity;
    public boolean misuse_of_vihicle;
    public boolean other_incomformity;
    public String misbehaving_description;

    public Survey() {
        super();
    }

    /**
     * Each key is read only when present and not JSON null, so absent keys leave the booleans
     * false and the description null; a wrongly typed value throws, is logged to Crashlytics, and
     * skips every key after it.
     */
    public Survey(JSONObject object) {
        super(object);
        try {
            if(object.has("drunk_passenger") && !object.isNull("drunk_passenger")){
                this.drunk_passenger = object.getBoolean("drunk_passenger");
            }
            if(object.has("charge_inconformity") && !object.isNull("charge_inconformity")){
                this.charge_inconformity = object.getBoolean("charge_inconformity");
            }
            if(object.has("misuse_of_vihicle") && !object.isNull("misuse_of_vihicle")){
                this.misuse_of_vihicle = object.getBoolean("misuse_of_vihicle");
            }
            if(object.has("other_incomformity") && !object.isNull("other_incomformity")){
                this.other_incomformity = object.getBoolean("other_incomformity");

            }
            if(object.has("misbehaving_description") && !object.isNull("misbehaving_description")){
                this.misbehaving_description = object.getString("misbehaving_description");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }

    @Override
    public Map<String, String> toApiParams(Context mContext) {

        // Each flag becomes the text true or false under a bracketed key, e.g. drunk_passenger
        // true gives booking[survey][drunk_passenger] = "true"; a null description is stored as a
        // null value, which HashMap accepts.
        Map<String, String > params = new HashMap<>();
    params.put("booking[survey][drunk_passenger]",Boolean.toString(drunk_passenger));
    params.put("booking[survey][charge_inconformity]",Boolean.toString(charge_inconformity));
    params.put("booking[survey][misuse_of_vihicle]",Boolean.toString(misuse_of_vihicle));
    params.put("booking[survey][other_incomformity]",Boolean.toString(other_incomformity));
    params.put("booking[survey][misbehaving_description]",misbehaving_description);
    params.put("id",getId());
        return params;
    }
}
