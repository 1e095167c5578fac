package com.selvilio.app.fragment.tripitem;

import com.selvilio.app.util.gmap.WorkaroundMapFragment;

// Keeps the ScrollView from intercepting touch events meant for the map
class TouchInterceptListener implements WorkaroundMapFragment.MapTouchCallback {
    final SportMapReadyCallback callback;

    TouchInterceptListener(SportMapReadyCallback callback) {
        this.callback = callback;
    }

    /**
     * Sent on every map touch, because the disallow flag only lasts for the current gesture.
     */
    @Override
    public void onMapTouch() {
        callback.sport.scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
