package com.selvilio.app.networks.response.affiliate;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the user's affiliate.
 */
public class AffiliateResponse extends BaseResponse {
}
