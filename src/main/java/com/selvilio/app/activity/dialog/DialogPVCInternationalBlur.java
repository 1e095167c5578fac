/*
 * All three factories go through create, which puts country, duration, messages, kind and case
 * into the arguments; onCreateView reads only those arguments. newInstance without a kind gives
 * the passport check. newCaseInstance always gives the passport check with a source case. Both
 * newInstance forms leave the case at 0, which hides the source line. The title, duration,
 * messages and source lines are each shown or hidden on their own.
 */
package com.selvilio.app.activity.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import base.BaseDialogFragment;

import com.selvilio.app.R;

/**
 * The passport validity check of a trip abroad: the destination, how many months the passport
 * must stay valid and the check's messages. The kind is the passport check (-1, the default) or
 * the visa check (0); a case of 1 or 2 marks a result from offline data (1) or from the latest
 * forecast (2).
 */
public class DialogPVCInternationalBlur extends BaseDialogFragment {

    /**
     * Only KIND_VISA changes the title; any other kind, not just -1, shows the passport title.
     */
    public static final int KIND_PASSPORT = -1;
    public static final int KIND_VISA = 0;

    public DialogPVCInternationalBlur() {
    }

    public static DialogPVCInternationalBlur newInstance(String country, int duration, String messages) {
        // Case 0 means no source line.
        return create(country, duration, messages, KIND_PASSPORT, 0);
    }

    public static DialogPVCInternationalBlur newInstance(String country, int duration, String messages, int kind) {
        return create(country, duration, messages, kind, 0);
    }

    /**
     * A caseNo other than 1 or 2 hides the source line, as 0 does.
     */
    public static DialogPVCInternationalBlur newCaseInstance(String country, int duration, String messages, int caseNo) {
        return create(country, duration, messages, KIND_PASSPORT, caseNo);
    }

    /**
     * Every value goes into the arguments rather than into fields, so it comes back when the
     * system re-creates the dialog.
     */
    private static DialogPVCInternationalBlur create(String country, int duration, String messages, int kind, int caseNo) {
        DialogPVCInternationalBlur dialog = new DialogPVCInternationalBlur();
        Bundle args = new Bundle();
        args.putString("country", country);
        args.putInt("duration", duration);
        args.putString("messages", messages);
        args.putInt("kind", kind);
        args.putInt("case", caseNo);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_pvc_international, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView txtTitle = v.findViewById(R.id.dlgPvc_title);
        TextView txtCountry = v.findViewById(R.id.dlgPvc_txtCountry);
        TextView txtDuration = v.findViewById(R.id.dlgPvc_txtDuration);
        TextView txtMessages = v.findViewById(R.id.dlgPvc_txtMessages);
        TextView txtSource = v.findViewById(R.id.dlgPvc_txtSource);
        Button btnClose = v.findViewById(R.id.dlgPvc_btnClose);

        // A missing kind reads as KIND_PASSPORT, so a bundle without one shows the passport title.
        txtTitle.setText(args.getInt("kind", KIND_PASSPORT) == KIND_VISA ? R.string.visa_check : R.string.passport_validity_check);
        txtCountry.setText(args.getString("country"));
        int duration = args.getInt("duration", 0);
        // For a duration of 6, the template's "[x]" becomes "6"; 0, the default, or anything less
        // hides the line.
        if (duration > 0) {
            txtDuration.setText(getString(R.string.passport_valid_months_x).replace("[x]", String.valueOf(duration)));
        } else {
            txtDuration.setVisibility(View.GONE);
        }
        String messages = args.getString("messages");
        // Null and empty strings both hide the messages line instead of leaving a blank block.
        if (messages == null || messages.isEmpty()) txtMessages.setVisibility(View.GONE);
        else txtMessages.setText(messages);
        // 1 and 2 pick the source text; every other value, 0 included, hides the line.
        int caseNo = args.getInt("case", 0);
        if (caseNo == 1) txtSource.setText(R.string.pvc_offline_result);
        else if (caseNo == 2) txtSource.setText(R.string.pvc_forecast_result);
        else txtSource.setVisibility(View.GONE);

        btnClose.setOnClickListener(new View.OnClickListener() {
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
        // Sized to the whole screen each time the dialog starts.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
