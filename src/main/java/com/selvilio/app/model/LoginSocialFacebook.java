package com.selvilio.app.model;

/**
 * Body for logging in with Facebook: the access token and the account's email.
 */
public class LoginSocialFacebook {

    private String access_token;
    private String email;

    public LoginSocialFacebook(String access_token, String email) {
        this.access_token = access_token;
        this.email = email;
    }
}
