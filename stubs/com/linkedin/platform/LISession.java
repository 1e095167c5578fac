/*
 * Stand-in for the LinkedIn Mobile SDK's class com.linkedin.platform.LISession, written from this
 * app's calls, because no registry serves the LinkedIn Mobile SDK.
 */
package com.linkedin.platform;

/**
 * The LinkedIn session of the app: the access token it holds, if any.
 */
public class LISession {

    private AccessToken accessToken;

    LISession() {
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    /**
     * Whether the session holds a token that has not expired.
     */
    public boolean isValid() {
        return accessToken != null && System.currentTimeMillis() < accessToken.expiresOn;
    }

    void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
