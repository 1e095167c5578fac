/*
 * Places the homestay pin and sets the camera once the map is ready. It then shows or hides the
 * map-failure overlay depending on whether the coordinates are valid.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvilio.app.R;

import app.sync.AppUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

class MarkerPlacer implements Runnable {
    final MapReadyCallback callback;

    MarkerPlacer(MapReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        LatLng coordinate = new LatLng(callback.latitude, callback.longitude);


        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(coordinate).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small));

        callback.fragment.googleMap.addMarker(markerOptions);
        // The camera jumps to zoom 15 at the pin, then animates to zoom 16 over 1 ms.
        callback.fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 15.0f));
        callback.fragment.googleMap.animateCamera(CameraUpdateFactory.zoomTo(16.0f), 1, null);
        callback.fragment.googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Falls back to a direct lookup in rootView when the bound overlay field is null.
        if (callback.fragment.mapsFails == null)
            callback.fragment.mapsFails = callback.fragment.rootView.findViewById(R.id.tih_lyMapsFail);

        // Invalid coordinates still get a pin, but the failure overlay covers the map, which also
        // stops onResume and showMapTab from resuming it.
        if (AppUtils.isValidLatLng(callback.fragment.tripItemsActivity.getApplicationContext(), callback.latitude, callback.longitude))
            callback.fragment.mapsFails.setVisibility(View.GONE);
        else
            callback.fragment.mapsFails.setVisibility(View.VISIBLE);
    }
}
