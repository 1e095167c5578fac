/*
 * Holds two caller-owned lists, and isTravelHistory decides which one the rows use. Only the
 * travel-history list is read for dates. Deleting a row removes it from that shared list inside
 * the adapter before the listener hears of it. Tapping a country only reports the index, so the
 * dialog does the picking and must notify the adapter afterwards. Date edits write straight into
 * the TravelHistoryCountry and redraw just that row.
 */
package com.selvilio.app.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.model.TravelHistoryCountry;

import app.sync.DateUtil;

import java.util.Calendar;
import java.util.List;

/**
 * The rows of DialogTransitCountry: the transit countries (names), or in travel-history mode the
 * countries visited before the trip, each with the start and end date of the stay (shown with the
 * subtitle; dates in epoch milliseconds, 0 while not picked). A tap on the country asks the
 * dialog for the country picker; the delete icon removes the row from the list shown and then
 * tells the dialog its index.
 */
public class RecyclerAdapterTransitCountry extends RecyclerView.Adapter<RecyclerAdapterTransitCountry.ViewHolder> {
    private Context context;
    private List<String> countryNames;
    private List<TravelHistoryCountry> travelHistory;
    private boolean isTravelHistory;
    private boolean showDates;
    private DialogTransitCountryListener listener;

    public interface DialogTransitCountryListener {
        void onCountryChanged(int index);

        void onCountryDeleted(int index);
    }

    public RecyclerAdapterTransitCountry(Context context, List<String> countryNames, List<TravelHistoryCountry> travelHistory,
                                         boolean isTravelHistory, boolean showDates, DialogTransitCountryListener listener) {
        this.context = context;
        this.countryNames = countryNames;
        this.travelHistory = travelHistory;
        this.isTravelHistory = isTravelHistory;
        this.showDates = showDates;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Only the list chosen by the flag is counted. onBindViewHolder and delete never read the
        // other list.
        return isTravelHistory ? travelHistory.size() : countryNames.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_transit_country, parent, false));
    }

    private static String dateText(long millis) {
        // The stored value is in milliseconds and DateUtil is given seconds. For example,
        // 1,000,000 ms is passed as 1000.
        return millis == 0 ? "" : DateUtil.formatShortDateOrEmpty(millis / 1000);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (isTravelHistory) {
            TravelHistoryCountry history = travelHistory.get(position);
            holder.txtCountry.setText(history.country == null ? "" : history.country);
            holder.txtStartDate.setText(dateText(history.start_date));
            holder.txtEndDate.setText(dateText(history.end_date));
        } else {
            holder.txtCountry.setText(countryNames.get(position));
        }
        // The dates show only when both flags are true. Visibility is set on every bind because
        // holders are reused.
        int dates = isTravelHistory && showDates ? View.VISIBLE : View.GONE;
        holder.txtStartDate.setVisibility(dates);
        holder.txtEndDate.setVisibility(dates);

        holder.txtCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) listener.onCountryChanged(pos);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the row is already leaving the layout, so the tap is ignored.
                if (pos == RecyclerView.NO_POSITION) return;
                // Removal happens on the caller's list, so when onCountryDeleted runs the list is
                // already shorter and pos is the index that was removed.
                if (isTravelHistory) travelHistory.remove(pos);
                else countryNames.remove(pos);
                // A full redraw keeps the positions of the rows after the removed one correct.
                notifyDataSetChanged();
                if (listener != null) listener.onCountryDeleted(pos);
            }
        });
        holder.txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pickDate itself rejects NO_POSITION and any index past the travel-history list,
                // which also covers taps outside travel-history mode.
                pickDate(holder.getAdapterPosition(), true);
            }
        });
        holder.txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(holder.getAdapterPosition(), false);
            }
        });
    }

    private void pickDate(final int position, final boolean start) {
        if (position == RecyclerView.NO_POSITION || position >= travelHistory.size()) return;
        final TravelHistoryCountry history = travelHistory.get(position);
        Calendar calendar = Calendar.getInstance();
        long current = start ? history.start_date : history.end_date;
        // A date of 0 is unpicked, so the dialog opens on today.
        if (current != 0) calendar.setTimeInMillis(current);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes the time fields, so the stored value is local midnight of the
                // picked day in milliseconds. Unlike the other date adapters, it is not divided
                // down to seconds.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                if (start) history.start_date = picked.getTimeInMillis();
                else history.end_date = picked.getTimeInMillis();
                // Only the row at the index captured when the dialog opened is redrawn.
                notifyItemChanged(position);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCountry;
        TextView txtStartDate;
        TextView txtEndDate;
        ImageView btnDelete;

        public ViewHolder(View view) {
            super(view);
            txtCountry = view.findViewById(R.id.rowTransit_txtCountry);
            txtStartDate = view.findViewById(R.id.rowTransit_txtStartDate);
            txtEndDate = view.findViewById(R.id.rowTransit_txtEndDate);
            btnDelete = view.findViewById(R.id.rowTransit_btnDelete);
        }
    }
}
