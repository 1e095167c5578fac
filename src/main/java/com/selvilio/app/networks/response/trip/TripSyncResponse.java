package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the trip sync.
 */
public class TripSyncResponse extends BaseResponse {
}
