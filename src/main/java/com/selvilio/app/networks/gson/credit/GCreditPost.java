package com.selvilio.app.networks.gson.credit;

/**
 * Body that records an in-app purchase: a purchase reference, its time (unix seconds), the
 * package, the product, whether it is the expense product, and the store's purchase token.
 */
public class GCreditPost {
    public String purchase_ref;
    public Long purchase_time;
    public String package_id;
    public String product_id;
    public boolean is_expense;
    public String purchase_token;

    public GCreditPost(String purchase_ref, Long purchase_time, String package_id, String product_id, boolean is_expense, String purchase_token) {
        this.purchase_ref = purchase_ref;
        this.purchase_time = purchase_time;
        this.package_id = package_id;
        this.product_id = product_id;
        this.is_expense = is_expense;
        this.purchase_token = purchase_token;
    }
}
