/*
 * Creates or edits a trip item saved with the TRAIN item type, using a long form for operator,
 * stations, dates and times, countries, cities and booking details. onCreate binds the views,
 * builds adapters and listeners, then fills the form from a train model or a generic TripItem
 * passed in the intent, or leaves it blank for a new item. The place, date and time pickers hand
 * off to one another, so one pick opens the next field. Saving checks the form, then writes a new
 * local train row and timeline row, edits a stored one, or moves an item of another type over to
 * this type on the server. A write is posted at once when the network is up, or queued as an
 * offline API call under a generated id. The inherited fields latitude/longitude and
 * secondLatitude/secondLongitude carry the departure and arrival positions from population and
 * place selection through to every save path.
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
import android.view.MotionEvent;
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
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.model.server.tripitems.PostServerTripItemTrain;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemTrainResponse;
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
import logging.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

import dialogs.LoadingDialog;

/**
 * The page takes daoSession, networkService, progressDialog, startSeconds, the coordinate fields,
 * the place adapters and item-click listeners, and helpers such as showProgressDialog,
 * saveOfflineApiCall and executeWhenConnected from BaseTripSetupActivity. Every save path ends
 * with finish(), except postTrainOnline and postTrainOffline when no trip row with a server id is
 * found.
 */
public class PageTripSetupPublicTransport extends BaseTripSetupActivity {
    /**
     * Tag for the Log.i calls that print the Gson JSON of the draft train and timeline rows, and
     * the outcome of the online post.
     */
    private final String logTag = "SetupTripItemPublicTransport";
    private final int requestCodeA = 101;
    private final int requestCodeB = 102;
    // Activity vars
    private TripItem universalTripItem;
    /**
     * Set only in deleteThisItemClicked, where it is built and handed to
     * TripItemDeleter.deleteTripItem together with universalTripItem.
     */
    private LoadingDialog activeDialog;
    // UI vars
    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout toolbar;

    /**
     * Row that holds the type spinner. It is shown only in edit mode and only when the network is
     * reachable at onCreate, because changing the type leads to a server migration.
     */
    @BindView(R.id.lyTripItemType)
    LinearLayout lyTripItemType;

    @BindView(R.id.tbToolbar_lblTitle)
    TextView toolbarTitle;

    /**
     * Bound so onCreate can hide it with INVISIBLE. refreshPressed stays wired to it through its
     * click binding.
     */
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;

    /**
     * The toolbar's menu and home buttons are set to GONE in onCreate, so homeLogoPress is
     * reachable only if another view triggers it.
     */
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;

    @BindView(R.id.offline_indicator)
    TextView offlineIndicator;

    /**
     * Scrolled by scrollToBottom when validateInputs rejects a field.
     */
    @BindView(R.id.TIT_scrollview)
    ScrollView scrollView;
    /**
     * The 32 label views txtTitle1 to txtTitle32 are only resized in applyTextSizes, all to the
     * scaled 12-point size.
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
    @BindView(R.id.txtTitle20)
    TextView txtTitle20;
    @BindView(R.id.txtTitle21)
    TextView txtTitle21;
    @BindView(R.id.txtTitle22)
    TextView txtTitle22;
    @BindView(R.id.txtTitle23)
    TextView txtTitle23;
    @BindView(R.id.txtTitle24)
    TextView txtTitle24;
    @BindView(R.id.txtTitle25)
    TextView txtTitle25;
    @BindView(R.id.txtTitle26)
    TextView txtTitle26;
    @BindView(R.id.txtTitle27)
    TextView txtTitle27;
    @BindView(R.id.txtTitle28)
    TextView txtTitle28;
    @BindView(R.id.txtTitle29)
    TextView txtTitle29;
    @BindView(R.id.txtTitle30)
    TextView txtTitle30;
    @BindView(R.id.txtTitle31)
    TextView txtTitle31;
    @BindView(R.id.txtTitle32)
    TextView txtTitle32;

    /**
     * Its items come from TripHelper.getSortedCurrencyCodes. populateFields looks the stored
     * currency up in that same list, so the index it selects lines up with the adapter's rows.
     */
    @BindView(R.id.currencyField)
    Spinner spinnerCurrency;

    /**
     * Saved as the train operator. When the type spinner changes, it is also copied into the name,
     * company or title field of every other item type.
     */
    @BindView(R.id.stpTripPublicTransport_txtPublicTransportOperator)
    EditText txtPublicTransportOperator;
    @BindView(R.id.stpTripPublicTransport_txtPublicTransportLineVehicleNR)
    EditText txtLineVehicleNR;
    @BindView(R.id.stpTripPublicTransport_txtPassenger)
    EditText txtPassenger;
    /**
     * Uses the inherited allPlacesAdapter for suggestions. A chosen suggestion ends in the primary
     * PlaceSelectionListener set up in setupDepartureListeners.
     */
    @BindView(R.id.stpTripPublicTransport_txtDepStation)
    AutoCompleteTextView txtDepStation;
    /**
     * Its input type is TYPE_NULL, so it only receives text from the date picker, in DateUtil's
     * short date format. Every save path parses it back with DateUtil.parseShortDate.
     */
    @BindView(R.id.stpTripPublicTransport_txtDepDate)
    EditText txtDepDate;
    @BindView(R.id.stpTripPublicTransport_txtDepTime)
    EditText txtDepTime;
    /**
     * Departure country picker. Its getSelectedCountry() name and code are saved, and its code
     * picks the Country row used for coordinates when the device is offline.
     */
    @BindView(R.id.stpTripPublicTransport_txtDepartureCountry)
    UniversalPickerTextView txtCountry1;

    @BindView(R.id.stpTripPublicTransport_txtArrStation)
    AutoCompleteTextView txtArrStation;
    @BindView(R.id.stpTripPublicTransport_txtArrDate)
    EditText txtArrDate;
    @BindView(R.id.stpTripPublicTransport_txtArrTime)
    EditText txtArrTime;
    /**
     * Stored encrypted with Crypto.encrypt and shown through decryptOrStored. The universal item
     * and migration payloads carry it as plain text.
     */
    @BindView(R.id.stpTripPublicTransport_txtReservationNo)
    EditText txtConfirmation;
    /**
     * Its suggestion adapter is replaced with a city-only adapter for the chosen country each time
     * the departure country picker returns a selection.
     */
    @BindView(R.id.stpTripPublicTransport_txtDepartureCity)
    AutoCompleteTextView txtDepartureCity;
    @BindView(R.id.stpTripPublicTransport_txtArrivalCity)
    AutoCompleteTextView txtArrivalCity;

    @BindView(R.id.stpTripPublicTransport_txtArrivalCountry)
    UniversalPickerTextView txtCountry2;

    @BindView(R.id.stpTripPublicTransport_txtTravelClass)
    EditText txtTravelClass;
    @BindView(R.id.stpTripPublicTransport_txtSeat)
    EditText txtSeat;
    @BindView(R.id.stpTripPublicTransport_txtBookingVia)
    EditText txtBookingVia;
    @BindView(R.id.stpTripPublicTransport_txtWebsite)
    EditText txtWebsite;
    @BindView(R.id.stpTripPublicTransport_txtReference)
    EditText txtReference;
    @BindView(R.id.stpTripPublicTransport_txtContactNum)
    EditText txtContactNum;
    @BindView(R.id.stpTripPublicTransport_txtTotalCost)
    EditText txtTotalCost;
    /**
     * Shows localized payment labels. Saving stores the English array item at the same position,
     * and populateFields maps the stored value back to an index.
     */
    @BindView(R.id.stpTripPublicTransport_spnPayment)
    Spinner spnPayment;
    private ArrayAdapter<String> paymentAdapter;
    /**
     * Type spinner built in setupTypeSpinner. Picking any row except index 10 opens another type's
     * edit page with the current form values.
     */
    @BindView(R.id.spnType)
    Spinner spinnerType;
    /**
     * Extra section that stays hidden until showAdvancedSection makes it visible.
     */
    @BindView(R.id.tripSetupAdvancedSection)
    LinearLayout sectionAdvanced;

    private TBSearchableAdapter<Country> departureCountryAdapter;
    private TBSearchableAdapter<Country> arrivalCountryAdapter;

    /**
     * In edit mode this comes from the intent or is built from the universal item in onCreate.
     * onResume replaces it with the stored row matching tripItemIdServer when one is found. Its
     * id_server keys the lookups in saveEditedTrain.
     */
    private TripItemTrain loadedTrainItem; // loaded object
    /**
     * After populateFields this is the same object as editingTrainItem. The currency spinner
     * listener writes the selected code into it, which is why resetTrainDraft runs before
     * setupAdapters in onCreate.
     */
    private TripItemTrain draftTrainItem; // draft object for UI data binding
    /**
     * Baseline that hasUnsavedChanges compares the form against in edit mode. Because
     * populateFields assigns the same reference to draftTrainItem, a change made through either
     * field shows in both.
     */
    private TripItemTrain editingTrainItem; // object copy from disk
    /**
     * Timeline row created in buildTrainDraft, or the stored row that saveEditedTrain hands over.
     * The online and offline post paths fill in its UTC fields and server id.
     */
    private TripItems draftTripItems;
    /**
     * Server id of the item being edited. onResume uses it to reload the stored train, and
     * migrateTripItemOnline uses it as the item id and to find the trip id.
     */
    private String tripItemIdServer;
    /**
     * Chooses between the new-item and edited-item branches in saveClicked, and between the empty
     * check and the compare check in hasUnsavedChanges.
     */
    private boolean isEditMode;

    private List<String> listA = new ArrayList();
    private List<String> listB = new ArrayList();
    private List<String> listC = new ArrayList();

    @BindView(R.id.stpTripTrain_btnAddReward)
    Button btnAddReward;
    @BindView(R.id.stpTripTrain_listReward)
    FixedListView listReward;
    /**
     * Handed to universalTripItem as its reward data each time the type spinner reports a
     * selection.
     */
    private List<TripReward> tripRewards; // rewards data
    @BindView(R.id.stpTripTrain_spnFreqFlyer)
    Spinner spnFreqFlyer;
    @BindView(R.id.stpTripTrain_lyTicket)
    LinearLayout lyTicket;

    /**
     * Saved as the train carrier, in plain text, on every local save path.
     */
    @BindView(R.id.stpTripTrain_txtCarrier)
    EditText txtCarrier;
    /**
     * Stored encrypted, like the confirmation and booking reference, and decrypted for display
     * through decryptOrStored.
     */
    @BindView(R.id.stpTripTrain_txtTicket)
    EditText txtTicket;
    @BindView(R.id.stpTripTrain_txtMembershipNo)
    EditText txtMembershipNo;

    @BindView(R.id.stpTripTrain_txtArrPlatform)
    EditText txtArrPlatform;
    @BindView(R.id.stpTripTrain_txtDepPlatform)
    EditText txtDepPlatform;

    /**
     * The save, delete and cancel buttons are only resized here. Their taps reach saveClicked,
     * deleteThisItemClicked and cancelClicked through the label bindings.
     */
    @BindView(R.id.stpTripTrain_btnSave)
    Button btnSave;
    /**
     * Shown in both edit branches of onCreate and INVISIBLE for a new item, so the row keeps its
     * space in the layout.
     */
    @BindView(R.id.stpTripTrain_btnDelete)
    Button btnDelete;
    @BindView(R.id.stpTripTrain_btnCancel)
    Button btnCancel;
    private boolean isMissingMap = false;

    private AnalyticsLogger analytics;
    /**
     * Starts true so the selection a spinner reports by itself when first laid out does not start
     * the focus chain. The currency listener clears it after its first call, and from then on a
     * payment pick opens the currency list and a currency pick focuses the total cost field.
     */
    private boolean isSpinnerInitialised = true;
    /**
     * Lets only the first departure place pick open the date picker by itself. Later picks leave
     * the date field alone.
     */
    private boolean isDepDateFirstPick = true;
    /**
     * Same one-time rule for the arrival place pick and the arrival date picker.
     */
    private boolean isArrDateFirstPick = true;
    /**
     * Adapter for the type spinner. It receives selectedTypePosition when built.
     */
    private CustomAdapterType typeAdapter;
    /**
     * The reservation, travel class, seat, city and country rows are revealed together by
     * showAdvancedSection. The country pickers move focus to the next field only when the arrival
     * city row or the travel class row is visible.
     */
    @BindView(R.id.stpTripPublicTransport_lyReservationNo)
    LinearLayout lyReservationNo;
    @BindView(R.id.stpTripPublicTransport_lyTravelClass)
    LinearLayout lyTravelClass;
    @BindView(R.id.stpTripPublicTransport_lySeat)
    LinearLayout lySeat;
    @BindView(R.id.stpTripPublicTransport_lyDepartureCity)
    LinearLayout lyDepartureCity;
    @BindView(R.id.stpTripPublicTransport_lyDepartureCountry)
    LinearLayout lyDepartureCountry;
    @BindView(R.id.stpTripPublicTransport_lyArrivalCity)
    LinearLayout lyArrivalCity;
    @BindView(R.id.stpTripPublicTransport_lyArrivalCountry)
    LinearLayout lyArrivalCountry;

    /**
     * The map icons beside the four location rows are bound here. Only the two city icons are
     * toggled in this code, by the city text watchers.
     */
    @BindView(R.id.stpTripPublicTransport_imgDepartureCountryMaps)
    ImageView imgDepartureCountryMap;
    @BindView(R.id.stpTripPublicTransport_imgArrivalCountryMaps)
    ImageView imgArrivalCountryMap;
    /**
     * Hidden while the departure city field holds text and shown again when the field is emptied,
     * through the TextWatcher in setupDepartureListeners.
     */
    @BindView(R.id.stpTripPublicTransport_imgDepartureCityMaps)
    ImageView imgDepartureCityMap;
    @BindView(R.id.stpTripPublicTransport_imgArrivalCityMaps)
    ImageView imgArrivalCityMap;

    /**
     * Hides itself in showAdvancedSection. Nothing here shows it again, so the optional rows stay
     * open for the rest of the page's life.
     */
    @BindView(R.id.stpTripPublicTransport_btnAddMoreFields)
    Button btnAddMoreFields;
    /**
     * Takes focus after an arrival place is picked, which moves focus off the autocomplete field.
     */
    @BindView(R.id.stpTripPublicTransport_lyArrStation)
    LinearLayout lyArrStation;
    @BindView(R.id.stpTripPublicTransport_lyDepStation)
    LinearLayout lyDepStation;
    /**
     * Index into the type list built in setupTypeSpinner. onCreate sets it to 10, the public
     * transport row, so this page's own type is preselected.
     */
    private int selectedTypePosition;
    /**
     * Application object cast in onCreate. It provides getDbService() for inserts and is passed to
     * the sync calls and to the Retrofit callbacks.
     */
    private TravellerBuddy travellerBuddyApp;
    /**
     * Built in setupAdapters from the same sorted currency codes that populateFields searches.
     */
    private ArrayAdapter<String> currencyAdapter;
    /**
     * elapsedRealtime of the last accepted save tap. Resetting it to 0 after a rejected or failed
     * save lets the next tap through at once.
     */
    private long lastSaveClickTime = 0;

    /**
     * Countries sorted with an empty entry, built once in onCreate and given to both country
     * picker dialogs.
     */
    ArrayList<Country> arrayListCountries;

    /**
     * Shows all optional rows in one step and hides the trigger button, so the change is one-way
     * for this page instance.
     */
    @OnClick(R.id.stpTripPublicTransport_btnAddMoreFields)
    public void showAdvancedSection() {
        btnAddMoreFields.setVisibility(View.GONE);

        lyReservationNo.setVisibility(View.VISIBLE);
        lyTravelClass.setVisibility(View.VISIBLE);
        lySeat.setVisibility(View.VISIBLE);
        lyDepartureCity.setVisibility(View.VISIBLE);
        lyDepartureCountry.setVisibility(View.VISIBLE);
        lyArrivalCity.setVisibility(View.VISIBLE);
        lyArrivalCountry.setVisibility(View.VISIBLE);

        sectionAdvanced.setVisibility(View.VISIBLE);
    }

    /**
     * Each label click handler below moves focus to its input so the whole row responds to a tap.
     * Spinner labels open the list with performClick, and country labels open the picker dialog
     * instead.
     */
    @OnClick(R.id.stpTripTrain_txtLineVehicleNR)
    public void focusLineVehicleNr() {
        txtLineVehicleNR.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtDepStation)
    public void focusDepartureStation() {
        txtDepStation.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtArrStation)
    public void focusArrivalStation() {
        txtArrStation.requestFocus();
    }

    /**
     * A second view id that also focuses the arrival station field, the same target as
     * focusArrivalStation.
     */
    @OnClick(R.id.flight_txtArrAirport)
    public void reqeustFocusArrtation() {
        txtArrStation.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtArrPlatform)
    public void focusArrivalPlatform() {
        txtArrPlatform.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_tv_depPlatform)
    public void depPLatformClicked() {
        txtDepPlatform.requestFocus();
    }

    /**
     * performClick opens the spinner's dropdown directly, as the currency and payment labels do
     * too.
     */
    @OnClick(R.id.stpTripTrain_tv_freqFlyer)
    public void freqFlyerClicked() {
        spnFreqFlyer.performClick();
    }

    @OnClick(R.id.stpTripTrain_tv_membershipNo)
    public void membershipClicked() {
        txtMembershipNo.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_tv_carrier)
    public void carrierClicked() {
        txtCarrier.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_tv_ticket)
    public void ticketClicked() {
        txtTicket.requestFocus();
    }

    @OnClick(R.id.stpTripPublicTransport_tv_passenger)
    public void passengerClicked() {
        txtPassenger.requestFocus();
    }

    @OnClick(R.id.stpTripPublicTransport_tv_travClass)
    public void travClassClicked() {
        txtTravelClass.requestFocus();
    }

