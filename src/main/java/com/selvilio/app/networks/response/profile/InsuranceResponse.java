package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GInsurance;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of an insurance save or image upload.
 */
public class InsuranceResponse extends BaseResponse {
    public GInsurance data;
}
