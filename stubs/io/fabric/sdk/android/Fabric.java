// Stand-in for Fabric (the old Fabric SDK is not available): the first call of with() starts the kits; later
// calls return the running instance.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private static Fabric instance;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
            for (Kit kit : kits) {
                kit.onStart(context.getApplicationContext());
            }
        }
        return instance;
    }
}
