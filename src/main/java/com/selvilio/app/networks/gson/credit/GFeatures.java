package com.selvilio.app.networks.gson.credit;

/**
 * One feature the user's package unlocks.
 */
public class GFeatures {
    public String uuid;
    public String name;
    public String category;
    public int quantity;
}
