/*
 * Inflates the scan row layout and checks that each of its three text views carries the font asset
 * listed at the same index.
 */
package com.welsavio.gmojipartnerde;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class FontsTest extends AppTest {

    @Test
    public void boldRegularAndSemiBoldViewsCarryTheirOwnAssets() {
        View row = LayoutInflater.from(context()).inflate(R.layout.scan_row, null);
        int[] ids = {R.id.scan_txt_1, R.id.scan_txt_2, R.id.scan_txt_3};
        String[] fonts = {"fonts/b.ttf", "fonts/reg.ttf", "fonts/sb.otf"};
        // ids and fonts are matched by index, so both arrays must keep the same order and length.
        for (int i = 0; i < ids.length; i++) {
            TextView text = row.findViewById(ids[i]);
            assertEquals(fonts[i], shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
        }
    }
}
