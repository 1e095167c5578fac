package com.selvilio.app.networks.response;

/**
 * Reply of a pre-travel check read.
 */
public class TravelDocGetResponse extends BaseResponse {
}
