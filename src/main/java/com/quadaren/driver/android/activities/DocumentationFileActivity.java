/*
 * Lets the driver photograph one required document and upload it. The DocumentationFile comes
 * wrapped in the launching intent; the camera writes to photo_file, whose path outlives a
 * recreation of the activity through the saved state. When the camera returns OK, the photo is
 * decoded, compressed into the model's attachment bytes and posted while a loading dialog shows.
 * The activity closes only when the server accepts the file.
 */
package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DocumentationFileManager;
import com.quadaren.driver.android.models.DocumentationFile;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.parceler.Parcels;

/**
 * Sends one document of the driver: a photo is taken and posted as the file's attachment
 * (multipart POST documentation_files).
 */
public class DocumentationFileActivity extends DriverActivity {
    public final static String TAG = "DocumentationFileActivity";

    /**
     * The request code used when the camera starts; onActivityResult handles only results carrying
     * it.
     */
    private static final int DOCUMENT_PHOTO_RESULT = 1008;

    private DocumentationFile documentationFile;
    /**
     * The file the camera writes to; it is kept in saved state because the activity may be
     * recreated while the camera app is in front.
     */
    private File photo_file = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentation_file);

        documentationFile = Parcels.unwrap(getIntent().getParcelableExtra("documentation_file"));
        // Restoring the path lets onActivityResult still find the photo after a recreation.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file") != null) {
            photo_file = new File(savedInstanceState.getString("photo_file"));
        }

        // As in the list row, a name holding the literal text "null" falls back to param.
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(documentationFile.name.equals("null") ? documentationFile.param : documentationFile.name);

        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_document_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file takeCamera returns is kept, because onActivityResult reads the photo
                // from that path.
                photo_file = Utils.takePicture(getContext(), photo_file, DOCUMENT_PHOTO_RESULT);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no photo yet, nothing is saved and onCreate keeps photo_file null.
        if (photo_file != null) outState.putString("photo_file", photo_file.getAbsolutePath());
    }

    /**
     * Re-encodes the photo as JPEG at quality 50, as the evidence screens do, and sends it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or another request code leaves the model and screen unchanged.
        if (requestCode != DOCUMENT_PHOTO_RESULT || resultCode != RESULT_OK) return;

        try {
            Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(photo_file));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            // The compressed bytes replace any earlier attachment, so a retake uploads only the
            // newest photo.
            documentationFile.attachment = baos.toByteArray();
            upload();
        } catch (Exception e) {
            Log.d(TAG, "Failed to load", e);
            Toast.makeText(this, R.string.document_photo_unreadable, Toast.LENGTH_LONG).show();
        }
    }

    private void upload() {
        // The dialog shown here is hidden in the callback's ensure, after its base ensure has run.
        showLoadingDialog();
        DocumentationFileManager.getInstance().create(documentationFile, new ApiCallBack(this) {
            @Override
            public void onSuccess(Model model) {
                Toast.makeText(DocumentationFileActivity.this, R.string.document_sent, Toast.LENGTH_SHORT).show();
                // Only success closes the screen; if the upload fails, the activity stays open for
                // another try.
                finish();
            }

            @Override
            public void ensure() {
                super.ensure();
                hideLoadingDialog();
            }
        }, null);
    }
}
