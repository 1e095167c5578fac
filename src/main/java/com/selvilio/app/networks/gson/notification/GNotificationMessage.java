package com.selvilio.app.networks.gson.notification;

import com.google.gson.JsonElement;

/**
 * One notification. Dates are unix times; data carries the type-specific payload.
 */
public class GNotificationMessage {
    public String id;
    public String title;
    public String message;
    public String type;
    public String url;
    public String trip_id;
    public String trip_item_id;
    public Boolean is_read;
    public long message_date;
    public long last_updated;
    public JsonElement data;
}
