package com.quadaren.driver.android.utils;

import android.os.Bundle;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.DriverActivity;

/**
 * Shown when the driver lost an auction: the server's advice from the extra "dato". The button
 * goes back to the home screen below.
 */
public class DrivingRecommendations extends DriverActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_recommendations);
        ((TextView) findViewById(R.id.txt_recommendation)).setText(getIntent().getStringExtra("dato"));
        findViewById(R.id.btn_recommendation_ok).setOnClickListener(view -> finish());
    }
}
