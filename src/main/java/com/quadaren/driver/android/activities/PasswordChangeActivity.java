/*
 * Screen where the driver types the current and the new password, switches each field between
 * masked and visible text, and submits. On submit, onClickChangePassword clears old error styling,
 * checks both fields with Utils.isValidInput, and flags each failing field with the error
 * background and a required-field label. Only when both pass does it call changePassword, which
 * fetches the profile and then sends change_password with the returned Driver carrying the two
 * typed passwords. On success it shows a toast, returns RESULT_OK with a "response" extra of
 * "success", and finishes. The two style flags are the only state the toggle handlers keep between
 * clicks.
 */
package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.models.Driver;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.Utils;

import java.util.HashMap;

public class PasswordChangeActivity extends DriverActivity {

    public static final String TAG = "PasswordChangeActivity";

    @BindView(R.id.layout_old_password)
    LinearLayout layout_old_password;
    @BindView(R.id.old_password)
    EditText old_password;
    @BindView(R.id.old_password_toggle_input_type)
    Button old_password_toggle_input_type;
    @BindView(R.id.old_password_req)
    TextView old_password_req;
    @BindView(R.id.layout_new_password)
    LinearLayout layout_new_password;
    @BindView(R.id.new_password)
    EditText new_password;
    @BindView(R.id.new_password_toggle_input_type)
    Button new_password_toggle_input_type;
    @BindView(R.id.new_password_req)
    TextView new_password_req;
    @BindView(R.id.btn_change_password)
    Button btn_change_password;

