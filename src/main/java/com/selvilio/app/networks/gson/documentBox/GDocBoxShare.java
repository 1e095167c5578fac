package com.selvilio.app.networks.gson.documentBox;

/**
 * Body that emails one document box entry to an address.
 */
public class GDocBoxShare {
    private String documentboxs_id;
    private String email;

    public void setDocumentboxs_id(String documentboxs_id) {
        this.documentboxs_id = documentboxs_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
