package com.selvilio.app.networks.response.trip;

import com.selvilio.app.model.TripItem;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a train save: the item as stored.
 */
public class TripItemTrainResponse extends BaseResponse {
    public TripItem data;
}
