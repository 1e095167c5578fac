package com.selvilio.app.activity.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.activity.other.PageTnc;

/**
 * Asks for consent to the terms and privacy policy before an account is made with a social
 * log-in. Continue is enabled only once the consent box is ticked; the link opens the terms.
 */
public class DialogPrivacySignup extends BaseDialogFragment {

    private PrivacyChoiceListener listener;
    /** Set when continue was pressed, so the dismiss that follows is not a cancel. */
    private boolean accepted;

    public DialogPrivacySignup() {
    }

    public DialogPrivacySignup(PrivacyChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_privacy_signup, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final CheckBox chkAgree = v.findViewById(R.id.dlgPrivacy_chkAgree);
        TextView txtTerms = v.findViewById(R.id.dlgPrivacy_txtTerms);
        final Button btnContinue = v.findViewById(R.id.dlgPrivacy_btnContinue);
        Button btnCancel = v.findViewById(R.id.dlgPrivacy_btnCancel);

        btnContinue.setEnabled(false);
        chkAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnContinue.setEnabled(isChecked);
            }
        });
        txtTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(requireActivity(), PageTnc.class));
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accepted = true;
                dismiss();
                if (listener != null) listener.accepted();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!accepted && listener != null) {
            accepted = true;
            listener.declined();
        }
    }

    /**
     * The sign-in screens name the two answers differently (continue/cancel, accept/decline); each
     * overrides its pair.
     */
    public interface PrivacyChoiceListener {
        default void onContinue() {}
        default void onAccept() {}

        default void onCancel() {}
        default void onDecline() {}

        /** The user agreed. */
        default void accepted() {
            onContinue();
            onAccept();
        }

        /** The user closed the dialog without agreeing. */
        default void declined() {
            onCancel();
            onDecline();
        }
    }
}
