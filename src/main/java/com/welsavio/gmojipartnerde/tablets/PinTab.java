package com.welsavio.gmojipartnerde.tablets;

import com.welsavio.gmojipartnerde.activities.PinDetail;

/**
 * The item detail that ScannedAdapter opens on a tablet; the same screen as PinDetail.
 */
public class PinTab extends PinDetail {
}
