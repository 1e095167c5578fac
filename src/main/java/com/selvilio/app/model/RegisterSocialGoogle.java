package com.selvilio.app.model;

/**
 * Body for signing up with Google; code is the account's id token. It is also carried between
 * screens as Gson JSON. The code, the promo code and the language code may be set again just
 * before posting.
 */
public class RegisterSocialGoogle {

    private String code;
    private String email;
    private String first_name;
    private String last_name;
    private String promo_code;
    private String id;
    private String language_code;

    public RegisterSocialGoogle(String code, String email, String first_name, String last_name, String promo_code, String id, String language_code) {
        this.code = code;
        this.email = email;
        this.first_name = first_name;
        this.last_name = last_name;
        this.promo_code = promo_code;
        this.id = id;
        this.language_code = language_code;
    }

    public String getEmail() {
        return email;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }
}
