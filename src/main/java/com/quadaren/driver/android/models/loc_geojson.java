/*
 * Holds a GeoJSON-style type string and a list of coordinate numbers.
 */
package com.quadaren.driver.android.models;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class loc_geojson extends Model {
    public String type;
    public ArrayList<Double> coordinates;

}
