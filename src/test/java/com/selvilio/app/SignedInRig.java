package com.selvilio.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.activity.home.PageHomeStart;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.fragment.profile.ProfileServer;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.sync.AppPrefs;
import app.sync.SyncManager;

/**
 * For screens that talk to the server: the API server stand-in on 127.0.0.1 with an account signed
 * up there as on another device, whose primary profile is "profile-1"; the app signs in to it through
 * its own start and log-in screens and brings its data down through its own requests and sync.
 */
public final class SignedInRig {

    /** How long a wait follows the app's state before it fails: enough for a loaded two-core machine. */
    public static final long LIMIT_MS = 120000;

    /** The screen the app opened after the log-in. */
    public static Activity home;

    private SignedInRig() {
    }

    /** The account, signed in through the app. */
    public static Store.Account begin() throws Exception {
        return begin(account -> { });
    }

    /** The account, with what onServer puts there before the app signs in through its screens. */
    public static Store.Account begin(Consumer<Store.Account> onServer) throws Exception {
        ScreenTestRig.begin();
        ApiServer.start(0);
        String device = ProfileServer.call("POST", "/v1.8/user/regdevice", null, "{\"app_version\":\"1.0\",\"phone_model\":\"web\"}")
                .getAsJsonObject("data").get("session").getAsString();
        ProfileServer.call("POST", "/v1.12/user/register", device, "{\"email\":\"" + Launcher.EMAIL + "\",\"first_name\":\"Ann\","
                + "\"last_name\":\"Lee\",\"password\":\"" + Launcher.PASSWORD + "\",\"language_code\":\"en\"}");
        Store store = ApiServer.store();
        Store.Account account = store.findByEmail(Launcher.EMAIL);
        // The operator gives the primary profile the id the tests name.
        Store.Coll profiles = store.coll(account, "user/profile");
        JsonObject profile = profiles.items.values().iterator().next();
        profiles.items.clear();
        profile.addProperty("id", "profile-1");
        store.put(account, "user/profile", profile);
        onServer.accept(account);
        home(Launcher.logIn(Launcher.toGetStarted()));
        // The log-in's sync opens home again from the log-in page as its passes end: shown once.
        await("the log-in's sync", AppPrefs::isSyncCompleted);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return account;
    }

    /** A guest of the server, signed in through the get-started screen's Guest option. */
    public static Store.Account guest() throws Exception {
        ScreenTestRig.begin();
        ApiServer.start(0);
        Launcher.toGetStarted().findViewById(R.id.lyGuest).performClick();
        await("the guest sign-in", AppPrefs::getIsGuest);
        return ApiServer.store().sessions.get(AppPrefs.getAccessTokenOrEmpty()).account;
    }

    /** The app started again from the launcher, signed in: its start-up sync brings the country list. */
    public static void restart() throws Exception {
        Activity splash = StartRig.launch();
        await("the start's country list", () -> DbService.getSessionInstance().getCountryDao().count() > 0);
        home(StartRig.open(splash, PageHomeTripPie.class));
    }

    /** The device installs a newer build of the app, then starts it: the first start after an update syncs again. */
    public static void update() throws Exception {
        PackageInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        app.versionCode++;
        app.versionName += ".1";
        app.lastUpdateTime = System.currentTimeMillis();
        restart();
    }

    /** Without a trip the home hands over to the start page. */
    private static void home(Activity pie) throws Exception {
        home = pie.isFinishing() ? Launcher.open(pie, PageHomeStart.class) : pie;
    }

    /** The account's plan (free, pro, biz...) as the operator holds it; the app learns it at its start. */
    public static void plan(Store.Account account, String category) {
        account.singles.put("subscription", JsonParser.parseString("{'user_category':'" + category + "','packages':[]}").getAsJsonObject());
    }

    /** A three-day trip of the account, "trip-" + title on the server, made there as on another device. */
    public static JsonObject trip(Store.Account account, String title, long startInDays) {
        long start = System.currentTimeMillis() / 1000 + startInDays * 86400;
        return ApiServer.store().put(account, "profile/profile-1/trip", JsonParser.parseString("{'id':'trip-" + title
                + "','mobile_id':'m-" + title + "','trip_title':'" + title + "','trip_start_date':" + start
                + ",'trip_end_date':" + (start + 3 * 86400) + "}").getAsJsonObject());
    }

