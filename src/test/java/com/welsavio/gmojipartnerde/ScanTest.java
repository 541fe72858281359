/*
 * Checks the scanner screen. Decoded text is handed to ScannedResult as a code grouped in fours. A
 * denied camera permission shows the permission panel instead of the camera view. The icons close
 * the screen or open chat, and the camera is released while another screen covers it and taken
 * back on return. Most tests reach the scanner through Home's scan icon after storing a login.
 */
package com.welsavio.gmojipartnerde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.welsavio.gmojipartnerde.Chatting.Chatting;
import com.welsavio.gmojipartnerde.activities.Home;
import com.welsavio.gmojipartnerde.activities.ScannedResult;
import com.welsavio.gmojipartnerde.tablets.ScanTablet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

public class ScanTest extends AppTest {

    /**
     * Whether the permission is granted before the screen starts decides if it opens the camera at
     * once; storeLogin lets Home post its report request with a user_id.
     */
    static ScanTablet scanner(boolean cameraGranted) {
        if (cameraGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        storeLogin();
        Home home = open(Home.class, null);
        home.findViewById(R.id.img_scan).performClick();
        return follow(home, ScanTablet.class);
    }

    /** The code that the scanner hands on after the camera decoded text. */
    static String decode(String text) throws Exception {
        ScanTablet scanner = scanner(true);
        // The camera is a device: hand its decoded result to the screen's own callback.
        Field callback = ScanTablet.class.getDeclaredField("callback");
        // setAccessible lets the test read the field even if it is not public.
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        // The screen must finish itself right after a decode, so Back from the result does not
        // return to the scanner.
        assertTrue(scanner.isFinishing());
        return follow(scanner, ScannedResult.class).getIntent().getStringExtra("barcode");
    }

    @Test
    public void sixteenCharactersAreGroupedByFour() throws Exception {
        // Sixteen plain characters become four groups of four joined by "-", e.g. ABCDEFGH12345678
        // gives ABCD-EFGH-1234-5678; text already grouped that way comes through unchanged.
        assertEquals("ABCD-EFGH-1234-5678", decode("ABCDEFGH12345678"));
        assertEquals("ABCD-EFGH-1234-5678", decode("ABCD-EFGH-1234-5678"));
    }

    @Test
    public void deniedCameraShowsThePermissionPanel() {
        ScanTablet scanner = scanner(false);
        // The denied result is fed straight to the screen's callback, as the system would after
        // the permission prompt.
        scanner.onRequestPermissionsResult(ScanTablet.MY_PERMISSIONS_REQUEST_CAMERA,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.rel_permission).getVisibility());
        assertEquals(View.GONE, scanner.findViewById(R.id.barcode_scannerview).getVisibility());
    }

    @Test
    public void iconsCloseOrOpenChat() {
        ScanTablet scanner = scanner(true);
        scanner.findViewById(R.id.img_chat).performClick();
        follow(scanner, Chatting.class);
        // Each back icon is checked on a fresh scanner, since the first click already finishes the
        // screen it is on.
        for (int id : new int[]{R.id.img_back, R.id.img_bck}) {
            ScanTablet screen = scanner(true);
            screen.findViewById(id).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void cameraIsLetGoWhileChatIsOnTopAndTakenBackOnReturn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Built directly rather than through Home, so the controller can drive the lifecycle by
        // hand.
        ActivityController<ScanTablet> screen = Robolectric.buildActivity(ScanTablet.class).setup();
        CompoundBarcodeView camera = screen.get().findViewById(R.id.barcode_scannerview);
        screen.get().findViewById(R.id.img_chat).performClick();
        // Pausing and stopping mimic Chatting covering the scanner; the camera instance must then
        // be null, and restart plus resume must open it again.
        screen.pause().stop();
        assertNull(camera.getBarcodeView().getCameraInstance());
        screen.restart().resume();
        assertNotNull(camera.getBarcodeView().getCameraInstance());
    }
}
