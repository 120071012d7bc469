/*
 * Connects ForgotPasswordActivity's annotated fields and handlers to the views of its layout,
 * following the ButterKnife binding pattern. The constructor looks up each required view under the
 * given root and assigns it to the activity's field. It forwards focus changes on the three inputs
 * to onFocusText, and clicks on the back image and the recover button to onClickBack and
 * onclickRecover. It keeps its own references to the five views that carry listeners, so unbind
 * can detach them after nulling the activity's fields. unbind may be called only once.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  private ForgotPasswordActivity target;

  /**
   * These view references are held only so unbind can remove the listeners attached here.
   */
  private View forgotIdView;
  private View forgotEmailView;
  private View forgotMarcaView;
  private View imageForgotPasswordView;
  private View forgotBtnView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Searches the window's decor view, so the layout must already be inflated or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.layout_forgot_id = Utils.findRequiredViewAsType(source, R.id.layout_forgot_id, "field 'layout_forgot_id'", LinearLayout.class);
    // The description names both the field and the method, so a missing view produces an error
    // that says what needed it.
    view = Utils.findRequiredView(source, R.id.forgot_id, "field 'forgot_id' and method 'onFocusText'");
    target.forgot_id = Utils.castView(view, R.id.forgot_id, "field 'forgot_id'", EditText.class);
    forgotIdView = view;
    // The focus flag p1 is ignored, so onFocusText runs on both gaining and losing focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // castParam checks that the view is an EditText before handing it to onFocusText.
        target.onFocusText(Utils.castParam(p0, "onFocusChange", 0, "onFocusText", 0, EditText.class));
      }
    });
    target.forgot_id_req = Utils.findRequiredViewAsType(source, R.id.forgot_id_req, "field 'forgot_id_req'", TextView.class);
    target.layout_forgot_email = Utils.findRequiredViewAsType(source, R.id.layout_forgot_email, "field 'layout_forgot_email'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forgot_email, "field 'forgot_email' and method 'onFocusText'");
    target.forgot_email = Utils.castView(view, R.id.forgot_email, "field 'forgot_email'", EditText.class);
    forgotEmailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusText(Utils.castParam(p0, "onFocusChange", 0, "onFocusText", 0, EditText.class));
      }
    });
    target.forgot_email_req = Utils.findRequiredViewAsType(source, R.id.forgot_email_req, "field 'forgot_email_req'", TextView.class);
    target.layout_forgot_marca = Utils.findRequiredViewAsType(source, R.id.layout_forgot_marca, "field 'layout_forgot_marca'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forgot_marca, "field 'forgot_marca' and method 'onFocusText'");
    target.forgot_marca = Utils.castView(view, R.id.forgot_marca, "field 'forgot_marca'", EditText.class);
    forgotMarcaView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusText(Utils.castParam(p0, "onFocusChange", 0, "onFocusText", 0, EditText.class));
      }
    });
    target.forgot_marca_req = Utils.findRequiredViewAsType(source, R.id.forgot_marca_req, "field 'forgot_marca_req'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageForgotPassword, "method 'onClickBack'");
    imageForgotPasswordView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_btn, "method 'onclickRecover'");
    forgotBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickRecover();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any code reading these activity fields gets null.
    target.layout_forgot_id = null;
    target.forgot_id = null;
    target.forgot_id_req = null;
    target.layout_forgot_email = null;
    target.forgot_email = null;
    target.forgot_email_req = null;
    target.layout_forgot_marca = null;
    target.forgot_marca = null;
    target.forgot_marca_req = null;

    // Listeners are removed through the views saved here, because the activity's fields were
    // already nulled above.
    forgotIdView.setOnFocusChangeListener(null);
    forgotIdView = null;
    forgotEmailView.setOnFocusChangeListener(null);
    forgotEmailView = null;
    forgotMarcaView.setOnFocusChangeListener(null);
    forgotMarcaView = null;
    imageForgotPasswordView.setOnClickListener(null);
    imageForgotPasswordView = null;
    forgotBtnView.setOnClickListener(null);
    forgotBtnView = null;
  }
}
