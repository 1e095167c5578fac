/*
 * Map-ready callback that loadMapNow registers when stored coordinates exist. It keeps the
 * fragment and the coordinates captured at that moment, styles the map, stores it in
 * fragment.googleMap, attaches ScrollLockListener and posts HotelMarkerPlacer to the main looper
 * to draw the pin.
 */
package com.selvilio.app.fragment.tripitem;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class HotelMapCallback implements OnMapReadyCallback
    {
        final double latitude ;
        final double longitude ;
        final FragmentHotel fragment ;

        HotelMapCallback(FragmentHotel fragment, double latitude, double longitude)
        {
            this.fragment = fragment;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void onMapReady(GoogleMap map) {
            this.fragment.applyMapStyle(map);
            this.fragment.googleMap = map;

            if (this.fragment.googleMap != null) {
                this.fragment.mapFragment.setListener(new ScrollLockListener(this));


                new Handler(Looper.getMainLooper()).post(new HotelMarkerPlacer(this));
            }
        }
    }
