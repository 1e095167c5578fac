package com.selvilio.app.model;

import java.util.List;

/**
 * Body listing the secondary email addresses to remove from the user.
 */
public class SecondaryEmails {

    private List<String> emails;

    public SecondaryEmails(List<String> emails) {
        this.emails = emails;
    }
}
