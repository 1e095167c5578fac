package com.selvilio.app.networks.response;

/**
 * Reply of the IP look-up service; countryCode is the ISO code of the caller's country.
 */
public class IpApiResponse {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
