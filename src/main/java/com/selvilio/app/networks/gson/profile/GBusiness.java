package com.selvilio.app.networks.gson.profile;

/**
 * The business address of a profile.
 */
public class GBusiness {
}
