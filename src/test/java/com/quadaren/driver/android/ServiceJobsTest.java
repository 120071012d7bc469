/*
 * Robolectric tests of the driver app's background work: the driver service that posts GPS fixes
 * and sensor samples to the backend and shows booking offers as windows over other apps, its
 * foreground notification and restart, the push token, analytics events and the system prompts the
 * home screen raises. Every test runs against one shared JSON state in BackendStandIn, read and
 * changed only while holding the lock on that class, and against shadows of the system services of
 * the application field. A test usually calls home() to reach the idle home screen, then
 * startedDriverService() to build the service from the start request the app queued, and only then
 * calls feed() for GPS fixes or book() for bookings. Offers and warnings are found through
 * overlay(), which searches the windows added to the window manager rather than the app's screens.
 */
package com.quadaren.driver.android;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.amplitude.api.Amplitude;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadaren.driver.android.activities.HeatMapActivity;
import com.quadaren.driver.android.activities.InServiceActivity;
import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.activities.SignInActivity;
import com.quadaren.driver.android.activities.SplashScreenActivity;
import com.quadaren.driver.android.fragments.dialog.CustomDialogFragment;
import com.quadaren.driver.android.fragments.main.AuctionLoadingFragment;
import com.quadaren.driver.android.fragments.main.IdleFragmentNew;
import com.quadaren.driver.android.fragments.main.SuspendedFragment;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.managers.SessionManager;
import com.quadaren.driver.android.models.Driver;
import com.quadaren.driver.android.models.Taxi;
import com.quadaren.driver.android.service.ForegroundService;
import com.quadaren.driver.android.service.ServiceControl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver service, the restart, the push token, analytics and the device prompts. */
@Config(shadows = ServiceJobsTest.ColombianVoice.class)
public class ServiceJobsTest extends AppTest {

    /** The phone has the Colombian Spanish voice the app asks for (Android's Locale takes the region "COL" as it is; the JVM's throws). */
    @Implements(TextToSpeech.class)
    public static class ColombianVoice extends ShadowTextToSpeech {
        @Implementation
        @Override
        protected int isLanguageAvailable(Locale lang) {
            // Only a locale with language "spa" and region "COL" gets country-level support; every
            // other locale keeps the default shadow answer, so plain Spanish or another region is
            // not upgraded.
            return new Locale("spa", "COL").equals(lang) ? TextToSpeech.LANG_COUNTRY_AVAILABLE : super.isLanguageAvailable(lang);
        }
    }

    /**
     * Each helper reaches system services and their shadows through this application, so state set
     * here, such as granted permissions and installed packages, is what the app under test sees.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The phone: location allowed, the app may show over other apps and run unrestricted, it has an
     * accelerometer and a barometer; and, as in a fresh process, nothing of an earlier test is held by
     * the app's singletons or still listens.
     */
    @Before
    public void locationAllowedAndSensors() {
        // Both location permissions are granted so the service can register for GPS updates;
        // theDevicePromptsAskForWhatTheAppNeeds denies the fine one again to reach the permission
        // prompts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Registered in the shadow sensor manager so that getDefaultSensor can return them by type
        // when a test sends events to the listeners.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE));
    }

    // ---- jobs

