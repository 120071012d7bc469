/*
 * Connects WithdrawDaviplataActivity to its layout: each bound view is looked up under the given
 * root, cast, stored in the activity's field, and given a listener that calls the matching
 * activity method. The amount field gets both a click listener and a TextWatcher. Every view that
 * has a listener is also kept in a field here, so unbind can detach those listeners, null the
 * activity's view fields, and refuse to run a second time.
 */
package com.quadaren.driver.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class WithdrawDaviplataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private WithdrawDaviplataActivity target;

  /**
   * Views are kept only so unbind can remove their listeners later.
   */
  private View rbTransferClick;
  private View rbOtherValueClick;
  private View otherValueClick;
  private TextWatcher otherValueTextWatcher;
  private View loanRequestClick;
  private View txtFaqClick;
  private View imageBackClick;
  private View sendDaviplataClick;

  public WithdrawDaviplataActivity_ViewBinding(WithdrawDaviplataActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawDaviplataActivity_ViewBinding(final WithdrawDaviplataActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so a layout without
    // rb_transfer fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rb_transfer, "field 'rb_transfer' and method 'onCheckedButtons'");
    target.rb_transfer = Utils.castView(view, R.id.rb_transfer, "field 'rb_transfer'", RadioButton.class);
    rbTransferClick = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the previous click's
    // reset runs, so a fast double tap calls onCheckedButtons once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the RadioButton parameter that onCheckedButtons
        // expects, reporting the method and argument names if the cast fails.
        target.onCheckedButtons(Utils.<RadioButton>castParam(p0, "doClick", 0, "onCheckedButtons", 0, RadioButton.class));
      }
    });
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_other_value, "field 'rb_other_value' and method 'onCheckedButtons'");
    target.rb_other_value = Utils.castView(view, R.id.rb_other_value, "field 'rb_other_value'", RadioButton.class);
    rbOtherValueClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedButtons(Utils.<RadioButton>castParam(p0, "doClick", 0, "onCheckedButtons", 0, RadioButton.class));
      }
    });
    target.layout_other_value = Utils.findRequiredViewAsType(source, R.id.layout_other_value, "field 'layout_other_value'", LinearLayout.class);
    // One view serves three bindings: the field, the click handler and the text-change handler.
    view = Utils.findRequiredView(source, R.id.other_value, "field 'other_value', method 'onClickFocusOtherValue', and method 'onTextChangeOtherValue'");
    target.other_value = Utils.castView(view, R.id.other_value, "field 'other_value'", EditText.class);
    otherValueClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFocusOtherValue();
      }
    });
    // Only onTextChanged forwards; the before and after hooks do nothing. It fires on every edit,
    // including the setText("") in onCheckedButtons.
    otherValueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeOtherValue();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(otherValueTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_loan_request, "field 'btn_loan_request' and method 'onClickToLoanActivity'");
    target.btn_loan_request = Utils.castView(view, R.id.btn_loan_request, "field 'btn_loan_request'", Button.class);
    loanRequestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToLoanActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_faq, "field 'txt_faq' and method 'onClickFqa'");
    target.txt_faq = Utils.castView(view, R.id.txt_faq, "field 'txt_faq'", TextView.class);
    txtFaqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFqa();
      }
    });
    target.ll_loan_intro = Utils.findRequiredViewAsType(source, R.id.ll_loan_intro, "field 'll_loan_intro'", LinearLayout.class);
    // The back image and the send button have methods but no fields, so only their click views are
    // stored.
    view = Utils.findRequiredView(source, R.id.iamge_back, "method 'onClickBack'");
    imageBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_daviplata, "method 'onClickSendDaviplata'");
    sendDaviplataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendDaviplata();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawDaviplataActivity target = this.target;
    // A second unbind throws instead of running on a cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.rb_transfer = null;
    target.total_amount = null;
    target.rb_other_value = null;
    target.layout_other_value = null;
    target.other_value = null;
    target.btn_loan_request = null;
    target.txt_faq = null;
    target.ll_loan_intro = null;

    rbTransferClick.setOnClickListener(null);
    rbTransferClick = null;
    rbOtherValueClick.setOnClickListener(null);
    rbOtherValueClick = null;
    otherValueClick.setOnClickListener(null);
    ((TextView) otherValueClick).removeTextChangedListener(otherValueTextWatcher);
    otherValueTextWatcher = null;
    otherValueClick = null;
    loanRequestClick.setOnClickListener(null);
    loanRequestClick = null;
    txtFaqClick.setOnClickListener(null);
    txtFaqClick = null;
    imageBackClick.setOnClickListener(null);
    imageBackClick = null;
    sendDaviplataClick.setOnClickListener(null);
    sendDaviplataClick = null;
  }
}
