package com.selvilio.app.model;

/**
 * One choice in the visa application banner: a destination country, with the trip and flight
 * it comes from when there is one.
 */
public class TripVisaApplyItem {

    public String tripName;
    public String tripStartDate;
    public String countryName;
    public String countryCode;
    public String enCountryName;
    public String departureCountryName;
    public String departureCountryCode;
    public String enDepartureCountryName;
    public String flightId;
    public boolean isSelected;
}