    @Test
    public void theServiceSendsPositionsAndShowsOffers() {
        // Clicking btn_idle on the idle home screen makes the app ask for DriverService;
        // startedDriverService then builds it from that request.
        MainContainer home = home("carlos@example.com", "clave123");
        home.findViewById(R.id.btn_idle).performClick();
        startedDriverService();
        // The map option opens HeatMapActivity, whose map camera is later checked to follow each
        // accepted fix.
        shadowOf(home).clickMenuItem(R.id.idle_option_map);
        HeatMapActivity heatMap = next(HeatMapActivity.class);

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), baro = sensors.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // Three accelerometer samples 10 ms apart (10_000_000 ns steps) and one barometer sample
        // are sent before the first fix, so the device record posted with that fix is expected to
        // count 3 and 1 samples.
        for (int i = 1; i <= 3; i++)
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[]{0f, 0f, 9.8f}).setTimestamp(i * 10_000_000L).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(baro, new float[]{1013.25f}).setTimestamp(100_000_000L).build());
        feed(4.6097, -74.0817);
        // Waits until driver d1 on the backend holds the fed latitude as the first element of its
        // location array.
        idleUntil(() -> driver("d1").getAsJsonArray("location").get(0).getAsDouble() == 4.6097);
        JsonObject device = driver("d1").getAsJsonObject("device");
        // Compared as strings of the floats set in feed: 8.5f, 5f and 90f print as "8.5", "5.0"
        // and "90.0".
        assertEquals("8.5", device.get("speed").getAsString());
        assertEquals("5.0", device.get("accuracy").getAsString());
        assertEquals("90.0", device.get("bearing").getAsString());
        // The accelerometer and barometer values are JSON text inside the device object, so each
        // is parsed a second time.
        JsonObject accelerometer = JsonParser.parseString(device.get("accelerometer").getAsString()).getAsJsonObject();
        assertEquals("3", accelerometer.get("n_samples").getAsString());
        assertEquals("QABAAEAA\n", accelerometer.get("compressed").getAsString()); // 3 × 9.8 m/s² (16384 of 65536 over 39.2)
        assertEquals("1", JsonParser.parseString(device.get("barometer").getAsString()).getAsJsonObject().get("n_samples").getAsString());
        assertEquals(new LatLng(4.6097, -74.0817), map(heatMap).getCameraPosition().target);

        // A position every 10 s: one 5 s later is not taken, the next one is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // This fix comes 5 s after the accepted one; the check below expects the camera to stay on
        // the first position.
        feed(4.6110, -74.0820);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(4.6097, -74.0817), map(heatMap).getCameraPosition().target);
        // Another 5 s makes 10 s since the accepted fix, so this next fix moves both the backend
        // record and the camera.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        feed(4.6120, -74.0830);
        idleUntil(() -> driver("d1").getAsJsonArray("location").get(0).getAsDouble() == 4.6120);
        assertEquals(new LatLng(4.6120, -74.0830), map(heatMap).getCameraPosition().target);

        // A passenger books near by: the offer shows over any app and is read aloud.
        book("b9", "Cra. 7 # 45-10");
        // The offer is a window added straight to the window manager, so it is looked up by the id
        // of its accept button rather than through an activity.
        idleUntil(() -> overlay(R.id.invitation_btn_accept) != null);
        View offer = overlay(R.id.invitation_btn_accept);
        assertEquals("Cra. 7 # 45-10", ((TextView) offer.findViewById(R.id.invitation_address)).getText().toString());
        // The last TextToSpeech created belongs to the offer; its init listener is called by hand
        // with SUCCESS before the spoken text is checked.
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The expected text spells "Cra." as "Carrera" and "#" as "número" and drops the dash in
        // "45-10"; the leading and doubled spaces are part of what is compared.
        assertEquals(" Carrera  7  número  45 10", voice.getLastSpokenText());

        // The driver accepts while the app runs: it comes to the front and bids in the auction.
        appIsInFront();
        // appIsInFront comes first so that Android lists a task of the app when the offer is
        // accepted; in offersComeOneAtATime... no task is listed and accepting opens MainContainer
        // instead.
        offer.findViewById(R.id.invitation_btn_accept).performClick();
        // Bidding shows AuctionLoadingFragment in container_body, removes the offer window and
        // stores d1 as the first bidder on b9.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof AuctionLoadingFragment);
        assertNull(overlay(R.id.invitation_btn_accept));
        assertEquals("d1", booking("b9").getAsJsonArray("bids").get(0).getAsJsonObject().get("driver_id").getAsString());
    }

    @Test
    public void theServiceRunsInTheForegroundAndStartsAgainWhenDestroyed() {
        home("ana@example.com", "clave456");
        // Built from the start intent the app queued; startCommand(0, 1) passes flags 0 and start
        // id 1, and the notification text is read from its EXTRA_TEXT extra.
        ForegroundService keeper = Robolectric.buildService(ForegroundService.class, started(ForegroundService.class)).create().startCommand(0, 1).get();
        assertEquals("Estás conectado y recibiendo servicios", shadowOf(keeper).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));

        // Ana is free, so her service starts with the home screen; the app is not in front
        ServiceController<DriverService> service = Robolectric.buildService(DriverService.class, started(DriverService.class)).create().startCommand(0, 1);
        // No task of the app is listed at this point, so the service is expected to post its own
        // foreground notification.
        assertEquals("Estás conectado y recibiendo servicios", shadowOf(service.get()).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));
        // Destroying the service makes the app queue a new start request; started() waits for it,
        // and its intent drives the second run.
        service.destroy();
        Intent again = started(DriverService.class);

        // Meanwhile the driver opened the app: the service runs without a notification of its own,
        // and when it ends (the driver went busy) nothing starts it again.
        appIsInFront();
        // The second run happens after appIsInFront, so no foreground notification is expected
        // from it.
        service = Robolectric.buildService(DriverService.class, again).create().startCommand(0, 1);
        assertNull(shadowOf(service.get()).getLastForegroundNotification());
        service.destroy();
        // Lets queued work run before checking that no further start of any service was requested
        // after this destroy.
        idleUntil(() -> true);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void thePushTokenGoesWithSignInSignUpAndCheckIn() {
        // With no session the launch leads to SignInActivity.
        launch();
        SignInActivity signIn = next(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.sign_in_user)).setText("carlos@example.com");
        ((EditText) signIn.findViewById(R.id.sign_in_pass)).setText("clave123");
        signIn.findViewById(R.id.sign_in_btn_sign_in).performClick();
        // The sign-in is done once the session manager reports a logged-in driver.
        idleUntil(() -> SessionManager.getInstance().isLoggedIn(signIn));
        // The token of the test device must exist and be the same string in the session and in the
        // device object stored for d1.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertEquals(token, SessionManager.getInstance().pushToken(signIn));
        assertEquals(token, driver("d1").getAsJsonObject("device").get("push_token").getAsString());

        // Removing d1's device object means its reappearance after the next launch can only come
        // from the check-in sent by that launch.
        synchronized (BackendStandIn.class) {
            find("drivers", "d1").remove("device");
        }
        // The next launch passes through the splash screen into MainContainer, which sends the
        // check-in.
        next(SplashScreenActivity.class);
        next(MainContainer.class);
        idleUntil(() -> driver("d1").has("device"));
        assertEquals(token, driver("d1").getAsJsonObject("device").get("push_token").getAsString());

        // sign-up sends it too (the wizard's last step hands the driver to DriverManager.create)
        boolean[] done = {false};
        // Calls DriverManager.create directly with a new driver and taxi; the callback's ensure
        // sets done[0], a one-element array so the anonymous class can write it.
        DriverManager.getInstance().create(new Driver("80123456", "Jorge Ruiz", "jorge@example.com", "secreta9", "3001234567", "c1",
                new Taxi("tt1", 4, "XYZ123", "Kia")), new ApiCallBack(signIn) {
            @Override
            public void ensure() {
                done[0] = true;
            }
        }, null);
        idleUntil(() -> done[0]);
        String sent = null;
        // The new driver is looked up by email because its id is assigned by the backend, not by
        // this test.
        synchronized (BackendStandIn.class) {
            for (com.google.gson.JsonElement d : BackendStandIn.state().getAsJsonArray("drivers"))
                if ("jorge@example.com".equals(d.getAsJsonObject().get("email").getAsString()))
                    sent = d.getAsJsonObject().getAsJsonObject("device").get("push_token").getAsString();
        }
        assertEquals(token, sent);
    }

    @Test
    public void screenEventsAndTheAppsComingAndGoingReachTheAnalyticsClients() {
        // The middleware is registered before the home screen opens, so the page view sent on
        // opening it is captured.
        List<String> amplitude = amplitudeEvents();
        MainContainer home = home("carlos@example.com", "clave123");
        home.findViewById(R.id.btn_idle).performClick();
        idleUntil(() -> amplitude.contains("MainScreenPageView") && amplitude.contains("DriverStatusElementClick"));
        // Log messages are matched exactly, including the space after the event name and the
        // "Parameters - name:value" part.
        assertTrue(logged("LogcatAnalyticsClient", "Analytics event: event name: MainScreenPageView. "));
        assertTrue(logged("LogcatAnalyticsClient", "Analytics event: event name: DriverStatusElementClick. Parameters - driverCurrentStatus:Free"));

        // The process goes to the background and comes back (ProcessLifecycleOwner tells when the
        // app's last screen stops and its first starts again).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Starting from RESUMED makes ON_STOP a move down to CREATED and ON_START a move back up
        // to STARTED, one process background and foreground in that order.
        process.setCurrentState(Lifecycle.State.RESUMED);
        // Clearing the log leaves only the entries of these two transitions to compare in order.
        ShadowLog.clear();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        List<String> logcat = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogcatAnalyticsClient")) logcat.add(item.msg);
        assertEquals(Arrays.asList("Analytics event: event name: AppBackgroundStarted. ", "Analytics event: event name: AppForegroundStarted. "), logcat);
        // The background event is also expected on the Amplitude side, possibly after the log
        // entry, hence the wait.
        idleUntil(() -> amplitude.contains("AppBackgroundStarted"));
    }

    @Test
    public void theDevicePromptsAskForWhatTheAppNeeds() {
        // Before sign-in the phone refuses all three things the app needs: drawing over other
        // apps, running without battery limits and the fine location.
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn(launch(), "carlos@example.com", "clave123");
        next(SignInActivity.class);
        launch();
        // Built through a controller from the started intent and set up, so the same screen can be
        // re-created further down.
        ActivityController<MainContainer> screen = Robolectric.buildActivity(MainContainer.class, shadowOf(app).getNextStartedActivity()).setup();
        MainContainer home = screen.get();

        // The home screen is expected to keep the screen on while it shows.
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // startedActivity takes started activities off the queue in order and drops those before
        // the first with the given action.
        Intent battery = startedActivity(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        assertEquals("package:com.quadaren.driver.android", battery.getDataString());
        // Google Play services are there: no complaint, the screen stays
        assertFalse(ShadowToast.showedCustomToast("Hay un problema con Google Play Services", R.id.toast_text));
        assertFalse(home.isFinishing());

        // Showing over other apps: the driver comes back from the settings without allowing it
        // (asked again), then allows it (the service may start).
        dialog(home, "Para recibir servicios, permite que la app se muestre sobre otras aplicaciones.").findViewById(R.id.dialog_ok_btn).performClick();
        // The overlay settings screen is opened for this app's package, given as a package: URI.
        Intent overlays = startedActivity(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        assertEquals("package:com.quadaren.driver.android", overlays.getDataString());
        // That settings screen reports RESULT_CANCELED, so the app has to re-check the setting
        // itself; it is still off, so the same dialog shows again.
        shadowOf(home).receiveResult(overlays, Activity.RESULT_CANCELED, null);
        dialog(home, "Para recibir servicios, permite que la app se muestre sobre otras aplicaciones.").findViewById(R.id.dialog_ok_btn).performClick();
        // With drawing allowed, the same cancelled result now leads the app to request
        // DriverService; started waits for that request.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(startedActivity(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), Activity.RESULT_CANCELED, null);
        started(DriverService.class);

        // The driver refuses the location once, Android explains why, and the app asks again. The
        // phone turns while that prompt shows: Android answers the re-created screen's request at
        // once, with nothing, and nothing more is asked.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // The request is kept so its identity can be compared with what the app asks next.
        ShadowActivity.PermissionsRequest first = shadowOf(home).getLastRequestedPermission();
        // A denial while Android would show a rationale is expected to lead to a new request
        // object.
        home.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNotSame(first, shadowOf(home).getLastRequestedPermission());
        // Re-creating gives a new MainContainer instance, which is used from here on.
        home = screen.recreate().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // Empty arrays are what Android returns when a request is cut short; the same request
        // object afterwards shows that nothing more was asked.
        home.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertSame(asked, shadowOf(home).getLastRequestedPermission());

        // The driver refuses the location for good: the app points to its settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        // A denial with no rationale to show is a permanent refusal, so the app shows a dialog
        // whose cancel button opens the app's details settings.
        home.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        dialog(home, "Para recibir servicios, activa el permiso de ubicación en los ajustes de la app.").findViewById(R.id.dialog_cancel_btn).performClick();
        Intent settings = startedActivity(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertEquals("package:com.quadaren.driver.android", settings.getDataString());
    }

    // ---- rules, branches and error paths

    @Test
    public void goingFreeStartsTheServiceTwiceYetPositionsAreAskedForOnceAndNotAfterItStops() {
        MainContainer home = home("carlos@example.com", "clave123");
        home.findViewById(R.id.btn_idle).performClick();
        // Two start commands reach one service instance, with start ids 1 and 2.
        ServiceController<DriverService> service = Robolectric.buildService(DriverService.class, started(DriverService.class)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        service.withIntent(started(DriverService.class)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only one GPS listener exists after both starts, and destroying the service removes it.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        service.destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void offersComeOneAtATimeAndAcceptingWithTheAppClosedOpensItToBid() {
        MainContainer home = home("carlos@example.com", "clave123");
        home.findViewById(R.id.btn_idle).performClick();
        startedDriverService();
        // Both bookings are published together, but only the first address is expected in the
        // offer window.
        book("b8", "Calle 100 # 15-20", "b9", "Cra. 7 # 45-10");
        idleUntil(() -> overlay(R.id.invitation_btn_close) != null);
        // overlay returns the window's root view, so the address is found again inside it.
        assertEquals("Calle 100 # 15-20", ((TextView) overlay(R.id.invitation_address).findViewById(R.id.invitation_address)).getText().toString());

        // closing it shows the one that waited
        overlay(R.id.invitation_btn_close).findViewById(R.id.invitation_btn_close).performClick();
        assertEquals("Cra. 7 # 45-10", ((TextView) overlay(R.id.invitation_address).findViewById(R.id.invitation_address)).getText().toString());

        // Android lists no task of the app (its screens were closed): accepting opens it with the offer
        overlay(R.id.invitation_btn_accept).findViewById(R.id.invitation_btn_accept).performClick();
        // No task of the app is listed here, so accepting removes the offer and starts
        // MainContainer, taken next, which places the bid.
        assertNull(overlay(R.id.invitation_btn_accept));
        next(MainContainer.class);
        idleUntil(() -> booking("b9").has("bids"));
        // The only bidder gets the ride when the 2 s auction is over: positions go on every 10 s,
        // and the server's choice comes with the driver's status.
        idleUntil(() -> {
            // Each pass advances 10 s and feeds a fix, since the driver status with the server's
            // choice comes back with positions; peekNextStartedActivity leaves the intent queued
            // for next().
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            feed(4.6097, -74.0817);
            Intent shown = shadowOf(app).peekNextStartedActivity();
            return shown != null && shown.getComponent() != null && shown.getComponent().getClassName().equals(InServiceActivity.class.getName());
        });
        // str returns null when the key is missing or holds JSON null.
        assertEquals("d1", str(booking("b9"), "driver_id"));
        next(InServiceActivity.class);
    }

    @Test
    public void aFakeGpsAppShowsTheWarningAndStopsTheService() {
        // Two installed packages; only the second requests ACCESS_MOCK_LOCATION.
        install("com.lexa.fakegps", "Fake GPS");
        install("com.waze", "Waze", "android.permission.ACCESS_MOCK_LOCATION");
        MainContainer home = home("carlos@example.com", "clave123");
        home.findViewById(R.id.btn_idle).performClick();
        startedDriverService();
        // The first fix fetches both lists (the warning may wait for the next fix when the white
        // list comes back before the black list).
        feed(4.6097, -74.0817);
        // blackList and whiteList are static fields of DriverService that become non-null once
        // each list has been fetched.
        idleUntil(() -> DriverService.blackList != null && DriverService.whiteList != null);
        // Advancing 10 s makes the second fix one that is taken, giving the warning a fix after
        // both lists are in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        feed(4.6098, -74.0818);
        idleUntil(() -> overlay(R.id.fake_gps_apps) != null);

        // Waze may mock locations but is white-listed
        assertEquals(" | Fake GPS", ((TextView) overlay(R.id.fake_gps_apps).findViewById(R.id.fake_gps_apps)).getText().toString());
        // Showing the warning also stops DriverService.
        assertEquals(DriverService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        overlay(R.id.fake_gps_apps).findViewById(R.id.fake_gps_btn_settings).performClick();
        assertNull(overlay(R.id.fake_gps_apps));
        // The settings button closes the warning and opens the developer settings.
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aCrashInThePreviousRunAndAnUnreadablePenaltyReachTheCrashReports() {
        List<String> amplitude = amplitudeEvents();
        // what the crash reporter left on the phone when the app last crashed
        app.getSharedPreferences("crashlytics_core", Context.MODE_PRIVATE).edit().putBoolean("crashed", true).commit();
        synchronized (BackendStandIn.class) {
            // Without penalty_date the suspended driver d3 has no date for the countdown.
            find("drivers", "d3").remove("penalty_date");
        }
        signIn(launch(), "luis@example.com", "clave789");
        next(SignInActivity.class);
        launch();
        MainContainer home = next(MainContainer.class);
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof SuspendedFragment);
        idleUntil(() -> amplitude.contains("AppCrashedInPreviousSession"));
        assertTrue(logged("LogcatAnalyticsClient", "Analytics event: event name: AppCrashedInPreviousSession. "));
        // the suspension has no date to count down from: the screen shows the message and reports the failure
        assertEquals("Cuenta suspendida por cancelar servicios asignados", ((TextView) home.findViewById(R.id.txt_info)).getText().toString());
        boolean reported = false;
        // Any Crashlytics log entry carrying a NullPointerException counts as the reported
        // failure.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Crashlytics")) reported |= item.throwable instanceof NullPointerException;
        assertTrue(reported);
    }

    // ---- helpers

    private MainContainer home(String email, String password) {
        // Signs in, then relaunches and waits until IdleFragmentNew fills container_body, so
        // callers start on the idle home screen.
        signIn(launch(), email, password);
        next(SignInActivity.class);
        launch();
        MainContainer home = next(MainContainer.class);
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof IdleFragmentNew);
        return home;
    }

    /** Starts the DriverService the app asked for, as Android would. */
    private DriverService startedDriverService() {
        // Idling the main looper after the start lets the work the service posts during creation
        // and its first command run before the caller feeds fixes.
        DriverService service = Robolectric.buildService(DriverService.class, started(DriverService.class)).create().startCommand(0, 1).get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * Waits until a start request for the given service class was queued and returns its intent;
     * requests for other classes met on the way are dropped.
     */
    private <T> Intent started(Class<T> type) {
        Intent[] asked = {null};
        idleUntil(() -> {
            // Checking asked[0] first stops the loop at the match, so later start requests stay in
            // the queue.
            for (Intent i; asked[0] == null && (i = shadowOf(app).getNextStartedService()) != null; )
                if (i.getComponent().getClassName().equals(type.getName())) asked[0] = i;
            return asked[0] != null;
        });
        return asked[0];
    }

    /**
     * Adds a package with a label to the shadow package manager; with no permissions given,
     * requestedPermissions is left null instead of an empty array.
     */
    private void install(String name, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = permissions.length == 0 ? null : permissions;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The names of the events the Amplitude SDK takes in from now on. */
    private static List<String> amplitudeEvents() {
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        // The middleware records each event's type and then passes the payload on with next.run,
        // so events still reach the SDK's normal path.
        Amplitude.getInstance().addEventMiddleware((payload, next) -> {
            events.add(payload.event.optString("event_type"));
            next.run(payload);
        });
        return events;
    }

    /** The last system screen the app asked for with this action. */
    private Intent startedActivity(String action) {
        // Each call consumes the queue of started activities up to and including the match; an
        // AssertionError names the action when none matches.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            if (action.equals(i.getAction())) return i;
        throw new AssertionError("not asked: " + action);
    }

    /** The content of the shown dialog with this message. */
    private static View dialog(FragmentActivity screen, String message) {
        // Lets queued work run first, then returns the view of a visible CustomDialogFragment
        // whose txt_dialog_message text equals the message exactly.
        idleUntil(() -> true);
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof CustomDialogFragment && f.getView() != null && f.isVisible()
                    && message.equals(((TextView) f.getView().findViewById(R.id.txt_dialog_message)).getText().toString()))
                return f.getView();
        throw new AssertionError("no dialog: " + message);
    }

    private static boolean logged(String tag, String message) {
        // True only if some entry under the tag has exactly this message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.equals(message)) return true;
        return false;
    }


    private static JsonObject find(String list, String id) {
        // Returns the live object inside the shared state, not a copy, so callers hold the lock on
        // BackendStandIn.class; an unknown id fails with an AssertionError naming it.
        for (com.google.gson.JsonElement e : BackendStandIn.state().getAsJsonArray(list))
            if (id.equals(e.getAsJsonObject().get("_id").getAsString())) return e.getAsJsonObject();
        throw new AssertionError(id);
    }

    private void feed(double lat, double lon) {
        // Each fix carries the same speed 8.5, accuracy 5 and bearing 90 that the device record is
        // checked against.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setSpeed(8.5f);
        fix.setAccuracy(5f);
        fix.setBearing(90f);
        fix.setTime(System.currentTimeMillis());
        // The elapsed time comes from SystemClock, which idleFor advances, so a fix fed after
        // idleFor(10 s) carries a timestamp 10 s later.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Passengers book rides near the driver (copies of b1 at other addresses): id, address, id, address, ... */
    private static void book(String... idsAndAddresses) {
        synchronized (BackendStandIn.class) {
            // Arguments come in id and address pairs: book("b8", "A", "b9", "B") adds two copies
            // of b1, b8 at A and b9 at B; an odd count fails on the missing address.
            for (int i = 0; i < idsAndAddresses.length; i += 2) {
                JsonObject b = find("bookings", "b1").deepCopy();
                b.addProperty("_id", idsAndAddresses[i]);
                b.addProperty("address", idsAndAddresses[i + 1]);
                b.addProperty("approx_address", idsAndAddresses[i + 1]);
                BackendStandIn.state().getAsJsonArray("bookings").add(b);
            }
        }
        // Publishing happens once after the lock is released, so every booking of one call appears
        // together.
        BackendStandIn.publish();
    }

    /** What Android reports while the app's screens run: its task, with MainContainer on top. */
    private void appIsInFront() {
        // A single task whose base and top activity are both MainContainer is what the shadow
        // activity manager reports afterwards.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(app, MainContainer.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The window shown over other apps that holds the given view, or null. */
    private View overlay(int id) {
        // Searches every window the window manager holds and returns the root of the first one
        // that contains the id.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (window.findViewById(id) != null) return window;
        return null;
    }

    private static GoogleMap map(HeatMapActivity screen) {
        GoogleMap[] map = {null};
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof SupportMapFragment) ((SupportMapFragment) f).getMapAsync(m -> map[0] = m);
        idleUntil(() -> map[0] != null);
        return map[0];
    }

    private static String str(JsonObject o, String key) {
        // Gives null for a missing key or a JSON null instead of failing.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject booking(String id) {
        synchronized (BackendStandIn.class) {
            // A deep copy taken under the lock lets callers read it after the lock is released
            // while the backend keeps changing the original.
            return find("bookings", id).deepCopy();
        }
    }

    private static JsonObject driver(String id) {
        synchronized (BackendStandIn.class) {
            // Same as booking: a snapshot of the driver copied while the shared state is locked.
            return find("drivers", id).deepCopy();
        }
    }
}
