/*
 * Builds a full-screen dialog with a transparent window background that asks why the user is
 * deleting the account. onCreateView gathers the six reason checkboxes into a list. Confirm turns
 * that list into one boolean per box and passes it to the listener with the typed description.
 * Cancel only tells the listener. Both buttons then dismiss. The no-argument constructor, which
 * Android uses when it recreates a fragment, leaves the listener null, so such a dialog only
 * closes.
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
import android.widget.CheckBox;
import android.widget.EditText;

import base.BaseDialogFragment;

import com.selvilio.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks why the user deletes the account: six reason checkboxes and a free description. Confirm
 * hands the checkbox states, in their on-screen order, and the description to the listener.
 */
public class DialogDeleteAccount extends BaseDialogFragment {

    /**
     * May be null when built with the no-argument constructor, so each callback checks it first.
     */
    private DeleteReasonListener listener;
    /**
     * Filled in onCreateView and emptied there first. Without the clear, a recreated view would
     * append six more boxes, and confirm would report twelve entries with the stale boxes first.
     */
    private final List<CheckBox> reasons = new ArrayList<>();
    private EditText txtDescription;

    public DialogDeleteAccount() {
    }

    public DialogDeleteAccount(DeleteReasonListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_delete_account, container, false);
        // A transparent window background means only the layout's own drawing shows, not the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The order is the one the caller maps to reason codes: cost, technical issues, missing
        // features, switching app, difficult to use, others.
        reasons.clear();
        reasons.add((CheckBox) v.findViewById(R.id.chkDeleteReasonCost));
        reasons.add((CheckBox) v.findViewById(R.id.chkDeleteReasonTechnical));
        reasons.add((CheckBox) v.findViewById(R.id.chkDeleteReasonFeatures));
        reasons.add((CheckBox) v.findViewById(R.id.chkDeleteReasonSwitching));
        reasons.add((CheckBox) v.findViewById(R.id.chkDeleteReasonDifficult));
        reasons.add((CheckBox) v.findViewById(R.id.chkDeleteReasonOthers));
        txtDescription = v.findViewById(R.id.txtDeleteReasonDescription);
        Button btnConfirm = v.findViewById(R.id.btnDeleteAccountConfirm);
        Button btnCancel = v.findViewById(R.id.btnDeleteAccountCancel);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the boxes' states at click time in list order, e.g. cost and others ticked
                // gives [true, false, false, false, false, true].
                List<Boolean> selected = new ArrayList<>();
                for (CheckBox reason : reasons) {
                    selected.add(reason.isChecked());
                }
                if (listener != null) {
                    // The description is passed as typed, an empty string when nothing was
                    // entered.
                    listener.onConfirm(selected, txtDescription.getText().toString());
                }
                // Dismissing after the callback means the listener runs while the dialog is still
                // on screen.
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to the whole screen each time the dialog starts; with the
        // transparent background, the layout decides what is visible.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public interface DeleteReasonListener {
        /**
         * selectedCheckboxes holds one entry per reason, in on-screen order.
         */
        void onConfirm(List<Boolean> selectedCheckboxes, String description);

        void onCancel();
    }
}
