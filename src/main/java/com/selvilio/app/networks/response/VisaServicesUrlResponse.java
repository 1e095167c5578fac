package com.selvilio.app.networks.response;

/**
 * Reply of the visa services link request.
 */
public class VisaServicesUrlResponse extends BaseResponse {
    public VisaServicesUrlData data;

    public static class VisaServicesUrlData {
        public String url;
    }
}
