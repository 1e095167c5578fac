package com.selvilio.app.networks.gson;

/**
 * Body that links a mailbox for automatic trip import: the OAuth provider, the code it returned
 * and the redirect URI the code was issued for.
 */
public class GAutoImport {
    public String provider;
    public String code;
    public String redirect_uri;
}
