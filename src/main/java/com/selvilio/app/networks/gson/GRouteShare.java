package com.selvilio.app.networks.gson;

/**
 * Body of a route plan share.
 */
public class GRouteShare {
    /** The recipient of the e-mail share; unset for a message share. */
    public String email;
    /** The route map image. */
    public String image_url;
}
