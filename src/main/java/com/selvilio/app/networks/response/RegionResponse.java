package com.selvilio.app.networks.response;

import com.selvilio.app.entity.Region;

import java.util.List;

/**
 * Reply of the region list.
 */
public class RegionResponse extends BaseResponse {
    public List<Region> data;
}
