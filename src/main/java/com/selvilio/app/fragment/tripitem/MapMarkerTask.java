/*
 * Puts a single pin at the callback's coordinates, centres the camera at zoom 15 and then animates
 * to 16, and turns the map toolbar off. It then shows or hides the fragment's failure layout
 * depending on whether the coordinates pass isValidLatLng. It runs on the main looper, posted by
 * SportMapReadyCallback, and works directly on the googleMap, rootView and mapsFails fields of the
 * FragmentSport that the callback holds.
 */
package com.selvilio.app.fragment.tripitem;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvilio.app.R;

import app.sync.AppUtils;

class MapMarkerTask implements Runnable {
    final SportMapReadyCallback callback;
    MapMarkerTask(SportMapReadyCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {
        LatLng location = new LatLng(callback.latitude, callback.longitude);

        callback.sport.googleMap.addMarker(new MarkerOptions()
                .position(location)
                .title("")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_com_mappin_small)));
        callback.sport.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                location,
                15.0F));
        // Animates to zoom 16 over 1 ms, with no completion callback.
        callback.sport.googleMap.animateCamera(CameraUpdateFactory.zoomTo(16.0F),1,null);
        callback.sport.googleMap.getUiSettings().setMapToolbarEnabled(false);

        // ButterKnife's unbind clears bound fields, so the layout is looked up again from
        // rootView.
        if (callback.sport.mapsFails == null){
            callback.sport.mapsFails = callback.sport.rootView.findViewById(R.id.tiSpo_lyMapsFail);
        }

        if (AppUtils.isValidLatLng(callback.sport.tripItemsActivity.getApplicationContext(),callback.latitude, callback.longitude)){
            callback.sport.mapsFails.setVisibility(View.GONE);
        }else{
            callback.sport.mapsFails.setVisibility(View.VISIBLE);
        }

    }
}
