package com.selvilio.app.networks.response;

/**
 * Reply of the emergency contact list.
 */
public class EmergencyContactsResponse extends BaseResponse {
}
