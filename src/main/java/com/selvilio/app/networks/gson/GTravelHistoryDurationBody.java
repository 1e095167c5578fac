package com.selvilio.app.networks.gson;

/**
 * Body of the travel history duration lookup for a pair of countries.
 */
public class GTravelHistoryDurationBody {
    public String origin_country_code;
    public String destination_country_code;
}
