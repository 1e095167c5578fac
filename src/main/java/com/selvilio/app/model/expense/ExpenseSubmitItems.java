package com.selvilio.app.model.expense;

/**
 * Body submitting monthly expense items (postSubmitExpenseItems).
 */
public class ExpenseSubmitItems {
}
