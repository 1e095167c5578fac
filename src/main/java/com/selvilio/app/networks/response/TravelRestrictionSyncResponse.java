package com.selvilio.app.networks.response;

/**
 * Reply of the travel restriction sync.
 */
public class TravelRestrictionSyncResponse extends BaseResponse {
}
