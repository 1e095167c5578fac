package com.selvilio.app.networks.gson;

/**
 * Body that tracks a push notification event (open, dismiss) for the tracked url.
 */
public class GPnTrackBody {
    public String url;
    public int track_id;
    public String type;
    public String event;
}
