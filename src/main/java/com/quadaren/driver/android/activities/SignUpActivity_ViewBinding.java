/*
 * Binds SignUpActivity's progress bar field and sends clicks on the back image to onClickBack();
 * unbind() clears both and throws if it is called twice.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View viewBackButton;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    target.progress_wizard = Utils
        .findRequiredViewAsType(source, R.id.progress_wizard, "field 'progress_wizard'",
            ProgressBar.class);

    View view;
    view = Utils.findRequiredView(source, R.id.imageCreateAccount, "method 'onClickBack'");

    viewBackButton = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_wizard = null;

    // Detaching the listener stops a later click from reaching the activity after unbinding.
    viewBackButton.setOnClickListener(null);

    viewBackButton = null;
  }
}
