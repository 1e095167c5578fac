/*
 * Takes the asynchronous map result for FragmentHomestay. It applies the map style, stores the map
 * on the fragment, installs the touch listener and queues marker placement with the coordinates
 * captured when loading began.
 */
package com.selvilio.app.fragment.tripitem;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Receives the ready map and places the homestay marker on it.
 */
class MapReadyCallback implements OnMapReadyCallback {
    final FragmentHomestay fragment;
    final double latitude;
    final double longitude;

    MapReadyCallback(FragmentHomestay fragment, double latitude, double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        fragment.applyMapStyle(googleMap);

        fragment.googleMap = googleMap;


        if (fragment.googleMap != null) {

            fragment.mapFragment.setTouchCallback(new HomestayMapTouchListener(this));

            // Posting to the main looper runs the marker work as a separate message after
            // onMapReady returns.
            new Handler(Looper.getMainLooper()).post(new MarkerPlacer(this));


        }
    }


}
