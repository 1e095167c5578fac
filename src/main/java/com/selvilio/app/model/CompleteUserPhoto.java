package com.selvilio.app.model;

/**
 * Local path of the photo picked on the welcome screen; empty when none.
 */
public class CompleteUserPhoto {

    private String photo;

    public CompleteUserPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
