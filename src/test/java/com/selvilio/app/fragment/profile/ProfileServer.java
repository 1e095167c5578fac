package com.selvilio.app.fragment.profile;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.Launcher;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.SignedInRig;
import com.selvilio.app.StartRig;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.server.ApiServer;

import androidx.fragment.app.Fragment;

import com.selvilio.app.R;
import com.selvilio.app.activity.profile.PageProfile;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import app.sync.AppPrefs;

/**
 * The API server stand-in with one account, for the profile tests: the app signs in to it through
 * its own screens (SignedInRig), its primary profile is the account's, and the app's requests run
 * to their end before each call returns (io and main thread run in place).
 */
public class ProfileServer {

    public final String token;
    public final String profileIdServer;
    public final long profileId;

    public ProfileServer() throws Exception {
        this(true);
    }

    /** restart: the app started again once signed in (its start brings the country list), else just the log-in. */
    public ProfileServer(boolean restart) throws Exception {
        SignedInRig.begin();
        if (restart) SignedInRig.restart();
        token = AppPrefs.getAccessTokenOrEmpty();
        profileIdServer = AppPrefs.getPrimaryProfile().getIdServer();
        profileId = AppPrefs.getPrimaryProfile().getProfileId();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    public void stop() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        NetworkManagerRx.voidInstance();
        ApiServer.stop();
    }

    public static void idle() {
        ScreenTestRig.idle();
    }

    /** PageProfile as the home's profile button opens it, with a row of its personal page tapped. */
    public static PageProfile openRow(int rowId) throws Exception {
        SignedInRig.home.findViewById(R.id.lyGlobHome_profile).performClick();
        PageProfile page = (PageProfile) Launcher.open(SignedInRig.home, PageProfile.class);
        idle();
        page.findViewById(rowId).performClick();
        idle();
        return page;
    }

    /** Taps Add on the part's list the page shows, which must be of the given type. */
    public static PageProfile tapAdd(PageProfile page, Class<? extends Fragment> list) {
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.frameProfile);
        assertTrue(list.isInstance(shown));
        shown.getView().findViewById(R.id.frgProfileNew_btnAdd).performClick();
        idle();
        return page;
    }

    /** The items the server holds for the account under a collection key such as "user/profile/P/passport". */
    public int count(String key) {
        return ApiServer.store().list(ApiServer.store().accounts.values().iterator().next(), key).size();
    }

    public static JsonObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.baseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("x-session", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
    }

    /** Whether the list the page shows now (laid out as on a screen) holds the text. */
    public static boolean listShows(PageProfile page, String text) {
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.frameProfile);
        return StartRig.shows(StartRig.laidOut(shown.getView().findViewById(R.id.frgProfileNew_recyclerView)), text);
    }
}
