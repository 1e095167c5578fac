package com.selvilio.app.networks.gson.notification;

import java.util.List;

/**
 * A group of notifications under one header.
 */
public class GNotification {
    public String header;
    public List<GNotificationMessage> notification;
}
