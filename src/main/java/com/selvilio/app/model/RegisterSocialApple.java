package com.selvilio.app.model;

/**
 * Body for signing up with an Apple account. It is also carried between screens as Gson JSON,
 * so the field names are the keys both ways. The promo code is filled in on the sign-up screen.
 */
public class RegisterSocialApple {

    private String id;
    private String code;
    private String email;
    private String first_name;
    private String last_name;
    private String promo_code;

    public RegisterSocialApple(String id, String code, String email, String first_name, String last_name, String promo_code) {
        this.id = id;
        this.code = code;
        this.email = email;
        this.first_name = first_name;
        this.last_name = last_name;
        this.promo_code = promo_code;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }
}
