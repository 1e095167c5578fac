package com.selvilio.app.model.expense;

import java.util.List;

/**
 * Body listing the item ids to remove from one expense.
 */
public class ExpenseItemsDelete {

    private List<String> item_ids;

    public void setItem_ids(List<String> item_ids) {
        this.item_ids = item_ids;
    }
}
