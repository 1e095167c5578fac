package com.selvilio.app.networks.gson;

/**
 * Body of an emergency share: where the user is, whether they are safe, a message and a number to
 * call back.
 */
public class GEmergencyShare {
    public String location;
    public boolean is_safe;
    public String details;
    public String contact_no;
    /** The recipient, when the share goes out by e-mail. */
    public String email;
}
