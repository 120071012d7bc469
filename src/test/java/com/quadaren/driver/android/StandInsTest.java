/*
 * Exercises the app's session and driver managers through their real callback chain, with a
 * SignInActivity built by Robolectric as both the callback delegate and the context for stored
 * preferences. Each request completes asynchronously, so every test waits with the base class's
 * idleUntil on a condition that a callback sets before it reads any result. Replies records what
 * reached the callbacks in arrival order. The first test signs in with a wrong password and then
 * the right one, and reuses the stored token for a profile request. The second test checks in and
 * then listens on the driver's node in the database.
 */
package com.quadaren.driver.android;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quadaren.driver.android.activities.SignInActivity;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.managers.SessionManager;
import com.quadaren.driver.android.models.Driver;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.models.Session;
import com.quadaren.driver.android.models.Status;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's managers against the backend and database stand-ins. */
public class StandInsTest extends AppTest {

    /** Records the replies that reach the app's callback chain. */
    static class Replies extends ApiCallBack {
        /**
         * Holds what each callback received, in order: the Model on success, the server's mssg
         * text on a refusal, and the word "failure" otherwise, so one assertion can compare a
         * whole reply sequence.
         */
        final List<Object> got = new ArrayList<>();
        /**
         * Set only by ensure, and each test waits on it before reading got.
         */
        boolean done;

        Replies(ApiCallBackDelegate delegate) {
            super(delegate);
        }

        @Override public void onSuccess(Model model) { got.add(model); }
        /**
         * optString gives an empty string when the reply has no "mssg" key, so a refusal without a
         * message still leaves an entry.
         */
        @Override public void onUnprocessableEntity(JSONObject e) { got.add(e.optString("mssg")); }
        @Override public void onFailure(String message) { got.add("failure"); }
        @Override public void ensure() { done = true; }
    }

    @Test
    public void signInStoresTheTokenAndAWrongPasswordGetsTheServersMessage() {
        SignInActivity host = Robolectric.buildActivity(SignInActivity.class).setup().get();

        Replies wrong = new Replies(host);
        // With a wrong password the test expects exactly one entry, the refusal text, and no
        // logged-in state afterwards.
        SessionManager.getInstance().create(new Session("carlos@example.com", "nope"), wrong, null);
        idleUntil(() -> wrong.done);
        assertEquals(List.of("Correo o contraseña incorrectos"), wrong.got);
        assertFalse(SessionManager.getInstance().isLoggedIn(host));

        Replies right = new Replies(host);
        SessionManager.getInstance().create(new Session("carlos@example.com", "clave123"), right, null);
        idleUntil(() -> right.done);
        assertTrue(right.got.get(0) instanceof Session);
        // Mode 0 opens the "stx.driver" preferences as private, and the token stored there must be
        // the session token that was returned.
        assertEquals(((Session) right.got.get(0)).sessionToken, host.getSharedPreferences("stx.driver", 0).getString("token", null));

        // The token goes with each later request: the profile route answers only to it.
        Replies profile = new Replies(host);
        DriverManager.getInstance().profile(new HashMap<>(), profile);
        idleUntil(() -> profile.done);
        assertEquals("Carlos Pérez", ((Driver) profile.got.get(0)).name);
    }

    @Test
    public void checkInMakesTheDriversStatusFireItsListener() {
        SignInActivity host = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn(host, "carlos@example.com", "clave123");
        // A one-element array lets the anonymous listener store the snapshot, since a captured
        // local must be effectively final.
        Status[] seen = {null};
        ValueEventListener listener = new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { seen[0] = snapshot.getValue(Status.class); }
            @Override public void onCancelled(DatabaseError error) { }
        };
        Replies checkIn = new Replies(host);
        SessionManager.getInstance().checkIn(checkIn);
        idleUntil(() -> checkIn.done);
        assertEquals("d1", SessionManager.getDriverId(host));
        // The listener is attached only after check-in has finished, because the database path is
        // built from the stored driver id.
        FirebaseDatabase.getInstance().getReference("drivers/" + SessionManager.getDriverId(host)).addValueEventListener(listener);
        idleUntil(() -> seen[0] != null);
        // After check-in the driver's node is expected to show status 1 and no booking in service.
        assertEquals(1, seen[0].driver_status);
        assertNull(seen[0].booking);
        assertNotNull(SessionManager.getInstance().getProfile(host));
    }
}
