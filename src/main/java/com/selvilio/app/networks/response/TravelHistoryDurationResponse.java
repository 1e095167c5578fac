package com.selvilio.app.networks.response;

/**
 * Reply of the travel history duration lookup, in days.
 */
public class TravelHistoryDurationResponse extends BaseResponse {
    public TravelHistoryDurationData data;

    public static class TravelHistoryDurationData {
        public int days;
    }
}
