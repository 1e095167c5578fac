/*
 * Serves as a shared base activity for trip setup screens. It sets up the database, network, JSON
 * and Places services, turns date and time text fields into Calendar instants, and resolves
 * autocomplete picks into place details. onCreate must run before anything else here, because it
 * fills daoSession, app, networkService, gson, placesClient and the six autocomplete adapters that
 * the other members read. Each of six item click listeners reads the picked row from its own
 * adapter, fetches full place details asynchronously, writes the result into either the primary or
 * the secondary set of place fields, and reports it through primaryCallback or secondaryCallback
 * with a tag from "1" to "6". The date helpers take a Calendar, change it in place and return that
 * same object, leaving it alone when the relevant text field is empty or startSeconds is not
 * positive.
 */
package com.selvilio.app.activity.tripsetup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.adapter.PlacesAutoCompleteAdapter;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.services.DbService;

import app.sync.AppUtils;
import app.sync.DateUtil;
import app.sync.Callbacks;
import app.sync.FileUtils;
import app.sync.SyncManager;

import dialogs.LoadingDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Also acts as the GoogleApiClient connection-failure listener, where failures are only logged.
 * Shared state lives in protected and public fields rather than behind accessors, so any method
 * here may be reading values that a listener wrote earlier in an asynchronous callback.
 */
