package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.gson.trip.GTripData;
import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of the trips that can be combined or uncombined.
 */
public class TripDataResponse extends BaseResponse {
    public List<GTripData> data;
}
