/*
 * Runs the screen that creates or edits a homestay trip item, and can also turn another item type
 * into a homestay. Text watchers, pickers, spinners and the place callback mirror the form into
 * homestayDraft, and onBackPressed compares that object's JSON with the snapshot taken at the end
 * of onCreate. Saving first validates the form. It then writes database rows through daoSession
 * and either posts them with networkService or, without a connection, queues OfflineApiCall rows.
 * Each upload method raises totalPosts and later successPosts or failedPosts, and
 * finishIfAllPosted closes the screen once those two add up to the total. Choosing another type in
 * the type spinner copies the form into a generic TripItem and opens that type's edit page.
 */
package com.selvilio.app.activity.tripsetup;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.adapter.CustomAdapterType;
import com.selvilio.app.adapter.PlacesAutoCompleteAdapter;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineIdReferral;
import com.selvilio.app.entity.OfflineIdReferralDao;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemHomestayDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.server.tripitems.PostServerTripItemHomestay;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemHomestayResponse;
import com.selvilio.app.ui.UniversalPickerTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Callbacks;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.SyncManager;
import app.sync.TripHelper;
import app.sync.TripItemDeleter;
import app.sync.TripSyncHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import dialogs.LoadingDialog;

public class PageTripSetupHomestay extends BaseTripSetupActivity {

    private final String logTag = "SetupTripItemHotel";

    private final int requestCode = 101;
    /**
     * True when the screen opened on an existing item. saveClicked uses it to choose between
     * insertNewHomestay and the edit or migrate paths. When it is set, finishIfAllPosted closes
     * the screen without opening the trip item list.
     */
    private boolean isEditMode;

