package com.selvilio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvilio.app.R;

import java.util.List;

/**
 * One column of the travel-risk sources of the travel document detail: one row per source name
 * (the screen marks the residence country's source with "*" and the US one with "$").
 */
public class ListAdapterRiskCountry extends ArrayAdapter<String> {

    public ListAdapterRiskCountry(Context context, List<String> names) {
        super(context, R.layout.row_risk_country, R.id.rowRiskCountry_txtName, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView txtName = view.findViewById(R.id.rowRiskCountry_txtName);
        txtName.setText(getItem(position));
        return view;
    }
}
