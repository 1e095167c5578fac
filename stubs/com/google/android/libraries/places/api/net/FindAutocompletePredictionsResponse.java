/*
 * Stand-in for the Places SDK for Android's class
 * com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse (its 3.x API),
 * written from this app's calls, because the registry serves only Places 6.x, which renamed that
 * API. The stand-in client never answers with one.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

/**
 * The answer to a FindAutocompletePredictionsRequest: the predictions, best first.
 */
public abstract class FindAutocompletePredictionsResponse {

    public abstract List<AutocompletePrediction> getAutocompletePredictions();
}
