package com.selvilio.app.networks.response;

import com.google.gson.JsonElement;

/**
 * Reply of a vaccine record save. dates is the JSON array of dose dates.
 */
public class VaccineResponse extends BaseResponse {
    public VaccineData data;

    public static class VaccineData {
        public String id;
        public String name;
        public String brand_id;
        public String country_code;
        public JsonElement dates;
        public long last_updated;
    }
}
