package com.selvilio.app.networks.response;

/**
 * Reply of an integrated partner link request.
 */
public class IntegratedLinkResponse extends BaseResponse {
    public IntegratedLinkData data;

    public static class IntegratedLinkData {
        public String url;
    }
}
