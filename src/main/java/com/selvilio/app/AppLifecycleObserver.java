/*
 * Passes process-wide lifecycle events to the application: ON_STOP, when no activity is visible,
 * interrupts its background thread, and ON_START calls resumeBackgroundWork.
 * TravellerBuddy.onCreate registers it through ProcessLifecycleOwner.
 */
package com.selvilio.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppLifecycleObserver implements LifecycleObserver {
    TravellerBuddy app;

    public AppLifecycleObserver(TravellerBuddy app) {
        this.app = app;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        app.stopBackgroundThread();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        app.resumeBackgroundWork();
    }
}
