/*
 * Signs a partner in. The button posts the trimmed email and the password as login; a successful
 * answer stores the returned id and email in shared preferences. It then replaces itself with the
 * phone or tablet home chosen by Splash.isTablet. LoginTest expects a rejected login to store
 * nothing and to show the server's message in a dialog.
 */
package com.welsavio.gmojipartnerde.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.welsavio.gmojipartnerde.R;
import com.welsavio.gmojipartnerde.Utils.Util;
import com.welsavio.gmojipartnerde.tablets.HomeTablet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Partner login. A successful login stores "id", "user_id" and "email" in "sharedfilename",
 * where Splash, SettingTab and the adapters read them, and opens the phone or tablet home.
 */
public class LoginScreen extends AppCompatActivity {

    EditText edt_email, edt_password;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        // Kept in a field because the response listener writes to it later.
        sharedPreferences = getSharedPreferences("sharedfilename", MODE_PRIVATE);
        edt_email = findViewById(R.id.edt_email);
        edt_password = findViewById(R.id.edt_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    void login() {
        JSONObject senddata = new JSONObject();
        try {
            // Only the email is trimmed, so spaces around it are dropped while the password keeps
            // every character as typed.
            senddata.put("email", edt_email.getText().toString().trim());
            senddata.put("password", edt_password.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Util.post(this, "login", senddata, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // The partner's id is both the login marker ("id") and the id sent to the server.
                sharedPreferences.edit()
                        .putString("id", data.optString("id"))
                        .putString("user_id", data.optString("id"))
                        .putString("email", data.optString("email"))
                        .commit();
                // commit() writes synchronously, so the stored user_id is in place before the home
                // screen's onCreate reads it for getReport.
                startActivity(new Intent(LoginScreen.this,
                        Splash.isTablet(LoginScreen.this) ? HomeTablet.class : Home.class));
                // finish() removes the login screen, so Back from the home screen does not return
                // to it.
                finish();
            }
        });
    }
}
