package com.selvilio.app.networks.response;

/**
 * Reply of the travel risk sync: the entries of the countries asked for that changed since updated-at.
 */
public class TravelRiskSyncResponse extends TravelRiskListResponse {
}
