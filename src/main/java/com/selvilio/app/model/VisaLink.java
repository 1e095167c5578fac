package com.selvilio.app.model;

/**
 * One link of a travel document's visa links.
 */
public class VisaLink {

    public String title;
    public String url;
}
