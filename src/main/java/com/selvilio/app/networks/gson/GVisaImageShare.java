package com.selvilio.app.networks.gson;

/**
 * Body of a visa share. The callers send it without setting anything.
 */
public class GVisaImageShare {
}
