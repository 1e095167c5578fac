package com.selvilio.app.model;

import java.io.Serializable;

/**
 * One person taking part in a trip item. choice is true when the row is shown on one line.
 * Trip items are written by Java serialization, so this type is Serializable.
 */
public class TripParticipant implements Serializable {

    private String name;
    private String contact_no;
    private String email;
    private String photo;
    private Boolean choice;

    public TripParticipant(String name, String contact_no, String email, String photo, Boolean choice) {
        this.name = name;
        this.contact_no = contact_no;
        this.email = email;
        this.photo = photo;
        this.choice = choice;
    }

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

    public Boolean getChoice() {
        return choice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
