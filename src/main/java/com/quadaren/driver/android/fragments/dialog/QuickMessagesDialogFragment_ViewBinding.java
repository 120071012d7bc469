/*
 * Connects a QuickMessagesDialogFragment to its layout. For each of its four buttons the
 * constructor finds the view by id, casts it into the matching fragment field and keeps a local
 * reference. It then attaches a debouncing listener that calls the matching click handler. unbind
 * nulls the fragment fields first, then detaches and forgets each listener; a second call throws
 * because target is already null.
 */
package com.quadaren.driver.android.fragments.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class QuickMessagesDialogFragment_ViewBinding implements Unbinder {
  private QuickMessagesDialogFragment target;

  /**
   * Local copies let unbind remove the listeners after the fragment's own fields have been nulled.
   */
  private View buttonOkView;
  private View buttonContactView;
  private View buttonAddressView;
  private View buttonArrivedView;

  public QuickMessagesDialogFragment_ViewBinding(final QuickMessagesDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with this description if the id is missing, naming both the field and the
    // handler that need it.
    view = Utils.findRequiredView(source, R.id.btn_msg_ok, "field 'buttonOk' and method 'onClickOkBtn'");
    // Fails if the view found under this id is not a Button.
    target.buttonOk = Utils.castView(view, R.id.btn_msg_ok, "field 'buttonOk'", Button.class);
    buttonOkView = view;
    // Repeated taps are debounced, so one burst of taps triggers a single onClickOkBtn, and
    // therefore a single dismiss and listener call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOkBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_contact, "field 'buttonContact' and method 'onClickContactButton'");
    target.buttonContact = Utils.castView(view, R.id.btn_msg_contact, "field 'buttonContact'", Button.class);
    buttonContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContactButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_address, "field 'buttonAddress' and method 'onClickAddressButton'");
    target.buttonAddress = Utils.castView(view, R.id.btn_msg_address, "field 'buttonAddress'", Button.class);
    buttonAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddressButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_arrived, "field 'buttonArrived' and method 'onClickArrivedButton'");
    target.buttonArrived = Utils.castView(view, R.id.btn_msg_arrived, "field 'buttonArrived'", Button.class);
    buttonArrivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickArrivedButton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickMessagesDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before anything else, so the guard above rejects any second unbind.
    this.target = null;

    target.buttonOk = null;
    target.buttonContact = null;
    target.buttonAddress = null;
    target.buttonArrived = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
    buttonContactView.setOnClickListener(null);
    buttonContactView = null;
    buttonAddressView.setOnClickListener(null);
    buttonAddressView = null;
    buttonArrivedView.setOnClickListener(null);
    buttonArrivedView = null;
  }
}
