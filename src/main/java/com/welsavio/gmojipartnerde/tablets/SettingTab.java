/*
 * Settings screen that shows the stored email and a version string, and offers navigation to chat,
 * the phone dialer and a mobile-number screen. Logout runs in two steps: the button shows a
 * progress panel and posts message 100 to handler, and handler then sends the user id and Firebase
 * token as JSON to the "logOut" endpoint through Volley. A "success" status clears the
 * "sharedfilename" preferences and restarts at LoginScreen in a fresh task. Any other status shows
 * the server's message in a dialog whose OK opens LoginScreen without clearing preferences, and a
 * network error hides the progress panel and shows a toast.
 */
package com.welsavio.gmojipartnerde.tablets;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.welsavio.gmojipartnerde.Chatting.Chatting;
import com.welsavio.gmojipartnerde.R;
import com.welsavio.gmojipartnerde.Utils.Util;
import com.welsavio.gmojipartnerde.activities.LoginScreen;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingTab extends AppCompatActivity {
    LinearLayout progress_lin;
    Button btn_logout;
    /**
     * Private "sharedfilename" store; email and user_id are read from it, and every key in it is
     * removed on successful logout.
     */
    SharedPreferences  sharedPreferences;
    SharedPreferences.Editor editor;
    TextView setting_txt3,setting_txt6,setting_txt9;
    ImageView next_arrow,img_call,img_bck,img_back,img_mark;
    RelativeLayout rel_btm,rel_chat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_tab);
        // Must be assigned before init, because init reads the email from it.
        sharedPreferences = getSharedPreferences( "sharedfilename", MODE_PRIVATE);
        init();
    }

    private void init() {
        progress_lin= findViewById(R.id.progress_lin);
        btn_logout  = findViewById(R.id.btn_logout);
        setting_txt3 = findViewById(R.id.setting_txt3);
        setting_txt6 = findViewById(R.id.setting_txt6);
        setting_txt9 = findViewById(R.id.setting_txt9);
        rel_chat = findViewById(R.id.relchat);
        img_call = findViewById(R.id.img_call);
        img_bck = findViewById(R.id.img_bck);
        rel_btm = findViewById(R.id.rel_btm);
        // The row starts hidden, but its click handler is still registered below.
        rel_btm.setVisibility(View.GONE);
        next_arrow = findViewById(R.id.next_arrow);
        img_back = findViewById(R.id.img_back);
        img_mark = findViewById(R.id.img_mark);
        // Shows an empty string when no email is stored.
        setting_txt3.setText(sharedPreferences.getString("email",""));
        // The version text is set here in code and is not read from the installed package.
        setting_txt9.setText("3.0.1");
        btn_logout.setOnClickListener(clickListener);
        img_call.setOnClickListener(clickListener);
        img_bck.setOnClickListener(clickListener);
        img_back.setOnClickListener(clickListener);
        img_mark.setOnClickListener(clickListener);
        rel_chat.setOnClickListener(clickListener);
        rel_btm.setOnClickListener(clickListener);
    }
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.btn_logout:
                    progress_lin.setVisibility(View.VISIBLE);
                    // The request is built in handler rather than here; the progress panel stays
                    // visible until the response or error callback hides it.
                    handler.sendEmptyMessage(100);
                    break;
                case R.id.img_back:
                    finish();
                    break;
                case R.id.img_mark:
                    startActivity(new Intent(SettingTab.this, Chatting.class));
                    break;
                case R.id.rel_btm:
                    startActivity(new Intent(getApplicationContext(),MobileNumberTAblet.class)); break;
                case R.id.img_bck:
                    finish();
                    break;
                case R.id.relchat:
                    startActivity(new Intent(SettingTab.this, Chatting.class));
                    break;
                case R.id.img_call:
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number is the displayed text of setting_txt6, which this class never
                    // sets, so it is whatever the layout provides.
                    intent.setData(Uri.parse("tel:" + setting_txt6.getText().toString()));
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, which is the
     * main thread, since field initializers run while the activity is constructed.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 100 triggers logout; any other message is ignored.
            if(msg.what==100){
                JSONObject senddata = new JSONObject();
                try {
                    // A missing user_id is sent as an empty string.
                    senddata.put("user_id",sharedPreferences.getString("user_id",""));
                    String device_token = FirebaseInstanceId.getInstance().getToken();
                    // The device_token key is omitted entirely when no token is available; when
                    // one is, getToken is called a second time to get the value put here.
                    if (device_token != null) {
                        senddata.put("device_token", FirebaseInstanceId.getInstance().getToken());
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                Log.e("senddata",senddata.toString());
                // Volley delivers both listeners on the main thread, so they can change views and
                // start activities directly.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Util.BASE_URL+"logOut", senddata, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject loginresponse) {
                        try {
                            Log.e("loginresponse",loginresponse.toString());
                            // A missing "status" or "message" key throws JSONException, which is
                            // only logged.
                            if(loginresponse.getString("status").equals("success")){
                                progress_lin.setVisibility(View.GONE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // clear removes every key in the file, and commit writes
                                // synchronously, so the store is empty before LoginScreen starts.
                                editor.clear();
                                editor.commit();
                                Intent intent = new Intent(SettingTab.this, LoginScreen.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // setFlags replaces the earlier value, so after these three lines
                                // the flags are NEW_TASK plus CLEAR_TASK, which start LoginScreen
                                // in a fresh task with the old activities removed.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                            else{
                                progress_lin.setVisibility(View.GONE);
                                // On this path the stored preferences are left untouched.
                                String message = loginresponse.getString("message");
                                AlertDialog.Builder builder = new AlertDialog.Builder(SettingTab.this);
                                builder.setTitle(R.string.AlertHeader);
                                builder.setMessage(message);
                                builder.setPositiveButton(R.string.alert_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(SettingTab.this, LoginScreen.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // Here the flags end as NEW_TASK alone, without the
                                        // CLEAR_TASK the success path adds.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                builder.show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the preferences are kept and the user stays on this screen.
                        progress_lin.setVisibility(View.GONE);
                        Toast.makeText(SettingTab.this, "Unknown Error", Toast.LENGTH_SHORT).show();

                    }
                });
                // Volley's default timeout with -1 retries; the logout request is not retried.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // A new request queue is created for each logout attempt.
                Volley.newRequestQueue(SettingTab.this).add(jsonObjectRequest);
            }
        }
    };
}
