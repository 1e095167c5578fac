/*
 * Keeps its own list of PreTravelDocument, filled through add() and read back live by the screen
 * through getListPreTravelDocument. The country and date pickers edit the tapped document in place
 * and then redraw every row. The warning getters read only the arrival and departure seconds of
 * that same list. setModeMulti redraws because the mode changes which views each row shows. The
 * country picker casts the context to FragmentActivity, so the adapter must be built with an
 * activity of that type.
 */
package com.selvilio.app.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.entity.Country;
import com.selvilio.app.model.PreTravelDocument;

import app.sync.DateUtil;
import app.sync.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The destinations form of the pre-travel check screen, one row per destination: the "from" and
 * "to" countries (picked in DialogUniversalPicker), the arrival date and, in single mode, the
 * return date. In multi mode the last row shows the add-destination button. Dates are Unix
 * seconds, as the screen keeps the passport expiry, 11111 while not picked. When both countries of a row are set the screen is asked
 * for the history duration of that route.
 */
public class ListRecyclerAdapterTravelDoc extends RecyclerView.Adapter<ListRecyclerAdapterTravelDoc.ViewHolder> {
    /**
     * NO_DATE marks an unpicked date. dateText and pickDate also treat 0 as unpicked, but
     * getWarningText skips only NO_DATE.
     */
    private static final long NO_DATE = 11111L;
    private static final String SG = "SG";

    private Context context;
    /**
     * The list is owned by this adapter, and the getter returns this same list, not a copy.
     */
    private final List<PreTravelDocument> documents = new ArrayList<>();
    private boolean modeMulti = false;
    private Action action;

    public interface Action {
        void addItemClicked();

        void getHistoryDuration(PreTravelDocument preTravelDocument);

        void showVTLSwitch(boolean isShow);
    }

    public ListRecyclerAdapterTravelDoc(Context context) {
        this.context = context;
    }

    public void setOnListActionClicked(Action action) {
        this.action = action;
    }

    /**
     * Nothing is redrawn here, so after adding the caller must call a notify method for the new
     * row to appear.
     */
    public void add(PreTravelDocument document) {
        documents.add(document);
    }

    public List<PreTravelDocument> getListPreTravelDocument() {
        return documents;
    }

    public void setModeMulti(boolean modeMulti) {
        this.modeMulti = modeMulti;
        // A full redraw is needed because the mode controls both the departure date on every row
        // and the add button on the last row.
        notifyDataSetChanged();
    }

    /**
     * True when a destination starts or ends in Singapore.
     */
    public boolean isHaveSGCountry() {
        for (PreTravelDocument document : documents) {
            // Calling equals on the constant means a null code simply does not match, with no null
            // check needed.
            if (SG.equals(document.getCountry_departure_code()) || SG.equals(document.getCountry_arrival_code())) return true;
        }
        return false;
    }

    /**
     * Multi mode: "" when the destinations' arrival dates never go back in time, else the
     * earlier-date warning. Unpicked dates are not compared.
     */
    public String getWarningText() {
        // previous starts at NO_DATE, so the first picked arrival is only stored. For example,
        // with arrivals 100, NO_DATE and 50, the middle one is skipped and 50 < 100 returns the
        // warning. Arrivals 50, 100 return "".
        long previous = NO_DATE;
        for (PreTravelDocument document : documents) {
            long arrival = document.getArrival_date();
            if (arrival == NO_DATE) continue;
            if (previous != NO_DATE && arrival < previous) return context.getString(R.string.alert_error_earlier_departureDate);
            previous = arrival;
        }
        return "";
    }

