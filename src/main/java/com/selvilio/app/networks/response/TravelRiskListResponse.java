package com.selvilio.app.networks.response;

/**
 * Reply of the travel risk list.
 */
public class TravelRiskListResponse extends BaseResponse {
}
