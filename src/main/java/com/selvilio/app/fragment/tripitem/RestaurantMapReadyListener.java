package com.selvilio.app.fragment.tripitem;

import android.os.Handler;
import android.os.Looper;

import maps.GoogleMapWrapper;
import maps.MapReadyCallback;

/**
 * Holds the target coordinates until the map is ready. It then styles the map, stores it on the
 * fragment, locks scrolling on touch and posts marker setup to the main thread.
 */
class RestaurantMapReadyListener implements MapReadyCallback {
    final FragmentRestaurant fragment;
    final double latitude;
    final double longitude;

    RestaurantMapReadyListener(FragmentRestaurant restaurant, double lat, double lon) {
        this.fragment = restaurant;
        this.latitude = lat;
        this.longitude = lon;
    }

    @Override
    public void onMapReady(GoogleMapWrapper googleMap) {
        this.fragment.applyMapStyle(googleMap);
        this.fragment.googleMap = googleMap;
        if (this.fragment.googleMap != null) {
            this.fragment.mapFragment.setTouchCallback(new ScrollLockCallback(this));
            new Handler(Looper.getMainLooper()).post(new RestaurantMarkerSetupTask(this));
        }
    }
}
