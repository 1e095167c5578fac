/*
 * Carries the list of profile records the server returns, in the common reply type.
 */
package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GProfile;
import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of the profile list.
 */
public class ProfileResponse extends BaseResponse {
    public List<GProfile> data;
}