    @OnClick(R.id.stpTripPublicTransport_tv_seat)
    public void seatClicked() {
        txtSeat.requestFocus();
    }

    @OnClick(R.id.stpTripPublicTransport_tv_departureCity)
    public void departureCity() {
        txtDepartureCity.requestFocus();
    }

    /**
     * The country rows have no text input, so their labels open the same picker dialog that the
     * country field's own click opens.
     */
    @OnClick(R.id.stpTripPublicTransport_tv_departureCountry)
    public void departureCountry() {
        launchCountrySelector1();
    }

    @OnClick(R.id.stpTripPublicTransport_tv_arrivalCity)
    public void arrivalCity() {
        txtArrivalCity.requestFocus();
    }

    @OnClick(R.id.stpTripPublicTransport_tv_arrivalCountry)
    public void arrivalCountry() {
        launchCountrySelector2();
    }

    @OnClick(R.id.stpTripPublicTransport_tv_confirmation)
    public void confirmationClicked() {
        txtConfirmation.requestFocus();
    }

    @OnClick(R.id.stpTripPublicTransport_tv_bookingVia)
    public void bookingViaClicked() {
        txtBookingVia.requestFocus();
    }

    @OnClick(R.id.stpTripPublicTransport_tv_website)
    public void websiteClicked() {
        txtWebsite.requestFocus();
    }

    @OnClick(R.id.stpTripPublicTransport_tv_reference)
    public void referenceClicked() {
        txtReference.requestFocus();
    }

    @OnClick(R.id.stpTripPublicTransport_tv_contact)
    public void contactClicked() {
        txtContactNum.requestFocus();
    }

    /**
     * Opens the currency list. The currency listener then moves focus to the total cost field once
     * the first automatic selection has passed.
     */
    @OnClick(R.id.stpTripPublicTransport_tv_currency)
    public void currency() {
        spinnerCurrency.performClick();
    }

    @OnClick(R.id.stpTripPublicTransport_tv_ttlCost)
    public void ttlCostClicked() {
        txtTotalCost.requestFocus();
    }

    /**
     * Opens the payment list. Once the first automatic currency selection has passed, a payment
     * pick in turn opens the currency list.
     */
    @OnClick(R.id.stpTripPublicTransport_tv_payment)
    public void paymentClicked() {
        spnPayment.performClick();
    }

