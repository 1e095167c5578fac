package com.selvilio.app.networks.response;

/**
 * Reply of the currency list.
 */
public class Currencies extends BaseResponse {
}
