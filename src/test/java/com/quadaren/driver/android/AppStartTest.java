/*
 * Checks where the splash screen sends the driver: without a session it finishes and opens
 * sign-in; once a seeded driver is signed in, a relaunch opens the main container showing the idle
 * screen and the driver's name.
 */
package com.quadaren.driver.android;

import android.widget.TextView;

import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.activities.SignInActivity;
import com.quadaren.driver.android.fragments.main.IdleFragmentNew;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher sends a new install to sign-in and a signed-in driver to the home screen. */
public class AppStartTest extends AppTest {

    @Test
    public void aNewInstallSeesSignIn() {
        assertTrue(launch().isFinishing());
        next(SignInActivity.class);
    }

    @Test
    public void aSignedInDriverSeesTheHomeScreen() {
        signIn(launch(), "carlos@example.com", "clave123");
        // Takes the sign-in screen that the first launch queued, so the relaunch's screen is the
        // next one read.
        next(SignInActivity.class);
        assertTrue(launch().isFinishing());
        MainContainer home = next(MainContainer.class);
        // The idle screen appears only after backend replies arrive on other threads, so this
        // keeps polling.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof IdleFragmentNew);
        assertEquals("Carlos Pérez", ((TextView) home.findViewById(R.id.navigation_driver_name)).getText().toString());
    }
}
