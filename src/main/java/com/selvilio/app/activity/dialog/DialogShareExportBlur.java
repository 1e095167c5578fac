/*
 * Reuses the DialogShareEmailBlur form and send flow, replacing only the request. The typed
 * address is wrapped in a VerifyEmail body and posted as an export of the expense whose server id
 * was given, using the primary profile's server id.
 */
package com.selvilio.app.activity.dialog;

import android.os.Bundle;

import io.reactivex.Observable;

import com.selvilio.app.model.VerifyEmail;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppPrefs;

/**
 * Exports an expense report to an e-mail address: the e-mail form of DialogShareEmailBlur,
 * sending the whole report ("multiItems").
 */
public class DialogShareExportBlur extends DialogShareEmailBlur {

    public DialogShareExportBlur() {
    }

    public static DialogShareExportBlur newInstance(String type, String expenseIdServer, String tripIdServer) {
        DialogShareExportBlur dialog = new DialogShareExportBlur();
        Bundle args = new Bundle();
        args.putString("type", type);
        // Stored under "idServer", the key that buildRequest reads back.
        args.putString("idServer", expenseIdServer);
        args.putString("tripIdServer", tripIdServer);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected Observable<BaseResponse> buildRequest(String email) {
        // The content type is passed as an explicit argument, here JSON.
        return NetworkManagerRx.getInstance().postExportExpenseItems("application/json",
                AppPrefs.getPrimaryProfile().getIdServer(), getArguments().getString("idServer"), new VerifyEmail(email));
    }
}
