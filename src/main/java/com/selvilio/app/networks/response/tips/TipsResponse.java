package com.selvilio.app.networks.response.tips;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the trip tips.
 */
public class TipsResponse extends BaseResponse {
}
