/*
 * Sends clicks on the wifiLayout view of an inflated NotWifiInflater layout to onClickClose;
 * unbind detaches that listener and throws if called a second time.
 */
package com.quadaren.driver.android.utils;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quadaren.driver.android.R;

public class NotWifiInflater_ViewBinding implements Unbinder {
    private NotWifiInflater target;

    /**
     * Kept only so unbind can clear the listener on the same view.
     */
    private View view2131297491;

    public NotWifiInflater_ViewBinding(NotWifiInflater target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks wifiLayout, so a mismatch fails during
        // binding rather than on click.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.wifiLayout, "method 'onClickClose'");
        view2131297491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind() {
        NotWifiInflater target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view2131297491.setOnClickListener(null);
        view2131297491 = null;
    }
}
