/*
 * Edits one place-of-interest trip item, carrying it from the form to local rows to the server.
 * onCreate picks new or edit mode from the intent extras and fills the form. saveClicked
 * validates, then either saveNewPoi writes a TripItemPoi row and a TripItems summary and posts or
 * queues them, saveEditedPoi rewrites the stored rows and sends or queues an edit, or
 * migrateTripItemOnline converts an item of another type on the server. These paths share the form
 * fields, the latitude and longitude, the participants list and the draft rows. Back navigation
 * compares the form against a snapshot before it discards anything.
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
import com.selvilio.app.activity.dialog.DialogAddPeopleBlur;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.adapter.ListAdapterTripParticipant;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineIdReferral;
import com.selvilio.app.entity.OfflineIdReferralDao;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemPoiDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.TripParticipant;
import com.selvilio.app.model.server.tripitems.PostServerTripItemPoi;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemPoiResponse;
import com.selvilio.app.ui.FixedListView;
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
 * Create and edit screen for a place of interest (a sight, tour or activity), with its tour
 * operator and participants. Written locally first, then posted or queued as an offline call; an
 * item of another type opened here is migrated on the server. Views and handlers are wired by
 * PageTripSetupPoi_ViewBinding.
 */
public class PageTripSetupPoi extends BaseTripSetupActivity {
    private final String logTag = "SetupTripItemPoi";

    ImageView btnRefresh;
    RelativeLayout toolbar;
    TextView offlineIndicator;
    TextView toolbarTitle;
    AutoCompleteTextView txtAddress;
    EditText txtCompanyName;
    EditText txtContactNumber;
    EditText txtContactPerson;
    EditText txtEmail;
    EditText txtEndDate;
    EditText txtEndTime;
    EditText txtMeetingPoint;
    AutoCompleteTextView txtName;
    EditText txtStartDate;
    EditText txtStartTime;
    EditText txtTotalFees;
    EditText txtWebsite;
    Button btnDelete;
    ImageView tbToolbarBtnMenu;
    ImageView tbToolbarBtnHome;
    TextView emptyData;
    FixedListView lvParticipant;
    ScrollView scrollView;
    UniversalPickerTextView txtCountry;
    AutoCompleteTextView txtCity;
    ImageView imgCountryMap;
    ImageView imgCityMap;
    LinearLayout lyEndDate;
    LinearLayout lyEndTime;
    LinearLayout lyWebsite;
    Button btnAddMoreFields;
    LinearLayout sectionAdvanced;
    EditText txtBookRef;
    LinearLayout lyCity;
    LinearLayout lyCountry;
    LinearLayout lyAddress;
    Spinner spinnerCurrency;
    Button btnAddParticipant;
    Spinner spinnerType;
    LinearLayout lyTripItemType;
    Button btnSave;
    Button btnCancel;
    /**
     * All 23 labels are resized together in applyTextSizes, so each must be bound, and a new label
     * must also be added to that array.
     */
    TextView txtTitle1, txtTitle2, txtTitle3, txtTitle4, txtTitle5, txtTitle6, txtTitle7, txtTitle8,
            txtTitle9, txtTitle10, txtTitle11, txtTitle12, txtTitle13, txtTitle14, txtTitle15,
            txtTitle16, txtTitle17, txtTitle18, txtTitle19, txtTitle20, txtTitle21, txtTitle22, txtTitle23;

    /**
     * The row being edited as it was when the page opened. Its id_server is the key saveEditedPoi
     * uses to find the stored row, and it is null in new mode.
     */
    private TripItemPoi loadedPoi;
    /**
     * Draft rows built by saveNewPoi and handed to postPoiOnline or postPoiOffline through these
     * fields, so those two must only run after saveNewPoi has set them.
     */
    private TripItemPoi draftPoi;
    private TripItems draftTripItems;
    /**
     * The item as a generic TripItem. In edit mode it is never null: the PoiTripModel entry
     * replaces it with a fresh one typed POI, and the other entry uses the one passed in. Its
     * original type decides between migration and a plain edit in saveClicked.
     */
    private TripItem universalTripItem;
    /**
     * Server id of the edited item. migrateTripItemOnline uses it to find the TripItems row and to
     * name the item in the request.
     */
    private String tripItemIdServer;
    private boolean isEditMode;
    /**
     * Time of the last accepted Save tap, from SystemClock.elapsedRealtime. It is reset to 0
     * whenever a save is abandoned, so the next tap goes through at once.
     */
    private long lastSaveClickTime = 0;
    /**
     * Snapshot from formState, taken once in edit mode after the fields are filled.
     * hasUnsavedChanges compares the current form against it.
     */
    private String loadedFormState;
    /**
     * Index 6 is the place-of-interest entry of the type list built in setupTypeSpinner.
     */
    private int selectedTypePosition = 6;
    /**
     * Country list for the picker, sorted by FileUtils with an empty choice included.
     */
    private ArrayList<Country> countries;
    /**
     * A single list shared with participantAdapter. Every change to it must be followed by
     * notifyDataSetChanged and an update of emptyData.
     */
    private List<TripParticipant> participants = new ArrayList<>();
    private ListAdapterTripParticipant participantAdapter;

