package com.selvilio.app.model;

/**
 * Body for logging in with LinkedIn: the member id, the access token and the email.
 */
public class LoginSocialLinkedin {

    private String id;
    private String access_token;
    private String email;

    public LoginSocialLinkedin(String id, String access_token, String email) {
        this.id = id;
        this.access_token = access_token;
        this.email = email;
    }
}