    /**
     * Single mode: "" unless the first destination's return date is picked and falls before its
     * arrival date.
     */
    public String getWarningTextSingleMode() {
        if (documents.isEmpty()) return "";
        PreTravelDocument document = documents.get(0);
        long arrival = document.getArrival_date();
        long departure = document.getDeparture_date();
        // A departure of 0 also counts as unpicked here. For example, arrival 200 with departure
        // 150 gives the warning, and arrival 200 with departure NO_DATE gives "".
        if (arrival != NO_DATE && departure != NO_DATE && departure != 0 && departure < arrival) {
            return context.getString(R.string.alert_error_earlier_departureDate);
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_recy_travel_doc, parent, false));
    }

    private static String dateText(long seconds) {
        // Both NO_DATE and 0 show as blank. Any other value is passed on as Unix seconds.
        return seconds == NO_DATE || seconds == 0 ? "" : DateUtil.formatShortDateOrEmpty(seconds);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listeners below are attached again on every bind, so each one edits the document at
        // this position and not one left over from a recycled holder.
        final PreTravelDocument document = documents.get(position);
        setText(holder.txtFrom, document.getCountry_departure(), R.string.Adapter_countryTravellingFromText);
        setText(holder.txtTo, document.getCountry_arrival(), R.string.Adapter_countryTravellingToText);
        holder.txtArrival.setText(dateText(document.getArrival_date()));
        holder.txtDeparture.setText(dateText(document.getDeparture_date()));
        // In multi mode there is no return date, so the departure view is hidden.
        holder.txtDeparture.setVisibility(modeMulti ? View.GONE : View.VISIBLE);
        // The add button appears only on the last row. With three rows in multi mode, that is
        // position 2.
        holder.btnAdd.setVisibility(modeMulti && position == documents.size() - 1 ? View.VISIBLE : View.GONE);

        holder.txtFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCountry(document, true);
            }
        });
        holder.txtTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCountry(document, false);
            }
        });
        holder.txtArrival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(document, true);
            }
        });
        holder.txtDeparture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(document, false);
            }
        });
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) action.addItemClicked();
            }
        });
    }

    private void setText(TextView view, String value, int placeholder) {
        if (value == null || value.isEmpty()) view.setText(placeholder);
        else view.setText(value);
    }

    private void pickCountry(final PreTravelDocument document, final boolean departure) {
        // The picker takes plain Objects, so the countries are wrapped in an ArrayList<Object> and
        // cast back to Country when one is selected.
        DialogUniversalPicker picker = new DialogUniversalPicker(new ArrayList<Object>(Arrays.asList(FileUtils.getCountries())), false);
        picker.setDialogTitle(context.getString(R.string.choose_country));
        picker.setListener(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object object) {
                Country country = (Country) object;
                if (departure) {
                    document.setCountry_departure(country.getName());
                    document.setCountry_departure_code(country.getCode());
                } else {
                    document.setCountry_arrival(country.getName());
                    document.setCountry_arrival_code(country.getCode());
                }
                // All rows are redrawn to show the new name. showVTLSwitch runs after every pick
                // so the switch follows whether any route still touches SG. The history duration
                // is requested only once both codes are set, and again after each later pick on
                // that row.
                notifyDataSetChanged();
                if (action != null) {
                    action.showVTLSwitch(isHaveSGCountry());
                    if (!FileUtils.isBlank(document.getCountry_departure_code()) && !FileUtils.isBlank(document.getCountry_arrival_code())) {
                        action.getHistoryDuration(document);
                    }
                }
            }
        });
        // This cast throws if the context is not a FragmentActivity.
        picker.show(((FragmentActivity) context).getSupportFragmentManager(), "ptc_country_picker");
    }

    private void pickDate(final PreTravelDocument document, final boolean arrival) {
        Calendar calendar = Calendar.getInstance();
        long current = arrival ? document.getArrival_date() : document.getDeparture_date();
        // An unpicked date opens the dialog on today. A stored date is in seconds, so it is
        // multiplied by 1000 for Calendar.
        if (current != NO_DATE && current != 0) calendar.setTimeInMillis(current * 1000);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes the time fields, so the stored value is local midnight of the
                // picked day. It is divided by 1000 to get back to the seconds this list uses. The
                // month needs no shift because both the dialog and Calendar count months from 0.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                if (arrival) document.setArrival_date(picked.getTimeInMillis() / 1000);
                else document.setDeparture_date(picked.getTimeInMillis() / 1000);
                notifyDataSetChanged();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtFrom;
        TextView txtTo;
        TextView txtArrival;
        TextView txtDeparture;
        TextView btnAdd;

        public ViewHolder(View view) {
            super(view);
            txtFrom = view.findViewById(R.id.rowTravelDoc_txtFrom);
            txtTo = view.findViewById(R.id.rowTravelDoc_txtTo);
            txtArrival = view.findViewById(R.id.rowTravelDoc_txtArrival);
            txtDeparture = view.findViewById(R.id.rowTravelDoc_txtDeparture);
            btnAdd = view.findViewById(R.id.rowTravelDoc_btnAdd);
        }
    }
}
