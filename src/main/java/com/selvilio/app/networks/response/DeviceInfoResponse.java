package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.GDeviceInfo;

/**
 * Reply of the device registration.
 */
public class DeviceInfoResponse extends BaseResponse {
    public GDeviceInfo data;
}
