package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvilio.app.entity.ProfileRewardProgrammes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The frequent flyer spinner of the mobile check-in screen: one row per reward programme, showing
 * its operator and membership number. A programme belongs to the flight when its operator starts
 * with the airline code of the flight number or names the flight's carrier (ignoring case).
 */
public class SpinnerAdapterMobileCheckinFrequentFlyer extends ArrayAdapter<ProfileRewardProgrammes> {
    private int resource;
    private List<ProfileRewardProgrammes> programmes;

    public SpinnerAdapterMobileCheckinFrequentFlyer(Context context, int resource, List<ProfileRewardProgrammes> programmes) {
        super(context, resource, programmes);
        this.resource = resource;
        this.programmes = programmes;
    }

    static boolean matchesFlight(ProfileRewardProgrammes programme, String airlineCode, String carrier) {
        String operator = programme.getOperator();
        if (operator == null || operator.trim().isEmpty()) return false;
        operator = operator.trim().toLowerCase(Locale.ROOT);
        if (airlineCode != null && !airlineCode.trim().isEmpty() && operator.startsWith(airlineCode.trim().toLowerCase(Locale.ROOT))) {
            return true;
        }
        return carrier != null && !carrier.trim().isEmpty() && operator.contains(carrier.trim().toLowerCase(Locale.ROOT));
    }

    /**
     * The programmes of the list that belong to the flight; the list itself when none does.
     */
    public List<ProfileRewardProgrammes> checkAndRemoveProfileReward(List<ProfileRewardProgrammes> list, String airlineCode, String carrier) {
        List<ProfileRewardProgrammes> matching = new ArrayList<>();
        for (ProfileRewardProgrammes programme : list) {
            if (matchesFlight(programme, airlineCode, carrier)) matching.add(programme);
        }
        return matching.isEmpty() ? list : matching;
    }

    /**
     * The spinner position (as text) of the first programme of the list that belongs to the
     * flight; null when none does.
     */
    public String getOperatorWithValidation(List<ProfileRewardProgrammes> list, String airlineCode, String carrier) {
        for (ProfileRewardProgrammes programme : list) {
            if (!matchesFlight(programme, airlineCode, carrier)) continue;
            for (int i = 0; i < programmes.size(); i++) {
                ProfileRewardProgrammes shown = programmes.get(i);
                if (shown == programme || (equal(shown.getOperator(), programme.getOperator())
                        && equal(shown.getMembership_no(), programme.getMembership_no()))) {
                    return String.valueOf(i);
                }
            }
        }
        return null;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public String getOperatorByPosition(int position) {
        if (position < 0 || position >= programmes.size()) return "";
        String operator = programmes.get(position).getOperator();
        return operator == null ? "" : operator;
    }

    public String getMembershipNoByPosition(int position) {
        if (position < 0 || position >= programmes.size()) return "";
        String number = programmes.get(position).getMembership_no();
        return number == null ? "" : number;
    }

    private View row(int position, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.text1);
        if (text != null) {
            String number = getMembershipNoByPosition(position);
            text.setText(number.isEmpty() ? getOperatorByPosition(position) : getOperatorByPosition(position) + " - " + number);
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
}
