/*
 * Wires ConfirmCodeActivity to its layout: every field is looked up by id, checked for its type
 * and assigned, and listeners forward focus and click events to the activity's handler methods.
 * The views that got listeners are also kept here, so unbind can detach the listeners after the
 * activity's fields are cleared. The target field is the state that unbind uses to know whether it
 * has run. Clicks go through debouncing listeners, and the send button is bound only to a method,
 * not to a field.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

/**
 * Binds ConfirmCodeActivity's fields, the code field's focus listener and the chat, problem and
 * send buttons. unbind undoes all of it and can run only once.
 */
public class ConfirmCodeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private ConfirmCodeActivity target;

  /**
   * These hold the views that got listeners, apart from the target's fields, so unbind can still
   * reach them after nulling those fields.
   */
  private View txtCodeView;
  private View btnChatView;
  private View btnProblemView;
  private View btnSendView;

  public ConfirmCodeActivity_ViewBinding(ConfirmCodeActivity target) {
    // The window's decor view is the root of the search, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmCodeActivity_ViewBinding(final ConfirmCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method to make that error readable.
    view = Utils.findRequiredView(source, R.id.txt_code, "field 'txt_code' and method 'onFocusCode'");
    // castView checks that the found view is an EditText before it is stored in the field.
    target.txt_code = Utils.castView(view, R.id.txt_code, "field 'txt_code'", EditText.class);
    txtCodeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // p1 is the new focus state, true when the code field gains focus and false when it loses
        // it.
        target.onFocusCode(p1);
      }
    });
    target.layout_txt_code = Utils.findRequiredViewAsType(source, R.id.layout_txt_code, "field 'layout_txt_code'", LinearLayout.class);
    target.txt_user = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'txt_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btn_chat' and method 'onClickChat'");
    target.btn_chat = Utils.castView(view, R.id.btn_chat, "field 'btn_chat'", Button.class);
    btnChatView = view;
    // A debouncing listener drops clicks that follow one another too closely, so a quick double
    // tap starts the chat only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_problem, "field 'btn_problem' and method 'onClickProblem'");
    target.btn_problem = Utils.castView(view, R.id.btn_problem, "field 'btn_problem'", Button.class);
    btnProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProblem();
      }
    });
    target.txt_approx_fare = Utils.findRequiredViewAsType(source, R.id.txt_approx_fare, "field 'txt_approx_fare'", TextView.class);
    target.txt_destination = Utils.findRequiredViewAsType(source, R.id.txt_destination, "field 'txt_destination'", TextView.class);
    target.mainChronometer = Utils.findRequiredViewAsType(source, R.id.mainChronometer, "field 'mainChronometer'", Chronometer.class);
    target.txt_payment_method = Utils.findRequiredViewAsType(source, R.id.txt_payment_method, "field 'txt_payment_method'", TextView.class);
    target.booking_img_payment_method = Utils.findRequiredViewAsType(source, R.id.booking_img_payment_method, "field 'booking_img_payment_method'", ImageView.class);
    // The send button has no field on the activity, so its view is kept only here, for detaching
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClickSend'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmCodeActivity target = this.target;
    // A second unbind fails at once, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above catches any later call.
    this.target = null;

    target.txt_code = null;
    target.layout_txt_code = null;
    target.txt_user = null;
    target.btn_chat = null;
    target.btn_problem = null;
    target.txt_approx_fare = null;
    target.txt_destination = null;
    target.mainChronometer = null;
    target.txt_payment_method = null;
    target.booking_img_payment_method = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it through them.
    txtCodeView.setOnFocusChangeListener(null);
    txtCodeView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;
    btnProblemView.setOnClickListener(null);
    btnProblemView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
