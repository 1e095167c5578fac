package com.selvilio.app.networks.response.flightstat;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a flight schedule lookup.
 */
public class FlightStatResponse extends BaseResponse {
}
