/*
 * Fills a RecyclerView from TripVisaApplyItem records. Each bind builds a country line and an
 * optional trip line from the item's fields, and sets the radio button from isSelected. A tap on
 * the radio or anywhere on the row passes the bound item to the listener. The adapter itself never
 * changes isSelected, so moving the check means updating the items and rebinding.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.model.TripVisaApplyItem;

import java.util.List;

/**
 * The choices of the visa application banner, one row each with a radio button, the destination
 * country (from the departure country when the choice comes from a flight) and the trip's name and
 * start date when it comes from a trip. A tap on a row goes to the listener; the screen keeps the
 * selection in the items.
 */
public class VisaApplyBannerTripAdapter extends RecyclerView.Adapter<VisaApplyBannerTripAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<TripVisaApplyItem> items;
    private OnCountrySelectedListener listener;

    public interface OnCountrySelectedListener {
        void onCountrySelected(TripVisaApplyItem item);
    }

    public VisaApplyBannerTripAdapter(Context context, List<TripVisaApplyItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * May be called after construction; until it is, taps are ignored.
     */
    public void setListener(OnCountrySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.row_visa_apply_trip, parent, false));
    }

    /**
     * Null, empty and whitespace-only text all count as blank.
     */
    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TripVisaApplyItem item = items.get(position);
        String country = item.countryName == null ? "" : item.countryName;
        // A non-blank departure country goes in front: country "France" with departure "Spain"
        // shows "Spain - France". With a null country and departure "Spain" the line reads "Spain
        // - ".
        if (!isBlank(item.departureCountryName)) country = item.departureCountryName + " - " + country;
        holder.txtCountry.setText(country);
        String trip = isBlank(item.tripName) ? "" : item.tripName;
        // A start date is joined to the name with ", " or stands alone when the name is blank.
        // When both are blank the trip line is hidden with GONE.
        if (!isBlank(item.tripStartDate)) trip = trip.isEmpty() ? item.tripStartDate : trip + ", " + item.tripStartDate;
        holder.txtTrip.setText(trip);
        holder.txtTrip.setVisibility(trip.isEmpty() ? View.GONE : View.VISIBLE);
        // The checked state comes only from the item, so a recycled holder does not keep the
        // previous row's check.
        holder.radioSelect.setChecked(item.isSelected);
        View.OnClickListener select = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCountrySelected(item);
            }
        };
        // The same listener is set on the radio and on the row, so either tap reports the same
        // item.
        holder.radioSelect.setOnClickListener(select);
        holder.itemView.setOnClickListener(select);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioSelect;
        TextView txtCountry;
        TextView txtTrip;

        public ViewHolder(View view) {
            super(view);
            radioSelect = view.findViewById(R.id.rowVisaApply_radioSelect);
            txtCountry = view.findViewById(R.id.rowVisaApply_txtCountry);
            txtTrip = view.findViewById(R.id.rowVisaApply_txtTrip);
        }
    }
}
