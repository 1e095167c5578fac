/*
 * Receives the ready map for a FragmentRestaurant, applies the fragment's map style, stores the
 * map on the fragment, installs a ScrollLockCallback on its map fragment, and posts a
 * RestaurantMarkerSetupTask to the main thread with the coordinates captured when initMap ran.
 */
package com.selvilio.app.fragment.tripitem;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class RestaurantMapReadyListener implements OnMapReadyCallback {
    final FragmentRestaurant fragment;
    final double latitude;
    final double longitude;

    RestaurantMapReadyListener(FragmentRestaurant restaurant, double lat, double lon) {
        this.fragment = restaurant;
        this.latitude = lat;
        this.longitude = lon;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.fragment.applyMapStyle(googleMap);
        this.fragment.googleMap = googleMap;
        if (this.fragment.googleMap != null) {
            this.fragment.mapFragment.setTouchCallback(new ScrollLockCallback(this));
            new Handler(Looper.getMainLooper()).post(new RestaurantMarkerSetupTask(this));
        }
    }
}
