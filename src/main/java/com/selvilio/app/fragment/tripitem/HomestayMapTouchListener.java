/*
 * Keeps map touches from scrolling the card: on each touch of the map, it tells the fragment's
 * scroll view not to intercept the event.
 */
package com.selvilio.app.fragment.tripitem;

import com.selvilio.app.util.gmap.WorkaroundMapFragment;

class HomestayMapTouchListener implements WorkaroundMapFragment.MapTouchCallback {
    final MapReadyCallback callback;

    HomestayMapTouchListener(MapReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMapTouched() {
        callback.fragment.scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
