/*
 * Shows a recharge amount passed in by the launching screen and offers two next steps. onCreate
 * binds the views and attaches a NumberTextWatcher to the value field. It then reads the integer
 * "amount" extra and the parceled "account_master" extra, and prints the amount through
 * Utils.formatPrices with a "$" prefix. The value field's layout is highlighted while it has
 * focus. The send button opens GasRechargeQrActivity and the stations button opens
 * GasStationsActivity, and neither passes any extras.
 */
package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.MasterAccount;
import com.quadaren.driver.android.utils.NumberTextWatcher;
import com.quadaren.driver.android.utils.Utils;

import org.parceler.Parcels;

public class GasRechargeActivity extends DriverActivity  {

    public static final String TAG  = "GasRecharge";

    @BindView(R.id.gas_recharge_value)
    EditText gas_recharge_value;

    @BindView(R.id.layout_other_value)
    LinearLayout layout_other_value;

    @BindView(R.id.total_amount)
    TextView total_amount;

    private  int value;
    private MasterAccount accountMaster  = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_recharge);

        ButterKnife.bind(this);

        // Registered after binding so that the field already exists. It is given '.' and ',' as
        // its two separator characters.
        gas_recharge_value.addTextChangedListener(new NumberTextWatcher(gas_recharge_value,'.',','));

        Intent intent = getIntent();
        // The launching intent must carry an extras bundle. The 0 default applies only when the
        // bundle lacks an "amount" key.
        Bundle bundlet = intent.getExtras();

        value = bundlet.getInt("amount", 0);
        // Parcels.unwrap rebuilds the MasterAccount from the Parcelable that the caller wrapped.
        accountMaster = Parcels.unwrap(intent.getParcelableExtra("account_master"));

        total_amount.setText(Utils.formatPrices("$", value));


    }

    @OnClick(R.id.image_back)
    void onClickBack() {
        finish();
    }


    @OnFocusChange(R.id.gas_recharge_value)
    void onFocusOtherValue(boolean p) {
        // p is the focus flag: state 1 while the field has focus and 0 once it loses focus.
        if (p)
            setBackgroundText(layout_other_value, 1);
        else {
            setBackgroundText(layout_other_value, 0);
        }

    }


    @OnTextChanged(R.id.gas_recharge_value)
    void onTextChangeValue() {
        // Formatting is applied by the NumberTextWatcher registered once in onCreate.
    }


    @OnClick(R.id.send_value)
    void onClickSendValue() {
        Log.d(TAG,"zz in onClickSendValue");
        // The QR screen starts with an empty intent, so neither the entered value nor the account
        // reaches it.
        Intent gas_recharge_qr_intent = new Intent(GasRechargeActivity.this, GasRechargeQrActivity.class);
        startActivity(gas_recharge_qr_intent);
    }


    @OnClick(R.id.btn_read_stations)
    void onClickReadStations() {
        Log.d(TAG,"zz in onClickReadStations");
        Intent gas_stations_intent = new Intent(GasRechargeActivity.this, GasStationsActivity.class);
        startActivity(gas_stations_intent);
    }









}
