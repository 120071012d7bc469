/*
 * Connects a LoyalDriver to its inflated layout by filling the address text field and sending
 * clicks on the loyalDriver view to onClickClose; unbind undoes both and may run only once.
 */
package com.quadaren.driver.android.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quadaren.driver.android.R;

public class LoyalDriver_ViewBinding implements Unbinder {
    private LoyalDriver target;

    /**
     * Kept only so unbind can clear the listener on the same view.
     */
    private View view2131296882;

    public LoyalDriver_ViewBinding(LoyalDriver target, View source) {
        this.target = target;

        View view;
        // Throws during binding when the layout has no txt_address view or it is not a TextView.
        target.txt_address = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.loyalDriver, "method 'onClickClose'");
        view2131296882 = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap calls onClickClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind() {
        LoyalDriver target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_address = null;

        view2131296882.setOnClickListener(null);
        view2131296882 = null;
    }
}
