package com.selvilio.app.networks.response.login;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of the email check before login: whether the account exists and how it logs in.
 */
public class EmailStatusResponse extends BaseResponse {
    public EmailStatusData data;

    public static class EmailStatusData {
        public String status;
        public String login_method;
    }
}
