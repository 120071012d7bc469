/*
 * Wires GasRechargeActivity's fields and handlers to its layout, following the ButterKnife
 * pattern. The constructor finds the total label, the value layout and the value field. It
 * forwards the field's focus flag to onFocusOtherValue and each text change to onTextChangeValue,
 * and routes the back, send and stations buttons through debouncing click listeners. unbind may be
 * called only once: it nulls the activity's fields and detaches each listener from the views saved
 * here.
 */
package com.quadaren.driver.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class GasRechargeActivity_ViewBinding implements Unbinder {
  private GasRechargeActivity target;

  private View gasRechargeValueView;
  /**
   * Kept so that unbind removes exactly this watcher. The NumberTextWatcher the activity adds to
   * the same field stays registered.
   */
  private TextWatcher gasRechargeValueTextWatcher;
  private View imageBackView;
  private View sendValueView;
  private View btnReadStationsView;

  public GasRechargeActivity_ViewBinding(GasRechargeActivity target) {
    // Searches the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GasRechargeActivity_ViewBinding(final GasRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.layout_other_value = Utils.findRequiredViewAsType(source, R.id.layout_other_value, "field 'layout_other_value'", LinearLayout.class);
    // One lookup serves the field and both handlers, and the description names all three for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.gas_recharge_value, "field 'gas_recharge_value', method 'onFocusOtherValue', and method 'onTextChangeValue'");
    target.gas_recharge_value = Utils.castView(view, R.id.gas_recharge_value, "field 'gas_recharge_value'", EditText.class);
    gasRechargeValueView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Only the focus flag is forwarded, matching the boolean parameter of onFocusOtherValue.
        target.onFocusOtherValue(p1);
      }
    });
    // Only onTextChanged forwards to the activity, while the before and after callbacks are empty.
    gasRechargeValueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeValue();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(gasRechargeValueTextWatcher);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_value, "method 'onClickSendValue'");
    sendValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendValue();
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
    GasRechargeActivity target = this.target;
    // A second unbind throws IllegalStateException instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total_amount = null;
    target.layout_other_value = null;
    target.gas_recharge_value = null;

    // The saved reference is typed as View, so it is cast to TextView to reach
    // removeTextChangedListener.
    gasRechargeValueView.setOnFocusChangeListener(null);
    ((TextView) gasRechargeValueView).removeTextChangedListener(gasRechargeValueTextWatcher);
    gasRechargeValueTextWatcher = null;
    gasRechargeValueView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    sendValueView.setOnClickListener(null);
    sendValueView = null;
    btnReadStationsView.setOnClickListener(null);
    btnReadStationsView = null;
  }
}
