package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.expense.GAttachment;

import java.util.List;

/**
 * Reply of an expense attachment upload: the item's attachments and the expense's new last update.
 */
public class ExpenseAttachmentResponse extends BaseResponse {
    public ExpenseAttachmentData data;

    public static class ExpenseAttachmentData {
        public String mobile_id;
        public int total;
        public int expense_last_updated;
        public List<GAttachment> attachments;
    }
}
