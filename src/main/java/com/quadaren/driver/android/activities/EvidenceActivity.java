/*
 * Collects delivery evidence for a booking passed in the intent as a Parceler-wrapped "booking"
 * extra. The driver first picks delivered or not delivered. Either choice reveals the evidence
 * form, and not delivered also reports a problem for the booking with code "105" through
 * BookingManager. Three rows launch captures: two camera photos and a signature drawn in
 * CaptureSignatureActivity. onActivityResult turns each capture into JPEG bytes and ticks its row,
 * and the send button uploads the three images with the comment only once all three are present.
 * The activity state stored by Utils.setActivityState becomes true after a successful upload and
 * false on finish and on destroy.
 */
package com.quadaren.driver.android.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.MultipartDataPart;
import com.quadaren.driver.android.models.Address;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Extends DriverActivity, so super.onCreate first runs the parent's setup, including starting the
 * foreground service and the overlay check.
 */
public class EvidenceActivity extends DriverActivity{
    private LinearLayout ll_evidence_main;
    private LinearLayout ll_responsible;
    private LinearLayout ll_evidence;
    private LinearLayout ll_signature;
    private LinearLayout pgb_confirm;
    private LinearLayout ll_delivered;
    private ImageView img_status_evidence_file;
    private ImageView img_status_signature_file;
    private ImageView img_status_real_signature;

    private EditText txt_full_name;
    private EditText txt_id;
    private Button btn_send;
    private TextView txt_description;
    private TextView txt_creator_comments;
    private LinearLayout ll_comments;
    private Button chk_delivered;
    private Button chk_not_delivered;
    private EditText evidence_comment;

    public static String TAG = "EvidenceActivity";
    /**
     * Request codes for the three captures; onActivityResult uses them to pick which byte array
     * the returned image fills.
     */
    public static int EVIDENCE_PHOTO_RESULT = 1002;
    public static int SIGNATURE_PHOTO_RESULT = 1003;
    public static int REAL_SIGNATURE_RESULT = 1004;

    public Context mContext;
    public Booking booking;

    /**
     * Shared by both camera rows: each takePicture call receives the current file and the returned
     * one replaces it, so the latest camera launch decides which file onActivityResult reads.
     */
    File photo_file = null;

