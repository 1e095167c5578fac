package com.selvilio.app.networks.response;

import com.selvilio.app.entity.TravelRisk;

import java.util.List;

/**
 * Reply of the travel risk list: the risk of each country asked for.
 */
public class TravelRiskListResponse extends BaseResponse {
    public List<TravelRisk> data;
}
