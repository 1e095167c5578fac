package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GVisaImage;
import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of a reward programme image upload.
 */
public class RewardProgrammesResponse extends BaseResponse {
    public List<GVisaImage> data;
}
