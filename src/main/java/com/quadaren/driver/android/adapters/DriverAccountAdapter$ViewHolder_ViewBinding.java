/*
 * Fills the seven view fields of DriverAccountAdapter.ViewHolder from a transaction row's view,
 * each by its resource id and expected type, and clears all seven on unbind. ButterKnife.bind in
 * the holder's constructor creates it, so the fields are set before onBindViewHolder writes to
 * them.
 */
package com.quadaren.driver.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class DriverAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DriverAccountAdapter.ViewHolder target;

  @UiThread
  public DriverAccountAdapter$ViewHolder_ViewBinding(DriverAccountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the
    // item_list_account layout must hold all seven views; the quoted field name appears in that
    // error.
    target.icon_transaction_type = Utils.findRequiredViewAsType(source, R.id.icon_transaction_type, "field 'icon_transaction_type'", ImageView.class);
    target.detail_service_acount = Utils.findRequiredViewAsType(source, R.id.detail_service_acount, "field 'detail_service_acount'", TextView.class);
    target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
    target.service_val_account = Utils.findRequiredViewAsType(source, R.id.service_val_account, "field 'service_val_account'", TextView.class);
    target.service_extra_cost = Utils.findRequiredViewAsType(source, R.id.service_extra_cost, "field 'service_extra_cost'", TextView.class);
    target.balance_after = Utils.findRequiredViewAsType(source, R.id.balance_after, "field 'balance_after'", TextView.class);
    target.layout_pending_payment = Utils.findRequiredViewAsType(source, R.id.layout_pending_payment, "field 'layout_pending_payment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverAccountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind throw instead of clearing the fields
    // twice.
    this.target = null;

    target.icon_transaction_type = null;
    target.detail_service_acount = null;
    target.txt_info = null;
    target.service_val_account = null;
    target.service_extra_cost = null;
    target.balance_after = null;
    target.layout_pending_payment = null;
  }
}
