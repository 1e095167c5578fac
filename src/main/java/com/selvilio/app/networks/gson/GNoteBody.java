package com.selvilio.app.networks.gson;

/**
 * Body of a note create or update.
 */
public class GNoteBody {
    private String mobile_id;
    private String description;

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
