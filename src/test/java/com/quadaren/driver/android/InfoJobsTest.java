/*
 * Covers the driver app's information screens under Robolectric: the heat map with its tiles,
 * vehicle marker and reports, the notifications panel and inbox, service centres, FAQs, support
 * tickets and the QR screen with its navigation button. Each test signs in through home, then
 * reaches a screen by menu, by drawer or by building it directly with open. It waits with
 * idleUntil for server replies before asserting on visible texts, reflected fields and the
 * backend's JSON. Backend reads take the BackendStandIn class lock and return deep copies. Heat
 * map points are read from the Firebase heat_map node by a listener that is removed after the
 * first snapshot.
 */
package com.quadaren.driver.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quadaren.driver.android.activities.CentralActivity;
import com.quadaren.driver.android.activities.FaqsActivity;
import com.quadaren.driver.android.activities.HeatMapActivity;
import com.quadaren.driver.android.activities.InboxDetailActivity;
import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.activities.MessagesActivity;
import com.quadaren.driver.android.activities.ServiceCenterActivity;
import com.quadaren.driver.android.activities.SignInActivity;
import com.quadaren.driver.android.activities.rappiQRActivity;
import com.quadaren.driver.android.fragments.NotificationListFragment;
import com.quadaren.driver.android.fragments.main.IdleFragmentNew;
import com.quadaren.driver.android.fragments.main.RegisteringFragment;
import com.quadaren.driver.android.managers.BookingManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Heat map, notifications and inbox, service centres, FAQ, support tickets and the Rappi QR. */
public class InfoJobsTest extends AppTest {

    /**
     * The driver lets the app show over other apps and run unrestricted, so no prompt covers the
     * screens; and, as in a fresh process, nothing of an earlier test's screens still listens or is
     * held by the app's singletons.
     */
    @Test
    public void heatMapShowsTheHotSpotsFollowsTheDriverAndTakesHisReport() {
        // Location is granted so the home screen and the heat map can use the device position.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainContainer home = home("carlos@example.com", "clave123", IdleFragmentNew.class);
        // Going free starts the location service.
        home.findViewById(R.id.btn_idle).performClick();
        // The service is built from the intent the app itself sent, then started once with id 1.
        Robolectric.buildService(DriverService.class, started(DriverService.class)).create().startCommand(0, 1);

        shadowOf(home).clickMenuItem(R.id.idle_option_map);
        HeatMapActivity screen = next(HeatMapActivity.class);
        // The overlay field is set only once the hot spots arrive, so the test waits for it.
        idleUntil(() -> field(screen, "mOverlay") != null);
        TileOverlay overlay = (TileOverlay) field(screen, "mOverlay");
        // At zoom 13 a side has 8192 tiles. Longitude -74.0486 and latitude 4.6767 fall in tile x
        // 2410, y 3989, which must hold heat data.
        Tile hotSpot = overlay.getTile(tileX(-74.0486, 13), tileY(4.6767, 13), 13);
        assertNotNull(hotSpot.data);
        // Tile 0,0 lies far from every point, so the provider answers NO_TILE.
        assertSame(TileProvider.NO_TILE, overlay.getTile(0, 0, 13));

        // The vehicle marker and the camera must move to this reading.
        fix(4.6650, -74.0600);
        idleUntil(() -> field(screen, "heatMapVehicleMarker") != null);
        Marker taxi = (Marker) field(screen, "heatMapVehicleMarker");
        assertEquals(new LatLng(4.6650, -74.0600), taxi.getPosition());
        assertEquals(new LatLng(4.6650, -74.0600), map(screen).getCameraPosition().target);

        screen.findViewById(R.id.btn_report_heat).performClick();
        // The report raises the list from three points to four, and a toast confirms it.
        idleUntil(() -> ((List<?>) field(screen, "list")).size() == 4 && ShadowToast.getLatestToast() != null);
        assertEquals("Gracias, tu reporte quedó registrado", toast());
        // The report is written to Firebase together with the driver's last known position.
        Map<?, ?> points = heatMap();
        assertEquals(4, points.size());
        // The values are matched as text, so the lat and lon must appear in their map form.
        assertTrue(points.values().toString().contains("lat=4.665, lon=-74.06"));
        // The overlay's tiles are made again, with the new point.
        assertNotEquals(hotSpot, overlay.getTile(tileX(-74.0486, 13), tileY(4.6767, 13), 13));

        // The service takes a fix every 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        fix(4.6700, -74.0500);
        // After the 10-second wait, the marker moves to the new reading.
        idleUntil(() -> taxi.getPosition().latitude == 4.67);
        assertEquals(new LatLng(4.67, -74.05), map(screen).getCameraPosition().target);
    }

