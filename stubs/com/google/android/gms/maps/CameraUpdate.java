// Stand-in for Google Play services Maps' CameraUpdate (play-services-maps is not available here): a camera
// move, made by CameraUpdateFactory and carried out by GoogleMap.moveCamera/animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLng target;
    /** null keeps the current zoom. */
    final Float zoom;
    /** When set, target and zoom are worked out to fit these bounds into the map. */
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
