/*
 * Connects CityAdapter's two text fields to the text1 and text2 views of a row and clears them
 * again on unbind; ButterKnife.bind in CityAdapter.getView creates one for each row.
 */
package com.quadaren.driver.android.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class CityAdapter_ViewBinding implements Unbinder {
  private CityAdapter target;

  @UiThread
  public CityAdapter_ViewBinding(CityAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the row layout
    // must hold both.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text1, "field 'nameText'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.text2, "field 'cityText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAdapter target = this.target;
    // The first unbind drops the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.cityText = null;
  }
}
