package com.selvilio.app.networks.response.pvc;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the passport validity check sync.
 */
public class PvcSyncListResponse extends BaseResponse {
}
