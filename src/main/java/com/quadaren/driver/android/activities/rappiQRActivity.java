/*
 * Shows a QR image built from a URL stored in the session, sized to three quarters of the screen's
 * shorter side. The button shows a short toast and opens a navigation app with a fixed
 * destination; if no app handles that URI it opens the store listing and logs the exception to
 * Crashlytics. Both the toolbar image and the back key just finish the screen.
 */
package com.quadaren.driver.android.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGEncoder;

import com.crashlytics.android.Crashlytics;
import com.google.zxing.WriterException;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.SessionManager;

public class rappiQRActivity extends DriverActivity {
    private static String TAG = "rappiQRActivity";
    Context mContext;

    private ImageView toolbar_image;
    private Button btn_create_qr;

    Bitmap bitmap;
    QRGEncoder qrgEncoder;

    ImageView rappi_def_qr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the click listener, an anonymous class, can reach the activity for the toast.
        mContext = this;
        setContentView(R.layout.activity_rappiqr);
        toolbar_image = findViewById(R.id.toolbar_image);
        btn_create_qr = findViewById(R.id.btn_create_qr);
        rappi_def_qr = findViewById(R.id.rappi_def_qr);

        // Runs once at creation, so a URL saved in the session later is not shown until the screen
        // is recreated.
        CreateQR();

        btn_create_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "zz in central_chat_btn");

                Toast.makeText(mContext, "Te redirigiremos al centro de Experiencia Smart", Toast.LENGTH_SHORT).show();
                try {
                    // A fixed coordinate pair and navigate flag are passed through the app's own
                    // URI scheme.
                    Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("waze://?ll=4.6601211,-74.0676709&navigate=yes"));
                    startActivity(navigation);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
                    startActivity(intent);
                    Crashlytics.logException(e);
                }
            }
        });

        toolbar_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the bitmap only when the stored URL is non-empty; with an empty string the image view
     * keeps its layout content. Example: a 1080 by 1920 display gives 1080 as the smaller side,
     * and 1080 * 3 / 4 = 810 pixels for the code.
     */
    private void CreateQR()
    {
        String qr_url = SessionManager.getInstance().getRappiURL(mContext);

        if(qr_url.length() > 0)
        {
            WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            int smallerDimension = width < height ? width : height;
            // The multiplication happens before the integer division, so only the final result is
            // truncated, for example 1081 * 3 / 4 = 810.
            smallerDimension = smallerDimension * 3 / 4;

            // The stored string is encoded directly, with no extra bundle data.
            qrgEncoder = new QRGEncoder(
                    qr_url, null,
                    "TEXT_TYPE",
                    smallerDimension);
            try {
                bitmap = qrgEncoder.encodeAsBitmap();
                rappi_def_qr.setImageBitmap(bitmap);
            } catch (WriterException e) {
                Log.v(TAG, e.toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen and returns to the previous one, the same as the toolbar image does.
        finish();
    }
}
