package com.selvilio.app.model.expense;

/**
 * Body of the monthly expense export (postExportExpenseMonthlyItems).
 */
public class ExpenseShareItems {
}
