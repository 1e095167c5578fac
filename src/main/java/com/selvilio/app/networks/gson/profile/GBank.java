/*
 * Bank account record that Gson maps field for field from keys of the same names.
 */
package com.selvilio.app.networks.gson.profile;

/**
 * A bank account of a profile.
 */
public class GBank {
    public String id;
    public String mobile_id;
    public String bic_code;
    public String bank_code;
    public String bank_address;
    public String bank_country;
    public String bank_account_name;
    public String bank_account_number;
    public String contact_no;
    public String hotline_no;
    /**
     * A primitive long, so a reply without it leaves 0.
     */
    public long last_updated;
}
