/*
 * Drives the driver app's account flows end to end under Robolectric, with the server side
 * answered by BackendStandIn. Each test either launches the app or signs in through the home
 * helper. It then types into views by id, taps them, and waits on the main looper until a
 * condition holds. Finally it checks the screens shown, the saved "stx.driver" preferences and the
 * JSON state that BackendStandIn returns. Reads of that state hold the lock on BackendStandIn's
 * class. The process-wide service-switch list is cleared after every test.
 */
package com.quadaren.driver.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.quadaren.driver.android.activities.ForgotPasswordActivity;
import com.quadaren.driver.android.DriverService;
import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.activities.PasswordChangeActivity;
import com.quadaren.driver.android.activities.ProfileActivity;
import com.quadaren.driver.android.activities.ServiceCenterActivity;
import com.quadaren.driver.android.activities.SignInActivity;
import com.quadaren.driver.android.activities.SignUpActivity;
import com.quadaren.driver.android.activities.SplashScreenActivity;
import com.quadaren.driver.android.cells.NavigationDrawerCell;
import com.quadaren.driver.android.fragments.dialog.CustomDialogFragment;
import com.quadaren.driver.android.fragments.main.IdleFragmentNew;
import com.quadaren.driver.android.fragments.main.RegisteringFragment;
import com.quadaren.driver.android.fragments.new_account.BasicDataFragment;
import com.quadaren.driver.android.fragments.new_account.DocumentsFragment;
import com.quadaren.driver.android.fragments.new_account.SecurityFragment;
import com.quadaren.driver.android.managers.SessionManager;
import com.quadaren.driver.android.models.DocumentationFile;
import com.quadaren.driver.android.service.ForegroundService;
import com.quadaren.driver.android.service.ServiceControl;
import com.quadaren.driver.android.utils.CityList;
import com.quadaren.driver.android.utils.TaxiTypeList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, sign up, forgot password, profile, password change and log out, from the app's start. */
public class SignInJobsTest extends AppTest {

