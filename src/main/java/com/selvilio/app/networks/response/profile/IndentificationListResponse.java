package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the identification list.
 */
public class IndentificationListResponse extends BaseResponse {
}
