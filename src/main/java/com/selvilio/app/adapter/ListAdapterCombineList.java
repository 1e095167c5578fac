package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.networks.gson.trip.GTripData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The trips of the combine / uncombine lists, one checkbox row each. Checking or unchecking a row
 * goes to the ListAction. A trip whose image field holds CHECKED (the trip the screen was opened
 * for) starts checked and is reported checked when first shown.
 */
public class ListAdapterCombineList extends BaseAdapter {
    /**
     * Put in a trip's image field to show it pre-checked.
     */
    public static final String CHECKED = "checked";

    private LayoutInflater inflater;
    private List<GTripData> trips;
    private ListAction listener;
    private final Set<GTripData> checked = new HashSet<>();
    private final Set<GTripData> preChecked = new HashSet<>();

    public interface ListAction {
        void onCheckedChanged(GTripData item, boolean isChecked);
    }

    public ListAdapterCombineList(Context context, List<GTripData> trips) {
        this.inflater = LayoutInflater.from(context);
        this.trips = trips;
    }

    public void setOnListActionClicked(ListAction listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return trips.size();
    }

    @Override
    public Object getItem(int position) {
        return trips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = inflater.inflate(R.layout.row_combine_list, parent, false);
        CheckBox chkTrip = view.findViewById(R.id.rowCombine_chkTrip);
        TextView txtTitle = view.findViewById(R.id.rowCombine_txtTitle);
        final GTripData trip = trips.get(position);
        txtTitle.setText(trip.trip_title);

        if (CHECKED.equals(trip.trip_image) && preChecked.add(trip) && checked.add(trip) && listener != null) {
            listener.onCheckedChanged(trip, true);
        }
        chkTrip.setOnCheckedChangeListener(null);
        chkTrip.setChecked(checked.contains(trip));
        chkTrip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) checked.add(trip);
                else checked.remove(trip);
                if (listener != null) listener.onCheckedChanged(trip, isChecked);
            }
        });
        return view;
    }
}
