package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvilio.app.entity.CurrencyRates;

import java.util.List;

/**
 * The currency spinners of the currency converter: one row per rate, shown as "CODE - name". It
 * reads the screen's own list, which the screen refills in place.
 */
public class SpinnerAdapterCurrencyRates extends ArrayAdapter<CurrencyRates> {
    private int resource;
    private List<CurrencyRates> rates;

    public SpinnerAdapterCurrencyRates(Context context, int resource, List<CurrencyRates> rates) {
        super(context, resource, rates);
        this.resource = resource;
        this.rates = rates;
    }

    private View row(int position, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.text1);
        CurrencyRates rate = rates.get(position);
        String name = rate.getName() == null ? "" : rate.getName();
        if (text != null) text.setText(name.isEmpty() ? rate.getCode() : rate.getCode() + " - " + name);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(position, parent);
    }

    /**
     * The rate at position; 0 for a position outside the list.
     */
    public double getRatesByPosition(int position) {
        if (position < 0 || position >= rates.size()) return 0;
        return rates.get(position).getRate();
    }

    public String getCodeByPosition(int position) {
        if (position < 0 || position >= rates.size()) return "";
        return rates.get(position).getCode();
    }

    public String getNameByPosition(int position) {
        if (position < 0 || position >= rates.size()) return "";
        return rates.get(position).getName();
    }

    /**
     * The position of the currency whose code or name equals value, ignoring case; 0 when none
     * does.
     */
    public int getPositionByCurrencyName(String value) {
        if (value == null) return 0;
        for (int i = 0; i < rates.size(); i++) {
            if (value.equalsIgnoreCase(rates.get(i).getCode()) || value.equalsIgnoreCase(rates.get(i).getName())) return i;
        }
        return 0;
    }
}
