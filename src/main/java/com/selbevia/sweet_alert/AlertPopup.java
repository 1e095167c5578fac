package com.selbevia.sweet_alert;

import android.content.Context;

import dialogs.LoadingDialog;

/**
 * The app's alert dialog (dialogs.LoadingDialog) under the name some screens use, with their two
 * listener types. It adds no behaviour: the setters only return this type so chains keep it.
 */
public class AlertPopup extends LoadingDialog {

    /** Called when the confirm button is clicked. */
    public interface OnClickListener {
        void onClick(AlertPopup dialog);
    }

    /** Called when the confirm button is clicked. */
    public interface OnConfirmListener {
        void onClick(AlertPopup dialog);
    }

    public AlertPopup(Context context, int alertType) {
        super(context, alertType);
    }

    @Override
    public AlertPopup setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public AlertPopup setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public AlertPopup setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    public AlertPopup setConfirmClickListener(final OnClickListener listener) {
        super.setConfirmClickListener(listener == null ? null : dialog -> listener.onClick(this));
        return this;
    }

    public AlertPopup setConfirmClickListener(final OnConfirmListener listener) {
        super.setConfirmClickListener(listener == null ? null : dialog -> listener.onClick(this));
        return this;
    }
}
