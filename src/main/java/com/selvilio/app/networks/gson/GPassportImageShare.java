package com.selvilio.app.networks.gson;

/**
 * Body of a passport share.
 */
public class GPassportImageShare {
    /** The recipient of the e-mail share; unset for a message share. */
    public String email;
    /** The one image shared (its server id). */
    public String image_id;
}
