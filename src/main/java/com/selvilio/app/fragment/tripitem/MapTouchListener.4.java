package com.selvilio.app.fragment.tripitem;

import com.selvilio.app.util.gmap.WorkaroundMapFragment;

/**
 * When the map is touched, this stops the enclosing ScrollView from intercepting, so drags pan the
 * map.
 */
class MapTouchListener implements WorkaroundMapFragment.MapTouchCallback {
    final MapReadyListener outer;

    MapTouchListener(MapReadyListener outer) {
        this.outer = outer;
    }

    @Override
    public void onTouch() {
        outer.fragment.scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
