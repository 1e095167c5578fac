/*
 * Carries the ids of the items to export and the email address. Both start null until their
 * setters run, and the class has no getters.
 */
package com.selvilio.app.model.expense;

import java.util.List;

/**
 * Body of the monthly expense export (postExportExpenseMonthlyItems).
 */
public class ExpenseShareItems {

    private List<String> expense_item_ids;
    private String email;

    public void setExpense_item_ids(List<String> expense_item_ids) {
        this.expense_item_ids = expense_item_ids;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
