/*
 * Drives the driver's home screen end to end under Robolectric against BackendStandIn. The tests
 * both change and inspect its shared JSON state while holding the class lock. Each case signs a
 * driver in through home, which waits until the wanted fragment sits in the main container. It
 * then clicks, touches or lets time pass, and asserts on views, toasts, requested screens and the
 * backend's records. serve runs the main looper task by task and hands every DriverService start
 * to the one instance built in device, so the service sees the intents in the order the app sent
 * them. Rows are picked by the address they show, which the tall screen keeps all laid out.
 */
package com.quadaren.driver.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadaren.driver.android.activities.BookingScheduleDetailedActivity;
import com.quadaren.driver.android.activities.InServiceActivity;
import com.quadaren.driver.android.activities.ListServiceBooking;
import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.activities.ServiceCenterActivity;
import com.quadaren.driver.android.fragments.FloatingBookingFragment;
import com.quadaren.driver.android.fragments.main.AuctionLoadingFragment;
import com.quadaren.driver.android.fragments.main.IdleFragmentNew;
import com.quadaren.driver.android.fragments.main.RegisteringFragment;
import com.quadaren.driver.android.fragments.main.SuspendedFragment;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.utils.DrivingRecommendations;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: check-in and its states, free/busy, auto-assign, offers, the auction, reserved and
 * floating bookings. The screen is tall enough to show every row of a list without scrolling.
 */
@Config(qualifiers = "h1500dp")
public class HomeJobsTest extends AppTest {

    /**
     * The application that the helpers query for started and stopped services, windows,
     * preferences and permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built once per test in device and then driven directly by serve, never through a service
     * controller.
     */
    private DriverService service;
    /**
     * Set by serve once a DriverService start has reached the instance. The going-free test reads
     * it.
     */
    private boolean started;
    /**
     * Counts starts so that each onStartCommand call gets a new start id, as Android gives one per
     * start.
     */
    private int starts;

    /** The driver lets the app locate the phone. */
    @Before
    public void device() throws Exception {
        // Granted before any screen opens, so the home screen and the service need not ask for
        // location access.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only create runs here. Later starts arrive through serve, as the app requests them.
        service = Robolectric.buildService(DriverService.class).create().get();
    }

    // ---- jobs

