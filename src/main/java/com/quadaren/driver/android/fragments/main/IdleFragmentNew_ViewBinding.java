/*
 * Binds views from an inflated layout to the fields of an IdleFragmentNew and routes their clicks
 * to its handler methods, then undoes both in unbind. The constructor looks up each view by id,
 * casts it to the field's declared type and assigns it to the target. For each clickable view it
 * keeps a reference in one of the view fields and installs a listener that calls a method on the
 * target. unbind clears the fields and listeners and may run only once per binding.
 */
package com.quadaren.driver.android.fragments.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

/**
 * Lives for one binding of one fragment instance to one view hierarchy; a new binding is needed
 * after unbind.
 */
public class IdleFragmentNew_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private IdleFragmentNew target;

    /**
     * Each of the seven view fields holds one view that received a click listener, so unbind can
     * detach it even though some of these views have no target field.
     */
    private View view7f0a0375;

    private View view7f0a02f5;

    private View view7f0a0363;

    private View view7f0a0365;

    private View view7f0a0366;

    private View view7f0a0105;

    private View view7f0a014b;

    public IdleFragmentNew_ViewBinding(final IdleFragmentNew target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming this description when the id is not in
        // the layout, so a layout missing any bound id cannot be bound at all.
        view = Utils.findRequiredView(source, R.id.btn_idle, "field 'btnIdle' and method 'onclickIdle'");
        target.btnIdle = Utils.castView(view, R.id.btn_idle, "field 'btnIdle'", LinearLayout.class);
        view7f0a0375 = view;
        // The debouncing listener drops rapid repeat taps, so onclickIdle runs once for a quick
        // double tap; the anonymous class captures the final target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickIdle();
            }
        });
        target.idle_text = Utils.findRequiredViewAsType(source, R.id.idle_text, "field 'idle_text'", TextView.class);
        target.idle_image = Utils.findRequiredViewAsType(source, R.id.idle_image, "field 'idle_image'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imb_floating_booking, "field 'imb_floating_booking' and method 'onClickBooking'");
        target.imb_floating_booking = Utils.castView(view, R.id.imb_floating_booking, "field 'imb_floating_booking'", ImageButton.class);
        view7f0a02f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other handlers, onClickBooking receives the tapped view as its
                // argument.
                target.onClickBooking(p0);
            }
        });
        target.idle_ll_plus = Utils.findRequiredViewAsType(source, R.id.idle_ll_plus, "field 'idle_ll_plus'", LinearLayout.class);
        // The active, to-expire and expired plus panels all call the same onClickPlus, so that
        // handler must work out which state applies itself.
        view = Utils.findRequiredView(source, R.id.idle_ll_plus_active, "field 'idle_ll_plus_active' and method 'onClickPlus'");
        target.idle_ll_plus_active = Utils.castView(view, R.id.idle_ll_plus_active, "field 'idle_ll_plus_active'", LinearLayout.class);
        view7f0a0363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPlus();
            }
        });
        view = Utils.findRequiredView(source, R.id.idle_ll_plus_to_expire, "field 'idle_ll_plus_to_expire' and method 'onClickPlus'");
        target.idle_ll_plus_to_expire = Utils.castView(view, R.id.idle_ll_plus_to_expire, "field 'idle_ll_plus_to_expire'", LinearLayout.class);
        view7f0a0365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPlus();
            }
        });
        target.txt_time_to_expire = Utils.findRequiredViewAsType(source, R.id.txt_time_to_expire, "field 'txt_time_to_expire'", TextView.class);
        view = Utils.findRequiredView(source, R.id.idle_ll_plus_expired, "field 'idle_ll_plus_expired' and method 'onClickPlus'");
        target.idle_ll_plus_expired = Utils.castView(view, R.id.idle_ll_plus_expired, "field 'idle_ll_plus_expired'", LinearLayout.class);
        view7f0a0366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPlus();
            }
        });
        target.txt_expired = Utils.findRequiredViewAsType(source, R.id.txt_expired, "field 'txt_expired'", TextView.class);
        // The switch gets a click listener, not a checked-change listener, so onAutoChanged runs
        // only on a user tap and not when code sets the checked state.
        view = Utils.findRequiredView(source, R.id.switch_idle_available, "field 'swtAvailable' and method 'onAutoChanged'");
        target.swtAvailable = Utils.castView(view, R.id.switch_idle_available, "field 'swtAvailable'", Switch.class);
        view7f0a0105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAutoChanged();
            }
        });
        target.ll_external = Utils.findRequiredViewAsType(source, R.id.ll_external, "field 'll_external'", LinearLayout.class);
        target.img_external = Utils.findRequiredViewAsType(source, R.id.img_external, "field 'img_external'", ImageView.class);
        // The buy-plus button has no field on the target; it is reachable only through
        // view7f0a014b so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.idle_btn_buy_plus, "method 'onclickBuyPlus'");
        view7f0a014b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickBuyPlus();
            }
        });
    }

    @Override
    public void unbind() {
        IdleFragmentNew target = this.target;
        // Nulling this.target before clearing anything makes a second unbind throw here instead of
        // failing partway through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a destroyed view hierarchy.
        target.btnIdle = null;
        target.idle_text = null;
        target.idle_image = null;
        target.imb_floating_booking = null;
        target.idle_ll_plus = null;
        target.idle_ll_plus_active = null;
        target.idle_ll_plus_to_expire = null;
        target.txt_time_to_expire = null;
        target.idle_ll_plus_expired = null;
        target.txt_expired = null;
        target.swtAvailable = null;
        target.ll_external = null;
        target.img_external = null;

        // Removing each listener drops the views' reference to the anonymous classes, which hold
        // the target fragment.
        view7f0a0375.setOnClickListener(null);
        view7f0a0375 = null;
        view7f0a02f5.setOnClickListener(null);
        view7f0a02f5 = null;
        view7f0a0363.setOnClickListener(null);
        view7f0a0363 = null;
        view7f0a0365.setOnClickListener(null);
        view7f0a0365 = null;
        view7f0a0366.setOnClickListener(null);
        view7f0a0366 = null;
        view7f0a0105.setOnClickListener(null);
        view7f0a0105 = null;
        view7f0a014b.setOnClickListener(null);
        view7f0a014b = null;
    }
}
