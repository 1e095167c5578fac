/*
 * Stops the outer ScrollView from taking a gesture that starts on the map, so dragging pans the
 * map instead of scrolling the card.
 */
package com.selvilio.app.fragment.tripitem;

import com.selvilio.app.util.gmap.WorkaroundMapFragment;

class MapTouchListener implements WorkaroundMapFragment.MapTouchCallback {
    final MapReadyListener mapReadyListener;

    MapTouchListener(MapReadyListener mapReadyListener) {
        this.mapReadyListener = mapReadyListener;
    }

    @Override
    public void onMapTouched() {
        mapReadyListener.fragment.scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
