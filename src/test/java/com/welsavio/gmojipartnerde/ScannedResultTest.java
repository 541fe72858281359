/*
 * Checks the lookup screen against the local Backend. A known code lists its two items with name,
 * description and price in euros. A row opens PinDetail on a phone and PinTab on a large screen,
 * carrying the same values. An unknown code shows the server's message in a dialog.
 */
package com.welsavio.gmojipartnerde;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavio.gmojipartnerde.activities.PinDetail;
import com.welsavio.gmojipartnerde.activities.ScannedResult;
import com.welsavio.gmojipartnerde.tablets.PinTab;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class ScannedResultTest extends AppTest {

    static ScannedResult lookUp(String code) {
        storeLogin();
        // Opened directly with the barcode extra, as ScanTablet would pass it, so no camera is
        // involved.
        return open(ScannedResult.class, new Intent().putExtra("barcode", code));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first item's row, once the list shows the code's two items. */
    static View firstRow(ScannedResult result) throws InterruptedException {
        RecyclerView items = result.findViewById(R.id.recycler_scan);
        // The known code maps to two items; waiting on the child count covers the asynchronous
        // scanCode answer.
        waitFor(() -> items.getChildCount() == 2);
        return items.getChildAt(0);
    }

    @Test
    public void codeListsItsItemsAndARowOpensPinDetail() throws Exception {
        ScannedResult result = lookUp("ABCD-EFGH-1234-5678");
        View row = firstRow(result);
        assertEquals("Heart pin", text(row, R.id.scan_txt_1));
        assertEquals("Red enamel heart", text(row, R.id.scan_txt_2));
        // The row is expected to show the price with a euro sign after it, matching what PinDetail
        // shows.
        assertEquals("4.50€", text(row, R.id.scan_txt_3));
        // On a phone, scan_rel is the click target; the tablet test clicks card_view instead.
        row.findViewById(R.id.scan_rel).performClick();
        View detail = follow(result, PinDetail.class).getWindow().getDecorView();
        assertEquals("Heart pin", text(detail, R.id.pin_name));
        assertEquals("4.50€", text(detail, R.id.pin_price));
        assertEquals("Red enamel heart", text(detail, R.id.pin_description));
        assertEquals("ABCD-EFGH-1234-5678", text(detail, R.id.pin_code));
    }

    @Test
    @Config(qualifiers = "large")
    public void onATabletARowOpensPinTab() throws Exception {
        ScannedResult result = lookUp("ABCD-EFGH-1234-5678");
        firstRow(result).findViewById(R.id.card_view).performClick();
        assertEquals("Heart pin", text(follow(result, PinTab.class).getWindow().getDecorView(), R.id.pin_name));
    }

    @Test
    public void unknownCodeShowsTheServersMessage() throws Exception {
        lookUp("NOPE");
        // The dialog is expected to carry the server's own message, which names the unknown code.
        assertEquals("Code not found: NOPE", dialogMessage());
    }
}
