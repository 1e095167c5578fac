/*
 * Handles a tap on an address suggestion in a stop row. It looks up the tapped suggestion,
 * requests full place details for its place id, and passes the result to PlaceFetchSuccessListener
 * or PlaceFetchFailureListener. The adapter, waypoint and row holder kept here are what those
 * listeners later write into, so one instance is built for each bound row.
 */
package com.selvilio.app.adapter;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.gson.Gson;
import com.selvilio.app.model.Waypoint;

import java.util.Arrays;
import java.util.List;

class PlaceClickListener implements AdapterView.OnItemClickListener{
    final RecyAdapterStopsAddressEdt adapter;
    final Waypoint waypoint;
    final RecyAdapterStopsAddressEdt.ViewHolder holder;
    PlaceClickListener(RecyAdapterStopsAddressEdt adapter, Waypoint waypoint, RecyAdapterStopsAddressEdt.ViewHolder view) {
        this.adapter = adapter;
        this.waypoint = waypoint;
        this.holder = view;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the unfiltered suggestion adapter shared through the row adapter. A
        // null item makes the tap do nothing.
        final PlacesAutoCompleteAdapter.PlaceAutocomplete item = adapter.placesAdapterNoFilter.getItem(position);
        Log.e("onSuccess-item: ", new Gson().toJson(item));
        if (item != null) {
            final String address = item.getAddress().toString();

            final String placeId = item.getPlaceId().toString();
            // The success listener reads the types, address components, id and lat/lng from the
            // response built with these fields.
            List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.TYPES, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG);
            FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).build();

            adapter.placesClient.fetchPlace(request)
                    .addOnSuccessListener(new PlaceFetchSuccessListener(this, address))
                    .addOnFailureListener(new PlaceFetchFailureListener(this));

        }
    }

}
