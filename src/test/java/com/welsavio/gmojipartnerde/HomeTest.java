/*
 * Checks that Splash sends a logged-in partner to Home on a phone and to HomeTablet on a large
 * screen. Each screen must show the report's rows in that device's row layout, told apart by text
 * size.
 */
package com.welsavio.gmojipartnerde;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavio.gmojipartnerde.activities.Home;
import com.welsavio.gmojipartnerde.activities.Splash;
import com.welsavio.gmojipartnerde.tablets.HomeTablet;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class HomeTest extends AppTest {

    /** The partner's first report row, in the row layout of that text size. */
    static void assertReport(Activity home, float textSize) throws InterruptedException {
        RecyclerView report = home.findViewById(R.id.recycler_report);
        // The seeded report has two rows; the wait covers the asynchronous getReport answer.
        waitFor(() -> report.getChildCount() == 2);
        TextView name = report.getChildAt(0).findViewById(R.id.repot_txt_1);
        assertEquals("Heart pin", name.getText().toString());
        assertEquals("2026-11-02", ((TextView) report.getChildAt(0).findViewById(R.id.report_txt_2)).getText().toString());
        assertEquals("45.00", ((TextView) report.getChildAt(0).findViewById(R.id.repot_txt_3)).getText().toString());
        // Text size is compared in pixels with a tolerance of 0.1, e.g. 14 for phone rows and 20
        // for tablet rows.
        assertEquals(textSize, name.getTextSize(), 0.1);
    }

    @Test
    public void phoneListsTheReportInReportRows() throws Exception {
        storeLogin();
        assertReport(follow(open(Splash.class, null), Home.class), 14);
    }

    /**
     * The large qualifier in the tablet test is what makes Splash choose HomeTablet over Home.
     */
    @Test
    @Config(qualifiers = "large")
    public void tabletListsTheReportInReportTabRows() throws Exception {
        storeLogin();
        assertReport(follow(open(Splash.class, null), HomeTablet.class), 20);
    }
}
