package com.selvilio.app.model.expense;

import java.util.List;

/**
 * Body listing the expense item ids to delete.
 */
public class ExpenseDeleteItems {

    private List<String> item_ids;

    public ExpenseDeleteItems(List<String> item_ids) {
        this.item_ids = item_ids;
    }
}
