/*
 * Gson fills data with the saved certificate. issued_date is a boxed Long that stays null when it
 * is absent, but last_updated falls back to 0.
 */
package com.selvilio.app.networks.response;

/**
 * Reply of a health certificate save.
 */
public class HealthCertResponse extends BaseResponse {
    public HealthCertData data;

    public static class HealthCertData {
        public String id;
        public String test;
        public String country_code;
        public Long issued_date;
        public long last_updated;
    }
}
