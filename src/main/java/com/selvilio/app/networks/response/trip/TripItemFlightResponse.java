package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a flight save.
 */
public class TripItemFlightResponse extends BaseResponse {
}
