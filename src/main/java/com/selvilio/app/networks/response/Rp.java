package com.selvilio.app.networks.response;

/**
 * Relying party of a passkey request, handed on to the credential manager as the server sent it.
 */
public class Rp {
    private String id;
    private String name;
}
