package com.selvilio.app.util;

import android.content.Context;
import android.widget.Toast;

import com.selvilio.app.R;

/**
 * A short "loading" notice for work that runs in the background. It is a toast, so it can be
 * shown from an application context and goes away by itself.
 */
public class LoadingHelper {

    private static LoadingHelper instance;

    private final Context context;

    private LoadingHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LoadingHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LoadingHelper(context);
        }
        return instance;
    }

    /** Same as getInstance. */
    public static LoadingHelper create(Context context) {
        return getInstance(context);
    }

    public void show() {
        Toast.makeText(context, R.string.loading, Toast.LENGTH_SHORT).show();
    }
}
