/*
 * Connects a closed-loan row holder to its two text views and later disconnects it. The
 * constructor finds each view by id in the row and assigns it to the holder field, and it fails at
 * once if a view is missing or has the wrong type. unbind drops the stored holder and then nulls
 * both fields, so a second call throws IllegalStateException.
 */
package com.quadaren.driver.android.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class MoCloseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoCloseListAdapter.ViewHolder target;

  public MoCloseListAdapter$ViewHolder_ViewBinding(MoCloseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_value_loan_closed = Utils.findRequiredViewAsType(source, R.id.txt_value_loan_closed, "field 'txt_value_loan_closed'", TextView.class);
    target.txt_date_loan_closed = Utils.findRequiredViewAsType(source, R.id.txt_date_loan_closed, "field 'txt_date_loan_closed'", TextView.class);
  }

  @Override
  public void unbind() {
    MoCloseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_value_loan_closed = null;
    target.txt_date_loan_closed = null;
  }
}
