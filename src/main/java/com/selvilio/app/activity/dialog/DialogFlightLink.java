/*
 * Shows a flight number with three buttons that each look the flight up on the web. A button
 * builds a search text from the stored fields, URL-encodes it and appends it to the search
 * address. It then opens that address in the in-app web view activity with a page title and closes
 * the dialog. Every way of closing (a link, the close button, back) reaches onDismiss, which tells
 * the DismissListener. All fields come only from the five-argument constructor; the no-argument
 * constructor leaves them null.
 */
package com.selvilio.app.activity.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

/**
 * Links of a flight card's flight number: the flight's status and the departure and arrival
 * airports, each looked up on the web in the in-app browser.
 */
public class DialogFlightLink extends BaseDialogFragment {

    /**
     * Base of the search address; open appends the encoded query directly after the equals sign.
     */
    private static final String SEARCH_URL = "https://www.google.com/search?q=";

    private String flightNo;
    private String departureAirportCode;
    private String arrivalLabel;
    private String departureLabel;
    /**
     * Told on every dismissal, including the one that follows opening a link, so it cannot tell
     * which way the dialog closed.
     */
    private DismissListener dismissListener;

    public DialogFlightLink() {
    }

    public DialogFlightLink(String flightNo, String departureAirportCode, String arrivalLabel, String departureLabel, DismissListener dismissListener) {
        this.flightNo = flightNo;
        this.departureAirportCode = departureAirportCode;
        this.arrivalLabel = arrivalLabel;
        this.departureLabel = departureLabel;
        this.dismissListener = dismissListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_flight_link, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtFlightNo = v.findViewById(R.id.dlgFlightLink_txtFlightNo);
        Button btnStatus = v.findViewById(R.id.dlgFlightLink_btnStatus);
        Button btnDeparture = v.findViewById(R.id.dlgFlightLink_btnDeparture);
        Button btnArrival = v.findViewById(R.id.dlgFlightLink_btnArrival);
        Button btnClose = v.findViewById(R.id.dlgFlightLink_btnClose);

        // The button texts are the airport labels themselves, and those same labels are reused in
        // the queries below.
        txtFlightNo.setText(flightNo);
        btnDeparture.setText(departureLabel);
        btnArrival.setText(arrivalLabel);
        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With flight number "AB123" and departure code "XYZ", the query is "AB123 XYZ
                // flight status" and the page title is "AB123".
                open(flightNo + " " + departureAirportCode + " flight status", flightNo);
            }
        });
        btnDeparture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label serves as both the search subject and the page title, e.g. "XYZ Intl"
                // searches "XYZ Intl airport".
                open(departureLabel + " airport", departureLabel);
            }
        });
        btnArrival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(arrivalLabel + " airport", arrivalLabel);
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

    private void open(String query, String title) {
        Intent intent = new Intent(requireActivity(), PageInAppWebviewV2.class);
        // Uri.encode escapes spaces and reserved characters, so "AB123 XYZ flight status" becomes
        // "AB123%20XYZ%20flight%20status" and cannot break the address.
        intent.putExtra("urlWebview", SEARCH_URL + Uri.encode(query));
        intent.putExtra("titleWebview", title);
        startActivity(intent);
        // Closing after starting the activity leaves the web page on top and fires the dismiss
        // listener.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after the framework's own dismissal handling, once per dismissal.
        if (dismissListener != null) dismissListener.onDismiss();
    }

    public interface DismissListener {
        void onDismiss();
    }
}
