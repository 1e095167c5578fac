package com.selvilio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A spinner adapter over fixed labels whose drop-down leaves out the row at the hiding index (the
 * one already selected), when hiding is on. The trip setup screens pass the selected type as the
 * hiding index; the flight tabs move it with setHidingItemIndex as tabs are picked.
 */
public class CustomAdapterType extends ArrayAdapter<String> {
    private int hidingItemIndex;
    private boolean hideSelected;

    public CustomAdapterType(Context context, int resource, String[] objects, int hidingItemIndex) {
        this(context, resource, objects, true, hidingItemIndex);
    }

    public CustomAdapterType(Context context, int resource, String[] objects, boolean hideSelected, int hidingItemIndex) {
        super(context, resource, objects);
        this.hideSelected = hideSelected;
        this.hidingItemIndex = hidingItemIndex;
    }

    public void setHidingItemIndex(int index) {
        hidingItemIndex = index;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (hideSelected && position == hidingItemIndex) {
            TextView hidden = new TextView(getContext());
            hidden.setHeight(0);
            hidden.setVisibility(View.GONE);
            return hidden;
        }
        // The hidden row is never reused for a shown one.
        return super.getDropDownView(position, null, parent);
    }
}
