package com.selvilio.app.networks.response.ad;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the ad categories.
 */
public class AdCategoryResponse extends BaseResponse {
}
