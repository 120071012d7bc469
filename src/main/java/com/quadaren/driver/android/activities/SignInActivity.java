/*
 * Signs a driver in: focus changes highlight the active input box, a toggle switches the password
 * between masked and visible, and the sign-in button checks both fields before login() sends a
 * Session built from them to SessionManager. On success the push token is registered and the app
 * restarts at SplashScreenActivity in a fresh task. On failure or an HTTP 422 reply both boxes get
 * the required background, and a 422 message is also shown under the password. Other buttons open
 * the password reminder and sign-up screens. The view fields and handlers are wired by ButterKnife
 * in onCreate, so they are null before that.
 */
package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.SessionManager;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.models.Session;
import com.quadaren.driver.android.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login of a driver into the app
 */
public class SignInActivity extends DriverActivity {

    private static String TAG = "SignInActivity";

    @BindView(R.id.layout_sign_in_user)
    LinearLayout layout_sign_in_user;
    @BindView(R.id.sign_in_user)
    EditText sign_in_user;
    @BindView(R.id.sign_in_user_req)
    TextView sign_in_user_req;
    @BindView(R.id.layout_sign_in_pass)
    LinearLayout layout_sign_in_pass;
    @BindView(R.id.sign_in_pass)
    EditText sign_in_pass;
    @BindView(R.id.sign_in_toggle_input_type)
    Button sign_in_toggle_input_type;
    @BindView(R.id.sign_in_pass_req)
    TextView sign_in_pass_req;

    /**
     * True while the password is masked. It starts true, so the first tap on the toggle reveals
     * the text, and it is kept in step with the button label and the field's input type.
     */
    private boolean stylePasswordActive = true;

    /**
     * Inicializa los recursos de la clase
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_in);
        // Fills the @BindView fields and attaches the @OnClick and @OnFocusChange handlers; every
        // view field above stays null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Resalta la caja de texto que recibe el foco
     */
    @OnFocusChange({R.id.sign_in_pass, R.id.sign_in_user})
    void onFocusText(EditText editText) {
        // Runs when either box gains or loses focus, since the focus flag is not passed in. The
        // box whose id matches gets style 1 and the other gets 0.
        switch (editText.getId()) {
            case R.id.sign_in_user:
                setBackgroundText(layout_sign_in_user, 1);
                setBackgroundText(layout_sign_in_pass, 0);
                break;
            case R.id.sign_in_pass:
                setBackgroundText(layout_sign_in_user, 0);
                setBackgroundText(layout_sign_in_pass, 1);
                break;
        }
    }

    /**
     * Muestra u oculta la clave para que pueda verla el usuario
     */
    @OnClick(R.id.sign_in_toggle_input_type)
    void onClickShowHidePassword() {

        Log.d(TAG, "zz toogle pass=" + stylePasswordActive);
        if (stylePasswordActive) {
            stylePasswordActive = false;
            sign_in_toggle_input_type.setText(getString(R.string.hidePasswordTextButton));
            sign_in_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Log.d(TAG, "zz pass=" + stylePasswordActive);
        } else {
            stylePasswordActive = true;
            sign_in_toggle_input_type.setText(getString(R.string.showPasswordTextButton));
            sign_in_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Log.d(TAG, "zz pass=" + stylePasswordActive);
        }

        // Puts the cursor after the last character once the input type has changed, for example at
        // 4 for "abcd".
        sign_in_pass.setSelection(sign_in_pass.getText().toString().length());
    }

    /**
     * Verifica si los datos son correctos e inicia sesion
     */
    @OnClick(R.id.sign_in_btn_sign_in)
    void onClickSignIn() {
        // Clears the highlights and error labels left by any earlier attempt, so only the current
        // failures are shown.
        setBackgroundText(layout_sign_in_user, 0);
        setBackgroundText(layout_sign_in_pass, 0);
        sign_in_user_req.setVisibility(View.GONE);
        sign_in_pass_req.setVisibility(View.GONE);

        // Both fields are checked before deciding, so an empty user and an empty password flag
        // both boxes at once instead of stopping at the first.
        boolean validate = true;
        //Validate user
        if (!Utils.isValidInput(sign_in_user.getText().toString(), 4)) {
            setBackgroundText(layout_sign_in_user, 2);
            sign_in_user_req.setText(getString(R.string.requiredField));
            sign_in_user_req.setVisibility(View.VISIBLE);

            validate = false;
        }

        //Validate password
        if (!Utils.isValidInput(sign_in_pass.getText().toString(), 4)) {
            setBackgroundText(layout_sign_in_pass, 2);
            sign_in_pass_req.setText(getString(R.string.requiredField));
            sign_in_pass_req.setVisibility(View.VISIBLE);

            validate = false;
        }

        if (validate) {
            statusServiceAct.add(0, true);
            login();
        }
    }

