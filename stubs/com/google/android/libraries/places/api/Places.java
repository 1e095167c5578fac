/*
 * Stand-in for the Places SDK for Android's class com.google.android.libraries.places.api.Places
 * (its 3.x API), written from this app's calls, because the registry serves only Places 6.x, which
 * renamed that API, and the Google Places web service cannot be reached here. The clients it makes
 * answer every request with a failed Task; they return no places.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Entry point of the Places API: initialised once per process with an API key, then makes
 * clients.
 */
public final class Places {

    private static boolean initialized;

    private Places() {
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Initialises the API. The key is not used: no request leaves the device.
     */
    public static synchronized void initialize(Context context, String apiKey) {
        initialized = true;
    }

    /**
     * Returns a client. Throws IllegalStateException when the API has not been initialised.
     */
    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new UnavailableClient();
    }

    /**
     * A client whose requests fail at once with an ApiException, as requests do when the Places
     * service cannot be reached.
     */
    private static final class UnavailableClient implements PlacesClient {

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                FindAutocompletePredictionsRequest request) {
            return Tasks.forException(unavailable());
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return Tasks.forException(unavailable());
        }

        private static ApiException unavailable() {
            return new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                    "The Places service is not available."));
        }
    }
}
