package com.selvilio.app.networks.response;

/**
 * Reply of a credit use; accepted is false when no credit was left.
 */
public class ConsumeCreditResponse extends BaseResponse {
    public ConsumeCreditData data;

    public static class ConsumeCreditData {
        public boolean accepted;
    }
}
