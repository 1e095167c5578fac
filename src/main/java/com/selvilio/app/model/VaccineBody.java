package com.selvilio.app.model;

/**
 * Body of a vaccination of a profile. dates holds the dose dates.
 */
public class VaccineBody {

    public String name;
    public String brand_id;
    public String country_code;
    public long[] dates;
}
