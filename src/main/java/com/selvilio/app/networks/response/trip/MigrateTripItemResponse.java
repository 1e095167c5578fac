package com.selvilio.app.networks.response.trip;

import com.selvilio.app.model.TripItem;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a trip item move: the item as stored.
 */
public class MigrateTripItemResponse extends BaseResponse {
    public TripItem data;
}
