/*
 * Drives the create and edit form for a flight trip item. onCreate binds the views and builds the
 * spinner and autocomplete adapters from local tables; in edit mode it fills the form from a
 * flight or universal item passed in the intent, and onResume rereads the stored row once.
 * saveClicked debounces taps, waits on executeWhenConnected, validates, then branches to
 * saveNewFlight, saveEditedFlight or migrateTripItemOnline. The fields draftFlight and
 * draftTripItems are shared: buildFlightDraft or saveEditedFlight sets them before the post
 * methods read them, and the online success callback writes the server's id and times back into
 * them. Offline paths queue OfflineApiCall rows and tag the local rows with an id that starts with
 * "offline".
 */
package com.selvilio.app.activity.tripsetup;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.adapter.ListAdapterTripReward;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineIdReferral;
import com.selvilio.app.entity.OfflineIdReferralDao;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.model.server.tripitems.PostServerTripItemFlight;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemFlightResponse;
import com.selvilio.app.ui.FixedListView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Callbacks;
import app.sync.Crypto;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.SyncManager;
import app.sync.TripHelper;
import app.sync.TripItemDeleter;
import app.sync.TripSyncHelper;

import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;
import dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Create and edit screen for a flight trip item. A new flight is written to the local database as
 * a TripItemFlights row and a TripItems row that share one mobile id, then either posted to the
 * server or queued as an offline call. An item opened for editing that began as another type is
 * migrated on the server instead. The views and click handlers are wired by
 * PageTripSetupFlight_ViewBinding.
 */
public class PageTripSetupFlight extends BaseTripSetupActivity {
    /**
     * Tag for every Log call in this class, so the messages from the save, populate and post paths
     * can be filtered together.
     */
    private final String logTag = "SetupTripItemFlight";

    // Views (bound in PageTripSetupFlight_ViewBinding)
    ImageView btnRefresh;
    RelativeLayout toolbar;
    TextView offlineIndicator;
    TextView toolbarTitle;
    /**
     * Arrival airport with suggestions from the local airport table; airportCode cuts the chosen
     * label down to the code before anything is stored or compared.
     */
    AutoCompleteTextView txtArrAirport;
    /**
     * Date and time fields get InputType.TYPE_NULL in setupAdapters, so their text is only ever
     * written by the pickers or by populateFields.
     */
    EditText txtArrDate;
    EditText txtArrGate;
    EditText txtArrTime;
    EditText txtBookingVia;
    /**
     * Carrier field whose suggestions are the airline names loaded from the local airline table;
     * the typed text is stored as is.
     */
    AutoCompleteTextView txtCarrier;
    EditText txtConfirmation;
    EditText txtContactNum;
    AutoCompleteTextView txtDepAirport;
    EditText txtDepGate;
    EditText txtDepDate;
    EditText txtDepTime;
    EditText txtFlightNo;
    EditText txtMembershipNo;
    EditText txtPassenger;
    EditText txtTicket;
    EditText txtReference;
    EditText txtSeat;
    EditText txtTotalCost;
    EditText txtWebsite;
    /**
     * Shows rewardList through rewardListAdapter; each row's delete action removes that reward
     * from the list.
     */
    FixedListView listReward;
    /**
     * Backed by rewardAdapter, which wraps rewardOperators itself, so position i here is position
     * i in all three reward lists.
     */
    Spinner spnFreqFlyer;
    Spinner spnPayment;
    EditText txtDepTerminal;
    EditText txtArrTerminal;
    /**
     * Holds a travel class that the spinner's array does not contain; its layout's visibility
     * decides which source getSelectedTravelClass reads.
     */
    TextView txtTravelClass;
    LinearLayout lyTxtTravelClass;
    LinearLayout lySpnTravelClass;
    Spinner spnTravelClass;
    Spinner spnTravelClassDummy;
    LinearLayout rewardContainer;
    Button btnDelete;
    ImageView tbToolbarBtnMenu;
    ImageView tbToolbarBtnHome;
    ScrollView scrollView;
    LinearLayout lyTicket;
    LinearLayout lyTravelClass;
    LinearLayout lySeat;
    LinearLayout lyDepartureGate;
    LinearLayout lyArrivalGate;
    Button btnAddMoreFields;
    LinearLayout sectionAdvanced;
    Spinner spinnerCurrency;
    /**
     * Type switcher built by setupTypeSpinner; choosing any entry but the first hands the form to
     * another type's page.
     */
    Spinner spinnerType;
    /**
     * Container of spinnerType, shown only in edit mode and only when a network was present when
     * onCreate ran.
     */
    LinearLayout lyTripItemType;
    Button btnSave;
    Button btnCancel;
    /**
     * Section titles that exist here only so applyTextSizes can scale them to the font size in
     * preferences.
     */
    TextView txtTitle1, txtTitle2, txtTitle3, txtTitle4, txtTitle5, txtTitle6, txtTitle7, txtTitle8,
            txtTitle9, txtTitle10, txtTitle11, txtTitle12, txtTitle13, txtTitle14, txtTitle15,
            txtTitle16, txtTitle18, txtTitle19, txtTitle20, txtTitle20Title, txtTitle21, txtTitle22,
            txtTitle23, txtTitle24, txtTitle25, txtTitle26, txtTitle27, txtTitle28, txtTitle29;

    /**
     * The loaded flight comes from the intent or the database; the draft holds what is being
     * saved; the editing copy is the baseline for change checks.
     */
    private TripItemFlights loadedFlight;
    private TripItemFlights draftFlight;
    private TripItemFlights editingFlight;
    /**
     * Summary row that pairs with draftFlight. postFlightOffline writes into it without a null
     * check, so buildFlightDraft or saveEditedFlight must set it before that call.
     */
    private TripItems draftTripItems;
    /**
     * Rebuilt in onCreate as a plain FLIGHT item when a flight is passed in; when it comes from
     * another type's page it keeps that original type, which makes saveClicked migrate instead of
     * update.
     */
    private TripItem universalTripItem;
    /**
     * Server id of the item being edited; it stays null in new mode, which makes onResume skip the
     * database reread.
     */
    private String tripItemIdServer;
    /**
     * Set only in onCreate, and only when a flight or universal model came with the editMode
     * extra.
     */
    private boolean isEditMode;
    /**
     * Dialog handed to TripItemDeleter when a delete starts; the field keeps a reference to it
     * while the delete runs.
     */
    private LoadingDialog activeDialog;
    private AnalyticsLogger analytics;
    /**
     * Time of the last accepted save tap, from elapsedRealtime in milliseconds. It is set back to
     * 0 when validation or the connection check fails, so the next tap is not swallowed by the
     * one-second debounce.
     */
    private long lastSaveClickTime = 0;

    /**
     * Index 0 is the flight entry of the type list built in setupTypeSpinner.
     */
    private int selectedTypePosition = 0;

    /**
     * rewardAdapter wraps rewardOperators directly, so clearing and refilling that list in
     * loadRewardProgrammes shows up once notifyDataSetChanged is called.
     */
    private ArrayAdapter<String> paymentAdapter, currencyAdapter, travelClassAdapter, rewardAdapter;
    private ArrayAdapter<String> airportAdapter, airlineAdapter;
    private ListAdapterTripReward rewardListAdapter;
    /**
     * Rewards attached to this flight. populateFields replaces its contents, addRewardClicked and
     * collectRewardData add to it, the row delete removes from it, and collectRewardData
     * serialises it into reward_data.
     */
    private List<TripReward> rewardList = new ArrayList<>();

    /**
     * Three parallel lists behind the reward spinner: position i in each holds the operator,
     * membership number and server id of the same programme. Position 0 is an empty entry.
     */
    private List<String> rewardOperators = new ArrayList<>();
    private List<String> rewardMembershipNos = new ArrayList<>();
    private List<String> rewardIdServers = new ArrayList<>();

    /**
     * Skips the focus jumps of the first automatic spinner callbacks.
     */
    private boolean isSpinnerInitialised = true;

    /**
     * Set once the stored row has been read on resume, so later resumes keep the form as typed.
     */
    private boolean isStoredRowLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below depends on the bound views, so setContentView and ButterKnife.bind must
        // run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_flightv2);
        ButterKnife.bind(this);

