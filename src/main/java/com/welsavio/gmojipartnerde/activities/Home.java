/*
 * Home screen shared by phone and tablet: it loads the stored partner's report from the server and
 * routes the scan, settings and chat icons to their screens. onCreate registers one shared click
 * listener on three icons, then posts getReport. The answer's rows become ReportModel objects in a
 * new ReportAdapter, whose row layout comes from which(); HomeTablet overrides which(). The
 * adapter is attached only once the answer arrives, so the list stays empty until then.
 */
package com.welsavio.gmojipartnerde.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.welsavio.gmojipartnerde.Chatting.Chatting;
import com.welsavio.gmojipartnerde.R;
import com.welsavio.gmojipartnerde.Utils.Util;
import com.welsavio.gmojipartnerde.adapters.ReportAdapter;
import com.welsavio.gmojipartnerde.model.ReportModel;
import com.welsavio.gmojipartnerde.tablets.ScanTablet;
import com.welsavio.gmojipartnerde.tablets.SettingTab;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Phone home: the logged-in partner's report, and icons to scan, settings and chat.
 */
public class Home extends AppCompatActivity {

    RecyclerView recycler_report;

    /**
     * ReportAdapter's which: "0" for the phone row layout.
     */
    protected String which() {
        return "0";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        recycler_report = findViewById(R.id.recycler_report);
        recycler_report.setLayoutManager(new LinearLayoutManager(this));
        // All three icons share clickListener, which tells them apart by view id.
        findViewById(R.id.img_scan).setOnClickListener(clickListener);
        findViewById(R.id.img_setting).setOnClickListener(clickListener);
        findViewById(R.id.img_chat).setOnClickListener(clickListener);

        JSONObject senddata = new JSONObject();
        try {
            senddata.put("user_id", getSharedPreferences("sharedfilename", MODE_PRIVATE).getString("user_id", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Util.post(this, "getReport", senddata, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray data = response.optJSONArray("data");
                ArrayList<ReportModel> arrayList = new ArrayList<>();
                // data is null when the answer has no data array; the loop then runs zero times
                // and an adapter with no rows is set.
                for (int i = 0; data != null && i < data.length(); i++) {
                    arrayList.add(new ReportModel(data.optJSONObject(i)));
                }
                // which() is called on the running instance, so HomeTablet's override selects the
                // tablet rows; HomeTest tells the two apart by text size, 20 on a tablet and 14 on
                // a phone.
                recycler_report.setAdapter(new ReportAdapter(Home.this, arrayList, which()));
            }
        });
    }

    /**
     * A field initializer runs while the activity is constructed, before onCreate, so the listener
     * already exists when onCreate registers it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_scan:
                    startActivity(new Intent(Home.this, ScanTablet.class));
                    break;
                case R.id.img_setting:
                    startActivity(new Intent(Home.this, SettingTab.class));
                    break;
                case R.id.img_chat:
                    // Chatting is opened without a user_id extra, so its getChat request carries
                    // no receiver_id.
                    startActivity(new Intent(Home.this, Chatting.class));
                    break;
            }
        }
    };
}
