package com.selvilio.app.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that shows its prompt (android:prompt or setPrompt) instead of the first item until an
 * item is chosen, by the user or by setSelection. Setting a new adapter shows the prompt again.
 * Without a prompt it behaves like a plain spinner.
 */
public class NoDefaultSpinner extends AppCompatSpinner {

    private boolean hasSelection;

    public NoDefaultSpinner(Context context) {
        super(context);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        hasSelection = false;
        super.setAdapter(adapter == null ? null : new PromptAdapter(adapter));
    }

    @Override
    public void setSelection(int position) {
        // The closed view that shows the prompt goes, so that the layout makes the chosen item's
        // view anew; kept, it would be reused when the chosen position is the current one.
        if (!hasSelection) removeAllViewsInLayout();
        hasSelection = true;
        super.setSelection(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        hasSelection = true;
        super.setSelection(position, animate);
    }

    /** Hands every call on to the given adapter, but puts the prompt in the closed view. */
    private class PromptAdapter implements SpinnerAdapter {
        private final SpinnerAdapter adapter;

        PromptAdapter(SpinnerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = adapter.getView(position, convertView, parent);
            CharSequence prompt = getPrompt();
            if (!hasSelection && prompt != null) {
                TextView text = view instanceof TextView ? (TextView) view
                        : view.findViewById(android.R.id.text1);
                if (text != null) {
                    text.setText(prompt);
                }
            }
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return adapter.getDropDownView(position, convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
