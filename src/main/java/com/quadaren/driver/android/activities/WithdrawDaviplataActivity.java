/*
 * Lets the user send either the full received amount or a typed amount through
 * DriverAccountManager.toDaviplata, and offers entry points to a loan request screen and a loan
 * FAQ. The two radio buttons and a tap on the amount field all write isFull, which
 * onClickSendDaviplata reads to choose between value and the parsed field text. A loading dialog
 * covers the request, and each callback branch hides it. On success a non-cancellable dialog
 * returns RESULT_OK_DAVIPLATA, which WithdrawOptionsActivity checks to close itself as well.
 */
package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.fragments.dialog.CustomDialogFragment;
import com.quadaren.driver.android.managers.AnalyticsManager;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverAccountManager;
import com.quadaren.driver.android.managers.SessionManager;
import com.quadaren.driver.android.models.MasterAccount;
import com.quadaren.driver.android.utils.NumberTextWatcher;
import com.quadaren.driver.android.utils.Utils;
import com.quadaren.driver.android.utils.analytics.events.LoanEntryPageClickEvent;

import org.json.JSONObject;
import org.parceler.Parcels;

public class WithdrawDaviplataActivity extends DriverActivity {


    public static final String TAG = "WithdrawDaviplata";
    /**
     * Result code sent back on a successful transfer; it has the same value, 1001, as
     * WithdrawOptionsActivity.OPTION_DAVIPLATA_OK, and that equality is what lets the caller
     * recognise success.
     */
    public static final int RESULT_OK_DAVIPLATA = 1001;
    /**
     * Despite its name, this is only passed as a request code, for both the loan screen and the
     * FAQ screen, so those two results cannot be told apart by request code.
     */
    public static final int RESULT_OK_LOAN = 2001;

