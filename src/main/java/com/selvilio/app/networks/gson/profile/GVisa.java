/*
 * Visa record that Gson maps field for field from keys of the same names.
 */
package com.selvilio.app.networks.gson.profile;

import java.util.List;

/**
 * A visa of a profile. Dates are unix times.
 */
public class GVisa {
    public String id;
    public String mobile_id;
    public String type;
    public String valid_for;
    /**
     * valid_for and nationality each pair with a _country_code field; both are stored as sent, and
     * nothing here keeps them in step.
     */
    public String valid_for_country_code;
    public String control_number;
    public String category;
    public String visa_class;
    public String visa_no;
    public String first_name;
    public String last_name;
    public String gender;
    public long date_of_birth;
    public String passport_no;
    public String nationality;
    public String nationality_country_code;
    public String issuing_authority;
    /**
     * issue_date, from_date, expiry_date and enter_before, like date_of_birth, are primitive
     * longs, so any that the reply leaves out read as 0.
     */
    public long issue_date;
    public long from_date;
    public long expiry_date;
    public long enter_before;
    /**
     * number_of_entries and duration are strings, not numbers, so they hold whatever text the
     * reply sends.
     */
    public String number_of_entries;
    public String duration;
    public String annotation;
    public String remark;
    public List<GImage> visa_image;
    public long last_updated;
}
