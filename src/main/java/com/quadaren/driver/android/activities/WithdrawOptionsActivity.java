/*
 * Shows a menu of uses for a received amount and account, passing both on to a fuel purchase
 * screen or to the cash withdrawal screen. The withdrawal screen is started for a result, and when
 * it returns OPTION_DAVIPLATA_OK this screen passes the same code up and closes. The spares and
 * discounts buttons are bound but their handlers are empty.
 */
package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.MasterAccount;

import org.parceler.Parcels;

public class WithdrawOptionsActivity extends DriverActivity {

    /**
     * Used both as the request code and as the expected result code; it equals
     * WithdrawDaviplataActivity.RESULT_OK_DAVIPLATA.
     */
    public static final int OPTION_DAVIPLATA_OK = 1001;

    private int value;
    private MasterAccount accountMaster = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_options);

        ButterKnife.bind(this);

        Intent intent = this.getIntent();
        // Same extras contract as the withdrawal screen; a missing "amount" becomes 0 and is
        // forwarded as 0.
        value = intent.getExtras().getInt("amount", 0);
        Parcelable p = intent.getParcelableExtra("account_master");
        accountMaster = Parcels.unwrap(p);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode; the fuel screen is started without a
        // result, so only the withdrawal screen can trigger this.
        if (resultCode == OPTION_DAVIPLATA_OK) {
            // Passes success up to this screen's own caller with an empty Intent and no extras.
            setResult(OPTION_DAVIPLATA_OK, new Intent());
            finish();
        }
    }

    @OnClick(R.id.imageBackWithdrawOptions)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_comprar_combustible)
    void onClickBuyFuel(){
        Intent intent = new Intent(this, GasRechargeActivity.class);
        Bundle params = new Bundle();
        params.putParcelable("account_master", Parcels.wrap(accountMaster));
        intent.putExtras(params);
        intent.putExtra("amount", value);
        // Plain startActivity, so nothing the fuel screen does reaches onActivityResult.
        startActivity(intent);
    }

    @OnClick(R.id.btn_comprar_repuestos)
    void onClickBuySpares(){
    }

    @OnClick(R.id.btn_obtener_descuentos)
    void onClickGetDiscounts(){
    }

    @OnClick(R.id.btn_retirar_efectivo)
    void onClickWithdrawCash(){
        Intent intent = new Intent(this, WithdrawDaviplataActivity.class);
        Bundle params = new Bundle();
        params.putParcelable("account_master", Parcels.wrap(accountMaster));
        intent.putExtras(params);
        intent.putExtra("amount", value);
        // The account is sent as a wrapped Parcelable in the extras Bundle, and the amount as a
        // separate int extra.
        startActivityForResult(intent, OPTION_DAVIPLATA_OK);
    }
}
