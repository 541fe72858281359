/*
 * Drives the login screen reached from Splash without a stored login, covering the seeded account,
 * a wrong password and a stopped server. Each case types the credentials and clicks login, then
 * waits for the asynchronous outcome.
 */
package com.welsavio.gmojipartnerde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.welsavio.gmojipartnerde.activities.Home;
import com.welsavio.gmojipartnerde.activities.LoginScreen;
import com.welsavio.gmojipartnerde.activities.Splash;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class LoginTest extends AppTest {

    LoginScreen logIn(String email, String password) {
        // With no stored login, Splash is expected to open LoginScreen first.
        LoginScreen login = follow(open(Splash.class, null), LoginScreen.class);
        ((EditText) login.findViewById(R.id.edt_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void seededAccountIsStoredAndOpensHome() throws Exception {
        LoginScreen login = logIn(Backend.PARTNER_EMAIL, Backend.PARTNER_PASSWORD);
        // LoginScreen calls finish() only after committing the answer, so waiting for isFinishing
        // also waits for the preferences to be written.
        waitFor(login::isFinishing);
        assertEquals(Backend.PARTNER_ID, preferences().getString("id", ""));
        assertEquals(Backend.PARTNER_ID, preferences().getString("user_id", ""));
        assertEquals(Backend.PARTNER_EMAIL, preferences().getString("email", ""));
        follow(login, Home.class);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        logIn(Backend.PARTNER_EMAIL, "wrong");
        assertEquals("Invalid email or password", dialogMessage());
        // A rejected login must leave no id, since a stored id is what marks a partner as logged
        // in.
        assertFalse(preferences().contains("id"));
    }

    @Test
    public void unreachableServerShowsUnknownError() throws Exception {
        // Stopping the backend first makes the request fail at the connection, which is expected
        // to surface as the Unknown Error toast instead of a dialog.
        backend.stop();
        logIn(Backend.PARTNER_EMAIL, Backend.PARTNER_PASSWORD);
        waitFor(() -> "Unknown Error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
