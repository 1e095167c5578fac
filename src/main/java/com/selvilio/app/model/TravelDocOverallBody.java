package com.selvilio.app.model;

/**
 * Body of the overall travel document request (postTravelDocOverall).
 */
public class TravelDocOverallBody {
}
