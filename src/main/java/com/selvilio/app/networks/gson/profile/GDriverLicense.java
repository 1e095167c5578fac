package com.selvilio.app.networks.gson.profile;

/**
 * The driver license of a profile.
 */
public class GDriverLicense {
}
