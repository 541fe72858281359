/*
 * Holds one item of a scanned code, read from one JSON object of the scanCode answer. Every field
 * is read with optString, so a missing key gives an empty string. Fields are set only in the
 * constructor and exposed through getters.
 */
package com.welsavio.gmojipartnerde.model;

import org.json.JSONObject;

/**
 * One item of a scanned code, from the server's scanCode answer.
 */
public class ScannedModel {

    String id, name, description, output_price, image, code;

    public ScannedModel(JSONObject object) {
        id = object.optString("id");
        name = object.optString("name");
        description = object.optString("description");
        output_price = object.optString("output_price");
        image = object.optString("image");
        code = object.optString("code");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The price stays as the server's text, e.g. "4.50", with no parsing or currency sign.
     */
    public String getOutput_price() {
        return output_price;
    }

    public String getImage() {
        return image;
    }

    public String getCode() {
        return code;
    }
}
