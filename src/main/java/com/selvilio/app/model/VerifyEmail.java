package com.selvilio.app.model;

/**
 * Body carrying one email address, used to verify it and as the recipient of expense exports.
 */
public class VerifyEmail {

    private String email;

    public VerifyEmail(String email) {
        this.email = email;
    }
}
