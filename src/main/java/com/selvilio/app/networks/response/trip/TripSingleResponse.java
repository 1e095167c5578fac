/*
 * Wraps one trip record from the model package in the reply type.
 */
package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of one trip.
 */
public class TripSingleResponse extends BaseResponse {
    public com.selvilio.app.model.TripDataResponse data;
}
