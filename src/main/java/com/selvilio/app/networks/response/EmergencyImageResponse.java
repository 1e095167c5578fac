package com.selvilio.app.networks.response;

/**
 * Reply of an emergency image upload. mobile_id echoes the local id sent, "" when none was.
 */
public class EmergencyImageResponse extends BaseResponse {
    public EmergencyImageData data;

    public static class EmergencyImageData {
        public String id;
        public String mobile_id;
        public String url;
    }
}
