/*
 * Looks up a scanned code on the server and lists the items it maps to. The code arrives in the
 * barcode extra and is shown at once. It is then posted as scanCode together with the stored
 * user_id. The answer's data array becomes ScannedModel rows in a ScannedAdapter, whose mode is
 * "1" on a tablet and "0" on a phone.
 */
package com.welsavio.gmojipartnerde.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.welsavio.gmojipartnerde.R;
import com.welsavio.gmojipartnerde.Utils.Util;
import com.welsavio.gmojipartnerde.adapters.ScannedAdapter;
import com.welsavio.gmojipartnerde.model.ScannedModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Looks up the code that ScanTablet passed in "barcode" and lists its items.
 */
public class ScannedResult extends AppCompatActivity {

    RecyclerView recycler_scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_result);
        // ScanTablet passes the code already grouped in fours, e.g. ABCD-EFGH-1234-5678, and it is
        // sent to the server as received.
        String barcode = getIntent().getStringExtra("barcode");
        ((TextView) findViewById(R.id.txt_barcode)).setText(barcode);
        recycler_scan = findViewById(R.id.recycler_scan);
        recycler_scan.setLayoutManager(new LinearLayoutManager(this));

        JSONObject senddata = new JSONObject();
        try {
            senddata.put("user_id", getSharedPreferences("sharedfilename", MODE_PRIVATE).getString("user_id", ""));
            senddata.put("code", barcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Util.post(this, "scanCode", senddata, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray data = response.optJSONArray("data");
                ArrayList<ScannedModel> arrayList = new ArrayList<>();
                // A missing data array leaves the list empty instead of throwing, so the screen
                // still gets an adapter.
                for (int i = 0; data != null && i < data.length(); i++) {
                    arrayList.add(new ScannedModel(data.optJSONObject(i)));
                }
                // ScannedResultTest shows that a tablet row opens PinTab and a phone row opens
                // PinDetail, both filled with the row's item.
                recycler_scan.setAdapter(new ScannedAdapter(ScannedResult.this, arrayList,
                        Splash.isTablet(ScannedResult.this) ? "1" : "0"));
            }
        });
    }
}
