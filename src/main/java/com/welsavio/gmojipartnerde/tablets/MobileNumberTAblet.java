package com.welsavio.gmojipartnerde.tablets;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened only from SettingTab's rel_btm row, which SettingTab keeps hidden.
 */
public class MobileNumberTAblet extends AppCompatActivity {
}
