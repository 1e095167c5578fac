/*
 * On a touch of the map, tells the fragment's scroll view not to intercept the gesture, so map
 * panning is not taken over by scrolling.
 */
package com.selvilio.app.fragment.tripitem;

import com.selvilio.app.util.gmap.WorkaroundMapFragment;

class PlaceInterestMapTouchListener implements WorkaroundMapFragment.MapTouchCallback {
    final PlaceInterestMapReadyListener outer;

    PlaceInterestMapTouchListener(PlaceInterestMapReadyListener outer) {
        this.outer = outer;
    }

    @Override
    public void onMapTouched() {
        outer.fragment.scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
