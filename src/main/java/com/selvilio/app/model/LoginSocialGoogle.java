package com.selvilio.app.model;

/**
 * Body for logging in with Google: the account id, the id token (code) and the email.
 */
public class LoginSocialGoogle {

    private String id;
    private String code;
    private String email;

    public LoginSocialGoogle(String id, String code, String email) {
        this.id = id;
        this.code = code;
        this.email = email;
    }
}
