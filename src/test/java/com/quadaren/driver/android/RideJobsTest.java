/*
 * Runs the driver app through whole rides in Robolectric: each test seeds a booking in
 * BackendStandIn's shared JSON state with serve, signs in and launches through start, then acts as
 * the driver with tap, swipe, photo and sign. It checks both the screens and the booking as
 * BackendStandIn keeps it. Activities are built only from intents the app has queued: asked waits
 * until an intent for the screen is queued, and awaitScreen consumes it and sets the activity up,
 * so each step needs the previous screen to have asked for the next. Reads of the shared state
 * copy it under the BackendStandIn class lock, and writes take that same lock. Private fields such
 * as the map's ETA are read by reflection.
 */
package com.quadaren.driver.android;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadaren.driver.android.activities.CaptureSignatureActivity;
import com.quadaren.driver.android.activities.ChatActivityNew;
import com.quadaren.driver.android.activities.ConfirmCodeActivity;
import com.quadaren.driver.android.activities.EvidenceActivity;
import com.quadaren.driver.android.activities.InServiceActivity;
import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.activities.RateActivity;
import com.quadaren.driver.android.activities.RetrievePollActivity;
import com.quadaren.driver.android.activities.SignInActivity;
import com.quadaren.driver.android.adapters.ChatMessageRecyclerViewAdapter;
import com.quadaren.driver.android.fragments.MapsFragment;
import com.quadaren.driver.android.fragments.dialog.EvidenceDialogFragment;
import com.quadaren.driver.android.fragments.main.IdleFragmentNew;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.ChatMessageManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.ChatMessage;
import com.quadaren.driver.android.service.ServiceCancel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;

import static com.quadaren.driver.android.utils.Constants.BOOKING_STATUS_CONFIRMED;
import static com.quadaren.driver.android.utils.Constants.BOOKING_STATUS_ON_THE_WAY;
import static com.quadaren.driver.android.utils.Constants.BOOKING_STATUS_PAYMENT_CONFIRMED_BY_PASSENGER;
import static com.quadaren.driver.android.utils.Constants.BOOKING_STATUS_WAITING_FOR_PASSENGER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ride, from pickup to rating: d1 Carlos serves a booking (b1 cash with chat and a tip, b2 a
 * messenger delivery, b4 paid with a voucher); the app starts from the launcher into the ride.
 * A phone-sized screen, so that the map has room to fit its markers.
 */
@Config(qualifiers = "w411dp-h891dp")
public class RideJobsTest extends AppTest {

    /**
     * The driver lets the app show over other apps and run unrestricted; and, as in a fresh process,
     * nothing of an earlier test's screens still listens or is held by the app's singletons.
     */
    // ---- jobs

    @Test
    public void drivingToThePassengerShowsTheRideAndTheSwipeArrives() {
        // ON_THE_WAY with no arrival time opens the ride screen on the pickup leg, so the title,
        // address and fare lines below describe the pickup.
        serve("b1", BOOKING_STATUS_ON_THE_WAY, 0);
        InServiceActivity ride = start();
        assertEquals("Recoger pasajero", text(ride, R.id.txt_booking_title));
        assertEquals("Calle 93 # 11-27", text(ride, R.id.txt_address));
        assertEquals("Efectivo", text(ride, R.id.txt_payment));
        // Fare and tip together make the $30.000 charged when the trip ends in the tests further
        // down.
        assertEquals("Tarifa aprox. $28.000 Propina $2.000", text(ride, R.id.txt_approx_fare));
        assertEquals("Llevo dos maletas", text(ride, R.id.txt_creator_comments));

        // The pickup marker and the ETA bubble over it; the camera on the pickup. The ETA (in
        // minutes) is the stand-in's, from the taxi (where d1 last reported) to the pickup.
        MapsFragment maps = (MapsFragment) ride.getSupportFragmentManager().findFragmentById(R.id.map_service);
        // eta is polled until it is no longer empty, because it holds the ETA only after the
        // looper has run; comparing at once could see the empty value.
        idleUntil(() -> !"".equals(value(maps, "eta")));
        assertEquals("3", value(maps, "eta"));
        // mMap and markers are private, so both are read through value, which finds a field by
        // name on the object's class or any superclass.
        GoogleMap map = (GoogleMap) value(maps, "mMap");
        assertEquals(2, ((List<?>) value(map, "markers")).size());
        assertEquals(new LatLng(4.6767, -74.0486), map.getCameraPosition().target);

        // Robolectric records the intent here without resolving it, so the waze: URI with the
        // pickup's latitude, longitude and navigate=yes is what the app asks for first; compare
        // the store fallback further down.
        tap(ride.findViewById(R.id.btn_navigate));
        assertEquals("waze://?ll=4.6767,-74.0486&navigate=yes", next().getDataString());

        // On the pickup leg the swipe marks the arrival: the stored booking moves to
        // WAITING_FOR_PASSENGER, gains arrived_at, and the code screen is asked for.
        swipe(ride);
        ConfirmCodeActivity code = await(ConfirmCodeActivity.class);
        assertEquals(BOOKING_STATUS_WAITING_FOR_PASSENGER, stored("b1").get("booking_status").getAsInt());
        assertTrue(stored("b1").has("arrived_at"));
        assertEquals("Julia Torres", text(code, R.id.txt_user));
        assertEquals("Efectivo", text(code, R.id.txt_payment_method));
    }

