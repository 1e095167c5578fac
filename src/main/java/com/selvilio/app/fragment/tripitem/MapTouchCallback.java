/*
 * On every map touch, stops the fragment's scroll view from intercepting touch events, so drags
 * move the map instead of the page.
 */
package com.selvilio.app.fragment.tripitem;

import com.selvilio.app.util.gmap.WorkaroundMapFragment;

class MapTouchCallback implements WorkaroundMapFragment.TouchListener {
    final MeetingMapReadyCallback readyCallback;

    MapTouchCallback(MeetingMapReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }


    @Override
    public void onMapTouch() {
        readyCallback.fragment.scrollView
                .requestDisallowInterceptTouchEvent(true);
    }
}
