/*
 * Holds one row of SETTING_UNSUBSCRIBE: a Long id, a name, a type string and a nullable status
 * flag. SettingUnsubscribeDao maps these fields by position in that order.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "SETTING_UNSUBSCRIBE".
 */
public class SettingUnsubscribe implements java.io.Serializable {

    private Long id;
    private String name;
    private String type;
    /**
     * A nullable Boolean stored as INTEGER 1 or 0. A null status is written as NULL and read back
     * as null, not as false.
     */
    private Boolean status;

    public SettingUnsubscribe() {
    }

    public SettingUnsubscribe(Long id, String name, String type, Boolean status) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.status = status;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