    @Test
    public void notificationsAndInboxShowTheServersMessages() {
        MainContainer home = home("carlos@example.com", "clave123", IdleFragmentNew.class);
        // The home screen polls the messages a second after check-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The poll fills the fragment's static list, which the panel then shows. Two messages are
        // expected.
        idleUntil(() -> NotificationListFragment.messageInboxList.size() == 2);
        shadowOf(home).clickMenuItem(R.id.idle_option_notifications);
        idleUntil(() -> home.findViewById(android.R.id.list) != null);
        ListView panel = home.findViewById(android.R.id.list);
        idleUntil(() -> panel.getChildCount() == 2);
        // Panel texts carry padding, so they are trimmed before comparing. Titles and bodies
        // alternate.
        assertEquals(List.of("Bienvenido", "¡Bienvenido!\n\nGracias por conducir con nosotros.", "Nueva tarifa nocturna",
                "Desde el lunes la tarifa nocturna inicia a las 8 p.m."), trimmed(texts(panel)));

        // The inbox is built directly, since no screen here opens it.
        MessagesActivity inbox = open(MessagesActivity.class);
        ListView list = inbox.findViewById(R.id.messages_list);
        idleUntil(() -> list.getChildCount() == 2);
        // Each row shows the title, then the date as day-month-year with the hour in parentheses.
        assertEquals(List.of("Bienvenido", "01-12-2026 (8:00 AM)", "Nueva tarifa nocturna", "15-12-2026 (10:00 AM)"), texts(list));
        // The first message is already read and shows no new mark. The second is unread and shows
        // one.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_messages_mark_new).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_messages_mark_new).getVisibility());

        // Opening the unread message marks it readed on the backend.
        list.performItemClick(list.getChildAt(1), 1, 1);
        InboxDetailActivity detail = next(InboxDetailActivity.class);
        WebView page = detail.findViewById(R.id.inbox_detail_webview);
        idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("Nueva tarifa nocturna", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        // The body is loaded as HTML data into the WebView.
        assertEquals("<p>Desde el lunes la tarifa nocturna inicia a las 8 p.m.</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        // message reads a deep copy under the lock.
        assertTrue(message("m2").get("readed").getAsBoolean());
    }

    @Test
    public void serviceCentresAreListedForARegisteringDriver() {
        // Only a registering driver sees the service-centre button.
        MainContainer home = home("marta@example.com", "clave000", RegisteringFragment.class);
        home.findViewById(R.id.complete_point_show).performClick();
        ServiceCenterActivity centres = next(ServiceCenterActivity.class);
        ListView list = centres.findViewById(R.id.points_listview);
        idleUntil(() -> list.getChildCount() == 2);
        // Each centre shows its address, then its city.
        assertEquals(List.of("Calle 100 # 19-54", "Bogotá", "Carrera 43A # 7-50", "Medellín"), texts(list));
    }

    @Test
    public void faqsListTheQuestionsAndOpenAnAnswer() {
        home("carlos@example.com", "clave123", IdleFragmentNew.class);
        FaqsActivity faqs = open(FaqsActivity.class);
        ListView list = faqs.findViewById(R.id.faqs_list);
        idleUntil(() -> list.getChildCount() == 3);
        // The questions appear in the order the server sends them.
        assertEquals(List.of("¿Cómo recibo servicios?", "¿Cuándo puedo retirar mi saldo?", "¿Qué es Smart+?"), texts(list));

        // The arrow on the third question opens its answer, which shows up right after it as the
        // fourth text.
        list.getChildAt(2).findViewById(R.id.item_faq_igm_down).performClick();
        assertEquals("Un plan mensual que te da prioridad en las subastas y servicios agendados.",
                texts(list).get(3));
    }

    @Test
    public void aSupportTicketIsCreatedAndAnswered() {
        CentralActivity central = central(home("carlos@example.com", "clave123", IdleFragmentNew.class));
        Spinner options = central.findViewById(R.id.central_spin_options);
        // The three ticket options must arrive from the server before one can be picked.
        idleUntil(() -> options.getCount() == 3);
        // The second option, which the backend stores as o2.
        options.setSelection(1);
        ((TextView) central.findViewById(R.id.central_edit_ticket)).setText("Un pasajero olvidó su chaqueta");
        central.findViewById(R.id.central_btn_create).performClick();
        ListView tickets = central.findViewById(R.id.central_list_tickets);
        // The new ticket appears once the server has replied.
        idleUntil(() -> tickets.getChildCount() == 1);
        JsonObject ticket = tickets().get(0).getAsJsonObject();
        // The row shows the option name, the creation date as the server formats it, and the
        // ticket number taken from its id.
        assertEquals(List.of("Objeto olvidado", ticket.get("text_date_created_at").getAsString(),
                "Número de ticket " + ticket.get("_id").getAsString()), texts(tickets));

        // Opening the ticket lists its comments, the first being the ticket's own text.
        tickets.performItemClick(tickets.getChildAt(0), 0, 0);
        ListView comments = central.findViewById(R.id.central_list_comments);
        idleUntil(() -> comments.getChildCount() == 1);
        ((TextView) central.findViewById(R.id.central_edit_comment)).setText("Es negra, talla M");
        central.findViewById(R.id.central_btn_comment).performClick();
        idleUntil(() -> comments.getChildCount() == 2);
        assertEquals(List.of("Un pasajero olvidó su chaqueta", "Es negra, talla M"), texts(comments));
        // The comment box is emptied after sending.
        assertEquals("", ((TextView) central.findViewById(R.id.central_edit_comment)).getText().toString());
        JsonObject stored = tickets().get(0).getAsJsonObject();
        assertEquals("o2", stored.get("ticket_option_id").getAsString());
        assertEquals(2, stored.getAsJsonArray("comments").size());

        // Back returns from the comments to the ticket list within the same screen.
        central.onBackPressed();
        assertEquals(View.VISIBLE, central.findViewById(R.id.central_ll_tickets).getVisibility());
        assertEquals(View.GONE, central.findViewById(R.id.central_ll_comments).getVisibility());
    }

    @Test
    public void rappiQrHoldsTheCheckInUrlAndTheButtonNavigates() throws Exception {
        home("carlos@example.com", "clave123", IdleFragmentNew.class);
        rappiQRActivity screen = open(rappiQRActivity.class);
        // The screen's bitmap must decode to the value the backend holds for this driver.
        assertEquals("RAPPI-D1-1001", decode((Bitmap) field(screen, "bitmap")));

        screen.findViewById(R.id.btn_create_qr).performClick();
        // The button shows a toast, then starts navigation with a waze link to fixed coordinates.
        assertEquals("Te redirigiremos al centro de Experiencia Smart", ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.parse("waze://?ll=4.6601211,-74.0676709&navigate=yes"), shadowOf(app()).getNextStartedActivity().getData());
    }

    /** The harmless mistake the heat map checks for: a report before any location is known sends nothing. */
    @Test
    public void aReportBeforeTheFirstLocationSendsNothing() {
        // No location is granted or fed here, so the map knows no position.
        MainContainer home = home("carlos@example.com", "clave123", IdleFragmentNew.class);
        shadowOf(home).clickMenuItem(R.id.idle_option_map);
        HeatMapActivity screen = next(HeatMapActivity.class);
        idleUntil(() -> field(screen, "mOverlay") != null);
        screen.findViewById(R.id.btn_report_heat).performClick();
        // Time enough for a reply, had anything been sent.
        long end = System.currentTimeMillis() + 500;
        // Keeps the looper running for 500 ms of wall time.
        idleUntil(() -> System.currentTimeMillis() > end);
        // No toast means no reply to a report came back.
        assertNull(ShadowToast.getLatestToast());
        // The heat map still holds only its three starting points.
        assertEquals(3, heatMap().size());
        assertNull(field(screen, "heatMapVehicleMarker"));
    }

    @Test
    public void anEmptyInboxSaysSoAndAnEmptyTicketIsRefused() {
        synchronized (BackendStandIn.class) {
            // JsonObject.add replaces the existing driver_messages member with an empty array
            // before sign-in.
            BackendStandIn.state().add("driver_messages", new JsonArray());
        }
        MainContainer home = home("carlos@example.com", "clave123", IdleFragmentNew.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The poll leaves the static list empty.
        idleUntil(() -> NotificationListFragment.messageInboxList.isEmpty());
        shadowOf(home).clickMenuItem(R.id.idle_option_notifications);
        idleUntil(() -> home.findViewById(R.id.txt_no_info) != null);
        // The panel shows only the empty-inbox text.
        assertEquals(List.of("No tienes notificaciones"), texts(home.findViewById(R.id.list_fragment_container)));

        CentralActivity central = central(home);
        Spinner options = central.findViewById(R.id.central_spin_options);
        idleUntil(() -> options.getCount() == 3);
        // Creating a ticket with an empty text box is refused with a dialog.
        central.findViewById(R.id.central_btn_create).performClick();
        idleUntil(() -> dialogTexts(central).contains("Escribe tu mensaje"));
        // No ticket reached the backend.
        assertEquals(0, tickets().size());
    }

    @Test
    public void withoutAQrUrlThePlaceholderStaysAndWithoutWazeTheStoreOpens() {
        // This driver has no QR value, so no bitmap is made and the placeholder image stays.
        home("ana@example.com", "clave456", IdleFragmentNew.class);
        rappiQRActivity screen = open(rappiQRActivity.class);
        assertNull(field(screen, "bitmap"));
        assertNotNull(((ImageView) screen.findViewById(R.id.rappi_def_qr)).getDrawable());

        // The store link the app falls back to when nothing handles the waze link.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "Store";
        // Only the store link resolves. With checkActivities(true), starting an intent that does
        // not resolve throws, which sends the app to its fallback.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(store, storeApp);
        shadowOf(app()).checkActivities(true);
        // Earlier started screens are cleared, so the next one read is the button's.
        shadowOf(app()).clearNextStartedActivities();
        screen.findViewById(R.id.btn_create_qr).performClick();
        assertEquals(store.getData(), shadowOf(app()).getNextStartedActivity().getData());
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in, starts the app again from the launcher and waits for the home body. */
    private static MainContainer home(String email, String password, Class<?> body) {
        signIn(launch(), email, password);
        // Takes the sign-in screen off the queue, so the next screen read belongs to the second
        // launch.
        next(SignInActivity.class);
        launch();
        MainContainer home = next(MainContainer.class);
        idleUntil(() -> body.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.container_body)));
        return home;
    }

    /** A screen that no other screen opens, started by its intent as Android does from the manifest. */
    private static <T extends Activity> T open(Class<T> screen) {
        // The intent is passed explicitly. setup runs create, start and resume, then makes the
        // screen visible.
        return Robolectric.buildActivity(screen, new Intent(app(), screen)).setup().get();
    }

    /** The drawer's support row. */
    private static CentralActivity central(MainContainer home) {
        ListView drawer = home.findViewById(R.id.drawerList);
        // The support row is the third row in the drawer.
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        return next(CentralActivity.class);
    }

    /** The intent with which the app started the service. */
    private static Intent started(Class<?> service) {
        Intent[] found = {null};
        // Takes started intents until the wanted service's appears, discarding the others. The
        // array lets the lambda keep what it found.
        idleUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(app()).getNextStartedService()) != null; )
                if (service.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** A GPS fix, as the device gives it. */
    private static void fix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Time and elapsed realtime are both set, since Android treats a Location without them as
        // incomplete.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Sent through the location manager's shadow, which delivers it to the listeners the app
        // registered.
        shadowOf((LocationManager) app().getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private static GoogleMap map(HeatMapActivity screen) {
        // getMapAsync answers later on the looper, so the map is captured in a one-slot array and
        // waited for.
        GoogleMap[] map = {null};
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.heat_map)).getMapAsync(m -> map[0] = m);
        idleUntil(() -> map[0] != null);
        return map[0];
    }

    private static int tileX(double lon, int zoom) {
        // Longitude maps linearly onto 2^zoom columns: -74.0486 at zoom 13 gives 105.9514 / 360 ×
        // 8192 ≈ 2410.98, cut to 2410.
        return (int) ((lon + 180) / 360 * (1 << zoom));
    }

    private static int tileY(double lat, int zoom) {
        // The Web Mercator row: latitude 4.6767 gives a sine of about 0.0815 and a log term of
        // about 0.1634. Then (0.5 − 0.1634 / 4π) × 8192 ≈ 3989.
        double sin = Math.sin(Math.toRadians(lat));
        return (int) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * (1 << zoom));
    }

