package com.selvilio.app.networks.response.trip;

import com.selvilio.app.model.TripItem;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a restaurant save: the item as stored.
 */
public class TripItemRestResponse extends BaseResponse {
    public TripItem data;
}