public class BaseTripSetupActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Fixed bounding box built from a southwest corner followed by a northeast corner.
     * LatLngBounds requires the southwest latitude not to exceed the northeast one, so the two
     * points must stay in this order.
     */
    protected static final LatLngBounds DEFAULT_BOUNDS = new LatLngBounds(new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));

    /**
     * Coordinates of the place last resolved by the first, second or third item listener. Each
     * successful fetch resets them to 0.0 before filling them, so 0.0 also means no coordinates
     * came back.
     */
    protected double latitude, longitude;
    /**
     * Trip start in seconds since the epoch, which is multiplied by 1000 to get Calendar millis. A
     * value of 0 or less counts as unset, and then applyStartTime and applyStartTimeWithOffset
     * leave their Calendar untouched.
     */
    public long startSeconds = 0;

    /**
     * Snapshot that isDataChanged compares against. It starts as an empty string, so comparing an
     * empty current value before this is assigned reports no change.
     */
    public String originalData = "";

    /**
     * Receives a resolved place: the autocomplete row's address text, the fetched name, the
     * derived city, the country short name, the phone number, and a tag string that names which of
     * the six listeners produced the result.
     */
    public interface PlaceSelectionListener {
        void onPlaceChosen(String address, String place, String city, String country, String phone, String type);
    }

    /**
     * primaryCallback receives results tagged "1", "2" and "3", and secondaryCallback receives
     * those tagged "4", "5" and "6". Both are called without a null check inside the fetch success
     * handlers, so they must be set before any place fetch completes.
     */
    public PlaceSelectionListener primaryCallback, secondaryCallback;

    public void setPrimaryCallback(PlaceSelectionListener primaryCallback) {
        this.primaryCallback = primaryCallback;
    }

    public void setSecondaryCallback(PlaceSelectionListener secondaryCallback) {
        this.secondaryCallback = secondaryCallback;
    }

    /**
     * Moves the Calendar to the trip start plus DateUtil.SECONDS_PER_DAY through
     * getStartMillisWithOffset. With startSeconds = 0 the Calendar comes back unchanged, so its
     * current time acts as the fallback.
     */
    public Calendar applyStartTimeWithOffset(Calendar time) {
        if (startSeconds > 0) {
            time.setTimeInMillis(getStartMillisWithOffset());
        }
        return time;
    }

    /**
     * Same as applyStartTimeWithOffset without the added day; for example, startSeconds = 1,000
     * sets the Calendar to 1,000,000 ms.
     */
    public Calendar applyStartTime(Calendar time) {
        if (startSeconds > 0) {
            time.setTimeInMillis(getStartMillis());
        }
        return time;
    }

    /**
     * Parses the field as a short date in seconds and scales it to milliseconds. An empty field
     * keeps whatever the Calendar already holds. The text is not trimmed, so a field holding only
     * a space is still handed to the parser.
     */
    public Calendar applyStartDateFromText(EditText startDateField, Calendar startTime) {
        if (!startDateField.getText().toString().equals("")) {
            startTime.setTimeInMillis(DateUtil.parseShortDate(startDateField.getText().toString()) * 1000);
        }
        return startTime;
    }

    /**
     * Like applyStartDateFromText, but adds DateUtil.SECONDS_PER_DAY to the parsed seconds before
     * scaling. A date that parses to S seconds yields (S + SECONDS_PER_DAY) * 1000 ms.
     */
    public Calendar applyStartDateFromTextWithOffset(EditText startDateField, Calendar startTime) {
        if (!startDateField.getText().toString().equals("")) {
            startTime.setTimeInMillis((DateUtil.parseShortDate(startDateField.getText().toString()) + DateUtil.SECONDS_PER_DAY) * 1000);
        }
        return startTime;
    }

    /**
     * Chooses a start instant from a date field and a time field. The date alone is applied first.
     * Then, if the time field has text, the parsed time only decides whether the date moves
     * forward by DateUtil.SECONDS_PER_DAY. When a date is present, the time value itself is never
     * added to it.
     */
    public Calendar applyDateRange(EditText startDate, EditText endTime, Calendar startTime) {

        if (!startDate.getText().toString().equals("")) {
            startTime.setTimeInMillis(DateUtil.parseShortDate(startDate.getText().toString()) * 1000);
        }

        if (!endTime.getText().toString().equals("")) {
            // parseTimeSimple yields seconds. The value serves both as the threshold test below
            // and, when the date field is empty, as the whole instant. The Log.e line prints it on
            // every call.
            long endTimeUnix = DateUtil.parseTimeSimple(endTime.getText().toString());
            Log.e("endTimeendTime: ", String.valueOf(endTimeUnix));
            // At or above DateUtil.SECONDS_PER_16H the start rolls to the following day's date;
            // below it the date stays. Example: a date parsing to S with a time at or above the
            // threshold gives (S + SECONDS_PER_DAY) * 1000 ms, while a smaller time gives S * 1000
            // ms.
            if (endTimeUnix >= DateUtil.SECONDS_PER_16H) {
                // Without a date, both branches fall back to the parsed time alone, so the
                // threshold makes no difference in that case.
                if (!startDate.getText().toString().equals(""))
                    startTime.setTimeInMillis((DateUtil.parseShortDate(startDate.getText().toString()) + DateUtil.SECONDS_PER_DAY) * 1000);
                else
                    startTime.setTimeInMillis(endTimeUnix * 1000);
            } else {
                // With a date present, this branch sets the same value the date step above already
                // set, so the Calendar ends at S * 1000 ms.
                if (!startDate.getText().toString().equals(""))
                    startTime.setTimeInMillis(DateUtil.parseShortDate(startDate.getText().toString()) * 1000);
                else
                    startTime.setTimeInMillis(endTimeUnix * 1000);
            }

        }

        return startTime;
    }

    /**
     * Builds an end instant as the start field's date plus a duration parsed from the end field
     * with DateUtil.parseTime. Nothing happens when the start field is empty, even if the end
     * field has text. Example: a start date parsing to S and a duration text parsing to D gives (S
     * + D) * 1000 ms.
     */
    public Calendar applyEndTimeFromDuration(EditText startTime, EditText endTime, Calendar endDateTime) {
        if (!startTime.getText().toString().equals("")) {
            long duration = DateUtil.parseTime(endTime.getText().toString());
            // A parsed duration of exactly 1 is replaced by DateUtil.OFFSET_14H, so the result
            // becomes (S + OFFSET_14H) * 1000 ms. Any other value, including 0, is used as parsed.
            if (duration == 1) {
                duration = DateUtil.OFFSET_14H;
            } else {
                duration = DateUtil.parseTime(endTime.getText().toString());
            }
            // The sum is formed in seconds and only then scaled to milliseconds; multiplying the
            // duration by 1 leaves it unchanged.
            endDateTime.setTimeInMillis((DateUtil.parseShortDate(startTime.getText().toString()) + (duration) * 1) * 1000);
        }
        return endDateTime;
    }

    /**
     * Same calculation as applyEndTimeFromDuration with DateUtil.SECONDS_PER_DAY added as well,
     * giving (S + D + SECONDS_PER_DAY) * 1000 ms. The special value 1 still maps to
     * DateUtil.OFFSET_14H first.
     */
    public Calendar applyEndTimeFromDurationWithOffset(EditText startTime, EditText endTime, Calendar endDateTime) {
        if (!startTime.getText().toString().equals("")) {
            long duration = DateUtil.parseTime(endTime.getText().toString());
            if (duration == 1) {
                duration = DateUtil.OFFSET_14H;
            } else {
                duration = DateUtil.parseTime(endTime.getText().toString());
            }
            endDateTime.setTimeInMillis((DateUtil.parseShortDate(startTime.getText().toString()) + (duration) * 1 + DateUtil.SECONDS_PER_DAY) * 1000);
        }
        return endDateTime;
    }

    /**
     * With text, the parsed seconds replace the Calendar's whole instant, date included. Without
     * text, only hour and minute are overwritten, so date, seconds and milliseconds remain. For
     * example, a Calendar at 14:05:20 with defaults 9 and 30 becomes 09:30:20 on the same day.
     */
    public Calendar applyTimeOrDefault(EditText endTime, Calendar endDateTime, int defaultHour, int defaultMinute) {
        if (!endTime.getText().toString().equals("")) {
            endDateTime.setTimeInMillis(DateUtil.parseTimeSimple(endTime.getText().toString()) * 1000);
        } else {
            endDateTime.set(Calendar.HOUR_OF_DAY, defaultHour);
            endDateTime.set(Calendar.MINUTE, defaultMinute);
        }
        return endDateTime;
    }

    /**
     * Same as applyTimeOrDefault, except the parsed seconds are shifted by
     * DateUtil.TIME_OFFSET_SECONDS before conversion. The default hour and minute branch applies
     * no shift.
     */
    public Calendar applyTimeOrDefaultWithOffset(EditText endTime, Calendar endDateTime, int defaultHour, int defaultMinute) {
        if (!endTime.getText().toString().equals("")) {
            endDateTime.setTimeInMillis((DateUtil.parseTimeSimple(endTime.getText().toString()) + DateUtil.TIME_OFFSET_SECONDS) * 1000);
        } else {
            endDateTime.set(Calendar.HOUR_OF_DAY, defaultHour);
            endDateTime.set(Calendar.MINUTE, defaultMinute);
        }
        return endDateTime;
    }

    /**
     * Created in onCreate and shared by all six item listeners for their fetchPlace calls.
     */
    protected PlacesClient placesClient;
    /**
     * Primary-side adapters: establishments only, unfiltered, and cities only. The first, second
     * and third listeners read their picked rows from these three in that order. Each listener
     * must be attached to the view that uses the matching adapter, or the click position will
     * point at a row of a different list.
     */
    protected PlacesAutoCompleteAdapter nearbyPlacesAdapter;
    protected PlacesAutoCompleteAdapter allPlacesAdapter;
    protected PlacesAutoCompleteAdapter citiesAdapter;

    /**
     * Secondary-side adapters with the same three filters. The fourth, fifth and sixth listeners
     * read from them.
     */
    protected PlacesAutoCompleteAdapter secondaryPlacesAdapter;
    protected PlacesAutoCompleteAdapter secondaryAllPlacesAdapter;
    protected PlacesAutoCompleteAdapter secondaryCitiesAdapter;


    /**
     * Secondary results, written only by the fourth, fifth and sixth listeners. The primary
     * counterparts placeName, cityName, countryCode, phoneNumber, latitude and longitude are
     * written only by the first three, so the two selections never overwrite each other.
     */
    protected double secondLatitude,secondLongitude;
    protected String placeName = "";
    protected String secondPlaceName = "";
    protected String cityName = "";
    protected String countryCode = "";

    protected String secondCityName = "";
    protected String secondCountryCode = "";
    protected String phoneNumber = "";
    protected String secondPhoneNumber = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initServices runs right after super.onCreate, so the database, network, application and
        // Gson references exist before any adapter or listener can be used.
        super.onCreate(savedInstanceState);
        initServices();

        // Places.createClient requires Places.initialize to have run earlier in the process;
        // otherwise it throws.
        placesClient = Places.createClient(this);
        // Each adapter is a separate instance even where filters repeat, so primary and secondary
        // lists keep their own result rows.
        nearbyPlacesAdapter = new PlacesAutoCompleteAdapter(this, TypeFilter.ESTABLISHMENT);
        allPlacesAdapter = new PlacesAutoCompleteAdapter(this);
        citiesAdapter = new PlacesAutoCompleteAdapter(this, TypeFilter.CITIES);

        secondaryPlacesAdapter = new PlacesAutoCompleteAdapter(this, TypeFilter.ESTABLISHMENT);
        secondaryAllPlacesAdapter = new PlacesAutoCompleteAdapter(this);
        secondaryCitiesAdapter = new PlacesAutoCompleteAdapter(this, TypeFilter.CITIES);
    }
    /**
     * Fills the shared service fields declared further down. daoSession comes from DbService and
     * networkService from NetworkManagerRx, so this activity shares those objects rather than
     * owning them.
     */
    private void initServices() {
        app = (TravellerBuddy) getApplication();
        daoSession = DbService.getSessionInstance();
        networkService = NetworkManagerRx.getInstance();
        gson = new Gson();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the application reference after teardown. Any later executeWhenConnected call on
        // this instance would pass a null app to syncAll.
        this.app = null;
    }

    /**
     * Converts the stored seconds to epoch milliseconds; for example, 1,500 s becomes 1,500,000
     * ms.
     */
    public long getStartMillis() {
        return startSeconds * 1000;
    }

    /**
     * Adds DateUtil.SECONDS_PER_DAY while still in seconds, then scales the total, so the offset
     * is never mixed with milliseconds.
     */
    public long getStartMillisWithOffset() {
        return (startSeconds + DateUtil.SECONDS_PER_DAY) * 1000;
    }


    protected void hideKeyboard() {
        // Uses the window token of whichever view has focus. With no focused view, nothing is
        // hidden and no input service is fetched.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    // Syncs first when online; otherwise continues right away.
    protected void executeWhenConnected(final Callbacks.ResultCallback callback) {
        if (AppUtils.isNetworkAvailable(this)) {
            SyncManager syncManager = new SyncManager();
            // The callback is handed to syncAll along with app and a progress handler, so app must
            // still be set, which holds between onCreate and onDestroy.
            syncManager.syncAll(this, app, getProgressHandler(), callback);
        } else {
            // Offline, onSuccess runs synchronously on the calling thread before this method
            // returns, so callers cannot assume the continuation is deferred.
            callback.onSuccess();
        }
    }
    /**
     * Shared services assigned by initServices; they stay null until onCreate has run.
     */
    public DaoSession daoSession;
    public NetworkServiceRx networkService;
    public TravellerBuddy app;
    public Gson gson;
    /**
     * Holds the dialog most recently created by showProgressDialog, so that dismissProgressDialog
     * can close it.
     */
    public LoadingDialog progressDialog;

    /**
     * Shows nothing when the context is not an Activity or is finishing. Each call builds a new
     * dialog and overwrites progressDialog, so after two calls only the second can be closed
     * through dismissProgressDialog.
     */
    void showProgressDialog(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = new LoadingDialog(context, 5);
            progressDialog.setTitleText(getString(R.string.loading));
            progressDialog.show();
        }
    }

    /**
     * Closes the dialog only while the context is an Activity that is not finishing and the stored
     * dialog is showing. Otherwise the call does nothing, including when no dialog was ever
     * created.
     */
    void dismissProgressDialog(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public void showErrorDialog(Context context, String error) {
        // Builds a separate dialog on each call and stores it in no field. Its confirm button
        // cancels it. Unlike showProgressDialog, it does not check whether the Activity is
        // finishing.
        LoadingDialog errorDialog = new LoadingDialog(context, 3);
        errorDialog.setTitleText(getString(R.string.alert_error_offline_header))
                .setContentText(error)
                .setConfirmText(getString(R.string.ok))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * Compares originalData with currentData using String.equals. A null currentData counts as
     * changed, and an equal string, including both being empty, counts as unchanged. Both values
     * are logged at info level on every call.
     */
    public boolean isDataChanged(String currentData) {
        Log.i("original data ", originalData);
        Log.i("current data ", String.valueOf(currentData));
        if (this.originalData.equals(currentData) == false) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks up at most one row whose Api_name equals api_name. An existing row gets a fresh
     * timestamp and is written back at once. When none exists, a new one is built with timestamp
     * and name and appended to the caller's list without being inserted here, so the caller must
     * persist that list, and the list must be mutable.
     */
    public void saveOfflineApiCall(String api_name, List<OfflineApiCall> offlineApiCalls) {
        OfflineApiCall offlineApiCall = daoSession.getOfflineApiCallDao().queryBuilder()
                .where(OfflineApiCallDao.Properties.Api_name.eq(api_name)).limit(1).unique();
        if (offlineApiCall != null) {
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            daoSession.getOfflineApiCallDao().update(offlineApiCall);
        } else {
            offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setApi_name(api_name);
            offlineApiCalls.add(offlineApiCall);
        }
    }

    /**
     * Matches on both Api_name and Id_server, so two rows for the same API with different server
     * ids are told apart. Any nonzero number of matches gives true.
     */
    public boolean hasOfflineApiCall(OfflineApiCall apiCall) {
        List<OfflineApiCall> offlineApiCalls = daoSession.getOfflineApiCallDao().queryBuilder()
                .where(OfflineApiCallDao.Properties.Api_name.eq(apiCall.getApi_name()),
                        OfflineApiCallDao.Properties.Id_server.eq(apiCall.getId_server())).list();
        if (offlineApiCalls.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the same two-field query as hasOfflineApiCall but returns the first matching row, or
     * null when none matches. When several rows match, the one returned follows the query's result
     * order.
     */
    public OfflineApiCall findOfflineApiCall(OfflineApiCall apiCall) {
        List<OfflineApiCall> offlineApiCalls = daoSession.getOfflineApiCallDao().queryBuilder()
                .where(OfflineApiCallDao.Properties.Api_name.eq(apiCall.getApi_name()),
                        OfflineApiCallDao.Properties.Id_server.eq(apiCall.getId_server())).list();
        if (offlineApiCalls.size() > 0) {
            return offlineApiCalls.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first position whose entry equals value, and 0 for a null, empty or missing
     * value. A result of 0 therefore cannot tell a match at position 0 from no match. Example: for
     * {"a","b"}, the value "b" gives 1 and "c" gives 0.
     */
    public int findIndexOf(String[] stringArr, String value) {
        if (value == null) {
            return 0;
        } else if (value.isEmpty()) {
            return 0;
        } else {
            for (int i = 0; i < stringArr.length; i++) {
                if (stringArr[i].equals(value)) {
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * Resolves a pick from nearbyPlacesAdapter. The address text is taken from the list row, while
     * name, phone, coordinates, city and country come from an asynchronous fetchPlace call. The
     * success handler runs later on the main thread and writes the primary fields, so when two
     * picks are made before either fetch returns, whichever response arrives last sets the fields.
     */
    protected AdapterView.OnItemClickListener firstPlaceItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

            // The click position indexes this adapter's current rows; a null row skips the fetch
            // entirely and reports nothing.
            final PlacesAutoCompleteAdapter.PlaceAutocomplete item = nearbyPlacesAdapter.getItem(position);

            Log.e("onSuccess-item: ", new Gson().toJson(item));

            if (item != null) {

                final String address = item.getAddress().toString();
                final String placeId = item.getPlaceId().toString();
                // Only the seven listed fields are requested. Any Place getter outside that list,
                // for example a website or rating, would not be populated on the fetched place.
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, Arrays.asList(Place.Field.ID,
                        Place.Field.NAME, Place.Field.TYPES, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG, Place.Field.PHONE_NUMBER))
                        .build();

                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place place = fetchPlaceResponse.getPlace();
                        // All primary fields are cleared first so nothing from an earlier place
                        // remains. If the place has no types or no address components, they stay
                        // cleared and no callback fires.
                        placeName = "";
                        phoneNumber = "";
                        cityName = "";
                        countryCode = "";
                        latitude = 0.0;
                        longitude = 0.0;

                        Log.e("onSuccess-place: ", new Gson().toJson(place));
                        Log.e("onSuccess-placename: ", place.getName());

                        // City is chosen by priority. A locality always overwrites it, while
                        // administrative areas at levels 1 to 3, postal town and neighborhood only
                        // fill a city that is still blank. The first country component supplies
                        // the short-name country code. Types are compared against the lowercased
                        // enum constant names.
                        if (place.getTypes() != null && place.getAddressComponents() != null) {
                            // Components are walked in order, type by type. With [locality X,
                            // administrative area Y, country ZZ], the city becomes X, Y is skipped
                            // because the city is filled, and then ZZ is set and reported at once.
                            // With [administrative area Y, country ZZ, locality X], the report
                            // fires at ZZ with city Y, and the locality is never reached.
                            for (int i = 0; i < place.getAddressComponents().asList().size(); i++) {
                                for (int j = 0; j < place.getAddressComponents().asList().get(i).getTypes().size(); j++) {
                                    Log.e("j: ", String.valueOf(j));

                                    if (place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.LOCALITY.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_1.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_2.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_3.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.POSTAL_TOWN.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.NEIGHBORHOOD.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }
                                    if (FileUtils.isBlank(countryCode) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.COUNTRY.toString().toLowerCase())) {
                                        countryCode = place.getAddressComponents().asList().get(i).getShortName();
                                    }

                                    //get coordinates of place
                                    placeName = place.getName();
                                    // Name, phone and coordinates are copied on every inner step,
                                    // so they are filled only when at least one component has at
                                    // least one type. getPhoneNumber is nullable, so the phone can
                                    // reach the callback as null.
                                    phoneNumber = place.getPhoneNumber();
                                    if (place.getLatLng() != null) {
                                        latitude = place.getLatLng().latitude;
                                        longitude = place.getLatLng().longitude;
                                    }

                                    // Reports as soon as both city and country are non-blank, then
                                    // returns, so later components cannot change the result.
                                    if (FileUtils.isBlank(cityName) == false && FileUtils.isBlank(countryCode) == false) {
                                        primaryCallback.onPlaceChosen(address, placeName, cityName, countryCode, phoneNumber, "1");
                                        return;
                                    } else
                                        continue;
                                }
                            }

                            // Fallback report after all components, with the city or country
                            // possibly still blank. With an empty component list, it still fires,
                            // carrying an empty name and zero coordinates.
                            primaryCallback.onPlaceChosen(address, placeName, cityName, countryCode, phoneNumber, "1");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Only ApiException failures are logged; any other exception is dropped
                        // silently. In every failure case, no callback fires and the primary
                        // fields keep their previous values, because clearing happens only on
                        // success.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            apiException.getStatusCode();
                            Log.e("TB-BaseTripsSetup", "Place not found: " + e.getMessage());
                        }
                    }
                });
            }
        }
    };

    /**
     * Same resolution as the first listener, but for rows of the unfiltered allPlacesAdapter. It
     * writes the primary fields and reports through primaryCallback with tag "2", so a screen that
     * needs to tell the first three listeners apart must use the tag rather than the callback that
     * fired.
     */
    protected AdapterView.OnItemClickListener secondPlaceItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

            // The position is read against allPlacesAdapter, so this listener belongs to the view
            // backed by the unfiltered adapter.
            final PlacesAutoCompleteAdapter.PlaceAutocomplete item = allPlacesAdapter.getItem(position);

            Log.e("onSuccess-item: ", new Gson().toJson(item));

            if (item != null) {
                final String address = item.getAddress().toString();
                final String placeId = item.getPlaceId().toString();
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId,
                        Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.TYPES, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG, Place.Field.PHONE_NUMBER))
                        .build();

                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place place = fetchPlaceResponse.getPlace();
                        // Clearing happens before the null checks below, so a fetched place
                        // without types or components still wipes the previous primary selection.
                        placeName = "";
                        phoneNumber = "";
                        cityName = "";
                        countryCode = "";
                        latitude = 0.0;
                        longitude = 0.0;

                        Log.e("onSuccess-place: ", new Gson().toJson(place));

                        // Same city priority and first-country rule as the first listener, with
                        // the same early report once both values are known.
                        if (place.getTypes() != null && place.getAddressComponents() != null) {
                            for (int i = 0; i < place.getAddressComponents().asList().size(); i++) {
                                for (int j = 0; j < place.getAddressComponents().asList().get(i).getTypes().size(); j++) {
                                    Log.e("j: ", String.valueOf(j));

                                    if (place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.LOCALITY.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }
                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_1.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_2.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_3.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.POSTAL_TOWN.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.NEIGHBORHOOD.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }
                                    if (FileUtils.isBlank(countryCode) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.COUNTRY.toString().toLowerCase())) {
                                        countryCode = place.getAddressComponents().asList().get(i).getShortName();
                                    }

                                    //get coordinates of place
                                    placeName = place.getName();
                                    phoneNumber = place.getPhoneNumber();
                                    if (place.getLatLng() != null) {
                                        latitude = place.getLatLng().latitude;
                                        longitude = place.getLatLng().longitude;
                                    }

                                    if (FileUtils.isBlank(cityName) == false && FileUtils.isBlank(countryCode) == false) {
                                        // Tag "2" marks a result that came from the unfiltered
                                        // primary adapter.
                                        primaryCallback.onPlaceChosen(address, placeName, cityName, countryCode, phoneNumber, "2");
                                        return;
                                    } else
                                        continue;
                                }
                            }
                            // Reached only when the components run out before both values are
                            // found; a missing city or country reaches the caller as an empty
                            // string.
                            primaryCallback.onPlaceChosen(address, placeName, cityName, countryCode, phoneNumber, "2");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Failure handling matches the first listener: a message is logged for
                        // ApiException, and no callback is invoked.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            apiException.getStatusCode();
                            Log.e("TB-BaseTripsSetup", "Place not found: " + e.getMessage());
                        }
                    }
                });
            }
        }
    };

    /**
     * Resolves picks from citiesAdapter, which is built with TypeFilter.CITIES, yet it derives
     * city and country through the same component walk as the other listeners. Results go to
     * primaryCallback tagged "3".
     */
    protected AdapterView.OnItemClickListener thirdPlaceItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

            // Reads from citiesAdapter, so the view using this listener must show that adapter's
            // rows.
            final PlacesAutoCompleteAdapter.PlaceAutocomplete item = citiesAdapter.getItem(position);

            if (item != null) {
                final String address = item.getAddress().toString();
                final String placeId = item.getPlaceId().toString();
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId,
                        Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.TYPES, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG, Place.Field.PHONE_NUMBER))
                        .build();

                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place place = fetchPlaceResponse.getPlace();
                        // Logs the raw response, the address and the place id before the fields
                        // are reset, on every successful fetch.
                        Log.i("fetchPlaceResponse", "fetchPlaceResponse: " + fetchPlaceResponse);
                        Log.i("address", address);
                        Log.i("placeId", placeId);

                        // Primary fields are reset here as in the first two listeners, so a city
                        // pick replaces any establishment or unfiltered pick held earlier.
                        placeName = "";
                        phoneNumber = "";
                        cityName = "";
                        countryCode = "";
                        latitude = 0.0;
                        longitude = 0.0;

                        if (place.getTypes() != null && place.getAddressComponents() != null) {
                            for (int i = 0; i < place.getAddressComponents().asList().size(); i++) {
                                for (int j = 0; j < place.getAddressComponents().asList().get(i).getTypes().size(); j++) {
                                    Log.e("j: ", String.valueOf(j));

                                    // A locality overwrites any city filled earlier from a
                                    // lower-priority component, but only when the early return has
                                    // not already fired.
                                    if (place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.LOCALITY.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_1.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_2.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_3.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.POSTAL_TOWN.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }
                                    if (FileUtils.isBlank(cityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.NEIGHBORHOOD.toString().toLowerCase())) {
                                        cityName = place.getAddressComponents().asList().get(i).getName();
                                    }
                                    // Country uses the short name of the first component typed as
                                    // country; later country components are ignored once one is
                                    // set.
                                    if (FileUtils.isBlank(countryCode) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.COUNTRY.toString().toLowerCase())) {
                                        countryCode = place.getAddressComponents().asList().get(i).getShortName();
                                    }

                                    //get coordinates of place
                                    placeName = place.getName();
                                    phoneNumber = place.getPhoneNumber();
                                    if (place.getLatLng() != null) {
                                        latitude = place.getLatLng().latitude;
                                        longitude = place.getLatLng().longitude;
                                    }

                                    if (FileUtils.isBlank(cityName) == false && FileUtils.isBlank(countryCode) == false) {
                                        // Tag "3" marks a result from the cities-filtered primary
                                        // adapter.
                                        primaryCallback.onPlaceChosen(address, placeName, cityName, countryCode, phoneNumber, "3");
                                        return;
                                    } else
                                        continue;
                                }
                            }
                            // Fallback report, as in the other listeners, once every component has
                            // been checked.
                            primaryCallback.onPlaceChosen(address, placeName, cityName, countryCode, phoneNumber, "3");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            apiException.getStatusCode();
                            Log.e("TB-BaseTripsSetup", "Place not found: " + e.getMessage());
                        }
                    }
                });
            }
        }
    };

    /**
     * First of the secondary listeners. It picks from secondaryPlacesAdapter (establishments) and
     * writes only the second-prefixed fields, so a primary selection made earlier stays intact.
     * Results go to secondaryCallback tagged "4".
     */
    protected AdapterView.OnItemClickListener fourthPlaceItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

            // The position indexes secondaryPlacesAdapter, which is separate from
            // nearbyPlacesAdapter even though both use the same filter.
            final PlacesAutoCompleteAdapter.PlaceAutocomplete item = secondaryPlacesAdapter.getItem(position);

            if (item != null) {
                final String address = item.getAddress().toString();
                final String placeId = item.getPlaceId().toString();
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId,
                        Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.TYPES,
                                Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG, Place.Field.PHONE_NUMBER))
                        .build();
                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place place = fetchPlaceResponse.getPlace();
                        // Only the secondary fields are cleared, so results from listeners one to
                        // three survive a secondary pick.
                        secondPlaceName = "";
                        secondPhoneNumber = "";
                        secondCityName = "";
                        secondCountryCode = "";
                        secondLatitude = 0.0;
                        secondLongitude = 0.0;

                        // Applies the same city priority and country-code rule as the primary
                        // listeners, writing into the secondary fields.
                        if (place.getTypes() != null && place.getAddressComponents() != null) {
                            for (int i = 0; i < place.getAddressComponents().asList().size(); i++) {
                                for (int j = 0; j < place.getAddressComponents().asList().get(i).getTypes().size(); j++) {
                                    Log.e("j: ", String.valueOf(j));

                                    if (place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.LOCALITY.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }
                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_1.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_2.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_3.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.POSTAL_TOWN.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.NEIGHBORHOOD.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }
                                    // The first country component sets secondCountryCode; any
                                    // later one is skipped while it is non-blank.
                                    if (FileUtils.isBlank(secondCountryCode) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.COUNTRY.toString().toLowerCase())) {
                                        secondCountryCode = place.getAddressComponents().asList().get(i).getShortName();
                                    }

                                    //get coordinates of place
                                    secondPlaceName = place.getName();
                                    // Secondary name, phone and coordinates are refreshed on each
                                    // inner step, just like the primary ones, and phone may be
                                    // null.
                                    secondPhoneNumber = place.getPhoneNumber();
                                    if (place.getLatLng() != null) {
                                        secondLatitude = place.getLatLng().latitude;
                                        secondLongitude = place.getLatLng().longitude;
                                    }

                                    if (FileUtils.isBlank(secondCityName) == false && FileUtils.isBlank(secondCountryCode) == false) {
                                        // secondaryCallback must be set by this point; it is
                                        // called without a null check.
                                        secondaryCallback.onPlaceChosen(address, secondPlaceName, secondCityName, secondCountryCode, secondPhoneNumber, "4");
                                        return;
                                    } else
                                        continue;
                                }
                            }

                            // Fallback secondary report with whatever city and country were found,
                            // possibly blank.
                            secondaryCallback.onPlaceChosen(address, secondPlaceName, secondCityName, secondCountryCode, secondPhoneNumber, "4");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Failures leave the secondary fields unchanged and invoke no callback.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            apiException.getStatusCode();
                            Log.e("TB-BaseTripsSetup", "Place not found: " + e.getMessage());
                        }
                    }
                });
            }
        }
    };

    /**
     * Secondary counterpart of the second listener. It picks from the unfiltered
     * secondaryAllPlacesAdapter and reports through secondaryCallback tagged "5".
     */
    protected AdapterView.OnItemClickListener fifthPlaceItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

            // Reads from secondaryAllPlacesAdapter, so it pairs with the view showing unfiltered
            // secondary rows.
            final PlacesAutoCompleteAdapter.PlaceAutocomplete item = secondaryAllPlacesAdapter.getItem(position);

            if (item != null) {
                final String address = item.getAddress().toString();
                final String placeId = item.getPlaceId().toString();
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId,
                        Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.TYPES,
                                Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG, Place.Field.PHONE_NUMBER))
                        .build();
                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place place = fetchPlaceResponse.getPlace();
                        // Resets only the secondary fields before parsing, leaving the primary
                        // selection as it was.
                        secondPlaceName = "";
                        secondPhoneNumber = "";
                        secondCityName = "";
                        secondCountryCode = "";
                        secondLatitude = 0.0;
                        secondLongitude = 0.0;

                        if (place.getTypes() != null && place.getAddressComponents() != null) {
                            for (int i = 0; i < place.getAddressComponents().asList().size(); i++) {
                                for (int j = 0; j < place.getAddressComponents().asList().get(i).getTypes().size(); j++) {
                                    Log.e("j: ", String.valueOf(j));

                                    // Locality wins over every other city source here as well,
                                    // subject to the early return.
                                    if (place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.LOCALITY.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }
                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_1.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_2.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_2.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_3.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.POSTAL_TOWN.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.NEIGHBORHOOD.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }
                                    // Country short name comes from the first country-typed
                                    // component.
                                    if (FileUtils.isBlank(secondCountryCode) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.COUNTRY.toString().toLowerCase())) {
                                        secondCountryCode = place.getAddressComponents().asList().get(i).getShortName();
                                    }

                                    //get coordinates of place
                                    secondPlaceName = place.getName();
                                    secondPhoneNumber = place.getPhoneNumber();
                                    if (place.getLatLng() != null) {
                                        secondLatitude = place.getLatLng().latitude;
                                        secondLongitude = place.getLatLng().longitude;
                                    }

                                    if (FileUtils.isBlank(secondCityName) == false && FileUtils.isBlank(secondCountryCode) == false) {
                                        // Tag "5" marks a result from the unfiltered secondary
                                        // adapter.
                                        secondaryCallback.onPlaceChosen(address, secondPlaceName, secondCityName, secondCountryCode, secondPhoneNumber, "5");
                                        return;
                                    } else
                                        continue;
                                }
                            }

                            // Fallback report once the components are exhausted.
                            secondaryCallback.onPlaceChosen(address, secondPlaceName, secondCityName, secondCountryCode, secondPhoneNumber, "5");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            apiException.getStatusCode();
                            Log.e("TB-BaseTripsSetup", "Place not found: " + e.getMessage());
                        }
                    }
                });
            }
        }
    };

    /**
     * Secondary counterpart of the third listener. It picks from the cities-filtered
     * secondaryCitiesAdapter and reports through secondaryCallback tagged "6".
     */
    protected AdapterView.OnItemClickListener sixthPlaceItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

            // Reads from secondaryCitiesAdapter; a null row skips the fetch.
            final PlacesAutoCompleteAdapter.PlaceAutocomplete item = secondaryCitiesAdapter.getItem(position);

            if (item != null) {
                final String address = item.getAddress().toString();
                final String placeId = item.getPlaceId().toString();
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId,
                        Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.TYPES,
                                Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG, Place.Field.PHONE_NUMBER))
                        .build();
                placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                    @Override
                    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                        Place place = fetchPlaceResponse.getPlace();

                        // Logs the response, the address and the place id on each successful fetch
                        // before any field changes.
                        Log.i("fetchPlaceResponse", "fetchPlaceResponse: " + fetchPlaceResponse);
                        Log.i("address", address);
                        Log.i("placeId", placeId);

                        // Secondary fields are cleared, so a city pick replaces any earlier
                        // secondary establishment or unfiltered pick.
                        secondPlaceName = "";
                        secondPhoneNumber = "";
                        secondCityName = "";
                        secondCountryCode = "";
                        secondLatitude = 0.0;
                        secondLongitude = 0.0;

                        // Nothing is reported when the fetched place lacks types or address
                        // components, and the secondary fields then stay cleared.
                        if (place.getTypes() != null && place.getAddressComponents() != null) {
                            for (int i = 0; i < place.getAddressComponents().asList().size(); i++) {
                                for (int j = 0; j < place.getAddressComponents().asList().get(i).getTypes().size(); j++) {
                                    Log.e("j: ", String.valueOf(j));

                                    if (place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.LOCALITY.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }
                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_1.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_2.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_3.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.POSTAL_TOWN.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }

                                    if (FileUtils.isBlank(secondCityName) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.NEIGHBORHOOD.toString().toLowerCase())) {
                                        secondCityName = place.getAddressComponents().asList().get(i).getName();
                                    }
                                    if (FileUtils.isBlank(secondCountryCode) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.COUNTRY.toString().toLowerCase())) {
                                        secondCountryCode = place.getAddressComponents().asList().get(i).getShortName();
                                    }

                                    //get coordinates of place
                                    secondPlaceName = place.getName();
                                    secondPhoneNumber = place.getPhoneNumber();
                                    if (place.getLatLng() != null) {
                                        secondLatitude = place.getLatLng().latitude;
                                        secondLongitude = place.getLatLng().longitude;
                                    }

                                    // Early secondary report once city and country are both
                                    // non-blank.
                                    if (FileUtils.isBlank(secondCityName) == false && FileUtils.isBlank(secondCountryCode) == false) {
                                        secondaryCallback.onPlaceChosen(address, secondPlaceName, secondCityName, secondCountryCode, secondPhoneNumber, "6");
                                        return;
                                    } else
                                        continue;
                                }
                            }

                            // Fallback report with the best values found after all components were
                            // checked.
                            secondaryCallback.onPlaceChosen(address, secondPlaceName, secondCityName, secondCountryCode, secondPhoneNumber, "6");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Only ApiException failures produce a log line; other exceptions pass
                        // without any trace.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            apiException.getStatusCode();
                            Log.e("TB-BaseTripsSetup", "Place not found: " + e.getMessage());
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs the error code; the activity takes no other action when the connection fails.
        Log.e("TB-BaseTripsSetup", "onConnectionFailed: ConnectionResult.getErrorCode() = "
                + connectionResult.getErrorCode());
    }
}
