package com.selvilio.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.selvilio.app.R;

import java.util.ArrayList;

/**
 * An adapter for the AutoCompleteTextView that handles display of the autocomplete predictions.
 */
public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> {
    private static final String TAG = "PlaceAutocompleteAdapter";
    /**
     * One shared bold span is passed to every getPrimaryText and getSecondaryText call to style
     * the matched parts of each prediction.
     */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    /**
     * Current results returned by this adapter.
     */
    private ArrayList<AutocompletePrediction> mResultList;

    private GoogleApiClient mGoogleApiClient;

    private LatLngBounds mBounds;

    public PlaceAutocompleteAdapter(Context context, GoogleApiClient googleApiClient,
                                    LatLngBounds bounds, String filter) {
        // The base ArrayAdapter inflates row_autocomplete for each row and writes into its
        // auto_txt1 TextView.
        super(context, R.layout.row_autocomplete, R.id.auto_txt1);
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
    }

    /**
     * Returns the number of results received in the last autocomplete query.
     */
    @Override
    public int getCount() {
        // mResultList stays null until the first non-empty result is published, so the count
        // starts at 0.
        return mResultList != null ? mResultList.size() : 0;
    }

    /**
     * Returns an item from the last autocomplete query.
     */
    @Override
    public AutocompletePrediction getItem(int position) {
        // An empty list or an out-of-range position returns null instead of throwing. getView then
        // logs the null and leaves the row as the base adapter filled it.
        if(mResultList != null && mResultList.size() > 0 && mResultList.size() > position){
            return mResultList.get(position);
        }else{
            return null;
        }
    }

    /**
     * Returns the filter for the current set of autocomplete results.
     */
    @Override
    public android.widget.Filter getFilter() {
        return new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter calls performFiltering on a worker thread and publishResults on the UI
                // thread.
                FilterResults results = new FilterResults();
                ArrayList<AutocompletePrediction> filterData = new ArrayList<>();

                synchronized (results) {
                    if (constraint == null || constraint.length() <= 0) {
                        filterData = new ArrayList<>();
                    }
                }

                // Results.
                results.values = filterData;
                results.count = filterData.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only a non-empty result replaces mResultList. A null or empty result keeps the
                // previous list and marks the data set invalidated.
                if (results != null && results.count > 0) {
                    // At least one result, update the data.

                    mResultList = (ArrayList<AutocompletePrediction>) results.values;
                    notifyDataSetChanged();
                } else {
                    // No results, invalidate the data set.
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Override this method to display a readable result in the AutocompleteTextView
                // when clicked.
                if (resultValue instanceof AutocompletePrediction){
                    // getFullText(null) returns the text with no style spans, so the field
                    // receives plain text.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                              }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base view shows the item's toString() in auto_txt1. The lines below overwrite it
        // with styled primary text and fill auto_txt2.
        View view = super.getView(position, convertView, parent);

        AutocompletePrediction item = null;
        item = getItem(position);
        TextView text1 = view.findViewById(R.id.auto_txt1);
        TextView text2 = view.findViewById(R.id.auto_txt2);

        if (item != null) {
            text1.setText(item.getPrimaryText(STYLE_BOLD));
            text2.setText(item.getSecondaryText(STYLE_BOLD));
        } else {
            Log.e("AutocompletePrediction","Item for Auto Complete Prediction is Null");
        }

        return view;

    }

    public void setBounds(LatLngBounds mBounds) {
        this.mBounds = mBounds;
    }

    /**
     * The form taking the old Places API's filter, which this adapter, like the String form, keeps
     * no use for.
     */
    public PlaceAutocompleteAdapter(Context context, GoogleApiClient googleApiClient,
                                    LatLngBounds bounds, com.google.android.gms.location.places.AutocompleteFilter filter) {
        this(context, googleApiClient, bounds, (String) null);
    }
}
