/*
 * Test of the stand-in for the app's API server (stubs/com/selvilio/server), written from the
 * app's calls.
 */
package com.selvilio.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Signs up, logs in, posts a trip with a flight and reads it back, over HTTP with the JSON of the
 * app's request classes (EmailRegister, PostServerTripsData, PostServerTripItemFlight).
 */
public class ApiServerTest {

    private int port;
    private int code;

    @Before
    public void start() throws Exception {
        port = ApiServer.start(0);
    }

    @After
    public void stop() {
        ApiServer.stop();
    }

    @Test
    public void signUpLogInAndSyncATrip() throws Exception {
        String device = call("POST", "/v1.8/user/regdevice", null, "{\"app_version\":\"1.0\",\"phone_model\":\"test\"}")
                .getAsJsonObject("data").get("session").getAsString();

        JsonObject signUp = call("POST", "/v1.12/user/register", device,
                "{\"email\":\"ann@example.org\",\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"password\":\"secret1\",\"language_code\":\"en\"}");
        assertEquals("000000", signUp.get("status").getAsString());

        call("POST", "/v1.8/user/login", device, "{\"email\":\"ann@example.org\",\"password\":\"wrong\"}");
        assertEquals(400, code);
        String token = call("POST", "/v1.8/user/login", device, "{\"email\":\"ann@example.org\",\"password\":\"secret1\"}")
                .getAsJsonObject("data").get("session").getAsString();
        assertNotEquals(device, token);

        call("GET", "/v1.8/user/profile", null, null);
        assertEquals(401, code);
        JsonObject profile = call("GET", "/v1.8/user/profile", token, null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Ann", profile.get("first_name").getAsString());
        String p = profile.get("id").getAsString();

        String tripId = call("POST", "/v2.5/profile/" + p + "/trip", token,
                "{\"id\":3,\"mobile_id\":\"dev_1700000000001\",\"id_server\":\"\",\"trip_title\":\"Lisbon\","
                        + "\"trip_start_date\":1767225600000,\"trip_end_date\":1767484800000,\"is_complete\":false,\"sync\":false}")
                .getAsJsonObject("data").get("trip_id").getAsString();
        JsonObject flight = call("POST", "/v2.5/profile/" + p + "/trip/" + tripId + "/flight", token,
                "{\"id\":7,\"mobile_id\":\"dev_1700000000002\",\"id_server\":\"\",\"flight_no\":\"TP1351\",\"flight_carrier\":\"TP\","
                        + "\"flight_depature_date\":1767258000000,\"flight_arrival_date\":1767265200000}").getAsJsonObject("data");
        assertEquals("dev_1700000000002", flight.get("mobile_id").getAsString());

        JsonObject trip = call("GET", "/v2.5/profile/" + p + "/trip", device, null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Lisbon", trip.get("trip_title").getAsString());
        JsonObject item = trip.getAsJsonArray("trip_items").get(0).getAsJsonObject();
        assertEquals(flight.get("id").getAsString(), item.get("id").getAsString());
        assertEquals("TP1351", item.get("flight_no").getAsString());
        assertEquals("flight", item.get("type").getAsString());

        call("DELETE", "/v2.5/profile/" + p + "/trip/" + tripId + "/flight/" + item.get("id").getAsString(), token, null);
        JsonObject sync = call("POST", "/v2.5/profile/" + p + "/trip-sync", token, "{}").getAsJsonObject("data");
        assertTrue(sync.toString(), sync.toString().contains("\"trip_items\":[]"));
    }

    /** One request with the app's headers; the reply's JSON, and its HTTP status in code. */
    private JsonObject call(String method, String path, String session, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (session != null) c.setRequestProperty("x-session", session);
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        code = c.getResponseCode();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            in.transferTo(out);
        }
        return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
    }
}
