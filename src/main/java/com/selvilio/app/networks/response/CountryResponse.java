package com.selvilio.app.networks.response;

import com.selvilio.app.entity.Country;

import java.util.List;

/**
 * Reply of the country list and its last update (unix time).
 */
public class CountryResponse extends BaseResponse {
    public CountryData data;

    public static class CountryData {
        public List<Country> countries;
        public long last_updated;
    }
}
