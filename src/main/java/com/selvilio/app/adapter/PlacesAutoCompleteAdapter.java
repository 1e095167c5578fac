/*
 * Shows Google Places autocomplete predictions in a drop-down list backed by mResultList.
 * getFilter hands out an AutocompleteFilter whose timer task calls getPredictions on a background
 * thread. getPredictions builds a request from the optional type filter and country, blocks until
 * the Places client answers, and maps each prediction to a PlaceAutocomplete. ResultsUpdater then
 * replaces mResultList on the UI thread and notifies the adapter, after which getCount, getItem
 * and getView read the new list. The timer and mContext are package-visible so those helpers can
 * reach them, and the helpers cast mContext to Activity to post work to the UI thread.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.selvilio.app.R;

import app.sync.FileUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlacesAutoCompleteAdapter extends ArrayAdapter<PlacesAutoCompleteAdapter.PlaceAutocomplete> {

    private static final String TAG = "PlacesAutoAdapter";

    private final PlacesClient placesClient;

    Context mContext;
    /**
     * Replaced wholesale by ResultsUpdater rather than edited in place; it starts empty so
     * getCount returns 0 before any query.
     */
    ArrayList<PlaceAutocomplete> mResultList = new ArrayList<>();

    private TypeFilter typeFilter;
    private String country;
    private CharacterStyle STYLE_BOLD;
    private CharacterStyle STYLE_NORMAL;
    private ClickListener clickListener;
    private Handler handler = new Handler();
    /**
     * Shared with AutocompleteFilter, which cancels it and installs a fresh Timer on every
     * non-null constraint; a cancelled Timer cannot schedule again, hence the replacement.
     */
    Timer timer = new Timer();

    /**
     * Constructor
     *
     * @param context  Context
     * @param typeFilter  typeFilter
     * @param c Country
     */
    public PlacesAutoCompleteAdapter(Context context, TypeFilter typeFilter, String c) {
        // auto_txt1 is the TextView that ArrayAdapter fills with each item's toString(), the area,
        // before getView sets both text views itself.
        super(context, R.layout.row_autocomplete, R.id.auto_txt1);

        mContext = context;
        STYLE_BOLD = new StyleSpan(Typeface.BOLD);
        STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);

        // Create a new Places client instance.
        placesClient = Places.createClient(context);
        this.typeFilter = typeFilter;
        // Country is kept as given; getPredictions adds it to the request only when
        // FileUtils.isBlank reports it is not blank.
        this.country = c;
    }

    /**
     * Leaves country null, so requests carry only the type filter and the query.
     */
    public PlacesAutoCompleteAdapter(Context context, TypeFilter typeFilter) {
        super(context, R.layout.row_autocomplete, R.id.auto_txt1);

        mContext = context;
        STYLE_BOLD = new StyleSpan(Typeface.BOLD);
        STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);

        // Create a new Places client instance.
        placesClient = Places.createClient(context);
        this.typeFilter = typeFilter;
    }

    /**
     * Leaves both typeFilter and country null, so getPredictions sends only the query text and a
     * session token.
     */
    public PlacesAutoCompleteAdapter(Context context) {
        super(context, R.layout.row_autocomplete, R.id.auto_txt1);

        mContext = context;
        STYLE_BOLD = new StyleSpan(Typeface.BOLD);
        STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);

        // Create a new Places client instance.
        placesClient = Places.createClient(context);
    }


    /**
     * Returns the number of autocomplete results
     *
     * @return Int
     */
    @Override
    public int getCount() {
        if (mResultList != null) {
            return mResultList.size();
        } else return 0;
    }

    /**
     * Returns the autocomplete result at the specified index, or null
     *
     * @param position Int
     * @return [PlaceAutocomplete]
     */
    @Override
    public PlaceAutocomplete getItem(int position) {
        // Returns null for any position at or past the list size, for example position 3 when
        // there are two results.
        if (mResultList != null && mResultList.size() > 0)
            if (mResultList.size() > position)
                return mResultList.get(position);
        return null;
    }

    /**
     * Returns the filter for the current set of autocomplete results
     *
     * @return Filter
     */
    @Override
    public Filter getFilter() {
        // A new filter is made per call, but every filter uses the adapter's single timer field,
        // so debouncing works across filters.
        return new AutocompleteFilter(this);
    }

    /**
     * Returns the view for a specific item in the list
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The superclass inflates or reuses row_autocomplete and sets auto_txt1 from the
            // item's toString(); the lines below then set both text views explicitly.
            View row = super.getView(position, convertView, parent);

            final PlaceAutocomplete item = getItem(position);

            final TextView textViewArea = row.findViewById(R.id.auto_txt1);
            final TextView textViewAddress = row.findViewById(R.id.auto_txt2);
            if (item != null) {
                textViewArea.setText(item.getArea());
                textViewAddress.setText(item.getAddress());
            } else {
                Log.e("AutocompletePrediction", "Item for Auto Complete Prediction is Null");
            }

            return row;
        } catch (Exception e) {
            e.printStackTrace();
            return new View(getContext());
        }
    }

    /**
     * Sets the click listener
     *
     * @param listener [ClickListener]
     */
    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    /**
     * ClickListener interface
     */
    public interface ClickListener {
        void click(Place place);
    }

    /**
     * Returns an ArrayList of PlaceAutocomplete results
     *
     * @return ArrayList of PlaceAutocomplete
     */
    final ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        // Called from PredictionTask on the Timer's thread; Tasks.await below blocks that thread
        // and throws IllegalStateException if called on the main thread.
        final ArrayList<PlaceAutocomplete> resultList = new ArrayList<>();
        // Create a new token for the autocomplete session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        // Use the builder to create a FindAutocompletePredictionsRequest.
        FindAutocompletePredictionsRequest request;
        Log.e("xtc-typeFilter: ", String.valueOf(typeFilter));
        // Four request shapes come from crossing type filter present or absent with country blank
        // or not. For example, a null typeFilter with a blank country yields a request with just
        // the query and token.
        if (typeFilter != null) {
            Log.e("xtc-2-typeFilter: ", String.valueOf(typeFilter));
            if (!FileUtils.isBlank(country)) {
                request = FindAutocompletePredictionsRequest.builder()
                        .setCountry(country)
                        .setTypeFilter(typeFilter)
                        .setSessionToken(token)
                        .setQuery(constraint.toString())
                        .build();
            } else {
                request = FindAutocompletePredictionsRequest.builder()
                        .setTypeFilter(typeFilter)
                        .setSessionToken(token)
                        .setQuery(constraint.toString())
                        .build();
            }
        } else {
            if (!FileUtils.isBlank(country)) {
                request = FindAutocompletePredictionsRequest.builder()
                        .setCountry(country)
                        .setSessionToken(token)
                        .setQuery(constraint.toString())
                        .build();
            } else {
                request = FindAutocompletePredictionsRequest.builder()
                        .setSessionToken(token)
                        .setQuery(constraint.toString())
                        .build();
            }
        }

        // Wait up to 60 seconds for the predictions request
        final Task<FindAutocompletePredictionsResponse> predictionsTask = placesClient.findAutocompletePredictions(request);

        try {
            // Failures are only logged and execution continues to the isSuccessful check, so a
            // task that failed or has not finished leaves resultList empty.
            Tasks.await(predictionsTask, 60L, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }

        if (predictionsTask.isSuccessful()) {
            FindAutocompletePredictionsResponse response = predictionsTask.getResult();
            if (response != null) {
                for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                    Log.i(TAG, prediction.getPlaceId());
                    Log.i(TAG, prediction.getPrimaryText(STYLE_NORMAL).toString());
                    Log.i(TAG, prediction.getFullText(STYLE_BOLD).toString());

                    // Primary text becomes area and full text becomes address; toString() drops
                    // the style spans passed to the getters, so both fields hold plain text.
                    resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getPrimaryText(STYLE_NORMAL).toString(), prediction.getFullText(STYLE_BOLD).toString()));
                }
            }
        }

        return resultList;
    }

    /**
     * Holds one prediction's id, primary text and full text; toString() supplies the area shown by
     * ArrayAdapter and by the filter's convertResultToString.
     */
    public class PlaceAutocomplete {

        public CharSequence placeId, area, address;

        PlaceAutocomplete(CharSequence placeId, CharSequence area, CharSequence address) {
            this.placeId = placeId;
            this.area = area;
            this.address = address;
        }

        public CharSequence getAddress() {
            return address;
        }

        public CharSequence getArea() {
            return area;
        }

        public CharSequence getPlaceId() {
            return placeId;
        }

        @Override
        public String toString() {
            // Built by getPredictions, area is always a String from toString(), and this is the
            // text the input field receives when a suggestion is chosen.
            return area.toString();
        }
    }
}
