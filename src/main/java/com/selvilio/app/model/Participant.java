package com.selvilio.app.model;

/**
 * One person taking part in a trip item, as read from the item's stored participant JSON.
 */
public class Participant {

    private String name;
    private String contact_no;
    private String email;
    private String photo;

    public String getName() {
        return name;
    }

    public String getContactNo() {
        return contact_no;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }
}
