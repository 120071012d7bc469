// Stand-in for Google Play services Maps' PolylineOptions (play-services-maps is not available here): the
// points a polyline is made with (GoogleMap.addPolyline).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();

    public List<LatLng> getPoints() {
        return points;
    }
}
