/*
 * Names an airline by its name and IATA code.
 */
package com.selvilio.app.networks.gson;

public class OnlineCheckinBody {
    public String airline_name;
    public String airline_iata;
}
