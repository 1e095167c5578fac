/*
 * Logs a failed place-details fetch under the RecyAdapterRoute tag. Only ApiException failures are
 * logged; any other exception passes silently, and the waypoint is left unchanged either way.
 */
package com.selvilio.app.adapter;

import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

class PlaceFetchFailureListener implements OnFailureListener{
    final PlaceClickListener clickListener;
    PlaceFetchFailureListener(PlaceClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onFailure(Exception e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            apiException.getStatusCode();
            Log.e("RecyAdapterRoute", "Place not found: " + e.getMessage());
        }
    }

}
