package state;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import bundles.BundleCallback;
import bundles.BundleSaverConfig;

/**
 * Keeps a screen's saved state outside the bundle Android hands to onSaveInstanceState, so the
 * screens can clear that bundle (large bundles make the system throw). save() lets the callback
 * fill a bundle of its own and keeps it under the screen's class name, in memory and, when the
 * config asks for it, in the app's preferences. restore() gives it back when the screen is
 * recreated, and release() drops it once the screen is gone for good. One state is kept per
 * screen class.
 */
public class BundleSaver {

    private static final String PREFS_NAME = "bundle_saver";

    private static final Map<String, Bundle> states = new HashMap<>();
    private static Context appContext;
    private static BundleCallback callback;
    private static BundleSaverConfig config;

    /** Called once by the application before any screen saves state. */
    public static synchronized void register(Context context, BundleCallback bundleCallback,
            BundleSaverConfig saverConfig) {
        appContext = context.getApplicationContext();
        callback = bundleCallback;
        config = saverConfig;
    }

    /** Saves the target's state. outState itself is left as it is. */
    public static synchronized void save(Object target, Bundle outState) {
        Bundle state = new Bundle();
        if (callback != null) {
            callback.onSave(target, state);
        }
        String key = keyOf(target);
        states.put(key, state);
        if (isPersistent()) {
            prefs().edit().putString(key, marshall(state)).apply();
        }
    }

    /** Same as save. */
    public static void saveState(Object target, Bundle outState) {
        save(target, outState);
    }

    /**
     * Gives the target its saved state when it is being recreated (savedInstanceState is not
     * null). On a fresh start any state left from an earlier run is dropped instead.
     */
    public static synchronized void restore(Object target, Bundle savedInstanceState) {
        String key = keyOf(target);
        if (savedInstanceState == null) {
            drop(key);
            return;
        }
        Bundle state = states.get(key);
        if (state == null && isPersistent()) {
            state = unmarshall(prefs().getString(key, null), target.getClass().getClassLoader());
        }
        if (state != null && callback != null) {
            callback.onRestore(target, state);
        }
    }

    /** Same as restore. */
    public static void restoreInstanceState(Object target, Bundle savedInstanceState) {
        restore(target, savedInstanceState);
    }

    /**
     * Drops the target's state when it is destroyed for good. While its activity is only being
     * recreated (a rotation, say) the state is kept for restore().
     */
    public static synchronized void release(Object target) {
        if (isChangingConfigurations(target)) {
            return;
        }
        drop(keyOf(target));
    }

    private static boolean isChangingConfigurations(Object target) {
        Activity activity = null;
        if (target instanceof Activity) {
            activity = (Activity) target;
        } else if (target instanceof Fragment) {
            activity = ((Fragment) target).getActivity();
        }
        return activity != null && activity.isChangingConfigurations();
    }

    private static void drop(String key) {
        states.remove(key);
        if (appContext != null) {
            prefs().edit().remove(key).apply();
        }
    }

    private static String keyOf(Object target) {
        return target.getClass().getName();
    }

    private static boolean isPersistent() {
        return appContext != null && (config == null || config.isPersistent());
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String marshall(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        } finally {
            parcel.recycle();
        }
    }

    /** A missing or unreadable value gives null. */
    private static Bundle unmarshall(String value, ClassLoader classLoader) {
        if (value == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return parcel.readBundle(classLoader);
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
