/*
 * Stand-in for the old Google Places API's class
 * com.google.android.gms.location.places.ui.PlacePicker, written from this app's calls, because no
 * registry serves that API any more. No place picker runs here, so no result carries a place.
 */
package com.google.android.gms.location.places.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;

/**
 * Reads the place picked from a place picker's result.
 */
public class PlacePicker {

    /**
     * Returns the place in the picker's result; null here, as no picker gives one.
     */
    public static Place getPlace(Intent data, Context context) {
        return null;
    }
}
