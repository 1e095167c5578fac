package com.selvilio.app.networks.gson;

/**
 * Body of the visa services link request.
 */
public class GVisaServicesBody {
    public GVisaServicesData data;
}
