/*
 * Presents a list of ProfilePassport records in a spinner that shows each record's decrypted
 * passport number. The closed view and the dropdown rows use different layouts.
 * getPositionByString maps a plain passport number back to a row index.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.entity.ProfilePassport;

import app.sync.Crypto;

import java.util.List;

public class SpinnerAdapterVisa extends ArrayAdapter<String> {
    private Context context;
    private List<ProfilePassport> data;
    private int selectedPosition = -1;

    public SpinnerAdapterVisa(Context context, int textViewResourceId, List<ProfilePassport> data) {
        // ArrayAdapter receives no items, so getCount and both view builders read data directly.
        super(context, textViewResourceId);
        this.data = data;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomDropdownView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public View getCustomDropdownView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on each call. If decryption fails the row shows an empty string,
        // and text is set only when the layout's root is a TextView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spinner_visa, parent, false);
        String passport = "";
        try {
            passport = Crypto.decrypt(data.get(position).getPassport_no());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (v instanceof TextView) {
            ((TextView) v).setText(passport);
        }
        return v;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // Works the same way as the dropdown path, but with the layout for the closed spinner.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spinner_visa_create_dropdown_icon, parent, false);
        String passport = "";
        try {
            passport = Crypto.decrypt(data.get(position).getPassport_no());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (v instanceof TextView) {
            ((TextView) v).setText(passport);
        }
        return v;
    }

    /**
     * Decrypts each record's passport number in turn and returns the first index whose number
     * equals value, ignoring case. A record that fails to decrypt compares as an empty string.
     * With no match the result is 0, which looks the same as the first row.
     */
    public int getPositionByString(String value) {
        int spinnerPosition = 0;

        for (int i = 0; i < data.size(); i++) {
            String passport = "";
            try {
                passport = Crypto.decrypt(data.get(i).getPassport_no());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (passport.equalsIgnoreCase(value)) {
                spinnerPosition = i;
                break;
            }

        }
        return spinnerPosition;
    }

    public enum ITEM_TYPE {
        ITEM_TYPE_PASSPORT_ACTIVE,
        ITEM_TYPE_PASSPORT_NOT_ACTIVE
    }

    public void setSelection(int position) {
        this.selectedPosition = position;
    }

}
