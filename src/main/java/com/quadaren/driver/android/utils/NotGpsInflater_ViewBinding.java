/*
 * Sends clicks on the gpsLayout view of an inflated NotGpsInflater layout to onClickClose; unbind
 * detaches that listener and throws if called a second time.
 */
package com.quadaren.driver.android.utils;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quadaren.driver.android.R;

public class NotGpsInflater_ViewBinding implements Unbinder {
    private NotGpsInflater target;

    /**
     * Kept only so unbind can clear the listener on the same view.
     */
    private View view2131296596;

    public NotGpsInflater_ViewBinding(NotGpsInflater target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks gpsLayout, so a mismatch fails during
        // binding rather than on click.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.gpsLayout, "method 'onClickClose'");
        view2131296596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind() {
        NotGpsInflater target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view2131296596.setOnClickListener(null);
        view2131296596 = null;
    }
}
