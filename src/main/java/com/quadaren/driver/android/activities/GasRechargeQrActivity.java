/*
 * Screen reached from the recharge screen that offers a back button and a button leading to the
 * gas stations list. onCreate sets the layout and binds the two click handlers through
 * ButterKnife, and reads the launching intent without using any of its extras.
 */
package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.MasterAccount;

public class GasRechargeQrActivity extends DriverActivity  {

    public static final String TAG  = "GasRechargeQr";

    private MasterAccount accountMaster  = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_recharge_qr);

        // Binding after setContentView lets the generated binder find image_back and
        // btn_read_stations.
        ButterKnife.bind(this);

        Intent intent = getIntent();

    }

    @OnClick(R.id.image_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_read_stations)
    void onClickReadStations() {
        Log.d(TAG,"zz in onClickReadStations");
        // Opens the stations list with no extras, the same as the recharge screen's stations
        // button.
        Intent gas_stations_intent = new Intent(GasRechargeQrActivity.this, GasStationsActivity.class);
        startActivity(gas_stations_intent);
    }

}
