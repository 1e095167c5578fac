package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GIndentification;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of an identification save or image upload.
 */
public class IndentificationResponse extends BaseResponse {
    public GIndentification data;
}
