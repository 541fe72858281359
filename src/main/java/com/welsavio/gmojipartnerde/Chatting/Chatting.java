/*
 * Shows the chat messages the server returns for the stored partner, optionally narrowed to one
 * other user. onCreate first attaches an empty ChattingAdapter to the list. It then posts getChat
 * with the stored user_id and the intent's user_id extra. The asynchronous answer's data array
 * becomes ChatModel objects that replace the adapter's contents.
 */
package com.welsavio.gmojipartnerde.Chatting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.welsavio.gmojipartnerde.R;
import com.welsavio.gmojipartnerde.Utils.Util;
import com.welsavio.gmojipartnerde.adapters.ChattingAdapter;
import com.welsavio.gmojipartnerde.model.ChatModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The stored user's chat messages; the extra "user_id" narrows them to the conversation with
 * that user.
 */
public class Chatting extends AppCompatActivity {

    ChattingAdapter chattingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        RecyclerView recycler_chat = findViewById(R.id.recycler_chat);
        recycler_chat.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty so the list is attached before the answer arrives; onResponse
        // fills it later through setData.
        chattingAdapter = new ChattingAdapter(this, new ArrayList<ChatModel>());
        recycler_chat.setAdapter(chattingAdapter);

        JSONObject senddata = new JSONObject();
        try {
            // The id that LoginScreen stored is sent as user_id on every request, with or without
            // a conversation filter.
            senddata.put("user_id", getSharedPreferences("sharedfilename", MODE_PRIVATE).getString("user_id", ""));
            // put() with a null value leaves the key out, so receiver_id goes only where given.
            senddata.put("receiver_id", getIntent().getStringExtra("user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Util.post(this, "getChat", senddata, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray data = response.optJSONArray("data");
                ArrayList<ChatModel> chatList = new ArrayList<>();
                // optJSONArray gives null when data is missing or not an array; the loop then runs
                // zero times and setData receives an empty list.
                for (int i = 0; data != null && i < data.length(); i++) {
                    chatList.add(new ChatModel(data.optJSONObject(i)));
                }
                chattingAdapter.setData(chatList);
            }
        });
    }
}
