package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.model.NoteDocument;

import app.sync.DateUtil;

import java.util.List;

/**
 * The trip items a note is assigned to, one row each with the item's title and start date (kept
 * in milliseconds in the row's created_at) and a remove icon, hidden in mode 2 (reading a note).
 * After every change of the list the callback is told whether the list is empty.
 */
public class ListAdapterNoteAssignTrip extends ArrayAdapter<NoteDocument> {
    private int mode;
    private AssignTripCallback callback;

    public interface AssignTripCallback {
        void isDataEmpty(boolean isEmpty);

        void onRemovedTrip(int position);
    }

    public ListAdapterNoteAssignTrip(Context context, List<NoteDocument> trips, int mode) {
        super(context, 0, trips);
        this.mode = mode;
    }

    public void setTripsCallback(AssignTripCallback callback) {
        this.callback = callback;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (callback != null) callback.isDataEmpty(getCount() == 0);
    }

    private static String dateText(String millis) {
        try {
            return DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), Long.parseLong(millis) / 1000);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = LayoutInflater.from(getContext()).inflate(R.layout.row_note_assign_trip, parent, false);
        TextView txtTitle = view.findViewById(R.id.rowNoteTrip_txtTitle);
        TextView txtDate = view.findViewById(R.id.rowNoteTrip_txtDate);
        ImageView btnRemove = view.findViewById(R.id.rowNoteTrip_btnRemove);
        NoteDocument trip = getItem(position);
        txtTitle.setText(trip == null ? "" : trip.getName());
        txtDate.setText(trip == null || trip.getCreated_at() == null ? "" : dateText(trip.getCreated_at()));
        btnRemove.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onRemovedTrip(position);
            }
        });
        return view;
    }
}
