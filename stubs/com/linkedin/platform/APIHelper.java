/*
 * Stand-in for the LinkedIn Mobile SDK's class com.linkedin.platform.APIHelper, written from this
 * app's calls, because no registry serves the LinkedIn Mobile SDK. The SDK's API calls are part of
 * its sign-in service, which cannot be had here: every request fails.
 */
package com.linkedin.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;

/**
 * Sends requests to the LinkedIn REST API with the session's token.
 */
public class APIHelper {

    private static APIHelper instance;

    private APIHelper() {
    }

    public static synchronized APIHelper getInstance(Context context) {
        if (instance == null) {
            instance = new APIHelper();
        }
        return instance;
    }

    /**
     * Sends a GET request to url. Here the listener is told, on the main thread, that the API is
     * not available.
     */
    public void getRequest(Context context, String url, final ApiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onApiError(new LIApiError("The LinkedIn API is not available.", null));
            }
        });
    }
}