    @BindView(R.id.rb_transfer)
    RadioButton rb_transfer;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.rb_other_value)
    RadioButton rb_other_value;
    @BindView(R.id.layout_other_value)
    LinearLayout layout_other_value;
    @BindView(R.id.other_value)
    EditText other_value;
    @BindView(R.id.btn_loan_request)
    Button btn_loan_request;
    @BindView(R.id.txt_faq)
    TextView txt_faq;
    @BindView(R.id.ll_loan_intro)
    LinearLayout ll_loan_intro;

    /**
     * Amount read from the "amount" extra, 0 if absent; it is sent unchanged when the full option
     * is chosen.
     */
    private int value;
    /**
     * True means send all of value; it starts true to match rb_transfer being checked in onCreate.
     */
    private boolean isFull = true;

    private ViewGroup viewGroup;
    private LayoutInflater inflater;
    /**
     * Its account field is sent with the transfer, and the whole object is wrapped again for the
     * loan screen.
     */
    private MasterAccount accountMaster = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_daviplata);

        ButterKnife.bind(this);

        // The session stores the flag as a string, so only the exact text "true" shows the loan
        // intro; otherwise visibility is left as the layout sets it.
        if(SessionManager.getInstance().getLoanActive(this).equals("true")){
            ll_loan_intro.setVisibility(View.VISIBLE);
        }

        Intent intent = this.getIntent();
        // Callers must supply extras: getExtras() is dereferenced directly, and
        // WithdrawOptionsActivity provides both "amount" and "account_master".
        value = intent.getExtras().getInt("amount", 0);
        Parcelable p = intent.getParcelableExtra("account_master");
        accountMaster = Parcels.unwrap(p);
        total_amount.setText(Utils.formatPrices("$", value));


        rb_transfer.setChecked(true);
        // Starts with the field unfocusable, so typing requires picking the other-value option or
        // tapping the field first.
        other_value.setFocusable(false);

        // The root and inflater are kept for Utils.setCustomToast, which is called from the
        // network callbacks after onCreate.
        viewGroup = findViewById(R.id.toast_layout_root);
        inflater = this.getLayoutInflater();

        NumberTextWatcher numberTextWatcher = new NumberTextWatcher(other_value, '.', ',');
    }

    @Override
    public void onBackPressed() {
        // Reports a cancel, so the caller's check for 1001 fails and the caller stays open; the
        // back image's plain finish() also leaves Android's default RESULT_CANCELED.
        setResult(RESULT_CANCELED, null);
        super.onBackPressed();
    }

    @OnClick(R.id.iamge_back)
    void onClickBack() {
        finish();
    }

    @OnClick(value = { R.id.rb_transfer, R.id.rb_other_value })
    void onCheckedButtons(RadioButton button) {
        // The two buttons are kept mutually exclusive by hand: the clicked one keeps its checked
        // state and the other gets the opposite.
        boolean checked = button.isChecked();
        switch (button.getId()) {
            case R.id.rb_transfer:
                // Transfer
                rb_transfer.setChecked(checked);
                rb_other_value.setChecked(!checked);
                other_value.setFocusable(false);
                setBackgroundText(layout_other_value, 0);
                isFull = true;
                Log.i(TAG, "sh saldo_total_option and allin=" + isFull);
                break;
            case R.id.rb_other_value:
                // Other value
                rb_transfer.setChecked(!checked);
                rb_other_value.setChecked(checked);
                other_value.setFocusableInTouchMode(true);
                setBackgroundText(layout_other_value, 1);
                isFull = false;

                Log.i(TAG, "sh otro_valor_option and allin=" + isFull);
                break;
            default:
                break;
        }
        // Clearing the field on every toggle stops a previously typed amount from being reused; it
        // also fires onTextChangeOtherValue.
        other_value.setText("");
    }

    @OnClick(R.id.other_value)
    void onClickFocusOtherValue() {
        // Tapping the field switches to the other-value mode like rb_other_value does, but unlike
        // that branch it keeps any text already typed.
        rb_other_value.setChecked(true);
        rb_transfer.setChecked(false);
        other_value.setFocusableInTouchMode(true);
        setBackgroundText(layout_other_value, 1);
        isFull = false;
    }

    @OnTextChanged(value= R.id.other_value)
    void onTextChangeOtherValue(){
        NumberTextWatcher numberTextWatcher = new NumberTextWatcher(other_value, '.', ',');
    }

    @OnClick(R.id.send_daviplata)
    void onClickSendDaviplata(){
        // Example: with isFull true and value 50000, 50000 is sent; with isFull false and the
        // field "20000", 20000 is sent.
        int toOption = 0;
        if (isFull) {
            toOption = value;
        } else {
            // Rejected input sets background state 2 on the field, shows a toast, and returns
            // before any loading dialog or request.
            if (!Utils.isNumber(other_value.getText().toString())) {
                setBackgroundText(layout_other_value, 2);
                Utils.setCustomToast(inflater, viewGroup, this, getString(R.string.requiredOtherValue), 0, false, true);
                return;
            }
            toOption = Integer.parseInt(other_value.getText().toString());
        }

        showLoadingDialog();
        // The request carries the account id, the callback and the chosen amount, passed as the
        // last argument.
        DriverAccountManager.getInstance().toDaviplata(accountMaster.account, new ApiCallBack(this) {
            @Override
            public void onSuccess(JSONObject response) {
                hideLoadingDialog();
                new CustomDialogFragment.Builder()
                        .setTitle(getString(R.string.daviplataDialogTitle))
                        .setMessage(getString(R.string.daviplataDialogText))
                        .setIsCancellable(false)
                        .setPositiveButtonText(getString(R.string.ok_dialog_button))
                        .setPositiveButtonCallback(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends 1001 back, so WithdrawOptionsActivity.onActivityResult
                                // also finishes and both screens close together.
                                setResult(RESULT_OK_DAVIPLATA, null);
                                finish();
                            }
                        })
                        .build().show(getSupportFragmentManager(), "CustomDialogFragment");
            }

            @Override
            public void onFailure(String message) {
                hideLoadingDialog();
                Utils.setCustomToast(inflater, viewGroup, WithdrawDaviplataActivity.this.getContext(), message, 0, false, true);
            }

            @Override
            public void onUnprocessableEntity(JSONObject error) {
                hideLoadingDialog();
                // Hides the spinner first, then leaves the error to ApiCallBack's default
                // handling.
                super.onUnprocessableEntity(error);
            }
        }, toOption);
    }

    @OnClick(R.id.btn_loan_request)
    void onClickToLoanActivity(){
        AnalyticsManager.getInstance().logEvent(new LoanEntryPageClickEvent());
        Intent intent = new Intent(this, LoanRequestActivity.class);
        Bundle params = new Bundle();
        // Passes only the account on; the amount is not forwarded to the loan screen.
        params.putParcelable("account_master", Parcels.wrap(accountMaster));
        intent.putExtras(params);
        startActivityForResult(intent,RESULT_OK_LOAN);
    }

    @OnClick(R.id.txt_faq)
    void onClickFqa(){
        Intent intent = new Intent(this, LoanFAQActivity.class);
        startActivityForResult(intent,RESULT_OK_LOAN);
    }
}
