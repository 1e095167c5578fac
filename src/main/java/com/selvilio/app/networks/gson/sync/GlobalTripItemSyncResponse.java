package com.selvilio.app.networks.gson.sync;

/**
 * Reply of a trip item delete: the trip's summary after the change (last update in unix time).
 */
public class GlobalTripItemSyncResponse {
    public TripSummary data;

    public static class TripSummary {
        public String trip_id;
        public String trip_image;
        public long trip_last_updated;
    }
}
