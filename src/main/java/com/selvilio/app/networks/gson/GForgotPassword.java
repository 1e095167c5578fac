package com.selvilio.app.networks.gson;

/**
 * Body of the forgot-password request: the address the reset link goes to.
 */
public class GForgotPassword {

    private String email;

    public GForgotPassword(String email) {
        this.email = email;
    }
}
