package com.selvilio.app.networks.response.ad;

import com.selvilio.app.networks.gson.ad.GAdFetchV2;
import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of the in-app ad fetch; the first ad is the one shown.
 */
public class AdFetchV2Response extends BaseResponse {
    public List<GAdFetchV2> data;
}
