package com.selvilio.app.model.expense;

/**
 * One row of the claim-type picker. The category "title" marks a heading row; other rows
 * carry a selectable value.
 */
public class ExpenseClaimType {

    private int id;
    private String category;
    private String value;

    public ExpenseClaimType(int id, String category, String value) {
        this.id = id;
        this.category = category;
        this.value = value;
    }

    public String getCategory() {
        return category;
    }

    public String getValue() {
        return value;
    }
}
