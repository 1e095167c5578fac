package com.selvilio.app.networks.gson;

/**
 * Body carrying one email address (default email change, direct-login request and login). token
 * is set only when a direct-login link is completed.
 */
public class GDefaultEmail {
    public String email;
    public String token;

    public GDefaultEmail() {
    }

    public GDefaultEmail(String email) {
        this.email = email;
    }
}
