package com.selvilio.app.activity.dialog;

import android.os.Bundle;

import io.reactivex.Observable;

import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppPrefs;

/**
 * The e-mail share of one trip item: the same form as DialogShareEmailBlur, titled with the item
 * and sending the item, with or without its details.
 */
public class DialogShareEmailTripItemBlur extends DialogShareEmailBlur {

    public DialogShareEmailTripItemBlur() {
    }

    /**
     * fullDetail is 1 to share the item with its details, 0 without.
     */
    public static DialogShareEmailTripItemBlur newInstance(String title, String tripIdServer, String tripItemIdServer, String shareType, int fullDetail) {
        DialogShareEmailTripItemBlur dialog = new DialogShareEmailTripItemBlur();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("idServer", tripIdServer);
        args.putString("itemIdServer", tripItemIdServer);
        args.putString("type", shareType);
        args.putInt("full_detail", fullDetail);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected Observable<BaseResponse> buildRequest(String email) {
        Bundle args = getArguments();
        return NetworkManagerRx.getInstance().getShareTripItemEmail(AppPrefs.getPrimaryProfile().getIdServer(),
                args.getString("idServer"), args.getString("itemIdServer"), email, args.getInt("full_detail", 0));
    }
}
