/*
 * Connects MoRequestLoanActivity's annotated fields and handlers to the views of a layout, and
 * undoes that link on unbind. The constructor looks up each view by id and fails if one is absent
 * or of the wrong type. It assigns each found view to the activity's field and, for interactive
 * views, installs a listener that forwards to the matching activity method. Views carrying
 * listeners are also kept in fields, so unbind can detach those listeners and drop every reference
 * to the activity and its views. unbind may be called only once.
 */
package com.quadaren.driver.android.activities.mo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class MoRequestLoanActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MoRequestLoanActivity target;

  /**
   * Each view holding a listener is kept here so unbind can remove that listener even after the
   * activity's fields are cleared.
   */
  private View viewOneAmount;

  private View viewTwoAmount;

  private View viewThreeAmount;

  private View viewFourAmount;

  private View viewChkTerms;

  private View viewBtnSendRequestLoan;

  /**
   * The back image has no activity field, so this is its only reference.
   */
  private View viewImageBackMoRequest;

  public MoRequestLoanActivity_ViewBinding(MoRequestLoanActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public MoRequestLoanActivity_ViewBinding(final MoRequestLoanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so the layout and the field declarations must stay in step.
    target.txt_available_amount = Utils.findRequiredViewAsType(source, R.id.txt_available_amount, "field 'txt_available_amount'", TextView.class);
    target.txt_request_amount = Utils.findRequiredViewAsType(source, R.id.txt_request_amount, "field 'txt_request_amount'", TextView.class);
    target.seekbar_amount = Utils.findRequiredViewAsType(source, R.id.seekbar_amount, "field 'seekbar_amount'", SeekBar.class);
    // Looked up once as a plain View because the same view serves both the field and the click
    // handler; the message names both for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.one_amount, "field 'one_amount' and method 'onCheckedButtons'");
    target.one_amount = Utils.castView(view, R.id.one_amount, "field 'one_amount'", RadioButton.class);
    viewOneAmount = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after
    // handling one, so rapid double taps reach onCheckedButtons once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam casts the clicked view to RadioButton to match the handler's parameter type;
        // the same listener shape is repeated for all four presets.
        target.onCheckedButtons(Utils.castParam(clicked, "doClick", 0, "onCheckedButtons", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.two_amount, "field 'two_amount' and method 'onCheckedButtons'");
    target.two_amount = Utils.castView(view, R.id.two_amount, "field 'two_amount'", RadioButton.class);
    viewTwoAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckedButtons(Utils.castParam(clicked, "doClick", 0, "onCheckedButtons", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.three_amount, "field 'three_amount' and method 'onCheckedButtons'");
    target.three_amount = Utils.castView(view, R.id.three_amount, "field 'three_amount'", RadioButton.class);
    viewThreeAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckedButtons(Utils.castParam(clicked, "doClick", 0, "onCheckedButtons", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.four_amount, "field 'four_amount' and method 'onCheckedButtons'");
    target.four_amount = Utils.castView(view, R.id.four_amount, "field 'four_amount'", RadioButton.class);
    viewFourAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckedButtons(Utils.castParam(clicked, "doClick", 0, "onCheckedButtons", 0, RadioButton.class));
      }
    });
    // These five text views are bound as fields only; no listener is attached to them.
    target.txt_quota_number = Utils.findRequiredViewAsType(source, R.id.txt_quota_number, "field 'txt_quota_number'", TextView.class);
    target.txt_daily_quota = Utils.findRequiredViewAsType(source, R.id.txt_daily_quota, "field 'txt_daily_quota'", TextView.class);
    target.txt_last_payment_time = Utils.findRequiredViewAsType(source, R.id.txt_last_payment_time, "field 'txt_last_payment_time'", TextView.class);
    target.txt_cost_service = Utils.findRequiredViewAsType(source, R.id.txt_cost_service, "field 'txt_cost_service'", TextView.class);
    target.txt_total_payment = Utils.findRequiredViewAsType(source, R.id.txt_total_payment, "field 'txt_total_payment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chk_terms, "field 'chk_terms' and method 'onCheckedTermsConditions'");
    target.chk_terms = Utils.castView(view, R.id.chk_terms, "field 'chk_terms'", CheckBox.class);
    // The checkbox gets a checked-change listener rather than a click listener, so the activity
    // receives the new boolean on every state change, including changes made in code.
    viewChkTerms = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedTermsConditions(isChecked);
      }
    });
    target.txt_link_terms = Utils.findRequiredViewAsType(source, R.id.txt_link_terms, "field 'txt_link_terms'", TextView.class);
    // The send button is both a field and a click target, so the activity can enable or disable it
    // while its clicks still go to onClickRequestLoan.
    view = Utils.findRequiredView(source, R.id.btn_send_request_loan, "field 'btn_send_request_loan' and method 'onClickRequestLoan'");
    target.btn_send_request_loan = Utils.castView(view, R.id.btn_send_request_loan, "field 'btn_send_request_loan'", Button.class);
    viewBtnSendRequestLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRequestLoan();
      }
    });
    // The back image is looked up only for its click handler and is not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.imageBackMoRequest, "method 'onClickBackMoRequest'");
    viewImageBackMoRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBackMoRequest();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field before anything else, so a repeated call
    // fails fast with IllegalStateException instead of clearing twice.
    MoRequestLoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released; the activity must not touch them
    // after unbinding.
    target.txt_available_amount = null;
    target.txt_request_amount = null;
    target.seekbar_amount = null;
    target.one_amount = null;
    target.two_amount = null;
    target.three_amount = null;
    target.four_amount = null;
    target.txt_quota_number = null;
    target.txt_daily_quota = null;
    target.txt_last_payment_time = null;
    target.txt_cost_service = null;
    target.txt_total_payment = null;
    target.chk_terms = null;
    target.txt_link_terms = null;
    target.btn_send_request_loan = null;

    // Removing each listener breaks the path from the view back to the activity, since the
    // anonymous listeners capture target.
    viewOneAmount.setOnClickListener(null);
    viewOneAmount = null;
    viewTwoAmount.setOnClickListener(null);
    viewTwoAmount = null;
    viewThreeAmount.setOnClickListener(null);
    viewThreeAmount = null;
    viewFourAmount.setOnClickListener(null);
    viewFourAmount = null;
    ((CompoundButton) viewChkTerms).setOnCheckedChangeListener(null);
    viewChkTerms = null;
    viewBtnSendRequestLoan.setOnClickListener(null);
    viewBtnSendRequestLoan = null;
    viewImageBackMoRequest.setOnClickListener(null);
    viewImageBackMoRequest = null;
  }
}
