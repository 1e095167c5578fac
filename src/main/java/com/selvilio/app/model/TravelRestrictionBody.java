package com.selvilio.app.model;

/**
 * Body of the travel restriction and travel risk list requests.
 */
public class TravelRestrictionBody {
}
