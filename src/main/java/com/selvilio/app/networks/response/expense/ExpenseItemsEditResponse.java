package com.selvilio.app.networks.response.expense;

import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.networks.gson.expense.GAttachment;
import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of an expense item edit: the item as stored and the expense's new last update.
 */
public class ExpenseItemsEditResponse extends BaseResponse {
    public ExpenseItemData data;

    /**
     * One expense item with its invoices and attachments.
     */
    public static class ExpenseItemData {
        public String id;
        public String trip_item_id;
        public String status;
        public String comment;
        public Float amount;
        public Boolean receipt_missing;
        public boolean is_complete;
        public int expense_last_updated;
        public List<ExpenseAssistantItem> invoices;
        public List<GAttachment> attachments;
    }
}
