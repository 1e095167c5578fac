package com.selvilio.app.networks.response.expense;

import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of an expense report update: the reports as stored.
 */
public class ExpenseUpdateResponse extends BaseResponse {
    public List<ExpenseAddResponse.ExpenseRecord> data;
}
