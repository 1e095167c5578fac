/*
 * Stand-in for the Places SDK for Android's interface
 * com.google.android.libraries.places.api.net.PlacesClient (its 3.x API), written from this app's
 * calls, because the registry serves only Places 6.x, which renamed that API. Places.createClient
 * returns one whose requests fail.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

/**
 * Sends requests to the Places service; each answer arrives through a Task.
 */
public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
