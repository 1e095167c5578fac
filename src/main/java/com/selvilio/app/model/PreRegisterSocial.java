package com.selvilio.app.model;

/**
 * Body for the social pre-registration check. Only the promo code is sent; the provider is
 * chosen by the endpoint.
 */
public class PreRegisterSocial {

    private String promo_code;

    public PreRegisterSocial(String promo_code) {
        this.promo_code = promo_code;
    }
}
