package com.selvilio.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvilio.app.entity.Profile;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;
import com.selvilio.server.Store;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.sync.AppPrefs;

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

    public static void end() {
        ApiServer.stop();
        NetworkManagerRx.voidInstance();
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
