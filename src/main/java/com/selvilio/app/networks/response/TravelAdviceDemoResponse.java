package com.selvilio.app.networks.response;

import com.selvilio.app.model.TravelDoc;

import java.util.List;

/**
 * Reply of the travel advice demo: the demo trip's advice, one travel doc per leg.
 */
public class TravelAdviceDemoResponse extends BaseResponse {
    public List<TravelDoc> data;
}
