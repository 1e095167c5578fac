/*
 * newInstance puts the country and month count into the arguments, and onCreateView reads them
 * back only from there, so a dialog the system re-creates shows the same values. The message is a
 * fixed string, while the duration line is either filled from a template or hidden.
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
 * The passport validity check of a trip within the home country: no passport check applies, and
 * the months the passport should stay valid are shown when the check gives them.
 */
public class DialogPVCDomesticBlur extends BaseDialogFragment {

    public DialogPVCDomesticBlur() {
    }

    public static DialogPVCDomesticBlur newInstance(String country, int duration) {
        DialogPVCDomesticBlur dialog = new DialogPVCDomesticBlur();
        Bundle args = new Bundle();
        args.putString("country", country);
        args.putInt("duration", duration);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_pvc_domestic, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With no arguments an empty bundle is read, giving a null country and a duration of 0,
        // which hides the duration line.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView txtCountry = v.findViewById(R.id.dlgPvcDomestic_txtCountry);
        TextView txtMessage = v.findViewById(R.id.dlgPvcDomestic_txtMessage);
        TextView txtDuration = v.findViewById(R.id.dlgPvcDomestic_txtDuration);
        Button btnClose = v.findViewById(R.id.dlgPvcDomestic_btnClose);

        txtCountry.setText(args.getString("country"));
        txtMessage.setText(R.string.pvc_domestic_message);
        int duration = args.getInt("duration", 0);
        // Zero or a negative count hides the line; for 6, the template's "[x]" becomes "6".
        if (duration > 0) {
            txtDuration.setText(getString(R.string.passport_valid_months_x).replace("[x]", String.valueOf(duration)));
        } else {
            txtDuration.setVisibility(View.GONE);
        }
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
        // Sized to the whole screen each time the dialog starts, with the transparent background
        // from onCreateView around the layout.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
