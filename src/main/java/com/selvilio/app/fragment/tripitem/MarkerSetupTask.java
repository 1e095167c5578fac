/*
 * Places the event pin on the ready map and centres the camera on it. It shows or hides the
 * map-failure overlay depending on whether AppUtils.isValidLatLng accepts the coordinates; the pin
 * is added in both cases.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvilio.app.R;

import app.sync.AppUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

class MarkerSetupTask implements Runnable {
    final MapReadyListener mapReadyListener;

    MarkerSetupTask(MapReadyListener mapReadyListener) {
        this.mapReadyListener = mapReadyListener;
    }

    @Override
    public void run() {
        LatLng getLatLng = new LatLng(mapReadyListener.latitude, mapReadyListener.longitude);
        mapReadyListener.fragment.googleMap.addMarker(new MarkerOptions()
                .position(getLatLng)
                .title("")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
        // Jumps to zoom 15 at the pin, then animates to zoom 16 over 1 millisecond.
        mapReadyListener.fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getLatLng, 15.0f));
        mapReadyListener.fragment.googleMap.animateCamera(CameraUpdateFactory.zoomTo(16.0f), 1, null);
        mapReadyListener.fragment.googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Looks the overlay up from the kept root view when the bound field is null, so the
        // visibility change below has a view to act on.
        if (mapReadyListener.fragment.mapsFails == null) {
            mapReadyListener.fragment.mapsFails = mapReadyListener.fragment.rootView.findViewById(R.id.tiEve_lyMapsFail);
        }

        if (AppUtils.isValidLatLng(mapReadyListener.fragment.tripItemsActivity.getApplicationContext(), mapReadyListener.latitude, mapReadyListener.longitude)) {
            mapReadyListener.fragment.mapsFails.setVisibility( View.GONE);
        } else {
            mapReadyListener.fragment.mapsFails.setVisibility( View.VISIBLE);
        }
    }
}
