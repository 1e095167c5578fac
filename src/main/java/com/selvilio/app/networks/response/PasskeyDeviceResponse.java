/*
 * Extends BaseResponse with a list of PasskeyDevice entries in data.
 */
package com.selvilio.app.networks.response;

import java.util.List;

public class PasskeyDeviceResponse extends BaseResponse {
    public List<PasskeyDevice> data;
}
