package com.welsavio.gmojipartnerde.Utils;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.welsavio.gmojipartnerde.R;

import org.json.JSONObject;

public class Util {

    public static String phone="phone";
    public static  String orientation="orientation";
    public static  String NEVER_SHOW="NEVER_SHOW";

     /**
      * HTTPS base address; paths appended to it must not start with a slash.
      */
     public static String BASE_URL="https://backend.example/app_web/public/index.php/api/";

    /**
     * POSTs senddata to BASE_URL + name as SettingTab's logout does. A "success" answer goes to
     * onSuccess; any other shows the server's message in an alert, and a network error shows the
     * "Unknown Error" toast.
     */
    public static void post(final Activity activity, String name, JSONObject senddata,
                            final Response.Listener<JSONObject> onSuccess) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, BASE_URL + name, senddata, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optString("status").equals("success")) {
                    onSuccess.onResponse(response);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.AlertHeader);
                    builder.setMessage(response.optString("message"));
                    builder.setPositiveButton(R.string.alert_ok, null);
                    builder.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, "Unknown Error", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(activity).add(jsonObjectRequest);
    }
}
