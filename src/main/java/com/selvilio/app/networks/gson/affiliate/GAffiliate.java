package com.selvilio.app.networks.gson.affiliate;

import java.util.List;

/**
 * The user's affiliate (for example a corporate account): its icon, and the expense claim types
 * and cost centers it offers.
 */
public class GAffiliate {
    private String type;
    private String icon;
    private List<GClaimType> claim_types;
    private List<String> cost_centers;

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public List<GClaimType> getClaim_types() {
        return claim_types;
    }

    public List<String> getCost_centers() {
        return cost_centers;
    }
}
