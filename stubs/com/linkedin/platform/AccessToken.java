/*
 * Stand-in for the LinkedIn Mobile SDK's class com.linkedin.platform.AccessToken, written from this
 * app's calls, because no registry serves the LinkedIn Mobile SDK.
 */
package com.linkedin.platform;

/**
 * A LinkedIn OAuth access token and the time it expires (milliseconds since the epoch).
 */
public class AccessToken {

    private final String value;
    final long expiresOn;

    public AccessToken(String value, long expiresOn) {
        this.value = value;
        this.expiresOn = expiresOn;
    }

    public String getValue() {
        return value;
    }
}
