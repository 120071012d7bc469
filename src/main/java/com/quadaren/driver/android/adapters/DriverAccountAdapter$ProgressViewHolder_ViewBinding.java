/*
 * Looks up the progress_loading_row bar in a loading row's view, stores it in
 * DriverAccountAdapter.ProgressViewHolder and nulls it again on unbind; ButterKnife.bind in that
 * holder's constructor creates it.
 */
package com.quadaren.driver.android.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class DriverAccountAdapter$ProgressViewHolder_ViewBinding implements Unbinder {
  private DriverAccountAdapter.ProgressViewHolder target;

  @UiThread
  public DriverAccountAdapter$ProgressViewHolder_ViewBinding(
      DriverAccountAdapter.ProgressViewHolder target, View source) {
    this.target = target;

    // Throws if the view has no progress_loading_row ProgressBar, so the item_progress_bar layout
    // must supply one.
    target.progress_loading_row = Utils.findRequiredViewAsType(source, R.id.progress_loading_row, "field 'progress_loading_row'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverAccountAdapter.ProgressViewHolder target = this.target;
    // The first unbind drops the target, so a repeated call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_loading_row = null;
  }
}
