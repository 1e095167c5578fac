package com.selvilio.app.networks.response;

/**
 * Reply of the travel risk sync.
 */
public class TravelRiskSyncResponse extends BaseResponse {
}