    /**
     * True means the next toggle click reveals the old password; each click inverts it and sets
     * the button label and input type to match.
     */
    private boolean styleOldPasswordActive = true;
    private boolean styleNewPasswordActive = true;
    /**
     * Set only when the profile fetch succeeds, then filled with both typed passwords and sent to
     * change_password.
     */
    private Driver driver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change_extra);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; until then the @BindView fields are null.
        ButterKnife.bind(this);
        Log.d(TAG,"zz in onCreate");
    }

    @OnClick({R.id.toolbar_image})
    void onClickBackChangePass(){
        finish();
    }

    // Background states: 0 = none, 1 = focused, 2 = error
    @OnFocusChange({R.id.new_password, R.id.old_password})
    void onFocusText(EditText ed) {
        // The gained-or-lost flag is never passed in, so a field that loses focus is also styled
        // as focused; whichever focus event is handled last decides the final styling.
        switch(ed.getId()){
            case R.id.old_password:
                setBackgroundText(layout_old_password, 1);
                setBackgroundText(layout_new_password, 0);
                break;
            case R.id.new_password:
                setBackgroundText(layout_old_password, 0);
                setBackgroundText(layout_new_password, 1);
                break;
        }
    }

    @OnClick({R.id.old_password_toggle_input_type})
    void onClickShowHideOldPassword(){
        Log.d(TAG,"zz toogle pass="+styleOldPasswordActive);
        // Trace: the first click finds the flag true, sets it false, shows the hide label and
        // switches to visible-password text; the second click restores masking.
        if(styleOldPasswordActive){
            styleOldPasswordActive = false;
            old_password_toggle_input_type.setText(getString(R.string.hidePasswordTextButton));
            old_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            Log.d(TAG,"zz pass="+styleOldPasswordActive);
        }else{
            styleOldPasswordActive = true;
            old_password_toggle_input_type.setText(getString(R.string.showPasswordTextButton));
            old_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            Log.d(TAG,"zz pass="+styleOldPasswordActive);
        }
        // Moving the selection to the text length leaves the cursor at the end after the input
        // type has been replaced.
        old_password.setSelection(old_password.getText().toString().length());
    }

    @OnClick({R.id.new_password_toggle_input_type})
    void onClickShowHideNewPassword(){
        Log.d(TAG,"zz toogle pass="+styleNewPasswordActive);
        if(styleNewPasswordActive){
            styleNewPasswordActive = false;
            new_password_toggle_input_type.setText(getString(R.string.hidePasswordTextButton));
            new_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            Log.d(TAG,"zz pass="+styleNewPasswordActive);
        }else{
            styleNewPasswordActive = true;
            new_password_toggle_input_type.setText(getString(R.string.showPasswordTextButton));
            new_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            Log.d(TAG,"zz pass="+styleNewPasswordActive);
        }
        // This keeps the cursor at the end, as in the old-password toggle.
        new_password.setSelection(new_password.getText().toString().length());
    }

    @OnClick({R.id.btn_change_password})
    void onClickChangePassword(){
        boolean fields_valid = true;

        // Both fields are reset before checking, so an error from an earlier submit disappears
        // once that field passes.
        setBackgroundText(layout_old_password, 0);
        setBackgroundText(layout_new_password, 0);
        old_password_req.setVisibility(View.GONE);
        new_password_req.setVisibility(View.GONE);

        // Both checks always run, even after one fails, so both errors can show at once; the text
        // and 4 are handed to Utils.isValidInput, which alone decides validity.
        if(!Utils.isValidInput(old_password.getText().toString(), 4)){
            fields_valid = false;
            setBackgroundText(layout_old_password, 2);
            old_password_req.setText(getString(R.string.requiredField));
            old_password_req.setVisibility(View.VISIBLE);
        }

        if(!Utils.isValidInput(new_password.getText().toString(), 4)){
            fields_valid = false;
            setBackgroundText(layout_new_password, 2);
            new_password_req.setText(getString(R.string.requiredField));
            new_password_req.setVisibility(View.VISIBLE);
        }

        // No request is made unless both fields passed.
        if(fields_valid){
            changePassword();
        }
    }

    /**
     * Two chained calls: a profile fetch, then change_password using the returned Driver. The
     * loading state set here is cleared in the inner callback's ensure(), or in the outer
     * callback's onFailure() when the profile fetch fails.
     */
    public void changePassword() {
        showLoadingDialog();
        Utils.setLoadingState(btn_change_password, null);

        // The profile request is sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        DriverManager.getInstance().profile(params, new ApiCallBack(this) {
            @Override
            public void onSuccess(Model model) {
                try {
                    driver = (Driver) model;
                    // The passwords are read when the profile response arrives, not at click time,
                    // so edits made during the fetch are what get sent.
                    driver.setNew_password(new_password.getText().toString());
                    driver.setOld_password(old_password.getText().toString());
                    // The inner callback is built with this, which at this point is the outer
                    // ApiCallBack rather than the activity.
                    DriverManager.getInstance().change_password(driver, new ApiCallBack(this) {
                        @Override
                        public void onSuccess(Model model) {
                            Log.d(TAG, "zz onSuccess update");
                            try {
                                Utils.setCustomToast(getLayoutInflater(), (ViewGroup) findViewById(R.id.toast_layout_root), getContext(),
                                        getString(R.string.passwordUpdate), R.drawable.ic_check_green,
                                        false,
                                        false);
                                // The result intent lets whoever started this screen for a result
                                // see success through RESULT_OK and the "response" extra.
                                Bundle countValue = new Bundle();
                                countValue.putString("response", "success");
                                Intent intentValue = new Intent();
                                intentValue.putExtras(countValue);
                                setResult(RESULT_OK, intentValue);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String result) {
                            // Failure here is only logged; the loading state is cleared in
                            // ensure() below.
                            Log.d(TAG, "zz onFailure update message=" + result);
                        }

                        @Override
                        public void ensure() {
                            Utils.setUnLoadingState(btn_change_password, null);
                            hideLoadingDialog();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                Log.d(TAG, "zz onFailure profile message=" + result);
                // If the profile fetch fails, the second call never starts, so the loading state
                // has to be undone here.
                Utils.setUnLoadingState(btn_change_password, null);
                hideLoadingDialog();
            }
        });
    }

    /**
     * The toolbar up arrow closes the screen, the same as the toolbar image handler.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
