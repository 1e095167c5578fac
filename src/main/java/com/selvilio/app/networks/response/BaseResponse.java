package com.selvilio.app.networks.response;

/**
 * Envelope every API reply shares: status is a six-digit code ("000000" on success) and message
 * the server's text for it. Replies with a payload extend this and add data.
 */
public class BaseResponse {
    public String status;
    public String message;
}
