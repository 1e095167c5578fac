package com.selvilio.app.activity.expensesetup;

import android.content.Intent;
import android.os.Bundle;

import com.selvilio.app.adapter.ListAdapterExpenseAssistantList;

import app.sync.FileUtils;

/**
 * The Expense Plus add screen: the full entry form of PageExpenseAssistantItemAdd, opened with the
 * same extras. With "expenseMode" "expense" and no report yet, the report is created first through
 * DialogQuickExpenseWithReport, which then opens this screen again for the new report.
 */
public class PageExpenseAssistantAdd extends PageExpenseAssistantItemAdd {

    public static final String EXPENSE_MODE_REPORT = "expense";

    @Override
    protected void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && EXPENSE_MODE_REPORT.equals(extras.getString("expenseMode"))
                && FileUtils.isBlank(extras.getString("expenseIdServer"))) {
            Intent intent = new Intent(getApplicationContext(), DialogQuickExpenseWithReport.class);
            intent.putExtras(extras);
            intent.putExtra("isQuickExpense", false);
            intent.putExtra("isFromAddMonthly", true);
            intent.putExtra("mode", MODE_ADD);
            intent.putExtra("expenseMode", "expenseItem");
            intent.putExtra("expenseStatus", ListAdapterExpenseAssistantList.EXPENSE_STATUS_OPEN);
            startActivity(intent);
            finish();
            return;
        }
        super.initViews();
    }
}
