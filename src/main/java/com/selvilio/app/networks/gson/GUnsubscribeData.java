package com.selvilio.app.networks.gson;

/**
 * One email subscription choice; status is true while the user stays subscribed.
 */
public class GUnsubscribeData {
    public String name;
    public String type;
    public boolean status;
}
