/*
 * Confirms a granted loan: it unwraps the "transaction" extra, shows its amount formatted with
 * "$", and lets the driver leave only through the got-it button, which returns to the main
 * container.
 */
package com.quadaren.driver.android.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.DriverAccountTransaction;
import com.quadaren.driver.android.utils.Utils;

import org.parceler.Parcels;

public class LoanResultActivity extends DriverActivity {

    public static final String TAG = "LoanResultActivity";


    @BindView(R.id.txt_amount)
    TextView txt_amount;

    @BindView(R.id.btn_gotit)
    Button btn_gotit;

    private DriverAccountTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_result);
        ButterKnife.bind(this);
        transaction = Parcels.unwrap(getIntent().getParcelableExtra("transaction"));
        // Cents are divided by 100 with integer division, so 30000000 cents shows as 300000.
        txt_amount.setText(Utils.formatPrices("$", (transaction.amount.getCents()) / 100));
    }

    @OnClick(R.id.btn_gotit)
    void onClickGotit() {
        finishAndReturnToMainContainer();
    }

    /**
     * The back image and the back key both do nothing here, so the got-it button is the only way
     * out.
     */
    @OnClick(R.id.iamge_back)
    void onClickBack() {

    }

    @Override
    public void onBackPressed() {
    }
}
