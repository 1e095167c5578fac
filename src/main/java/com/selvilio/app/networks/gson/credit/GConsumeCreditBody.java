package com.selvilio.app.networks.gson.credit;

/**
 * Body that uses up one credit of a category for the referenced item.
 */
public class GConsumeCreditBody {
    public String category;
    public String ref_id;
}
