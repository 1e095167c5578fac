package com.selvilio.app.networks.response;

/**
 * Reply that points at the gzipped airport list.
 */
public class AirportUrlGzip extends BaseResponse {
}
