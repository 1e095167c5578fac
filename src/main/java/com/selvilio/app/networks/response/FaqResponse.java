package com.selvilio.app.networks.response;

/**
 * Reply of the FAQ list.
 */
public class FaqResponse extends BaseResponse {
}
