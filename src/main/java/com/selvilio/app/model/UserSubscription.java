package com.selvilio.app.model;

/**
 * A store purchase sent to the server. It is also kept as Gson JSON until it is posted, so the
 * field names are the keys. purchase_ref is the md5 of the purchase time and package id.
 */
public class UserSubscription {

    private String purchase_ref;
    private String purchase_time;
    private String package_id;
    private String product_id;
    private String order_id;
    private String purchase_token;
    private boolean is_new;

    public UserSubscription(String purchase_ref, String purchase_time, String package_id, String product_id, String order_id, String purchase_token, boolean is_new) {
        this.purchase_ref = purchase_ref;
        this.purchase_time = purchase_time;
        this.package_id = package_id;
        this.product_id = product_id;
        this.order_id = order_id;
        this.purchase_token = purchase_token;
        this.is_new = is_new;
    }
}
