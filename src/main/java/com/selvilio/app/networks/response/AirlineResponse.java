package com.selvilio.app.networks.response;

/**
 * Reply of the airline list.
 */
public class AirlineResponse extends BaseResponse {
}
