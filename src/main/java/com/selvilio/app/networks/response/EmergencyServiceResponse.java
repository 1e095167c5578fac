package com.selvilio.app.networks.response;

/**
 * Reply of the emergency service numbers.
 */
public class EmergencyServiceResponse extends BaseResponse {
}
