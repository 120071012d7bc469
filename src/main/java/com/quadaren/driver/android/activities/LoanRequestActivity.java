/*
 * Lets the driver pick one of three fixed loan amounts, each with its own commission rate, and
 * confirm it in a full-screen overlay window. onClickAccept turns the chosen values into a
 * DriverAccountTransaction, and confirmPopup shows it. The overlay calls back through
 * TransactionInterface to proceed, to close or to open the terms screen. Proceeding sends a
 * cash-out request for the account passed in the intent and, on success, opens LoanResultActivity.
 * customView, windowManager and overlayParams are shared, so onStop, onStart and the back key can
 * remove and restore the overlay.
 */
package com.quadaren.driver.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.AnalyticsManager;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverAccountManager;
import com.quadaren.driver.android.models.DriverAccountTransaction;
import com.quadaren.driver.android.models.MasterAccount;
import com.quadaren.driver.android.models.Money;
import com.quadaren.driver.android.utils.CustomPopupInflater;
import com.quadaren.driver.android.utils.TransactionInterface;
import com.quadaren.driver.android.utils.Utils;
import com.quadaren.driver.android.utils.analytics.events.LoanClosePageClickEvent;
import com.quadaren.driver.android.utils.analytics.events.LoanConfirmPageClickEvent;
import com.quadaren.driver.android.utils.analytics.events.LoanResultEvent;
import com.quadaren.driver.android.utils.analytics.events.LoanValuePageClickEvent;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

public class LoanRequestActivity extends DriverActivity implements ApiCallBack.ApiCallBackDelegate, TransactionInterface {

    public static final String TAG = "LoanRequestActivity";

    @BindView(R.id.btn_loan_request)
    Button btn_loan_request;

    @BindView(R.id.rb_transfer1)
    RadioButton rb_transfer1;

    @BindView(R.id.rb_transfer2)
    RadioButton rb_transfer2;

    @BindView(R.id.rb_transfer3)
    RadioButton rb_transfer3;

    /**
     * Unwrapped from the "account_master" extra in onCreate; its account is the one the cash-out
     * request targets.
     */
    private MasterAccount accountMaster = null;
    /**
     * Held in whole currency units, not cents; onClickAccept multiplies it by 100.
     */
    private Integer loanValue;
    private Integer commisionValue;

