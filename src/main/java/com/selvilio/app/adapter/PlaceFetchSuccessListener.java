/*
 * Applies fetched place details to the tapped stop. It copies the place id and coordinates into
 * the waypoint, writes the address text captured at tap time into both the waypoint and the row's
 * field, calls the adapter's ListAction.onEdited and clears focus. A city and a country code are
 * scanned from the address components, but they only decide whether this happens early inside the
 * loop or after it, and neither value is stored. Nothing is applied when the place has no types or
 * no address components.
 */
package com.selvilio.app.adapter;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.gson.Gson;

import app.sync.FileUtils;

class PlaceFetchSuccessListener implements OnSuccessListener<FetchPlaceResponse> {
    final PlaceClickListener clickListener;
    final String address;

    PlaceFetchSuccessListener(PlaceClickListener clickListener, String address) {
        this.clickListener = clickListener;
        this.address = address;
    }

    @Override
    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
        Place place = fetchPlaceResponse.getPlace();
        Log.e("onSuccess-place: ", new Gson().toJson(place));
        if(place.getTypes() != null){
            if(place.getAddressComponents() != null){
                String city = "";
                String countryCode = "";
                // Each component is visited in list order, and each of its type strings in turn.
                // Types are compared with the lowercased string form of Place.Type constants.
                for (int i = 0; i < place.getAddressComponents().asList().size(); i++) {
                    for (int j = 0; j < place.getAddressComponents().asList().get(i).getTypes().size(); j++) {
                        Log.e("j: ", String.valueOf(j));
                        // Without a locality, the city falls back to the administrative areas, postal town or neighborhood
                        if(place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.LOCALITY.toString().toLowerCase())){
                            city = place.getAddressComponents().asList().get(i).getName();
                        }
                        // A locality always overwrites city, but each fallback only fills it while
                        // it is blank, so the first fallback met in component order holds until a
                        // locality appears. Example: components [administrative_area_level_2
                        // 'Rhône', locality 'Lyon', country 'FR'] give city 'Rhône' at the first
                        // component and then 'Lyon' at the second.
                        if(FileUtils.isBlank(city) &&
                                place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_1.toString().toLowerCase())){
                            city = place.getAddressComponents().asList().get(i).getName();
                        }
                        if(FileUtils.isBlank(city) &&
                                place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_2.toString().toLowerCase())){
                            city = place.getAddressComponents().asList().get(i).getName();
                        }
                        if(FileUtils.isBlank(city) &&
                                place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_3.toString().toLowerCase())){
                            city = place.getAddressComponents().asList().get(i).getName();
                        }
                        if(FileUtils.isBlank(city) &&
                                place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.POSTAL_TOWN.toString().toLowerCase())){
                            city = place.getAddressComponents().asList().get(i).getName();
                        }
                        if(FileUtils.isBlank(city) &&
                                place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.NEIGHBORHOOD.toString().toLowerCase())){
                            city = place.getAddressComponents().asList().get(i).getName();
                        }
                        // The country code is taken from the component's short name, and only the
                        // first country component found is kept.
                        if(FileUtils.isBlank(countryCode) &&
                                place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.COUNTRY.toString().toLowerCase())){
                            countryCode = place.getAddressComponents().asList().get(i).getShortName();
                        }
                        place.getName();
                        // Id and coordinates are written on every inner step, so they are set as
                        // soon as any component has at least one type. An empty component list
                        // leaves them untouched.
                        clickListener.waypoint.id = place.getId();
                        if(place.getLatLng() != null){
                            double lat = place.getLatLng().latitude;
                            double lng = place.getLatLng().longitude;
                            clickListener.waypoint.lat = lat;
                            clickListener.waypoint.lng = lng;
                        }
                        // Once both city and country code are non-blank, the address is applied
                        // and the method returns, skipping the remaining components. In the
                        // example above this happens at the country component.
                        if( !FileUtils.isBlank(city)  && !FileUtils.isBlank(countryCode)) {
                            clickListener.waypoint.address = address;
                            clickListener.holder.edtAddress.setText(address);
                            if (clickListener.adapter.listAction != null) {
                                clickListener.adapter.listAction.onEdited();
                            }
                            clickListener.holder.edtAddress.clearFocus();
                            return;
                        }
                    }
                }
                // This is reached when the loops end without both values, including when the
                // component list is empty. The same address update runs, so the visible outcome
                // matches the early return.
                clickListener.waypoint.address = address;
                clickListener.holder.edtAddress.setText(address);
                if (clickListener.adapter.listAction != null) {
                    clickListener.adapter.listAction.onEdited();
                }
                clickListener.holder.edtAddress.clearFocus();
            }
        }


    }

}
