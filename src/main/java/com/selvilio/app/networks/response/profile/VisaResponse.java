package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GVisaImage;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a visa image upload.
 */
public class VisaResponse extends BaseResponse {
    public GVisaImage data;
}
