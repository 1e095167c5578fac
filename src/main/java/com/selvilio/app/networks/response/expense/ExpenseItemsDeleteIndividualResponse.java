package com.selvilio.app.networks.response.expense;

import com.selvilio.app.networks.gson.expense.GExpenseItemsDelete;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a single expense item delete.
 */
public class ExpenseItemsDeleteIndividualResponse extends BaseResponse {
    public GExpenseItemsDelete data;
}
