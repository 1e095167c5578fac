package com.selvilio.app.model;

import java.util.List;

/**
 * Body adding secondary email addresses to the user.
 */
public class SecondaryEmail {

    private List<String> emails;

    public SecondaryEmail(List<String> emails) {
        this.emails = emails;
    }
}
