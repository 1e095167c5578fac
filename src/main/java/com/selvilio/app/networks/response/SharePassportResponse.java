package com.selvilio.app.networks.response;

/**
 * Reply of a share by message: the text to send.
 */
public class SharePassportResponse extends BaseResponse {
    public SharePassportData data;

    public static class SharePassportData {
        public String text;
    }
}
