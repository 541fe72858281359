package com.welsavio.gmojipartnerde.model;

import org.json.JSONObject;

/**
 * One row of the partner's report, from the server's getReport answer.
 */
public class ReportModel {

    String name, date, amount;

    /**
     * Values stay the server's text. amount, e.g. "45.00", is not parsed, and a missing key gives
     * "".
     */
    public ReportModel(JSONObject object) {
        name = object.optString("name");
        date = object.optString("date");
        amount = object.optString("amount");
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }
}
