package com.selvilio.app.networks.gson.profile;

/**
 * An address of a profile. last_updated is a unix time.
 */
public class GAddress {
    public String id;
    public String unit_number;
    public String street_name;
    public String city;
    public String state;
    public String postal_code;
    public String country;
    public long last_updated;
}