    /**
     * Extra section revealed by addMoreFields. Other code reads its visibility: picking a country
     * opens the check-in time picker only while it is visible, and a place pick with zipcode "2"
     * hides the keyboard only while it is not visible.
     */
    @BindView(R.id.tripSetupAdvancedSection)
    LinearLayout advancedSection;
    @BindView(R.id.stpTripHomestay_btnAddMoreFields)
    Button btnAddMoreFields;
    @BindView(R.id.stpTripHomestay_btnCancel)
    Button btnCancel;
    @BindView(R.id.stpTripHomestay_btnDelete)
    Button btnDelete;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.stpTripHomestay_btnSave)
    Button btnSave;

    /**
     * Application instance, cast in onCreate. It supplies localized strings and the database
     * service that inserts new rows, and it is handed to the request callbacks and to SyncManager.
     */
    private TravellerBuddy app;

    @BindView(R.id.stpTripHomestay_imgCityMaps)
    ImageView imgCityMap;
    @BindView(R.id.stpTripHomestay_imgCountryMaps)
    ImageView imgCountryMap;
    @BindView(R.id.stpTripHomestay_lyBookedVia)
    LinearLayout lyBookedVia;
    @BindView(R.id.stpTripHomestay_lyCheckInDate)
    LinearLayout lyCheckInDate;
    @BindView(R.id.stpTripHomestay_lyCheckInTime)
    LinearLayout lyCheckInTime;
    @BindView(R.id.stpTripHomestay_lyCheckOutDate)
    LinearLayout lyCheckOutDate;
    @BindView(R.id.stpTripHomestay_lyCheckOutTime)
    LinearLayout lyCheckOutTime;
    @BindView(R.id.stpTripHomestay_lyContactNumHomestay)
    LinearLayout lyContactNumHomestay;
    @BindView(R.id.stpTripHomestay_lyCurrency)
    LinearLayout lyCurrency;
    @BindView(R.id.lyTripItemType)
    LinearLayout lyTripItemType;
    /**
     * Shown by updateOfflineIndicator while no network is available. It is refreshed on each
     * onResume.
     */
    @BindView(R.id.offline_indicator)
    TextView offlineIndicator;

    @BindView(R.id.TIT_scrollview)
    ScrollView scrollView;

    /**
     * Lists the sorted currency codes from TripHelper. Each save path stores the text of the
     * selected item as the currency, and populateFields selects the stored code with a
     * case-insensitive match against the same sorted list.
     */
    @BindView(R.id.currencyField)
    Spinner spinnerCurrency;
    @BindView(R.id.spnType)
    Spinner spinnerType;
    /**
     * Shows the localized payment array. Saves pass the selected position to
     * FileUtils.getEnglishArrayItemByValue, so the stored value is the English entry at that
     * position whatever the UI language is; populateFields maps it back with
     * findLocalizedIndexOrDefault.
     */
    @BindView(R.id.stpTripHomestay_spnPayment)
    Spinner spnPayment;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tbToolbar_lblTitle)
    TextView toolbarTitle;
    @BindView(R.id.stpTripHomestay_txtBookedVia)
    EditText txtBookedVia;
    @BindView(R.id.stpTripHomestay_txtCheckInDate)
    EditText txtCheckInDate;
    @BindView(R.id.stpTripHomestay_txtCheckInTime)
    EditText txtCheckInTime;
    @BindView(R.id.stpTripHomestay_txtCheckOutDate)
    EditText txtCheckOutDate;
    @BindView(R.id.stpTripHomestay_txtCheckOutTime)
    EditText txtCheckOutTime;
    @BindView(R.id.stpTripHomestay_txtCity)
    AutoCompleteTextView txtCity;
    @BindView(R.id.stpTripHomestay_txtContactNumHomestay)
    EditText txtContactNumHomestay;
    /**
     * Country picker view. Each save path reads both name and code from getSelectedCountry(), and
     * validateInput rejects an empty name.
     */
    @BindView(R.id.stpTripHomestay_txtCountry)
    UniversalPickerTextView txtCountry;
    @BindView(R.id.stpTripHomestay_txtEmailAddr)
    EditText txtEmailAddr;
    @BindView(R.id.stpTripHomestay_txtHomestayAddr)
    AutoCompleteTextView txtHomestayAddress;
    @BindView(R.id.stpTripHomestay_txtHomestayHostName)
    EditText txtHomestayHostName;
    @BindView(R.id.stpTripHomestay_txtHomestayName)
    AutoCompleteTextView txtHomestayName;
    @BindView(R.id.stpTripHomestay_txtReservation)
    EditText txtReservation;

    /**
     * Eighteen field labels; applyTextSizes gives each of them the same font-scaled content size.
     */
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
    @BindView(R.id.txtTitle10)
    TextView txtTitle10;
    @BindView(R.id.txtTitle11)
    TextView txtTitle11;
    @BindView(R.id.txtTitle12)
    TextView txtTitle12;
    @BindView(R.id.txtTitle13)
    TextView txtTitle13;
    @BindView(R.id.txtTitle14)
    TextView txtTitle14;
    @BindView(R.id.txtTitle15)
    TextView txtTitle15;
    @BindView(R.id.txtTitle16)
    TextView txtTitle16;
    @BindView(R.id.txtTitle17)
    TextView txtTitle17;
    @BindView(R.id.txtTitle18)
    TextView txtTitle18;
    @BindView(R.id.txtTitle2)
    TextView txtTitle2;
    @BindView(R.id.txtTitle3)
    TextView txtTitle3;
    @BindView(R.id.txtTitle4)
    TextView txtTitle4;
    @BindView(R.id.txtTitle5)
    TextView txtTitle5;
    @BindView(R.id.txtTitle6)
    TextView txtTitle6;
    @BindView(R.id.txtTitle7)
    TextView txtTitle7;
    @BindView(R.id.txtTitle8)
    TextView txtTitle8;
    @BindView(R.id.txtTitle9)
    TextView txtTitle9;

    @BindView(R.id.stpTripHomestay_txtTotalPrice)
    EditText txtTotalPrice;
    @BindView(R.id.stpTripHomestay_lyHostName)
    LinearLayout lyHostName;
    @BindView(R.id.stpTripHomestay_lyHomestayName)
    LinearLayout lyHomestayName;

    @BindView(R.id.stpTripHomestay_lyHomestayAddr)
    LinearLayout lyHomestayAddr;
    @BindView(R.id.stpTripHomestay_lyCity)
    LinearLayout lyCity;
    @BindView(R.id.stpTripHomestay_lyCountry)
    LinearLayout lyCountry;
    @BindView(R.id.stpTripHomestay_lyEmailAddr)
    LinearLayout lyEmailAddress;
    @BindView(R.id.stpTripHomestay_lyTotalPrice)
    LinearLayout lyTotalPrice;
    /**
     * Generic item used by the type spinner, migrateToHomestay and delete. In the homestayModel
     * branch of onCreate it is a new TripItem typed HOMESTAY that carries the homestay's server
     * id, so saveClicked edits. In the universalModel branch it is the passed item, and its
     * original type decides whether saveClicked migrates.
     */
    private TripItem tripItem;
    /**
     * Server id of the item being edited. migrateToHomestay finds the local trip item by it and
     * sends it as the item id of the migration request.
     */
    private String tripItemId;
    /**
     * Homestay loaded in edit mode. populateFields assigns this same object to homestayDraft, so
     * form edits also change it; saveEditedHomestay reads only its server id.
     */
    private TripItemHomestay homestayModel;
    /**
     * The trip item row created by saveNewHomestayLocally, or in edit mode the stored row that
     * saveEditedHomestay posts as new. The create paths fall back to it when no row carries the
     * server's id yet.
     */
    private TripItems tripItems;
    private LoadingDialog discardDialog;
    /**
     * Progress dialog shown while saving. finishIfAllPosted dismisses it, onDestroy dismisses it
     * if it is still showing, and deleteThisItemClicked replaces it with a new instance.
     */
    private LoadingDialog loadingDialog;
    private TBSearchableAdapter<Country> countryAdapter;
    private ArrayAdapter<String> currencyAdapter;
    private AnalyticsLogger analytics;
    private ArrayAdapter<String> typeAdapter;
    /**
     * Position in setupTypeSpinner's list. onCreate sets it to 2, the homestay entry, and each
     * spinner selection overwrites it.
     */
    private int selectedTypeIndex;
    /**
     * Upload counters. The upload methods raise totalPosts first and later raise successPosts or
     * failedPosts. finishIfAllPosted acts when success plus failure equals the total; a path that
     * raises only totalPosts keeps the screen open.
     */
    private int totalPosts;
    private int successPosts;
    private int failedPosts;
    /**
     * Profile server id captured in onCreate. It is sent as the user id in the create and edit
     * requests.
     */
    private String userIdServer;
    private ArrayAdapter<String> paymentAdapter;
    /**
     * Localized country list handed to the country picker dialog.
     */
    ArrayList<Country> countries;
    private boolean isMissingMap;
    /**
     * Main-thread handler. setupAdapters uses it to replace the currency listener after a 300 ms
     * delay.
     */
    Handler handler;
    private boolean isAutoFillEnabled;
    /**
     * Set by addMoreFields. The delayed currency listener skips moving focus to the total price
     * while this is true and then clears it, so only the first currency change after expanding the
     * form skips the focus move.
     */
    private boolean isAdvancedShown;
    /**
     * Lets the payment listener ignore the first selection it receives. Only later choices update
     * the draft and open the currency spinner.
     */
    private boolean isPaymentInitialSelect;
    /**
     * Time of the last accepted Save tap, read from SystemClock.elapsedRealtime. It is reset to 0
     * when validation or the connection check fails, so the next tap goes through at once.
     */
    private long lastClickTime;
    Runnable dismissAndFinishRunnable;
    /**
     * Form mirror. Text watchers, pickers, the payment spinner and the place callback write into
     * it, and onBackPressed serializes it to detect changes. saveNewHomestayLocally fills it from
     * the form and stores it, and the create paths later write the server id or offline id into
     * it.
     */
    private TripItemHomestay homestayDraft;

    /**
     * Field defaults are set here, before onCreate runs. The Handler binds to the looper of the
     * thread that builds the activity.
     */
    public PageTripSetupHomestay() {
        isMissingMap = false;
        handler = new Handler();
        isAutoFillEnabled = true;
        isAdvancedShown = false;
        isPaymentInitialSelect = true;
        lastClickTime = 0L;
        // Dismisses the progress dialog and closes the screen; loadingDialog must already exist
        // when this runs.
        dismissAndFinishRunnable = new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                finish();
            }
        };
    }

    /**
     * Called from onResume, so the banner shows the connectivity at the moment the screen comes
     * back to the foreground and does not follow later changes.
     */
    private void updateOfflineIndicator() {
        if (!AppUtils.isNetworkAvailable(this))
            offlineIndicator.setVisibility(View.VISIBLE);
        else
            offlineIndicator.setVisibility(View.GONE);
    }

    /**
     * Called after upload results. Example: one new item posted online makes totalPosts 1; onData
     * raises successPosts to 1; 1 equals 1 plus 0, so the dialog closes and the screen finishes.
     * Calls where the sum is still below the total change nothing.
     */
    private void finishIfAllPosted() {
        Log.i("totalPost: ", String.valueOf(totalPosts));
        Log.i("successPost: ", String.valueOf(successPosts));
        Log.i("failedPost ", String.valueOf(failedPosts));
        if (totalPosts == successPosts + failedPosts) {
            if (!isEditMode) {
                loadingDialog.dismiss();
                // On the first trip setup, the trip item list of the current trip opens before
                // this screen finishes. That trip is found by AppPrefs.getServerId().
                if (AppPrefs.getIsSetupFirstTime()) {
                    final TripsData tripsData = daoSession.getTripsDataDao().queryBuilder()
                            .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                            .limit(1)
                            .unique();
                    final Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
                    // Passes the trip's local row id, or 0 when the row has none.
                    if (tripsData.getId() != null) {
                        intent.putExtra("tripId", tripsData.getId());
                    } else {
                        intent.putExtra("tripId", 0);
                    }
                    intent.putExtra("tripTitle", tripsData.getTrip_title());
                    intent.putExtra("tripImg", tripsData.getImg_url());
                    intent.putExtra("isLocalBackgroundImage", false);
                    intent.putExtra("isFromTripList", false);
                    startActivity(intent);
                }
                finish();
            } else {
                // Edit mode dismisses and finishes without opening the trip item list.
                loadingDialog.dismiss();
                finish();
            }
        }
    }

    /**
     * Writes the form back over the stored homestay row found by its server id. It then moves the
     * matching trip item's start and end to the new check-in and check-out, and marks both rows
     * unsynced. Finally it picks the upload path: an empty server id posts as new when connected
     * and queues it as new otherwise; a server id with a connection posts an edit; a server id
     * without a connection queues an offline edit.
     */
    private void saveEditedHomestay() {
        // Tells the trip pie screen to reload. It is set before any database write, so it applies
        // even if a later step throws.
        PageHomeTripPie.setShouldRefresh(true);
        loadingDialog.setMessage(app.getString(R.string.loading)).setCancelable(false);
        loadingDialog.show();
        // Captured once; below, only its server id is read to find the stored rows.
        final TripItemHomestay editableMdl = homestayModel;
        Log.e("editableMdl: ", new Gson().toJson(editableMdl));
        // Date and time text are parsed separately and added. Example: if parseShortDate gives D
        // and parseTime gives T, the check-in value is D + T. Here a parseTime result of 1 is
        // added as it is, with no default time substituted.
        final long checkInDate = DateUtil.parseShortDate(txtCheckInDate.getText().toString());
        final long checkInTime = DateUtil.parseTime(txtCheckInTime.getText().toString());
        final long checkOutDate = DateUtil.parseShortDate(txtCheckOutDate.getText().toString());
        final long checkOutTime = DateUtil.parseTime(txtCheckOutTime.getText().toString());
        long checkinDate = checkInDate + checkInTime;
        long checkoutDate = checkOutDate + checkOutTime;
        try {
            // The trip item and the homestay row are both found by the same server id; unique()
            // returns null when nothing matches.
            final TripItems tripItemFirst = daoSession
                    .getTripItemsDao()
                    .queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(editableMdl.getId_server()))
                    .limit(1)
                    .unique();

            Log.e("tripItemFirst: ", new Gson().toJson(tripItemFirst));
            Log.e("Id_server(): ", new Gson().toJson(editableMdl.getId_server()));

            // Loaded fresh from the database, so any column not set below keeps its stored value.
            TripItemHomestay homestayEdited = daoSession
                    .getTripItemHomestayDao()
                    .queryBuilder()
                    .where(TripItemHomestayDao.Properties.Id_server.eq(editableMdl.getId_server()))
                    .limit(1)
                    .unique();

            Log.e("homestay: ", new Gson().toJson(homestayEdited));

            Log.e("checkinDate: ", new Gson().toJson(checkinDate));
            Log.e("checkoutDate: ", new Gson().toJson(checkoutDate));

            homestayEdited.setHomestay_name(txtHomestayName.getText().toString());
            homestayEdited.setHomestay_host_name(txtHomestayHostName.getText().toString());
            // The combined check-in value goes into both the date and the time columns, once as
            // int and once as Date; the check-out value is handled the same way.
            homestayEdited.setHomestay_checkin_date((int) checkinDate);
            homestayEdited.setHomestay_checkin_date_new(new Date(checkinDate));
            homestayEdited.setHomestay_checkin_time((int) checkinDate);
            homestayEdited.setHomestay_checkin_time_new(new Date(checkinDate));
            homestayEdited.setHomestay_checkout_date((int) checkoutDate);
            homestayEdited.setHomestay_checkout_date_new(new Date(checkoutDate));
            homestayEdited.setHomestay_checkout_time((int) checkoutDate);
            homestayEdited.setHomestay_checkout_time_new(new Date(checkoutDate));
            homestayEdited.setHomestay_address(txtHomestayAddress.getText().toString());
            // latitude and longitude were set by populateFields or by a later place selection.
            homestayEdited.setHomestay_address_lat(latitude);
            homestayEdited.setHomestay_address_long(longitude);
            homestayEdited.setHomestay_address_city(txtCity.getText().toString());
            homestayEdited.setHomestay_address_country(txtCountry.getSelectedCountry().getName());
            homestayEdited.setHomestay_address_country_code(txtCountry.getSelectedCountry().getCode());
            homestayEdited.setHomestay_contact_no(txtContactNumHomestay.getText().toString());
            homestayEdited.setHomestay_email_address(txtEmailAddr.getText().toString());
            homestayEdited.setBooking_via(txtBookedVia.getText().toString());
            // Stores the English payment entry at the selected position, independent of the UI
            // language.
            String enPayment = FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition());
            homestayEdited.setBooking_payment(enPayment);
            homestayEdited.setBooking_total_cost(txtTotalPrice.getText().toString());
            homestayEdited.setCurrency(spinnerCurrency.getSelectedItem().toString());
            homestayEdited.setHomestay_reservation(txtReservation.getText().toString());
            // Marked unsynced until one of the upload paths below reports success.
            homestayEdited.setSync(false);
            // is_map_valid is the negation of AppUtils.isValidLatLng applied to homestayDraft's
            // coordinates.
            homestayEdited.setIs_map_valid(!AppUtils.isValidLatLng(getApplicationContext(), homestayDraft.getHomestay_address_lat(), homestayDraft.getHomestay_address_long()));
            daoSession
                    .getTripItemHomestayDao()
                    .update(homestayEdited);


            // Without a matching trip item, only the homestay row changes and the create paths
            // below get a null tripItems.
            if (tripItemFirst != null) {
                tripItemFirst.setStart_datetime((int) checkinDate);
                tripItemFirst.setStart_datetime_new(new Date(checkinDate));
                tripItemFirst.setEnd_datetime((int) checkoutDate);
                tripItemFirst.setEnd_datetime_new(new Date(checkoutDate));
                tripItemFirst.setSync(false);
                daoSession
                        .getTripItemsDao()
                        .update(tripItemFirst);
            }

            // tripItems is assigned before either create path runs, because saveNewHomestayOffline
            // writes into it and postNewHomestayOnline falls back to it when no trip item carries
            // the returned id.
            if (homestayEdited.getId_server() == null || homestayEdited.getId_server().equals("")) {
                tripItems = tripItemFirst;
                if (AppUtils.isNetworkAvailable(this)) {
                    postNewHomestayOnline(homestayEdited);
                } else {
                    saveNewHomestayOffline(homestayEdited);
                }
            } else if (AppUtils.isNetworkAvailable(this)) {
                postEditHomestayOnline(homestayEdited);
            } else {
                saveEditHomestayOffline(homestayEdited);
            }
        } catch (Exception e) {
            // Any exception, such as no homestay row for the server id, is logged here and ends
            // the method.
            Log.e("edit data homestay", e.getMessage());
        }
    }

    private void insertNewHomestay() {
        // Tells the trip pie screen to reload before anything is saved.
        PageHomeTripPie.setShouldRefresh(true);
        loadingDialog.setMessage(app.getString(R.string.loading)).setCancelable(false);
        loadingDialog.show();
        Log.e("insertNewData: ", "aw yis");
        final long checkInDate = DateUtil.parseShortDate(txtCheckInDate.getText().toString());
        final long checkInTime = DateUtil.parseTime(txtCheckInTime.getText().toString());
        final long checkOutDate = DateUtil.parseShortDate(txtCheckOutDate.getText().toString());
        final long checkOutTime = DateUtil.parseTime(txtCheckOutTime.getText().toString());
        // When parseTime returns 1, DateUtil.DEFAULT_CHECK_IN_TIME is added instead of the parsed
        // time. Example: date value D with a result of 1 gives D + DEFAULT_CHECK_IN_TIME; any
        // other result T gives D + T. Check-out uses DEFAULT_CHECK_OUT_TIME the same way.
        final long checkInDuration = checkInDate + ((checkInTime == 1) ? DateUtil.DEFAULT_CHECK_IN_TIME : DateUtil.parseTime(txtCheckInTime.getText().toString()));
        final long checkOutDuration = checkOutDate + ((checkOutTime == 1) ? DateUtil.DEFAULT_CHECK_OUT_TIME : DateUtil.parseTime(txtCheckOutTime.getText().toString()));
        // The mobile id becomes both the homestay's mobile id and the new trip item's id in
        // saveNewHomestayLocally.
        final String mobileId = AppPrefs.getMobileId();
        saveNewHomestayLocally(mobileId, checkInDuration, checkOutDuration);
    }

    private void migrateToHomestay() {
        // The progress dialog stays up until onRequestFinished, or the hotel checkout migration it
        // starts, calls dismissProgressDialog.
        showProgressDialog(this);
        // A hotel is retyped to HOTEL_CI before the request. That value is sent as the original
        // type and makes onRequestFinished take the checkout migration branch.
        if (tripItem.getOriginalType().equals(ItemType.HOTEL)) {
            tripItem.setOriginalType(ItemType.HOTEL_CI);
        }
        // Built from the form with check-in and check-out date and time kept as separate parsed
        // values, not added together as in the save paths.
        final TripItem newItem = new TripItem();
        newItem.setHomestay_name(txtHomestayName.getText().toString());
        newItem.setHomestay_host_name(txtHomestayHostName.getText().toString());
        newItem.setHomestay_checkin_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()));
        newItem.setHomestay_checkin_time(DateUtil.parseTime(txtCheckInTime.getText().toString()));
        newItem.setHomestay_checkout_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()));
        newItem.setHomestay_checkout_time(DateUtil.parseTime(txtCheckOutTime.getText().toString()));
        newItem.setHomestay_address(txtHomestayAddress.getText().toString());
        // Coordinates are sent as their String.valueOf text.
        newItem.setHomestay_address_lat(String.valueOf(latitude));
        newItem.setHomestay_address_long(String.valueOf(longitude));
        newItem.setHomestay_address_city(txtCity.getText().toString());
        newItem.setHomestay_address_country(txtCountry.getSelectedCountry().getName());
        newItem.setHomestay_address_country_code(txtCountry.getSelectedCountry().getCode());
        newItem.setHomestay_contact_no(txtContactNumHomestay.getText().toString());
        newItem.setHomestay_email_address(txtEmailAddr.getText().toString());
        newItem.setBooking_via(txtBookedVia.getText().toString());
        String enPayment = FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition());
        newItem.setBooking_payment(enPayment);
        newItem.setBooking_total_cost(txtTotalPrice.getText().toString());
        newItem.setCurrency(spinnerCurrency.getSelectedItem().toString());
        newItem.setHomestay_reservation(txtReservation.getText().toString());
        // This local variable hides the tripItems field; the field is not changed in this method.
        final TripItems tripItems = daoSession.getTripItemsDao()
                .queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItemId))
                .limit(1)
                .unique();

        // When no local trip item has tripItemId as server id, no request is sent.
        if (tripItems != null) {
            final String tripIdServer = tripItems.getTrip_id_server();
            final String tripItemIdLocal = tripItemId;
            // Read after the possible HOTEL to HOTEL_CI change, so the server gets the updated
            // type.
            final String originalType = tripItem.getOriginalType().toString();
            final String homestayType = ItemType.HOMESTAY.toString();
            networkService.postMigrateTripItem(AppPrefs.getProfile().getIdServer(), tripIdServer, tripItemIdLocal, originalType, homestayType, newItem).subscribeOn(schedulers.RxSchedulers.io()).observeOn(mainthread.MainThreadScheduler.mainThread()).subscribe((new BaseRetrofitCallback<MigrateTripItemResponse>(this, app, null) {
                @Override
                protected void onRequestSuccess(MigrateTripItemResponse result) {
                    TripSyncHelper helper = new TripSyncHelper(PageTripSetupHomestay.this);
                    final TripItem tripItem = result.data;
                    // TripSyncHelper turns the returned item into a homestay row, which is
                    // inserted or replaces an existing row.
                    TripItemHomestay homestay = helper.saveHomestay(tripItem);
                    daoSession.getTripItemHomestayDao().insertOrReplace(homestay);
                    final String dateStartHomestay = DateUtil.formatShortDateOrEmpty(tripItem.getHomestay_checkin_date());
                    final String timeStartHomestay = DateUtil.formatTime(tripItem.getHomestay_checkin_time());
                    final String dateEndHomestay = DateUtil.formatShortDateOrEmpty(tripItem.getHomestay_checkout_date());
                    final String timeEndHomestay = DateUtil.formatTime(tripItem.getHomestay_checkout_time());
                    // Start and end are rebuilt by formatting the returned date and time, then
                    // parsing the joined "date time" string. Both values must round-trip through
                    // DateUtil's short-date and time formats.
                    long startDateTime = DateUtil.parseDateTimeAmPm(dateStartHomestay + " " + timeStartHomestay);
                    long endDateTime = DateUtil.parseDateTimeAmPm(dateEndHomestay + " " + timeEndHomestay);

                    // A zone name that is null or the literal text "null" becomes "UTC", and a
                    // missing offset becomes 0, so the arithmetic below needs no null checks.
                    String startTzStr = (tripItem.getTz_start() != null && !tripItem.getTz_start().equals("null")) ? tripItem.getTz_start() : "UTC";
                    String endTzStr = (tripItem.getTz_end() != null && !tripItem.getTz_end().equals("null")) ? tripItem.getTz_end() : "UTC";
                    long startTzOffset = (tripItem.getTz_offset_start() != null) ? tripItem.getTz_offset_start() : 0;
                    long endTzOffset = (tripItem.getTz_offset_end() != null) ? tripItem.getTz_offset_end() : 0;

                    // An existing trip item with the returned id is updated in place; otherwise a
                    // new one is built, and insertOrReplace stores either one.
                    TripItems tripItem2 = daoSession
                            .getTripItemsDao()
                            .queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                            .limit(1)
                            .unique();
                    if (tripItem2 == null) {
                        tripItem2 = new TripItems();
                    }
                    tripItem2.setId_server(tripItem.getId());
                    tripItem2.setMobile_id(AppPrefs.getMobileId());
                    tripItem2.setTrip_id_server(tripItem.getTrip_id());
                    tripItem2.setStart_datetime((int) startDateTime);
                    tripItem2.setStart_datetime_new(new Date(startDateTime));
                    tripItem2.setEnd_datetime((int) endDateTime);
                    tripItem2.setEnd_datetime_new(new Date(endDateTime));
                    // Marked original, not aig, synced and typed HOMESTAY, because it now matches
                    // the item the server returned.
                    tripItem2.setIs_original(true);
                    tripItem2.setIs_aig(false);
                    tripItem2.setSync(true);
                    tripItem2.setTripItemType(ItemType.HOMESTAY.toString());
                    // UTC is the local value minus the zone offset. Example: start 5,000 with
                    // offset 1,000 gives 4,000, which is stored in both the date and the time
                    // columns; end works the same way with its own offset.
                    long utcStartDateTime = startDateTime - startTzOffset;
                    tripItem2.setUtc_start_date((int) utcStartDateTime);
                    tripItem2.setUtc_start_date_new(new Date(utcStartDateTime));
                    tripItem2.setUtc_start_time((int) utcStartDateTime);
                    tripItem2.setUtc_start_time_new(new Date(utcStartDateTime));
                    long utcEndDateTime = endDateTime - endTzOffset;
                    tripItem2.setUtc_end_date((int) utcEndDateTime);
                    tripItem2.setUtc_end_date_new(new Date(utcEndDateTime));
                    tripItem2.setUtc_end_time((int) utcEndDateTime);
                    tripItem2.setUtc_end_time_new(new Date(utcEndDateTime));
                    tripItem2.setItem_tz_start_string(startTzStr);
                    tripItem2.setItem_tz_end_string(endTzStr);
                    tripItem2.setTz_offset_start((int) startTzOffset);
                    // The offsets are also stored as Date objects built from the same number.
                    tripItem2.setTz_offset_start_new(new Date(startTzOffset));
                    tripItem2.setTz_offset_end((int) endTzOffset);
                    tripItem2.setTz_offset_end_new(new Date(endTzOffset));

                    daoSession
                            .getTripItemsDao()
                            .insertOrReplace(tripItem2);

                    // Removes the local rows of the item as it was before migration. This uses the
                    // activity's tripItem, not the response.
                    TripItemDeleter.deleteLocalByType(daoSession, PageTripSetupHomestay.this.tripItem);
                }
                @Override
                protected void onRequestFinished() {
                    // Reads the outer tripItem, whose type may have been changed to HOTEL_CI
                    // above, and in that case hands the checkout part to
                    // TripItemDeleter.migrateHotelCheckout before finishing.
                    if (tripItem.getOriginalType().equals(ItemType.HOTEL_CI)) {
                        TripItemDeleter.migrateHotelCheckout(PageTripSetupHomestay.this, daoSession, networkService, tripIdServer, homestayType, tripItem, newItem, new TripItemDeleter.DeleteDoneCallback() {
                            @Override
                            public void onDone() {
                                dismissProgressDialog(PageTripSetupHomestay.this);
                                // Both branches dismiss the dialog, set the after-delete flag in
                                // AppPrefs and finish.
                                AppPrefs.setAfterDeleteTripItem(true);
                                finish();
                            }
                        });
                    } else {
                        dismissProgressDialog(PageTripSetupHomestay.this);
                        AppPrefs.setAfterDeleteTripItem(true);
                        finish();
                    }
                }
            }));
        }
    }

    private void postNewHomestayOnline(final TripItemHomestay homestay) {
        // An id containing "offline" was made by saveNewHomestayOffline. When OfflineIdReferral
        // maps it to a non-empty live id, the live id replaces it on the homestay before posting.
        if (homestay.getId_server().contains("offline")) {
            OfflineIdReferral offlineIdReferral = daoSession
                    .getOfflineIdReferralDao()
                    .queryBuilder()
                    .where(OfflineIdReferralDao.Properties.Offline_id.eq(homestay.getId_server()))
                    .limit(1)
                    .unique();

            if (offlineIdReferral != null && offlineIdReferral.getLive_id() != null && !offlineIdReferral.getLive_id().isEmpty()) {
                homestay.setId_server(offlineIdReferral.getLive_id());
            }
        }

        // The current trip id in AppPrefs gets the same mapping, and the live id is written back
        // to AppPrefs so later lookups use it.
        if (AppPrefs.getServerId().contains("offline")) {
            OfflineIdReferral offlineIdReferral = daoSession
                    .getOfflineIdReferralDao()
                    .queryBuilder()
                    .where(OfflineIdReferralDao.Properties.Offline_id.eq(AppPrefs.getServerId()))
                    .limit(1)
                    .unique();
            if (offlineIdReferral != null && offlineIdReferral.getLive_id() != null && !offlineIdReferral.getLive_id().isEmpty()) {
                AppPrefs.setServerId(offlineIdReferral.getLive_id());
            }
        }

        // Counted before any checks. Each exit below therefore raises failedPosts or successPosts,
        // which lets finishIfAllPosted close the screen.
        totalPosts++;
        try {
            TripsData tripsData = null;
            try {
                // A lookup error is printed and then treated the same as no match.
                tripsData = daoSession.getTripsDataDao()
                        .queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fallback when the first lookup gave nothing: all rows with the same trip id are
            // listed and the last one is used.
            if (tripsData == null) {
                String tripIdServer = AppPrefs.getServerId();
                if (tripIdServer != null) {
                    List<TripsData> list = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tripIdServer)).list();
                    if (list != null && list.size() > 0) {
                        tripsData = list.get(list.size() - 1);
                    }
                }
            }

            // No trip row, or an empty trip server id, counts as a failed post and no request is
            // sent.
            if (tripsData != null) {
                final String newTripId = tripsData.getId_server();
                if (!newTripId.isEmpty()) {
                    PostServerTripItemHomestay homestayServer = new PostServerTripItemHomestay(homestay);
                    // Posts the homestay as JSON to the trip resolved above, with userIdServer as
                    // the user.
                    networkService.postTripItemHomestay("application/json", userIdServer, newTripId, homestayServer)
                            .subscribeOn(schedulers.RxSchedulers.io())
                            .observeOn(mainthread.MainThreadScheduler.mainThread())
                            .subscribe(new ErrorDialogCallback<TripItemHomestayResponse>(PageTripSetupHomestay.this, app, null) {
                                protected void onStartRequest() {
                                }

                                // Stores the returned id and duration on the homestay row that
                                // already has that id, or otherwise on homestayDraft, and marks it
                                // synced. It then gives the matching HOMESTAY trip item the same
                                // id plus UTC times and zone data.
                                protected void onData(TripItemHomestayResponse result) {
                                    try {
                                        PageTripSetupHomestay.this.successPosts++;
                                        TripItemHomestay homestayResponse = daoSession.getTripItemHomestayDao()
                                                .queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(result.data.id)).limit(1).unique();
                                        TripItems homestay_item;
                                        if (homestayResponse != null) {
                                            homestayResponse.setDuration(result.data.duration);
                                            homestayResponse.setId_server(result.data.id);
                                            homestayResponse.setSync(true);
                                            daoSession.getTripItemHomestayDao().update(homestayResponse);
                                        } else {
                                            PageTripSetupHomestay.this.homestayDraft.setDuration(result.data.duration);
                                            PageTripSetupHomestay.this.homestayDraft.setId_server(result.data.id);
                                            PageTripSetupHomestay.this.homestayDraft.setSync(true);
                                            daoSession.getTripItemHomestayDao().update(PageTripSetupHomestay.this.homestayDraft);
                                        }
                                        // When no homestay trip item carries the returned id yet,
                                        // the local row held in this.tripItems receives it in
                                        // the else branch below.
                                        homestay_item = daoSession
                                                .getTripItemsDao()
                                                .queryBuilder()
                                                .where(TripItemsDao.Properties.Id_server.eq(result.data.id), TripItemsDao.Properties.TripItemType.eq(ItemType.HOMESTAY.toString()))
                                                .limit(1).unique();
                                        if (homestay_item != null) {
                                            // Start and end are rebuilt by formatting the returned
                                            // date and time and parsing the joined text; then UTC
                                            // equals local minus offset. Example: end 9,000 with
                                            // offset 3,000 stores 6,000.
                                            final String dateStartHomestay = DateUtil.formatShortDateOrEmpty(result.data.homestay_checkin_date);
                                            final String timeStartHomestay = DateUtil.formatTime(result.data.homestay_checkin_time);
                                            final String dateEndHomestay = DateUtil.formatShortDateOrEmpty(result.data.homestay_checkout_date);
                                            final String timeEndHomestay = DateUtil.formatTime(result.data.homestay_checkout_time);
                                            long startDateTime = DateUtil.parseDateTimeAmPm(dateStartHomestay + " " + timeStartHomestay);
                                            long endDateTime = DateUtil.parseDateTimeAmPm(dateEndHomestay + " " + timeEndHomestay);

                                            String startTzStr = (result.data.getTz_start() != null && !result.data.getTz_start().equals("null")) ? result.data.getTz_start() : "UTC";
                                            String endTzStr = (result.data.getTz_end() != null && !result.data.getTz_end().equals("null")) ? result.data.getTz_end() : "UTC";
                                            long startTzOffset = (result.data.getTz_offset_start() != null) ? result.data.getTz_offset_start() : 0;
                                            long endTzOffset = (result.data.getTz_offset_end() != null) ? result.data.getTz_offset_end() : 0;

                                            long utcStartDateTime = startDateTime - startTzOffset;
                                            homestay_item.setUtc_start_date((int) utcStartDateTime);
                                            homestay_item.setUtc_start_date_new(new Date(utcStartDateTime));
                                            homestay_item.setUtc_start_time((int) utcStartDateTime);
                                            homestay_item.setUtc_start_time_new(new Date(utcStartDateTime));
                                            long utcEndDateTime = endDateTime - endTzOffset;
                                            homestay_item.setUtc_end_date((int) utcEndDateTime);
                                            homestay_item.setUtc_end_date_new(new Date(utcEndDateTime));
                                            homestay_item.setUtc_end_time((int) utcEndDateTime);
                                            homestay_item.setUtc_end_time_new(new Date(utcEndDateTime));

                                            // Id and sync flag are set after the time fields, and
                                            // the row is written once below.
                                            homestay_item.setId_server(result.data.id);
                                            homestay_item.setSync(true);
                                            homestay_item.setItem_tz_start_string(startTzStr);
                                            homestay_item.setItem_tz_end_string(endTzStr);
                                            homestay_item.setTz_offset_start((int) startTzOffset);
                                            homestay_item.setTz_offset_start_new(new Date(startTzOffset));
                                            homestay_item.setTz_offset_end((int) endTzOffset);
                                            homestay_item.setTz_offset_end_new(new Date(endTzOffset));
                                            daoSession.getTripItemsDao().update(homestay_item);
                                        } else {
                                            final String dateStartHomestay = DateUtil.formatShortDateOrEmpty(result.data.homestay_checkin_date);
                                            final String timeStartHomestay = DateUtil.formatTime(result.data.homestay_checkin_time);
                                            final String dateEndHomestay = DateUtil.formatShortDateOrEmpty(result.data.homestay_checkout_date);
                                            final String timeEndHomestay = DateUtil.formatTime(result.data.homestay_checkout_time);
                                            long startDateTime = DateUtil.parseDateTimeAmPm(dateStartHomestay + " " + timeStartHomestay);
                                            long endDateTime = DateUtil.parseDateTimeAmPm(dateEndHomestay + " " + timeEndHomestay);

                                            String startTzStr = (result.data.getTz_start() != null && !result.data.getTz_start().equals("null")) ? result.data.getTz_start() : "UTC";
                                            String endTzStr = (result.data.getTz_end() != null && !result.data.getTz_end().equals("null")) ? result.data.getTz_end() : "UTC";
                                            long startTzOffset = (result.data.getTz_offset_start() != null) ? result.data.getTz_offset_start() : 0;
                                            long endTzOffset = (result.data.getTz_offset_end() != null) ? result.data.getTz_offset_end() : 0;

                                            long utcStartDateTime = startDateTime - startTzOffset;
                                            PageTripSetupHomestay.this.tripItems.setUtc_start_date((int) utcStartDateTime);
                                            PageTripSetupHomestay.this.tripItems.setUtc_start_date_new(new Date(utcStartDateTime));
                                            PageTripSetupHomestay.this.tripItems.setUtc_start_time((int) utcStartDateTime);
                                            PageTripSetupHomestay.this.tripItems.setUtc_start_time_new(new Date(utcStartDateTime));
                                            long utcEndDateTime = endDateTime - endTzOffset;
                                            PageTripSetupHomestay.this.tripItems.setUtc_end_date((int) utcEndDateTime);
                                            PageTripSetupHomestay.this.tripItems.setUtc_end_date_new(new Date(utcEndDateTime));
                                            PageTripSetupHomestay.this.tripItems.setUtc_end_time((int) utcEndDateTime);
                                            PageTripSetupHomestay.this.tripItems.setUtc_end_time_new(new Date(utcEndDateTime));

                                            PageTripSetupHomestay.this.tripItems.setId_server(result.data.id);
                                            PageTripSetupHomestay.this.tripItems.setSync(true);
                                            PageTripSetupHomestay.this.tripItems.setItem_tz_start_string(startTzStr);
                                            PageTripSetupHomestay.this.tripItems.setItem_tz_end_string(endTzStr);
                                            PageTripSetupHomestay.this.tripItems.setTz_offset_start((int) startTzOffset);
                                            PageTripSetupHomestay.this.tripItems.setTz_offset_start_new(new Date(startTzOffset));
                                            PageTripSetupHomestay.this.tripItems.setTz_offset_end((int) endTzOffset);
                                            PageTripSetupHomestay.this.tripItems.setTz_offset_end_new(new Date(endTzOffset));

                                            daoSession.getTripItemsDao().update(PageTripSetupHomestay.this.tripItems);
                                        }
                                        // Background sync starts before finishIfAllPosted may
                                        // close the screen.
                                        SyncManager.startSync(getApplicationContext(), app);
                                        finishIfAllPosted();
                                        Log.i("post homestay ", "success");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        finishIfAllPosted();
                                    }
                                }

                                // Counts a failure when the callback reports onDismissed, so the
                                // totals can still match and close the screen.
                                protected void onDismissed() {

                                    PageTripSetupHomestay.this.failedPosts++;
                                    finishIfAllPosted();
                                }
                            });
                } else {
                    failedPosts++;
                    finishIfAllPosted();
                }
            } else {
                failedPosts++;
                finishIfAllPosted();
            }
        } catch (Exception ex) {
            Log.e("post homestay CI: ", ex.getMessage());
            failedPosts++;
            finishIfAllPosted();
        }
    }

    private void saveNewHomestayOffline(final TripItemHomestay homestay) {
        totalPosts++;
        try {
            // Trip server id, or null when no trip row matches; a lookup error is printed and
            // treated as no match.
            String id_server = null;
            TripsData tripsData = null;
            try {
                tripsData = daoSession.getTripsDataDao()
                        .queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tripsData != null) {
                id_server = tripsData.getId_server();
            }
            final String newTripId = id_server;
            List<OfflineApiCall> offlineApiCallList = new ArrayList<>();
            PostServerTripItemHomestay homestayServer = new PostServerTripItemHomestay(homestay);
            // Temporary id containing "offline". postNewHomestayOnline later recognizes such ids
            // and swaps them for live ids through OfflineIdReferral.
            final String itemIdOffline = "offline" + UUID.randomUUID().toString();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(itemIdOffline);
            offlineApiCall.setApi_name("postTripItemHomestay");
            offlineApiCall.setApi_body(new Gson().toJson(homestayServer));
            // Params are the trip id and the profile id joined by "|". Java string concatenation
            // turns a null trip id into the text "null".
            offlineApiCall.setApi_params(newTripId + "|" + AppPrefs.getProfile().getIdServer());
            offlineApiCallList.add(offlineApiCall);
            // The queued call counts as a success right away, so finishIfAllPosted can close the
            // screen without a network round trip.
            successPosts++;
            // Start and end come from the homestay's Date fields. They are formatted as short date
            // and time and parsed back into one value each.
            final String dateStartHomestay = DateUtil.formatShortDateOrEmpty(homestay.getHomestay_checkin_date_new().getTime());
            final String timeStartHomestay = DateUtil.formatTime(homestay.getHomestay_checkin_time_new().getTime());
            final String dateEndHomestay = DateUtil.formatShortDateOrEmpty(homestay.getHomestay_checkout_date_new().getTime());
            final String timeEndHomestay = DateUtil.formatTime(homestay.getHomestay_checkout_time_new().getTime());
            long startDateTime = DateUtil.parseDateTimeAmPm(dateStartHomestay + " " + timeStartHomestay);
            long endDateTime = DateUtil.parseDateTimeAmPm(dateEndHomestay + " " + timeEndHomestay);
            // The "UTC" zone has a raw offset of 0, so each UTC column receives the parsed start
            // or end value unchanged.
            tripItems.setUtc_start_date((int)(startDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0);
            tripItems.setUtc_start_date_new(new Date((startDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0));
            tripItems.setUtc_start_time((int)(startDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0);
            tripItems.setUtc_start_time_new(new Date((startDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0));
            tripItems.setUtc_end_date((int)(endDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0);
            tripItems.setUtc_end_date_new(new Date((endDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0));
            tripItems.setUtc_end_time((int)(endDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0);
            tripItems.setUtc_end_time_new(new Date((endDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0));
            // The trip item and, below, the homestay take the offline id and are marked synced;
            // the queued call carries the actual upload.
            tripItems.setId_server(itemIdOffline);
            tripItems.setSync(true);
            daoSession
                    .getTripItemsDao()
                    .update(tripItems);

            homestayDraft.setId_server(itemIdOffline);
            // Duration is the gap in milliseconds between the two stored UTC Dates. Example: start
            // 4,000 and end 10,000 give "6000".
            homestayDraft.setDuration(String.valueOf(tripItems.getUtc_end_date_new().getTime() - tripItems.getUtc_start_date_new().getTime()));
            homestayDraft.setSync(true);
            daoSession
                    .getTripItemHomestayDao()
                    .update(homestayDraft);
            // The list is passed to saveOfflineApiCall first and then inserted in one transaction.
            saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCallList);
            daoSession.getOfflineApiCallDao().insertInTx(offlineApiCallList);
            finishIfAllPosted();
        } catch (Exception ex) {
            Log.e("post homestay CI: ", ex.getMessage());
        }
    }

    private void applyTextSizes() {
        // Each base size is scaled by the user's font scale. Labels, inputs and the country view
        // get the 12-based size, and the four buttons get the 15-based size.
        final float contentVSmall = DisplayUtils.scaleFontSize(8, AppPrefs.getFontScale());
        final float contentSmall = DisplayUtils.scaleFontSize(11, AppPrefs.getFontScale());
        final float content = DisplayUtils.scaleFontSize(12, AppPrefs.getFontScale());
        final float contentMedium = DisplayUtils.scaleFontSize(13, AppPrefs.getFontScale());
        final float button = DisplayUtils.scaleFontSize(15, AppPrefs.getFontScale());
        final float large = DisplayUtils.scaleFontSize(17, AppPrefs.getFontScale());
        final float extraLarge = DisplayUtils.scaleFontSize(20, AppPrefs.getFontScale());
        final float hugeLesser = DisplayUtils.scaleFontSize(28, AppPrefs.getFontScale());

        // If any view throws, the error is printed and the remaining calls in the block are
        // skipped.
        try {
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle14.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle15.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle16.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle17.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTitle18.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtHomestayName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtReservation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtHomestayHostName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtCheckInDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtCheckOutDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtHomestayAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtCheckInTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtCheckOutTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtContactNumHomestay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtEmailAddr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtBookedVia.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtTotalPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content);
            btnAddMoreFields.setTextSize(TypedValue.COMPLEX_UNIT_DIP, button);
            btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, button);
            btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, button);
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, button);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void populateFields(final TripItemHomestay homestay) {
        // A null homestay leaves both the form and homestayDraft as they were.
        if (homestay == null)
            return;
        // Assigned first, so the text watchers fired by the setText calls below write into this
        // same object.
        this.homestayDraft = homestay;
        txtHomestayName.setText(homestay.getHomestay_name());
        txtHomestayHostName.setText(homestay.getHomestay_host_name());
        // Dates use DateUtil's short date format and times use its time format; these must match
        // what parseShortDate and parseTime read when saving.
        txtCheckInDate.setText(DateUtil.formatWithFormat(DateUtil.getShortDateFormat(), homestay.getHomestay_checkin_date_new().getTime()));
        txtCheckInTime.setText(DateUtil.formatTime(homestay.getHomestay_checkin_time_new().getTime()));
        txtCheckOutDate.setText(DateUtil.formatWithFormat(DateUtil.getShortDateFormat(), homestay.getHomestay_checkout_date_new().getTime()));
        txtCheckOutTime.setText(DateUtil.formatTime(homestay.getHomestay_checkout_time_new().getTime()));
        txtHomestayAddress.setText(homestay.getHomestay_address());
        // Shared coordinates that every save path and the type spinner read.
        latitude = homestay.getHomestay_address_lat();
        longitude = homestay.getHomestay_address_long();
        txtContactNumHomestay.setText(homestay.getHomestay_contact_no());
        txtEmailAddr.setText(homestay.getHomestay_email_address());
        if (homestay.getHomestay_address_country() != null && !homestay.getHomestay_address_country().equals("")) {
            // The exact name "United States" is rewritten on the object, with code "US", before
            // the picker lookup.
            if (homestay.getHomestay_address_country().equals("United States")) {
                homestay.setHomestay_address_country("United States Of America");
                homestay.setHomestay_address_country_code("US");
            }
            // Passes the capitalized country name; selectCountryByCode turns that into the code
            // the picker selects by.
            selectCountryByCode(homestay.getHomestay_address_country() != null && !homestay.getHomestay_address_country().equals("") ? FileUtils.capitalizeWords(homestay.getHomestay_address_country()) : "");
        } else if (!homestay.getHomestay_address().equals("")) {
            final String countryStr = AppUtils.getCountryFromLocation(getApplicationContext(), homestay.getHomestay_address_lat(), homestay.getHomestay_address_long());
            selectCountryByCode(countryStr != null && !countryStr.equals("") ? FileUtils.capitalizeWords(countryStr) : "");
        }

        if (homestay.getHomestay_address_city() != null && !homestay.getHomestay_address_city().equals("")) {
            txtCity.setText(homestay.getHomestay_address_city());
        } else if (!homestay.getHomestay_address().equals("")) {
            final String cityStr = AppUtils.getCityFromLocation(getApplicationContext(), homestay.getHomestay_address_lat(), homestay.getHomestay_address_long());
            txtCity.setText(cityStr);
        }
        // Map hints are shown when the selected country's name is an empty string or when the city
        // text is empty.
        if (txtCountry.getSelectedCountry().getName() != null && txtCountry.getSelectedCountry().getName().equals("")) {
            imgCountryMap.setVisibility(View.VISIBLE);
        }
        if (txtCity.getText().toString().equals("")) {
            imgCityMap.setVisibility(View.VISIBLE);
        }
        txtBookedVia.setText(homestay.getBooking_via());
        txtTotalPrice.setText(homestay.getBooking_total_cost());
        // indexOfIgnoreCase looks up the stored currency in the same sorted list the currency
        // adapter shows, so the index matches the spinner's positions.
        spinnerCurrency.setSelection(StringUtil.indexOfIgnoreCase(TripHelper.getSortedCurrencyCodes(this), homestay.getCurrency()));
        txtReservation.setText(homestay.getHomestay_reservation());
        spnPayment.setSelection(FileUtils.findLocalizedIndexOrDefault(getApplicationContext(), R.array.payment, homestay.getBooking_payment()));
        // Sizes are applied again after the fields have been filled.
        applyTextSizes();
    }

    private void postEditHomestayOnline(final TripItemHomestay homestay) {
        // Counted up front; onData or onDismissed supplies the matching success or failure.
        totalPosts++;
        // The trip is found by the AppPrefs server id. Its server id and the homestay's server id
        // go into the edit request.
        TripsData tripsData = daoSession.getTripsDataDao()
                .queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        PostServerTripItemHomestay homestayServer = new PostServerTripItemHomestay(homestay);
        networkService.postEditTripItemHomestay("application/json", userIdServer, tripsData.getId_server(), homestay.getId_server(), homestayServer)
                .subscribeOn(schedulers.RxSchedulers.io())
                .observeOn(mainthread.MainThreadScheduler.mainThread())
                .subscribe((new ErrorDialogCallback<TripItemHomestayResponse>(PageTripSetupHomestay.this, app, null) {
                    protected void onStartRequest() {
                    }

                    // Stores the returned duration on the homestay row with the returned id, then
                    // recomputes the trip item's UTC times and zone data as the create path does.
                    // Here the trip item is also marked original, and nothing is written when no
                    // row matches.
                    protected void onData(TripItemHomestayResponse result) {
                        PageTripSetupHomestay.this.successPosts++;
                        TripItemHomestay homestayResponse = daoSession.getTripItemHomestayDao()
                                .queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(result.data.id)).limit(1).unique();
                        if (homestayResponse != null) {
                            homestayResponse.setDuration(result.data.duration);
                            homestayResponse.setId_server(result.data.id);
                            homestayResponse.setSync(true);
                            daoSession.getTripItemHomestayDao().update(homestayResponse);
                        }
                        TripItems homestay_item = daoSession
                                .getTripItemsDao()
                                .queryBuilder()
                                .where(TripItemsDao.Properties.Id_server.eq(result.data.id), TripItemsDao.Properties.TripItemType.eq(ItemType.HOMESTAY.toString()))
                                .limit(1).unique();
                        if (homestay_item != null) {
                            final String dateStartHomestay = DateUtil.formatShortDateOrEmpty(result.data.homestay_checkin_date);
                            final String timeStartHomestay = DateUtil.formatTime(result.data.homestay_checkin_time);
                            final String dateEndHomestay = DateUtil.formatShortDateOrEmpty(result.data.homestay_checkout_date);
                            final String timeEndHomestay = DateUtil.formatTime(result.data.homestay_checkout_time);
                            long startDateTime = DateUtil.parseDateTimeAmPm(dateStartHomestay + " " + timeStartHomestay);
                            long endDateTime = DateUtil.parseDateTimeAmPm(dateEndHomestay + " " + timeEndHomestay);

                            String startTzStr = (result.data.getTz_start() != null && !result.data.getTz_start().equals("null")) ? result.data.getTz_start() : "UTC";
                            String endTzStr = (result.data.getTz_end() != null && !result.data.getTz_end().equals("null")) ? result.data.getTz_end() : "UTC";
                            long startTzOffset = (result.data.getTz_offset_start() != null) ? result.data.getTz_offset_start() : 0;
                            long endTzOffset = (result.data.getTz_offset_end() != null) ? result.data.getTz_offset_end() : 0;

                            long utcStartDateTime = startDateTime - startTzOffset;
                            homestay_item.setUtc_start_date((int) utcStartDateTime);
                            homestay_item.setUtc_start_date_new(new Date(utcStartDateTime));
                            homestay_item.setUtc_start_time((int) utcStartDateTime);
                            homestay_item.setUtc_start_time_new(new Date(utcStartDateTime));
                            long utcEndDateTime = endDateTime - endTzOffset;
                            homestay_item.setUtc_end_date((int) utcEndDateTime);
                            homestay_item.setUtc_end_date_new(new Date(utcEndDateTime));
                            homestay_item.setUtc_end_time((int) utcEndDateTime);
                            homestay_item.setUtc_end_time_new(new Date(utcEndDateTime));

                            homestay_item.setSync(true);
                            homestay_item.setIs_original(true);
                            homestay_item.setItem_tz_start_string(startTzStr);
                            homestay_item.setItem_tz_end_string(endTzStr);
                            homestay_item.setTz_offset_start((int) startTzOffset);
                            homestay_item.setTz_offset_start_new(new Date(startTzOffset));
                            homestay_item.setTz_offset_end((int) endTzOffset);
                            homestay_item.setTz_offset_end_new(new Date(endTzOffset));
                            daoSession.getTripItemsDao().update(homestay_item);
                        }

                        Log.i("update homestay ", "success");
                        finishIfAllPosted();
                    }

                    // Counts a failure reported through onDismissed, so the totals can still close
                    // the screen.
                    protected void onDismissed() {
                        PageTripSetupHomestay.this.failedPosts++; // add counter when failed
                        finishIfAllPosted();
                    }
                }));
    }

    private void saveEditHomestayOffline(final TripItemHomestay homestay) {
        totalPosts++;
        // Trip server id, or null when no trip row matches; a null id becomes the text "null" in
        // the params.
        TripsData tripsData = daoSession.getTripsDataDao()
                .queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        String newTripId = null;
        if (tripsData != null) {
            newTripId = tripsData.getId_server();
        }
        List<OfflineApiCall> offlineApiCallList = new ArrayList<>();
        PostServerTripItemHomestay homestayServer = new PostServerTripItemHomestay(homestay);
        OfflineApiCall offlineApiCall = new OfflineApiCall();
        offlineApiCall.setTimestamp(System.currentTimeMillis());
        // The homestay's server id and the name postEditTripItemHomestay identify the queued call.
        offlineApiCall.setId_server(homestay.getId_server());
        offlineApiCall.setApi_name("postEditTripItemHomestay");
        offlineApiCall.setApi_body(new Gson().toJson(homestayServer));
        offlineApiCall.setApi_params(newTripId + "|" + AppPrefs.getProfile().getIdServer());
        // Edits made while offline collapse into one queued call. When hasOfflineApiCall finds a
        // match, only that call's body is replaced and the new call is not added to the list.
        if (!hasOfflineApiCall(offlineApiCall)) {
            offlineApiCallList.add(offlineApiCall);
        } else {
            OfflineApiCall offlineApiCall1 = findOfflineApiCall(offlineApiCall);
            offlineApiCall1.setApi_body(new Gson().toJson(homestayServer));
            daoSession.getOfflineApiCallDao().update(offlineApiCall1);
        }

        // A new or merged call counts as a success at once.
        successPosts++;
        TripItems homestay_item = daoSession
                .getTripItemsDao()
                .queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(homestay.getId_server()), TripItemsDao.Properties.TripItemType.eq(ItemType.HOMESTAY.toString()))
                .limit(1).unique();
        // When no HOMESTAY trip item carries this server id, neither the trip item nor the
        // homestay row is written here.
        if (homestay_item != null) {
            final String dateStartHomestay = DateUtil.formatShortDateOrEmpty(homestay.getHomestay_checkin_date_new().getTime());
            final String timeStartHomestay = DateUtil.formatTime(homestay.getHomestay_checkin_time_new().getTime());
            final String dateEndHomestay = DateUtil.formatShortDateOrEmpty(homestay.getHomestay_checkout_date_new().getTime());
            final String timeEndHomestay = DateUtil.formatTime(homestay.getHomestay_checkout_time_new().getTime());
            long startDateTime = DateUtil.parseDateTimeAmPm(dateStartHomestay + " " + timeStartHomestay);
            long endDateTime = DateUtil.parseDateTimeAmPm(dateEndHomestay + " " + timeEndHomestay);

            // The "UTC" raw offset is 0, so the parsed start and end values are stored unchanged.
            homestay_item.setUtc_start_date((int)(startDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0);
            homestay_item.setUtc_start_date_new(new Date((startDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0));
            homestay_item.setUtc_start_time((int)(startDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0);
            homestay_item.setUtc_start_time_new(new Date((startDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0));
            homestay_item.setUtc_end_date((int)(endDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0);
            homestay_item.setUtc_end_date_new(new Date((endDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0));
            homestay_item.setUtc_end_time((int)(endDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0);
            homestay_item.setUtc_end_time_new(new Date((endDateTime - TimeZone.getTimeZone("UTC").getRawOffset() / 1000) + 0));
            homestay_item.setSync(true);
            homestay_item.setIs_original(true);
            daoSession.getTripItemsDao().update(homestay_item);

            // Duration in milliseconds between the stored UTC Dates, the same calculation
            // saveNewHomestayOffline uses.
            homestay.setDuration(String.valueOf(homestay_item.getUtc_end_date_new().getTime() - homestay_item.getUtc_start_date_new().getTime()));
            homestay.setSync(true);
            daoSession.getTripItemHomestayDao().update(homestay);
        }

        // After a merge the list is empty, so nothing new is inserted.
        saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCallList);
        daoSession.getOfflineApiCallDao().insertInTx(offlineApiCallList);
        finishIfAllPosted();
    }

    private void saveNewHomestayLocally(final String mobileId, final long checkInDateValue, final long checkOutDateValue) {
        // Writes every form field into homestayDraft, so values the pickers stored earlier are
        // replaced by the combined values passed in.
        homestayDraft.setHomestay_name(txtHomestayName.getText().toString());
        homestayDraft.setHomestay_host_name(txtHomestayHostName.getText().toString());
        // The combined check-in value goes into both the date and the time columns; check-out is
        // stored the same way.
        homestayDraft.setHomestay_checkin_date((int) checkInDateValue);
        homestayDraft.setHomestay_checkin_date_new(new Date(checkInDateValue));
        homestayDraft.setHomestay_checkin_time((int) checkInDateValue);
        homestayDraft.setHomestay_checkin_time_new(new Date(checkInDateValue));
        homestayDraft.setHomestay_checkout_date((int) checkOutDateValue);
        homestayDraft.setHomestay_checkout_date_new(new Date(checkOutDateValue));
        homestayDraft.setHomestay_checkout_time((int) checkOutDateValue);
        homestayDraft.setHomestay_checkout_time_new(new Date(checkOutDateValue));
        homestayDraft.setHomestay_address(txtHomestayAddress.getText().toString());
        homestayDraft.setHomestay_address_lat(latitude);
        homestayDraft.setHomestay_address_long(longitude);
        homestayDraft.setHomestay_address_city(txtCity.getText().toString());
        homestayDraft.setHomestay_address_country(txtCountry.getSelectedCountry().getName());
        homestayDraft.setHomestay_address_country_code(txtCountry.getSelectedCountry().getCode());
        homestayDraft.setHomestay_contact_no(txtContactNumHomestay.getText().toString());
        homestayDraft.setHomestay_email_address(txtEmailAddr.getText().toString());
        // Local defaults: empty sourcebox and server id, duration "0", unsynced. The create paths
        // later replace the id and duration.
        homestayDraft.setSourcebox("");
        homestayDraft.setDuration("0");
        homestayDraft.setIs_map_valid(false);
        homestayDraft.setSync(false);
        homestayDraft.setId_server("");
        homestayDraft.setMobile_id(mobileId);
        homestayDraft.setBooking_via(txtBookedVia.getText().toString());
        String enPayment = FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition());
        homestayDraft.setBooking_payment(enPayment);
        homestayDraft.setBooking_total_cost(txtTotalPrice.getText().toString());
        homestayDraft.setCurrency(spinnerCurrency.getSelectedItem().toString());
        homestayDraft.setHomestay_reservation(txtReservation.getText().toString());
        // Replaces the false set above with the negation of AppUtils.isValidLatLng for the draft's
        // coordinates.
        homestayDraft.setIs_map_valid(!AppUtils.isValidLatLng(getApplicationContext(), homestayDraft.getHomestay_address_lat(), homestayDraft.getHomestay_address_long()));

        // When the database service returns -1L, no trip item is created and nothing is uploaded.
        if (app.getDbService().insertOrReplaceTripItemHomestay(homestayDraft) != -1L) {
            // Kept in the field so the create paths can write the server id or offline id and the
            // UTC times into it.
            tripItems = new TripItems();
            tripItems.setId_server("");
            tripItems.setMobile_id(mobileId);
            // The mobile id is used as the trip item id as well.
            tripItems.setTripItemId(mobileId);
            // The trip server id comes from the AppPrefs trip, or an empty string when no row
            // matches.
            final TripsData tripsData = daoSession.getTripsDataDao()
                    .queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                    .unique();
            tripItems.setTrip_id_server((tripsData != null) ? tripsData.getId_server() : "");
            tripItems.setStart_datetime((int) checkInDateValue);
            tripItems.setStart_datetime_new(new Date(checkInDateValue));
            tripItems.setEnd_datetime((int) checkOutDateValue);
            tripItems.setEnd_datetime_new(new Date(checkOutDateValue));
            tripItems.setSync(false);
            tripItems.setTripItemType(ItemType.HOMESTAY.toString());
            app.getDbService().insertOrReplaceTripItems(tripItems);
            if (AppUtils.isNetworkAvailable(this)) {
                postNewHomestayOnline(homestayDraft);
            } else {
                saveNewHomestayOffline(homestayDraft);
            }
        }
    }

    private boolean validateInput() {
        // Checks run in order (name, check-in date, check-out date, address, city, country, date
        // order, email) and the first failure sets its error or hint and returns false. City and
        // country show a map hint and take focus instead of an error text.
        boolean flags = false;
        final String cantEmptyStr = this.getResources().getString(R.string.cantempty);
        final String dateErrorMsg = this.getResources().getString(R.string.hotel_check_date);
        // Dates are compared as the parsed long values. Equal values are rejected, so
        // check-in and check-out on the same day flag both fields.
        final long checkInDate = DateUtil.parseShortDate(txtCheckInDate.getText().toString());
        final long checkOutDate = DateUtil.parseShortDate(txtCheckOutDate.getText().toString());

        // Error drawable
        final Drawable errICon = this.getResources().getDrawable(R.drawable.icon_alert_warning);
        // The warning icon is bounded to 35 by 36 pixels starting 5 pixels from the left, that is
        // from (5, 0) to (40, 36).
        int w = 35;
        int h = 36;
        int left = 5;
        int top = 0;
        // Set error position and size
        errICon.setBounds(left, top, (left + w), ((top) + h));

        // clear validation error
        txtCheckInDate.setError(null);
        // Old date errors and the country map hint are cleared before the checks, so a passing
        // form shows none of them.
        txtCheckOutDate.setError(null);
        imgCountryMap.setVisibility(View.GONE);
        // validate required data
        if (txtHomestayName.getText().toString().isEmpty()) {
            txtHomestayName.setError(cantEmptyStr, errICon);
            txtHomestayName.requestFocus();
            flags = false;
        } else if (txtCheckInDate.getText().toString().isEmpty()) {
            txtCheckInDate.setError(cantEmptyStr, errICon);
            AppUtils.scrollViewTo(scrollView, 1);
            flags = false;
        }  else if (txtCheckOutDate.getText().toString().isEmpty()) {
            txtCheckOutDate.setError(cantEmptyStr, errICon);
            AppUtils.scrollViewTo(scrollView, 1);
            flags = false;
        } else if (txtHomestayAddress.getText().toString().isEmpty()) {
            txtHomestayAddress.setError(cantEmptyStr, errICon);
            txtHomestayAddress.requestFocus();
            flags = false;
        } else if (txtCity.getText().toString().isEmpty()) {
            txtCity.requestFocus();
            imgCityMap.setVisibility(View.VISIBLE);
            flags = false;
        } else if (txtCountry.getSelectedCountry().getName().isEmpty()) {
            txtCountry.requestFocus();
            imgCountryMap.setVisibility(View.VISIBLE);
            flags = false;
        }
        // Normal validation
        else if (txtCheckInDate.getText().toString().isEmpty() || txtCheckOutDate.getText().toString().isEmpty()) {
            flags = true;
        } else if (checkInDate > checkOutDate || checkInDate == checkOutDate) {
            // Both date fields get the date error without the icon, and the scroll view moves so
            // they can be seen.
            txtCheckInDate.setError(dateErrorMsg);
            txtCheckOutDate.setError(dateErrorMsg);
            AppUtils.scrollViewTo(scrollView, 1);
            flags = false;
        } else if(txtEmailAddr.getText().toString().length() > 0){
            // Email is optional; only a non-empty value is checked by EmailValidator.
            if (!EmailValidator.isValid(txtEmailAddr.getText())) {
                txtEmailAddr.setError(getString(R.string.notvalidemail));
                txtEmailAddr.requestFocus();
                flags = false;
            }
            else{
                flags = true;
            }
        }else {
            flags = true;
        }
        return flags;
    }

    @OnClick({R.id.stpTripHomestay_lyCheckInDate})
    public void CheckInDateClicked() {
        // The default starts from applyStartTime. A non-zero startSeconds, read from the intent in
        // onCreate, is treated as seconds and overrides it; example: 1,700,000,000 becomes
        // 1,700,000,000,000 milliseconds.
        final Calendar cln = applyStartTime(Calendar.getInstance());
        if(startSeconds != 0){
            cln.setTimeInMillis(startSeconds*1000);
        }
        // applyEndTimeFromDuration gets the check-in fields and cln and returns the calendar whose
        // year, month and day seed the picker.
        final Calendar defaultDate = applyEndTimeFromDuration(txtCheckInDate, txtCheckInTime, cln);
        final DatePickerDialog d = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePickerDialog view, final int year, final int month, final int day) {
                final Calendar selectedDatetimeCalendar = Calendar.getInstance();
                // The picker's month and Calendar.set both count months from zero, so no
                // adjustment is needed.
                selectedDatetimeCalendar.set(year, month, day);
                final String selectedDateString = DateUtil.getShortDateFormat().format(selectedDatetimeCalendar.getTime());
                txtCheckInDate.setText(selectedDateString);
                // Clicking the check-out date field runs its click listener from setupListeners
                // and opens the next picker, chaining the two dialogs.
                txtCheckOutDate.performClick();
                long checkInDate = DateUtil.parseShortDate(txtCheckInDate.getText().toString());
                long checkInTime = DateUtil.parseTime(txtCheckInTime.getText().toString());
                // Same default-time rule as insertNewHomestay; only the draft's check-in date
                // fields are updated here.
                long checkInDuration = checkInDate + ((checkInTime == 1) ? DateUtil.DEFAULT_CHECK_IN_TIME : DateUtil.parseTime(txtCheckInTime.getText().toString()));
                homestayDraft.setHomestay_checkin_date((int) checkInDuration);
                homestayDraft.setHomestay_checkin_date_new(new Date(checkInDuration));
            }
        }, defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DATE));
        d.setThemeDark(AppPrefs.isDarkMode());
        d.setOkColor(getResources().getColor(R.color.black_dark_mode));
        d.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        d.show(getSupportFragmentManager(), "setupHomestay");
    }

    @OnClick({R.id.stpTripHomestay_btnAddMoreFields})
    public void addMoreFields() {
        // Also tells the delayed currency listener to skip its next focus move to the total price.
        isAdvancedShown = true;
        btnAddMoreFields.setVisibility(View.GONE);
        lyCheckInTime.setVisibility(View.VISIBLE);
        lyCheckOutTime.setVisibility(View.VISIBLE);
        lyContactNumHomestay.setVisibility(View.VISIBLE);
        lyEmailAddress.setVisibility(View.VISIBLE);
        advancedSection.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.stpTripHomestay_lyHomestayAddr})
    public void addressClicked() {
        txtHomestayAddress.requestFocus();
    }

    @OnClick({R.id.tbToolbar_imgBack})
    public void backPress() {
        this.onBackPressed();
    }

    @OnClick({R.id.stpTripHomestay_btnCancel})
    public void cancelClicked() {
        this.onBackPressed();
    }

    @OnClick({R.id.stpTripHomestay_lyCheckInTime})
    public void checkInTimeClicked() {
        final Calendar cln = Calendar.getInstance();
        // applyTimeOrDefault gets the check-in time field, cln and 14:00 as hour and minute, and
        // returns the time the picker starts at.
        final Calendar defaultTime = applyTimeOrDefault(txtCheckInTime, cln, 14, 0);
        final TimePickerDialog d = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(final TimePickerDialog timePickerDialog, final int hour, final int minute, final int second) {
                final boolean isTimeFormat24Hr = AppPrefs.isTimeFormat24Hr();
                final Calendar selectedTimeCalendar = Calendar.getInstance();
                // Only hour and minute of this calendar are read back.
                selectedTimeCalendar.set(0, 0, 0, hour, minute);
                if (isTimeFormat24Hr) {
                    // 24-hour text: hour 9, minute 30 gives "09:30".
                    final String selectedTimeString = String.format("%02d:%02d", selectedTimeCalendar.get(Calendar.HOUR_OF_DAY), selectedTimeCalendar.get(Calendar.MINUTE));
                    txtCheckInTime.setText(selectedTimeString);
                } else {
                    // 12-hour text, where an HOUR value of 0 is shown as 12. Example: hour 13,
                    // minute 5 gives HOUR 1 with PM, so "01:05 PM"; hour 0 gives "12:00 AM".
                    final String timeFormat = (selectedTimeCalendar.get(Calendar.AM_PM) == 0) ? " AM" : " PM";
                    final String selectedTimeString2 = String.format("%02d:%02d", selectedTimeCalendar.get(Calendar.HOUR) == 0 ? 12 : selectedTimeCalendar.get(Calendar.HOUR), selectedTimeCalendar.get(Calendar.MINUTE)) + timeFormat;
                    txtCheckInTime.setText(selectedTimeString2);

                }
                // Opens the check-out time picker next through its click listener.
                txtCheckOutTime.performClick();
                long checkInDate = DateUtil.parseShortDate(txtCheckInDate.getText().toString());
                long checkInTime = DateUtil.parseTime(txtCheckInTime.getText().toString());
                // Stores the combined check-in value in the draft's check-in time fields.
                long checkInDuration = checkInDate + ((checkInTime == 1) ? DateUtil.DEFAULT_CHECK_IN_TIME : DateUtil.parseTime(txtCheckInTime.getText().toString()));
                homestayDraft.setHomestay_checkin_time((int) checkInDuration);
                homestayDraft.setHomestay_checkin_time_new(new Date(checkInDuration));
            }
        }, defaultTime.get(Calendar.HOUR_OF_DAY), defaultTime.get(Calendar.MINUTE), AppPrefs.isTimeFormat24Hr());
        d.setThemeDark(AppPrefs.isDarkMode());
        d.setOkColor(getResources().getColor(R.color.black_dark_mode));
        d.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        d.show(getSupportFragmentManager(), "setup");
    }

    @OnClick({R.id.stpTripHomestay_lyCheckOutDate})
    public void checkOutDateClicked() {
        final Calendar cln = applyStartTimeWithOffset(Calendar.getInstance());
        if(startSeconds != 0){
            // A non-zero startSeconds plus DateUtil.CHECK_OUT_DAY_OFFSET, both in seconds, seeds
            // the calendar after being multiplied by 1000 for milliseconds.
            cln.setTimeInMillis((startSeconds+DateUtil.CHECK_OUT_DAY_OFFSET)*1000);
        }
        // Two steps: the check-in fields adjust the default first, then the check-out fields
        // adjust that result.
        final Calendar cln2 = applyEndTimeFromDurationWithOffset(txtCheckInDate, txtCheckInTime, cln);
        final Calendar defaultDate = applyEndTimeFromDuration(txtCheckOutDate, txtCheckOutTime, cln2);
        final DatePickerDialog d = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePickerDialog view, final int year, final int month, final int day) {
                final Calendar selectedDatetimeCalendar = Calendar.getInstance();
                selectedDatetimeCalendar.set(year, month, day);
                final String selectedDateString = DateUtil.getShortDateFormat().format(selectedDatetimeCalendar.getTime());
                txtCheckOutDate.setText(selectedDateString);
                // After a date is picked, focus moves to the address with the keyboard shown.
                txtHomestayAddress.requestFocus();
                AppUtils.focusAndShowKeyboard(txtHomestayAddress, PageTripSetupHomestay.this);
                long checkOutDate = DateUtil.parseShortDate(txtCheckOutDate.getText().toString());
                long checkOutTime = DateUtil.parseTime(txtCheckOutTime.getText().toString());
                // DEFAULT_CHECK_OUT_TIME is added when parseTime returns 1.
                long checkOutDuration = checkOutDate + ((checkOutTime == 1) ? DateUtil.DEFAULT_CHECK_OUT_TIME : DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                homestayDraft.setHomestay_checkout_date((int) checkOutDuration);
                homestayDraft.setHomestay_checkout_date_new(new Date(checkOutDuration));
            }
        }, defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DATE));
        d.setThemeDark(AppPrefs.isDarkMode());
        d.setOkColor(getResources().getColor(R.color.black_dark_mode));
        d.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        d.show(getSupportFragmentManager(), "setupHomestay");
    }

    @OnClick({R.id.stpTripHomestay_lyCheckOutTime})
    public void checkOutTimeClicked() {
        final Calendar cln = Calendar.getInstance();
        // applyTimeOrDefault gets the check-out time field, cln and 12:00 as hour and minute.
        final Calendar defaultTime = applyTimeOrDefault(txtCheckOutTime, cln, 12, 0);
        final TimePickerDialog d = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(final TimePickerDialog timePickerDialog, final int hour, final int minute, final int second) {
                final boolean isTimeFormat24Hr = AppPrefs.isTimeFormat24Hr();
                final Calendar selectedTimeCalendar = Calendar.getInstance();
                selectedTimeCalendar.set(0, 0, 0, hour, minute);
                if (isTimeFormat24Hr) {
                    final String selectedTimeString = String.format("%02d:%02d", selectedTimeCalendar.get(Calendar.HOUR_OF_DAY), selectedTimeCalendar.get(Calendar.MINUTE));
                    txtCheckOutTime.setText(selectedTimeString);
                } else {
                    final String timeFormat = (selectedTimeCalendar.get(Calendar.AM_PM) == 0) ? " AM" : " PM";
                    final String selectedTimeString2 = String.format("%02d:%02d", selectedTimeCalendar.get(Calendar.HOUR) == 0 ? 12 : selectedTimeCalendar.get(Calendar.HOUR), selectedTimeCalendar.get(Calendar.MINUTE)) + timeFormat;
                    txtCheckOutTime.setText(selectedTimeString2);

                }
                long checkOutDate = DateUtil.parseShortDate(txtCheckOutDate.getText().toString());
                long checkOutTime = DateUtil.parseTime(txtCheckOutTime.getText().toString());
                long checkOutDuration = checkOutDate + ((checkOutTime == 1) ? DateUtil.DEFAULT_CHECK_OUT_TIME : DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                // The combined check-out value goes into the draft's check-out date fields; focus
                // then moves to the contact number.
                homestayDraft.setHomestay_checkout_date((int) checkOutDuration);
                homestayDraft.setHomestay_checkout_date_new(new Date(checkOutDuration));
                txtContactNumHomestay.requestFocus();
                AppUtils.focusAndShowKeyboard(txtContactNumHomestay, getApplicationContext());
            }
        }, defaultTime.get(Calendar.HOUR_OF_DAY), defaultTime.get(Calendar.MINUTE), AppPrefs.isTimeFormat24Hr());
        d.setThemeDark(AppPrefs.isDarkMode());
        d.setOkColor(getResources().getColor(R.color.black_dark_mode));
        d.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        d.show(getSupportFragmentManager(), "setup");
    }

    @OnClick({R.id.stpTripHomestay_lyCity})
    public void cityClicked() {
        txtCity.requestFocus();
    }

    @OnClick({R.id.stpTripHomestay_lyContactNumHomestay})
    public void contactNumClicked() {
        txtContactNumHomestay.requestFocus();
    }

    @OnClick({R.id.stpTripHomestay_lyCountry})
    public void countryClicked() {
        launchCountrySelector();
    }

    /**
     * The current name is copied into tripItem before deleting. A new progress dialog replaces
     * loadingDialog and is handed to the deleter.
     */
    @OnClick({R.id.stpTripHomestay_btnDelete})
    public void deleteThisItemClicked() {
        tripItem.setHomestay_name(txtHomestayName.getText().toString());
        loadingDialog = new LoadingDialog(this, 5);
        TripItemDeleter.deleteTripItem(this, daoSession, networkService, loadingDialog, tripItem);
    }

    @OnClick({R.id.stpTripHomestay_lyEmailAddr})
    public void emailClicked() {
        txtEmailAddr.requestFocus();
    }

    @OnClick({R.id.stpTripHomestay_lyHomestayName})
    public void hHomestayNameClicked() {
        txtHomestayName.requestFocus();
    }

    @OnClick({R.id.stpTripHomestay_txtCountry})
    public void launchCountrySelector() {
        DialogUniversalPicker d = new DialogUniversalPicker(countries, false);
        d.setDialogTitle(getString(R.string.choose_country));
        // txtCountry is handed over as the target, and the listener reads the picked country back
        // from it.
        d.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object item) {
                // City suggestions are rebuilt so they cover only cities of the chosen country's
                // code, and the city click listener is attached again.
                citiesAdapter = new PlacesAutoCompleteAdapter(PageTripSetupHomestay.this, TypeFilter.CITIES, AppUtils.getCountryCode(daoSession, txtCountry.getSelectedCountry().getName()));
                txtCity.setOnItemClickListener(thirdPlaceItemClickListener);
                txtCity.setAdapter(citiesAdapter);
                homestayDraft.setHomestay_address_country(txtCountry.getSelectedCountry().getName());
                homestayDraft.setHomestay_address_country_code(txtCountry.getSelectedCountry().getCode());
                // While the extra section is open, the check-in time picker opens next.
                if (advancedSection.getVisibility() == View.VISIBLE) {
                    checkInTimeClicked();
                }
            }
        },txtCountry);
        d.show(getSupportFragmentManager(), "country_picker");
    }

    /**
     * Despite the name, callers pass a country name. AppUtils.getCountryCode turns it into the code
     * that the picker view selects by.
     */
    void selectCountryByCode(final String code) {
        txtCountry.setSelectedCountryByCode(AppUtils.getCountryCode(daoSession, code));
    }

    void setupAdapters() {

        // Each drop-down row is built with getView, then its text gets the font-scaled 12 size,
        // the edit-text colour and 25 dp of left padding with 10 dp at top and bottom. The
        // country, currency and type adapters use the same styling.
        paymentAdapter = new ArrayAdapter<String>(this, R.layout.spinner_white_background_black_text, getResources().getStringArray(R.array.payment)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                float contentSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontScale());

                TextView textView=v.findViewById(android.R.id.text1);
                textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, contentSize);
                textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));

                textView.setPadding(AppUtils.dp25ToPx(getApplicationContext()),
                        AppUtils.dp10ToPx(PageTripSetupHomestay.this),
                        0,AppUtils.dp10ToPx(PageTripSetupHomestay.this));
                return v;
            }
        };

        spnPayment.setAdapter(paymentAdapter);
        spnPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                float contentSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontScale());
                // The closed spinner's visible view gets the scaled size as well.
                TextView spinnerTextView = (TextView) parentView.getChildAt(0);
                if(spinnerTextView!=null){
                    spinnerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,contentSize);
                }

                if (isPaymentInitialSelect) {
                    // Skip the first selection
                    isPaymentInitialSelect = false;
                } else {
                    // Later choices store the English payment entry in the draft and open the
                    // currency spinner next.
                    String payment = FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition());
                    homestayDraft.setBooking_payment(payment);
                    spinnerCurrency.performClick();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Do nothing
            }
        });

        // Country list with an empty entry added by FileUtils.withEmptyCountry.
        countryAdapter = new TBSearchableAdapter<Country>(this, R.layout.spinner_white_background_black_text, FileUtils.withEmptyCountry(FileUtils.getCountries())) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                float contentSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontScale());

                TextView textView=v.findViewById(android.R.id.text1);
                textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, contentSize);
                textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));

                textView.setPadding(AppUtils.dp25ToPx(getApplicationContext()),
                        AppUtils.dp10ToPx(PageTripSetupHomestay.this),
                        0,AppUtils.dp10ToPx(PageTripSetupHomestay.this));
                return v;
            }
        };
        // Name suggestions use nearby places, and address suggestions use all places.
        txtHomestayName.setAdapter(nearbyPlacesAdapter);
        txtHomestayAddress.setAdapter(allPlacesAdapter);

        // TYPE_NULL keeps the keyboard away from the date fields; their click listeners open
        // pickers instead.
        txtCheckInDate.setInputType(InputType.TYPE_NULL);
        txtCheckOutDate.setInputType(InputType.TYPE_NULL);

        currencyAdapter = new ArrayAdapter<String>(this, R.layout.spinner_white_background_black_text, TripHelper.getSortedCurrencyCodes(this)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                float contentSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontScale());

                TextView textView=v.findViewById(android.R.id.text1);
                textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, contentSize);
                textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                textView.setPadding(AppUtils.dp25ToPx(PageTripSetupHomestay.this),
                        AppUtils.dp10ToPx(PageTripSetupHomestay.this),
                        0,AppUtils.dp10ToPx(PageTripSetupHomestay.this));
                return v;
            }
        };

        spinnerCurrency.setAdapter(currencyAdapter);
        spinnerCurrency.setPrompt(getString(R.string.ListAdapterExpenseAssistantItem_currency));
        // The first listener only resizes text, so selections made during setup, such as
        // populateFields choosing the stored currency, do not move focus.
        spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                float contentSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontScale());
                TextView spinnerTextView = (TextView) parentView.getChildAt(0);
                if(spinnerTextView!=null){
                    spinnerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,contentSize);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Do nothing
            }
        });

        // Swap in the focus-moving listener once the initial selection has been delivered
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        float contentSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontScale());
                        TextView spinnerTextView = (TextView) parentView.getChildAt(0);
                        if (spinnerTextView != null) {
                            spinnerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentSize);
                        }
                        // Moves focus to the total price only while isAdvancedShown is false, then
                        // clears the flag so the next change moves focus again.
                        if (!isAdvancedShown) {
                            txtTotalPrice.requestFocus();
                            AppUtils.focusAndShowKeyboard(txtTotalPrice, PageTripSetupHomestay.this);
                        }
                        isAdvancedShown = false;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                        // Do nothing
                    }
                });
            }
        }, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // isDataChanged receives the draft's current JSON; originalData holds the JSON taken at
        // the end of onCreate.
        if (isDataChanged(gson.toJson(homestayDraft))) {
            final LoadingDialog discardDialog = new LoadingDialog(this, 3);
            discardDialog.setMessage(getString(R.string.discard_changes))
                    .setPositiveText(getString(R.string.yes))
                    .setNegativeText(getString(R.string.no))
                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            // Yes closes the screen without saving; No only closes the dialog.
                            finish();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_homestay);
        ButterKnife.bind(this);

        // Localized copy of the country list, wrapped in a mutable ArrayList for the picker.
        countries = new ArrayList<>(Arrays.asList(FileUtils.getLocalizedCountries(this, FileUtils.getCountries())));
        btnRefresh.setVisibility(View.INVISIBLE);

        app = (TravellerBuddy) getApplication();

        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        // Homestay's position in the type spinner list.
        selectedTypeIndex = 2;
        discardDialog = new LoadingDialog(this, 3);
        loadingDialog = new LoadingDialog(this, 5);

        toolbarTitle.setText(getString(R.string.tripSetupHomestay_title_new));
        btnRefresh.setVisibility(View.INVISIBLE);
        tbToolbarBtnMenu.setVisibility(View.GONE);

        tbToolbarBtnHome.setVisibility(View.GONE);
        userIdServer = AppPrefs.getProfile().getIdServer();

        // Adapters, listeners and watchers are attached before any field is filled, so the setText
        // calls in populateFields reach homestayDraft through the watchers.
        setupAdapters();
        setupListeners();
        addTextWatchers();

        applyTextSizes();
        final Bundle getBundle = getIntent().getExtras();
        if (getBundle != null) {
            // Trip start in seconds, used to seed the date pickers; 0 when the extra is absent.
            startSeconds = getBundle.getLong("tripSetupStartDate", 0L);
            // With editMode set, a homestay model takes priority; otherwise a universal item is
            // converted into a homestay model.
            if (getBundle.getBoolean("editMode")) {
                startSeconds = getBundle.getLong("tripSetupStartDate", 0L);
                isEditMode = getBundle.getBoolean("editMode");
                homestayModel = (TripItemHomestay) getBundle.getSerializable("homestayTripModel");
                tripItem = (TripItem) getBundle.getSerializable("universalModel");
                isMissingMap = getBundle.getBoolean("isMissingMap");
                if (homestayModel != null) {
                    isEditMode = true;
                    tripItemId = homestayModel.getId_server();
                    toolbarTitle.setText(getString(R.string.tripSetupHomestay_title_edit));
                    // The type row is shown only when a network is available as the screen is
                    // created.
                    if (AppUtils.isNetworkAvailable(this)) {
                        lyTripItemType.setVisibility(View.VISIBLE);
                    } else {
                        lyTripItemType.setVisibility(View.GONE);
                    }
                    btnDelete.setVisibility(View.VISIBLE);
                    // tripItem is rebuilt typed HOMESTAY with this id, so saveClicked takes the
                    // edit path and the type spinner and delete work on this id.
                    tripItem = new TripItem();
                    tripItem.setOriginalType(ItemType.HOMESTAY);
                    tripItem.setId(tripItemId);
                    populateFields(homestayModel);
                } else if (tripItem != null) {
                    isEditMode = true;
                    tripItemId = tripItem.getId();
                    TripItems tripItems = daoSession
                            .getTripItemsDao()
                            .queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(tripItemId))
                            .limit(1)
                            .unique();
                    // For an unknown item a toast is shown and finish() is requested; the rest of
                    // onCreate still runs.
                    if (tripItems == null) {
                        Toast.makeText(PageTripSetupHomestay.this, getString(R.string.calendarsync_noTripItem), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    toolbarTitle.setText(getString(R.string.tripSetupHomestay_title_edit));
                    // Builds a homestay model from the generic item's homestay fields. Null dates
                    // become Date(0), and null coordinates parse from "0.0".
                    homestayModel = new TripItemHomestay();
                    homestayModel.setHomestay_name(tripItem.getHomestay_name());
                    homestayModel.setHomestay_host_name(tripItem.getHomestay_host_name());
                    homestayModel.setHomestay_checkin_date(0);
                    homestayModel.setHomestay_checkin_date_new(tripItem.getHomestay_checkin_date() == null ? new Date(0L) : new Date(tripItem.getHomestay_checkin_date().longValue()));
                    homestayModel.setHomestay_checkin_time(0);
                    homestayModel.setHomestay_checkin_time_new(tripItem.getHomestay_checkin_time() == null ? new Date(0L) : new Date(tripItem.getHomestay_checkin_time().longValue()));
                    homestayModel.setHomestay_checkout_date(0);
                    homestayModel.setHomestay_checkout_date_new(tripItem.getHomestay_checkout_date() == null ? new Date(0L) : new Date(tripItem.getHomestay_checkout_date().longValue()));
                    homestayModel.setHomestay_checkout_time(0);
                    homestayModel.setHomestay_checkout_time_new(tripItem.getHomestay_checkout_time() == null ? new Date(0L) : new Date(tripItem.getHomestay_checkout_time().longValue()));
                    homestayModel.setHomestay_address(tripItem.getHomestay_address());
                    homestayModel.setHomestay_address_lat(Double.parseDouble(tripItem.getHomestay_address_lat() == null ? "0.0" : tripItem.getHomestay_address_lat()));
                    homestayModel.setHomestay_address_long(Double.parseDouble(tripItem.getHomestay_address_long() == null ? "0.0" : tripItem.getHomestay_address_long()));
                    homestayModel.setHomestay_address_city(tripItem.getHomestay_address_city());
                    homestayModel.setHomestay_address_country(tripItem.getHomestay_address_country());
                    homestayModel.setHomestay_address_country_code(tripItem.getHomestay_address_country_code());
                    homestayModel.setHomestay_contact_no(tripItem.getHomestay_contact_no());
                    homestayModel.setHomestay_email_address(tripItem.getHomestay_email_address());
                    homestayModel.setBooking_via(tripItem.getBooking_via());
                    homestayModel.setBooking_payment(tripItem.getBooking_payment());
                    homestayModel.setBooking_total_cost(tripItem.getBooking_total_cost());
                    homestayModel.setCurrency(tripItem.getCurrency());
                    homestayModel.setHomestay_reservation(tripItem.getHomestay_reservation());
                    populateFields(homestayModel);

                    if (AppUtils.isNetworkAvailable(this)) {
                        lyTripItemType.setVisibility(View.VISIBLE);
                    } else {
                        lyTripItemType.setVisibility(View.GONE);
                    }
                    btnDelete.setVisibility(View.VISIBLE);
                }
            } else {
                // Create mode: the delete button is hidden but keeps its space, and an empty draft
                // is built.
                lyTripItemType.setVisibility(View.GONE);
                btnDelete.setVisibility(View.INVISIBLE);
                isEditMode = false;
                toolbarTitle.setText(getString(R.string.tripSetupHomestay_title_new));
                initEmptyHomestay();
            }
        } else {
            lyTripItemType.setVisibility(View.GONE);
            btnDelete.setVisibility(View.INVISIBLE);
            isEditMode = false;
            toolbarTitle.setText(getString(R.string.tripSetupHomestay_title_new));
            initEmptyHomestay();
        }

        // Snapshot for onBackPressed, taken after populateFields or initEmptyHomestay has filled
        // the draft.
        originalData=gson.toJson(homestayDraft);
        // Set up last, so the spinner sees the final tripItem and selectedTypeIndex.
        setupTypeSpinner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the progress dialog if it is still showing when the activity is destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateOfflineIndicator();
    }

    void initEmptyHomestay() {
        // Empty strings, zero dates and coordinates, duration "0" and unsynced give the create
        // screen a fixed JSON baseline for originalData.
        homestayDraft = new TripItemHomestay();
        homestayDraft.setHomestay_name("");
        homestayDraft.setHomestay_host_name("");
        homestayDraft.setHomestay_checkin_date(0);
        homestayDraft.setHomestay_checkin_date_new(new Date(0));
        homestayDraft.setHomestay_checkin_time(0);
        homestayDraft.setHomestay_checkin_time_new(new Date(0));
        homestayDraft.setHomestay_checkout_date(0);
        homestayDraft.setHomestay_checkout_date_new(new Date(0));
        homestayDraft.setHomestay_checkout_time(0);
        homestayDraft.setHomestay_checkout_time_new(new Date(0));
        homestayDraft.setHomestay_address("");
        homestayDraft.setHomestay_address_lat(0.0);
        homestayDraft.setHomestay_address_long(0.0);
        homestayDraft.setHomestay_address_city("");
        homestayDraft.setHomestay_address_country("");
        homestayDraft.setHomestay_address_country_code("");
        homestayDraft.setHomestay_contact_no("");
        homestayDraft.setHomestay_email_address("");
        homestayDraft.setSourcebox(null);
        homestayDraft.setDuration("0");
        homestayDraft.setIs_map_valid(false);
        homestayDraft.setSync(false);
        homestayDraft.setBooking_via("");
        homestayDraft.setBooking_payment("");
        homestayDraft.setBooking_total_cost("");
        homestayDraft.setCurrency("");
        homestayDraft.setHomestay_reservation("");
    }

    @OnClick({R.id.stpTripHomestay_lyPayment})
    public void paymentClicked() {
        spnPayment.performClick();
    }

    void addTextWatchers() {
        // Each watcher copies its field into homestayDraft after every change, which keeps the
        // back-press check current.
        txtHomestayName.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                homestayDraft.setHomestay_name(txtHomestayName.getText().toString());
            }
        });
        txtHomestayHostName.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                homestayDraft.setHomestay_host_name(txtHomestayHostName.getText().toString());
            }
        });
        txtHomestayAddress.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                homestayDraft.setHomestay_address(txtHomestayAddress.getText().toString());
            }
        });
        txtContactNumHomestay.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                homestayDraft.setHomestay_contact_no(txtContactNumHomestay.getText().toString());
            }
        });
        txtEmailAddr.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                homestayDraft.setHomestay_email_address(txtEmailAddr.getText().toString());
            }
        });
    }

    void setupListeners() {
        // Runs when a place is chosen from suggestions and fills country, city, name, address and
        // phone from it.
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(final String address, final String name, final String city, final String countryCode, final String phoneNumber, final String zipcode) {
                // A two-character value is looked up as a country code in the database; anything
                // else is matched as a country name through FileUtils.
                if (countryCode.length() == 2) {
                    Country country = daoSession.getCountryDao().queryBuilder()
                            .where(CountryDao.Properties.Code.eq(countryCode))
                            .limit(1)
                            .unique();
                    if (country != null) {
                        txtCountry.setSelectedCountry(country);
                    }
                } else {
                    Country country = FileUtils.findCountryByName(PageTripSetupHomestay.this, daoSession, countryCode);
                    if (country != null) {
                        txtCountry.setSelectedCountry(country);
                    }
                }
                txtCity.setText(city);
                // The name field is replaced when zipcode is "1" or "4", or when the field is
                // empty.
                if (zipcode.equals("1") || zipcode.equals("4") || txtHomestayName.getText().length() == 0)

                {
                    txtHomestayName.setText(name);
                }
                txtHomestayAddress.setText(address);
                txtHomestayAddress.clearFocus();
                txtContactNumHomestay.setText(phoneNumber);
                lyHomestayAddr.requestFocus();
                // When the capitalized value sits at index 0 of the country list with the empty
                // entry, and is not empty, the country is selected again through
                // selectCountryByCode and the city is written again.
                if (StringUtil.indexOfCountry(FileUtils.withEmptyCountry(FileUtils.getCountries()), (!countryCode.equals("")) ? FileUtils.capitalizeWords(countryCode) : "") == 0 && !countryCode.equals("")) {
                    selectCountryByCode(countryCode);
                    txtCity.setText(city);
                }
                // Focus follow-up: "1" moves focus to the reservation field; "2" hides the
                // keyboard while the extra section is hidden.
                if (zipcode.equals("1")) {
                    txtReservation.requestFocus();
                } else if (zipcode.equals("2")) {
                    if (advancedSection.getVisibility() != View.VISIBLE) {
                        AppUtils.hideKeyboard(txtHomestayAddress, PageTripSetupHomestay.this);
                    }
                }

            }
        });
        txtHomestayName.setOnItemClickListener(firstPlaceItemClickListener);
        txtHomestayAddress.setOnItemClickListener(secondPlaceItemClickListener);
        txtCity.setOnItemClickListener(thirdPlaceItemClickListener);
        // The city map hint shows while the city text is empty, and the draft's city follows every
        // change.
        txtCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imgCityMap.setVisibility(View.GONE);
                } else {
                    imgCityMap.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                homestayDraft.setHomestay_address_city(txtCity.getText().toString());
            }
        });
        // The date and time text fields open the same pickers as their row layouts.
        txtCheckInDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInDateClicked();
            }
        });
        txtCheckInTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInTimeClicked();
            }
        });
        txtCheckOutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOutDateClicked();
            }
        });
        txtCheckOutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOutTimeClicked();
            }
        });

        // Keyboard Next order: name to reservation, host name to the check-in date picker, address
        // to city, city to the country picker, contact number to email, booked via to the payment
        // spinner.
        txtHomestayName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtReservation.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });
        txtHomestayHostName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtCheckInDate.requestFocus();
                    txtCheckInDate.performClick();
                    handled = true;
                }
                return handled;
            }
        });
        txtHomestayAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtCity.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });
        txtCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    launchCountrySelector();
                    AppUtils.hideKeyboard(txtCity, PageTripSetupHomestay.this);
                    handled = true;
                }
                return handled;
            }
        });
        txtContactNumHomestay.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtEmailAddr.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });
        txtBookedVia.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    spnPayment.performClick();
                    AppUtils.hideKeyboard(txtBookedVia, PageTripSetupHomestay.this);
                    handled = true;
                }
                return handled;
            }
        });

    }

    @OnClick({R.id.stpTripHomestay_lyReservation})
    public void resercationClicked() {
        // Tapping the reservation row focuses the host name field, not the reservation field.
        txtHomestayHostName.requestFocus();
    }

    void setupTypeSpinner() {
        // Positions in this list are passed to TripItemDeleter.openEditPage, and index 2 is this
        // screen's type, so the order must stay as it is.
        final String[] type = {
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
                getString(R.string.tripSetupList_cruise),
        };

        typeAdapter = new CustomAdapterType(this, R.layout.spinner_white_background_black_text, type, selectedTypeIndex) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                float contentSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontScale());

                TextView textView=v.findViewById(android.R.id.text1);
                textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, contentSize);
                textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));

                textView.setPadding(AppUtils.dp25ToPx(getApplicationContext()),
                        AppUtils.dp10ToPx(getApplicationContext()),
                        0,AppUtils.dp10ToPx(getApplicationContext()));
                return v;
            }
        };
        spinnerType.setAdapter(typeAdapter);
        // The selection is set before the listener is attached.
        spinnerType.setSelection(selectedTypeIndex);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                float contentSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontScale());
                TextView spinnerTextView = (TextView) parentView.getChildAt(0);
                if(spinnerTextView!=null){
                    spinnerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,contentSize);
                }

                selectedTypeIndex = position;
                if (tripItem == null) {
                    // In create mode there is no tripItem, so a selection only updates
                    // selectedTypeIndex.
                    return;
                }
                // The form is copied into the name, reservation, date, place and contact fields of
                // every item type, so the target page can read whichever set it uses.
                tripItem.setHotel_name(txtHomestayName.getText().toString());
                tripItem.setHomestay_name(txtHomestayName.getText().toString());
                tripItem.setCarrental_company(txtHomestayName.getText().toString());
                tripItem.setLandtrans_company(txtHomestayName.getText().toString());
                tripItem.setTrain_operator(txtHomestayName.getText().toString());
                tripItem.setCruise_carrier(txtHomestayName.getText().toString());
                tripItem.setEvent_name(txtHomestayName.getText().toString());
                tripItem.setTipoi_name(txtHomestayName.getText().toString());
                tripItem.setMeeting_title(txtHomestayName.getText().toString());
                tripItem.setRest_name(txtHomestayName.getText().toString());
                tripItem.setParking_name(txtHomestayName.getText().toString());
                tripItem.setHotel_reservation(txtReservation.getText().toString());
                tripItem.setHomestay_reservation(txtReservation.getText().toString());
                tripItem.setReservation_no(txtReservation.getText().toString());
                tripItem.setLandtrans_bookingno(txtReservation.getText().toString());
                tripItem.setTrain_confirmation(txtReservation.getText().toString());
                tripItem.setCruise_confirmation(txtReservation.getText().toString());
                tripItem.setParking_confirmation_no(txtReservation.getText().toString());
                tripItem.setFlight_passenger(txtReservation.getText().toString());

                // Hotel check-in and check-out get date plus time with the default-time rule; the
                // other types receive date and time as separate values.
                tripItem.setHotel_checkin_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()) + ((DateUtil.parseTime(txtCheckInTime.getText().toString()) == 1) ? DateUtil.DEFAULT_CHECK_IN_TIME : DateUtil.parseTime(txtCheckInTime.getText().toString())));
                tripItem.setHomestay_checkin_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()));
                tripItem.setHomestay_checkin_time(DateUtil.parseTime(txtCheckInTime.getText().toString()));
                tripItem.setCarrental_pickup_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()));
                tripItem.setCarrental_pickup_time(DateUtil.parseTime(txtCheckInTime.getText().toString()));
                tripItem.setLandtrans_pickup_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()));
                tripItem.setLandtrans_pickup_time(DateUtil.parseTime(txtCheckInTime.getText().toString()));
                tripItem.setTrain_depature_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()));
                tripItem.setTrain_depature_time(DateUtil.parseTime(txtCheckInTime.getText().toString()));
                tripItem.setCruise_depature_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()));
                tripItem.setCruise_depature_time(DateUtil.parseTime(txtCheckInTime.getText().toString()));

                tripItem.setEvent_start_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()));
                tripItem.setEvent_start_time(DateUtil.parseTime(txtCheckInTime.getText().toString()));
                tripItem.setTipoi_start_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()));
                tripItem.setTipoi_start_time(DateUtil.parseTime(txtCheckInTime.getText().toString()));

                tripItem.setMeeting_start_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()));
                tripItem.setMeeting_start_time(DateUtil.parseTime(txtCheckInTime.getText().toString()));
                tripItem.setRest_start_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()));
                tripItem.setRest_start_time(DateUtil.parseTime(txtCheckInTime.getText().toString()));
                tripItem.setParking_start_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()));
                tripItem.setParking_start_time(DateUtil.parseTime(txtCheckInTime.getText().toString()));

                tripItem.setFlight_depature_date(DateUtil.parseShortDate(txtCheckInDate.getText().toString()));
                tripItem.setFlight_depature_time(DateUtil.parseTime(txtCheckInTime.getText().toString()));

                tripItem.setHotel_checkout_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()) + ((DateUtil.parseTime(txtCheckOutTime.getText().toString()) == 1) ? DateUtil.DEFAULT_CHECK_OUT_TIME : DateUtil.parseTime(txtCheckOutTime.getText().toString())));
                tripItem.setHotel_address(txtHomestayAddress.getText().toString());
                tripItem.setHotel_address_lat(String.valueOf(latitude));
                tripItem.setHotel_address_long(String.valueOf(longitude));
                tripItem.setHotel_city(txtCity.getText().toString());
                tripItem.setHotel_country(txtCountry.getSelectedCountry().getName());
                tripItem.setHotel_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setHomestay_checkout_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()));
                tripItem.setHomestay_checkout_time(DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                tripItem.setHomestay_address(txtHomestayAddress.getText().toString());
                tripItem.setHomestay_address_lat(String.valueOf(latitude));
                tripItem.setHomestay_address_long(String.valueOf(longitude));
                tripItem.setHomestay_address_city(txtCity.getText().toString());
                tripItem.setHomestay_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setHomestay_address_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setCarrental_dropoff_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()));
                tripItem.setCarrental_dropoff_time(DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                tripItem.setCarrental_dropoff_loc(txtHomestayAddress.getText().toString());
                tripItem.setCarrental_dropoff_loc_lat(String.valueOf(latitude));
                tripItem.setCarrental_dropoff_loc_long(String.valueOf(longitude));
                tripItem.setCarrental_dropoff_city(txtCity.getText().toString());
                tripItem.setCarrental_dropoff_country(txtCountry.getSelectedCountry().getName());
                tripItem.setCarrental_dropoff_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setLandtrans_dropoff_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()));
                tripItem.setLandtrans_dropoff_time(DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                tripItem.setLandtrans_dropoff_loc(txtHomestayAddress.getText().toString());
                tripItem.setLandtrans_dropoff_loc_lat(String.valueOf(latitude));
                tripItem.setLandtrans_dropoff_loc_long(String.valueOf(longitude));
                tripItem.setLandtrans_dropoff_city(txtCity.getText().toString());
                tripItem.setLandtrans_dropoff_country(txtCountry.getSelectedCountry().getName());
                tripItem.setLandtrans_dropoff_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setTrain_arrival_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()));
                tripItem.setTrain_arrival_time(DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                tripItem.setTrain_arrival_station(txtHomestayAddress.getText().toString());
                tripItem.setTrain_arrival_station_lat(String.valueOf(latitude));
                tripItem.setTrain_arrival_station_long(String.valueOf(longitude));
                tripItem.setTrain_arrival_city(txtCity.getText().toString());
                tripItem.setTrain_arrival_country(txtCountry.getSelectedCountry().getName());
                tripItem.setTrain_arrival_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setCruise_arrival_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()));
                tripItem.setCruise_arrival_time(DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                tripItem.setCruise_arrival_portoffcall(txtHomestayAddress.getText().toString());
                tripItem.setCruise_arrival_city(txtCity.getText().toString());
                tripItem.setCruise_arrival_country(txtCountry.getSelectedCountry().getName());
                tripItem.setCruise_arrival_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setEvent_end_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()));
                tripItem.setEvent_end_time(DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                tripItem.setEvent_address(txtHomestayAddress.getText().toString());
                tripItem.setEvent_address_lat(String.valueOf(latitude));
                tripItem.setEvent_address_long(String.valueOf(longitude));
                tripItem.setEvent_address_city(txtCity.getText().toString());
                tripItem.setEvent_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setEvent_address_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setTipoi_end_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()));
                tripItem.setTipoi_end_time(DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                tripItem.setTipoi_address(txtHomestayAddress.getText().toString());
                tripItem.setTipoi_address_lat(String.valueOf(latitude));
                tripItem.setTipoi_address_long(String.valueOf(longitude));
                tripItem.setTipoi_address_city(txtCity.getText().toString());
                tripItem.setTipoi_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setTipoi_address_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setMeeting_end_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()));
                tripItem.setMeeting_end_time(DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                tripItem.setMeeting_location(txtHomestayAddress.getText().toString());
                tripItem.setMeeting_location_lat(String.valueOf(latitude));
                tripItem.setMeeting_location_long(String.valueOf(longitude));
                tripItem.setMeeting_location_city(txtCity.getText().toString());
                tripItem.setMeeting_location_country(txtCountry.getSelectedCountry().getName());
                tripItem.setMeeting_location_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setRest_end_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()));
                tripItem.setRest_end_time(DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                tripItem.setRest_address(txtHomestayAddress.getText().toString());
                tripItem.setRest_address_lat(String.valueOf(latitude));
                tripItem.setRest_address_long(String.valueOf(longitude));
                tripItem.setRest_address_city(txtCity.getText().toString());
                tripItem.setRest_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setRest_address_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setParking_end_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()));
                tripItem.setParking_end_time(DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                tripItem.setParking_address(txtHomestayAddress.getText().toString());
                tripItem.setParking_address_lat(String.valueOf(latitude));
                tripItem.setParking_address_long(String.valueOf(longitude));
                tripItem.setParking_address_city(txtCity.getText().toString());
                tripItem.setParking_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setParking_address_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setFlight_arrival_date(DateUtil.parseShortDate(txtCheckOutDate.getText().toString()));
                tripItem.setFlight_arrival_time(DateUtil.parseTime(txtCheckOutTime.getText().toString()));
                tripItem.setFlight_arrival_airport_name(txtHomestayAddress.getText().toString());
                tripItem.setFlight_arrival_airport_lat(String.valueOf(latitude));
                tripItem.setFlight_arrival_airport_long(String.valueOf(longitude));

                tripItem.setHotel_contact_no(txtContactNumHomestay.getText().toString());
                tripItem.setHomestay_contact_no(txtContactNumHomestay.getText().toString());
                tripItem.setCarrental_contact_no(txtContactNumHomestay.getText().toString());
                tripItem.setLandtrans_contact_no(txtContactNumHomestay.getText().toString());
                tripItem.setHotel_email_addrs(txtEmailAddr.getText().toString());
                tripItem.setHomestay_email_address(txtEmailAddr.getText().toString());
                tripItem.setCarrental_email(txtEmailAddr.getText().toString());
                tripItem.setLandtrans_email(txtEmailAddr.getText().toString());

                tripItem.setBooking_via(txtBookedVia.getText().toString());
                tripItem.setCurrency(spinnerCurrency.getSelectedItem().toString());
                tripItem.setBooking_ttl_cost(txtTotalPrice.getText().toString());
                tripItem.setBooking_total_cost(txtTotalPrice.getText().toString());
                String enPayment = FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition());
                tripItem.setBooking_payment(enPayment);
                tripItem.setHomestay_host_name(txtHomestayHostName.getText().toString());
                // Choosing any type other than homestay opens that type's edit page with the
                // filled tripItem.
                if (position != 2) {
                    TripItemDeleter.openEditPage(PageTripSetupHomestay.this, position, tripItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // Do nothing
            }
        });
    }

    @OnClick({R.id.stpTripHomestay_btnSave})
    public void saveClicked() {
        // Taps within 1000 ms of the last accepted one are ignored. Example: accepted at 5,000; a
        // tap at 5,600 returns at once, and a tap at 6,100 goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();
        analytics = AnalyticsLogger.create(this);

        analytics.logClickSaveHomestayCard();
        // The save logic runs inside executeWhenConnected; onFailure only clears the tap guard.
        super.executeWhenConnected(new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                Log.e("!isEditMode: ", String.valueOf(!isEditMode));
                if (!isEditMode) {
                    // validateInput runs twice in each branch, once for the log line and once for
                    // the decision. Both runs set the same errors, focus and icons, so moving or
                    // removing the log changes nothing visible.
                    Log.e("validateInput(): ", String.valueOf(validateInput()));
                    if (validateInput()) {
                        insertNewHomestay();
                    } else {
                        // Cleared so Save can be tapped again right away after the form is
                        // corrected.
                        lastClickTime = 0;
                    }
                } else {
                    Log.e("validateInput(): ", String.valueOf(validateInput()));
                    if (validateInput()) {
                        // Homestay-typed items are edited in place; any other original type is
                        // migrated to a homestay.
                        if (tripItem.getOriginalType().equals(ItemType.HOMESTAY)) {
                            saveEditedHomestay();
                        } else {
                            migrateToHomestay();
                        }
                    } else {
                        lastClickTime = 0;
                    }
                }
            }

            @Override
            public void onFailure() {
                lastClickTime = 0;
            }
        });
    }


}
