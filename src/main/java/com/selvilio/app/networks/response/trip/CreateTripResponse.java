package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a trip create or update: the trip as stored.
 */
public class CreateTripResponse extends BaseResponse {
    public TripData data;

    public static class TripData {
        public String trip_id;
        public String trip_title;
        public String trip_image;
        public long last_updated;
    }
}
