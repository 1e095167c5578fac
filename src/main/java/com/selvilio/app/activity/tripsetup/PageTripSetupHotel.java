/*
 * Creates or edits a hotel stay from one form. Each save path writes local database rows before
 * any network step. A new stay is saved by saveNewHotel into drafts that it reuses on retry, then
 * sent by postHotelOnline, which posts the check-in before the check-out, or queued by
 * postHotelOffline. An edit rewrites the loaded row and the partner found by matching name and
 * dates, then sends or queues each one. An item that arrived as another type is sent to the
 * migrate endpoint instead. saveClicked gates all three paths behind a one-second tap guard, the
 * base class's connection step and validateInputs.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.adapter.ListAdapterTripReward;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineIdReferral;
import com.selvilio.app.entity.OfflineIdReferralDao;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.model.server.tripitems.PostServerTripItemHotel;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemHotelResponse;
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
 * Create and edit screen for a hotel stay. A stay is kept as two hotel rows, its check-in and its
 * check-out, each with a TripItems row (HOTEL_CI starting at check-in, HOTEL_CO at check-out).
 * Both are written locally first and then posted to the server's hotel_ci and hotel_co items, or
 * queued as offline calls.
 */
public class PageTripSetupHotel extends BaseTripSetupActivity {
    /**
     * Tag for the Log.e calls in saveEditedHotel and populateFields.
     */
    private final String logTag = "SetupTripItemHotel";

    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.offline_indicator)
    TextView offlineIndicator;
    @BindView(R.id.tbToolbar_lblTitle)
    TextView toolbarTitle;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.TIT_scrollview)
    ScrollView scrollView;
    /**
     * The three AutoCompleteTextViews get the base class's place and city suggestion adapters in
     * setupAdapters. Their item clicks go to the base-class listeners set in setupListeners.
     */
    @BindView(R.id.stpTripHotel_txtHotelName)
    AutoCompleteTextView txtHotelName;
    @BindView(R.id.stpTripHotel_txtAddress)
    AutoCompleteTextView txtAddress;
    @BindView(R.id.stpTripHotel_txtCity)
    AutoCompleteTextView txtCity;
    /**
     * Holds a Country object rather than free text. fillHotelFromForm reads its name and code, and
     * the country picker writes into it.
     */
    @BindView(R.id.stpTripHotel_txtCountry)
    UniversalPickerTextView txtCountry;
    /**
     * setupAdapters makes the four date and time fields non-typing with InputType.TYPE_NULL, so
     * the pickers fill them. checkInSeconds and checkOutSeconds parse the combined date and time
     * text.
     */
    @BindView(R.id.stpTripHotel_txtCheckInDate)
    EditText txtCheckInDate;
    @BindView(R.id.stpTripHotel_txtCheckInTime)
    EditText txtCheckInTime;
    @BindView(R.id.stpTripHotel_txtCheckOutDate)
    EditText txtCheckOutDate;
    @BindView(R.id.stpTripHotel_txtCheckOutTime)
    EditText txtCheckOutTime;
    @BindView(R.id.stpTripHotel_txtReservation)
    EditText txtReservation;
    @BindView(R.id.stpTripHotel_txtGuestName)
    EditText txtGuestName;
    @BindView(R.id.stpTripHotel_txtNoOfGuests)
    EditText txtNoOfGuests;
    @BindView(R.id.stpTripHotel_txtNoOfRooms)
    EditText txtNoOfRooms;
    @BindView(R.id.stpTripHotel_txtRoomType)
    EditText txtRoomType;
    @BindView(R.id.stpTripHotel_txtContactNo)
    EditText txtContactNo;
    @BindView(R.id.stpTripHotel_txtEmail)
    EditText txtEmail;
    @BindView(R.id.stpTripHotel_txtBookingVia)
    EditText txtBookingVia;
    @BindView(R.id.stpTripHotel_txtWebsite)
    EditText txtWebsite;
    @BindView(R.id.stpTripHotel_txtReference)
    EditText txtReference;
    @BindView(R.id.stpTripHotel_spnPayment)
    Spinner spnPayment;
    @BindView(R.id.stpTripHotel_txtCostPerNight)
    EditText txtCostPerNight;
    @BindView(R.id.stpTripHotel_txtTotalCost)
    EditText txtTotalCost;
    @BindView(R.id.currencyField)
    Spinner spinnerCurrency;
    @BindView(R.id.spnType)
    Spinner spinnerType;
    @BindView(R.id.lyTripItemType)
    LinearLayout lyTripItemType;
    /**
     * Shows rewardList, the programmes already attached to this stay. spnFreqFlyer and
     * txtMembershipNo form the entry row for the next one.
     */
    @BindView(R.id.stpTripHotel_listReward)
    FixedListView listReward;
    @BindView(R.id.stpTripHotel_spnFreqFlyer)
    Spinner spnFreqFlyer;
    @BindView(R.id.stpTripHotel_txtMembershipNo)
    EditText txtMembershipNo;
    @BindView(R.id.tripSetupAdvancedSection)
    LinearLayout sectionAdvanced;
    @BindView(R.id.stpTripHotel_btnAddMoreFields)
    Button btnAddMoreFields;
    @BindView(R.id.stpTripHotel_btnSave)
    Button btnSave;
    @BindView(R.id.stpTripHotel_btnCancel)
    Button btnCancel;
    @BindView(R.id.stpTripHotel_btnDelete)
    Button btnDelete;

    /**
     * The check-in row of the stay being edited (from the intent or the database), and the rows
     * written for a new stay.
     */
    private TripItemHotel loadedHotel;
    /**
     * These stay null until the first saveNewHotel call. They are kept afterwards so that a second
     * save reuses the same mobile ids and database ids instead of writing a second stay. This
     * covers a failed insert or a post that did not close the page.
     */
    private TripItemHotel draftCheckIn, draftCheckOut;
    private TripItems draftCheckInItem, draftCheckOutItem;
    /**
     * The item as the trip list knows it: taken from the intent, or rebuilt in onCreate from a
     * loaded hotel with type HOTEL. Its original type decides in saveClicked whether an edit is a
     * migration. Delete and the type switch also hand it on.
     */
    private TripItem universalTripItem;
    /**
     * Server id of the item being edited. migrateTripItemOnline uses it to find the item's trip
     * and as the id to migrate.
     */
    private String tripItemIdServer;
    /**
     * True only when onCreate found a hotel or universal item to load. Any other start, including
     * editMode with neither extra, behaves as a new stay.
     */
    private boolean isEditMode;
    private boolean isMissingMap;
    /**
     * The delete confirmation dialog, handed to TripItemDeleter.deleteTripItem.
     */
    private LoadingDialog activeDialog;
    /**
     * Time of the last accepted save tap, in elapsedRealtime milliseconds. Zero lets the next tap
     * through at once, which is why a failed validation or connection step resets it.
     */
    private long lastSaveClickTime = 0;
    /**
     * Snapshot of editableFormState, taken right after populating in edit mode; hasUnsavedChanges
     * compares against it.
     */
    private String loadedFormState;
    /**
     * Index 1 is the hotel entry of the type list built in setupTypeSpinner.
     */
    private int selectedTypePosition = 1;
    /**
     * Country list for the picker, sorted and with an empty entry added by
     * FileUtils.sortCountriesWithEmpty.
     */
    private ArrayList<Country> countries;

    /**
     * rewardOperators, rewardMembershipNos and rewardIdServers are parallel lists that share one
     * index per profile programme, with an empty placeholder at index 0 in all three.
     * rewardAdapter shows rewardOperators, so a spinner position is also an index into the other
     * two lists.
     */
    private ArrayAdapter<String> rewardAdapter;
    private ListAdapterTripReward rewardListAdapter;
    private List<TripReward> rewardList = new ArrayList<>();
    private List<String> rewardOperators = new ArrayList<>();
    private List<String> rewardMembershipNos = new ArrayList<>();
    private List<String> rewardIdServers = new ArrayList<>();

    /**
     * The order of steps matters. Views must be bound before anything touches them. setupAdapters
     * must run before loadRewardProgrammes and populateFields, because both call
     * notifyDataSetChanged on adapters it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_hotelv2);
        ButterKnife.bind(this);

        btnRefresh.setVisibility(View.INVISIBLE);
        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(this, FileUtils.getCountries())));

        setupAdapters();
        setupListeners();
        loadRewardProgrammes();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // startSeconds is a base-class field; it becomes zero here when the extra is absent.
            this.startSeconds = extras.getLong("tripSetupStartDate", 0);
            if (extras.getBoolean("editMode")) {
                isMissingMap = extras.getBoolean("isMissingMap");
                // Edit mode has two sources: a serialized TripItemHotel, or a universal TripItem
                // from which a hotel row is built.
                loadedHotel = (TripItemHotel) extras.getSerializable("hotelTripModel");
                universalTripItem = (TripItem) extras.getSerializable("universalModel");
                if (loadedHotel != null) {
                    isEditMode = true;
                    tripItemIdServer = loadedHotel.getId_server();
                    populateFields(loadedHotel);
                    // The universal item read from the extras is replaced by one of type HOTEL
                    // carrying the hotel's server id. saveClicked therefore treats this path as a
                    // plain edit, not a migration.
                    universalTripItem = new TripItem();
                    universalTripItem.setOriginalType(ItemType.HOTEL);
                    universalTripItem.setId(tripItemIdServer);
                } else if (universalTripItem != null) {
                    isEditMode = true;
                    tripItemIdServer = universalTripItem.getId();
                    // A universal item with no local TripItems row is not editable here: the user
                    // sees a toast and the activity is asked to finish.
                    if (daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique() == null) {
                        Toast.makeText(this, getString(R.string.calendarsync_noTripItem), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    loadedHotel = hotelFromUniversal(universalTripItem);
                    populateFields(loadedHotel);
                }
            }
        }

        // Taken after populateFields, so the snapshot holds the loaded values before the user
        // changes anything.
        if (isEditMode) loadedFormState = editableFormState();
        if (isEditMode) {
            toolbarTitle.setText(getString(R.string.tripSetupHotel_title_edit));
            // Shown only for edits, and only when a network was available at creation; it is not
            // updated if the connection changes later.
            lyTripItemType.setVisibility(AppUtils.isNetworkAvailable(this) ? View.VISIBLE : View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            toolbarTitle.setText(getString(R.string.tripSetupHotel_title_new));
            lyTripItemType.setVisibility(View.GONE);
            btnDelete.setVisibility(View.INVISIBLE);
        }
        // An empty guest name is prefilled with the user's full name. For a new stay,
        // hasUnsavedChanges treats that default as unchanged.
        if (txtGuestName.getText().toString().isEmpty())
            txtGuestName.setText(StringUtil.getFullName());

        setupTypeSpinner();
        applyTextSizes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so coming back after the connection changed updates the
        // banner.
        offlineIndicator.setVisibility(AppUtils.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The base class's progress dialog is dismissed before super.onDestroy, so it does not
        // stay attached to a destroyed activity, for example when a post is still running.
        dismissProgressDialog(this);
        super.onDestroy();
    }

    // Backend

    /**
     * Check-in and check-out as date plus time of day, in seconds.
     */
    private long checkInSeconds() {
        // Both read the form text each time they are called. Callbacks that run after a network
        // answer therefore see the form as it is then, not as it was when saving began.
        return DateUtil.parseDateTime(txtCheckInDate.getText().toString() + " " + txtCheckInTime.getText().toString());
    }

    private long checkOutSeconds() {
        return DateUtil.parseDateTime(txtCheckOutDate.getText().toString() + " " + txtCheckOutTime.getText().toString());
    }

    /**
     * Copies the form into the given hotel row. The reservation and reference are stored
     * encrypted; populateFields decrypts them.
     */
    private void fillHotelFromForm(TripItemHotel h) {
        // Called for both rows of a new stay and for both rows of an edit, so check-in and
        // check-out rows get the same form values. saveEditedHotel depends on that to find the
        // partner row by name and dates.
        h.setHotel_name(txtHotelName.getText().toString());
        h.setHotel_address(txtAddress.getText().toString());
        h.setHotel_city(txtCity.getText().toString());
        h.setHotel_country(txtCountry.getSelectedCountry().getName());
        h.setHotel_country_code(txtCountry.getSelectedCountry().getCode());
        // Offline the place search gives no coordinates; the country's own position is used.
        if (!AppUtils.isNetworkAvailable(this) && latitude == 0.0 && longitude == 0.0) {
            // latitude and longitude are base-class fields, and 0.0 with 0.0 means no place was
            // chosen. Offline, the country row's coordinate strings are parsed instead. If only
            // the longitude fails to parse, latitude is already set and longitude stays 0.0.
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
        h.setHotel_address_lat(latitude);
        h.setHotel_address_long(longitude);
        // Validity is computed from the coordinates actually stored, including the country
        // fallback above.
        h.setIs_map_valid(AppUtils.isValidLatLng(getApplicationContext(), latitude, longitude));
        // The long from checkInSeconds is narrowed to int for the older column and passed
        // unchanged to the Date column; the check-out is handled the same way.
        h.setHotel_checkin_date((int) checkInSeconds());
        h.setHotel_checkin_date_new(new Date(checkInSeconds()));
        h.setHotel_checkout_date((int) checkOutSeconds());
        h.setHotel_checkout_date_new(new Date(checkOutSeconds()));
        // If encryption throws, the exception is only printed and both fields keep whatever the
        // row held before, which for a reused draft or stored row is its previous value.
        try {
            h.setHotel_reservation(Crypto.encrypt(txtReservation.getText().toString()));
            h.setBooking_reference(Crypto.encrypt(txtReference.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        h.setHotel_guest_name(txtGuestName.getText().toString());
        h.setHotel_no_of_guests(txtNoOfGuests.getText().toString());
        h.setHotel_no_of_rooms(txtNoOfRooms.getText().toString());
        h.setHotel_room_type(txtRoomType.getText().toString());
        h.setHotel_contact_no(txtContactNo.getText().toString());
        h.setHotel_email_addrs(txtEmail.getText().toString());
        h.setBooking_via(txtBookingVia.getText().toString());
        h.setBooking_website(txtWebsite.getText().toString());
        // Booking contact and hotel contact both take the single contact number field.
        h.setBooking_contact(txtContactNo.getText().toString());
        // Payment is stored as the English label at the spinner's position, whatever the display
        // language. populateFields maps it back with findLocalizedIndexOrDefault.
        h.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
        h.setBooking_cost_per_night(txtCostPerNight.getText().toString());
        h.setBooking_total_cost(txtTotalCost.getText().toString());
        // With no selected currency, an empty string is stored.
        h.setCurrency(spinnerCurrency.getSelectedItem() != null ? spinnerCurrency.getSelectedItem().toString() : "");
        // collectRewardData may move a pending membership entry into rewardList and clear the
        // field. On the second fill of a new stay the entry is already in the list and is not
        // added again.
        h.setReward_data(collectRewardData());
    }

    /**
     * mobileId serves as both the mobile id and the trip item id, which links this TripItems row
     * to its TripItemHotel. The server id starts empty and the row starts unsynced. The trip is
     * the one whose server id is in AppPrefs, or an empty trip id when no such row exists.
     */
    private TripItems newTripItems(String mobileId, ItemType type, long start, long end) {
        TripItems item = new TripItems();
        item.setMobile_id(mobileId);
        item.setId_server("");
        item.setTripItemId(mobileId);
        TripsData trip = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        item.setTrip_id_server(trip != null ? trip.getId_server() : "");
        item.setStart_datetime((int) start);
        item.setStart_datetime_new(new Date(start));
        item.setEnd_datetime((int) end);
        item.setEnd_datetime_new(new Date(end));
        // Until the server answers, the UTC times are the local ones.
        item.setUtc_start_date((int) start);
        item.setUtc_start_date_new(new Date(start));
        item.setUtc_start_time((int) start);
        item.setUtc_start_time_new(new Date(start));
        item.setUtc_end_date((int) end);
        item.setUtc_end_date_new(new Date(end));
        item.setUtc_end_time((int) end);
        item.setUtc_end_time_new(new Date(end));
        item.setSync(false);
        item.setTripItemType(type.toString());
        return item;
    }

    /**
     * Writes the check-in and check-out rows with their TripItems, then posts or queues them.
     */
    private void saveNewHotel() {
        PageHomeTripPie.setShouldRefresh(true);
        // Saving again after an unfinished attempt rewrites the rows of that attempt.
        String ciMobileId = draftCheckIn != null ? draftCheckIn.getMobile_id() : AppPrefs.getUniqueUid();
        String coMobileId = draftCheckOut != null ? draftCheckOut.getMobile_id() : AppPrefs.getUniqueUid();
        // Both times are read once here for the TripItems rows. The hotel rows read the same,
        // still-unchanged form inside fillHotelFromForm.
        long ci = checkInSeconds();
        long co = checkOutSeconds();

        if (draftCheckIn == null) draftCheckIn = new TripItemHotel();
        fillHotelFromForm(draftCheckIn);
        draftCheckIn.setMobile_id(ciMobileId);
        draftCheckIn.setId_server("");
        draftCheckIn.setSync(false);
        if (draftCheckOut == null) draftCheckOut = new TripItemHotel();
        fillHotelFromForm(draftCheckOut);
        draftCheckOut.setMobile_id(coMobileId);
        draftCheckOut.setId_server("");
        draftCheckOut.setSync(false);

        // A result of -1 from insertOrReplace stops the save: nothing is posted, the page stays
        // open and the drafts remain for the next attempt. The hotel rows are written before the
        // TripItems rows.
        if (app.getDbService().insertOrReplaceTripItemHotel(draftCheckIn) == -1) return;
        if (app.getDbService().insertOrReplaceTripItemHotel(draftCheckOut) == -1) return;
        TripItems ciItem = newTripItems(ciMobileId, ItemType.HOTEL_CI, ci, ci);
        TripItems coItem = newTripItems(coMobileId, ItemType.HOTEL_CO, co, co);
        // Copying the database ids of the previous attempt's TripItems rows makes insertOrReplace
        // overwrite them rather than add a second pair.
        if (draftCheckInItem != null) ciItem.setId(draftCheckInItem.getId());
        if (draftCheckOutItem != null) coItem.setId(draftCheckOutItem.getId());
        draftCheckInItem = ciItem;
        draftCheckOutItem = coItem;
        if (app.getDbService().insertOrReplaceTripItems(draftCheckInItem) == -1) return;
        if (app.getDbService().insertOrReplaceTripItems(draftCheckOutItem) == -1) return;

        // Online and offline paths diverge only after all four rows are stored locally.
        if (AppUtils.isNetworkAvailable(this)) {
            postHotelOnline();
        } else {
            postHotelOffline();
        }
    }

    /**
     * When the AppPrefs trip id contains "offline" and an OfflineIdReferral maps it to a non-empty
     * live id, that live id is written back to AppPrefs before the lookup. With several matching
     * trip rows the last in query order is used. With none the result is null, and both post paths
     * return without sending.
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
     * The server's id, duration and time zones go to the hotel row and its TripItems row.
     */
    private void applyServerResult(TripItem data, TripItemHotel hotel, TripItems item, long seconds) {
        // The hotel row takes the server id and duration. The TripItems row takes the server id
        // and UTC times shifted by the start offset: for example, seconds 50400 with
        // tz_offset_start 7200 gives 43200 in all four UTC fields. A missing offset counts as 0,
        // and a missing or "null" zone name becomes UTC for both start and end.
        hotel.setId_server(data.id);
        hotel.setDuration(data.duration);
        hotel.setSync(true);
        daoSession.getTripItemHotelDao().update(hotel);
        long offset = data.getTz_offset_start() != null ? data.getTz_offset_start() : 0L;
        String tz = (data.getTz_start() == null || data.getTz_start().equals("null")) ? "UTC" : data.getTz_start();
        item.setUtc_start_date((int) (seconds - offset));
        item.setUtc_start_date_new(new Date(seconds - offset));
        item.setUtc_start_time((int) (seconds - offset));
        item.setUtc_start_time_new(new Date(seconds - offset));
        item.setUtc_end_date((int) (seconds - offset));
        item.setUtc_end_date_new(new Date(seconds - offset));
        item.setUtc_end_time((int) (seconds - offset));
        item.setUtc_end_time_new(new Date(seconds - offset));
        item.setItem_tz_start_string(tz);
        item.setItem_tz_end_string(tz);
        item.setTz_offset_start((int) offset);
        item.setTz_offset_start_new(new Date(offset));
        item.setTz_offset_end((int) offset);
        item.setTz_offset_end_new(new Date(offset));
        item.setId_server(data.id);
        item.setSync(true);
        daoSession.getTripItemsDao().update(item);
    }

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
     * Posts the check-in, then the check-out; the page closes after the second answer.
     */
    private void postHotelOnline() {
        // Requires a trip with a non-empty server id. Otherwise it returns before showing the
        // dialog, leaving the rows stored but unsynced and the page open.
        final TripsData trip = findCurrentTrip();
        if (trip == null || trip.getId_server().isEmpty()) return;
        final String profileId = AppPrefs.getPrimaryProfile().getIdServer();
        showProgressDialog(this);
        // The check-out request starts only inside the check-in success handler, so the two posts
        // never overlap. A check-in that does not reach onRequestSuccess sends no check-out. A
        // check-in answer without an id skips the local update but still sends the check-out.
        networkService.postTripItemHotelCI("application/json", profileId, trip.getId_server(), new PostServerTripItemHotel(draftCheckIn))
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<TripItemHotelResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(TripItemHotelResponse result) {
                        if (result != null && result.data != null && result.data.id != null) {
                            applyServerResult(result.data, draftCheckIn, draftCheckInItem, checkInSeconds());
                        }
                        networkService.postTripItemHotelCO("application/json", profileId, trip.getId_server(), new PostServerTripItemHotel(draftCheckOut))
                                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                                .subscribe(new BaseRetrofitCallback<TripItemHotelResponse>(PageTripSetupHotel.this, app, progressDialog) {
                                    @Override
                                    protected void onRequestSuccess(TripItemHotelResponse result) {
                                        // The dialog is dismissed only here, after the second
                                        // answer; the check-in callback leaves it open for the
                                        // next request.
                                        dismissProgressDialog(PageTripSetupHotel.this);
                                        if (result != null && result.data != null && result.data.id != null) {
                                            applyServerResult(result.data, draftCheckOut, draftCheckOutItem, checkOutSeconds());
                                        }
                                        SyncManager.startSync(getApplicationContext(), app);
                                        // After the sync starts, the first-time setup flow also
                                        // opens the trip's item list; the page finishes either
                                        // way.
                                        openTripItemListAndFinish(trip);
                                    }

                                    @Override
                                    protected void onRequestFinished() {
                                    }
                                });
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }

    /**
     * Queues both creates and gives the local rows generated "offline" ids.
     */
    private void postHotelOffline() {
        // Each queued call gets its own generated id, which is also written to its hotel and
        // TripItems rows. The params string is the trip server id and the profile server id joined
        // by "|", e.g. "t1|p9". The calls go to saveOfflineApiCall, are inserted in one
        // transaction, and the page then closes without any network request.
        TripsData trip = findCurrentTrip();
        if (trip == null || trip.getId_server().isEmpty()) return;
        List<OfflineApiCall> calls = new ArrayList<>();
        String params = trip.getId_server() + "|" + AppPrefs.getPrimaryProfile().getIdServer();
        queueOffline(calls, "postTripItemHotelCI", params, draftCheckIn, draftCheckInItem);
        queueOffline(calls, "postTripItemHotelCO", params, draftCheckOut, draftCheckOutItem);
        saveOfflineApiCall("initAndBeginBackgroundTripSync", calls);
        daoSession.getOfflineApiCallDao().insertInTx(calls);
        openTripItemListAndFinish(trip);
    }

    private void queueOffline(List<OfflineApiCall> calls, String apiName, String params, TripItemHotel hotel, TripItems item) {
        // The id, "offline" followed by a random UUID, is shared by the queued call, the hotel row
        // and its TripItems row, so the three can be matched by it.
        String generatedId = "offline" + UUID.randomUUID().toString();
        OfflineApiCall call = new OfflineApiCall();
        call.setTimestamp(System.currentTimeMillis());
        call.setId_server(generatedId);
        call.setApi_name(apiName);
        // The body is the JSON of the same PostServerTripItemHotel the online path sends.
        call.setApi_body(new Gson().toJson(new PostServerTripItemHotel(hotel)));
        call.setApi_params(params);
        calls.add(call);
        hotel.setId_server(generatedId);
        // Rows are marked synced as soon as their call is queued, although the server has not yet
        // seen them.
        hotel.setSync(true);
        daoSession.getTripItemHotelDao().update(hotel);
        item.setId_server(generatedId);
        item.setSync(true);
        daoSession.getTripItemsDao().update(item);
    }

    /**
     * Writes the form into the stored check-in row and its check-out partner, then sends both
     * edits or queues them. The page closes in every case.
     */
    private void saveEditedHotel() {
        PageHomeTripPie.setShouldRefresh(true);
        try {
            // The loaded row is looked up again by server id, so the stored copy is updated rather
            // than the serialized one. The partner query runs before fillHotelFromForm overwrites
            // ci, because it matches ci's stored name and dates; filling first would search for
            // the new values.
            TripItemHotel ci = daoSession.getTripItemHotelDao().queryBuilder()
                    .where(TripItemHotelDao.Properties.Id_server.eq(loadedHotel.getId_server())).limit(1).unique();
            // The partner has the same name and dates and another server id.
            TripItemHotel co = ci == null ? null : daoSession.getTripItemHotelDao().queryBuilder()
                    .where(TripItemHotelDao.Properties.Hotel_name.eq(ci.getHotel_name()),
                            TripItemHotelDao.Properties.Hotel_checkin_date_new.eq(ci.getHotel_checkin_date_new()),
                            TripItemHotelDao.Properties.Hotel_checkout_date_new.eq(ci.getHotel_checkout_date_new()),
                            TripItemHotelDao.Properties.Id_server.notEq(ci.getId_server())).limit(1).unique();
            TripsData trip = findCurrentTrip();
            String profileId = AppPrefs.getPrimaryProfile().getIdServer();
            // A check-out card opened from the trip loads its own row, whose TripItems row is HOTEL_CO.
            boolean loadedIsCheckOut = (universalTripItem != null && universalTripItem.getOriginalType() == ItemType.HOTEL_CO)
                    || (ci != null && daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(ci.getId_server()),
                    TripItemsDao.Properties.TripItemType.eq(ItemType.HOTEL_CO.toString())).limit(1).unique() != null);
            // When the loaded row is the check-out, the roles swap. It gets the check-out time and
            // the CO edit endpoint, and its partner gets the check-in time and the CI endpoint.
            // For example, a check-out card's TripItems row moves to the form's check-out, while
            // the partner's row moves to the form's check-in.
            if (ci != null) {
                fillHotelFromForm(ci);
                daoSession.getTripItemHotelDao().update(ci);
                updateItemTimes(ci.getId_server(), loadedIsCheckOut ? checkOutSeconds() : checkInSeconds());
                sendEdit(trip, profileId, ci, !loadedIsCheckOut);
            }
            // Without a partner, only the loaded row is updated and sent; no missing partner is
            // created here.
            if (co != null) {
                fillHotelFromForm(co);
                daoSession.getTripItemHotelDao().update(co);
                updateItemTimes(co.getId_server(), loadedIsCheckOut ? checkInSeconds() : checkOutSeconds());
                sendEdit(trip, profileId, co, loadedIsCheckOut);
            }
        } catch (Exception e) {
            // Any exception is only logged. Rows written and requests started before it stay as
            // they are.
            Log.e(logTag, e.toString());
        } finally {
            finish();
        }
    }

    /**
     * Sets start and end to the same moment and marks the row synced. The UTC and time zone
     * columns keep their earlier values. Does nothing when no TripItems row has that server id.
     */
    private void updateItemTimes(String idServer, long seconds) {
        TripItems item = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(idServer)).limit(1).unique();
        if (item != null) {
            item.setStart_datetime((int) seconds);
            item.setStart_datetime_new(new Date(seconds));
            item.setEnd_datetime((int) seconds);
            item.setEnd_datetime_new(new Date(seconds));
            item.setSync(true);
            daoSession.getTripItemsDao().update(item);
        }
    }

    /**
     * Rows without a server id are skipped, because the edit endpoints address the item by that
     * id. Online, a request error falls back to queueEdit with the same body; offline, the edit is
     * queued at once. checkIn selects the CI or CO endpoint and queue name.
     */
    private void sendEdit(final TripsData trip, final String profileId, final TripItemHotel hotel, final boolean checkIn) {
        if (trip == null || trip.getId_server().isEmpty() || hotel.getId_server().isEmpty()) return;
        final PostServerTripItemHotel body = new PostServerTripItemHotel(hotel);
        if (AppUtils.isNetworkAvailable(this)) {
            (checkIn ? networkService.postEditTripItemHotelCI("application/json", profileId, trip.getId_server(), hotel.getId_server(), body)
                    : networkService.postEditTripItemHotelCO("application/json", profileId, trip.getId_server(), hotel.getId_server(), body))
                    .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<TripItemHotelResponse>(this, app, null) {
                        @Override
                        protected void onRequestSuccess(TripItemHotelResponse result) {
                            SyncManager.startSync(getApplicationContext(), app);
                        }

                        @Override
                        protected void onRequestFinished() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            queueEdit(trip, profileId, hotel, checkIn, body);
                        }
                    });
        } else {
            queueEdit(trip, profileId, hotel, checkIn, body);
        }
    }

    /**
     * When a matching call is already queued, only its body is replaced and calls stays empty.
     * saveOfflineApiCall and insertInTx then receive an empty list.
     */
    private void queueEdit(TripsData trip, String profileId, TripItemHotel hotel, boolean checkIn, PostServerTripItemHotel body) {
        List<OfflineApiCall> calls = new ArrayList<>();
        OfflineApiCall call = new OfflineApiCall();
        call.setTimestamp(System.currentTimeMillis());
        call.setId_server(hotel.getId_server());
        call.setApi_name(checkIn ? "postEditTripItemHotelCI" : "postEditTripItemHotelCO");
        call.setApi_body(new Gson().toJson(body));
        call.setApi_params(trip.getId_server() + "|" + profileId);
        // One pending edit per item: a later edit replaces the queued body.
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
     * Sends the form as a hotel to the server's migrate endpoint for an item of another type. The
     * server's copy replaces the local rows of the old type.
     */
    private void migrateTripItemOnline() {
        // Unlike fillHotelFromForm, this sends the reservation and reference as plain text, the
        // coordinates as strings and the times without a Date copy. It applies no rewards and no
        // offline country fallback for coordinates.
        showProgressDialog(this);
        final TripItem postModel = new TripItem();
        postModel.setHotel_name(txtHotelName.getText().toString());
        postModel.setHotel_address(txtAddress.getText().toString());
        postModel.setHotel_city(txtCity.getText().toString());
        postModel.setHotel_country(txtCountry.getSelectedCountry().getName());
        postModel.setHotel_country_code(txtCountry.getSelectedCountry().getCode());
        postModel.setHotel_address_lat("" + latitude);
        postModel.setHotel_address_long("" + longitude);
        postModel.setHotel_checkin_date(checkInSeconds());
        postModel.setHotel_checkout_date(checkOutSeconds());
        postModel.setHotel_reservation(txtReservation.getText().toString());
        postModel.setHotel_guest_name(txtGuestName.getText().toString());
        postModel.setHotel_no_of_guests(txtNoOfGuests.getText().toString());
        postModel.setHotel_no_of_rooms(txtNoOfRooms.getText().toString());
        postModel.setHotel_room_type(txtRoomType.getText().toString());
        postModel.setHotel_contact_no(txtContactNo.getText().toString());
        postModel.setHotel_email_addrs(txtEmail.getText().toString());
        postModel.setBooking_via(txtBookingVia.getText().toString());
        postModel.setBooking_website(txtWebsite.getText().toString());
        postModel.setBooking_reference(txtReference.getText().toString());
        postModel.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
        postModel.setBooking_cost_per_night(txtCostPerNight.getText().toString());
        postModel.setBooking_total_cost(txtTotalCost.getText().toString());
        postModel.setCurrency(spinnerCurrency.getSelectedItem() != null ? spinnerCurrency.getSelectedItem().toString() : "");

        // A TripItems row for tripItemIdServer must exist locally; its trip server id is the trip
        // sent to the endpoint.
        final String tripid = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique().getTrip_id_server();
        // The item's original type and HOTEL_CI are passed alongside the item id.
        networkService.postMigrateTripItem(AppPrefs.getPrimaryProfile().getIdServer(), tripid, tripItemIdServer,
                universalTripItem.getOriginalType().toString(), ItemType.HOTEL_CI.toString(), postModel)
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<MigrateTripItemResponse>(this, app, null) {
                    @Override
                    protected void onRequestSuccess(MigrateTripItemResponse result) {
                        TripItem serverObj = result.data;
                        // TripSyncHelper.saveHotel turns the server's universal item into a hotel
                        // row, which is then inserted or replaces an existing one.
                        TripItemHotel hotel = new TripSyncHelper(PageTripSetupHotel.this).saveHotel(serverObj);
                        daoSession.getTripItemHotelDao().insertOrReplace(hotel);
                        // A missing check-in date becomes 0 for a newly created TripItems row's
                        // times.
                        long ci = serverObj.getHotel_checkin_date() != null ? serverObj.getHotel_checkin_date() : 0L;
                        TripItems save = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(serverObj.getId())).limit(1).unique();
                        // A TripItems row already stored under the new server id is updated;
                        // otherwise one is created with a fresh mobile id. Either way it is set to
                        // HOTEL_CI, original, is_aig false and synced.
                        if (save == null) {
                            save = newTripItems(AppPrefs.getUniqueUid(), ItemType.HOTEL_CI, ci, ci);
                        }
                        save.setId_server(serverObj.getId());
                        save.setTrip_id_server(serverObj.getTrip_id());
                        save.setTripItemType(ItemType.HOTEL_CI.toString());
                        save.setIs_original(true);
                        save.setIs_aig(false);
                        save.setSync(true);
                        daoSession.getTripItemsDao().insertOrReplace(save);
                        // The local rows of the old type are removed only after the new rows are
                        // stored.
                        TripItemDeleter.deleteLocalByType(daoSession, universalTripItem);
                    }

                    // Dismisses the dialog, sets the after-delete flag and finishes the page.
                    @Override
                    protected void onRequestFinished() {
                        dismissProgressDialog(PageTripSetupHotel.this);
                        AppPrefs.setAfterDeleteTripItem(true);
                        finish();
                    }
                });
    }

    /**
     * Builds a hotel row in the shape populateFields expects. Coordinates are parsed leniently,
     * missing dates become Date(0) and the int date columns 0. Reservation and reference are
     * encrypted so the decrypt in populateFields applies, and rewards are re-serialized to JSON or
     * an empty string. No mobile id is set.
     */
    private TripItemHotel hotelFromUniversal(TripItem u) {
        TripItemHotel h = new TripItemHotel();
        h.setId_server(u.getId());
        h.setHotel_name(u.getHotel_name());
        h.setHotel_address(u.getHotel_address());
        h.setHotel_city(u.getHotel_city());
        h.setHotel_country(u.getHotel_country());
        h.setHotel_country_code(u.getHotel_country_code());
        h.setHotel_address_lat(parseCoordinate(u.getHotel_address_lat()));
        h.setHotel_address_long(parseCoordinate(u.getHotel_address_long()));
        h.setHotel_checkin_date_new(u.getHotel_checkin_date() == null ? new Date(0) : new Date(u.getHotel_checkin_date()));
        h.setHotel_checkout_date_new(u.getHotel_checkout_date() == null ? new Date(0) : new Date(u.getHotel_checkout_date()));
        h.setHotel_checkin_date(0);
        h.setHotel_checkout_date(0);
        try {
            h.setHotel_reservation(Crypto.encrypt(u.getHotel_reservation()));
            h.setBooking_reference(Crypto.encrypt(u.getBooking_reference()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        h.setHotel_guest_name(u.getHotel_guest_name());
        h.setHotel_no_of_guests(u.getHotel_no_of_guests());
        h.setHotel_no_of_rooms(u.getHotel_no_of_rooms());
        h.setHotel_room_type(u.getHotel_room_type());
        h.setHotel_contact_no(u.getHotel_contact_no());
        h.setHotel_email_addrs(u.getHotel_email_addrs());
        h.setBooking_via(u.getBooking_via());
        h.setBooking_website(u.getBooking_website());
        h.setBooking_payment(u.getBooking_payment());
        h.setBooking_cost_per_night(u.getBooking_cost_per_night());
        h.setBooking_total_cost(u.getBooking_total_cost());
        h.setCurrency(u.getCurrency());
        h.setDuration(u.getDuration());
        h.setReward_data(u.getReward_data() != null ? new Gson().toJson(u.getReward_data()) : "");
        return h;
    }

    /**
     * Null, empty and unparsable text all give 0.0: "" gives 0.0, "12.5" gives 12.5 and "abc"
     * gives 0.0. A 0.0 pair is what fillHotelFromForm treats as no place chosen.
     */
    private static double parseCoordinate(String value) {
        try {
            return value == null || value.isEmpty() ? 0.0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    // Frontend

    private void populateFields(TripItemHotel h) {
        txtHotelName.setText(h.getHotel_name());
        txtAddress.setText(h.getHotel_address());
        txtCity.setText(h.getHotel_city());
        // The stored country name is capitalized word by word and mapped to a code through the
        // local country table before it is selected. A null or empty name leaves the picker
        // unchanged.
        if (h.getHotel_country() != null && !h.getHotel_country().isEmpty())
            txtCountry.setSelectedCountryByCode(AppUtils.getCountryCode(daoSession, FileUtils.capitalizeWords(h.getHotel_country())));
        // The stored coordinates go into the base-class latitude and longitude, so an unchanged
        // edit saves them back instead of 0.0.
        latitude = h.getHotel_address_lat() != null ? h.getHotel_address_lat() : 0.0;
        longitude = h.getHotel_address_long() != null ? h.getHotel_address_long() : 0.0;
        if (h.getHotel_checkin_date_new() != null) {
            txtCheckInDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), h.getHotel_checkin_date_new().getTime()));
            txtCheckInTime.setText(DateUtil.formatTime(h.getHotel_checkin_date_new().getTime()));
        }
        if (h.getHotel_checkout_date_new() != null) {
            txtCheckOutDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), h.getHotel_checkout_date_new().getTime()));
            txtCheckOutTime.setText(DateUtil.formatTime(h.getHotel_checkout_date_new().getTime()));
        }
        // If decrypting throws, the raw stored values are shown, so text that cannot be decrypted
        // still appears as stored.
        try {
            txtReservation.setText(Crypto.decrypt(h.getHotel_reservation()));
            txtReference.setText(Crypto.decrypt(h.getBooking_reference()));
        } catch (Exception e) {
            txtReservation.setText(h.getHotel_reservation());
            txtReference.setText(h.getBooking_reference());
        }
        txtGuestName.setText(h.getHotel_guest_name());
        txtNoOfGuests.setText(h.getHotel_no_of_guests());
        txtNoOfRooms.setText(h.getHotel_no_of_rooms());
        txtRoomType.setText(h.getHotel_room_type());
        txtContactNo.setText(h.getHotel_contact_no());
        txtEmail.setText(h.getHotel_email_addrs());
        txtBookingVia.setText(h.getBooking_via());
        txtWebsite.setText(h.getBooking_website());
        txtCostPerNight.setText(h.getBooking_cost_per_night());
        txtTotalCost.setText(h.getBooking_total_cost());
        spnPayment.setSelection(FileUtils.findLocalizedIndexOrDefault(getApplicationContext(), R.array.payment, h.getBooking_payment()));
        spinnerCurrency.setSelection(StringUtil.indexOfIgnoreCase(TripHelper.getSortedCurrencyCodes(this), h.getCurrency()));
        // rewardList is replaced by the stored JSON. An empty string parses to null in Gson and
        // leaves the list empty. Malformed JSON is logged and also leaves it empty.
        rewardList.clear();
        try {
            List<TripReward> stored = new Gson().fromJson(h.getReward_data(), new TypeToken<ArrayList<TripReward>>() {}.getType());
            if (stored != null) rewardList.addAll(stored);
        } catch (Exception e) {
            Log.e(logTag, e.toString());
        }
        rewardListAdapter.notifyDataSetChanged();
    }

    /**
     * A membership number typed but not yet added with the add button is folded in here. The
     * selected position must be a real programme: above the placeholder and within the lists. The
     * field is then cleared, so a second call adds nothing. An empty list serializes to "[]" and
     * is stored as "".
     */
    private String collectRewardData() {
        int pos = spnFreqFlyer.getSelectedItemPosition();
        if (!txtMembershipNo.getText().toString().isEmpty() && pos > 0 && pos < rewardOperators.size()) {
            rewardList.add(new TripReward(rewardIdServers.get(pos), rewardOperators.get(pos), txtMembershipNo.getText().toString()));
            txtMembershipNo.setText("");
        }
        String data = new Gson().toJson(rewardList);
        return data.equals("[]") ? "" : data;
    }

    /**
     * Rebuilds the three parallel lists from the profile's reward programmes, placeholder first.
     * Two programmes, for example, give lists of size 3 with positions 1 and 2 selectable.
     * rewardAdapter wraps rewardOperators itself, so notifying it refreshes the spinner.
     */
    private void loadRewardProgrammes() {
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
     * Drop-down rows are built by getView, so they use the same spinner layout. They then get the
     * scaled 12 dip font, the edit-text colour, a left padding from dp25ToPx, and top and bottom
     * padding from dp10ToPx.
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
        // Choosing a programme copies the membership number saved for it on the profile into the
        // entry field. The placeholder at 0 sets the field to an empty string.
        spnFreqFlyer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position < rewardMembershipNos.size()) txtMembershipNo.setText(rewardMembershipNos.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The reward list adapter also receives rewardAdapter. Deleting an entry removes it from
        // rewardList by equality and redraws the list.
        rewardListAdapter = new ListAdapterTripReward(this, rewardList, rewardAdapter);
        rewardListAdapter.setOnListActionClicked(new ListAdapterTripReward.ListAction() {
            @Override
            public void btnDeleteClicked(TripReward itemData) {
                rewardList.remove(itemData);
                rewardListAdapter.notifyDataSetChanged();
            }
        });
        listReward.setAdapter(rewardListAdapter);

        txtHotelName.setAdapter(nearbyPlacesAdapter);
        txtAddress.setAdapter(allPlacesAdapter);
        txtCity.setAdapter(citiesAdapter);
        // TYPE_NULL keeps the soft keyboard from editing these four fields; the pickers fill them
        // instead.
        txtCheckInDate.setInputType(InputType.TYPE_NULL);
        txtCheckInTime.setInputType(InputType.TYPE_NULL);
        txtCheckOutDate.setInputType(InputType.TYPE_NULL);
        txtCheckOutTime.setInputType(InputType.TYPE_NULL);
    }

    /**
     * A chosen place fills the name (for a hotel suggestion, or an empty name), address, city,
     * country and contact number.
     */
    void setupListeners() {
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String address, String name, String city, String country, String phone, String type) {
                // Otherwise a name the user already typed is kept, and only the address fields
                // follow the choice.
                if (type.equals("1") || txtHotelName.getText().length() == 0) {
                    txtHotelName.setText(name);
                }
                txtAddress.setText(address);
                txtCity.setText(city);
                if (phone != null && !phone.isEmpty()) txtContactNo.setText(phone);
                // A two-letter country is looked up as a code, any other length by name. When
                // neither lookup finds a row, the country picker keeps its value.
                Country c = country.length() == 2
                        ? daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(country)).limit(1).unique()
                        : FileUtils.findCountryByName(PageTripSetupHotel.this, daoSession, country);
                if (c != null) txtCountry.setSelectedCountry(c);
            }
        });
        // Each field gets its own base-class item click listener.
        txtHotelName.setOnItemClickListener(firstPlaceItemClickListener);
        txtAddress.setOnItemClickListener(secondPlaceItemClickListener);
        txtCity.setOnItemClickListener(thirdPlaceItemClickListener);
    }

    private void applyTextSizes() {
        // The user's font-size preference scales the base 14 dip size for every listed field,
        // including the AutoCompleteTextViews, which are EditText subclasses.
        float size = DisplayUtils.scaleFontSize(14, AppPrefs.getFontSize());
        EditText[] fields = {txtHotelName, txtAddress, txtCity, txtCheckInDate, txtCheckInTime, txtCheckOutDate,
                txtCheckOutTime, txtReservation, txtGuestName, txtNoOfGuests, txtNoOfRooms, txtRoomType, txtContactNo,
                txtEmail, txtBookingVia, txtWebsite, txtReference, txtCostPerNight, txtTotalCost, txtMembershipNo};
        for (EditText e : fields) {
            e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * The name and both dates are required, and the check-out must not come before the check-in.
     */
    private boolean validateInputs() {
        // Fields are checked in order: name, check-in date, check-out date. Only the first empty
        // one gets the error icon and focus. Equal check-in and check-out times pass; a check-out
        // earlier than the check-in marks the check-out date.
        String errorText = getString(R.string.cantempty);
        Drawable x = getResources().getDrawable(R.drawable.icon_alert_warning);
        // setError with a drawable requires the drawable's bounds to be set first.
        x.setBounds(5, 0, 40, 36);
        EditText[] required = {txtHotelName, txtCheckInDate, txtCheckOutDate};
        for (EditText field : required) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(errorText, x);
                field.requestFocus();
                scrollToError();
                return false;
            }
        }
        if (checkInSeconds() > checkOutSeconds()) {
            txtCheckOutDate.setError(errorText, x);
            scrollToError();
            return false;
        }
        return true;
    }

    private void scrollToError() {
        // Posted to the main thread's queue, so the scroll runs after the current focus and error
        // changes. The fixed y of 500 pixels does not depend on which field failed.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 500);
            }
        });
    }

    private boolean hasUnsavedChanges() {
        // In edit mode, name, address and room type are compared with the loaded row, and the
        // date, time, reservation and cost fields with the snapshot. Changes to other fields, such
        // as city or email, do not count.
        if (isEditMode && loadedHotel != null) {
            return !txtHotelName.getText().toString().equals(loadedHotel.getHotel_name())
                    || !txtAddress.getText().toString().equals(loadedHotel.getHotel_address())
                    || !txtRoomType.getText().toString().equals(loadedHotel.getHotel_room_type())
                    || !editableFormState().equals(loadedFormState);
        }
        // For a new stay, text in any of these fields counts as a change, as does a guest name
        // other than the default full name. The two time fields are not in this list.
        EditText[] fields = {txtHotelName, txtAddress, txtCity, txtCheckInDate, txtCheckOutDate, txtReservation,
                txtNoOfGuests, txtNoOfRooms, txtRoomType, txtContactNo, txtEmail, txtBookingVia, txtWebsite,
                txtReference, txtCostPerNight, txtTotalCost};
        for (EditText field : fields) {
            if (!field.getText().toString().isEmpty()) return true;
        }
        return !txtGuestName.getText().toString().equals(StringUtil.getFullName());
    }

    /**
     * Joins seven fields with "|". An empty field leaves an empty piece between two bars, so
     * snapshots still compare field by field.
     */
    private String editableFormState() {
        return txtCheckInDate.getText() + "|" + txtCheckInTime.getText() + "|" + txtCheckOutDate.getText() + "|"
                + txtCheckOutTime.getText() + "|" + txtReservation.getText() + "|" + txtCostPerNight.getText() + "|"
                + txtTotalCost.getText();
    }

    @Override
    public void onBackPressed() {
        // Leaving with changes asks first: confirming finishes the page, cancelling only closes
        // the dialog.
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
     * The order must match TripItemDeleter.openEditPage; index 1 is this page.
     */
    void setupTypeSpinner() {
        // Selecting index 1 does nothing, which also covers the callback from the initial
        // setSelection. Any other index, while an item is being edited, copies the hotel fields
        // into the universal item and opens that type's edit page; the hotel name is also set as
        // the homestay name. For a new stay nothing happens.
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
        spinnerType.setSelection(selectedTypePosition);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTypePosition = position;
                if (universalTripItem != null && position != 1) {
                    universalTripItem.setHotel_name(txtHotelName.getText().toString());
                    universalTripItem.setHomestay_name(txtHotelName.getText().toString());
                    universalTripItem.setHotel_address(txtAddress.getText().toString());
                    universalTripItem.setHotel_city(txtCity.getText().toString());
                    universalTripItem.setHotel_country(txtCountry.getSelectedCountry().getName());
                    universalTripItem.setHotel_country_code(txtCountry.getSelectedCountry().getCode());
                    universalTripItem.setHotel_checkin_date(checkInSeconds());
                    universalTripItem.setHotel_checkout_date(checkOutSeconds());
                    universalTripItem.setHotel_reservation(txtReservation.getText().toString());
                    universalTripItem.setBooking_reference(txtReference.getText().toString());
                    universalTripItem.setBooking_via(txtBookingVia.getText().toString());
                    universalTripItem.setBooking_website(txtWebsite.getText().toString());
                    universalTripItem.setBooking_total_cost(txtTotalCost.getText().toString());
                    TripItemDeleter.openEditPage(PageTripSetupHotel.this, position, universalTripItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showDatePicker(final EditText target, final EditText timeField) {
        // The initial date starts from applyStartTime's calendar, is replaced by the check-in date
        // when one is entered, and then by this field's own date. An empty check-out therefore
        // opens on the check-in day.
        Calendar current = applyStartTime(Calendar.getInstance());
        current = applyStartDateFromText(txtCheckInDate, current);
        current = applyStartDateFromText(target, current);
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar a = Calendar.getInstance();
                a.set(year, monthOfYear, dayOfMonth);
                target.setText(DateUtil.createShortDateFormat().format(a.getTime()));
                // After a date is set, a click is performed on the matching time field.
                timeField.performClick();
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        dialog.setThemeDark(AppPrefs.getDarkmode());
        dialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialog.show(getSupportFragmentManager(), "setupHotelDate");
        // The error is cleared as soon as the picker opens, before any date is chosen.
        target.setError(null);
    }

    private void showTimePicker(final EditText target, int defaultHour) {
        // An empty field opens at defaultHour:00, which the click handlers pass as 14 for check-in
        // and 12 for check-out.
        Calendar current = applyTimeOrDefault(target, Calendar.getInstance(), defaultHour, 0);
        TimePickerDialog dialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
                Calendar a = Calendar.getInstance();
                a.set(0, 0, 0, hour, minute);
                // The 24-hour format prints e.g. 13:05. The 12-hour format prints 01:05 PM, and
                // hour 0 becomes 12, so 00:30 shows as 12:30 AM. Only the calendar's hour and
                // minute are read, so the year 0 date set above has no effect.
                if (AppPrefs.getDefTimeFormatIs24()) {
                    target.setText(String.format("%02d:%02d", a.get(Calendar.HOUR_OF_DAY), a.get(Calendar.MINUTE)));
                } else {
                    String halfDay = a.get(Calendar.AM_PM) == 1 ? " PM" : " AM";
                    target.setText(String.format("%02d:%02d", a.get(Calendar.HOUR) == 0 ? 12 : a.get(Calendar.HOUR), a.get(Calendar.MINUTE)) + halfDay);
                }
            }
        }, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());
        dialog.setThemeDark(AppPrefs.getDarkmode());
        dialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialog.show(getSupportFragmentManager(), "setupHotelTime");
        target.setError(null);
    }

    // Click handlers

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // The sync runs only when a trip with the current server id exists locally. onCreate makes
        // this button invisible.
        TripsData td = daoSession.getTripsDataDao().queryBuilder().where(
                TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        if (td != null) {
            BaseHomeActivity.triggerSyncForegroundAsync(this, app, new Handler());
        }
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        AnalyticsLogger.create(this).logClickHomeButton();
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing home screen to the front and closes the
        // activities above it, this page included.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        // Back, cancel and system back all go through the unsaved-changes check in onBackPressed.
        onBackPressed();
    }

    @OnClick(R.id.stpTripHotel_btnCancel)
    public void cancelClicked() {
        onBackPressed();
    }

    @OnClick(R.id.stpTripHotel_btnDelete)
    public void deleteThisItemClicked() {
        activeDialog = new LoadingDialog(this, 5);
        TripItemDeleter.deleteTripItem(this, daoSession, networkService, activeDialog, universalTripItem);
    }

    @OnClick(R.id.stpTripHotel_btnAddMoreFields)
    public void showAdvancedSection() {
        sectionAdvanced.setVisibility(View.VISIBLE);
        btnAddMoreFields.setVisibility(View.GONE);
    }

    @OnClick(R.id.stpTripHotel_btnAddReward)
    public void addRewardClicked() {
        // Adds the chosen programme and number, then resets the spinner to the placeholder and
        // clears the number. Position 0 or an empty number adds nothing.
        int pos = spnFreqFlyer.getSelectedItemPosition();
        if (pos > 0 && !txtMembershipNo.getText().toString().isEmpty()) {
            rewardList.add(new TripReward(rewardIdServers.get(pos), rewardOperators.get(pos), txtMembershipNo.getText().toString()));
            rewardListAdapter.notifyDataSetChanged();
            spnFreqFlyer.setSelection(0);
            txtMembershipNo.setText("");
        }
    }

    @OnClick(R.id.stpTripHotel_lyCountry)
    public void launchCountrySelector() {
        // The picker writes the chosen country into txtCountry, passed as its target, and the
        // listener then moves focus to the city field.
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

    @OnClick(R.id.stpTripHotel_lyCheckInDate)
    public void checkInDateClicked() {
        showDatePicker(txtCheckInDate, txtCheckInTime);
    }

    @OnClick(R.id.stpTripHotel_lyCheckInTime)
    public void checkInTimeClicked() {
        showTimePicker(txtCheckInTime, 14);
    }

    @OnClick(R.id.stpTripHotel_lyCheckOutDate)
    public void checkOutDateClicked() {
        showDatePicker(txtCheckOutDate, txtCheckOutTime);
    }

    @OnClick(R.id.stpTripHotel_lyCheckOutTime)
    public void checkOutTimeClicked() {
        showTimePicker(txtCheckOutTime, 12);
    }

    @OnClick(R.id.stpTripHotel_lyPayment)
    public void paymentClicked() {
        // The surrounding row forwards its tap to the spinner, so tapping anywhere on the row
        // opens it.
        spnPayment.performClick();
    }

    @OnClick(R.id.stpTripHotel_lyCurrency)
    public void currency() {
        spinnerCurrency.performClick();
    }

    /**
     * Saving runs once the queued offline calls are through (or at once offline): new stays are
     * validated and inserted, edits are validated and then migrated or updated.
     */
    @OnClick(R.id.stpTripHotel_btnSave)
    public void saveClicked() {
        // Taps less than 1000 ms after the last accepted one are ignored. A validation failure or
        // onFailure resets the timer, so a corrected form can be saved at once.
        if (SystemClock.elapsedRealtime() - lastSaveClickTime < 1000) return;
        lastSaveClickTime = SystemClock.elapsedRealtime();
        AnalyticsLogger.create(this).logClickSaveHotelCard();
        executeWhenConnected(new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                if (!validateInputs()) {
                    lastSaveClickTime = 0;
                    return;
                }
                // New stays are inserted. Edits of an item whose original type is outside HOTEL,
                // HOTEL_CI and HOTEL_CO go to the migrate endpoint. All other edits, including
                // those with no universal item or no type, update the stored rows.
                if (!isEditMode) {
                    saveNewHotel();
                } else if (universalTripItem != null && universalTripItem.getOriginalType() != null
                        && universalTripItem.getOriginalType() != ItemType.HOTEL
                        && universalTripItem.getOriginalType() != ItemType.HOTEL_CI
                        && universalTripItem.getOriginalType() != ItemType.HOTEL_CO) {
                    migrateTripItemOnline();
                } else {
                    saveEditedHotel();
                }
            }

            @Override
            public void onFailure() {
                lastSaveClickTime = 0;
            }
        });
    }
}
