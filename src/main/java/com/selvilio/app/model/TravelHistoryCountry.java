package com.selvilio.app.model;

/**
 * One country visited before the trip, with the dates of the stay. duration is the look-back
 * period the check applies, copied from the travel document.
 */
public class TravelHistoryCountry {

    public String country;
    public String country_code;
    public long start_date;
    public long end_date;
    public int duration;
}
