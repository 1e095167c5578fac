package com.selvilio.app.networks.response;

/**
 * Reply of an email verification.
 */
public class VerifyEmailResponse extends BaseResponse {
}
