/*
 * Binds two Toolbar views, found by id in a source view, into a MainContainer's fields and later
 * clears them. The one-argument constructor uses the activity's window decor view as the source.
 */
package com.quadaren.driver.android.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class MainContainer_ViewBinding implements Unbinder {
  private MainContainer target;

  public MainContainer_ViewBinding(MainContainer target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainContainer_ViewBinding(MainContainer target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.idle_tb_menu, "field 'mToolbar'", Toolbar.class);
    target.idleTitle = Utils.findRequiredViewAsType(source, R.id.idle_tb_title, "field 'idleTitle'", Toolbar.class);

  }

  @Override
  public void unbind() {
    MainContainer target = this.target;
    // Target was set to null by the first unbind, so a second call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.idleTitle = null;

  }
}
