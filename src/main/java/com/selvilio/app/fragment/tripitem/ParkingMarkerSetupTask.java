/*
 * Places a pin at the parking coordinates held by the ready listener that posted this task and
 * frames the camera on it. It then shows or hides the map-failure layout according to whether
 * those coordinates pass validation. The map, views and activity are all read through the
 * listener's fragment, so that fragment's googleMap must already be set; the listener only posts
 * this task after storing a non-null map.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvilio.app.R;

import app.sync.AppUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Runs on the main thread after the map is ready, using the owner's coordinates.
 */
class ParkingMarkerSetupTask implements Runnable {
    final ParkingMapReadyListener owner;

    ParkingMarkerSetupTask(ParkingMapReadyListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The listener's coordinates were fixed when it was built, so later changes on the
        // fragment do not move this pin.
        LatLng latLng = new LatLng(this.owner.lat, this.owner.lng);
        this.owner.parking.googleMap.addMarker(new MarkerOptions().position(latLng).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
        // Jumps to zoom 15 first, then the 1 ms animation ends at zoom 16, so the final view is
        // zoom 16 centred on the pin.
        this.owner.parking.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, (float) 15));
        this.owner.parking.googleMap.animateCamera(CameraUpdateFactory.zoomTo((float) 16), 1, null);
        this.owner.parking.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // mapsFails is looked up from rootView when unbound. The failover layout shows exactly
        // when isValidLatLng rejects the coordinates.
        if (this.owner.parking.mapsFails == null) {
            this.owner.parking.mapsFails = this.owner.parking.rootView.findViewById(R.id.tiPark_lyMapsFail);
        }
        // The pin is added above whether or not this check passes, so invalid coordinates still
        // get a marker beneath the visible failure layout.
        if (AppUtils.isValidLatLng(this.owner.parking.tripItemsActivity.getApplicationContext(), this.owner.lat, this.owner.lng)) {
            this.owner.parking.mapsFails.setVisibility(View.GONE);
        } else {
            this.owner.parking.mapsFails.setVisibility(View.VISIBLE);
        }
    }
}
