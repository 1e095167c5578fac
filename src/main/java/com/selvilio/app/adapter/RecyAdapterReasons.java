/*
 * Shows a list of option strings as checkboxes and keeps each box's checked state in
 * selectedValues, a parallel list with one Boolean per option that starts all false. Binding
 * restores a row's stored state and registers a listener that writes changes back, and
 * getSelectedPositions hands out that same list so the caller reads the current ticks.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.services.DbService;

import java.util.ArrayList;
import java.util.List;

public class RecyAdapterReasons extends RecyclerView.Adapter<RecyAdapterReasons.ViewHolder> {
    public DaoSession dao;
    List<String> options;
    List<Boolean> selectedValues;
    private LayoutInflater mInflater;

    /**
     * selectedValues is sized once from options, so options must not grow afterward or binding a
     * new position will index past the end of selectedValues.
     */
    public RecyAdapterReasons(Context context, List<String> options) {
        this.dao = DbService.getSessionInstance();
        this.mInflater = LayoutInflater.from(context);
        this.options = options;
        selectedValues = new ArrayList<>();
        if (options.size() > 0) {
            for (int i = 0; i < options.size(); i++) {
                selectedValues.add(false);
            }
        }
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Returns the live list, not a copy, so entry i is true exactly when option i is checked.
     */
    public List<Boolean> getSelectedPositions() {
        return selectedValues;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        String option = options.get(position);

        viewHolder.option.setText(option);

        // Without this, setChecked on a recycled box would fire the old listener and overwrite the
        // state of the row it showed before.
        viewHolder.option.setOnCheckedChangeListener(null); // Remove the listener
        viewHolder.option.setChecked(selectedValues.get(position)); // Set the checked state
        viewHolder.option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes to the position captured at bind time.
                selectedValues.set(position, isChecked); // Update the corresponding value
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_reason, parent, false);
        return new ViewHolder(view);
    }

    // stores and recycles views as they are scrolled off screen
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.option)
        CheckBox option;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
