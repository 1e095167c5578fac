package com.selvilio.app.networks.gson.notification;

/**
 * One stored notification as the app reports it to the server: its server id and last update.
 */
public class GNotif {
    private String id;
    private long last_updated;

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_updated(long last_updated) {
        this.last_updated = last_updated;
    }
}
