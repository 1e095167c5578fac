/*
 * Binds a caller-owned List<Long> of vaccination dates in Unix seconds. setItem, the date picker
 * and the delete icon all change that same list in place. Each title is numbered from its
 * position, so removing a row renumbers the rows after it. The picker is the
 * materialdatetimepicker dialog, shown through the activity's fragment manager and styled from the
 * dark-mode preference.
 */
package com.selvilio.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvilio.app.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.AppPrefs;
import app.sync.DateUtil;

import java.util.Calendar;
import java.util.List;

/**
 * The vaccination dates after the first one, one row each: its number (the first date is (1), so
 * these start at (2)), the date (unix seconds; 0 is an empty slot, shown blank) and a delete
 * icon. A tap on the date opens the date picker; the picked date replaces the slot and goes to the
 * listener.
 */
public class RecyclerAdapterVaccDate extends RecyclerView.Adapter<RecyclerAdapterVaccDate.ViewHolder> {
    private FragmentActivity activity;
    private List<Long> dates;
    private OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(Long selectedDate);
    }

    public RecyclerAdapterVaccDate(FragmentActivity activity, List<Long> dates, OnDateSelectedListener listener) {
        this.activity = activity;
        this.dates = dates;
        this.listener = listener;
    }

    /**
     * Nothing is redrawn here, so the caller must notify the adapter. The position must already
     * exist, because List.set does not add a new slot.
     */
    public void setItem(int position, Long date) {
        dates.set(position, date);
    }

    /**
     * Returns the same live list the adapter edits.
     */
    public List<Long> getListData() {
        return dates;
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_vacc_date, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Long date = dates.get(position);
        // The label is the position plus 2. Position 0 shows "(2)" and position 1 shows "(3)".
        holder.txtTitle.setText(activity.getString(R.string.vaccine_vaccination_date) + " (" + (position + 2) + ")");
        // A null or 0 value is an empty slot and shows as blank.
        holder.txtDate.setText(date == null || date == 0L ? "" : DateUtil.formatShortDateOrEmpty(date));
        holder.txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(holder.getAdapterPosition());
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // A full redraw is needed because the numbers shift. Removing the row shown as (3)
                // turns the old (4) into (3). The listener is not told about deletions.
                dates.remove(pos);
                notifyDataSetChanged();
            }
        });
    }

    private void pickDate(final int position) {
        if (position == RecyclerView.NO_POSITION) return;
        // The picker always opens on today's date, even when the slot already holds a date.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Long newDate = DateUtil.setDateUnix(Calendar.getInstance(), year, monthOfYear, dayOfMonth);
                // The bounds check covers rows deleted while the dialog was open. In that case the
                // date is not stored, but the listener still receives it.
                if (position < dates.size()) dates.set(position, newDate);
                notifyDataSetChanged();
                if (listener != null) listener.onDateSelected(newDate);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The theme follows the dark-mode preference. The OK and cancel buttons use the same
        // color.
        dpd.setThemeDark(AppPrefs.getDarkmode());
        dpd.setOkColor(activity.getResources().getColor(R.color.black_dark_mode));
        dpd.setCancelColor(activity.getResources().getColor(R.color.black_dark_mode));
        // The fragment tag "vacDate" is the same for every row.
        dpd.show(activity.getSupportFragmentManager(), "vacDate");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtDate;
        ImageView btnDelete;

        public ViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.rowVaccDate_txtTitle);
            txtDate = view.findViewById(R.id.rowVaccDate_txtDate);
            btnDelete = view.findViewById(R.id.rowVaccDate_btnDelete);
        }
    }
}
