package com.selvilio.app.networks.response.setting;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the user settings.
 */
public class UserSettingDetailResponse extends BaseResponse {
}
