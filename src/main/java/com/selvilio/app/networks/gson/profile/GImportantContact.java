/*
 * Contact record mapped field for field by Gson; last_updated is a primitive long, so a missing
 * value reads as 0.
 */
package com.selvilio.app.networks.gson.profile;

/**
 * An important contact of a profile.
 */
public class GImportantContact {
    public String id;
    public String contact_type;
    public String policy_no;
    public String organisation;
    public String contact_person;
    public String contact_no;
    public String email;
    public String hotline_no;
    public String relations;
    public long last_updated;
}
