package com.selvilio.app.networks.response;

/**
 * Reply of the travel advice demo.
 */
public class TravelAdviceDemoResponse extends BaseResponse {
}