    @Test
    public void checkInShowsTheIdleHomeWithTheDriversNameAndRating() throws Exception {
        // This driver may use auto-assign and floating bookings, so both controls must show.
        // Check-in also saves the reserved-booking permission in the preferences as the string
        // "true".
        MainContainer home = home("carlos@example.com", "clave123", IdleFragmentNew.class);
        assertEquals("Carlos Pérez", text(home, R.id.navigation_driver_name));
        assertEquals("4.8", text(home, R.id.navigation_txt_stars));
        assertEquals("Ocupado", text(home, R.id.idle_text));
        assertEquals(View.VISIBLE, home.findViewById(R.id.switch_idle_available).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imb_floating_booking).getVisibility());
        // The value is read straight from the app's private preferences file.
        assertEquals("true", app.getSharedPreferences("stx.driver", Context.MODE_PRIVATE).getString("can_book_reserved", null));
    }

    @Test
    public void suspendedAndRegisteringDriversSeeWhatTheyLack() throws Exception {
        // An hour in the past, formatted without a zone, so the penalty is already running when
        // the driver signs in.
        String anHourAgo = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() - 3600_000));
        synchronized (BackendStandIn.class) {
            // The backend state is changed under the class lock, the same lock that the reading
            // helpers below take.
            driver("d3").addProperty("penalty_date", anHourAgo);
        }
        MainContainer home = home("luis@example.com", "clave789", SuspendedFragment.class);
        assertEquals("Cuenta suspendida por cancelar servicios asignados", text(home, R.id.txt_info));
        // The suspension screen must block taps meant for the home list beneath it.
        covers(home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView());
        // The countdown text is refreshed on the looper, so the test idles until it shows the
        // expected minutes.
        idleUntil(() -> text(home, R.id.txt_timer).startsWith("2819 min"));
        assertEquals(View.GONE, home.findViewById(R.id.idle_tb_menu).getVisibility());
        // A suspended driver must not keep DriverService running.
        assertTrue(stopped());

        // The second sign-in starts a fresh app, because home forgets the earlier screens first.
        MainContainer marta = home("marta@example.com", "clave000", RegisteringFragment.class);
        ListView documents = marta.findViewById(R.id.complete_document_list);
        // The first document that the registering driver still lacks.
        assertEquals("Cédula de ciudadanía", documents.getAdapter().getItem(0));
        marta.findViewById(R.id.complete_point_show).performClick();
        // next fails unless the app asked for this screen.
        next(ServiceCenterActivity.class);
    }

    @Test
    public void goingFreeStartsTheServiceAndGoingBusyStopsIt() throws Exception {
        MainContainer home = home("carlos@example.com", "clave123", IdleFragmentNew.class);
        // Each tap goes to the backend before the label changes, so serve runs until the label
        // reads free.
        home.findViewById(R.id.btn_idle).performClick();
        serve(() -> "Libre".equals(text(home, R.id.idle_text)));
        // The backend records the new availability, and going free started DriverService through
        // serve.
        assertTrue(bool(driver("d1"), "available"));
        // Free shows sea-foam and busy shows salmon. color reads the plain ColorDrawable
        // background.
        assertEquals(ContextCompat.getColor(home, R.color.colorSeaFoam), color(home.findViewById(R.id.btn_idle)));
        assertTrue(started);

        home.findViewById(R.id.btn_idle).performClick();
        serve(() -> "Ocupado".equals(text(home, R.id.idle_text)));
        assertFalse(bool(driver("d1"), "available"));
        assertEquals(ContextCompat.getColor(home, R.color.colorSalmon), color(home.findViewById(R.id.btn_idle)));
        // stopped drains the stop queue, so it sees the stop caused by going busy.
        assertTrue(stopped());
    }

    @Test
    public void theAutoAssignSwitchTurnsItOnAndOff() throws Exception {
        MainContainer home = home("carlos@example.com", "clave123", IdleFragmentNew.class);
        home.findViewById(R.id.switch_idle_available).performClick();
        // The switch's result is confirmed by a custom toast with this text in toast_text.
        idleUntil(() -> ShadowToast.showedCustomToast("Asignación automática activada", R.id.toast_text));
        assertTrue(bool(driver("d1"), "auto_assign"));
        // The activity's cached status can lag behind the toast, so it is waited on separately.
        idleUntil(() -> home.status.auto_assign);

        home.findViewById(R.id.switch_idle_available).performClick();
        idleUntil(() -> ShadowToast.showedCustomToast("Asignación automática desactivada", R.id.toast_text));
        assertFalse(bool(driver("d1"), "auto_assign"));

        // A driver whom the check-in does not allow auto-assign or floating bookings sees neither.
        MainContainer ana = home("ana@example.com", "clave456", IdleFragmentNew.class);
        // Both controls follow what check-in allows for this driver.
        assertEquals(View.GONE, ana.findViewById(R.id.switch_idle_available).getVisibility());
        assertEquals(View.GONE, ana.findViewById(R.id.imb_floating_booking).getVisibility());
    }

    @Test
    public void offersShowInTheCardAndOverOtherAppsAndATakenOneGoes() throws Exception {
        // Once the driver goes free, four open offers are waiting, and the first of them is also
        // drawn over other apps.
        MainContainer home = free();
        assertEquals(4, offers(home).getAdapter().getItemCount());
        // This window is kept so the next check can require a different one. Closing an offer must
        // replace the window, not reuse it.
        View overlay = overlay();
        assertEquals("Calle 93 # 11-27", ((TextView) overlay.findViewById(R.id.invitation_address)).getText().toString());
        assertEquals("Julia Torres", ((TextView) overlay.findViewById(R.id.invitation_passenger)).getText().toString());
        overlay.findViewById(R.id.invitation_btn_close).performClick();
        serve(() -> overlay() != null && overlay() != overlay);
        // The next offer in line is now shown over other apps.
        assertEquals("Carrera 7 # 71-21", ((TextView) overlay().findViewById(R.id.invitation_address)).getText().toString());

        // Another driver is assigned b2: it leaves the driver's offers.
        synchronized (BackendStandIn.class) {
            // Assigning b2 to d2 with a new status makes it someone else's booking, so it must
            // leave this driver's offers.
            booking("b2").addProperty("driver_id", "d2");
            booking("b2").addProperty("booking_status", 2);
        }
        // Pushes out the changed state. The list is then waited on until it shrinks from four rows
        // to three.
        BackendStandIn.publish();
        serve(() -> offers(home).getAdapter().getItemCount() == 3);
    }

    @Test
    public void theWinnerOfTheAuctionGetsTheRide() throws Exception {
        MainContainer home = free();
        // A real touch on the reserve button rather than performClick, so a screen drawn over the
        // list would catch it instead.
        finger(row(offers(home), "Calle 93 # 11-27").findViewById(R.id.booking_btn_reserve));
        serve(() -> auction(home) != null);
        assertEquals("Julia Torres", text(home, R.id.passenger_name));
        covers(auction(home).getView());
        // The bid the app placed is first in the booking's bids and carries this driver's id.
        assertEquals("d1", booking("b1").getAsJsonArray("bids").get(0).getAsJsonObject().get("driver_id").getAsString());

        // The progress fills over the booking's 2 s of auction; then the app asks until the server has chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the two seconds have passed, the progress bar reads 100.
        assertEquals(100, ((ProgressBar) home.findViewById(R.id.pbg_auction)).getProgress());
        // The app keeps asking until the server has chosen, and only then asks for the ride
        // screen.
        serve(() -> asked(InServiceActivity.class));
        assertEquals("d1", booking("b1").get("driver_id").getAsString());
        // Once the server has chosen, the booking is expected to hold d1 with status 2.
        assertEquals(2, booking("b1").get("booking_status").getAsInt());
        next(InServiceActivity.class);
    }

    @Test
    public void aLostAuctionShowsTheServersAdvice() throws Exception {
        MainContainer home = free();
        // Tapping the row opens its offer over other apps, and accepting there places the bid.
        row(offers(home), "Calle 26 # 13-19").findViewById(R.id.ll_booking).performClick();
        assertEquals("Calle 26 # 13-19", ((TextView) overlay().findViewById(R.id.invitation_address)).getText().toString());
        overlay().findViewById(R.id.invitation_btn_accept).performClick();
        serve(() -> auction(home) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A lost auction opens the advice screen instead of the ride screen.
        serve(() -> asked(DrivingRecommendations.class));
        DrivingRecommendations advice = next(DrivingRecommendations.class);
        assertEquals("Otro conductor fue asignado a este servicio", text(advice, R.id.txt_recommendation));
        assertEquals("d2", booking("b3").get("driver_id").getAsString());
        // The status, no longer in an auction, puts the home screen back.
        idleUntil(() -> auction(home) == null);
    }

    @Test
    public void reservingAScheduledBookingAndGoingToAReservedOne() throws Exception {
        MainContainer home = home("carlos@example.com", "clave123", IdleFragmentNew.class);
        RecyclerView reserved = home.findViewById(R.id.recycler_onreserved);
        // Rows in the reserved list carry a go button, and it is visible for this one.
        View b5 = row(reserved, "Carrera 15 # 93-60");
        assertEquals(View.VISIBLE, b5.findViewById(R.id.booking_btn_go).getVisibility());
        // Fetching the reserved bookings again replaces them.
        int[] replies = {0};
        // Two fetches in a row. If replies were appended rather than replacing the list, it would
        // hold two entries.
        for (int i = 0; i < 2; i++)
            BookingManager.getInstance().getReservedBookings(new ApiCallBack(home) {
                @Override
                public void ensure() {
                    replies[0]++;
                }
            });
        idleUntil(() -> replies[0] == 2);
        // One reserved booking after two fetches: each reply replaces the list instead of adding
        // to it.
        assertEquals(1, BookingManager.getInstance().reserved_invitations.size());

        home.findViewById(R.id.list_btn_schedule).performClick();
        ListServiceBooking list = next(ListServiceBooking.class);
        // Finds the scheduled booking's row by its address and opens its detail screen.
        row(list.findViewById(R.id.recycler_idle_reserved), "Calle 85 # 15-10").findViewById(R.id.booking_btn_schedule).performClick();
        BookingScheduleDetailedActivity detail = next(BookingScheduleDetailedActivity.class);
        // The confirm button is found by its label, walking the whole window.
        withText(detail.getWindow().getDecorView(), "Aceptar").performClick();
        idleUntil(detail::isFinishing);
        // The detail finishes with RESULT_OK, and the backend now holds b4 for d1 with status 1.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("d1", booking("b4").get("driver_id").getAsString());
        assertEquals(1, booking("b4").get("booking_status").getAsInt());

        // This is the go button on the b5 row found at the start, which still belongs to the home
        // list.
        b5.findViewById(R.id.booking_btn_go).performClick();
        idleUntil(() -> asked(InServiceActivity.class));
        // After going to the reserved booking, the backend shows it with status 2.
        assertEquals(2, booking("b5").get("booking_status").getAsInt());
        next(InServiceActivity.class);
    }

    @Test
    public void aFloatingBookingIsTakenWithItsCode() throws Exception {
        MainContainer home = home("carlos@example.com", "clave123", IdleFragmentNew.class);
        home.findViewById(R.id.imb_floating_booking).performClick();
        // The floating button replaces the main container's body with FloatingBookingFragment.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FloatingBookingFragment);
        TextView code = home.findViewById(R.id.txt_floating_code);

        // A mistyped code is refused and nothing is taken.
        code.setText("HOTEL8");
        home.findViewById(R.id.btn_start_floating).performClick();
        idleUntil(() -> texts(home).contains("El código no corresponde a un servicio disponible"));
        // After the refusal, b7 still has no driver.
        assertNull(booking("b7").get("driver_id"));

        // The right code takes b7 for this driver and leads straight to the ride screen.
        code.setText("HOTEL7");
        home.findViewById(R.id.btn_start_floating).performClick();
        idleUntil(() -> asked(InServiceActivity.class));
        assertEquals("d1", booking("b7").get("driver_id").getAsString());
        next(InServiceActivity.class);
    }

    // ---- helpers

    /** The driver signs in and opens the app (a fresh one: a second driver is on another phone). */
    private static MainContainer home(String email, String password, Class<? extends Fragment> body) throws Exception {
        // Clears screens left from earlier sign-ins, so next only sees this driver's screens.
        forgetEarlierScreens();
        // Signs in on the first launch, then launches again as from the launcher, so the app opens
        // onto home.
        signIn(launch(), email, password);
        launch();
        MainContainer home = next(MainContainer.class);
        // The body fragment arrives after the check-in reply, so the wait ends only when it is of
        // the wanted class.
        idleUntil(() -> body.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.container_body)));
        return home;
    }

    /** Carlos at home, gone free with the service running and the offers in. */
    private MainContainer free() throws Exception {
        MainContainer home = home("carlos@example.com", "clave123", IdleFragmentNew.class);
        home.findViewById(R.id.btn_idle).performClick();
        // The list and the overlay come from the same offers. Waiting for both leaves nothing
        // pending when the test begins.
        serve(() -> offers(home).getAdapter().getItemCount() == 4 && overlay() != null);
        return home;
    }

    /**
     * Runs the main looper until done holds. When the app asks for DriverService it runs at once, as
     * Android does (one instance, whose onStartCommand each start reaches). The instance is made
     * beforehand: Robolectric's service controller would run the looper while making it.
     */
    private void serve(BooleanSupplier done) throws InterruptedException {
        // Tasks run one at a time, so each service start is handed over right after the task that
        // asked for it.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Polls every 20 ms for up to 10 s. The sleep gives replies coming from other threads time
        // to be posted to the looper.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20)) {
            while (!looper.isIdle()) {
                looper.runOneTask();
                // Drains every pending start. Starts for services other than DriverService are
                // dropped.
                for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
                    if (i.getComponent().getClassName().equals(DriverService.class.getName())) {
                        // ++starts gives the ids 1, 2, 3 and so on, one per start.
                        service.onStartCommand(i, 0, ++starts);
                        started = true;
                    }
            }
            // The condition is checked only once the looper is idle, never partway through a run
            // of tasks.
            if (done.getAsBoolean()) return;
            // Fails with "timed out" once 10 s pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /** The offers card's list (made anew with each status). */
    private static RecyclerView offers(MainContainer home) {
        // Looked up on every call: a held reference would point at a replaced list.
        return home.findViewById(R.id.recycler_idle_ondemand1);
    }

    private static AuctionLoadingFragment auction(MainContainer home) {
        // Only a fragment with a view counts. A removed auction fragment can still be listed
        // without one.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof AuctionLoadingFragment && f.getView() != null) return (AuctionLoadingFragment) f;
        return null;
    }

    /** The offer shown last over other apps, or null. */
    private View overlay() {
        View last = null;
        // Goes through every window the shadow window manager holds. The last one with an accept
        // button is the newest offer.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (window.findViewById(R.id.invitation_btn_accept) != null) last = window;
        return last;
    }

    /** The list's row that shows the address (the screen is tall enough for every row). */
    private static View row(RecyclerView list, String address) {
        // Rows exist only after layout, so the helper first waits for any to appear.
        idleUntil(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++)
            if (address.equals(((TextView) list.getChildAt(i).findViewById(R.id.booking_txt_address)).getText().toString()))
                return list.getChildAt(i);
        // Fails naming the address when no laid-out row shows it.
        throw new AssertionError("no row " + address);
    }

    /** A finger on the view's middle: a touch through its window, as the screen hands it down. */
    private static void finger(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view, in window coordinates.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up, 100 ms apart, through the root view. Whatever view is topmost at that point
        // receives the touch.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The screen is drawn over the home list and takes the taps meant for it. */
    private static void covers(View root) {
        // A clickable root takes taps, and an opaque background hides the list. Together they make
        // the screen cover the home list.
        assertTrue(root.isClickable());
        assertEquals(PixelFormat.OPAQUE, root.getBackground().getOpacity());
    }

    /** Whether the app stopped DriverService. */
    private boolean stopped() {
        boolean found = false;
        // Drains the stop queue, so a second call sees only stops made after the first call.
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; )
            found |= i.getComponent().getClassName().equals(DriverService.class.getName());
        return found;
    }

    /** Whether the screen the app asked for last is of the class. */
    private static boolean asked(Class<? extends Activity> screen) {
        // Peeks without taking the intent, so next can still open that screen afterwards.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return last != null && last.getComponent() != null && last.getComponent().getClassName().equals(screen.getName());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int color(View view) {
        // Throws a cast error if the background is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Every text on the screen and in its dialogs. */
    private static List<String> texts(MainContainer home) {
        List<String> out = new ArrayList<>();
        // Starts from each fragment's root view, so texts in dialog windows are included. Texts
        // may repeat when fragments share a window.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f.getView() != null) collect(f.getView().getRootView(), out);
        return out;
    }

    /**
     * Collects depth first, hidden views included.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    private static View withText(View view, String text) {
        // Depth first: the first view in tree order whose text matches exactly is returned,
        // otherwise null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static JsonObject booking(String id) {
        // Returns the live object from the backend state, not a copy, so edits made to it change
        // the backend.
        return find("bookings", id);
    }

    private static JsonObject driver(String id) {
        return find("drivers", id);
    }

    private static JsonObject find(String list, String id) {
        // The lookup runs under the class lock. Because the object returned is live, later edits
        // take the lock again, as the tests do.
        synchronized (BackendStandIn.class) {
            for (JsonElement e : BackendStandIn.state().getAsJsonArray(list))
                if (id.equals(e.getAsJsonObject().get("_id").getAsString())) return e.getAsJsonObject();
        }
        // Fails naming the id when no record matches it.
        throw new AssertionError(id);
    }

    private static boolean bool(JsonObject o, String key) {
        synchronized (BackendStandIn.class) {
            // Read under the same lock that guards changes to the backend state.
            return o.get(key).getAsBoolean();
        }
    }

}
