package com.selvilio.app.networks.gson;

/**
 * Body that asks for an integrated partner link for a place (city, country or airport) and a deal
 * or banner id.
 */
public class GIntegratedLink {
    public String id;
    public String ib_id;
    public String type;
    public String city;
    public String country;
    public String iata_code;
}
