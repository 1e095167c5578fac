package com.selvilio.app.networks.gson;

/**
 * Body that sets the manager email that expense reports go to.
 */
public class GManagerEmail {
    public String manager_email;

    public GManagerEmail(String manager_email) {
        this.manager_email = manager_email;
    }
}
