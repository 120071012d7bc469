/*
 * Wires the views of a DriverAccountActivity to its fields and handlers. The constructor looks up
 * each required view under the given root and stores it in the matching activity field. It also
 * attaches listeners that forward spinner selections and button clicks to the activity's methods.
 * Every view that gets a listener is also kept here so unbind can detach it. unbind may run once,
 * after construction; it clears the activity's fields and listeners and then drops this object's
 * own references.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

/**
 * The seven View fields hold the three spinners and four buttons that get listeners in the
 * constructor, kept only so unbind can remove those listeners.
 */
public class DriverAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private DriverAccountActivity target;

  private View view7f0903c1;

  private View view7f0903be;

  private View view7f0903bf;

  private View view7f090188;

  private View view7f090075;

  private View view7f090076;

  private View view7f090288;

  public DriverAccountActivity_ViewBinding(DriverAccountActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public DriverAccountActivity_ViewBinding(final DriverAccountActivity target, View source) {
    this.target = target;

    View view;
    target.positive_balance = Utils.findRequiredViewAsType(source, R.id.positive_balance, "field 'positive_balance'", TextView.class);
    target.pending_services = Utils.findRequiredViewAsType(source, R.id.pending_services, "field 'pending_services'", TextView.class);
    // findRequiredView throws when the id is absent from the layout, so a layout without
    // spin_services fails construction instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.spin_services, "field 'spin_services' and method 'onItemSelectedService'");
    target.spin_services = Utils.castView(view, R.id.spin_services, "field 'spin_services'", Spinner.class);
    view7f0903c1 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Position, row view and id are dropped; onItemSelectedService takes no arguments.
        target.onItemSelectedService();
      }

      // A spinner that loses its selection triggers nothing in the activity.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spin_all, "field 'spin_all' and method 'onItemSelectedType'");
    target.spin_all = Utils.castView(view, R.id.spin_all, "field 'spin_all'", Spinner.class);
    view7f0903be = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelectedType();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spin_month, "field 'spin_month' and method 'onItemSelectedMonth'");
    target.spin_month = Utils.castView(view, R.id.spin_month, "field 'spin_month'", Spinner.class);
    view7f0903bf = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelectedMonth();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.recycler_services = Utils.findRequiredViewAsType(source, R.id.recycler_services, "field 'recycler_services'", RecyclerView.class);
    target.empty_text_view = Utils.findRequiredViewAsType(source, R.id.empty_text_view, "field 'empty_text_view'", TextView.class);
    // This view is looked up only to attach its click handler, so the activity gets no field for
    // it.
    view = Utils.findRequiredView(source, R.id.imageBackAccountDriver, "method 'onClickBack'");
    view7f090188 = view;
    // DebouncingOnClickListener lets through only the first of rapid repeated clicks, so one burst
    // of taps runs onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComprarPlus, "method 'onClickPaySmart'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPaySmart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetirarDinero, "method 'onClickWithdrawMoney'");
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithdrawMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.mo_button, "method 'onClickMo'");
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMo();
      }
    });
  }

  @Override
  public void unbind() {
    DriverAccountActivity target = this.target;
    // A second unbind call stops here with an exception instead of touching the already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first, so it holds no bound views after unbind.
    target.positive_balance = null;
    target.pending_services = null;
    target.spin_services = null;
    target.spin_all = null;
    target.spin_month = null;
    target.recycler_services = null;
    target.empty_text_view = null;

    ((AdapterView<?>) view7f0903c1).setOnItemSelectedListener(null);
    view7f0903c1 = null;
    ((AdapterView<?>) view7f0903be).setOnItemSelectedListener(null);
    view7f0903be = null;
    ((AdapterView<?>) view7f0903bf).setOnItemSelectedListener(null);
    view7f0903bf = null;
    // Each anonymous listener captures the activity, so it is detached from its view before the
    // stored view reference is dropped, as was done for the spinners above.
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
  }
}
