package com.selvilio.app.networks.response;

/**
 * Reply of the terms and conditions.
 */
public class TncResponse extends BaseResponse {
}
