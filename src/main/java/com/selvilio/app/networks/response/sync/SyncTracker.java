package com.selvilio.app.networks.response.sync;

/**
 * Body that tells the server a pushed sync was received or completed on this device.
 */
public class SyncTracker {
    private String sync_id;
    private String reg_id;
    private String type;

    public SyncTracker(String sync_id, String reg_id, String type) {
        this.sync_id = sync_id;
        this.reg_id = reg_id;
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
