package com.selvilio.app.networks.gson;

/**
 * One COVID test site.
 */
public class GTestSite {
    public String address;
}
