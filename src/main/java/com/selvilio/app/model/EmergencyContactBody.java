package com.selvilio.app.model;

/**
 * Body of an emergency contact of a profile.
 */
public class EmergencyContactBody {

    public String first_name;
    public String last_name;
    public String contact_no;
    public String email;
}
