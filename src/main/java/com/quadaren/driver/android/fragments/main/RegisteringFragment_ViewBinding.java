/*
 * Binds the document list of a RegisteringFragment and sends taps on the service-center button to
 * onClickShowServiceCenters, then undoes both in unbind. The constructor must run after the layout
 * is inflated, and unbind may run only once.
 */
package com.quadaren.driver.android.fragments.main;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class RegisteringFragment_ViewBinding implements Unbinder {
    private RegisteringFragment target;

    /**
     * Keeps the service-center button, which has no field on the target, so unbind can remove its
     * listener.
     */
    private View view7f0a00e5;

    public RegisteringFragment_ViewBinding(final RegisteringFragment target, View source) {
        this.target = target;

        View view;
        target.complete_document_list = Utils.findRequiredViewAsType(source, R.id.complete_document_list, "field 'complete_document_list'", ListView.class);
        // Only the handler is bound for this id, so a missing view fails here with this
        // description.
        view = Utils.findRequiredView(source, R.id.complete_point_show, "method 'onClickShowServiceCenters'");
        view7f0a00e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowServiceCenters();
            }
        });
    }

    @Override
    public void unbind() {
        RegisteringFragment target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.complete_document_list = null;

        // Detaching the listener drops the reference from the button to the fragment.
        view7f0a00e5.setOnClickListener(null);
        view7f0a00e5 = null;
    }
}
