/*
 * Places the meeting pin once the map is ready, running on the main thread after
 * MeetingMapReadyCallback posts it. It adds a marker at the captured coordinates, jumps the camera
 * to zoom 15, animates to 16 over 1 ms and disables the map toolbar. The failure overlay is then
 * shown or hidden by AppUtils.isValidLatLng, so an invalid position still gets a pin but is
 * covered.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvilio.app.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import app.sync.AppUtils;

class MapSetupRunnable implements Runnable {
    final MeetingMapReadyCallback readyCallback;

    MapSetupRunnable(MeetingMapReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }


    @Override
    public void run() {
        // Add marker
        LatLng point = new LatLng(readyCallback.latitude, readyCallback.longitude);
        readyCallback.fragment.googleMap.addMarker(
                new MarkerOptions()
                        .position(point).title("")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small))
        );
        readyCallback.fragment.googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(point, 15f));

        // Animate map
        readyCallback.fragment.googleMap.animateCamera(
                CameraUpdateFactory.zoomTo(16f),
                1,
                null
        );
        readyCallback.fragment.googleMap.getUiSettings().setMapToolbarEnabled(false);

        // The bound field is null after the views are unbound, so it is looked up again from the
        // kept root view.
        if (readyCallback.fragment.mapsFails == null) {
            readyCallback.fragment.mapsFails = readyCallback.fragment.rootView.findViewById(R.id.tiram_lyMapsFail);
        }

        if (AppUtils.isValidLatLng(readyCallback.fragment.tripItemsActivity.getApplicationContext(), readyCallback.latitude, readyCallback.longitude)) {
            readyCallback.fragment.mapsFails.setVisibility(View.GONE);

        } else {
            readyCallback.fragment.mapsFails.setVisibility(View.VISIBLE);
        }
    }
}
