package com.selvilio.app.model.expense;

/**
 * Reply to the expense sync request (postExpenseSync).
 */
public class ExpenseSyncResponse {
}
