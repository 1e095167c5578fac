package com.selvilio.app.networks.gson.affiliate;

import java.util.List;

/**
 * One expense claim category of an affiliate and the claim options under it.
 */
public class GClaimType {
    public String category;
    public List<String> items;
}
