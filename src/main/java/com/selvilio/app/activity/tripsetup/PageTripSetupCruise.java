/*
 * onCreate picks a blank form or edit mode from the intent extras and fills the form through
 * populateFields. When only a generic TripItem is passed, cruiseFromUniversal converts it first.
 * saveClicked debounces, waits for executeWhenConnected and validates, then takes one of three
 * paths: saveNewCruise for a new item, migrateTripItemOnline when the edited item's original type
 * is not CRUISE, or saveEditedCruise. Stops and rewards live in lists that their adapters share by
 * instance. Coordinates live in inherited latitude fields: place selection and populateFields set
 * them, and fillCruiseFromForm reads them.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.adapter.ListAdapterTripReward;
import com.selvilio.app.adapter.RecyAdapterStopsAddressEdt;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineIdReferral;
import com.selvilio.app.entity.OfflineIdReferralDao;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.model.Waypoint;
import com.selvilio.app.model.server.tripitems.PostServerTripItemCruise;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemCruiseResponse;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.ui.LockableScrollView;
import com.selvilio.app.ui.UniversalPickerTextView;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Create and edit screen for a cruise or ferry: departure and arrival ports with their berths,
 * gates, cities and countries, the stops between them, and the booking and reward data. Written
 * locally first, then posted or queued as an offline call; an item of another type opened here is
 * migrated on the server. Views and handlers are wired by PageTripSetupCruise_ViewBinding.
 */
public class PageTripSetupCruise extends BaseTripSetupActivity {
    /**
     * Tag for the Log.e calls in saveEditedCruise and populateFields.
     */
    private final String logTag = "SetupTripItemCruise";

    // Views (bound in PageTripSetupCruise_ViewBinding)
    ImageView btnRefresh;
    RelativeLayout toolbar;
    TextView offlineIndicator;
    TextView toolbarTitle;
    EditText txtArrBerth;
    EditText txtArrDate;
    EditText txtArrGate;
    EditText txtArrTime;
    EditText txtBookingVia;
    EditText txtCabin;
    EditText txtCarrier;
    EditText txtConfirmation;
    EditText txtContactNum;
    EditText txtCruiseNo;
    EditText txtDepBerth;
    EditText txtDepDate;
    EditText txtDepGate;
    EditText txtDepTime;
    EditText txtMembershipNo;
    EditText txtPassenger;
    EditText txtReferences;
    EditText txtTicket;
    EditText txtTotalCost;
    EditText txtTravelClass;
    EditText txtVesselName;
    EditText txtWebsite;
    AutoCompleteTextView txtDepPortOfCall;
    AutoCompleteTextView txtArrPortOfCall;
    Spinner spnFreqFlyer;
    Spinner spnPayment;
    FixedListView listReward;
    Button btnDelete;
    ImageView tbToolbarBtnMenu;
    ImageView tbToolbarBtnHome;
    UniversalPickerTextView txtCountry1;
    AutoCompleteTextView txtDepartureCity;
    LinearLayout lyDepartureCountry;
    LinearLayout lyDepartureCity;
    ImageView imgDepartureCountryMap;
    ImageView imgDepartureCityMap;
    UniversalPickerTextView txtCountry2;
    AutoCompleteTextView txtArrivalCity;
    LinearLayout lyArrivalCountry;
    LinearLayout lyArrivalCity;
    ImageView imgArrivalCountryMap;
    ImageView imgArrivalCityMap;
    LinearLayout lyConfirmation;
    LinearLayout lyTicket;
    LinearLayout lyTravelClass;
    LinearLayout lyCabin;
    LinearLayout lyDepGate;
    LinearLayout lyArrGate;
    Button btnAddMoreFields;
    LinearLayout sectionAdvanced;
    LinearLayout lyDepPortOfCall;
    LinearLayout lyArrPortOfCall;
    Spinner spinnerCurrency;
    Spinner spinnerType;
    LinearLayout lyTripItemType;
    Button btnAddReward;
    Button btnSave;
    Button btnCancel;
    TextView txtTitle1;
    TextView txtTitle2;
    TextView txtTitle3;
    TextView txtTitle4;
    TextView txtTitle5;
    TextView txtTitle6;
    TextView txtTitle7;
    TextView txtTitle8;
    TextView txtTitle9;
    TextView txtTitle10;
    TextView txtTitle11;
    TextView txtTitle12;
    TextView txtTitle13;
    TextView txtTitle14;
    TextView txtTitle15;
    TextView txtTitle16;
    TextView txtTitle17;
    TextView txtTitle18;
    TextView txtTitle19;
    TextView txtTitle20;
    TextView txtTitle21;
    TextView txtTitle22;
    TextView txtTitle23;
    TextView txtTitle24;
    TextView txtTitle25;
    TextView txtTitle26;
    TextView txtTitle27;
    TextView txtTitle28;
    TextView txtTitle29;
    TextView txtTitle30;
    TextView txtTitle31;
    TextView txtTitle32;
    TextView txtTitle33;
    TextView txtTitle34;
    TextView txtTitle35;
    TextView txtTitle36;
    TextView txtTitle37;
    RecyclerView lyListStops;
    LockableScrollView lyScrollView;

    /**
     * The cruise shown in edit mode, either read from the intent or built by cruiseFromUniversal.
     * Its id_server finds the stored row in saveEditedCruise, and its port and cruise number
     * values are the baseline for hasUnsavedChanges.
     */
    private TripItemCruise loadedCruise;
    /**
     * Rows inserted by saveNewCruise and then updated in place by postCruiseOnline or
     * postCruiseOffline. Both post methods read these fields, so they must run only after
     * saveNewCruise has set them.
     */
    private TripItemCruise draftCruise;
    private TripItems draftTripItems;
    /**
     * Generic form of the edited item. When a cruise is opened directly, onCreate rebuilds it with
     * original type CRUISE, and saveClicked then chooses saveEditedCruise. Any other original type
     * sends the save to migrateTripItemOnline. It stays null in new mode.
     */
    private TripItem universalTripItem;
    /**
     * Server id of the edited item. migrateTripItemOnline uses it to find the local TripItems row
     * and as the id of the item being migrated.
     */
    private String tripItemIdServer;
    private boolean isEditMode;
    /**
     * SystemClock.elapsedRealtime of the last accepted save click. Resetting it to 0 lets the next
     * click through at once.
     */
    private long lastSaveClickTime = 0;
    /**
     * Index 11 is the cruise entry of the type list built in setupTypeSpinner.
     */
    private int selectedTypePosition = 11;
    /**
     * Country list for both country pickers, sorted by FileUtils and including an empty entry.
     */
    private ArrayList<Country> countries;
    /**
     * The same list instance is handed to stopsAdapter, so changing this list and calling
     * notifyDataSetChanged is what changes the list on screen. For that reason populateFields
     * clears and refills it rather than assigning a new list.
     */
    private List<Waypoint> stops = new ArrayList<>();
    private RecyAdapterStopsAddressEdt stopsAdapter;

