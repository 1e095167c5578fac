package com.selvilio.app.model.expense;

import java.util.List;

/**
 * Body naming the expenses an action (delete, submit, share) applies to.
 */
public class ExpenseAction {

    private List<String> expense_id;

    public void setExpense_id(List<String> expense_id) {
        this.expense_id = expense_id;
    }
}
