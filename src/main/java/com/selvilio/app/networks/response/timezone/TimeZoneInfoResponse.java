package com.selvilio.app.networks.response.timezone;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the time zone lookup, keyed as in the request.
 */
public class TimeZoneInfoResponse extends BaseResponse {
    public TimeZoneInfoData data;

    public static class TimeZoneInfoData {
        public TimeZoneInfo key1;
    }

    /**
     * Abbreviation of the time zone at the asked moment.
     */
    public static class TimeZoneInfo {
        public String abv;
    }
}
