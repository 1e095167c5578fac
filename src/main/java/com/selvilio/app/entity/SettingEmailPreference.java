/*
 * Holds only a Long id, which SettingEmailPreferenceDao maps to the single _id column of
 * SETTING_EMAIL_PREFERENCE.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "SETTING_EMAIL_PREFERENCE".
 */
public class SettingEmailPreference implements java.io.Serializable {

    private Long id;

    public SettingEmailPreference() {
    }

    public SettingEmailPreference(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
