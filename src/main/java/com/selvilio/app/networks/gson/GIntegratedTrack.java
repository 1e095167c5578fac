package com.selvilio.app.networks.gson;

/**
 * Body that tracks an event on an integrated banner or deal. platform is 1 for email, 3 for
 * android and 5 for push notifications.
 */
public class GIntegratedTrack {
    public String track_id;
    public String ref_id;
    public String ref_user;
    public String type;
    public String ib_id;
    public int platform;
}