    /** The app's row of a trip it brought down. */
    public static TripsData synced(String title) {
        return DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq("trip-" + title)).unique();
    }

    /** Stops the server; a sync still under way is stopped too, so that the next test can start its own. */
    public static void end() {
        SyncManager.cancelRequests();
        ApiServer.stop();
        NetworkManagerRx.voidInstance();
    }

    /** Content the operator publishes on the server for every user, under the endpoint's path. */
    public static void publish(String path, String... items) {
        Store store = ApiServer.store();
        for (String item : items) store.put(store.anonymous, path, JsonParser.parseString(item).getAsJsonObject());
    }

    /** Taps a screen's refresh button (a sync with the server) and waits until the sync is over. */
    public static void refresh(View button) throws InterruptedException {
        final boolean[] over = {false};
        LocalBroadcastManager.getInstance(button.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                over[0] = true;
            }
        }, new IntentFilter(SyncManager.ACTION_SYNC_STATUS));
        button.performClick();
        await("the sync", () -> over[0]);
    }

    /** The sync the app runs after a log-in and on the refresh buttons, waited for. */
    public static void sync() throws InterruptedException {
        final boolean[] over = {false};
        TravellerBuddy app = (TravellerBuddy) RuntimeEnvironment.getApplication();
        SyncManager.startSyncWithCallback(app, app, new SyncManager.SyncCallback() {
            @Override
            public void onSuccess2() {
                over[0] = true;
            }

            @Override
            public void onFailure() {
                over[0] = true;
            }
        });
        await("the sync", () -> over[0]);
    }

    /**
     * A trip of the profile with one flight (times in seconds), on the server as another device
     * made it; returns the trip's id there.
     */
    public static String tripWithFlight(Store.Account account, String title, String flightNo, String from, String to,
                                        long departure, long arrival) {
        Store store = ApiServer.store();
        JsonObject trip = store.put(account, "profile/profile-1/trip", JsonParser.parseString("{\"mobile_id\":\"web_trip\","
                + "\"trip_title\":\"" + title + "\",\"trip_start_date\":" + departure + ",\"trip_end_date\":" + arrival + "}").getAsJsonObject());
        String zone = TimeZone.getDefault().getID();
        store.put(account, "profile/profile-1/trip/" + Store.str(trip, "id") + "/trip_items", JsonParser.parseString(
                "{\"type\":\"flight\",\"mobile_id\":\"web_flight\",\"flight_no\":\"" + flightNo + "\",\"flight_carrier\":\"\","
                + "\"flight_depature_airport_name\":\"" + from + "\",\"flight_depature_airport_lat\":\"0\",\"flight_depature_airport_long\":\"0\","
                + "\"flight_arrival_airport_name\":\"" + to + "\",\"flight_arrival_airport_lat\":\"0\",\"flight_arrival_airport_long\":\"0\","
                + "\"flight_depature_date\":" + departure + ",\"flight_depature_time\":" + departure + ",\"flight_arrival_date\":" + arrival
                + ",\"flight_arrival_time\":" + arrival + ",\"tz_start\":\"" + zone + "\",\"tz_end\":\"" + zone + "\","
                + "\"checkin_url\":\"https://checkin.example/\",\"trip_docs_id\":[]}").getAsJsonObject());
        return Store.str(trip, "id");
    }

    /** Runs the main looper until the condition holds; requests run on their own threads. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + LIMIT_MS;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
        ScreenTestRig.idle();
    }

    /** Opens the home's side menu by its menu button, taps the item and returns the screen it opens. */
    public static <T extends Activity> T menu(int item, Class<T> page) throws Exception {
        home.findViewById(R.id.tbToolbar_btnMenu).performClick();
        ScreenTestRig.idle();
        home.findViewById(item).performClick();
        return StartRig.open(home, page);
    }

    /** A guest signed in through the get-started screen, on the home screen the sign-in's sync opens. */
    public static Store.Account guestHome() throws Exception {
        Store.Account account = guest();
        await("the guest's home", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pie = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home(Robolectric.buildActivity(PageHomeTripPie.class, pie).setup().get());
        return account;
    }
}
