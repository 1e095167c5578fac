/*
 * Carries only the ids of the items to submit. The list stays null until setExpense_item_ids is
 * called.
 */
package com.selvilio.app.model.expense;

import java.util.List;

/**
 * Body submitting monthly expense items (postSubmitExpenseItems).
 */
public class ExpenseSubmitItems {

    private List<String> expense_item_ids;

    public void setExpense_item_ids(List<String> expense_item_ids) {
        this.expense_item_ids = expense_item_ids;
    }
}
