package com.selvilio.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.selvilio.app.entity.Profile;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.sync.AppPrefs;
import app.sync.SyncManager;

/**
 * For screens that talk to the server: the API server stand-in on 127.0.0.1 holding a signed-in
 * account whose session and primary profile the app holds, as after a log-in and its first sync.
 */
public final class SignedInRig {

    private SignedInRig() {
    }

    /** Starts the server with the account; the app's profile "profile-1" is its primary one. */
    public static Store.Account begin() throws Exception {
        ScreenTestRig.begin();
        ApiServer.start(0);
        AppPrefs.setBaseUrl(ApiServer.baseUrl());
        Store store = ApiServer.store();
        Store.Account account = new Store.Account();
        account.id = store.newId();
        account.email = "ana@mail.example";
        store.accounts.put(account.id, account);
        Store.Session session = new Store.Session();
        session.account = account;
        String token = store.newToken();
        store.sessions.put(token, session);
        AppPrefs.setAccessTkn(token);
        AppPrefs.setEmail(account.email);
        Profile profile = new Profile();
        profile.setId_server("profile-1");
        AppPrefs.setPrimaryProfile(DbService.getSessionInstance().getProfileDao().insert(profile), "profile-1");
        ((TravellerBuddy) RuntimeEnvironment.getApplication()).resetNetworkService();
        return account;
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
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
        ScreenTestRig.idle();
    }
}
