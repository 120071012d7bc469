/*
 * Collects an identification number, an email and a taxi brand to request a password recovery.
 * ButterKnife binds the three inputs, their error labels and the layouts around them in onCreate,
 * and focus changes highlight the focused field's layout. Pressing the recover button clears every
 * highlight and label, validates each field and marks each one that fails. Only when all three
 * pass does it build a form map and send it through DriverManager. Success shows a non-cancellable
 * dialog with the server's message whose button closes the screen, while a failure or an
 * unprocessable response marks all three fields.
 */
package com.quadaren.driver.android.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.fragments.dialog.CustomDialogFragment;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends DriverActivity {

    private static String TAG = "ForgotPasswordAc";

    @BindView(R.id.layout_forgot_id)
    LinearLayout layout_forgot_id;

    @BindView(R.id.forgot_id)
    EditText forgot_id;

    @BindView(R.id.forgot_id_req)
    TextView forgot_id_req;

    @BindView(R.id.layout_forgot_email)
    LinearLayout layout_forgot_email;

    @BindView(R.id.forgot_email)
    EditText forgot_email;

    @BindView(R.id.forgot_email_req)
    TextView forgot_email_req;

    @BindView(R.id.layout_forgot_marca)
    LinearLayout layout_forgot_marca;

    @BindView(R.id.forgot_marca)
    EditText forgot_marca;

    @BindView(R.id.forgot_marca_req)
    TextView forgot_marca_req;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // bind must follow setContentView so that the annotated views already exist in the
        // inflated layout it searches.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.imageForgotPassword)
    void onClickBack() {
        finish();
    }

    /**
     * Runs on both focus gain and focus loss, since the binding passes only the view. The field
     * whose id arrives gets state 1 and the other two get 0. Moving from id to email first fires
     * for id (id set to 1) and then for email, so email ends at 1 and id at 0.
     */
    @OnFocusChange({R.id.forgot_id, R.id.forgot_email, R.id.forgot_marca})
    void onFocusText(EditText p) {
        switch (p.getId()) {
            case R.id.forgot_id:
                setBackgroundText(layout_forgot_id, 1);
                setBackgroundText(layout_forgot_email, 0);
                setBackgroundText(layout_forgot_marca, 0);
                break;
            case R.id.forgot_email:
                setBackgroundText(layout_forgot_email, 1);
                setBackgroundText(layout_forgot_marca, 0);
                setBackgroundText(layout_forgot_id, 0);
                break;
            case R.id.forgot_marca:
                setBackgroundText(layout_forgot_marca, 1);
                setBackgroundText(layout_forgot_id, 0);
                setBackgroundText(layout_forgot_email, 0);
                break;
        }
    }


    @OnClick(R.id.forgot_btn)
    void onclickRecover() {


        // Resets every highlight and label first, so marks from an earlier attempt do not linger
        // on a field that now passes.
        setBackgroundText(layout_forgot_id, 0);
        setBackgroundText(layout_forgot_email, 0);
        setBackgroundText(layout_forgot_marca, 0);
        forgot_id_req.setVisibility(View.GONE);
        forgot_email_req.setVisibility(View.GONE);
        forgot_marca_req.setVisibility(View.GONE);
        // All three checks run even after one fails, so a single press marks every invalid field
        // rather than one at a time.
        boolean isOk = true;

        // Identification and brand are both checked with Utils.isValidInput using 4 as its second
        // argument, and the email with Utils.isValidEmail.
        if( !Utils.isValidInput(forgot_id.getText().toString(), 4 ) )
        {
            setBackgroundText(layout_forgot_id, 2);
            forgot_id_req.setText(getString(R.string.requiredField));
            forgot_id_req.setVisibility(View.VISIBLE);
            isOk = false;
        }

        if( !Utils.isValidEmail( forgot_email.getText().toString() ) )
        {
            setBackgroundText(layout_forgot_email, 2);
            forgot_email_req.setText(getString(R.string.requiredField));
            forgot_email_req.setVisibility(View.VISIBLE);
            isOk = false;
        }

        if( !Utils.isValidInput(forgot_marca.getText().toString(), 4 ) )
        {
            setBackgroundText(layout_forgot_marca, 2);
            forgot_marca_req.setText(getString(R.string.requiredField));
            forgot_marca_req.setVisibility(View.VISIBLE);
            isOk = false;
        }

        if( isOk )
            recover();
    }


    private void recover()
    {
        showLoadingDialog();

        // The keys use bracketed form-field names that group the values under driver and taxi.
        Map<String, String> newObj = new HashMap<>();
        newObj.put("driver[email]",forgot_email.getText().toString());
        newObj.put("driver[identification]",forgot_id.getText().toString());
        newObj.put("taxi[brand]",forgot_marca.getText().toString());


        DriverManager.getInstance().recoverPassword(newObj, new ApiCallBack(ForgotPasswordActivity.this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The dialog message is read from the "mssg" field. If that field is missing, get
                // throws JSONException, no dialog is shown and only the stack trace is printed.
                try {
                    forgot_marca_req.setVisibility(View.GONE);
                    // commitAllowingStateLoss lets the dialog be added even when the response
                    // arrives after the activity has saved its state, where a plain commit would
                    // throw IllegalStateException.
                    getSupportFragmentManager().beginTransaction().add(new CustomDialogFragment.Builder()
                            .setTitle(getString(R.string.sentEmailTextDialog))
                            .setMessage(jsonObject.get("mssg").toString())
                            .setIsCancellable(false)
                            .setPositiveButtonText(getString(R.string.okTextButtonDialog))
                            .setPositiveButtonCallback(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }).build(), "CustomDialogFragment").commitAllowingStateLoss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void ensure() {
                // Runs the parent's ensure handling, then hides the loading dialog opened in
                // recover.
                super.ensure();
                hideLoadingDialog();
            }

            @Override
            public void onFailure(String message) {
                Log.d(TAG, "zz onFailure update message=" + message);

                // Any failure marks all three fields with state 2 without singling out one. The
                // message is only logged.
                setBackgroundText(layout_forgot_id, 2);
                setBackgroundText(layout_forgot_email, 2);
                setBackgroundText(layout_forgot_marca, 2);

            }

            @Override
            public void onUnprocessableEntity(JSONObject jsonObject) {
                Log.d(TAG, "zz onUnprocessableEntity");
                // Fields are marked only when the body has a non-null "mssg" and the callback's
                // delegate still returns a driver activity. The message itself is only logged, not
                // shown.
                if(jsonObject.has("mssg") && !jsonObject.isNull("mssg")){
                    try {
                        if (delegate.getDriverActivity() != null) {
                            Log.d(TAG, "mssg=" + jsonObject.getString("mssg"));
                            setBackgroundText(layout_forgot_id, 2);
                            setBackgroundText(layout_forgot_email, 2);
                            setBackgroundText(layout_forgot_marca, 2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
