package com.welsavio.gmojipartnerde.tablets;

import com.welsavio.gmojipartnerde.activities.Home;

/**
 * Tablet home: Home with the tablet report rows.
 */
public class HomeTablet extends Home {

    @Override
    protected String which() {
        // Tablet report rows. HomeTest tells them apart by a text size of 20 against the phone's
        // 14.
        return "1";
    }
}
