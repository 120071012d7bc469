/*
 * Connects PasswordChangeActivity's annotated fields and handlers to views found under a root
 * view. Each view is looked up by id, cast to the field's type and stored on the target. Views
 * that carry a handler are also kept in a view7f… field, so unbind can later detach their
 * listeners. Clicks go through DebouncingOnClickListener, and focus changes on both password
 * fields call the same onFocusText. The binding can be cleared once; a second unbind throws
 * IllegalStateException.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class PasswordChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PasswordChangeActivity target;

  private View view7f0902f3;

  private View view7f0902f5;

  private View view7f0902b7;

  private View view7f0902b9;

  private View view7f09007c;

  private View view7f09045c;

  public PasswordChangeActivity_ViewBinding(PasswordChangeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordChangeActivity_ViewBinding(final PasswordChangeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type fails here, and the quoted description names the field in the
    // error.
    target.layout_old_password = Utils.findRequiredViewAsType(source, R.id.layout_old_password, "field 'layout_old_password'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.old_password, "field 'old_password' and method 'onFocusText'");
    target.old_password = Utils.castView(view, R.id.old_password, "field 'old_password'", EditText.class);
    view7f0902f3 = view;
    // The has-focus flag p1 is dropped; only the view reaches the handler.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // The view is cast to EditText to match the handler's parameter.
        target.onFocusText(Utils.castParam(p0, "onFocusChange", 0, "onFocusText", 0, EditText.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.old_password_toggle_input_type, "field 'old_password_toggle_input_type' and method 'onClickShowHideOldPassword'");
    target.old_password_toggle_input_type = Utils.castView(view, R.id.old_password_toggle_input_type, "field 'old_password_toggle_input_type'", Button.class);
    view7f0902f5 = view;
    // The debouncing listener keeps rapid repeated clicks from each running the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowHideOldPassword();
      }
    });
    target.old_password_req = Utils.findRequiredViewAsType(source, R.id.old_password_req, "field 'old_password_req'", TextView.class);
    target.layout_new_password = Utils.findRequiredViewAsType(source, R.id.layout_new_password, "field 'layout_new_password'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.new_password, "field 'new_password' and method 'onFocusText'");
    target.new_password = Utils.castView(view, R.id.new_password, "field 'new_password'", EditText.class);
    view7f0902b7 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusText(Utils.castParam(p0, "onFocusChange", 0, "onFocusText", 0, EditText.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.new_password_toggle_input_type, "field 'new_password_toggle_input_type' and method 'onClickShowHideNewPassword'");
    target.new_password_toggle_input_type = Utils.castView(view, R.id.new_password_toggle_input_type, "field 'new_password_toggle_input_type'", Button.class);
    view7f0902b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowHideNewPassword();
      }
    });
    target.new_password_req = Utils.findRequiredViewAsType(source, R.id.new_password_req, "field 'new_password_req'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btn_change_password' and method 'onClickChangePassword'");
    target.btn_change_password = Utils.castView(view, R.id.btn_change_password, "field 'btn_change_password'", Button.class);
    view7f09007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePassword();
      }
    });
    // toolbar_image has no field on the target; the view is kept only so unbind can remove its
    // click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onClickBackChangePass'");
    view7f09045c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackChangePass();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordChangeActivity target = this.target;
    // Reading and nulling target first makes any later call fail fast instead of clearing views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.layout_old_password = null;
    target.old_password = null;
    target.old_password_toggle_input_type = null;
    target.old_password_req = null;
    target.layout_new_password = null;
    target.new_password = null;
    target.new_password_toggle_input_type = null;
    target.new_password_req = null;
    target.btn_change_password = null;

    // Listeners are removed so the views no longer call into the activity.
    view7f0902f3.setOnFocusChangeListener(null);
    view7f0902f3 = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
    view7f0902b7.setOnFocusChangeListener(null);
    view7f0902b7 = null;
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
    view7f09045c.setOnClickListener(null);
    view7f09045c = null;
  }
}
