package com.selvilio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.activity.SplashScreen;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.server.ApiServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Launcher's start of the app for the tests that go on from there: the account with its trip made
 * on the API server stand-in (whose session, primary profile and trip, as another device of the
 * account holds them, later calls use), the log-in on the app's pages, the app started again from
 * the launcher, and the screens it opens. Test classes that use it run with
 * SplashScreenTest.ShadowPlayServices and Launcher.ShadowMessaging (the device's Play services).
 */
public final class StartRig {

    public static String token;
    public static String profile;
    public static String trip;

    private StartRig() {
    }

    /** Fresh app state and the server holding Launcher's account with a trip of this title. */
    public static void begin(String tripTitle) throws Exception {
        ScreenTestRig.begin();
        Launcher.makeAccountWithTrip(ApiServer.start(0), tripTitle);
        token = call("POST", "/v1.8/user/login", null, "{\"email\":\"" + Launcher.EMAIL + "\",\"password\":\""
                + Launcher.PASSWORD + "\"}").getAsJsonObject("data").get("session").getAsString();
        profile = call("GET", "/v1.8/user/profile", token, null).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsString();
        trip = call("GET", "/v2.5/profile/" + profile + "/trip", token, null).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsString();
    }

    public static void end() {
        ApiServer.stop();
        NetworkManagerRx.voidInstance();
    }

    /**
     * A flight of the trip ten days from now, made on the server as on another device, its text
     * fields blank as the app's flight form sends them; its server id.
     */
    public static String flight(String flightNo) throws Exception {
        long start = System.currentTimeMillis() / 1000 + 10 * 86400;
        JsonObject f = new JsonObject();
        for (String blank : new String[]{"flight_confirmation", "flight_pnr", "flight_ticket", "booking_reference",
                "flight_passenger", "flight_class", "flight_seat", "flight_depature_terminal", "flight_depature_gate",
                "flight_arrival_terminal", "flight_arrival_gate", "checkin_url", "checkin_time", "booking_via",
                "booking_website", "booking_contact", "booking_payment", "booking_total_cost", "currency",
                "sourcebox", "cancel_status"}) {
            f.addProperty(blank, "");
        }
        f.addProperty("mobile_id", "f-" + flightNo);
        f.addProperty("flight_no", flightNo);
        f.addProperty("flight_carrier", "SQ");
        f.addProperty("flight_depature_airport_name", "SIN");
        f.addProperty("flight_depature_airport_lat", 1.36);
        f.addProperty("flight_depature_airport_long", 103.99);
        f.addProperty("flight_arrival_airport_name", "NRT");
        f.addProperty("flight_arrival_airport_lat", 35.77);
        f.addProperty("flight_arrival_airport_long", 140.39);
        f.addProperty("flight_depature_date", start);
        f.addProperty("flight_depature_time", 36000);
        f.addProperty("flight_arrival_date", start);
        f.addProperty("flight_arrival_time", 61200);
        f.addProperty("duration", "21600");
        f.addProperty("tz_start", "Asia/Singapore");
        f.addProperty("tz_end", "Asia/Tokyo");
        f.add("trip_docs_id", new JsonArray());
        return call("POST", "/v2.5/profile/" + profile + "/trip/" + trip + "/flight", token, f.toString())
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** Starts the app from the launcher, logs in on its pages and returns the home screen it opens. */
    public static Activity logIn() throws Exception {
        return Launcher.logIn(Launcher.toGetStarted());
    }

    /** The launcher's start of SplashScreen (what earlier screens still had starting is dropped). */
    public static Activity launch() {
        ScreenTestRig.idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashScreen.class.getName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        ScreenTestRig.idle();
        return splash;
    }

    /**
     * Launcher.open, the given screen started again, and home started again by a late reply of the
     * start-up sync (SplashScreen opens it from each of its requests' ends), let be.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, Class<T> expected) throws Exception {
        long end = System.currentTimeMillis() + SignedInRig.LIMIT_MS;
        Intent next;
        while ((next = shadowOf(from).peekNextStartedActivity()) == null || isStray(next, from, expected)) {
            if (next != null) shadowOf(from).getNextStartedActivity();
            if (System.currentTimeMillis() > end) break;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        T opened = (T) Launcher.open(from, expected);
        ScreenTestRig.idle();
        return opened;
    }

    private static boolean isStray(Intent started, Activity from, Class<?> expected) {
        String name = started.getComponent().getClassName();
        return name.equals(from.getClass().getName())
                || (name.equals(PageHomeTripPie.class.getName()) && expected != PageHomeTripPie.class);
    }

    /** The view measured and laid out on a 1080 pixel wide screen, as a list lays out its rows. */
    public static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 2000));
        return view;
    }

    /** Whether a shown view of the activity's window holds the text. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Whether the view, shown, or one of its shown views holds the text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The first shown view, the given one or one inside it, that holds the text; null when none. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A request to the server as another device of the account (or a new one) makes it. */
    public static JsonObject call(String method, String path, String session, String json) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(ApiServer.baseUrl() + path.substring(1)))
                .header("Content-Type", "application/json")
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (session != null) request.header("x-session", session);
        String reply = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(reply).getAsJsonObject();
    }
}
