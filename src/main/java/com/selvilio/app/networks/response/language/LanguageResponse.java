package com.selvilio.app.networks.response.language;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the language setting.
 */
public class LanguageResponse extends BaseResponse {
}
