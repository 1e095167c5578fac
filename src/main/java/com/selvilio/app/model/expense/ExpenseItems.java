package com.selvilio.app.model.expense;

import com.selvilio.app.model.server.expenses.PostServerExpenseItems;

import java.util.List;

/**
 * Body of one expense entry: whether its receipt is missing, its invoice lines and the ids of
 * the attachments removed from it.
 */
public class ExpenseItems {

    public boolean receipt_missing;
    public List<PostServerExpenseItems> invoices;
    public List<String> deleted_attachments;

    public ExpenseItems(boolean receipt_missing, List<PostServerExpenseItems> invoices, List<String> deleted_attachments) {
        this.receipt_missing = receipt_missing;
        this.invoices = invoices;
        this.deleted_attachments = deleted_attachments;
    }
}
