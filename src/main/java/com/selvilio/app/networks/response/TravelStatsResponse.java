package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.GTravelStat;

import java.util.List;

/**
 * Reply of the user's travel statistics.
 */
public class TravelStatsResponse extends BaseResponse {
    public List<GTravelStat> data;
}
