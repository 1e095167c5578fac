/*
 * Stops the enclosing scroll view from intercepting a gesture once the parking map reports a
 * touch, so the map receives the gesture.
 */
package com.selvilio.app.fragment.tripitem;

import com.selvilio.app.util.gmap.WorkaroundMapFragment;

class ParkingMapTouchListener implements WorkaroundMapFragment.MapTouchCallback {
    final ParkingMapReadyListener owner;

    ParkingMapTouchListener(ParkingMapReadyListener owner) {
        this.owner = owner;
    }

    @Override
    public void onMapTouched() {
        this.owner.parking.scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
