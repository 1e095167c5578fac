package com.selvilio.app.fragment.tripitem;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class ParkingMapReadyListener implements OnMapReadyCallback {
    final FragmentParking parking;
    final double lat;
    final double lng;

    ParkingMapReadyListener(FragmentParking associateParking, double lat, double lng) {
        this.parking = associateParking;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // applyMapStyle receives the map before the field is set. Touch handling and marker setup
        // happen only for a non-null map, with the marker posted to the main looper.
        this.parking.applyMapStyle(googleMap);
        this.parking.googleMap = googleMap;
        if (this.parking.googleMap != null) {
            this.parking.mapFragment.setTouchCallback(new ParkingMapTouchListener(this));
            new Handler(Looper.getMainLooper()).post(new ParkingMarkerSetupTask(this));
        }
    }
}
