package com.selvilio.app.networks.response.pvc;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the passport validity check list.
 */
public class PvcListResponse extends BaseResponse {
}
