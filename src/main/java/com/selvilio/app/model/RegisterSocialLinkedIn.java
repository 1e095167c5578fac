package com.selvilio.app.model;

/**
 * Body for signing up with LinkedIn. It is also carried between screens as Gson JSON. The promo
 * code and the language code may be set again just before posting.
 */
public class RegisterSocialLinkedIn {

    private String id;
    private String access_token;
    private String email;
    private String first_name;
    private String last_name;
    private String promo_code;
    private String language_code;

    public RegisterSocialLinkedIn(String id, String access_token, String email, String first_name, String last_name, String promo_code, String language_code) {
        this.id = id;
        this.access_token = access_token;
        this.email = email;
        this.first_name = first_name;
        this.last_name = last_name;
        this.promo_code = promo_code;
        this.language_code = language_code;
    }

    public String getEmail() {
        return email;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }
}
