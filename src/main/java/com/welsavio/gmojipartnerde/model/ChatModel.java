package com.welsavio.gmojipartnerde.model;

import org.json.JSONObject;

/**
 * One chat message, from the server's getChat answer; image is "" or "NA" for a text message.
 */
public class ChatModel {

    String sender_id, message, image, time;

    /**
     * optString yields "" for a missing key, so the getters never return null.
     */
    public ChatModel(JSONObject object) {
        sender_id = object.optString("sender_id");
        message = object.optString("message");
        image = object.optString("image");
        time = object.optString("time");
    }

    public String getSenderId() {
        return sender_id;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }
}
