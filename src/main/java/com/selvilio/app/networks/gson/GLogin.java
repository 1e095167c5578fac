package com.selvilio.app.networks.gson;

/**
 * The signed-in user as the login and sign-up calls return it. Callers copy firstname into
 * first_name; is_verified is null when the reply leaves it out.
 */
public class GLogin {
    public String session;
    public String email;
    public String firstname;
    public String first_name;
    public String last_name;
    public Boolean is_verified;
    public boolean first_login_mobile;
}
