package com.selvilio.app.networks.response;

/**
 * User entry of a passkey request, handed on to the credential manager as the server sent it.
 */
public class UserPasskey {
    private String id;
    private String name;
    private String displayName;
}
