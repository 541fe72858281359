/*
 * Backend stand-in: the app's real server behind Util.BASE_URL can't be had, so this small HTTP
 * server (the JDK's com.sun.net.httpserver) takes its place for tests and local runs. It answers
 * POST <base>/login, logOut, getReport, scanCode and getChat with JSON bodies, computed from the
 * data seeded below and the request, always as {"status", "message", "data"}.
 * Start by hand: see README.md.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Backend {

    public static final String PARTNER_ID = "7", PARTNER_EMAIL = "partner@gmoji.test",
            PARTNER_PASSWORD = "partner123", SUPPORT_ID = "1", CUSTOMER_ID = "12";

    /** email -> {id, password} */
    final Map<String, String[]> accounts = new LinkedHashMap<>();
    /** partner id -> report rows {name, date, amount} */
    final Map<String, String[][]> reports = new LinkedHashMap<>();
    /** code -> items {id, name, description, output_price, image} */
    final Map<String, String[][]> codes = new LinkedHashMap<>();
    /** messages {sender_id, receiver_id, message, image, time} */
    final String[][] messages;

    final HttpServer server;
    final String images;

    /** Starts on 127.0.0.1 at port (0: a free one). */
    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        images = "http://127.0.0.1:" + server.getAddress().getPort() + "/images/";
        accounts.put(PARTNER_EMAIL, new String[]{PARTNER_ID, PARTNER_PASSWORD});
        reports.put(PARTNER_ID, new String[][]{
                {"Heart pin", "2026-11-02", "45.00"},
                {"Star pin", "2026-11-15", "12.50"}});
        codes.put("ABCD-EFGH-1234-5678", new String[][]{
                {"31", "Heart pin", "Red enamel heart", "4.50", images + "heart.png"},
                {"32", "Star pin", "Gold star", "2.50", images + "star.png"}});
        codes.put("GMOJ-0000-1111-2222", new String[][]{
                {"33", "Smile pin", "Yellow smile", "3.00", images + "smile.png"}});
        messages = new String[][]{
                {PARTNER_ID, SUPPORT_ID, "Hello, my order is late", "", "10:00"},
                {SUPPORT_ID, PARTNER_ID, "It ships today", "NA", "10:05"},
                {SUPPORT_ID, PARTNER_ID, "", images + "label.png", "10:06"},
                {CUSTOMER_ID, PARTNER_ID, "Do you have star pins?", "", "11:30"}};
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give Util.BASE_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject answer = null;
        int status = 404;
        if (exchange.getRequestMethod().equals("POST") && path.startsWith("/api/")) {
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = answer(path.substring(5), new JSONObject(body.isEmpty() ? "{}" : body));
                status = answer == null ? 404 : 200;
            } catch (JSONException e) {
                status = 400;
            }
        }
        byte[] out = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The answer to one call; null for a name this server doesn't serve. */
    synchronized JSONObject answer(String name, JSONObject request) throws JSONException {
        String userId = request.optString("user_id");
        boolean known = false;
        for (String[] account : accounts.values()) {
            known |= account[0].equals(userId);
        }
        switch (name) {
            case "login": {
                String email = request.optString("email").trim();
                String password = request.optString("password");
                if (email.isEmpty() || password.isEmpty()) {
                    return reply(false, "Please enter your email and password", null);
                }
                String[] account = accounts.get(email);
                if (account == null || !account[1].equals(password)) {
                    return reply(false, "Invalid email or password", null);
                }
                return reply(true, "Login successful", new JSONObject().put("id", account[0]).put("email", email));
            }
            case "logOut":
                return known ? reply(true, "Logged out", null) : reply(false, "User not found", null);
            case "getReport": {
                if (!known) {
                    return reply(false, "User not found", null);
                }
                JSONArray rows = new JSONArray();
                for (String[] row : reports.getOrDefault(userId, new String[0][])) {
                    rows.put(new JSONObject().put("name", row[0]).put("date", row[1]).put("amount", row[2]));
                }
                return reply(true, "", rows);
            }
            case "scanCode": {
                String code = request.optString("code");
                String[][] items = codes.get(code);
                if (!known || items == null) {
                    return reply(false, known ? "Code not found: " + code : "User not found", null);
                }
                JSONArray rows = new JSONArray();
                for (String[] item : items) {
                    rows.put(new JSONObject().put("id", item[0]).put("name", item[1]).put("description", item[2])
                            .put("output_price", item[3]).put("image", item[4]).put("code", code));
                }
                return reply(true, "", rows);
            }
            case "getChat": {
                if (!known) {
                    return reply(false, "User not found", null);
                }
                String other = request.optString("receiver_id");
                JSONArray rows = new JSONArray();
                for (String[] m : messages) {
                    boolean mine = m[0].equals(userId) || m[1].equals(userId);
                    String with = m[0].equals(userId) ? m[1] : m[0];
                    if (mine && (other.isEmpty() || with.equals(other))) {
                        rows.put(new JSONObject().put("sender_id", m[0]).put("message", m[2])
                                .put("image", m[3]).put("time", m[4]));
                    }
                }
                return reply(true, "", rows);
            }
            default:
                return null;
        }
    }

    static JSONObject reply(boolean success, String message, Object data) throws JSONException {
        return new JSONObject().put("status", success ? "success" : "failure")
                .put("message", message).put("data", data == null ? "" : data);
    }

    /** Runs the stand-in on the port given (default 8080) until stopped. */
    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }
}
