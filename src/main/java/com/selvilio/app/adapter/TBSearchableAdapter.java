package com.selvilio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvilio.app.entity.Country;

import app.sync.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The adapter of a TBSearchableSpinner: an ArrayAdapter over a fixed array whose rows show each
 * item's label (a country's name in the display language, anything else its toString), and which
 * tells the spinner's search dialog the positions whose label contains the typed text.
 */
public class TBSearchableAdapter<T> extends ArrayAdapter<T> {

    public TBSearchableAdapter(Context context, int resource, T[] objects) {
        super(context, resource, objects);
    }

    /**
     * The text shown for the item; "" for null.
     */
    public String getItemLabel(T item) {
        if (item == null) return "";
        if (item instanceof Country) return FileUtils.getCountryLocalName(getContext(), (Country) item);
        return item.toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.text1);
        if (text != null) text.setText(getItemLabel(getItem(position)));
        return view;
    }

    /**
     * Positions, in order, of the items whose label contains the query, ignoring case and the
     * query's surrounding blanks. A blank or null query gives every position.
     */
    public List<Integer> filterPositions(CharSequence query) {
        String keyword = query == null ? "" : query.toString().trim().toLowerCase(Locale.ROOT);
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (keyword.isEmpty() || getItemLabel(getItem(i)).toLowerCase(Locale.ROOT).contains(keyword)) {
                positions.add(i);
            }
        }
        return positions;
    }
}
