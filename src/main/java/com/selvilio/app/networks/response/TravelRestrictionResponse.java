package com.selvilio.app.networks.response;

import com.selvilio.app.entity.TravelRestriction;

import java.util.List;

/**
 * Reply of the travel restriction list: the entry restriction of each country asked for.
 */
public class TravelRestrictionResponse extends BaseResponse {
    public List<TravelRestriction> data;
}
