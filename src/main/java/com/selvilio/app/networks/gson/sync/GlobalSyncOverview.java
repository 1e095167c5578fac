package com.selvilio.app.networks.gson.sync;

/**
 * One record the app holds, by server id, with its last update (unix time).
 */
public class GlobalSyncOverview {
    public String id;
    public long last_updated;
}
