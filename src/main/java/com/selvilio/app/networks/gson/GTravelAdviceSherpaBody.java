package com.selvilio.app.networks.gson;

/**
 * Body of the travel advice request for one trip: the origin and destination countries (ISO
 * codes) and the departure and arrival dates.
 */
public class GTravelAdviceSherpaBody {
    public String origin_country_code;
    public String destination_country_code;
    public long departure_date;
    public long arrival_date;
}
