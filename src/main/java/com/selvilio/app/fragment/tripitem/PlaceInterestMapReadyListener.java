/*
 * Receives the map requested by displayMap, styles it, stores it in the fragment and attaches a
 * touch listener to the map fragment. It then posts MarkerRunnable to the main looper to place the
 * pin at the stored coordinates.
 */
package com.selvilio.app.fragment.tripitem;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class PlaceInterestMapReadyListener implements OnMapReadyCallback {
    final FragmentPlaceInterest fragment;
    final double latitude;
    final double longitude;

    PlaceInterestMapReadyListener(FragmentPlaceInterest fragment, double latitude, double longitude) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        fragment.applyMapStyle(map);
        fragment.googleMap = map;
        if (fragment.googleMap != null) {
            // The touch listener keeps a reference to this listener to reach the fragment's scroll
            // view.
            fragment.mapFragment.setListener(new PlaceInterestMapTouchListener(this));

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(
                    new MarkerRunnable(this)
            );

        }
    }
}
