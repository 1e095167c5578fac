package com.selvilio.app.networks.response;

/**
 * Reply of the notification read.
 */
public class NotificationGetResponse extends BaseResponse {
}
