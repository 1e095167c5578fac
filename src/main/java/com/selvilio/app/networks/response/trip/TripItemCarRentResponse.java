package com.selvilio.app.networks.response.trip;

import com.selvilio.app.model.TripItem;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a car rental save: the item as stored.
 */
public class TripItemCarRentResponse extends BaseResponse {
    public TripItem data;
}
