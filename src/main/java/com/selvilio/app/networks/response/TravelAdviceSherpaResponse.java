package com.selvilio.app.networks.response;

import com.selvilio.app.model.TravelDoc;

/**
 * Reply of the travel advice for a trip.
 */
public class TravelAdviceSherpaResponse extends BaseResponse {
    public TravelDoc data;
}
