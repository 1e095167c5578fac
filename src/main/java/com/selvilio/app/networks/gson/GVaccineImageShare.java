package com.selvilio.app.networks.gson;

/**
 * Body of a vaccine certificate share. The callers send it without setting anything.
 */
public class GVaccineImageShare {
}