    /**
     * Builds the page in an order the later steps depend on: views bound, adapters set, form
     * filled in edit mode, snapshot taken, and only then the type spinner and text sizes.
     * populateFields needs the currency adapter and participantAdapter, so setupAdapters must come
     * first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_poiv2);
        ButterKnife.bind(this);

        btnRefresh.setVisibility(View.INVISIBLE);
        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        // Copied into an ArrayList so the list is resizable, unlike the fixed-size view that
        // Arrays.asList returns.
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(this, FileUtils.getCountries())));

        setupAdapters();
        setupListeners();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // startSeconds defaults to 0 when the caller sends no tripSetupStartDate.
            this.startSeconds = extras.getLong("tripSetupStartDate", 0);
            if (extras.getBoolean("editMode")) {
                // There are two edit entries: a full TripItemPoi under PoiTripModel, or only a
                // generic TripItem under universalModel. If editMode is set but neither is
                // present, the page stays in new mode.
                loadedPoi = (TripItemPoi) extras.getSerializable("PoiTripModel");
                universalTripItem = (TripItem) extras.getSerializable("universalModel");
                if (loadedPoi != null) {
                    isEditMode = true;
                    tripItemIdServer = loadedPoi.getId_server();
                    populateFields(loadedPoi);
                    // Any universalModel that was passed is replaced by an item whose original
                    // type is POI, so saveClicked takes the saveEditedPoi path for this entry,
                    // never migration.
                    universalTripItem = new TripItem();
                    universalTripItem.setOriginalType(ItemType.POI);
                    universalTripItem.setId(tripItemIdServer);
                } else if (universalTripItem != null) {
                    isEditMode = true;
                    tripItemIdServer = universalTripItem.getId();
                    // The universal entry requires a TripItems row with this server id. Without
                    // one, a toast is shown and finish() is called.
                    if (daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique() == null) {
                        Toast.makeText(this, getString(R.string.calendarsync_noTripItem), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    // The generic item is converted so that the same populateFields serves both
                    // entries.
                    loadedPoi = poiFromUniversal(universalTripItem);
                    populateFields(loadedPoi);
                }
            }
        }
        if (isEditMode) {
            toolbarTitle.setText(getString(R.string.tripSetupPoi_title_edit));
            // The type row is shown only when editing and AppUtils.isNetworkAvailable reports a
            // connection; in new mode it stays hidden.
            lyTripItemType.setVisibility(AppUtils.isNetworkAvailable(this) ? View.VISIBLE : View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
            // Taken after populateFields and before setupTypeSpinner, so the snapshot holds the
            // loaded values.
            loadedFormState = formState();
        } else {
            toolbarTitle.setText(getString(R.string.tripSetupPoi_title_new));
            lyTripItemType.setVisibility(View.GONE);
            btnDelete.setVisibility(View.INVISIBLE);
        }
        setupTypeSpinner();
        applyTextSizes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on each resume, so the banner reflects the connection when the user returns,
        // not only at creation.
        offlineIndicator.setVisibility(AppUtils.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the activity goes away, because a save may still
        // have it open.
        dismissProgressDialog(this);
        super.onDestroy();
    }

    // Backend

    /**
     * The end falls back to the start plus 90 minutes when no end time is given, and the end date
     * to the start date.
     */
    private long startSecondsOfItem() {
        // Joins the start date and time texts with a space and parses the pair. Both fields must
        // be filled for a meaningful result, which validateInputs checks before any save.
        return DateUtil.parseDateTime(txtStartDate.getText().toString() + " " + txtStartTime.getText().toString());
    }

    /**
     * When the end time is blank, the end date field is ignored altogether and the result is the
     * start plus DateUtil.secondsPer90Minutes. When an end time is given but the end date is
     * blank, the start date is paired with the end time. An end time earlier than the start time
     * then puts the end before the start, which validateInputs rejects.
     */
    private long endSecondsOfItem() {
        String endDate = txtEndDate.getText().toString().isEmpty() ? txtStartDate.getText().toString() : txtEndDate.getText().toString();
        if (txtEndTime.getText().toString().isEmpty()) return startSecondsOfItem() + DateUtil.secondsPer90Minutes;
        return DateUtil.parseDateTime(endDate + " " + txtEndTime.getText().toString());
    }

    /**
     * An empty list serializes to "[]", which is stored as an empty string instead, so formState
     * and the stored row both see empty text when there are no participants.
     */
    private String participantData() {
        String data = new Gson().toJson(participants);
        return data.equals("[]") ? "" : data;
    }

