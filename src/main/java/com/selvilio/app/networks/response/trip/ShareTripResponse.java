package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a trip share: the share text and QR codes as base64 PNG data URIs.
 */
public class ShareTripResponse extends BaseResponse {
    public ShareTripData data;

    public static class ShareTripData {
        public String text;
        public String qr_code;
        public String qr_code_import;
    }
}
