package com.selvilio.app.networks.response.flightstat;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a multiple flight schedule lookup.
 */
public class FlightStatMultiResponse extends BaseResponse {
}
