/*
 * Groups a passkey's challenge, signature, attestation and client data strings with its device and
 * credential identifiers.
 */
package com.selvilio.app.networks.gson;

public class GPublicKey {

    public String challenge;
    public String signature;
    public String authenticator_data;

    public String device_name;
    public String credential_id;
    public String device_id;

    public String attestation;
    public String client_data;
}
