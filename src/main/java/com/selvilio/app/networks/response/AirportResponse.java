package com.selvilio.app.networks.response;

/**
 * Reply of the airport list.
 */
public class AirportResponse extends BaseResponse {
}
