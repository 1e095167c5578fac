/*
 * Carries, as a list in the shared reply type, the reward programme records the server returns
 * after a save.
 */
package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GRewardProgrammes;
import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of a reward programme save.
 */
public class RewardProgrammesListResponse extends BaseResponse {
    public List<GRewardProgrammes> data;
}
