package com.welsavio.gmojipartnerde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.welsavio.gmojipartnerde.Utils.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Starts the backend stand-in on 127.0.0.1 for each test and points Util.BASE_URL at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(0);
        // BASE_URL is static, so each test points it at its own backend before any screen posts.
        Util.BASE_URL = backend.baseUrl();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the seeded partner's login as LoginScreen does. */
    protected static void storeLogin() {
        // Same keys as LoginScreen writes. commit() makes them visible before the next screen
        // opens.
        preferences().edit()
                .putString("id", Backend.PARTNER_ID).putString("user_id", Backend.PARTNER_ID)
                .putString("email", Backend.PARTNER_EMAIL).commit();
    }

    /** Runs the main looper, where Volley delivers, until done holds (10 s at most). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms make the 10 s. idle() runs what Volley posted to the main looper,
        // and sleep lets its network threads work.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more so a timeout fails with "timed out" rather than passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The activity that activity started last, or null. */
    protected static Intent started(Activity activity) {
        // Runs pending main-looper work first, so a startActivity posted from a callback is
        // recorded. Each intent is returned once.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that intent names, as the host would. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() carries the screen through create, start and resume, as the host would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Checks that from started screen next, and starts it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent intent = started(from);
        // Compared by class name, so a wrong screen fails here and is not opened.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return open(next, intent);
    }

    /** The message of the dialog shown last, once it shows. */
    protected static String dialogMessage() throws InterruptedException {
        // The dialog shows only after the server answers, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    protected static SharedPreferences preferences() {
        // Same file name and mode as the app, so tests read and write the screens' own login.
        return context().getSharedPreferences("sharedfilename", Context.MODE_PRIVATE);
    }
}
