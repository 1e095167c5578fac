package com.selvilio.app.networks.gson.notification;

import java.util.List;

/**
 * Notifications to add or update, and the ids of those removed on the server.
 */
public class GNotificationResponse {
    public List<GNotification> sync_notifications;
    public List<String> deleted_notifications;
}
