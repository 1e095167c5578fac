/*
 * Holds a named item with a nullable visibility flag, keyed by a Long id. SettingLandingPageDao
 * stores it in SETTING_LANDING_PAGE.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "SETTING_LANDING_PAGE".
 */
public class SettingLandingPage implements java.io.Serializable {

    private Long id;
    private String name;
    /**
     * A Boolean object, so an unset flag can be null. The DAO stores it as INTEGER 1 or 0, and a
     * null flag as NULL.
     */
    private Boolean is_visible;

    public SettingLandingPage() {
    }

    public SettingLandingPage(Long id, String name, Boolean is_visible) {
        this.id = id;
        this.name = name;
        this.is_visible = is_visible;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIs_visible() {
        return is_visible;
    }

    public void setIs_visible(Boolean is_visible) {
        this.is_visible = is_visible;
    }

}
