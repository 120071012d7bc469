/*
 * Binds the drawer adapter's icon and label fields to the views of one inflated menu cell, and
 * clears them on unbind. Both views are required, so a missing id or a wrong type throws when the
 * binding is built. getView binds again for every row, so each new binding overwrites the fields
 * the previous one set.
 */
package com.quadaren.driver.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class NavigationDrawerAdapter_ViewBinding implements Unbinder {
  private NavigationDrawerAdapter target;

  public NavigationDrawerAdapter_ViewBinding(NavigationDrawerAdapter target, View source) {
    this.target = target;

    target.nav_drawer_icon = Utils.findRequiredViewAsType(source, R.id.nav_drawer_icon, "field 'nav_drawer_icon'", ImageView.class);
    target.nav_drawer_option_name = Utils.findRequiredViewAsType(source, R.id.nav_drawer_option_name, "field 'nav_drawer_option_name'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_drawer_icon = null;
    target.nav_drawer_option_name = null;
  }
}
