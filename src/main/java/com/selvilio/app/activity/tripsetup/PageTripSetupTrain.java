/*
 * Lets the user create or edit one train booking in the current trip, then stores it locally and
 * sends it to the server. onCreate builds the spinners, suggestion fields and listeners. In edit
 * mode it then fills the form from the TripItemTrain passed in the intent; otherwise the form
 * starts blank with the user's name as passenger. Saving validates the form, then writes a
 * TripItemTrain row and a TripItems row that share one mobile id, both with sync false, and posts
 * the train through NetworkManager; a successful response marks both rows synced. Deleting calls
 * the server first and removes local rows only after it succeeds, while hasChanges compares the
 * form with the stored train or an empty form to guard back navigation and the refill in onResume.
 */
package com.selvilio.app.activity.tripsetup;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbevia.sweet_alert.SweetAlertDialog;
import com.selvilio.app.BuildConfig;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.adapter.ListAdapterTripReward;
import com.selvilio.app.adapter.PlaceAutocompleteAdapter;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfileRewardProgrammes;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripReward;
import com.selvilio.app.networks.NetworkManager;
import com.selvilio.app.networks.gson.sync.GlobalTripItemSyncResponse;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.trip.TripItemTrainResponse;
import com.selvilio.app.services.DaoSessionProvider;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.util.ActivityRefresher;
import com.selvilio.app.util.ApiStatus;
import app.sync.AppPrefs;
import app.sync.DateUtil;
import app.sync.FileUtils;
import com.selvilio.app.util.LoadingHelper;
import com.selvilio.app.util.NetworkUtil;
import app.sync.StringUtil;
import app.sync.ItemType;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fields and helpers used here but not declared in this class, such as daoSession,
 * nearbyPlacesAdapter, secondaryPlacesAdapter, the place item click listeners, DEFAULT_BOUNDS,
 * latitude, longitude, secondLatitude, secondLongitude, findIndexOf, hideKeyboard and the primary
 * and secondary callbacks, come from BaseTripSetupActivity or its ancestors.
 */
public class PageTripSetupTrain extends BaseTripSetupActivity {
    private final String logTag = "SetupTripItemTrain";
    /**
     * onActivityResult uses these two codes to decide which station a picked place belongs to: 101
     * for departure and 102 for arrival. They must stay distinct, or a result would be applied to
     * the wrong station.
     */
    private final int departurePlaceRequestCode = 101;
    private final int arrivalPlaceRequestCode = 102;

