/*
 * Holds the time zone list as entries that each carry one zone name string.
 */
package com.selvilio.app.networks.response.timezone;

import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of the time zone list.
 */
public class TimeZoneListResponse extends BaseResponse {
    public List<TimeZoneEntry> data;

    public static class TimeZoneEntry {
        public String timezone;
    }
}
