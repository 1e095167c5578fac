/*
 * Identification record that Gson maps from keys of the same names.
 */
package com.selvilio.app.networks.gson.profile;

import java.util.List;

/**
 * An identification document of a profile. Dates are unix times, 0 when unset.
 */
public class GIndentification {
    public String id;
    public String mobile_id;
    public String identification_type;
    public String identification_no;
    public String first_name;
    public String last_name;
    public String issuing_authority;
    public String country_of_issue;
    public String country_of_issue_code;
    public long issue_date;
    public long expiry_date;
    /**
     * image_id and image_url name a single image, while identification_image below holds a list of
     * GImage records; this class keeps both.
     */
    public String image_id;
    public String image_url;
    public List<GImage> identification_image;
    public long last_updated;
}
