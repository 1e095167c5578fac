package com.selvilio.app.activity;

import app.sync.AppPrefs;

/**
 * The e-mail step of PageEmailRequired for a guest whose social sign-up gave no address: once the
 * account has its address the guest is a guest no more, and the sync starts as after a sign-up.
 */
public class PageEmailRequiredGuest extends PageEmailRequired {

    @Override
    protected void onEmailVerified(String email) {
        AppPrefs.setIsGuest(false);
        super.onEmailVerified(email);
    }
}
