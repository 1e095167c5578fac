package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the passport list save.
 */
public class PassportListResponse extends BaseResponse {
}
