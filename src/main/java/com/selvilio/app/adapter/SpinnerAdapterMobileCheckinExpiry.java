package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvilio.app.entity.ProfilePassport;

import app.sync.DateUtil;

import java.util.List;

/**
 * The passport date spinner of the mobile check-in screen (passports already decrypted by the
 * screen; dates are unix seconds as text, 11111 for none): each row shows the expiry date, or with
 * issueDate the issue date. The dates start masked; removeMaskingExpiryDate switches between
 * masked and shown.
 */
public class SpinnerAdapterMobileCheckinExpiry extends ArrayAdapter<ProfilePassport> {
    private static final String MASK = "**/**/****";

    /**
     * True while the dates are masked.
     */
    public boolean isMaskingAvailable = true;

    private int resource;
    private List<ProfilePassport> passports;
    private boolean issueDate;

    public SpinnerAdapterMobileCheckinExpiry(Context context, int resource, List<ProfilePassport> passports) {
        this(context, resource, passports, false);
    }

    public SpinnerAdapterMobileCheckinExpiry(Context context, int resource, List<ProfilePassport> passports, boolean issueDate) {
        super(context, resource, passports);
        this.resource = resource;
        this.passports = passports;
        this.issueDate = issueDate;
    }

    /**
     * Shows the dates when they are masked, masks them when they are shown.
     */
    public void removeMaskingExpiryDate() {
        isMaskingAvailable = !isMaskingAvailable;
    }

    static String formatDate(String seconds) {
        try {
            long value = Long.parseLong(seconds);
            return value == 11111 ? "" : DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), value);
        } catch (Exception e) {
            return "";
        }
    }

    private View row(int position, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.text1);
        if (text != null) {
            ProfilePassport passport = passports.get(position);
            String date = formatDate(issueDate ? passport.getIssue_date_e() : passport.getExpiry_date_e());
            text.setText(isMaskingAvailable && !date.isEmpty() ? MASK : date);
        }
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
     * The formatted expiry date at position, unmasked; "" when there is none.
     */
    public String getPassportExpiryByPosition(int position) {
        if (position < 0 || position >= passports.size()) return "";
        return formatDate(passports.get(position).getExpiry_date_e());
    }
}
