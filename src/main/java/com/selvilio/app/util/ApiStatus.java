package com.selvilio.app.util;

import android.content.Context;

import com.selvilio.app.TravellerBuddy;

import app.sync.SyncManager;

/**
 * The status code of a successful API reply, and the sync that follows a successful change.
 */
public class ApiStatus {

    /** Every reply carries a six-digit status; this one means success. */
    public static final String SUCCESS = "000000";

    /** Syncs after a change the server accepted, so every screen shows the saved data. */
    public static void refresh(Context context, TravellerBuddy app) {
        SyncManager.startSync(context, app);
    }
}
