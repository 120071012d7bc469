/*
 * Binds AuctionLoadingFragment's progress bar, passenger-name text and three image switchers from
 * the inflated view into its fields; no click handlers are attached. unbind nulls those same five
 * fields after clearing target, so a second call throws instead of running again.
 */
package com.quadaren.driver.android.fragments.main;

import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AuctionLoadingFragment_ViewBinding implements Unbinder {
    private AuctionLoadingFragment target;

    public AuctionLoadingFragment_ViewBinding(AuctionLoadingFragment target, View source) {
        this.target = target;

        // Fails with the quoted description if the id is missing or the view has a different type.
        target.pbg_auction = Utils.findRequiredViewAsType(source, com.quadaren.driver.android.R.id.pbg_auction, "field 'pbg_auction'", ProgressBar.class);
        target.passenger_name = Utils.findRequiredViewAsType(source, com.quadaren.driver.android.R.id.passenger_name, "field 'passenger_name'", TextView.class);
        target.imageSwitcher = Utils.findRequiredViewAsType(source, com.quadaren.driver.android.R.id.imageSwitcher, "field 'imageSwitcher'", ImageSwitcher.class);
        target.imageSwitcher2 = Utils.findRequiredViewAsType(source, com.quadaren.driver.android.R.id.imageSwitcher2, "field 'imageSwitcher2'", ImageSwitcher.class);
        target.imageSwitcher3 = Utils.findRequiredViewAsType(source, com.quadaren.driver.android.R.id.imageSwitcher3, "field 'imageSwitcher3'", ImageSwitcher.class);
    }

    @Override
    public void unbind() {
        AuctionLoadingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the guard above rejects any repeat unbind.
        this.target = null;

        target.pbg_auction = null;
        target.passenger_name = null;
        target.imageSwitcher = null;
        target.imageSwitcher2 = null;
        target.imageSwitcher3 = null;}
}
