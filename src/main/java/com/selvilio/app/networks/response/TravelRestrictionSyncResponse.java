package com.selvilio.app.networks.response;

/**
 * Reply of the travel restriction sync: the entries of the countries asked for that changed since updated-at.
 */
public class TravelRestrictionSyncResponse extends TravelRestrictionResponse {
}
