/*
 * Receives the ready map for one FragmentEvent together with the coordinates to show. It applies
 * the fragment's map style, stores the map on the fragment, lets map touches hold back the outer
 * scroll through MapTouchListener, and posts MarkerSetupTask.
 */
package com.selvilio.app.fragment.tripitem;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class MapReadyListener implements OnMapReadyCallback {
    /**
     * MapTouchListener and MarkerSetupTask reach the fragment and the coordinates through these
     * fields.
     */
    final FragmentEvent fragment;
    final double latitude;
    final double longitude;

    MapReadyListener(FragmentEvent fragment, double latitude, double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        fragment.applyMapStyle(googleMap);
        fragment.googleMap = googleMap;
        if (fragment.googleMap != null) {
            fragment.mapFragment.setTouchCallback(new MapTouchListener(this));

            // Marker and camera setup run on the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new MarkerSetupTask(this));
        }
    }
}