    /**
     * It is used to restore the password.
     */
    @OnClick(R.id.sign_in_btn_remind)
    void onClickRemind() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Registrar usuario conductor del App.
     */
    @OnClick(R.id.sign_in_btn_register)
    void onClickRegister() {
        Intent intent = new Intent(this, SignUpActivity.class);
        startActivity(intent);
    }

    /**
     * Se ejecuta el login con el usuario y la clave ingresados.
     */
    private void login() {
        // The loading dialog opened here is closed by hideLoadingDialog in the callback's ensure()
        // override.
        showLoadingDialog();

        // The Session is built from the raw field text, without trimming.
        Session model = new Session(sign_in_user.getText().toString(), sign_in_pass.getText().toString());

        // The anonymous callback's overrides handle the server reply; the trailing null is passed
        // straight through to create.
        SessionManager.getInstance().create(model, new ApiCallBack(this) {
            @Override
            public void onSuccess(Model model) {
                sign_in_pass_req.setVisibility(View.GONE);
                layout_sign_in_user.setBackground(getResources().getDrawable(R.drawable.background_text));
                layout_sign_in_pass.setBackground(getResources().getDrawable(R.drawable.background_text));

                // The push token is registered only once the session has been created.
                registerFCM();

                // go to SplashScreenActivity
                Intent intent = new Intent(SignInActivity.this.getDriverActivity(), SplashScreenActivity.class);
                // NEW_TASK together with CLEAR_TASK removes this activity and everything under it,
                // so Back from the splash screen cannot return to the sign-in form.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void ensure() {
                super.ensure();
                hideLoadingDialog();
                // Empties the password after the request, so a retry needs it typed again.
                sign_in_pass.setText("");
            }

            @Override
            public void onFailure(String mssg) {
                // Marks both boxes with the required background without saying which field was
                // wrong.
                Log.d(TAG, "zz onFailure update message=" + mssg);
                layout_sign_in_user.setBackground(getResources().getDrawable(R.drawable.background_text_required));
                layout_sign_in_pass.setBackground(getResources().getDrawable(R.drawable.background_text_required));
            }

            /**
             * Ejecutado cuando el endpoint devuelve un codigo HTTP 422
             *
             * @param mssg
             *         response whose "mssg" value is shown below the password field
             */
            @Override
            public void onUnprocessableEntity(JSONObject mssg) {
                Log.d(TAG, "zz onUnprocessableEntity");
                // The message is read only when the key exists and is not JSON null; otherwise the
                // reply leaves the form unchanged.
                if (mssg.has("mssg") && !mssg.isNull("mssg")) {
                    try {
                        // Views are touched only while delegate.getDriverActivity() returns an
                        // activity.
                        if (delegate.getDriverActivity() != null) {
                            Log.d(TAG, "mssg=" + mssg.getString("mssg"));
                            //Alert in the text Password
                            sign_in_pass_req.setText(mssg.getString("mssg"));
                            sign_in_pass_req.setVisibility(View.VISIBLE);
                            layout_sign_in_user.setBackground(getResources().getDrawable(R.drawable.background_text_required));
                            layout_sign_in_pass.setBackground(getResources().getDrawable(R.drawable.background_text_required));
                        }
                    } catch (JSONException e) {
                        // getString declares the checked JSONException, which is only printed
                        // here, leaving the form as it was.
                        e.printStackTrace();
                    }
                }
            }
        }, null);
    }

    /**
     * The Token is generated so that it can send Push notifications to this equipment
     */
    private void registerFCM() {
        // Logs only whether a token exists, not the token itself; getToken can return null before
        // a token has been issued.
        Log.d("DG164- registerFCM", "push token obtained=" + (FirebaseInstanceId.getInstance().getToken() != null));
        // The token is fetched a second time and passed on as is, even when it is null.
        SessionManager.getInstance().setPushToken(this, FirebaseInstanceId.getInstance().getToken());
    }

}
