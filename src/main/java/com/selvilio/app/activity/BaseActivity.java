package com.selvilio.app.activity;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's pages. It holds the handler that a page's sync work reports its progress to
 * and that pages post their delayed work to; it runs on the main thread.
 */
public class BaseActivity extends AppCompatActivity {
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The page's progress handler.
     */
    public Handler getProgressHandler() {
        return handler;
    }

    /**
     * Handler that a page hands to the sync it starts, for the sync to post its results to.
     */
    protected Handler syncHandler = handler;
}
