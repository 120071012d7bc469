// Stand-in for Google Play services Maps' MapsInitializer (play-services-maps is not available here): this
// map needs no services loaded, so initializing always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
