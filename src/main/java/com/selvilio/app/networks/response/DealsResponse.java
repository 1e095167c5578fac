package com.selvilio.app.networks.response;

/**
 * Reply of the deals list.
 */
public class DealsResponse extends BaseResponse {
}
