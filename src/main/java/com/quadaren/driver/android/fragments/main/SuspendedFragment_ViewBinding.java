/*
 * Binds the message text, countdown panel and timer text of a SuspendedFragment to their views,
 * and clears them in unbind. No click handlers are installed, so unbind only nulls fields.
 */
package com.quadaren.driver.android.fragments.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class SuspendedFragment_ViewBinding implements Unbinder {
    /**
     * Set until unbind; a null value marks the bindings as cleared.
     */
    private SuspendedFragment target;

    public SuspendedFragment_ViewBinding(SuspendedFragment target, View source) {
        this.target = target;

        // Each lookup fails with its description if the id is not in the inflated layout.
        target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
        target.ll_suspended_time = Utils.findRequiredViewAsType(source, R.id.ll_suspended_time, "field 'll_suspended_time'", LinearLayout.class);
        target.txt_timer = Utils.findRequiredViewAsType(source, R.id.txt_timer, "field 'txt_timer'", TextView.class);
    }

    @Override
    public void unbind() {
        SuspendedFragment target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_info = null;
        target.ll_suspended_time = null;
        target.txt_timer = null;
    }
}
