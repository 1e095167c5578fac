package com.selvilio.app.networks.response;

/**
 * Reply of the visa services support check.
 */
public class SherpaSupportedResponse extends BaseResponse {
}