    /**
     * Copies every form field into p; it is used for new drafts and for the stored row on edit.
     * When it falls back to the country's coordinates, it also writes the shared latitude and
     * longitude fields, so a later save reuses those values.
     */
    private void fillPoiFromForm(TripItemPoi p) {
        p.setTipoi_name(txtName.getText().toString());
        p.setTipoi_address(txtAddress.getText().toString());
        p.setTipoi_address_city(txtCity.getText().toString());
        p.setTipoi_address_country(txtCountry.getSelectedCountry().getName());
        p.setTipoi_address_country_code(txtCountry.getSelectedCountry().getCode());
        // This runs only when offline and no place has set a position (both exactly 0.0). The
        // selected country's row then supplies coordinates from its text latitude and longitude.
        // If either text fails to parse, the stack trace is printed and assignment stops at that
        // point.
        if (!AppUtils.isNetworkAvailable(this) && latitude == 0.0 && longitude == 0.0) {
            Country c = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(txtCountry.getSelectedCountry().getCode())).limit(1).unique();
            if (c != null) {
                try {
                    latitude = Double.parseDouble(c.getLatitude());
                    longitude = Double.parseDouble(c.getLongitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        p.setTipoi_address_lat(latitude);
        p.setTipoi_address_long(longitude);
        // is_map_valid is recomputed from the coordinates after any country fallback.
        p.setIs_map_valid(AppUtils.isValidLatLng(getApplicationContext(), latitude, longitude));
        // Each date and time is written twice: the int field gets the parsed long cast down, and
        // the _new field gets the same value as a Date.
        p.setTipoi_start_date((int) DateUtil.parseShortDate(txtStartDate.getText().toString()));
        p.setTipoi_start_date_new(new Date(DateUtil.parseShortDate(txtStartDate.getText().toString())));
        p.setTipoi_start_time((int) DateUtil.parseTime(txtStartTime.getText().toString()));
        p.setTipoi_start_time_new(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
        // The end date falls back to the start date. The _new field below is built from the int
        // just stored, not from the parsed long.
        p.setTipoi_end_date((int) DateUtil.parseShortDate(txtEndDate.getText().toString().isEmpty() ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
        p.setTipoi_end_date_new(new Date(p.getTipoi_end_date()));
        // An empty end time is the start time plus 90 minutes, as in endSecondsOfItem.
        p.setTipoi_end_time((int) (txtEndTime.getText().toString().isEmpty()
                ? DateUtil.parseTime(txtStartTime.getText().toString()) + DateUtil.secondsPer90Minutes
                : DateUtil.parseTime(txtEndTime.getText().toString())));
        p.setTipoi_end_time_new(new Date(p.getTipoi_end_time()));
        p.setTipoi_touropp_name(txtCompanyName.getText().toString());
        p.setTipoi_touropp_meetingpoint(txtMeetingPoint.getText().toString());
        p.setTipoi_touropp_contactperson(txtContactPerson.getText().toString());
        p.setTipoi_touropp_contact(txtContactNumber.getText().toString());
        p.setTipoi_touropp_email(txtEmail.getText().toString());
        p.setTipoi_touropp_totalfees(txtTotalFees.getText().toString());
        p.setTipoi_website(txtWebsite.getText().toString());
        // The booking reference is stored encrypted, and populateFields decrypts it. If encryption
        // throws, the reference on p is left as it was.
        try {
            p.setBooking_reference(Crypto.encrypt(txtBookRef.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no spinner selection, the currency is stored as an empty string rather than null.
        p.setCurrency(spinnerCurrency.getSelectedItem() != null ? spinnerCurrency.getSelectedItem().toString() : "");
        p.setParticipant_data(participantData());
    }

    /**
     * Creates a new item. One TripItemPoi and one TripItems summary share a fresh mobile id, start
     * with an empty server id and sync false, and are then sent. If either insert returns -1 the
     * method stops with nothing sent, and a failed second insert leaves the POI row in place.
     */
    private void saveNewPoi() {
        // The refresh flag on PageHomeTripPie is set before anything can return early.
        PageHomeTripPie.setShouldRefresh(true);
        String mobileId = AppPrefs.getUniqueUid();
        draftPoi = new TripItemPoi();
        fillPoiFromForm(draftPoi);
        draftPoi.setMobile_id(mobileId);
        draftPoi.setId_server("");
        draftPoi.setSync(false);
        if (app.getDbService().insertOrReplaceTripItemPoi(draftPoi) == -1) return;

        long start = startSecondsOfItem();
        long end = endSecondsOfItem();
        draftTripItems = new TripItems();
        draftTripItems.setMobile_id(mobileId);
        draftTripItems.setId_server("");
        // TripItemId holds the same mobile id, which ties the summary row to the POI row until a
        // server id exists.
        draftTripItems.setTripItemId(mobileId);
        TripsData trip = findCurrentTrip();
        // Without a current trip the trip id is empty; postPoiOnline and postPoiOffline then
        // return without sending.
        draftTripItems.setTrip_id_server(trip != null ? trip.getId_server() : "");
        draftTripItems.setStart_datetime((int) start);
        draftTripItems.setStart_datetime_new(new Date(start));
        draftTripItems.setEnd_datetime((int) end);
        draftTripItems.setEnd_datetime_new(new Date(end));
        // Offsets are zero here, so the UTC fields equal the local times until a server reply
        // supplies offsets in applyServerResult.
        setUtcTimes(draftTripItems, start, end, 0L, 0L);
        draftTripItems.setSync(false);
        draftTripItems.setTripItemType(ItemType.POI.toString());
        if (app.getDbService().insertOrReplaceTripItems(draftTripItems) == -1) return;

        // Online creates post right away; offline creates are queued as an OfflineApiCall.
        if (AppUtils.isNetworkAvailable(this)) {
            postPoiOnline();
        } else {
            postPoiOffline();
        }
    }

    /**
     * Writes start minus offsetStart into both UTC start fields and end minus offsetEnd into both
     * UTC end fields, so date and time get the same value. Example: start 5000, end 9000 and
     * offsets 1000 and 2000 give a UTC start of 4000 and a UTC end of 7000. The int fields
     * truncate by cast.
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
     * Resolves the trip the app currently points at. A stored id containing "offline" is first
     * swapped for its live id when an OfflineIdReferral has one, and that swap is saved to
     * AppPrefs, so calling this has a lasting side effect. If several rows share the id, the last
     * in the list is returned; if none match, the result is null.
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

    /**
     * Opens the trip's item list only while AppPrefs marks first-time setup, passing id 0 when the
     * trip has no local id. The page closes in both cases.
     */
    private void openTripItemListAndFinish(TripsData trip) {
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
     * Copies the server's id and duration onto the POI row and marks it synced. It then recomputes
     * the summary's UTC fields from its stored local times with the returned offsets, which
     * default to 0 when missing.
     */
    private void applyServerResult(TripItem data, TripItemPoi poi, TripItems item) {
        poi.setId_server(data.id);
        poi.setDuration(data.duration);
        poi.setSync(true);
        daoSession.getTripItemPoiDao().update(poi);
        long offsetStart = data.getTz_offset_start() != null ? data.getTz_offset_start() : 0L;
        long offsetEnd = data.getTz_offset_end() != null ? data.getTz_offset_end() : 0L;
        setUtcTimes(item, item.getStart_datetime_new().getTime(), item.getEnd_datetime_new().getTime(), offsetStart, offsetEnd);
        // Time zone names default to "UTC" when they are absent or are the literal text "null".
        item.setItem_tz_start_string((data.getTz_start() == null || data.getTz_start().equals("null")) ? "UTC" : data.getTz_start());
        item.setItem_tz_end_string((data.getTz_end() == null || data.getTz_end().equals("null")) ? "UTC" : data.getTz_end());
        item.setTz_offset_start((int) offsetStart);
        item.setTz_offset_start_new(new Date(offsetStart));
        item.setTz_offset_end((int) offsetEnd);
        item.setTz_offset_end_new(new Date(offsetEnd));
        item.setId_server(data.id);
        item.setSync(true);
        daoSession.getTripItemsDao().update(item);
    }

    /**
     * Posts draftPoi for the current trip. With no trip, or a trip without a server id, it returns
     * without a request and without closing the page, and the drafts stay unsynced.
     */
    private void postPoiOnline() {
        final TripsData trip = findCurrentTrip();
        if (trip == null || trip.getId_server().isEmpty()) return;
        // The same progressDialog is handed to BaseRetrofitCallback and dismissed in
        // onRequestSuccess.
        showProgressDialog(this);
        networkService.postTripItemPoi("application/json", AppPrefs.getPrimaryProfile().getIdServer(), trip.getId_server(), new PostServerTripItemPoi(draftPoi))
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<TripItemPoiResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(TripItemPoiResponse result) {
                        dismissProgressDialog(PageTripSetupPoi.this);
                        // Server fields are applied only when the reply carries an id. Either way,
                        // a sync is started and the page moves on.
                        if (result != null && result.data != null && result.data.id != null) {
                            applyServerResult(result.data, draftPoi, draftTripItems);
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
     * Queues the create for later instead of posting it. A generated id with the "offline" prefix
     * goes onto the queued call, the summary row and the POI row, so all three carry the same key.
     * findCurrentTrip looks for that same prefix in trip ids.
     */
    private void postPoiOffline() {
        TripsData trip = findCurrentTrip();
        if (trip == null || trip.getId_server().isEmpty()) return;
        List<OfflineApiCall> calls = new ArrayList<>();
        String generatedId = "offline" + UUID.randomUUID().toString();
        OfflineApiCall call = new OfflineApiCall();
        call.setTimestamp(System.currentTimeMillis());
        call.setId_server(generatedId);
        call.setApi_name("postTripItemPoi");
        call.setApi_body(new Gson().toJson(new PostServerTripItemPoi(draftPoi)));
        // The parameters are the trip server id and the profile server id, joined by '|' in that
        // order.
        call.setApi_params(trip.getId_server() + "|" + AppPrefs.getPrimaryProfile().getIdServer());
        calls.add(call);
        draftTripItems.setId_server(generatedId);
        draftTripItems.setSync(true);
        daoSession.getTripItemsDao().update(draftTripItems);
        draftPoi.setId_server(generatedId);
        // Duration is the UTC end minus the UTC start, as a decimal string. With zero offsets this
        // equals end minus start: for example, start 1000 and end 4000 give "3000".
        draftPoi.setDuration("" + (draftTripItems.getUtc_end_date_new().getTime() - draftTripItems.getUtc_start_date_new().getTime()));
        draftPoi.setSync(true);
        daoSession.getTripItemPoiDao().update(draftPoi);
        // The same one-call list goes to saveOfflineApiCall and is then inserted into the
        // OfflineApiCall table.
        saveOfflineApiCall("initAndBeginBackgroundTripSync", calls);
        daoSession.getOfflineApiCallDao().insertInTx(calls);
        openTripItemListAndFinish(trip);
    }

    /**
     * Writes the form into the stored row and its summary, then sends the edit or queues it. The
     * page closes in every case.
     */
    private void saveEditedPoi() {
        PageHomeTripPie.setShouldRefresh(true);
        try {
            final TripItemPoi stored = daoSession.getTripItemPoiDao().queryBuilder()
                    .where(TripItemPoiDao.Properties.Id_server.eq(loadedPoi.getId_server())).limit(1).unique();
            // The stored row is found by the loaded item's server id. If none exists nothing is
            // written, but the finally block still closes the page.
            if (stored == null) return;
            fillPoiFromForm(stored);
            // Sync is false when online, until the edit request succeeds and sets it to true, and
            // true when offline, where the queued call carries the change.
            stored.setSync(!AppUtils.isNetworkAvailable(this));
            daoSession.getTripItemPoiDao().update(stored);
            final TripItems item = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(stored.getId_server())).limit(1).unique();
            // Only the local start and end of the summary are rewritten; its UTC fields keep their
            // earlier values.
            if (item != null) {
                item.setStart_datetime((int) startSecondsOfItem());
                item.setStart_datetime_new(new Date(startSecondsOfItem()));
                item.setEnd_datetime((int) endSecondsOfItem());
                item.setEnd_datetime_new(new Date(endSecondsOfItem()));
                item.setSync(!AppUtils.isNetworkAvailable(this));
                daoSession.getTripItemsDao().update(item);
            }
            TripsData trip = findCurrentTrip();
            // With no trip, or with a trip or row lacking a server id, the local changes stay but
            // nothing is sent or queued.
            if (trip == null || trip.getId_server().isEmpty() || stored.getId_server().isEmpty()) return;
            PostServerTripItemPoi body = new PostServerTripItemPoi(stored);
            if (AppUtils.isNetworkAvailable(this)) {
                // No progress dialog is passed, and the finally block closes the page before this
                // reply can arrive. The callback still updates stored and item through the
                // captured references.
                networkService.postEditTripItemPoi("application/json", AppPrefs.getPrimaryProfile().getIdServer(), trip.getId_server(), stored.getId_server(), body)
                        .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<TripItemPoiResponse>(this, app, null) {
                            @Override
                            protected void onRequestSuccess(TripItemPoiResponse result) {
                                stored.setSync(true);
                                daoSession.getTripItemPoiDao().update(stored);
                                if (item != null) {
                                    item.setSync(true);
                                    daoSession.getTripItemsDao().update(item);
                                }
                                SyncManager.startSync(getApplicationContext(), app);
                            }

                            @Override
                            protected void onRequestFinished() {
                            }
                        });
            } else {
                List<OfflineApiCall> calls = new ArrayList<>();
                OfflineApiCall call = new OfflineApiCall();
                call.setTimestamp(System.currentTimeMillis());
                call.setId_server(stored.getId_server());
                call.setApi_name("postEditTripItemPoi");
                call.setApi_body(new Gson().toJson(body));
                call.setApi_params(trip.getId_server() + "|" + AppPrefs.getPrimaryProfile().getIdServer());
                // Only one queued edit is kept per item. If hasOfflineApiCall finds a matching
                // call, its body is replaced with the new one and calls stays empty, so the two
                // calls below add nothing.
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
        } catch (Exception e) {
            // Any exception in the steps above is logged by its text only, and rows already
            // updated stay updated.
            Log.e(logTag, e.toString());
        } finally {
            finish();
        }
    }

    /**
     * Sends the form to the server as an item of POI type, in place of the item's original type.
     * It then stores the returned item locally and deletes the old-type rows. saveClicked calls it
     * only for edits whose original type is not POI.
     */
    private void migrateTripItemOnline() {
        showProgressDialog(this);
        // A HOTEL original is sent as HOTEL_CI, and this rewrite also selects the checkout
        // migration in onRequestFinished.
        if (universalTripItem.getOriginalType().equals(ItemType.HOTEL))
            universalTripItem.setOriginalType(ItemType.HOTEL_CI);
        final TripItem postModel = new TripItem();
        postModel.setTipoi_name(txtName.getText().toString());
        postModel.setTipoi_address(txtAddress.getText().toString());
        postModel.setTipoi_address_city(txtCity.getText().toString());
        postModel.setTipoi_address_country(txtCountry.getSelectedCountry().getName());
        postModel.setTipoi_address_country_code(txtCountry.getSelectedCountry().getCode());
        // Coordinates are sent as text, and the booking reference as typed, not encrypted as in
        // the stored row.
        postModel.setTipoi_address_lat("" + latitude);
        postModel.setTipoi_address_long("" + longitude);
        postModel.setTipoi_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
        postModel.setTipoi_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
        postModel.setTipoi_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString().isEmpty() ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
        postModel.setTipoi_end_time(txtEndTime.getText().toString().isEmpty()
                ? DateUtil.parseTime(txtStartTime.getText().toString()) + DateUtil.secondsPer90Minutes
                : DateUtil.parseTime(txtEndTime.getText().toString()));
        postModel.setTipoi_touropp_name(txtCompanyName.getText().toString());
        postModel.setTipoi_touropp_meetingpoint(txtMeetingPoint.getText().toString());
        postModel.setTipoi_touropp_contactperson(txtContactPerson.getText().toString());
        postModel.setTipoi_touropp_contact(txtContactNumber.getText().toString());
        postModel.setTipoi_touropp_email(txtEmail.getText().toString());
        postModel.setTipoi_touropp_totalfees(txtTotalFees.getText().toString());
        postModel.setTipoi_website(txtWebsite.getText().toString());
        postModel.setBooking_reference(txtBookRef.getText().toString());
        postModel.setCurrency(spinnerCurrency.getSelectedItem() != null ? spinnerCurrency.getSelectedItem().toString() : "");

        // The trip id comes from the existing summary row, which onCreate required for the
        // universal entry, the only entry that reaches migration.
        final String tripid = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique().getTrip_id_server();
        // The target type is both sent to the server and written on the new summary row.
        final String typeAfterMigrate = ItemType.POI.toString();
        networkService.postMigrateTripItem(AppPrefs.getPrimaryProfile().getIdServer(), tripid, tripItemIdServer,
                universalTripItem.getOriginalType().toString(), typeAfterMigrate, postModel)
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<MigrateTripItemResponse>(this, app, null) {
                    @Override
                    protected void onRequestSuccess(MigrateTripItemResponse result) {
                        // The reply is converted with TripSyncHelper.savePoi and replaces any POI
                        // row with the same key. The summary row is then looked up by the new
                        // server id and created with a fresh mobile id when absent.
                        TripItem serverObj = result.data;
                        TripItemPoi poi = new TripSyncHelper(PageTripSetupPoi.this).savePoi(serverObj);
                        daoSession.getTripItemPoiDao().insertOrReplace(poi);
                        TripItems save = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(serverObj.getId())).limit(1).unique();
                        if (save == null) {
                            save = new TripItems();
                            save.setMobile_id(AppPrefs.getUniqueUid());
                        }
                        long start = startSecondsOfItem();
                        long end = endSecondsOfItem();
                        save.setId_server(serverObj.getId());
                        save.setTrip_id_server(serverObj.getTrip_id());
                        save.setStart_datetime((int) start);
                        save.setStart_datetime_new(new Date(start));
                        save.setEnd_datetime((int) end);
                        save.setEnd_datetime_new(new Date(end));
                        // Times come from the form rather than the reply, while offsets come from
                        // the reply and default to 0.
                        setUtcTimes(save, start, end,
                                serverObj.getTz_offset_start() != null ? serverObj.getTz_offset_start() : 0L,
                                serverObj.getTz_offset_end() != null ? serverObj.getTz_offset_end() : 0L);
                        // The summary row is marked as original, not aig, and synced.
                        save.setIs_original(true);
                        save.setIs_aig(false);
                        save.setSync(true);
                        save.setTripItemType(typeAfterMigrate);
                        daoSession.getTripItemsDao().insertOrReplace(save);
                        // The old-type rows are removed only after the new rows are written.
                        TripItemDeleter.deleteLocalByType(daoSession, universalTripItem);
                    }

                    @Override
                    protected void onRequestFinished() {
                        // A hotel check-in migration also migrates its checkout through
                        // TripItemDeleter and closes the page in that callback; every other type
                        // closes here. Both paths set AppPrefs.setAfterDeleteTripItem(true).
                        if (universalTripItem.getOriginalType().equals(ItemType.HOTEL_CI)) {
                            TripItemDeleter.migrateHotelCheckout(PageTripSetupPoi.this, daoSession, networkService, tripid, typeAfterMigrate,
                                    universalTripItem, postModel, new TripItemDeleter.DeleteDoneCallback() {
                                        @Override
                                        public void onDone() {
                                            dismissProgressDialog(PageTripSetupPoi.this);
                                            AppPrefs.setAfterDeleteTripItem(true);
                                            finish();
                                        }
                                    });
                        } else {
                            dismissProgressDialog(PageTripSetupPoi.this);
                            AppPrefs.setAfterDeleteTripItem(true);
                            finish();
                        }
                    }
                });
    }

    /**
     * Builds a POI row from a generic item. Missing dates become Date(0) and unparseable
     * coordinates 0.0. Only the _new Date fields are filled; the int date fields and participants
     * are left unset.
     */
    private TripItemPoi poiFromUniversal(TripItem u) {
        TripItemPoi p = new TripItemPoi();
        p.setId_server(u.getId());
        p.setTipoi_name(u.getTipoi_name());
        p.setTipoi_address(u.getTipoi_address());
        p.setTipoi_address_city(u.getTipoi_address_city());
        p.setTipoi_address_country(u.getTipoi_address_country());
        p.setTipoi_address_country_code(u.getTipoi_address_country_code());
        p.setTipoi_address_lat(parseCoordinate(u.getTipoi_address_lat()));
        p.setTipoi_address_long(parseCoordinate(u.getTipoi_address_long()));
        p.setTipoi_start_date_new(u.getTipoi_start_date() == null ? new Date(0) : new Date(u.getTipoi_start_date()));
        p.setTipoi_start_time_new(u.getTipoi_start_time() == null ? new Date(0) : new Date(u.getTipoi_start_time()));
        p.setTipoi_end_date_new(u.getTipoi_end_date() == null ? new Date(0) : new Date(u.getTipoi_end_date()));
        p.setTipoi_end_time_new(u.getTipoi_end_time() == null ? new Date(0) : new Date(u.getTipoi_end_time()));
        p.setTipoi_touropp_name(u.getTipoi_touropp_name());
        p.setTipoi_touropp_meetingpoint(u.getTipoi_touropp_meetingpoint());
        p.setTipoi_touropp_contactperson(u.getTipoi_touropp_contactperson());
        p.setTipoi_touropp_contact(u.getTipoi_touropp_contact());
        p.setTipoi_touropp_email(u.getTipoi_touropp_email());
        p.setTipoi_touropp_totalfees(u.getTipoi_touropp_totalfees());
        p.setTipoi_website(u.getTipoi_website());
        try {
            // Encrypted so that populateFields, which decrypts, shows the plain reference. If
            // encryption fails, the reference stays unset.
            p.setBooking_reference(Crypto.encrypt(u.getBooking_reference()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        p.setCurrency(u.getCurrency());
        p.setDuration(u.getDuration());
        return p;
    }

    /**
     * Null, empty or unparseable text gives 0.0: "12.5" gives 12.5, and "abc" gives 0.0.
     */
    private static double parseCoordinate(String value) {
        try {
            return value == null || value.isEmpty() ? 0.0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    // Frontend

    private void populateFields(TripItemPoi p) {
        // Fills the form from p. Dates and times are set only when present, so an unset _new field
        // leaves its box blank, and the end fallbacks then treat that box as absent.
        txtName.setText(p.getTipoi_name());
        txtAddress.setText(p.getTipoi_address());
        txtCity.setText(p.getTipoi_address_city());
        // The stored country name is capitalized and looked up to a code for the picker. An empty
        // name leaves the picker's current choice.
        if (p.getTipoi_address_country() != null && !p.getTipoi_address_country().isEmpty())
            txtCountry.setSelectedCountryByCode(AppUtils.getCountryCode(daoSession, FileUtils.capitalizeWords(p.getTipoi_address_country())));
        // The shared coordinates are taken from the row, with null read as 0.0, so a save without
        // a new place keeps them.
        latitude = p.getTipoi_address_lat() != null ? p.getTipoi_address_lat() : 0.0;
        longitude = p.getTipoi_address_long() != null ? p.getTipoi_address_long() : 0.0;
        if (p.getTipoi_start_date_new() != null)
            txtStartDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), p.getTipoi_start_date_new().getTime()));
        if (p.getTipoi_start_time_new() != null)
            txtStartTime.setText(DateUtil.formatTime(p.getTipoi_start_time_new().getTime()));
        if (p.getTipoi_end_date_new() != null)
            txtEndDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), p.getTipoi_end_date_new().getTime()));
        if (p.getTipoi_end_time_new() != null)
            txtEndTime.setText(DateUtil.formatTime(p.getTipoi_end_time_new().getTime()));
        txtCompanyName.setText(p.getTipoi_touropp_name());
        txtMeetingPoint.setText(p.getTipoi_touropp_meetingpoint());
        txtContactPerson.setText(p.getTipoi_touropp_contactperson());
        txtContactNumber.setText(p.getTipoi_touropp_contact());
        txtEmail.setText(p.getTipoi_touropp_email());
        txtTotalFees.setText(p.getTipoi_touropp_totalfees());
        txtWebsite.setText(p.getTipoi_website());
        // A reference that fails to decrypt is shown as stored.
        try {
            txtBookRef.setText(Crypto.decrypt(p.getBooking_reference()));
        } catch (Exception e) {
            txtBookRef.setText(p.getBooking_reference());
        }
        // The currency is matched case-insensitively against the same sorted code list the spinner
        // adapter was built from.
        spinnerCurrency.setSelection(StringUtil.indexOfIgnoreCase(TripHelper.getSortedCurrencyCodes(this), p.getCurrency()));
        // The list is rebuilt in place, not replaced, because participantAdapter holds this same
        // list. An error while reading the stored JSON is logged and leaves the list empty.
        participants.clear();
        try {
            List<TripParticipant> stored = new Gson().fromJson(p.getParticipant_data(), new TypeToken<ArrayList<TripParticipant>>() {}.getType());
            if (stored != null) participants.addAll(stored);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
        participantAdapter.notifyDataSetChanged();
        emptyData.setVisibility(participants.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Spinner adapter whose dropdown rows reuse getView's layout and are then restyled: text size
     * from the font preference scaled from 12, the edit-text color, and fixed padding.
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
        spinnerCurrency.setAdapter(styledAdapter(Arrays.asList(TripHelper.getSortedCurrencyCodes(this))));
        participantAdapter = new ListAdapterTripParticipant(this, participants, 6);
        participantAdapter.setOnListActionClicked(new ListAdapterTripParticipant.ListAction() {
            @Override
            public void btnDeleteClicked(TripParticipant itemData) {
                participants.remove(itemData);
                participantAdapter.notifyDataSetChanged();
                emptyData.setVisibility(participants.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onDataChange(int position, TripParticipant itemData) {
                // Edits from a null item, or from rows whose getChoice is true, are ignored.
                // Otherwise the name, email and contact number are copied into the list entry at
                // position.
                if (itemData == null || itemData.getChoice()) return;
                participants.get(position).setName(itemData.getName());
                participants.get(position).setEmail(itemData.getEmail());
                participants.get(position).setContact_no(itemData.getContactNo());
            }
        });
        lvParticipant.setAdapter(participantAdapter);
        // The three place fields get the suggestion adapters held by BaseTripSetupActivity.
        // Picking a suggestion is handled by the listeners set in setupListeners.
        txtName.setAdapter(nearbyPlacesAdapter);
        txtAddress.setAdapter(allPlacesAdapter);
        txtCity.setAdapter(citiesAdapter);
        // TYPE_NULL keeps the soft keyboard from editing the date and time boxes, so only the
        // pickers fill them.
        txtStartDate.setInputType(InputType.TYPE_NULL);
        txtStartTime.setInputType(InputType.TYPE_NULL);
        txtEndDate.setInputType(InputType.TYPE_NULL);
        txtEndTime.setInputType(InputType.TYPE_NULL);
    }

    void setupListeners() {
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String address, String name, String city, String country, String phone, String type) {
                // The name is overwritten when type is "1" or when the name is empty. The phone
                // fills the contact number only when that field is empty, while address and city
                // are always replaced.
                if (type.equals("1") || txtName.getText().length() == 0) txtName.setText(name);
                txtAddress.setText(address);
                txtCity.setText(city);
                if (phone != null && !phone.isEmpty() && txtContactNumber.getText().length() == 0) txtContactNumber.setText(phone);
                // A two-letter country is looked up as a code and anything else by name; no match
                // keeps the current country.
                Country c = country.length() == 2
                        ? daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(country)).limit(1).unique()
                        : FileUtils.findCountryByName(PageTripSetupPoi.this, daoSession, country);
                if (c != null) txtCountry.setSelectedCountry(c);
            }
        });
        txtName.setOnItemClickListener(firstPlaceItemClickListener);
        txtAddress.setOnItemClickListener(secondPlaceItemClickListener);
        txtCity.setOnItemClickListener(thirdPlaceItemClickListener);
    }

    /**
     * Sets all 23 labels to 12 scaled by the font-size preference, in dip units.
     */
    private void applyTextSizes() {
        float size = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
        TextView[] titles = {txtTitle1, txtTitle2, txtTitle3, txtTitle4, txtTitle5, txtTitle6, txtTitle7, txtTitle8,
                txtTitle9, txtTitle10, txtTitle11, txtTitle12, txtTitle13, txtTitle14, txtTitle15, txtTitle16,
                txtTitle17, txtTitle18, txtTitle19, txtTitle20, txtTitle21, txtTitle22, txtTitle23};
        for (TextView t : titles) {
            t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * The name, start date and start time are required; the end must not come before the start.
     */
    private boolean validateInputs() {
        // The checks run in order: name, start date, start time, then end after start. The first
        // failure sets an error with the warning icon, scrolls and stops, so at most one error
        // shows per tap. An end equal to the start passes.
        String errorText = getString(R.string.cantempty);
        Drawable x = getResources().getDrawable(R.drawable.icon_alert_warning);
        x.setBounds(5, 0, 40, 36);
        EditText[] required = {txtName, txtStartDate, txtStartTime};
        for (EditText field : required) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(errorText, x);
                field.requestFocus();
                scrollToError();
                return false;
            }
        }
        // Only an explicit end time can fail here, because a blank one yields the start plus the
        // 90-minute fallback.
        if (startSecondsOfItem() > endSecondsOfItem()) {
            txtEndTime.setError(errorText, x);
            scrollToError();
            return false;
        }
        return true;
    }

    private void scrollToError() {
        // Posted to the main thread's queue, so it runs after the current focus change. The offset
        // is fixed at 500 whatever field failed.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 500);
            }
        });
    }

    /**
     * Joins the texts of the fifteen fields with newlines, then adds the currency position and
     * participantData. Edits are judged by this string alone, so an edit reverted to the loaded
     * text counts as no change.
     */
    private String formState() {
        StringBuilder state = new StringBuilder();
        EditText[] fields = {txtName, txtAddress, txtCity, txtStartDate, txtStartTime, txtEndDate, txtEndTime,
                txtCompanyName, txtMeetingPoint, txtContactPerson, txtContactNumber, txtEmail, txtTotalFees,
                txtWebsite, txtBookRef};
        for (EditText field : fields) state.append(field.getText().toString()).append('\n');
        state.append(spinnerCurrency.getSelectedItemPosition()).append('\n');
        return state.append(participantData()).toString();
    }

    /**
     * Edit mode compares against the snapshot. New mode reports a change when any of the fifteen
     * fields holds text, even whitespace, or a participant was added; the currency choice alone
     * does not count.
     */
    private boolean hasUnsavedChanges() {
        if (isEditMode && loadedPoi != null) {
            return !formState().equals(loadedFormState);
        }
        EditText[] fields = {txtName, txtAddress, txtCity, txtStartDate, txtStartTime, txtEndDate, txtEndTime,
                txtCompanyName, txtMeetingPoint, txtContactPerson, txtContactNumber, txtEmail, txtTotalFees,
                txtWebsite, txtBookRef};
        for (EditText field : fields) {
            if (!field.getText().toString().isEmpty()) return true;
        }
        return participants.size() > 0;
    }

    /**
     * When there are changes, a confirmation dialog is shown: yes closes the page and no stays.
     * Without changes the page closes at once.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) {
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
     * The order must match TripItemDeleter.openEditPage; index 6 is this page.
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
        spinnerType.setAdapter(styledAdapter(Arrays.asList(items)));
        // The selection is set before the listener, and the listener ignores position 6, so the
        // initial choice never navigates away.
        spinnerType.setSelection(selectedTypePosition);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTypePosition = position;
                // Choosing another type copies the name into the name fields of several types,
                // plus the address, city, start, booking reference and website. It then hands the
                // item to TripItemDeleter.openEditPage. Nothing happens in new mode, where
                // universalTripItem is null.
                if (universalTripItem != null && position != 6) {
                    universalTripItem.setTipoi_name(txtName.getText().toString());
                    universalTripItem.setHotel_name(txtName.getText().toString());
                    universalTripItem.setRest_name(txtName.getText().toString());
                    universalTripItem.setEvent_name(txtName.getText().toString());
                    universalTripItem.setTipoi_address(txtAddress.getText().toString());
                    universalTripItem.setTipoi_address_city(txtCity.getText().toString());
                    universalTripItem.setTipoi_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                    universalTripItem.setTipoi_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                    universalTripItem.setBooking_reference(txtBookRef.getText().toString());
                    universalTripItem.setBooking_website(txtWebsite.getText().toString());
                    TripItemDeleter.openEditPage(PageTripSetupPoi.this, position, universalTripItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The picker's starting date is built from now through applyStartTime, then the start date
     * text, then the target's own text. A picked date is written in the short date format.
     */
    private void showDatePicker(final EditText target, final EditText timeField) {
        Calendar current = applyStartTime(Calendar.getInstance());
        current = applyStartDateFromText(txtStartDate, current);
        current = applyStartDateFromText(target, current);
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar a = Calendar.getInstance();
                a.set(year, monthOfYear, dayOfMonth);
                target.setText(DateUtil.createShortDateFormat().format(a.getTime()));
                // Clicking the paired time field right after the date is set continues straight on
                // to the time.
                timeField.performClick();
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        dialog.setThemeDark(AppPrefs.getDarkmode());
        dialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialog.show(getSupportFragmentManager(), "setupPoiDate");
        // The field's error is cleared as soon as the picker opens.
        target.setError(null);
    }

    /**
     * defaultHour is passed to applyTimeOrDefault for the initial time; the handlers pass 9 for
     * the start and 11 for the end.
     */
    private void showTimePicker(final EditText target, int defaultHour) {
        Calendar current = applyTimeOrDefault(target, Calendar.getInstance(), defaultHour, 0);
        TimePickerDialog dialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
                Calendar a = Calendar.getInstance();
                // Only the hour and minute are read back from a.
                a.set(0, 0, 0, hour, minute);
                if (AppPrefs.getDefTimeFormatIs24()) {
                    target.setText(String.format("%02d:%02d", a.get(Calendar.HOUR_OF_DAY), a.get(Calendar.MINUTE)));
                } else {
                    // The 12-hour text maps HOUR 0 to 12 and AM_PM 1 to PM: hour 0, minute 5 gives
                    // "12:05 AM", and hour 13, minute 0 gives "01:00 PM".
                    String halfDay = a.get(Calendar.AM_PM) == 1 ? " PM" : " AM";
                    target.setText(String.format("%02d:%02d", a.get(Calendar.HOUR) == 0 ? 12 : a.get(Calendar.HOUR), a.get(Calendar.MINUTE)) + halfDay);
                }
            }
        }, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());
        dialog.setThemeDark(AppPrefs.getDarkmode());
        dialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialog.show(getSupportFragmentManager(), "setupPoiTime");
        target.setError(null);
    }

    // Click handlers (wired in PageTripSetupPoi_ViewBinding)

    public void refressPress() {
        // Starts a foreground sync only when the current trip exists locally.
        TripsData td = daoSession.getTripsDataDao().queryBuilder().where(
                TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        if (td != null) BaseHomeActivity.triggerSyncForegroundAsync(this, app, new Handler());
    }

    public void homeLogoPress() {
        AnalyticsLogger.create(this).logClickHomeButton();
        // With CLEAR_TOP, an existing home page in the task is brought back and the pages above it
        // are closed.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Back and Cancel both go through onBackPressed, so both get the discard check.
     */
    public void backPress() {
        onBackPressed();
    }

    public void cancelClicked() {
        onBackPressed();
    }

    public void deleteThisItemClicked() {
        // The delete button is visible only in edit mode, where universalTripItem is set.
        TripItemDeleter.deleteTripItem(this, daoSession, networkService, new LoadingDialog(this, 5), universalTripItem);
    }

    public void showAdvancedSection() {
        sectionAdvanced.setVisibility(View.VISIBLE);
        btnAddMoreFields.setVisibility(View.GONE);
    }

    /**
     * Each contact added from the dialog is appended and the empty label updated; cancelling adds
     * nothing.
     */
    public void addParticipants() {
        DialogAddPeopleBlur addPeople = new DialogAddPeopleBlur();
        addPeople.show(getSupportFragmentManager(), "dialog_add_people");
        addPeople.setOnParticipantAddedListener(new DialogAddPeopleBlur.OnParticipantAddedListener() {
            @Override
            public void onParticipantAdded(String contactNo, String contactName, String contactEmail, String contactPhoto, Boolean choice) {
                participants.add(new TripParticipant(contactName, contactNo, contactEmail, contactPhoto, choice));
                participantAdapter.notifyDataSetChanged();
                emptyData.setVisibility(participants.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void launchCountrySelector() {
        // The picker writes the choice into txtCountry, which is passed as its target. The
        // listener only moves focus to the city.
        DialogUniversalPicker picker = new DialogUniversalPicker(countries, false);
        picker.setDialogTitle(getString(R.string.choose_country));
        picker.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object result) {
                txtCity.requestFocus();
            }
        }, txtCountry);
        picker.show(getSupportFragmentManager(), "country_picker");
    }

    public void countryClicked() {
        launchCountrySelector();
    }

    public void startDateClicked() {
        showDatePicker(txtStartDate, txtStartTime);
    }

    public void startTimeClicked() {
        showTimePicker(txtStartTime, 9);
    }

    public void endDateClicked() {
        showDatePicker(txtEndDate, txtEndTime);
    }

    public void endTimeClicked() {
        showTimePicker(txtEndTime, 11);
    }

    /**
     * Opens the currency list by simulating a click on the spinner.
     */
    public void currency() {
        spinnerCurrency.performClick();
    }

    /**
     * These handlers only move focus, and each paired name does the same thing as its partner.
     */
    public void addressClicked() {
        txtAddress.requestFocus();
    }

    public void focusAddress() {
        txtAddress.requestFocus();
    }

    public void cityClicked() {
        txtCity.requestFocus();
    }

    public void nameClicked() {
        txtName.requestFocus();
    }

    public void focusName() {
        txtName.requestFocus();
    }

    public void organisationClicked() {
        txtCompanyName.requestFocus();
    }

    public void focusCompanyName() {
        txtCompanyName.requestFocus();
    }

    public void meetingPointClicked() {
        txtMeetingPoint.requestFocus();
    }

    public void focusMeetingPoint() {
        txtMeetingPoint.requestFocus();
    }

    public void contactPersonClicked() {
        txtContactPerson.requestFocus();
    }

    public void focusContactPerson() {
        txtContactPerson.requestFocus();
    }

    public void contactNumClicked() {
        txtContactNumber.requestFocus();
    }

    public void focusContactNumber() {
        txtContactNumber.requestFocus();
    }

    public void emailClicked() {
        txtEmail.requestFocus();
    }

    public void focusEmail() {
        txtEmail.requestFocus();
    }

    public void totalFeesClicked() {
        txtTotalFees.requestFocus();
    }

    public void focusTotalFees() {
        txtTotalFees.requestFocus();
    }

    public void websiteClicked() {
        txtWebsite.requestFocus();
    }

    public void focusWebsite() {
        txtWebsite.requestFocus();
    }

    public void focusBookRef() {
        txtBookRef.requestFocus();
    }

    public void saveClicked() {
        // At most one tap per second is accepted: a tap within 1000 of the last accepted one is
        // dropped. Example: after a tap accepted at 5000, a tap at 5600 is ignored and one at 6000
        // passes.
        if (SystemClock.elapsedRealtime() - lastSaveClickTime < 1000) return;
        lastSaveClickTime = SystemClock.elapsedRealtime();
        AnalyticsLogger.create(this).logClickSavePoiCard();
        // Validation and saving happen in onSuccess of executeWhenConnected; onFailure only
        // re-arms the button.
        executeWhenConnected(new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                if (!validateInputs()) {
                    lastSaveClickTime = 0;
                    return;
                }
                // New items go to saveNewPoi. An edited item whose original type is set and not
                // POI is migrated, and every other edit, including the PoiTripModel entry, goes to
                // saveEditedPoi.
                if (!isEditMode) {
                    saveNewPoi();
                } else if (universalTripItem != null && universalTripItem.getOriginalType() != null
                        && !universalTripItem.getOriginalType().equals(ItemType.POI)) {
                    migrateTripItemOnline();
                } else {
                    saveEditedPoi();
                }
            }

            @Override
            public void onFailure() {
                lastSaveClickTime = 0;
            }
        });
    }
}
