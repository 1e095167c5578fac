package com.selvilio.app.networks.response;

import com.selvilio.app.entity.EmergencyServiceNumber;

import java.util.List;

/**
 * Reply of the emergency service numbers: one row per country and service type.
 */
public class EmergencyServiceResponse extends BaseResponse {
    public List<EmergencyServiceNumber> data;
}
