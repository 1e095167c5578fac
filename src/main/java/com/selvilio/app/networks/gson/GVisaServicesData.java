package com.selvilio.app.networks.gson;

import java.util.List;

/**
 * The trip a visa services link is asked for: travellers, flights and where they stay.
 */
public class GVisaServicesData {
    public String defaultNationalityCountry;
    public List<GTravellers> travellers;
    public List<GItinerary> itinerary;
    public String accomodationCity;
    public String accommodationCountry;
    public String accommodationFullAddress;
    public String accommodationName;
}
