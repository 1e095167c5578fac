package com.selvilio.app.networks.response.expense;

import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of an expense item delete: the items removed and the expense's new last update.
 */
public class ExpenseItemsDeleteResponse extends BaseResponse {
    public ExpenseItemsDeleteData data;

    public static class ExpenseItemsDeleteData {
        public int total;
        public int expense_last_updated;
        public List<ExpenseDeleteResponse.DeletedId> deleted_items;
    }
}
