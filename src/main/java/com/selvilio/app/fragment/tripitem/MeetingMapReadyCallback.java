/*
 * Carries the fragment and the coordinates of one map request. When the map is ready, it styles
 * the map, stores it on the fragment, installs the touch listener and posts marker setup to the
 * main thread.
 */
package com.selvilio.app.fragment.tripitem;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class MeetingMapReadyCallback implements OnMapReadyCallback {
    final FragmentMeeting fragment;
    final double latitude, longitude;

    MeetingMapReadyCallback(FragmentMeeting fragment, double latitude, double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        fragment.applyMapStyle(map);
        fragment.googleMap = map;
        if (fragment.googleMap != null) {
            // Keep the scroll view from intercepting map touch events
            fragment.mapFragment.setTouchListener(new MapTouchCallback(this));
            (new Handler(Looper.getMainLooper()))
                    .post(new MapSetupRunnable(this));
        }
    }
}
