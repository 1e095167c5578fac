package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GLuggage;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a luggage save or image upload.
 */
public class LuggageResponse extends BaseResponse {
    public GLuggage data;
}
