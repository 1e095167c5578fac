package com.selvilio.app.networks.gson;

/**
 * Body that sets the user part of the app's internal inbox address.
 */
public class GInternalEmailBody {
    public String internal_email;
}
