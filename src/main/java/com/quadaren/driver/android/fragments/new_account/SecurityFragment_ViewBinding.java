/*
 * Connects a SecurityFragment to its views. The constructor finds three required views in the
 * source view and stores them in the fragment's fields. It also sends clicks on the next button to
 * onClickNext through a debouncing listener. unbind may run only once: it nulls the fragment's
 * fields and detaches the click listener, and a second call throws IllegalStateException.
 */
package com.quadaren.driver.android.fragments.new_account;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class SecurityFragment_ViewBinding implements Unbinder {
  private SecurityFragment target;

  /**
   * Kept so that unbind can remove the click listener; the fragment itself holds no field for this
   * button.
   */
  private View sign_up_btn_security_next;

  public SecurityFragment_ViewBinding(final SecurityFragment target, View source) {
    this.target = target;

    target.layout_sign_up_brand = Utils.findRequiredViewAsType(source, R.id.layout_sign_up_brand, "field 'layout_sign_up_brand'", LinearLayout.class);
    target.sign_up_brand = Utils.findRequiredViewAsType(source, R.id.sign_up_brand, "field 'sign_up_brand'", EditText.class);
    target.sign_up_brand_req = Utils.findRequiredViewAsType(source, R.id.sign_up_brand_req, "field 'sign_up_brand_req'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sign_up_btn_security_next, "method 'onClickNext'");
    sign_up_btn_security_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    SecurityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_sign_up_brand = null;
    target.sign_up_brand = null;
    target.sign_up_brand_req = null;

    sign_up_btn_security_next.setOnClickListener(null);
    sign_up_btn_security_next = null;
  }
}
