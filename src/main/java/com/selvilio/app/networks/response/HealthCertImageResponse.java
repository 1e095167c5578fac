package com.selvilio.app.networks.response;

/**
 * Reply of a health certificate or vaccine image upload. mobile_id echoes the local id sent, ""
 * when none was.
 */
public class HealthCertImageResponse extends BaseResponse {
    public HealthCertImageData data;

    public static class HealthCertImageData {
        public String id;
        public String mobile_id;
        public String image_id;
        public String image_url;
    }
}
