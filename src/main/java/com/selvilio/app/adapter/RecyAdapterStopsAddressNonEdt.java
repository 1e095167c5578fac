/*
 * Binds a caller-owned list of Waypoint to read-only rows of row_recy_address_trip_nonedt. The
 * marker letter is derived only from the row's position. Nothing is clickable.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.model.Waypoint;

import java.util.List;

/**
 * The stops of a cruise, read-only: one row per stop with its marker letter (A, B, ... as on the
 * map) and its address.
 */
public class RecyAdapterStopsAddressNonEdt extends RecyclerView.Adapter<RecyAdapterStopsAddressNonEdt.ViewHolder> {
    private LayoutInflater inflater;
    private List<Waypoint> stops;

    public RecyAdapterStopsAddressNonEdt(Context context, List<Waypoint> stops) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept by reference, so the owner must notify the adapter after changing it.
        this.stops = stops;
    }

    @Override
    public int getItemCount() {
        return stops.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.row_recy_address_trip_nonedt, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Waypoint stop = stops.get(position);
        // Letters wrap after 26 stops. Position 0 gives 'A', 25 gives 'Z', 26 gives 'A' again and
        // 27 gives 'B'.
        holder.txtLetter.setText(String.valueOf((char) ('A' + position % 26)));
        // A null address is shown as blank so a recycled row does not keep the old text.
        holder.txtAddress.setText(stop.address == null ? "" : stop.address);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtLetter;
        TextView txtAddress;

        public ViewHolder(View view) {
            super(view);
            txtLetter = view.findViewById(R.id.rowStopNonEdt_txtLetter);
            txtAddress = view.findViewById(R.id.rowStopNonEdt_txtAddress);
        }
    }
}
