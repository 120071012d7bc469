package com.quadaren.driver.android.activities;

import android.os.Bundle;

import com.quadaren.driver.android.managers.SessionManager;

/**
 * Launcher. A driver with a stored session token goes to MainContainer, anyone else to
 * SignInActivity; the splash screen then leaves the back stack.
 */
public class SplashScreenActivity extends DriverActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SessionManager.getInstance().isLoggedIn(this))
            makeIntentWithHistory(MainContainer.class);
        else
            makeIntentWithHistory(SignInActivity.class);
        finish();
    }
}
