package com.selvilio.app.networks.response;

/**
 * Reply of the travel restriction requirements.
 */
public class TravelRestReqResponse extends BaseResponse {
}
