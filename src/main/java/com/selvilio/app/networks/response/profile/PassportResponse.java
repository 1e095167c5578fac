package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GPassport;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a passport image upload.
 */
public class PassportResponse extends BaseResponse {
    public GPassport data;
}
