/*
 * Connects the five buttons of WithdrawOptionsActivity's layout to its handler methods, with no
 * view fields set on the activity. Each button is found under the root and given a debouncing
 * click listener that calls one activity method. The button views are kept so unbind can detach
 * those listeners and clear the target, after which a second unbind throws.
 */
package com.quadaren.driver.android.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class WithdrawOptionsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been removed.
   */
  private WithdrawOptionsActivity target;

  /**
   * Kept only so unbind can remove each click listener.
   */
  private View imageBackClick;
  private View buyFuelClick;
  private View buySparesClick;
  private View getDiscountsClick;
  private View withdrawCashClick;

  public WithdrawOptionsActivity_ViewBinding(WithdrawOptionsActivity target) {
    // Uses the decor view as the root, so the ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawOptionsActivity_ViewBinding(final WithdrawOptionsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, so a missing button is caught when
    // binding.
    view = Utils.findRequiredView(source, R.id.imageBackWithdrawOptions, "method 'onClickBack'");
    imageBackClick = view;
    // The debouncing listener ignores clicks that arrive before the previous click's reset runs,
    // so a rapid double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comprar_combustible, "method 'onClickBuyFuel'");
    buyFuelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyFuel();
      }
    });
    // The spares and discounts buttons are bound like the others, so tapping them still calls
    // their activity methods.
    view = Utils.findRequiredView(source, R.id.btn_comprar_repuestos, "method 'onClickBuySpares'");
    buySparesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuySpares();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_obtener_descuentos, "method 'onClickGetDiscounts'");
    getDiscountsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetDiscounts();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retirar_efectivo, "method 'onClickWithdrawCash'");
    withdrawCashClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithdrawCash();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawOptionsActivity target = this.target;
    // A second unbind throws rather than dereferencing listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its reference is dropped, so the buttons no longer call into
    // the activity.
    imageBackClick.setOnClickListener(null);
    imageBackClick = null;
    buyFuelClick.setOnClickListener(null);
    buyFuelClick = null;
    buySparesClick.setOnClickListener(null);
    buySparesClick = null;
    getDiscountsClick.setOnClickListener(null);
    getDiscountsClick = null;
    withdrawCashClick.setOnClickListener(null);
    withdrawCashClick = null;
  }
}
