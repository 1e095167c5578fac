/*
 * On every map touch, stops the fragment's scroll view from intercepting the touch stream, so a
 * drag pans the map instead of scrolling the page.
 */
package com.selvilio.app.fragment.tripitem;

import com.selvilio.app.util.gmap.WorkaroundMapFragment.MapTouchCallback;

class ScrollLockCallback implements MapTouchCallback {
    final RestaurantMapReadyListener listener;

    ScrollLockCallback(RestaurantMapReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMapTouch() {
        this.listener.fragment.scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
