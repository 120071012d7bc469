/*
 * Binds ServiceCenterActivity's list view field and sends clicks on the imageServiceCenter view to
 * onBackServiceCenter, keeping that view so unbind can remove its listener. unbind may run once;
 * it nulls the list field and clears the listener.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  private View view2131296666;

  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    // The search root is the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    target.points_listview = Utils.findRequiredViewAsType(source, R.id.points_listview, "field 'points_listview'", ListView.class);
    // The image has no field of its own and is held only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.imageServiceCenter, "method 'onBackServiceCenter'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackServiceCenter();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points_listview = null;

    view2131296666.setOnClickListener(null);
    view2131296666 = null;
  }
}