    /**
     * Built over rewardOperators, so loadRewardProgrammes only has to refill that list and notify
     * this adapter. It is also handed to rewardListAdapter.
     */
    private ArrayAdapter<String> rewardAdapter;
    private ListAdapterTripReward rewardListAdapter;
    /**
     * Rewards added so far, shared by instance with rewardListAdapter. collectRewardData
     * serialises it for storage, while migration and type switching send it as a list.
     */
    private List<TripReward> rewardList = new ArrayList<>();
    /**
     * Three parallel lists indexed by the frequent-flyer spinner position. Index 0 is a blank
     * entry in each, so position 0 means no programme and position n ≥ 1 is the n-th stored
     * programme in all three lists.
     */
    private List<String> rewardOperators = new ArrayList<>();
    private List<String> rewardMembershipNos = new ArrayList<>();
    private List<String> rewardIdServers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_cruisev2);
        // Binding must happen before any view field below is touched.
        ButterKnife.bind(this);

        // Refresh, menu and home buttons are hidden on this page. INVISIBLE keeps the refresh
        // button's space in the toolbar, while GONE removes the other two.
        btnRefresh.setVisibility(View.INVISIBLE);
        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(this, FileUtils.getCountries())));

        // setupAdapters must come before loadRewardProgrammes, which notifies the rewardAdapter
        // that setupAdapters creates. It must also come before populateFields, which notifies
        // stopsAdapter and rewardListAdapter.
        setupAdapters();
        setupListeners();
        loadRewardProgrammes();

        // Without extras, or with editMode false, the page stays in new mode and universalTripItem
        // stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // startSeconds is inherited; 0 is used when the extra is absent.
            this.startSeconds = extras.getLong("tripSetupStartDate", 0);
            if (extras.getBoolean("editMode")) {
                // A cruise passed directly takes precedence over a universal model. In that branch
                // the passed universal model is replaced by a fresh TripItem that carries only
                // type CRUISE and the server id.
                loadedCruise = (TripItemCruise) extras.getSerializable("cruiseTripModel");
                universalTripItem = (TripItem) extras.getSerializable("universalModel");
                if (loadedCruise != null) {
                    isEditMode = true;
                    tripItemIdServer = loadedCruise.getId_server();
                    populateFields(loadedCruise);
                    // Original type and id are all that saveClicked routing and
                    // deleteThisItemClicked read from this object.
                    universalTripItem = new TripItem();
                    universalTripItem.setOriginalType(ItemType.CRUISE);
                    universalTripItem.setId(tripItemIdServer);
                } else if (universalTripItem != null) {
                    isEditMode = true;
                    tripItemIdServer = universalTripItem.getId();
                    // Looks up the local TripItems row by server id. Without one, a toast is shown
                    // and finish is requested. migrateTripItemOnline later reads the trip id from
                    // this same row.
                    if (daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique() == null) {
                        Toast.makeText(this, getString(R.string.calendarsync_noTripItem), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    // The generic item is turned into a cruise so the same populateFields can show
                    // it. Sensitive values are encrypted there, which is what populateFields
                    // expects to decrypt.
                    loadedCruise = cruiseFromUniversal(universalTripItem);
                    populateFields(loadedCruise);
                }
            }
        }
        // Edit mode shows the type row only if the network is available when the page is created;
        // onResume does not recheck this. The delete button is visible only in edit mode.
        if (isEditMode) {
            toolbarTitle.setText(getString(R.string.tripSetupCruise_title_edit));
            lyTripItemType.setVisibility(AppUtils.isNetworkAvailable(this) ? View.VISIBLE : View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            toolbarTitle.setText(getString(R.string.tripSetupCruise_title_new));
            lyTripItemType.setVisibility(View.GONE);
            btnDelete.setVisibility(View.INVISIBLE);
        }
        // The passenger defaults to the user's full name only when nothing was loaded.
        // hasUnsavedChanges treats exactly this default as unchanged.
        if (txtPassenger.getText().toString().isEmpty())
            txtPassenger.setText(StringUtil.getFullName());
        // Runs after populateFields. It selects index 11 (this page), so the initial selection
        // does not leave the page.
        setupTypeSpinner();
        applyTextSizes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so the offline hint follows connectivity changes made while
        // the page was in the background.
        offlineIndicator.setVisibility(AppUtils.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before super.onDestroy so it does not outlive the
        // activity window.
        dismissProgressDialog(this);
        super.onDestroy();
    }

    // Backend

    private long departureSeconds() {
        // Joins the date and time text with one space and parses them together. Callers are the
        // arrival-order check, the TripItems start and end times, and the migrated row. Every save
        // path runs after validateInputs has ensured neither field is empty.
        return DateUtil.parseDateTime(txtDepDate.getText().toString() + " " + txtDepTime.getText().toString());
    }

    private long arrivalSeconds() {
        // Arrival counterpart of departureSeconds, with the same joined date and time text.
        return DateUtil.parseDateTime(txtArrDate.getText().toString() + " " + txtArrTime.getText().toString());
    }

    /**
     * Copies every form field into c without touching id_server, mobile_id or the sync flag, so
     * the new-item path and the edit path can both use it. Confirmation, ticket number and booking
     * reference are stored encrypted and decrypted again by populateFields. Departure coordinates
     * come from the inherited latitude and longitude, arrival ones from secondLatitude and
     * secondLongitude.
     */
    private void fillCruiseFromForm(TripItemCruise c) {
        c.setCruise_no(txtCruiseNo.getText().toString());
        c.setCruise_carrier(txtCarrier.getText().toString());
        c.setCruise_vessel_name(txtVesselName.getText().toString());
        c.setCruise_passenger(txtPassenger.getText().toString());
        c.setCruise_travelclass(txtTravelClass.getText().toString());
        c.setCruise_cabin(txtCabin.getText().toString());
        // If an encryption throws, the stack trace is printed and any of these three fields not
        // yet set keeps the value c already had.
        try {
            c.setCruise_confirmation(Crypto.encrypt(txtConfirmation.getText().toString()));
            c.setCruise_ticketno(Crypto.encrypt(txtTicket.getText().toString()));
            c.setBooking_reference(Crypto.encrypt(txtReferences.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.setCruise_depature_portoffcall(txtDepPortOfCall.getText().toString());
        c.setCruise_depature_berth(txtDepBerth.getText().toString());
        c.setCruise_depature_gate(txtDepGate.getText().toString());
        c.setCruise_depature_city(txtDepartureCity.getText().toString());
        c.setCruise_depature_country(txtCountry1.getSelectedCountry().getName());
        c.setCruise_depature_country_code(txtCountry1.getSelectedCountry().getCode());
        c.setCruise_depature_lat(latitude);
        c.setCruise_depature_long(longitude);
        c.setCruise_arrival_portoffcall(txtArrPortOfCall.getText().toString());
        c.setCruise_arrival_berth(txtArrBerth.getText().toString());
        c.setCruise_arrival_gate(txtArrGate.getText().toString());
        c.setCruise_arrival_city(txtArrivalCity.getText().toString());
        c.setCruise_arrival_country(txtCountry2.getSelectedCountry().getName());
        c.setCruise_arrival_country_code(txtCountry2.getSelectedCountry().getCode());
        c.setCruise_arrival_lat(secondLatitude);
        c.setCruise_arrival_long(secondLongitude);
        // Both coordinate pairs must pass isValidLatLng. One invalid pair marks the whole item's
        // map as invalid.
        c.setIs_map_valid(AppUtils.isValidLatLng(getApplicationContext(), latitude, longitude)
                && AppUtils.isValidLatLng(getApplicationContext(), secondLatitude, secondLongitude));
        // Each date and time is kept twice: the int cast of the parsed long in the old column, and
        // the full long as a Date in the _new column. The cast keeps only the low 32 bits, so the
        // two columns differ once the long exceeds Integer.MAX_VALUE. Date and time are parsed
        // separately here, unlike departureSeconds.
        c.setCruise_depature_date((int) DateUtil.parseShortDate(txtDepDate.getText().toString()));
        c.setCruise_depature_date_new(new Date(DateUtil.parseShortDate(txtDepDate.getText().toString())));
        c.setCruise_depature_time((int) DateUtil.parseTime(txtDepTime.getText().toString()));
        c.setCruise_depature_time_new(new Date(DateUtil.parseTime(txtDepTime.getText().toString())));
        c.setCruise_arrival_date((int) DateUtil.parseShortDate(txtArrDate.getText().toString()));
        c.setCruise_arrival_date_new(new Date(DateUtil.parseShortDate(txtArrDate.getText().toString())));
        c.setCruise_arrival_time((int) DateUtil.parseTime(txtArrTime.getText().toString()));
        c.setCruise_arrival_time_new(new Date(DateUtil.parseTime(txtArrTime.getText().toString())));
        c.setBooking_via(txtBookingVia.getText().toString());
        c.setBooking_website(txtWebsite.getText().toString());
        c.setBooking_contact(txtContactNum.getText().toString());
        // Stores the English entry at the spinner's position, so a localised UI still saves the
        // same value. populateFields maps it back with findLocalizedIndexOrDefault.
        c.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
        c.setBooking_ttl_cost(txtTotalCost.getText().toString());
        // Stored as an empty string when the currency spinner has no selection.
        c.setCurrency(spinnerCurrency.getSelectedItem() != null ? spinnerCurrency.getSelectedItem().toString() : "");
        // Stops without an address are left out; none at all are stored as "".
        List<Waypoint> filled = new ArrayList<>();
        for (Waypoint w : stops) {
            if (w.address != null && !w.address.isEmpty()) filled.add(w);
        }
        // Gson writes the filtered stops as a JSON array that populateFields reads back with a
        // TypeToken. For example, stops A, (blank), B store only A and B.
        c.setStops(filled.isEmpty() ? "" : new Gson().toJson(filled));
        // Besides serialising, collectRewardData moves a typed but not yet added membership number
        // into rewardList and clears the field.
        c.setReward_data(collectRewardData());
    }

    /**
     * Writes the local cruise row and its TripItems row, both with an empty id_server and sync
     * false, then hands off to the online or offline post. mobileId is the cruise's mobile_id and
     * also the TripItems tripItemId, which ties the two rows together. A -1 from either insert
     * stops the save and leaves the page open.
     */
    private void saveNewCruise() {
        // Set before any write, so the home screen is flagged for refresh even when an insert
        // fails.
        PageHomeTripPie.setShouldRefresh(true);
        String mobileId = AppPrefs.getUniqueUid();
        draftCruise = new TripItemCruise();
        fillCruiseFromForm(draftCruise);
        draftCruise.setMobile_id(mobileId);
        draftCruise.setId_server("");
        draftCruise.setSync(false);
        if (app.getDbService().insertOrReplaceTripItemCruise(draftCruise) == -1) return;

        long dep = departureSeconds();
        long arr = arrivalSeconds();
        draftTripItems = new TripItems();
        draftTripItems.setMobile_id(mobileId);
        draftTripItems.setId_server("");
        draftTripItems.setTripItemId(mobileId);
        // The trip is looked up by the id in AppPrefs as it stands. An empty string is stored when
        // no local trip matches.
        TripsData trip = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        draftTripItems.setTrip_id_server(trip != null ? trip.getId_server() : "");
        draftTripItems.setStart_datetime((int) dep);
        draftTripItems.setStart_datetime_new(new Date(dep));
        draftTripItems.setEnd_datetime((int) arr);
        draftTripItems.setEnd_datetime_new(new Date(arr));
        // Offsets are 0 here, so the UTC columns equal the local times until applyServerResult
        // recomputes them with the server's offsets.
        setUtcTimes(draftTripItems, dep, arr, 0L, 0L);
        draftTripItems.setSync(false);
        draftTripItems.setTripItemType(ItemType.CRUISE.toString());
        if (app.getDbService().insertOrReplaceTripItems(draftTripItems) == -1) return;

        // Connectivity is checked once, here. A connection lost after this point is left to the
        // post's callback.
        if (AppUtils.isNetworkAvailable(this)) {
            postCruiseOnline();
        } else {
            postCruiseOffline();
        }
    }

    /**
     * Subtracts the start offset from start and the end offset from end, and writes the same value
     * to both the date and the time column. For example, a start of 36000000 with an offset of
     * 3600000 gives 32400000 in utc_start_date and utc_start_time. Int columns get the cast, _new
     * columns the full long.
     */
    private static void setUtcTimes(TripItems item, long start, long end, long offsetStart, long offsetEnd) {
        item.setUtc_start_date((int) (start - offsetStart));
        item.setUtc_start_date_new(new Date(start - offsetStart));
        item.setUtc_start_time((int) (start - offsetStart));
        item.setUtc_start_time_new(new Date(start - offsetStart));
        item.setUtc_end_date((int) (end - offsetEnd));
        item.setUtc_end_date_new(new Date(end - offsetEnd));
        item.setUtc_end_time((int) (end - offsetEnd));
        item.setUtc_end_time_new(new Date(end - offsetEnd));
    }

    /**
     * Returns the local TripsData whose id_server matches the trip id in AppPrefs, or null when
     * none matches. When several rows match, the last one is returned. If the stored id contains
     * "offline" and a referral with a non-empty live id exists, the pref is first rewritten to
     * that live id. The lookup and every later AppPrefs.getServerId call then see the server's id.
     */
    private TripsData findCurrentTrip() {
        if (AppPrefs.getServerId().contains("offline")) {
            OfflineIdReferral referral = daoSession.getOfflineIdReferralDao().queryBuilder().where(
                    OfflineIdReferralDao.Properties.Offline_id.eq(AppPrefs.getServerId())).limit(1).unique();
            if (referral != null && referral.getLive_id() != null && !referral.getLive_id().isEmpty()) {
                AppPrefs.setServerId(referral.getLive_id());
            }
        }
        List<TripsData> trips = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).list();
        return trips.size() > 0 ? trips.get(trips.size() - 1) : null;
    }

    private void openTripItemListAndFinish(TripsData trip) {
        // The trip item list opens only during first-time setup with a known trip, and the page
        // finishes either way. A trip with no local id passes 0 as tripId.
        if (AppPrefs.getIsSetupFirstTime() && trip != null) {
            Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
            intent.putExtra("tripId", trip.getId() != null ? trip.getId() : 0);
            intent.putExtra("tripTitle", trip.getTrip_title());
            intent.putExtra("tripImg", trip.getImg_url());
            intent.putExtra("isLocalBackgroundImage", false);
            intent.putExtra("isFromTripList", false);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Copies the server id and duration into the cruise, and the server id, time zone names and
     * offsets into TripItems, marking both synced. Both rows must already exist, because update is
     * used; saveNewCruise guarantees this. UTC times are recomputed from the stored local start
     * and end, with a null offset counted as 0.
     */
    private void applyServerResult(TripItem data, TripItemCruise cruise, TripItems item) {
        cruise.setId_server(data.id);
        cruise.setDuration(data.duration);
        cruise.setSync(true);
        daoSession.getTripItemCruiseDao().update(cruise);
        long offsetStart = data.getTz_offset_start() != null ? data.getTz_offset_start() : 0L;
        long offsetEnd = data.getTz_offset_end() != null ? data.getTz_offset_end() : 0L;
        setUtcTimes(item, item.getStart_datetime_new().getTime(), item.getEnd_datetime_new().getTime(), offsetStart, offsetEnd);
        // A missing zone or the literal text "null" is stored as "UTC".
        item.setItem_tz_start_string((data.getTz_start() == null || data.getTz_start().equals("null")) ? "UTC" : data.getTz_start());
        item.setItem_tz_end_string((data.getTz_end() == null || data.getTz_end().equals("null")) ? "UTC" : data.getTz_end());
        item.setTz_offset_start((int) offsetStart);
        // The offset is also kept as a Date built from the offset value, matching the int and _new
        // column pattern.
        item.setTz_offset_start_new(new Date(offsetStart));
        item.setTz_offset_end((int) offsetEnd);
        item.setTz_offset_end_new(new Date(offsetEnd));
        item.setId_server(data.id);
        item.setSync(true);
        daoSession.getTripItemsDao().update(item);
    }

    /**
     * Does nothing when there is no current trip or it has no server id. In that case the local
     * rows stay with sync false and an empty id_server. A response without an id also leaves the
     * rows unsynced, but a sync is still started and the page closes.
     */
    private void postCruiseOnline() {
        final TripsData trip = findCurrentTrip();
        if (trip == null || trip.getId_server().isEmpty()) return;
        // The same progressDialog is handed to BaseRetrofitCallback, and onRequestSuccess
        // dismisses it before closing the page.
        showProgressDialog(this);
        networkService.postTripItemCruise("application/json", AppPrefs.getPrimaryProfile().getIdServer(), trip.getId_server(), new PostServerTripItemCruise(draftCruise))
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<TripItemCruiseResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(TripItemCruiseResponse result) {
                        dismissProgressDialog(PageTripSetupCruise.this);
                        if (result != null && result.data != null && result.data.id != null) {
                            applyServerResult(result.data, draftCruise, draftTripItems);
                        }
                        SyncManager.startSync(getApplicationContext(), app);
                        openTripItemListAndFinish(trip);
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * Queues the create request instead of posting it. The body is built from draftCruise, and the
     * params are the trip server id and the profile id joined by "|". Like the online path, it
     * does nothing without a current trip that has a server id.
     */
    private void postCruiseOffline() {
        TripsData trip = findCurrentTrip();
        if (trip == null || trip.getId_server().isEmpty()) return;
        List<OfflineApiCall> calls = new ArrayList<>();
        // One generated id is used three ways: as the queued call's id_server and as the id_server
        // of both local rows.
        String generatedId = "offline" + UUID.randomUUID().toString();
        OfflineApiCall call = new OfflineApiCall();
        call.setTimestamp(System.currentTimeMillis());
        call.setId_server(generatedId);
        call.setApi_name("postTripItemCruise");
        call.setApi_body(new Gson().toJson(new PostServerTripItemCruise(draftCruise)));
        call.setApi_params(trip.getId_server() + "|" + AppPrefs.getPrimaryProfile().getIdServer());
        calls.add(call);
        draftTripItems.setId_server(generatedId);
        // Both rows are marked synced at once, while the server copy exists only as the queued
        // call.
        draftTripItems.setSync(true);
        daoSession.getTripItemsDao().update(draftTripItems);
        draftCruise.setId_server(generatedId);
        // Duration is UTC end minus UTC start. With the zero offsets set by saveNewCruise this
        // equals arrival minus departure; for example, 36000000 and 43200000 give "7200000".
        draftCruise.setDuration("" + (draftTripItems.getUtc_end_date_new().getTime() - draftTripItems.getUtc_start_date_new().getTime()));
        draftCruise.setSync(true);
        daoSession.getTripItemCruiseDao().update(draftCruise);
        // saveOfflineApiCall gets the list before insertInTx writes it to the database.
        saveOfflineApiCall("initAndBeginBackgroundTripSync", calls);
        daoSession.getOfflineApiCallDao().insertInTx(calls);
        openTripItemListAndFinish(trip);
    }

    /**
     * Updates the stored cruise and its TripItems row from the form, then posts the edit or queues
     * it. The stored row is found by loadedCruise's id_server; if none is found, nothing is
     * written. finish runs in the finally block, so the page closes on every path, including an
     * early return or an exception, without waiting for the network call.
     */
    private void saveEditedCruise() {
        PageHomeTripPie.setShouldRefresh(true);
        try {
            final TripItemCruise stored = daoSession.getTripItemCruiseDao().queryBuilder()
                    .where(TripItemCruiseDao.Properties.Id_server.eq(loadedCruise.getId_server())).limit(1).unique();
            if (stored == null) return;
            fillCruiseFromForm(stored);
            // Marked synced locally; the pending change is carried by the request or the queued
            // call instead.
            stored.setSync(true);
            daoSession.getTripItemCruiseDao().update(stored);
            TripItems item = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(stored.getId_server())).limit(1).unique();
            if (item != null) {
                // Only the local start and end times are rewritten here. The UTC columns and
                // offsets keep their earlier values.
                item.setStart_datetime((int) departureSeconds());
                item.setStart_datetime_new(new Date(departureSeconds()));
                item.setEnd_datetime((int) arrivalSeconds());
                item.setEnd_datetime_new(new Date(arrivalSeconds()));
                item.setSync(true);
                daoSession.getTripItemsDao().update(item);
            }
            final TripsData trip = findCurrentTrip();
            // Without a trip server id or an item server id, the local changes are kept and
            // nothing is sent or queued.
            if (trip == null || trip.getId_server().isEmpty() || stored.getId_server().isEmpty()) return;
            final PostServerTripItemCruise body = new PostServerTripItemCruise(stored);
            if (AppUtils.isNetworkAvailable(this)) {
                networkService.postEditTripItemCruise("application/json", AppPrefs.getPrimaryProfile().getIdServer(), trip.getId_server(), stored.getId_server(), body)
                        .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<TripItemCruiseResponse>(this, app, null) {
                            @Override
                            protected void onRequestSuccess(TripItemCruiseResponse result) {
                                SyncManager.startSync(getApplicationContext(), app);
                            }

                            @Override
                            protected void onRequestFinished() {
                            }

                            // After the base error handling, the same body is queued so the edit
                            // is kept as an offline call.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                queueEditedCruise(trip.getId_server(), stored.getId_server(), body);
                            }
                        });
            } else {
                queueEditedCruise(trip.getId_server(), stored.getId_server(), body);
            }
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        } finally {
            finish();
        }
    }

    /**
     * Queues an edit call keyed by the item's server id, unlike the create path, which uses a
     * generated id. When hasOfflineApiCall reports a matching queued call, only that call's body
     * is replaced with the newest one. The calls list then stays empty and insertInTx inserts
     * nothing.
     */
    private void queueEditedCruise(String tripIdServer, String idServer, PostServerTripItemCruise body) {
        List<OfflineApiCall> calls = new ArrayList<>();
        OfflineApiCall call = new OfflineApiCall();
        call.setTimestamp(System.currentTimeMillis());
        call.setId_server(idServer);
        call.setApi_name("postEditTripItemCruise");
        call.setApi_body(new Gson().toJson(body));
        call.setApi_params(tripIdServer + "|" + AppPrefs.getPrimaryProfile().getIdServer());
        if (!hasOfflineApiCall(call)) {
            calls.add(call);
        } else {
            OfflineApiCall queued = findOfflineApiCall(call);
            queued.setApi_body(call.getApi_body());
            daoSession.getOfflineApiCallDao().update(queued);
        }
        saveOfflineApiCall("initAndBeginBackgroundTripSync", calls);
        daoSession.getOfflineApiCallDao().insertInTx(calls);
    }

    /**
     * Posts the form as a TripItem to the migration endpoint with the old and the new type, then
     * stores the server's answer locally. Confirmation, ticket and booking reference are sent as
     * typed, unlike fillCruiseFromForm, which encrypts them for storage. Stops and rewards are
     * sent as lists, not JSON strings.
     */
    private void migrateTripItemOnline() {
        showProgressDialog(this);
        // A hotel is sent as HOTEL_CI. onRequestFinished checks for this value to also migrate the
        // checkout, and the local delete uses it too.
        if (universalTripItem.getOriginalType().equals(ItemType.HOTEL))
            universalTripItem.setOriginalType(ItemType.HOTEL_CI);
        final TripItem postModel = new TripItem();
        postModel.setCruise_no(txtCruiseNo.getText().toString());
        postModel.setCruise_carrier(txtCarrier.getText().toString());
        postModel.setCruise_vessel_name(txtVesselName.getText().toString());
        postModel.setCruise_passenger(txtPassenger.getText().toString());
        postModel.setCruise_travelclass(txtTravelClass.getText().toString());
        postModel.setCruise_cabin(txtCabin.getText().toString());
        postModel.setCruise_confirmation(txtConfirmation.getText().toString());
        postModel.setCruise_ticketno(txtTicket.getText().toString());
        postModel.setCruise_depature_portoffcall(txtDepPortOfCall.getText().toString());
        postModel.setCruise_depature_berth(txtDepBerth.getText().toString());
        postModel.setCruise_depature_gate(txtDepGate.getText().toString());
        postModel.setCruise_depature_city(txtDepartureCity.getText().toString());
        postModel.setCruise_depature_country(txtCountry1.getSelectedCountry().getName());
        postModel.setCruise_depature_country_code(txtCountry1.getSelectedCountry().getCode());
        postModel.setCruise_arrival_portoffcall(txtArrPortOfCall.getText().toString());
        postModel.setCruise_arrival_berth(txtArrBerth.getText().toString());
        postModel.setCruise_arrival_gate(txtArrGate.getText().toString());
        postModel.setCruise_arrival_city(txtArrivalCity.getText().toString());
        postModel.setCruise_arrival_country(txtCountry2.getSelectedCountry().getName());
        postModel.setCruise_arrival_country_code(txtCountry2.getSelectedCountry().getCode());
        // Date and time go as separate parsed longs, as in the type-switch copy, not the combined
        // value from departureSeconds.
        postModel.setCruise_depature_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
        postModel.setCruise_depature_time(DateUtil.parseTime(txtDepTime.getText().toString()));
        postModel.setCruise_arrival_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
        postModel.setCruise_arrival_time(DateUtil.parseTime(txtArrTime.getText().toString()));
        postModel.setBooking_reference(txtReferences.getText().toString());
        postModel.setBooking_via(txtBookingVia.getText().toString());
        postModel.setBooking_website(txtWebsite.getText().toString());
        postModel.setBooking_contact(txtContactNum.getText().toString());
        postModel.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
        postModel.setBooking_ttl_cost(txtTotalCost.getText().toString());
        postModel.setCurrency(spinnerCurrency.getSelectedItem() != null ? spinnerCurrency.getSelectedItem().toString() : "");
        // As the save does: a membership number typed but not yet added goes with the rewards, and
        // stops without an address are left out.
        collectRewardData();
        postModel.setReward_data(rewardList);
        List<Waypoint> filled = new ArrayList<>();
        for (Waypoint w : stops) {
            if (w.address != null && !w.address.isEmpty()) filled.add(w);
        }
        postModel.setStops(filled);

        // Needs the local TripItems row for tripItemIdServer, whose trip id becomes the trip path
        // parameter. onCreate checks that this row exists for items opened from a generic model.
        final String tripid = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique().getTrip_id_server();
        final String typeAfterMigrate = ItemType.CRUISE.toString();
        networkService.postMigrateTripItem(AppPrefs.getPrimaryProfile().getIdServer(), tripid, tripItemIdServer,
                universalTripItem.getOriginalType().toString(), typeAfterMigrate, postModel)
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<MigrateTripItemResponse>(this, app, null) {
                    @Override
                    protected void onRequestSuccess(MigrateTripItemResponse result) {
                        // TripSyncHelper converts the returned item into a cruise, which replaces
                        // any row with the same key. The TripItems row is found by the returned id
                        // or created with a fresh mobile id. Times come from the form and offsets
                        // from the server, with null offsets counted as 0.
                        TripItem serverObj = result.data;
                        TripItemCruise cruise = new TripSyncHelper(PageTripSetupCruise.this).saveCruise(serverObj);
                        daoSession.getTripItemCruiseDao().insertOrReplace(cruise);
                        TripItems save = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(serverObj.getId())).limit(1).unique();
                        if (save == null) {
                            save = new TripItems();
                            save.setMobile_id(AppPrefs.getUniqueUid());
                        }
                        long dep = departureSeconds();
                        long arr = arrivalSeconds();
                        save.setId_server(serverObj.getId());
                        save.setTrip_id_server(serverObj.getTrip_id());
                        save.setStart_datetime((int) dep);
                        save.setStart_datetime_new(new Date(dep));
                        save.setEnd_datetime((int) arr);
                        save.setEnd_datetime_new(new Date(arr));
                        setUtcTimes(save, dep, arr,
                                serverObj.getTz_offset_start() != null ? serverObj.getTz_offset_start() : 0L,
                                serverObj.getTz_offset_end() != null ? serverObj.getTz_offset_end() : 0L);
                        // The stored row is marked as an original, synced item of the new type.
                        save.setIs_original(true);
                        save.setIs_aig(false);
                        save.setSync(true);
                        save.setTripItemType(typeAfterMigrate);
                        daoSession.getTripItemsDao().insertOrReplace(save);
                        // Last step: the old item is removed locally by its original type, after
                        // the new rows are written.
                        TripItemDeleter.deleteLocalByType(daoSession, universalTripItem);
                    }

                    @Override
                    protected void onRequestFinished() {
                        // A hotel check-in migration also migrates the checkout and waits for its
                        // callback. Other types close at once. Both branches dismiss the dialog,
                        // set the after-delete flag and finish.
                        if (universalTripItem.getOriginalType().equals(ItemType.HOTEL_CI)) {
                            TripItemDeleter.migrateHotelCheckout(PageTripSetupCruise.this, daoSession, networkService, tripid, typeAfterMigrate,
                                    universalTripItem, postModel, new TripItemDeleter.DeleteDoneCallback() {
                                        @Override
                                        public void onDone() {
                                            dismissProgressDialog(PageTripSetupCruise.this);
                                            AppPrefs.setAfterDeleteTripItem(true);
                                            finish();
                                        }
                                    });
                        } else {
                            dismissProgressDialog(PageTripSetupCruise.this);
                            AppPrefs.setAfterDeleteTripItem(true);
                            finish();
                        }
                    }
                });
    }

    private TripItemCruise cruiseFromUniversal(TripItem u) {
        // Builds an unsaved cruise from the generic item so populateFields can show it. The
        // sensitive fields, including the pnr, are encrypted because populateFields decrypts them.
        // Null dates become Date(0), and reward data becomes JSON, or an empty string when null.
        // Coordinates and stops are not set here.
        TripItemCruise c = new TripItemCruise();
        c.setId_server(u.getId());
        c.setCruise_no(u.getCruise_no());
        c.setCruise_carrier(u.getCruise_carrier());
        c.setCruise_vessel_name(u.getCruise_vessel_name());
        c.setCruise_passenger(u.getCruise_passenger());
        c.setCruise_travelclass(u.getCruise_travelclass());
        c.setCruise_cabin(u.getCruise_cabin());
        try {
            c.setCruise_confirmation(Crypto.encrypt(u.getCruise_confirmation()));
            c.setCruise_pnr(Crypto.encrypt(u.getCruise_pnr()));
            c.setCruise_ticketno(Crypto.encrypt(u.getCruise_ticketno()));
            c.setBooking_reference(Crypto.encrypt(u.getBooking_reference()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.setCruise_depature_portoffcall(u.getCruise_depature_portoffcall());
        c.setCruise_depature_berth(u.getCruise_depature_berth());
        c.setCruise_depature_gate(u.getCruise_depature_gate());
        c.setCruise_depature_city(u.getCruise_depature_city());
        c.setCruise_depature_country(u.getCruise_depature_country());
        c.setCruise_depature_country_code(u.getCruise_depature_country_code());
        c.setCruise_arrival_portoffcall(u.getCruise_arrival_portoffcall());
        c.setCruise_arrival_berth(u.getCruise_arrival_berth());
        c.setCruise_arrival_gate(u.getCruise_arrival_gate());
        c.setCruise_arrival_city(u.getCruise_arrival_city());
        c.setCruise_arrival_country(u.getCruise_arrival_country());
        c.setCruise_arrival_country_code(u.getCruise_arrival_country_code());
        c.setCruise_depature_date_new(u.getCruise_depature_date() == null ? new Date(0) : new Date(u.getCruise_depature_date()));
        c.setCruise_depature_time_new(u.getCruise_depature_time() == null ? new Date(0) : new Date(u.getCruise_depature_time()));
        c.setCruise_arrival_date_new(u.getCruise_arrival_date() == null ? new Date(0) : new Date(u.getCruise_arrival_date()));
        c.setCruise_arrival_time_new(u.getCruise_arrival_time() == null ? new Date(0) : new Date(u.getCruise_arrival_time()));
        c.setBooking_via(u.getBooking_via());
        c.setBooking_website(u.getBooking_website());
        c.setBooking_contact(u.getBooking_contact());
        c.setBooking_payment(u.getBooking_payment());
        c.setBooking_ttl_cost(u.getBooking_ttl_cost());
        c.setCurrency(u.getCurrency());
        c.setDuration(u.getDuration());
        c.setReward_data(u.getReward_data() != null ? new Gson().toJson(u.getReward_data()) : "");
        return c;
    }

    // Frontend

    private void populateFields(TripItemCruise c) {
        // Fills every form field from c. It needs setupAdapters to have run, because stopsAdapter
        // and rewardListAdapter are notified at the end.
        txtCruiseNo.setText(c.getCruise_no());
        txtCarrier.setText(c.getCruise_carrier());
        txtVesselName.setText(c.getCruise_vessel_name());
        txtPassenger.setText(c.getCruise_passenger());
        txtTravelClass.setText(c.getCruise_travelclass());
        txtCabin.setText(c.getCruise_cabin());
        // If decryption throws, all three fields show the stored values as they are, including any
        // already decrypted before the failure.
        try {
            txtConfirmation.setText(Crypto.decrypt(c.getCruise_confirmation()));
            txtTicket.setText(Crypto.decrypt(c.getCruise_ticketno()));
            txtReferences.setText(Crypto.decrypt(c.getBooking_reference()));
        } catch (Exception e) {
            txtConfirmation.setText(c.getCruise_confirmation());
            txtTicket.setText(c.getCruise_ticketno());
            txtReferences.setText(c.getBooking_reference());
        }
        txtDepPortOfCall.setText(c.getCruise_depature_portoffcall());
        txtDepBerth.setText(c.getCruise_depature_berth());
        txtDepGate.setText(c.getCruise_depature_gate());
        txtDepartureCity.setText(c.getCruise_depature_city());
        // The stored country name is capitalised, mapped to a code and selected by code. An empty
        // or null name leaves the picker on its current entry.
        if (c.getCruise_depature_country() != null && !c.getCruise_depature_country().isEmpty())
            txtCountry1.setSelectedCountryByCode(AppUtils.getCountryCode(daoSession, FileUtils.capitalizeWords(c.getCruise_depature_country())));
        txtArrPortOfCall.setText(c.getCruise_arrival_portoffcall());
        txtArrBerth.setText(c.getCruise_arrival_berth());
        txtArrGate.setText(c.getCruise_arrival_gate());
        txtArrivalCity.setText(c.getCruise_arrival_city());
        if (c.getCruise_arrival_country() != null && !c.getCruise_arrival_country().isEmpty())
            txtCountry2.setSelectedCountryByCode(AppUtils.getCountryCode(daoSession, FileUtils.capitalizeWords(c.getCruise_arrival_country())));
        // Coordinates go into the inherited fields that fillCruiseFromForm reads, so saving
        // without picking a new place keeps them. A null value becomes 0.0.
        latitude = c.getCruise_depature_lat() != null ? c.getCruise_depature_lat() : 0.0;
        longitude = c.getCruise_depature_long() != null ? c.getCruise_depature_long() : 0.0;
        secondLatitude = c.getCruise_arrival_lat() != null ? c.getCruise_arrival_lat() : 0.0;
        secondLongitude = c.getCruise_arrival_long() != null ? c.getCruise_arrival_long() : 0.0;
        // Only the _new Date columns are read back; the int columns are not used for display.
        if (c.getCruise_depature_date_new() != null)
            txtDepDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), c.getCruise_depature_date_new().getTime()));
        if (c.getCruise_depature_time_new() != null)
            txtDepTime.setText(DateUtil.formatTime(c.getCruise_depature_time_new().getTime()));
        if (c.getCruise_arrival_date_new() != null)
            txtArrDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), c.getCruise_arrival_date_new().getTime()));
        if (c.getCruise_arrival_time_new() != null)
            txtArrTime.setText(DateUtil.formatTime(c.getCruise_arrival_time_new().getTime()));
        txtBookingVia.setText(c.getBooking_via());
        txtWebsite.setText(c.getBooking_website());
        txtContactNum.setText(c.getBooking_contact());
        txtTotalCost.setText(c.getBooking_ttl_cost());
        // Payment is matched back from its stored value to a localised index. Currency is found by
        // a case-insensitive match in the same sorted codes that fill the currency spinner.
        spnPayment.setSelection(FileUtils.findLocalizedIndexOrDefault(getApplicationContext(), R.array.payment, c.getBooking_payment()));
        spinnerCurrency.setSelection(StringUtil.indexOfIgnoreCase(TripHelper.getSortedCurrencyCodes(this), c.getCurrency()));
        // Gson returns null for null or empty JSON, so a cruise saved with no stops ("") leaves
        // the list empty. Malformed JSON is logged and also leaves it empty, since addAll never
        // runs.
        stops.clear();
        try {
            List<Waypoint> stored = new Gson().fromJson(c.getStops(), new TypeToken<ArrayList<Waypoint>>() {}.getType());
            if (stored != null) stops.addAll(stored);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
        stopsAdapter.notifyDataSetChanged();
        // Rewards follow the same pattern as stops: an empty string or bad JSON gives an empty
        // list.
        rewardList.clear();
        try {
            List<TripReward> stored = new Gson().fromJson(c.getReward_data(), new TypeToken<ArrayList<TripReward>>() {}.getType());
            if (stored != null) rewardList.addAll(stored);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
        rewardListAdapter.notifyDataSetChanged();
    }

    private String collectRewardData() {
        // A membership number typed but not added counts as one more reward, but only for a
        // programme other than the blank entry. For example, position 2 with "123" adds
        // TripReward(rewardIdServers[2], rewardOperators[2], "123"). The field is then cleared, so
        // a second call does not add it twice.
        int pos = spnFreqFlyer.getSelectedItemPosition();
        if (!txtMembershipNo.getText().toString().isEmpty() && pos > 0 && pos < rewardOperators.size()) {
            rewardList.add(new TripReward(rewardIdServers.get(pos), rewardOperators.get(pos), txtMembershipNo.getText().toString()));
            txtMembershipNo.setText("");
        }
        String data = new Gson().toJson(rewardList);
        // An empty list serialises to "[]", which is stored as an empty string instead.
        return data.equals("[]") ? "" : data;
    }

    private void loadRewardProgrammes() {
        // The three lists are cleared and refilled together, with the blank entry first, to keep
        // each position the same programme in all three.
        rewardOperators.clear();
        rewardMembershipNos.clear();
        rewardIdServers.clear();
        rewardOperators.add("");
        rewardMembershipNos.add("");
        rewardIdServers.add("");
        for (ProfileRewardProgrammes p : daoSession.getProfileRewardProgrammesDao().loadAll()) {
            rewardOperators.add(p.getOperator());
            rewardMembershipNos.add(p.getMembership_no());
            rewardIdServers.add(p.getId_server());
        }
        rewardAdapter.notifyDataSetChanged();
    }

    /**
     * Spinner adapter over the given list. Drop-down rows reuse getView's row and restyle it with
     * the scaled font, the edit-text colour and padding, while the closed spinner keeps the plain
     * layout. ArrayAdapter holds the list it is given rather than a copy, which is why
     * rewardAdapter follows rewardOperators.
     */
    private ArrayAdapter<String> styledAdapter(List<String> items) {
        return new ArrayAdapter<String>(this, R.layout.spinner_white_background_black_text, items) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize()));
                textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                textView.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return view;
            }
        };
    }

    void setupAdapters() {
        spnPayment.setAdapter(styledAdapter(Arrays.asList(getResources().getStringArray(R.array.payment))));
        spinnerCurrency.setAdapter(styledAdapter(Arrays.asList(TripHelper.getSortedCurrencyCodes(this))));
        rewardAdapter = styledAdapter(rewardOperators);
        spnFreqFlyer.setAdapter(rewardAdapter);
        // Choosing a programme fills in its stored membership number; position 0 fills the blank
        // entry's empty string.
        spnFreqFlyer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position < rewardMembershipNos.size()) txtMembershipNo.setText(rewardMembershipNos.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        rewardListAdapter = new ListAdapterTripReward(this, rewardList, rewardAdapter);
        rewardListAdapter.setOnListActionClicked(new ListAdapterTripReward.ListAction() {
            @Override
            public void btnDeleteClicked(TripReward itemData) {
                // Removal is by object equality on the TripReward passed back by the row.
                rewardList.remove(itemData);
                rewardListAdapter.notifyDataSetChanged();
            }
        });
        listReward.setAdapter(rewardListAdapter);

        // Uses the inherited places adapter and client for each stop's address field.
        stopsAdapter = new RecyAdapterStopsAddressEdt(this, stops, allPlacesAdapter, placesClient);
        stopsAdapter.setOnListActionClicked(new RecyAdapterStopsAddressEdt.ListAction() {
            @Override
            public void onRemoved(Waypoint item) {
                stops.remove(item);
                stopsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEdited() {
            }
        });
        lyListStops.setLayoutManager(new LinearLayoutManager(this));
        lyListStops.setAdapter(stopsAdapter);

        // The four autocomplete fields each get their own inherited adapter; setupListeners
        // attaches their item-click listeners.
        txtDepPortOfCall.setAdapter(nearbyPlacesAdapter);
        txtDepartureCity.setAdapter(citiesAdapter);
        txtArrPortOfCall.setAdapter(secondaryPlacesAdapter);
        txtArrivalCity.setAdapter(secondaryCitiesAdapter);
        // TYPE_NULL keeps the keyboard closed on the date and time fields; their text is set only
        // by the pickers.
        txtDepDate.setInputType(InputType.TYPE_NULL);
        txtDepTime.setInputType(InputType.TYPE_NULL);
        txtArrDate.setInputType(InputType.TYPE_NULL);
        txtArrTime.setInputType(InputType.TYPE_NULL);
    }

    /**
     * A chosen departure place fills the departure port, city and country; an arrival place the
     * arrival ones.
     */
    void setupListeners() {
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String address, String name, String city, String country, String phone, String type) {
                // The departure port is replaced unless the type string is "3". The city is always
                // set, and the country only when findCountryByName finds a match.
                if (!type.equals("3")) txtDepPortOfCall.setText(name);
                txtDepartureCity.setText(city);
                Country c = FileUtils.findCountryByName(PageTripSetupCruise.this, daoSession, country);
                if (c != null) txtCountry1.setSelectedCountry(c);
            }
        });
        setSecondaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String address, String name, String city, String country, String phone, String type) {
                // Same as the departure callback, but the arrival port is kept when the type
                // string is "6".
                if (!type.equals("6")) txtArrPortOfCall.setText(name);
                txtArrivalCity.setText(city);
                Country c = FileUtils.findCountryByName(PageTripSetupCruise.this, daoSession, country);
                if (c != null) txtCountry2.setSelectedCountry(c);
            }
        });
        // Item clicks in the suggestion lists go to inherited listeners, which end in the
        // callbacks registered above.
        txtDepPortOfCall.setOnItemClickListener(firstPlaceItemClickListener);
        txtDepartureCity.setOnItemClickListener(thirdPlaceItemClickListener);
        txtArrPortOfCall.setOnItemClickListener(fourthPlaceItemClickListener);
        txtArrivalCity.setOnItemClickListener(sixthPlaceItemClickListener);
    }

    private void applyTextSizes() {
        // Every title label gets the same size: 12 scaled by the user's font-size preference.
        float size = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
        TextView[] titles = {txtTitle1, txtTitle2, txtTitle3, txtTitle4, txtTitle5, txtTitle6, txtTitle7, txtTitle8,
                txtTitle9, txtTitle10, txtTitle11, txtTitle12, txtTitle13, txtTitle14, txtTitle15, txtTitle16,
                txtTitle17, txtTitle18, txtTitle19, txtTitle20, txtTitle21, txtTitle22, txtTitle23, txtTitle24,
                txtTitle25, txtTitle26, txtTitle27, txtTitle28, txtTitle29, txtTitle30, txtTitle31, txtTitle32,
                txtTitle33, txtTitle34, txtTitle35, txtTitle36, txtTitle37};
        for (TextView t : titles) {
            t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * Both ports, dates and times are required; the arrival must not come before the departure.
     */
    private boolean validateInputs() {
        String errorText = getString(R.string.cantempty);
        Drawable x = getResources().getDrawable(R.drawable.icon_alert_warning);
        x.setBounds(5, 0, 40, 36);
        // Fields are checked in this order, and only the first empty one gets the error icon and
        // focus. For example, with departure date and arrival time both empty, only the departure
        // date is marked. Whitespace-only text counts as empty.
        EditText[] required = {txtDepPortOfCall, txtDepDate, txtDepTime, txtArrPortOfCall, txtArrDate, txtArrTime};
        for (EditText field : required) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(errorText, x);
                field.requestFocus();
                scrollToError();
                return false;
            }
        }
        // An arrival equal to the departure passes; only an earlier arrival is rejected, with the
        // error shown on the arrival time.
        if (departureSeconds() > arrivalSeconds()) {
            txtArrTime.setError(errorText, x);
            scrollToError();
            return false;
        }
        return true;
    }

    private void scrollToError() {
        // Posted so the scroll runs after the focus and error changes already in progress. It
        // always scrolls to y 500, whichever field failed.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                lyScrollView.scrollTo(0, 500);
            }
        });
    }

    private boolean hasUnsavedChanges() {
        // In edit mode only the two ports and the cruise number are compared, so a change to any
        // other field alone closes without a prompt. A null stored value never equals the field
        // text and so counts as a change.
        if (isEditMode && loadedCruise != null) {
            return !txtDepPortOfCall.getText().toString().equals(loadedCruise.getCruise_depature_portoffcall())
                    || !txtArrPortOfCall.getText().toString().equals(loadedCruise.getCruise_arrival_portoffcall())
                    || !txtCruiseNo.getText().toString().equals(loadedCruise.getCruise_no());
        }
        // In new mode any non-empty listed field counts as a change, as does a passenger other
        // than the default full name set in onCreate.
        EditText[] fields = {txtCruiseNo, txtCarrier, txtVesselName, txtCabin, txtConfirmation, txtTicket,
                txtDepPortOfCall, txtDepDate, txtDepTime, txtArrPortOfCall, txtArrDate, txtArrTime, txtBookingVia,
                txtWebsite, txtReferences, txtContactNum, txtTotalCost};
        for (EditText field : fields) {
            if (!field.getText().toString().isEmpty()) return true;
        }
        return !txtPassenger.getText().toString().equals(StringUtil.getFullName());
    }

    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) {
            // Confirming finishes the page; cancelling only dismisses the dialog.
            new LoadingDialog(this, 3)
                    .setTitleText(getString(R.string.discard_changes))
                    .setConfirmText(getString(R.string.yes))
                    .setCancelText(getString(R.string.no))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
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
     * The order must match TripItemDeleter.openEditPage; index 11 is this page.
     */
    void setupTypeSpinner() {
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
        // The selection is set before the listener is attached. The initial position 11 is handled
        // as a no-op in the listener anyway.
        spinnerType.setAdapter(styledAdapter(Arrays.asList(items)));
        spinnerType.setSelection(selectedTypePosition);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTypePosition = position;
                // Choosing position 11, this page, only records the index. Any other position
                // copies the form into universalTripItem, with the carrier also set as train
                // operator, and opens the page for that index. In new mode universalTripItem is
                // null, so nothing opens.
                if (universalTripItem != null && position != 11) {
                    universalTripItem.setCruise_carrier(txtCarrier.getText().toString());
                    universalTripItem.setTrain_operator(txtCarrier.getText().toString());
                    universalTripItem.setCruise_confirmation(txtConfirmation.getText().toString());
                    universalTripItem.setCruise_depature_portoffcall(txtDepPortOfCall.getText().toString());
                    universalTripItem.setCruise_arrival_portoffcall(txtArrPortOfCall.getText().toString());
                    universalTripItem.setCruise_depature_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setCruise_depature_time(DateUtil.parseTime(txtDepTime.getText().toString()));
                    universalTripItem.setCruise_arrival_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setCruise_arrival_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setBooking_reference(txtReferences.getText().toString());
                    universalTripItem.setBooking_via(txtBookingVia.getText().toString());
                    universalTripItem.setBooking_website(txtWebsite.getText().toString());
                    universalTripItem.setReward_data(rewardList);
                    TripItemDeleter.openEditPage(PageTripSetupCruise.this, position, universalTripItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showDatePicker(final EditText target, final EditText timeField) {
        // The picker's start date is layered. It begins with applyStartTime on today, then applies
        // the departure date text, then the target's own text, each call receiving the previous
        // result.
        Calendar current = applyStartTime(Calendar.getInstance());
        current = applyStartDateFromText(txtDepDate, current);
        current = applyStartDateFromText(target, current);
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar a = Calendar.getInstance();
                // Calendar months are 0-based, as the picker reports them, so monthOfYear passes
                // straight through.
                a.set(year, monthOfYear, dayOfMonth);
                target.setText(DateUtil.createShortDateFormat().format(a.getTime()));
                // Clicking the paired time field opens its time picker right after the date is
                // chosen.
                timeField.performClick();
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        dialog.setThemeDark(AppPrefs.getDarkmode());
        dialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialog.show(getSupportFragmentManager(), "setupCruiseDate");
        // Clears a validation error as soon as the picker opens, before a value is chosen.
        target.setError(null);
    }

    private void showTimePicker(final EditText target, int defaultHour) {
        // The picker starts from the field's current time, or from defaultHour:00 through
        // applyTimeOrDefault.
        Calendar current = applyTimeOrDefault(target, Calendar.getInstance(), defaultHour, 0);
        TimePickerDialog dialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
                Calendar a = Calendar.getInstance();
                a.set(0, 0, 0, hour, minute);
                if (AppPrefs.getDefTimeFormatIs24()) {
                    target.setText(String.format("%02d:%02d", a.get(Calendar.HOUR_OF_DAY), a.get(Calendar.MINUTE)));
                } else {
                    String halfDay = a.get(Calendar.AM_PM) == 1 ? " PM" : " AM";
                    // In 12-hour mode, Calendar.HOUR 0 is shown as 12. For example, 0:05 becomes
                    // "12:05 AM" and 13:05 becomes "01:05 PM".
                    target.setText(String.format("%02d:%02d", a.get(Calendar.HOUR) == 0 ? 12 : a.get(Calendar.HOUR), a.get(Calendar.MINUTE)) + halfDay);
                }
            }
        }, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());
        dialog.setThemeDark(AppPrefs.getDarkmode());
        dialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialog.show(getSupportFragmentManager(), "setupCruiseTime");
        target.setError(null);
    }

    private void launchCountryPicker(UniversalPickerTextView target, final EditText next) {
        // After a country is picked, focus moves to the matching city field.
        DialogUniversalPicker picker = new DialogUniversalPicker(countries, false);
        picker.setDialogTitle(getString(R.string.choose_country));
        picker.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object result) {
                next.requestFocus();
            }
        }, target);
        picker.show(getSupportFragmentManager(), "country_picker");
    }

    // Click handlers (wired in PageTripSetupCruise_ViewBinding)

    public void refressPress() {
        TripsData td = daoSession.getTripsDataDao().queryBuilder().where(
                TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        // A foreground sync starts only when the current trip exists locally.
        if (td != null) BaseHomeActivity.triggerSyncForegroundAsync(this, app, new Handler());
    }

    public void homeLogoPress() {
        AnalyticsLogger.create(this).logClickHomeButton();
        // CLEAR_TOP returns to an existing home screen in the task rather than stacking a new one
        // on this page.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public void backPress() {
        // Back and cancel both go through onBackPressed, so unsaved changes are prompted for in
        // each case.
        onBackPressed();
    }

    public void cancelClicked() {
        onBackPressed();
    }

    public void deleteThisItemClicked() {
        // Relies on universalTripItem being set, which happens only in edit mode; in new mode the
        // button is invisible.
        TripItemDeleter.deleteTripItem(this, daoSession, networkService, new LoadingDialog(this, 5), universalTripItem);
    }

    public void showAdvancedSection() {
        sectionAdvanced.setVisibility(View.VISIBLE);
        btnAddMoreFields.setVisibility(View.GONE);
    }

    public void addStop() {
        AnalyticsLogger.create(this).logClickAddStopCruise();
        // A blank waypoint is added for the user to fill; stops left blank are dropped when
        // saving.
        stops.add(new Waypoint());
        stopsAdapter.notifyDataSetChanged();
    }

    public void addRewardClicked() {
        int pos = spnFreqFlyer.getSelectedItemPosition();
        // Unlike collectRewardData, this also resets the spinner to the blank entry. That fills
        // the membership field with an empty string via the spinner listener, and the field is
        // cleared here too.
        if (pos > 0 && !txtMembershipNo.getText().toString().isEmpty()) {
            rewardList.add(new TripReward(rewardIdServers.get(pos), rewardOperators.get(pos), txtMembershipNo.getText().toString()));
            rewardListAdapter.notifyDataSetChanged();
            spnFreqFlyer.setSelection(0);
            txtMembershipNo.setText("");
        }
    }

    public void departureDateClicked() {
        showDatePicker(txtDepDate, txtDepTime);
    }

    public void departureTimeClicked() {
        // Departure times default to 9:00 and arrival times to 17:00 when the field is empty.
        showTimePicker(txtDepTime, 9);
    }

    public void arrivalDateClicked() {
        showDatePicker(txtArrDate, txtArrTime);
    }

    public void arrivalTimeClicked() {
        showTimePicker(txtArrTime, 17);
    }

    public void launchCountrySelector1() {
        // Country selection moves focus on to the departure city; launchCountrySelector2 does the
        // same for the arrival city.
        launchCountryPicker(txtCountry1, txtDepartureCity);
    }

    public void launchCountrySelector2() {
        launchCountryPicker(txtCountry2, txtArrivalCity);
    }

    /**
     * Alias of launchCountrySelector1, so both bound views open the same picker.
     */
    public void clickDepartureCountry() {
        launchCountrySelector1();
    }

    public void clickArrivalCountry() {
        launchCountrySelector2();
    }

    public void currency() {
        // performClick opens the spinner's drop-down from a tap on its surrounding row.
        spinnerCurrency.performClick();
    }

    public void openPaymentSpinner() {
        spnPayment.performClick();
    }

    public void openFreqFlyerSpinner() {
        spnFreqFlyer.performClick();
    }

    /**
     * Each focus handler moves focus to its field when the matching row is tapped. The ports each
     * have two handlers, setReqFocus* and focus*, with the same effect.
     */
    public void setReqFocusDepPort() {
        txtDepPortOfCall.requestFocus();
    }

    public void setReqFocusArrPort() {
        txtArrPortOfCall.requestFocus();
    }

    public void focusDeparturePortOfCall() {
        txtDepPortOfCall.requestFocus();
    }

    public void focusArrivalPortOfCall() {
        txtArrPortOfCall.requestFocus();
    }

    public void focusArrivalBerth() {
        txtArrBerth.requestFocus();
    }

    public void focusDepartureBerth() {
        txtDepBerth.requestFocus();
    }

    public void focusArrivalGate() {
        txtArrGate.requestFocus();
    }

    public void focusDepartureGate() {
        txtDepGate.requestFocus();
    }

    public void focusArrivalCity() {
        txtArrivalCity.requestFocus();
    }

    public void focusDepartureCity() {
        txtDepartureCity.requestFocus();
    }

    public void focusBookingVia() {
        txtBookingVia.requestFocus();
    }

    public void focusCabin() {
        txtCabin.requestFocus();
    }

    public void focusCarrier() {
        txtCarrier.requestFocus();
    }

    public void focusConfirmation() {
        txtConfirmation.requestFocus();
    }

    public void focusContactNum() {
        txtContactNum.requestFocus();
    }

    public void focusCruiseNo() {
        txtCruiseNo.requestFocus();
    }

    public void focusMembershipNo() {
        txtMembershipNo.requestFocus();
    }

    public void focusPassenger() {
        txtPassenger.requestFocus();
    }

    public void focusReference() {
        txtReferences.requestFocus();
    }

    public void focusTicket() {
        txtTicket.requestFocus();
    }

    public void focusTotalCost() {
        txtTotalCost.requestFocus();
    }

    public void focusTravelClass() {
        txtTravelClass.requestFocus();
    }

    public void focusVesselName() {
        txtVesselName.requestFocus();
    }

    public void focusWebsite() {
        txtWebsite.requestFocus();
    }

    public void saveClicked() {
        // Clicks within 1000 ms of the last accepted one are ignored. For example, with a save at
        // 5000, a click at 5600 is dropped and one at 6100 proceeds.
        if (SystemClock.elapsedRealtime() - lastSaveClickTime < 1000) return;
        lastSaveClickTime = SystemClock.elapsedRealtime();
        AnalyticsLogger.create(this).logClickSaveFerryCard();
        // The save runs only once executeWhenConnected reports success. Failure resets the
        // debounce so the user can retry at once.
        executeWhenConnected(new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                // A failed validation resets the debounce so the corrected form can be saved
                // immediately.
                if (!validateInputs()) {
                    lastSaveClickTime = 0;
                    return;
                }
                // New items are created. Edits whose original type is not CRUISE are migrated
                // online. Everything else, including cruises opened directly, goes through
                // saveEditedCruise.
                if (!isEditMode) {
                    saveNewCruise();
                } else if (universalTripItem != null && universalTripItem.getOriginalType() != null
                        && !universalTripItem.getOriginalType().equals(ItemType.CRUISE)) {
                    migrateTripItemOnline();
                } else {
                    saveEditedCruise();
                }
            }

            @Override
            public void onFailure() {
                lastSaveClickTime = 0;
            }
        });
    }
}
