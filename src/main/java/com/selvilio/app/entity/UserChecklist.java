/*
 * Holds one named checklist entry whose value can sit in a Boolean, an Integer or a String slot,
 * each of them nullable. Nothing here checks which slot is filled, so readers and writers must
 * agree on that between them.
 */
package com.selvilio.app.entity;

public class UserChecklist {

    private Long id;
    private String name;
    private Boolean valueBool;
    private Integer valueInt;
    private String valueString;

    public UserChecklist() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getValueBool() {
        return valueBool;
    }

    public Integer getValueInt() {
        return valueInt;
    }

    public String getValueString() {
        return valueString;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValueBool(Boolean valueBool) {
        this.valueBool = valueBool;
    }

    public void setValueInt(Integer valueInt) {
        this.valueInt = valueInt;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public UserChecklist(Long id) {
        this.id = id;
    }

    /**
     * Sets all five fields as given, with no checks. The no-argument and id-only constructors
     * leave the other fields null.
     */
    public UserChecklist(Long id, String name, Boolean valueBool, Integer valueInt, String valueString) {
        this.id = id;
        this.name = name;
        this.valueBool = valueBool;
        this.valueInt = valueInt;
        this.valueString = valueString;
    }

}
