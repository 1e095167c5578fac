/*
 * Carries the item ids to move and the target expense id. Both stay null until their setters run,
 * and nothing in the class reads them back.
 */
package com.selvilio.app.model.expense;

import java.util.List;

/**
 * Body moving items into another expense.
 */
public class ExpenseListMove {

    private List<String> item_ids;
    private String expense_id;

    public void setItem_ids(List<String> item_ids) {
        this.item_ids = item_ids;
    }

    public void setExpense_id(String expense_id) {
        this.expense_id = expense_id;
    }
}
