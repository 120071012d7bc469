package com.quadaren.driver.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import androidx.core.content.FileProvider;

import com.google.firebase.database.FirebaseDatabase;

import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.activities.SplashScreenActivity;
import com.quadaren.driver.android.fragments.NotificationListFragment;
import com.quadaren.driver.android.fragments.main.IdleFragmentNew;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.ChatMessageManager;
import com.quadaren.driver.android.managers.SessionManager;
import com.quadaren.driver.android.models.Session;
import com.quadaren.driver.android.service.ServiceControl;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the seeded backend and database stand-ins. The stand-ins
 * start before anything reads utils.Constants, so the app's base-URL setting points at them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startStandIns() {
        BackendStandIn.start();
    }

    /**
     * Each test starts as a new process on a phone whose driver lets the app draw over others and
     * run unrestricted: the seeded stand-ins, and none of the statics or database listeners that
     * earlier tests' screens left behind (Robolectric keeps a class's statics across tests).
     */
    @Before
    public void freshProcess() throws Exception {
        BackendStandIn.reset();
        Robolectric.setupContentProvider(PicassoProvider.class);
        forgetEarlierScreens();
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    /** Drops what earlier screens (never destroyed under Robolectric) left in statics and listeners. */
    public static void forgetEarlierScreens() throws Exception {
        List<?> listenings = (List<?>) field(FirebaseDatabase.class, "listenings").get(FirebaseDatabase.getInstance());
        for (Object listening : listenings) field(listening.getClass(), "active").set(listening, false);
        listenings.clear();
        BookingManager.getInstance().removeAllListeners();
        ChatMessageManager.instance = new ChatMessageManager();
        field(IdleFragmentNew.class, "instance").set(null, null);
        field(SessionManager.class, "instance").set(null, null);
        MainContainer.baseMainFragment = null;
        NotificationListFragment.messageInboxList = new ArrayList<>();
        ServiceControl.statusServiceAct.clear();
        DriverService.whiteList = null;
        DriverService.blackList = null;
        // FileProvider keeps the first test's folders as its roots.
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Runs what a test left posted: ButterKnife turns its clicks back on that way, for all later tests. */
    @After
    public void runPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds: replies come on Volley's threads. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app as Android does from the launcher. */
    public static Activity launch() {
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    /** Opens the screen that the app asked for last, as Android would, and checks its class. */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Signs a seeded driver in through the app's own SessionManager, as the sign-in screen does. */
    public static void signIn(Activity host, String email, String password) {
        boolean[] done = {false};
        SessionManager.getInstance().create(new Session(email, password), new ApiCallBack((ApiCallBack.ApiCallBackDelegate) host) {
            @Override
            public void ensure() {
                done[0] = true;
            }
        }, null);
        idleUntil(() -> done[0]);
    }
}
