/*
 * Takes a snapshot of one invoice line in the constructor, which reads every field from the entity
 * once. After that there are only getters, so the object does not change after construction, and
 * later edits to the entity do not reach it.
 */
package com.selvilio.app.model.server.expenses;

import com.selvilio.app.entity.ExpenseAssistantItem;

/**
 * Outgoing shape of one invoice line of an expense entry, copied from an ExpenseAssistantItem.
 * The date is taken in epoch milliseconds from the entity's date_new.
 */
public class PostServerExpenseItems {

    private long date;
    private String type;
    private String merchant;
    private String details;
    private String currency;
    /**
     * This is a boxed Float, so an entity with no amount passes null through instead of turning it
     * into 0.
     */
    private Float amount;
    private String payment;
    private String city_address;
    private String client;
    private String project;
    private String cost_center;
    private String vat;
    private String vat_code;
    /**
     * This is a boxed Integer, not a boolean, so it keeps whatever numeric value the entity holds,
     * and null when the entity holds none.
     */
    private Integer personal_expense;
    private String notes;

    public PostServerExpenseItems(ExpenseAssistantItem item) {
        // If getDate_new() returns null, this line throws NullPointerException and no object is
        // built. getTime() turns the Date into epoch milliseconds, for example 1 January 1970
        // 00:00:00.001 UTC becomes 1.
        this.date = item.getDate_new().getTime();
        this.type = item.getType();
        this.merchant = item.getMerchant();
        this.details = item.getDetails();
        this.currency = item.getCurrency();
        this.amount = item.getAmount();
        this.payment = item.getPayment();
        this.city_address = item.getCity_address();
        this.client = item.getClient();
        this.project = item.getProject();
        this.cost_center = item.getCost_center();
        this.vat = item.getVat();
        this.vat_code = item.getVat_code();
        this.personal_expense = item.getPersonal_expense();
        this.notes = item.getNotes();
    }

    public long getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getDetails() {
        return details;
    }

    public String getCurrency() {
        return currency;
    }

    public Float getAmount() {
        return amount;
    }

    public String getPayment() {
        return payment;
    }

    public String getCity_address() {
        return city_address;
    }

    public String getClient() {
        return client;
    }

    public String getProject() {
        return project;
    }

    public String getCost_center() {
        return cost_center;
    }

    public String getVat() {
        return vat;
    }

    public String getVat_code() {
        return vat_code;
    }

    public Integer getPersonal_expense() {
        return personal_expense;
    }

    public String getNotes() {
        return notes;
    }
}
