/*
 * Shows a full-screen dialog that asks whether to add a passport, visa or card by scanning or by
 * typing, and reports the answer to a listener. The title comes from the type. Each choice button
 * dismisses the dialog before calling the listener, and cancel only dismisses. The listener's
 * scanChosen and manualChosen each fan out to two differently named hooks, and all four hooks do
 * nothing by default, so a caller overrides whichever pair it uses.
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
 * Asks how to add a document of the given type ("passport", "visa" or "credit-card"): by scanning
 * (uploading) an image of it, or by typing its details.
 */
public class DialogScannerManual extends BaseDialogFragment {

    /**
     * Only the two-argument constructor sets type and listener. With the empty constructor both
     * stay null, so the card title shows and the choices notify no one.
     */
    private String type;
    private ScannerManualListener listener;

    public DialogScannerManual() {
    }

    public DialogScannerManual(String type, ScannerManualListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_scanner_manual, container, false);
        // A transparent window background lets the layout's own shape show, and onStart then
        // stretches the window to full screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtTitle = v.findViewById(R.id.dlgScanner_title);
        Button btnScan = v.findViewById(R.id.dlgScanner_btnScan);
        Button btnManual = v.findViewById(R.id.dlgScanner_btnManual);
        Button btnCancel = v.findViewById(R.id.dlgScanner_btnCancel);

        // Any type other than "passport" or "visa", null included, gets the card title.
        if ("passport".equals(type)) {
            txtTitle.setText(R.string.add_passport);
        } else if ("visa".equals(type)) {
            txtTitle.setText(R.string.add_visa);
        } else {
            txtTitle.setText(R.string.add_card);
        }
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) listener.scanChosen();
            }
        });
        btnManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) listener.manualChosen();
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

    /**
     * The profile pages name the two choices differently; each overrides its pair.
     */
    public interface ScannerManualListener {
        default void onScanSelected() {}
        default void onUploadClicked() {}

        default void onManualSelected() {}
        default void onManualClicked() {}

        /**
         * Both hooks are called, so a page that overrides either onScanSelected or onUploadClicked
         * is reached; a page that overrode both would get both calls.
         */
        default void scanChosen() {
            onScanSelected();
            onUploadClicked();
        }

        default void manualChosen() {
            onManualSelected();
            onManualClicked();
        }
    }
}
