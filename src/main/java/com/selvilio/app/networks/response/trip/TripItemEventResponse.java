package com.selvilio.app.networks.response.trip;

import com.selvilio.app.model.TripItem;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of an event save: the item as stored.
 */
public class TripItemEventResponse extends BaseResponse {
    public TripItem data;
}
