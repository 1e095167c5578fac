/*
 * Insurance record mapped field for field by Gson.
 */
package com.selvilio.app.networks.gson.profile;

import java.util.List;

/**
 * An insurance policy of a profile. Dates are unix times.
 */
public class GInsurance {
    public String id;
    public String mobile_id;
    public String provider;
    public String type;
    public String policy_no;
    public String hotline;
    public String contact_no;
    public String email;
    /**
     * start_date and end_date are primitive longs, so a reply missing either leaves 0 rather than
     * null.
     */
    public long start_date;
    public long end_date;
    public String image_id;
    public String image_url;
    public List<GImage> insurance_images;
    public long last_updated;
}
