package com.selvilio.app.networks.response.anapi;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a partner product purchase.
 */
public class AnapiBuyProductResponse extends BaseResponse {
}
