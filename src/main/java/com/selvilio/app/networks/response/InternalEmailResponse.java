package com.selvilio.app.networks.response;

/**
 * Reply of the internal inbox address change.
 */
public class InternalEmailResponse extends BaseResponse {
    public InternalEmailData data;

    public static class InternalEmailData {
        public String internal_email;
    }
}