    /**
     * Starts a foreground sync only when a trip row with the stored server id exists. If none is
     * found the tap only writes the log line.
     */
    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refreshPressed() {
        Log.i("TBV-TB", "Sync");
        TripsData td = daoSession.getTripsDataDao().queryBuilder().where(
                TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())
        ).limit(1).unique();
        if (td != null) {
            BaseHomeActivity.triggerSyncForegroundAsync(this, travellerBuddyApp, getProgressHandler());
        }
    }

    /**
     * Goes through onBackPressed so the discard-changes prompt also applies to the cancel label.
     */
    @OnClick(R.id.stpTripPublicTransport_tv_cancel)
    public void cancelClicked() {
        onBackPressed();
    }

    /**
     * Copies the arrival station text into universalTripItem, then hands the item to
     * TripItemDeleter with a new LoadingDialog kept in activeDialog. In the new-item flow
     * universalTripItem is still null.
     */
    @OnClick(R.id.stpTripPublicTransport_tv_delete)
    public void deleteThisItemClicked() {
        universalTripItem.setTrain_arrival_station(txtArrStation.getText().toString());
        activeDialog = new LoadingDialog(this, 5);
        TripItemDeleter.deleteTripItem(
                this, daoSession, networkService, activeDialog, universalTripItem
        );
    }

    // Backend
    private void resetTrainDraft() {
        // Replaces the draft with a blank train. Every string field becomes empty, every number
        // zero and every Date new Date(0), so later code can read any field without a null check.
        // onCreate calls this before setupAdapters because the currency listener writes to the
        // draft.
        draftTrainItem = new TripItemTrain();

        // -- Train Card -- //
        draftTrainItem.setBooking_contact("");
        draftTrainItem.setBooking_payment("");
        draftTrainItem.setBooking_reference("");
        draftTrainItem.setBooking_ttl_cost("");
        draftTrainItem.setBooking_via("");
        draftTrainItem.setBooking_website("");

        // The int date and time fields and their Date twins are both reset. Every save path writes
        // both forms of each value, so they are kept in step here as well.
        draftTrainItem.setTrain_arrival_date(0);
        draftTrainItem.setTrain_arrival_date_new(new Date(0));
        draftTrainItem.setTrain_arrival_platform("");
        draftTrainItem.setTrain_arrival_station("");
        draftTrainItem.setTrain_arrival_station_lat(0.0);
        draftTrainItem.setTrain_arrival_station_long(0.0);
        draftTrainItem.setTrain_arrival_time(0);
        draftTrainItem.setTrain_arrival_time_new(new Date(0));
        draftTrainItem.setTrain_carrier("");
        draftTrainItem.setTrain_confirmation("");

        draftTrainItem.setTrain_depature_date(0);
        draftTrainItem.setTrain_depature_date_new(new Date(0));
        draftTrainItem.setTrain_depature_platform("");
        draftTrainItem.setTrain_depature_station("");
        draftTrainItem.setTrain_depature_station_lat(0.0);
        draftTrainItem.setTrain_depature_station_long(0.0);
        draftTrainItem.setTrain_depature_time(0);
        draftTrainItem.setTrain_depature_time_new(new Date(0));

        draftTrainItem.setTrain_passenger("");
        draftTrainItem.setTrain_seat("");
        draftTrainItem.setTrain_ticket("");
        draftTrainItem.setTrain_train_no("");

        draftTrainItem.setTrain_travel_class("");
        draftTrainItem.setTrain_depature_country("");
        draftTrainItem.setTrain_depature_country_code("");
        draftTrainItem.setTrain_depature_city("");
        draftTrainItem.setTrain_arrival_country("");
        draftTrainItem.setTrain_arrival_country_code("");
        draftTrainItem.setTrain_arrival_city("");

        // A blank draft starts unsynced with an empty server id, the same state buildTrainDraft
        // gives a freshly built item.
        draftTrainItem.setSync(false);
        draftTrainItem.setId_server("");
        draftTrainItem.setReward_data("");
        draftTrainItem.setIs_map_valid(false);
        draftTrainItem.setTrain_operator("");

        draftTrainItem.setCurrency("");
    }

    /**
     * Builds a new train from the form under the given mobile id, inserts it, and on success
     * inserts a matching TripItems row under the same mobile id. It then posts online or queues
     * offline. The post step runs only when both inserts return an id other than -1.
     */
    private void buildTrainDraft(String trainItemMobileId) {
        Gson gson = new Gson();

        draftTrainItem = new TripItemTrain();

        // -- Train Card -- //
        draftTrainItem.setBooking_contact(txtContactNum.getText().toString());
        // The payment is stored as the English array item at the selected index, not as the
        // localized label, so it compares the same way whatever the display language.
        draftTrainItem.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
        // If encryption throws, the reference is never set on this new draft, and the rest of the
        // build carries on.
        try {
            draftTrainItem.setBooking_reference(Crypto.encrypt(txtReference.getText().toString()));
        } catch (Exception f) {
            f.printStackTrace();
        }

        draftTrainItem.setBooking_ttl_cost(txtTotalCost.getText().toString());
        draftTrainItem.setBooking_via(txtBookingVia.getText().toString());
        draftTrainItem.setBooking_website(txtWebsite.getText().toString());

        // Arrival data
        draftTrainItem.setTrain_arrival_date((int) DateUtil.parseShortDate(txtArrDate.getText().toString()));
        // Each date and time is written twice, as an int from the parsed value and as a Date built
        // from the same long.
        draftTrainItem.setTrain_arrival_date_new(new Date(DateUtil.parseShortDate(txtArrDate.getText().toString())));
        draftTrainItem.setTrain_arrival_platform(txtArrPlatform.getText().toString());
        draftTrainItem.setTrain_arrival_station(txtArrStation.getText().toString());

        // Offline, place lookups give no coordinates, so the arrival position is taken from the
        // stored Country row whose code matches the arrival picker. Parse errors and a missing
        // picker selection are caught and logged, and the inherited fields then keep whatever they
        // held before.
        if (!AppUtils.isNetworkAvailable(this)) {
            try {
                Country a = daoSession.getCountryDao().queryBuilder().where(
                        CountryDao.Properties.Code.eq(txtCountry2.getSelectedCountry().getCode())
                ).limit(1).unique();

                if (a != null) {
                    // Prepare the data if offline
                    secondLatitude = Double.parseDouble(a.getLatitude());
                    secondLongitude = Double.parseDouble(a.getLongitude());
                }
            } catch (Exception f) {
                f.printStackTrace();
            }
        }
        // Online, these are whatever place selection or populateFields last put in the inherited
        // fields.
        draftTrainItem.setTrain_arrival_station_lat(secondLatitude);
        draftTrainItem.setTrain_arrival_station_long(secondLongitude);

        // The time text is parsed by DateUtil.parseTime. The date and time are kept as separate
        // fields here, while the TripItems row below stores them combined.
        draftTrainItem.setTrain_arrival_time((int) DateUtil.parseTime(txtArrTime.getText().toString()));
        draftTrainItem.setTrain_arrival_time_new(new Date(DateUtil.parseTime(txtArrTime.getText().toString())));

        draftTrainItem.setTrain_carrier(txtCarrier.getText().toString());

        // Depature data
        draftTrainItem.setTrain_depature_date((int) DateUtil.parseShortDate(txtDepDate.getText().toString()));
        draftTrainItem.setTrain_depature_date_new(new Date(DateUtil.parseShortDate(txtDepDate.getText().toString())));

        draftTrainItem.setTrain_depature_platform(txtDepPlatform.getText().toString());
        draftTrainItem.setTrain_depature_station(txtDepStation.getText().toString());

        if (!AppUtils.isNetworkAvailable(this)) {
            try {
                Country a = daoSession.getCountryDao().queryBuilder().where(
                        CountryDao.Properties.Code.eq(txtCountry1.getSelectedCountry().getCode())
                ).limit(1).unique();

                if (a != null) {
                    // Prepare the data if offline
                    latitude = Double.parseDouble(a.getLatitude());
                    longitude = Double.parseDouble(a.getLongitude());
                }
            } catch (Exception f) {
                f.printStackTrace();
            }
        }
        draftTrainItem.setTrain_depature_station_lat(latitude);
        draftTrainItem.setTrain_depature_station_long(longitude);

        draftTrainItem.setTrain_depature_time((int) DateUtil.parseTime(txtDepTime.getText().toString()));
        draftTrainItem.setTrain_depature_time_new(new Date(DateUtil.parseTime(txtDepTime.getText().toString())));

        draftTrainItem.setTrain_passenger(txtPassenger.getText().toString());
        draftTrainItem.setTrain_seat(txtSeat.getText().toString());

        try {
            draftTrainItem.setTrain_confirmation(Crypto.encrypt(txtConfirmation.getText().toString()));
            draftTrainItem.setTrain_ticket(Crypto.encrypt(txtTicket.getText().toString()));
        } catch (Exception f) {
            f.printStackTrace();
        }

        draftTrainItem.setTrain_train_no(txtLineVehicleNR.getText().toString());

        draftTrainItem.setTrain_travel_class(txtTravelClass.getText().toString());
        // Country name and code both come from the picker's selected Country, so they always
        // describe the same country.
        draftTrainItem.setTrain_depature_country(txtCountry1.getSelectedCountry().getName());
        draftTrainItem.setTrain_depature_country_code(txtCountry1.getSelectedCountry().getCode());
        draftTrainItem.setTrain_depature_city(txtDepartureCity.getText().toString());
        draftTrainItem.setTrain_arrival_country(txtCountry2.getSelectedCountry().getName());
        draftTrainItem.setTrain_arrival_country_code(txtCountry2.getSelectedCountry().getCode());
        draftTrainItem.setTrain_arrival_city(txtArrivalCity.getText().toString());


        // New items start unsynced. The online callback or the offline path marks them synced once
        // a server id, real or generated, is assigned.
        draftTrainItem.setSync(false);


        // The same mobile id is used for the train row, the timeline row's mobile id and its
        // tripItemId, which links the two rows locally.
        draftTrainItem.setMobile_id(trainItemMobileId);
        // An empty server id is what saveEditedTrain later checks to decide whether an item has
        // never reached the server and must be posted as new.
        draftTrainItem.setId_server(""); // cleared

        // Taken from the spinner's current item, one of the sorted currency codes.
        draftTrainItem.setCurrency(spinnerCurrency.getSelectedItem().toString());

        if (AppUtils.isValidLatLng(getApplicationContext(),
                draftTrainItem.getTrain_arrival_station_lat(), draftTrainItem.getTrain_arrival_station_long()) ||
                AppUtils.isValidLatLng(getApplicationContext(),
                        draftTrainItem.getTrain_depature_station_lat(), draftTrainItem.getTrain_depature_station_long()))
            draftTrainItem.setIs_map_valid(false);
        else draftTrainItem.setIs_map_valid(true);

        // The draft is complete here. The JSON log below records exactly what is inserted.
        draftTrainItem.setTrain_operator(txtPublicTransportOperator.getText().toString());
        Log.i(logTag, "json model : " + gson.toJson(draftTrainItem));

        // The insert goes through the application's DbService. A return value of -1 stops the
        // timeline row and the post from being created.
        long id = travellerBuddyApp.getDbService().
                insertOrReplaceTripItemTrain(draftTrainItem);

        //TRIP ITEM
        long departureSeconds = DateUtil.parseDateTime(txtDepDate.getText().toString() + " " + txtDepTime.getText().toString());
        // Both bounds come from joining the date and time text with a space and parsing the result
        // with DateUtil.parseDateTime. Validation has already ensured both parts are present.
        long arrivalSeconds = DateUtil.parseDateTime(txtArrDate.getText().toString() + " " + txtArrTime.getText().toString());

        // The timeline row is only built when the train insert succeeded, so the two rows are
        // either both written or the timeline row is skipped.
        if (id != -1) {
            draftTripItems = new TripItems();
            // TripItems links to the train through the shared mobile id. Its server id stays empty
            // until a post assigns one.
            draftTripItems.setMobile_id(trainItemMobileId);
            draftTripItems.setId_server(""); // cleared
            draftTripItems.setTripItemId(trainItemMobileId);
            // The trip's server id is read back from the trip row that matches
            // AppPrefs.getServerId(), or left empty when no such row exists.
            TripsData tripData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).unique();
            draftTripItems.setTrip_id_server(tripData != null ? tripData.getId_server() : "");
            // The start and end are stored both as an int cast of the parsed value and as a Date,
            // the same dual form used for the train fields.
            draftTripItems.setStart_datetime((int) (departureSeconds));
            draftTripItems.setStart_datetime_new(new Date(departureSeconds));

            draftTripItems.setEnd_datetime((int) (arrivalSeconds));
            draftTripItems.setEnd_datetime_new(new Date(arrivalSeconds));

            // Tagged with the TRAIN item type and left unsynced until a post path updates it.
            draftTripItems.setSync(false);
            draftTripItems.setTripItemType(ItemType.TRAIN.toString());

            // Save
            long new_id = travellerBuddyApp.getDbService().
                    insertOrReplaceTripItems(draftTripItems);

            // The network is checked again here, so a connection lost while the form was being
            // filled sends the item down the offline queue.
            if (new_id != -1) {
                if (AppUtils.isNetworkAvailable(this)) {
                    postTrainOnline(draftTrainItem);
                } else {
                    postTrainOffline(draftTrainItem);
                }
            }
            // Logged whether or not the timeline insert succeeded.
            Log.i(logTag, "json modelTripItems : " + gson.toJson(draftTripItems));
        }

    }

    /**
     * Moves an item of another type over to this type on the server. The form is sent as a plain
     * TripItem together with the old and new type names. On success the returned train is saved
     * locally, its timeline row is upserted, and the old type's local data is deleted.
     */
    private void migrateTripItemOnline() {
        showProgressDialog(this);
        // A hotel is sent as HOTEL_CI. onRequestFinished checks for that value to run the separate
        // check-out migration before the page closes.
        if (universalTripItem.getOriginalType().equals(ItemType.HOTEL))
            universalTripItem.setOriginalType(ItemType.HOTEL_CI);

        // Unlike the local saves, this payload carries the confirmation, ticket and reference as
        // typed, without encryption, and the dates and times as the parsed longs.
        final TripItem postModel = new TripItem();

        // Public transport data
        postModel.setBooking_contact(txtContactNum.getText().toString());
        postModel.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
        postModel.setBooking_reference(txtReference.getText().toString());

        postModel.setBooking_ttl_cost(txtTotalCost.getText().toString());
        postModel.setBooking_via(txtBookingVia.getText().toString());
        postModel.setBooking_website(txtWebsite.getText().toString());

        // Arrival data
        postModel.setTrain_arrival_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
        postModel.setTrain_arrival_platform(txtArrPlatform.getText().toString());
        postModel.setTrain_arrival_station(txtArrStation.getText().toString());
        // The coordinates travel as strings built by concatenation, for example 0.0 becomes "0.0".
        postModel.setTrain_arrival_station_lat("" + secondLatitude);
        postModel.setTrain_arrival_station_long("" + secondLongitude);
        postModel.setTrain_arrival_time(DateUtil.parseTime(txtArrTime.getText().toString()));

        postModel.setTrain_carrier(txtCarrier.getText().toString());

        // Depature data
        postModel.setTrain_depature_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
        postModel.setTrain_depature_platform(txtDepPlatform.getText().toString());
        postModel.setTrain_depature_station(txtDepStation.getText().toString());
        postModel.setTrain_depature_station_lat("" + latitude);
        postModel.setTrain_depature_station_long("" + longitude);
        postModel.setTrain_depature_time(DateUtil.parseTime(txtDepTime.getText().toString()));

        postModel.setTrain_passenger(txtPassenger.getText().toString());
        postModel.setTrain_seat(txtSeat.getText().toString());

        postModel.setTrain_confirmation(txtConfirmation.getText().toString());
        postModel.setTrain_ticket(txtTicket.getText().toString());
        postModel.setTrain_train_no(txtLineVehicleNR.getText().toString());

        postModel.setTrain_travel_class(txtTravelClass.getText().toString());
        postModel.setTrain_depature_country(txtCountry1.getSelectedCountry().getName());
        postModel.setTrain_depature_country_code(txtCountry1.getSelectedCountry().getCode());
        postModel.setTrain_depature_city(txtDepartureCity.getText().toString());
        postModel.setTrain_arrival_country(txtCountry2.getSelectedCountry().getName());
        postModel.setTrain_arrival_country_code(txtCountry2.getSelectedCountry().getCode());
        postModel.setTrain_arrival_city(txtArrivalCity.getText().toString());


        postModel.setCurrency(spinnerCurrency.getSelectedItem().toString());

        postModel.setTrain_operator(txtPublicTransportOperator.getText().toString());

        // The trip id is read from the local timeline row whose server id equals tripItemIdServer.
        String tripid = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique().getTrip_id_server();
        String itemid = tripItemIdServer;
        // Sent as the source type. For a hotel it already reads HOTEL_CI because of the switch
        // made at the start of this method.
        String typeBeforeMigrate = universalTripItem.getOriginalType().toString();
        String typeAfterMigrate = ItemType.TRAIN.toString();

        // The request runs on the io scheduler and the callbacks on the main thread, so the DAO
        // writes and finish() below happen on the UI thread.
        networkService.postMigrateTripItem(AppPrefs.getPrimaryProfile().getIdServer(), tripid, itemid, typeBeforeMigrate, typeAfterMigrate, postModel)
                .subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<MigrateTripItemResponse>(this, travellerBuddyApp, null) {
                    @Override
                    protected void onRequestSuccess(MigrateTripItemResponse result) {
                        // TripSyncHelper.saveTrain turns the returned TripItem into a
                        // TripItemTrain, which is upserted at once.
                        TripSyncHelper tripSyncHelper = new TripSyncHelper(PageTripSetupPublicTransport.this);
                        TripItem serverObj = result.data;

                        TripItemTrain newTraindata = tripSyncHelper.saveTrain(serverObj);
                        daoSession.getTripItemTrainDao().insertOrReplace(newTraindata);

                        // Local start and end seconds are rebuilt by formatting the server's date
                        // and time and parsing the joined text with the AM/PM-aware parser.
                        long depSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(serverObj.getTrain_depature_date()) + " " + DateUtil.formatTime(serverObj.getTrain_depature_time()));
                        long arrSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(serverObj.getTrain_arrival_date()) + " " + DateUtil.formatTime(serverObj.getTrain_arrival_time()));

                        // A null time zone or the literal string "null" falls back to "UTC", and a
                        // null offset falls back to 0.
                        String tz_start = (serverObj.getTz_start() == null || serverObj.getTz_start().equals("null")) ? "UTC" : serverObj.getTz_start();
                        String tz_end = (serverObj.getTz_end() == null || serverObj.getTz_end().equals("null")) ? "UTC" : serverObj.getTz_end();
                        long tz_offset_s = serverObj.getTz_offset_start() != null ? serverObj.getTz_offset_start() : 0l;
                        long tz_offset_e = serverObj.getTz_offset_end() != null ? serverObj.getTz_offset_end() : 0l;

                        // An existing timeline row with the returned id is reused, otherwise a new
                        // one is created. insertOrReplace below handles either case.
                        TripItems save = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(serverObj.getId())).limit(1).unique();
                        if (save == null) {
                            save = new TripItems();
                        }

                        save.setId_server(serverObj.getId());
                        // The upserted row receives a fresh unique id from AppPrefs as its mobile
                        // id.
                        save.setMobile_id(AppPrefs.getUniqueUid());
                        save.setTrip_id_server(serverObj.getTrip_id());
                        save.setStart_datetime((int) depSeconds);
                        save.setStart_datetime_new(new Date(depSeconds));
                        save.setEnd_datetime((int) arrSeconds);
                        save.setEnd_datetime_new(new Date(arrSeconds));
                        // The row is marked original, not aig, and synced, since its data now
                        // comes from the server.
                        save.setIs_original(true);
                        save.setIs_aig(false);
                        save.setSync(true);
                        save.setTripItemType(ItemType.TRAIN.toString());
                        // Each UTC value is the local seconds minus the offset. For example, 50400
                        // with an offset of 3600 stores 46800. The date and time fields get the
                        // same value.
                        save.setUtc_start_date((int) (depSeconds - tz_offset_s));
                        save.setUtc_start_date_new(new Date(depSeconds - tz_offset_s));
                        save.setUtc_start_time((int) (depSeconds - tz_offset_s));
                        save.setUtc_start_time_new(new Date(depSeconds - tz_offset_s));
                        save.setUtc_end_date((int) (arrSeconds - tz_offset_e));
                        save.setUtc_end_date_new(new Date(arrSeconds - tz_offset_e));
                        save.setUtc_end_time((int) (arrSeconds - tz_offset_e));
                        save.setUtc_end_time_new(new Date(arrSeconds - tz_offset_e));
                        save.setItem_tz_start_string(tz_start);
                        save.setItem_tz_end_string(tz_end);
                        save.setTz_offset_start((int) tz_offset_s);
                        // The offsets are also stored as Dates built directly from the offset
                        // number.
                        save.setTz_offset_start_new(new Date(tz_offset_s));
                        save.setTz_offset_end((int) tz_offset_e);
                        save.setTz_offset_end_new(new Date(tz_offset_e));
                        daoSession.getTripItemsDao().insertOrReplace(save);

                        // Removes the local record of the item's previous type now that the train
                        // version is stored.
                        TripItemDeleter.deleteLocalByType(daoSession, universalTripItem);
                    }

                    @Override
                    protected void onRequestFinished() {
                        // For the HOTEL_CI case the page stays open until the check-out migration
                        // reports done. Every other type dismisses the dialog, sets the
                        // after-delete flag and finishes right away.
                        if (universalTripItem.getOriginalType().equals(ItemType.HOTEL_CI)) {
                            TripItemDeleter.migrateHotelCheckout(PageTripSetupPublicTransport.this, daoSession, networkService, tripid, typeAfterMigrate,
                                    universalTripItem, postModel, new TripItemDeleter.DeleteDoneCallback() {
                                        @Override
                                        public void onDone() {
                                            dismissProgressDialog(PageTripSetupPublicTransport.this);
                                            AppPrefs.setAfterDeleteTripItem(true);
                                            finish();
                                        }
                                    }
                            );
                        } else {
                            dismissProgressDialog(PageTripSetupPublicTransport.this);
                            AppPrefs.setAfterDeleteTripItem(true);
                            finish();
                        }
                    }
                });
    }

    /**
     * Posts a train as a new server item. Offline placeholder ids are first swapped for live ids
     * where a referral exists. On success the returned server id and duration are copied onto the
     * local train and timeline rows, a sync is started, and the page finishes.
     */
    private void postTrainOnline(TripItemTrain data) {
        // Check if id_server had offline
        if (data.getId_server().contains("offline")) {
            // An id that contains "offline" came from postTrainOffline. When OfflineIdReferral
            // maps it to a non-empty live id, the live id is used instead, otherwise the
            // placeholder is kept.
            OfflineIdReferral referral = daoSession.getOfflineIdReferralDao().queryBuilder().where(OfflineIdReferralDao.Properties.Offline_id.eq(data.getId_server())).limit(1).unique();
            if (referral != null) {
                if (referral.getLive_id() != null && !referral.getLive_id().isEmpty()) {
                    // Re-assign id_server
                    data.setId_server(referral.getLive_id());
                }
            }
        }

        // The same mapping is applied to the stored current trip id, and the replacement is
        // written back to AppPrefs so later lookups use it.
        if (AppPrefs.getServerId().contains("offline")) {
            OfflineIdReferral referral = daoSession.getOfflineIdReferralDao().queryBuilder().where(OfflineIdReferralDao.Properties.Offline_id.eq(AppPrefs.getServerId())).limit(1).unique();
            if (referral != null) {
                if (referral.getLive_id() != null && !referral.getLive_id().isEmpty()) {
                    // Re-assign id_server
                    AppPrefs.setServerId(referral.getLive_id());
                }
            }
        }

        // uniqueOrThrow throws when no trip row matches. The exception is printed and the fallback
        // below takes over.
        TripsData tripsData = null;
        try {
            tripsData = daoSession.getTripsDataDao().queryBuilder().where(
                    TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // The fallback runs the same query without a limit and takes the last row of the list.
        if (tripsData == null) {
            String serverId = AppPrefs.getServerId();
            if (serverId != null) {
                List<TripsData> tripsDatas = daoSession.getTripsDataDao().
                        queryBuilder().where(TripsDataDao.Properties.Id_server.eq(serverId)).list();

                if (tripsDatas != null && tripsDatas.size() > 0) {
                    tripsData = tripsDatas.get(tripsDatas.size() - 1);
                }
            }
        }

        // Final copy so the callback can build the trip item list intent from it.
        final TripsData currentTrip = tripsData;
        String serverTripId = currentTrip != null ? currentTrip.getId_server() : "";

        // With no trip server id nothing is posted, no dialog is shown and the page stays open.
        if (!serverTripId.isEmpty()) {
            showProgressDialog(this);
            // PostServerTripItemTrain wraps the train row as the request body.
            final PostServerTripItemTrain postBody = new PostServerTripItemTrain(data);

            // Sent as JSON under the primary profile's server id and the trip's server id, with
            // callbacks on the main thread.
            networkService.postTripItemTrain("application/json", AppPrefs.getPrimaryProfile().getIdServer(),
                    serverTripId, postBody).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).
                    subscribe(new BaseRetrofitCallback<TripItemTrainResponse>(this, travellerBuddyApp, progressDialog) {
                        @Override
                        protected void onRequestSuccess(TripItemTrainResponse result) {
                            // The dialog is dismissed first so it closes whichever branch follows.
                            dismissProgressDialog(PageTripSetupPublicTransport.this);
                            // A response counts as complete only when its data carries a non-empty
                            // id. Otherwise the else branch still syncs and closes the page but
                            // writes nothing locally.
                            if (result != null && result.data != null && result.data.id != null && !result.data.id.isEmpty()) {
                                TripItemTrain a = daoSession.getTripItemTrainDao().queryBuilder().where(
                                        TripItemTrainDao.Properties.Id_server.eq(result.data.id)).limit(1).unique();
                                // If a train row already has the returned id it is updated.
                                // Otherwise the draft is, which is the row inserted by
                                // buildTrainDraft or handed over by saveEditedTrain.
                                if (a != null) { // Update data
                                    a.setDuration(result.data.duration);
                                    a.setId_server(result.data.id);
                                    a.setSync(true);
                                    daoSession.getTripItemTrainDao().update(a);
                                } else {
                                    // The draft gets the server id, the duration and the synced
                                    // flag, turning the local row into the server's item.
                                    draftTrainItem.setDuration(result.data.duration);
                                    draftTrainItem.setId_server(result.data.id);
                                    draftTrainItem.setSync(true);
                                    daoSession.getTripItemTrainDao().update(draftTrainItem);
                                }

                                // The timeline row is matched by the new server id. If none
                                // matches yet, the draft timeline row is updated instead.
                                TripItems b = daoSession.getTripItemsDao().queryBuilder().
                                        where(TripItemsDao.Properties.Id_server.eq(result.data.id)).limit(1).unique();
                                // UTC start and end are the server's local date and time, parsed
                                // to seconds, minus the server's offsets. The other post paths use
                                // the same arithmetic.
                                if (b != null) { // Update data

                                    //calculate string to long ( seconds )
                                    long depSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(result.data.train_depature_date) + " " + DateUtil.formatTime(result.data.train_depature_time));
                                    long arrSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(result.data.train_arrival_date) + " " + DateUtil.formatTime(result.data.train_arrival_time));

                                    // A missing time zone or the literal "null" becomes "UTC", and
                                    // a missing offset becomes 0.
                                    String tz_start = (result.data.getTz_start() == null || result.data.getTz_start().equals("null")) ? "UTC" : result.data.getTz_start();
                                    String tz_end = (result.data.getTz_end() == null || result.data.getTz_end().equals("null")) ? "UTC" : result.data.getTz_end();
                                    long tz_offset_s = result.data.getTz_offset_start() != null ? result.data.getTz_offset_start() : 0l;
                                    long tz_offset_e = result.data.getTz_offset_end() != null ? result.data.getTz_offset_end() : 0l;

                                    // With an offset of 0 the UTC fields equal the parsed local
                                    // seconds. Date and time get the same value.
                                    b.setUtc_start_date((int) (depSeconds - tz_offset_s));
                                    b.setUtc_start_date_new(new Date(depSeconds - tz_offset_s));
                                    b.setUtc_start_time((int) (depSeconds - tz_offset_s));
                                    b.setUtc_start_time_new(new Date(depSeconds - tz_offset_s));
                                    b.setUtc_end_date((int) (arrSeconds - tz_offset_e));
                                    b.setUtc_end_date_new(new Date(arrSeconds - tz_offset_e));
                                    b.setUtc_end_time((int) (arrSeconds - tz_offset_e));
                                    b.setUtc_end_time_new(new Date(arrSeconds - tz_offset_e));


                                    b.setId_server(result.data.id);
                                    b.setSync(true);
                                    b.setItem_tz_start_string(tz_start);
                                    b.setItem_tz_end_string(tz_end);
                                    b.setTz_offset_start((int) tz_offset_s);
                                    b.setTz_offset_start_new(new Date(tz_offset_s));
                                    b.setTz_offset_end((int) tz_offset_e);
                                    b.setTz_offset_end_new(new Date(tz_offset_e));
                                    daoSession.getTripItemsDao().update(b);
                                } else if (draftTripItems != null) {
                                    //calculate string to long ( seconds )
                                    long depSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty
                                            (result.data.train_depature_date) + " " +
                                            DateUtil.formatTime(result.data.train_depature_time));
                                    // Used when no timeline row carries the returned id yet. The
                                    // draft row is given the server's times, zones and id so it
                                    // matches the server item.
                                    long arrSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(result.data.train_arrival_date) + " " + DateUtil.formatTime(result.data.train_arrival_time));


                                    String tz_start = result.data.getTz_start() != null && !result.data.getTz_start().equals("null") ? result.data.getTz_start() : "UTC";
                                    String tz_end = result.data.getTz_end() != null && !result.data.getTz_end().equals("null") ? result.data.getTz_end() : "UTC";
                                    long tz_offset_s = result.data.getTz_offset_start() != null ? result.data.getTz_offset_start() : 0l;
                                    long tz_offset_e = result.data.getTz_offset_end() != null ? result.data.getTz_offset_end() : 0l;

                                    draftTripItems.setUtc_start_date((int) (depSeconds - tz_offset_s));
                                    draftTripItems.setUtc_start_date_new(new Date(depSeconds - tz_offset_s));
                                    draftTripItems.setUtc_start_time((int) (depSeconds - tz_offset_s));
                                    draftTripItems.setUtc_start_time_new(new Date(depSeconds - tz_offset_s));

                                    draftTripItems.setUtc_end_date((int) (arrSeconds - tz_offset_e));
                                    draftTripItems.setUtc_end_date_new(new Date(arrSeconds - tz_offset_e));
                                    draftTripItems.setUtc_end_time((int) (arrSeconds - tz_offset_e));
                                    draftTripItems.setUtc_end_time_new(new Date(arrSeconds - tz_offset_e));

                                    // Assigning the server id is what marks this draft row as
                                    // posted.
                                    draftTripItems.setId_server(result.data.id);
                                    draftTripItems.setSync(true);
                                    draftTripItems.setItem_tz_start_string(tz_start);
                                    draftTripItems.setItem_tz_end_string(tz_end);
                                    draftTripItems.setTz_offset_start((int) tz_offset_s);
                                    draftTripItems.setTz_offset_start_new(new Date(tz_offset_s));
                                    draftTripItems.setTz_offset_end((int) tz_offset_e);
                                    draftTripItems.setTz_offset_end_new(new Date(tz_offset_e));
                                    daoSession.getTripItemsDao().update(draftTripItems);
                                }

                                // A sync starts after the local rows are updated, so it runs on
                                // the new server ids.
                                SyncManager.startSync(getApplicationContext(), travellerBuddyApp);
                                Log.i(logTag, "Connection Success " + result.data.toString());

                                // Show trip items page if after setup setup
                                if (AppPrefs.getIsSetupFirstTime()) {
                                    // During first-time setup the trip item list opens next.
                                    // currentTrip is non-null here because an empty trip id, the
                                    // only value used when it is null, stops the post.
                                    Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
                                    // A null local id is sent as 0 in the tripId extra.
                                    if (currentTrip.getId() != null) {
                                        intent.putExtra("tripId", currentTrip.getId());
                                    } else {
                                        intent.putExtra("tripId", 0);
                                    }
                                    intent.putExtra("tripTitle", currentTrip.getTrip_title());
                                    intent.putExtra("tripImg", currentTrip.getImg_url());
                                    intent.putExtra("isLocalBackgroundImage", false);
                                    intent.putExtra("isFromTripList", false);
                                    startActivity(intent);
                                }
                                // Finishes in both cases, so the page closes whether or not the
                                // list page was opened.
                                finish();
                            } else {
                                // No usable id came back. A sync still starts and the page closes,
                                // and the train and timeline rows keep their empty server ids.
                                SyncManager.startSync(getApplicationContext(), travellerBuddyApp);
                                Log.i(logTag, "Empty id server" + (result != null ? result.data : null));

                                // Show trip items page if after setup setup
                                if (AppPrefs.getIsSetupFirstTime()) {
                                    Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
                                    if (currentTrip.getId() != null) {
                                        intent.putExtra("tripId", currentTrip.getId());
                                    } else {
                                        intent.putExtra("tripId", 0);
                                    }
                                    intent.putExtra("tripTitle", currentTrip.getTrip_title());
                                    intent.putExtra("tripImg", currentTrip.getImg_url());
                                    intent.putExtra("isLocalBackgroundImage", false);
                                    intent.putExtra("isFromTripList", false);
                                    startActivity(intent);
                                }
                                finish();
                            }
                        }

                        // Empty, so dialog handling is left to onRequestSuccess and to the
                        // callback base class, which received progressDialog.
                        @Override
                        protected void onRequestFinished() {

                        }

                    });
        }

    }

    /**
     * Queues a new train for a later upload. A placeholder server id of "offline" plus a random
     * UUID is written onto the train and timeline rows, and an OfflineApiCall holding the request
     * body is stored. The row is marked synced and the page finishes.
     */
    private void postTrainOffline(TripItemTrain data) {
        TripsData tripsData = null;
        try {
            tripsData = daoSession.getTripsDataDao().queryBuilder().where(
                    TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tripsData == null) {
            String serverId = AppPrefs.getServerId();
            if (serverId != null) {
                List<TripsData> tripsDatas = daoSession.getTripsDataDao().
                        queryBuilder().where(TripsDataDao.Properties.Id_server.eq(serverId)).list();

                if (tripsDatas != null && tripsDatas.size() > 0) {
                    tripsData = tripsDatas.get(tripsDatas.size() - 1);
                }
            }
        }

        // An empty trip server id skips the whole queue step and the page stays open.
        String serverTripId = tripsData != null ? tripsData.getId_server() : "";
        if (!serverTripId.isEmpty()) {
            showProgressDialog(PageTripSetupPublicTransport.this);
            List<OfflineApiCall> callStackToSave = new ArrayList<>();
            final PostServerTripItemTrain postBody = new PostServerTripItemTrain(data);

            // The "offline" prefix is what postTrainOnline and OfflineIdReferral look for when
            // swapping in the live id later.
            String generatedId = "offline" + UUID.randomUUID().toString();

            // The queued call records the API name, the time it was made, the placeholder id, the
            // body as Gson JSON and the path parameters.
            OfflineApiCall saveData = new OfflineApiCall();
            saveData.setTimestamp(System.currentTimeMillis());
            saveData.setId_server(generatedId);
            saveData.setApi_name("postTripItemTrain");
            saveData.setApi_body(new Gson().toJson(postBody));
            // The parameters are packed as tripServerId|profileServerId, joined by a pipe.
            saveData.setApi_params(serverTripId + "|" + AppPrefs.getPrimaryProfile().getIdServer());
            callStackToSave.add(saveData);

            //calculate string to long ( seconds )
            long depSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(data.getTrain_depature_date_new().getTime()) + " " +
                    DateUtil.formatTime(data.getTrain_depature_time_new().getTime()));
            // The start and end seconds are rebuilt by formatting the draft's stored Dates and
            // parsing them again with the AM/PM-aware parser, the same way the server response is
            // handled.
            long arrSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(data.getTrain_arrival_date_new().getTime()) + " " +
                    DateUtil.formatTime(data.getTrain_arrival_time_new().getTime()));

            // The UTC zone's raw offset is 0 milliseconds, so dividing by 1000 gives 0 and the UTC
            // fields equal the parsed seconds.
            draftTripItems.setUtc_start_date((int) (depSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));
            draftTripItems.setUtc_start_date_new(new Date(depSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));
            draftTripItems.setUtc_start_time((int) (depSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));
            draftTripItems.setUtc_start_time_new(new Date(depSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));

            draftTripItems.setUtc_end_date((int) (arrSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));
            draftTripItems.setUtc_end_date_new(new Date(arrSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));
            draftTripItems.setUtc_end_time((int) (arrSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));
            draftTripItems.setUtc_end_time_new(new Date(arrSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));

            // Marked synced with the placeholder id. A later online post finds the live id through
            // the referral table.
            draftTripItems.setSync(true);
            draftTripItems.setId_server(generatedId);
            daoSession.getTripItemsDao().update(draftTripItems);

            draftTrainItem.setId_server(generatedId);
            // The duration is the end Date minus the start Date in milliseconds, built from the
            // UTC values above and stored as a string.
            draftTrainItem.setDuration("" + (draftTripItems.getUtc_end_date_new().getTime() - draftTripItems.getUtc_start_date_new().getTime()));
            daoSession.getTripItemTrainDao().update(draftTrainItem);

            // The queue goes through the inherited saveOfflineApiCall under that tag, then the
            // same list is inserted in one transaction.
            saveOfflineApiCall("initAndBeginBackgroundTripSync", callStackToSave);
            daoSession.getOfflineApiCallDao().insertInTx(callStackToSave);

            // Show trip items page if after setup setup
            if (AppPrefs.getIsSetupFirstTime()) {
                Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
                // tripsData is non-null here because the non-empty server id check above needs a
                // row.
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
            // The page closes once the call is queued, so the user does not wait for a connection.
            finish();
        }
    }

    /**
     * Sends an edited train to the server by its id_server. The reply refreshes the stored
     * duration and the timeline row's UTC values, then a sync starts.
     */
    private void editTrainOnline(TripItemTrain ti) {
        // No try block here. If no trip row matches, uniqueOrThrow's DaoException travels up to
        // saveEditedTrain's catch, and its finally still closes the page.
        TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(
                TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();

        String serverTripId = tripsData.getId_server();
        if (!serverTripId.isEmpty()) {
            showProgressDialog(this);
            // The body is built from the already updated stored row, so the server gets what was
            // just saved locally.
            final PostServerTripItemTrain postBody = new PostServerTripItemTrain(ti);

            // The item's own server id goes in the path next to the trip id, unlike the new-item
            // post.
            networkService.postEditTripItemTrain("application/json", AppPrefs.getPrimaryProfile().getIdServer(),
                    serverTripId, ti.getId_server(), postBody).subscribeOn(RxSchedulers.io()).observeOn(MainThreadScheduler.mainThread()).
                    subscribe(new BaseRetrofitCallback<TripItemTrainResponse>(this, travellerBuddyApp, progressDialog) {
                        @Override
                        protected void onRequestSuccess(TripItemTrainResponse result) {
                            dismissProgressDialog(PageTripSetupPublicTransport.this);

                            // Matched by the id the server returns. A missing row is skipped
                            // without error.
                            TripItemTrain a = daoSession.getTripItemTrainDao().queryBuilder().where(
                                    TripItemTrainDao.Properties.Id_server.eq(result.data.id)).limit(1).unique();
                            if (a != null) { // Update data
                                a.setDuration(result.data.duration);
                                a.setSync(true);
                                daoSession.getTripItemTrainDao().update(a);
                            }

                            // The timeline row's UTC fields are recomputed from the server's reply
                            // rather than from the local form.
                            TripItems b = daoSession.getTripItemsDao().queryBuilder().
                                    where(TripItemsDao.Properties.Id_server.eq(result.data.id)).limit(1).unique();
                            if (b != null) { // Update data

                                //calculate string to long ( seconds )
                                long depSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(result.data.train_depature_date) + " " + DateUtil.formatTime(result.data.train_depature_time));
                                long arrSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(result.data.train_arrival_date) + " " + DateUtil.formatTime(result.data.train_arrival_time));


                                // A missing zone or the string "null" falls back to "UTC", and a
                                // missing offset to 0.
                                String tz_start = result.data.getTz_start() != null && !result.data.getTz_start().equals("null") ? result.data.getTz_start() : "UTC";
                                String tz_end = result.data.getTz_end() != null && !result.data.getTz_end().equals("null") ? result.data.getTz_end() : "UTC";
                                long tz_offset_s = result.data.getTz_offset_start() != null ? result.data.getTz_offset_start() : 0l;
                                long tz_offset_e = result.data.getTz_offset_end() != null ? result.data.getTz_offset_end() : 0l;

                                // Each UTC value is the local seconds minus the offset. For
                                // example, 36000 with an offset of 7200 stores 28800.
                                b.setUtc_start_date((int) (depSeconds - tz_offset_s));
                                b.setUtc_start_date_new(new Date(depSeconds - tz_offset_s));
                                b.setUtc_start_time((int) (depSeconds - tz_offset_s));
                                b.setUtc_start_time_new(new Date(depSeconds - tz_offset_s));

                                b.setUtc_end_date((int) (arrSeconds - tz_offset_e));
                                b.setUtc_end_date_new(new Date(arrSeconds - tz_offset_e));
                                b.setUtc_end_time((int) (arrSeconds - tz_offset_e));
                                b.setUtc_end_time_new(new Date(arrSeconds - tz_offset_e));

                                b.setItem_tz_start_string(tz_start);
                                b.setItem_tz_end_string(tz_end);
                                b.setTz_offset_start((int) tz_offset_s);
                                b.setTz_offset_start_new(new Date(tz_offset_s));
                                b.setTz_offset_end((int) tz_offset_e);
                                b.setTz_offset_end_new(new Date(tz_offset_e));

                                b.setSync(true);
                                daoSession.getTripItemsDao().update(b);
                            }
                            LogUtil.info("Connection Success " + result.data.toString());

                            // This path does not finish the page. saveEditedTrain's finally block
                            // has already done so.
                            SyncManager.startSync(getApplicationContext(), travellerBuddyApp);
                        }

                        // Empty, so this path does nothing extra after the request ends.
                        @Override
                        protected void onRequestFinished() {
                            // Do nothing
                        }

                    });

        }

    }

    /**
     * Queues an edit of an already posted train for later upload. Only one pending edit is kept
     * per item, and the local timeline row is updated with UTC values so the trip view stays
     * correct.
     */
    private void editTrainOffline(TripItemTrain ti) {

        // As in editTrainOnline, a missing trip row throws here and saveEditedTrain catches the
        // exception.
        TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(
                TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();

        String serverTripId = tripsData.getId_server();

        if (!serverTripId.isEmpty()) {
            showProgressDialog(PageTripSetupPublicTransport.this);
            List<OfflineApiCall> callStackToSave = new ArrayList<>();
            final PostServerTripItemTrain postBody = new PostServerTripItemTrain(ti);
            OfflineApiCall saveData = new OfflineApiCall();
            saveData.setTimestamp(System.currentTimeMillis());
            // The queued call is keyed by the item's server id, which can be a real id or an
            // offline placeholder.
            saveData.setId_server(ti.getId_server());
            saveData.setApi_name("postEditTripItemTrain");
            saveData.setApi_body(new Gson().toJson(postBody));
            saveData.setApi_params(serverTripId + "|" + AppPrefs.getPrimaryProfile().getIdServer());

            // A new entry is added only when no matching call exists yet. Otherwise the stored
            // call's body is replaced, so several offline edits in a row upload as one call with
            // the latest data.
            if (!hasOfflineApiCall(saveData))
                callStackToSave.add(saveData);
            else {
                // The existing queued call is updated in place.
                OfflineApiCall updateData = findOfflineApiCall(saveData);
                // Update data based on item server
                updateData.setApi_body(new Gson().toJson(postBody));
                daoSession.getOfflineApiCallDao().update(updateData);
            }

            // Without a timeline row for this id, the UTC fields, duration and sync flag are not
            // updated, but the queued call is still saved.
            TripItems b = daoSession.getTripItemsDao().queryBuilder().
                    where(TripItemsDao.Properties.Id_server.eq(ti.getId_server())).limit(1).unique();
            if (b != null) { // Update data

                //calculate string to long ( seconds )
                long depSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(ti.getTrain_depature_date_new().getTime()) + " " + DateUtil.formatTime(ti.getTrain_depature_time_new().getTime()));
                // The seconds are rebuilt from the stored Dates by formatting and parsing them
                // again, as in postTrainOffline.
                long arrSeconds = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateOrEmpty(ti.getTrain_arrival_date_new().getTime()) + " " + DateUtil.formatTime(ti.getTrain_arrival_time_new().getTime()));

                // With a zero UTC raw offset, each UTC field equals the parsed local seconds.
                b.setUtc_start_date((int) (depSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));
                b.setUtc_start_date_new(new Date(depSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));
                b.setUtc_start_time((int) (depSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));
                b.setUtc_start_time_new(new Date(depSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));

                b.setUtc_end_date((int) (arrSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));
                b.setUtc_end_date_new(new Date(arrSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));
                b.setUtc_end_time((int) (arrSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));
                b.setUtc_end_time_new(new Date(arrSeconds - (TimeZone.getTimeZone("UTC")).getRawOffset() / 1000));

                b.setSync(true);
                daoSession.getTripItemsDao().update(b);

                // The duration is the end Date minus the start Date in milliseconds, written as a
                // string onto the train, which is then marked synced.
                ti.setDuration("" + (b.getUtc_end_date_new().getTime() - b.getUtc_start_date_new().getTime()));
                ti.setSync(true);
                daoSession.getTripItemTrainDao().update(ti);

            }

            // Only new entries are in this list. A replaced call was already updated above.
            saveOfflineApiCall("initAndBeginBackgroundTripSync", callStackToSave);
            daoSession.getOfflineApiCallDao().insertInTx(callStackToSave);
        }
    }

    // Frontend
    private void updateOfflineIndicator() {
        // Checked at onResume, so the banner reflects the connection each time the page comes back
        // into view.
        if (!AppUtils.isNetworkAvailable(this)) {
            offlineIndicator.setVisibility(View.VISIBLE);
        } else {
            offlineIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes come from DisplayUtils.scaleFontSize with the user's font size setting. Labels and
     * inputs use the scaled 12, the save, delete, cancel and more-fields buttons the scaled 15,
     * and the reward button the scaled 17.
     */
    private void applyTextSizes() {
        float a = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
        float b = DisplayUtils.scaleFontSize(8, AppPrefs.getFontSize());
        float c = DisplayUtils.scaleFontSize(11, AppPrefs.getFontSize());
        float d = DisplayUtils.scaleFontSize(13, AppPrefs.getFontSize());
        float e = DisplayUtils.scaleFontSize(15, AppPrefs.getFontSize());
        float f = DisplayUtils.scaleFontSize(17, AppPrefs.getFontSize());
        float g = DisplayUtils.scaleFontSize(20, AppPrefs.getFontSize());
        float h = DisplayUtils.scaleFontSize(28, AppPrefs.getFontSize());

        // Any exception is printed and stops the remaining size changes in this block.
        try {
            // Labels
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle14.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle15.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle16.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle17.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle18.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle19.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle20.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle21.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle22.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle23.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle24.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle25.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle26.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle27.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle28.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle29.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle30.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle31.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTitle32.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);

            // Forms
            txtPublicTransportOperator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            // Inputs use the same scaled size as the labels so each row reads evenly.
            txtLineVehicleNR.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtCarrier.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtPassenger.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtDepStation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtDepPlatform.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtDepDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtDepTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);

            txtArrStation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtArrPlatform.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtArrDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtArrTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtConfirmation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);

            txtDepartureCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtArrivalCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTicket.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTravelClass.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);

            txtBookingVia.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtWebsite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtReference.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtContactNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtTotalCost.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);

            txtMembershipNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtCountry1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
            txtCountry2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);

            // The reward button is one step larger than the other buttons.
            btnAddReward.setTextSize(TypedValue.COMPLEX_UNIT_DIP, f);
            btnAddMoreFields.setTextSize(TypedValue.COMPLEX_UNIT_DIP, e);

            // Buttons
            btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, e);
            // All three action buttons share one size.
            btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, e);
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, e);

        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }


    /**
     * Copies a stored train into the form and loads its coordinates into the inherited fields. The
     * train becomes both the editing baseline and the draft. Called from onCreate in edit mode and
     * again from every onResume that finds the stored row, so coming back to the page resets the
     * form to the stored data.
     */
    private void populateFields(TripItemTrain ti) {
        // Both fields point to the same object. A later write through draftTrainItem, such as the
        // currency listener's, also changes the baseline.
        editingTrainItem = ti;
        draftTrainItem = ti;

        txtArrStation.setText(ti.getTrain_arrival_station());
        // The coordinates go straight into the fields that the save paths read, so an unchanged
        // station keeps its stored position.
        secondLatitude = ti.getTrain_arrival_station_lat();
        secondLongitude = ti.getTrain_arrival_station_long();

        txtBookingVia.setText(ti.getBooking_via());
        txtCarrier.setText(ti.getTrain_carrier());
        txtContactNum.setText(ti.getBooking_contact());

        txtDepStation.setText(ti.getTrain_depature_station());
        latitude = ti.getTrain_depature_station_lat();
        longitude = ti.getTrain_depature_station_long();

        // An empty or null passenger shows the profile's full name. The new-item empty check
        // treats that same name as untouched.
        txtPassenger.setText(ti.getTrain_passenger() != null && !ti.getTrain_passenger().equals("") ? ti.getTrain_passenger() : StringUtil.getFullName());
        txtArrPlatform.setText(ti.getTrain_arrival_platform());
        txtDepPlatform.setText(ti.getTrain_depature_platform());
        txtSeat.setText(ti.getTrain_seat());
        // Values that fail to decrypt are shown as stored. This covers rows written before
        // encryption and values that were never encrypted. Each field falls back on its own.
        txtConfirmation.setText(decryptOrStored(ti.getTrain_confirmation()));
        txtReference.setText(decryptOrStored(ti.getBooking_reference()));
        txtTicket.setText(decryptOrStored(ti.getTrain_ticket()));

        // Cost, number, website, travel class and operator are shown as stored, with no
        // conversion.
        txtTotalCost.setText(ti.getBooking_ttl_cost());
        txtLineVehicleNR.setText(ti.getTrain_train_no());
        txtWebsite.setText(ti.getBooking_website());

        txtTravelClass.setText(ti.getTrain_travel_class());
        txtPublicTransportOperator.setText(ti.getTrain_operator());

        // The stored payment is the English array item, and findLocalizedIndexOrDefault maps it to
        // the localized index.
        String payment_from_database = ti.getBooking_payment();

        spnPayment.setSelection(FileUtils.findLocalizedIndexOrDefault(getApplicationContext(), R.array.payment, payment_from_database));

        // Dates are shown in the same short format the date pickers write, which is also the
        // format hasUnsavedChanges compares against.
        txtDepDate.setText(DateUtil.formatWithFormat(
                DateUtil.createShortDateFormat(), ti.getTrain_depature_date_new().getTime())
        );
        txtArrDate.setText(DateUtil.formatWithFormat(
                DateUtil.createShortDateFormat(), ti.getTrain_arrival_date_new().getTime())
        );

        // Countries are resolved from the stored name with words capitalized, and an empty name
        // stays empty. The setter then resolves a code through AppUtils.getCountryCode.
        setDepartureCountryByCode(ti.getTrain_depature_country() != null && !ti.getTrain_depature_country().equals("") ? FileUtils.capitalizeWords(ti.getTrain_depature_country()) : "");
        setArrivalCountryByCode(ti.getTrain_arrival_country() != null && !ti.getTrain_arrival_country().equals("") ? FileUtils.capitalizeWords(ti.getTrain_arrival_country()) : "");
        txtDepartureCity.setText(ti.getTrain_depature_city());
        txtArrivalCity.setText(ti.getTrain_arrival_city());

        // Times are formatted from the stored Date values with DateUtil.formatTime.
        txtDepTime.setText(DateUtil.formatTime(ti.getTrain_depature_time_new().getTime()));
        txtArrTime.setText(DateUtil.formatTime(ti.getTrain_arrival_time_new().getTime()));

        // The index is found without regard to case in the same sorted list that backs the
        // currency adapter.
        spinnerCurrency.setSelection(StringUtil.indexOfIgnoreCase(TripHelper.getSortedCurrencyCodes(this), ti.getCurrency()));
    }

    /**
     * Returns the decrypted text, or the input itself when decryption throws, so rows written
     * before encryption still show their text.
     */
    private String decryptOrStored(String value) {
        try {
            return Crypto.decrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * The string is resolved to a code with AppUtils.getCountryCode against the Country table,
     * then selected on the picker. Callers pass a capitalized name from storage or a raw value
     * from a place pick.
     */
    void setArrivalCountryByCode(String country) {
        txtCountry2.setSelectedCountryByCode(AppUtils.getCountryCode(daoSession, country));
    }

    void setDepartureCountryByCode(String country) {
        txtCountry1.setSelectedCountryByCode(AppUtils.getCountryCode(daoSession, country));
    }

    /**
     * The home trip view is told to reload, then a fresh unique id becomes the new item's mobile
     * id and buildTrainDraft does the rest.
     */
    private void saveNewTrain() {
        //initiate shouldrefresh in home trip pie to true for reloading the arraylist
        PageHomeTripPie.setShouldRefresh(true);

        // Taken once here, so the train row and timeline row share this one id.
        final String trainMobileId = AppPrefs.getUniqueUid();
        buildTrainDraft(trainMobileId);
    }

    /**
     * Writes the form onto the stored train and timeline rows found by loadedTrainItem's server
     * id. It then posts, edits online or queues an offline edit, depending on whether the row has
     * a server id and the network is up. The page always closes at the end.
     */
    private void saveEditedTrain() {
        //initiate shouldrefresh in home trip pie to true for reloading the arraylist
        PageHomeTripPie.setShouldRefresh(true);
        Gson gson = new Gson();
        // Only DaoException is caught, including the one thrown when editTrainOnline or
        // editTrainOffline finds no trip row.
        try {
            // Direct save into default copy of the train item
            TripItemTrain a = daoSession.getTripItemTrainDao().queryBuilder().where(
                    TripItemTrainDao.Properties.Id_server.eq(loadedTrainItem.getId_server())).limit(1).unique();
            // The stored row is edited in place, so fields missing from the form, such as the
            // reward data, keep their stored values.
            if (a != null) {
                a.setBooking_contact(txtContactNum.getText().toString());
                a.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));

                // If encryption throws, the row keeps its previously stored encrypted value
                // instead of losing it.
                try {
                    a.setBooking_reference(Crypto.encrypt(txtReference.getText().toString()));
                } catch (Exception f) {
                    f.printStackTrace();
                }

                a.setBooking_ttl_cost(txtTotalCost.getText().toString());
                a.setBooking_via(txtBookingVia.getText().toString());
                a.setBooking_website(txtWebsite.getText().toString());
                // Arrival data
                a.setTrain_arrival_date((int) DateUtil.parseShortDate(txtArrDate.getText().toString()));
                a.setTrain_arrival_date_new(new Date(DateUtil.parseShortDate(txtArrDate.getText().toString())));
                a.setTrain_arrival_platform(txtArrPlatform.getText().toString());
                a.setTrain_arrival_station(txtArrStation.getText().toString());
                // The coordinates come from the inherited fields, which hold either the stored
                // values from populateFields or a newer place pick.
                a.setTrain_arrival_station_lat(secondLatitude);
                a.setTrain_arrival_station_long(secondLongitude);
                a.setTrain_arrival_time((int) DateUtil.parseTime(txtArrTime.getText().toString()));
                a.setTrain_arrival_time_new(new Date(DateUtil.parseTime(txtArrTime.getText().toString())));
                a.setTrain_carrier(txtCarrier.getText().toString());
                // Depature data
                a.setTrain_depature_date((int) DateUtil.parseShortDate(txtDepDate.getText().toString()));
                a.setTrain_depature_date_new(new Date(DateUtil.parseShortDate(txtDepDate.getText().toString())));
                a.setTrain_depature_platform(txtDepPlatform.getText().toString());
                a.setTrain_depature_station(txtDepStation.getText().toString());
                a.setTrain_depature_station_lat(latitude);
                a.setTrain_depature_station_long(longitude);
                a.setTrain_depature_time((int) DateUtil.parseTime(txtDepTime.getText().toString()));
                a.setTrain_depature_time_new(new Date(DateUtil.parseTime(txtDepTime.getText().toString())));

                a.setTrain_passenger(txtPassenger.getText().toString());
                a.setTrain_seat(txtSeat.getText().toString());

                try {
                    a.setTrain_confirmation(Crypto.encrypt(txtConfirmation.getText().toString()));
                    a.setTrain_ticket(Crypto.encrypt(txtTicket.getText().toString()));
                } catch (Exception f) {
                    f.printStackTrace();

                }
                a.setTrain_train_no(txtLineVehicleNR.getText().toString());

                a.setTrain_travel_class(txtTravelClass.getText().toString());
                a.setTrain_depature_country(txtCountry1.getSelectedCountry().getName());
                a.setTrain_depature_country_code(txtCountry1.getSelectedCountry().getCode());
                a.setTrain_depature_city(txtDepartureCity.getText().toString());
                a.setTrain_arrival_country(txtCountry2.getSelectedCountry().getName());
                a.setTrain_arrival_country_code(txtCountry2.getSelectedCountry().getCode());
                a.setTrain_arrival_city(txtArrivalCity.getText().toString());

                a.setCurrency(spinnerCurrency.getSelectedItem().toString());

                // Marked synced here. The edit paths that follow send or queue the change.
                a.setSync(true);
                if (AppUtils.isValidLatLng(getApplicationContext(),
                        a.getTrain_arrival_station_lat(), a.getTrain_arrival_station_long()) ||
                        AppUtils.isValidLatLng(getApplicationContext(),
                                a.getTrain_depature_station_lat(), a.getTrain_depature_station_long())
                )
                    a.setIs_map_valid(false);
                else a.setIs_map_valid(true);

                a.setTrain_operator(txtPublicTransportOperator.getText().toString());
                LogUtil.debug("json tif : " + gson.toJson(a));
                // The stored row is updated before the timeline row and before any network call,
                // so the local data is current even if the call fails.
                daoSession.getTripItemTrainDao().update(a);

            }

            //TRIP ITEM
            long depSeconds = DateUtil.parseDateTime(txtDepDate.getText().toString() + " " + txtDepTime.getText().toString());
            // Timeline bounds are the joined date and time text parsed as seconds, as in
            // buildTrainDraft.
            long arrSeconds = DateUtil.parseDateTime(txtArrDate.getText().toString() + " " + txtArrTime.getText().toString());

            // Looked up by the same server id as the train. A missing row is skipped.
            TripItems b = daoSession.getTripItemsDao().queryBuilder().where(
                    TripItemsDao.Properties.Id_server.eq(loadedTrainItem.getId_server())).limit(1).unique();

            if (b != null) {
                b.setStart_datetime((int) (depSeconds));
                b.setStart_datetime_new(new Date(depSeconds));
                b.setEnd_datetime((int) (arrSeconds));
                b.setEnd_datetime_new(new Date(arrSeconds));

                // The timeline row is marked synced along with the train.
                b.setSync(true);
                daoSession.getTripItemsDao().update(b);
            }

            // With no stored train, only an error is logged. The page still closes.
            if (a == null) {
                LogUtil.error("No stored train for " + loadedTrainItem.getId_server());
            } else if (a.getId_server().isEmpty()) {
                // An empty server id means the item never reached the server, so it is posted as
                // new, and only when online. The draft fields are pointed at the stored rows so
                // the post callback updates them.
                if (AppUtils.isNetworkAvailable(this)) {
                    // postTrainOnline's callback writes the server id onto draftTrainItem and
                    // draftTripItems when no row matches the returned id yet.
                    draftTrainItem = a;
                    draftTripItems = b;
                    postTrainOnline(a);
                }
            } else {
                // Items that already have a server id go through the edit call, or are queued as
                // an offline edit.
                if (AppUtils.isNetworkAvailable(this)) {
                    editTrainOnline(a);
                } else {
                    editTrainOffline(a);
                }
            }
        } catch (DaoException e) {
            // The DAO error is logged. The finally block still closes the page.
            LogUtil.error(e.toString());
        } finally {

            // Finishing here closes the page right after a request is started, whichever branch
            // ran. The network callbacks only update the database and start a sync.
            finish();
        }
    }


    /**
     * The scroll is posted so it runs after the current message, once the error state has been
     * applied.
     */
    private final void scrollToBottom() {
        final Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls to a fixed vertical offset of 500 pixels.
                scrollView.scrollTo(0, 500);
            }
        });
    }

    /**
     * In edit mode it compares every form field against editingTrainItem, with dates and times
     * formatted the way populateFields shows them. For a new item it checks whether any field
     * differs from its blank default. The first difference found returns true.
     */
    private boolean hasUnsavedChanges(boolean isEdit) {

        if (isEdit) {// Compare-check

            // Text fields are compared with String.equals against the stored strings.
            if (!txtLineVehicleNR.getText().toString().equals(editingTrainItem.getTrain_train_no()))
                return true;
            if (!txtPassenger.getText().toString().equals(editingTrainItem.getTrain_passenger()))
                return true;
            if (!txtTravelClass.getText().toString().equals(editingTrainItem.getTrain_travel_class()))
                return true;
            if (!txtSeat.getText().toString().equals(editingTrainItem.getTrain_seat()))
                return true;
            // Stored dates and times are formatted the same way populateFields does, so an
            // untouched field compares equal.
            if (!txtDepDate.getText().toString().equals(DateUtil.formatWithFormat(
                    DateUtil.createShortDateFormat(), editingTrainItem.getTrain_depature_date_new().getTime())))
                return true;
            if (!txtDepTime.getText().toString().equals(DateUtil.formatTime(editingTrainItem
                    .getTrain_depature_time_new().getTime())))
                return true;
            if (!txtDepStation.getText().toString().equals(editingTrainItem.getTrain_depature_station()))
                return true;
            if (!txtArrDate.getText().toString().equals(DateUtil.formatWithFormat(
                    DateUtil.createShortDateFormat(), editingTrainItem.getTrain_arrival_date_new().getTime())))
                return true;
            if (!txtArrTime.getText().toString().equals(DateUtil.formatTime(editingTrainItem.getTrain_arrival_time_new().getTime())))
                return true;
            if (!txtArrStation.getText().toString().equals(editingTrainItem.getTrain_arrival_station()))
                return true;
            if (!txtBookingVia.getText().toString().equals(editingTrainItem.getBooking_via()))
                return true;
            if (!txtWebsite.getText().toString().equals(editingTrainItem.getBooking_website()))
                return true;

            // Values that fail to decrypt are compared as stored. If anything else throws here,
            // the error is logged and the page reports a change.
            try {
                if (!txtReference.getText().toString().equals(decryptOrStored(editingTrainItem.getBooking_reference())))
                    return true;
                if (!txtConfirmation.getText().toString().equals(decryptOrStored(editingTrainItem.getTrain_confirmation())))
                    return true;
                if (!txtContactNum.getText().toString().equals(editingTrainItem.getBooking_contact()))
                    return true;
                // The payment comparison uses the English array item, the same value that saving
                // stores.
                if (!FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()).equals(editingTrainItem.getBooking_payment()))
                    return true;
                if (!txtTotalCost.getText().toString().equals(editingTrainItem.getBooking_ttl_cost()))
                    return true;
                if (!txtArrivalCity.getText().toString().equals(editingTrainItem.getTrain_arrival_city()))
                    return true;
                if (!txtCountry2.getSelectedCountry().getName().equals(editingTrainItem.getTrain_arrival_country()))
                    return true;

                if (!txtDepartureCity.getText().toString().equals(editingTrainItem.getTrain_depature_city()))
                    return true;
                if (!txtCountry1.getSelectedCountry().getName().equals(editingTrainItem.getTrain_depature_country()))
                    return true;
                if (!txtPublicTransportOperator.getText().toString().equals(editingTrainItem.getTrain_operator()))
                    return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }

        } else { // Empty-check

            // A new form counts as changed as soon as any text field is non-empty, with exceptions
            // for the passenger, which defaults to the profile name, and the payment spinner.
            if (!txtLineVehicleNR.getText().toString().isEmpty()) return true;
            if (!txtCarrier.getText().toString().isEmpty()) return true;
            if (!txtConfirmation.getText().toString().isEmpty()) return true;
            if (!txtTicket.getText().toString().isEmpty()) return true;
            // The passenger field starts as the profile's full name, so only a different value
            // counts as a change.
            if (!txtPassenger.getText().toString().equals(StringUtil.getFullName())) return true;
            if (!txtTravelClass.getText().toString().isEmpty()) return true;
            if (!txtSeat.getText().toString().isEmpty()) return true;
            if (!txtDepDate.getText().toString().isEmpty()) return true;
            if (!txtDepTime.getText().toString().isEmpty()) return true;
            if (!txtDepStation.getText().toString().isEmpty()) return true;
            if (!txtArrDate.getText().toString().isEmpty()) return true;
            if (!txtArrTime.getText().toString().isEmpty()) return true;
            if (!txtArrStation.getText().toString().isEmpty()) return true;
            if (!txtBookingVia.getText().toString().isEmpty()) return true;
            if (!txtWebsite.getText().toString().isEmpty()) return true;
            if (!txtReference.getText().toString().isEmpty()) return true;
            if (!txtContactNum.getText().toString().isEmpty()) return true;
            // The payment spinner always has a selected item, so this checks whether that item's
            // label is non-empty.
            if (!spnPayment.getSelectedItem().toString().isEmpty()) return true;
            if (!txtTotalCost.getText().toString().isEmpty()) return true;
            if (!txtArrivalCity.getText().toString().isEmpty()) return true;
            // A picked departure or arrival country counts as a change once its name is non-empty.
            if (!txtCountry2.getSelectedCountry().getName().equals("")) return true;
            if (!txtDepartureCity.getText().toString().isEmpty()) return true;
            if (!txtCountry1.getSelectedCountry().getName().equals("")) return true;
            if (!txtPublicTransportOperator.getText().toString().isEmpty()) return true;
        }
        // Reached only when every check matched.
        return false;
    }

    /**
     * Asks for confirmation only when hasUnsavedChanges finds a difference. Otherwise the page
     * closes at once.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges(isEditMode)) {
            // Two-button dialog with yes and no texts. Yes discards the changes and closes the
            // page, no only closes the dialog.
            LoadingDialog a = new LoadingDialog(this, 3);
            a.setMessage(getString(R.string.discard_changes))
                    .setPositiveText(getString(R.string.yes))
                    .setNegativeText(getString(R.string.no))
                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog loadingDialog) {
                            // The page is told to finish before the dialog is dismissed.
                            finish();
                            loadingDialog.dismiss();
                        }
                    }).setNegativeListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog loadingDialog) {
                    loadingDialog.dismiss();
                }
            }).show();
        } else {
            finish();
        }
    }

    /**
     * Only forwards to the superclass. Nothing is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads the stored train by tripItemIdServer on every resume and repopulates the form, then
     * refreshes the offline banner.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Raw QueryBuilder, so the result is cast to TripItemTrain.
        QueryBuilder qb = daoSession.getTripItemTrainDao().queryBuilder();
        try {
            // When no row matches, uniqueOrThrow throws and the exception is logged.
            // loadedTrainItem then keeps its earlier value, such as the one from the intent.
            loadedTrainItem = (TripItemTrain) qb.where(
                            TripItemTrainDao.Properties.Id_server.eq(tripItemIdServer)
                    )
                    .limit(1).uniqueOrThrow();
        } catch (Exception ex) {
            Log.e("TBV-TB", ex.getMessage());
        }
        // A null train, as in the new-item flow, leaves the form as it is.
        if (loadedTrainItem != null) populateFields(loadedTrainItem);

        // Update offline indicator
        updateOfflineIndicator();
    }

    /**
     * The progress dialog is dismissed before the superclass tears the page down.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog(this);
        super.onDestroy();
    }

    /**
     * Builds the payment, country and currency adapters with scaled dropdown rows, attaches the
     * place adapters to the station fields, blocks the keyboard on the date and time fields, and
     * wires the payment and currency spinners into one focus chain.
     */
    void setupAdapters() {
        // The dropdown rows reuse getView, so they look like the closed spinner, then get the
        // scaled 12 size, the edit-text color, and 25dp left and 10dp top and bottom padding.
        paymentAdapter = new ArrayAdapter<String>(this, R.layout.spinner_white_background_black_text, getResources().getStringArray(R.array.payment)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The dropdown rows of the other adapters here and of the type adapter use the
                // same pattern.
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                float a = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
                textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                textView.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return view;
            }
        };
        spnPayment.setAdapter(paymentAdapter);

        // Hides the soft keyboard when the spinner is touched.
        spnFreqFlyer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("TBV-TB", "Spinner Clicked");
                hideKeyboard();
                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // list.
                return false;
            }
        });

        // Both country adapters start with an empty entry added by FileUtils.withEmptyCountry, so
        // no country can be a valid choice.
        departureCountryAdapter = new TBSearchableAdapter<Country>(this, R.layout.spinner_white_background_black_text,
                FileUtils.withEmptyCountry(FileUtils.getCountries())) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                float a = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
                textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                textView.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return view;
            }
        };

        arrivalCountryAdapter = new TBSearchableAdapter<Country>(this, R.layout.spinner_white_background_black_text,
                FileUtils.withEmptyCountry(FileUtils.getCountries())) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                float a = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
                textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                textView.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return view;
            }
        };

        // The currency rows are the sorted codes that populateFields and hasUnsavedChanges also
        // use.
        currencyAdapter = new ArrayAdapter<String>(this, R.layout.spinner_white_background_black_text,
                TripHelper.getSortedCurrencyCodes(this)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                float a = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
                textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                textView.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return view;
            }
        };

        // Advanced
        txtDepStation.setAdapter(allPlacesAdapter);
        // The arrival station uses the secondary place adapter, so its results go to the secondary
        // callback set in setupArrivalListeners.
        txtArrStation.setAdapter(secondaryAllPlacesAdapter);

        // Input type setups
        txtDepDate.setInputType(InputType.TYPE_NULL);
        // With TYPE_NULL the four date and time fields open no keyboard, and their click listeners
        // open the pickers instead.
        txtDepTime.setInputType(InputType.TYPE_NULL);
        txtArrDate.setInputType(InputType.TYPE_NULL);
        txtArrTime.setInputType(InputType.TYPE_NULL);

        // The currency adapter is attached with a prompt title for the list.
        spinnerCurrency.setAdapter(currencyAdapter);
        spinnerCurrency.setPrompt(getString(R.string.ListAdapterExpenseAssistantItem_currency));
        // Setup auto focus and auto popup dialog
        spnPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Resizes the selected view's text, then opens the currency list, but only after the
            // currency spinner's first automatic selection has cleared isSpinnerInitialised.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                float a = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                // The closed spinner's selected view is its first child. It can be null before
                // layout, hence the check.
                TextView selectedText = (TextView) parent.getChildAt(0);
                if (selectedText != null) {
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
                }
                // Current field
                if (!isSpinnerInitialised) {
                    // Opens the currency list to continue the form after a payment pick.
                    spinnerCurrency.performClick();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Its first call, the automatic one, only resizes the text and records the currency on the
        // draft. From the second call on, it also moves focus to the total cost field with the
        // keyboard open.
        spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                float a = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                TextView selectedText = (TextView) parent.getChildAt(0);
                if (selectedText != null) {
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
                }
                // Keeps the draft's currency in step with the spinner. This needs a non-null
                // draft, which onCreate creates first.
                draftTrainItem.setCurrency(spinnerCurrency.getSelectedItem().toString());
                // Current field
                if (!isSpinnerInitialised) {
                    // Focuses the cost field and shows the keyboard so the amount can be typed
                    // right after the currency.
                    txtTotalCost.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtTotalCost, getApplicationContext());
                }
                isSpinnerInitialised = false; // always at the end
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });
    }

    /**
     * Handles the departure place pick by filling station, city and country, then opening the date
     * picker on the first pick. It also wires the city field's suggestions, map icon and Next
     * action, and the date and time fields' clicks.
     */
    void setupDepartureListeners() {
        // The primary callback receives picks from the departure station autocomplete. Its
        // latitude and longitude parameters hide the inherited fields of the same names and are
        // not stored here.
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String name, String address, String vicinity, String raw, String latitude, String longitude) {
                // A two-character raw value is looked up as a Country code. Any other value goes
                // to findCountryByName, and the picker changes only if a row is found.
                if (raw.length() == 2) {
                    Country country = daoSession.getCountryDao().queryBuilder().where(
                            CountryDao.Properties.Code.eq(raw)).limit(1).unique();
                    if (country != null)
                        txtCountry1.setSelectedCountry(country);
                } else {
                    // Name lookup for longer raw values, against the stored countries.
                    Country country = FileUtils.findCountryByName(PageTripSetupPublicTransport.this, daoSession, raw);
                    if (country != null)
                        txtCountry1.setSelectedCountry(country);
                }

                // The vicinity becomes the city and the name becomes the station text.
                txtDepartureCity.setText(vicinity);
                txtDepStation.setText(name);
                // Moves focus to the station row so the autocomplete list closes.
                lyDepStation.requestFocus();

                String firstTrCountrySurelyMatch = !raw.equals("") ? FileUtils.capitalizeWords(raw) : "";
                int selectThisCountryIndex = StringUtil.indexOfCountry(FileUtils.withEmptyCountry(FileUtils.getCountries()), firstTrCountrySurelyMatch);

                // Index 0 of the country list is the empty entry added by withEmptyCountry, so 0
                // means the name was not found. The raw value is then resolved again through
                // AppUtils.getCountryCode, and the city text is set again after the country change.
                if (selectThisCountryIndex == 0 && !raw.equals("")) { // not found
                    setDepartureCountryByCode(raw);
                    txtDepartureCity.setText(vicinity);
                }
                // Only the first departure pick opens the date picker by itself. The flag is
                // cleared before the click so a re-entrant pick does not reopen it.
                if (isDepDateFirstPick) {
                    isDepDateFirstPick = false;
                    txtDepDate.performClick();
                }

            }
        });

        // The inherited item-click listeners handle suggestion taps on the station and city
        // fields.
        txtDepStation.setOnItemClickListener(fourthPlaceItemClickListener);
        txtDepartureCity.setOnItemClickListener(thirdPlaceItemClickListener);

        // Only onTextChanged is used, to hide the map icon while the city has text.
        txtDepartureCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) imgDepartureCityMap.setVisibility(View.GONE);
                else imgDepartureCityMap.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Taps on the date and time fields run the same handlers as their labels.
        txtDepDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                depDateClicked();
            }
        });

        txtDepTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                depTimeClicked();
            }
        });

        // The keyboard's Next action on the city opens the departure country picker and consumes
        // the action by returning true.
        txtDepartureCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    launchCountrySelector1();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Mirrors setupDepartureListeners for the arrival side. It fills the arrival station, city and
     * country from a place pick, opens the arrival date picker on the first pick, and wires the
     * arrival city and the date and time fields.
     */
    void setupArrivalListeners() {
        setSecondaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String name, String address, String vicinity, String raw, String latitude, String longitude) {

                // Two-character raw values are treated as a country code, anything else as a name.
                // The picker changes only when a Country row is found.
                if (raw.length() == 2) {
                    Country country = daoSession.getCountryDao().queryBuilder().where(
                            CountryDao.Properties.Code.eq(raw)).limit(1).unique();
                    if (country != null)
                        txtCountry2.setSelectedCountry(country);
                } else {
                    Country country = FileUtils.findCountryByName(PageTripSetupPublicTransport.this, daoSession, raw);
                    if (country != null)
                        txtCountry2.setSelectedCountry(country);
                }

                txtArrivalCity.setText(vicinity);
                txtArrStation.setText(name);
                // Focus moves to the arrival station row so the suggestion list closes.
                lyArrStation.requestFocus();

                String firstTrCountrySurelyMatch = !raw.equals("") ? FileUtils.capitalizeWords(raw) : "";
                int selectThisCountryIndex = StringUtil.indexOfCountry(FileUtils.withEmptyCountry(FileUtils.getCountries()), firstTrCountrySurelyMatch);

                if (selectThisCountryIndex == 0 && !raw.equals("")) { // not found
                    setArrivalCountryByCode(raw);
                    txtArrivalCity.setText(vicinity);
                }
                // Only the first arrival pick opens the arrival date picker by itself.
                if (isArrDateFirstPick) {
                    isArrDateFirstPick = false;
                    txtArrDate.performClick();
                }
            }
        });

        // The inherited fifth and sixth item-click listeners handle suggestion taps on the arrival
        // station and arrival city.
        txtArrStation.setOnItemClickListener(fifthPlaceItemClickListener);
        txtArrivalCity.setOnItemClickListener(sixthPlaceItemClickListener);

        // The arrival city map icon is visible only while the field is empty.
        txtArrivalCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) imgArrivalCityMap.setVisibility(View.GONE);
                else imgArrivalCityMap.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both arrival fields are read-only and open their pickers on tap.
        txtArrDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrDateClicked();
            }
        });

        txtArrTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrTimeClicked();
            }
        });

        // Next on the arrival city opens the arrival country picker and consumes the action.
        txtArrivalCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    launchCountrySelector2();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs the departure and arrival setups first, then chains keyboard Next actions through
     * passenger, platforms and contact, so the form can be filled mostly without tapping.
     */
    void setupFieldListeners() {
        // Set departure/arrival function
        setupDepartureListeners();
        setupArrivalListeners();

        // The payment spinner is made focusable so a focus change can open its list.
        spnPayment.setFocusable(true);
        spnPayment.setFocusableInTouchMode(true);
        spnPayment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Opens the payment list whenever focus arrives, for example from the contact
                // field's Next action.
                if (hasFocus) spnPayment.performClick();
            }
        });

        // Next on the passenger moves to the departure station. Other actions fall through to the
        // default handling by returning false.
        txtPassenger.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtDepStation.requestFocus();
                    return true;
                }
                return false;
            }
        });
        // Next on the departure platform opens the departure date picker in place of moving focus.
        txtDepPlatform.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    depDateClicked();
                    return true;
                }
                return false;
            }
        });
        // Next on the arrival platform opens the arrival date picker.
        txtArrPlatform.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    arrDateClicked();
                    return true;
                }
                return false;
            }
        });
        // Next on the contact number opens the payment list, which then leads on to currency and
        // cost.
        txtContactNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    spnPayment.performClick();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the country picker for txtCountry1. On a selection it rebuilds the departure city
     * adapter, restricted to cities in that country's code, and moves to the arrival city if that
     * row is visible.
     */
    @OnClick(R.id.stpTripPublicTransport_txtDepartureCountry)
    public void launchCountrySelector1() {
        // The dialog is built on the sorted country list from onCreate.
        DialogUniversalPicker a = new DialogUniversalPicker(arrayListCountries, false);
        a.setDialogTitle(getString(R.string.choose_country));
        a.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object selected) {
                // Passing data
                citiesAdapter = new PlacesAutoCompleteAdapter(PageTripSetupPublicTransport.this,
                        TypeFilter.CITIES, AppUtils.getCountryCode(daoSession,
                        txtCountry1.getSelectedCountry().getName()));
                // The city listener and the new city-only adapter are attached together so taps on
                // the new suggestions reach the right handler.
                txtDepartureCity.setOnItemClickListener(thirdPlaceItemClickListener);
                txtDepartureCity.setAdapter(citiesAdapter);
                // Focus moves on only when the advanced rows are showing, so the keyboard does not
                // open on a hidden field.
                if (lyArrivalCity.getVisibility() == View.VISIBLE) {
                    txtArrivalCity.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtArrivalCity, PageTripSetupPublicTransport.this);
                }
            }
        }, txtCountry1);
        // Shown with the tag "country_picker" through the support fragment manager.
        a.show(getSupportFragmentManager(), "country_picker");
    }

    /**
     * Same as launchCountrySelector1 for txtCountry2. It rebuilds the arrival city adapter for the
     * chosen country and moves focus to the travel class when that row is visible.
     */
    @OnClick(R.id.stpTripPublicTransport_txtArrivalCountry)
    public void launchCountrySelector2() {
        DialogUniversalPicker a = new DialogUniversalPicker(arrayListCountries, false);
        a.setDialogTitle(getString(R.string.choose_country));
        a.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object selected) {
                // Passing data
                secondaryCitiesAdapter = new PlacesAutoCompleteAdapter(PageTripSetupPublicTransport.this,
                        TypeFilter.CITIES, AppUtils.getCountryCode(daoSession,
                        txtCountry2.getSelectedCountry().getName()));
                txtArrivalCity.setOnItemClickListener(sixthPlaceItemClickListener);
                txtArrivalCity.setAdapter(secondaryCitiesAdapter);
                // The travel class row is one of the rows revealed by showAdvancedSection, so it
                // is visible only after the advanced rows are opened.
                if (lyTravelClass.getVisibility() == View.VISIBLE) {
                    txtTravelClass.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtTravelClass, PageTripSetupPublicTransport.this);
                }
            }
        }, txtCountry2);
        a.show(getSupportFragmentManager(), "country_picker");
    }

    /**
     * Logs the home click and returns to the home trip page.
     */
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        analytics.logClickHomeButton();

        // CLEAR_TOP closes any activities above an existing home page, so the user lands on it
        // instead of stacking a new one.
        startActivity(
                new Intent(getApplicationContext(), PageHomeTripPie.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        );
    }

    /**
     * The toolbar back button goes through the same unsaved-changes check as the system back key.
     */
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    // Universal Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the layout and views, builds the country list, resets the draft, then sets up
        // adapters and listeners. Next it reads the intent to choose new mode or one of two edit
        // sources, defaults the passenger, builds the type spinner and applies text sizes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_publictransport);
        ButterKnife.bind(this);

        // Sorted with an empty entry and copied into a mutable list for both country dialogs.
        arrayListCountries = new ArrayList<>(Arrays.asList(
                FileUtils.sortCountriesWithEmpty(PageTripSetupPublicTransport.this, FileUtils.getCountries())));


        // Hide refresh button on this page
        btnRefresh.setVisibility(View.INVISIBLE);

        // Needed before any save path, because inserts go through its DbService.
        travellerBuddyApp = (TravellerBuddy) getApplication();

        // Gone this two button on this page
        tbToolbarBtnMenu.setVisibility(View.GONE);
        // The home button is hidden, so the toolbar shows only the title and back.
        tbToolbarBtnHome.setVisibility(View.GONE);

        // Index 10 is the public transport row in setupTypeSpinner's list. It must be set before
        // setupTypeSpinner builds the adapter.
        selectedTypePosition = 10;

        // The draft must exist before setupAdapters attaches the currency listener, which writes
        // to it.
        resetTrainDraft();
        setupAdapters();
        setupFieldListeners();


        // Without extras the page is always in new mode.
        Bundle getFromIntentData = getIntent().getExtras();
        if (getFromIntentData != null) {
            // The trip's start in seconds, 0 when absent. The date pickers open on it when it is
            // non-zero.
            this.startSeconds = getFromIntentData.getLong("tripSetupStartDate", 0);

            // editMode selects between an edit flow and a new item. Inside edit mode, a train
            // model is preferred over a generic item.
            boolean isEdit = getFromIntentData.getBoolean("editMode");
            if (isEdit) { // Edit mode
                // Both serialized models are read. If the train model is present,
                // universalTripItem is replaced below with a minimal TRAIN item.
                loadedTrainItem = (TripItemTrain) getFromIntentData.getSerializable("trainTripModel");
                universalTripItem = (TripItem) getFromIntentData.getSerializable("universalModel");
                isMissingMap = getFromIntentData.getBoolean("isMissingMap");


                // With a stored train model, the page edits it directly. The type spinner is only
                // offered online, because a type change needs the server.
                if (loadedTrainItem != null) {
                    isEditMode = true;
                    tripItemIdServer = loadedTrainItem.getId_server();
                    toolbarTitle.setText(getString(R.string.tripSetupPublicTransport_title_edit));
                    populateFields(loadedTrainItem);


                    // The connection is checked once here. Losing it later does not hide the row
                    // again.
                    if (AppUtils.isNetworkAvailable(this)) {
                        lyTripItemType.setVisibility(View.VISIBLE);
                    } else {
                        lyTripItemType.setVisibility(View.GONE);
                    }

                    btnDelete.setVisibility(View.VISIBLE);
                    // A minimal universal item with the TRAIN type and the server id lets
                    // saveClicked choose saveEditedTrain and lets the type spinner carry the form
                    // over.
                    universalTripItem = new TripItem();
                    universalTripItem.setOriginalType(ItemType.TRAIN);
                    universalTripItem.setId(tripItemIdServer);

                } else if (universalTripItem != null) {
                    // A generic item from another type is converted into a train model so the form
                    // can show it. saveClicked later sees its original type and migrates it.
                    isEditMode = true;
                    tripItemIdServer = universalTripItem.getId();
                    TripItems a = daoSession.getTripItemsDao().queryBuilder().where(
                            TripItemsDao.Properties.Id_server.eq(tripItemIdServer)).limit(1).unique();
                    // If no timeline row has this id, a toast is shown and finish() is called.
                    // finish does not return, so the rest of this branch still runs.
                    if (a == null) {
                        Toast.makeText(PageTripSetupPublicTransport.this,
                                getString(R.string.calendarsync_noTripItem), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    toolbarTitle.setText(getString(R.string.tripSetupPublicTransport_title_edit));

                    // A new train object is filled field by field from the universal item, keyed
                    // by the universal item's server id.
                    loadedTrainItem = new TripItemTrain();

                    loadedTrainItem.setId_server(universalTripItem.getId());

                    loadedTrainItem.setBooking_contact(universalTripItem.getBooking_contact());
                    loadedTrainItem.setBooking_payment(universalTripItem.getBooking_payment());
                    loadedTrainItem.setBooking_ttl_cost(universalTripItem.getBooking_ttl_cost());
                    loadedTrainItem.setBooking_via(universalTripItem.getBooking_via());
                    loadedTrainItem.setBooking_website(universalTripItem.getBooking_website());

                    // Arrival data
                    loadedTrainItem.setTrain_arrival_date_new(universalTripItem.getTrain_arrival_date() == null ? new Date(0) : new Date(universalTripItem.getTrain_arrival_date()));
                    // Dates and times use new Date(0) when the universal value is null, and the
                    // int versions are set to 0 further down.
                    loadedTrainItem.setTrain_arrival_platform(universalTripItem.getTrain_arrival_platform());
                    loadedTrainItem.setTrain_arrival_station(universalTripItem.getTrain_arrival_station());
                    // Null coordinates are read as "0.0", so parseDouble gets a number string.
                    loadedTrainItem.setTrain_arrival_station_lat(Double.parseDouble(universalTripItem.getTrain_arrival_station_lat() == null ? "0.0" : universalTripItem.getTrain_arrival_station_lat()));
                    loadedTrainItem.setTrain_arrival_station_long(Double.parseDouble(universalTripItem.getTrain_arrival_station_long() == null ? "0.0" : universalTripItem.getTrain_arrival_station_long()));
                    loadedTrainItem.setTrain_arrival_time_new(universalTripItem.getTrain_arrival_time() == null ? new Date(0) : new Date(universalTripItem.getTrain_arrival_time()));
                    loadedTrainItem.setTrain_carrier(universalTripItem.getTrain_carrier());

                    // Depature data
                    loadedTrainItem.setTrain_depature_date_new(universalTripItem.getTrain_depature_date() == null ? new Date(0) : new Date(universalTripItem.getTrain_depature_date()));
                    loadedTrainItem.setTrain_depature_platform(universalTripItem.getTrain_depature_platform());
                    loadedTrainItem.setTrain_depature_station(universalTripItem.getTrain_depature_station());
                    loadedTrainItem.setTrain_depature_station_lat(Double.parseDouble(universalTripItem.getTrain_depature_station_lat() == null ? "0.0" : universalTripItem.getTrain_depature_station_lat()));
                    loadedTrainItem.setTrain_depature_station_long(Double.parseDouble(universalTripItem.getTrain_depature_station_long() == null ? "0.0" : universalTripItem.getTrain_depature_station_long()));
                    loadedTrainItem.setTrain_depature_time_new(universalTripItem.getTrain_depature_time() == null ? new Date(0) : new Date(universalTripItem.getTrain_depature_time()));

                    loadedTrainItem.setTrain_passenger(universalTripItem.getTrain_passenger());
                    loadedTrainItem.setTrain_seat(universalTripItem.getTrain_seat());

                    // These values are encrypted here because populateFields decrypts them for
                    // display. An encryption error leaves the rest unset and is only printed.
                    try {
                        loadedTrainItem.setTrain_confirmation(Crypto.encrypt(universalTripItem.getTrain_confirmation()));
                        loadedTrainItem.setTrain_pnr(Crypto.encrypt(universalTripItem.getTrain_pnr()));
                        loadedTrainItem.setBooking_reference(Crypto.encrypt(universalTripItem.getBooking_reference()));
                        loadedTrainItem.setTrain_ticket(Crypto.encrypt(universalTripItem.getTrain_ticket()));
                    } catch (Exception f) {
                        f.printStackTrace();
                    }

                    loadedTrainItem.setTrain_train_no(universalTripItem.getTrain_train_no());

                    loadedTrainItem.setTrain_travel_class(universalTripItem.getTrain_travel_class());

                    loadedTrainItem.setTrain_depature_country(universalTripItem.getTrain_depature_country());
                    loadedTrainItem.setTrain_depature_country_code(universalTripItem.getTrain_depature_country_code());
                    loadedTrainItem.setTrain_depature_city(universalTripItem.getTrain_depature_city());
                    loadedTrainItem.setTrain_arrival_country(universalTripItem.getTrain_arrival_country());
                    loadedTrainItem.setTrain_arrival_country_code(universalTripItem.getTrain_arrival_country_code());
                    loadedTrainItem.setTrain_arrival_city(universalTripItem.getTrain_arrival_city());
                    loadedTrainItem.setDuration(universalTripItem.getDuration());
                    loadedTrainItem.setTrain_operator(universalTripItem.getTrain_operator());
                    // The int date and time fields are zeroed. Only the Date versions carry the
                    // universal item's values.
                    loadedTrainItem.setTrain_arrival_date(0);
                    loadedTrainItem.setTrain_arrival_time(0);
                    loadedTrainItem.setTrain_depature_date(0);
                    loadedTrainItem.setTrain_depature_time(0);

                    loadedTrainItem.setCurrency(universalTripItem.getCurrency());

                    // Reward data is stored as Gson JSON, or as an empty string when absent.
                    if (universalTripItem.getReward_data() != null) {
                        loadedTrainItem.setReward_data(new Gson().toJson(universalTripItem.getReward_data()));
                    } else {
                        loadedTrainItem.setReward_data("");
                    }


                    // The converted model fills the form the same way a stored train does.
                    populateFields(loadedTrainItem);


                    if (AppUtils.isNetworkAvailable(this)) {
                        lyTripItemType.setVisibility(View.VISIBLE);
                    } else {
                        lyTripItemType.setVisibility(View.GONE);
                    }

                    btnDelete.setVisibility(View.VISIBLE);

                }
            } else { // Setup mode
                // editMode false: a fresh form with no type row and an invisible delete button.
                lyTripItemType.setVisibility(View.GONE);
                btnDelete.setVisibility(View.INVISIBLE);
                isEditMode = false;
                toolbarTitle.setText(getString(R.string.tripSetupPublicTransport_title_new));
            }
        } else {
            // No extras: the same new-item setup, with the draft reset again.
            lyTripItemType.setVisibility(View.GONE);
            btnDelete.setVisibility(View.INVISIBLE);
            isEditMode = false;
            toolbarTitle.setText(getString(R.string.tripSetupPublicTransport_title_new));
            resetTrainDraft();
        }


        // Fills the profile's full name only when nothing is set yet, so a stored passenger is
        // kept.
        if (txtPassenger.getText().toString().equals(""))
            txtPassenger.setText(StringUtil.getFullName());

        // Built after population so its first selection copies the filled form into
        // universalTripItem.
        setupTypeSpinner();
        // Text size update
        applyTextSizes();
    }

    /**
     * Opens a time picker for the arrival time. It starts from the field's time or 10:00, and the
     * result is written in 24-hour or 12-hour form per the user's setting.
     */
    @OnClick(R.id.stpTripPublicTransport_tv_arrivalTime)
    public void arrTimeClicked() {
        // applyTimeOrDefault supplies the start time, with 10 and 0 as the default hour and
        // minute.
        Calendar currTime = applyTimeOrDefault(txtArrTime, Calendar.getInstance(), 10, 0);

        // The picker receives the start hour and minute and the user's 24-hour setting.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {

                boolean is24HoursFormat = AppPrefs.getDefTimeFormatIs24();
                Calendar a = Calendar.getInstance();
                // Only the hour and minute are set, and only HOUR_OF_DAY, HOUR, MINUTE and AM_PM
                // are read back.
                a.set(0, 0, 0, hour, minute);

                if (is24HoursFormat) {


                    // 24-hour text is zero-padded, for example 9:05 becomes "09:05".
                    String selectedTime = String.format("%02d:%02d", a.get(Calendar.HOUR_OF_DAY), a.get(Calendar.MINUTE));
                    txtArrTime.setText(selectedTime);
                    txtPublicTransportOperator.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtPublicTransportOperator, getApplicationContext());


                } else {

                    String halfDay = " AM";

                    // AM_PM equal to 1 means PM in Calendar.
                    if (a.get(Calendar.AM_PM) == 1) halfDay = " PM";

                    // HOUR runs 0 to 11, so 0 is shown as 12. For example 13:05 gives "01:05 PM"
                    // and 0:15 gives "12:15 AM".
                    String selectedTime = String.format("%02d:%02d", a.get(Calendar.HOUR) == 0 ? 12 : a.get(Calendar.HOUR), a.get(Calendar.MINUTE)) + halfDay;

                    txtArrTime.setText(selectedTime);
                    txtPublicTransportOperator.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtPublicTransportOperator, getApplicationContext());
                }
                // Focus is requested on the operator and then on the confirmation field. The later
                // request leaves the confirmation field focused with the keyboard open.
                txtConfirmation.requestFocus();
                AppUtils.focusAndShowKeyboard(txtConfirmation, PageTripSetupPublicTransport.this);

            }
        }, currTime.get(Calendar.HOUR_OF_DAY), currTime.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());

        // The picker follows the dark mode setting, and both buttons use the same color.
        timePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        timePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        timePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        // Initiate instance call
        timePickerDialog.show(getSupportFragmentManager(), "setup");

        // Removing error text
        txtArrTime.setError(null);
    }

    /**
     * Opens a date picker for the arrival date. Picking a date writes it in short format and opens
     * the arrival time picker.
     */
    @OnClick(R.id.stpTripPublicTransport_tv_arrivalDate)
    public void arrDateClicked() {
        // Take start seconds as current if it's not true
        Calendar currDate = applyStartTime(Calendar.getInstance());
        // A non-zero trip start overrides the current day.
        if (startSeconds != 0) {
            // startSeconds is in seconds and Calendar takes milliseconds, hence the factor of
            // 1000.
            currDate.setTimeInMillis(startSeconds * 1000);
        }
        // Apply current selected depature date if exists
        currDate = applyStartDateFromText(txtDepDate, currDate);
        // The departure text is applied first and the arrival text second, so the arrival field
        // has the last say on the day the picker opens.
        currDate = applyStartDateFromText(txtArrDate, currDate);
        // The picker opens on the year, month and day from the chained calendar.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        Calendar a = Calendar.getInstance();
                        // The time of day is left as when the picker returned, and only the date
                        // part is formatted.
                        a.set(year, monthOfYear, dayOfMonth);

                        // Always update field
                        String addedDate = DateUtil.createShortDateFormat().format(a.getTime());
                        // The field is overwritten on every pick, even with an unchanged date.
                        txtArrDate.setText(addedDate);
                        // Opens the arrival time picker next, through the click listener set in
                        // setupArrivalListeners.
                        txtArrTime.performClick();
                    }
                }, currDate.get(Calendar.YEAR), currDate.get(Calendar.MONTH), currDate.get(Calendar.DAY_OF_MONTH)
        );

        // Apply dark mode
        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        // Initiate instance call
        datePickerDialog.show(getSupportFragmentManager(), "setupTrain");

        // Remove error text
        txtArrDate.setError(null);
    }

    /**
     * Opens a time picker for the departure time, starting from the field's time or 09:00, then
     * moves focus to the arrival station.
     */
    @OnClick(R.id.stpTripPublicTransport_tv_depatureTime)
    public void depTimeClicked() {
        // Defaults to 9:00 for departure, an hour before the arrival default.
        Calendar currTime = applyTimeOrDefault(txtDepTime, Calendar.getInstance(), 9, 0);

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {

                boolean is24HoursFormat = AppPrefs.getDefTimeFormatIs24();
                Calendar a = Calendar.getInstance();
                a.set(0, 0, 0, hour, minute);

                if (is24HoursFormat) {


                    String selectedTime = String.format("%02d:%02d", a.get(Calendar.HOUR_OF_DAY), a.get(Calendar.MINUTE));
                    txtDepTime.setText(selectedTime);
                } else {

                    String halfDay = " AM";

                    if (a.get(Calendar.AM_PM) == 1) halfDay = " PM";

                    String selectedTime = String.format("%02d:%02d", a.get(Calendar.HOUR) == 0 ? 12 : a.get(Calendar.HOUR), a.get(Calendar.MINUTE)) + halfDay;

                    txtDepTime.setText(selectedTime);
                }
                // After the departure time, the form moves on to the arrival station with the
                // keyboard open.
                txtArrStation.requestFocus();
                AppUtils.focusAndShowKeyboard(txtArrStation, PageTripSetupPublicTransport.this);
            }
        }, currTime.get(Calendar.HOUR_OF_DAY), currTime.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());

        timePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        timePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        timePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        // Initiate instance call
        timePickerDialog.show(getSupportFragmentManager(), "setup");

        // Removing error text
        txtDepTime.setError(null);
    }

    /**
     * Opens a date picker for the departure date, starting from the trip start or the field's own
     * date. Picking writes the short date and opens the departure time picker.
     */
    @OnClick(R.id.stpTripPublicTransport_tv_depatureDate)
    public void depDateClicked() {
        // Take start seconds as current if it's not true
        Calendar currDate = applyStartTime(Calendar.getInstance());

        if (startSeconds != 0) {
            currDate.setTimeInMillis(startSeconds * 1000);
        }
        // Apply current selected depature date if exists
        currDate = applyStartDateFromText(txtDepDate, currDate);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                        Calendar a = Calendar.getInstance();
                        a.set(year, monthOfYear, dayOfMonth);

                        // Always update field
                        String addedDate = DateUtil.createShortDateFormat().format(a.getTime());
                        txtDepDate.setText(addedDate);

                        // Continues to the departure time picker without a separate tap.
                        txtDepTime.performClick();
                    }
                }, currDate.get(Calendar.YEAR), currDate.get(Calendar.MONTH), currDate.get(Calendar.DAY_OF_MONTH)
        );

        // Apply dark mode
        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        // Initiate instance call
        datePickerDialog.show(getSupportFragmentManager(), "setupTrain");

        // Remove error text
        txtDepDate.setError(null);
    }

    /**
     * Checks the required fields in form order, then that arrival is not before departure. It
     * stops at the first failure, marks that field with the warning icon and scrolls, and returns
     * true only when everything passes.
     */
    private boolean validateInputs() {
        String errorText = getResources().getString(R.string.cantempty);

        // All four values are parsed before any empty check. The order comparison at the end then
        // uses them.
        int newDepDate = (int) DateUtil.parseShortDate(txtDepDate.getText().toString());
        int newDepTime = (int) DateUtil.parseTime(txtDepTime.getText().toString());
        int newArrDate = (int) DateUtil.parseShortDate(txtArrDate.getText().toString());
        int newArrTime = (int) DateUtil.parseTime(txtArrTime.getText().toString());

        // The warning icon is given fixed bounds so setError can draw it.
        final Drawable x = getResources().getDrawable(R.drawable.icon_alert_warning);
        x.setBounds(5, 0, 40, 36);

        // Required fields in order: vehicle number, passenger, departure station, date and time,
        // arrival station, date and time.
        if (txtLineVehicleNR.getText().toString().isEmpty()) {
            txtLineVehicleNR.setError(errorText, x);
            txtLineVehicleNR.requestFocus();
            scrollToBottom();
            return false;
        }

        if (txtPassenger.getText().toString().isEmpty()) {
            txtPassenger.setError(errorText, x);
            txtPassenger.requestFocus();
            scrollToBottom();
            return false;
        }

        if (txtDepStation.getText().toString().isEmpty()) {
            txtDepStation.setError(errorText, x);
            txtDepStation.requestFocus();
            scrollToBottom();
            return false;
        }

        // Picker-filled fields get the error without requestFocus, since they are read-only.
        if (txtDepDate.getText().toString().isEmpty()) {
            txtDepDate.setError(errorText, x);
            scrollToBottom();
            return false;
        }

        if (txtDepTime.getText().toString().isEmpty()) {
            txtDepTime.setError(errorText, x);
            scrollToBottom();
            return false;
        }

        if (txtArrStation.getText().toString().isEmpty()) {
            txtArrStation.setError(errorText, x);
            txtArrStation.requestFocus();
            scrollToBottom();
            return false;
        }

        if (txtArrDate.getText().toString().isEmpty()) {
            txtArrDate.setError(errorText, x);
            scrollToBottom();
            return false;
        }

        if (txtArrTime.getText().toString().isEmpty()) {
            txtArrTime.setError(errorText, x);
            scrollToBottom();
            return false;
        }

        // A later departure date flags the arrival date. Equal dates compare the times instead.
        if (!(newDepDate > newArrDate)) {
            // For example, with equal dates, a departure time of 18:00 and an arrival time of
            // 08:00 marks the arrival time.
            if (newDepDate == newArrDate && (newDepTime > newArrTime)) {
                txtArrTime.setError(errorText, x);
                scrollToBottom();
                return false;
            }
        } else {
            txtArrDate.setError(errorText, x);
            txtArrDate.requestFocus();
            scrollToBottom();
            return false;
        }
        return true;
    }

    /**
     * Builds the type spinner with twelve types and preselects this page's row. Picking another
     * row copies the form into every type's fields of universalTripItem and opens that type's edit
     * page.
     */
    void setupTypeSpinner() {
        // The order matters: the index is passed to openEditPage, and index 10 is this page's own
        // type.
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

        // CustomAdapterType is given the selected index along with the items.
        typeAdapter = new CustomAdapterType(
                this,
                R.layout.spinner_white_background_black_text,
                items,
                selectedTypePosition
        ) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                float a = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
                textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                textView.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return view;
            }
        };
        spinnerType.setAdapter(typeAdapter);

        // The preselected row fires the listener once on layout, which only copies the form
        // because the index is 10.
        spinnerType.setSelection(selectedTypePosition);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Resizes the closed spinner's text, stores the new position, and when an item is
            // being edited maps the form onto all types' fields before opening the matching page.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                float a = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                TextView selectedText = (TextView) parent.getChildAt(0);
                if (selectedText != null) {
                    selectedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, a);
                }


                //change type and open accordingly
                selectedTypePosition = position;

                // universalTripItem is set only in the edit branches of onCreate, so in new mode a
                // type change has no effect.
                if (universalTripItem != null) {
                    // The operator fills every type's name, company or title field, so it appears
                    // as the name on whichever page opens.
                    universalTripItem.setHotel_name(txtPublicTransportOperator.getText().toString());
                    universalTripItem.setHomestay_name(txtPublicTransportOperator.getText().toString());
                    universalTripItem.setCarrental_company(txtPublicTransportOperator.getText().toString());
                    universalTripItem.setLandtrans_company(txtPublicTransportOperator.getText().toString());
                    universalTripItem.setTrain_operator(txtPublicTransportOperator.getText().toString());
                    universalTripItem.setCruise_carrier(txtPublicTransportOperator.getText().toString());
                    universalTripItem.setEvent_name(txtPublicTransportOperator.getText().toString());
                    universalTripItem.setTipoi_name(txtPublicTransportOperator.getText().toString());
                    universalTripItem.setMeeting_title(txtPublicTransportOperator.getText().toString());
                    universalTripItem.setRest_name(txtPublicTransportOperator.getText().toString());
                    universalTripItem.setParking_name(txtPublicTransportOperator.getText().toString());

                    // The confirmation goes to each type's reservation or confirmation field as
                    // typed, without encryption.
                    universalTripItem.setHotel_reservation(txtConfirmation.getText().toString());
                    universalTripItem.setHomestay_reservation(txtConfirmation.getText().toString());
                    universalTripItem.setReservation_no(txtConfirmation.getText().toString());
                    universalTripItem.setLandtrans_bookingno(txtConfirmation.getText().toString());
                    universalTripItem.setTrain_confirmation(txtConfirmation.getText().toString());
                    universalTripItem.setCruise_confirmation(txtConfirmation.getText().toString());
                    universalTripItem.setParking_confirmation_no(txtConfirmation.getText().toString());
                    universalTripItem.setFlight_passenger(txtPassenger.getText().toString());

                    // Parsed dates and times are shared by every type's start and end fields.
                    long depDate = DateUtil.parseShortDate(txtDepDate.getText().toString());
                    long arrDate = DateUtil.parseShortDate(txtArrDate.getText().toString());
                    // depTimeOfDay is the departure time of day in seconds, built from the hour and minute
                    // strings. Example: 09:30 gives 9 * SECONDS_IN_HOUR + 30 * 60, which is 34200
                    // with a 3600-second hour. arrDateTime adds the same kind of offset to the arrival
                    // date.
                    long depTimeOfDay = (Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtDepTime.getText().toString()))) * DateUtil.SECONDS_IN_HOUR) + (Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtDepTime.getText().toString()))) * 60);
                    long arrDateTime = arrDate + (Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtArrTime.getText().toString()))) * DateUtil.SECONDS_IN_HOUR) + (Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtArrTime.getText().toString()))) * 60);


                    // The hotel check-in is a single value, the departure date plus depTimeOfDay.
                    universalTripItem.setHotel_checkin_date(depDate + depTimeOfDay);


                    // Other types keep the date and time as two separate fields.
                    universalTripItem.setHomestay_checkin_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setHomestay_checkin_time(DateUtil.parseTime(txtDepTime.getText().toString()));

                    universalTripItem.setCarrental_pickup_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setCarrental_pickup_time(DateUtil.parseTime(txtDepTime.getText().toString()));
                    // The departure station and its coordinates become the pick-up location for
                    // car rental and land transfer.
                    universalTripItem.setCarrental_pickup_loc(txtDepStation.getText().toString());
                    universalTripItem.setCarrental_pickup_loc_lat("" + latitude);
                    universalTripItem.setCarrental_pickup_loc_long("" + longitude);

                    universalTripItem.setCarrental_pickup_city(txtDepartureCity.getText().toString());
                    universalTripItem.setCarrental_pickup_country(txtCountry1.getSelectedCountry().getName());
                    universalTripItem.setCarrental_pickup_country_code(txtCountry1.getSelectedCountry().getCode());

                    universalTripItem.setLandtrans_pickup_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setLandtrans_pickup_time(DateUtil.parseTime(txtDepTime.getText().toString()));
                    universalTripItem.setLandtrans_pickup_loc(txtDepStation.getText().toString());
                    universalTripItem.setLandtrans_pickup_loc_lat("" + latitude);
                    universalTripItem.setLandtrans_pickup_loc_long("" + longitude);

                    universalTripItem.setLandtrans_pickup_city(txtDepartureCity.getText().toString());
                    universalTripItem.setLandtrans_pickup_country(txtCountry1.getSelectedCountry().getName());
                    universalTripItem.setLandtrans_pickup_country_code(txtCountry1.getSelectedCountry().getCode());


                    universalTripItem.setTrain_depature_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setTrain_depature_time(DateUtil.parseTime(txtDepTime.getText().toString()));
                    universalTripItem.setTrain_depature_station(txtDepStation.getText().toString());
                    universalTripItem.setTrain_depature_station_lat("" + latitude);
                    universalTripItem.setTrain_depature_station_long("" + longitude);

                    universalTripItem.setTrain_depature_city(txtDepartureCity.getText().toString());
                    universalTripItem.setTrain_depature_country(txtCountry1.getSelectedCountry().getName());
                    universalTripItem.setTrain_depature_country_code(txtCountry1.getSelectedCountry().getCode());

                    universalTripItem.setCruise_depature_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setCruise_depature_time(DateUtil.parseTime(txtDepTime.getText().toString()));
                    universalTripItem.setCruise_depature_portoffcall(txtDepStation.getText().toString());

                    universalTripItem.setCruise_depature_city(txtDepartureCity.getText().toString());
                    universalTripItem.setCruise_depature_country(txtCountry1.getSelectedCountry().getName());
                    universalTripItem.setCruise_depature_country_code(txtCountry1.getSelectedCountry().getCode());

                    universalTripItem.setEvent_start_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setEvent_start_time(DateUtil.parseTime(txtDepTime.getText().toString()));

                    universalTripItem.setTipoi_start_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setTipoi_start_time(DateUtil.parseTime(txtDepTime.getText().toString()));

                    universalTripItem.setMeeting_start_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setMeeting_start_time(DateUtil.parseTime(txtDepTime.getText().toString()));

                    universalTripItem.setRest_start_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setRest_start_time(DateUtil.parseTime(txtDepTime.getText().toString()));

                    universalTripItem.setParking_start_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setParking_start_time(DateUtil.parseTime(txtDepTime.getText().toString()));

                    universalTripItem.setFlight_depature_date(DateUtil.parseShortDate(txtDepDate.getText().toString()));
                    universalTripItem.setFlight_depature_time(DateUtil.parseTime(txtDepTime.getText().toString()));

                    // Checkout uses arrDateTime, the arrival date plus the arrival time of day. The arrival
                    // station text, coordinates, city and country become the hotel's address.
                    universalTripItem.setHotel_checkout_date(arrDateTime);
                    // The arrival station and its coordinates become the hotel's address.
                    universalTripItem.setHotel_address(txtArrStation.getText().toString());
                    universalTripItem.setHotel_address_lat("" + secondLatitude);
                    universalTripItem.setHotel_address_long("" + secondLongitude);
                    universalTripItem.setHotel_city(txtArrivalCity.getText().toString());
                    universalTripItem.setHotel_country(txtCountry2.getSelectedCountry().getName());
                    universalTripItem.setHotel_country_code(txtCountry2.getSelectedCountry().getCode());

                    universalTripItem.setHomestay_checkout_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setHomestay_checkout_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setHomestay_address(txtArrStation.getText().toString());
                    universalTripItem.setHomestay_address_lat("" + secondLatitude);
                    universalTripItem.setHomestay_address_long("" + secondLongitude);

                    universalTripItem.setHomestay_address_city(txtArrivalCity.getText().toString());
                    universalTripItem.setHomestay_address_country(txtCountry2.getSelectedCountry().getName());
                    universalTripItem.setHomestay_address_country_code(txtCountry2.getSelectedCountry().getCode());

                    universalTripItem.setCarrental_dropoff_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setCarrental_dropoff_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setCarrental_dropoff_loc(txtArrStation.getText().toString());
                    universalTripItem.setCarrental_dropoff_loc_lat("" + secondLatitude);
                    universalTripItem.setCarrental_dropoff_loc_long("" + secondLongitude);

                    universalTripItem.setCarrental_dropoff_city(txtArrivalCity.getText().toString());
                    universalTripItem.setCarrental_dropoff_country(txtCountry2.getSelectedCountry().getName());
                    universalTripItem.setCarrental_dropoff_country_code(txtCountry2.getSelectedCountry().getCode());

                    universalTripItem.setLandtrans_dropoff_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setLandtrans_dropoff_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setLandtrans_dropoff_loc(txtArrStation.getText().toString());
                    universalTripItem.setLandtrans_dropoff_loc_lat("" + secondLatitude);
                    universalTripItem.setLandtrans_dropoff_loc_long("" + secondLongitude);

                    universalTripItem.setLandtrans_dropoff_city(txtArrivalCity.getText().toString());
                    universalTripItem.setLandtrans_dropoff_country(txtCountry2.getSelectedCountry().getName());
                    universalTripItem.setLandtrans_dropoff_country_code(txtCountry2.getSelectedCountry().getCode());


                    universalTripItem.setTrain_arrival_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setTrain_arrival_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setTrain_arrival_station(txtArrStation.getText().toString());
                    universalTripItem.setTrain_arrival_station_lat("" + secondLatitude);
                    universalTripItem.setTrain_arrival_station_long("" + secondLongitude);

                    universalTripItem.setTrain_arrival_city(txtArrivalCity.getText().toString());
                    universalTripItem.setTrain_arrival_country(txtCountry2.getSelectedCountry().getName());
                    universalTripItem.setTrain_arrival_country_code(txtCountry2.getSelectedCountry().getCode());

                    universalTripItem.setCruise_arrival_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setCruise_arrival_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setCruise_arrival_portoffcall(txtArrStation.getText().toString());

                    universalTripItem.setCruise_arrival_city(txtArrivalCity.getText().toString());
                    universalTripItem.setCruise_arrival_country(txtCountry2.getSelectedCountry().getName());
                    universalTripItem.setCruise_arrival_country_code(txtCountry2.getSelectedCountry().getCode());

                    universalTripItem.setEvent_end_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setEvent_end_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setEvent_address(txtArrStation.getText().toString());
                    universalTripItem.setEvent_address_lat("" + secondLatitude);
                    universalTripItem.setEvent_address_long("" + secondLongitude);

                    universalTripItem.setEvent_address_city(txtArrivalCity.getText().toString());
                    universalTripItem.setEvent_address_country(txtCountry2.getSelectedCountry().getName());
                    universalTripItem.setEvent_address_country_code(txtCountry2.getSelectedCountry().getCode());

                    universalTripItem.setTipoi_end_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setTipoi_end_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setTipoi_address(txtArrStation.getText().toString());
                    universalTripItem.setTipoi_address_lat("" + secondLatitude);
                    universalTripItem.setTipoi_address_long("" + secondLongitude);
                    universalTripItem.setTipoi_address_city(txtArrivalCity.getText().toString());
                    universalTripItem.setTipoi_address_country(txtCountry2.getSelectedCountry().getName());
                    universalTripItem.setTipoi_address_country_code(txtCountry2.getSelectedCountry().getCode());
                    universalTripItem.setMeeting_end_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setMeeting_end_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setMeeting_location(txtArrStation.getText().toString());
                    universalTripItem.setMeeting_location_lat("" + secondLatitude);
                    universalTripItem.setMeeting_location_long("" + secondLongitude);

                    universalTripItem.setMeeting_location_city(txtArrivalCity.getText().toString());
                    universalTripItem.setMeeting_location_country(txtCountry2.getSelectedCountry().getName());
                    universalTripItem.setMeeting_location_country_code(txtCountry2.getSelectedCountry().getCode());


                    universalTripItem.setRest_end_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setRest_end_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setRest_address(txtArrStation.getText().toString());
                    universalTripItem.setRest_address_lat("" + secondLatitude);
                    universalTripItem.setRest_address_long("" + secondLongitude);

                    universalTripItem.setRest_address_city(txtArrivalCity.getText().toString());
                    universalTripItem.setRest_address_country(txtCountry2.getSelectedCountry().getName());
                    universalTripItem.setRest_address_country_code(txtCountry2.getSelectedCountry().getCode());

                    universalTripItem.setParking_end_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setParking_end_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setParking_address(txtArrStation.getText().toString());
                    universalTripItem.setParking_address_lat("" + secondLatitude);
                    universalTripItem.setParking_address_long("" + secondLongitude);
                    universalTripItem.setParking_address_city(txtArrivalCity.getText().toString());
                    universalTripItem.setParking_address_country(txtCountry2.getSelectedCountry().getName());
                    universalTripItem.setParking_address_country_code(txtCountry2.getSelectedCountry().getCode());

                    universalTripItem.setFlight_arrival_date(DateUtil.parseShortDate(txtArrDate.getText().toString()));
                    universalTripItem.setFlight_arrival_time(DateUtil.parseTime(txtArrTime.getText().toString()));
                    universalTripItem.setFlight_arrival_airport_name(txtArrStation.getText().toString());
                    universalTripItem.setFlight_arrival_airport_lat("" + secondLatitude);
                    universalTripItem.setFlight_arrival_airport_long("" + secondLongitude);

                    universalTripItem.setCarrental_reservation(txtConfirmation.getText().toString());

                    universalTripItem.setTrain_confirmation(txtConfirmation.getText().toString());

                    universalTripItem.setParking_confirmation_no(txtConfirmation.getText().toString());

                    universalTripItem.setFlight_confirmation(txtConfirmation.getText().toString());

                    // The line or vehicle number becomes the licence plate, vehicle number, train
                    // number or cruise number.
                    universalTripItem.setCarrental_license_plate(txtLineVehicleNR.getText().toString());
                    universalTripItem.setLandtrans_vehicle_no(txtLineVehicleNR.getText().toString());
                    universalTripItem.setTrain_train_no(txtLineVehicleNR.getText().toString());
                    universalTripItem.setCruise_no(txtLineVehicleNR.getText().toString());

                    universalTripItem.setCurrency(spinnerCurrency.getSelectedItem().toString());

                    universalTripItem.setBooking_via(txtBookingVia.getText().toString());
                    universalTripItem.setBooking_website(txtWebsite.getText().toString());

                    universalTripItem.setBooking_reference(txtReference.getText().toString());
                    universalTripItem.setBooking_contact(txtContactNum.getText().toString());

                    // The payment is passed as the English array item, the same value the local
                    // saves store.
                    universalTripItem.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));

                    universalTripItem.setBooking_ttl_cost(txtTotalCost.getText().toString());
                    universalTripItem.setBooking_total_cost(txtTotalCost.getText().toString());

                    // Reward data, travel class, passenger, seat, carrier and ticket are copied
                    // last, with the ticket in plain text.
                    universalTripItem.setReward_data(tripRewards);


                    universalTripItem.setTrain_travel_class(txtTravelClass.getText().toString());

                    universalTripItem.setTrain_passenger(txtPassenger.getText().toString());
                    universalTripItem.setTrain_seat(txtSeat.getText().toString());


                    universalTripItem.setTrain_carrier(txtCarrier.getText().toString());
                    universalTripItem.setTrain_ticket(txtTicket.getText().toString());


                    // Position 10 is this page, so only a different type opens a new edit page.
                    if (selectedTypePosition != 10) {//update .. not to type train
                        TripItemDeleter.openEditPage(
                                PageTripSetupPublicTransport.this, selectedTypePosition, universalTripItem
                        );
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Ignores taps within one second of the last accepted one. Otherwise it logs the analytics
     * event and, through executeWhenConnected, validates and runs the new-item save, the edit save
     * or the migration.
     */
    @OnClick(R.id.stpTripPublicTransport_tv_save)
    public void saveClicked() {
        // Anti double click
        if (SystemClock.elapsedRealtime() - lastSaveClickTime < 1000) return;
        // The timestamp is taken before the save runs, so a second tap during the save is ignored.
        lastSaveClickTime = SystemClock.elapsedRealtime();
        // The analytics logger is created here, on each save tap.
        analytics = AnalyticsLogger.create(this);

        analytics.logClickSavePublicTransCard();
        // Only onSuccess saves. onFailure just clears the debounce so the user can try again.
        super.executeWhenConnected(new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                if (!isEditMode) { // New
                    // A new item is saved only after validation passes. A failure clears the
                    // debounce.
                    if (validateInputs()) {
                        saveNewTrain();
                    } else {
                        // Resetting to 0 lets the user tap save again right after fixing the
                        // field.
                        lastSaveClickTime = 0; // reset from being clicked
                    }
                } else { // Edit
                    if (validateInputs()) {
                        // An item whose original type is not TRAIN is migrated on the server.
                        // Trains edited here go through saveEditedTrain.
                        if (universalTripItem != null && !universalTripItem.getOriginalType().equals(ItemType.TRAIN)) {
                            migrateTripItemOnline();
                        } else {
                            saveEditedTrain();
                        }
                    } else {
                        lastSaveClickTime = 0; // reset from being clicked
                    }
                }
            }

            @Override
            public void onFailure() {
                // A failed run clears the debounce so the next tap is accepted at once.
                lastSaveClickTime = 0; // reset from being clicked
            }
        });
    }
}