    /** The heat_map node of the database stand-in. */
    private static Map<?, ?> heatMap() {
        Map<?, ?>[] points = {null};
        // Stores the first snapshot as a map; cancellations are ignored.
        ValueEventListener listener = new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { points[0] = snapshot.getValue(Map.class); }
            @Override public void onCancelled(DatabaseError error) { }
        };
        // Registered, waited on, then removed, so it reads once and does not keep listening into
        // later steps.
        FirebaseDatabase.getInstance().getReference("heat_map").addValueEventListener(listener);
        idleUntil(() -> points[0] != null);
        FirebaseDatabase.getInstance().getReference("heat_map").removeEventListener(listener);
        return points[0];
    }

    private static JsonObject message(String id) {
        synchronized (BackendStandIn.class) {
            for (var m : BackendStandIn.state().getAsJsonArray("driver_messages"))
                if (id.equals(m.getAsJsonObject().get("_id").getAsString())) return m.getAsJsonObject().deepCopy();
        }
        throw new AssertionError("no message " + id);
    }

    private static JsonArray tickets() {
        synchronized (BackendStandIn.class) {
            // Also a deep copy, so later changes to the tickets do not show in what the test
            // reads.
            return BackendStandIn.state().getAsJsonArray("tickets").deepCopy();
        }
    }

    private static String decode(Bitmap qr) throws Exception {
        // The ARGB pixels go to ZXing, which binarizes them and reads a QR code. decode throws
        // when no code is found.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    /** The texts of the dialogs shown over the screen. */
    private static List<String> dialogTexts(FragmentActivity host) {
        List<String> out = new ArrayList<>();
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && f.getView() != null) out.addAll(texts(f.getView()));
        return out;
    }

    private static String toast() {
        // The app's toasts are custom views, and their text sits in toast_text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The texts shown, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view and everything below it are skipped, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static List<String> trimmed(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String t : texts) out.add(t.trim());
        return out;
    }

    /** An object's own state that the screen does not show (the map's overlay and marker). */
    private static Object field(Object screen, String name) {
        try {
            // Only the object's own class is searched, not its superclasses. A missing field fails
            // the test.
            Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
