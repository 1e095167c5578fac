package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GProfile;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a profile save: the profile as stored.
 */
public class ProfilesResponse extends BaseResponse {
    public GProfile data;
}
