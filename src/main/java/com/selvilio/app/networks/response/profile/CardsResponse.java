package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GVisaImage;
import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of a card image upload.
 */
public class CardsResponse extends BaseResponse {
    public List<GVisaImage> data;
}
