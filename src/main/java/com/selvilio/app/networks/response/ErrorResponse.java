package com.selvilio.app.networks.response;

/**
 * Body of a failed reply. data is present on login failures and tells which login method the
 * account uses.
 */
public class ErrorResponse extends BaseResponse {
    public ErrorData data;

    public static class ErrorData {
        public String login_method;
    }
}
