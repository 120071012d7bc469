/*
 * Shows a static loan FAQ layout; the back key leaves with RESULT_CANCELED, and the back image,
 * bound through ButterKnife.bind, simply finishes.
 */
package com.quadaren.driver.android.activities;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;

public class LoanFAQActivity extends DriverActivity {

    public static final String TAG = "LoanFAQActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_faq);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, null);
        super.onBackPressed();
    }

    @OnClick(R.id.iamge_back)
    void onClickBack() {
        finish();
    }
}