    private ViewGroup viewGroup;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_request);
        ButterKnife.bind(this);
        // The defaults match the first option: 100000 at 3.5% gives a commission of 3500.
        loanValue = 100000;
        // The int cast truncates after the double multiplication; for the three amounts the
        // results come out whole: 3500, 9000 and 15000.
        commisionValue = (int) (loanValue * 0.035);
        accountMaster = Parcels.unwrap(getIntent().getParcelableExtra("account_master"));
    }

    @Override
    public void onBackPressed() {
        // The canceled result is set before the overlay check, so it is set even when back only
        // closes the overlay.
        setResult(RESULT_CANCELED, null);
        // The overlay is FLAG_NOT_FOCUSABLE, so the back key reaches the activity. If the overlay
        // is showing, back removes it and keeps this screen open. Otherwise back leaves the screen.
        if (customView != null && customView.isShown()) {
            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(customView);
            customView = null;
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iamge_back)
    void onClickBack() {
        finish();
    }

    /**
     * The tapped button keeps its own checked state, and the other two are set to the opposite, so
     * a tap that leaves it checked unchecks the rest. The amount and rate follow the tapped button
     * even if it ends unchecked. Example: tapping rb_transfer2 gives loanValue 300000 and
     * commission 300000 * 0.030 = 9000.
     */
    @OnClick({R.id.rb_transfer1, R.id.rb_transfer2, R.id.rb_transfer3})
    void onCheckedButtons(RadioButton view) {
        boolean checked = view.isChecked();
        switch (view.getId()) {
            case R.id.rb_transfer1: {
                if (checked) rb_transfer1.setChecked(true);
                else rb_transfer1.setChecked(false);
                rb_transfer2.setChecked(!checked);
                rb_transfer3.setChecked(!checked);
                loanValue = 100000;
                commisionValue = (int) (loanValue * 0.035);
                break;
            }
            case R.id.rb_transfer2: {
                rb_transfer1.setChecked(!checked);
                if (checked) rb_transfer2.setChecked(true);
                else rb_transfer2.setChecked(false);
                rb_transfer3.setChecked(!checked);
                loanValue = 300000;
                commisionValue = (int) (loanValue * 0.030);
                break;
            }
            case R.id.rb_transfer3: {
                rb_transfer1.setChecked(!checked);
                rb_transfer2.setChecked(!checked);
                if (checked) rb_transfer3.setChecked(true);
                else rb_transfer3.setChecked(false);
                loanValue = 600000;
                commisionValue = (int) (loanValue * 0.025);
                break;
            }
        }
    }

    /**
     * Amounts go into Money as cents: 300000 becomes 30000000 cents, and its 9000 commission
     * becomes 900000 cents, both well inside int range. The chosen amount is logged before the
     * confirm overlay opens.
     */
    @OnClick(R.id.btn_loan_request)
    void onClickAccept() {
        DriverAccountTransaction transaction = new DriverAccountTransaction();
        Money money = new Money();
        money.cents = loanValue * 100;
        money.symbol = "$";
        Money money1 = new Money();
        money1.cents = commisionValue * 100;
        money1.symbol = "$";
        transaction.amount = money;
        transaction.extra_cost = money1;

        AnalyticsManager.getInstance().logEvent(new LoanValuePageClickEvent(loanValue.toString()));

        confirmPopup(transaction);
    }

    private View customView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams overlayParams;
    /**
     * Set only when onStop removed a visible overlay; onStart then re-adds the same view with its
     * saved params once and clears the flag.
     */
    private boolean overlayRemovedOnStop;

    @Override
    protected void onStart() {
        super.onStart();
        // customView is nulled when the loan proceeds or when back closes the overlay, so a view
        // dismissed in those ways is not brought back.
        if (overlayRemovedOnStop && customView != null) {
            windowManager.addView(customView, overlayParams);
        }
        overlayRemovedOnStop = false;
    }

    @Override
    protected void onStop() {
        // The isShown check avoids removing a view that is no longer attached, which WindowManager
        // would reject with an exception.
        if (customView != null && customView.isShown()) {
            windowManager.removeView(customView);
            overlayRemovedOnStop = true;
        }
        super.onStop();
    }

    /**
     * The overlay is added to the window manager rather than to the activity layout, so it sits
     * above the activity and must be removed by hand. Its params are kept so onStart can re-add
     * it. API 26 and later use TYPE_APPLICATION_OVERLAY; earlier versions use TYPE_PHONE.
     */
    private View confirmPopup(DriverAccountTransaction transaction) {
        CustomPopupInflater inflater = new CustomPopupInflater();
        // The inflater reports button taps back to this activity through the TransactionInterface
        // methods below.
        inflater.delegate = LoanRequestActivity.this;
        customView = inflater.openItup(transaction, LoanRequestActivity.this);
        WindowManager.LayoutParams params;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        else
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(customView, params);
        overlayParams = params;
        return customView;
    }

    /**
     * Closes the overlay and clears customView first, so lifecycle and back handling stop touching
     * it, then shows the loading dialog while the request runs. The amount sent is the
     * transaction's cents divided by 100, which gives loanValue back: 30000000 / 100 = 300000.
     */
    @Override
    public void proceedToLoanDialog(DriverAccountTransaction transaction, View view) {

        AnalyticsManager.getInstance().logEvent(new LoanConfirmPageClickEvent());

        closeLoanDialog(transaction, view);
        customView = null;

        showLoadingDialog();
        DriverAccountManager.getInstance().loan_cash_out(accountMaster.account, new ApiCallBack(this) {
            @Override
            public void onSuccess(JSONObject object) {

                AnalyticsManager.getInstance().logEvent(new LoanResultEvent("Success"));

                LoanRequestActivity.this.hideLoadingDialog();
                Intent intent = new Intent(LoanRequestActivity.this.getDriverActivity(), LoanResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("transaction", org.parceler.Parcels.wrap(transaction));
                // The response's tr.amount is negated and passed as "amount". If that field is
                // missing, the JSONException is printed and the extra is left out, but the result
                // screen still opens.
                try {
                    intent.putExtra("amount", (object.getJSONObject("tr").getInt("amount")) * -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtras(bundle);
                LoanRequestActivity.this.startActivity(intent);

            }

            @Override
            public void onFailure(String error) {

                AnalyticsManager.getInstance().logEvent(new LoanResultEvent("Failure"));

                LoanRequestActivity.this.hideLoadingDialog();

                // The callback's error text is shown as a custom toast; the loading dialog is
                // already hidden, so the screen can be used to try again.
                Utils.setCustomToast(inflater, viewGroup, LoanRequestActivity.this.getContext(), error, 0, false, true);

            }

            @Override
            public void onUnprocessableEntity(JSONObject object) {

                AnalyticsManager.getInstance().logEvent(new LoanResultEvent("Unprocessable"));

                LoanRequestActivity.this.hideLoadingDialog();
                // Hides the loading dialog before handing the response to ApiCallBack's default
                // handling.
                super.onUnprocessableEntity(object);

            }

            @Override
            public void ensure() {
                super.ensure();
            }
        }, (transaction.amount.getCents()) / 100);
    }

    @Override
    public void closeLoanDialog(DriverAccountTransaction transaction, View view) {

        AnalyticsManager.getInstance().logEvent(new LoanClosePageClickEvent());

        // Uses the same isShown check as onStop, so a view that was already removed is not removed
        // again.
        if (view.isShown()) {
            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(view);
        }
    }

    @Override
    public void triggerTnC(DriverAccountTransaction transaction, View view) {
        // Request code 2001 identifies this result; the terms screen is started before the overlay
        // is removed.
        startActivityForResult(new Intent(this, LoanTnCActivity.class), 2001);
        closeLoanDialog(transaction, view);
    }
}
