package com.selvilio.app.networks.response.customdomain;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the user's custom domain.
 */
public class CustomDomainResponse extends BaseResponse {
}
