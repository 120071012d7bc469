/*
 * Represents a taxi with plates, type, brand, model, passenger count and position, parsed from a
 * JSON object and sent back as taxi[...] parameters. Position is kept three ways: lat/lon doubles,
 * a LatLng, and a loc_geojson coordinate list, and getLatLon rebuilds the first two from the list.
 * Taxi declares its own id, hiding Model's, and getId returns this one.
 */
package com.quadaren.driver.android.models;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Taxi extends Model{
    public String plates;
    public String taxi_type_id;
    public String brand;
    public String model;
    public int pax;
    public double lon;
    public double lat;
    public String id;
    public loc_geojson loc_geojson;
    public LatLng latLng;

    public Taxi() {
        super();
    }

    /**
     * Leaves model, position and both id fields unset; Model's no-argument constructor runs
     * implicitly.
     */
    public Taxi(String taxi_type_id, int pax, String plates, String brand) {
        this.taxi_type_id = taxi_type_id;
        this.pax = pax;
        this.plates = plates;
        this.brand = brand;
    }

    /**
     * Returns Taxi's own id field, not the one declared in Model; the two can hold different
     * values.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keys are read in order, and a thrown exception stops at that key so later ones keep their
     * defaults; plates and brand are checked only for presence.
     */
    public Taxi(JSONObject object) {
        super(object);
        try {
            if(object.has("plates")){
                this.plates = object.getString("plates");
            }
            if(object.has("taxi_type_id") && !object.isNull("taxi_type_id")){
                this.taxi_type_id = object.getString("taxi_type_id");
            }
            if(object.has("brand")){
                this.brand = object.getString("brand");
            }
            if(object.has("pax") && !object.isNull("pax")){
                this.pax = object.getInt("pax");
            }
            if(object.has("model") && !object.isNull("model")){
                this.model = object.getString("model");
            }
            // Coordinates follow GeoJSON order, longitude first, so [10.5, 20.25] gives lon 10.5
            // and lat 20.25; a missing loc_geojson or coordinates array throws here, leaving lat
            // and lon at 0 and latLng null.
            JSONObject loc_geojson_object = object.getJSONObject("loc_geojson");
            JSONArray coordinates = loc_geojson_object.getJSONArray("coordinates");
            lat = coordinates.getDouble(1);
            lon = coordinates.getDouble(0);

             latLng = new LatLng(lat, lon);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }

    public String getPlates() {
        return plates;
    }

    public void setPlates(String plates) {
        this.plates = plates;
    }

    public String getTaxi_type_id() {
        return taxi_type_id;
    }

    public void setTaxi_type_id(String taxi_type_id) {
        this.taxi_type_id = taxi_type_id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getPax() {
        return pax;
    }

    public void setPax(int pax) {
        this.pax = pax;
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
     * Overwrites lat, lon and latLng from loc_geojson.coordinates, index 0 as longitude and index
     * 1 as latitude.
     */
    public LatLng getLatLon() {
        lon = loc_geojson.coordinates.get(0);
        lat = loc_geojson.coordinates.get(1);
        latLng = new LatLng(lat, lon);
        return latLng;
    }

    @Override
    public Map<String, String> toApiParams(Context mContext) {

        Map<String, String> params = new HashMap<>();
        params.put("taxi[pax]", Integer.toString(pax));
        // taxi_type_id is left out of the map when null, while plates and brand are put even if
        // null.
        if(taxi_type_id!=null) {
            params.put("taxi[taxi_type_id]", taxi_type_id);
        }
        params.put("taxi[plates]", plates);
        params.put("taxi[brand]", brand);

        return params;
    }
}
