/*
 * Destinations and the current country travel in the fragment arguments, so they survive the
 * system re-creating the dialog. onCreateView reads them back and looks up each destination's
 * synced risk with DialogPVCTravelRiskBlur.findRisk. It then adds one tappable text row per
 * destination to the list layout. A tap opens a separate DialogPVCTravelRiskBlur for that
 * destination, in non-demo mode, on top of this dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.entity.TravelRisk;

import java.util.ArrayList;

/**
 * The travel risk of every destination of a trip, one row each (country and risk level); tapping
 * a row opens that country's travel risk dialog. The trip's current country is named on top.
 */
public class DialogMultipleTravelRiskBlur extends BaseDialogFragment {

    /**
     * Starts empty, so a missing argument list draws no rows instead of failing in the loop.
     */
    private ArrayList<String> destinations = new ArrayList<>();
    private String country;

    public DialogMultipleTravelRiskBlur() {
    }

    public static DialogMultipleTravelRiskBlur newInstance(ArrayList<String> destinations, String country) {
        DialogMultipleTravelRiskBlur dialog = new DialogMultipleTravelRiskBlur();
        Bundle args = new Bundle();
        args.putStringArrayList("destinations", destinations);
        args.putString("country", country);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_multiple_travel_risk, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (getArguments() != null) {
            ArrayList<String> list = getArguments().getStringArrayList("destinations");
            // A null list from the arguments keeps the empty default.
            if (list != null) destinations = list;
            country = getArguments().getString("country");
        }
        TextView txtCountry = v.findViewById(R.id.dlgMultiRisk_txtCountry);
        LinearLayout lyDestinations = v.findViewById(R.id.dlgMultiRisk_list);
        Button btnClose = v.findViewById(R.id.dlgMultiRisk_btnClose);
        txtCountry.setText(country);

        for (final String destination : destinations) {
            // findRisk matches by country name first and then by country code, so a destination
            // may be given either way.
            TravelRisk risk = DialogPVCTravelRiskBlur.findRisk(destination);
            TextView row = new TextView(requireActivity());
            // Falls back to the unavailable text when nothing was synced or the stored risk has no
            // status, e.g. destination "X" with no row shows "X: " followed by that text.
            String status = risk != null && risk.getStatus() != null ? risk.getStatus() : getString(R.string.travel_risk_unavailable);
            row.setText(destination + ": " + status);
            // Padding is in raw pixels: 16 above and below, none at the sides.
            row.setPadding(0, 16, 0, 16);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity's fragment manager shows the new dialog, so it belongs to the
                    // activity rather than to this dialog.
                    FragmentManager fm = requireActivity().getSupportFragmentManager();
                    DialogPVCTravelRiskBlur.newInstance(destination, false).show(fm, "dialog_pvc_travel_risk");
                }
            });
            lyDestinations.addView(row);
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
        // Filling the whole window lets the transparent background set in onCreateView show around
        // the layout across the screen.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
