package com.selvilio.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.activity.DialogGetStarted;
import com.selvilio.app.activity.PageEnterEmail;
import com.selvilio.app.activity.PageIntro;
import com.selvilio.app.activity.PageLogin;
import com.selvilio.app.activity.SplashScreen;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.RegistrationIntentService;
import com.selvilio.server.ApiServer;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.UnaryOperator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.sync.AppPrefs;

/**
 * The app from its start, signed in through its own screens, against the API server stand-in on
 * 127.0.0.1: an account made on the server as on another device (call), then the launcher
 * SplashScreen, intro, get started, e-mail and log-in pages up to home (logIn), and the app
 * started again from the launcher (launch). Test classes that use it run with
 * SplashScreenTest.ShadowPlayServices and Launcher.ShadowMessaging (the device's Play services).
 */
public final class StartRig {

    public static final String EMAIL = "traveller@mail.example";
    public static final String PASSWORD = "secret123";
    /** The account's session and primary profile on the server, as another device holds them. */
    public static String token;
    public static String profile;

    private StartRig() {
    }

    /** Fresh app state, the server with an account on it, the app's server addresses pointed at it. */
    public static void begin() throws Exception {
        ScreenTestRig.begin();
        int port = ApiServer.start(0);
        AppPrefs.setBaseUrl(ApiServer.baseUrl());
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
                .putString("ip_api_base_url", ApiServer.baseUrl()).commit();
        NetworkManagerRx.voidInstance();
        // The device holds the app installed and signed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[] {new Signature("00")};
        String device = call("POST", "/v1.8/user/regdevice", null, "{\"app_version\":\"1.0\",\"phone_model\":\"web\"}")
                .getAsJsonObject("data").get("session").getAsString();
        call("POST", "/v1.12/user/register", device, "{\"email\":\"" + EMAIL + "\",\"first_name\":\"Tess\","
                + "\"last_name\":\"Rowe\",\"password\":\"" + PASSWORD + "\",\"language_code\":\"en\"}");
        token = call("POST", "/v1.8/user/login", device, "{\"email\":\"" + EMAIL + "\",\"password\":\"" + PASSWORD + "\"}")
                .getAsJsonObject("data").get("session").getAsString();
        profile = call("GET", "/v1.8/user/profile", token, null).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsString();
    }

    /** A trip a week from now, made on the server as on another device; its server id. */
    public static String trip(String title) throws Exception {
        long start = System.currentTimeMillis() / 1000 + 7L * 24 * 3600;
        return call("POST", "/v2.5/profile/" + profile + "/trip", token, "{\"mobile_id\":\"web_1\",\"id_server\":\"\","
                + "\"trip_title\":\"" + title + "\",\"trip_start_date\":" + start + ",\"trip_end_date\":"
                + (start + 3L * 24 * 3600) + ",\"is_complete\":false,\"sync\":false}").getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * A flight of the trip ten days from now, made on the server as on another device, its text
     * fields blank as the app's flight form sends them; its server id.
     */
    public static String flight(String tripId, String flightNo) throws Exception {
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
        return call("POST", "/v2.5/profile/" + profile + "/trip/" + tripId + "/flight", token, f.toString())
                .getAsJsonObject("data").get("id").getAsString();
    }

    public static void end() {
        ApiServer.stop();
        NetworkManagerRx.voidInstance();
    }

    /** Starts the app from the launcher, logs in on its pages and returns the home screen it opens. */
    public static Activity logIn() throws Exception {
        return logIn(UnaryOperator.identity());
    }

    /** As logIn, each screen handed to seen as it opens. */
    public static Activity logIn(UnaryOperator<Activity> seen) throws Exception {
        Activity splash = seen.apply(launch());
        runQueuedRegistration();
        Activity intro = seen.apply(open(splash, PageIntro.class));
        intro.findViewById(R.id.pageIntro_footerGetStarted).performClick();
        Activity getStarted = seen.apply(open(intro, DialogGetStarted.class));
        getStarted.findViewById(R.id.lyEmail).performClick();
        Activity enterEmail = seen.apply(open(getStarted, PageEnterEmail.class));
        ((EditText) enterEmail.findViewById(R.id.actEnterEmail_email)).setText(EMAIL);
        enterEmail.findViewById(R.id.btnActEnterEmail_next).performClick();
        Activity login = seen.apply(open(enterEmail, PageLogin.class));
        ((EditText) login.findViewById(R.id.actLogin_password)).setText(PASSWORD);
        login.findViewById(R.id.actLogin_btnLogin).performClick();
        return seen.apply(open(login, PageHomeTripPie.class));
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

    /** The device's job scheduler runs the work the splash queued (the device registration). */
    public static void runQueuedRegistration() throws Exception {
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
        Method work = RegistrationIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
    }

    /**
     * Waits for the screen the app starts from the given one and starts it as the system would. The
     * given screen started again, and home started again by a late reply of the start-up sync
     * (SplashScreen opens it from each of its requests' ends), are let be.
     */
    public static <T extends Activity> T open(Activity from, Class<T> expected) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
            String started = next == null ? "" : next.getComponent().getClassName();
            if (started.equals(from.getClass().getName())
                    || (started.equals(PageHomeTripPie.class.getName()) && expected != PageHomeTripPie.class)) next = null;
            Thread.sleep(20);
        }
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The same screen started twice with CLEAR_TOP: the system shows it once.
        Intent again;
        while ((again = shadowOf(from).peekNextStartedActivity()) != null && again.getComponent().equals(next.getComponent())) {
            shadowOf(from).getNextStartedActivity();
        }
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        ScreenTestRig.idle();
        return activity;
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
