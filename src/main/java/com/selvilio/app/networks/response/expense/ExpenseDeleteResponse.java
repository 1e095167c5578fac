package com.selvilio.app.networks.response.expense;

import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of an expense report delete: the reports removed.
 */
public class ExpenseDeleteResponse extends BaseResponse {
    public ExpenseDeleteData data;

    public static class ExpenseDeleteData {
        public int total;
        public List<DeletedId> deleted_expenses;
    }

    public static class DeletedId {
        public String id;
    }
}
