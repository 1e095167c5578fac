package com.selvilio.app.networks.gson.profile;

/**
 * An image uploaded to a profile record.
 */
public class GVisaImage {
    public String id;
    public String mobile_id;
    public String image_id;
    public String image_url;
}
