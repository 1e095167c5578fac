package com.selvilio.app.model;

/**
 * Body switching biometric unlock on or off.
 */
public class SettingBio {

    private boolean use_biometric;

    public void setUse_biometric(boolean use_biometric) {
        this.use_biometric = use_biometric;
    }
}
