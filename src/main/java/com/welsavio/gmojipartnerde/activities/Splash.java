/*
 * Routes the app at launch to the next screen. A launch carrying a "type" extra of "chat" opens
 * Chatting for the sender named in the extras. A launch without "type" reads the stored "id" from
 * the private "sharedfilename" preferences. It opens LoginScreen when that id is empty, or else
 * Home on phones and HomeTablet on large screens, as decided by isTablet.
 */
package com.welsavio.gmojipartnerde.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.welsavio.gmojipartnerde.Chatting.Chatting;
import com.welsavio.gmojipartnerde.R;
import com.welsavio.gmojipartnerde.tablets.HomeTablet;

public class Splash extends AppCompatActivity {

    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        sharedPreferences = getSharedPreferences("sharedfilename", MODE_PRIVATE);

        Log.e("onCreate: ", sharedPreferences.getString("id", ""));

        if (getIntent().hasExtra("type")) {
            if (getIntent().getStringExtra("type").equals("chat")) {
                Log.e("chating", "working" + getIntent().getStringExtra("sender_user_id"));

                Intent i = new Intent(Splash.this, Chatting.class);
                i.putExtra("user_id", getIntent().getStringExtra("sender_user_id"));
                // CLEAR_TASK together with NEW_TASK drops the whole existing task, so Chatting
                // becomes its root and pressing back leaves the app instead of returning here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        } else {
            if (!isTablet(getApplicationContext())) {
                // A missing key falls back to the empty string, so both a never-set id and an
                // empty one send the user to login.
                if (sharedPreferences.getString("id", "").equals("")) {
                    Intent i = new Intent(Splash.this, LoginScreen.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // finish only marks this activity to close, so the start on the next line
                    // still runs, and the splash is gone from the back stack once the next screen
                    // shows.
                    finish();
                    startActivity(i);
                } else {
                    Intent i = new Intent(Splash.this, Home.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    finish();
                    startActivity(i);
                }
            } else {
                if (sharedPreferences.getString("id", "").equals("")) {
                    Intent i = new Intent(Splash.this, LoginScreen.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    finish();
                    startActivity(i);
                } else {
                    Intent i = new Intent(Splash.this, HomeTablet.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    finish();
                    startActivity(i);
                }
            }
        }
    }

    /**
     * Masks out the size bits of screenLayout and counts large and xlarge as tablets: SIZE_LARGE
     * is 3, so a large screen gives 3 >= 3 and true, while a normal screen gives 2 and false.
     */
    public static boolean isTablet(Context c) {
        return (c.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
