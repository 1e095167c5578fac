package com.selvilio.app.activity.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selvilio.app.R;

import base.BaseDialogFragment;

/**
 * The get-started prompt the home-screen tutorial ends with, over the demo trip. Its button opens
 * the sign-in screen (activity.DialogGetStarted) and the listener then hears onGetStarted. A prompt
 * made cancelable also has a close button and closes on back; closing it so tells onDismiss.
 */
public class DialogGetStarted extends BaseDialogFragment {

    public interface GetStartedListener {
        void onGetStarted();

        void onDismiss();
    }

    private boolean cancelable;
    private GetStartedListener listener;
    /**
     * Set when the get-started button closes the prompt, so that the close counts as getting
     * started and not as a dismissal.
     */
    private boolean started;

    public DialogGetStarted() {
    }

    public DialogGetStarted(boolean cancelable, GetStartedListener listener) {
        this.cancelable = cancelable;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_get_started_prompt, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);

        Button btnGetStarted = v.findViewById(R.id.dlgGetStarted_btnGetStarted);
        Button btnClose = v.findViewById(R.id.dlgGetStarted_btnClose);
        btnClose.setVisibility(cancelable ? View.VISIBLE : View.GONE);

        btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                started = true;
                startActivity(new Intent(getActivity(), com.selvilio.app.activity.DialogGetStarted.class));
                dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener == null) {
            return;
        }
        if (started) {
            listener.onGetStarted();
        } else {
            listener.onDismiss();
        }
    }
}
