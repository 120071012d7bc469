// Stand-in for Google Play services Maps' Marker (play-services-maps is not available here): a marker on a
// GoogleMap; remove() takes it off the map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final Collection<Marker> map;
    private LatLng position;
    private final BitmapDescriptor icon;
    private final float rotation;

    /** Made by GoogleMap.addMarker, which passes the map's marker collection. */
    public Marker(MarkerOptions options, Collection<Marker> map) {
        this.map = map;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.rotation = options.getRotation();
        map.add(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void remove() {
        map.remove(this);
    }
}
