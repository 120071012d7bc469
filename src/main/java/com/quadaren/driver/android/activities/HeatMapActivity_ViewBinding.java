/*
 * Connects three clickable views in HeatMapActivity's layout to its handler methods and detaches
 * them on unbind. The single-argument constructor uses the window's decor view as the search root.
 * Each view is looked up with findRequiredView, which fails if the id is absent. Each is kept in a
 * field so unbind can clear its listener.
 */
package com.quadaren.driver.android.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class HeatMapActivity_ViewBinding implements Unbinder {
  private HeatMapActivity target;

  private View view7f09018b;

  private View view7f09015a;

  private View view7f090098;

  public HeatMapActivity_ViewBinding(HeatMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeatMapActivity_ViewBinding(final HeatMapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageBackHeatMap, "method 'onBackHeatMap'");
    view7f09018b = view;
    // DebouncingOnClickListener passes the click to doClick, which forwards it to the activity
    // method named in the lookup description.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackHeatMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.heatmap_btn_center, "method 'onClickFabMapCenter'");
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabMapCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report_heat, "method 'onClickReportFive'");
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReportFive();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops its reference to the activity.
    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
  }
}
