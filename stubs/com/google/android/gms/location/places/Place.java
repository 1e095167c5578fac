/*
 * Stand-in for the old Google Places API's interface com.google.android.gms.location.places.Place,
 * written from this app's calls, because no registry serves that API any more (play-services-places
 * is gone, and play-services-location 15 and later hold no places). No stand-in call makes one.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place: its name and where it is.
 */
public interface Place {

    CharSequence getName();

    LatLng getLatLng();
}