    @Test
    public void thePassengersCodeConfirmsTheRide() {
        serve("b1", BOOKING_STATUS_WAITING_FOR_PASSENGER, 0);
        InServiceActivity ride = start();
        ConfirmCodeActivity code = await(ConfirmCodeActivity.class);
        ((EditText) code.findViewById(R.id.txt_code)).setText("1234");
        // The code typed above matches b1's data; the confirmed status is checked only once the
        // code screen finishes.
        tap(code.findViewById(R.id.btn_send));
        idleUntil(code::isFinishing);
        assertEquals(BOOKING_STATUS_CONFIRMED, stored("b1").get("booking_status").getAsInt());

        // The ride screen switches to the trip leg by itself after the confirmation, so the test
        // waits for the new title before reading the destination and swipe labels.
        idleUntil(() -> text(ride, R.id.txt_booking_title).equals("Servicio en curso"));
        assertEquals("Julia Torres", text(ride, R.id.passenger_name));
        assertEquals("Av. El Dorado # 103-9", text(ride, R.id.txt_address));
        assertEquals("Desliza para finalizar", text(ride, R.id.txt_swipe));
    }

    @Test
    public void theDriverAndThePassengerChat() {
        serve("b1", BOOKING_STATUS_WAITING_FOR_PASSENGER, 0);
        start();
        // The controller is kept, not just the activity, so the code screen's lifecycle can be
        // driven by hand: stopped while the chat covers it, restarted for the popup, recreated to
        // turn it.
        ActivityController<ConfirmCodeActivity> waiting = awaitScreen(ConfirmCodeActivity.class);
        ConfirmCodeActivity code = waiting.get();
        tap(code.findViewById(R.id.btn_chat));
        ActivityController<ChatActivityNew> chatScreen = awaitScreen(ChatActivityNew.class);
        ChatActivityNew chat = chatScreen.get();
        waiting.pause().stop();
        // The adapter's own list is held by reference, so later checks see messages as the adapter
        // adds them.
        List<ChatMessage> shown = ((ChatMessageRecyclerViewAdapter) ((RecyclerView) chat.findViewById(R.id.chat_recyclerview)).getAdapter()).messageList;
        assertEquals("Hola, espero en la portería del edificio", shown.get(0).message);

        ((EditText) chat.findViewById(R.id.chat_txt_message)).setText("Ya llegué, estoy en la entrada");
        tap(chat.findViewById(R.id.chat_btn_send));
        idleUntil(() -> stored("b1").has("chat_log"));
        JsonObject kept = stored("b1").getAsJsonArray("chat_log").get(0).getAsJsonObject();
        assertEquals("Ya llegué, estoy en la entrada", kept.get("message").getAsString());
        // Sender 0 marks the driver's messages; passengerWrites uses sender 1.
        assertEquals(0, kept.get("sender").getAsInt());
        assertEquals("Ya llegué, estoy en la entrada", shown.get(1).message);
        // A successful send clears the input.
        assertEquals("", text(chat, R.id.chat_txt_message));

        // The passenger's message arrives through the Firebase database and shows as the list's
        // third entry, after the two exchanged so far.
        passengerWrites("b1", "Ya bajo");
        idleUntil(() -> shown.size() == 3);
        assertEquals("Ya bajo", shown.get(2).message);

        // A quick message picked after the screen turns still goes out.
        tap(chat.findViewById(R.id.chat_btn_suggest));
        // recreate destroys and rebuilds the chat screen as a rotation does; the suggestion dialog
        // opened just before comes back as the new screen's first fragment, and its OK button must
        // still send.
        ChatActivityNew turned = chatScreen.recreate().get();
        tap(turned.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btn_msg_ok));
        // Two log entries show the quick message went out once, after the driver's first message.
        idleUntil(() -> stored("b1").getAsJsonArray("chat_log").size() == 2);
        assertEquals("Ok, voy en camino", stored("b1").getAsJsonArray("chat_log").get(1).getAsJsonObject().get("message").getAsString());

