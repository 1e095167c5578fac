package com.selvilio.app.networks.response.expense;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of an expense report submit: the reports submitted.
 */
public class ExpenseSubmitResponse extends BaseResponse {
    public ExpenseResponse.ExpenseData data;
}
