package app.tracking;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Makes the in-app update handler of a screen and starts its first check.
 */
public class InAppUpdateFactory {

    private InAppUpdateFactory() {
    }

    public static InAppUpdateHandler create(Activity activity, AppUpdateManager manager,
                                            InAppUpdateListener listener, TimedCancelPolicy cancelPolicy) {
        InAppUpdateHandler handler = new InAppUpdateHandler(manager, listener, cancelPolicy);
        handler.checkForUpdate();
        return handler;
    }
}
