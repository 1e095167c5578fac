package com.selvilio.app.networks.response;

import com.selvilio.app.entity.TravelRestrictionReq;

import java.util.List;

/**
 * Reply of the travel restriction requirements: the name, title, order and icon of each.
 */
public class TravelRestReqResponse extends BaseResponse {
    public List<TravelRestrictionReq> data;
}
