package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a trip list read as an array.
 */
public class TripArrayResponse extends BaseResponse {

    /** The profile's trips, each with its items. */
    public java.util.List<com.selvilio.app.model.TripDataResponse> data;
}
