/*
 * Links the service-center adapter's title and city fields to the views of one row and releases
 * them later. Both views are required by id and type, so a layout without either id throws during
 * binding. unbind works only once; a second call throws IllegalStateException because the target
 * is already cleared.
 */
package com.quadaren.driver.android.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class ServiceCenterAdapter_ViewBinding implements Unbinder {
  private ServiceCenterAdapter target;

  public ServiceCenterAdapter_ViewBinding(ServiceCenterAdapter target, View source) {
    this.target = target;

    target.item_smart_point_title = Utils.findRequiredViewAsType(source, R.id.item_smart_point_title, "field 'item_smart_point_title'", TextView.class);
    target.item_txt_city = Utils.findRequiredViewAsType(source, R.id.item_txt_city, "field 'item_txt_city'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceCenterAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_smart_point_title = null;
    target.item_txt_city = null;
  }
}
