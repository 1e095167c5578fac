package startup;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * Start-up work the application runs once in onCreate: it builds the Hawk key-value storage that
 * the app keeps its licence key in, which must exist before anything reads or writes it.
 */
public class AppInitializer {

    public static void init(Context context) {
        if (!Hawk.isBuilt()) {
            Hawk.init(context.getApplicationContext()).build();
        }
    }
}
