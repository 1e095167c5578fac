package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a trip item delete: the trip they belonged to.
 */
public class DeleteTripResponse extends BaseResponse {
    public CreateTripResponse.TripData data;
}
