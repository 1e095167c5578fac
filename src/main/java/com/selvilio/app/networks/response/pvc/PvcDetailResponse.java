package com.selvilio.app.networks.response.pvc;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of one passport validity check.
 */
public class PvcDetailResponse extends BaseResponse {
}
