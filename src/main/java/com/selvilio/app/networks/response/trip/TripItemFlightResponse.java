package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a flight save.
 */
public class TripItemFlightResponse extends BaseResponse {

    /**
     * The saved item as the server stored it: its id, duration and time zones.
     */
    public com.selvilio.app.model.TripItem data;
}
