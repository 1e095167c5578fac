package com.selvilio.app.networks.gson;

/**
 * One COVID test site.
 */
public class GTestSite {
    public String address;

    public String name;
    public String phone;
    public String website;
}
