package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.GTravelStatTier;

import java.util.List;

/**
 * Reply of the travel statistic tiers.
 */
public class TravelStatTiersResponse extends BaseResponse {
    public List<GTravelStatTier> data;
}
