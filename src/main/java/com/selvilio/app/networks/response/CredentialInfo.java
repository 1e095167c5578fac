/*
 * An allowed credential's id and type, as listed in PasskeyObject.
 */
package com.selvilio.app.networks.response;

public class CredentialInfo {

    public String id;
    public String type;
}
