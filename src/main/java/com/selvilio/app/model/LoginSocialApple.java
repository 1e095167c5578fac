package com.selvilio.app.model;

/**
 * Body for logging in with an Apple account: the Apple user id, the authorization code and the
 * email Apple shared.
 */
public class LoginSocialApple {

    private String id;
    private String code;
    private String email;

    public LoginSocialApple(String id, String code, String email) {
        this.id = id;
        this.code = code;
        this.email = email;
    }
}
