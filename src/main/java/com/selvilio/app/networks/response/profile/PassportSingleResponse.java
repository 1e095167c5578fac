package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GPassport;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a passport save: the passport as stored.
 */
public class PassportSingleResponse extends BaseResponse {
    public GPassport data;
}
