// Stand-in for Google Play services Maps' OnMapReadyCallback (play-services-maps is not available here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
