// Stand-in for Google Play services Maps' UiSettings (play-services-maps is not available here): which
// gestures and buttons a GoogleMap has.
package com.google.android.gms.maps;

/**
 * The flags are only kept and printed by toString, whereas in Google Maps they turn the map's
 * gestures and buttons on or off.
 */
public final class UiSettings {

    private boolean scrollGestures = true;
    private boolean zoomGestures = true;
    private boolean rotateGestures = true;
    private boolean tiltGestures = true;
    private boolean myLocationButton = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
        zoomGestures = enabled;
        rotateGestures = enabled;
        tiltGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    @Override
    public String toString() {
        return "UiSettings{scroll=" + scrollGestures + ", zoom=" + zoomGestures + ", rotate=" + rotateGestures
                + ", tilt=" + tiltGestures + ", myLocationButton=" + myLocationButton + "}";
    }
}
