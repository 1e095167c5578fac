package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a hotel save.
 */
public class TripItemHotelResponse extends BaseResponse {
}
