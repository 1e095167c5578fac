package com.selvilio.app.networks.response;

/**
 * Reply of the integrated banner list.
 */
public class IntegratedBannerResponse extends BaseResponse {
}
