package com.selvilio.app.networks.response;

import java.util.List;

/**
 * Reply of the profile PIN settings.
 */
public class PinResponse extends BaseResponse {
    public List<Pin> data;

    public static class Pin {
        public boolean is_active;
        public String pin;
        public boolean use_biometric;
    }
}
