package com.selvilio.app.networks.gson.timezone;

/**
 * Body of the time zone lookup.
 */
public class GTimeZoneInfoPost {
    public GTimeZoneInfo key1;
}
