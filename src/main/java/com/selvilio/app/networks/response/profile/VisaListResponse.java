package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GVisa;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a visa save: the visa as stored.
 */
public class VisaListResponse extends BaseResponse {
    public GVisa data;
}
