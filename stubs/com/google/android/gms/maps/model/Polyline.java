// Stand-in for Google Play services Maps' Polyline (play-services-maps is not available here): a line through
// points on a GoogleMap; remove() takes it off the map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {

    private final Collection<Polyline> map;
    private final List<LatLng> points;

    /** Made by GoogleMap.addPolyline, which passes the map's polyline collection. */
    public Polyline(PolylineOptions options, Collection<Polyline> map) {
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
        map.add(this);
    }

    /** A copy of the points. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        map.remove(this);
    }
}
