package com.selvilio.app.networks.gson;

import java.util.List;

/**
 * Body of the account deletion request: the reason keys ticked and the free-text description.
 */
public class GDeleteUserBody {
    public List<String> reasons;
    public String reason_description;
}
