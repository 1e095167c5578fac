package com.selvilio.app.networks.response.anapi;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the partner products available for a trip item.
 */
public class AnapiAvailableProductResponse extends BaseResponse {
}
