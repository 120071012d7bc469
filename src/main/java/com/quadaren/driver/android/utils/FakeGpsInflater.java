package com.quadaren.driver.android.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;

/**
 * Fake-GPS alert, a sibling of NotGpsInflater. DriverService shows it over other apps when mock
 * locations are allowed or a mock-location app is installed, and then stops itself.
 */
public class FakeGpsInflater {

    private Context context;
    private View dialogView;

    /**
     * True when the device setting that allows mock locations is on.
     */
    public static boolean isMockSettingsON(Context context) {
        return "1".equals(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION));
    }

    /**
     * apps is the " | app1 | app2" list of the apps found. The button removes the view and opens the
     * developer settings, where mock locations are switched off.
     */
    public View CreateFakeGPSView(Context context, String apps, ApiCallBack callBack) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dialogView = inflater.inflate(R.layout.fake_gps_alert, null);

        TextView txtApps = (TextView) dialogView.findViewById(R.id.fake_gps_apps);
        txtApps.setText(apps);

        Button btnSettings = (Button) dialogView.findViewById(R.id.fake_gps_btn_settings);
        btnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSettings();
            }
        });
        return dialogView;
    }

    private void onClickSettings() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.removeView(this.dialogView);
        // Required because the context is the service, not an Activity.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
