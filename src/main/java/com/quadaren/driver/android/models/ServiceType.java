/*
 * Describes a kind of service with a name, an id, a schedule flag and a list of strings under
 * "pms". The JSON constructor sets schedule to false when "s" is absent and starts pms as an empty
 * list unless an earlier key fails. Its id field hides the one in Model, and getId returns this
 * field.
 */
package com.quadaren.driver.android.models;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class ServiceType extends  Model {
    private static String TAG = "ServiceType";
    String id;
    String name;
    Boolean schedule;
    List<String> pms;

    public ServiceType() {
    }

    public ServiceType(String name, List<String> pms) {
        this.name = name;
        this.pms = pms;
    }

    public ServiceType(JSONObject jsonObject) {
        super(jsonObject);

        // "name" and "_id" are required. If either is missing, the catch logs it and schedule and
        // pms stay null.
        try {
            this.name = jsonObject.getString("name");
            this.id = jsonObject.getString("_id");
            Log.d(TAG,"zz name="+name);
            if (jsonObject.has("s")) {
                schedule = jsonObject.getBoolean("s");
            }
            else
            {
                schedule = false;
            }
            Log.d(TAG,"zz schedule="+schedule);
            this.pms = new ArrayList<>();
            if (jsonObject.has("pms")) {
                // The "pms" value is read as text and parsed again as a JSON array, and each entry
                // is copied as a string.
                JSONArray pmsArray = new JSONArray(jsonObject.getString("pms"));
                for (int index = 0; index < pmsArray.length(); index++) {
                    this.pms.add(pmsArray.getString(index));
                }
            }

        } catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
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

    public List<String> getPms() {
        return pms;
    }

    public void setPms(List<String> pms) {
        this.pms = pms;
    }
    public Boolean getSchedule() {
        return schedule;
    }

    public void setSchedule(Boolean schedule) {
        this.schedule = schedule;
    }

}
