package com.selvilio.app.activity;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's pages. It holds the handler that a page's sync work reports its progress to;
 * a page that shows sync progress sets it up in onCreate.
 */
public class BaseActivity extends AppCompatActivity {
    protected Handler handler;

    /**
     * The page's progress handler, or null when the page never set one up.
     */
    public Handler getProgressHandler() {
        return handler;
    }

    /**
     * Handler that a page hands to the sync it starts, for the sync to post its results to; null
     * when the page never set one up.
     */
    protected Handler syncHandler;
}
