package com.selvilio.app.model;

/**
 * One calendar of the device: its calendar id and a display name of the form
 * "name (account)".
 */
public class CalendarAccount {

    public int id;
    public String name;

    public CalendarAccount(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
