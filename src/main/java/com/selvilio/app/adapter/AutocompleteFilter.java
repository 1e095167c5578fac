/*
 * Debounces autocomplete queries for PlacesAutoCompleteAdapter. performFiltering cancels any
 * pending Timer on the adapter and schedules a PredictionTask 200 ms later, so typing "a" then
 * "ab" within that window sends only the "ab" query. The task fetches predictions off the UI
 * thread and hands them to ResultsUpdater, which swaps the adapter's list and calls fillResults.
 * performFiltering itself returns its FilterResults before that happens.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.widget.Filter;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.Timer;

class AutocompleteFilter extends Filter {
    final PlacesAutoCompleteAdapter adapter;

    AutocompleteFilter(PlacesAutoCompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // Adapter items are PlaceAutocomplete, which take the superclass branch and so convert
        // through toString(), the area text.
        if (resultValue instanceof AutocompletePrediction) {
            return ((AutocompletePrediction) resultValue).getFullText(null);
        } else {
            return super.convertResultToString(resultValue);
        }
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        if (constraint != null) {
            try {
                if (adapter.timer != null) {
                    adapter.timer.cancel();
                }

                adapter.timer = new Timer();
                adapter.timer.schedule(new PredictionTask(this, constraint, filterResults), 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (results != null && results.count > 0) {
            ((Activity) adapter.mContext).runOnUiThread(new PublishNotifier(this));
        }
    }

    /**
     * Fills the results object that performFiltering returned (FilterResults is visible only
     * inside a Filter subclass).
     */
    void fillResults(Object results, java.util.ArrayList list) {
        ((FilterResults) results).values = list;
        ((FilterResults) results).count = list.size();
    }
}
