/*
 * Runs the car rental form from loading to saving. onCreate picks the mode from the intent extras:
 * a car model opens a plain edit, a universal item of any type is turned into a car by
 * carFromUniversal and shown, and anything else starts a new item. saveClicked debounces and
 * validates, then takes one of three paths. saveNewCar writes both local rows and posts them, or
 * queues an OfflineApiCall under a placeholder id. migrateTripItemOnline asks the server to
 * convert an item of another type, and saveEditedCar updates the stored rows and sends or queues
 * the edit. The inherited latitude/longitude pairs carry the pick-up and drop-off points from
 * loading to fillCarFromForm, and the type spinner hands the form over to another item type's edit
 * page.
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
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineIdReferral;
import com.selvilio.app.entity.OfflineIdReferralDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.server.tripitems.PostServerTripItemCarRental;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemCarRentResponse;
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
 * Create and edit screen for a car rental: the rental company, the pick-up and drop-off places
 * and times, the car and the booking. One TripItemCarRental row and one CAR_RENTAL TripItems row
 * (from pick-up to drop-off; the item list shows it as two stops) are written locally, then posted
 * or queued as an offline call; an item of another type opened here is migrated on the server.
 */
public class PageTripSetupCar extends BaseTripSetupActivity {
    /**
     * Tag for the exception that saveEditedCar logs.
     */
    private final String logTag = "SetupTripItemCar";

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
    @BindView(R.id.stpTripCar_txtCompany)
    AutoCompleteTextView txtCompany;
    @BindView(R.id.stpTripCar_txtReservation)
    EditText txtReservation;
    @BindView(R.id.stpTripCar_txtDriver)
    EditText txtDriver;
    @BindView(R.id.stpTripCar_txtVehicle)
    EditText txtVehicle;
    @BindView(R.id.stpTripCar_txtLicensePlate)
    EditText txtLicensePlate;
    @BindView(R.id.stpTripCar_txtPickupLoc)
    AutoCompleteTextView txtPickupLoc;
    @BindView(R.id.stpTripCar_txtPickupCity)
    AutoCompleteTextView txtPickupCity;
    @BindView(R.id.stpTripCar_txtPickupCountry)
    UniversalPickerTextView txtPickupCountry;
    @BindView(R.id.stpTripCar_txtPickupDate)
    EditText txtPickupDate;
    @BindView(R.id.stpTripCar_txtPickupTime)
    EditText txtPickupTime;
    @BindView(R.id.stpTripCar_txtDropoffLoc)
    AutoCompleteTextView txtDropoffLoc;
    @BindView(R.id.stpTripCar_txtDropoffCity)
    AutoCompleteTextView txtDropoffCity;
    @BindView(R.id.stpTripCar_txtDropoffCountry)
    UniversalPickerTextView txtDropoffCountry;
    @BindView(R.id.stpTripCar_txtDropoffDate)
    EditText txtDropoffDate;
    @BindView(R.id.stpTripCar_txtDropoffTime)
    EditText txtDropoffTime;
    @BindView(R.id.stpTripCar_txtContactPerson)
    EditText txtContactPerson;
    @BindView(R.id.stpTripCar_txtContactNo)
    EditText txtContactNo;
    @BindView(R.id.stpTripCar_txtEmail)
    EditText txtEmail;
    @BindView(R.id.stpTripCar_txtBookingVia)
    EditText txtBookingVia;
    @BindView(R.id.stpTripCar_txtWebsite)
    EditText txtWebsite;
    @BindView(R.id.stpTripCar_txtReference)
    EditText txtReference;
    @BindView(R.id.stpTripCar_spnPayment)
    Spinner spnPayment;
    @BindView(R.id.stpTripCar_txtCostPerDay)
    EditText txtCostPerDay;
    @BindView(R.id.stpTripCar_txtTotalCost)
    EditText txtTotalCost;
    @BindView(R.id.currencyField)
    Spinner spinnerCurrency;
    @BindView(R.id.spnType)
    Spinner spinnerType;
    @BindView(R.id.lyTripItemType)
    LinearLayout lyTripItemType;
    @BindView(R.id.tripSetupAdvancedSection)
    LinearLayout sectionAdvanced;
    @BindView(R.id.stpTripCar_btnAddMoreFields)
    Button btnAddMoreFields;
    @BindView(R.id.stpTripCar_btnSave)
    Button btnSave;
    @BindView(R.id.stpTripCar_btnCancel)
    Button btnCancel;
    @BindView(R.id.stpTripCar_btnDelete)
    Button btnDelete;

    /**
     * The car this screen was opened to edit, either taken from the intent or converted from a
     * universal item. populateFields shows it, saveEditedCar finds the stored row by its server
     * id, and hasUnsavedChanges compares against it.
     */
    private TripItemCarRental loadedCar;
    /**
     * Rows created by saveNewCar and kept for postCarOnline or postCarOffline, which update them
     * with the server id or a placeholder id; both stay null in edit mode.
     */
    private TripItemCarRental draftCar;
    private TripItems draftTripItems;
    /**
     * Describes the opened item by id and original type. For a plain car edit, onCreate replaces
     * it with a minimal item of type CAR_RENTAL, and saveClicked and deleteThisItemClicked then
     * see that one.
     */
    private TripItem universalTripItem;
    /**
     * Server id of the edited item, used to find its TripItems row both for the existence check
     * and for migration.
     */
    private String tripItemIdServer;
    /**
     * True only when onCreate found a car or universal model under editMode. It decides the title,
     * the delete button, the type spinner and which save path runs.
     */
    private boolean isEditMode;
    /**
     * elapsedRealtime of the last accepted save click. It is reset to 0 after a failed attempt so
     * the next click goes through.
     */
    private long lastSaveClickTime = 0;
    /**
     * Index 7 is the car rental entry of the type list built in setupTypeSpinner.
     */
    private int selectedTypePosition = 7;
    /**
     * Built once in onCreate and shared by both country pickers.
     */
    private ArrayList<Country> countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because it finds the @BindView ids in the
        // inflated layout; every field used below depends on it.
        setContentView(R.layout.act_trip_setup_carv2);
        ButterKnife.bind(this);

