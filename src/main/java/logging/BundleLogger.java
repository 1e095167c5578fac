package logging;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

/**
 * Logs what the state saver saves and restores for a screen: the screen's class, and the keys of
 * the bundle with its approximate size in bytes.
 */
public class BundleLogger {

    private static final String TAG = "BundleSaver";

    public static void logSave(Object target, Bundle bundle) {
        Log.d(TAG, "save " + describe(target, bundle));
    }

    public static void logRestore(Object target, Bundle bundle) {
        Log.d(TAG, "restore " + describe(target, bundle));
    }

    private static String describe(Object target, Bundle bundle) {
        String name = target == null ? "null" : target.getClass().getName();
        if (bundle == null) {
            return name + " (no bundle)";
        }
        return name + " keys=" + bundle.keySet() + " bytes=" + sizeOf(bundle);
    }

    /** Measures a bundle by writing it to a parcel. */
    private static int sizeOf(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.dataSize();
        } catch (RuntimeException e) {
            // A value that cannot be parceled leaves the size unknown.
            return -1;
        } finally {
            parcel.recycle();
        }
    }
}
