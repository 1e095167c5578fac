/*
 * Builds spinner rows from passport records, with both getView and getDropDownView going through
 * row. Which field row shows is picked once, by the flag set at construction. So the same class
 * serves a passport-number spinner and a place-of-issue spinner, and the two position getters let
 * the screen read either field whatever the rows show.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvilio.app.entity.ProfilePassport;

import java.util.List;

/**
 * The passport spinner of the mobile check-in screen (passports already decrypted by the screen):
 * each row shows the passport number, or with placeOfIssue its place of issue.
 */
public class SpinnerAdapterMobileCheckinPassportNo extends ArrayAdapter<ProfilePassport> {
    private int resource;
    private List<ProfilePassport> passports;
    /**
     * Fixed at construction; decides which of the two getters every row uses.
     */
    private boolean placeOfIssue;

    /**
     * The three-argument form shows passport numbers.
     */
    public SpinnerAdapterMobileCheckinPassportNo(Context context, int resource, List<ProfilePassport> passports) {
        this(context, resource, passports, false);
    }

    public SpinnerAdapterMobileCheckinPassportNo(Context context, int resource, List<ProfilePassport> passports, boolean placeOfIssue) {
        super(context, resource, passports);
        this.resource = resource;
        this.passports = passports;
        this.placeOfIssue = placeOfIssue;
    }

    /**
     * Inflates a fresh view each call, so convertView is never reused. Writes to the root when it
     * is a TextView, else to android.R.id.text1, and writes nothing when neither exists.
     */
    private View row(int position, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.text1);
        if (text != null) text.setText(placeOfIssue ? getPlaceOfIssueByPosition(position) : getPassportNoByPosition(position));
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
     * A position outside 0..size-1 gives "", so no exception is thrown. For example,
     * AdapterView.INVALID_POSITION (-1) for a spinner with no selection gives "", and so does a
     * null number.
     */
    public String getPassportNoByPosition(int position) {
        if (position < 0 || position >= passports.size()) return "";
        String value = passports.get(position).getPassport_no();
        return value == null ? "" : value;
    }

    /**
     * Same range and null handling as getPassportNoByPosition, applied to the place of issue.
     */
    public String getPlaceOfIssueByPosition(int position) {
        if (position < 0 || position >= passports.size()) return "";
        String value = passports.get(position).getPlace_of_issue();
        return value == null ? "" : value;
    }
}
