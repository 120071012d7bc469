/*
 * Binds LoanTnCActivity's WebView field, and routes the back image's click to onClickBack, finding
 * both in the source view, which is the decor view by default. unbind nulls the WebView field,
 * detaches the listener, and throws if called again.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class LoanTnCActivity_ViewBinding implements Unbinder {
  private LoanTnCActivity target;

  private View view2131296608;

  public LoanTnCActivity_ViewBinding(LoanTnCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanTnCActivity_ViewBinding(final LoanTnCActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view is not a WebView, so onCreate can load its
    // page without a null check.
    target.wv_tc = Utils.findRequiredViewAsType(source, R.id.wv_tc, "field 'wv_tc'", WebView.class);
    // Only the listener reference is kept for the back image, so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iamge_back, "method 'onClickBack'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    LoanTnCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_tc = null;

    view2131296608.setOnClickListener(null);
    view2131296608 = null;
  }
}
