package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a cruise save.
 */
public class TripItemCruiseResponse extends BaseResponse {

    /**
     * The saved item as the server stored it: its id, duration and time zones.
     */
    public com.selvilio.app.model.TripItem data;
}
