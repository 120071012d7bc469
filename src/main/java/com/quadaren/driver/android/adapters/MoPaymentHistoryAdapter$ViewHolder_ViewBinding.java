/*
 * Connects a payment-history row holder to its three text views, for the date, the paid amount and
 * the pending amount, and releases them later. Each field is found by id and checked by type, so a
 * layout without any one of the three ids throws while the holder is built. unbind clears the
 * stored holder before nulling the fields, so a second call throws IllegalStateException rather
 * than nulling them again.
 */
package com.quadaren.driver.android.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class MoPaymentHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoPaymentHistoryAdapter.ViewHolder target;

  public MoPaymentHistoryAdapter$ViewHolder_ViewBinding(MoPaymentHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_date_payment_history = Utils.findRequiredViewAsType(source, R.id.txt_date_payment_history, "field 'txt_date_payment_history'", TextView.class);
    target.txt_amount_pain = Utils.findRequiredViewAsType(source, R.id.txt_amount_pain, "field 'txt_amount_pain'", TextView.class);
    target.txt_amount_pending_pay = Utils.findRequiredViewAsType(source, R.id.txt_amount_pending_pay, "field 'txt_amount_pending_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    MoPaymentHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_date_payment_history = null;
    target.txt_amount_pain = null;
    target.txt_amount_pending_pay = null;
  }
}
