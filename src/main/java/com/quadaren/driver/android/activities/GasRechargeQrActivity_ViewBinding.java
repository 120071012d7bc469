/*
 * Binds GasRechargeQrActivity's two click handlers, following the ButterKnife pattern. The back
 * image calls onClickBack and the stations button calls onClickReadStations, each through a
 * debouncing listener. No activity fields are bound, so unbind only detaches the two listeners
 * from the saved views. A second call throws IllegalStateException.
 */
package com.quadaren.driver.android.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class GasRechargeQrActivity_ViewBinding implements Unbinder {
  private GasRechargeQrActivity target;

  private View imageBackView;
  private View btnReadStationsView;

  public GasRechargeQrActivity_ViewBinding(GasRechargeQrActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GasRechargeQrActivity_ViewBinding(final GasRechargeQrActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks image_back, the lookup fails with an error that names onClickBack.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_stations, "method 'onClickReadStations'");
    btnReadStationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReadStations();
      }
    });
  }

  @Override
  public void unbind() {
    GasRechargeQrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
    btnReadStationsView.setOnClickListener(null);
    btnReadStationsView = null;
  }
}
