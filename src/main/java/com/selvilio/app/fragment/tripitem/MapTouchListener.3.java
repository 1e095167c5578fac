package com.selvilio.app.fragment.tripitem;

import com.selvilio.app.util.gmap.WorkaroundMapFragment;

class MapTouchListener implements WorkaroundMapFragment.MapTouchCallback {
    final MapReadyListener owner;

    MapTouchListener(MapReadyListener owner) {
        this.owner = owner;
    }

    @Override
    public void onMapTouched() {
        // Keeps the scroll view from taking touches so gestures reach the map.
        this.owner.parking.scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
