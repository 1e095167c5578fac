package com.selvilio.app.networks.gson;

/**
 * One flight leg of a visa services request. Dates are ISO dates and times are HH:mm text; the
 * country fields hold ISO alpha-3 codes.
 */
public class GItinerary {
    public String originCountry;
    public String destinationCountry;
    public String arrivalDate;
    public String arrivalTime;
    public String departureDate;
    public String departureTime;
    public String flightNumber;
    public String carrierCodeIata;
}
