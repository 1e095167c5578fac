package com.selvilio.app.networks.gson.ad;

/**
 * Body that tracks what the user did with an in-app ad (showed, closed, unsubscribed).
 */
public class GAdTrackApp {
    private String id;
    private String ref_id;
    private String ref_user;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setRef_user(String ref_user) {
        this.ref_user = ref_user;
    }

    public void setType(String type) {
        this.type = type;
    }
}
