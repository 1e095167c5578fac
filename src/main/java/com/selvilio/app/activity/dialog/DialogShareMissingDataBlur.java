/*
 * Shows a full-screen warning before a trip is shared. OK dismisses it and opens the
 * DialogShareNew share sheet for the whole trip, while cancel only dismisses. The title and trip
 * server id travel in the arguments from newInstance to onCreateView, and on to the share sheet.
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

import androidx.fragment.app.FragmentManager;

import base.BaseDialogFragment;

import com.selvilio.app.R;

/**
 * Warns, before a trip is shared, that some of its items lack an address. OK goes on to the share
 * sheet for the trip; cancel closes.
 */
public class DialogShareMissingDataBlur extends BaseDialogFragment {

    private String title;
    private String tripIdServer;

    public DialogShareMissingDataBlur() {
    }

    public static DialogShareMissingDataBlur newInstance(String title, String tripIdServer) {
        DialogShareMissingDataBlur dialog = new DialogShareMissingDataBlur();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("tripIdServer", tripIdServer);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_share_trips_missing_data, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (getArguments() != null) {
            // Missing keys become empty strings. Without any arguments, both fields stay null and
            // are passed on as null.
            title = getArguments().getString("title", "");
            tripIdServer = getArguments().getString("tripIdServer", "");
        }
        Button btnOk = v.findViewById(R.id.btn_OK);
        Button btnCancel = v.findViewById(R.id.btn_Cancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share sheet is shown through the activity's fragment manager, not this
                // dialog's child manager, so it can stay after this dialog is dismissed.
                FragmentManager fm = requireActivity().getSupportFragmentManager();
                // A trip share: type "type_trip", an empty item id, and a callback that does
                // nothing when the sheet closes.
                DialogShareNew share = new DialogShareNew("type_trip", title, "", tripIdServer, new DialogShareNew.DismissCallback() {
                    @Override
                    public void onDismissed() {
                    }
                });
                // Dismissing before showing the sheet keeps this warning from staying behind it.
                dismiss();
                share.showDialog(fm, "dialog_share");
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
}
