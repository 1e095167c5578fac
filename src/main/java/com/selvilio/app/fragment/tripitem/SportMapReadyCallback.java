/*
 * Receives the GoogleMap once getMapAsync finishes, styles it and stores it on the fragment. It
 * then installs the touch listener that keeps the scroll view from taking map gestures and posts
 * MapMarkerTask to the main looper with the coordinates captured when showMapAt created this
 * callback.
 */
package com.selvilio.app.fragment.tripitem;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class SportMapReadyCallback implements OnMapReadyCallback {
    final FragmentSport sport;
    final double latitude;
    final double longitude;

    SportMapReadyCallback(FragmentSport sport, double latitude, double longitude) {
        this.sport = sport;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onMapReady(final GoogleMap gMap) {
        sport.applyMapStyle(gMap);
        sport.googleMap = gMap;
        // Without a map, neither the touch listener nor the marker task is set up.
        if (sport.googleMap != null) {
            sport.mapFragment.setMapTouchCallback(new TouchInterceptListener(this));

            Handler handler = new Handler(Looper.getMainLooper());
            // Marker and camera setup runs on the main thread
            handler.post(new MapMarkerTask(this));
        }
    }
}
