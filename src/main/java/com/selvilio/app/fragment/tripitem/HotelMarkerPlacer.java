/*
 * Runnable that HotelMapCallback posts to the main looper to draw the hotel on the map. It reads
 * the fragment and coordinates through the callback, places a pin with an empty title, zooms to 15
 * and then animates to 16, and turns off the map toolbar. It then shows the failure layout unless
 * AppUtils.isValidLatLng accepts the coordinates.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvilio.app.R;

import app.sync.AppUtils;

class HotelMarkerPlacer implements Runnable
    {
        final HotelMapCallback callback ;

        HotelMarkerPlacer(HotelMapCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run()
        {
            LatLng mapCenter;
            mapCenter = new LatLng(callback.latitude, callback.longitude);
            callback.fragment.googleMap.addMarker(new MarkerOptions()
                    .position(mapCenter)
                    .title("")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));

            callback.fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapCenter, 15));
            callback.fragment.googleMap.animateCamera(CameraUpdateFactory.zoomTo(16), 1, null);
            callback.fragment.googleMap.getUiSettings().setMapToolbarEnabled(false);

            // The bound field can be null here, so the failure layout is looked up again from the
            // saved root view.
            if (callback.fragment.mapsFails == null) {
                callback.fragment.mapsFails = callback.fragment.rootView.findViewById(R.id.tih_lyMapsFail);
            }

            if (AppUtils.isValidLatLng(callback.fragment.tripItemsActivity.getApplicationContext(), callback.latitude, callback.longitude)) {
                callback.fragment.mapsFails.setVisibility(View.GONE);
            } else {
                callback.fragment.mapsFails.setVisibility(View.VISIBLE);
            }
        }
    }
