// Stand-in for Fabric's Kit (the old Fabric SDK is not available): a part that Fabric.with starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    /** Called once by Fabric.with with the application context. */
    public abstract void onStart(Context context);
}
