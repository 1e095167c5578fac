package com.selvilio.app.networks.response.trip;

import com.selvilio.app.model.TripItem;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a parking save: the item as stored.
 */
public class TripItemParkingResponse extends BaseResponse {
    public TripItem data;
}
