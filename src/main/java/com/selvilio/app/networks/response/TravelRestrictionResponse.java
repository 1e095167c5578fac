package com.selvilio.app.networks.response;

/**
 * Reply of the travel restriction list.
 */
public class TravelRestrictionResponse extends BaseResponse {
}
