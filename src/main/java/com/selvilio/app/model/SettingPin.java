package com.selvilio.app.model;

/**
 * Body saving the profile PIN, whether the PIN lock is active, and whether biometrics may
 * unlock it.
 */
public class SettingPin {

    private String pin;
    private boolean is_active;
    private boolean use_biometric;

    public SettingPin(String pin, boolean is_active) {
        this.pin = pin;
        this.is_active = is_active;
    }

    public void setUse_biometric(boolean use_biometric) {
        this.use_biometric = use_biometric;
    }
}
