package com.selvilio.app.networks.response;

/**
 * Reply of the terms.
 */
public class TermsResponse extends BaseResponse {
}