        // With the chat closed, the passenger's next message pops up over the code screen.
        turned.onBackPressed();
        assertTrue(turned.isFinishing());
        // The code screen is brought back to the foreground as it would be after the chat closes;
        // the next passenger message is expected as a popup on it, and a notification carries the
        // same text.
        waiting.restart().resume();
        passengerWrites("b1", "Llevo una chaqueta roja");
        idleUntil(() -> popup(code).equals("Llevo una chaqueta roja"));
        assertEquals("Llevo una chaqueta roja", lastNotification().extras.getString(Notification.EXTRA_TEXT));
        // and stays when the screen turns
        assertEquals("Llevo una chaqueta roja", popup(waiting.recreate().get()));
    }

    @Test
    public void finishingTheTripChargesItAndOpensTheRating() {
        serve("b1", BOOKING_STATUS_CONFIRMED, 0);
        InServiceActivity ride = start();
        assertEquals("Servicio en curso", text(ride, R.id.txt_booking_title));
        // On a confirmed trip the swipe finishes it: the booking goes to
        // PAYMENT_CONFIRMED_BY_PASSENGER and the rating screen is asked for.
        swipe(ride);
        RateActivity rate = await(RateActivity.class);
        JsonObject b1 = stored("b1");
        assertEquals(BOOKING_STATUS_PAYMENT_CONFIRMED_BY_PASSENGER, b1.get("booking_status").getAsInt());
        // 3000000 cents is 30,000, the $30.000 the rating screen shows: the approximate $28.000
        // fare plus the $2.000 tip.
        assertEquals(3000000, b1.getAsJsonObject("final_cost").get("cents").getAsInt());
        assertEquals("Julia Torres", text(rate, R.id.txt_passenger_name));
    }

    @Test
    public void aRideBookedInBackdriverAsksHowManyRode() {
        serve("b1", BOOKING_STATUS_CONFIRMED, 0);
        // booking returns the live shared object, so it is changed only while holding the lock
        // that serve and stored also take.
        synchronized (BackendStandIn.class) {
            // The flag is set before start so it is already in the booking when the ride opens;
            // the rating screen then shows the passenger-count field.
            booking("b1").addProperty("requested_in_backdriver", true);
        }
        swipe(start());
        RateActivity rate = await(RateActivity.class);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.ll_backdriver_booking).getVisibility());
        ((TextView) rate.findViewById(R.id.txt_qtypax)).setText("3");
        stars(rate, 5);
        tap(rate.findViewById(R.id.btn_complete));
        // closed appears once the rating is sent; pax then holds the count typed into txt_qtypax.
        idleUntil(() -> stored("b1").has("closed"));
        assertEquals(3, stored("b1").get("pax").getAsInt());
    }

    @Test
    public void aDeliveryIsProvedWithPhotosAndTheReceiversSignature() {
        // b2 is the delivery; confirming its code opens the evidence dialog on the ride screen,
        // tagged with the dialog's class name.
        serve("b2", BOOKING_STATUS_WAITING_FOR_PASSENGER, 0);
        InServiceActivity ride = start();
        ConfirmCodeActivity code = await(ConfirmCodeActivity.class);
        ((EditText) code.findViewById(R.id.txt_code)).setText("5678");
        tap(code.findViewById(R.id.btn_send));
        idleUntil(() -> ride.getSupportFragmentManager().findFragmentByTag(EvidenceDialogFragment.class.getName()) != null);
        // The stop's contact shows under its address.
        assertEquals("Calle 120 # 6-35", text(ride, R.id.txt_address));
        assertEquals("Preguntar por: Pedro Ruiz", text(ride, R.id.txt_ask_for));
        assertEquals("Teléfono del responsable: 3165550000", text(ride, R.id.txt_responsible_phone));
        assertEquals("Referencia: Sobre 12", text(ride, R.id.third_reference));

        Fragment evidence = ride.getSupportFragmentManager().findFragmentByTag(EvidenceDialogFragment.class.getName());
        View form = evidence.getView();
        // photo and sign hand their results to the ride activity, the dialog's host.
        tap(form.findViewById(R.id.chk_delivered));
        photo(ride, form.findViewById(R.id.ll_package));
        photo(ride, form.findViewById(R.id.ll_responsible));
        sign(ride, form.findViewById(R.id.ll_signature));
        ((EditText) form.findViewById(R.id.edt_full_name)).setText("Pedro Ruiz");
        ((EditText) form.findViewById(R.id.txt_id)).setText("80123456");
        ((EditText) form.findViewById(R.id.evidence_txt)).setText("Recibido en recepción");
        tap(form.findViewById(R.id.btn_send));

        idleUntil(() -> stored("b2").has("evidence"));
        JsonObject proof = stored("b2").getAsJsonObject("evidence");
        assertEquals("Pedro Ruiz", proof.get("receiver_name").getAsString());
        assertEquals("80123456", proof.get("receiver_identification").getAsString());
        assertEquals("Recibido en recepción", proof.get("evidence_comment").getAsString());
        // One file key is checked for each capture step above.
        for (String file : new String[]{"evidence_file", "responsible_file", "signature_file"})
            assertTrue(file, proof.has(file));
        // The dialog removes itself once the evidence is stored.
        idleUntil(() -> !evidence.isAdded());
    }

    @Test
    public void aLowRatingAsksWhyThenTheDriverIsHome() {
        serve("b1", BOOKING_STATUS_CONFIRMED, 0);
        swipe(start());
        RateActivity rate = await(RateActivity.class);
        assertEquals("$30.000", text(rate, R.id.txt_approx_fare));
        assertEquals("Propina: $2.000", text(rate, R.id.txt_tip));
        assertEquals("Pago en efectivo", text(rate, R.id.txt_payment_method));
        // Two stars lead to the poll; four stars in the voucher test go home without one.
        stars(rate, 2);
        tap(rate.findViewById(R.id.btn_complete));

        RetrievePollActivity poll = await(RetrievePollActivity.class);
        // The booking is already closed when the poll opens, so the poll only adds survey to it.
        assertTrue(stored("b1").get("closed").getAsBoolean());
        tap(poll.findViewById(R.id.layout_check_user_drink));
        ((EditText) poll.findViewById(R.id.poll_detail)).setText("Insultó al conductor");
        tap(poll.findViewById(R.id.btn_poll_close));
        asked(MainContainer.class);
        JsonObject survey = stored("b1").getAsJsonObject("survey");
        // Only the checked reason is true; charge_inconformity is still sent, as false.
        assertTrue(survey.get("drunk_passenger").getAsBoolean());
        assertFalse(survey.get("charge_inconformity").getAsBoolean());
        assertEquals("Insultó al conductor", survey.get("misbehaving_description").getAsString());
    }

    @Test
    public void whenThePassengerCancelsATouchReturnsHome() {
        serve("b1", BOOKING_STATUS_WAITING_FOR_PASSENGER, 0);
        InServiceActivity ride = start();
        ConfirmCodeActivity code = await(ConfirmCodeActivity.class);
        // The booking is marked closed with a reason and published while the lock is held; the app
        // answers by asking for ServiceCancel and finishing both the ride and the code screens.
        synchronized (BackendStandIn.class) {
            booking("b1").addProperty("closed", true);
            booking("b1").addProperty("cancelation_reason", "El pasajero canceló");
            BackendStandIn.publish();
        }
        ServiceCancel cancelled = await(ServiceCancel.class);
        assertTrue(ride.isFinishing());
        idleUntil(code::isFinishing);
        while (next() != null) ;
        // With every earlier intent drained, the checks below count only what the gesture asks
        // for.
        long now = SystemClock.uptimeMillis();
        // A full down, move and up at one point and instant; the screen must ask for home once for
        // the gesture, not once per event.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            cancelled.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, 50, 0));
        // one home screen for the whole touch, and the cancellation screen closes
        Intent asked = next();
        assertNull(next());
        assertTrue(cancelled.isFinishing());
        // Home is built from the very intent the app asked for, and must settle on the idle
        // fragment.
        MainContainer home = Robolectric.buildActivity(MainContainer.class, asked).setup().get();
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof IdleFragmentNew);
    }

    // ---- rules, branches and error paths

    @Test
    public void aWrongOrEmptyCodeIsRefusedAndTheWaitGoesOn() {
        serve("b1", BOOKING_STATUS_WAITING_FOR_PASSENGER, 0);
        start();
        ConfirmCodeActivity code = await(ConfirmCodeActivity.class);
        // An empty code sends nothing and marks the field with the required background, checked by
        // the drawable resource it was created from.
        tap(code.findViewById(R.id.btn_send));
        assertEquals(R.drawable.background_text_required, shadowOf(code.findViewById(R.id.layout_txt_code).getBackground()).getCreatedFromResId());

        ((EditText) code.findViewById(R.id.txt_code)).setText("4321");
        // A wrong code shows the error dialog, clears the field and leaves the booking waiting.
        tap(code.findViewById(R.id.btn_send));
        idleUntil(() -> !dialog(code).isEmpty());
        assertEquals("El código de seguridad no es correcto", dialog(code));
        assertEquals("", text(code, R.id.txt_code));
        assertFalse(code.isFinishing());
        assertEquals(BOOKING_STATUS_WAITING_FOR_PASSENGER, stored("b1").get("booking_status").getAsInt());

        // Before five minutes there is no way to report a no-show.
        tick(code);
        assertEquals(View.GONE, code.findViewById(R.id.btn_problem).getVisibility());
    }

    @Test
    public void afterFiveMinutesTheDriverReportsANoShow() {
        // Arrival six minutes earlier, past the five-minute limit; the button stays hidden until
        // the first tick, so visibility is decided on tick, not on opening.
        serve("b1", BOOKING_STATUS_WAITING_FOR_PASSENGER, 6);
        start();
        ConfirmCodeActivity code = await(ConfirmCodeActivity.class);
        assertEquals(View.GONE, code.findViewById(R.id.btn_problem).getVisibility());
        tick(code);
        assertEquals(View.VISIBLE, code.findViewById(R.id.btn_problem).getVisibility());
        tap(code.findViewById(R.id.btn_problem));
        idleUntil(code::isFinishing);
        // The problem codes in these tests are compared as strings, as the booking stores them.
        assertEquals("200", stored("b1").get("problem").getAsString());
        assertTrue(stored("b1").get("closed").getAsBoolean());
        // the driver ended it himself: home, not the passenger's cancellation
        asked(MainContainer.class);
    }

    @Test
    public void theOptionsMenuReportsAProblemWithTheRide() {
        serve("b1", BOOKING_STATUS_ON_THE_WAY, 0);
        InServiceActivity ride = start();
        tap(ride.findViewById(R.id.img_options));
        // The menu is never shown; the click listener Robolectric captured is called with the
        // first item, as a touch on it would.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        idleUntil(ride::isFinishing);
        assertEquals("201", stored("b1").get("problem").getAsString());
        asked(MainContainer.class);
    }

    @Test
    public void withoutWazeNavigationOpensItsStorePage() {
        serve("b1", BOOKING_STATUS_ON_THE_WAY, 0);
        InServiceActivity ride = start();
        // The phone has the store but not Waze.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(ride.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(ride.getPackageManager()).addIntentFilterForActivity(store, market);
        // checkActivities(true) makes startActivity throw for an intent no installed activity
        // handles, so the waze: intent fails while the market: one resolves to the store activity
        // added above.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(ride.findViewById(R.id.btn_navigate));
        assertEquals("market://details?id=com.waze", next().getDataString());
    }

    @Test
    public void anUndeliveredPackageIsReportedAndEvidenceIsAskedFor() {
        serve("b2", BOOKING_STATUS_WAITING_FOR_PASSENGER, 0);
        InServiceActivity ride = start();
        ConfirmCodeActivity code = await(ConfirmCodeActivity.class);
        ((EditText) code.findViewById(R.id.txt_code)).setText("5678");
        tap(code.findViewById(R.id.btn_send));
        idleUntil(() -> ride.getSupportFragmentManager().findFragmentByTag(EvidenceDialogFragment.class.getName()) != null);

        // The evidence screen (opened as MapsFragment.openEvidenceActivity does; nothing in the app
        // calls it) sends nothing without the photos and the signature.
        MapsFragment maps = (MapsFragment) ride.getSupportFragmentManager().findFragmentById(R.id.map_service);
        maps.openEvidenceActivity();
        EvidenceActivity screen = await(EvidenceActivity.class);
        tap(screen.findViewById(R.id.chk_delivered));
        tap(screen.findViewById(R.id.btn_send));
        // With delivered checked but no captures, a toast appears and no evidence is stored.
        assertEquals("Debes tomar la evidencia", ShadowToast.getTextOfLatestToast());
        assertFalse(stored("b2").has("evidence"));
        // With them it sends all three.
        photo(screen, screen.findViewById(R.id.ll_package));
        photo(screen, screen.findViewById(R.id.ll_responsible));
        sign(screen, screen.findViewById(R.id.ll_signature));
        tap(screen.findViewById(R.id.btn_send));
        idleUntil(() -> stored("b2").has("evidence"));
        for (String file : new String[]{"evidence_file", "responsible_file", "signature_file"})
            assertTrue(file, stored("b2").getAsJsonObject("evidence").has(file));

        // A dialog made for another booking leaves this one's booking as it was.
        Booking other = new Booking();
        other.id = "b1";
        EvidenceDialogFragment.newInstance(other);
        View form = ride.getSupportFragmentManager().findFragmentByTag(EvidenceDialogFragment.class.getName()).getView();
        // Not delivered is reported on b2, the booking the shown dialog was opened for, with
        // problem 105 and a request for home.
        tap(form.findViewById(R.id.chk_not_delivered));
        idleUntil(() -> stored("b2").has("problem"));
        assertEquals("105", stored("b2").get("problem").getAsString());
        asked(MainContainer.class);
    }

    @Test
    public void aVoucherRideShowsWhatIsChargedAndAGoodRatingGoesStraightHome() {
        // b4 is paid with a voucher; four stars skip the poll, show the amount credited, and after
        // OK go home without a survey.
        serve("b4", BOOKING_STATUS_CONFIRMED, 0);
        swipe(start());
        RateActivity rate = await(RateActivity.class);
        assertEquals("Pago con vale", text(rate, R.id.txt_payment_method));
        stars(rate, 4);
        tap(rate.findViewById(R.id.btn_complete));
        idleUntil(() -> !dialog(rate).isEmpty());
        assertEquals("El valor de $22.000 se abonará a tu cuenta.", dialog(rate));
        tap(rate.getSupportFragmentManager().findFragmentByTag("CustomDialogFragment").getView().findViewById(R.id.dialog_ok_btn));
        asked(MainContainer.class);
        assertNull(stored("b4").get("survey"));
    }

    @Test
    public void thePollNeedsAReason() {
        serve("b1", BOOKING_STATUS_CONFIRMED, 0);
        swipe(start());
        RateActivity rate = await(RateActivity.class);
        stars(rate, 1);
        tap(rate.findViewById(R.id.btn_complete));
        RetrievePollActivity poll = await(RetrievePollActivity.class);
        tap(poll.findViewById(R.id.btn_poll_close));
        idleUntil(() -> true);
        // This toast has a custom view, so its text is read from toast_text in that view.
        assertEquals("Selecciona al menos un motivo",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        // No survey is stored and the poll stays open until a reason is chosen.
        assertNull(stored("b1").get("survey"));
        assertFalse(poll.isFinishing());
    }

    // ---- the other parties and the driver's hands

    /**
     * Gives d1 the booking in the given status, as the auction and the ride's earlier steps leave
     * it at the stand-in: d1's taxi, and from the arrival on the time of arrival.
     */
    private static void serve(String id, int status, int arrivedMinutesAgo) {
        // Writes to the shared state hold the BackendStandIn class lock, the same one stored takes
        // to copy it.
        synchronized (BackendStandIn.class) {
            JsonObject b = booking(id);
            b.addProperty("driver_id", "d1");
            // A deep copy of drivers[0]'s taxi, so later changes to the booking don't reach the
            // driver's own record.
            b.add("taxi", BackendStandIn.state().getAsJsonArray("drivers").get(0).getAsJsonObject().get("taxi").deepCopy());
            b.addProperty("booking_status", status);
            // Only statuses at or after WAITING_FOR_PASSENGER get arrived_at, which relies on the
            // status constants being numbered in ride order. Example: 6 minutes gives now minus
            // 360000 ms, formatted in the default time zone with no zone suffix.
            if (status >= BOOKING_STATUS_WAITING_FOR_PASSENGER)
                b.addProperty("arrived_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        .format(new Date(System.currentTimeMillis() - 60000L * arrivedMinutesAgo)));
        }
    }

    /** Carlos signs in, then opens the app from the launcher: his booking opens the ride. */
    private static InServiceActivity start() {
        // Sign-in is asked for and consumed first; a second launch must finish at once now that
        // the driver is signed in, then home is consumed and the ride screen awaited, so serve has
        // to run before start.
        signIn(launch(), "carlos@example.com", "clave123");
        next(SignInActivity.class);
        assertTrue(launch().isFinishing());
        next(MainContainer.class);
        return await(InServiceActivity.class);
    }

    /** The passenger's app writes into the booking's chat. */
    private static void passengerWrites(String id, String text) {
        // Map.of rejects null values, so text must not be null; sender 1 marks the passenger.
        FirebaseDatabase.getInstance().getReference("bookings/" + id + "/chat_messages").push()
                .setValue(Map.of("sender", 1, "message", text, "booking_id", id));
    }

    /** The camera app saves a picture where the app asked and returns. */
    private static void photo(Activity host, View row) {
        tap(row);
        Intent capture = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri target = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is named by the last segment of the EXTRA_OUTPUT URI and written under
        // filesDir/photos, so the app's URI must point into that directory.
        try (OutputStream out = new FileOutputStream(new File(host.getFilesDir(), "photos/" + target.getLastPathSegment()))) {
            // A 40 by 30 bitmap compressed as JPEG at quality 90 gives the app a readable picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // Any write failure fails the test at once.
            throw new AssertionError(e);
        }
        // RESULT_OK with no data intent, as a camera replies when given EXTRA_OUTPUT; the app must
        // read the picture from the file.
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);
        idleUntil(() -> true);
    }

    /** The receiver signs on the pad, the driver saves, and the result returns to the ride. */
    private static void sign(Activity host, View row) {
        tap(row);
        CaptureSignatureActivity pad = next(CaptureSignatureActivity.class);
        View surface = pad.findViewById(R.id.signature_pad);
        long now = SystemClock.uptimeMillis();
        // One stroke: down at (10,40), a move to (90,10), up at (160,50), all at the same instant.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 40, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 90, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 160, 50, 0));
        tap(pad.findViewById(R.id.btn_signature_save));
        assertTrue(pad.isFinishing());
        // The pad's request intent, result code and result data are handed to the host as if the
        // pad had returned to it.
        shadowOf(host).receiveResult(pad.getIntent(), shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        idleUntil(() -> true);
    }

    /** A finger drags the thumb of the swipe button to the end of its track. */
    private static void swipe(Activity ride) {
        View button = ride.findViewById(R.id.swipe_btn_arrive);
        long now = SystemClock.uptimeMillis();
        // Pressed near the left edge, then dragged to x equal to the button's width, the end of
        // its track.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, button.getWidth(), 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, button.getWidth(), 5, 0));
    }

    private static void stars(RateActivity rate, int stars) {
        RatingBar bar = rate.findViewById(R.id.rating_bar);
        // setRating sets the value the screen reads; the tap then clicks the bar after the looper
        // idles.
        bar.setRating(stars);
        tap(bar);
    }

    /** One second of the waiting screen's chronometer (its clock is the wall clock). */
    private static void tick(ConfirmCodeActivity code) {
        Chronometer chronometer = code.findViewById(R.id.mainChronometer);
        // The tick listener is called directly instead of waiting, so one call makes the screen
        // check the time since arrived_at once.
        chronometer.getOnChronometerTickListener().onChronometerTick(chronometer);
    }

    /** A tap; ButterKnife takes one click per pass of the main looper, so the looper runs first. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when the view has no click listener, so tapping a view that
        // ignores clicks fails here.
        assertTrue(view.performClick());
    }

    // ---- what the driver sees and what the stand-ins keep

    /** Waits until the app asks for the screen, then opens it as Android would. */
    private static <T extends Activity> T await(Class<T> screen) {
        return awaitScreen(screen).get();
    }

    private static <T extends Activity> ActivityController<T> awaitScreen(Class<T> screen) {
        asked(screen);
        // next() takes the intent asked() only peeked at, and setup carries the activity through
        // create, start and resume.
        return Robolectric.buildActivity(screen, next()).setup();
    }

    /**
     * Waits until the app asks for the screen. A home screen opened last would still be talking to
     * the stand-ins when the next test begins.
     */
    private static void asked(Class<? extends Activity> screen) {
        idleUntil(() -> {
            // Peeking leaves the intent queued, so the condition can be polled again; implicit
            // intents such as the navigation URIs have no component and never match.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return started != null && started.getComponent() != null && started.getComponent().getClassName().equals(screen.getName());
        });
    }

    private static Intent next() {
        // Takes the next started intent off the queue, or null when it is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The message of the dialog the screen shows, or "". */
    private static String dialog(FragmentActivity screen) {
        Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("CustomDialogFragment");
        // Returns "" while the dialog is absent or its view isn't created yet, so callers can poll
        // until it is not empty.
        return shown == null || shown.getView() == null ? "" : text(shown.getView(), R.id.txt_dialog_message);
    }

    private static String popup(FragmentActivity screen) {
        Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("PopupChatDialogFragment");
        return shown == null || shown.getView() == null ? "" : text(shown.getView(), R.id.popup_message);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Notification lastNotification() {
        List<Notification> all = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The most recently posted notification; with none posted, get throws.
        return all.get(all.size() - 1);
    }

    private static JsonObject booking(String id) {
        // Linear search by _id over the live bookings array; callers that change the result must
        // hold the BackendStandIn lock, and a missing id fails the test.
        for (JsonElement e : BackendStandIn.state().getAsJsonArray("bookings"))
            if (id.equals(e.getAsJsonObject().get("_id").getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no booking " + id);
    }

    private static JsonObject stored(String id) {
        synchronized (BackendStandIn.class) {
            // The deep copy made under the lock is a snapshot, so assertions on it don't see the
            // booking change between two reads.
            return booking(id).deepCopy();
        }
    }

    private static Object value(Object owner, String name) {
        try {
            return field(owner.getClass(), name).get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) {
        // Walks from the class up to Object; the first class declaring the name wins, so a
        // subclass field hides a superclass field of the same name.
        for (Class<?> c = type; c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        throw new AssertionError("no field " + name);
    }
}
