/*
 * Wires DrawerFragment's menu list, driver name, rating text, photo and version text from the
 * inflated drawer view, and unbind sets them all back to null. All five lookups are required, so a
 * layout missing any of those ids throws during binding. unbind throws if called twice, because
 * the target reference is cleared before the fields.
 */
package com.quadaren.driver.android.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrawerFragment_ViewBinding implements Unbinder {
  private DrawerFragment target;

  public DrawerFragment_ViewBinding(DrawerFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.drawerList, "field 'listView'", ListView.class);
    target.navigation_driver_name = Utils.findRequiredViewAsType(source, R.id.navigation_driver_name, "field 'navigation_driver_name'", TextView.class);
    target.navigation_txt_stars = Utils.findRequiredViewAsType(source, R.id.navigation_txt_stars, "field 'navigation_txt_stars'", TextView.class);
    target.navigation_img_logo = Utils.findRequiredViewAsType(source, R.id.navigation_img_logo, "field 'navigation_img_logo'", CircleImageView.class);
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.navigation_driver_name = null;
    target.navigation_txt_stars = null;
    target.navigation_img_logo = null;
    target.txt_version = null;
  }
}
