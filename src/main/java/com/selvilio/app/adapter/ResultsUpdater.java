/*
 * Runs on the UI thread after PredictionTask. It installs the fetched list as the adapter's
 * mResultList, copies it into the FilterResults object created by performFiltering, then queues a
 * ResultsNotifier to refresh the views.
 */
package com.selvilio.app.adapter;

import android.app.Activity;

import java.util.ArrayList;

class ResultsUpdater implements Runnable {
    final PredictionTask task;
    final ArrayList predictions;

    ResultsUpdater(PredictionTask task, ArrayList list) {
        this.task = task;
        predictions = list;
    }

    @Override
    public void run() {
        if (predictions != null) {
            // Replacing the reference, rather than adding to the old list, drops the previous
            // query's results.
            task.filter.adapter.mResultList = predictions;
            task.filter.fillResults(task.results, task.filter.adapter.mResultList);

            // An empty result still replaces the list and sets count 0, and triggers a refresh too.
            if (task.filter.adapter.mResultList.size() >= 0) {
                ((Activity) (task.filter.adapter).mContext).runOnUiThread(new ResultsNotifier(this));
            }
        }
    }
}
