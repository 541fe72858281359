/*
 * Shows one scanned item from the intent extras alone, with no server call: name, price followed
 * by a euro sign, description and code as text, and the image extra loaded into the image view by
 * Glide.
 */
package com.welsavio.gmojipartnerde.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welsavio.gmojipartnerde.R;

/**
 * One scanned item, from the extras that ScannedAdapter passes.
 */
public class PinDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_detail);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.pin_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.pin_price)).setText(intent.getStringExtra("output_price") + "€");
        ((TextView) findViewById(R.id.pin_description)).setText(intent.getStringExtra("description"));
        ((TextView) findViewById(R.id.pin_code)).setText(intent.getStringExtra("code"));
        // Glide is bound to this activity, so the load follows the screen's lifecycle.
        Glide.with(this).load(intent.getStringExtra("image")).into((ImageView) findViewById(R.id.pin_img));
    }
}
