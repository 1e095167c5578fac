package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a ferry save.
 */
public class TripItemFerryResponse extends BaseResponse {
}
