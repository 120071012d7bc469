/*
 * Shows the loan terms and conditions by loading a fixed web page into a WebView. Leaving by the
 * back key or by the back image closes the screen with a canceled result.
 */
package com.quadaren.driver.android.activities;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;

public class LoanTnCActivity extends DriverActivity {

    public static final String TAG = "LoanTnCActivity";

    @BindView(R.id.wv_tc)
    WebView wv_tc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_tc);
        ButterKnife.bind(this);


        String url = "https://loan-terms.example/index.html";
        wv_tc.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, null);
        super.onBackPressed();
    }

    /**
     * finish without setResult still reports RESULT_CANCELED, matching the back key.
     */
    @OnClick(R.id.iamge_back)
    void onClickBack() {
        finish();
    }
}
