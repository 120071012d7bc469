/*
 * Lets the user pick a loan amount from a fixed available total, either by dragging a percentage
 * seek bar or by tapping one of four preset radio buttons at quarter steps, and shows the chosen
 * amount as a price. The send button is enabled only while the terms checkbox is ticked. onCreate
 * sets the total, then setUpValues derives the presets, and only after that is the seek bar
 * listener attached. The seek bar, the radio buttons and requestValue share state: moving the bar
 * recomputes requestValue and checks whichever preset it matches exactly, while tapping a preset
 * moves the bar, which re-runs that listener. Sending shows a loading dialog and a non-cancelable
 * success dialog whose continue button closes the screen.
 */
package com.quadaren.driver.android.activities.mo;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.DriverActivity;
import com.quadaren.driver.android.fragments.dialog.MoSuccessLoanDialogFragment;
import com.quadaren.driver.android.utils.Utils;

public class MoRequestLoanActivity extends DriverActivity {

    @BindView(R.id.txt_available_amount)
    TextView txt_available_amount;
    @BindView(R.id.txt_request_amount)
    TextView txt_request_amount;
    @BindView(R.id.seekbar_amount)
    SeekBar seekbar_amount;
    @BindView(R.id.one_amount)
    RadioButton one_amount;
    @BindView(R.id.two_amount)
    RadioButton two_amount;
    @BindView(R.id.three_amount)
    RadioButton three_amount;
    @BindView(R.id.four_amount)
    RadioButton four_amount;

    @BindView(R.id.txt_quota_number)
    TextView txt_quota_number;
    @BindView(R.id.txt_daily_quota)
    TextView txt_daily_quota;
    @BindView(R.id.txt_last_payment_time)
    TextView txt_last_payment_time;
    @BindView(R.id.txt_cost_service)
    TextView txt_cost_service;
    @BindView(R.id.txt_total_payment)
    TextView txt_total_payment;
    @BindView(R.id.chk_terms)
    CheckBox chk_terms;
    @BindView(R.id.txt_link_terms)
    TextView txt_link_terms;
    @BindView(R.id.btn_send_request_loan)
    Button btn_send_request_loan;

    /**
     * totalValue is the ceiling the user may request; requestValue is the amount currently shown,
     * updated by both the seek bar and the preset buttons.
     */
    private double totalValue = 0, requestValue = 0;

    /**
     * Preset amounts, filled by setUpValues as one to four quarters of totalValue; they stay 0
     * until then.
     */
    private double one_amount_value = 0, two_amount_value = 0, three_amount_value = 0, four_amount_value = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mo_request_loan);
        ButterKnife.bind(this);
        // The terms text is parsed as HTML, and LinkMovementMethod is needed so the links inside
        // it respond to taps.
        txt_link_terms.setText(Html.fromHtml(getString(R.string.mo_condition_terms_link)));
        txt_link_terms.setMovementMethod(LinkMovementMethod.getInstance());
        // Fixed total; with 300000 the presets become 75000, 150000, 225000 and 300000.
        totalValue = 300000;

        String available_amount = Utils.formatPrices("$", totalValue);
        txt_available_amount.setText(available_amount);


        // Starts disabled so a request cannot be sent before the terms checkbox reports true to
        // onCheckedTermsConditions.
        btn_send_request_loan.setEnabled(false);
        // Must run after totalValue is set, since every preset is derived from it.
        setUpValues();
        seekbar_amount.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
              // Progress is treated as a percentage of the total: progress 25 gives 300000 * 25 /
              // 100 = 75000.
              requestValue = (totalValue * progress) / 100;
              txt_request_amount.setText(Utils.formatPrices("$", requestValue));
              // Exact double comparison works at the preset steps because each quarter of 300000
              // is a whole number, so progress 50 yields exactly 150000 and checks only the second
              // button; any other progress clears all four.
              one_amount.setChecked(requestValue == one_amount_value);
              two_amount.setChecked(requestValue == two_amount_value);
              three_amount.setChecked(requestValue == three_amount_value);
              four_amount.setChecked(requestValue == four_amount_value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @OnClick(R.id.imageBackMoRequest)
    void onClickBackMoRequest(){ finish(); }

    @OnClick({R.id.one_amount, R.id.two_amount, R.id.three_amount, R.id.four_amount})
    void onCheckedButtons(RadioButton view){
        boolean state = view.isChecked();
        switch (view.getId()){
            case R.id.one_amount:
                one_amount.setChecked(state);
                two_amount.setChecked(!state);
                three_amount.setChecked(!state);
                four_amount.setChecked(!state);
                // setProgress calls onProgressChanged when the progress actually changes, which
                // already recomputes requestValue and the checks; the assignment below also covers
                // the case where the bar was already at this position.
                seekbar_amount.setProgress(25);
                requestValue = one_amount_value;
                break;
            case R.id.two_amount:
                one_amount.setChecked(!state);
                two_amount.setChecked(state);
                three_amount.setChecked(!state);
                four_amount.setChecked(!state);
                seekbar_amount.setProgress(50);
                requestValue = two_amount_value;
                break;
            case R.id.three_amount:
                one_amount.setChecked(!state);
                two_amount.setChecked(!state);
                three_amount.setChecked(state);
                four_amount.setChecked(!state);
                seekbar_amount.setProgress(75);
                requestValue = three_amount_value;
                break;
            case R.id.four_amount:
                one_amount.setChecked(!state);
                two_amount.setChecked(!state);
                three_amount.setChecked(!state);
                four_amount.setChecked(state);
                seekbar_amount.setProgress(100);
                requestValue = four_amount_value;
                break;
        }
        txt_request_amount.setText(Utils.formatPrices("$", requestValue));
    }


    @OnCheckedChanged(R.id.chk_terms)
    void onCheckedTermsConditions(boolean state){
        // The send button's enabled state simply mirrors the checkbox.
        if(state){
            btn_send_request_loan.setEnabled(true);
        }else{
            btn_send_request_loan.setEnabled(false);
        }
    }


    @OnClick(R.id.btn_send_request_loan)
    void onClickRequestLoan() {
        // The loading dialog stays up behind the success dialog and is hidden only when its
        // continue button is pressed, just before the screen closes.
        showLoadingDialog();
        MoSuccessLoanDialogFragment fragmentDialog = MoSuccessLoanDialogFragment.newInstance();
        // Not cancelable, so the continue button is the only way out of the dialog.
        fragmentDialog.setCancelable(false);
        fragmentDialog.setContinueButtonCallback(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideLoadingDialog();
                finish();
            }
        });
        fragmentDialog.show(getSupportFragmentManager(), "MoSuccessLoanDialogFragment");
    }


    /**
     * Derives the four presets as multiples of a quarter of totalValue, labels the buttons with
     * them and preselects the half amount.
     */
    private void setUpValues() {

        double computedNumber = totalValue / 4;
        // The initial request is half the total, matching the second preset that is checked below.
        requestValue = totalValue / 2;

        one_amount_value = (computedNumber) * 1;
        one_amount.setText(Utils.formatPrices("$", one_amount_value));
        two_amount_value = (computedNumber) * 2;
        two_amount.setText(Utils.formatPrices("$", two_amount_value));
        three_amount_value = (computedNumber) * 3;
        three_amount.setText(Utils.formatPrices("$", three_amount_value));
        four_amount_value = (computedNumber) * 4;
        four_amount.setText(Utils.formatPrices("$", four_amount_value));

        txt_request_amount.setText(Utils.formatPrices("$", two_amount_value));

        two_amount.setChecked(true);
    }
}
