package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a trip item move: the background image and last update of both trips.
 */
public class MoveTripsResponse extends BaseResponse {
    public MoveTripsData data;

    public static class MoveTripsData {
        public String origin_trip_background;
        public long origin_trip_last_updated;
        public String target_trip_background;
        public long target_trip_last_updated;
    }
}