    /**
     * The launch hands over to the sign-in screen. A correct email and password must end in a
     * stored session, a splash screen that replaces the task, and the home screen with the
     * driver's name. The stored token must map to driver d1, and a push token must be saved.
     */
    @Test
    public void aSeededDriverSignsInAndSeesTheHomeScreen() {
        launch();
        SignInActivity signIn = next(SignInActivity.class);
        type(signIn, R.id.sign_in_user, "carlos@example.com");
        type(signIn, R.id.sign_in_pass, "clave123");
        tap(signIn, R.id.sign_in_btn_sign_in);
        // Sign-in answers asynchronously, so the test waits for the session rather than checking
        // right after the tap.
        idleUntil(() -> SessionManager.getInstance().isLoggedIn(signIn));

        // Only peeks, so the next() call below still finds the same splash intent.
        Intent splash = peekNext();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
        next(SplashScreenActivity.class);
        MainContainer home = next(MainContainer.class);
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof IdleFragmentNew);
        assertEquals("Carlos Pérez", text(home, R.id.navigation_driver_name));
        assertEquals("d1", sessionOwner(token(signIn)));
        assertNotNull(signIn.getSharedPreferences("stx.driver", 0).getString("push_token", null));
    }

    /**
     * Walks the three-step sign-up wizard. It goes back from the second step once, changes the
     * city and taxi type, and finishes. The stored driver must hold the second choices, and the
     * first home screen must show the registering state.
     */
    @Test
    public void aNewDriverSignsUpInThreeStepsAndSeesTheHomeScreen() {
        launch();
        SignInActivity signIn = next(SignInActivity.class);
        tap(signIn, R.id.sign_in_btn_register);
        SignUpActivity signUp = next(SignUpActivity.class);
        step(signUp, BasicDataFragment.class);
        Spinner cities = signUp.findViewById(R.id.city_spinner);
        // The city list loads asynchronously; three rows are what this data offers, so selecting
        // before that could miss "Medellín".
        idleUntil(() -> cities.getCount() == 3);
        select(signUp, R.id.city_spinner, "Medellín");
        select(signUp, R.id.spinner_taxi_type, "tt3");
        type(signUp, R.id.sign_up_name, "Jorge Ruiz");
        type(signUp, R.id.sign_up_bar_cedula, "80123456");
        type(signUp, R.id.sign_up_plates, "XYZ123");
        type(signUp, R.id.sign_up_phone, "3001234567");
        type(signUp, R.id.sign_up_email, "jorge@example.com");
        type(signUp, R.id.sign_up_brand, "Hyundai");
        type(signUp, R.id.sign_up_pass, "secreta9");
        type(signUp, R.id.sign_up_confirm_pass, "secreta9");
        tap(signUp, R.id.btn_sign_up_next);

        step(signUp, SecurityFragment.class);
        // The brand typed on the first step is shown again on the second step, so the steps share
        // the entered data.
        assertEquals("Hyundai", text(signUp, R.id.sign_up_brand));
        signUp.onBackPressed();
        step(signUp, BasicDataFragment.class);
        assertEquals("Jorge Ruiz", text(signUp, R.id.sign_up_name));
        // the typed data comes back; the city and taxi type are chosen again, now others
        select(signUp, R.id.city_spinner, "Bogotá");
        select(signUp, R.id.spinner_taxi_type, "tt2");
        // the shared lists keep the spinners' adapters of the step shown now alone
        assertEquals(1, CityList.getInstance().countObservers());
        assertEquals(1, TaxiTypeList.getInstance().countObservers());
        tap(signUp, R.id.btn_sign_up_next);
        step(signUp, SecurityFragment.class);
        type(signUp, R.id.sign_up_brand, "Kia");
        tap(signUp, R.id.sign_up_btn_security_next);
        step(signUp, DocumentsFragment.class);
        // the documents the service center will ask for
        ListView documents = signUp.findViewById(R.id.documents_list);
        // Waits until at least three documents are listed, then checks that the second row (index
        // 1) is the SOAT entry.
        idleUntil(() -> documents.getCount() >= 3);
        assertEquals("SOAT", ((DocumentationFile) documents.getAdapter().getItem(1)).name);
        // and where they are checked
        tap(signUp, R.id.complete_point_show);
        next(ServiceCenterActivity.class);
        // The tap goes to the sign-up screen again; the service center screen started above is
        // only checked, never driven.
        tap(signUp, R.id.sign_up_btn_documents_next);
        idleUntil(() -> SessionManager.getInstance().isLoggedIn(signUp));

        // home is asked for once
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // getNextStartedActivity consumes the intent, so the following peek returning null proves
        // home was started exactly once.
        Intent asked = app.getNextStartedActivity();
        assertEquals(MainContainer.class.getName(), asked.getComponent().getClassName());
        assertNull(app.peekNextStartedActivity());
        MainContainer home = Robolectric.buildActivity(MainContainer.class, asked).setup().get();
        synchronized (BackendStandIn.class) {
            JsonObject d = driver("jorge@example.com");
            assertEquals("Jorge Ruiz", d.get("name").getAsString());
            // The city and taxi type stored are c1 and tt2, the ones chosen after going back, not
            // Medellín and tt3 from the first pass.
            assertEquals("c1", d.get("city_id").getAsString());
            assertEquals("Kia", d.getAsJsonObject("taxi").get("brand").getAsString());
            assertEquals("tt2", d.getAsJsonObject("taxi").get("taxi_type_id").getAsString());
            assertEquals(d.get("_id").getAsString(), sessionOwner(token(signUp)));
        }
        // a new driver is registering until the service center checks the documents
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof RegisteringFragment);
        assertEquals("Jorge Ruiz", text(home, R.id.navigation_driver_name));
    }

    /**
     * The recovery screen sends id, email and brand. The server's message, which names the email,
     * appears in a dialog, and only pressing OK on that dialog closes the screen.
     */
    @Test
    public void aDriverWhoForgotThePasswordGetsTheServersMessage() {
        launch();
        SignInActivity signIn = next(SignInActivity.class);
        tap(signIn, R.id.sign_in_btn_remind);
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        type(forgot, R.id.forgot_id, "1012345678");
        type(forgot, R.id.forgot_email, "carlos@example.com");
        type(forgot, R.id.forgot_marca, "Hyundai");
        tap(forgot, R.id.forgot_btn);
        String mssg = "Te enviamos un correo a carlos@example.com para crear una nueva contraseña";
        idleUntil(() -> dialog(forgot, mssg) != null);

        // The screen must still be open while the dialog shows; the OK button is what finishes it.
        assertFalse(forgot.isFinishing());
        click(dialog(forgot, mssg).findViewById(R.id.dialog_ok_btn));
        assertTrue(forgot.isFinishing());
    }

    /**
     * Shows the profile from the server, loads the photo and edits four fields. The new values
     * must reach BackendStandIn and show on the home drawer once home comes back to the front.
     */
    @Test
    public void aDriverSeesAndEditsTheProfile() {
        ActivityController<MainContainer> home = home("carlos@example.com", "clave123");
        ProfileActivity profile = openProfile(home);
        idleUntil(() -> "Carlos Pérez".equals(text(profile, R.id.profile_name)));
        assertEquals("carlos@example.com", text(profile, R.id.profile_email));
        assertEquals("3001234567", text(profile, R.id.profile_phone));
        // the photo the server names (a 1×1 picture) replaces the placeholder
        ImageView photo = profile.findViewById(R.id.profile_image);
        // The photo arrives after the text, so the test waits for a bitmap exactly one pixel wide
        // instead of any drawable.
        idleUntil(() -> photo.getDrawable() instanceof BitmapDrawable && photo.getDrawable().getIntrinsicWidth() == 1);

        tap(profile, R.id.toolbar_image_right);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_linear_edit).getVisibility());
        type(profile, R.id.profile_edit_name, "Carlos A. Pérez");
        type(profile, R.id.profile_edit_email, "carlos.perez@example.com");
        type(profile, R.id.profile_edit_phone, "3015556677");
        type(profile, R.id.profile_edit_daviplata, "3015550000");
        tap(profile, R.id.profile_edit_save_btn);
        idleUntil(() -> "Perfil Actualizado".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Carlos A. Pérez", text(profile, R.id.profile_name));
        // The driver is now found under the new email; looking up the old one would return null.
        synchronized (BackendStandIn.class) {
            JsonObject d = driver("carlos.perez@example.com");
            assertEquals("Carlos A. Pérez", d.get("name").getAsString());
            assertEquals("3015556677", d.get("mobile_phone").getAsString());
            assertEquals("3015550000", d.get("daviplata_account_number").getAsString());
        }

        // The profile is finishing only after two back presses.
        profile.onBackPressed();
        profile.onBackPressed();
        assertTrue(profile.isFinishing());
        // Home was paused and stopped by openProfile; restarting and resuming it must refresh the
        // drawer's name from the edited profile.
        home.restart().resume();
        assertEquals("Carlos A. Pérez", text(home.get(), R.id.navigation_driver_name));
    }

    /**
     * Changes the password from the profile screen. The screen closes with RESULT_OK and a
     * "success" response, the stored password changes, and a new sign-in with it yields a
     * different token owned by d1.
     */
    @Test
    public void aDriverChangesThePasswordAndSignsInWithTheNewOne() {
        ActivityController<MainContainer> home = home("carlos@example.com", "clave123");
        ProfileActivity profile = openProfile(home);
        tap(profile, R.id.profile_change_password);
        PasswordChangeActivity change = next(PasswordChangeActivity.class);
        type(change, R.id.old_password, "clave123");
        type(change, R.id.new_password, "nueva2024");
        tap(change, R.id.btn_change_password);
        // The change screen closes itself once the server accepts, so finishing is the sign of
        // success.
        idleUntil(change::isFinishing);

        assertEquals("Contraseña actualizada", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("success", shadowOf(change).getResultIntent().getStringExtra("response"));
        synchronized (BackendStandIn.class) {
            assertEquals("nueva2024", driver("carlos@example.com").get("password").getAsString());
        }
        // The old token is kept so the fresh sign-in can be shown to replace it rather than reuse
        // it.
        String before = token(change);
        signIn(change, "carlos@example.com", "nueva2024");
        assertNotEquals(before, token(change));
        assertEquals("d1", sessionOwner(token(change)));
    }

    /**
     * Logging out must end the session and empty every saved preference. It stops the driver and
     * foreground services in that order and restarts on the sign-in screen with the task cleared.
     */
    @Test
    public void aDriverLogsOutFromTheProfile() {
        ActivityController<MainContainer> home = home("carlos@example.com", "clave123");
        ProfileActivity profile = openProfile(home);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains the stopped-service queue so the list built after the tap holds only what logging
        // out stopped.
        while (app.getNextStoppedService() != null) {
            // forget the services stopped before
        }
        tap(profile, R.id.profile_close_session);

        assertFalse(SessionManager.getInstance().isLoggedIn(profile));
        assertTrue(profile.getSharedPreferences("stx.driver", 0).getAll().isEmpty());
        List<String> stopped = new ArrayList<>();
        // Reads the queue until it is empty, keeping the order in which the services were stopped.
        for (Intent i; (i = app.getNextStoppedService()) != null; ) stopped.add(i.getComponent().getClassName());
        assertEquals(List.of(DriverService.class.getName(), ForegroundService.class.getName()), stopped);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, peekNext().getFlags());
        next(SignInActivity.class);
        // the next start asks for sign-in again
        assertTrue(launch().isFinishing());
        next(SignInActivity.class);
    }

    /**
     * Covers three cases. Empty and short fields are rejected before any request. A wrong password
     * shows the server's refusal. The show/hide button switches the password field's input type.
     */
    @Test
    public void signInChecksItsFieldsShowsTheServersRefusalAndTogglesThePassword() {
        launch();
        SignInActivity signIn = next(SignInActivity.class);
        // empty and short fields: both required labels, no request
        type(signIn, R.id.sign_in_user, "");
        type(signIn, R.id.sign_in_pass, "abc");
        tap(signIn, R.id.sign_in_btn_sign_in);
        // An always-true condition only lets pending main-looper work run once, so the labels are
        // read after the click is handled.
        idleUntil(() -> true);
        assertEquals("Campo obligatorio", text(signIn, R.id.sign_in_user_req));
        assertEquals("Campo obligatorio", text(signIn, R.id.sign_in_pass_req));
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.sign_in_user_req).getVisibility());
        assertTrue(marked(signIn, R.id.layout_sign_in_user, R.drawable.background_text_required));
        // The rejected short password is left in place, unlike the server's refusal below, which
        // empties the field.
        assertEquals("abc", text(signIn, R.id.sign_in_pass));

        // a wrong password: the server's message under the password, both fields red, password emptied
        type(signIn, R.id.sign_in_user, "carlos@example.com");
        type(signIn, R.id.sign_in_pass, "clave999");
        tap(signIn, R.id.sign_in_btn_sign_in);
        // Emptying the password field is the last visible effect of the refusal, so it serves as
        // the wait condition.
        idleUntil(() -> text(signIn, R.id.sign_in_pass).isEmpty());
        assertEquals(View.GONE, signIn.findViewById(R.id.sign_in_user_req).getVisibility());
        assertEquals("Correo o contraseña incorrectos", text(signIn, R.id.sign_in_pass_req));
        assertTrue(marked(signIn, R.id.layout_sign_in_user, R.drawable.background_text_required));
        assertTrue(marked(signIn, R.id.layout_sign_in_pass, R.drawable.background_text_required));
        assertFalse(SessionManager.getInstance().isLoggedIn(signIn));

        // show / hide
        EditText pass = signIn.findViewById(R.id.sign_in_pass);
        type(signIn, R.id.sign_in_pass, "clave123");
        tap(signIn, R.id.sign_in_toggle_input_type);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pass.getInputType());
        assertEquals("Ocultar", text(signIn, R.id.sign_in_toggle_input_type));
        // The cursor stays at the end: "clave123" has 8 characters, so the selection starts at 8
        // after the switch.
        assertEquals(8, pass.getSelectionStart());
        tap(signIn, R.id.sign_in_toggle_input_type);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pass.getInputType());
        assertEquals("Mostrar", text(signIn, R.id.sign_in_toggle_input_type));
    }

    /**
     * Checks every required field of the wizard and the progress at each step (30, 60, 90). The
     * password confirmation is checked separately. Finally a taken email is refused by the server
     * without signing in or adding a driver.
     */
    @Test
    public void signUpStepsCheckTheirFieldsAndTheServerRefusesATakenEmail() {
        launch();
        tap(next(SignInActivity.class), R.id.sign_in_btn_register);
        SignUpActivity signUp = next(SignUpActivity.class);
        step(signUp, BasicDataFragment.class);
        Spinner cities = signUp.findViewById(R.id.city_spinner);
        idleUntil(() -> cities.getCount() == 3);
        ProgressBar progress = signUp.findViewById(R.id.progress_wizard);
        // The first step shows 30; each later step adds 30.
        assertEquals(30, progress.getProgress());

        // nothing filled in: every field is marked and the step stays
        tap(signUp, R.id.btn_sign_up_next);
        for (int label : new int[]{R.id.sign_up_name_req, R.id.sign_up_bar_cedula_req, R.id.city_spinner_req,
                R.id.sign_up_plates_req, R.id.sign_up_phone_req, R.id.sign_up_email_req, R.id.spinner_taxi_type_req,
                R.id.sign_up_brand_req, R.id.sign_up_pass_req})
            assertEquals(signUp.getResources().getResourceEntryName(label), View.VISIBLE, signUp.findViewById(label).getVisibility());
        // Both passwords are empty and so equal, which is why only the confirmation label stays
        // hidden here.
        assertEquals(View.GONE, signUp.findViewById(R.id.sign_up_confirm_pass_req).getVisibility());
        // The wizard must still show the first step after the failed check.
        step(signUp, BasicDataFragment.class);

        // Bogotá offers its own taxi types; passwords that differ mark the confirmation only
        select(signUp, R.id.city_spinner, "Bogotá");
        Spinner types = signUp.findViewById(R.id.spinner_taxi_type);
        // Bogotá's taxi types fill the second spinner with three rows.
        assertEquals(3, types.getCount());
        select(signUp, R.id.spinner_taxi_type, "tt2");
        tap(signUp, R.id.radio_seven_passengers);
        type(signUp, R.id.sign_up_name, "Otra Persona");
        type(signUp, R.id.sign_up_bar_cedula, "79111222");
        type(signUp, R.id.sign_up_plates, "ABC987");
        type(signUp, R.id.sign_up_phone, "3104445566");
        type(signUp, R.id.sign_up_email, "ana@example.com");
        type(signUp, R.id.sign_up_brand, "Renault");
        type(signUp, R.id.sign_up_pass, "secreta9");
        type(signUp, R.id.sign_up_confirm_pass, "secreta8");
        tap(signUp, R.id.btn_sign_up_next);
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.sign_up_confirm_pass_req).getVisibility());
        // The password itself is valid now, so only the mismatched confirmation is marked.
        assertEquals(View.GONE, signUp.findViewById(R.id.sign_up_pass_req).getVisibility());
        type(signUp, R.id.sign_up_confirm_pass, "secreta9");
        tap(signUp, R.id.btn_sign_up_next);

        // an emptied brand stops the second step
        step(signUp, SecurityFragment.class);
        assertEquals(60, progress.getProgress());
        // A single space counts as an empty brand and keeps the wizard on the second step.
        type(signUp, R.id.sign_up_brand, " ");
        tap(signUp, R.id.sign_up_btn_security_next);
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.sign_up_brand_req).getVisibility());
        type(signUp, R.id.sign_up_brand, "Renault");
        tap(signUp, R.id.sign_up_btn_security_next);
        step(signUp, DocumentsFragment.class);
        assertEquals(90, progress.getProgress());

        // the email belongs to Ana: the server's refusal shows, nobody is signed in or added
        tap(signUp, R.id.sign_up_btn_documents_next);
        idleUntil(() -> dialog(signUp, "Ya existe una cuenta con ese correo") != null);
        assertFalse(SessionManager.getInstance().isLoggedIn(signUp));
        synchronized (BackendStandIn.class) {
            // The driver count is still 4, so the refused sign-up added no one.
            assertEquals(4, BackendStandIn.state().getAsJsonArray("drivers").size());
        }
    }

    /**
     * Covers the refusal paths. A malformed recovery email is caught locally, and an unknown
     * driver is refused by the server. A short phone is caught locally when editing the profile. A
     * taken email and a wrong current password are refused by the server, and neither refusal
     * changes the stored data.
     */
    @Test
    public void recoveryAndProfileChecksAndRefusals() {
        launch();
        tap(next(SignInActivity.class), R.id.sign_in_btn_remind);
        ForgotPasswordActivity forgot = next(ForgotPasswordActivity.class);
        // a malformed email is marked before any request
        type(forgot, R.id.forgot_id, "1012345678");
        type(forgot, R.id.forgot_email, "carlos@");
        type(forgot, R.id.forgot_marca, "Hyundai");
        tap(forgot, R.id.forgot_btn);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.forgot_email_req).getVisibility());
        // Only the email is marked; the id field's label stays hidden because its value passed the
        // local check.
        assertEquals(View.GONE, forgot.findViewById(R.id.forgot_id_req).getVisibility());
        // an unknown driver: the three fields turn red and the screen stays
        type(forgot, R.id.forgot_email, "nadie@example.com");
        tap(forgot, R.id.forgot_btn);
        // The server's refusal marks all three frames red at once; waiting on one is enough to
        // check the others.
        idleUntil(() -> marked(forgot, R.id.layout_forgot_id, R.drawable.background_text_required));
        assertTrue(marked(forgot, R.id.layout_forgot_email, R.drawable.background_text_required));
        assertTrue(marked(forgot, R.id.layout_forgot_marca, R.drawable.background_text_required));
        // The red frames replace the email's own label, which is hidden again.
        assertEquals(View.GONE, forgot.findViewById(R.id.forgot_email_req).getVisibility());
        assertFalse(forgot.isFinishing());

        ActivityController<MainContainer> home = home("carlos@example.com", "clave123");
        ProfileActivity profile = openProfile(home);
        idleUntil(() -> "Carlos Pérez".equals(text(profile, R.id.profile_name)));
        tap(profile, R.id.toolbar_image_right);
        // a short phone turns its bar red
        type(profile, R.id.profile_edit_name, "Carlos P.");
        type(profile, R.id.profile_edit_phone, "30012");
        tap(profile, R.id.toolbar_image_right);
        // "30012" has five digits; the phone bar's background must then be the solid red color
        // given as ARGB.
        assertEquals(0xffff7171, ((ColorDrawable) profile.findViewById(R.id.profile_edit_bar_phone).getBackground()).getColor());
        // Ana's email is taken: the server's refusal shows and the stand-in keeps the old data
        type(profile, R.id.profile_edit_phone, "3001234567");
        type(profile, R.id.profile_edit_email, "ana@example.com");
        tap(profile, R.id.profile_edit_save_btn);
        idleUntil(() -> dialog(profile, "Ese correo ya está registrado") != null);
        synchronized (BackendStandIn.class) {
            // The refused update leaves the name as it was, and the driver is still found under
            // the old email.
            assertEquals("Carlos Pérez", driver("carlos@example.com").get("name").getAsString());
        }

        // a wrong current password is refused and the screen stays
        tap(profile, R.id.profile_change_password);
        PasswordChangeActivity change = next(PasswordChangeActivity.class);
        type(change, R.id.old_password, "clave999");
        type(change, R.id.new_password, "nueva2024");
        tap(change, R.id.btn_change_password);
        idleUntil(() -> dialog(change, "La contraseña actual no es correcta") != null);
        assertFalse(change.isFinishing());
        synchronized (BackendStandIn.class) {
            // The wrong current password leaves the stored password unchanged.
            assertEquals("clave123", driver("carlos@example.com").get("password").getAsString());
        }
    }

    /** Puts back the service switch that logging out turns off (a process-wide list). */
    @After
    public void restoreServiceSwitch() {
        // Without this, a test that logged out would leave the list changed for the tests after
        // it.
        ServiceControl.statusServiceAct.clear();
    }

    // ---- helpers

    /** Signs in from the launcher's sign-in screen and opens the home screen as the next start does. */
    private static ActivityController<MainContainer> home(String email, String password) {
        // The first launch leads to sign-in, consumed by next(). The second launch finishes at
        // once because a session now exists, and the intent it started is used to build home.
        signIn(launch(), email, password);
        next(SignInActivity.class);
        assertTrue(launch().isFinishing());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainContainer.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainContainer> home = Robolectric.buildActivity(MainContainer.class, intent).setup();
        // Returns only once home shows the idle fragment, so callers start from a settled home
        // screen.
        idleUntil(() -> home.get().getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof IdleFragmentNew);
        return home;
    }

    /** Drawer → profile row; the home screen goes to the background. */
    private static ProfileActivity openProfile(ActivityController<MainContainer> home) {
        ListView menu = home.get().findViewById(R.id.drawerList);
        assertEquals("Perfil", ((NavigationDrawerCell) menu.getAdapter().getItem(0)).optionName);
        // Builds the first row's view and clicks it as a user would, after checking that the row
        // is the profile option.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        // Pauses and stops home so its later restart in a test follows the real lifecycle.
        home.pause().stop();
        return next(ProfileActivity.class);
    }

    /** The content of the shown dialog with this message, or null. */
    private static View dialog(FragmentActivity screen, String message) {
        // Lets pending work run first so a dialog just posted is attached before the fragments are
        // searched.
        idleUntil(() -> true);
        // Dialog fragments without a view are skipped. The message is compared exactly, and the
        // first match is returned.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof CustomDialogFragment && f.getView() != null
                    && message.equals(((TextView) f.getView().findViewById(R.id.txt_dialog_message)).getText().toString()))
                return f.getView();
        return null;
    }

    /** Whether the field's frame shows the given background. */
    private static boolean marked(Activity screen, int id, int drawable) {
        // Drawables loaded from the same resource share one ConstantState, so identity shows that
        // the frame's background came from that drawable.
        return screen.findViewById(id).getBackground().getConstantState() == screen.getResources().getDrawable(drawable).getConstantState();
    }

    /**
     * Reads the text from the toast's custom view; the ShadowToast text call is used for other
     * toasts instead.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static String token(Activity screen) {
        // Returns null when no session token has been saved.
        return screen.getSharedPreferences("stx.driver", 0).getString("token", null);
    }

    /**
     * Sets the text directly, with no key events; an empty string clears the field.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Looks the view up on the given screen, so the id must belong to what that screen shows now.
     */
    private static void tap(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's one-click-at-a-time guard. */
    private static void click(View view) {
        // performClick returns true only when a click listener ran, so tapping a view without one
        // fails the test.
        assertTrue(view.performClick());
        idleUntil(() -> true);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Chooses the spinner row whose two texts (name, id) contain the given one. */
    private static void select(Activity screen, int id, String wanted) {
        Spinner spinner = screen.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            View row = spinner.getAdapter().getView(i, null, spinner);
            if (((TextView) row.findViewById(R.id.text1)).getText().toString().equals(wanted)
                    || ((TextView) row.findViewById(R.id.text2)).getText().toString().equals(wanted)) {
                spinner.setSelection(i);
                idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + wanted);
    }

    /**
     * Waits until the wizard's container holds a fragment of the given class, then returns it cast
     * to that class.
     */
    private static <T extends Fragment> T step(FragmentActivity screen, Class<T> type) {
        idleUntil(() -> type.isInstance(screen.getSupportFragmentManager().findFragmentById(R.id.new_account_data_container)));
        return type.cast(screen.getSupportFragmentManager().findFragmentById(R.id.new_account_data_container));
    }

    private static Intent peekNext() {
        // Peeks without consuming, so a later next() or getNextStartedActivity still sees this
        // intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * The sessions object maps each token to a driver id. A token that is not there gives a null
     * from Gson, and getAsString then throws.
     */
    private static String sessionOwner(String token) {
        synchronized (BackendStandIn.class) {
            return BackendStandIn.state().getAsJsonObject("sessions").get(token).getAsString();
        }
    }

    /**
     * Scans the drivers in order and returns the first with this exact email, or null. It takes no
     * lock itself, so callers hold the lock on BackendStandIn's class.
     */
    private static JsonObject driver(String email) {
        for (com.google.gson.JsonElement e : BackendStandIn.state().getAsJsonArray("drivers"))
            if (email.equals(e.getAsJsonObject().get("email").getAsString())) return e.getAsJsonObject();
        return null;
    }
}
