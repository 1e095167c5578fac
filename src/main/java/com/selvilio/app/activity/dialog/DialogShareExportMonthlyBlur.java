/*
 * Reuses the DialogShareEmailBlur form and send flow, replacing only the request. It posts the
 * typed address with the ids of one month's expense items, using the primary profile's server id.
 */
package com.selvilio.app.activity.dialog;

import android.os.Bundle;

import io.reactivex.Observable;

import com.selvilio.app.model.expense.ExpenseShareItems;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppPrefs;

/**
 * Exports one month of expense items (title "March 2024", with its first and last dates) to an
 * e-mail address, through the e-mail form of DialogShareEmailBlur.
 */
public class DialogShareExportMonthlyBlur extends DialogShareEmailBlur {

    public DialogShareExportMonthlyBlur() {
    }

    public static DialogShareExportMonthlyBlur newInstance(String title, String date, String endDate) {
        DialogShareExportMonthlyBlur dialog = new DialogShareExportMonthlyBlur();
        Bundle args = new Bundle();
        args.putString("type", "monthly");
        // The title heads the form, because the base class shows any "title" argument, and it is
        // also what buildRequest uses to pick the items sent.
        args.putString("title", title);
        args.putString("date", date);
        args.putString("endDate", endDate);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected Observable<BaseResponse> buildRequest(String email) {
        ExpenseShareItems body = new ExpenseShareItems();
        body.setEmail(email);
        // The item ids come from DialogSubmitManagerEmailMonthlyBlur.monthItemIds, given the title
        // argument as passed to newInstance.
        body.setExpense_item_ids(DialogSubmitManagerEmailMonthlyBlur.monthItemIds(getArguments().getString("title")));
        return NetworkManagerRx.getInstance().postExportExpenseMonthlyItems("application/json",
                AppPrefs.getPrimaryProfile().getIdServer(), body);
    }
}
