package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a cruise save.
 */
public class TripItemCruiseResponse extends BaseResponse {
}
