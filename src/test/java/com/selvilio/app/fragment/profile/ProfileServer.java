package com.selvilio.app.fragment.profile;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvilio.app.ScreenTestRig;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.services.DbService;
import com.selvilio.server.ApiServer;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selvilio.app.R;
import com.selvilio.app.activity.profile.PageProfile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
 * The API server replacement with one signed-up account, for the profile tests: the app's base
 * URL and session point at it, the account's profile is the primary profile, and the app's
 * requests run to their end before each call returns (io and main thread run in place).
 */
public class ProfileServer {

    public final String token;
    public final String profileIdServer;
    public final long profileId;

    public ProfileServer() throws Exception {
        ScreenTestRig.begin();
        ApiServer.start(0);
        String device = call("POST", "/v1.8/user/regdevice", null, "{\"app_version\":\"1.0\",\"phone_model\":\"test\"}")
                .getAsJsonObject("data").get("session").getAsString();
        call("POST", "/v1.12/user/register", device,
                "{\"email\":\"ann@example.org\",\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"password\":\"secret1\",\"language_code\":\"en\"}");
        token = call("POST", "/v1.8/user/login", device, "{\"email\":\"ann@example.org\",\"password\":\"secret1\"}")
                .getAsJsonObject("data").get("session").getAsString();
        profileIdServer = call("GET", "/v1.8/user/profile", token, null).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("id").getAsString();

        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        AppPrefs.setBaseUrl(ApiServer.baseUrl());
        AppPrefs.setAccessTkn(token);
        ((TravellerBuddy) RuntimeEnvironment.getApplication()).resetNetworkService();

        ScreenTestRig.country("Portugal", "PT", "PRT", "EUR");
        ScreenTestRig.country("Japan", "JP", "JPN", "JPY");

        Profile profile = new Profile();
        profile.setId_server(profileIdServer);
        profile.setFirst_name("Ann");
        profile.setLast_name("Lee");
        profileId = DbService.getSessionInstance().getProfileDao().insert(profile);
        AppPrefs.setPrimaryProfile(profileId, profileIdServer);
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

    /** PageProfile as the app opens it, with a row of its personal page tapped. */
    public static PageProfile openRow(int rowId) {
        PageProfile page = Robolectric.buildActivity(PageProfile.class,
                new Intent(RuntimeEnvironment.getApplication(), PageProfile.class)).setup().get();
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
}
