/*
 * Wraps the affiliate record returned by the server in the shared reply type.
 */
package com.selvilio.app.networks.response.affiliate;

import com.selvilio.app.networks.gson.affiliate.GAffiliate;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the user's affiliate.
 */
public class AffiliateResponse extends BaseResponse {
    public GAffiliate data;
}
