package com.selvilio.app.networks.response.tips;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a trip tips save.
 */
public class SetTripTipsResponse extends BaseResponse {
}
