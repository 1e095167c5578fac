package com.selvilio.app.networks.response;

/**
 * User entry of a passkey request.
 */
public class UserPasskey {
}
