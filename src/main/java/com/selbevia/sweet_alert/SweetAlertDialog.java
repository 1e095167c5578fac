package com.selbevia.sweet_alert;

import android.content.Context;

import dialogs.LoadingDialog;

/**
 * The app's alert dialog (dialogs.LoadingDialog) under the name older screens use, with their
 * listener type. It adds no behaviour: the setters only return this type so chains keep it.
 */
public class SweetAlertDialog extends LoadingDialog {

    /** Called when the confirm button is clicked. */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog dialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    @Override
    public SweetAlertDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(final OnSweetClickListener listener) {
        super.setConfirmClickListener(listener == null ? null : dialog -> listener.onClick(this));
        return this;
    }

    @Override
    public SweetAlertDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public SweetAlertDialog showCancelButton(boolean show) {
        super.showCancelButton(show);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(final OnSweetClickListener listener) {
        super.setCancelClickListener(listener == null ? null : dialog -> listener.onClick(this));
        return this;
    }
}
