package com.selvilio.app.networks.gson.expense;

/**
 * Reply data of an expense item delete: the expense and its new last-updated time.
 */
public class GExpenseItemsDelete {
    public String expense_id;
    public int expense_last_updated;
}
