/*
 * Checks the settings screen reached from Home's settings icon. It shows the stored email and a
 * version, dials the shown number, opens chat from two places and closes from two icons. Logout
 * clears the stored login and restarts at LoginScreen in a new task. An unknown user sees the
 * server's message before login, and a stopped server leaves the login stored.
 */
package com.welsavio.gmojipartnerde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.provider.FirebaseInitProvider;
import com.welsavio.gmojipartnerde.Chatting.Chatting;
import com.welsavio.gmojipartnerde.activities.Home;
import com.welsavio.gmojipartnerde.activities.LoginScreen;
import com.welsavio.gmojipartnerde.tablets.SettingTab;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class SettingTabTest extends AppTest {

    @Before
    public void startFirebase() {
        // The host starts the manifest's provider; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.welsavio.gmojipartnerde.firebaseinitprovider");
        // Stored before settings() opens Home, whose report request needs the user_id.
        storeLogin();
    }

    SettingTab settings() {
        Home home = open(Home.class, null);
        home.findViewById(R.id.img_setting).performClick();
        return follow(home, SettingTab.class);
    }

    @Test
    public void showsTheStoredLoginAndOpensDialChatAndBack() {
        SettingTab settings = settings();
        // setting_txt3 is expected to show the email that storeLogin wrote, as LoginScreen would.
        assertEquals(Backend.PARTNER_EMAIL, ((TextView) settings.findViewById(R.id.setting_txt3)).getText().toString());
        assertEquals("3.0.1", ((TextView) settings.findViewById(R.id.setting_txt9)).getText().toString());
        settings.findViewById(R.id.img_call).performClick();
        Intent dial = started(settings);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is tel: followed by the number the screen shows, so the two must
        // match exactly.
        assertEquals("tel:" + ((TextView) settings.findViewById(R.id.setting_txt6)).getText(), dial.getDataString());
        // started() takes the next started intent each time, so each click is checked against its
        // own Chatting intent.
        for (int id : new int[]{R.id.img_mark, R.id.relchat}) {
            settings.findViewById(id).performClick();
            follow(settings, Chatting.class);
        }
        for (int id : new int[]{R.id.img_back, R.id.img_bck}) {
            SettingTab screen = settings();
            screen.findViewById(id).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void logoutClearsTheLoginAndTheBackStack() throws Exception {
        SettingTab settings = settings();
        settings.findViewById(R.id.btn_logout).performClick();
        waitFor(settings::isFinishing);
        // An empty preferences map shows that logout removed every key, not just the id.
        assertTrue(preferences().getAll().isEmpty());
        Intent next = started(settings);
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
        // Both flags must be set so that LoginScreen starts a fresh task and the earlier screens
        // are dropped from the back stack.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, next.getFlags() & flags);
    }

    @Test
    public void logoutOfAnUnknownUserShowsTheMessageThenLogin() throws Exception {
        SettingTab settings = settings();
        // Changing user_id after Home has loaded makes logout send an id the server does not know,
        // here 99.
        preferences().edit().putString("user_id", "99").commit();
        settings.findViewById(R.id.btn_logout).performClick();
        assertEquals("User not found", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // LoginScreen is expected to start only after the dialog's positive button is pressed.
        follow(settings, LoginScreen.class);
    }

    @Test
    public void logoutWithTheServerDownShowsUnknownError() throws Exception {
        SettingTab settings = settings();
        backend.stop();
        settings.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> "Unknown Error".equals(ShadowToast.getTextOfLatestToast()));
        // A failed logout must keep the stored login, so the partner stays signed in.
        assertEquals(Backend.PARTNER_ID, preferences().getString("id", ""));
    }
}
