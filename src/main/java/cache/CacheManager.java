package cache;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import java.io.File;

/**
 * The app's cached data: the Hawk key-value storage (the licence key among it) and the files in
 * the app's cache folders. Logging out clears it all.
 */
public class CacheManager {

    private static CacheManager instance;

    private final Context context;

    private CacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    /** Deletes every Hawk entry and every file under the internal and external cache folders. */
    public void clear() {
        if (Hawk.isBuilt()) {
            Hawk.deleteAll();
        }
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
