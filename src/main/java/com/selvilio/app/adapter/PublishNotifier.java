/*
 * Refreshes the adapter's views; AutocompleteFilter.publishResults posts it to the UI thread.
 */
package com.selvilio.app.adapter;

class PublishNotifier implements Runnable {
    final AutocompleteFilter filter;

    PublishNotifier(AutocompleteFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.adapter.notifyDataSetChanged();
    }
}
