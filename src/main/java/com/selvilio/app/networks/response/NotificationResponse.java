package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.notification.GNotificationResponse;

/**
 * Reply of the notification sync.
 */
public class NotificationResponse extends BaseResponse {
    public GNotificationResponse data;
}
