package com.selvilio.app.networks.gson.notification;

import java.util.List;

/**
 * Body listing the notifications the app holds.
 */
public class GNotifications {
    private List<GNotif> notifications;

    public void setNotifications(List<GNotif> notifications) {
        this.notifications = notifications;
    }
}
