/*
 * Wires a PopupChatDialogFragment to its inflated layout. The constructor looks up the
 * passenger-name text, the message text and the open button in the source view and stores them in
 * the fragment's fields. It also routes button clicks to onClickPositiveBtn through a debouncing
 * listener. unbind reverses all of this and may run only once, because a second call finds target
 * already null and throws.
 */
package com.quadaren.driver.android.fragments.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopupChatDialogFragment_ViewBinding implements Unbinder {
    private PopupChatDialogFragment target;

    /**
     * Kept apart from the fragment's button field so unbind can still detach the listener after it
     * has nulled that field.
     */
    private View btnPopupOpenView;

    public PopupChatDialogFragment_ViewBinding(final PopupChatDialogFragment target, View source) {
        this.target = target;

        View view;
        target.message_passenger_name = Utils.findRequiredViewAsType(source, com.quadaren.driver.android.R.id.message_passenger_name, "field 'message_passenger_name'", TextView.class);
        target.popup_message = Utils.findRequiredViewAsType(source, com.quadaren.driver.android.R.id.popup_message, "field 'popup_message'", TextView.class);
        // The description names both the field and the handler, so a missing id reports every
        // binding that depends on it.
        view = Utils.findRequiredView(source, com.quadaren.driver.android.R.id.btn_popup_open, "field 'btn_popup_open' and method 'onClickPositiveBtn'");
        target.btn_popup_open = Utils.castView(view, com.quadaren.driver.android.R.id.btn_popup_open, "field 'btn_popup_open'", Button.class);
        btnPopupOpenView = view;
        // The debouncing listener ignores taps that arrive before the previous click has been
        // handled, so a fast double tap calls onClickPositiveBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPositiveBtn(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PopupChatDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeat unbind fail at the null check instead
        // of touching the fragment again.
        this.target = null;

        target.message_passenger_name = null;
        target.popup_message = null;
        target.btn_popup_open = null;

        btnPopupOpenView.setOnClickListener(null);
        btnPopupOpenView = null;
    }
}
