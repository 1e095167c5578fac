package com.selvilio.app.fragment.tripitem;

import android.os.Handler;
import android.os.Looper;

import x7.c_2;
import x7.e_2;

/**
 * Carries the coordinates fixed when showMapAt ran; stores the ready map on the fragment and wires
 * touch handling before the marker setup.
 */
class SportMapReadyCallback implements e_2 {
    final FragmentSport sport;
    final double latitude;
    final double longitude;

    SportMapReadyCallback(FragmentSport sport, double latitude, double longitude) {
        this.sport = sport;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void a(final c_2 gMap) {
        sport.applyMapStyle(gMap);
        sport.googleMap = gMap;
        if (sport.googleMap != null) {
            sport.mapFragment.setMapTouchCallback(new TouchInterceptListener(this));

            Handler handler = new Handler(Looper.getMainLooper());
            // Marker and camera setup runs on the main thread
            handler.post(new MapMarkerTask(this));
        }
    }
}
