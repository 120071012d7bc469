/*
 * Shows the signed-in driver's profile and lets the driver edit it or end the session. onCreate
 * wires the views and click handlers, then fetches the profile through DriverManager; the result
 * is stored in driver and copied into both the read-only labels and the edit fields. The field
 * currentView picks which panel refreshView shows: 0 is the read panel and 1 is the edit panel.
 * The toolbar's right icon, the save button and the back handling all move through that state.
 * Saving runs validateBasic, which calls editProfile only when all three checks pass; editProfile
 * sends the mutated driver back to the server.
 */
package com.quadaren.driver.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.quadaren.driver.android.DriverService;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.managers.SessionManager;
import com.quadaren.driver.android.models.Driver;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.service.ForegroundService;
import com.quadaren.driver.android.utils.Constants;
import com.quadaren.driver.android.utils.Utils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class ProfileActivity extends DriverActivity {

    /**
     * Log tag for every message in this activity.
     */
    private static String TAG = "ProfileActivity";

    private TextView toolbar_title, profile_name, profile_email, profile_phone,profile_daviplata;
    private ImageView toolbar_image, toolbar_image_right;
    private ScrollView profile_scrollview;
    private LinearLayout  profile_linear_read, profile_linear_edit;
    private LinearLayout profile_edit_bar_name,profile_edit_bar_email,profile_edit_bar_phone,profile_edit_bar_daviplata, profile_close_session;
    private EditText profile_edit_name,profile_edit_email,profile_edit_phone, profile_edit_daviplata;
    private Button profile_edit_save_btn, profile_btn_see;
    private RelativeLayout profile_change_password;
    private CircleImageView profile_image;
    Context mContext;
    /**
     * Selects the panel: 0 is read, 1 is edit. onCreate never calls refreshView, so the layout's
     * own initial visibility is in effect until the first toggle.
     */
    private int currentView = 0;
    /**
     * Set by refreshView to the panel it last drew; checkOnBack reads it only when currentView is
     * 2.
     */
    private int prevView = 0;
    /**
     * Null until the profile request succeeds; editProfile returns early while it is still null.
     */
    Driver driver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;


        setContentView(R.layout.activity_profile);


        toolbar_title = findViewById(R.id.toolbar_title);
        profile_scrollview = findViewById(R.id.profile_scrollview);

        profile_linear_read = findViewById(R.id.profile_linear_read);
        profile_linear_edit = findViewById(R.id.profile_linear_edit);
        toolbar_image = findViewById(R.id.toolbar_image);
        toolbar_image_right = findViewById(R.id.toolbar_image_right);
        profile_image = findViewById(R.id.profile_image);
        profile_btn_see = findViewById(R.id.profile_btn_see);

        profile_name = findViewById(R.id.profile_name);
        profile_email = findViewById(R.id.profile_email);
        profile_phone = findViewById(R.id.profile_phone);
        profile_daviplata = findViewById(R.id.profile_daviplata);
        profile_change_password = findViewById(R.id.profile_change_password);
        profile_close_session = findViewById(R.id.profile_close_session);

        profile_edit_bar_email = findViewById(R.id.profile_edit_bar_email);
        profile_edit_bar_phone = findViewById(R.id.profile_edit_bar_phone);
        profile_edit_bar_daviplata = findViewById(R.id.profile_edit_bar_daviplata);

        profile_edit_name = findViewById(R.id.profile_edit_name);
        profile_edit_email = findViewById(R.id.profile_edit_email);
        profile_edit_phone = findViewById(R.id.profile_edit_phone);
        profile_edit_daviplata= findViewById(R.id.profile_edit_daviplata);

        profile_edit_save_btn = findViewById(R.id.profile_edit_save_btn);

        profile_edit_save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateBasic();
            }
        });

        profile_btn_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "zz in profile_btn_see");
                Intent intent = new Intent(mContext, ServiceCenterActivity.class);
                startActivity(intent);
            }
        });


        toolbar_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                checkOnBack();

            }
        });

        toolbar_image_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "zz in toolbar_image_right");

                // The right icon has two jobs: in read mode it opens the edit panel, and in edit
                // mode it saves, like the save button.
                if (currentView == 0) {
                    currentView = 1;
                    refreshView();

                } else {
                    validateBasic();
                }
            }
        });

        profile_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "zz in profile_change_password");

                Intent intent = new Intent(mContext, PasswordChangeActivity.class);
                // The result for this request code is not handled; onActivityResult only forwards
                // it to super.
                startActivityForResult(intent, 10057);
            }
        });

        profile_close_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "zz in profile_close_session");
                // The order matters: the driver is marked busy, then the token and all preferences
                // are cleared, and only then are the services stopped.
                Utils.setDriverState("DriverBusy", true, getContext());
                SessionManager.getInstance().deleteSessionToken(mContext);

                SessionManager.getInstance().deleteAllPreferences(mContext);
                Log.d(TAG, "zz session destroyed.");

                // Stop all running services
                Intent service_intent = new Intent(getContext(), DriverService.class);
                getContext().stopService(service_intent);

                Log.d(TAG, "zz Running service stopped.");

                // Stops the foreground service as well, after the DriverService stop above.
                stopServices();

                Intent intent = new Intent(mContext, SignInActivity.class);

                // Clearing the task means back navigation cannot return to this screen or other
                // activities from the signed-out session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);


            }
        });

        HashMap<String, String> params = new HashMap<String, String>();

        // The dialog stays up until ensure hides it after the request finishes.
        showLoadingDialog();
        DriverManager.getInstance().profile(params, new ApiCallBack(this) {
            @Override
            public void ensure() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Model model) {
                try {


                    // If the model is not a Driver, the cast throws inside the try, and the
                    // exception is only printed and sent to Crashlytics.
                    driver = (Driver) model;

                    updateDriverInfo(driver);

                    // Shows the ic_profile placeholder while the remote photo loads.
                    Picasso.get().load(driver.getPhoto_url()).placeholder(R.drawable.ic_profile).into(profile_image);

                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });

    }
    public void stopServices(){
        // Inserts false at index 0 of the inherited statusServiceAct list before the foreground
        // service is stopped.
        statusServiceAct.add(0, false);

        Intent ip_running = new Intent(this, ForegroundService.class);
        stopService(ip_running);

    }


    /**
     * Redraws the toolbar and panels from currentView and records it in prevView. Values other
     * than 0 and 1 change nothing. The right icon shows a pencil in read mode and a save icon in
     * edit mode, matching what a tap on it does.
     */
    public void refreshView() {
        if (currentView == 0) {
            toolbar_title.setText("Perfil");
            prevView = 0;
            profile_linear_read.setVisibility(View.VISIBLE);
            profile_linear_edit.setVisibility(View.GONE);
            toolbar_image_right.setVisibility(View.VISIBLE);

            profile_scrollview.setVisibility(View.VISIBLE);
            toolbar_image_right.setImageResource(R.drawable.ic_pencil);

        } else if (currentView == 1) {
            toolbar_title.setText("Editar Perfil");
            prevView = 1;
            profile_linear_read.setVisibility(View.GONE);
            profile_linear_edit.setVisibility(View.VISIBLE);
            toolbar_image_right.setVisibility(View.VISIBLE);
            profile_scrollview.setVisibility(View.VISIBLE);
            toolbar_image_right.setImageResource(R.drawable.ic_save);
        }
    }
    /**
     * Checks the email first, and that check alone can set main_valid to true; the phone and
     * daviplata checks can only clear it. Reordering the checks would let a valid email hide a bad
     * phone. Example: a valid email but an invalid phone leaves main_valid false, so editProfile
     * is not called. Every bar is recolored on each call, so a field that has been corrected loses
     * its error colour.
     */
    public void validateBasic() {
        // verify email, phone and daviplata number are correct format

        boolean main_valid = false;

        if (Utils.isValidEmail(profile_edit_email.getText().toString())) {
            profile_edit_bar_email.setBackgroundColor(Color.parseColor("#803f5769"));
            main_valid = true;
        } else {
            profile_edit_bar_email.setBackgroundColor(Color.parseColor("#ff7171"));
            main_valid = false;
        }


        // The length-like argument 9 is passed to Utils.isValidInput, and its meaning is defined
        // there.
        if (Utils.isValidInput(profile_edit_phone.getText().toString(),9)) {
            profile_edit_bar_phone.setBackgroundColor(Color.parseColor("#803f5769"));
        } else {
            profile_edit_bar_phone.setBackgroundColor(Color.parseColor("#ff7171"));
            main_valid = false;
        }


        if (Utils.isValidInput(profile_edit_daviplata.getText().toString(),9)) {
            profile_edit_bar_daviplata.setBackgroundColor(Color.parseColor("#803f5769"));
        } else {
            profile_edit_bar_daviplata.setBackgroundColor(Color.parseColor("#ff7171"));
            main_valid = false;
        }

        if(main_valid){
            editProfile();
        }

    }
    /**
     * Fills the read labels and the edit fields from the same driver, so opening the edit panel
     * starts from the values on the server.
     */
    private void updateDriverInfo(Driver driver) {
        profile_name.setText(driver.getName());
        profile_email.setText(driver.getEmail());
        profile_phone.setText(driver.getMobile_phone());
        profile_daviplata.setText(driver.getDaviplata_account_number());
        profile_edit_name.setText(driver.getName());
        profile_edit_email.setText(driver.getEmail());
        profile_edit_phone.setText(driver.getMobile_phone());
        profile_edit_daviplata.setText(driver.getDaviplata_account_number());

    }


    /**
     * Requires driver to have been loaded by the profile request. Name, email, phone and the
     * Daviplata account are copied from the form, and only the phone is trimmed.
     */
    public void editProfile() {

        if (driver == null) {
            return;
        }

        showLoadingDialog();

        // The edits are written into the loaded driver object in place before the request, so that
        // object already holds them whether or not the server accepts them.
        Log.d(TAG, "zz phone="+profile_edit_phone.getText().toString().trim());
        driver.setName(profile_edit_name.getText().toString());
        driver.setEmail(profile_edit_email.getText().toString());
        driver.setMobile_phone(profile_edit_phone.getText().toString().trim());
        driver.setDaviplata_account_number(profile_edit_daviplata.getText().toString());



        Log.d(TAG, "zz driver name="+driver.getName());
        Log.d(TAG, "zz email="+driver.getEmail());
        Log.d(TAG, "zz phone="+driver.getMobile_phone());

        // The loading dialog shown above is hidden in ensure.
        DriverManager.getInstance().updateProfile(driver, new ApiCallBack(this) {
            @Override
            public void ensure() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Model model) {
                Log.d(TAG, "zz onSuccess update");
                try {

                    // The server's copy replaces the local object and is pushed into both panels,
                    // so any normalisation the server applies becomes visible.
                    driver = (Driver) model;
                    updateDriverInfo(driver);


                    // Stores the new name in the session so other screens that read it see the
                    // change.
                    SessionManager.getInstance().setProfileName(getContext(), driver.getName());
                    Toast.makeText(mContext, "Perfil Actualizado", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.d(TAG, "zz onFailure update message="+msg);

                // Shows the server's message in an error dialog; the form keeps what the driver
                // typed.
                Utils.genericDialog(getContext(), msg, Constants.DIALOG_TYPE_ERROR);

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Back steps down through the panels and finishes the activity only from panel 0. For example,
     * currentView 1 becomes 0 and the read panel is shown again; currentView 2 with prevView 0
     * goes straight to 0.
     */
    public void checkOnBack() {
        if (currentView > 0) {

            if (currentView == 2 && prevView == 0) {
                currentView = 0;
            } else {
                currentView--;
            }

            refreshView();

        } else {

            finish();

        }
    }

    /**
     * Routes the system back button through checkOnBack, so back in edit mode returns to the read
     * panel instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        checkOnBack();
    }

}
