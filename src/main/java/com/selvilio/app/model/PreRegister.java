package com.selvilio.app.model;

/**
 * Body for the email pre-registration check: email, password and the promo code as typed.
 */
public class PreRegister {

    private String email;
    private String password;
    private String promo_code;

    public PreRegister(String email, String password, String promo_code) {
        this.email = email;
        this.password = password;
        this.promo_code = promo_code;
    }
}
