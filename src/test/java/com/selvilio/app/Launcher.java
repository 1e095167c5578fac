package com.selvilio.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.activity.DialogGetStarted;
import com.selvilio.app.activity.PageEnterEmail;
import com.selvilio.app.activity.PageIntro;
import com.selvilio.app.activity.PageLogin;
import com.selvilio.app.activity.SplashScreen;
import com.selvilio.app.activity.SplashScreenTest;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.services.DbService;
import com.selvilio.app.services.RegistrationIntentService;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.server.ApiServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.sync.AppPrefs;

/**
 * Starts the app as a device would, under Robolectric: the API server stand-in on 127.0.0.1 with
 * an account and a trip made on it, the application, the launcher activity SplashScreen, then each
 * screen the app opens (intro, get started, e-mail, log-in) up to the home screen with the trip.
 * It does the host's part only: it runs the job the app queues, types and taps as a user would,
 * writes a screenshot of each screen to target/launcher/ and prints each activity's name.
 * Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SplashScreenTest.ShadowPlayServices.class, Launcher.ShadowMessaging.class})
public class Launcher {

    public static final String EMAIL = "traveller@mail.example";
    public static final String PASSWORD = "secret123";
    private static int step;

    /** The device's part: Play services hand the app its messaging token. */
    @Implements(FirebaseMessaging.class)
    public static class ShadowMessaging {
        @Implementation
        protected Task<String> getToken() {
            return Tasks.forResult("launcher-device-token");
        }
    }

    @After
    public void stop() {
        ApiServer.stop();
    }

    @Test
    public void run() throws Exception {
        int port = ApiServer.start(0);
        makeAccountWithTrip(port, "Lisbon");
        logIn(toGetStarted());

        List<TripsData> trips = DbService.getSessionInstance().getTripsDataDao().loadAll();
        System.out.println("Launcher: home screen with " + trips.size() + " trip(s): " + trips.get(0).getTrip_title());
        assertEquals("Lisbon", trips.get(0).getTrip_title());
    }

    /** The app from its start up to the get-started screen: the splash, the intro and its get-started button. */
    public static Activity toGetStarted() throws Exception {
        Activity intro = open(splash(), PageIntro.class);
        intro.findViewById(R.id.pageIntro_footerGetStarted).performClick();
        return open(intro, DialogGetStarted.class);
    }

    /** The app started from the launcher against the running server stand-in: its splash, with the registration it queues run. */
    public static Activity splash() throws Exception {
        // The app's server addresses are settings: the API and the IP look-up go to the stand-in.
        AppPrefs.setBaseUrl(ApiServer.baseUrl());
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
                .putString("ip_api_base_url", ApiServer.baseUrl()).commit();
        NetworkManagerRx.voidInstance();
        // The device holds the app installed and signed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[] {new Signature("00")};

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashScreen.class.getName());
        Activity splash = show(Robolectric.buildActivity(SplashScreen.class, launch).setup().get());
        runQueuedRegistration();
        return splash;
    }

    /** On from the get-started screen: the e-mail and password of the account made here, up to the home screen. */
    public static Activity logIn(Activity getStarted) throws Exception {
        getStarted.findViewById(R.id.lyEmail).performClick();
        Activity enterEmail = open(getStarted, PageEnterEmail.class);
        ((EditText) enterEmail.findViewById(R.id.actEnterEmail_email)).setText(EMAIL);
        enterEmail.findViewById(R.id.btnActEnterEmail_next).performClick();
        Activity login = open(enterEmail, PageLogin.class);
        ((EditText) login.findViewById(R.id.actLogin_password)).setText(PASSWORD);
        login.findViewById(R.id.actLogin_btnLogin).performClick();
        return open(login, PageHomeTripPie.class);
    }

    /** The device's job scheduler runs the work the splash queued (the device registration). */
    private static void runQueuedRegistration() throws Exception {
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
        Method work = RegistrationIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
    }

    /** Waits for the screen the app starts from the given one, starts it as the system would. */
    public static Activity open(Activity from, Class<? extends Activity> expected) throws Exception {
        long end = System.currentTimeMillis() + SignedInRig.LIMIT_MS;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The same screen started twice with CLEAR_TOP: the system shows it once.
        Intent again;
        while ((again = shadowOf(from).peekNextStartedActivity()) != null && again.getComponent().equals(next.getComponent())) {
            shadowOf(from).getNextStartedActivity();
        }
        return show(Robolectric.buildActivity(expected, next).setup().get());
    }

    /** Prints the activity's name and writes a screenshot of its window. */
    private static Activity show(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/launcher");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++step, activity.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher: " + activity.getClass().getName() + " -> " + file);
        return activity;
    }

    /** An account with one trip, made on the server as on another device. */
    public static void makeAccountWithTrip(int port, String title) throws Exception {
        String device = call(port, "POST", "/v1.8/user/regdevice", null, "{\"app_version\":\"1.0\",\"phone_model\":\"web\"}")
                .getAsJsonObject("data").get("session").getAsString();
        call(port, "POST", "/v1.12/user/register", device, "{\"email\":\"" + EMAIL + "\",\"first_name\":\"Tess\","
                + "\"last_name\":\"Rowe\",\"password\":\"" + PASSWORD + "\",\"language_code\":\"en\"}");
        String token = call(port, "POST", "/v1.8/user/login", device, "{\"email\":\"" + EMAIL + "\",\"password\":\"" + PASSWORD + "\"}")
                .getAsJsonObject("data").get("session").getAsString();
        String profile = call(port, "GET", "/v1.8/user/profile", token, null).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsString();
        long start = System.currentTimeMillis() / 1000 + 7L * 24 * 3600;
        call(port, "POST", "/v2.5/profile/" + profile + "/trip", token, "{\"mobile_id\":\"web_1\",\"id_server\":\"\","
                + "\"trip_title\":\"" + title + "\",\"trip_start_date\":" + start + ",\"trip_end_date\":"
                + (start + 3L * 24 * 3600) + ",\"is_complete\":false,\"sync\":false}");
    }

    private static JsonObject call(int port, String method, String path, String session, String json) throws Exception {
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
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            in.transferTo(out);
        }
        return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
    }
}
