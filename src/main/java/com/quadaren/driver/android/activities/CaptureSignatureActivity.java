/*
 * Shows a signature pad and, on save, turns what is drawn into a PNG in the app's cache directory,
 * returning that file to the caller with RESULT_OK. The pad records touches into one Path that
 * onDraw paints over a white background. Saving renders the view itself into a bitmap of the pad's
 * current size, so the file holds exactly what is on screen, background included. A failed write
 * is only logged, and the activity stays open with no result set.
 */
package com.quadaren.driver.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.quadaren.driver.android.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Lets the receiver draw a signature. "Save" writes it as a PNG and returns the file in the extra
 * "signature_new_file" (a java.io.File); "clear" starts over.
 */
public class CaptureSignatureActivity extends DriverActivity {

    private static final String TAG = "CaptureSignatureActivity";
    private SignatureView signature_pad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_signature);
        signature_pad = findViewById(R.id.signature_pad);
        // Clearing keeps the activity open, so the driver can sign again and save.
        findViewById(R.id.btn_signature_clear).setOnClickListener(view -> signature_pad.clear());
        findViewById(R.id.btn_signature_save).setOnClickListener(view -> saveSignature());
    }

    private void saveSignature() {
        // The bitmap takes the pad's current laid-out size, so the PNG has the same pixel
        // dimensions as the view on screen.
        Bitmap bitmap = Bitmap.createBitmap(signature_pad.getWidth(), signature_pad.getHeight(), Bitmap.Config.ARGB_8888);
        // View.draw paints the white background and then onDraw's path, so the image is black
        // strokes on white, not on transparency.
        signature_pad.draw(new Canvas(bitmap));
        // The millisecond timestamp gives each save its own file name, so an earlier signature is
        // never overwritten here.
        File file = new File(getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream whether or not compress succeeds; on an exception
        // the method returns before any result is set.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.d(TAG, "Failed to save", e);
            return;
        }
        Intent data = new Intent();
        // File is Serializable, so it travels in the intent as a serializable extra under this
        // key.
        data.putExtra("signature_new_file", file);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * White pad that follows the finger with a black stroke.
     */
    public static class SignatureView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SignatureView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        public void clear() {
            // Resetting the path drops every stroke, and invalidate makes onDraw repaint only the
            // background.
            path.reset();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A touch-down starts a new subpath, so separate strokes are not joined by a line;
            // every other action, including up and cancel, extends the current stroke to the
            // event's point.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, which is what keeps the move events after the
            // touch-down coming to this view.
            return true;
        }
    }
}
