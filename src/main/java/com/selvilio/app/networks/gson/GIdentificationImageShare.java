package com.selvilio.app.networks.gson;

/**
 * Body of an identification share.
 */
public class GIdentificationImageShare {
    /** The recipient of the e-mail share; unset for a message share. */
    public String email;
    /** The one image shared (its server id). */
    public String image_id;
}
