/*
 * Shows eight ready-made time-zone texts in a full-screen dialog that has a close button: four for
 * home and four for the destination. The constructor stores the texts in fields. onCreateView
 * copies them once into the layout's text views, and nothing here computes or refreshes them.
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
 * The time at home beside the time at the trip's destination: for each, the country, the clock
 * time, the GMT offset and the difference to the other side (for example "06:40", "GMT +7H",
 * "ICT +1H").
 */
public class DialogTimeDiff extends BaseDialogFragment {

    /**
     * Already formatted by the caller; no parsing or checking happens here.
     */
    private String homeCountry, homeTime, homeGmt, homeDiff;
    private String destCountry, destTime, destGmt, destDiff;

    /**
     * Public no-argument constructor the framework uses to re-create the fragment; it sets none of
     * the eight texts.
     */
    public DialogTimeDiff() {
    }

    /**
     * The values are only stored here and read later in onCreateView, so they must be given before
     * the dialog is shown.
     */
    public DialogTimeDiff(String homeCountry, String homeTime, String homeGmt, String homeDiff,
                          String destCountry, String destTime, String destGmt, String destDiff) {
        this.homeCountry = homeCountry;
        this.homeTime = homeTime;
        this.homeGmt = homeGmt;
        this.homeDiff = homeDiff;
        this.destCountry = destCountry;
        this.destTime = destTime;
        this.destGmt = destGmt;
        this.destDiff = destDiff;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        View v = inflater.inflate(R.layout.dlg_time_diff, container, false);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) v.findViewById(R.id.dlgTimeDiff_homeCountry)).setText(homeCountry);
        ((TextView) v.findViewById(R.id.dlgTimeDiff_homeTime)).setText(homeTime);
        ((TextView) v.findViewById(R.id.dlgTimeDiff_homeGmt)).setText(homeGmt);
        ((TextView) v.findViewById(R.id.dlgTimeDiff_homeDiff)).setText(homeDiff);
        ((TextView) v.findViewById(R.id.dlgTimeDiff_destCountry)).setText(destCountry);
        ((TextView) v.findViewById(R.id.dlgTimeDiff_destTime)).setText(destTime);
        ((TextView) v.findViewById(R.id.dlgTimeDiff_destGmt)).setText(destGmt);
        ((TextView) v.findViewById(R.id.dlgTimeDiff_destDiff)).setText(destDiff);
        // Close is the dialog's only control and does nothing but dismiss.
        Button btnClose = v.findViewById(R.id.dlgTimeDiff_btnClose);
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
        // Runs after super.onStart has shown the dialog, so the match-parent size is applied to
        // the window that is now displayed.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
