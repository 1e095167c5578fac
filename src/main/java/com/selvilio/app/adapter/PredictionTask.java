/*
 * Timer job scheduled by AutocompleteFilter. On the Timer thread it fetches predictions for the
 * captured constraint, then posts a ResultsUpdater to the UI thread with the list and the pending
 * FilterResults object.
 */
package com.selvilio.app.adapter;

import android.app.Activity;
import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.TimerTask;

class PredictionTask extends TimerTask {
    final AutocompleteFilter filter;
    final CharSequence sequence;
    final Object results;

    PredictionTask(AutocompleteFilter filter, CharSequence constraint, Object filterResults) {
        this.filter = filter;
        sequence = constraint;
        results = filterResults;
    }

    @Override
    public void run() {
        ArrayList tempList = filter.adapter.getPredictions(sequence);
        Log.e("mResultList: ", String.valueOf(filter.adapter.mResultList != null));
        ((Activity) (filter.adapter).mContext).runOnUiThread(new ResultsUpdater(this, tempList));
    }
}
