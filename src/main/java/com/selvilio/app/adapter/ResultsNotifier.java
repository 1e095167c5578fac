/*
 * Refreshes the adapter's views; ResultsUpdater posts it to the UI thread after swapping
 * mResultList.
 */
package com.selvilio.app.adapter;

class ResultsNotifier implements Runnable {
    final ResultsUpdater updater;

    ResultsNotifier(ResultsUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        updater.task.filter.adapter.notifyDataSetChanged();
    }
}
