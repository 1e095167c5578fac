/*
 * One passkey device entry: its record id, name, platform, device id and credential id.
 */
package com.selvilio.app.networks.response;

public class PasskeyDevice {

    public String id;
    public String device_name;
    public String platform;
    public String device_id;
    public String credential_id;
}
