package com.selvilio.app.model.expense;

import java.util.List;

/**
 * Body moving items from the monthly view into an expense.
 */
public class ExpenseListMoveItems {

    private List<String> expense_item_ids;
    private String expense_id;

    public void setExpense_item_ids(List<String> expense_item_ids) {
        this.expense_item_ids = expense_item_ids;
    }

    public void setExpense_id(String expense_id) {
        this.expense_id = expense_id;
    }
}
