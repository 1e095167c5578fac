/*
 * The country and demo flag arrive in the arguments. onCreateView reads them and, unless in demo
 * mode, fetches the stored TravelRisk through findRisk. It then fills the lines in one of three
 * ways: the demo sample, the stored risk, or an unavailable notice. The more button opens the
 * risk's URL in the in-app web page with the country as title. It is visible only when a stored
 * risk with a non-empty URL was found. findRisk has package access and also serves the
 * multiple-destination dialog.
 */
package com.selvilio.app.activity.dialog;

import android.content.Intent;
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
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.entity.TravelRisk;
import com.selvilio.app.entity.TravelRiskDao;
import com.selvilio.app.services.DbService;

import app.sync.DateUtil;

/**
 * The travel risk of a trip's destination country as last synced: its level, the advice and its
 * source, with a link to the full advice. The demo trip shows a sample instead.
 */
public class DialogPVCTravelRiskBlur extends BaseDialogFragment {

    /**
     * Read from the arguments in onCreateView; it is the lookup key for findRisk and the title of
     * the web page.
     */
    private String country;
    private boolean isDemo;

    public DialogPVCTravelRiskBlur() {
    }

    public static DialogPVCTravelRiskBlur newInstance(String country, boolean isDemo) {
        DialogPVCTravelRiskBlur dialog = new DialogPVCTravelRiskBlur();
        Bundle args = new Bundle();
        args.putString("country", country);
        args.putBoolean("isDemo", isDemo);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The stored risk of a country, matched by name or by code; null when none was synced.
     */
    static TravelRisk findRisk(String country) {
        // A null country skips the database and counts as not synced.
        if (country == null) return null;
        TravelRiskDao dao = DbService.getSessionInstance().getTravelRiskDao();
        // limit(1) keeps unique() from failing when several rows share the name; the first match
        // is taken.
        TravelRisk risk = dao.queryBuilder().where(TravelRiskDao.Properties.Country.eq(country)).limit(1).unique();
        if (risk == null) {
            // Tried only after the name lookup finds nothing, so a name match wins over a code
            // match for the same string.
            risk = dao.queryBuilder().where(TravelRiskDao.Properties.Country_code.eq(country)).limit(1).unique();
        }
        return risk;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_pvc_travel_risk, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (getArguments() != null) {
            country = getArguments().getString("country");
            isDemo = getArguments().getBoolean("isDemo", false);
        }
        TextView txtCountry = v.findViewById(R.id.dlgTravelRisk_txtCountry);
        TextView txtStatus = v.findViewById(R.id.dlgTravelRisk_txtStatus);
        TextView txtMessage = v.findViewById(R.id.dlgTravelRisk_txtMessage);
        TextView txtSource = v.findViewById(R.id.dlgTravelRisk_txtSource);
        Button btnMore = v.findViewById(R.id.dlgTravelRisk_btnMore);
        Button btnClose = v.findViewById(R.id.dlgTravelRisk_btnClose);

        txtCountry.setText(country);
        // Final so the more button's listener can read it; in demo mode no query runs and risk
        // stays null.
        final TravelRisk risk = isDemo ? null : findRisk(country);
        if (isDemo) {
            txtStatus.setText(R.string.demo_travel_risk_status);
            txtMessage.setText(R.string.demo_travel_risk_message);
            txtSource.setVisibility(View.GONE);
            btnMore.setVisibility(View.GONE);
        } else if (risk != null) {
            txtStatus.setText(risk.getStatus());
            txtMessage.setText(risk.getMessage());
            // Source and date are joined by a space and then trimmed. A missing source gives just
            // the date, a missing date just the source, and with neither the line stays visible
            // but empty.
            String source = risk.getSource() == null ? "" : risk.getSource();
            if (risk.getPublish_date() != null) source += " " + DateUtil.formatShortDate(risk.getPublish_date().getTime());
            txtSource.setText(source.trim());
            // The listener below reads risk.getUrl(); this is the only branch that can make the
            // button visible, and only with a URL present.
            btnMore.setVisibility(risk.getUrl() == null || risk.getUrl().isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            txtStatus.setText(R.string.travel_risk_unavailable);
            txtMessage.setVisibility(View.GONE);
            txtSource.setVisibility(View.GONE);
            btnMore.setVisibility(View.GONE);
        }
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireActivity(), PageInAppWebviewV2.class);
                // Reached only through the visible button, which only the stored-risk branch
                // shows, so risk is set here.
                intent.putExtra("urlWebview", risk.getUrl());
                intent.putExtra("titleWebview", country);
                startActivity(intent);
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
        // Sized to the whole screen each time the dialog starts.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
