package com.selvilio.app.networks.response;

/**
 * Reply of the pre-travel check sync.
 */
public class TravelDocSyncResponse extends BaseResponse {
}
