package com.selvilio.app.networks.gson.profile;

/**
 * An image kept with a profile record (a scan or a signature).
 */
public class GImage {
    public String id;
    public String name;
    public String url;
    public long last_updated;
}
