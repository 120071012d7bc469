/*
 * Binds TaxiTypeAdapter's two row text views from a layout, and unbind sets them back to null. A
 * second unbind throws, because the target reference is cleared first.
 */
package com.quadaren.driver.android.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class TaxiTypeAdapter_ViewBinding implements Unbinder {
  private TaxiTypeAdapter target;

  public TaxiTypeAdapter_ViewBinding(TaxiTypeAdapter target, View source) {
    this.target = target;

    // Both views are required, so a layout missing either id makes the lookup throw.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text1, "field 'nameText'", TextView.class);
    target.taxi_typeText = Utils.findRequiredViewAsType(source, R.id.text2, "field 'taxi_typeText'", TextView.class);
  }

  @Override
  public void unbind() {
    TaxiTypeAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.taxi_typeText = null;
  }
}
