package com.selvilio.app.networks.gson.profile;

import com.selvilio.app.entity.Profile;

/**
 * A profile wrapped for a JSON snapshot of the profile page.
 */
public class GProfileInformation {
    private Profile profile;

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
