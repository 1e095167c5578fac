package com.selvilio.app.model.login;

/**
 * Body asking the server whether an email address is already registered.
 */
public class EmailStatus {

    private String email;

    public EmailStatus(String email) {
        this.email = email;
    }
}
