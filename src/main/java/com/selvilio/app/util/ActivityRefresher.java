package com.selvilio.app.util;

import android.content.Context;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;

import app.sync.AppUtils;
import app.sync.SyncManager;
import dialogs.LoadingDialog;

/**
 * The toolbar refresh button of the settings and teaser screens: it syncs the app's data with the
 * server, or tells the user there is no connection.
 */
public class ActivityRefresher {

    /** Starts a sync when online; offline it shows the no-connection alert instead. */
    public static void refresh(Context context, TravellerBuddy app) {
        if (AppUtils.isNetworkAvailable(context)) {
            SyncManager.startSync(context.getApplicationContext(), app);
        } else {
            new LoadingDialog(context, 3)
                    .setTitleText(context.getString(R.string.no_connection))
                    .show();
        }
    }

    /** Starts a sync with the server. */
    public static void sync(Context context, TravellerBuddy app) {
        SyncManager.startSync(context.getApplicationContext(), app);
    }
}
