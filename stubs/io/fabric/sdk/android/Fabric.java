// Stand-in for Fabric (the old Fabric SDK is not available): the first call of with() in a process (one
// application; under Robolectric each test has its own) starts the kits; later calls return the running instance.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private static Fabric instance;

    private final Context application;

    private Fabric(Context application) {
        this.application = application;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new Fabric(context.getApplicationContext());
            for (Kit kit : kits) {
                kit.onStart(context.getApplicationContext());
            }
        }
        return instance;
    }
}
