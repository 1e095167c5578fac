/*
 * Online banking record mapped field for field by Gson; last_updated is a primitive long, so an
 * absent value reads as 0.
 */
package com.selvilio.app.networks.gson.profile;

/**
 * An online banking login of a profile.
 */
public class GOnlineBank {
    public String id;
    public String mobile_id;
    public String bank_name;
    public String online_banking_number;
    public String username;
    public String login_address;
    public String contact_no;
    public String hotline_no;
    public long last_updated;
}