    /**
     * Each array stays null until its capture succeeds; btn_send uploads only when none of the
     * three is null.
     */
    byte [] evidence_photo = null;
    byte [] signature_photo = null;
    byte [] signature_file = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_evidence);
        Intent intent = getIntent();

        // The "booking" extra must have been wrapped with Parceler for unwrap to rebuild the
        // Booking.
        booking = Parcels.unwrap(intent.getParcelableExtra("booking"));
        // Read after super.onCreate, which sets the parent's context to this activity, so mContext
        // is this activity.
        mContext = getContext();

        Toolbar evidence_toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(evidence_toolbar);
        getSupportActionBar().setTitle("Evidencia");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ll_delivered = (LinearLayout) findViewById(R.id.ll_delivered);
        txt_full_name = (EditText) findViewById(R.id.txt_full_name);
        txt_id = (EditText) findViewById(R.id.txt_id);

        ll_evidence_main = (LinearLayout) findViewById(R.id.ll_evidence_main);
        txt_description = (TextView) findViewById(R.id.txt_description);
        pgb_confirm = (LinearLayout) findViewById(R.id.pgb_confirm);
        // The progress row stays hidden until a send starts.
        pgb_confirm.setVisibility(View.GONE);

        ll_responsible = (LinearLayout) findViewById(R.id.ll_responsible);
        ll_evidence = (LinearLayout) findViewById(R.id.ll_package);
        ll_signature = (LinearLayout) findViewById(R.id.ll_signature);
        btn_send = (Button) findViewById(R.id.btn_send);

        img_status_evidence_file = (ImageView) findViewById(R.id.img_status_evidence_file);
        img_status_signature_file = (ImageView) findViewById(R.id.img_status_signature_file);
        img_status_real_signature = (ImageView) findViewById(R.id.img_status_real_signature);
        chk_delivered = (Button) findViewById(R.id.chk_delivered);
        Button chk_not_delivered = (Button) findViewById(R.id.chk_not_delivered);
        TextView txt_description = (TextView) findViewById(R.id.txt_description);
        chk_delivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_evidence_main.setVisibility(View.VISIBLE);
                // Both choice buttons swap the choice row for the form; only the description text
                // differs.
                ll_delivered.setVisibility(View.GONE);

                txt_description.setVisibility(View.VISIBLE);
                txt_description.setText(getString(R.string.register_delivery));
            }
        });

        chk_not_delivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_evidence_main.setVisibility(View.VISIBLE);
                ll_delivered.setVisibility(View.GONE);

                txt_description.setText(getString(R.string.register_not_delivered));
                txt_description.setVisibility(View.VISIBLE);
                // The problem report is sent as soon as this button is pressed, before any
                // evidence is taken, and its success is only logged.
                BookingManager.getInstance().problem(booking, new ApiCallBack(EvidenceActivity.this) {
                    @Override
                    public void onSuccess(Model response) {
                        Log.d(EvidenceActivity.TAG, "booking problem on success" );
                    }
                }, "105");
            }
        });

        final EditText evidence_comment  = (EditText) findViewById(R.id.evidence_txt);


        ll_responsible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The responsible-person photo uses SIGNATURE_PHOTO_RESULT, so it ends up in
                // signature_photo.
                photo_file = Utils.takePicture(mContext, photo_file, SIGNATURE_PHOTO_RESULT);
            }
        });

        ll_evidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photo_file = Utils.takePicture(mContext, photo_file, EVIDENCE_PHOTO_RESULT);
            }
        });

        ll_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is this activity, so the signature result comes back to
                // onActivityResult here.
                Intent signature = new Intent(mContext, CaptureSignatureActivity.class);
                ((Activity) mContext).startActivityForResult(signature, REAL_SIGNATURE_RESULT);
            }
        });


        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress row shows at once and is hidden again by the else branch or by
                // ensure.
                pgb_confirm.setVisibility(View.VISIBLE);
                if (evidence_photo != null && signature_photo != null && signature_file != null )  {
                    // From here on the two camera rows stop responding; nothing in this activity
                    // makes them clickable again.
                    ll_responsible.setClickable(false);
                    ll_evidence.setClickable(false);
                    // Each part is keyed by its form field name and sent as image/jpeg, matching
                    // the JPEG bytes made in onActivityResult.
                    Map<String, MultipartDataPart> files = new HashMap<String, MultipartDataPart>();
                    files.put("evidence_file", new MultipartDataPart("evidence_file", evidence_photo, "image/jpeg"));
                    files.put("responsible_file", new MultipartDataPart("responsible_file", signature_photo, "image/jpeg"));
                    files.put("signature_file", new MultipartDataPart("signature_file", signature_file, "image/jpeg"));
                    Map<String, String> text = new HashMap<>();
                    // An empty comment is sent as an empty string.
                    text.put("evidence_comment", evidence_comment.getText().toString());
                    BookingManager.getInstance().uploadEvidence(booking,text, files, new ApiCallBack(EvidenceActivity.this) {
                        @Override
                        public void onSuccess(Model response) {
                            super.onSuccess(response);
                            // Only this success path marks the state true; finish and onDestroy
                            // set it back to false.
                            Utils.setActivityState("EvidenceActivity", true, EvidenceActivity.this.getContext());
                        }

                        @Override
                        public void ensure() {
                            super.ensure();
                            pgb_confirm.setVisibility(View.GONE);
                        }
                    });
                } else {
                    pgb_confirm.setVisibility(View.GONE);
                    // Reached when any of the three images is still missing.
                    Toast.makeText(EvidenceActivity.this, "Debes tomar la evidencia", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public Address getCurrentAddress() {
        // Walks the destinations in list order and returns the first where the driver has arrived
        // and evidence is not yet uploaded; returns null when none matches or the list is empty.
        for (Address address : booking._destination_addresses) {
            if (address.getArrived() && !address.isEvidence_uploaded()) {
                return address;
            }
        }
        return null;
    }

    /**
     * Keeps each returned picture as JPEG bytes at quality 50 and marks its row: the camera's in
     * photo_file, the drawn signature's in the "signature_new_file" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the stored bytes and ticks as they were.
        if (resultCode != RESULT_OK) return;
        try {
            // For the drawn signature the file must come as a File in the result extras; null data
            // or a missing extra throws and is caught below.
            File file = requestCode == REAL_SIGNATURE_RESULT ? (File) data.getExtras().get("signature_new_file") : photo_file;
            Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(file));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            // A result whose request code matches none of the three compresses the image but
            // stores nothing.
            if (requestCode == EVIDENCE_PHOTO_RESULT) {
                evidence_photo = baos.toByteArray();
                img_status_evidence_file.setImageResource(R.mipmap.ic_check_green);
            } else if (requestCode == SIGNATURE_PHOTO_RESULT) {
                signature_photo = baos.toByteArray();
                img_status_signature_file.setImageResource(R.mipmap.ic_check_green);
            } else if (requestCode == REAL_SIGNATURE_RESULT) {
                signature_file = baos.toByteArray();
                img_status_real_signature.setImageResource(R.mipmap.ic_check_green);
            }
        } catch (Exception e) {
            // A failure while loading or compressing leaves that row unticked and its bytes
            // unchanged, so the driver can capture it again.
            Log.d(TAG, "Failed to load", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here as well as in finish, so the state ends false whether the activity closes
        // through finish or the system destroys it.
        Utils.setActivityState("EvidenceActivity", false, getContext());
    }

    @Override
    public void finish() {
        super.finish();
        Utils.setActivityState("EvidenceActivity", false, getContext());
    }
}
