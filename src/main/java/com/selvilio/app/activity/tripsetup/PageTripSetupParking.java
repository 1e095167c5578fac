/*
 * Lets the user create or edit a parking booking in a trip. A TripItemParking draft is kept in
 * step with the form through text watchers, pickers and spinner listeners. onCreate reads the
 * intent extras to choose add or edit mode, registers listeners and adapters in initServices,
 * fills the form in loadParkingData, then builds the item-type spinner. Depending on the mode and
 * the item's original type, saving stores a new parking row, updates an existing one, or asks the
 * server to migrate an item of another type into parking. Each save writes the parking row and its
 * TripItems summary row locally, then posts to the server when a network is available or queues an
 * OfflineApiCall otherwise.
 */
package com.selvilio.app.activity.tripsetup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.selvilio.app.activity.BaseHomeActivity;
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
import com.selvilio.app.entity.TripItemParking;
import com.selvilio.app.entity.TripItemParkingDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.server.tripitems.PostServerTripItemParking;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemParkingResponse;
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

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import dialogs.LoadingDialog;
import logging.LogUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PageTripSetupParking extends BaseTripSetupActivity {
    private final String TAG = "SetupTripItemParking";
    /**
     * Working copy of the booking. It is created empty in onCreate, replaced by parkingModel in
     * edit mode, updated by each field watcher and picker callback, and serialised with gson in
     * loadParkingData and onBackPressed to detect unsaved edits. saveDraftParking writes this same
     * object to the database, so it must never be null once onCreate has run.
     */
    private TripItemParking parkingDraft;
    /**
     * Country list sorted by FileUtils.sortCountriesWithEmpty, with an empty entry included; it is
     * built once in onCreate and handed to the country picker dialog in launchCountrySelector.
     */
    ArrayList<Country> countries;

    @BindView(R.id.stpTripPark_lyAddress)
    LinearLayout lyAddr;
    @BindView(R.id.stpTripPark_txtAddress)
    AutoCompleteTextView txtAddress;
    @BindView(R.id.stpTripPark_imgCityMaps)
    ImageView imgCityMap;
    @BindView(R.id.stpTripPark_txtCity)
    AutoCompleteTextView txtCity;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.offline_indicator)
    TextView offlineIndicator;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.TIP_scrollview)
    ScrollView scrollView;
    @BindView(R.id.stpTripPark_txtBookNo)
    EditText txtBookNo;
    @BindView(R.id.stpTripPark_txtBookingVia)
    EditText txtBookingVia;
    @BindView(R.id.stpTripPark_txtContactNum)
    EditText txtContactNum;
    @BindView(R.id.stpTripPark_txtCostPerDay)
    EditText txtCostPerday;
    /**
     * Custom picker view; getSelectedCountry() supplies both the name and the code written into
     * the draft, and an empty name is treated as "no country" by validateInputs and
     * loadParkingData.
     */
    @BindView(R.id.stpTripPark_txtCountry)
    UniversalPickerTextView txtCountry;
    /**
     * The four date and time fields get InputType.TYPE_NULL in initServices, so they are filled
     * only through the picker dialogs and never by typing.
     */
    @BindView(R.id.stpTripPark_txtEndDate)
    EditText txtEndDate;
    @BindView(R.id.stpTripPark_txtEndTime)
    EditText txtEndTime;
    @BindView(R.id.stpTripPark_txtName)
    EditText txtName;
    @BindView(R.id.stpTripPark_txtParkLot)
    EditText txtParkLot;
    @BindView(R.id.stpTripPark_txtStartDate)
    EditText txtStartDate;
    @BindView(R.id.stpTripPark_txtStartTime)
    EditText txtStartTime;
    @BindView(R.id.tbToolbar_lblTitle)
    TextView toolbarTitle;
    @BindView(R.id.stpTripPark_txtTotalCost)
    EditText txtTotalCost;
    @BindView(R.id.stpTripPark_txtWebsite)
    EditText txtWebsite;
    @BindView(R.id.stpTripPark_btnAddMoreFields)
    Button btnAddMoreFields;
    @BindView(R.id.stpTripPark_btnSave)
    Button btnSave;
    @BindView(R.id.stpTripPark_btnCancel)
    Button btnCancel;
    @BindView(R.id.stpTripPark_btnDelete)
    Button btnDelete;
    /**
     * Hidden until showAdvancedSection runs; the park-lot editor action checks its visibility to
     * decide whether focus moves on to the booking fields.
     */
    @BindView(R.id.tripSetupAdvancedSection)
    LinearLayout sectionAdvanced;
    @BindView(R.id.stpTripPark_spinnerCurrency)
    Spinner spinnerCurrency;
    /**
     * Both map icons are shown only while the country or city is missing; validateInputs and the
     * city text watcher toggle them.
     */
    @BindView(R.id.stpTripPark_imgCountryMaps)
    ImageView imgCountryMap;
    @BindView(R.id.stpTripPark_spnPayment)
    Spinner spnPayment;

    /**
     * Lets an edited item be converted to another item type; its layout lyTripItemType is visible
     * only in edit mode with a network connection, as set in onCreate.
     */
    @BindView(R.id.spnType)
    Spinner spinnerType;
    /**
     * The nineteen label views are not read anywhere; they exist here so applyTextSizes can scale
     * their font to the user's font-size preference.
     */
    @BindView(R.id.txtTitle1)
    TextView txtTitle1;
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
    @BindView(R.id.txtTitle19)
    TextView txtTitle19;

    @BindView(R.id.lyTripItemType)
    LinearLayout lyTripItemType;
    /**
     * True between onStart and onStop, as set by those two overrides.
     */
    boolean isStarted=false;
    /**
     * Chosen once in onCreate; saveClicked uses it to pick between inserting a new booking and
     * updating or migrating an existing one.
     */
    private boolean editMode;
    /**
     * Loading dialog handed to TripItemDeleter on delete, so the deleter can show and dismiss it
     * while it works.
     */
    private LoadingDialog deleteDialog;
    private AnalyticsLogger analytics;
    /**
     * Universal model of the edited item. When parkingModel comes in the intent it is rebuilt with
     * original type PARKING and the parking's server id; otherwise it is the TripItem from the
     * intent. Migration reads its original type, and the type spinner copies the form into it
     * before opening another editor. It stays null in add mode.
     */
    private TripItem tripItem;
    /**
     * Summary row for the booking. saveDraftParking creates it, and the online and offline save
     * paths later update it with the server or placeholder id and UTC times.
     */
    private TripItems tripItems;
    /**
     * Server id of the item being edited; onResume reloads parkingModel by it and migrateToParking
     * uses it to find the trip. It stays null in add mode.
     */
    private String itemIdServer;
    /**
     * isMissingMap is copied from the intent extras in edit mode; isInitialized starts true and is
     * not changed here.
     */
    private boolean isMissingMap=false,isInitialized=true;
    private ArrayAdapter<String> currencyAdapter,typeAdapter,paymentAdapter;
    private TBSearchableAdapter<Country> countryAdapter;
    /**
     * Stored parking row being edited, taken from the intent or built from the TripItem in
     * onCreate and re-queried in onResume. saveEditedParking looks up the database row by its
     * server id.
     */
    private TripItemParking parkingModel;
    /**
     * Position in the type spinner. Index 8 of the labels built in setupTypeSpinner is the parking
     * label, so 8 is the default here and the only position that does not open another editor.
     */
    private int selectedType;
    /**
     * Only the first place picked from the address suggestions moves focus to the parking lot
     * field; later picks leave focus where the listener puts it.
     */
    private boolean firstAddressSelection = true;
    /**
     * An Android Spinner reports its initial selection through onItemSelected once it is laid out.
     * This flag swallows that first event, so loading the form neither overwrites the draft's
     * payment nor pops open the currency spinner.
     */
    private boolean ignoreFirstPaymentEvent = true;

    @OnClick(R.id.stpTripPark_btnSave)
    public void saveClicked() {
        // Debounce of one second: taps at elapsed times 5000 and 5600 differ by 600 ms, so the
        // second tap is ignored. Every failure path sets lastSaveClickTime back to 0 so the next
        // tap is accepted at once.
        if (SystemClock.elapsedRealtime() - lastSaveClickTime < 1000) return;
        lastSaveClickTime = SystemClock.elapsedRealtime();
        // This is the only assignment of analytics in the class; homeLogoPress also calls through
        // this field.
        analytics = AnalyticsLogger.create(this);
        analytics.logClickSaveParkingCard();
        // All save work runs in onSuccess of the base class's executeWhenConnected; onFailure only
        // re-arms the save button.
        super.executeWhenConnected(new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                if (validateInputs()){
                    // Three paths. A new booking is inserted. An edited item whose original type
                    // is not PARKING is migrated on the server. An existing parking item is
                    // updated in place.
                    if(!editMode){
                        saveNewParking();
                    }
                    else{
                        if(!tripItem.getOriginalType().equals(ItemType.PARKING)){
                            migrateToParking();
                        }else{
                            saveEditedParking();
                        }
                    }
                }else lastSaveClickTime = 0; // reset
            }

            @Override
            public void onFailure() {
                lastSaveClickTime = 0; // reset
            }
        });


    }

    @OnClick(R.id.stpTripPark_btnCancel)
    public void cancelClicked() {
        onBackPressed();
    }

    @OnClick(R.id.stpTripPark_btnDelete)
    public void deleteThisItemClicked(){
        // Copies the name currently typed into the universal model before deletion, so
        // TripItemDeleter works on the item as the user sees it.
        tripItem.setParking_name(txtName.getText().toString());
        deleteDialog = new LoadingDialog(this,5);
        TripItemDeleter.deleteTripItem(this,daoSession,networkService,deleteDialog,tripItem);
    }

    /**
     * Called from onResume, so the banner reflects connectivity each time the screen returns to
     * the foreground.
     */
    private void updateOfflineIndicator() {
        if (!AppUtils.isNetworkAvailable(this)) {
            offlineIndicator.setVisibility(View.VISIBLE);
        } else {
            offlineIndicator.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.stpTripPark_btnAddMoreFields)
    public void showAdvancedSection() {
        // advancedShown is read by the delayed currency listener in setupFieldListeners: the next
        // currency pick will not jump focus to the cost-per-day field, and the listener then
        // clears the flag.
        advancedShown = true;
        btnAddMoreFields.setVisibility(View.GONE);
        sectionAdvanced.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a blank booking with id 0, null references, epoch Dates (new Date(0L)), zero
     * coordinates, empty strings and both flags false. onCreate calls it before any listener
     * exists, so watchers that fire early always have a draft to write to.
     */
    private void createEmptyParking() {
        parkingDraft = new TripItemParking(0L, null, null, "", new Date(0L), new Date(0L), new Date(0L), new Date(0L),
                "", 0.0, 0.0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", false, false);
    }

    /**
     * Elapsed-realtime value of the last accepted save tap; 0 means the button is armed.
     */
    private long lastSaveClickTime = 0;

    private void saveNewParking() {
        // Asks the home trip chart to refresh, then inserts the draft under the id returned by
        // AppPrefs.getUniqueUid as its mobile id.
        PageHomeTripPie.setShouldRefresh(true);
        saveDraftParking(AppPrefs.getUniqueUid());
    }

    /**
     * Sends the form as a parking item to the server's migrate endpoint. On success the returned
     * parking and a rebuilt summary row are stored, and the local record of the old type is
     * deleted. When the request finishes the dialog closes and the activity ends, with a hotel
     * checkout step first when the source was a hotel.
     */
    private void migrateToParking(){
        showProgressDialog(this);
        // The relabel to HOTEL_CI happens before `from` is read below, so the server receives
        // HOTEL_CI as the source type and onRequestFinished takes the checkout-migration branch.
        if(tripItem.getOriginalType().equals(ItemType.HOTEL)){
            tripItem.setOriginalType(ItemType.HOTEL_CI);
        }
        // A fresh TripItem carries the payload, so the universal model keeps its original type and
        // fields for the post-request steps.
        final TripItem t = new TripItem();
        t.setBooking_contact(txtContactNum.getText().toString());
        t.setBooking_cost_per_day(txtCostPerday.getText().toString());
        t.setBooking_total_cost(txtTotalCost.getText().toString());
        t.setBooking_via(txtBookingVia.getText().toString());
        t.setBooking_website(txtWebsite.getText().toString());
        t.setParking_name(txtName.getText().toString());
        t.setParking_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
        t.setParking_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
        t.setParking_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
        t.setParking_end_time(DateUtil.parseTime(txtEndTime.getText().toString()));
        t.setParking_confirmation_no(txtBookNo.getText().toString());
        t.setParking_address(txtAddress.getText().toString());
        t.setParking_address_city(txtCity.getText().toString());
        t.setParking_address_country(txtCountry.getSelectedCountry().getName());
        t.setParking_address_country_code(txtCountry.getSelectedCountry().getCode());
        // latitude and longitude are numeric fields of the base class; concatenating with "" turns
        // them into the strings TripItem expects.
        t.setParking_address_lat(latitude+"");
        t.setParking_address_long(longitude+"");
        t.setParking_lot(txtParkLot.getText().toString());
        // The payment spinner stores a position. It is mapped through R.array.payment by
        // FileUtils.getEnglishArrayItemByValue, and loadParkingData maps the stored text back with
        // findLocalizedIndexOrDefault.
        t.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
        t.setCurrency(spinnerCurrency.getSelectedItem().toString());
        t.setBooking_cost_per_day(txtCostPerday.getText().toString());
        t.setBooking_total_cost(txtTotalCost.getText().toString());
        // The summary row of the item being migrated supplies the trip's server id for the request
        // path.
        TripItems coreData = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(itemIdServer)).limit(1).unique();
        final String tripIdServer = coreData.getTrip_id_server();
        String itemId = itemIdServer;
        String from = tripItem.getOriginalType().toString();
        final String to = ItemType.PARKING.toString();
        // Arguments are the profile's server id, the trip server id, the item id, the source type,
        // PARKING as target type, and the payload.
        networkService.postMigrateTripItem(AppPrefs.getPrimaryProfile().getIdServer(), tripIdServer, itemId, from, to, t)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<MigrateTripItemResponse>(this, app, null) {
                    @Override
                    protected void onRequestFinished() {
                        if(tripItem.getOriginalType().equals(ItemType.HOTEL_CI)){
                            TripItemDeleter.migrateHotelCheckout(PageTripSetupParking.this,
                                    daoSession,networkService,tripIdServer,to,tripItem,t,new TripItemDeleter.DeleteDoneCallback(){
                                        @Override
                                        public void onDone() {
                                            dismissProgressDialog(PageTripSetupParking.this);
                                            AppPrefs.setAfterDeleteTripItem(true);
                                            finish();
                                        }
                                    });
                        }else{
                            dismissProgressDialog(PageTripSetupParking.this);
                            AppPrefs.setAfterDeleteTripItem(true);
                            finish();
                        }
                    }

                    @Override
                    protected void onRequestSuccess(MigrateTripItemResponse resp) {
                        // TripSyncHelper converts the server's universal item into a
                        // TripItemParking entity, which replaces any row with the same key.
                        TripSyncHelper tripSyncHelper = new TripSyncHelper(PageTripSetupParking.this);
                        TripItem data = resp.data;
                        TripItemParking toInsert = tripSyncHelper.saveParking(data);
                        daoSession.getTripItemParkingDao().insertOrReplace(toInsert);

                        // Dates and times arrive as separate values. They are formatted to text
                        // and joined as "date time", and the joined text is parsed as one
                        // timestamp with parseDateTimeAmPm.
                        String startDate = DateUtil.formatShortDateOrEmpty(data.getParking_start_date());
                        String startTime = DateUtil.formatTime(data.getParking_start_time());
                        String endDate = DateUtil.formatShortDateOrEmpty(data.getParking_end_date());
                        String endTime = DateUtil.formatTime(data.getParking_end_time());
                        long startDateLong = DateUtil.parseDateTimeAmPm(startDate + " " + startTime);
                        long endDateLong = DateUtil.parseDateTimeAmPm(endDate + " " + endTime);
                        Date startDateStart = new Date(startDateLong);
                        Date endDateStart = new Date(endDateLong);
                        // A missing timezone, or the literal text "null", falls back to "UTC"; the
                        // end timezone below follows the same rule.
                        String datStartTimezone = data.getTz_start() != null && !data.getTz_start().equals("null") ? data.getTz_start() : "UTC";
                        String datEndTimezone = data.getTz_end() != null && !data.getTz_end().equals("null") ? data.getTz_end() : "UTC";
                        // Missing offsets count as 0, which makes the UTC values below equal to
                        // the parsed local values.
                        long utcStart = data.getTz_offset_start() != null ? data.getTz_offset_start() : 0;
                        long utcEnd = data.getTz_offset_end() != null ? data.getTz_offset_end() : 0;
                        TripItems parkingCoreData = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(data.getId()))
                                .limit(1)
                                .unique();
                        // Creates the summary row when none exists yet for the new server id, so
                        // insertOrReplace below always has a row to write.
                        if (parkingCoreData == null) parkingCoreData = new TripItems();
                        parkingCoreData.setId_server(data.getId());
                        parkingCoreData.setMobile_id(AppPrefs.getUniqueUid());
                        parkingCoreData.setTrip_id_server(data.getTrip_id());
                        parkingCoreData.setStart_datetime((int) startDateLong);
                        parkingCoreData.setStart_datetime_new(startDateStart);
                        parkingCoreData.setEnd_datetime((int) endDateLong);
                        parkingCoreData.setEnd_datetime_new(endDateStart);
                        parkingCoreData.setIs_original(true);
                        parkingCoreData.setIs_aig(false);
                        parkingCoreData.setSync(true);
                        parkingCoreData.setTripItemType(ItemType.PARKING.toString());
                        // UTC value = local timestamp minus offset; a start of 1000000 with an
                        // offset of 3600 is stored as 996400. Date and time fields receive the
                        // same number, and the int fields hold it truncated by the cast.
                        parkingCoreData.setUtc_start_date((int)(startDateLong-utcStart));
                        parkingCoreData.setUtc_start_date_new(new Date(startDateLong-utcStart));
                        parkingCoreData.setUtc_start_time((int)(startDateLong-utcStart));
                        parkingCoreData.setUtc_start_time_new(new Date(startDateLong-utcStart));
                        parkingCoreData.setUtc_end_date((int)(endDateLong-utcEnd));
                        parkingCoreData.setUtc_end_date_new(new Date(endDateLong-utcEnd));
                        parkingCoreData.setUtc_end_time((int)(endDateLong-utcEnd));
                        parkingCoreData.setUtc_end_time_new(new Date(endDateLong-utcEnd));
                        parkingCoreData.setItem_tz_start_string(datStartTimezone);
                        parkingCoreData.setItem_tz_end_string(datEndTimezone);
                        parkingCoreData.setTz_offset_start((int)utcStart);
                        // The offset is also kept as a Date, so an offset of 3600 becomes new
                        // Date(3600), a point 3600 ms after the epoch.
                        parkingCoreData.setTz_offset_start_new(new Date(utcStart));
                        parkingCoreData.setTz_offset_end((int)utcEnd);
                        parkingCoreData.setTz_offset_end_new(new Date(utcEnd));
                        daoSession.getTripItemsDao().insertOrReplace(parkingCoreData);

                        // Runs only after the new parking and summary rows are stored, so the item
                        // never vanishes locally before its replacement exists.
                        TripItemDeleter.deleteLocalByType(daoSession,tripItem);
                    }
                });
    }

    /**
     * Posts a freshly inserted draft to the server, then marks the local parking and summary rows
     * as synced under the id the server returns. If no trip row matches the current server id,
     * nothing is sent and the activity stays open.
     */
    private void postNewParking(final TripItemParking parking) {
        // fix reference
        if (parking.getId_server().contains("offline")) {
            OfflineIdReferral offlineIdReferral = daoSession.getOfflineIdReferralDao().queryBuilder().where(OfflineIdReferralDao.Properties.Offline_id.eq(parking.getId_server())).limit(1).unique();
            if (offlineIdReferral != null && offlineIdReferral.getLive_id() != null && !offlineIdReferral.getLive_id().isEmpty()) {
                parking.setId_server(offlineIdReferral.getLive_id());
            }
        }
        // Applies the same placeholder swap to the trip id kept in AppPrefs and stores the live id
        // there, so the trip query below and later screens use it.
        if (AppPrefs.getServerId().contains("offline")) {
            OfflineIdReferral offlineIdReferral = daoSession.getOfflineIdReferralDao().queryBuilder().where(OfflineIdReferralDao.Properties.Offline_id.eq(AppPrefs.getServerId())).limit(1).unique();
            if (offlineIdReferral != null && offlineIdReferral.getLive_id() != null && !offlineIdReferral.getLive_id().isEmpty()) {
                AppPrefs.setServerId(offlineIdReferral.getLive_id());
            }
        }

        QueryBuilder<TripsData> builder = daoSession.getTripsDataDao().queryBuilder();
        Property idServer = TripsDataDao.Properties.Id_server;
        TripsData found = builder.where(idServer.eq(AppPrefs.getServerId())).limit(1).unique();
        // When the single-row query finds nothing, every trip with that id is listed and the last
        // one in the list is used.
        if (found == null) {
            // fall back to the latest trip with this server id
            String serverId = AppPrefs.getServerId();
            if (serverId != null) {
                List<TripsData> list = daoSession.getTripsDataDao().queryBuilder().where(idServer.eq(serverId)).list();
                if (list != null && list.size() > 0) {
                    found = list.get(list.size() - 1);
                }
            }
        }
        final TripsData tripData = found;
        if (tripData != null) {
            // Show loading
            showProgressDialog(this);

            PostServerTripItemParking posParking = new PostServerTripItemParking(parking);

            networkService.postTripItemParking("application/json", AppPrefs.getPrimaryProfile().getIdServer(), tripData.getId_server(), posParking)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<TripItemParkingResponse>(this, app, progressDialog) {
                        // Runs after the request. It starts a background sync, opens the trip's
                        // item list when this is the first-time setup flow, and always finishes
                        // this activity.
                        @Override
                        protected void onRequestFinished() {
                            SyncManager.startSync(getApplicationContext(), app);
                            Intent intent;
                            if (AppPrefs.getIsSetupFirstTime()) {
                                intent = new Intent(getApplicationContext(), PageTripItemList.class);
                                // A trip without a local id is passed as tripId 0.
                                if (tripData.getId() != null) {
                                    intent.putExtra("tripId", tripData.getId());
                                } else {
                                    intent.putExtra("tripId", 0);
                                }
                                intent.putExtra("tripTitle", tripData.getTrip_title());
                                intent.putExtra("tripImg", tripData.getImg_url());
                                intent.putExtra("isLocalBackgroundImage", false);
                                intent.putExtra("isFromTripList", false);
                                startActivity(intent);
                            }

                            finish();
                        }

                        @Override
                        protected void onRequestSuccess(TripItemParkingResponse resp) {
                            dismissProgressDialog(PageTripSetupParking.this);
                            // update the draft
                            TripItemParking resultParking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(resp.data.id)).limit(1).unique();
                            if (resultParking != null) {
                                resultParking.setDuration(resp.data.duration);
                                resultParking.setSync(true);
                                resultParking.setId_server(resp.data.id);
                                daoSession.getTripItemParkingDao().update(resultParking);
                            } else {
                                parkingDraft.setDuration(resp.data.duration);
                                parkingDraft.setSync(true);
                                parkingDraft.setId_server(resp.data.id);
                                daoSession.getTripItemParkingDao().update(parkingDraft);
                            }

                            // Update TripItem
                            TripItems resulItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(resp.data.id)).limit(1).unique();
                            if (resulItems != null) {
                                String startDate = DateUtil.formatShortDateOrEmpty(resp.data.parking_start_date);
                                String startTime = DateUtil.formatTime(resp.data.parking_start_time);
                                String endDate = DateUtil.formatShortDateOrEmpty(resp.data.parking_end_date);
                                String endTime = DateUtil.formatTime(resp.data.parking_end_time);
                                long startDateLong = DateUtil.parseDateTimeAmPm(startDate + " " + startTime);
                                long endDateLong = DateUtil.parseDateTimeAmPm(endDate + " " + endTime);
                                String datStartTimezone = resp.data.getTz_start() != null && !resp.data.getTz_start().equals("null") ? resp.data.getTz_start() : "UTC";
                                String datEndTimezone = resp.data.getTz_end() != null && !resp.data.getTz_end().equals("null") ? resp.data.getTz_end() : "UTC";
                                long utcStart = resp.data.getTz_offset_start() != null ? resp.data.getTz_offset_start() : 0;
                                long utcEnd = resp.data.getTz_offset_end() != null ? resp.data.getTz_offset_end() : 0;
                                resulItems.setUtc_start_date((int) (startDateLong - utcStart));
                                resulItems.setUtc_start_date_new(new Date(startDateLong - utcStart));
                                resulItems.setUtc_start_time((int) (startDateLong - utcStart));
                                resulItems.setUtc_start_time_new(new Date(startDateLong - utcStart));
                                resulItems.setUtc_end_date((int) (endDateLong - utcEnd));
                                resulItems.setUtc_end_date_new(new Date(endDateLong - utcEnd));
                                resulItems.setUtc_end_time((int) (endDateLong - utcEnd));
                                resulItems.setUtc_end_time_new(new Date(endDateLong - utcEnd));
                                resulItems.setSync(true);
                                resulItems.setId_server(resp.data.id);
                                resulItems.setItem_tz_start_string(datStartTimezone);
                                resulItems.setItem_tz_end_string(datEndTimezone);
                                resulItems.setTz_offset_start((int) utcStart);
                                resulItems.setTz_offset_start_new(new Date(utcStart));
                                resulItems.setTz_offset_end((int) utcEnd);
                                resulItems.setTz_offset_end_new(new Date(utcEnd));
                                daoSession.getTripItemsDao().update(resulItems);
                            } else if (tripItems != null) {
                                String startDate = DateUtil.formatShortDateOrEmpty(resp.data.parking_start_date);
                                String startTime = DateUtil.formatTime(resp.data.parking_start_time);
                                String endDate = DateUtil.formatShortDateOrEmpty(resp.data.parking_end_date);
                                String endTime = DateUtil.formatTime(resp.data.parking_end_time);
                                long startDateLong = DateUtil.parseDateTimeAmPm(startDate + " " + startTime);
                                long endDateLong = DateUtil.parseDateTimeAmPm(endDate + " " + endTime);
                                String datStartTimezone = resp.data.getTz_start() != null && !resp.data.getTz_start().equals("null") ? resp.data.getTz_start() : "UTC";
                                String datEndTimezone = resp.data.getTz_end() != null && !resp.data.getTz_end().equals("null") ? resp.data.getTz_end() : "UTC";
                                long utcStart = resp.data.getTz_offset_start() != null ? resp.data.getTz_offset_start() : 0;
                                long utcEnd = resp.data.getTz_offset_end() != null ? resp.data.getTz_offset_end() : 0;
                                tripItems.setUtc_start_date((int) (startDateLong - utcStart));
                                tripItems.setUtc_start_date_new(new Date(startDateLong - utcStart));
                                tripItems.setUtc_start_time((int) (startDateLong - utcStart));
                                tripItems.setUtc_start_time_new(new Date(startDateLong - utcStart));
                                tripItems.setUtc_end_date((int) (endDateLong - utcEnd));
                                tripItems.setUtc_end_date_new(new Date(endDateLong - utcEnd));
                                tripItems.setUtc_end_time((int) (endDateLong - utcEnd));
                                tripItems.setUtc_end_time_new(new Date(endDateLong - utcEnd));
                                tripItems.setSync(true);
                                tripItems.setId_server(resp.data.id);
                                tripItems.setItem_tz_start_string(datStartTimezone);
                                tripItems.setItem_tz_end_string(datEndTimezone);
                                tripItems.setTz_offset_start((int) utcStart);
                                tripItems.setTz_offset_start_new(new Date(utcStart));
                                tripItems.setTz_offset_end((int) utcEnd);
                                tripItems.setTz_offset_end_new(new Date(utcEnd));
                                daoSession.getTripItemsDao().update(tripItems);
                            }

                            LogUtil.info("Connection Success " + resp.data.toString());
                        }
                    });
        }
    }

    /**
     * Offline version of postNewParking: queues a postTripItemParking call under a generated
     * placeholder id, updates the local rows to match, and leaves the screen. If no trip is found
     * the id is "" and nothing happens.
     */
    private void saveNewParkingOffline(final TripItemParking parking) {
        QueryBuilder<TripsData> builder = daoSession.getTripsDataDao().queryBuilder();
        Property idServer = TripsDataDao.Properties.Id_server;
        TripsData tripData = builder.where(idServer.eq(AppPrefs.getServerId())).limit(1).unique();
        if (tripData == null) {
            // fall back to the latest trip with this server id
            String serverId = AppPrefs.getServerId();
            if (serverId != null) {
                List<TripsData> list = daoSession.getTripsDataDao().queryBuilder().where(idServer.eq(serverId)).list();
                if (list != null && list.size() > 0) {
                    tripData = list.get(list.size() - 1);
                }
            }
        }

        // A missing trip yields an empty id, which skips the whole block, so no call is queued.
        String tripId = tripData != null ? tripData.getId_server() : "";
        if (!tripId.isEmpty()) {
            // Show loading
            showProgressDialog(this);

            List<OfflineApiCall> calls = new ArrayList<>();

            PostServerTripItemParking posParking = new PostServerTripItemParking(parking);

            // Add API call to queue
            OfflineApiCall apiCall = new OfflineApiCall();
            apiCall.setTimestamp(System.currentTimeMillis());
            // Placeholder id "offline" plus a random UUID. postNewParking later swaps ids of this
            // form for live ones through OfflineIdReferral.
            String itemId = "offline" + UUID.randomUUID().toString();
            apiCall.setId_server(itemId);
            apiCall.setApi_name("postTripItemParking");
            Gson gson = new Gson();
            apiCall.setApi_body(gson.toJson(posParking));
            // Queued calls carry their path arguments as one string, "tripId|profileId".
            apiCall.setApi_params(tripId + "|" + AppPrefs.getPrimaryProfile().getIdServer());
            calls.add(apiCall);

            // The draft's stored date and time are formatted and parsed back together, giving the
            // same combined timestamp the online path derives from the server response.
            String startDate = DateUtil.formatShortDateOrEmpty(parking.getParking_start_date().getTime());
            String startTime = DateUtil.formatTime(parking.getParking_start_time().getTime());
            String endDate = DateUtil.formatShortDateOrEmpty(parking.getParking_end_date().getTime());
            String endTime = DateUtil.formatTime(parking.getParking_end_time().getTime());
            long startDateLong = DateUtil.parseDateTimeAmPm(startDate + " " + startTime);
            long endDateLong = DateUtil.parseDateTimeAmPm(endDate + " " + endTime);

            // The raw offset of the UTC zone is 0, so every UTC field here equals the parsed local
            // timestamp.
            tripItems.setUtc_start_date((int) (startDateLong - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
            tripItems.setUtc_start_date_new(new Date(startDateLong - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
            tripItems.setUtc_start_time((int) (startDateLong - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
            tripItems.setUtc_start_time_new(new Date(startDateLong - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
            tripItems.setUtc_end_date((int) (endDateLong - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
            tripItems.setUtc_end_date_new(new Date(endDateLong - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
            tripItems.setUtc_end_time((int) (endDateLong - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
            tripItems.setUtc_end_time_new(new Date(endDateLong - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));

            // The row is marked synced and given the placeholder id, so later lookups by
            // id_server, including offline edits, find it before the server knows it.
            tripItems.setSync(true);
            tripItems.setId_server(itemId);
            daoSession.getTripItemsDao().update(tripItems);

            parkingDraft.setId_server(itemId);
            // Duration is end minus start of the stored UTC Dates in ms: start 1000000 and end
            // 4600000 give "3600000".
            String duration = "" + (tripItems.getUtc_end_date_new().getTime() - tripItems.getUtc_start_date_new().getTime());
            parkingDraft.setDuration(duration);
            daoSession.getTripItemParkingDao().update(parkingDraft);

            // saveOfflineApiCall from the base class receives the list, then the calls are written
            // to the OfflineApiCall table in one transaction.
            saveOfflineApiCall("initAndBeginBackgroundTripSync", calls);
            daoSession.getOfflineApiCallDao().insertInTx(calls);

            Intent intent;
            // Same navigation as the online path: the trip item list opens only during first-time
            // setup, and the activity always finishes.
            if (AppPrefs.getIsSetupFirstTime()) {
                intent = new Intent(getApplicationContext(), PageTripItemList.class);
                if (tripData.getId() != null) {
                    intent.putExtra("tripId", tripData.getId());
                } else {
                    intent.putExtra("tripId", 0);
                }
                intent.putExtra("tripTitle", tripData.getTrip_title());
                intent.putExtra("tripImg", tripData.getImg_url());
                intent.putExtra("isLocalBackgroundImage", false);
                intent.putExtra("isFromTripList", false);
                startActivity(intent);
            }

            finish();
        }
    }

    private void applyTextSizes() {
        // Every size is scaled by the user's font-size preference. Labels and fields use the
        // scaled 12 and buttons the scaled 15; the other sizes are computed but not applied here.
        float sFont8 = DisplayUtils.scaleFontSize(8f, AppPrefs.getFontSize());
        float sFont11 = DisplayUtils.scaleFontSize(11f, AppPrefs.getFontSize());
        float sFont12 = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
        float sFont13 = DisplayUtils.scaleFontSize(13f, AppPrefs.getFontSize());
        float sFont15 = DisplayUtils.scaleFontSize(15f, AppPrefs.getFontSize());
        float sFont17 = DisplayUtils.scaleFontSize(17f, AppPrefs.getFontSize());
        float sFont20 = DisplayUtils.scaleFontSize(20f, AppPrefs.getFontSize());
        float sFont28 = DisplayUtils.scaleFontSize(28f, AppPrefs.getFontSize());

        try {
            // Apply TextStyle
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);

            txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle13.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle14.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle15.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle16.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle17.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle18.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTitle19.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);

            txtName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtStartDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtStartTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtEndDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtEndTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);

            txtBookNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtParkLot.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);

            txtBookingVia.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtWebsite.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtContactNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtCostPerday.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);
            txtTotalCost.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);

            txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont12);

            // -- Buttons --//
            btnAddMoreFields.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont15);
            btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont15);
            btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont15);
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sFont15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In edit mode the form is filled from parkingModel, which becomes the draft itself. In add
     * mode a blank draft is created. Both end by snapshotting the draft as JSON for the
     * unsaved-changes check.
     */
    private void loadParkingData() {
        try {
            if (editMode) {
                // get and set old data
                parkingDraft = parkingModel;
                txtName.setText(parkingDraft.getParking_name());
                txtStartDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), parkingDraft.getParking_start_date().getTime()));
                txtStartTime.setText(DateUtil.formatTime(parkingDraft.getParking_start_time().getTime()));
                txtEndDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), parkingDraft.getParking_end_date().getTime()));
                txtEndTime.setText(DateUtil.formatTime(parkingDraft.getParking_end_time().getTime()));
                txtBookNo.setText(parkingDraft.getParking_confirmation_no());
                txtAddress.setText(parkingDraft.getParking_address());
                // Stored country names are capitalised word by word before lookup; an empty or
                // null name selects the empty entry.
                final String initCountryName = parkingDraft.getParking_address_country() == null || parkingDraft.getParking_address_country().equals("")
                        ? "" : FileUtils.capitalizeWords(parkingDraft.getParking_address_country());
                selectCountryByCode(initCountryName);
                txtCity.setText(parkingDraft.getParking_address_city());
                // Shows the map icon next to a missing country or city, as validateInputs does.
                if(txtCountry.getSelectedCountry().getName().equals(""))imgCountryMap.setVisibility(View.VISIBLE);
                if(txtCity.getText().toString().equals("")) imgCityMap.setVisibility(View.VISIBLE);
                txtParkLot.setText(parkingDraft.getParking_lot());
                txtBookingVia.setText(parkingDraft.getBooking_via());
                txtWebsite.setText(parkingDraft.getBooking_website());
                txtContactNum.setText(parkingDraft.getBooking_contact());
                // The same sorted currency list backs the spinner's adapter, so the
                // case-insensitive index found here selects the matching row.
                String[] currencies = TripHelper.getSortedCurrencyCodes(this);
                spinnerCurrency.setSelection(StringUtil.indexOfIgnoreCase(currencies, parkingDraft.getCurrency()));
                txtCostPerday.setText(parkingDraft.getBooking_cost_per_day());
                txtTotalCost.setText(parkingDraft.getBooking_total_cost());
                spnPayment.setSelection(FileUtils.findLocalizedIndexOrDefault(getApplicationContext(), R.array.payment, parkingDraft.getBooking_payment()));
                // Restores the coordinates into the base class fields that every save path writes
                // back.
                latitude = parkingDraft.getParking_address_lat();
                longitude = parkingDraft.getParking_address_long();
            } else {
                createEmptyParking();
            }

        } catch (Exception e) {
            // Any failure while filling the form is only logged, so the snapshot below is still
            // taken.
            Log.e("setData: ", e.getMessage());
        }
        // Taken after the setText calls. The field watchers registered earlier in initServices
        // have already written those values back, so an untouched form compares equal in
        // onBackPressed.
        originalData = gson.toJson(parkingDraft);
    }


    /**
     * Copies the form into the draft, marks it unsynced with an empty server id and the given
     * mobile id, and inserts it. On success a new summary row is inserted, and the booking is then
     * posted or queued depending on connectivity.
     */
    private void saveDraftParking(final String mobileId) {
        parkingDraft.setBooking_contact(txtContactNum.getText().toString());
        parkingDraft.setBooking_cost_per_day(txtCostPerday.getText().toString());
        parkingDraft.setBooking_total_cost(txtTotalCost.getText().toString());
        parkingDraft.setBooking_via(txtBookingVia.getText().toString());
        parkingDraft.setBooking_website(txtWebsite.getText().toString());
        parkingDraft.setParking_name(txtName.getText().toString());
        // parseShortDate and parseTime return longs that are used directly as Date millisecond
        // values.
        parkingDraft.setParking_start_date(new Date(DateUtil.parseShortDate(txtStartDate.getText().toString())));
        parkingDraft.setParking_end_date(new Date(DateUtil.parseShortDate(txtEndDate.getText().toString())));
        parkingDraft.setParking_start_time(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
        parkingDraft.setParking_end_time(new Date(DateUtil.parseTime(txtEndTime.getText().toString())));
        parkingDraft.setParking_confirmation_no(txtBookNo.getText().toString());
        parkingDraft.setParking_address(txtAddress.getText().toString());
        parkingDraft.setParking_address_city(txtCity.getText().toString());
        parkingDraft.setParking_address_country(txtCountry.getSelectedCountry().getName());
        parkingDraft.setParking_address_country_code(txtCountry.getSelectedCountry().getCode());
        parkingDraft.setParking_address_lat(latitude);
        parkingDraft.setParking_address_long(longitude);
        parkingDraft.setParking_lot(txtParkLot.getText().toString());
        parkingDraft.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
        parkingDraft.setCurrency(spinnerCurrency.getSelectedItem().toString());
        parkingDraft.setBooking_cost_per_day(txtCostPerday.getText().toString());
        parkingDraft.setBooking_total_cost(txtTotalCost.getText().toString());
        parkingDraft.setSync(false);
        parkingDraft.setId_server("");
        parkingDraft.setMobile_id(mobileId);
        // is_map_valid receives the negated result of AppUtils.isValidLatLng; saveEditedParking
        // computes it the same way.
        boolean isValidLatLng = !AppUtils.isValidLatLng(getApplicationContext(), parkingDraft.getParking_address_lat(), parkingDraft.getParking_address_long());
        parkingDraft.setIs_map_valid(isValidLatLng);
        // The returned id is -1 on failure; in that case no summary row is created and nothing is
        // sent.
        long id = app.getDbService().insertOrReplaceTripItemParking(parkingDraft);

        String startDate = txtStartDate.getText().toString();
        String startTime = txtStartTime.getText().toString();
        String endDate = txtEndDate.getText().toString();
        String endTime = txtEndTime.getText().toString();
        // Start and end are parsed from the joined "date time" text with parseDateTime, which is
        // not the AmPm parser the sync paths use.
        long startDateLong = DateUtil.parseDateTime(startDate+" "+startTime);
        long endDateLong = DateUtil.parseDateTime(endDate+" "+endTime);

        if (id != -1) {
            tripItems = new TripItems();
            tripItems.setMobile_id(mobileId);
            tripItems.setId_server("");
            tripItems.setTripItemId(mobileId);

            // Trip
            TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).unique();
            tripItems.setTrip_id_server(tripsData != null ? tripsData.getId_server() : "");
            tripItems.setStart_datetime((int)startDateLong);
            tripItems.setStart_datetime_new(new Date(startDateLong));
            tripItems.setEnd_datetime((int)endDateLong);
            tripItems.setEnd_datetime_new(new Date(endDateLong));
            tripItems.setSync(false);
            tripItems.setTripItemType(ItemType.PARKING.toString());
            long tripId = app.getDbService().insertOrReplaceTripItems(tripItems);
            // The booking is posted or queued only after the summary row is stored, since both
            // follow-up paths update tripItems.
            if (tripId != -1) {
                if (AppUtils.isNetworkAvailable(this)) {
                    // Post it to server
                    postNewParking(parkingDraft);
                } else {
                    saveNewParkingOffline(parkingDraft);
                }
            }
            LogUtil.debug(gson.toJson(tripItems));
        }
    }

    /**
     * Loads the stored parking row by parkingModel's server id, overwrites it with the form,
     * clears its sync flag and updates the summary row's start and end. It then posts or queues
     * the edit. The finally block finishes the activity whether the row was found, an exception
     * was caught, or a request was only just started, so the request callbacks run after finish.
     */
    private void saveEditedParking() {
        PageHomeTripPie.setShouldRefresh(true);
        try {
            TripItemParking draft = daoSession.getTripItemParkingDao()
                    .queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(parkingModel.getId_server()))
                    .limit(1)
                    .unique();
            if (draft != null) {
                draft.setBooking_contact(txtContactNum.getText().toString());
                draft.setBooking_cost_per_day(txtCostPerday.getText().toString());
                draft.setBooking_total_cost(txtTotalCost.getText().toString());
                draft.setBooking_via(txtBookingVia.getText().toString());
                draft.setBooking_website(txtWebsite.getText().toString());
                draft.setParking_name(txtName.getText().toString());
                draft.setParking_start_date(new Date(DateUtil.parseShortDate(txtStartDate.getText().toString())));
                draft.setParking_end_date(new Date(DateUtil.parseShortDate(txtEndDate.getText().toString())));
                draft.setParking_start_time(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
                draft.setParking_end_time(new Date(DateUtil.parseTime(txtEndTime.getText().toString())));
                draft.setParking_confirmation_no(txtBookNo.getText().toString());
                draft.setParking_address(txtAddress.getText().toString());
                draft.setParking_address_city(txtCity.getText().toString());
                draft.setParking_address_country(txtCountry.getSelectedCountry().getName());
                draft.setParking_address_country_code(txtCountry.getSelectedCountry().getCode());
                draft.setParking_address_lat(latitude);
                draft.setParking_address_long(longitude);
                draft.setParking_lot(txtParkLot.getText().toString());
                draft.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
                draft.setCurrency(spinnerCurrency.getSelectedItem().toString());
                draft.setBooking_cost_per_day(txtCostPerday.getText().toString());
                draft.setBooking_total_cost(txtTotalCost.getText().toString());
                draft.setSync(false);
                boolean isValidLatLng = !AppUtils.isValidLatLng(getApplicationContext(), draft.getParking_address_lat(), draft.getParking_address_long());
                draft.setIs_map_valid(isValidLatLng);
                daoSession.getTripItemParkingDao().update(draft);

                String startDate = txtStartDate.getText().toString();
                String startTime = txtStartTime.getText().toString();
                String endDate = txtEndDate.getText().toString();
                String endTime = txtEndTime.getText().toString();
                // Parsed the same way as in saveDraftParking, then written to the summary row as
                // int and Date.
                long startDateLong = DateUtil.parseDateTime(startDate+" "+startTime);
                long endDateLong = DateUtil.parseDateTime(endDate+" "+endTime);

                TripItems tripItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(parkingModel.getId_server())).limit(1).unique();
                if (tripItem != null) {
                    tripItem.setStart_datetime((int)startDateLong);
                    tripItem.setStart_datetime_new(new Date(startDateLong));
                    tripItem.setEnd_datetime((int)endDateLong);
                    tripItem.setEnd_datetime_new(new Date(endDateLong));
                    tripItem.setSync(false);
                    daoSession.getTripItemsDao().update(tripItem);
                }

                if (AppUtils.isNetworkAvailable(this)) {
                    // Post it to server
                    postEditParking(draft);
                } else {
                    saveEditParkingOffline(draft);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }


    /**
     * Sends the edited row to the server's edit endpoint. On success it stores the returned
     * duration, marks both rows synced, recomputes the summary row's UTC fields as in
     * migrateToParking, starts a sync and sets RESULT_OK with the server id. uniqueOrThrow throws
     * when no trip matches the stored server id.
     */
    private void postEditParking(final TripItemParking parking) {
        final TripsData tripData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();
        if (tripData != null) {
            // Show loading
            showProgressDialog(this);

            PostServerTripItemParking posFlight = new PostServerTripItemParking(parking);
            networkService.postEditTripItemParking("application/json", AppPrefs.getPrimaryProfile().getIdServer(), tripData.getId_server(), parking.getId_server(), posFlight)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<TripItemParkingResponse>(this, app, progressDialog) {
                        // Nothing runs after the request: the activity is finished by
                        // saveEditedParking, not here.
                        @Override
                        protected void onRequestFinished() {

                        }

                        @Override
                        protected void onRequestSuccess(TripItemParkingResponse resp) {
                            dismissProgressDialog(PageTripSetupParking.this);
                            // update the draft
                            TripItemParking flightDraft = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(resp.data.id)).limit(1).unique();
                            if (flightDraft != null) {
                                flightDraft.setDuration(resp.data.duration);
                                flightDraft.setSync(true);
                                daoSession.getTripItemParkingDao().update(flightDraft);
                            }


                            // Update TripItem
                            TripItems tripItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(resp.data.id)).limit(1).unique();
                            if (tripItem != null) {
                                String startDate = DateUtil.formatShortDateOrEmpty(resp.data.parking_start_date);
                                String startTime = DateUtil.formatTime(resp.data.parking_start_time);
                                String endDate = DateUtil.formatShortDateOrEmpty(resp.data.parking_end_date);
                                String endTime = DateUtil.formatTime(resp.data.parking_end_time);
                                long startDateLong = DateUtil.parseDateTimeAmPm(startDate+" "+startTime);
                                long endDateLong = DateUtil.parseDateTimeAmPm(endDate+" "+endTime);


                                String datStartTimezone = resp.data.getTz_start() != null && !resp.data.getTz_start().equals("null") ? resp.data.getTz_start() : "UTC";
                                String datEndTimezone = resp.data.getTz_end() != null && !resp.data.getTz_end().equals("null") ? resp.data.getTz_end() : "UTC";
                                long utcStart = resp.data.getTz_offset_start() != null ? resp.data.getTz_offset_start() : 0;
                                long utcEnd = resp.data.getTz_offset_end() != null ? resp.data.getTz_offset_end() : 0;
                                tripItem.setUtc_start_date((int)(startDateLong-utcStart));
                                tripItem.setUtc_start_date_new(new Date(startDateLong-utcStart));
                                tripItem.setUtc_start_time((int)(startDateLong-utcStart));
                                tripItem.setUtc_start_time_new(new Date(startDateLong-utcStart));
                                tripItem.setUtc_end_date((int)(endDateLong-utcEnd));
                                tripItem.setUtc_end_date_new(new Date(endDateLong-utcEnd));
                                tripItem.setUtc_end_time((int)(endDateLong-utcEnd));
                                tripItem.setUtc_end_time_new(new Date(endDateLong-utcEnd));
                                tripItem.setTz_offset_start((int)utcStart);
                                tripItem.setTz_offset_start_new(new Date(utcStart));
                                tripItem.setTz_offset_end((int)utcEnd);
                                tripItem.setTz_offset_end_new(new Date(utcEnd));

                                tripItem.setSync(true);
                                daoSession.getTripItemsDao().update(tripItem);
                            }

                            LogUtil.info("Connection Success " + resp.data.toString());

                            SyncManager.startSync(getApplicationContext(), (TravellerBuddy) getApplication());

                            Intent result = new Intent();
                            result.putExtra("serverId", parking.getId_server());
                            setResult(Activity.RESULT_OK, result);
                        }
                    });
        }
    }

    /**
     * Offline edit path. A queued edit for the same item has its body replaced instead of a second
     * call being added. The summary row's UTC fields are set from the stored local time and the
     * duration recomputed, and both rows are marked synced.
     */
    private void saveEditParkingOffline(final TripItemParking parking) {
        final TripsData tripData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();

        String tripId = tripData.getId_server();
        if (!tripId.isEmpty()) {
            // No dialog was shown on this path; dismissProgressDialog is called here before
            // queueing.
            dismissProgressDialog(this);

            List<OfflineApiCall> calls = new ArrayList<>();

            PostServerTripItemParking posFlight = new PostServerTripItemParking(parking);

            // Add API call to queue
            OfflineApiCall apiCall = new OfflineApiCall();
            apiCall.setTimestamp(System.currentTimeMillis());
            apiCall.setId_server(parking.getId_server());
            apiCall.setApi_name("postEditTripItemParking");
            Gson gson = new Gson();
            apiCall.setApi_body(gson.toJson(posFlight));
            apiCall.setApi_params(tripId + "|" + AppPrefs.getPrimaryProfile().getIdServer());
            // hasOfflineApiCall and findOfflineApiCall come from the base class; when a matching
            // call is queued, only its body changes, so one queued edit carries the latest values.
            if (!hasOfflineApiCall(apiCall)) {
                calls.add(apiCall);
            } else {
                OfflineApiCall existingCall = findOfflineApiCall(apiCall);
                existingCall.setApi_body(gson.toJson(posFlight));
                daoSession.getOfflineApiCallDao().update(existingCall);
            }

            TripItems tripItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(parking.getId_server())).limit(1).unique();
            if (tripItem != null) {
                String startDate = DateUtil.formatShortDateOrEmpty(parking.getParking_start_date().getTime());
                String startTime = DateUtil.formatTime(parking.getParking_start_time().getTime());
                String endDate = DateUtil.formatShortDateOrEmpty(parking.getParking_end_date().getTime());
                String endTime = DateUtil.formatTime(parking.getParking_end_time().getTime());
                long startDateLong = DateUtil.parseDateTimeAmPm(startDate+" "+startTime);
                long endDateLong = DateUtil.parseDateTimeAmPm(endDate+" "+endTime);

                // As in saveNewParkingOffline, UTC has a raw offset of 0, so these equal the
                // parsed local timestamp.
                tripItem.setUtc_start_date((int)(startDateLong-(TimeZone.getTimeZone("UTC").getRawOffset()/1000)));
                tripItem.setUtc_start_date_new(new Date(startDateLong-(TimeZone.getTimeZone("UTC").getRawOffset()/1000)));
                tripItem.setUtc_start_time((int)(startDateLong-(TimeZone.getTimeZone("UTC").getRawOffset()/1000)));
                tripItem.setUtc_start_time_new(new Date(startDateLong-(TimeZone.getTimeZone("UTC").getRawOffset()/1000)));
                tripItem.setUtc_end_date((int)(endDateLong-(TimeZone.getTimeZone("UTC").getRawOffset()/1000)));
                tripItem.setUtc_end_date_new(new Date(endDateLong-(TimeZone.getTimeZone("UTC").getRawOffset()/1000)));
                tripItem.setUtc_end_time((int)(endDateLong-(TimeZone.getTimeZone("UTC").getRawOffset()/1000)));
                tripItem.setUtc_end_time_new(new Date(endDateLong-(TimeZone.getTimeZone("UTC").getRawOffset()/1000)));

                tripItem.setSync(true);
                daoSession.getTripItemsDao().update(tripItem);
                // Duration in ms between the stored end and start Dates; it is written to the
                // parking row together with the synced flag.
                String duration = "" + (tripItem.getUtc_end_date_new().getTime() - tripItem.getUtc_start_date_new().getTime());
                parking.setDuration(duration);
                parking.setSync(true);
                daoSession.getTripItemParkingDao().update(parking);
            }

            saveOfflineApiCall("initAndBeginBackgroundTripSync", calls);
            daoSession.getOfflineApiCallDao().insertInTx(calls);
        }
    }


    /**
     * Turns the given country text into a code with AppUtils.getCountryCode and selects that code
     * in the picker. Callers pass a country name from the stored row or a country string from a
     * place result.
     */
    void selectCountryByCode(final String country){
        txtCountry.setSelectedCountryByCode(AppUtils.getCountryCode(daoSession,country));
    }

    /**
     * Checks required fields in a fixed order and flags only the first that fails: name, start
     * date, start time, address, city, country, end date, end time. For example, with a name but
     * no start date, the start date gets the error, the view scrolls and false is returned. City
     * and country show their map icon and take focus instead of an error text.
     */
    private boolean validateInputs() {
        String cantEmpty = getResources().getString(R.string.cantempty);
        Drawable imgIcon = getResources().getDrawable(R.drawable.icon_alert_warning);
        imgIcon.setBounds(5,0,40,36);
        boolean isValid = false;

        // Only the date and time errors and the two map icons are reset first; an error on the
        // name or address stays until that field changes.
        txtStartDate.setError(null);
        txtStartTime.setError(null);
        txtEndDate.setError(null);
        txtEndTime.setError(null);
        imgCountryMap.setVisibility(View.GONE);
        imgCityMap.setVisibility(View.GONE);

        if (txtName.getText().toString().isEmpty()) {
            txtName.setError(cantEmpty);
            AppUtils.scrollViewTo(scrollView, 1);
        } else if (txtStartDate.getText().toString().isEmpty()) {
            txtStartDate.setError(cantEmpty);
            AppUtils.scrollViewTo(scrollView, 1);
        } else if (txtStartTime.getText().toString().isEmpty()) {
            txtStartTime.setError(cantEmpty);
            AppUtils.scrollViewTo(scrollView, 1);
        } else if (txtAddress.getText().toString().isEmpty()) {
            txtAddress.setError(cantEmpty);
            AppUtils.scrollViewTo(scrollView, 1);
        } else if (txtCity.getText().toString().isEmpty()) {
            txtCity.requestFocus();
            imgCityMap.setVisibility(View.VISIBLE);
        } else if (txtCountry.getSelectedCountry().getName().isEmpty()) {
            txtCountry.requestFocus();
            imgCountryMap.setVisibility(View.VISIBLE);
        } else if (txtEndDate.getText().toString().isEmpty()) {
            txtEndDate.setError(cantEmpty);
            AppUtils.scrollViewTo(scrollView, 1);
        } else if (txtEndTime.getText().toString().isEmpty()) {
            txtEndTime.setError(cantEmpty);
            AppUtils.scrollViewTo(scrollView, 1);
        } else isValid = true;
        return isValid;
    }

    /**
     * Hides the toolbar's refresh, menu and home buttons and registers field listeners. It also
     * makes the date and time fields picker-only and attaches the payment, currency and address
     * adapters, and chains the contact and city editor actions. onCreate must call it before
     * loadParkingData, so the adapters exist when selections are restored.
     */
    private void initServices() {
        btnRefresh.setVisibility(View.INVISIBLE);
        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);

        initAddressAndFields();

        txtStartDate.setInputType(InputType.TYPE_NULL);
        txtStartTime.setInputType(InputType.TYPE_NULL);
        txtEndDate.setInputType(InputType.TYPE_NULL);
        txtEndTime.setInputType(InputType.TYPE_NULL);

        paymentAdapter = new ArrayAdapter<String>(PageTripSetupParking.this, R.layout.spinner_white_background_black_text,
                getResources().getStringArray(R.array.payment)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                // Dropdown rows reuse getView and are restyled with the scaled font size, text
                // colour and padding; the other adapters below do the same.
                View v = super.getView(position, convertView, parent);
                float fontSizeXXMd = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSizeXXMd);
                tv.setTextColor(PageTripSetupParking.this.getResources().getColor(R.color.trip_card_text_color_edit_text));
                tv.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(PageTripSetupParking.this), 0,  AppUtils.dp10ToPx(PageTripSetupParking.this));
                return v;
            }
        };
        spnPayment.setAdapter(paymentAdapter);
        spnPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                float fontSizeXXMd = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
                TextView tv = (TextView) adapterView.getChildAt(0);
                if (tv != null)tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSizeXXMd);

                // After the initial event is skipped, each user pick stores the payment in the
                // draft and opens the currency spinner, continuing the entry flow.
                if(ignoreFirstPaymentEvent){
                    ignoreFirstPaymentEvent = false;
                }else{
                    parkingDraft.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
                    spinnerCurrency.performClick();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Built from the countries list with an empty entry prepended by
        // FileUtils.withEmptyCountry; its dropdown rows get the same styling as the payment list.
        countryAdapter = new TBSearchableAdapter<Country>(this, R.layout.spinner_white_background_black_text, FileUtils.withEmptyCountry(FileUtils.getCountries())) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                float fontSizeXXMd = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSizeXXMd);
                tv.setTextColor(PageTripSetupParking.this.getResources().getColor(R.color.trip_card_text_color_edit_text));
                tv.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0,  AppUtils.dp10ToPx(getApplicationContext()));

                return v;
            }
        };
        String[] currencies = TripHelper.getSortedCurrencyCodes(this);
        currencyAdapter = new ArrayAdapter<String>(PageTripSetupParking.this, R.layout.spinner_white_background_black_text,
                currencies) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                float fontSizeXXMd = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSizeXXMd);
                tv.setTextColor(PageTripSetupParking.this.getResources().getColor(R.color.trip_card_text_color_edit_text));
                tv.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0,  AppUtils.dp10ToPx(getApplicationContext()));
                return v;
            }
        };
        spinnerCurrency.setAdapter(currencyAdapter);
        spinnerCurrency.setPrompt(getString(R.string.ListAdapterExpenseAssistantItem_currency));

        // SETUP USER FIELDS
        txtAddress.setAdapter(allPlacesAdapter);
        txtContactNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean consumed = false;
                // Next on the contact field opens the payment spinner and hides the keyboard, so
                // the flow continues through payment and then currency.
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    spnPayment.performClick();
                    AppUtils.hideKeyboard(txtContactNum,PageTripSetupParking.this);
                    consumed = true;
                }
                return consumed;
            }
        });
        txtCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean consumed = false;
                // Next on the city field opens the country picker instead of moving focus.
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    launchCountrySelector();
                    consumed = true;
                }
                return consumed;
            }
        });


    }

    /**
     * Set by showAdvancedSection; the delayed currency listener reads it and always clears it.
     */
    private boolean advancedShown = false;

    /**
     * Opens the searchable country dialog with txtCountry as its target. After a pick, the city
     * field gets a new suggestions adapter limited to cities in the chosen country, and the draft
     * gets the country name and code.
     */
    @OnClick(R.id.stpTripPark_txtCountry)
    public void launchCountrySelector() {
        DialogUniversalPicker dialog = new DialogUniversalPicker(countries,false);
        dialog.setDialogTitle(getString(R.string.choose_country));
        // Return result
        dialog.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object item) {
                // Handle result when tap item
                citiesAdapter = new PlacesAutoCompleteAdapter(PageTripSetupParking.this, TypeFilter.CITIES
                        , AppUtils.getCountryCode(daoSession,txtCountry.getSelectedCountry().getName()));
                txtCity.setOnItemClickListener(thirdPlaceItemClickListener);
                txtCity.setAdapter(citiesAdapter);

                parkingDraft.setParking_address_country(txtCountry.getSelectedCountry().getName());
                parkingDraft.setParking_address_country_code(txtCountry.getSelectedCountry().getCode());
            }
        }, txtCountry);
        dialog.show(getSupportFragmentManager(), "country_picker");
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // isDataChanged from the base class compares this JSON with the originalData snapshot. A
        // change asks before discarding, and "no" keeps the user on the screen.
        String currentJson = gson.toJson(parkingDraft);
        if (isDataChanged(currentJson)) {
            LoadingDialog loadingDialog = new LoadingDialog(this, 3);
            loadingDialog.setMessage(getString(R.string.discard_changes))
                    .setPositiveText(getString(R.string.yes))
                    .setNegativeText(getString(R.string.no))
                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            PageTripSetupParking.this.finish();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            PageTripSetupParking.this.finish();
        }
    }

    /**
     * Order matters: the views are bound and a blank draft exists before the extras are read,
     * listeners are registered before the form is filled, and the type spinner is built last
     * because it reads selectedType and tripItem.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_parking);
        ButterKnife.bind(this);

        // Copied into an ArrayList because the picker dialog takes a list.
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(this, FileUtils.getCountries())));

        createEmptyParking();
        // Index 8 of the labels in setupTypeSpinner is the parking label.
        selectedType = 8;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Setup start in seconds, default 0; the date pickers multiply it by 1000 to open on
            // that day.
            startSeconds = bundle.getLong("tripSetupStartDate",0);
            if (bundle.getBoolean("editMode")) {
                parkingModel = (TripItemParking) bundle.getSerializable("parkingModel");
                tripItem = (TripItem) bundle.getSerializable("universalModel");
                isMissingMap = bundle.getBoolean("isMissingMap");
                // A serialised parking row in the extras means an existing parking item. The
                // universal model is rebuilt around it with original type PARKING, so saving takes
                // the plain update path.
                if (parkingModel != null) {
                    editMode = true;
                    itemIdServer = parkingModel.getId_server();
                    toolbarTitle.setText(getString(R.string.parking_edit));
                    // Type conversion is offered only with a network connection, since migration
                    // goes through the server.
                    if(AppUtils.isNetworkAvailable(this)){
                        lyTripItemType.setVisibility(View.VISIBLE);
                    }else{
                        lyTripItemType.setVisibility(View.GONE);
                    }
                    btnDelete.setVisibility(View.VISIBLE);
                    tripItem = new TripItem();
                    tripItem.setOriginalType(ItemType.PARKING);
                    tripItem.setId(itemIdServer);
                } else if(tripItem!=null){
                    editMode = true;
                    itemIdServer = tripItem.getId();

                    // Validation
                    TripItems existingItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(itemIdServer)).limit(1).unique();
                    if(existingItem==null){
                        Toast.makeText(this,getString(R.string.calendarsync_noTripItem),Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    toolbarTitle.setText(getString(R.string.parking_edit));

                    //load Universal Model
                    parkingModel = new TripItemParking();
                    parkingModel.setId_server(tripItem.getId());
                    parkingModel.setParking_name(tripItem.getParking_name());
                    parkingModel.setParking_start_date(new Date(tripItem.getParking_start_date() ==null?0:tripItem.getParking_start_date()));
                    parkingModel.setParking_start_time(new Date(tripItem.getParking_start_time() ==null?0:tripItem.getParking_start_time()));
                    parkingModel.setParking_end_date(new Date(tripItem.getParking_end_date() ==null?0:tripItem.getParking_end_date()));
                    parkingModel.setParking_end_time(new Date(tripItem.getParking_end_time() ==null?0:tripItem.getParking_end_time()));
                    parkingModel.setParking_confirmation_no(tripItem.getParking_confirmation_no());
                    parkingModel.setParking_address(tripItem.getParking_address());
                    parkingModel.setParking_address_city(tripItem.getParking_address_city());
                    parkingModel.setParking_address_country(tripItem.getParking_address_country());
                    parkingModel.setParking_address_country_code(tripItem.getParking_address_country_code());
                    parkingModel.setParking_address_lat(Double.parseDouble(tripItem.getParking_address_lat()==null?"0.0":tripItem.getParking_address_lat()));
                    parkingModel.setParking_address_long(Double.parseDouble(tripItem.getParking_address_long()==null?"0.0":tripItem.getParking_address_long()));
                    parkingModel.setParking_lot(tripItem.getParking_lot());
                    parkingModel.setBooking_via(tripItem.getBooking_via());
                    parkingModel.setBooking_website(tripItem.getBooking_website());
                    parkingModel.setBooking_contact(tripItem.getBooking_contact());
                    parkingModel.setBooking_payment(tripItem.getBooking_payment());
                    parkingModel.setCurrency(tripItem.getCurrency());
                    parkingModel.setBooking_cost_per_day(tripItem.getBooking_cost_per_day());
                    parkingModel.setBooking_total_cost(tripItem.getBooking_total_cost());
                    if(AppUtils.isNetworkAvailable(this)){
                        lyTripItemType.setVisibility(View.VISIBLE);
                    }else{
                        lyTripItemType.setVisibility(View.GONE);
                    }
                    btnDelete.setVisibility(View.VISIBLE);
                }
            } else {
                // The editMode flag is false, or it is absent and getBoolean returns false: add
                // mode with the delete button and type switch hidden.
                btnDelete.setVisibility(View.INVISIBLE);
                lyTripItemType.setVisibility(View.GONE);
                editMode = false;
                toolbarTitle.setText(getString(R.string.parking_add));
            }
        } else {
            btnDelete.setVisibility(View.INVISIBLE);
            lyTripItemType.setVisibility(View.GONE);
            editMode = false;
            toolbarTitle.setText(getString(R.string.parking_add));
        }

        // The form is filled after initServices has registered the watchers, so loadParkingData's
        // snapshot already includes the values they write back.
        initServices();
        // Init data
        loadParkingData();
        setupTypeSpinner();
        applyTextSizes();
    }

    @Override
    protected void onDestroy() {
        // Closes any progress dialog still open, for example when a request finishes after this
        // activity has ended.
        dismissProgressDialog(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // uniqueOrThrow from greenDAO throws when no row matches, as in add mode; the
            // exception is logged and parkingModel keeps its previous value.
            parkingModel = daoSession.getTripItemParkingDao()
                    .queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(itemIdServer))
                    .limit(1)
                    .uniqueOrThrow();
        } catch (Exception e) {
            Log.e("TBV-TB", e.getMessage());
        }

        // Rechecked on every resume, since connectivity may change while the screen is in the
        // background.
        updateOfflineIndicator();
    }


    /**
     * The end-date picker starts from the current date at the start time. It then moves to the
     * setup start plus DateUtil.secondsPerDayCopy seconds (converted to milliseconds), then to
     * the typed start date, then to the typed end date; each step overrides the previous one.
     */
    @OnClick(R.id.stpTripPark_txtEndDate)
    public void txtEndDateClicked() {
        Calendar now = applyStartTimeWithOffset(Calendar.getInstance());
        if(startSeconds!=0)now.setTimeInMillis((startSeconds+ DateUtil.secondsPerDayCopy)*1000L);
        now = applyStartDateFromTextWithOffset(txtStartDate,now);
        now = applyStartDateFromText(txtEndDate,now);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // Calendar months are zero-based, as the picker supplies them. The chosen
                        // day is formatted with the short date format, the end time picker opens
                        // next, and the draft gets the value parsed back from the displayed text.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth);
                        String out = DateUtil.createShortDateFormat().format(calendar.getTime());
                        txtEndDate.setText(out);
                        txtEndTime.performClick();
                        parkingDraft.setParking_end_date(new Date(DateUtil.parseShortDate(txtEndDate.getText().toString())));
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.show(getSupportFragmentManager(), "stp");
    }

    @OnClick(R.id.stpTripPark_txtEndTime)
    public void txtEndTimeClicked() {
        // The start time is applied first and the end time, when set, overrides it; both calls
        // pass 12 and 0 as the fallback arguments.
        Calendar now = Calendar.getInstance();
        now = applyTimeOrDefault(txtStartTime,now,12,0);
        now = applyTimeOrDefault(txtEndTime,now,12,0);
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        boolean is24HrFormat = AppPrefs.getDefTimeFormatIs24();
                        Calendar calendar = Calendar.getInstance();
                        // Date
                        calendar.set(0, 0, 0, hourOfDay, minute);

                        if (is24HrFormat) {
                            String out2 = String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                            txtEndTime.setText(out2);
                            txtBookNo.requestFocus();
                            AppUtils.focusAndShowKeyboard(txtBookNo, getApplicationContext());

                        } else {
                            // In 12-hour mode HOUR 0 is shown as 12: 00:05 becomes "12:05 AM" and
                            // 13:45 becomes "01:45 PM".
                            String meridiem = calendar.get(Calendar.AM_PM) == 0 ? " AM" : " PM";

                            String out2 = String.format("%02d:%02d", calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE)) + meridiem;
                            txtEndTime.setText(out2);
                            txtBookNo.requestFocus();
                            AppUtils.focusAndShowKeyboard(txtBookNo, getApplicationContext());
                        }
                        // The draft is set from the displayed text, so it holds exactly what the
                        // user sees.
                        parkingDraft.setParking_end_time(new Date(DateUtil.parseTime(txtEndTime.getText().toString())));
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());

        timePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        timePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        timePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        timePickerDialog.show(getSupportFragmentManager(), "setup");
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refreshPress() {
        Log.i("TBV-TB", "Sync");

        final String serverId = AppPrefs.getServerId();
        // A foreground sync is triggered only when the current trip exists locally.
        TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(serverId)).limit(1).unique();
        if (tripsData != null) {
            BaseHomeActivity.triggerSyncForegroundAsync(this, app, handler);
        }
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        analytics.logClickHomeButton();
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing home instance and removes the activities
        // above it.
        Intent intent = new Intent(getApplicationContext(), PageHomeTripPie.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * These handlers are bound by raw resource ids. Each moves focus to an input or opens a picker
     * or spinner, so a tap on the surrounding area acts on the field.
     */
    @OnClick(2131431222)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(2131430958)
    public void bookingVia() {
        txtBookingVia.requestFocus();
    }

    @OnClick(2131430969)
    public void startDate() {
        txtStartDateClicked();
    }

    @OnClick(2131430970)
    public void time() {
        txtStartTimeClicked();
    }

    @OnClick(2131430961)
    public void costPerDay() {
        txtCostPerday.requestFocus();
    }

    @OnClick(2131430971)
    public void totalCost() {
        txtTotalCost.requestFocus();
    }


    @OnClick(2131430972)
    public void website() {
        txtWebsite.requestFocus();
    }

    @OnClick(2131430960)
    public void contactNum() {
        txtContactNum.requestFocus();
    }

    @OnClick(2131430957)
    public void dropOffLoc() {
        txtBookNo.requestFocus();
    }

    @OnClick(2131430967)
    public void dropOffCity() {
        txtParkLot.requestFocus();
    }

    @OnClick(2131430956)
    public void picLoc() {
        txtAddress.requestFocus();
    }

    @OnClick(2131430962)
    public void picCountry() {
        launchCountrySelector();
    }

    @OnClick(2131430959)
    public void picCity() {
        txtCity.requestFocus();
    }

    @OnClick(2131430966)
    public void company() {
        txtName.requestFocus();
    }

    @OnClick(2131430963)
    public void currency() {
        spinnerCurrency.performClick();
    }

    @OnClick(2131430968)
    public void paymentClicked() {
        spnPayment.performClick();
    }

    @Override
    public void onStart() {
        // Set before super.onStart, and in onStop cleared before super.onStop.
        isStarted = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        isStarted = false;
        super.onStop();
    }

    @OnClick(R.id.stpTripPark_txtStartTime)
    public void txtStartTimeClicked() {
        Calendar now = Calendar.getInstance();
        // The start time defaults through applyTimeOrDefault with 12 and 0 as its fallback
        // arguments.
        now = applyTimeOrDefault(txtStartTime,now,12,0);
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        boolean is24HrFormat = AppPrefs.getDefTimeFormatIs24();
                        Calendar calendar = Calendar.getInstance();
                        // Date
                        calendar.set(0, 0, 0, hourOfDay, minute);

                        if (is24HrFormat) {
                            String out2 = String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                            txtStartTime.setText(out2);
                            txtEndDate.performClick();
                        } else {
                            String meridiem = calendar.get(Calendar.AM_PM) == 0 ? " AM" : " PM";

                            // Uses the same 12-hour formatting as the end time: HOUR 0 is shown as
                            // 12 with the AM/PM suffix.
                            String out2 = String.format("%02d:%02d", calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE)) + meridiem;
                            txtStartTime.setText(out2);
                            txtEndDate.performClick();
                        }
                        parkingDraft.setParking_start_time(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());

        timePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        timePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        timePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        timePickerDialog.show(getSupportFragmentManager(), "setup");
    }

    @OnClick(R.id.stpTripPark_txtStartDate)
    public void txtStartDateClicked() {
        // The picker's initial day is now with the start time applied, then the setup start
        // (startSeconds 1700000000 becomes 1700000000000 ms) when non-zero, then the typed start
        // date when present; each step overrides the one before.
        Calendar now = applyStartTime(Calendar.getInstance());
        if(startSeconds!=0)now.setTimeInMillis(startSeconds*1000L);
        now = applyStartDateFromText(txtStartDate,now);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth);
                        String out = DateUtil.createShortDateFormat().format(calendar.getTime());
                        txtStartDate.setText(out);
                        txtStartTime.performClick();
                        parkingDraft.setParking_start_date(new Date(DateUtil.parseShortDate(txtStartDate.getText().toString())));
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.show(getSupportFragmentManager(), "stp");
    }

    void setupAddressListeners() {
        // Place picks from the base class arrive here. A two-letter country is looked up as a code
        // in the Country table, any other text by name, and the city and address fields are filled
        // from the result.
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String placeName, String postalCode, String cityName, String country, String lat, String lng) {
                Log.e("city1: ", cityName);
                Log.e("country1: ", country);
                if (country.length() == 2) {
                    Country cnt = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(country)).limit(1).unique();
                    if (cnt != null) {
                        txtCountry.setSelectedCountry(cnt);
                    }
                } else {
                    Country cnt = FileUtils.findCountryByName(PageTripSetupParking.this, daoSession, country);
                    if (cnt != null) {
                        txtCountry.setSelectedCountry(cnt);
                    }
                }
                txtCity.setText(cityName);
                txtAddress.setText(placeName);

                // Moves focus off the address field onto its layout once a suggestion is applied.
                txtAddress.clearFocus();
                lyAddr.requestFocus();

                // When StringUtil.indexOfCountry returns 0 for a non-empty country in the list
                // with the empty entry, the country is resolved again through selectCountryByCode
                // and the city text set once more.
                String initCountryName = !country.equals("") ? FileUtils.capitalizeWords(country) : "";
                int indexCountry = StringUtil.indexOfCountry(FileUtils.withEmptyCountry(FileUtils.getCountries()), initCountryName);
                if (indexCountry == 0 && !country.equals("")) {
                    selectCountryByCode(country);
                    txtCity.setText(cityName);
                }

                if (firstAddressSelection) {
                    Log.e("onAddressSelected: ", "selected");
                    firstAddressSelection = false;
                    txtParkLot.requestFocus();
                }

            }
        });

        // Both listeners come from the base class; launchCountrySelector attaches
        // thirdPlaceItemClickListener again to each new cities adapter.
        txtAddress.setOnItemClickListener(firstPlaceItemClickListener);
        txtCity.setOnItemClickListener(thirdPlaceItemClickListener);

        txtCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The map icon tracks whether the city is empty; afterTextChanged also keeps the
                // draft's city current for the unsaved-changes check.
                if (charSequence.length() > 0) {
                    imgCityMap.setVisibility(View.GONE);
                } else {
                    imgCityMap.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                parkingDraft.setParking_address_city(txtCity.getText().toString());
            }
        });

        // setOnClickListener replaces the listener ButterKnife set on these fields; both call the
        // same picker methods, and performClick in the picker chain goes through these listeners.
        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtStartDateClicked();
            }
        });
        txtStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtStartTimeClicked();
            }
        });
        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtEndDateClicked();
            }
        });
        txtEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtEndTimeClicked();
            }
        });
    }

    /**
     * Wires the keyboard Next chain and text watchers that copy each field into the draft, keeping
     * onBackPressed's JSON comparison current. Currency handling is installed in two stages.
     */
    void setupFieldListeners() {

        txtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, final int i, KeyEvent keyEvent) {
                boolean consumed = false;
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    // Next on the name opens the start date picker, which starts the date and time
                    // chain.
                    txtStartDate.performClick();
                    consumed = true;
                }
                return consumed;
            }
        });

        txtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                parkingDraft.setParking_name(txtName.getText().toString());
            }
        });

        txtBookNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, final int i, KeyEvent keyEvent) {
                boolean consumed = false;
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    txtAddress.requestFocus();
                    consumed = true;

                }
                return consumed;
            }
        });

        txtBookNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                parkingDraft.setParking_confirmation_no(txtBookNo.getText().toString());
            }
        });

        txtParkLot.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                parkingDraft.setParking_lot(txtParkLot.getText().toString());
            }
        });


        txtBookingVia.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                parkingDraft.setBooking_via(txtBookingVia.getText().toString());
            }
        });

        txtWebsite.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                parkingDraft.setBooking_website(txtWebsite.getText().toString());
            }
        });

        txtContactNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                parkingDraft.setBooking_contact(txtContactNum.getText().toString());
            }
        });

        txtCostPerday.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                parkingDraft.setBooking_cost_per_day(txtCostPerday.getText().toString());
            }
        });


        txtTotalCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
                parkingDraft.setBooking_total_cost(txtTotalCost.getText().toString());
            }
        });

        txtParkLot.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, final int i, KeyEvent keyEvent) {
                boolean consumed = false;
                if(i == EditorInfo.IME_ACTION_NEXT) {
                    // With the advanced section open, Next continues to the booking fields;
                    // otherwise the keyboard closes, since no visible field follows.
                    if (sectionAdvanced.getVisibility() == View.VISIBLE) {
                        txtBookingVia.requestFocus();
                    } else {
                        AppUtils.hideKeyboard(txtParkLot, PageTripSetupParking.this);
                    }
                    consumed = true;
                }
                return consumed;
            }
        });

        // This first listener only resizes the shown item, so initial selections neither change
        // the draft nor move focus.
        spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                float fontSizeXXMd = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
                TextView tv = (TextView) adapterView.getChildAt(0);
                if (tv != null)tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSizeXXMd);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // swap in the real currency listener after the initial selection events have passed
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The replacement stores the currency in the draft. Unless advancedShown is set,
                // it moves focus and the keyboard to cost per day; the flag is then cleared, so
                // the suppression lasts one pick.
                spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        float fontSizeXXMd = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
                        TextView tv = (TextView) adapterView.getChildAt(0);
                        if (tv != null)tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSizeXXMd);
                        parkingDraft.setCurrency(spinnerCurrency.getSelectedItem().toString());

                        if (!advancedShown) {
                            txtCostPerday.requestFocus();
                            AppUtils.focusAndShowKeyboard(txtCostPerday, getApplicationContext());
                        }
                        advancedShown = false;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
        }, 300);

    }

    /**
     * Address listeners go first, then field listeners; together they form the listener setup
     * called from initServices.
     */
    void initAddressAndFields() {
        setupAddressListeners();
        setupFieldListeners();
    }

    /**
     * Builds the twelve-label type spinner with parking at index 8. Each selection records the
     * position and, in edit mode, copies the form into every type-specific field of tripItem. Any
     * position other than 8 then opens that type's editor with the filled model.
     */
    void setupTypeSpinner() {
        String[] values = new String[]{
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

        typeAdapter = new CustomAdapterType(PageTripSetupParking.this, R.layout.spinner_white_background_black_text, values,selectedType) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                float fontSizeXXMd = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSizeXXMd);
                tv.setTextColor(PageTripSetupParking.this.getResources().getColor(R.color.trip_card_text_color_edit_text));
                tv.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return v;
            }
        };

        spinnerType.setAdapter(typeAdapter);
        // Setting the selection makes the spinner report position 8 once; with tripItem null the
        // listener returns early, otherwise it only copies fields.
        spinnerType.setSelection(selectedType);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                float fontSizeXXMd = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
                TextView tv = (TextView) parent.getChildAt(0);
                if (tv != null)tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSizeXXMd);

                selectedType = position;

                // In add mode there is no universal model, so a type change only records the
                // position.
                if(tripItem==null)return;

                // update all fields with values
                tripItem.setHotel_name(txtName.getText().toString());
                tripItem.setHomestay_name(txtName.getText().toString());
                tripItem.setCarrental_company(txtName.getText().toString());
                tripItem.setLandtrans_company(txtName.getText().toString());
                tripItem.setTrain_operator(txtName.getText().toString());
                tripItem.setCruise_carrier(txtName.getText().toString());
                tripItem.setEvent_name(txtName.getText().toString());
                tripItem.setTipoi_name(txtName.getText().toString());
                tripItem.setMeeting_title(txtName.getText().toString());
                tripItem.setRest_name(txtName.getText().toString());
                tripItem.setParking_name(txtName.getText().toString());

                tripItem.setHotel_reservation(txtBookNo.getText().toString());
                tripItem.setHomestay_reservation(txtBookNo.getText().toString());
                tripItem.setReservation_no(txtBookNo.getText().toString());
                tripItem.setLandtrans_bookingno(txtBookNo.getText().toString());
                tripItem.setTrain_confirmation(txtBookNo.getText().toString());
                tripItem.setCruise_confirmation(txtBookNo.getText().toString());
                tripItem.setParking_confirmation_no(txtBookNo.getText().toString());
                tripItem.setFlight_passenger(txtBookNo.getText().toString());

                // seconds and seconds2 are the parsed start and end dates; the hotel check-in and
                // check-out fields get these dates combined with the time of day, while the other
                // types keep date and time separate.
                long seconds = DateUtil.parseShortDate(txtStartDate.getText().toString());
                long seconds2 = DateUtil.parseShortDate(txtEndDate.getText().toString());
                // Start time as seconds since midnight: for 14:30 this is 14 ×
                // DateUtil.secondsPerHour + 30 × 60, that is 14 × secondsPerHour + 1800. It is
                // added to the start date's seconds to form the hotel check-in value.
                long seconds3 = Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtStartTime.getText().toString())))*DateUtil.secondsPerHour
                        + Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtStartTime.getText().toString())))*60;
                // Same calculation for the end: 09:15 gives seconds2 + 9 × DateUtil.secondsPerHour
                // + 900, stored as the hotel checkout value.
                long seconds4 = seconds2 + (Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtEndTime.getText().toString())))*DateUtil.secondsPerHour
                        + Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtEndTime.getText().toString())))*60);
                tripItem.setHotel_checkin_date(seconds+seconds3);
                tripItem.setHomestay_checkin_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setHomestay_checkin_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setCarrental_pickup_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setCarrental_pickup_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setLandtrans_pickup_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setLandtrans_pickup_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setTrain_depature_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setTrain_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setCruise_depature_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setCruise_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setEvent_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setEvent_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setTipoi_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setTipoi_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setMeeting_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setMeeting_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setRest_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setRest_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setParking_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setParking_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setFlight_depature_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setFlight_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));

                tripItem.setHotel_checkout_date(seconds4);
                tripItem.setHotel_address(txtAddress.getText().toString());
                // Each type's location fields receive the same address, coordinates, city and
                // country from the form.
                tripItem.setHotel_address_lat(latitude+"");
                tripItem.setHotel_address_long(longitude+"");
                tripItem.setHotel_city(txtCity.getText().toString());
                tripItem.setHotel_country(txtCountry.getSelectedCountry().getName());
                tripItem.setHotel_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setHomestay_checkout_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
                tripItem.setHomestay_checkout_time(DateUtil.parseTime(txtEndTime.getText().toString()));
                tripItem.setHomestay_address(txtAddress.getText().toString());
                tripItem.setHomestay_address_lat(latitude+"");
                tripItem.setHomestay_address_long(longitude+"");
                tripItem.setHomestay_address_city(txtCity.getText().toString());
                tripItem.setHomestay_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setHomestay_address_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setCarrental_dropoff_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
                tripItem.setCarrental_dropoff_time(DateUtil.parseTime(txtEndTime.getText().toString()));
                tripItem.setCarrental_dropoff_loc(txtAddress.getText().toString());
                tripItem.setCarrental_dropoff_loc_lat(latitude+"");
                tripItem.setCarrental_dropoff_loc_long(longitude+"");
                tripItem.setCarrental_dropoff_city(txtCity.getText().toString());
                tripItem.setCarrental_dropoff_country(txtCountry.getSelectedCountry().getName());
                tripItem.setCarrental_dropoff_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setLandtrans_dropoff_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
                tripItem.setLandtrans_dropoff_time(DateUtil.parseTime(txtEndTime.getText().toString()));
                tripItem.setLandtrans_dropoff_loc(txtAddress.getText().toString());
                tripItem.setLandtrans_dropoff_loc_lat(latitude+"");
                tripItem.setLandtrans_dropoff_loc_long(longitude+"");
                tripItem.setLandtrans_dropoff_city(txtCity.getText().toString());
                tripItem.setLandtrans_dropoff_country(txtCountry.getSelectedCountry().getName());
                tripItem.setLandtrans_dropoff_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setTrain_arrival_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
                tripItem.setTrain_arrival_time(DateUtil.parseTime(txtEndTime.getText().toString()));
                tripItem.setTrain_arrival_station(txtAddress.getText().toString());
                tripItem.setTrain_arrival_station_lat(latitude+"");
                tripItem.setTrain_arrival_station_long(longitude+"");
                tripItem.setTrain_arrival_city(txtCity.getText().toString());
                tripItem.setTrain_arrival_country(txtCountry.getSelectedCountry().getName());
                tripItem.setTrain_arrival_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setCruise_arrival_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
                tripItem.setCruise_arrival_time(DateUtil.parseTime(txtEndTime.getText().toString()));
                tripItem.setCruise_arrival_portoffcall(txtAddress.getText().toString());
                tripItem.setCruise_arrival_city(txtCity.getText().toString());
                tripItem.setCruise_arrival_country(txtCountry.getSelectedCountry().getName());
                tripItem.setCruise_arrival_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setEvent_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
                tripItem.setEvent_end_time(DateUtil.parseTime(txtEndTime.getText().toString()));
                tripItem.setEvent_address(txtAddress.getText().toString());
                tripItem.setEvent_address_lat(latitude+"");
                tripItem.setEvent_address_long(longitude+"");
                tripItem.setEvent_address_city(txtCity.getText().toString());
                tripItem.setEvent_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setEvent_address_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setTipoi_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
                tripItem.setTipoi_end_time(DateUtil.parseTime(txtEndTime.getText().toString()));
                tripItem.setTipoi_address(txtAddress.getText().toString());
                tripItem.setTipoi_address_lat(latitude+"");
                tripItem.setTipoi_address_long(longitude+"");
                tripItem.setTipoi_address_city(txtCity.getText().toString());
                tripItem.setTipoi_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setTipoi_address_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setMeeting_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
                tripItem.setMeeting_end_time(DateUtil.parseTime(txtEndTime.getText().toString()));
                tripItem.setMeeting_location(txtAddress.getText().toString());
                tripItem.setMeeting_location_lat(latitude+"");
                tripItem.setMeeting_location_long(longitude+"");
                tripItem.setMeeting_location_city(txtCity.getText().toString());
                tripItem.setMeeting_location_country(txtCountry.getSelectedCountry().getName());
                tripItem.setMeeting_location_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setRest_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
                tripItem.setRest_end_time(DateUtil.parseTime(txtEndTime.getText().toString()));
                tripItem.setRest_address(txtAddress.getText().toString());
                tripItem.setRest_address_lat(latitude+"");
                tripItem.setRest_address_long(longitude+"");
                tripItem.setRest_address_city(txtCity.getText().toString());
                tripItem.setRest_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setRest_address_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setParking_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
                tripItem.setParking_end_time(DateUtil.parseTime(txtEndTime.getText().toString()));
                tripItem.setParking_address(txtAddress.getText().toString());
                tripItem.setParking_address_lat(latitude+"");
                tripItem.setParking_address_long(longitude+"");
                tripItem.setParking_address_city(txtCity.getText().toString());
                tripItem.setParking_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setParking_address_country_code(txtCountry.getSelectedCountry().getCode());

                tripItem.setFlight_arrival_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
                tripItem.setFlight_arrival_time(DateUtil.parseTime(txtEndTime.getText().toString()));
                tripItem.setFlight_arrival_airport_name(txtAddress.getText().toString());
                tripItem.setFlight_arrival_airport_lat(latitude+"");
                tripItem.setFlight_arrival_airport_long(longitude+"");

                // Some reservation fields are set again here with the same booking number, after
                // the earlier group.
                tripItem.setCarrental_reservation(txtBookNo.getText().toString());
                tripItem.setTrain_confirmation(txtBookNo.getText().toString());
                tripItem.setParking_confirmation_no(txtBookNo.getText().toString());
                tripItem.setFlight_confirmation(txtBookNo.getText().toString());

                tripItem.setBooking_via(txtBookingVia.getText().toString());
                tripItem.setBooking_website(txtWebsite.getText().toString());
                tripItem.setBooking_contact(txtContactNum.getText().toString());
                // As in the save paths, the payment position is mapped through R.array.payment so
                // the stored text matches what loadParkingData reads back.
                tripItem.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
                tripItem.setCurrency(spinnerCurrency.getSelectedItem().toString());
                tripItem.setBooking_cost_per_day(txtCostPerday.getText().toString());
                tripItem.setBooking_cost_per_night(txtCostPerday.getText().toString());
                tripItem.setBooking_ttl_cost(txtTotalCost.getText().toString());
                tripItem.setBooking_total_cost(txtTotalCost.getText().toString());

                tripItem.setParking_lot(txtParkLot.getText().toString());

                // Any type but parking hands the filled model to TripItemDeleter.openEditPage,
                // which receives the chosen position; choosing parking again stays on this screen.
                if(position!=8){
                    TripItemDeleter.openEditPage(PageTripSetupParking.this,position,tripItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
}
