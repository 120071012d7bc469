/*
 * Binds and releases the RecyclerView field of a TabCloseLoanFragment. The constructor finds
 * recycler_list_closed in the given root view and assigns it to the target, and unbind clears both
 * that field and the stored target.
 */
package com.quadaren.driver.android.fragments.mo_tabs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class TabCloseLoanFragment_ViewBinding implements Unbinder {
  private TabCloseLoanFragment target;

  public TabCloseLoanFragment_ViewBinding(TabCloseLoanFragment target, View source) {
    this.target = target;

    target.recycler_list_closed = Utils.findRequiredViewAsType(source, R.id.recycler_list_closed, "field 'recycler_list_closed'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabCloseLoanFragment target = this.target;
    // The first unbind nulls target, so a second call throws and each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_list_closed = null;
  }
}
