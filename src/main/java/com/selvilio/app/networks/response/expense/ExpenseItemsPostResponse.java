package com.selvilio.app.networks.response.expense;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of an expense item create: the item as stored and the expense's new last update.
 */
public class ExpenseItemsPostResponse extends BaseResponse {
    public ExpenseItemsEditResponse.ExpenseItemData data;
}
