/*
 * Connects SignInActivity's view fields and handlers to its layout. The constructor looks up each
 * id under the source view, stores it in the activity's package-private field and attaches
 * listeners that call the annotated methods. Views that carry listeners are also kept here, so
 * that unbind() can detach them and drop every reference. unbind() may run only once; a second
 * call throws IllegalStateException.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses it as the already-unbound marker.
   */
  private SignInActivity target;

  private View viewSignInUser;
  private View viewSignInPass;
  private View viewToggleInputType;
  private View viewSignIn;
  private View viewRemind;
  private View viewRegister;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the search root, which covers the content set by
    // setContentView; that call must come first, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.layout_sign_in_user = Utils
        .findRequiredViewAsType(source, R.id.layout_sign_in_user, "field 'layout_sign_in_user'",
            LinearLayout.class);

    View view;
    view = Utils.findRequiredView(source, R.id.sign_in_user, "field 'sign_in_user' and method "
        + "'onFocusText'");
    target.sign_in_user = Utils.castView(view, R.id.sign_in_user, "field 'sign_in_user'",
        EditText.class);

    viewSignInUser = view;

    // The focus flag p1 is ignored, so onFocusText runs on losing focus as well as on gaining it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusText(Utils.castParam(p0, "onFocusChange", 0, "onFocusText", 0, EditText.class));
      }
    });

    target.sign_in_user_req = Utils
        .findRequiredViewAsType(source, R.id.sign_in_user_req, "field 'sign_in_user_req'",
            TextView.class);
    target.layout_sign_in_pass = Utils
        .findRequiredViewAsType(source, R.id.layout_sign_in_pass, "field 'layout_sign_in_pass'",
            LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.sign_in_pass, "field 'sign_in_pass' and method "
        + "'onFocusText'");
    target.sign_in_pass = Utils.castView(view, R.id.sign_in_pass, "field 'sign_in_pass'",
        EditText.class);

    viewSignInPass = view;

    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusText(Utils.castParam(p0, "onFocusChange", 0, "onFocusText", 0, EditText.class));
      }
    });

    view = Utils.findRequiredView(source, R.id.sign_in_toggle_input_type,
        "field 'sign_in_toggle_input_type' and method 'onClickShowHidePassword'");
    target.sign_in_toggle_input_type = Utils.castView(view, R.id.sign_in_toggle_input_type,
        "field 'sign_in_toggle_input_type'", Button.class);

    viewToggleInputType = view;

    // DebouncingOnClickListener drops further clicks until the main thread runs again after the
    // first one, so a quick double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowHidePassword();
      }
    });

    target.sign_in_pass_req = Utils
        .findRequiredViewAsType(source, R.id.sign_in_pass_req, "field 'sign_in_pass_req'",
            TextView.class);

    // The sign-in, reminder and register buttons have no fields in the activity; only their View
    // is kept here, for unbind().
    view = Utils.findRequiredView(source, R.id.sign_in_btn_sign_in, "method 'onClickSignIn'");
    viewSignIn = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignIn();
      }
    });

    view = Utils.findRequiredView(source, R.id.sign_in_btn_remind, "method 'onClickRemind'");

    viewRemind = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemind();
      }
    });

    view = Utils.findRequiredView(source, R.id.sign_in_btn_register, "method 'onClickRegister'");

    viewRegister = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // target doubles as the bound flag, and clearing it first makes any later call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_sign_in_user = null;
    target.sign_in_user = null;
    target.sign_in_user_req = null;
    target.layout_sign_in_pass = null;
    target.sign_in_pass = null;
    target.sign_in_toggle_input_type = null;
    target.sign_in_pass_req = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    viewSignInUser.setOnFocusChangeListener(null);

    viewSignInUser = null;

    viewSignInPass.setOnFocusChangeListener(null);

    viewSignInPass = null;

    viewToggleInputType.setOnClickListener(null);

    viewToggleInputType = null;

    viewSignIn.setOnClickListener(null);

    viewSignIn = null;

    viewRemind.setOnClickListener(null);

    viewRemind = null;

    viewRegister.setOnClickListener(null);

    viewRegister = null;
  }
}
