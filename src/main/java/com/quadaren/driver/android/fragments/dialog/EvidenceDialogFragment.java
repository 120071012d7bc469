/*
 * Shows a dialog where the driver marks a booking as delivered or not delivered. Not delivered
 * reports problem code "105" for the booking straight away through BookingManager.problem.
 * Delivered opens a form for the receiver's name and ID, two camera captures and a drawn
 * signature. The capture and signature screens are started on the hosting activity, and their
 * results come back through setSignaturePhoto and setSignatureGuest, which store each image as
 * JPEG bytes. onClickSend uploads those bytes and the form text as one multipart request, then
 * dismisses the dialog.
 */
package com.quadaren.driver.android.fragments.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.CaptureSignatureActivity;
import com.quadaren.driver.android.activities.EvidenceActivity;
import com.quadaren.driver.android.activities.DriverActivity;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.MultipartDataPart;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class EvidenceDialogFragment extends BaseDialogFragment {
    private static final String TAG = "EvidenceDialogFragment";

    @BindView(R.id.ll_evidence_main) LinearLayout ll_evidence_main;

    @BindView(R.id.ll_delivered) LinearLayout ll_delivered;
    @BindView(R.id.chk_delivered) Button chk_delivered;
    @BindView(R.id.chk_not_delivered) Button chk_not_delivered;
    @BindView(R.id.txt_description) TextView txt_description;
    @BindView(R.id.edt_full_name) EditText edt_full_name;
    @BindView(R.id.txt_id) EditText txt_id;
    @BindView(R.id.sp_motive) Spinner sp_motive;
    @BindView(R.id.pgb_confirm) LinearLayout pgb_confirm;
    @BindView(R.id.evidence_txt) EditText evidence_comment;

    @BindView(R.id.ll_package) LinearLayout ll_evidence;
    @BindView(R.id.ll_signature) LinearLayout ll_signature;
    @BindView(R.id.ll_responsible) LinearLayout ll_responsible;

    @BindView(R.id.img_status_evidence_file) ImageView img_status_evidence_file;
    @BindView(R.id.img_status_signature_file) ImageView img_status_signature_file;

    @BindView(R.id.img_status_real_signature) ImageView img_status_real_signature;

    /**
     * Both camera buttons reuse this file, so setSignaturePhoto decodes whichever capture was
     * started last, whatever request code it is given.
     */
    private File photo_file = null;
    private File signature_new_file = null;

    /**
     * JPEG bytes at quality 50. They stay null until their capture result arrives, and onClickSend
     * will not upload until signature_photo and signature_file are set.
     */
    private byte[] evidence_photo = null;
    private byte[] signature_photo = null;
    private byte[] signature_file = null;

    /**
     * Read from the fragment's arguments in onCreate, so each dialog keeps its own booking, also
     * when it is restored.
     */
    private Booking booking;

    /**
     * Cleared only after a successful evidence upload; other code reads it through
     * getBookingEvidence.
     */
    private boolean booking_evidence;

    public EvidenceDialogFragment() {
        // Required empty public constructor
    }

    public static EvidenceDialogFragment newInstance(Booking mBooking) {
        EvidenceDialogFragment fragment = new EvidenceDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("booking", Parcels.wrap(mBooking));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only for instances made by newInstance, so creating the
        // fragment any other way fails here.
        booking = Parcels.unwrap(getArguments().getParcelable("booking"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.booking_evidence_layout, container, false);
        ButterKnife.bind(this, view);

        loadSpinner();
        // The progress panel stays hidden until onClickSend starts an upload.
        pgb_confirm.setVisibility(View.GONE);

        return view;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick(R.id.chk_delivered)
    void onClickDelivered() {
        // Swaps the delivered/not-delivered choice for the evidence form; nothing is sent to the
        // server on this path until onClickSend.
        ll_evidence_main.setVisibility(View.VISIBLE);
        ll_delivered.setVisibility(View.GONE);

        txt_description.setVisibility(View.VISIBLE);
        txt_description.setText(getString(R.string.register_delivery));
    }

    @OnClick(R.id.chk_not_delivered)
    void onClickNotDelivered() {
        ll_evidence_main.setVisibility(View.VISIBLE);
        ll_delivered.setVisibility(View.GONE);

        txt_description.setText(getString(R.string.register_not_delivered));
        txt_description.setVisibility(View.VISIBLE);
        BookingManager bookingManager = BookingManager.getInstance();
        // The cast requires the host to be a DriverActivity; any other activity throws
        // ClassCastException here.
        ApiCallBack apiCallBack = new ApiCallBack((DriverActivity)getActivity()) {
            @Override
            public void onSuccess(Model response) {
                Log.d(TAG, "booking problem on success");
            }
        };
        // The problem is reported as soon as the button is tapped, before the form is filled;
        // success is only logged.
        bookingManager.problem(booking, apiCallBack, "105");
    }

    @OnClick(R.id.btn_send)
    void onClickSend() {
        boolean valid = true;

        // Each field is checked on its own, so one tap paints both fields red or normal instead of
        // stopping at the first failure; for example, a valid name and a bad ID leave valid false
        // with only txt_id red.
        if (Utils.isValidInput(edt_full_name.getText().toString(), 4)) {
            edt_full_name.setBackground(getResources().getDrawable(R.drawable.rounded_edittext_request));
        } else {
            valid = false;
            edt_full_name.setBackground(getResources().getDrawable(R.drawable.bottom_edittext_red_request));
        }
        if (Utils.isValidInput(txt_id.getText().toString(), 4)) {
            txt_id.setBackground(getResources().getDrawable(R.drawable.rounded_edittext_request));
        } else {
            valid = false;
            txt_id.setBackground(getResources().getDrawable(R.drawable.bottom_edittext_red_request));
        }

        if (valid) {
            // When either signature image is still missing, the tap does nothing and shows no
            // message.
            if (signature_photo != null && signature_file != null) {
                pgb_confirm.setVisibility(View.VISIBLE);
                // Stops the two camera tiles from starting a new capture while the upload runs.
                ll_responsible.setClickable(false);
                ll_evidence.setClickable(false);
                // Each map key matches the part name given inside its MultipartDataPart.
                Map<String, MultipartDataPart> data = new HashMap<>();//création data
                data.put("evidence_file", new MultipartDataPart("evidence_file", evidence_photo, "image/jpeg"));
                data.put("responsible_file", new MultipartDataPart("responsible_file", signature_photo, "image/jpeg"));
                data.put("signature_file", new MultipartDataPart("signature_file", signature_file, "image/jpeg"));

                Map<String, String> params = new HashMap<String, String>();
                params.put("evidence_comment", evidence_comment.getText().toString());
                params.put("receiver_name", edt_full_name.getText().toString());
                params.put("receiver_identification", txt_id.getText().toString());

                BookingManager bookingManager = BookingManager.getInstance();
                ApiCallBack apiCallBack = new ApiCallBack((DriverActivity)getActivity()) {
                    @Override public void onSuccess(Model response) {
                        super.onSuccess(response);

                        // Success also dismisses the dialog, which ends the evidence flow for this
                        // booking.
                        booking_evidence = false;
                        dismiss();
                    }
                    @Override
                    public void ensure() {
                        super.ensure();
                        // ensure dismisses the dialog and hides the progress panel as well as
                        // onSuccess, so the dialog is closed even on paths that skip onSuccess.
                        EvidenceDialogFragment.this.dismiss();

                        pgb_confirm.setVisibility(View.GONE);
                    }
                };
                bookingManager.uploadEvidence(booking, params, data, apiCallBack);
            }
        }
    }

    @OnClick(R.id.ll_responsible)
    void onClickResponsible() {
        // takePicture receives the activity and returns the file that the capture will write,
        // which setSignaturePhoto later decodes.
        photo_file = Utils.takePicture(getActivity(), photo_file, EvidenceActivity.SIGNATURE_PHOTO_RESULT);
    }

    @OnClick(R.id.ll_package)
    void onClickEvidence() {
        photo_file = Utils.takePicture(getContext(), photo_file, EvidenceActivity.EVIDENCE_PHOTO_RESULT);
    }

    @OnClick(R.id.ll_signature)
    void onClickSignature() {
        // The signature screen is started on the hosting activity, so REAL_SIGNATURE_RESULT
        // arrives in that activity's onActivityResult and not in this fragment; getContext() must
        // be an Activity for the cast.
        Intent intentSignature = new Intent(getContext(), CaptureSignatureActivity.class);
        ((Activity) getContext()).startActivityForResult(intentSignature, EvidenceActivity.REAL_SIGNATURE_RESULT);
    }

    public boolean getBookingEvidence() {
        return booking_evidence;
    }

    /**
     * Decodes photo_file, compresses it to JPEG at quality 50 and stores the bytes by request
     * code. Any other code compresses and discards the result. On any exception the failure is
     * logged and the stored bytes and check marks are left unchanged.
     */
    public void setSignaturePhoto(int requestCode) {
        try {
            Bitmap bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(photo_file));

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos); //bm is the bitmap object

            if (requestCode == EvidenceActivity.EVIDENCE_PHOTO_RESULT) {
                evidence_photo = baos.toByteArray();
                img_status_evidence_file.setImageResource(R.mipmap.ic_check_green);
            }
            if (requestCode == EvidenceActivity.SIGNATURE_PHOTO_RESULT) {
                signature_photo = baos.toByteArray();
                img_status_signature_file.setImageResource(R.mipmap.ic_check_green);
            }

        } catch (Exception e) {
            Log.d(TAG, "Failed to load", e);
        }
    }

    /**
     * Reads the File from the "signature_new_file" extra and always stores its JPEG bytes in
     * signature_file. Only REAL_SIGNATURE_RESULT marks the check; any other request code uploads
     * the signature on its own right away, with empty parameters.
     */
    public void setSignatureGuest(int requestCode, Intent data) {
        try {
            signature_new_file = (File) data.getExtras().get("signature_new_file");

            Bitmap bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(signature_new_file));

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos); //bm is the bitmap object

            signature_file = baos.toByteArray();
            if (requestCode == EvidenceActivity.REAL_SIGNATURE_RESULT) {
                img_status_real_signature.setImageResource(R.mipmap.ic_check_green);
            } else {
                Map<String, MultipartDataPart> data2 = new HashMap<>();//création data
                data2.put("signature_file", new MultipartDataPart("signature_file", signature_file, "image/jpeg"));
                BookingManager bookingManager = BookingManager.getInstance();
                ApiCallBack apiCallBack = new ApiCallBack((DriverActivity)getActivity()) {
                    @Override public void onSuccess(Model response) {
                        super.onSuccess(response);
                    }
                    // This override only logs the message and does not call super.onFailure.
                    @Override public void onFailure(String message) {
                        Log.d(TAG, "zz onFailure update message=" + message);
                    }
                };
                bookingManager.uploadEvidence(booking, new HashMap<String, String>(), data2, apiCallBack);
            }
        } catch (Exception e) {
            Log.d(TAG, "Failed to load", e);
        }
    }

    /**
     * Must run after ButterKnife.bind, because sp_motive is null until then.
     */
    private void loadSpinner() {
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.motives, android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        sp_motive.setAdapter(adapter);
    }

}
