package com.selvilio.app.networks.gson;

/**
 * Body of the COVID test site search: a point and a radius around it.
 */
public class GTestSiteBody {
    public double latitude;
    public double longitude;
    public double radius;
}
