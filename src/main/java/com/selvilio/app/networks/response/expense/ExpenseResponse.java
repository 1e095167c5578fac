package com.selvilio.app.networks.response.expense;

import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of the expense report list with each report's items.
 */
public class ExpenseResponse extends BaseResponse {
    public ExpenseData data;

    public static class ExpenseData {
        public int total;
        public List<Expense> expense;
    }

    public static class Expense extends ExpenseAddResponse.ExpenseRecord {
        public List<ExpenseItemsEditResponse.ExpenseItemData> items;
    }
}