    /**
     * ButterKnife.bind in onCreate fills these views, and every later method reads them, so
     * nothing that touches the form may run before that call.
     */
    @BindView(R.id.homeTrip_toolbar) Toolbar toolbar;
    @BindView(R.id.tbToolbar_lblTitle) TextView toolbarTitle;
    @BindView(R.id.tbToolbar_btnMenu) ImageView tbToolbarBtnMenu;
    @BindView(R.id.tbToolbar_btnRefresh) ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnHome) ImageView tbToolbarBtnHome;
    @BindView(R.id.stpTripTrain_btnDelete) Button btnDelete;
    @BindView(R.id.stpTripTrain_txtArrDate) EditText txtArrDate;
    @BindView(R.id.stpTripTrain_txtArrStation) AutoCompleteTextView txtArrStation;
    @BindView(R.id.stpTripTrain_imgArrivalCountryMaps) ImageView imgArrivalCountryMap;
    @BindView(R.id.stpTripTrain_spinnerArrivalCountry) Spinner spinnerArrivalCountry;
    @BindView(R.id.stpTripTrain_imgArrivalCityMaps) ImageView imgArrivalCityMap;
    @BindView(R.id.stpTripTrain_txtArrivalCity) AutoCompleteTextView txtArrivalCity;
    @BindView(R.id.stpTripTrain_txtArrPlatform) EditText txtArrPlatform;
    @BindView(R.id.stpTripTrain_txtArrTime) EditText txtArrTime;
    @BindView(R.id.stpTripTrain_txtBookingVia) EditText txtBookingVia;
    @BindView(R.id.stpTripTrain_txtCarrier) EditText txtCarrier;
    @BindView(R.id.stpTripTrain_txtConfirmation) EditText txtConfirmation;
    @BindView(R.id.stpTripTrain_txtContactNum) EditText txtContactNum;
    @BindView(R.id.stpTripTrain_txtDepDate) EditText txtDepDate;
    @BindView(R.id.stpTripTrain_txtDepStation) AutoCompleteTextView txtDepStation;
    @BindView(R.id.stpTripTrain_imgDepartureCountryMaps) ImageView imgDepartureCountryMap;
    @BindView(R.id.stpTripTrain_spinnerDepartureCountry) Spinner spinnerDepartureCountry;
    @BindView(R.id.stpTripTrain_imgDepartureCityMaps) ImageView imgDepartureCityMap;
    @BindView(R.id.stpTripTrain_txtDepartureCity) AutoCompleteTextView txtDepartureCity;
    @BindView(R.id.stpTripTrain_txtDepTime) EditText txtDepTime;
    @BindView(R.id.stpTripTrain_txtDepPlatform) EditText txtDepPlatform;
    @BindView(R.id.stpTripTrain_txtMembershipNo) EditText txtMembershipNo;
    @BindView(R.id.stpTripTrain_txtPassenger) EditText txtPassenger;
    @BindView(R.id.stpTripTrain_spnPayment) Spinner spnPayment;
    @BindView(R.id.stpTripTrain_txtReference) EditText txtReference;
    @BindView(R.id.stpTripTrain_txtSeat) EditText txtSeat;
    @BindView(R.id.stpTripTrain_txtTicket) EditText txtTicket;
    @BindView(R.id.stpTripTrain_txtTotalCost) EditText txtTotalCost;
    @BindView(R.id.stpTripTrain_txtTrainNo) EditText txtTrainNo;
    @BindView(R.id.stpTripTrain_txtTravelClass) EditText txtTravelClass;
    @BindView(R.id.stpTripTrain_txtWebsite) EditText txtWebsite;
    @BindView(R.id.stpTripTrain_spnFreqFlyer) Spinner spnFreqFlyer;
    @BindView(R.id.stpTripTrain_listReward) FixedListView listReward;
    @BindView(R.id.TIT_scrollview) ScrollView scrollView;
    @BindView(R.id.stpTripTrain_btnAddMoreFields) Button btnAddMoreFields;
    @BindView(R.id.tripSetupAdvancedSection) LinearLayout sectionAdvanced;
    @BindView(R.id.stpTripTrain_lyConfirmation) LinearLayout lyConfirmation;
    @BindView(R.id.stpTripTrain_lyTicket) LinearLayout lyTicket;
    @BindView(R.id.stpTripTrain_lyTravelClass) LinearLayout lyTravelClass;
    @BindView(R.id.stpTripTrain_lySeat) LinearLayout lySeat;
    @BindView(R.id.stpTripTrain_lyDepartureCountry) LinearLayout lyDepartureCountry;
    @BindView(R.id.stpTripTrain_lyDepartureCity) LinearLayout lyDepartureCity;
    @BindView(R.id.stpTripTrain_lyArrivalCountry) LinearLayout lyArrivalCountry;
    @BindView(R.id.stpTripTrain_lyArrivalCity) LinearLayout lyArrivalCity;

    /**
     * True only when the intent carries the editMode flag together with a non-null trainTripModel.
     * It decides whether saving updates or inserts, which baseline hasChanges compares against,
     * and whether leaving the screen reopens the trip item list.
     */
    private boolean editMode;
    /**
     * Server id of the train being edited, copied in onCreate; onResume looks the train up by it.
     * It remains null for a new train.
     */
    private String trainIdServer;
    /**
     * paymentAdapter shows the fixed labels of the payment array, countryAdapter is one instance
     * shared by both country spinners, and rewardAdapter shows rewardOperators for the programme
     * spinner.
     */
    private ArrayAdapter<String> paymentAdapter, countryAdapter, rewardAdapter;
    private ListAdapterTripReward rewardListAdapter;
    /**
     * Rewards attached to this train. rewardListAdapter displays them, populateForm refills the
     * list from reward_data, and saving serialises the list back to JSON.
     */
    private List<TripReward> rewardList;

    /**
     * Baseline for hasChanges in edit mode: the train last copied into the form by populateForm.
     * Whenever editMode is true it is non-null, because onCreate calls populateForm in the same
     * branch that sets editMode.
     */
    private TripItemTrain savedTrain;
    /**
     * The train being edited. It comes from the intent and is reloaded in onResume; updateTrain
     * finds the row by its mobile id, and deletion uses its server id.
     */
    private TripItemTrain editTrain;
    /**
     * Application object that provides the database service for inserts and is passed to the
     * NetworkUtil and ApiStatus handlers in the network callbacks.
     */
    private TravellerBuddy app;
    private LoadingHelper loadingDialog;
    /**
     * Progress dialog shown while a delete request runs. It is kept in a field so that the
     * asynchronous callbacks can dismiss it on success, error and failure.
     */
    private SweetAlertDialog deleteDialog;

    /**
     * Three parallel lists: index i of each describes the same programme (operator, stored
     * membership number, server id), and index 0 is always the blank "no programme" entry.
     * rewardAdapter displays rewardOperators directly, so loadRewardProgrammes rebuilds the lists
     * in place and then notifies the adapter.
     */
    private List<String> rewardOperators = new ArrayList<>();
    private List<String> rewardMembershipNos = new ArrayList<>();
    private List<String> rewardIdServers = new ArrayList<>();

    /**
     * Read from the intent in edit mode only. In populateForm it decides whether the country and
     * city rows are shown according to coordinate validity or according to the stored country and
     * city values.
     */
    private boolean isMissingMap = false;
    /**
     * The payment spinner reports its first selection through onItemSelected while the screen is
     * being set up, not because the user picked anything. This flag makes the code skip that first
     * report so the screen does not open with focus on the total cost field.
     */
    private boolean isFirstPaymentSelect = true;
    /**
     * Coordinates of the departure and arrival stations: those of the stored train, or of the
     * place picked for a station. Null while unknown.
     */
    private Double depStationLat, depStationLong, arrivalStationLat, arrivalStationLong;
    /**
     * City suggestions of each side, rebuilt for the country picked on that side.
     */
    private PlaceAutocompleteAdapter depCityAdapter, arrCityAdapter;
    /**
     * Places client handed to the city suggestion adapters, which only keep it; none is connected
     * here.
     */
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_trainv2);
        // Must run before the setup calls below, because they all use the bound views.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        btnRefresh.setVisibility(View.INVISIBLE);
        app = (TravellerBuddy) getApplication();

        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);

        // The order matters: setupRewardList creates rewardAdapter before loadRewardProgrammes
        // notifies it, and setupAdapters attaches the spinner adapters before populateForm selects
        // positions in them.
        setupRewardList();
        setupAdapters();
        setupFocusAndSelection();

        // Intent extras choose the mode. Without extras the screen is a blank new train. With
        // extras, only a true editMode flag and a non-null trainTripModel switch on editing, the
        // delete button and the edit title.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            if (extra.getBoolean("editMode")) {
                editTrain = (TripItemTrain) extra.getSerializable("trainTripModel");
                isMissingMap = extra.getBoolean("isMissingMap");

                if (editTrain != null) {
                    editMode = true;
                    trainIdServer = editTrain.getId_server();
                    // Fills the programme spinner lists before the form is populated, so that the
                    // lists are in place when the spinner reports a selection.
                    loadRewardProgrammes(AppPrefs.getProfile().getProfileId());

                    toolbarTitle.setText(getString(R.string.tripTrainEdit_title));
                    populateForm(editTrain);
                    btnDelete.setVisibility(View.VISIBLE);
                }
            }
        }
        else {
            btnDelete.setVisibility(View.INVISIBLE);
            editMode = false;
            toolbarTitle.setText(getString(R.string.tripSetupTrain_title));
            loadRewardProgrammes(AppPrefs.getProfile().getProfileId());

            // Sample values are filled in only for a debug build of the staging flavor; other
            // builds start with empty fields.
            if ((BuildConfig.BUILD_TYPE.equals("debug")) && (BuildConfig.FLAVOR.equals("staging"))) {
                fillSampleData();
            }
        }

        // Runs in both modes. When the passenger field is still empty it gets the user's name, and
        // hasChanges for a new train treats that name as untouched.
        if(txtPassenger.getText().toString().equals("")){
            txtPassenger.setText(StringUtil.getUserName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload the edited train from the local database
        DaoSession session = DaoSessionProvider.getSession();
        QueryBuilder<TripItemTrain> qb = session.getTripItemTrainDao().queryBuilder();
        try {
            // This runs after onCreate too. The form is refilled from the stored row each time the
            // screen comes back to the front, unless it holds unsaved changes. If the query throws,
            // the error is logged and editTrain keeps its earlier value.
            editTrain = qb.where(TripItemTrainDao.Properties.Id_server.eq(trainIdServer), new WhereCondition[0]).uniqueOrThrow();
        } catch (Exception e) {
            Log.e("TBV-TB", e.getMessage());
        }
        // Because populateForm also replaces savedTrain, a refill resets the baseline, and later
        // change checks compare against the freshly loaded row.
        if (editTrain != null && !hasChanges(editMode)) {
            populateForm(editTrain);
        }
    }

    /**
     * Builds the programme spinner and the list of rewards attached to this train. The two are
     * connected through rewardAdapter, which is also handed to ListAdapterTripReward.
     */
    private void setupRewardList() {
        try {
            // Converts 10 dp to pixels for the top and bottom padding of dropdown rows. For
            // example, at a display density of 2.0 this gives 20 px; the left padding is a fixed
            // 20 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

            rewardAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_trip_reward, rewardOperators) {
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    // Dropdown rows are built with getView, so they use the same layout as the
                    // closed spinner, with the text colour forced to black.
                    View v = super.getView(position, convertView, parent);

                    TextView tv = v.findViewById(android.R.id.text1);
                    tv.setTextColor(getResources().getColor(R.color.black));
                    tv.setPadding(20, padding, 0, padding);
                    return v;
                }
            };
            spnFreqFlyer.setAdapter(rewardAdapter);
            spnFreqFlyer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Copies the membership number stored for programme i into the text field.
                    // Index 0 gives the blank entry and clears the field. loadRewardProgrammes
                    // keeps the lists the same length, which this indexing relies on.
                    txtMembershipNo.setText(rewardMembershipNos.get(i));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            rewardList = new ArrayList<>();
            // rewardList is shared with the list adapter, so removing an entry from it and calling
            // notifyDataSetChanged updates the list on screen. The removal reaches the database
            // only on the next save.
            rewardListAdapter = new ListAdapterTripReward(PageTripSetupTrain.this, rewardList, rewardAdapter);
            rewardListAdapter.setOnListActionClicked(new ListAdapterTripReward.ListAction() {
                // When delete clicked
                @Override
                public void btnDeleteClicked(TripReward model) {
                    rewardList.remove(model);
                    rewardListAdapter.notifyDataSetChanged();
                }
            });
            listReward.setAdapter(rewardListAdapter);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the new-train form with fixed values for trying the screen. It is called only from
     * onCreate in the staging debug build, and the passenger set here is kept because the later
     * default applies only to an empty field.
     */
    private void fillSampleData(){
        txtArrDate.setText("05 Sep 2015");
        txtArrStation.setText("KAESON STATION");
        txtArrTime.setText("11:00");
        txtBookingVia.setText("");
        txtCarrier.setText("PYONGYANG METRO");
        txtConfirmation.setText("CONFIRMED");
        txtContactNum.setText("12345678");
        txtDepDate.setText("04 Sep 2015");
        txtDepStation.setText("TONGGWANG STATION");
        txtDepTime.setText("08:30");
        txtPassenger.setText("DR SAMPLE");
        txtArrPlatform.setText("HYOKSIN LINE");
        txtReference.setText("REFNUM");
        txtSeat.setText("11A");
        txtTicket.setText("TICKETUX123");
        txtTotalCost.setText("190");
        txtTrainNo.setText("TRAIN89");
        txtWebsite.setText("");
    }

    /**
     * Copies a stored train into the form and remembers it as savedTrain. It is called from
     * onCreate and again from onResume while the form holds no unsaved changes.
     */
    private void populateForm(TripItemTrain trit) {
        savedTrain = trit;
        txtArrStation.setText(trit.getTrain_arrival_station());
        arrivalStationLat=(trit.getTrain_arrival_station_lat());
        arrivalStationLong=(trit.getTrain_arrival_station_long());
        txtBookingVia.setText(trit.getBooking_via());
        txtCarrier.setText(trit.getTrain_carrier());
        txtConfirmation.setText(trit.getTrain_confirmation());
        txtContactNum.setText(trit.getBooking_contact());
        txtDepStation.setText(trit.getTrain_depature_station());
        depStationLat=(trit.getTrain_depature_station_lat());
        depStationLong=(trit.getTrain_depature_station_long());
        // A stored passenger that is null or empty is shown as the current user's name.
        txtPassenger.setText(trit.getTrain_passenger()!=null && !trit.getTrain_passenger().equals("")?trit.getTrain_passenger() : StringUtil.getUserName());
        txtArrPlatform.setText(trit.getTrain_arrival_platform());
        txtDepPlatform.setText(trit.getTrain_depature_platform());
        txtReference.setText(trit.getBooking_reference());
        txtSeat.setText(trit.getTrain_seat());
        txtTicket.setText(trit.getTrain_ticket());
        txtTotalCost.setText(trit.getBooking_ttl_cost());
        txtTrainNo.setText(trit.getTrain_train_no());
        txtWebsite.setText(trit.getBooking_website());
        txtTravelClass.setText(trit.getTrain_travel_class());

        // Maps the stored payment text to a spinner position by case-insensitive matching.
        // Positions 1 to 3 must follow the order of these labels in the payment array; any other
        // text, for example "Bank transfer", selects position 0.
        String payment = trit.getBooking_payment();
        if(payment.equalsIgnoreCase("Corporate Credit Card")){
            spnPayment.setSelection(1);
        }else if(payment.equalsIgnoreCase("Cash")){
            spnPayment.setSelection(2);
        }else if(payment.equalsIgnoreCase("Personal Debit / Credit card")){
            spnPayment.setSelection(3);
        }else{
            spnPayment.setSelection(0);
        }

        // Stored dates are ints formatted with the user's date format pattern. hasChanges builds
        // the same formatter, so an untouched date compares equal to the stored one.
        txtDepDate.setText(DateUtil.formatDate(new SimpleDateFormat(AppPrefs.getDateFormat()), trit.getTrain_depature_date()));
        txtArrDate.setText(DateUtil.formatDate(new SimpleDateFormat(AppPrefs.getDateFormat()), trit.getTrain_arrival_date()));

        // Turns the stored country into a display name with FileUtils.getCountryName and finds its
        // position in the country list; a null or empty country is looked up as "". The arrival
        // side below works the same way.
        int dep_index = findIndexOf(FileUtils.getCountryNames(FileUtils.loadCountries()), !(trit.getTrain_depature_country()!=null && !trit.getTrain_depature_country().equals("")) ? "" : FileUtils.getCountryName(trit.getTrain_depature_country()));
        spinnerDepartureCountry.setSelection(dep_index);

        int arr_index = findIndexOf(FileUtils.getCountryNames(FileUtils.loadCountries()), !(trit.getTrain_arrival_country()!=null && !trit.getTrain_arrival_country().equals("")) ? "" : FileUtils.getCountryName(trit.getTrain_arrival_country()));
        spinnerArrivalCountry.setSelection(arr_index);

        txtDepartureCity.setText(trit.getTrain_depature_city());
        txtArrivalCity.setText(trit.getTrain_arrival_city());

        // In missing-map mode, rows are revealed only for a side whose coordinates NetworkUtil
        // reports as invalid, and nothing is hidden. Otherwise, a side's rows are hidden when both
        // its stored country and city are empty and shown in every other case.
        if(isMissingMap) {
            // Show the country and city rows for stations without a usable location
            boolean isValidDep = !NetworkUtil.isInvalidLocation(getApplicationContext(), depStationLat, depStationLong);
            if (!isValidDep) {
                lyDepartureCountry.setVisibility(View.VISIBLE);
                lyDepartureCity.setVisibility(View.VISIBLE);
            }

            boolean isValidArr = !NetworkUtil.isInvalidLocation(getApplicationContext(), arrivalStationLat, arrivalStationLong);
            if (!isValidArr) {
                lyArrivalCountry.setVisibility(View.VISIBLE);
                lyArrivalCity.setVisibility(View.VISIBLE);
            }
        }else{

            if ((trit.getTrain_depature_country().equals(""))&&(trit.getTrain_depature_city().equals(""))) {
                lyDepartureCountry.setVisibility(View.GONE);
                lyDepartureCity.setVisibility(View.GONE);
            }else {
                lyDepartureCountry.setVisibility(View.VISIBLE);
                lyDepartureCity.setVisibility(View.VISIBLE);
            }

            if ((trit.getTrain_arrival_country().equals(""))&&(trit.getTrain_arrival_city().equals(""))) {
                lyArrivalCountry.setVisibility(View.GONE);
                lyArrivalCity.setVisibility(View.GONE);
            }else {
                lyArrivalCountry.setVisibility(View.VISIBLE);
                lyArrivalCity.setVisibility(View.VISIBLE);
            }
        }

        // The time format follows the 24-hour preference, the same choice hasChanges makes when it
        // compares times.
        if (AppPrefs.is24HourFormat()) {
            txtDepTime.setText(DateUtil.formatHourMinute(trit.getTrain_depature_time()));
            txtArrTime.setText(DateUtil.formatHourMinute(trit.getTrain_arrival_time()));
        }
        else {
            txtDepTime.setText(DateUtil.formatTime(trit.getTrain_depature_time()));
            txtArrTime.setText(DateUtil.formatTime(trit.getTrain_arrival_time()));
        }

        try {
            // The list is cleared first so that repeated refills from onResume do not add the same
            // rewards twice. A save with no rewards stores "", for which Gson returns null, so the
            // list stays empty.
            rewardList.clear();

            Gson gson = new Gson();
            java.lang.reflect.Type collectionType = new TypeToken<ArrayList<TripReward>>() {}.getType();
            List<TripReward> modelList = gson.fromJson(trit.getReward_data(), collectionType);

            if (modelList != null && modelList.size() > 0) {
                rewardList.addAll(modelList);
                rewardListAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e) {
            Log.e(logTag, e.toString());
        }
    }

    /**
     * Shows a loading dialog, then validates. Nothing is saved unless validateForm passes;
     * editMode chooses between updating the stored row and inserting a new one.
     */
    @OnClick(R.id.tripSetupTrain_btnSave) public void saveClicked() {
        loadingDialog = LoadingHelper.create(PageTripSetupTrain.this);
        loadingDialog.show();

        if (!editMode) {
            if (validateForm()) saveNewTrain();
        }
        else {
            if (validateForm()) updateTrain();
        }
    }

    private void saveNewTrain() {
        // One locally generated mobile id ties the train row to its TripItems row; the server
        // callbacks later find both rows by it. The server id stays empty until the upload
        // succeeds.
        String mobile_id = AppPrefs.generateMobileId();
        String id_server = "";

        // The reward takes the programme at the selected spinner position and the typed number.
        if (!txtMembershipNo.getText().toString().isEmpty() && spnFreqFlyer.getSelectedItemPosition() > 0) {
            // Include the reward still entered in the form
            TripReward tripReward = new TripReward(rewardIdServers.get(spnFreqFlyer.getSelectedItemPosition()),
                                rewardOperators.get(spnFreqFlyer.getSelectedItemPosition()),
                                txtMembershipNo.getText().toString());
            rewardList.add(tripReward);
        }

        // An empty reward list is stored as an empty string
        Gson gson = new Gson();
        String rewardData = gson.toJson(rewardList);
        if (rewardData.equals("[]")) {
            rewardData = "";
        }

        TripItemTrain train = new TripItemTrain();
        train.setBooking_contact(txtContactNum.getText().toString());
        train.setBooking_payment(spnPayment.getSelectedItem().toString());
        train.setBooking_reference(txtReference.getText().toString());
        train.setBooking_ttl_cost(txtTotalCost.getText().toString());
        train.setBooking_via(txtBookingVia.getText().toString());
        train.setBooking_website(txtWebsite.getText().toString());
        // DateUtil returns longs, and each value is narrowed to int before it is stored;
        // populateForm formats these ints back for display.
        train.setTrain_arrival_date((int) DateUtil.parseShortDate(txtArrDate.getText().toString()));
        train.setTrain_arrival_platform(txtArrPlatform.getText().toString());
        train.setTrain_arrival_station(txtArrStation.getText().toString());
        train.setTrain_arrival_station_lat(arrivalStationLat);
        train.setTrain_arrival_station_long(arrivalStationLong);
        train.setTrain_arrival_time((int) DateUtil.parseTime(txtArrTime.getText().toString()));
        train.setTrain_carrier(txtCarrier.getText().toString());
        train.setTrain_confirmation(txtConfirmation.getText().toString());
        train.setTrain_depature_date((int) DateUtil.parseShortDate(txtDepDate.getText().toString()));
        train.setTrain_depature_platform(txtDepPlatform.getText().toString());
        train.setTrain_depature_station(txtDepStation.getText().toString());
        train.setTrain_depature_station_lat(depStationLat);
        train.setTrain_depature_station_long(depStationLong);
        train.setTrain_depature_time((int) DateUtil.parseTime(txtDepTime.getText().toString()));
        train.setTrain_passenger(txtPassenger.getText().toString());
        train.setTrain_seat(txtSeat.getText().toString());
        train.setTrain_ticket(txtTicket.getText().toString());
        train.setTrain_train_no(txtTrainNo.getText().toString());
        train.setTrain_travel_class(txtTravelClass.getText().toString());
        train.setTrain_depature_country(spinnerDepartureCountry.getSelectedItem().toString());
        train.setTrain_depature_city(txtDepartureCity.getText().toString());
        train.setTrain_arrival_country(spinnerArrivalCountry.getSelectedItem().toString());
        train.setTrain_arrival_city(txtArrivalCity.getText().toString());
        train.setSync(false);
        train.setMobile_id(mobile_id);
        train.setId_server(id_server);
        train.setReward_data(rewardData);
        // The map is valid only when both the departure and arrival coordinates pass NetworkUtil's
        // check. If either is invalid, is_map_valid is false.
        train.setIs_map_valid(!NetworkUtil.isInvalidLocation(getApplicationContext(), train.getTrain_arrival_station_lat(), train.getTrain_arrival_station_long()) &&
                            !NetworkUtil.isInvalidLocation(getApplicationContext(), train.getTrain_depature_station_lat(), train.getTrain_depature_station_long()));
        Log.i(logTag, "json tit : " + gson.toJson(train));
        // The database service returns -1 on failure. In that case no TripItems row is written,
        // nothing is uploaded and the screen stays open.
        long tripItemTrainId = app.getDbService().insertOrReplaceTripItemTrain(train);

        // Add the matching trip item entry
        long depart_time = DateUtil.parseDateTime(txtDepDate.getText().toString() + " " + txtDepTime.getText().toString());
        long arrive_time = DateUtil.parseDateTime(txtArrDate.getText().toString() + " " + txtArrTime.getText().toString());
        if (tripItemTrainId != -1) {
            TripItems ti = new TripItems();
            ti.setMobile_id(mobile_id);
            ti.setId_server(id_server);
            ti.setTripItemId(mobile_id);
            ti.setTrip_id(AppPrefs.getTripId());
            ti.setStart_datetime((int) depart_time);
            ti.setEnd_datetime((int) arrive_time);
            ti.setSync(false);
            ti.setTripItemType(ItemType.TRAIN.toString());
            long tiId = app.getDbService().insertOrReplaceTripItems(ti);

            // The upload is only queued here, and the screen moves on without waiting for it. If
            // the TripItems insert fails, the train stays local with sync false.
            if(tiId != -1) {
                uploadTrain(train);
            }

            Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Success add trip train", -1);
            snackbar.show();

            Log.i(logTag, "json ti : " + gson.toJson(ti));

            // After a new train is saved, the trip's item list opens and this screen closes.
            startActivity(new Intent(getApplicationContext(), PageTripSetupItemList.class));
            finish();
        }
    }

    /**
     * Updates the stored train from the form, refreshes the times of the matching TripItems row,
     * then either sends the edit to the server or uploads the train as new, depending on whether
     * it already has a server id.
     */
    private void updateTrain() {
        if (!txtMembershipNo.getText().toString().isEmpty() && spnFreqFlyer.getSelectedItemPosition() > 0) {
            // Include the reward still entered in the form
            TripReward tripReward = new TripReward(rewardIdServers.get(spnFreqFlyer.getSelectedItemPosition()),
                    rewardOperators.get(spnFreqFlyer.getSelectedItemPosition()),
                    txtMembershipNo.getText().toString());
            rewardList.add(tripReward);
        }

        Gson gson = new Gson();
        String rewardData = gson.toJson(rewardList);
        if (rewardData.equals("[]")) {
            rewardData = "";
        }

        try {
            DaoSession session = DaoSessionProvider.getSession();
            QueryBuilder<TripItemTrain> tit_uq = session.getTripItemTrainDao().queryBuilder();
            // Reads the row again by mobile id and changes that entity, instead of editTrain, so
            // the row that greenDAO updates is the one currently in the database. uniqueOrThrow
            // throws DaoException when the row is missing or not unique.
            TripItemTrain tit = tit_uq.where(TripItemTrainDao.Properties.Mobile_id.eq(editTrain.getMobile_id()), new WhereCondition[0]).uniqueOrThrow();

            tit.setBooking_contact(txtContactNum.getText().toString());
            tit.setBooking_payment(spnPayment.getSelectedItem().toString());
            tit.setBooking_reference(txtReference.getText().toString());
            tit.setBooking_ttl_cost(txtTotalCost.getText().toString());
            tit.setBooking_via(txtBookingVia.getText().toString());
            tit.setBooking_website(txtWebsite.getText().toString());
            tit.setTrain_arrival_date((int) DateUtil.parseShortDate(txtArrDate.getText().toString()));
            tit.setTrain_arrival_platform(txtArrPlatform.getText().toString());
            tit.setTrain_arrival_station(txtArrStation.getText().toString());
            tit.setTrain_arrival_station_lat(arrivalStationLat);
            tit.setTrain_arrival_station_long(arrivalStationLong);
            tit.setTrain_arrival_time((int) DateUtil.parseTime(txtArrTime.getText().toString()));
            tit.setTrain_carrier(txtCarrier.getText().toString());
            tit.setTrain_confirmation(txtConfirmation.getText().toString());
            tit.setTrain_depature_date((int) DateUtil.parseShortDate(txtDepDate.getText().toString()));
            tit.setTrain_depature_platform(txtDepPlatform.getText().toString());
            tit.setTrain_depature_station(txtDepStation.getText().toString());
            tit.setTrain_depature_station_lat(depStationLat);
            tit.setTrain_depature_station_long(depStationLong);
            tit.setTrain_depature_time((int) DateUtil.parseTime(txtDepTime.getText().toString()));
            tit.setTrain_passenger(txtPassenger.getText().toString());
            tit.setTrain_seat(txtSeat.getText().toString());
            tit.setTrain_ticket(txtTicket.getText().toString());
            tit.setTrain_train_no(txtTrainNo.getText().toString());
            tit.setTrain_travel_class(txtTravelClass.getText().toString());
            tit.setTrain_depature_country(spinnerDepartureCountry.getSelectedItem().toString());
            tit.setTrain_depature_city(txtDepartureCity.getText().toString());
            tit.setTrain_arrival_country(spinnerArrivalCountry.getSelectedItem().toString());
            tit.setTrain_arrival_city(txtArrivalCity.getText().toString());

            tit.setSync(false);
            tit.setIs_map_valid(!NetworkUtil.isInvalidLocation(getApplicationContext(), tit.getTrain_arrival_station_lat(), tit.getTrain_arrival_station_long()) &&
                                !NetworkUtil.isInvalidLocation(getApplicationContext(), tit.getTrain_depature_station_lat(), tit.getTrain_depature_station_long()));
            tit.setReward_data(rewardData);
            Logger.d("json tif : " + gson.toJson(tit));

            // The local update happens before any network call, so the edit is kept locally even
            // if the request fails; sync false marks it as still to be sent.
            session.getTripItemTrainDao().update(tit);

            // Update the times of the matching trip item
            long depart_time = DateUtil.parseDateTime(txtDepDate.getText().toString() + " " + txtDepTime.getText().toString());
            long arrive_time = DateUtil.parseDateTime(txtArrDate.getText().toString() + " " + txtArrTime.getText().toString());
            // The TripItems row shares the train's mobile id. Only its start and end times and its
            // sync flag change.
            TripItems ti = session.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Mobile_id.eq(editTrain.getMobile_id()), new WhereCondition[0]).uniqueOrThrow();
            ti.setStart_datetime((int) depart_time);
            ti.setEnd_datetime((int) arrive_time);
            ti.setSync(false);
            session.getTripItemsDao().update(ti);

            // An empty server id means the train never reached the server, so it is posted as new;
            // an existing server id means the edit endpoint is used.
            if (tit.getId_server().isEmpty()) {
                uploadTrain(tit);
            }
            else {
                String tripMobId;
                DaoSession session1 = DaoSessionProvider.getSession();
                QueryBuilder<TripsData> trip_uq = session1.getTripsDataDao().queryBuilder();
                // Finds the current trip by its local id from preferences. A missing trip throws
                // DaoException, which is caught below, and the screen still closes.
                TripsData trip = trip_uq.where(TripsDataDao.Properties.Id.eq(AppPrefs.getTripId()), new WhereCondition[0]).uniqueOrThrow();
                tripMobId = trip.getId_server();

                // The edit is sent only once the trip has a server id; until then both rows stay
                // unsynced.
                if (!tripMobId.isEmpty()) {
                    NetworkManager.getInstance().postEditTripItemTrain("application/json", AppPrefs.getProfile().getIdServer(), tripMobId, tit.getId_server(), tit).enqueue(new Callback<TripItemTrainResponse>() {
                        @Override
                        public void onResponse(Call<TripItemTrainResponse> call, Response<TripItemTrainResponse> response) {
                            // The response echoes the mobile id, which finds both local rows so
                            // they can be marked synced.
                            if (response.isSuccessful()) {
                                DaoSession session = DaoSessionProvider.getSession();
                                QueryBuilder<TripItemTrain> tit_uq = session.getTripItemTrainDao().queryBuilder();
                                TripItemTrain tit = tit_uq.where(TripItemTrainDao.Properties.Mobile_id.eq(response.body().data.mobile_id), new WhereCondition[0]).uniqueOrThrow();
                                tit.setSync(true);

                                QueryBuilder<TripItems> ti_uq = session.getTripItemsDao().queryBuilder();
                                TripItems ti = ti_uq.where(TripItemsDao.Properties.Mobile_id.eq(response.body().data.mobile_id), new WhereCondition[0]).uniqueOrThrow();
                                ti.setSync(true);

                                session.getTripItemTrainDao().update(tit);
                                session.getTripItemsDao().update(ti);

                                Logger.i("Connection Success " + response.body().data.toString());
                                ApiStatus.refresh(getApplicationContext(), app);
                            }
                            else {
                                // Reads the raw error body and replaces it with the message of the
                                // parsed BaseResponse. If parsing throws, the raw text is passed
                                // on; if reading the body throws, "" is passed on.
                                String stringResponse = "";
                                try {
                                    if (response.errorBody() != null) {
                                        stringResponse = new String(response.errorBody().bytes());
                                        Gson g = new Gson();
                                        TypeToken<BaseResponse> mtoken = new TypeToken<BaseResponse>() {
                                        };
                                        BaseResponse baseResponse = g.fromJson(stringResponse, mtoken.getType());
                                        stringResponse = baseResponse.message;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                NetworkUtil.handleErrorResponse(response, stringResponse, getApplicationContext(), app);
                                Logger.e(stringResponse);
                            }
                        }

                        @Override
                        public void onFailure(Call<TripItemTrainResponse> call, Throwable t) {
                            NetworkUtil.handleFailure(t, getApplicationContext(), app);
                            Logger.e(t.getMessage());
                        }
                    });
                }
            }
        }
        catch (DaoException e) {
            Logger.e(e.toString());
        }
        finally {
            // Runs on every path, including a DaoException, so the screen always closes after an
            // update attempt whether or not the row was found.
            finish();
        }
    }

    /**
     * Posts a train to the server under the current trip. On success it writes the server id and
     * sync true into both the train row and its TripItems row, which are found by the mobile id
     * echoed in the response.
     */
    private void uploadTrain(TripItemTrain train) {
        final DaoSession session = DaoSessionProvider.getSession();
        TripsData trip = null;
        // Any lookup failure, including a missing or duplicate trip, leaves trip null so that the
        // fallback below runs.
        try {
            QueryBuilder<TripsData> tr_uq = session.getTripsDataDao().queryBuilder();
            trip = tr_uq.where(TripsDataDao.Properties.Id.eq(AppPrefs.getTripId()), new WhereCondition[0]).uniqueOrThrow();
        } catch (Exception e) {
        }

        String tripMobId;
        if (trip == null) {
            // Fall back to the last trip with the current server id
            String idServer = AppPrefs.getServerId();
            if (idServer != null) {
                QueryBuilder<TripsData> tr_uq = session.getTripsDataDao().queryBuilder();
                // When several trips share the server id, the last entry of the query result is
                // used.
                List<TripsData> tr = tr_uq.where(TripsDataDao.Properties.Id_server.eq(idServer), new WhereCondition[0]).list();
                if ((tr != null) && (tr.size() > 0)) {
                    trip = tr.get(tr.size() - 1);
                }
            }
        }
        // With no usable trip, the method returns without posting, and the rows keep sync false.
        if (trip == null || trip.getId_server() == null) {
            return;
        }
        tripMobId = trip.getId_server();

        if (!tripMobId.isEmpty()) {
            NetworkManager.getInstance().postTripItemTrain("application/json", AppPrefs.getProfile().getIdServer(), tripMobId, train).enqueue(new Callback<TripItemTrainResponse>() {
                @Override
                public void onResponse(Call<TripItemTrainResponse> call, Response<TripItemTrainResponse> response) {
                    if (response.isSuccessful()) {
                        QueryBuilder<TripItemTrain> tit_uq = session.getTripItemTrainDao().queryBuilder();
                        TripItemTrain tit = tit_uq.where(TripItemTrainDao.Properties.Mobile_id.eq(response.body().data.mobile_id), new WhereCondition[0]).uniqueOrThrow();
                        // The new server id goes into both rows, which lets later edits and
                        // deletes address this item on the server.
                        tit.setId_server(response.body().data.id);
                        tit.setSync(true);

                        QueryBuilder<TripItems> ti_uq = session.getTripItemsDao().queryBuilder();
                        TripItems ti = ti_uq.where(TripItemsDao.Properties.Mobile_id.eq(response.body().data.mobile_id), new WhereCondition[0]).uniqueOrThrow();
                        ti.setId_server(response.body().data.id);
                        ti.setSync(true);

                        session.getTripItemTrainDao().update(tit);
                        session.getTripItemsDao().update(ti);

                        ApiStatus.refresh(getApplicationContext(), app);
                        Log.i(logTag, "Connection Success " + response.body().data.toString());
                    }
                    else {
                        String stringResponse = "";
                        try {
                            if (response.errorBody() != null) {
                                stringResponse = new String(response.errorBody().bytes());
                                Gson g = new Gson();
                                java.lang.reflect.Type mtoken = new TypeToken<BaseResponse>(){}.getType();
                                BaseResponse baseResponse = g.fromJson(stringResponse, mtoken);
                                stringResponse = baseResponse.message;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        NetworkUtil.handleErrorResponse(response, stringResponse, getApplicationContext(), app);
                        Logger.e(stringResponse);
                    }
                }

                @Override
                public void onFailure(Call<TripItemTrainResponse> call, Throwable t) {
                    NetworkUtil.handleFailure(t, getApplicationContext(), app);
                    Logger.e(t.getMessage());
                }
            });
        }
    }

    /**
     * Checks required fields in a fixed order and marks only the first empty one with an error. It
     * then checks that arrival is not before departure: dates are compared first, and times only
     * when the dates are equal. For example, the same date with departure 08:30 and arrival 08:00
     * flags the arrival time.
     */
    private boolean validateForm() {
        boolean valid = false;
        final String errMsg = getResources().getString(R.string.cantempty);

        // The date and time texts are parsed once, before any checks, for the ordering comparisons
        // at the end.
        int dep_date = (int) DateUtil.parseShortDate(txtDepDate.getText().toString());
        int dep_time = (int) DateUtil.parseTime(txtDepTime.getText().toString());
        int arr_date = (int) DateUtil.parseShortDate(txtArrDate.getText().toString());
        int arr_time = (int) DateUtil.parseTime(txtArrTime.getText().toString());

        // The bounds give the warning icon a 35 by 36 pixel area, offset 5 pixels from the left.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_alert_warning);
        drawable.setBounds(5, 0, 40, 36);

        if (txtTrainNo.getText().toString().isEmpty()) {
            txtTrainNo.setError(errMsg, drawable);
            txtTrainNo.requestFocus();
            scrollToError();
        }
        else if (txtCarrier.getText().toString().isEmpty()) {
            txtCarrier.setError(errMsg, drawable);
            txtCarrier.requestFocus();
            scrollToError();
        }
        else if (txtPassenger.getText().toString().isEmpty()) {
            txtPassenger.setError(errMsg, drawable);
            txtPassenger.requestFocus();
            scrollToError();
        }
        else if (txtDepStation.getText().toString().isEmpty()) {
            txtDepStation.setError(errMsg, drawable);
            txtDepStation.requestFocus();
            scrollToError();
        }
        else if (txtDepDate.getText().toString().isEmpty()) {
            // Date and time fields get an error but no focus request, because they accept input
            // only through the pickers.
            txtDepDate.setError(errMsg, drawable);
            scrollToError();
        }
        else if (txtDepTime.getText().toString().isEmpty()) {
            txtDepTime.setError(errMsg, drawable);
            scrollToError();
        }
        else if (txtDepPlatform.getText().toString().isEmpty()) {
            txtDepPlatform.setError(errMsg, drawable);
            txtDepPlatform.requestFocus();
            scrollToError();
        }
        else if (txtArrStation.getText().toString().isEmpty()) {
            txtArrStation.setError(errMsg, drawable);
            txtArrStation.requestFocus();
            scrollToError();
        }
        else if (txtArrDate.getText().toString().isEmpty()) {
            txtArrDate.setError(errMsg, drawable);
            scrollToError();
        }
        else if (txtArrTime.getText().toString().isEmpty()) {
            txtArrTime.setError(errMsg, drawable);
            scrollToError();
        }
        else if (txtArrPlatform.getText().toString().isEmpty()) {
            txtArrPlatform.setError(errMsg, drawable);
            txtArrPlatform.requestFocus();
            scrollToError();
        }
        else if (dep_date > arr_date) {
            txtArrDate.setError(errMsg, drawable);
            txtArrDate.requestFocus();
            scrollToError();
        }
        else if (dep_date == arr_date) {
            if (dep_time > arr_time) {
                txtArrTime.setError(errMsg, drawable);
                scrollToError();
            }
            else valid = true;
        }
        else valid = true;

        return valid;
    }

    /**
     * Adds the selected programme to this train's rewards, taking the programme from the
     * parallel lists at the spinner's position and the typed membership number.
     */
    @OnClick(R.id.stpTripTrain_btnAdd) public void addRewardClicked() {
        if (validateReward()) {
            TripReward tripReward = new TripReward(rewardIdServers.get(spnFreqFlyer.getSelectedItemPosition()),
                    rewardOperators.get(spnFreqFlyer.getSelectedItemPosition()),
                    txtMembershipNo.getText().toString());
            rewardList.add(tripReward);
            rewardListAdapter.notifyDataSetChanged();

            // Reset the reward inputs
            txtMembershipNo.setText("");
            // Resetting to position 0 chooses the blank programme, whose stored number is "".
            spnFreqFlyer.setSelection(0);
        }
    }

    /**
     * The blank first entry has empty text, so this rejects a reward with no programme chosen.
     * Duration 0 is Snackbar.LENGTH_LONG.
     */
    private boolean validateReward() {
        boolean valid = false;
        if (spnFreqFlyer.getSelectedItem().toString().isEmpty()) {
            Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Please select Flyer reward", 0);
            snackbar.show();
        }
        else valid = true;

        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are used. The request code decides which station's coordinates
        // and text receive the place picked in PlacePicker.
        if (resultCode == RESULT_OK) {
            if (requestCode == departurePlaceRequestCode) {
                Place depPlace = PlacePicker.getPlace(data, this);
                depStationLong = depPlace.getLatLng().longitude;
                depStationLat = depPlace.getLatLng().latitude;
                txtDepStation.setText(depPlace.getName());
            }
            else if (requestCode == arrivalPlaceRequestCode) {
                Place arrPlace = PlacePicker.getPlace(data, this);
                arrivalStationLong = arrPlace.getLatLng().longitude;
                arrivalStationLat = arrPlace.getLatLng().latitude;
                txtArrStation.setText(arrPlace.getName());
            }
        }
    }

    /**
     * These click handlers only move focus to the tapped field; for spinners, performClick opens
     * the dropdown.
     */
    @OnClick(R.id.stpTripTrain_txtArrStation) public void arrStationClicked() {
        txtArrStation.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtDepStation) public void depStationClicked() {
        txtDepStation.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtArrPlatform) public void arrPlatformClicked() {
        txtArrPlatform.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtDepPlatform) public void depPLatformClicked() {
        txtDepPlatform.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtTrainNo) public void trainNoClicked() {
        txtTrainNo.requestFocus();
    }

    /**
     * Opens a date picker set to today and writes the chosen date in the user's date format.
     * Picker months count from zero, which is what Calendar.set expects.
     */
    @OnClick(R.id.stpTripTrain_txtArrDate) public void arrDateClicked() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                String datePickerFormat = AppPrefs.getDateFormat();
                Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);

                SimpleDateFormat df = new SimpleDateFormat(datePickerFormat);
                String formattedDate = df.format(c.getTime());

                txtArrDate.setText(formattedDate);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dpd.setThemeDark(false);
        dpd.show(getSupportFragmentManager(), "setupFlight");
        txtArrDate.setError(null);
    }

    @OnClick(R.id.stpTripTrain_txtArrTime) public void arrTimeClicked() {
        Calendar c = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                boolean is24HourFormat = AppPrefs.is24HourFormat();
                String arrivalTimeFormat;
                Calendar arrivalTimeCalendar = Calendar.getInstance();
                // Only the hour, minute and AM/PM fields are read from this calendar, so the zero
                // year, month and day have no effect on the text.
                arrivalTimeCalendar.set(0, 0, 0, hourOfDay, minute);

                // Set arrival time
                if(is24HourFormat) {
                    arrivalTimeFormat = String.format("%02d:%02d", arrivalTimeCalendar.get(Calendar.HOUR_OF_DAY), arrivalTimeCalendar.get(Calendar.MINUTE));
                    txtArrTime.setText(arrivalTimeFormat);
                } else {
                    // Calendar.HOUR runs from 0 to 11 and 0 is shown as 12, so 14:05 shows as
                    // "02:05 PM" and 12:15 as "12:15 PM".
                    String amPm = (arrivalTimeCalendar.get(Calendar.AM_PM)==0) ? " AM" : " PM";
                    arrivalTimeFormat = String.format("%02d:%02d", arrivalTimeCalendar.get(Calendar.HOUR) == 0 ? 12 : arrivalTimeCalendar.get(Calendar.HOUR), arrivalTimeCalendar.get(Calendar.MINUTE))+amPm;
                    txtArrTime.setText(arrivalTimeFormat);
                }
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), (AppPrefs.is24HourFormat()));

        tpd.setThemeDark(false);
        tpd.show(getSupportFragmentManager(), "setup");
        txtArrTime.setError(null);
    }

    @OnClick(R.id.stpTripTrain_txtBookingVia) public void bookingViaClicked() {
        txtBookingVia.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtCarrier) public void carrierClicked() {
        txtCarrier.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtConfirmation) public void confirmationClicked() {
        txtConfirmation.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtContactNum) public void contactClicked() {
        txtContactNum.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtDepDate) public void depDateClicked() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                String datePickerFormat = AppPrefs.getDateFormat();
                Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);

                SimpleDateFormat df = new SimpleDateFormat(datePickerFormat);
                String formattedDate = df.format(c.getTime());

                txtDepDate.setText(formattedDate);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dpd.setThemeDark(false);
        dpd.show(getSupportFragmentManager(), "setupTrain");
        txtDepDate.setError(null);
    }

    @OnClick(R.id.stpTripTrain_txtDepTime) public void depTimeClicked() {
        Calendar c = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                boolean is24HourFormat = AppPrefs.is24HourFormat();
                String departTimeFormat;
                Calendar departTimeCalendar = Calendar.getInstance();
                departTimeCalendar.set(0, 0, 0, hourOfDay, minute);

                // Set depart time
                if(is24HourFormat) {
                    departTimeFormat = String.format("%02d:%02d", departTimeCalendar.get(Calendar.HOUR_OF_DAY), departTimeCalendar.get(Calendar.MINUTE));
                    txtDepTime.setText(departTimeFormat);
                } else {
                    String amPm = (departTimeCalendar.get(Calendar.AM_PM)==0) ? " AM" : " PM";
                    departTimeFormat = String.format("%02d:%02d", departTimeCalendar.get(Calendar.HOUR) == 0 ? 12 : departTimeCalendar.get(Calendar.HOUR), departTimeCalendar.get(Calendar.MINUTE))+amPm;
                    txtDepTime.setText(departTimeFormat);
                }
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), (AppPrefs.is24HourFormat()));

        tpd.setThemeDark(false);
        tpd.show(getSupportFragmentManager(), "setup");
        txtDepTime.setError(null);
    }

    @OnClick(R.id.stpTripTrain_txtMembershipNo) public void membershipClicked() {
        txtMembershipNo.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtPassenger) public void passengerClicked() {
        txtPassenger.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_spnPayment) public void paymentClicked() {
        spnPayment.performClick();
    }

    @OnClick(R.id.stpTripTrain_txtReference) public void referenceClicked() {
        txtReference.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtSeat) public void seatClicked() {
        txtSeat.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtTicket) public void ticketClicked() {
        txtTicket.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtTotalCost) public void ttlCostClicked() {
        txtTotalCost.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtTravelClass) public void travClassClicked() {
        txtTravelClass.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtWebsite) public void websiteClicked() {
        txtWebsite.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_spnFreqFlyer) public void freqFlyerClicked() {
        spnFreqFlyer.performClick();
    }

    @OnClick(2131298991) public void reqeustFocusArrtation(){
        txtArrStation.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_txtDepartureCity) public void departureCity() {
        txtDepartureCity.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_spinnerDepartureCountry) public void departureCountry() {
        spinnerDepartureCountry.performClick();
    }

    @OnClick(R.id.stpTripTrain_txtArrivalCity) public void arrivalCity() {
        txtArrivalCity.requestFocus();
    }

    @OnClick(R.id.stpTripTrain_spinnerArrivalCountry) public void arrivalCountry() {
        spinnerArrivalCountry.performClick();
    }

    @OnClick(R.id.tbToolbar_btnBack) public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.stpTripTrain_btnCancel) public void cancelClicked() {
        onBackPressed();
    }

    /**
     * Starts a sync only when exactly one trip has the current server id. unique returns null when
     * there is none and throws when there are several.
     */
    @OnClick(R.id.tbToolbar_btnRefresh) public void refressPress() {
        Log.i("TBV-TB", "Sync");
        TripsData trip;

        String idServer = AppPrefs.getServerId();
        DaoSession session1 = DaoSessionProvider.getSession();
        QueryBuilder<TripsData> tr_uq = session1.getTripsDataDao().queryBuilder();
        trip = tr_uq.where(TripsDataDao.Properties.Id_server.eq(idServer), new WhereCondition[0]).unique();

        if(trip != null) {
            ActivityRefresher.sync(this, app);
        }
    }

    @OnClick(R.id.tbToolbar_btnHome) public void homeLogoPress() {
        // CLEAR_TOP removes the activities above an existing home screen instead of stacking a new
        // one on top.
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @OnClick(R.id.stpTripTrain_btnDelete) public void deleteThisItemClicked() {
        new SweetAlertDialog(this, 3).setTitleText(getString(R.string.are_you_sure))
                .setConfirmText(getString(R.string.yes))
                .setCancelText(getString(R.string.cancel))
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();

                        DaoSession session = DaoSessionProvider.getSession();
                        QueryBuilder<TripsData> toUq = session.getTripsDataDao().queryBuilder();
                        TripsData tripsData;

                        // The trip is looked up by its local id from preferences; its server id
                        // addresses the item in the delete request.
                        tripsData = toUq.where(TripsDataDao.Properties.Id.eq(AppPrefs.getTripId()), new WhereCondition[0]).uniqueOrThrow();
                        deleteTrain(editTrain, tripsData);
                    }
                })
                .show();
    }

    /**
     * Deletes on the server first. Local rows are removed only after a successful response, so a
     * failed request leaves the train as it was.
     */
    private void deleteTrain(final TripItemTrain trainItem, TripsData tripItems) {
        deleteDialog = new SweetAlertDialog(PageTripSetupTrain.this, 5);
        deleteDialog.setTitleText(getString(R.string.delete_data));
        deleteDialog.show();
        String tripMobId = tripItems.getId_server();

        NetworkManager.getInstance().deleteEditTripItemTrain(AppPrefs.getProfile().getIdServer(), tripMobId, trainItem.getId_server()).enqueue(new Callback<GlobalTripItemSyncResponse>() {
            @Override
            public void onResponse(Call<GlobalTripItemSyncResponse> call, Response<GlobalTripItemSyncResponse> response) {
                if (response.isSuccessful()) {
                    DaoSession session = DaoSessionProvider.getSession();
                    QueryBuilder<TripItemTrain> tit_uq = session.getTripItemTrainDao().queryBuilder();
                    TripItemTrain tit = tit_uq.where(TripItemTrainDao.Properties.Id_server.eq(trainItem.getId_server()), new WhereCondition[0]).uniqueOrThrow();
                    session.getTripItemTrainDao().delete(tit);

                    try {
                        QueryBuilder<TripItems> ti_uq = session.getTripItemsDao().queryBuilder();
                        List<TripItems> ti = ti_uq.where(TripItemsDao.Properties.Id_server.eq(trainItem.getId_server()), new WhereCondition[0]).list();
                        // All TripItems rows with the train's server id are removed in one
                        // transaction. A failure here is logged, and the trip summary and
                        // navigation still proceed.
                        session.getTripItemsDao().deleteInTx(ti);
                    } catch (Exception e) {
                        Log.e("TBV-TB", e.getMessage());
                    }

                    // Updates the trip's summary fields from the values the server returns after
                    // the deletion.
                    NetworkUtil.updateTripSummary(response.body().data.trip_id, response.body().data.trip_image, response.body().data.trip_last_updated);
                    Logger.i("Delete Success " + response.body().toString());

                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }

                    // Opens the item list of the current trip and closes this screen, because the
                    // train shown here no longer exists.
                    startActivity(new Intent(getApplicationContext(), PageTripItemList.class).putExtra("tripId", AppPrefs.getTripId()));
                    finish();
                }
                else {
                    String stringResponse = "";
                    try {
                        if (response.errorBody() != null) {
                            stringResponse = new String(response.errorBody().bytes());
                            Gson g = new Gson();
                            java.lang.reflect.Type mtoken = new com.google.gson.reflect.TypeToken<BaseResponse>(){}.getType();
                            BaseResponse baseResponse = g.fromJson(stringResponse, mtoken);
                            stringResponse = baseResponse.message;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    NetworkUtil.handleErrorResponse(response, stringResponse, getApplicationContext(), app);

                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<GlobalTripItemSyncResponse> call, Throwable t) {
                NetworkUtil.handleFailure(t, getApplicationContext(), app);

                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads every stored reward programme and rebuilds the three parallel lists with the blank
     * entry at index 0, so spinner position p matches item p-1. For example, two stored programmes
     * give lists of size 3.
     */
    private void loadRewardProgrammes(long profileId) {
        try {
            List<ProfileRewardProgrammes> items = daoSession.getProfileRewardProgrammesDao().loadAll();

            rewardOperators.clear();
            rewardMembershipNos.clear();
            rewardIdServers.clear();

            // Empty first entry for "no reward selected"
            rewardOperators.add("");
            rewardMembershipNos.add("");
            rewardIdServers.add("");

            // All three lists grow together in the same loop, which keeps their indexes aligned.
            for (ProfileRewardProgrammes model : items) {
                rewardOperators.add(model.getOperator());
                rewardMembershipNos.add(model.getMembership_no());
                rewardIdServers.add(model.getId_server());
            }

            rewardAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the scroll so it runs after the current work, such as the focus request, has finished.
     * It always scrolls to y = 500 px, whichever field failed.
     */
    private final void scrollToError() {
        final Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 500);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the form holds changes, the user must confirm discarding them. A new train then
        // returns to the item list, while an edited one just closes.
        if (hasChanges(editMode)) {
            new SweetAlertDialog(PageTripSetupTrain.this, 3)
                    .setTitleText(getString(R.string.discard_changes))
                    .setConfirmText(getString(R.string.yes))
                    .setCancelText(getString(R.string.no))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            if (!editMode) {
                                startActivity(new Intent(getApplicationContext(), PageTripSetupItemList.class));
                            }
                            finish();
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .show();
        }
        else {
            if (!editMode) {
                startActivity(new Intent(getApplicationContext(), PageTripSetupItemList.class));
            }
            finish();
        }
    }

    /**
     * Edit mode reports a change unless every field equals savedTrain, formatted the way
     * populateForm shows it. New mode reports a change unless every field is empty, the passenger
     * is the user's name, and the current payment and country entries have empty text; typing only
     * a train number is already a change.
     */
    private boolean hasChanges(boolean isEdit) {
        boolean hasChanged = true;

        if(isEdit) {
            // These per-field logs do not affect the result; hasChanged is computed from the
            // expression below.
            Log.e("train-1: ", String.valueOf(!txtTrainNo.getText().toString().equals(savedTrain.getTrain_train_no())));
            Log.e("train-2: ", String.valueOf(!txtCarrier.getText().toString().equals(savedTrain.getTrain_carrier())));
            Log.e("train-3: ", String.valueOf(!txtConfirmation.getText().toString().equals(savedTrain.getTrain_confirmation())));
            Log.e("train-4: ", String.valueOf(!txtTicket.getText().toString().equals(savedTrain.getTrain_ticket())));
            Log.e("train-5: ", String.valueOf(!txtPassenger.getText().toString().equals(savedTrain.getTrain_passenger())));
            Log.e("train-6: ", String.valueOf(!txtTravelClass.getText().toString().equals(savedTrain.getTrain_travel_class())));
            Log.e("train-7: ", String.valueOf(!txtSeat.getText().toString().equals(savedTrain.getTrain_seat())));
            Log.e("train-8: ", String.valueOf(!txtDepDate.getText().toString().equals(DateUtil.formatDate(new SimpleDateFormat(AppPrefs.getDateFormat()), savedTrain.getTrain_depature_date()))));
            Log.e("train-9: ", String.valueOf(!txtDepTime.getText().toString().equals(DateUtil.formatHourMinute(savedTrain.getTrain_depature_time()))));
            Log.e("train-10: ", String.valueOf(!txtDepStation.getText().toString().equals(savedTrain.getTrain_depature_station())));
            Log.e("train-11: ", String.valueOf(!txtArrDate.getText().toString().equals(DateUtil.formatDate(new SimpleDateFormat(AppPrefs.getDateFormat()), savedTrain.getTrain_arrival_date()))));
            Log.e("train-12: ", String.valueOf(!txtArrTime.getText().toString().equals(DateUtil.formatHourMinute(savedTrain.getTrain_arrival_time()))));
            Log.e("train-13: ", String.valueOf(!txtArrStation.getText().toString().equals(savedTrain.getTrain_arrival_station())));
            Log.e("train-14: ", String.valueOf(!txtBookingVia.getText().toString().equals(savedTrain.getBooking_via())));
            Log.e("train-15: ", String.valueOf(!txtWebsite.getText().toString().equals(savedTrain.getBooking_website())));
            Log.e("train-16: ", String.valueOf(!txtReference.getText().toString().equals(savedTrain.getBooking_reference())));
            Log.e("train-17: ", String.valueOf(!txtContactNum.getText().toString().equals(savedTrain.getBooking_contact())));
            Log.e("train-18: ", String.valueOf(!spnPayment.getSelectedItem().toString().equals(savedTrain.getBooking_payment())));
            Log.e("train-19: ", String.valueOf(!txtTotalCost.getText().toString().equals(savedTrain.getBooking_ttl_cost())));

            Log.e("train-20: ", String.valueOf(!txtArrivalCity.getText().toString().equals(savedTrain.getTrain_arrival_city())));
            Log.e("train-21: ", String.valueOf(!spinnerArrivalCountry.getSelectedItem().toString().equals(savedTrain.getTrain_arrival_country())));
            Log.e("train-22: ", String.valueOf(!txtDepartureCity.getText().toString().equals(savedTrain.getTrain_depature_city())));
            Log.e("train-23: ", String.valueOf(!spinnerDepartureCountry.getSelectedItem().toString().equals(savedTrain.getTrain_depature_country())));

            // Times are formatted with the 24-hour preference, the same rule populateForm uses, so
            // an unedited time compares equal to the stored one.
            hasChanged = !(txtTrainNo.getText().toString().equals(savedTrain.getTrain_train_no()) &&
                    txtCarrier.getText().toString().equals(savedTrain.getTrain_carrier()) &&
                    txtConfirmation.getText().toString().equals(savedTrain.getTrain_confirmation()) &&
                    txtTicket.getText().toString().equals(savedTrain.getTrain_ticket()) &&
                    txtPassenger.getText().toString().equals(savedTrain.getTrain_passenger()) &&
                    txtTravelClass.getText().toString().equals(savedTrain.getTrain_travel_class()) &&
                    txtSeat.getText().toString().equals(savedTrain.getTrain_seat()) &&
                    txtDepDate.getText().toString().equals(DateUtil.formatDate(new SimpleDateFormat(AppPrefs.getDateFormat()), savedTrain.getTrain_depature_date())) &&
                    txtDepTime.getText().toString().equals(AppPrefs.is24HourFormat() ? DateUtil.formatHourMinute(savedTrain.getTrain_depature_time()) : DateUtil.formatTime(savedTrain.getTrain_depature_time())) &&
                    txtDepStation.getText().toString().equals(savedTrain.getTrain_depature_station()) &&
                    txtArrDate.getText().toString().equals(DateUtil.formatDate(new SimpleDateFormat(AppPrefs.getDateFormat()), savedTrain.getTrain_arrival_date())) &&
                    txtArrTime.getText().toString().equals(AppPrefs.is24HourFormat() ? DateUtil.formatHourMinute(savedTrain.getTrain_arrival_time()) : DateUtil.formatTime(savedTrain.getTrain_arrival_time())) &&
                    txtArrStation.getText().toString().equals(savedTrain.getTrain_arrival_station()) &&
                    txtBookingVia.getText().toString().equals(savedTrain.getBooking_via()) &&
                    txtWebsite.getText().toString().equals(savedTrain.getBooking_website()) &&
                    txtReference.getText().toString().equals(savedTrain.getBooking_reference()) &&
                    txtContactNum.getText().toString().equals(savedTrain.getBooking_contact()) &&
                    spnPayment.getSelectedItem().toString().equals(savedTrain.getBooking_payment()) &&
                    txtTotalCost.getText().toString().equals(savedTrain.getBooking_ttl_cost()) &&
                    txtArrivalCity.getText().toString().equals(savedTrain.getTrain_arrival_city()) &&
                    spinnerArrivalCountry.getSelectedItem().toString().equals(savedTrain.getTrain_arrival_country()) &&
                    txtDepartureCity.getText().toString().equals(savedTrain.getTrain_depature_city()) &&
                    spinnerDepartureCountry.getSelectedItem().toString().equals(savedTrain.getTrain_depature_country()));

        }else{
            // The passenger counts as untouched when it equals the default name that onCreate
            // fills in.
            hasChanged = !(txtTrainNo.getText().toString().isEmpty() &&
                    txtCarrier.getText().toString().isEmpty() &&
                    txtConfirmation.getText().toString().isEmpty() &&
                    txtTicket.getText().toString().isEmpty() &&
                    txtPassenger.getText().toString().equals(StringUtil.getUserName()) &&
                    txtTravelClass.getText().toString().isEmpty() &&
                    txtSeat.getText().toString().isEmpty() &&
                    txtDepDate.getText().toString().isEmpty() &&
                    txtDepTime.getText().toString().isEmpty() &&
                    txtDepStation.getText().toString().isEmpty() &&
                    txtArrDate.getText().toString().isEmpty() &&
                    txtArrTime.getText().toString().isEmpty() &&
                    txtArrStation.getText().toString().isEmpty() &&
                    txtBookingVia.getText().toString().isEmpty() &&
                    txtWebsite.getText().toString().isEmpty() &&
                    txtReference.getText().toString().isEmpty() &&
                    txtContactNum.getText().toString().isEmpty() &&
                    spnPayment.getSelectedItem().toString().isEmpty() &&
                    txtTotalCost.getText().toString().isEmpty() &&
                    txtArrivalCity.getText().toString().isEmpty() &&
                    spinnerArrivalCountry.getSelectedItem().toString().equals("") &&
                    txtDepartureCity.getText().toString().isEmpty() &&
                    spinnerDepartureCountry.getSelectedItem().toString().equals("") );
        }
        return hasChanged;
    }

    void setupAdapters(){
        // Dropdown rows reuse the closed-spinner view, recoloured black, with padding taken from
        // FileUtils.
        paymentAdapter = new ArrayAdapter<String>(this, R.layout.spinner_trip_setup, getResources().getStringArray(R.array.payment)) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setPadding(20, FileUtils.getDropdownPadding(getApplicationContext()), 0, FileUtils.getDropdownPadding(getApplicationContext()));
                return v;
            }
        };
        spnPayment.setAdapter(paymentAdapter);

        // Returning false lets the spinner handle the touch and open as usual, after the keyboard
        // has been hidden.
        spnFreqFlyer.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View arg0, MotionEvent arg1){
                Log.i("TBV-TB", "Spinner Clicked");
                hideKeyboard();
                return false;
            }
        });

        // One country adapter feeds both country spinners, so both always show the same list in
        // the same order that populateForm and the place listeners index into.
        countryAdapter = new ArrayAdapter<String>(this, R.layout.spinner_trip_item, FileUtils.getCountryNames(FileUtils.loadCountries())) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setPadding(20, FileUtils.getDropdownPadding(getApplicationContext()), 0, FileUtils.getDropdownPadding(getApplicationContext()));
                return v;
            }
        };

        spinnerDepartureCountry.setAdapter(countryAdapter);
        spinnerArrivalCountry.setAdapter(countryAdapter);

        // Station suggestions come from the place adapters of the base class: the primary one for
        // departure and the secondary one for arrival.
        txtDepStation.setAdapter(nearbyPlacesAdapter);
        txtArrStation.setAdapter(secondaryPlacesAdapter);

        // Date and time fields are filled only through the pickers
        txtDepDate.setInputType(InputType.TYPE_NULL);
        txtDepTime.setInputType(InputType.TYPE_NULL);
        txtArrDate.setInputType(InputType.TYPE_NULL);
        txtArrTime.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Wires the place and picker listeners for both sides, then makes the payment spinner
     * focusable in touch mode so that focus arriving from the previous field opens its dropdown.
     */
    void setupFocusAndSelection() {
        setupDepartureListeners();
        setupArrivalListeners();

        spnPayment.setFocusable(true);
        spnPayment.setFocusableInTouchMode(true);
        spnPayment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    spnPayment.performClick();
                }
            }
        });

        // After the first report, any payment selection moves focus on to the total cost field.
        spnPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // The initial selection made while setting up must not move the focus
                if (!isFirstPaymentSelect)
                    txtTotalCost.requestFocus();

                isFirstPaymentSelect = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * A resolved departure place selects the matching country and fills in the city. Changing the
     * country rebuilds the city suggestions filtered to that country. Picking a date chains
     * straight into the time picker, and picking a time moves focus to the station field.
     */
    void setupDepartureListeners() {
        setDeparturePlaceListener(new OnPlaceResolvedListener() {
            @Override
            public void onPlaceResolved(double lat, double lot, String locality, String countryCode) {
                int index = findIndexOf(FileUtils.getCountryNames(FileUtils.loadCountries()), !(countryCode!=null && !countryCode.equals("")) ? "" : FileUtils.getCountryName(countryCode));
                spinnerDepartureCountry.setSelection(index);
                txtDepartureCity.setText(locality);
                spinnerDepartureCountry.requestFocus();
            }
        });

        // The item click listeners come from the base class and handle picks from the station and
        // city suggestions.
        txtDepStation.setOnItemClickListener(firstPlaceItemClickListener);
        txtDepartureCity.setOnItemClickListener(thirdPlaceItemClickListener);

        spinnerDepartureCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Limit city suggestions to the selected country
                AutocompleteFilter cityFilter = new AutocompleteFilter.Builder()
                        .setTypeFilter(AutocompleteFilter.TYPE_FILTER_CITIES)
                        .setCountry(NetworkUtil.getCountryCode(spinnerDepartureCountry.getSelectedItem().toString())).build();
                // A new adapter is built on each country change so the city filter always matches
                // the country currently shown in the spinner.
                depCityAdapter = new PlaceAutocompleteAdapter(PageTripSetupTrain.this, googleApiClient, DEFAULT_BOUNDS, cityFilter);
                txtDepartureCity.setOnItemClickListener(thirdPlaceItemClickListener);
                txtDepartureCity.setAdapter(depCityAdapter);
                spinnerDepartureCountry.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The map icon shows only while the city field is empty.
        txtDepartureCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    imgDepartureCityMap.setVisibility(View.GONE);
                } else {
                    imgDepartureCityMap.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // This listener is set after ButterKnife.bind, so taps on the date field open this picker.
        txtDepDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                        String datePickerFormat = AppPrefs.getDateFormat();
                        Calendar c = Calendar.getInstance();
                        c.set(year, monthOfYear, dayOfMonth);

                        SimpleDateFormat df = new SimpleDateFormat(datePickerFormat);
                        String formattedDate = df.format(c.getTime());

                        txtDepDate.setText(formattedDate);

                        // Opening the time picker right after the date is set lets the user enter
                        // both in one pass.
                        txtDepTime.performClick();
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                dpd.setThemeDark(false);
                dpd.show(getSupportFragmentManager(), "setupTrain");
                txtDepDate.setError(null);
            }
        });

        txtDepTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar c = Calendar.getInstance();
                TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                        boolean is24HourFormat = AppPrefs.is24HourFormat();
                        String departTimeFormat;
                        Calendar departTimeCalendar = Calendar.getInstance();
                        departTimeCalendar.set(0, 0, 0, hourOfDay, minute);

                        // Set depart time
                        if(is24HourFormat) {

                            departTimeFormat = String.format("%02d:%02d", departTimeCalendar.get(Calendar.HOUR_OF_DAY), departTimeCalendar.get(Calendar.MINUTE));
                            txtDepTime.setText(departTimeFormat);

                            // Both branches move focus to the departure station once a time is
                            // set.
                            txtDepStation.requestFocus();
                        } else {

                            String amPm = (departTimeCalendar.get(Calendar.AM_PM)==0) ? " AM" : " PM";
                            departTimeFormat = String.format("%02d:%02d", departTimeCalendar.get(Calendar.HOUR) == 0 ? 12 : departTimeCalendar.get(Calendar.HOUR), departTimeCalendar.get(Calendar.MINUTE))+amPm;
                            txtDepTime.setText(departTimeFormat);

                            txtDepStation.requestFocus();

                        }
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), (AppPrefs.is24HourFormat()));

                tpd.setThemeDark(false);
                tpd.show(getSupportFragmentManager(), "setup");
                txtDepTime.setError(null);
            }
        });
    }

    /**
     * Mirrors the departure setup for the arrival side, using the secondary place callback and the
     * fourth and sixth item click listeners.
     */
    void setupArrivalListeners() {
        setArrivalPlaceListener(new OnPlaceResolvedListener() {
            @Override
            public void onPlaceResolved(double lat, double lot, String locality, String countryCode) {
                int index = findIndexOf(FileUtils.getCountryNames(FileUtils.loadCountries()), !(countryCode!=null && !countryCode.equals("")) ? "" : FileUtils.getCountryName(countryCode));
                spinnerArrivalCountry.setSelection(index);
                txtArrivalCity.setText(locality);
                spinnerArrivalCountry.requestFocus();
            }
        });

        txtArrStation.setOnItemClickListener(fourthPlaceItemClickListener);
        txtArrivalCity.setOnItemClickListener(sixthPlaceItemClickListener);

        // Rebuilds the arrival city suggestions for the chosen country, in the same way as the
        // departure side.
        spinnerArrivalCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Limit city suggestions to the selected country
                AutocompleteFilter cityFilter = new AutocompleteFilter.Builder()
                        .setTypeFilter(AutocompleteFilter.TYPE_FILTER_CITIES)
                        .setCountry(NetworkUtil.getCountryCode(spinnerArrivalCountry.getSelectedItem().toString())).build();
                arrCityAdapter = new PlaceAutocompleteAdapter(PageTripSetupTrain.this, googleApiClient, DEFAULT_BOUNDS, cityFilter);
                txtArrivalCity.setOnItemClickListener(sixthPlaceItemClickListener);
                txtArrivalCity.setAdapter(arrCityAdapter);
                spinnerArrivalCountry.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        txtArrivalCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    imgArrivalCityMap.setVisibility(View.GONE);
                } else {
                    imgArrivalCityMap.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // After a date is picked, the arrival time picker opens, and then focus moves to the
        // arrival station.
        txtArrDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                        String datePickerFormat = AppPrefs.getDateFormat();
                        Calendar c = Calendar.getInstance();
                        c.set(year, monthOfYear, dayOfMonth);

                        SimpleDateFormat df = new SimpleDateFormat(datePickerFormat);
                        String formattedDate = df.format(c.getTime());

                        txtArrDate.setText(formattedDate);

                        txtArrTime.performClick();
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                dpd.setThemeDark(false);
                dpd.show(getSupportFragmentManager(), "setupTrain");
                txtArrDate.setError(null);
            }
        });

        txtArrTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();

                TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                        boolean is24HourFormat = AppPrefs.is24HourFormat();
                        String arrivalTimeFormat;
                        Calendar arrivalTimeCalendar = Calendar.getInstance();
                        arrivalTimeCalendar.set(0, 0, 0, hourOfDay, minute);

                        // Set arrival time
                        if(is24HourFormat) {

                            arrivalTimeFormat = String.format("%02d:%02d", arrivalTimeCalendar.get(Calendar.HOUR_OF_DAY), arrivalTimeCalendar.get(Calendar.MINUTE));
                            txtArrTime.setText(arrivalTimeFormat);

                            txtArrStation.requestFocus();
                        } else {

                            String amPm = (arrivalTimeCalendar.get(Calendar.AM_PM)==0) ? " AM" : " PM";
                            arrivalTimeFormat = String.format("%02d:%02d", arrivalTimeCalendar.get(Calendar.HOUR) == 0 ? 12 : arrivalTimeCalendar.get(Calendar.HOUR), arrivalTimeCalendar.get(Calendar.MINUTE))+amPm;
                            txtArrTime.setText(arrivalTimeFormat);

                            txtArrStation.requestFocus();

                        }
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), (AppPrefs.is24HourFormat()));

                tpd.setThemeDark(false);
                tpd.show(getSupportFragmentManager(), "setup");
                txtArrTime.setError(null);
            }
        });
    }

    /**
     * Reveals every optional row and hides the button. Nothing in this class hides these rows
     * again.
     */
    @OnClick(R.id.stpTripTrain_btnAddMoreFields) public void showAdvancedSection() {
        btnAddMoreFields.setVisibility(View.GONE);
        lyConfirmation.setVisibility(View.VISIBLE);
        lyTicket.setVisibility(View.VISIBLE);
        lyTravelClass.setVisibility(View.VISIBLE);
        lySeat.setVisibility(View.VISIBLE);
        lyDepartureCity.setVisibility(View.VISIBLE);
        lyDepartureCountry.setVisibility(View.VISIBLE);
        lyArrivalCity.setVisibility(View.VISIBLE);
        lyArrivalCountry.setVisibility(View.VISIBLE);
        sectionAdvanced.setVisibility(View.VISIBLE);
    }

    /**
     * Told where a place picked for a station lies: its coordinates, locality and country code.
     */
    interface OnPlaceResolvedListener {
        /**
         * lat and lot are the coordinates of the picked place, locality is its city, and
         * countryCode is passed to FileUtils.getCountryName before the country spinner is
         * searched.
         */
        void onPlaceResolved(double lat, double lot, String locality, String countryCode);
    }

    /**
     * Places picked from the departure suggestions come through the base's primary listeners.
     * A station pick (type "1") also becomes the departure station's location.
     */
    void setDeparturePlaceListener(final OnPlaceResolvedListener listener) {
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String address, String place, String city, String country, String phone, String type) {
                // Other pick types still update the country and city, but they leave the station
                // coordinates unchanged.
                if ("1".equals(type)) {
                    depStationLat = latitude;
                    depStationLong = longitude;
                }
                // The coordinates passed on are the latitude and longitude fields that the base
                // class holds for the primary side.
                listener.onPlaceResolved(latitude, longitude, city, country);
            }
        });
    }

    /**
     * The arrival side of setDeparturePlaceListener, through the base's secondary listeners; a
     * station pick there is type "4".
     */
    void setArrivalPlaceListener(final OnPlaceResolvedListener listener) {
        setSecondaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String address, String place, String city, String country, String phone, String type) {
                // Only an arrival station pick overwrites the arrival coordinates that are stored
                // on save.
                if ("4".equals(type)) {
                    arrivalStationLat = secondLatitude;
                    arrivalStationLong = secondLongitude;
                }
                // The coordinates passed on are the secondLatitude and secondLongitude fields of
                // the base class.
                listener.onPlaceResolved(secondLatitude, secondLongitude, city, country);
            }
        });
    }
}
