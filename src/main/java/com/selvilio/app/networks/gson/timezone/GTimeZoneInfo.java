package com.selvilio.app.networks.gson.timezone;

/**
 * A time zone name and the moment (unix seconds) its abbreviation is asked for.
 */
public class GTimeZoneInfo {
    public String name;
    public long date;
}
