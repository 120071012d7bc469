/*
 * Collects a driver's report on a booking through four reason checkboxes and a free-text detail,
 * then submits it as a Survey and returns to the main flow. onCreate reads the booking id from the
 * launching intent and logs a page view. Tapping a checkbox row flips its box. The send button
 * requires at least one ticked box before it builds and posts the survey. Back navigation stays
 * blocked until the submit call succeeds, which sets isBack and then calls
 * finishServiceAndReturnToMain.
 */
package com.quadaren.driver.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.AnalyticsManager;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverSurveyManager;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.models.Survey;
import com.quadaren.driver.android.utils.Utils;
import com.quadaren.driver.android.utils.analytics.events.PollPageClickEvent;
import com.quadaren.driver.android.utils.analytics.events.PollPageViewEvent;

public class RetrievePollActivity extends DriverActivity {

    /**
     * Gate for back navigation; only the successful survey callback sets it to true, and this
     * class never resets it.
     */
    private boolean isBack = false;

    @BindView(R.id.check_bad_user)
    CheckBox check_bad_user;

    @BindView(R.id.check_other)
    CheckBox check_other;

    @BindView(R.id.check_pay_problem)
    CheckBox check_pay_problem;

    @BindView(R.id.check_user_drink)
    CheckBox check_user_drink;

    @BindView(R.id.layout_poll_detail)
    LinearLayout layout_poll_detail;

    @BindView(R.id.poll_detail)
    EditText poll_detail;

    private String bookingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll);
        ButterKnife.bind(this);

        // getExtras() is dereferenced directly, so the activity expects to be started with extras;
        // a missing BookingId key gives an empty string, which later becomes the survey id.
        bookingId = getIntent().getExtras().getString("BookingId", "");
        AnalyticsManager.getInstance().logEvent(new PollPageViewEvent(bookingId));
    }

    @Override
    public void onBackPressed() {
        // While the survey is unsent, the back press is swallowed, so the user can leave only by
        // submitting.
        if (!isBack)
            return;

        super.onBackPressed();
    }

    @OnClick({R.id.check_user_drink, R.id.layout_check_user_drink})
    void onClickCheckUserDrink(View view) {
        // The box and its surrounding row both come here. A click on the box has already toggled
        // it, so its current state is written back unchanged. A click on the row flips the box,
        // for example from unchecked to checked.
        switch (view.getId()) {
            case R.id.check_user_drink:
                boolean checks = check_user_drink.isChecked();
                check_user_drink.setChecked(checks);
                break;
            case R.id.layout_check_user_drink:
                checks = check_user_drink.isChecked();
                check_user_drink.setChecked(!checks);
                break;
            default:
                break;
        }
    }

    /**
     * Same box-or-row handling as onClickCheckUserDrink, applied to the payment-problem box.
     */
    @OnClick({R.id.check_pay_problem, R.id.layout_check_pay_problem})
    void onClickCheckPayProblem(View view) {
        switch (view.getId()) {
            case R.id.check_pay_problem:
                boolean checks = check_pay_problem.isChecked();
                check_pay_problem.setChecked(checks);
                break;
            case R.id.layout_check_pay_problem:
                checks = check_pay_problem.isChecked();
                check_pay_problem.setChecked(!checks);
                break;
            default:
                break;
        }
    }

    /**
     * Same box-or-row handling, applied to the bad-user box.
     */
    @OnClick({R.id.check_bad_user, R.id.layout_check_bad_user})
    void onClickCheckBadUser(View view) {
        switch (view.getId()) {
            case R.id.check_bad_user:
                boolean checks = check_bad_user.isChecked();
                check_bad_user.setChecked(checks);
                break;
            case R.id.layout_check_bad_user:
                checks = check_bad_user.isChecked();
                check_bad_user.setChecked(!checks);
                break;
            default:
                break;
        }
    }

    /**
     * Same box-or-row handling, applied to the other-reason box.
     */
    @OnClick({R.id.check_other, R.id.layout_check_other})
    void onClickCheckOther(View view) {
        switch (view.getId()) {
            case R.id.check_other:
                boolean checks = check_other.isChecked();
                check_other.setChecked(checks);
                break;
            case R.id.layout_check_other:
                checks = check_other.isChecked();
                check_other.setChecked(!checks);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on both gaining and losing focus, because the focus flag is not passed in; either way
     * the detail container gets background style 1.
     */
    @OnFocusChange({R.id.poll_detail})
    void onFocusText(EditText text) {
        switch (text.getId()) {
            case R.id.poll_detail:
                setBackgroundText(layout_poll_detail, 1); // set background editText
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_poll_close})
    void onClickSendPoll() {
        // Submission needs at least one reason. With none ticked, a custom toast with the
        // selectCheckPoll text appears and nothing is sent, even if detail text was typed.
        if (!check_user_drink.isChecked() && !check_pay_problem.isChecked() && !check_bad_user.isChecked() && !check_other.isChecked()) {
            ViewGroup toastContainerView = (ViewGroup) findViewById(R.id.toast_layout_root);
            Utils.setCustomToast(getLayoutInflater(), toastContainerView, RetrievePollActivity.this, getString(R.string.selectCheckPoll), 0, false, true);
            return;
        }
        // Sets the detail container back to background style 0 before sending.
        setBackgroundText(layout_poll_detail, 0); // set background editText
        sendPoll();
    }

    private void sendPoll() {
        Survey survey = new Survey();

        survey.drunk_passenger = check_user_drink.isChecked();
        survey.charge_inconformity = check_pay_problem.isChecked();
        survey.misuse_of_vihicle = check_bad_user.isChecked();
        survey.other_incomformity = check_other.isChecked();
        // The description is the typed text only if Utils.isValidInput accepts it; otherwise an
        // empty string is sent.
        survey.misbehaving_description = Utils.isValidInput(poll_detail.getText().toString()) ? poll_detail.getText().toString() : "";
        survey.id = bookingId;

        // The click event is logged before the request, so it is recorded whatever the request's
        // outcome.
        AnalyticsManager.getInstance().logEvent(new PollPageClickEvent(survey, bookingId));

        // The loading dialog shown here is hidden in the callback's ensure.
        showLoadingDialog();
        DriverSurveyManager.getInstance().surveyPassenger(survey, new ApiCallBack(this) {
            @Override
            public void onSuccess(Model model) {
                super.onSuccess(model);
                // Unblocks back navigation before leaving the screen.
                isBack = true;

                finishServiceAndReturnToMain();
            }

            @Override
            public void ensure() {
                hideLoadingDialog();
            }
        });

    }
}
