/*
 * Runs on the main thread once the map is ready: drops a pin at the listener's coordinates,
 * centres the camera there, turns off zoom controls and the map toolbar, then shows or hides the
 * fragment's map-failure overlay depending on whether AppUtils accepts the coordinates.
 */
package com.selvilio.app.fragment.tripitem;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvilio.app.R;

import app.sync.AppUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

class RestaurantMarkerSetupTask implements Runnable {
    final RestaurantMapReadyListener listener;

    RestaurantMarkerSetupTask(RestaurantMapReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        RestaurantMapReadyListener mapReadyListener = this.listener;
        LatLng latLng = new LatLng(mapReadyListener.latitude, mapReadyListener.longitude);
        this.listener.fragment.googleMap.addMarker(new MarkerOptions().position(latLng).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
        // The camera jumps to zoom 15, then animates to zoom 16 over 1 ms.
        this.listener.fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
        this.listener.fragment.googleMap.animateCamera(CameraUpdateFactory.zoomTo(16.0f), 1, null);
        this.listener.fragment.googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.listener.fragment.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // When the bound field is null, the overlay is looked up again in the fragment's root
        // view.
        if (this.listener.fragment.mapsFails == null) {
            this.listener.fragment.mapsFails = this.listener.fragment.rootView.findViewById(R.id.tir_lyMapsFail);
        }
        Context appContext = this.listener.fragment.tripItemsActivity.getApplicationContext();
        // Valid coordinates hide the overlay; otherwise it is shown, which also makes showMapTab
        // and onResume skip resuming the map fragment.
        if (AppUtils.isValidLatLng(appContext, mapReadyListener.latitude, mapReadyListener.longitude)) {
            if (this.listener.fragment.mapsFails != null) {
                this.listener.fragment.mapsFails.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (this.listener.fragment.mapsFails != null) {
            this.listener.fragment.mapsFails.setVisibility(View.VISIBLE);
        }
    }
}
