/*
 * Connects RetrievePollActivity's four checkboxes, the detail container and the detail EditText to
 * its fields, and wires ten views to its handlers. Each checkbox and its surrounding row call the
 * same handler, the detail box reports focus changes, and the send button triggers submission.
 * Every view with a listener is kept in its own field so unbind can detach exactly the listener it
 * was given. unbind clears the activity fields and listeners and throws on a second call.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class RetrievePollActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, or null after unbind.
   */
  private RetrievePollActivity target;

  /**
   * Views with listeners, kept only for unbind; each box and its row are stored separately because
   * both carry listeners.
   */
  private View view2131296464;

  private View view2131296762;

  private View view2131296463;

  private View view2131296761;

  private View view2131296461;

  private View view2131296759;

  private View view2131296462;

  private View view2131296760;

  private View view2131297047;

  private View view2131296403;

  /**
   * Searches from the window's decor view, so setContentView must run first; RetrievePollActivity
   * calls it just before ButterKnife.bind.
   */
  public RetrievePollActivity_ViewBinding(RetrievePollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetrievePollActivity_ViewBinding(final RetrievePollActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.check_user_drink, "field 'check_user_drink' and method 'onClickCheckUserDrink'");
    target.check_user_drink = Utils.castView(view, R.id.check_user_drink, "field 'check_user_drink'", CheckBox.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the handler can tell the box from its row by id.
        target.onClickCheckUserDrink(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_pay_problem, "field 'check_pay_problem' and method 'onClickCheckPayProblem'");
    target.check_pay_problem = Utils.castView(view, R.id.check_pay_problem, "field 'check_pay_problem'", CheckBox.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckPayProblem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_bad_user, "field 'check_bad_user' and method 'onClickCheckBadUser'");
    target.check_bad_user = Utils.castView(view, R.id.check_bad_user, "field 'check_bad_user'", CheckBox.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckBadUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_other, "field 'check_other' and method 'onClickCheckOther'");
    target.check_other = Utils.castView(view, R.id.check_other, "field 'check_other'", CheckBox.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckOther(p0);
      }
    });
    target.layout_poll_detail = Utils.findRequiredViewAsType(source, R.id.layout_poll_detail, "field 'layout_poll_detail'", LinearLayout.class);
    // The detail field listens for focus rather than clicks, so it gets a plain focus listener
    // instead of a debouncing one.
    view = Utils.findRequiredView(source, R.id.poll_detail, "field 'poll_detail' and method 'onFocusText'");
    target.poll_detail = Utils.castView(view, R.id.poll_detail, "field 'poll_detail'", EditText.class);
    view2131297047 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Only the view is forwarded, cast to EditText; the focus flag p1 is dropped, so the
        // handler runs on both gaining and losing focus.
        target.onFocusText(Utils.castParam(p0, "onFocusChange", 0, "onFocusText", 0, EditText.class));
      }
    });
    // Row layouts have no fields and serve only as click sources that forward to the same handler
    // as their checkbox.
    view = Utils.findRequiredView(source, R.id.layout_check_user_drink, "method 'onClickCheckUserDrink'");
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckUserDrink(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check_pay_problem, "method 'onClickCheckPayProblem'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckPayProblem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check_bad_user, "method 'onClickCheckBadUser'");
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckBadUser(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check_other, "method 'onClickCheckOther'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckOther(p0);
      }
    });
    // The send button is bound only for its click and calls onClickSendPoll with no argument.
    view = Utils.findRequiredView(source, R.id.btn_poll_close, "method 'onClickSendPoll'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendPoll();
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePollActivity target = this.target;
    // A second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_user_drink = null;
    target.check_pay_problem = null;
    target.check_bad_user = null;
    target.check_other = null;
    target.layout_poll_detail = null;
    target.poll_detail = null;

    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    // This view carries a focus listener, not a click listener, so the focus listener is what gets
    // removed.
    view2131297047.setOnFocusChangeListener(null);
    view2131297047 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
  }
}
