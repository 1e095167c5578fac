package com.selvilio.app.networks.response;

/**
 * Reply of the travel advice demo sync.
 */
public class TravelAdviceDemoSyncResponse extends BaseResponse {
}
