package com.selvilio.app.model;

/**
 * Body of the travel restriction and travel risk list requests.
 */
public class TravelRestrictionBody {

    /** The codes of the countries whose risks or restrictions are asked for. */
    public java.util.List<String> country_codes;
}
