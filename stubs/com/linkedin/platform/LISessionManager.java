/*
 * Stand-in for the LinkedIn Mobile SDK's class com.linkedin.platform.LISessionManager, written from
 * this app's calls, because no registry serves the LinkedIn Mobile SDK. LinkedIn sign-in through
 * the LinkedIn app is a service that cannot be had here: it signs nobody in. A token the app got by
 * itself (its web sign-in) can be put in the session.
 */
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

/**
 * Holds the app's LinkedIn session, kept in memory for the life of the process.
 */
public class LISessionManager {

    private static LISessionManager instance;

    private final LISession session = new LISession();

    private LISessionManager() {
    }

    public static synchronized LISessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new LISessionManager();
        }
        return instance;
    }

    /**
     * Asks for sign-in with the given scope. No LinkedIn app can sign anyone in here, so the
     * listener is told, on the main thread, that it was not found.
     */
    public void init(Activity activity, Scope scope, final AuthListener listener, boolean showGoToAppStoreDialog) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthError(new LIAuthError("LINKEDIN_APP_NOT_FOUND", "LinkedIn sign-in is not available."));
            }
        });
    }

    /**
     * Puts a token the app already holds into the session.
     */
    public void init(AccessToken accessToken) {
        session.setAccessToken(accessToken);
    }

    public LISession getSession() {
        return session;
    }

    public void clearSession() {
        session.setAccessToken(null);
    }

    /**
     * Takes the result of the LinkedIn app's sign-in screen; none is ever started here.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
