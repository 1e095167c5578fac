package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a place save.
 */
public class TripItemPoiResponse extends BaseResponse {
}
