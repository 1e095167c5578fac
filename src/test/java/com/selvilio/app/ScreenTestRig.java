package com.selvilio.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.services.DbService;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.Collection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.sync.AppPrefs;
import app.sync.GuestHelper;
import app.sync.SettingsHelper;
import app.sync.StringUtil;
import app.sync.TripHelper;

import butterknife.internal.DebouncingOnClickListener;

/**
 * What the screen tests share. Robolectric runs every test of the build in one process and gives
 * each test a new application, so what the app keeps in static fields is reset here: the database
 * session (a new, empty database per test, also the one BaseHomeActivity and the helpers hold),
 * AppCompat's list of live activities, and ButterKnife's click debouncing, whose re-enabling is
 * posted to the looper of the test that clicked first.
 */
public final class ScreenTestRig {

    private ScreenTestRig() {
    }

    /** A fresh database and click state for this test, Picasso as its provider sets it up on a device, and Crypto's keys. */
    public static Context begin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Field session = DbService.class.getDeclaredField("sessionInstance");
        session.setAccessible(true);
        session.set(null, null);
        new DbService(app);
        // BaseHomeActivity and the helpers keep the session they found when their class was loaded.
        holdSession(BaseHomeActivity.class, "daoSession");
        holdSession(StringUtil.class, "session");
        holdSession(SettingsHelper.class, "daoSession");
        holdSession(TripHelper.class, "daoSession");
        holdSession(GuestHelper.class, "session");
        // AppCompat recreates every activity it still knows of on a night-mode change, also those
        // of earlier tests, which no test destroys.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        enableClicks();
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
        }
        if (AppPrefs.getOpener() == null) AppPrefs.saveOpenerAndNotify("screen-test-key", null);
        if (AppPrefs.getSeason() == null) AppPrefs.setSeason("screen-test-salt");
        return app;
    }

    private static void holdSession(Class<?> holder, String field) throws ReflectiveOperationException {
        Field session = holder.getDeclaredField(field);
        session.setAccessible(true);
        session.set(null, DbService.getSessionInstance());
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The device is connected again, on Wi-Fi. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs what is queued on the main thread and lets the next click through. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        enableClicks();
    }

    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
