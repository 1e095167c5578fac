/*
 * Shows a confirmation dialog whose message depends on the vaccination status it was given. The
 * dialog cannot be cancelled, so it closes only through its two buttons. Each button dismisses
 * first and then passes the same stored status to the listener. The caller learns the answer from
 * which method is called, not from the value.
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
 * Asks the user to confirm the vaccination status just switched on the pre-travel check. Both
 * answers hand the status back: confirm to store and send it, cancel to undo the switch.
 */
public class DialogFullyVac extends BaseDialogFragment {

    /**
     * Fixed at construction; the no-argument constructor leaves it false and the listener null.
     */
    private boolean isFullyVaccinated;
    private FullyVacListener listener;

    public DialogFullyVac() {
    }

    public DialogFullyVac(boolean isFullyVaccinated, FullyVacListener listener) {
        this.isFullyVaccinated = isFullyVaccinated;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_fully_vac, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and taps outside do nothing, so a caller with a listener always hears either
        // onConfirm or onCancel.
        setCancelable(false);
        TextView txtMessage = v.findViewById(R.id.dlgFullyVac_message);
        Button btnConfirm = v.findViewById(R.id.dlgFullyVac_btnConfirm);
        Button btnCancel = v.findViewById(R.id.dlgFullyVac_btnCancel);
        // True picks the fully-vaccinated wording, false the not-fully-vaccinated one.
        txtMessage.setText(isFullyVaccinated ? R.string.confirm_fully_vaccinated : R.string.confirm_not_fully_vaccinated);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener acts with the
                // dialog already closing.
                dismiss();
                if (listener != null) listener.onConfirm(isFullyVaccinated);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Passes the same status as confirm would; only the method called differs.
                if (listener != null) listener.onCancel(isFullyVaccinated);
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public interface FullyVacListener {
        void onConfirm(boolean isVacc);

        /** isVacc is the status the dialog was asked about, which the caller undoes. */
        void onCancel(boolean isVacc);
    }
}
