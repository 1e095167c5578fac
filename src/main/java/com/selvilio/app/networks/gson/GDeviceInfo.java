package com.selvilio.app.networks.gson;

/**
 * Device registration result; session is the access token the device uses from then on.
 */
public class GDeviceInfo {
    public String session;
}