        // Refresh is INVISIBLE and so keeps its space in the toolbar, while menu and home are
        // GONE.
        btnRefresh.setVisibility(View.INVISIBLE);
        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(this, FileUtils.getCountries())));

        // Adapters and listeners are in place before populateFields fills the fields from the
        // extras.
        setupAdapters();
        setupListeners();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The start date extra is read before the mode is decided and defaults to 0 when
            // missing.
            this.startSeconds = extras.getLong("tripSetupStartDate", 0);
            if (extras.getBoolean("editMode")) {
                // A car model takes precedence: when both extras are present, the universal model
                // read next is overwritten below.
                loadedCar = (TripItemCarRental) extras.getSerializable("carRentalModel");
                universalTripItem = (TripItem) extras.getSerializable("universalModel");
                if (loadedCar != null) {
                    isEditMode = true;
                    tripItemIdServer = loadedCar.getId_server();
                    populateFields(loadedCar);
                    // Rebuilt with only the id and type CAR_RENTAL, so saveClicked takes the
                    // saveEditedCar path and the delete button acts on this server id.
                    universalTripItem = new TripItem();
                    universalTripItem.setOriginalType(ItemType.CAR_RENTAL);
                    universalTripItem.setId(tripItemIdServer);
                } else if (universalTripItem != null) {
                    isEditMode = true;
                    tripItemIdServer = universalTripItem.getId();
                    // The item must still exist locally; when no TripItems row has this server id,
                    // a message is shown and finish() is requested.
                    if (daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique() == null) {
                        Toast.makeText(this, getString(R.string.calendarsync_noTripItem), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    loadedCar = carFromUniversal(universalTripItem);
                    populateFields(loadedCar);
                }
            }
        }
        // The type spinner shows only when a network is available, because changing the type
        // migrates the item on the server.
        if (isEditMode) {
            toolbarTitle.setText(getString(R.string.tripSetupCar_title_edit));
            lyTripItemType.setVisibility(AppUtils.isNetworkAvailable(this) ? View.VISIBLE : View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            toolbarTitle.setText(getString(R.string.tripSetupCar_title_new));
            lyTripItemType.setVisibility(View.GONE);
            btnDelete.setVisibility(View.INVISIBLE);
        }
        // A driver field left empty gets the user's full name, and hasUnsavedChanges treats
        // exactly that value as untouched.
        if (txtDriver.getText().toString().isEmpty())
            txtDriver.setText(StringUtil.getFullName());
        // Runs after populateFields, so the spinner's handler reads a filled form.
        setupTypeSpinner();
        applyTextSizes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the indicator follows connectivity changes made while the
        // screen was in the background.
        offlineIndicator.setVisibility(AppUtils.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a progress dialog left open by a pending request is
        // not left attached to a destroyed activity.
        dismissProgressDialog(this);
        super.onDestroy();
    }

    // Backend

    private long pickupSeconds() {
        // Joins the date and time texts with a space and parses them as one value. Callers store
        // the result both as an int and as a Date, and validateInputs compares the pick-up and
        // drop-off results.
        return DateUtil.parseDateTime(txtPickupDate.getText().toString() + " " + txtPickupTime.getText().toString());
    }

    private long dropoffSeconds() {
        return DateUtil.parseDateTime(txtDropoffDate.getText().toString() + " " + txtDropoffTime.getText().toString());
    }

    /**
     * Copies every form field into c without saving; the caller decides whether c is a new or a
     * stored row and persists it.
     */
    private void fillCarFromForm(TripItemCarRental c) {
        c.setCarrental_company(txtCompany.getText().toString());
        c.setCarrental_driver(txtDriver.getText().toString());
        c.setCarrental_vehicle(txtVehicle.getText().toString());
        c.setCarrental_license_plate(txtLicensePlate.getText().toString());
        // Reservation and booking reference are stored encrypted. If encryption throws, the field
        // not yet set keeps the value c already had, and the error is only printed.
        try {
            c.setCarrental_reservation(Crypto.encrypt(txtReservation.getText().toString()));
            c.setBooking_reference(Crypto.encrypt(txtReference.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.setCarrental_pickup_loc(txtPickupLoc.getText().toString());
        c.setCarrental_pickup_city(txtPickupCity.getText().toString());
        c.setCarrental_pickup_country(txtPickupCountry.getSelectedCountry().getName());
        c.setCarrental_pickup_country_code(txtPickupCountry.getSelectedCountry().getCode());
        // The points come from the activity's coordinate fields, not from the location text, so
        // editing the address by hand does not move them.
        c.setCarrental_pickup_loc_lat(latitude);
        c.setCarrental_pickup_loc_long(longitude);
        c.setCarrental_dropoff_loc(txtDropoffLoc.getText().toString());
        c.setCarrental_dropoff_city(txtDropoffCity.getText().toString());
        c.setCarrental_dropoff_country(txtDropoffCountry.getSelectedCountry().getName());
        c.setCarrental_dropoff_country_code(txtDropoffCountry.getSelectedCountry().getCode());
        c.setCarrental_dropoff_loc_lat(secondLatitude);
        c.setCarrental_dropoff_loc_long(secondLongitude);
        // The map flag is true only when both the pick-up and the drop-off point pass
        // isValidLatLng.
        c.setIs_map_valid(AppUtils.isValidLatLng(getApplicationContext(), latitude, longitude)
                && AppUtils.isValidLatLng(getApplicationContext(), secondLatitude, secondLongitude));
        // Each date and time is written twice, as a narrowed int and as a Date built from the same
        // parsed value.
        c.setCarrental_pickup_date((int) DateUtil.parseShortDate(txtPickupDate.getText().toString()));
        c.setCarrental_pickup_date_new(new Date(DateUtil.parseShortDate(txtPickupDate.getText().toString())));
        c.setCarrental_pickup_time((int) DateUtil.parseTime(txtPickupTime.getText().toString()));
        c.setCarrental_pickup_time_new(new Date(DateUtil.parseTime(txtPickupTime.getText().toString())));
        c.setCarrental_dropoff_date((int) DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
        c.setCarrental_dropoff_date_new(new Date(DateUtil.parseShortDate(txtDropoffDate.getText().toString())));
        c.setCarrental_dropoff_time((int) DateUtil.parseTime(txtDropoffTime.getText().toString()));
        c.setCarrental_dropoff_time_new(new Date(DateUtil.parseTime(txtDropoffTime.getText().toString())));
        c.setCarrental_contact_person(txtContactPerson.getText().toString());
        c.setCarrental_contact_no(txtContactNo.getText().toString());
        c.setCarrental_email(txtEmail.getText().toString());
        c.setBooking_via(txtBookingVia.getText().toString());
        c.setBooking_website(txtWebsite.getText().toString());
        // booking_contact gets the same contact number as carrental_contact_no.
        c.setBooking_contact(txtContactNo.getText().toString());
        // Payment is stored as the English entry at the selected position, so the saved value does
        // not depend on the display language; populateFields maps it back to a position.
        c.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
        c.setBooking_cost_per_day(txtCostPerDay.getText().toString());
        c.setBooking_ttl_cost(txtTotalCost.getText().toString());
        // With no currency selected, an empty string is stored instead of failing on null.
        c.setCurrency(spinnerCurrency.getSelectedItem() != null ? spinnerCurrency.getSelectedItem().toString() : "");
    }

    private void saveNewCar() {
        // Flags the home screen to reload its data.
        PageHomeTripPie.setShouldRefresh(true);
        // One generated id is the mobile_id of both rows and the tripItemId of the TripItems row,
        // which links the car to its list entry before any server id exists.
        String mobileId = AppPrefs.getUniqueUid();
        draftCar = new TripItemCarRental();
        fillCarFromForm(draftCar);
        draftCar.setMobile_id(mobileId);
        // An empty server id and sync=false mark the car as not yet on the server until
        // postCarOnline or postCarOffline replaces them.
        draftCar.setId_server("");
        draftCar.setSync(false);
        // A failed insert (-1) stops here with no list row and no post. The second insert below
        // stops the same way, but the car row stays in place.
        if (app.getDbService().insertOrReplaceTripItemCar(draftCar) == -1) return;

        long pickup = pickupSeconds();
        long dropoff = dropoffSeconds();
        draftTripItems = new TripItems();
        draftTripItems.setMobile_id(mobileId);
        draftTripItems.setId_server("");
        draftTripItems.setTripItemId(mobileId);
        // The trip is matched on the stored server id; when there is no match, the item gets an
        // empty trip id.
        TripsData trip = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        draftTripItems.setTrip_id_server(trip != null ? trip.getId_server() : "");
        draftTripItems.setStart_datetime((int) pickup);
        draftTripItems.setStart_datetime_new(new Date(pickup));
        draftTripItems.setEnd_datetime((int) dropoff);
        draftTripItems.setEnd_datetime_new(new Date(dropoff));
        // The offsets start at zero, so the UTC fields equal the local times until
        // applyServerResult recomputes them from the offsets the server returns.
        setUtcTimes(draftTripItems, pickup, dropoff, 0L, 0L);
        draftTripItems.setSync(false);
        draftTripItems.setTripItemType(ItemType.CAR_RENTAL.toString());
        if (app.getDbService().insertOrReplaceTripItems(draftTripItems) == -1) return;

        // The network state at save time picks the path. Both paths return early, leaving these
        // unsynced rows as they are, when the current trip has no server id.
        if (AppUtils.isNetworkAvailable(this)) {
            postCarOnline();
        } else {
            postCarOffline();
        }
    }

    /**
     * Subtracts each offset from its local value and writes the result to both the date and the
     * time field, as int and as Date. Example: start 5000 with offsetStart 1000 gives 4000 in all
     * four start fields, and offsets of 0 copy the local values.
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

    private TripsData findCurrentTrip() {
        // A trip created offline has a server id containing "offline". Once a referral maps it to
        // a live id, the preference is rewritten so this lookup and later ones use the live id.
        if (AppPrefs.getServerId().contains("offline")) {
            OfflineIdReferral referral = daoSession.getOfflineIdReferralDao().queryBuilder().where(
                    OfflineIdReferralDao.Properties.Offline_id.eq(AppPrefs.getServerId())).limit(1).unique();
            if (referral != null && referral.getLive_id() != null && !referral.getLive_id().isEmpty()) {
                AppPrefs.setServerId(referral.getLive_id());
            }
        }
        List<TripsData> trips = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).list();
        // With several rows under the same server id the last one listed is used. No match gives
        // null, which each caller treats as nothing to post.
        return trips.size() > 0 ? trips.get(trips.size() - 1) : null;
    }

    private void openTripItemListAndFinish(TripsData trip) {
        // The user lands on the trip's item list only during first-time setup and with a trip
        // found; the screen finishes in every case.
        if (AppPrefs.getIsSetupFirstTime() && trip != null) {
            Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
            // A trip without a local id is passed as 0.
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
     * Copies server id, duration and sync=true onto the car, then recomputes the item's UTC fields
     * from its local start and end minus the returned offsets. Both rows are updated in place, so
     * they must already be in the database.
     */
    private void applyServerResult(TripItem data, TripItemCarRental car, TripItems item) {
        car.setId_server(data.id);
        car.setDuration(data.duration);
        car.setSync(true);
        daoSession.getTripItemCarRentalDao().update(car);
        // A missing offset counts as 0, which leaves the UTC value equal to the local one.
        long offsetStart = data.getTz_offset_start() != null ? data.getTz_offset_start() : 0L;
        long offsetEnd = data.getTz_offset_end() != null ? data.getTz_offset_end() : 0L;
        setUtcTimes(item, item.getStart_datetime_new().getTime(), item.getEnd_datetime_new().getTime(), offsetStart, offsetEnd);
        // A null zone, or the literal text "null" from the server, is stored as UTC.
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

    private void postCarOnline() {
        // Final because the callback hands it to openTripItemListAndFinish once the response
        // arrives.
        final TripsData trip = findCurrentTrip();
        // Without a server-side trip the post is skipped and the rows stay unsynced, with no
        // message to the user.
        if (trip == null || trip.getId_server().isEmpty()) return;
        showProgressDialog(this);
        // Sent on the io scheduler and answered on the main thread, so the callback may touch
        // views directly.
        networkService.postTripItemCarRental("application/json", AppPrefs.getPrimaryProfile().getIdServer(), trip.getId_server(), new PostServerTripItemCarRental(draftCar))
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<TripItemCarRentResponse>(this, app, progressDialog) {
                    @Override
                    protected void onRequestSuccess(TripItemCarRentResponse result) {
                        dismissProgressDialog(PageTripSetupCar.this);
                        // A response without an id leaves the rows with an empty server id, but
                        // the sync and the navigation still happen.
                        if (result != null && result.data != null && result.data.id != null) {
                            applyServerResult(result.data, draftCar, draftTripItems);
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
     * Stores the post as an OfflineApiCall instead of sending it, and gives both local rows the
     * same placeholder id as the call.
     */
    private void postCarOffline() {
        TripsData trip = findCurrentTrip();
        if (trip == null || trip.getId_server().isEmpty()) return;
        List<OfflineApiCall> calls = new ArrayList<>();
        // A random id prefixed with "offline" stands in for the server id, so the queued call and
        // both rows share one key.
        String generatedId = "offline" + UUID.randomUUID().toString();
        OfflineApiCall call = new OfflineApiCall();
        call.setTimestamp(System.currentTimeMillis());
        call.setId_server(generatedId);
        call.setApi_name("postTripItemCarRental");
        call.setApi_body(new Gson().toJson(new PostServerTripItemCarRental(draftCar)));
        // Parameters are the trip server id and the profile id, joined by a pipe in that order.
        call.setApi_params(trip.getId_server() + "|" + AppPrefs.getPrimaryProfile().getIdServer());
        calls.add(call);
        draftTripItems.setId_server(generatedId);
        // Both rows are marked synced under the placeholder id; the pending post itself lives in
        // the OfflineApiCall table.
        draftTripItems.setSync(true);
        daoSession.getTripItemsDao().update(draftTripItems);
        draftCar.setId_server(generatedId);
        // Duration is the UTC end minus the UTC start, as text. With the zero offsets set in
        // saveNewCar, pick-up 1000 and drop-off 4600 give "3600".
        draftCar.setDuration("" + (draftTripItems.getUtc_end_date_new().getTime() - draftTripItems.getUtc_start_date_new().getTime()));
        draftCar.setSync(true);
        daoSession.getTripItemCarRentalDao().update(draftCar);
        // The call list goes to saveOfflineApiCall first and is then inserted into the
        // OfflineApiCall table in one transaction.
        saveOfflineApiCall("initAndBeginBackgroundTripSync", calls);
        daoSession.getOfflineApiCallDao().insertInTx(calls);
        openTripItemListAndFinish(trip);
    }

    /**
     * Updates the stored car and its list row from the form, then sends the edit or queues it. The
     * finally block makes every exit finish the screen, including the early returns and any
     * exception.
     */
    private void saveEditedCar() {
        PageHomeTripPie.setShouldRefresh(true);
        try {
            // Reloaded by server id instead of reusing loadedCar, so update() acts on the row that
            // is in the table.
            TripItemCarRental stored = daoSession.getTripItemCarRentalDao().queryBuilder()
                    .where(TripItemCarRentalDao.Properties.Id_server.eq(loadedCar.getId_server())).limit(1).unique();
            if (stored == null) return;
            fillCarFromForm(stored);
            // sync=true is set before any request; the pending change travels in the request or in
            // the queued call.
            stored.setSync(true);
            daoSession.getTripItemCarRentalDao().update(stored);
            TripItems item = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(stored.getId_server())).limit(1).unique();
            // Only start and end are refreshed here; the UTC and time zone fields keep their
            // earlier values.
            if (item != null) {
                item.setStart_datetime((int) pickupSeconds());
                item.setStart_datetime_new(new Date(pickupSeconds()));
                item.setEnd_datetime((int) dropoffSeconds());
                item.setEnd_datetime_new(new Date(dropoffSeconds()));
                item.setSync(true);
                daoSession.getTripItemsDao().update(item);
            }
            TripsData trip = findCurrentTrip();
            // An empty trip or item server id means the server has no record to edit, so the
            // change stays local.
            if (trip == null || trip.getId_server().isEmpty() || stored.getId_server().isEmpty()) return;
            PostServerTripItemCarRental body = new PostServerTripItemCarRental(stored);
            if (AppUtils.isNetworkAvailable(this)) {
                networkService.postEditTripItemCarRental("application/json", AppPrefs.getPrimaryProfile().getIdServer(), trip.getId_server(), stored.getId_server(), body)
                        .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new BaseRetrofitCallback<TripItemCarRentResponse>(this, app, null) {
                            @Override
                            protected void onRequestSuccess(TripItemCarRentResponse result) {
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
                call.setApi_name("postEditTripItemCarRental");
                call.setApi_body(new Gson().toJson(body));
                call.setApi_params(trip.getId_server() + "|" + AppPrefs.getPrimaryProfile().getIdServer());
                // When hasOfflineApiCall finds a matching queued call, that call's body is
                // replaced by the newer one and nothing new is added.
                if (!hasOfflineApiCall(call)) {
                    calls.add(call);
                } else {
                    OfflineApiCall queued = findOfflineApiCall(call);
                    queued.setApi_body(call.getApi_body());
                    daoSession.getOfflineApiCallDao().update(queued);
                }
                // calls is empty when an existing queued call was updated, so nothing new is
                // inserted in that case.
                saveOfflineApiCall("initAndBeginBackgroundTripSync", calls);
                daoSession.getOfflineApiCallDao().insertInTx(calls);
            }
        } catch (Exception e) {
            // Errors are only logged; the user gets no message and the screen still closes.
            Log.e(logTag, e.toString());
        } finally {
            finish();
        }
    }

    /**
     * Sends the form to the server as a car rental under the item's original type, then replaces
     * the local rows of the old type with the converted item the server returns.
     */
    private void migrateTripItemOnline() {
        showProgressDialog(this);
        // A hotel is sent as its check-in part, and the same HOTEL_CI value makes
        // onRequestFinished also migrate the matching checkout.
        if (universalTripItem.getOriginalType().equals(ItemType.HOTEL))
            universalTripItem.setOriginalType(ItemType.HOTEL_CI);
        final TripItem postModel = new TripItem();
        postModel.setCarrental_company(txtCompany.getText().toString());
        // Unlike fillCarFromForm, this sends the reservation and booking reference as plain text
        // and the coordinates as strings.
        postModel.setCarrental_reservation(txtReservation.getText().toString());
        postModel.setCarrental_driver(txtDriver.getText().toString());
        postModel.setCarrental_vehicle(txtVehicle.getText().toString());
        postModel.setCarrental_license_plate(txtLicensePlate.getText().toString());
        postModel.setCarrental_pickup_loc(txtPickupLoc.getText().toString());
        postModel.setCarrental_pickup_loc_lat("" + latitude);
        postModel.setCarrental_pickup_loc_long("" + longitude);
        postModel.setCarrental_pickup_city(txtPickupCity.getText().toString());
        postModel.setCarrental_pickup_country(txtPickupCountry.getSelectedCountry().getName());
        postModel.setCarrental_pickup_country_code(txtPickupCountry.getSelectedCountry().getCode());
        postModel.setCarrental_pickup_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
        postModel.setCarrental_pickup_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
        postModel.setCarrental_dropoff_loc(txtDropoffLoc.getText().toString());
        postModel.setCarrental_dropoff_loc_lat("" + secondLatitude);
        postModel.setCarrental_dropoff_loc_long("" + secondLongitude);
        postModel.setCarrental_dropoff_city(txtDropoffCity.getText().toString());
        postModel.setCarrental_dropoff_country(txtDropoffCountry.getSelectedCountry().getName());
        postModel.setCarrental_dropoff_country_code(txtDropoffCountry.getSelectedCountry().getCode());
        postModel.setCarrental_dropoff_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
        postModel.setCarrental_dropoff_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
        postModel.setCarrental_contact_person(txtContactPerson.getText().toString());
        postModel.setCarrental_contact_no(txtContactNo.getText().toString());
        postModel.setCarrental_email(txtEmail.getText().toString());
        postModel.setBooking_via(txtBookingVia.getText().toString());
        postModel.setBooking_website(txtWebsite.getText().toString());
        postModel.setBooking_reference(txtReference.getText().toString());
        postModel.setBooking_cost_per_day(txtCostPerDay.getText().toString());
        postModel.setBooking_ttl_cost(txtTotalCost.getText().toString());
        postModel.setCurrency(spinnerCurrency.getSelectedItem() != null ? spinnerCurrency.getSelectedItem().toString() : "");

        // The trip id comes from the local TripItems row of the item being migrated; onCreate
        // checks that such a row exists.
        final String tripid = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique().getTrip_id_server();
        final String typeAfterMigrate = ItemType.CAR_RENTAL.toString();
        networkService.postMigrateTripItem(AppPrefs.getPrimaryProfile().getIdServer(), tripid, tripItemIdServer,
                universalTripItem.getOriginalType().toString(), typeAfterMigrate, postModel)
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<MigrateTripItemResponse>(this, app, null) {
                    @Override
                    protected void onRequestSuccess(MigrateTripItemResponse result) {
                        TripItem serverObj = result.data;
                        // TripSyncHelper turns the returned item into a car row, which is inserted
                        // or replaces the row with the same key.
                        TripItemCarRental car = new TripSyncHelper(PageTripSetupCar.this).saveCarRental(serverObj);
                        daoSession.getTripItemCarRentalDao().insertOrReplace(car);
                        TripItems save = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(serverObj.getId())).limit(1).unique();
                        // The list row is looked up under the new server id; when none exists, a
                        // new one is created with a fresh mobile id.
                        if (save == null) {
                            save = new TripItems();
                            save.setMobile_id(AppPrefs.getUniqueUid());
                        }
                        // Times come from the form, not the response, while the offsets come from
                        // the server, with a missing one counting as 0.
                        long pickup = pickupSeconds();
                        long dropoff = dropoffSeconds();
                        save.setId_server(serverObj.getId());
                        save.setTrip_id_server(serverObj.getTrip_id());
                        save.setStart_datetime((int) pickup);
                        save.setStart_datetime_new(new Date(pickup));
                        save.setEnd_datetime((int) dropoff);
                        save.setEnd_datetime_new(new Date(dropoff));
                        setUtcTimes(save, pickup, dropoff,
                                serverObj.getTz_offset_start() != null ? serverObj.getTz_offset_start() : 0L,
                                serverObj.getTz_offset_end() != null ? serverObj.getTz_offset_end() : 0L);
                        save.setIs_original(true);
                        save.setIs_aig(false);
                        save.setSync(true);
                        save.setTripItemType(typeAfterMigrate);
                        daoSession.getTripItemsDao().insertOrReplace(save);
                        // The old type's local rows are removed only after the new ones are
                        // stored.
                        TripItemDeleter.deleteLocalByType(daoSession, universalTripItem);
                    }

                    @Override
                    protected void onRequestFinished() {
                        // Runs once the request is finished. A hotel also needs its checkout
                        // migrated, and the screen then finishes in that call's callback; other
                        // types finish right away.
                        if (universalTripItem.getOriginalType().equals(ItemType.HOTEL_CI)) {
                            TripItemDeleter.migrateHotelCheckout(PageTripSetupCar.this, daoSession, networkService, tripid, typeAfterMigrate,
                                    universalTripItem, postModel, new TripItemDeleter.DeleteDoneCallback() {
                                        @Override
                                        public void onDone() {
                                            dismissProgressDialog(PageTripSetupCar.this);
                                            AppPrefs.setAfterDeleteTripItem(true);
                                            finish();
                                        }
                                    });
                        } else {
                            dismissProgressDialog(PageTripSetupCar.this);
                            AppPrefs.setAfterDeleteTripItem(true);
                            finish();
                        }
                    }
                });
    }

    /**
     * Builds an unsaved car from a universal item of any type, so the form can show it.
     */
    private TripItemCarRental carFromUniversal(TripItem u) {
        TripItemCarRental c = new TripItemCarRental();
        c.setId_server(u.getId());
        c.setCarrental_company(u.getCarrental_company());
        c.setCarrental_driver(u.getCarrental_driver());
        c.setCarrental_vehicle(u.getCarrental_vehicle());
        c.setCarrental_license_plate(u.getCarrental_license_plate());
        try {
            // Encrypted so the object matches a stored car row, whose reservation and reference
            // populateFields decrypts.
            c.setCarrental_reservation(Crypto.encrypt(u.getCarrental_reservation()));
            c.setBooking_reference(Crypto.encrypt(u.getBooking_reference()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.setCarrental_pickup_loc(u.getCarrental_pickup_loc());
        c.setCarrental_pickup_city(u.getCarrental_pickup_city());
        c.setCarrental_pickup_country(u.getCarrental_pickup_country());
        c.setCarrental_pickup_country_code(u.getCarrental_pickup_country_code());
        // Coordinates arrive as text and are parsed leniently by parseCoordinate.
        c.setCarrental_pickup_loc_lat(parseCoordinate(u.getCarrental_pickup_loc_lat()));
        c.setCarrental_pickup_loc_long(parseCoordinate(u.getCarrental_pickup_loc_long()));
        c.setCarrental_dropoff_loc(u.getCarrental_dropoff_loc());
        c.setCarrental_dropoff_city(u.getCarrental_dropoff_city());
        c.setCarrental_dropoff_country(u.getCarrental_dropoff_country());
        c.setCarrental_dropoff_country_code(u.getCarrental_dropoff_country_code());
        c.setCarrental_dropoff_loc_lat(parseCoordinate(u.getCarrental_dropoff_loc_lat()));
        c.setCarrental_dropoff_loc_long(parseCoordinate(u.getCarrental_dropoff_loc_long()));
        // A missing date or time becomes Date(0), and only the Date fields are filled. Because
        // populateFields skips only null, it then shows that value.
        c.setCarrental_pickup_date_new(u.getCarrental_pickup_date() == null ? new Date(0) : new Date(u.getCarrental_pickup_date()));
        c.setCarrental_pickup_time_new(u.getCarrental_pickup_time() == null ? new Date(0) : new Date(u.getCarrental_pickup_time()));
        c.setCarrental_dropoff_date_new(u.getCarrental_dropoff_date() == null ? new Date(0) : new Date(u.getCarrental_dropoff_date()));
        c.setCarrental_dropoff_time_new(u.getCarrental_dropoff_time() == null ? new Date(0) : new Date(u.getCarrental_dropoff_time()));
        c.setCarrental_contact_person(u.getCarrental_contact_person());
        c.setCarrental_contact_no(u.getCarrental_contact_no());
        c.setCarrental_email(u.getCarrental_email());
        c.setBooking_via(u.getBooking_via());
        c.setBooking_website(u.getBooking_website());
        c.setBooking_payment(u.getBooking_payment());
        c.setBooking_cost_per_day(u.getBooking_cost_per_day());
        c.setBooking_ttl_cost(u.getBooking_ttl_cost());
        c.setCurrency(u.getCurrency());
        c.setDuration(u.getDuration());
        return c;
    }

    /**
     * Null, empty or unparsable text all give 0.0. Example: "12.5" gives 12.5 and "abc" gives 0.0.
     */
    private static double parseCoordinate(String value) {
        try {
            return value == null || value.isEmpty() ? 0.0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    // Frontend

    private void populateFields(TripItemCarRental c) {
        txtCompany.setText(c.getCarrental_company());
        txtDriver.setText(c.getCarrental_driver());
        txtVehicle.setText(c.getCarrental_vehicle());
        txtLicensePlate.setText(c.getCarrental_license_plate());
        // Stored values are decrypted; if decryption throws, both fields show the stored text as
        // it is.
        try {
            txtReservation.setText(Crypto.decrypt(c.getCarrental_reservation()));
            txtReference.setText(Crypto.decrypt(c.getBooking_reference()));
        } catch (Exception e) {
            txtReservation.setText(c.getCarrental_reservation());
            txtReference.setText(c.getBooking_reference());
        }
        txtPickupLoc.setText(c.getCarrental_pickup_loc());
        txtPickupCity.setText(c.getCarrental_pickup_city());
        // The country is set only when present; the stored name is capitalized word by word before
        // its code is looked up.
        if (c.getCarrental_pickup_country() != null && !c.getCarrental_pickup_country().isEmpty())
            txtPickupCountry.setSelectedCountryByCode(AppUtils.getCountryCode(daoSession, FileUtils.capitalizeWords(c.getCarrental_pickup_country())));
        txtDropoffLoc.setText(c.getCarrental_dropoff_loc());
        txtDropoffCity.setText(c.getCarrental_dropoff_city());
        if (c.getCarrental_dropoff_country() != null && !c.getCarrental_dropoff_country().isEmpty())
            txtDropoffCountry.setSelectedCountryByCode(AppUtils.getCountryCode(daoSession, FileUtils.capitalizeWords(c.getCarrental_dropoff_country())));
        // Loads the coordinate fields that fillCarFromForm reads, with null becoming 0.0, so
        // saving without picking a new place keeps the old points.
        latitude = c.getCarrental_pickup_loc_lat() != null ? c.getCarrental_pickup_loc_lat() : 0.0;
        longitude = c.getCarrental_pickup_loc_long() != null ? c.getCarrental_pickup_loc_long() : 0.0;
        secondLatitude = c.getCarrental_dropoff_loc_lat() != null ? c.getCarrental_dropoff_loc_lat() : 0.0;
        secondLongitude = c.getCarrental_dropoff_loc_long() != null ? c.getCarrental_dropoff_loc_long() : 0.0;
        // Each date and time is shown only when set, so an unset one leaves its field empty.
        if (c.getCarrental_pickup_date_new() != null)
            txtPickupDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), c.getCarrental_pickup_date_new().getTime()));
        if (c.getCarrental_pickup_time_new() != null)
            txtPickupTime.setText(DateUtil.formatTime(c.getCarrental_pickup_time_new().getTime()));
        if (c.getCarrental_dropoff_date_new() != null)
            txtDropoffDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), c.getCarrental_dropoff_date_new().getTime()));
        if (c.getCarrental_dropoff_time_new() != null)
            txtDropoffTime.setText(DateUtil.formatTime(c.getCarrental_dropoff_time_new().getTime()));
        txtContactPerson.setText(c.getCarrental_contact_person());
        txtContactNo.setText(c.getCarrental_contact_no());
        txtEmail.setText(c.getCarrental_email());
        txtBookingVia.setText(c.getBooking_via());
        txtWebsite.setText(c.getBooking_website());
        txtCostPerDay.setText(c.getBooking_cost_per_day());
        txtTotalCost.setText(c.getBooking_ttl_cost());
        // Maps the stored English payment back to its position in the localized array. The
        // currency is matched, ignoring case, against the same sorted list the adapter shows.
        spnPayment.setSelection(FileUtils.findLocalizedIndexOrDefault(getApplicationContext(), R.array.payment, c.getBooking_payment()));
        spinnerCurrency.setSelection(StringUtil.indexOfIgnoreCase(TripHelper.getSortedCurrencyCodes(this), c.getCurrency()));
    }

    private ArrayAdapter<String> styledAdapter(List<String> items) {
        // Used for the payment, currency and type spinners. Dropdown rows reuse getView, so they
        // share the closed row's layout, then get a font of 12 scaled by the user's setting, the
        // edit-text color, 25dp left padding and 10dp top and bottom padding.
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
        // Pick-up and drop-off fields get separate adapters, so their suggestions do not share one
        // list.
        txtCompany.setAdapter(nearbyPlacesAdapter);
        txtPickupLoc.setAdapter(allPlacesAdapter);
        txtPickupCity.setAdapter(citiesAdapter);
        txtDropoffLoc.setAdapter(secondaryAllPlacesAdapter);
        txtDropoffCity.setAdapter(secondaryCitiesAdapter);
        // TYPE_NULL keeps the soft keyboard from opening on the date and time fields; their values
        // come from the pickers opened by the surrounding layouts.
        txtPickupDate.setInputType(InputType.TYPE_NULL);
        txtPickupTime.setInputType(InputType.TYPE_NULL);
        txtDropoffDate.setInputType(InputType.TYPE_NULL);
        txtDropoffTime.setInputType(InputType.TYPE_NULL);
    }

    /**
     * A chosen pick-up place (or the rental company's office) fills the pick-up location, city and
     * country; a chosen drop-off place the drop-off ones.
     */
    void setupListeners() {
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String address, String name, String city, String country, String phone, String type) {
                // Only type "1" also fills company and contact number, and the phone only when
                // present. Type "3" keeps the typed pick-up location.
                if (type.equals("1")) {
                    txtCompany.setText(name);
                    if (phone != null && !phone.isEmpty()) txtContactNo.setText(phone);
                }
                if (!type.equals("3")) txtPickupLoc.setText(address);
                txtPickupCity.setText(city);
                // The country changes only when the name resolves to a known Country.
                Country c = FileUtils.findCountryByName(PageTripSetupCar.this, daoSession, country);
                if (c != null) txtPickupCountry.setSelectedCountry(c);
            }
        });
        setSecondaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String address, String name, String city, String country, String phone, String type) {
                // Type "6" keeps the drop-off location text; city and country are replaced in
                // every case.
                if (!type.equals("6")) txtDropoffLoc.setText(address);
                txtDropoffCity.setText(city);
                Country c = FileUtils.findCountryByName(PageTripSetupCar.this, daoSession, country);
                if (c != null) txtDropoffCountry.setSelectedCountry(c);
            }
        });
        // Each autocomplete field gets its own item-click listener: company the first, pick-up
        // location and city the second and third, drop-off location and city the fifth and sixth.
        txtCompany.setOnItemClickListener(firstPlaceItemClickListener);
        txtPickupLoc.setOnItemClickListener(secondPlaceItemClickListener);
        txtPickupCity.setOnItemClickListener(thirdPlaceItemClickListener);
        txtDropoffLoc.setOnItemClickListener(fifthPlaceItemClickListener);
        txtDropoffCity.setOnItemClickListener(sixthPlaceItemClickListener);
    }

    private void applyTextSizes() {
        // All 21 text fields get the base size 14 scaled by the user's font setting, in dip units.
        float size = DisplayUtils.scaleFontSize(14, AppPrefs.getFontSize());
        EditText[] fields = {txtCompany, txtReservation, txtDriver, txtVehicle, txtLicensePlate, txtPickupLoc,
                txtPickupCity, txtPickupDate, txtPickupTime, txtDropoffLoc, txtDropoffCity, txtDropoffDate,
                txtDropoffTime, txtContactPerson, txtContactNo, txtEmail, txtBookingVia, txtWebsite, txtReference,
                txtCostPerDay, txtTotalCost};
        for (EditText e : fields) {
            e.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * The company, pick-up place and both dates and times are required; the drop-off must not
     * come before the pick-up.
     */
    private boolean validateInputs() {
        String errorText = getString(R.string.cantempty);
        Drawable x = getResources().getDrawable(R.drawable.icon_alert_warning);
        // The bounds are set because setError with a drawable shows the icon only when it already
        // has bounds.
        x.setBounds(5, 0, 40, 36);
        EditText[] required = {txtCompany, txtPickupLoc, txtPickupDate, txtPickupTime, txtDropoffDate, txtDropoffTime};
        // Fields are checked in form order, and only the first empty one is marked and focused;
        // whitespace-only text counts as empty.
        for (EditText field : required) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(errorText, x);
                field.requestFocus();
                scrollToError();
                return false;
            }
        }
        // Equal pick-up and drop-off pass; only a drop-off strictly earlier is rejected, and it is
        // marked on the drop-off time without moving focus.
        if (pickupSeconds() > dropoffSeconds()) {
            txtDropoffTime.setError(errorText, x);
            scrollToError();
            return false;
        }
        return true;
    }

    private void scrollToError() {
        // Posted so the scroll runs after the current focus change is handled. The offset is a
        // fixed 500 pixels, not the position of the error field.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 500);
            }
        });
    }

    private boolean hasUnsavedChanges() {
        // In edit mode only the company and both locations count, so edits to other fields close
        // without a prompt. A null stored value never equals the text, so it counts as a change.
        if (isEditMode && loadedCar != null) {
            return !txtCompany.getText().toString().equals(loadedCar.getCarrental_company())
                    || !txtPickupLoc.getText().toString().equals(loadedCar.getCarrental_pickup_loc())
                    || !txtDropoffLoc.getText().toString().equals(loadedCar.getCarrental_dropoff_loc());
        }
        // A new form counts as changed when any field other than the driver has text, or when the
        // driver differs from the default name onCreate filled in.
        EditText[] fields = {txtCompany, txtReservation, txtVehicle, txtLicensePlate, txtPickupLoc, txtPickupDate,
                txtPickupTime, txtDropoffLoc, txtDropoffDate, txtDropoffTime, txtContactPerson, txtContactNo,
                txtEmail, txtBookingVia, txtWebsite, txtReference, txtCostPerDay, txtTotalCost};
        for (EditText field : fields) {
            if (!field.getText().toString().isEmpty()) return true;
        }
        return !txtDriver.getText().toString().equals(StringUtil.getFullName());
    }

    @Override
    public void onBackPressed() {
        // Any change asks before closing: confirming closes without saving, declining only
        // dismisses the dialog.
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
     * The order must match TripItemDeleter.openEditPage; index 7 is this page.
     */
    void setupTypeSpinner() {
        // The twelve labels must stay in this order, because the selected position goes unchanged
        // to openEditPage.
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
        // Position 7 is this page's entry and the listener ignores it, so the initial selection
        // does not leave the page whenever the spinner reports it.
        spinnerType.setSelection(selectedTypePosition);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTypePosition = position;
                // Only an edited item can switch type, since universalTripItem is null for a new
                // one. Company, pick-up location, date and time are written under both the car
                // rental and the land transfer names, the drop-off only under car rental.
                if (universalTripItem != null && position != 7) {
                    universalTripItem.setCarrental_company(txtCompany.getText().toString());
                    universalTripItem.setLandtrans_company(txtCompany.getText().toString());
                    universalTripItem.setCarrental_reservation(txtReservation.getText().toString());
                    universalTripItem.setCarrental_pickup_loc(txtPickupLoc.getText().toString());
                    universalTripItem.setLandtrans_pickup_loc(txtPickupLoc.getText().toString());
                    universalTripItem.setCarrental_pickup_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                    universalTripItem.setCarrental_pickup_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                    universalTripItem.setLandtrans_pickup_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                    universalTripItem.setLandtrans_pickup_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                    universalTripItem.setCarrental_dropoff_loc(txtDropoffLoc.getText().toString());
                    universalTripItem.setCarrental_dropoff_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
                    universalTripItem.setCarrental_dropoff_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
                    universalTripItem.setBooking_reference(txtReference.getText().toString());
                    universalTripItem.setBooking_via(txtBookingVia.getText().toString());
                    universalTripItem.setBooking_website(txtWebsite.getText().toString());
                    TripItemDeleter.openEditPage(PageTripSetupCar.this, position, universalTripItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showDatePicker(final EditText target, final EditText timeField) {
        // The start date is layered: first the base start time, then the pick-up date text, then
        // the target's own text, each applied to the previous result.
        Calendar current = applyStartTime(Calendar.getInstance());
        current = applyStartDateFromText(txtPickupDate, current);
        current = applyStartDateFromText(target, current);
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar a = Calendar.getInstance();
                // Only year, month and day are set; the time of day from getInstance remains but
                // the short date format drops it.
                a.set(year, monthOfYear, dayOfMonth);
                target.setText(DateUtil.createShortDateFormat().format(a.getTime()));
                // Simulates a click on the paired time field, so choosing a date moves on to the
                // time.
                timeField.performClick();
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
        dialog.setThemeDark(AppPrefs.getDarkmode());
        dialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialog.show(getSupportFragmentManager(), "setupCarDate");
        // Clears a validation error on the field as soon as the picker opens.
        target.setError(null);
    }

    private void showTimePicker(final EditText target, int defaultHour) {
        // defaultHour with minute 0 is the fallback passed to applyTimeOrDefault; both callers
        // pass 9.
        Calendar current = applyTimeOrDefault(target, Calendar.getInstance(), defaultHour, 0);
        TimePickerDialog dialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
                Calendar a = Calendar.getInstance();
                // Only hour and minute matter; the date part is a placeholder that lets AM_PM and
                // HOUR be derived.
                a.set(0, 0, 0, hour, minute);
                // Formatted to the user's preference. Example: 13:05 shows as 13:05 in 24-hour
                // mode and 01:05 PM otherwise, and 0:30 shows as 12:30 AM because HOUR 0 is
                // displayed as 12.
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
        dialog.show(getSupportFragmentManager(), "setupCarTime");
        target.setError(null);
    }

    private void launchCountryPicker(UniversalPickerTextView target, final EditText next) {
        // The target view goes to the picker with the listener; the listener itself only moves
        // focus to the city field given as next.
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

    // Click handlers

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        TripsData td = daoSession.getTripsDataDao().queryBuilder().where(
                TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        // A sync starts only when the current trip exists locally.
        if (td != null) BaseHomeActivity.triggerSyncForegroundAsync(this, app, new Handler());
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        AnalyticsLogger.create(this).logClickHomeButton();
        // CLEAR_TOP removes the activities above an existing home screen in the task, this one
        // included, instead of stacking a new one on top.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        // The toolbar back button and Cancel both go through onBackPressed, so the unsaved-changes
        // prompt covers them too.
        onBackPressed();
    }

    @OnClick(R.id.stpTripCar_btnCancel)
    public void cancelClicked() {
        onBackPressed();
    }

    @OnClick(R.id.stpTripCar_btnDelete)
    public void deleteThisItemClicked() {
        TripItemDeleter.deleteTripItem(this, daoSession, networkService, new LoadingDialog(this, 5), universalTripItem);
    }

    @OnClick(R.id.stpTripCar_btnAddMoreFields)
    public void showAdvancedSection() {
        // One-way: nothing hides the advanced section again.
        sectionAdvanced.setVisibility(View.VISIBLE);
        btnAddMoreFields.setVisibility(View.GONE);
    }

    @OnClick(R.id.stpTripCar_lyPickupDate)
    public void pickupDateClicked() {
        showDatePicker(txtPickupDate, txtPickupTime);
    }

    @OnClick(R.id.stpTripCar_lyPickupTime)
    public void pickupTimeClicked() {
        showTimePicker(txtPickupTime, 9);
    }

    @OnClick(R.id.stpTripCar_lyDropoffDate)
    public void dropoffDateClicked() {
        showDatePicker(txtDropoffDate, txtDropoffTime);
    }

    @OnClick(R.id.stpTripCar_lyDropoffTime)
    public void dropoffTimeClicked() {
        showTimePicker(txtDropoffTime, 9);
    }

    @OnClick(R.id.stpTripCar_lyPickupCountry)
    public void pickupCountryClicked() {
        launchCountryPicker(txtPickupCountry, txtPickupCity);
    }

    @OnClick(R.id.stpTripCar_lyDropoffCountry)
    public void dropoffCountryClicked() {
        launchCountryPicker(txtDropoffCountry, txtDropoffCity);
    }

    @OnClick(R.id.stpTripCar_lyPayment)
    public void paymentClicked() {
        // The whole surrounding row opens the spinner, not just the spinner itself.
        spnPayment.performClick();
    }

    @OnClick(R.id.stpTripCar_lyCurrency)
    public void currency() {
        spinnerCurrency.performClick();
    }

    @OnClick(R.id.stpTripCar_btnSave)
    public void saveClicked() {
        // Clicks within 1000 ms of the last accepted one are dropped. Example: with one accepted
        // at 5000, a click at 5400 is ignored (400 < 1000) and one at 6100 goes through.
        if (SystemClock.elapsedRealtime() - lastSaveClickTime < 1000) return;
        lastSaveClickTime = SystemClock.elapsedRealtime();
        AnalyticsLogger.create(this).logClickSaveCarRentalCard();
        // Validation and saving run in the callback of executeWhenConnected; onFailure resets the
        // timer so the user can retry at once.
        executeWhenConnected(new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                if (!validateInputs()) {
                    // A rejected form resets the timer so the corrected form can be saved at once.
                    lastSaveClickTime = 0;
                    return;
                }
                // A new item is created. An edited item whose original type is set and is not
                // CAR_RENTAL is migrated, and any other edit, including a null original type,
                // updates the stored car.
                if (!isEditMode) {
                    saveNewCar();
                } else if (universalTripItem != null && universalTripItem.getOriginalType() != null
                        && !universalTripItem.getOriginalType().equals(ItemType.CAR_RENTAL)) {
                    migrateTripItemOnline();
                } else {
                    saveEditedCar();
                }
            }

            @Override
            public void onFailure() {
                lastSaveClickTime = 0;
            }
        });
    }
}
