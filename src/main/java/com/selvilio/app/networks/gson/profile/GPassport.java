/*
 * Passport record mapped by Gson; each field takes the JSON key of the same name.
 */
package com.selvilio.app.networks.gson.profile;

import java.util.List;

/**
 * A passport of a profile. Dates are unix times, 0 when unset.
 */
public class GPassport {
    public String id;
    public String mobile_id;
    public String code;
    public String passport_no;
    public String gender;
    /**
     * Nationality and country of birth each arrive as a name field and a code field; these are
     * stored separately, and nothing here derives one from the other.
     */
    public String nationality;
    public String nationality_country_code;
    public String first_name;
    public String last_name;
    public String place_of_birth;
    public String country_of_birth;
    public String country_of_birth_code;
    public String issuing_authority;
    public String place_of_issue;
    public long date_of_birth;
    public long issue_date;
    public long expiry_date;
    /**
     * A primitive boolean, so a reply without it reads as false.
     */
    public boolean allow_pretravel;
    public String image_id;
    public String image_url;
    public List<GImage> passport_image;
    public long last_updated;
}