        // The refresh icon keeps its space in the toolbar (INVISIBLE), while the menu and home
        // icons are removed from the layout (GONE).
        btnRefresh.setVisibility(View.INVISIBLE);
        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);

        // The draft must exist before the adapters, because the currency listener writes into it.
        resetFlightDraft();
        // Must come before setupRewardList and loadRewardProgrammes. The first passes
        // rewardAdapter into the list adapter, and the second calls notifyDataSetChanged on it,
        // which needs the adapter to exist.
        setupAdapters();
        setupRewardList();
        // Fills the operator list after the adapter already wraps it, so the notify at its end
        // refreshes the reward spinner.
        loadRewardProgrammes();

        // With no extras the page stays in new mode and startSeconds keeps the value the base
        // class gave it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The trip start arrives in seconds, with 0 meaning none. The date pickers open on it.
            this.startSeconds = extras.getLong("tripSetupStartDate", 0);

            // A missing or false editMode extra keeps new mode even when models were passed.
            if (extras.getBoolean("editMode")) {
                // A passed flight model takes priority; the universal model is used only when no
                // flight came with the intent.
                loadedFlight = (TripItemFlights) extras.getSerializable("flightTripModel");
                universalTripItem = (TripItem) extras.getSerializable("universalModel");

                if (loadedFlight != null) {
                    isEditMode = true;
                    // The server id is taken from the passed flight, and onResume then rereads the
                    // stored row with that id.
                    tripItemIdServer = loadedFlight.getId_server();
                    populateFields(loadedFlight);
                    // Type changes and deletes start from a plain FLIGHT item with the server id.
                    universalTripItem = new TripItem();
                    universalTripItem.setOriginalType(ItemType.FLIGHT);
                    universalTripItem.setId(tripItemIdServer);
                } else if (universalTripItem != null) {
                    isEditMode = true;
                    tripItemIdServer = universalTripItem.getId();
                    // Checks that a summary row with this server id exists locally before the form
                    // is filled.
                    TripItems a = daoSession.getTripItemsDao().queryBuilder().where(
                            TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
                    // Without a local row a toast is shown and finish is requested; finish only
                    // schedules the close, so the lines below still run.
                    if (a == null) {
                        Toast.makeText(this, getString(R.string.calendarsync_noTripItem), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    // The universal fields are turned into a flight shape so populateFields can
                    // show them like a stored flight.
                    loadedFlight = flightFromUniversal(universalTripItem);
                    populateFields(loadedFlight);
                }
            }
        }

        if (isEditMode) {
            toolbarTitle.setText(getString(R.string.tripSetupFlight_title_edit));
            // The network is checked only here; a connection gained or lost later does not change
            // whether the type switcher shows.
            lyTripItemType.setVisibility(AppUtils.isNetworkAvailable(this) ? View.VISIBLE : View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            toolbarTitle.setText(getString(R.string.tripSetupFlight_title_new));
            lyTripItemType.setVisibility(View.GONE);
            // In new mode the delete button keeps its space but is hidden, and a hidden view
            // receives no taps, so deleteThisItemClicked is reached only in edit mode.
            btnDelete.setVisibility(View.INVISIBLE);
        }

        // A new flight, or one stored without a passenger, gets the profile's full name.
        if (txtPassenger.getText().toString().equals(""))
            txtPassenger.setText(StringUtil.getFullName());

        // Runs after the edit data is loaded, because the spinner listener reads universalTripItem
        // and the form fields.
        setupTypeSpinner();
        applyTextSizes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume in edit mode the stored row is read again, so the form shows what the database holds.
        if (!isStoredRowLoaded && tripItemIdServer != null && !tripItemIdServer.isEmpty()) {
            // The flag is set before the query, so a missing row is not looked up again on later
            // resumes and typed values are never overwritten.
            isStoredRowLoaded = true;
            TripItemFlights stored = daoSession.getTripItemFlightsDao().queryBuilder()
                    .where(TripItemFlightsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
            if (stored != null) {
                // populateFields also makes this row the editingFlight baseline and the
                // draftFlight, so change checks and saves now refer to the stored row.
                loadedFlight = stored;
                populateFields(loadedFlight);
            }
        }
        // Refreshed on every resume, so the offline label follows the connection each time the
        // page returns to the front.
        updateOfflineIndicator();
    }

    @Override
    protected void onDestroy() {
        // Closes any progress dialog still showing before the activity is torn down.
        dismissProgressDialog(this);
        super.onDestroy();
    }

    // Backend

    /**
     * Every string field empty, every date at the epoch and every coordinate 0.0, so listeners
     * never read null from the draft.
     */
    private void resetFlightDraft() {
        draftFlight = new TripItemFlights();
        draftFlight.setId_server("");
        draftFlight.setBooking_contact("");
        draftFlight.setBooking_payment("");
        draftFlight.setBooking_reference("");
        draftFlight.setBooking_total_cost("");
        draftFlight.setBooking_via("");
        draftFlight.setBooking_website("");
        draftFlight.setFlight_no("");
        draftFlight.setFlight_carrier("");
        draftFlight.setFlight_confirmation("");
        draftFlight.setFlight_pnr("");
        draftFlight.setFlight_ticket("");
        draftFlight.setFlight_passenger("");
        draftFlight.setFlight_class("");
        draftFlight.setFlight_seat("");
        draftFlight.setFlight_depature_airport_name("");
        draftFlight.setFlight_depature_terminal("");
        draftFlight.setFlight_depature_gate("");
        draftFlight.setFlight_depature_airport_lat(0.0);
        draftFlight.setFlight_depature_airport_long(0.0);
        draftFlight.setFlight_arrival_airport_name("");
        draftFlight.setFlight_arrival_terminal("");
        draftFlight.setFlight_arrival_gate("");
        draftFlight.setFlight_arrival_airport_lat(0.0);
        draftFlight.setFlight_arrival_airport_long(0.0);
        // Each date and time is kept twice, as an int field and as a Date; both start at zero
        // here.
        draftFlight.setFlight_depature_date(0);
        draftFlight.setFlight_departure_date_new(new Date(0));
        draftFlight.setFlight_depature_time(0);
        draftFlight.setFlight_departure_time_new(new Date(0));
        draftFlight.setFlight_arrival_date(0);
        draftFlight.setFlight_arrival_date_new(new Date(0));
        draftFlight.setFlight_arrival_time(0);
        draftFlight.setFlight_arrival_time_new(new Date(0));
        draftFlight.setFlight_boarding_time(0);
        draftFlight.setFlight_boarding_time_new(new Date(0));
        draftFlight.setReward_data("");
        draftFlight.setCurrency("");
        draftFlight.setIs_map_valid(false);
        draftFlight.setSync(false);
    }

    /**
     * Copies the form into the given flight. The reference, confirmation and ticket are stored
     * encrypted; populateFields decrypts them.
     */
    private void fillFlightFromForm(TripItemFlights f) {
        f.setBooking_contact(txtContactNum.getText().toString());
        // The payment is stored as the English array entry at the selected position, so the saved
        // value does not depend on the device language; populateFields maps it back with
        // findLocalizedIndexOrDefault.
        f.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
        // The three values are encrypted in order; if one call throws, the ones after it are not
        // set and keep whatever the object held before, and the exception is only printed.
        try {
            f.setBooking_reference(Crypto.encrypt(txtReference.getText().toString()));
            f.setFlight_confirmation(Crypto.encrypt(txtConfirmation.getText().toString()));
            f.setFlight_ticket(Crypto.encrypt(txtTicket.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        f.setBooking_total_cost(txtTotalCost.getText().toString());
        f.setBooking_via(txtBookingVia.getText().toString());
        f.setBooking_website(txtWebsite.getText().toString());

        f.setFlight_no(txtFlightNo.getText().toString());
        f.setFlight_carrier(txtCarrier.getText().toString());
        f.setFlight_passenger(txtPassenger.getText().toString());
        // Either the free text of a class not in the list or the English entry of the spinner
        // position.
        f.setFlight_class(getSelectedTravelClass());
        f.setFlight_seat(txtSeat.getText().toString());

        // Airports are stored by their code; the coordinates come from the local airport table.
        String depCode = airportCode(txtDepAirport.getText().toString());
        String arrCode = airportCode(txtArrAirport.getText().toString());
        f.setFlight_depature_airport_name(depCode);
        f.setFlight_depature_terminal(txtDepTerminal.getText().toString());
        f.setFlight_depature_gate(txtDepGate.getText().toString());
        // findAirport gives null for an empty code or a code not in the airport table, and then
        // both coordinates become 0.0.
        Airport dep = findAirport(depCode);
        f.setFlight_depature_airport_lat(dep != null ? parseCoordinate(dep.getLat()) : 0.0);
        f.setFlight_depature_airport_long(dep != null ? parseCoordinate(dep.getLongi()) : 0.0);
        f.setFlight_arrival_airport_name(arrCode);
        f.setFlight_arrival_terminal(txtArrTerminal.getText().toString());
        f.setFlight_arrival_gate(txtArrGate.getText().toString());
        Airport arr = findAirport(arrCode);
        f.setFlight_arrival_airport_lat(arr != null ? parseCoordinate(arr.getLat()) : 0.0);
        f.setFlight_arrival_airport_long(arr != null ? parseCoordinate(arr.getLongi()) : 0.0);

        // The int field takes a narrowing cast of the same parsed value that the Date field below
        // receives unchanged.
        f.setFlight_depature_date((int) DateUtil.parseShortDate(txtDepDate.getText().toString()));
        f.setFlight_departure_date_new(new Date(DateUtil.parseShortDate(txtDepDate.getText().toString())));
        f.setFlight_depature_time((int) DateUtil.parseTime(txtDepTime.getText().toString()));
        f.setFlight_departure_time_new(new Date(DateUtil.parseTime(txtDepTime.getText().toString())));
        f.setFlight_arrival_date((int) DateUtil.parseShortDate(txtArrDate.getText().toString()));
        f.setFlight_arrival_date_new(new Date(DateUtil.parseShortDate(txtArrDate.getText().toString())));
        f.setFlight_arrival_time((int) DateUtil.parseTime(txtArrTime.getText().toString()));
        f.setFlight_arrival_time_new(new Date(DateUtil.parseTime(txtArrTime.getText().toString())));

        // May add a reward still typed in the form to rewardList and clear the membership field as
        // a side effect.
        f.setReward_data(collectRewardData());
        f.setCurrency(spinnerCurrency.getSelectedItem() != null ? spinnerCurrency.getSelectedItem().toString() : "");
        // The map flag is true only when both airports' coordinates pass isValidLatLng; an unknown
        // airport sends 0.0, 0.0 into that check.
        f.setIs_map_valid(AppUtils.isValidLatLng(getApplicationContext(), f.getFlight_depature_airport_lat(), f.getFlight_depature_airport_long())
                && AppUtils.isValidLatLng(getApplicationContext(), f.getFlight_arrival_airport_lat(), f.getFlight_arrival_airport_long()));
    }

    /**
     * Builds the flight from the form, inserts it and its TripItems summary under one mobile id,
     * then posts online or queues offline. Nothing is sent when either insert returns -1.
     */
    private void buildFlightDraft(String mobileId) {
        // A fresh object replaces whatever resetFlightDraft or populateFields left in draftFlight,
        // so only the form's current values are saved.
        draftFlight = new TripItemFlights();
        fillFlightFromForm(draftFlight);
        draftFlight.setSync(false);
        // The same mobile id goes into the summary row below; it is what ties the two rows
        // together before a server id exists.
        draftFlight.setMobile_id(mobileId);
        // An empty string, not null, because postFlightOnline calls contains on this id.
        draftFlight.setId_server("");

        // The returned id is -1 when the insert fails; in that case no summary row is written and
        // nothing is sent.
        long id = app.getDbService().insertOrReplaceTripItemFlight(draftFlight);

        // Date and time text are joined with one space and parsed as a single value; the summary
        // row gets these combined values.
        long departureSeconds = DateUtil.parseDateTime(txtDepDate.getText().toString() + " " + txtDepTime.getText().toString());
        long arrivalSeconds = DateUtil.parseDateTime(txtArrDate.getText().toString() + " " + txtArrTime.getText().toString());

        if (id != -1) {
            draftTripItems = new TripItems();
            draftTripItems.setMobile_id(mobileId);
            draftTripItems.setId_server("");
            // The summary row points at the flight through the shared mobile id.
            draftTripItems.setTripItemId(mobileId);
            // Looks the trip up by the server id in AppPrefs as stored; if no row matches, the
            // trip id is left empty.
            TripsData tripData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
            draftTripItems.setTrip_id_server(tripData != null ? tripData.getId_server() : "");
            // The int field takes a narrowing cast of the same value that the Date field receives
            // unchanged.
            draftTripItems.setStart_datetime((int) departureSeconds);
            draftTripItems.setStart_datetime_new(new Date(departureSeconds));
            draftTripItems.setEnd_datetime((int) arrivalSeconds);
            draftTripItems.setEnd_datetime_new(new Date(arrivalSeconds));
            draftTripItems.setSync(false);
            draftTripItems.setTripItemType(ItemType.FLIGHT.toString());

            long newId = app.getDbService().insertOrReplaceTripItems(draftTripItems);
            if (newId != -1) {
                // The network is checked at the moment of saving; without it the create is queued
                // instead of sent.
                if (AppUtils.isNetworkAvailable(this)) {
                    postFlightOnline(draftFlight);
                } else {
                    postFlightOffline(draftFlight);
                }
            }
            Log.i(logTag, "json modelTripItems : " + gson.toJson(draftTripItems));
        }
    }

    /**
     * The current trip by the server id kept in AppPrefs; an offline placeholder is first swapped
     * for its live id. When several rows share the id the last one is used.
     */
    private TripsData findCurrentTrip() {
        // A trip created offline is stored under a placeholder id; once a referral maps it to a
        // live id, that id is written back to AppPrefs so later lookups use it directly.
        if (AppPrefs.getServerId().contains("offline")) {
            OfflineIdReferral referral = daoSession.getOfflineIdReferralDao().queryBuilder().where(
                    OfflineIdReferralDao.Properties.Offline_id.eq(AppPrefs.getServerId())).limit(1).unique();
            if (referral != null && referral.getLive_id() != null && !referral.getLive_id().isEmpty()) {
                AppPrefs.setServerId(referral.getLive_id());
            }
        }
        List<TripsData> trips = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).list();
        // With several rows for one id, the last one in query order is returned; with none, null.
        return trips.size() > 0 ? trips.get(trips.size() - 1) : null;
    }

    /**
     * Writes the server's id, duration and time zones back to the local rows.
     */
    private void applyServerResult(TripItem data, TripItemFlights flight, TripItems item) {
        // The flight row is updated with the server's id, duration and zones first, then the
        // summary row below.
        flight.setId_server(data.id);
        flight.setDuration(data.duration);
        flight.setTz_start(data.getTz_start());
        flight.setTz_end(data.getTz_end());
        flight.setSync(true);
        daoSession.getTripItemFlightsDao().update(flight);

        // The server's date and time are formatted to text and parsed back with the AM/PM parser,
        // giving local seconds for the UTC step.
        long depSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(data.flight_depature_date) + " " + DateUtil.formatTime(data.flight_depature_time));
        long arrSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(data.flight_arrival_date) + " " + DateUtil.formatTime(data.flight_arrival_time));
        // UTC times are set before the server id, and the row is saved only after both are in
        // place.
        applyUtcTimes(item, data, depSeconds, arrSeconds);
        item.setId_server(data.id);
        item.setSync(true);
        daoSession.getTripItemsDao().update(item);
    }

    /**
     * A null or "null" zone becomes "UTC" and a null offset 0, so the UTC times then equal the
     * local ones. The stored UTC value is the local seconds minus the offset.
     */
    private void applyUtcTimes(TripItems item, TripItem data, long depSeconds, long arrSeconds) {
        // Zones are normalised as strings, and the offsets are taken from the same data object.
        String tzStart = (data.getTz_start() == null || data.getTz_start().equals("null")) ? "UTC" : data.getTz_start();
        String tzEnd = (data.getTz_end() == null || data.getTz_end().equals("null")) ? "UTC" : data.getTz_end();
        long offsetStart = data.getTz_offset_start() != null ? data.getTz_offset_start() : 0L;
        long offsetEnd = data.getTz_offset_end() != null ? data.getTz_offset_end() : 0L;
        // For example depSeconds 36000 with offsetStart 3600 stores 32400 as the UTC start; with
        // no offset it stays 36000.
        item.setUtc_start_date((int) (depSeconds - offsetStart));
        item.setUtc_start_date_new(new Date(depSeconds - offsetStart));
        // The date and time fields both get the combined date-and-time value, not separate parts.
        item.setUtc_start_time((int) (depSeconds - offsetStart));
        item.setUtc_start_time_new(new Date(depSeconds - offsetStart));
        item.setUtc_end_date((int) (arrSeconds - offsetEnd));
        item.setUtc_end_date_new(new Date(arrSeconds - offsetEnd));
        item.setUtc_end_time((int) (arrSeconds - offsetEnd));
        item.setUtc_end_time_new(new Date(arrSeconds - offsetEnd));
        item.setItem_tz_start_string(tzStart);
        item.setItem_tz_end_string(tzEnd);
        // The offsets are stored as ints and as Dates built from the same raw number.
        item.setTz_offset_start((int) offsetStart);
        item.setTz_offset_start_new(new Date(offsetStart));
        item.setTz_offset_end((int) offsetEnd);
        item.setTz_offset_end_new(new Date(offsetEnd));
    }

    /**
     * Opens the trip's item list when the trip is being set up for the first time, then closes.
     */
    private void openTripItemListAndFinish(TripsData trip) {
        // The item list opens only during first-time trip setup and only when a trip row was
        // found; otherwise the page just closes.
        if (AppPrefs.getIsSetupFirstTime() && trip != null) {
            Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
            // A trip without a local row id is passed as 0.
            intent.putExtra("tripId", trip.getId() != null ? trip.getId() : 0);
            intent.putExtra("tripTitle", trip.getTrip_title());
            intent.putExtra("tripImg", trip.getImg_url());
            intent.putExtra("isLocalBackgroundImage", false);
            intent.putExtra("isFromTripList", false);
            startActivity(intent);
        }
        finish();
    }

    private void postFlightOnline(final TripItemFlights data) {
        // An item saved offline may since have been given a live id through a referral; that id
        // replaces the placeholder before posting.
        if (data.getId_server().contains("offline")) {
            OfflineIdReferral referral = daoSession.getOfflineIdReferralDao().queryBuilder().where(
                    OfflineIdReferralDao.Properties.Offline_id.eq(data.getId_server())).limit(1).unique();
            if (referral != null && referral.getLive_id() != null && !referral.getLive_id().isEmpty()) {
                data.setId_server(referral.getLive_id());
            }
        }
        // findCurrentTrip can also rewrite the trip id in AppPrefs if the trip itself was created
        // offline.
        final TripsData currentTrip = findCurrentTrip();
        // Without a trip that has a server id nothing is posted and the page stays open.
        if (currentTrip == null || currentTrip.getId_server().isEmpty()) return;

        showProgressDialog(this);
        // The request body is built from the flight passed in, not from the form.
        PostServerTripItemFlight postBody = new PostServerTripItemFlight(data);
        // The profile's server id and the trip's server id fill the path, in that order.
        networkService.postTripItemFlight("application/json", AppPrefs.getPrimaryProfile().getIdServer(),
                currentTrip.getId_server(), postBody)
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<TripItemFlightResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(TripItemFlightResponse result) {
                        dismissProgressDialog(PageTripSetupFlight.this);
                        // The local rows are updated only when the reply carries a non-empty id;
                        // otherwise they keep their empty id and unsynced state, but sync still
                        // starts and the page still closes.
                        if (result != null && result.data != null && result.data.id != null && !result.data.id.isEmpty()) {
                            // Writes into the draftFlight and draftTripItems fields rather than
                            // the data argument; both callers set draftFlight to the same object
                            // they post.
                            applyServerResult(result.data, draftFlight, draftTripItems);
                        }
                        // Starts a sync whether or not the reply had an id.
                        SyncManager.startSync(getApplicationContext(), app);
                        openTripItemListAndFinish(currentTrip);
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * Queues the create call and gives the local rows a generated "offline" id, so they can be
     * matched with the live id once the call has been replayed.
     */
    private void postFlightOffline(TripItemFlights data) {
        TripsData currentTrip = findCurrentTrip();
        // Same rule as the online path: without a trip that has a server id nothing is queued and
        // the page stays open.
        if (currentTrip == null || currentTrip.getId_server().isEmpty()) return;

        showProgressDialog(this);
        List<OfflineApiCall> calls = new ArrayList<>();
        // A random UUID behind the "offline" prefix, so findCurrentTrip and postFlightOnline can
        // tell placeholder ids apart with contains("offline").
        String generatedId = "offline" + UUID.randomUUID().toString();
        OfflineApiCall call = new OfflineApiCall();
        call.setTimestamp(System.currentTimeMillis());
        // The queued call carries the placeholder id, which is the same id given to both local
        // rows below.
        call.setId_server(generatedId);
        call.setApi_name("postTripItemFlight");
        // The body is serialised now, so later changes to the flight object do not alter the
        // queued call.
        call.setApi_body(new Gson().toJson(new PostServerTripItemFlight(data)));
        // Path arguments are kept as "tripId|profileId", as for the other item types.
        call.setApi_params(currentTrip.getId_server() + "|" + AppPrefs.getPrimaryProfile().getIdServer());
        calls.add(call);

        // Local seconds rebuilt from the stored Date values through text, as in the online path.
        long depSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(data.getFlight_departure_date_new().getTime()) + " " + DateUtil.formatTime(data.getFlight_departure_time_new().getTime()));
        long arrSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(data.getFlight_arrival_date_new().getTime()) + " " + DateUtil.formatTime(data.getFlight_arrival_time_new().getTime()));
        // The UTC zone's raw offset is 0, so the subtraction below leaves the local seconds
        // unchanged.
        long utcOffset = TimeZone.getTimeZone("UTC").getRawOffset() / 1000;
        draftTripItems.setUtc_start_date((int) (depSeconds - utcOffset));
        draftTripItems.setUtc_start_date_new(new Date(depSeconds - utcOffset));
        draftTripItems.setUtc_start_time((int) (depSeconds - utcOffset));
        draftTripItems.setUtc_start_time_new(new Date(depSeconds - utcOffset));
        draftTripItems.setUtc_end_date((int) (arrSeconds - utcOffset));
        draftTripItems.setUtc_end_date_new(new Date(arrSeconds - utcOffset));
        draftTripItems.setUtc_end_time((int) (arrSeconds - utcOffset));
        draftTripItems.setUtc_end_time_new(new Date(arrSeconds - utcOffset));
        // The summary row gets the placeholder id and is marked synced before any server reply
        // exists.
        draftTripItems.setId_server(generatedId);
        draftTripItems.setSync(true);
        daoSession.getTripItemsDao().update(draftTripItems);

        draftFlight.setId_server(generatedId);
        // Duration is the end minus start of the two Dates just set; with start 36000 and end
        // 43200 it is stored as "7200".
        draftFlight.setDuration("" + (draftTripItems.getUtc_end_date_new().getTime() - draftTripItems.getUtc_start_date_new().getTime()));
        draftFlight.setSync(true);
        daoSession.getTripItemFlightsDao().update(draftFlight);

        // The helper receives the list before the same rows are inserted into the offline call
        // table in one transaction.
        saveOfflineApiCall("initAndBeginBackgroundTripSync", calls);
        daoSession.getOfflineApiCallDao().insertInTx(calls);
        openTripItemListAndFinish(currentTrip);
    }

    private void editFlightOnline(final TripItemFlights flight) {
        TripsData currentTrip = findCurrentTrip();
        if (currentTrip == null || currentTrip.getId_server().isEmpty()) return;

        showProgressDialog(this);
        // Unlike the create call, the path also carries the item's own server id.
        networkService.postEditTripItemFlight("application/json", AppPrefs.getPrimaryProfile().getIdServer(),
                currentTrip.getId_server(), flight.getId_server(), new PostServerTripItemFlight(flight))
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<TripItemFlightResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(TripItemFlightResponse result) {
                        dismissProgressDialog(PageTripSetupFlight.this);
                        // The summary row is found by the id the server returns rather than by the
                        // local object.
                        if (result != null && result.data != null && result.data.id != null) {
                            TripItems item = daoSession.getTripItemsDao().queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(result.data.id)).limit(1).unique();
                            if (item != null) {
                                // The flight passed in is the row saveEditedFlight just updated,
                                // so the server's values overwrite it again.
                                applyServerResult(result.data, flight, item);
                            }
                        }
                        // Started on success only; a failure goes to onError.
                        SyncManager.startSync(getApplicationContext(), app);
                    }

                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base class handles the error first; then the same edit is queued so
                        // it is not lost.
                        super.onError(e);
                        editFlightOffline(flight);
                    }
                });
    }

    /**
     * Queues or replaces the pending edit of this flight and recomputes its UTC times locally.
     */
    private void editFlightOffline(TripItemFlights flight) {
        TripsData currentTrip = findCurrentTrip();
        if (currentTrip == null || currentTrip.getId_server().isEmpty()) return;

        List<OfflineApiCall> calls = new ArrayList<>();
        OfflineApiCall call = new OfflineApiCall();
        call.setTimestamp(System.currentTimeMillis());
        // The call is keyed by the item's server id; that key is how an earlier pending edit is
        // found.
        call.setId_server(flight.getId_server());
        call.setApi_name("postEditTripItemFlight");
        call.setApi_body(new Gson().toJson(new PostServerTripItemFlight(flight)));
        call.setApi_params(currentTrip.getId_server() + "|" + AppPrefs.getPrimaryProfile().getIdServer());
        // Only one pending edit is kept per item; a later edit replaces the queued body.
        if (!hasOfflineApiCall(call)) {
            calls.add(call);
        } else {
            // The queued row keeps its timestamp and params; only its body is replaced.
            OfflineApiCall queued = findOfflineApiCall(call);
            queued.setApi_body(call.getApi_body());
            daoSession.getOfflineApiCallDao().update(queued);
        }

        // Without a summary row the times and duration are not touched, but the call is still
        // queued or updated.
        TripItems item = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(flight.getId_server())).limit(1).unique();
        if (item != null) {
            long depSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(flight.getFlight_departure_date_new().getTime()) + " " + DateUtil.formatTime(flight.getFlight_departure_time_new().getTime()));
            long arrSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(flight.getFlight_arrival_date_new().getTime()) + " " + DateUtil.formatTime(flight.getFlight_arrival_time_new().getTime()));
            // Here the UTC fields take the local seconds directly, with no offset subtracted.
            item.setUtc_start_date((int) depSeconds);
            item.setUtc_start_date_new(new Date(depSeconds));
            item.setUtc_start_time((int) depSeconds);
            item.setUtc_start_time_new(new Date(depSeconds));
            item.setUtc_end_date((int) arrSeconds);
            item.setUtc_end_date_new(new Date(arrSeconds));
            item.setUtc_end_time((int) arrSeconds);
            item.setUtc_end_time_new(new Date(arrSeconds));
            item.setSync(true);
            daoSession.getTripItemsDao().update(item);

            // For example a departure at 36000 and an arrival at 45000 store "9000".
            flight.setDuration("" + (arrSeconds - depSeconds));
            flight.setSync(true);
            daoSession.getTripItemFlightsDao().update(flight);
        }
        // When an earlier call was updated the list is empty, so both steps here have nothing to
        // add.
        saveOfflineApiCall("initAndBeginBackgroundTripSync", calls);
        daoSession.getOfflineApiCallDao().insertInTx(calls);
    }

    private void saveNewFlight() {
        // Marks the home screen for a refresh, whatever happens next.
        PageHomeTripPie.setShouldRefresh(true);
        // A new unique id from AppPrefs becomes the mobile id of both the flight row and its
        // summary row.
        buildFlightDraft(AppPrefs.getUniqueUid());
    }

    /**
     * Writes the form into the stored flight and its summary row, then posts, edits online or
     * queues the edit. The page closes in every case.
     */
    private void saveEditedFlight() {
        PageHomeTripPie.setShouldRefresh(true);
        try {
            // The stored row is found by the server id of the loaded flight; if none matches,
            // nothing is written or sent, but the page still closes.
            TripItemFlights stored = daoSession.getTripItemFlightsDao().queryBuilder().where(
                    TripItemFlightsDao.Properties.Id_server.eq(loadedFlight.getId_server())).limit(1).unique();
            if (stored != null) {
                // The form's values overwrite the stored row in place, including encrypted fields
                // and a freshly serialised reward list.
                fillFlightFromForm(stored);
                stored.setSync(true);
                daoSession.getTripItemFlightsDao().update(stored);

                // The summary row's start and end come from the same joined-text parse that
                // buildFlightDraft uses.
                long depSeconds = DateUtil.parseDateTime(txtDepDate.getText().toString() + " " + txtDepTime.getText().toString());
                long arrSeconds = DateUtil.parseDateTime(txtArrDate.getText().toString() + " " + txtArrTime.getText().toString());
                TripItems item = daoSession.getTripItemsDao().queryBuilder().where(
                        TripItemsDao.Properties.Id_server.eq(loadedFlight.getId_server())).limit(1).unique();
                if (item != null) {
                    item.setStart_datetime((int) depSeconds);
                    item.setStart_datetime_new(new Date(depSeconds));
                    item.setEnd_datetime((int) arrSeconds);
                    item.setEnd_datetime_new(new Date(arrSeconds));
                    item.setSync(true);
                    daoSession.getTripItemsDao().update(item);
                }

                // An empty server id means the item was never created on the server, so it is
                // posted as new instead of edited.
                if (stored.getId_server().isEmpty()) {
                    // The post paths read draftFlight and draftTripItems, so both must point at
                    // these rows first.
                    draftFlight = stored;
                    draftTripItems = item;
                    if (AppUtils.isNetworkAvailable(this)) {
                        postFlightOnline(stored);
                    } else {
                        postFlightOffline(stored);
                    }
                } else if (AppUtils.isNetworkAvailable(this)) {
                    editFlightOnline(stored);
                } else {
                    editFlightOffline(stored);
                }
            }
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        } finally {
            // Nothing here disposes the requests started above, so their callbacks can still write
            // to the database after the page closes.
            finish();
        }
    }

    /**
     * Sends the form as a flight to the server's migrate endpoint for an item of another type. On
     * success the server's copy replaces the local rows of the old type.
     */
    private void migrateTripItemOnline() {
        showProgressDialog(this);
        // A hotel original is sent as HOTEL_CI, and onRequestFinished checks for that value to
        // also migrate the checkout part.
        if (universalTripItem.getOriginalType().equals(ItemType.HOTEL))
            universalTripItem.setOriginalType(ItemType.HOTEL_CI);

        // Unlike fillFlightFromForm, the reference, confirmation and ticket go into this model as
        // plain text, and no coordinates or rewards are set.
        final TripItem postModel = new TripItem();
        postModel.setBooking_contact(txtContactNum.getText().toString());
        postModel.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
        postModel.setBooking_reference(txtReference.getText().toString());
        postModel.setBooking_total_cost(txtTotalCost.getText().toString());
        postModel.setBooking_via(txtBookingVia.getText().toString());
        postModel.setBooking_website(txtWebsite.getText().toString());
        postModel.setFlight_no(txtFlightNo.getText().toString());
        postModel.setFlight_carrier(txtCarrier.getText().toString());
        postModel.setFlight_passenger(txtPassenger.getText().toString());
        postModel.setFlight_class(getSelectedTravelClass());
        postModel.setFlight_seat(txtSeat.getText().toString());
        postModel.setFlight_confirmation(txtConfirmation.getText().toString());
        postModel.setFlight_ticket(txtTicket.getText().toString());
        postModel.setFlight_depature_airport_name(airportCode(txtDepAirport.getText().toString()));
        postModel.setFlight_depature_terminal(txtDepTerminal.getText().toString());
        postModel.setFlight_depature_gate(txtDepGate.getText().toString());
        postModel.setFlight_arrival_airport_name(airportCode(txtArrAirport.getText().toString()));
        postModel.setFlight_arrival_terminal(txtArrTerminal.getText().toString());
        postModel.setFlight_arrival_gate(txtArrGate.getText().toString());
        postModel.setFlight_depature_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
        postModel.setFlight_depature_time(DateUtil.parseTime(txtDepTime.getText().toString()));
        postModel.setFlight_arrival_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
        postModel.setFlight_arrival_time(DateUtil.parseTime(txtArrTime.getText().toString()));
        postModel.setCurrency(spinnerCurrency.getSelectedItem() != null ? spinnerCurrency.getSelectedItem().toString() : "");

        // The trip id comes from the summary row of the item being migrated, found by its server
        // id.
        final String tripid = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique().getTrip_id_server();
        final String typeAfterMigrate = ItemType.FLIGHT.toString();

        // The old type and the new type are both in the request, together with the item and trip
        // ids.
        networkService.postMigrateTripItem(AppPrefs.getPrimaryProfile().getIdServer(), tripid, tripItemIdServer,
                universalTripItem.getOriginalType().toString(), typeAfterMigrate, postModel)
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<MigrateTripItemResponse>(this, app, null) {
                    @Override
                    protected void onRequestSuccess(MigrateTripItemResponse result) {
                        TripItem serverObj = result.data;
                        // The server's copy is converted into a flight row by TripSyncHelper and
                        // inserted or replaced by its key.
                        TripItemFlights flight = new TripSyncHelper(PageTripSetupFlight.this).saveFlight(serverObj);
                        daoSession.getTripItemFlightsDao().insertOrReplace(flight);

                        long depSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(serverObj.getFlight_depature_date()) + " " + DateUtil.formatTime(serverObj.getFlight_depature_time()));
                        long arrSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(serverObj.getFlight_arrival_date()) + " " + DateUtil.formatTime(serverObj.getFlight_arrival_time()));

                        // An existing summary row with the returned id is reused; otherwise a new
                        // one is built.
                        TripItems save = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(serverObj.getId())).limit(1).unique();
                        if (save == null) {
                            save = new TripItems();
                        }
                        save.setId_server(serverObj.getId());
                        // The summary row gets a new mobile id from AppPrefs rather than one from
                        // the old item.
                        save.setMobile_id(AppPrefs.getUniqueUid());
                        save.setTrip_id_server(serverObj.getTrip_id());
                        save.setStart_datetime((int) depSeconds);
                        save.setStart_datetime_new(new Date(depSeconds));
                        save.setEnd_datetime((int) arrSeconds);
                        save.setEnd_datetime_new(new Date(arrSeconds));
                        save.setIs_original(true);
                        save.setIs_aig(false);
                        save.setSync(true);
                        save.setTripItemType(typeAfterMigrate);
                        // UTC times use the server's zones and offsets, as after a normal create
                        // or edit.
                        applyUtcTimes(save, serverObj, depSeconds, arrSeconds);
                        daoSession.getTripItemsDao().insertOrReplace(save);

                        // The rows of the old type are removed only after the new flight and
                        // summary rows are saved.
                        TripItemDeleter.deleteLocalByType(daoSession, universalTripItem);
                    }

                    @Override
                    protected void onRequestFinished() {
                        // For a hotel original the close waits for migrateHotelCheckout's
                        // callback; for other types it happens here at once.
                        if (universalTripItem.getOriginalType().equals(ItemType.HOTEL_CI)) {
                            TripItemDeleter.migrateHotelCheckout(PageTripSetupFlight.this, daoSession, networkService, tripid, typeAfterMigrate,
                                    universalTripItem, postModel, new TripItemDeleter.DeleteDoneCallback() {
                                        @Override
                                        public void onDone() {
                                            dismissProgressDialog(PageTripSetupFlight.this);
                                            // The flag is set before closing so that screens
                                            // reading AppPrefs can react to the item's change.
                                            AppPrefs.setAfterDeleteTripItem(true);
                                            finish();
                                        }
                                    });
                        } else {
                            dismissProgressDialog(PageTripSetupFlight.this);
                            AppPrefs.setAfterDeleteTripItem(true);
                            finish();
                        }
                    }
                });
    }

    /**
     * A flight made from the universal model of an item opened from another type's page. The
     * sensitive fields are encrypted here because populateFields decrypts them.
     */
    private TripItemFlights flightFromUniversal(TripItem u) {
        TripItemFlights f = new TripItemFlights();
        f.setId_server(u.getId());
        f.setBooking_contact(u.getBooking_contact());
        f.setBooking_payment(u.getBooking_payment());
        f.setBooking_total_cost(u.getBooking_total_cost());
        f.setBooking_via(u.getBooking_via());
        f.setBooking_website(u.getBooking_website());
        f.setFlight_no(u.getFlight_no());
        f.setFlight_carrier(u.getFlight_carrier());
        f.setFlight_passenger(u.getFlight_passenger());
        f.setFlight_class(u.getFlight_class());
        f.setFlight_seat(u.getFlight_seat());
        f.setFlight_depature_airport_name(u.getFlight_depature_airport_name());
        f.setFlight_depature_terminal(u.getFlight_depature_terminal());
        f.setFlight_depature_gate(u.getFlight_depature_gate());
        // Coordinates arrive as strings; null, empty or unparseable values become 0.0.
        f.setFlight_depature_airport_lat(parseCoordinate(u.getFlight_depature_airport_lat()));
        f.setFlight_depature_airport_long(parseCoordinate(u.getFlight_depature_airport_long()));
        f.setFlight_arrival_airport_name(u.getFlight_arrival_airport_name());
        f.setFlight_arrival_terminal(u.getFlight_arrival_terminal());
        f.setFlight_arrival_gate(u.getFlight_arrival_gate());
        f.setFlight_arrival_airport_lat(parseCoordinate(u.getFlight_arrival_airport_lat()));
        f.setFlight_arrival_airport_long(parseCoordinate(u.getFlight_arrival_airport_long()));
        // A missing date or time becomes the epoch, and populateFields will still format it as a
        // date or time.
        f.setFlight_departure_date_new(u.getFlight_depature_date() == null ? new Date(0) : new Date(u.getFlight_depature_date()));
        f.setFlight_departure_time_new(u.getFlight_depature_time() == null ? new Date(0) : new Date(u.getFlight_depature_time()));
        f.setFlight_arrival_date_new(u.getFlight_arrival_date() == null ? new Date(0) : new Date(u.getFlight_arrival_date()));
        f.setFlight_arrival_time_new(u.getFlight_arrival_time() == null ? new Date(0) : new Date(u.getFlight_arrival_time()));
        // The int fields are zeroed; populateFields reads only the Date variants.
        f.setFlight_depature_date(0);
        f.setFlight_depature_time(0);
        f.setFlight_arrival_date(0);
        f.setFlight_arrival_time(0);
        // Encrypted here because populateFields decrypts these fields; if one call throws, the
        // fields after it stay unset.
        try {
            f.setFlight_confirmation(Crypto.encrypt(u.getFlight_confirmation()));
            f.setFlight_pnr(Crypto.encrypt(u.getFlight_pnr()));
            f.setBooking_reference(Crypto.encrypt(u.getBooking_reference()));
            f.setFlight_ticket(Crypto.encrypt(u.getFlight_ticket()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        f.setDuration(u.getDuration());
        f.setCurrency(u.getCurrency());
        // The reward objects are serialised back to JSON, the form populateFields parses.
        f.setReward_data(u.getReward_data() != null ? new Gson().toJson(u.getReward_data()) : "");
        return f;
    }

    // Frontend

    private void updateOfflineIndicator() {
        // The label shows only when no network is available.
        offlineIndicator.setVisibility(AppUtils.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
    }

    private void populateFields(TripItemFlights f) {
        // Both fields point to the same object, so later writes to draftFlight also change the
        // editing baseline.
        editingFlight = f;
        draftFlight = f;

        txtFlightNo.setText(f.getFlight_no());
        txtCarrier.setText(f.getFlight_carrier());
        // An empty or null passenger falls back to the profile's full name, the same default
        // onCreate uses for new flights.
        txtPassenger.setText(f.getFlight_passenger() != null && !f.getFlight_passenger().equals("") ? f.getFlight_passenger() : StringUtil.getFullName());
        txtSeat.setText(f.getFlight_seat());
        txtDepAirport.setText(f.getFlight_depature_airport_name());
        txtDepTerminal.setText(f.getFlight_depature_terminal());
        txtDepGate.setText(f.getFlight_depature_gate());
        txtArrAirport.setText(f.getFlight_arrival_airport_name());
        txtArrTerminal.setText(f.getFlight_arrival_terminal());
        txtArrGate.setText(f.getFlight_arrival_gate());
        txtBookingVia.setText(f.getBooking_via());
        txtWebsite.setText(f.getBooking_website());
        txtContactNum.setText(f.getBooking_contact());
        txtTotalCost.setText(f.getBooking_total_cost());
        // Values that fail to decrypt are shown as stored.
        try {
            // If the first decrypt throws, all three fields show their stored values, even ones
            // that would have decrypted.
            txtConfirmation.setText(Crypto.decrypt(f.getFlight_confirmation()));
            txtReference.setText(Crypto.decrypt(f.getBooking_reference()));
            txtTicket.setText(Crypto.decrypt(f.getFlight_ticket()));
        } catch (Exception e) {
            txtConfirmation.setText(f.getFlight_confirmation());
            txtReference.setText(f.getBooking_reference());
            txtTicket.setText(f.getFlight_ticket());
        }
        // The stored English payment text is mapped back to its position in the localized array,
        // with a default when it is not found.
        spnPayment.setSelection(FileUtils.findLocalizedIndexOrDefault(getApplicationContext(), R.array.payment, f.getBooking_payment()));
        setTravelClass(f.getFlight_class());

        // Each date and time is shown only when its Date value is present.
        if (f.getFlight_departure_date_new() != null)
            txtDepDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), f.getFlight_departure_date_new().getTime()));
        if (f.getFlight_departure_time_new() != null)
            txtDepTime.setText(DateUtil.formatTime(f.getFlight_departure_time_new().getTime()));
        if (f.getFlight_arrival_date_new() != null)
            txtArrDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), f.getFlight_arrival_date_new().getTime()));
        if (f.getFlight_arrival_time_new() != null)
            txtArrTime.setText(DateUtil.formatTime(f.getFlight_arrival_time_new().getTime()));

        // The currency is matched by case-insensitive search over the same sorted list the spinner
        // shows.
        spinnerCurrency.setSelection(StringUtil.indexOfIgnoreCase(TripHelper.getSortedCurrencyCodes(this), f.getCurrency()));

        // Rewards are stored as a JSON array of TripReward, or "" when there are none.
        rewardList.clear();
        try {
            // Gson returns null for an empty string, so a flight stored without rewards adds
            // nothing here.
            List<TripReward> stored = new Gson().fromJson(f.getReward_data(), new TypeToken<ArrayList<TripReward>>() {}.getType());
            if (stored != null) rewardList.addAll(stored);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
        // The adapter is notified only when it exists.
        if (rewardListAdapter != null) rewardListAdapter.notifyDataSetChanged();
    }

    /**
     * Travel classes from the list are chosen on the spinner; a class the list does not hold is
     * shown as text instead.
     */
    private void setTravelClass(String travelClass) {
        String[] classes = getResources().getStringArray(R.array.flight_travel_class);
        // The stored class is first matched against the localized entries.
        int index = travelClass == null ? -1 : StringUtil.indexOfIgnoreCase(classes, travelClass);
        // If that fails, each position's English entry is tried, so a class saved in English on
        // another device language still selects its row.
        for (int i = 0; index < 0 && travelClass != null && i < classes.length; i++) {
            if (travelClass.equalsIgnoreCase(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.flight_travel_class, i))) index = i;
        }
        // A non-empty class that matches neither list switches the form to the text view.
        if (travelClass != null && !travelClass.isEmpty() && index < 0) {
            txtTravelClass.setText(travelClass);
            lyTxtTravelClass.setVisibility(View.VISIBLE);
            lySpnTravelClass.setVisibility(View.GONE);
        } else {
            // A null, empty or matched class uses the spinner; without a match it falls back to
            // position 0.
            spnTravelClass.setSelection(Math.max(index, 0));
            lyTxtTravelClass.setVisibility(View.GONE);
            lySpnTravelClass.setVisibility(View.VISIBLE);
        }
    }

    private String getSelectedTravelClass() {
        // Whichever control is visible is the one read.
        if (lyTxtTravelClass.getVisibility() == View.VISIBLE) return txtTravelClass.getText().toString();
        return FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.flight_travel_class, spnTravelClass.getSelectedItemPosition());
    }

    /**
     * Suggestions are shown as "CODE - airport, city"; the code before the dash is what is stored.
     */
    private String airportCode(String text) {
        // For example "XYZ - Main Airport, Town" gives "XYZ". Text without " - ", or with it at
        // position 0, is kept whole, only trimmed.
        int dash = text.indexOf(" - ");
        return (dash > 0 ? text.substring(0, dash) : text).trim();
    }

    private Airport findAirport(String code) {
        // An empty code returns null without a query; otherwise the first airport with that code,
        // or null.
        if (code.isEmpty()) return null;
        return daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(code)).limit(1).unique();
    }

    private static double parseCoordinate(String value) {
        try {
            // For example "12.5" gives 12.5; null, "" or "abc" give 0.0.
            return value == null || value.isEmpty() ? 0.0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private String collectRewardData() {
        // A reward still typed in the form is included.
        int pos = spnFreqFlyer.getSelectedItemPosition();
        // Position 0 is the blank entry and is never added; the size check keeps the index inside
        // the parallel lists.
        if (!txtMembershipNo.getText().toString().isEmpty() && pos > 0 && pos < rewardOperators.size()) {
            rewardList.add(new TripReward(rewardIdServers.get(pos), rewardOperators.get(pos), txtMembershipNo.getText().toString()));
            // Clearing the field means a second call does not add the same reward again.
            txtMembershipNo.setText("");
        }
        String data = new Gson().toJson(rewardList);
        // An empty list becomes "", the same value resetFlightDraft uses for no rewards.
        return data.equals("[]") ? "" : data;
    }

    private void loadRewardProgrammes() {
        rewardOperators.clear();
        rewardMembershipNos.clear();
        rewardIdServers.clear();
        // The blank first entry is added to all three lists, so a spinner position means the same
        // programme in each.
        rewardOperators.add("");
        rewardMembershipNos.add("");
        rewardIdServers.add("");
        // Programmes are read from the profile table in the order the DAO loads them.
        for (ProfileRewardProgrammes p : daoSession.getProfileRewardProgrammesDao().loadAll()) {
            rewardOperators.add(p.getOperator());
            rewardMembershipNos.add(p.getMembership_no());
            rewardIdServers.add(p.getId_server());
        }
        // rewardAdapter wraps rewardOperators, so this notify refreshes the spinner with the new
        // entries.
        rewardAdapter.notifyDataSetChanged();
    }

    private void setupRewardList() {
        // The adapter receives the same rewardList instance, so changes made elsewhere show after
        // a notify.
        rewardListAdapter = new ListAdapterTripReward(this, rewardList, rewardAdapter);
        rewardListAdapter.setOnListActionClicked(new ListAdapterTripReward.ListAction() {
            @Override
            public void btnDeleteClicked(TripReward itemData) {
                // Removal matches by equals, so it removes the first reward equal to the row that
                // was tapped.
                rewardList.remove(itemData);
                rewardListAdapter.notifyDataSetChanged();
            }
        });
        listReward.setAdapter(rewardListAdapter);
    }

    private ArrayAdapter<String> styledAdapter(List<String> items) {
        return new ArrayAdapter<String>(this, R.layout.spinner_white_background_black_text, items) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Drop-down rows are built with getView, so they use the same layout as the closed
                // spinner before being restyled.
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                // Text size follows the user's font preference, scaled from a base of 12.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize()));
                textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                textView.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return view;
            }
        };
    }

    void setupAdapters() {
        paymentAdapter = styledAdapter(java.util.Arrays.asList(getResources().getStringArray(R.array.payment)));
        spnPayment.setAdapter(paymentAdapter);
        travelClassAdapter = styledAdapter(java.util.Arrays.asList(getResources().getStringArray(R.array.flight_travel_class)));
        spnTravelClass.setAdapter(travelClassAdapter);
        // The visible and the placeholder class spinners share one adapter and the same list.
        spnTravelClassDummy.setAdapter(travelClassAdapter);
        currencyAdapter = styledAdapter(java.util.Arrays.asList(TripHelper.getSortedCurrencyCodes(this)));
        spinnerCurrency.setAdapter(currencyAdapter);
        rewardAdapter = styledAdapter(rewardOperators);
        spnFreqFlyer.setAdapter(rewardAdapter);
        spnFreqFlyer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking an operator copies its stored membership number into the field.
                if (position < rewardMembershipNos.size()) txtMembershipNo.setText(rewardMembershipNos.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes into draftFlight on every selection, including the first automatic one,
                // so draftFlight must already exist.
                draftFlight.setCurrency(spinnerCurrency.getSelectedItem().toString());
                // The first callback comes from the spinner's initial selection; only later,
                // user-made choices move focus to the total cost.
                if (!isSpinnerInitialised) {
                    txtTotalCost.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtTotalCost, getApplicationContext());
                }
                isSpinnerInitialised = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Airports: "CODE - airport, city" from the local airport table; carriers by airline name.
        List<String> airports = new ArrayList<>();
        for (Airport a : daoSession.getAirportDao().loadAll()) {
            // The label format must keep " - " after the code, because airportCode splits on it.
            airports.add(a.getIata() + " - " + a.getAirport() + ", " + a.getCity());
        }
        // Both airport fields share one adapter and the same suggestions.
        airportAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, airports);
        txtDepAirport.setAdapter(airportAdapter);
        txtArrAirport.setAdapter(airportAdapter);
        List<String> airlines = new ArrayList<>();
        for (Airlines a : daoSession.getAirlinesDao().loadAll()) {
            airlines.add(a.getName());
        }
        airlineAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, airlines);
        txtCarrier.setAdapter(airlineAdapter);

        // With no input type the keyboard does not edit these fields; their click handlers open
        // the pickers.
        txtDepDate.setInputType(InputType.TYPE_NULL);
        txtDepTime.setInputType(InputType.TYPE_NULL);
        txtArrDate.setInputType(InputType.TYPE_NULL);
        txtArrTime.setInputType(InputType.TYPE_NULL);
    }

    private void applyTextSizes() {
        // Titles are scaled from 12 and input fields from 14, each by the stored font-size
        // preference.
        float size = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
        TextView[] titles = {txtTitle1, txtTitle2, txtTitle3, txtTitle4, txtTitle5, txtTitle6, txtTitle7, txtTitle8,
                txtTitle9, txtTitle10, txtTitle11, txtTitle12, txtTitle13, txtTitle14, txtTitle15, txtTitle16,
                txtTitle18, txtTitle19, txtTitle20, txtTitle20Title, txtTitle21, txtTitle22, txtTitle23, txtTitle24,
                txtTitle25, txtTitle26, txtTitle27, txtTitle28, txtTitle29};
        for (TextView t : titles) {
            t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        EditText[] fields = {txtArrDate, txtArrGate, txtArrTime, txtBookingVia, txtConfirmation, txtContactNum,
                txtDepGate, txtDepDate, txtDepTime, txtFlightNo, txtMembershipNo, txtPassenger, txtTicket,
                txtReference, txtSeat, txtTotalCost, txtWebsite, txtDepTerminal, txtArrTerminal,
                txtArrAirport, txtDepAirport, txtCarrier};
        for (EditText e : fields) {
            e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFontSize(14, AppPrefs.getFontSize()));
        }
    }

    /**
     * The required fields in screen order; only the first one missing is flagged. Departure must
     * not come after arrival.
     */
    private boolean validateInputs() {
        String errorText = getString(R.string.cantempty);
        // The warning icon gets fixed bounds so setError can draw it.
        Drawable x = getResources().getDrawable(R.drawable.icon_alert_warning);
        x.setBounds(5, 0, 40, 36);

        // Checked in this order; the first empty field gets the error and focus, and the check
        // stops there.
        EditText[] required = {txtFlightNo, txtPassenger, txtDepAirport, txtDepDate, txtDepTime, txtArrAirport, txtArrDate, txtArrTime};
        for (EditText field : required) {
            // Trimmed, so a field holding only spaces counts as empty.
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(errorText, x);
                field.requestFocus();
                scrollToError();
                return false;
            }
        }
        // Equal departure and arrival pass; for example a departure at 10:00 and an arrival at
        // 09:00 on the same date fail.
        long dep = DateUtil.parseDateTime(txtDepDate.getText().toString() + " " + txtDepTime.getText().toString());
        long arr = DateUtil.parseDateTime(txtArrDate.getText().toString() + " " + txtArrTime.getText().toString());
        if (dep > arr) {
            // The error is placed on the arrival time, without moving focus.
            txtArrTime.setError(errorText, x);
            scrollToError();
            return false;
        }
        return true;
    }

    private void scrollToError() {
        // Posted so the scroll runs after the current layout pass.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Always scrolls to the same offset of 500 pixels, whichever field holds the
                // error.
                scrollView.scrollTo(0, 500);
            }
        });
    }

    /**
     * In edit mode any difference from the loaded flight counts; in new mode any filled field
     * other than the default passenger name.
     */
    private boolean hasUnsavedChanges() {
        if (isEditMode && editingFlight != null) {
            // Airports are compared by code and dates by formatted text. Passenger, travel class,
            // payment, currency, terminals, gates and rewards are not part of this check.
            return !txtFlightNo.getText().toString().equals(editingFlight.getFlight_no())
                    || !txtCarrier.getText().toString().equals(editingFlight.getFlight_carrier())
                    || !txtSeat.getText().toString().equals(editingFlight.getFlight_seat())
                    || !airportCode(txtDepAirport.getText().toString()).equals(editingFlight.getFlight_depature_airport_name())
                    || !airportCode(txtArrAirport.getText().toString()).equals(editingFlight.getFlight_arrival_airport_name())
                    || differs(txtDepDate, editingFlight.getFlight_departure_date_new() == null ? "" : DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), editingFlight.getFlight_departure_date_new().getTime()))
                    || differs(txtDepTime, editingFlight.getFlight_departure_time_new() == null ? "" : DateUtil.formatTime(editingFlight.getFlight_departure_time_new().getTime()))
                    || differs(txtArrDate, editingFlight.getFlight_arrival_date_new() == null ? "" : DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), editingFlight.getFlight_arrival_date_new().getTime()))
                    || differs(txtArrTime, editingFlight.getFlight_arrival_time_new() == null ? "" : DateUtil.formatTime(editingFlight.getFlight_arrival_time_new().getTime()))
                    || differs(txtConfirmation, decryptOrStored(editingFlight.getFlight_confirmation()))
                    || differs(txtReference, decryptOrStored(editingFlight.getBooking_reference()))
                    || differs(txtTicket, decryptOrStored(editingFlight.getFlight_ticket()))
                    || differs(txtTotalCost, editingFlight.getBooking_total_cost())
                    || differs(txtBookingVia, editingFlight.getBooking_via())
                    || differs(txtWebsite, editingFlight.getBooking_website())
                    || differs(txtContactNum, editingFlight.getBooking_contact());
        }
        // In new mode any non-empty field among these counts as a change.
        EditText[] fields = {txtFlightNo, txtCarrier, txtConfirmation, txtTicket, txtSeat, txtDepAirport, txtDepDate,
                txtDepTime, txtArrAirport, txtArrDate, txtArrTime, txtBookingVia, txtWebsite, txtReference,
                txtContactNum, txtTotalCost};
        for (EditText field : fields) {
            if (!field.getText().toString().isEmpty()) return true;
        }
        // A passenger other than the default full name also counts as a change, for example after
        // the default was cleared.
        return !txtPassenger.getText().toString().equals(StringUtil.getFullName());
    }

    private static boolean differs(EditText field, String value) {
        // A null stored value compares as "", so an empty field matches it.
        return !field.getText().toString().equals(value == null ? "" : value);
    }

    private static String decryptOrStored(String value) {
        // Uses the same fallback as populateFields, so a value shown undecrypted compares equal to
        // what is shown.
        try {
            return Crypto.decrypt(value);
        } catch (Exception e) {
            return value;
        }
    }

    @Override
    public void onBackPressed() {
        // With no changes the page closes at once; otherwise a confirm dialog asks first.
        if (hasUnsavedChanges()) {
            new LoadingDialog(this, 3)
                    .setTitleText(getString(R.string.discard_changes))
                    .setConfirmText(getString(R.string.yes))
                    .setCancelText(getString(R.string.no))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            // Only the confirm button closes the page; cancel just closes the
                            // dialog.
                            finish();
                            dialog.dismiss();
                        }
                    }).setCancelClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    /**
     * The order of this list must match the indices TripItemDeleter.openEditPage expects; index 0
     * is this page.
     */
    void setupTypeSpinner() {
        // The twelve labels come from string resources; only their order matters to
        // TripItemDeleter.
        final String[] items = new String[]{
                getString(R.string.tripSetupList_flight),
                getString(R.string.tripSetupList_hotel),
                getString(R.string.homestay),
                getString(R.string.tripSetupList_restaurant),
                getString(R.string.tripSetupList_meeting),
                getString(R.string.event),
                getString(R.string.tripSetupList_poi),
                getString(R.string.car_rental),
                getString(R.string.parking).toUpperCase(),
                getString(R.string.tripSetupList_landTransfer),
                getString(R.string.public_transport),
                getString(R.string.tripSetupList_cruise)
        };
        spinnerType.setAdapter(styledAdapter(java.util.Arrays.asList(items)));
        // Setting position 0 makes the first automatic callback a no-op, since only positions
        // other than 0 act.
        spinnerType.setSelection(selectedTypePosition);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTypePosition = position;
                // Only an item being edited can change its type. The form's values go with it to
                // the page of the chosen type.
                if (universalTripItem != null && position != 0) {
                    // Only the main flight and booking fields are copied; terminals, gates, seat,
                    // ticket, class and payment are not.
                    universalTripItem.setFlight_no(txtFlightNo.getText().toString());
                    universalTripItem.setFlight_carrier(txtCarrier.getText().toString());
                    universalTripItem.setFlight_passenger(txtPassenger.getText().toString());
                    universalTripItem.setFlight_confirmation(txtConfirmation.getText().toString());
                    universalTripItem.setFlight_depature_airport_name(airportCode(txtDepAirport.getText().toString()));
                    universalTripItem.setFlight_arrival_airport_name(airportCode(txtArrAirport.getText().toString()));
                    universalTripItem.setFlight_depature_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setFlight_depature_time(DateUtil.parseTime(txtDepTime.getText().toString()));
                    universalTripItem.setFlight_arrival_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setFlight_arrival_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setBooking_reference(txtReference.getText().toString());
                    universalTripItem.setBooking_via(txtBookingVia.getText().toString());
                    universalTripItem.setBooking_website(txtWebsite.getText().toString());
                    universalTripItem.setBooking_contact(txtContactNum.getText().toString());
                    universalTripItem.setBooking_total_cost(txtTotalCost.getText().toString());
                    // The reward list is handed over as the same list object the form uses.
                    universalTripItem.setReward_data(rewardList);
                    TripItemDeleter.openEditPage(PageTripSetupFlight.this, position, universalTripItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showTimePicker(final EditText target, int defaultHour, final View next) {
        // The picker opens on the time from applyTimeOrDefault, which is given the field, the
        // default hour and minute 0.
        Calendar current = applyTimeOrDefault(target, Calendar.getInstance(), defaultHour, 0);
        TimePickerDialog dialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
                Calendar a = Calendar.getInstance();
                // Only the hour and minute of this Calendar are read below.
                a.set(0, 0, 0, hour, minute);
                // 24-hour text, or the 12-hour value with AM/PM, as set in the preferences.
                if (AppPrefs.getDefTimeFormatIs24()) {
                    target.setText(String.format("%02d:%02d", a.get(Calendar.HOUR_OF_DAY), a.get(Calendar.MINUTE)));
                } else {
                    String halfDay = a.get(Calendar.AM_PM) == 1 ? " PM" : " AM";
                    // For example 13:05 shows "01:05 PM", and hour 0 shows "12:05 AM" because
                    // Calendar.HOUR is 0 at midnight and noon.
                    target.setText(String.format("%02d:%02d", a.get(Calendar.HOUR) == 0 ? 12 : a.get(Calendar.HOUR), a.get(Calendar.MINUTE)) + halfDay);
                }
                // Focus moves on to the next field, so the form is filled in a chain: departure
                // time then arrival airport, arrival time then confirmation.
                if (next != null) next.requestFocus();
            }
        }, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());
        dialog.setThemeDark(AppPrefs.getDarkmode());
        dialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialog.show(getSupportFragmentManager(), "setupFlightTime");
        // The old error on the field is cleared as soon as the picker opens.
        target.setError(null);
    }

    private void showDatePicker(final EditText target, final EditText timeField) {
        // The start date is chosen in layers: trip start, then the departure date text, then the
        // field's own text, each overriding the last when present. An empty arrival field
        // therefore opens on the departure date.
        Calendar current = applyStartTime(Calendar.getInstance());
        current = applyStartDateFromText(txtDepDate, current);
        current = applyStartDateFromText(target, current);
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar a = Calendar.getInstance();
                // Only the date is changed, so the Calendar keeps the current time of day before
                // formatting.
                a.set(year, monthOfYear, dayOfMonth);
                target.setText(DateUtil.createShortDateFormat().format(a.getTime()));
                // The time picker follows the date at once.
                timeField.performClick();
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        dialog.setThemeDark(AppPrefs.getDarkmode());
        dialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialog.show(getSupportFragmentManager(), "setupFlightDate");
        target.setError(null);
    }

    // Click handlers (wired in PageTripSetupFlight_ViewBinding)

    public void refressPress() {
        // A sync starts only when a trip row matches the server id in AppPrefs.
        TripsData td = daoSession.getTripsDataDao().queryBuilder().where(
                TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        if (td != null) {
            BaseHomeActivity.triggerSyncForegroundAsync(this, app, new Handler());
        }
    }

    public void deleteThisItemClicked() {
        activeDialog = new LoadingDialog(this, 5);
        // The universal item built in onCreate, holding the server id and original type, is what
        // the deleter acts on.
        TripItemDeleter.deleteTripItem(this, daoSession, networkService, activeDialog, universalTripItem);
    }

    public void homeLogoPress() {
        AnalyticsLogger.create(this).logClickHomeButton();
        // CLEAR_TOP returns to an existing home screen instance instead of stacking a new one.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void backPress() {
        // Routed through onBackPressed, so the unsaved-changes dialog applies here too.
        onBackPressed();
    }

    public void cancelClicked() {
        // Same path as back, including the discard prompt.
        onBackPressed();
    }

    /**
     * One tap shows every optional row and hides the button itself.
     */
    public void showAdvancedSection() {
        sectionAdvanced.setVisibility(View.VISIBLE);
        btnAddMoreFields.setVisibility(View.GONE);
    }

    public void addRewardClicked() {
        int pos = spnFreqFlyer.getSelectedItemPosition();
        // Needs a real programme (position above 0) and a membership number; otherwise the tap
        // does nothing.
        if (pos > 0 && !txtMembershipNo.getText().toString().isEmpty()) {
            rewardList.add(new TripReward(rewardIdServers.get(pos), rewardOperators.get(pos), txtMembershipNo.getText().toString()));
            rewardListAdapter.notifyDataSetChanged();
            // Resetting to the blank entry also fires the spinner listener, which writes the blank
            // entry's empty number into the field.
            spnFreqFlyer.setSelection(0);
            txtMembershipNo.setText("");
        }
    }

    /**
     * Each row tap forwards focus to the row's field, so the whole row acts as a target.
     */
    public void ticketClicked() {
        txtTicket.requestFocus();
    }

    public void seatClicked() {
        txtSeat.requestFocus();
    }

    public void depGateClicked() {
        txtDepGate.requestFocus();
    }

    public void arrGateClicked() {
        txtArrGate.requestFocus();
    }

    public void arrAirporClicked() {
        txtArrAirport.requestFocus();
    }

    public void arrDateClicked() {
        // After a date is picked, the arrival time picker opens through a performClick on the time
        // field.
        showDatePicker(txtArrDate, txtArrTime);
    }

    public void arrTerminalClicked() {
        txtArrTerminal.requestFocus();
    }

    public void arrTimeClicked() {
        // The arrival time picker defaults to hour 10 and then sends focus to the confirmation
        // field.
        showTimePicker(txtArrTime, 10, txtConfirmation);
    }

    public void bookingViaClicked() {
        txtBookingVia.requestFocus();
    }

    public void carrierClicked() {
        txtCarrier.requestFocus();
    }

    public void confirmationClicked() {
        txtConfirmation.requestFocus();
    }

    public void contactClicked() {
        txtContactNum.requestFocus();
    }

    public void depAirportClicked() {
        txtDepAirport.requestFocus();
    }

    public void depTerminalClicked() {
        txtDepTerminal.requestFocus();
    }

    public void depDateClicked() {
        // After a date is picked, the departure time picker opens through a performClick on the
        // time field.
        showDatePicker(txtDepDate, txtDepTime);
    }

    public void depTimeClicked() {
        // The departure time picker defaults to hour 9 and then sends focus to the arrival
        // airport.
        showTimePicker(txtDepTime, 9, txtArrAirport);
    }

    public void flightNoClicked() {
        txtFlightNo.requestFocus();
    }

    public void passengerClicked() {
        txtPassenger.requestFocus();
    }

    public void paymentClicked() {
        // Opens the payment spinner's list as if it had been tapped.
        spnPayment.performClick();
    }

    public void referenceClicked() {
        txtReference.requestFocus();
    }

    public void ttlCostClicked() {
        txtTotalCost.requestFocus();
    }

    public void websiteClicked() {
        txtWebsite.requestFocus();
    }

    public void freqFlyerClicked() {
        spnFreqFlyer.performClick();
    }

    public void currency() {
        spinnerCurrency.performClick();
    }

    /**
     * Saving runs once the base class reports a connection or offline state. New flights are
     * validated and inserted; edits are validated and then migrated or updated.
     */
    public void saveClicked() {
        // Taps within one second of the last accepted one are ignored; for example a tap at 5000
        // ms accepts, 5600 is dropped, 6100 accepts.
        if (SystemClock.elapsedRealtime() - lastSaveClickTime < 1000) return;
        lastSaveClickTime = SystemClock.elapsedRealtime();
        analytics = AnalyticsLogger.create(this);
        analytics.logClickSaveFlightCard();
        // The save steps run only from the base class's callback, after it has judged the
        // connection state.
        executeWhenConnected(new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                if (!validateInputs()) {
                    // Reset so that a corrected form can be saved at once, without waiting out the
                    // debounce.
                    lastSaveClickTime = 0;
                    return;
                }
                if (!isEditMode) {
                    saveNewFlight();
                } else if (universalTripItem != null && universalTripItem.getOriginalType() != null
                        && !universalTripItem.getOriginalType().equals(ItemType.FLIGHT)) {
                    migrateTripItemOnline();
                } else {
                    // A flight item, or one with no original type, is updated locally and then
                    // posted, edited or queued.
                    saveEditedFlight();
                }
            }

            @Override
            public void onFailure() {
                lastSaveClickTime = 0;
            }
        });
    }
}
