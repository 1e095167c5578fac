package com.selvilio.app.networks.response.datetime;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the date and time setting.
 */
public class DateTimeResponse extends BaseResponse {
}
