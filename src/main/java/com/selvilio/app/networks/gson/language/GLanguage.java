package com.selvilio.app.networks.gson.language;

/**
 * Body that sets the user's language.
 */
public class GLanguage {
    public String code;
}
