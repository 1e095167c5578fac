/*
 * Shows a full-screen dialog announcing a travel-stats tier reached in a year. It fills its three
 * texts from the TravelStatYearly given to the constructor. The stats button dismisses the dialog,
 * then opens PageTravelStats either through the given handler or directly. The close button only
 * dismisses.
 */
package com.selvilio.app.activity.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.activity.PageTravelStats;
import com.selvilio.app.entity.TravelStatYearly;

/**
 * Congratulates the user on a travel-stats tier reached in a year: the tier's name, the year and
 * the count that reached it. The stats button opens the travel stats page, on the home page's
 * handler once the dialog is gone.
 */
public class DialogTierUnlocked extends BaseDialogFragment {

    /**
     * Set only by the two-argument constructor and not stored in arguments, so an instance made
     * through the no-argument constructor shows empty texts and opens the page directly.
     */
    private TravelStatYearly yearly;
    private Handler uiHandler;

    public DialogTierUnlocked() {
    }

    public DialogTierUnlocked(TravelStatYearly yearly, Handler uiHandler) {
        this.yearly = yearly;
        this.uiHandler = uiHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_tier_unlocked, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtTier = v.findViewById(R.id.dlgTier_txtTier);
        TextView txtYear = v.findViewById(R.id.dlgTier_txtYear);
        TextView txtValue = v.findViewById(R.id.dlgTier_txtValue);
        Button btnStats = v.findViewById(R.id.dlgTier_btnStats);
        Button btnClose = v.findViewById(R.id.dlgTier_btnClose);

        if (yearly != null) {
            txtTier.setText(yearly.getName());
            txtYear.setText(yearly.getYear());
            // A null value shows an empty text rather than the string "null".
            txtValue.setText(yearly.getValue() == null ? "" : String.valueOf(yearly.getValue()));
        }
        btnStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is captured before dismissing, because the Runnable may run after
                // the fragment is detached, when requireActivity would throw.
                final android.app.Activity activity = requireActivity();
                dismiss();
                Runnable open = new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(new Intent(activity, PageTravelStats.class));
                    }
                };
                // Posting lets the dismissal finish before the activity starts; without a handler
                // the page opens immediately.
                if (uiHandler != null) uiHandler.post(open);
                else open.run();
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
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
