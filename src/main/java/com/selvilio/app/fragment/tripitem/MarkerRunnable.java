/*
 * Runs on the main thread once the map is ready. It drops a pin at the listener's coordinates,
 * zooms the camera to 15, animates to 16 and turns off the map toolbar. It then shows the failure
 * panel only when AppUtils.isValidLatLng rejects the coordinates. It reads and writes the
 * fragment's fields directly and expects googleMap to have been set by
 * PlaceInterestMapReadyListener.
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

class MarkerRunnable implements Runnable {
    final PlaceInterestMapReadyListener outer;

    MarkerRunnable(PlaceInterestMapReadyListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        LatLng position = new LatLng(outer.latitude, outer.longitude);
        outer.fragment.googleMap.addMarker(new MarkerOptions().position(position).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
        outer.fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
        outer.fragment.googleMap.animateCamera(CameraUpdateFactory.zoomTo(16), 1, null);
        outer.fragment.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // The bound failure panel can be null here, so it is looked up again from rootView before
        // its visibility is set.
        if (outer.fragment.mapsFails == null) outer.fragment.mapsFails = outer.fragment.rootView.findViewById(R.id.tiPoI_lyMapsFail);
        if (AppUtils.isValidLatLng(outer.fragment.tripItemsActivity.getApplicationContext(), outer.latitude, outer.longitude)) {
            outer.fragment.mapsFails.setVisibility(View.GONE);
        } else {
            outer.fragment.mapsFails.setVisibility(View.VISIBLE);
        }
    }
}
