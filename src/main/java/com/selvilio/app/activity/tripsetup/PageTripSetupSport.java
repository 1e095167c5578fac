package com.selvilio.app.activity.tripsetup;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogAddPeopleBlur;
import com.selvilio.app.activity.dialog.DialogDeleteTripExpense;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.CustomAdapterType;
import com.selvilio.app.adapter.ListAdapterTripParticipant;
import com.selvilio.app.adapter.PlacesAutoCompleteAdapter;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemMeetingDao;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemPoiDao;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemRestaurantDao;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemSportDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.TripParticipant;
import com.selvilio.app.model.server.tripitems.PostServerTripItemSport;
import com.selvilio.app.networks.gson.sync.GlobalTripItemSyncResponse;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemSportResponse;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.ui.TBSearchableSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.EmailValidator;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.SyncManager;
import app.sync.TripHelper;
import app.sync.TripItemDeleter;
import app.sync.TripSyncHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;

import dialogs.LoadingDialog;
import logging.LogUtil;
import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;

/**
 * Form screen for one sport trip item, built on BaseTripSetupActivity. It uses that class's
 * daoSession, networkService, coordinates, place adapters and progress dialog helpers without
 * declaring them here.
 */
public class PageTripSetupSport extends BaseTripSetupActivity {

    /**
     * Tag passed to Log and LogUtil when the update and insert paths dump the item JSON and the
     * server reply.
     */
    private final String LOG_TAG = "SetupTripItemSport";
    private final int requestCode = 101;
    @BindView(R.id.tripSetupAdvancedSection) LinearLayout sectionAdvanced;
    @BindView(R.id.stpTripSports_txtStartTime) EditText txtStartTime;
    @BindView(R.id.stpTripSports_txtTotalFees) EditText txtTotalFees;
    @BindView(R.id.stpTripSports_txtOrganisation) EditText txtOrganisation;
    @BindView(R.id.stpTripSports_txtParticipantEmail) EditText txtFriendEmail;
    @BindView(R.id.stpTripSports_txtParticipantName) EditText txtFriendName;
    @BindView(R.id.stpTripSports_txtParticipantContact) EditText txtFriendContact;
    @BindView(R.id.stpTripSports_listParticipant) FixedListView lvParticipant;
    @BindView(R.id.stpTripSports_btnAddMoreFields) Button btnAddMoreFields;
    @BindView(R.id.stpTripSports_txtEndTime) EditText txtEndTime;
    @BindView(R.id.stpTripSports_txtEndDate) EditText txtEndDate;
    @BindView(R.id.stpTripSports_spinnerCountry) TBSearchableSpinner spinnerCountry;
    @BindView(R.id.stpTripSports_btnDelete) Button btnDelete;
    @BindView(R.id.stpTripSports_txtContactPerson) EditText txtContactPerson;
    @BindView(R.id.stpTripSports_txtContactNum) EditText txtContactNo;
    @BindView(R.id.stpTripSports_txtEmail) EditText txtEmail;
    @BindView(R.id.stpTripSports_txtStartDate) EditText txtStartDate;
    @BindView(R.id.stpTripSports_lyWebsite) LinearLayout lyWebsite;
    @BindView(R.id.stpTripSports_txtWebsite) EditText txtWebsite;
    @BindView(R.id.stpTripSports_txtMeetingPoint) EditText txtMeetingPoint;
    @BindView(R.id.stpTripSports_imgCountryMaps) ImageView imgCountryMap;
    @BindView(R.id.stpTripSports_imgCityMaps) ImageView imgCityMap;
    @BindView(R.id.stpTripSports_txtName) EditText txtName;
    @BindView(R.id.stpTripSports_txtAddress) AutoCompleteTextView txtAddress;
    @BindView(R.id.stpTripSports_txtCity) AutoCompleteTextView txtCity;
    @BindView(R.id.lyTripItemType) LinearLayout lyTripItemType;
    @BindView(R.id.spnType) Spinner spinnerType;
    @BindView(R.id.emptyData) TextView emptyData;
    @BindView(R.id.stpTripSports_lyCountry) LinearLayout lyCountry;
    @BindView(R.id.currencyField) Spinner spinnerCurrency;
    @BindView(R.id.tbToolbar_btnHome) ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnMenu) ImageView tbToolbarBtnMenu;
    @BindView(R.id.homeTrip_toolbar) RelativeLayout toolbar;
    @BindView(R.id.tbToolbar_lblTitle) TextView toolbarTitle;
    @BindView(R.id.stpTripSports_lyAddress) LinearLayout lyAddress;
    @BindView(R.id.stpTripSports_lyCity) LinearLayout lyCity;
    @BindView(R.id.tbToolbar_btnRefresh) ImageView btnRefresh;
    @BindView(R.id.stpTripSports_lyEndTime) LinearLayout lyEndTime;
    @BindView(R.id.stpTripSports_lyEndDate) LinearLayout lyEndDate;
    @BindView(R.id.TIS_scrollview) ScrollView scrollView;
    /**
     * Application object taken from getApplication(); supplies localized strings, the database
     * service used for inserts, and the argument for SyncManager and the request callbacks.
     */
    private TravellerBuddy travellerBuddy;
    /**
     * Adapter over the participants list; it is created once in initAdapters and notified after
     * every change to the list.
     */
    private ListAdapterTripParticipant participantAdapter;
    /**
     * The same list object the adapter holds. populateForm clears and refills it rather than
     * replacing it, so the adapter keeps showing the current contents.
     */
    private List<TripParticipant> participants;
    /**
     * TripItems row that insertNewSportItem or updateSportItem keeps for later.
     * postNewTripItemSport falls back to it when the lookup by the new server id finds nothing.
     */
    private TripItems tripItems;
    /**
     * True once onCreate has accepted an edit extra; it picks the save path and the kind of
     * unsaved-change check.
     */
    private boolean editMode;
    /**
     * Server id of the item being edited, from editSport or tripItem. migrateToSportItem uses it
     * to find the local TripItems row and to name the item being migrated.
     */
    private String tripItemIdServer;
    private CustomAdapterType typeAdapter;
    /**
     * Position in the type spinner. onCreate sets it to 5, this page's own position, and the
     * spinner listener only opens another page when the chosen position differs from 5.
     */
    private int selectedType;
    /**
     * Generic item model. On save, its original type decides between update and migrate; on
     * delete, it decides which delete request runs. The type spinner also fills it before handing
     * it to another edit page.
     */
    private TripItem tripItem;
    /**
     * originalSport is the baseline for hasUnsavedChanges, editSport is the item passed in for
     * editing, and sportItem is the working item. populateForm points the first and last at the
     * same object.
     */
    private TripItemSport originalSport, editSport, sportItem;
    private ArrayAdapter<String> currencyAdapter;
    private LoadingDialog loadingDialog;
    private AnalyticsLogger analytics;
    private TBSearchableAdapter<Country> countryAdapter;
    private boolean isMissingMap = false;

    /**
     * Builds the screen and picks a mode from the extras. It uses the editSport extra if present,
     * else the universalModel TripItem extra, else an empty new-item form. setupTypeSpinner runs
     * last because its listener reads tripItem and the form fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // the content view.
        setContentView(R.layout.act_trip_setup_sportsv2);
        ButterKnife.bind(this);
        btnRefresh.setVisibility(View.INVISIBLE);

        travellerBuddy = (TravellerBuddy) getApplication();

        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);

        // The spinner is not built yet; setupTypeSpinner reads this value both for the adapter and
        // for the first setSelection.
        selectedType = 5;
        // Adapters go on before the listeners. setupListeners adds listeners to the same views,
        // and the country listener rebuilds the city adapter whenever a selection fires.
        initEmptySport();
        initAdapters();
        setupListeners();

        Bundle extra = getIntent().getExtras();

        if (extra != null) {
            // Trip start in seconds. It stays 0 when the extra is absent, and the date pickers
            // then skip it and start from the current date.
            startSeconds = extra.getLong("tripSetupStartDate", 0);

            if (extra.getBoolean("editMode")) {
                // A stored TripItemSport passed for editing. When it is present, the TripItem
                // extra read on the next line is replaced a few lines further down.
                editSport = (TripItemSport) extra.getSerializable("sportTripModel");
                tripItem = (TripItem) extra.getSerializable("universalModel");
                isMissingMap = extra.getBoolean("isMissingMap");

                if (editSport != null) {
                    editMode = true;
                    // Server id of the stored sport item; migrateToSportItem also uses it if the
                    // save later takes that path.
                    tripItemIdServer = editSport.getId_server();

                    toolbarTitle.setText(getString(R.string.tripSportEdit_title));
                    // Fills the fields and records this object as originalSport, the baseline that
                    // hasUnsavedChanges compares against.
                    populateForm(editSport);

                    // The type-change row is only offered while the device reports a network
                    // connection. Opening another type's page from it hands over a tripItem built
                    // from the form.
                    if (AppUtils.isNetworkAvailable(this)) {
                        lyTripItemType.setVisibility(View.VISIBLE);
                    } else {
                        lyTripItemType.setVisibility(View.GONE);
                    }
                    btnDelete.setVisibility(View.VISIBLE);

                    // The universalModel extra is replaced by a stub that carries only SPORT_EVENT
                    // and the server id. saveClicked therefore updates instead of migrating, and
                    // delete calls the sport endpoint with editSport.
                    tripItem = new TripItem();
                    tripItem.setOriginalType(ItemType.SPORT_EVENT);
                    tripItem.setId(tripItemIdServer);
                } else if (tripItem != null) {
                    editMode = true;
                    tripItemIdServer = tripItem.getId();
                    TripItems checkDC = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                            .limit(1)
                            .unique();
                    // No local row exists for this server id. finish() only schedules the close,
                    // so the statements below still run and fill the form.
                    if (checkDC == null) {
                        Toast.makeText(PageTripSetupSport.this, getString(R.string.calendarsync_noTripItem), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    toolbarTitle.setText(getString(R.string.tripSportEdit_title));
                    editSport = new TripItemSport();
                    editSport.setId_server(tripItem.getId());
                    editSport.setSport_name(tripItem.getSport_name());
                    // A missing date or time becomes the epoch, new Date(0). Otherwise the long
                    // value is wrapped unchanged. populateForm formats only these _new Date
                    // fields.
                    editSport.setSport_start_date_new((tripItem.getSport_start_date() == null) ? new Date(0) : new Date(tripItem.getSport_start_date()));
                    editSport.setSport_start_time_new((tripItem.getSport_start_time() == null) ? new Date(0) : new Date(tripItem.getSport_start_time()));
                    editSport.setSport_end_date_new((tripItem.getSport_end_date() == null) ? new Date(0) : new Date(tripItem.getSport_end_date()));
                    editSport.setSport_end_time_new((tripItem.getSport_end_time() == null) ? new Date(0) : new Date(tripItem.getSport_end_time()));
                    editSport.setSport_address(tripItem.getSport_address());
                    // Coordinates arrive as strings; null maps to 0.0. Double.parseDouble throws
                    // NumberFormatException on any other text that is not a number.
                    editSport.setSport_address_lat(Double.parseDouble(tripItem.getSport_address_lat() == null ? "0.0" : tripItem.getSport_address_lat()));
                    editSport.setSport_address_long(Double.parseDouble(tripItem.getSport_address_long() == null ? "0.0" : tripItem.getSport_address_long()));
                    editSport.setSport_website(tripItem.getSport_website());
                    editSport.setSport_touropp_name(tripItem.getSport_touropp_name());
                    editSport.setSport_touropp_contactperson(tripItem.getSport_touropp_contactperson());
                    editSport.setSport_touropp_contact(tripItem.getSport_touropp_contact());
                    editSport.setSport_touropp_email(tripItem.getSport_touropp_email());
                    editSport.setSport_touropp_meetingpoint(tripItem.getSport_touropp_meetingpoint());
                    editSport.setSport_touropp_totalfees(tripItem.getSport_touropp_totalfees());
                    editSport.setSport_address_country(tripItem.getSport_address_country());
                    editSport.setSport_address_country_code(tripItem.getSport_address_country_code());
                    editSport.setSport_address_city(tripItem.getSport_address_city());
                    editSport.setDuration(tripItem.getDuration());
                    // The int date fields are zeroed. Only the Date fields set above carry the
                    // values, and populateForm reads only those.
                    editSport.setSport_start_date(0);
                    editSport.setSport_start_time(0);
                    editSport.setSport_end_date(0);
                    editSport.setSport_end_time(0);
                    editSport.setCurrency(tripItem.getCurrency());

                    // People data is turned into a JSON string, the form populateForm parses back.
                    // A null list becomes "[]", which parses to an empty participant list.
                    if (tripItem.getPeople_data() != null) {
                        String people_data = new Gson().toJson(tripItem.getPeople_data());
                        editSport.setPeople_data(people_data);
                    } else {
                        editSport.setPeople_data("[]");
                    }

                    populateForm(editSport);

                    if (AppUtils.isNetworkAvailable(this)) {
                        lyTripItemType.setVisibility(View.VISIBLE);
                    } else {
                        lyTripItemType.setVisibility(View.GONE);
                    }
                    btnDelete.setVisibility(View.VISIBLE);

                }
            } else {
                // The extras carry no edit flag, so this is a new item. Delete uses INVISIBLE
                // rather than GONE, so the button keeps its place in the layout.
                lyTripItemType.setVisibility(View.GONE);

                btnDelete.setVisibility(View.INVISIBLE);
                editMode = false;

                toolbarTitle.setText(getString(R.string.tripSetupSport_title));
            }
        } else {
            lyTripItemType.setVisibility(View.GONE);

            btnDelete.setVisibility(View.INVISIBLE);
            editMode = false;
            // No extras at all. sportItem is reset to the empty placeholder once more, and
            // startSeconds stays as the base class left it.
            initEmptySport();

            toolbarTitle.setText(getString(R.string.tripSetupSport_title));
        }
        // Builds the type spinner. Its setSelection call can fire the selection listener, which
        // reads tripItem and every form field.
        setupTypeSpinner();
    }

    /**
     * Creates the participant, country and currency adapters and attaches them. It also makes the
     * four date and time fields open only through their pickers.
     */
    void initAdapters() {
        // init participant list & adapter
        participants = new ArrayList<>();
        participantAdapter = new ListAdapterTripParticipant(PageTripSetupSport.this, participants, 5);
        // Delete removes the row from the shared list and toggles the "no participants" label.
        // Both add paths use the same size check.
        participantAdapter.setOnListActionClicked(new ListAdapterTripParticipant.ListAction() {
            @Override
            public void btnDeleteClicked(TripParticipant model) {
                participants.remove(model);
                participantAdapter.notifyDataSetChanged();

                if (participants.size() > 0) {
                    emptyData.setVisibility(View.GONE);
                } else {
                    emptyData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDataChange(int position, TripParticipant data) {
                if (data == null)
                    return;
                if (!data.getChoice()) {
                    participants.get(position).setName(data.getName());
                    participants.get(position).setEmail(data.getEmail());
                    participants.get(position).setContact_no(data.getContactNo());
                }
            }
        });

        // init country spinner
        countryAdapter = new TBSearchableAdapter<Country>(PageTripSetupSport.this, R.layout.spinner_white_background_black_text, FileUtils.withEmptyCountry(FileUtils.getCountries())) {
            // The dropdown row reuses getView, so it looks like the closed spinner item, then gets
            // the edit-text colour and 25dp left, 10dp top and bottom padding. setupCountrySpinner
            // repeats the same override.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                ((TextView) view.findViewById(android.R.id.text1)).setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return view;
            }
        };

        // Currency codes come from TripHelper.getSortedCurrencyCodes. populateForm searches the
        // same sorted list for the saved code, so its index matches a row of this adapter.
        currencyAdapter = new ArrayAdapter<String>(PageTripSetupSport.this, R.layout.spinner_white_background_black_text, TripHelper.getSortedCurrencyCodes(this)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                final View v = super.getView(position, convertView, parent);
                ((TextView) v.findViewById(android.R.id.text1)).setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                ((TextView) v.findViewById(android.R.id.text1)).setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return v;
            }
        };
        spinnerCountry.setAdapter(countryAdapter);
        spinnerCountry.setTitle(getString(R.string.choose_country));

        lvParticipant.setAdapter(participantAdapter);

        // Address suggestions come from the base class's allPlacesAdapter. Picking one fires
        // firstPlaceItemClickListener, which is attached in setupListeners.
        txtAddress.setAdapter(allPlacesAdapter);

        // TYPE_NULL keeps the soft keyboard from editing these fields; their text is set only by
        // the picker callbacks that the click listeners open.
        txtStartDate.setInputType(EditorInfo.TYPE_NULL);
        txtStartTime.setInputType(EditorInfo.TYPE_NULL);
        txtEndDate.setInputType(EditorInfo.TYPE_NULL);
        txtEndTime.setInputType(EditorInfo.TYPE_NULL);
        spinnerCurrency.setAdapter(currencyAdapter);
        spinnerCurrency.setPrompt(getString(R.string.ListAdapterExpenseAssistantItem_currency));
    }

    /**
     * Wires place selection, the country and city autocompletes, the date and time pickers, and
     * the IME Next actions. Together they move the user from name to dates to address to city to
     * country.
     */
    void setupListeners() {
        // Runs when a place is chosen. It selects the matching country, fills city and address,
        // and rebuilds the country spinner if the country name is not found in the list.
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String address, String province, String city, String country, String countryCode, String place_id) {
                // The country name is capitalised before the lookup; a null or empty name searches
                // for "". The list searched is the same country list with the empty entry that the
                // adapter shows.
                spinnerCountry.setSelection(StringUtil.indexOfCountry(FileUtils.withEmptyCountry(FileUtils.getCountries()), country != null && !country.equals("") ? FileUtils.capitalizeWords(country) : ""));
                txtCity.setText(city);

                txtAddress.setText(address);
                lyAddress.requestFocus();
                spinnerCountry.requestFocus();

                // The code treats index 0 from indexOfCountry as "not in the list". When the place
                // still named a country, setupCountrySpinner rebuilds the adapter and selects by
                // that name.
                boolean countryNotListed = StringUtil.indexOfCountry(FileUtils.withEmptyCountry(FileUtils.getCountries()), country != null && !country.equals("") ? FileUtils.capitalizeWords(country) : "") == 0;

                if (countryNotListed && country != null && !country.equals("")) {
                    setupCountrySpinner(country);
                    // City is written again after the spinner rebuild, and focus returns to the
                    // spinner.
                    txtCity.setText(city);
                    spinnerCountry.requestFocus();
                }
            }
        });

        txtAddress.setOnItemClickListener(firstPlaceItemClickListener);
        // Each country selection replaces the city autocomplete with a cities-only Places adapter
        // limited to that country's code from AppUtils.getCountryCode. An empty entry passes its
        // empty name to that lookup.
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                citiesAdapter = new PlacesAutoCompleteAdapter(PageTripSetupSport.this,
                        TypeFilter.CITIES,
                        AppUtils.getCountryCode(daoSession, ((Country) spinnerCountry.getSelectedItem()).getName()));
                // The click listener is set again together with the new adapter, so the city item
                // listener stays attached after the swap.
                txtCity.setOnItemClickListener(thirdPlaceItemClickListener);
                txtCity.setAdapter(citiesAdapter);
                spinnerCountry.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        txtCity.setOnItemClickListener(thirdPlaceItemClickListener);

        // The city map icon shows only while the city text is empty. populateForm applies the same
        // rule when it fills the form.
        txtCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imgCityMap.setVisibility(View.GONE);
                } else {
                    imgCityMap.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each date or time field opens its picker on tap. The picker callbacks then open the next
        // picker in the order start date, start time, end date, end time.
        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDateClicked();
            }
        });
        txtStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimeClicked();
            }
        });
        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endDateClicked();
            }
        });
        txtEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTimeClicked();
            }
        });

        // Next on the keyboard from the name field opens the start date picker instead of moving
        // focus. Returning true marks the action as consumed.
        txtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtStartDate.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        // Next from the city field opens the country spinner, because a spinner cannot take
        // keyboard focus in the same way.
        txtCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    spinnerCountry.performClick();
                    handled = true;
                }
                return handled;
            }
        });

    }

    /**
     * ButterKnife calls this on a click of the bound view id. It starts a foreground sync through
     * BaseHomeActivity only when a local trip row exists for AppPrefs.getServerId().
     */
    @OnClick(2131431226) public void refressPress() {
        Log.i("TBV-TB", "Sync");
        String tripServerId = AppPrefs.getServerId();
        TripsData tripData = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(tripServerId))
                .limit(1)
                .unique();
        if (tripData != null) {
            BaseHomeActivity.triggerSyncForegroundAsync(this, travellerBuddy, handler);
            return;
        }

    }

    /**
     * Builds the item-type spinner. The order of the label array sets the index that reaches
     * TripItemDeleter.openEditPage, so reordering it changes which page opens for each position.
     */
    void setupTypeSpinner() {
        typeAdapter = new CustomAdapterType(PageTripSetupSport.this, R.layout.spinner_white_background_black_text, new String[]{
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
        }, selectedType);
        spinnerType.setAdapter(typeAdapter);

        // On a type change the whole form is copied into tripItem under every type's field names.
        // The page that opens can then read its own fields, whatever type it handles.
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedType = i;

                // The one name field feeds the name or company field of each item type.
                tripItem.setHotel_name(txtName.getText().toString());
                tripItem.setHomestay_name(txtName.getText().toString());
                tripItem.setSport_name(txtName.getText().toString());
                tripItem.setCarrental_company(txtName.getText().toString());
                tripItem.setLandtrans_company(txtName.getText().toString());
                tripItem.setTrain_operator(txtName.getText().toString());
                tripItem.setCruise_carrier(txtName.getText().toString());
                tripItem.setEvent_name(txtName.getText().toString());
                tripItem.setTipoi_name(txtName.getText().toString());
                tripItem.setMeeting_title(txtName.getText().toString());
                tripItem.setRest_name(txtName.getText().toString());
                tripItem.setParking_name(txtName.getText().toString());

                // Hotel check-in and check-out become one number: the date from parseShortDate
                // plus the time of day in seconds. For a time that parses to 9:30 this adds 9 ×
                // secondsPerHour + 30 × 60.
                long startDateSecond = DateUtil.parseShortDate(txtStartDate.getText().toString());
                long endDateSecond = DateUtil.parseShortDate(txtEndDate.getText().toString());
                // The time text is parsed, formatted back into hour and minute strings, and those
                // are read as longs. An empty or unparsable time therefore depends on what
                // DateUtil returns for it.
                long startTimeSecond = (Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtStartTime.getText().toString()))) * DateUtil.secondsPerHour) + (Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtStartTime.getText().toString()))) * 60L);
                long endTimeSecond = (Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtEndTime.getText().toString()))) * DateUtil.secondsPerHour) + (Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtEndTime.getText().toString()))) * 60L);
                tripItem.setHotel_checkin_date(startDateSecond + startTimeSecond);
                tripItem.setHotel_checkout_date(endDateSecond + endTimeSecond);

                // From here on, each end date and end time falls back to the start text when its
                // own field is empty. So an item with no end is copied as ending at its start.
                tripItem.setHomestay_checkin_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setHomestay_checkin_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setHomestay_checkout_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                tripItem.setHomestay_checkout_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                tripItem.setCarrental_pickup_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setCarrental_pickup_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setCarrental_dropoff_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                tripItem.setCarrental_dropoff_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                tripItem.setLandtrans_pickup_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setLandtrans_pickup_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setLandtrans_dropoff_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                tripItem.setLandtrans_dropoff_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                tripItem.setTrain_depature_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setTrain_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setTrain_arrival_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                tripItem.setTrain_arrival_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                tripItem.setCruise_depature_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setCruise_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setCruise_arrival_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                tripItem.setCruise_arrival_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                tripItem.setEvent_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setEvent_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setEvent_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                tripItem.setEvent_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                tripItem.setSport_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setSport_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setSport_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                tripItem.setSport_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                tripItem.setTipoi_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setTipoi_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setTipoi_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                tripItem.setTipoi_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                tripItem.setMeeting_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setMeeting_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setMeeting_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                tripItem.setMeeting_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                tripItem.setRest_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setRest_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setRest_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                tripItem.setRest_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                tripItem.setParking_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setParking_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setParking_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                tripItem.setParking_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                tripItem.setFlight_depature_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setFlight_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setFlight_arrival_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                tripItem.setFlight_arrival_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                // Coordinates are the base class's latitude and longitude, made into strings with
                // + "". Cruise gets address, city and country but no coordinates.
                tripItem.setHotel_address(txtAddress.getText().toString());
                tripItem.setHotel_address_lat(latitude + "");
                tripItem.setHotel_address_long(longitude + "");
                tripItem.setHotel_city(txtCity.getText().toString());
                // Country name and code come from the selected Country entry. The empty entry
                // gives an empty name, and whatever code that entry holds.
                tripItem.setHotel_country(((Country) spinnerCountry.getSelectedItem()).getName());
                tripItem.setHotel_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                tripItem.setHomestay_address(txtAddress.getText().toString());
                tripItem.setHomestay_address_lat(latitude + "");
                tripItem.setHomestay_address_long(longitude + "");
                tripItem.setHomestay_address_city(txtCity.getText().toString());
                tripItem.setHomestay_address_country(((Country) spinnerCountry.getSelectedItem()).getName());
                tripItem.setHomestay_address_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                tripItem.setCarrental_dropoff_loc(txtAddress.getText().toString());
                tripItem.setCarrental_dropoff_loc_lat(latitude + "");
                tripItem.setCarrental_dropoff_loc_long(longitude + "");
                tripItem.setCarrental_dropoff_city(txtCity.getText().toString());
                tripItem.setCarrental_dropoff_country(((Country) spinnerCountry.getSelectedItem()).getName());
                tripItem.setCarrental_dropoff_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                tripItem.setLandtrans_dropoff_loc(txtAddress.getText().toString());
                tripItem.setLandtrans_dropoff_loc_lat(latitude + "");
                tripItem.setLandtrans_dropoff_loc_long(longitude + "");
                tripItem.setLandtrans_dropoff_city(txtCity.getText().toString());
                tripItem.setLandtrans_dropoff_country(((Country) spinnerCountry.getSelectedItem()).getName());
                tripItem.setLandtrans_dropoff_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                tripItem.setTrain_arrival_station(txtAddress.getText().toString());
                tripItem.setTrain_arrival_station_lat(latitude + "");
                tripItem.setTrain_arrival_station_long(longitude + "");
                tripItem.setTrain_arrival_city(txtCity.getText().toString());
                tripItem.setTrain_arrival_country(((Country) spinnerCountry.getSelectedItem()).getName());
                tripItem.setTrain_arrival_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                tripItem.setCruise_arrival_portoffcall(txtAddress.getText().toString());
                tripItem.setCruise_arrival_city(txtCity.getText().toString());
                tripItem.setCruise_arrival_country(((Country) spinnerCountry.getSelectedItem()).getName());
                tripItem.setCruise_arrival_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                tripItem.setEvent_address(txtAddress.getText().toString());
                tripItem.setEvent_address_lat(latitude + "");
                tripItem.setEvent_address_long(longitude + "");
                tripItem.setEvent_address_country(((Country) spinnerCountry.getSelectedItem()).getName());
                tripItem.setEvent_address_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                tripItem.setEvent_address_city(txtCity.getText().toString());
                tripItem.setSport_address(txtAddress.getText().toString());
                tripItem.setSport_address_lat(latitude + "");
                tripItem.setSport_address_long(longitude + "");
                tripItem.setSport_address_country(((Country) spinnerCountry.getSelectedItem()).getName());
                tripItem.setSport_address_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                tripItem.setSport_address_city(txtCity.getText().toString());
                tripItem.setTipoi_address(txtAddress.getText().toString());
                tripItem.setTipoi_address_lat(latitude + "");
                tripItem.setTipoi_address_long(longitude + "");
                tripItem.setTipoi_address_country(((Country) spinnerCountry.getSelectedItem()).getName());
                tripItem.setTipoi_address_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                tripItem.setTipoi_address_city(txtCity.getText().toString());
                tripItem.setMeeting_location(txtAddress.getText().toString());
                tripItem.setMeeting_location_lat(latitude + "");
                tripItem.setMeeting_location_long(longitude + "");
                tripItem.setMeeting_location_country(((Country) spinnerCountry.getSelectedItem()).getName());
                tripItem.setMeeting_location_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                tripItem.setMeeting_location_city(txtCity.getText().toString());
                tripItem.setRest_address(txtAddress.getText().toString());
                tripItem.setRest_address_lat(latitude + "");
                tripItem.setRest_address_long(longitude + "");
                tripItem.setRest_address_country(((Country) spinnerCountry.getSelectedItem()).getName());
                tripItem.setRest_address_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                tripItem.setRest_address_city(txtCity.getText().toString());
                tripItem.setParking_address(txtAddress.getText().toString());
                tripItem.setParking_address_lat(latitude + "");
                tripItem.setParking_address_long(longitude + "");
                tripItem.setParking_address_city(txtCity.getText().toString());
                tripItem.setParking_address_country(((Country) spinnerCountry.getSelectedItem()).getName());
                tripItem.setParking_address_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                tripItem.setFlight_arrival_airport_name(txtAddress.getText().toString());
                tripItem.setFlight_arrival_airport_lat(latitude + "");
                tripItem.setFlight_arrival_airport_long(longitude + "");
                tripItem.setEvent_website(txtWebsite.getText().toString());
                tripItem.setSport_website(txtWebsite.getText().toString());
                tripItem.setTipoi_website(txtWebsite.getText().toString());
                tripItem.setEvent_touropp_name(txtOrganisation.getText().toString());
                tripItem.setEvent_touropp_contactperson(txtContactPerson.getText().toString());
                tripItem.setEvent_touropp_contact(txtContactNo.getText().toString());
                tripItem.setEvent_touropp_email(txtEmail.getText().toString());
                tripItem.setEvent_touropp_meetingpoint(txtMeetingPoint.getText().toString());
                tripItem.setEvent_touropp_totalfees(txtTotalFees.getText().toString());
                tripItem.setSport_touropp_name(txtOrganisation.getText().toString());
                tripItem.setSport_touropp_contactperson(txtContactPerson.getText().toString());
                tripItem.setSport_touropp_contact(txtContactNo.getText().toString());
                tripItem.setSport_touropp_email(txtEmail.getText().toString());
                tripItem.setSport_touropp_meetingpoint(txtMeetingPoint.getText().toString());
                tripItem.setSport_touropp_totalfees(txtTotalFees.getText().toString());
                tripItem.setTipoi_touropp_name(txtOrganisation.getText().toString());
                tripItem.setTipoi_touropp_contactperson(txtContactPerson.getText().toString());
                tripItem.setTipoi_touropp_contact(txtContactNo.getText().toString());
                tripItem.setTipoi_touropp_email(txtEmail.getText().toString());
                tripItem.setTipoi_touropp_meetingpoint(txtMeetingPoint.getText().toString());
                tripItem.setTipoi_touropp_totalfees(txtTotalFees.getText().toString());
                // The organisation text also goes to booking_via, alongside the tour-operator
                // names of event, sport and point of interest.
                tripItem.setBooking_via(txtOrganisation.getText().toString());
                tripItem.setCurrency(spinnerCurrency.getSelectedItem().toString());
                // Dining, people and participant data all point at the same participants list
                // object, not at copies.
                tripItem.setDining_data(participants);
                tripItem.setPeople_data(participants);
                tripItem.setParticipant_data(participants);

                // Position 5 is this page, so picking it only refreshes tripItem. Any other
                // position hands tripItem to TripItemDeleter.openEditPage for that type.
                if (i != 5) {
                    TripItemDeleter.openEditPage(PageTripSetupSport.this, i, tripItem);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Shows this page's type on start. Because a selection change can fire the listener, the
        // form is copied into tripItem at that point as well.
        spinnerType.setSelection(selectedType);
    }

    /**
     * Sets sportItem to a placeholder with epoch dates, zero coordinates, empty strings and sync
     * false. sportItem is therefore non-null before populateForm or insertNewSportItem replaces
     * it.
     */
    void initEmptySport() {
        sportItem = new TripItemSport();
        sportItem.setSport_name("");
        sportItem.setSport_start_date(0);
        sportItem.setSport_start_date_new(new Date(0));
        sportItem.setSport_start_time(0);
        sportItem.setSport_start_time_new(new Date(0));
        sportItem.setSport_end_date(0);
        sportItem.setSport_end_date_new(new Date(0));
        sportItem.setSport_end_time(0);
        sportItem.setSport_end_time_new(new Date(0));
        sportItem.setSport_address("");
        sportItem.setSport_address_lat(0.0d);
        sportItem.setSport_address_long(0.0d);
        sportItem.setSport_website("");
        sportItem.setSport_touropp_name("");
        sportItem.setSport_touropp_contactperson("");
        sportItem.setSport_touropp_contact("");
        sportItem.setSport_touropp_email("");
        sportItem.setSport_touropp_meetingpoint("");
        sportItem.setSport_touropp_totalfees("");
        sportItem.setPeople_data("");
        sportItem.setSport_address_country("");
        sportItem.setSport_address_country_code("");
        sportItem.setSport_address_city("");
        sportItem.setSync(false);
        sportItem.setId_server("");
        sportItem.setIs_map_valid(false);
        sportItem.setCurrency("");
    }

    /**
     * The picker's opening date is built in layers: applyStartTime on now, then the trip start if
     * startSeconds is set, then any date already typed. Each later layer overrides the earlier
     * ones.
     */
    @OnClick(2131431143) public void startDateClicked() {
        Calendar calendarStartTime = applyStartTime(Calendar.getInstance());

        if (startSeconds != 0) {
            // startSeconds holds seconds and Calendar needs milliseconds, hence the × 1000.
            calendarStartTime.setTimeInMillis(startSeconds * 1000);
        }

        Calendar calendarStartDate = applyStartDateFromText(txtStartDate, calendarStartTime);

        final DatePickerDialog dialogStartDate = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar tmpCal = Calendar.getInstance();
                // Calendar.set with three arguments keeps the current time of day, and only the
                // date part is formatted. monthOfYear is zero-based, the same as Calendar.MONTH.
                tmpCal.set(year, monthOfYear, dayOfMonth);
                String formattedDT = DateUtil.createShortDateFormat().format(tmpCal.getTime());
                txtStartDate.setText(formattedDT);
                // Setting the date opens the start time picker right away, so one tap walks
                // through date and time.
                txtStartTime.performClick();

            }
        },
                calendarStartDate.get(Calendar.YEAR),
                calendarStartDate.get(Calendar.MONTH),
                calendarStartDate.get(Calendar.DAY_OF_MONTH));
        dialogStartDate.setThemeDark(AppPrefs.getDarkmode());
        dialogStartDate.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialogStartDate.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialogStartDate.show(getSupportFragmentManager(), "setupPoi");
    }

    /**
     * Opens the time picker at the time in txtStartTime, or at 9:00 through applyTimeOrDefault
     * when the field gives none. The picker uses 24-hour mode only when AppPrefs says so.
     */
    @OnClick(2131431144) public void startTimeClicked() {

        Calendar calendarStartTime = Calendar.getInstance();
        calendarStartTime = applyTimeOrDefault(txtStartTime, calendarStartTime, 9, 0);
        final TimePickerDialog dialogStartTime = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                boolean use24Hour = AppPrefs.getDefTimeFormatIs24();
                Calendar tmpCal = Calendar.getInstance();
                // The year, month and day passed here do not matter; only the hour and minute
                // fields are read back.
                tmpCal.set(0, 0, 0, hourOfDay, minute);

                if (use24Hour) {
                    // 24-hour format pads both parts, for example 7:05 becomes "07:05". The
                    // 12-hour branch writes the Calendar.HOUR value plus " AM" or " PM", for
                    // example 14:05 becomes "02:05 PM". DateUtil.parseTime reads these strings
                    // back when saving.
                    String hour = String.format("%02d:%02d", tmpCal.get(Calendar.HOUR_OF_DAY), tmpCal.get(Calendar.MINUTE));
                    txtStartTime.setText(hour);
                    // After the start time, the end date picker opens, continuing the chain.
                    txtEndDate.performClick();
                } else {
                    String am_pm = (tmpCal.get(Calendar.AM_PM) == 0) ? " AM" : " PM";
                    // Calendar.HOUR is 0 for both midnight and noon, so 0 is shown as 12. For
                    // example 00:15 becomes "12:15 AM" and 12:40 becomes "12:40 PM".
                    String hour = String.format("%02d:%02d", tmpCal.get(Calendar.HOUR) == 0 ? 12 : tmpCal.get(Calendar.HOUR), tmpCal.get(Calendar.MINUTE)) + am_pm;
                    txtStartTime.setText(hour);
                    txtEndDate.performClick();
                }
            }
        },
                calendarStartTime.get(Calendar.HOUR_OF_DAY),
                calendarStartTime.get(Calendar.MINUTE),
                AppPrefs.getDefTimeFormatIs24());
        dialogStartTime.setThemeDark(AppPrefs.getDarkmode());
        dialogStartTime.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialogStartTime.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialogStartTime.show(getSupportFragmentManager(), "setup");
    }

    /**
     * Layers the opening date like startDateClicked, then lets the start date text and then the
     * end date text override it. With only a start date typed, the picker opens on that start
     * date.
     */
    @OnClick(2131431138) public void endDateClicked() {

        Calendar calendarEndTime = applyStartTime(Calendar.getInstance());

        if (startSeconds != 0) {
            calendarEndTime.setTimeInMillis(startSeconds * 1000);
        }

        Calendar calendarEndDate = applyStartDateFromText(txtStartDate, calendarEndTime);
        calendarEndDate = applyStartDateFromText(txtEndDate, calendarEndDate);

        final DatePickerDialog dialogEndDate = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                        Calendar tmpCal = Calendar.getInstance();
                        tmpCal.set(year, monthOfYear, dayOfMonth);
                        String formattedDT = DateUtil.createShortDateFormat().format(tmpCal.getTime());
                        txtEndDate.setText(formattedDT);
                        // After the end date, the end time picker opens.
                        txtEndTime.performClick();
                    }
                },
                calendarEndDate.get(Calendar.YEAR),
                calendarEndDate.get(Calendar.MONTH),
                calendarEndDate.get(Calendar.DAY_OF_MONTH));
        dialogEndDate.setThemeDark(AppPrefs.getDarkmode());
        dialogEndDate.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialogEndDate.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialogEndDate.show(getSupportFragmentManager(), "setupPoi");
    }

    /**
     * Same as startTimeClicked, but the default is 10:00. After a time is set, focus and the
     * keyboard move to the address field.
     */
    @OnClick(2131431139) public void endTimeClicked() {

        Calendar calendarEndTime = Calendar.getInstance();
        calendarEndTime = applyTimeOrDefault(txtEndTime, calendarEndTime, 10, 0);
        final TimePickerDialog dialogEndTime = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                boolean use24Hour = AppPrefs.getDefTimeFormatIs24();

                Calendar tmpCal = Calendar.getInstance();
                tmpCal.set(0, 0, 0, hourOfDay, minute);

                if (use24Hour) {
                    String hour = String.format("%02d:%02d", tmpCal.get(Calendar.HOUR_OF_DAY), tmpCal.get(Calendar.MINUTE));
                    txtEndTime.setText(hour);
                    txtAddress.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtAddress, getApplicationContext());
                } else {
                    String am_pm = (tmpCal.get(Calendar.AM_PM) == 0) ? " AM" : " PM";
                    String hour = String.format("%02d:%02d", tmpCal.get(Calendar.HOUR) == 0 ? 12 : tmpCal.get(Calendar.HOUR), tmpCal.get(Calendar.MINUTE)) + am_pm;
                    txtEndTime.setText(hour);
                    txtAddress.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtAddress, getApplicationContext());
                }
            }
        },
                calendarEndTime.get(Calendar.HOUR_OF_DAY),
                calendarEndTime.get(Calendar.MINUTE),
                AppPrefs.getDefTimeFormatIs24());
        dialogEndTime.setThemeDark(AppPrefs.getDarkmode());
        dialogEndTime.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialogEndTime.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialogEndTime.show(getSupportFragmentManager(), "setup");
    }

    /**
     * Goes through onBackPressed, so the unsaved-changes prompt applies here too.
     */
    @OnClick(2131431222) public void backPress() {
        this.onBackPressed();
    }

    @OnClick(2131431224) public void homeLogoPress() {
        analytics.logClickHomeButton();
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing PageHomeTripPie instance in the task come to
        // the top and closes the activities above it.
        Intent intent = new Intent(getApplicationContext(), PageHomeTripPie.class);
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Tapping the row opens the spinner, so the whole row works as the click target.
     */
    @OnClick(2131431135) public void countryClicked() {
        spinnerCountry.performClick();
    }

    @OnClick(2131431136) public void currency() {
        spinnerCurrency.performClick();
    }

    /**
     * Delete runs only online. The confirm dialog gets a table type string and the item name, both
     * chosen by tripItem's original type; any type other than these five leaves both empty.
     */
    @OnClick(2131431126) public void deleteThisItemClicked() {
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            String type = "";
            String name = "";

            if (tripItem.getOriginalType().equals(ItemType.EVENT)) {
                name = tripItem.getEvent_name();
                type = "trip_item_event";
            } else if (tripItem.getOriginalType().equals(ItemType.SPORT_EVENT)) {
                name = tripItem.getSport_name();
                type = "trip_item_sport";
            } else if (tripItem.getOriginalType().equals(ItemType.POI)) {
                name = tripItem.getTipoi_name();
                type = "trip_item_poi";
            } else if (tripItem.getOriginalType().equals(ItemType.APPOINTMENT)) {
                name = tripItem.getMeeting_title();
                type = "trip_item_meeting";
            } else if (tripItem.getOriginalType().equals(ItemType.RESTAURANT)) {
                name = tripItem.getRest_name();
                type = "trip_item_rest";
            }

            // The dialog returns one of two choices. onDeleteAll passes multiDelete true, which
            // becomes 1 in the request; onDeleteSingle passes false, which becomes 0.
            DialogDeleteTripExpense dialog = new DialogDeleteTripExpense(type, name, new DialogDeleteTripExpense.DeleteConfirmListener() {
                @Override
                public void onDeleteAll() {
                    // Tells the home screen to reload before the request is made, whatever the
                    // request's result.
                    PageHomeTripPie.setShouldRefresh(true);


                    // greenDAO's uniqueOrThrow throws DaoException when no trip row matches the
                    // saved server id, so this handler expects the current trip to exist locally.
                    TripsData tripDataModel = daoSession.getTripsDataDao().queryBuilder()
                            .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                            .limit(1)
                            .uniqueOrThrow();

                    if (tripItem.getOriginalType().equals(ItemType.EVENT)) {
                        deleteTripItemEvent(tripDataModel, true);
                    } else if (tripItem.getOriginalType().equals(ItemType.SPORT_EVENT)) {
                        // The sport case sends editSport's server id, not tripItem's. In the
                        // editSport branch of onCreate the two hold the same value.
                        deleteTripItemSport(editSport, tripDataModel, true);
                    } else if (tripItem.getOriginalType().equals(ItemType.POI)) {
                        deleteTripItemPoi(tripDataModel, true);
                    } else if (tripItem.getOriginalType().equals(ItemType.APPOINTMENT)) {
                        deleteTripItemMeeting(true);
                    } else if (tripItem.getOriginalType().equals(ItemType.RESTAURANT)) {
                        deleteTripItemRestaurant(tripDataModel, true);
                    }
                }

                @Override
                public void onDeleteSingle() {
                    PageHomeTripPie.setShouldRefresh(true);

                    TripsData tripDataModel = daoSession.getTripsDataDao().queryBuilder()
                            .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                            .limit(1)
                            .uniqueOrThrow();

                    if (tripItem.getOriginalType().equals(ItemType.EVENT)) {
                        deleteTripItemEvent(tripDataModel, false);
                    } else if (tripItem.getOriginalType().equals(ItemType.SPORT_EVENT)) {
                        deleteTripItemSport(editSport, tripDataModel, false);
                    } else if (tripItem.getOriginalType().equals(ItemType.POI)) {
                        deleteTripItemPoi(tripDataModel, false);
                    } else if (tripItem.getOriginalType().equals(ItemType.APPOINTMENT)) {
                        deleteTripItemMeeting(false);
                    } else if (tripItem.getOriginalType().equals(ItemType.RESTAURANT)) {
                        deleteTripItemRestaurant(tripDataModel, false);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(getSupportFragmentManager(), "delete_trip_item_sport");
        } else {
            showErrorDialog(PageTripSetupSport.this, getString(R.string.alert_error_offline_content_trip));
        }
    }

    /**
     * Sends the event delete for this trip and item id. The request runs on the io scheduler and
     * its result is handled on the main thread; on success the local event row and every TripItems
     * row with that server id are removed, then a sync starts and the screen closes.
     */
    private void deleteTripItemEvent(TripsData trip, boolean multiDelete) {
        loadingDialog = new LoadingDialog(PageTripSetupSport.this, 5);
        loadingDialog.setMessage(travellerBuddy.getString(R.string.delete_data));
        loadingDialog.show();

        // selectedDelete is 1 to delete all and 0 to delete only this one; the dialog's two
        // buttons map to these.
        int selectedDelete = 0;
        if (multiDelete) {
            selectedDelete = 1;
        }

        networkService.deleteEditTripItemEvent(
                AppPrefs.getPrimaryProfile().getIdServer(), trip.getId_server(), tripItem.getId(), selectedDelete
        )
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(PageTripSetupSport.this, travellerBuddy, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {

                        TripItemEvent daoModel = daoSession.getTripItemEventDao().queryBuilder()
                                .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId()))
                                .limit(1)
                                .unique();

                        if (daoModel != null) {
                            Log.e("tie", String.valueOf(daoModel.getId()));
                            daoSession.getTripItemEventDao().delete(daoModel);
                        }

                        // Removing the TripItems rows is guarded: an error there is logged, and
                        // sync and finish still run.
                        try {
                            List<TripItems> tripItemsModel = daoSession.getTripItemsDao().queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();
                            daoSession.getTripItemsDao().deleteInTx(tripItemsModel);
                        } catch (Exception e) {
                            Log.e("TBV-TB", e.getMessage());
                        }

                        SyncManager.startSync(getApplicationContext(), travellerBuddy);
                        LogUtil.info("Delete Success " + globalTripItemSyncResponse.toString());

                        if (loadingDialog != null) {
                            loadingDialog.dismissDialog();
                        }

                        Log.e("success: ", String.valueOf(AppPrefs.getTripId()));
                        AppPrefs.setAfterDeleteTripItem(true);
                        finish();
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    /**
     * Same flow as the event delete, but for sports. Every id, both for the request and for the
     * local lookups, comes from the passed model instead of tripItem.
     */
    private void deleteTripItemSport(TripItemSport model, TripsData trip, boolean multiDelete) {
        loadingDialog = new LoadingDialog(PageTripSetupSport.this, 5);
        loadingDialog.setMessage(travellerBuddy.getString(R.string.delete_data));
        loadingDialog.show();

        int selectedDelete = 0;
        if (multiDelete) {
            selectedDelete = 1;
        }

        networkService.deleteEditTripItemSport(
                AppPrefs.getPrimaryProfile().getIdServer(), trip.getId_server(), model.getId_server(), selectedDelete
        )
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(PageTripSetupSport.this, travellerBuddy, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {

                        TripItemSport daoModel = daoSession.getTripItemSportDao().queryBuilder()
                                .where(TripItemSportDao.Properties.Id_server.eq(model.getId_server()))
                                .limit(1)
                                .unique();

                        if (daoModel != null) {
                            Log.e("tis", daoModel.getId() + "");
                            daoSession.getTripItemSportDao().delete(daoModel);
                        }

                        try {
                            List<TripItems> tripItemsModel = daoSession.getTripItemsDao().queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(model.getId_server()))
                                    .list();
                            daoSession.getTripItemsDao().deleteInTx(tripItemsModel);
                        } catch (Exception ignored) {
                            Log.e("TBV-TB", ignored.getMessage());
                        }

                        // A sync is started after the local rows are removed, and the after-delete
                        // flag is set before finish.
                        SyncManager.startSync(getApplicationContext(), travellerBuddy);
                        LogUtil.info("Delete Success " + globalTripItemSyncResponse.toString());

                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        Log.e("success: ", String.valueOf(AppPrefs.getTripId()));
                        AppPrefs.setAfterDeleteTripItem(true);
                        finish();
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });

    }

    /**
     * Restaurant variant of the delete flow. It uses tripItem.getId() for the request and for
     * removing the local restaurant and TripItems rows.
     */
    private void deleteTripItemRestaurant(TripsData trip, boolean multiDelete) {
        loadingDialog = new LoadingDialog(PageTripSetupSport.this, 5);
        loadingDialog.setMessage(travellerBuddy.getString(R.string.delete_data));
        loadingDialog.show();

        int selectedDelete = 0;
        if (multiDelete) {
            selectedDelete = 1;
        }

        networkService.deleteEditTripItemRestaurant(
                AppPrefs.getPrimaryProfile().getIdServer(), trip.getId_server(), tripItem.getId(), selectedDelete
        )
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(PageTripSetupSport.this, travellerBuddy, loadingDialog) {
                    @Override
                    protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {

                        TripItemRestaurant daoModel = daoSession.getTripItemRestaurantDao().queryBuilder()
                                .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId()))
                                .limit(1)
                                .unique();
                        if (daoModel != null) {
                            daoSession.getTripItemRestaurantDao().delete(daoModel);
                        }

                        try {
                            List<TripItems> tripItemsModel = daoSession.getTripItemsDao().queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                    .list();
                            daoSession.getTripItemsDao().deleteInTx(tripItemsModel);
                        } catch (Exception ignored) {
                            Log.e("TBV-TB", ignored.getMessage());
                        }

                        SyncManager.startSync(getApplicationContext(), travellerBuddy);
                        LogUtil.info("Delete Success " + globalTripItemSyncResponse.toString());

                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        AppPrefs.setAfterDeleteTripItem(true);
                        finish();
                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });

    }

    /**
     * Point-of-interest variant. With a null item id no request is sent: the loading dialog is
     * dismissed and an error dialog is shown in its place.
     */
    private void deleteTripItemPoi(TripsData trip, boolean multiDelete) {
        loadingDialog = new LoadingDialog(PageTripSetupSport.this, 5);
        loadingDialog.setMessage(travellerBuddy.getString(R.string.delete_data));
        loadingDialog.show();

        int selectedDelete = 0;
        if (multiDelete) {
            selectedDelete = 1;
        }

        if (tripItem.getId() != null) {
            networkService.deleteEditTripItemPoi(
                    AppPrefs.getPrimaryProfile().getIdServer(), trip.getId_server(), tripItem.getId(), selectedDelete
            )
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(PageTripSetupSport.this, travellerBuddy, loadingDialog) {
                        @Override
                        protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                            TripItemPoi daoModel = daoSession.getTripItemPoiDao().queryBuilder()
                                    .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId()))
                                    .limit(1)
                                    .unique();
                            if (daoModel != null) {
                                daoSession.getTripItemPoiDao().delete(daoModel);
                            }

                            try {
                                List<TripItems> tripItemsModel = daoSession.getTripItemsDao().queryBuilder()
                                        .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                        .list();
                                daoSession.getTripItemsDao().deleteInTx(tripItemsModel);
                            } catch (Exception ignored) {
                                Log.e("TBV-TB", ignored.getMessage());
                            }

                            SyncManager.startSync(getApplicationContext(), travellerBuddy);

                            LogUtil.info("Delete Success " + globalTripItemSyncResponse.toString());

                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }

                            AppPrefs.setAfterDeleteTripItem(true);
                            finish();
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            AppUtils.showErrorDialog(PageTripSetupSport.this, travellerBuddy.getString(R.string.error_went_wrong));
        }
    }

    /**
     * Meeting variant. It loads the trip row itself and finds the local meeting row before the
     * request; the DaoException catch covers uniqueOrThrow finding no trip.
     */
    private void deleteTripItemMeeting(boolean multiDelete) {
        loadingDialog = new LoadingDialog(PageTripSetupSport.this, 5);
        loadingDialog.setMessage(travellerBuddy.getString(R.string.delete_data));
        loadingDialog.show();
        try {
            final TripItemMeeting daoModel = daoSession.getTripItemMeetingDao().queryBuilder()
                    .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId()))
                    .limit(1)
                    .unique();

            int selectedDelete = 0;
            if (multiDelete) {
                selectedDelete = 1;
            }

            // With an item id, the server delete runs and the already-loaded meeting row is
            // removed on success. Without one, only the local row is deleted.
            if (tripItem.getId() != null) {
                TripsData tripDataModel = daoSession.getTripsDataDao().queryBuilder()
                        .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                        .limit(1)
                        .uniqueOrThrow();

                networkService.deleteEditTripItemAppointment(AppPrefs.getPrimaryProfile().getIdServer(),
                        tripDataModel.getId_server(),
                        tripItem.getId(),
                        selectedDelete
                )
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new BaseRetrofitCallback<GlobalTripItemSyncResponse>(PageTripSetupSport.this, travellerBuddy, loadingDialog) {
                            @Override
                            protected void onRequestSuccess(GlobalTripItemSyncResponse globalTripItemSyncResponse) {
                                try {

                                    daoSession.getTripItemMeetingDao().delete(daoModel);

                                    List<TripItems> tripItemsModel = daoSession.getTripItemsDao().queryBuilder()
                                            .where(TripItemsDao.Properties.Id_server.eq(tripItem.getId()))
                                            .list();
                                    daoSession.getTripItemsDao().deleteInTx(tripItemsModel);
                                } catch (Exception e) {
                                    Log.e("TBV-TB", e.getMessage());
                                }

                                SyncManager.startSync(getApplicationContext(), travellerBuddy);

                                if (loadingDialog != null) {
                                    loadingDialog.dismissDialog();
                                }

                                AppPrefs.setAfterDeleteTripItem(true);
                                finish();
                            }

                            @Override
                            protected void onRequestFinished() {
                            }
                        });
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog();
                }
                daoSession.getTripItemMeetingDao().delete(daoModel);
            }

        } catch (DaoException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reveals the website row and the advanced section and hides the button that revealed them.
     * Nothing in this class hides them again.
     */
    @OnClick(2131431123) public void showAdvancedSection() {
        btnAddMoreFields.setVisibility(View.GONE);
        lyWebsite.setVisibility(View.VISIBLE);
        sectionAdvanced.setVisibility(View.VISIBLE);
    }

    /**
     * Each label tap below moves focus to its field, so the whole row works as the touch target.
     */
    @OnClick(2131431142) public void organisationClicked() {
        txtOrganisation.requestFocus();
    }

    @OnClick(2131431134) public void contactPersonClicked() {
        txtContactPerson.requestFocus();
    }

    @OnClick(2131431133) public void contactNumClicked() {
        txtContactNo.requestFocus();
    }

    @OnClick(2131431137) public void emailClicked() {
        txtEmail.requestFocus();
    }

    @OnClick(2131431140) public void meetingPointClicked() {
        txtMeetingPoint.requestFocus();
    }

    @OnClick(2131431145) public void totalFeesClicked() {
        txtTotalFees.requestFocus();
    }

    @OnClick(2131431146) public void websiteClicked() {
        txtWebsite.requestFocus();
    }

    /**
     * Cancel uses the same path as back, including the discard prompt.
     */
    @OnClick(2131431125) public void cancelClicked() {
        this.onBackPressed();
    }

    @OnClick(2131431141) public void nameClicked() {
        txtName.requestFocus();
    }

    @OnClick(2131431131) public void addressClicked() {
        txtAddress.requestFocus();
    }

    @OnClick(2131431132) public void cityClicked() {
        txtCity.requestFocus();
    }

    /**
     * analytics is created here, on the first save tap. A save requires the network, and the
     * form is only validated when online. New items are inserted; edits of a sport item, or with
     * no tripItem, are updated; edits of any other type are migrated.
     */
    @OnClick(2131431127) public void saveClicked() {
        analytics = AnalyticsLogger.create(this);
        analytics.logClickSaveSportingEventCard();

        // Offline saves stop before validation and show the offline error dialog.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            if (!editMode) {
                if (validateForm()) {
                    insertSportItem();
                }
            } else {
                if (validateForm()) {
                    // The editSport branch of onCreate replaces tripItem with a SPORT_EVENT stub,
                    // so editing a sport model updates it. Only the TripItem-extra branch with
                    // another original type reaches migrateToSportItem.
                    if (tripItem == null || tripItem.getOriginalType().equals(ItemType.SPORT_EVENT)) {
                        updateSportItem();
                    } else {
                        migrateToSportItem();
                    }
                }
            }
        } else {
            showErrorDialog(PageTripSetupSport.this, getString(R.string.alert_error_offline_content_trip));
        }
    }

    /**
     * Sends the form as sport fields to the migrate endpoint with the old and new type names. On
     * success it stores the returned sport and its TripItems row and deletes the local item of the
     * old type; the screen closes in onRequestFinished.
     */
    private void migrateToSportItem() {
        showProgressDialog(PageTripSetupSport.this);


        TripItem tripItemData = new TripItem();


        tripItemData.setSport_name(txtName.getText().toString());
        tripItemData.setSport_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
        tripItemData.setSport_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
        // Empty end fields fall back to the start text, so an item without an end is sent ending
        // at its start.
        tripItemData.setSport_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
        tripItemData.setSport_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
        tripItemData.setSport_address(txtAddress.getText().toString());
        tripItemData.setSport_address_lat(latitude + "");
        tripItemData.setSport_address_long(longitude + "");
        tripItemData.setSport_website(txtWebsite.getText().toString());
        tripItemData.setSport_touropp_name(txtOrganisation.getText().toString());
        tripItemData.setSport_touropp_contactperson(txtContactPerson.getText().toString());
        tripItemData.setSport_touropp_contact(txtContactNo.getText().toString());
        tripItemData.setSport_touropp_email(txtEmail.getText().toString());
        tripItemData.setSport_touropp_meetingpoint(txtMeetingPoint.getText().toString());
        tripItemData.setSport_touropp_totalfees(txtTotalFees.getText().toString());
        tripItemData.setPeople_data(participants);
        tripItemData.setSport_address_country(((Country) spinnerCountry.getSelectedItem()).getName());
        tripItemData.setSport_address_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
        tripItemData.setSport_address_city(txtCity.getText().toString());
        tripItemData.setCurrency(spinnerCurrency.getSelectedItem().toString());

        // This local TripItems variable shadows the tripItem field. The field is reached below as
        // this.tripItem or PageTripSetupSport.this.tripItem.
        TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                .limit(1)
                .unique();

        // The trip server id comes from the local TripItems row of the item being migrated, not
        // from AppPrefs.
        final String tripIdServer = tripItem.getTrip_id_server();
        // Final copies are needed because the anonymous callbacks below capture these values.
        final String tripItemIdServer = PageTripSetupSport.this.tripItemIdServer;
        final String oldTripType = this.tripItem.getOriginalType().toString();
        final String itemType = ItemType.SPORT_EVENT.toString();

        networkService.postMigrateTripItem(
                AppPrefs.getPrimaryProfile().getIdServer(),
                tripIdServer,
                tripItemIdServer,
                oldTripType,
                itemType,
                tripItemData
        )
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new BaseRetrofitCallback<MigrateTripItemResponse>(PageTripSetupSport.this, travellerBuddy, null) {
                    @Override
                    protected void onRequestSuccess(MigrateTripItemResponse migrateTripItemResponse) {
                        TripSyncHelper tripSyncHelper = new TripSyncHelper(PageTripSetupSport.this);
                        TripItem data = migrateTripItemResponse.data;
                        // TripSyncHelper.saveSport converts the returned generic item into a
                        // TripItemSport, which then replaces any row with the same key.
                        TripItemSport newTripItemData = tripSyncHelper.saveSport(data);

                        daoSession.getTripItemSportDao().insertOrReplace(newTripItemData);

                        // Start and end are formatted to date and time strings and joined with a
                        // space, then parsed together by parseDateTimeAmPm into a single value for
                        // each.
                        String tmpValueDate = DateUtil.formatShortDateOrEmpty(data.getSport_start_date());
                        String tmpValueTime = DateUtil.formatTime(data.getSport_start_time());
                        String tmpEndDate = DateUtil.formatShortDateOrEmpty(data.getSport_end_date());
                        String tmpEndTime = DateUtil.formatTime(data.getSport_end_time());

                        long startDateTime = DateUtil.parseDateTimeAmPm(tmpValueDate + " " + tmpValueTime);
                        long endDateTime = DateUtil.parseDateTimeAmPm(tmpEndDate + " " + tmpEndTime);

                        // The server can send the text "null" as well as a real null; both fall
                        // back to "UTC".
                        String tsz = data.getTz_start() != null && !data.getTz_start().equals("null") ? data.getTz_start() : "UTC";

                        String tez = "UTC";
                        if (data.getTz_end() != null && !data.getTz_end().equals("null")) {
                            tez = data.getTz_end();
                        }

                        long tOffSetStart = 0L, tOffSetEnd = 0L;

                        if (data.getTz_offset_start() != null) {
                            tOffSetStart = data.getTz_offset_start();
                        } else {
                            tOffSetStart = 0L;
                        }

                        if (data.getTz_offset_end() != null) {
                            tOffSetEnd = data.getTz_offset_end();
                        }

                        TripItems tripItems;
                        tripItems = daoSession.getTripItemsDao().queryBuilder()
                                .where(TripItemsDao.Properties.Id_server.eq(data.getId()))
                                .limit(1)
                                .unique();

                        // A TripItems row is created when none matches the returned id, then
                        // filled and written with insertOrReplace.
                        if (tripItems == null) {
                            tripItems = new TripItems();
                        }

                        tripItems.setId_server(data.getId());
                        tripItems.setMobile_id(AppPrefs.getUniqueUid());
                        tripItems.setTrip_id_server(data.getTrip_id());
                        tripItems.setStart_datetime((int) startDateTime);
                        tripItems.setStart_datetime_new(new Date(startDateTime));
                        tripItems.setEnd_datetime((int) endDateTime);
                        tripItems.setEnd_datetime_new(new Date(endDateTime));
                        // The row is marked as the original item, not AIG, and already synced,
                        // because the server produced it.
                        tripItems.setIs_original(true);
                        tripItems.setIs_aig(false);
                        tripItems.setSync(true);
                        tripItems.setTripItemType(ItemType.SPORT_EVENT.toString());

                        // UTC values are the local times minus the time zone offsets
                        long utcStart = startDateTime - tOffSetStart;
                        tripItems.setUtc_start_date((int) utcStart);
                        tripItems.setUtc_start_date_new(new Date(utcStart));
                        tripItems.setUtc_start_time((int) utcStart);
                        tripItems.setUtc_start_time_new(new Date(utcStart));
                        // Worked case: an end of 50,000 with an end offset of 3,600 stores 46,400
                        // for both the UTC end date and the UTC end time.
                        long utcEnd = endDateTime - tOffSetEnd;
                        tripItems.setUtc_end_date((int) utcEnd);
                        tripItems.setUtc_end_date_new(new Date(utcEnd));
                        tripItems.setUtc_end_time((int) utcEnd);
                        tripItems.setUtc_end_time_new(new Date(utcEnd));

                        tripItems.setItem_tz_start_string(tsz);
                        tripItems.setItem_tz_end_string(tez);
                        tripItems.setTz_offset_start((int) tOffSetStart);
                        tripItems.setTz_offset_start_new(new Date(tOffSetStart));
                        tripItems.setTz_offset_end((int) tOffSetEnd);
                        tripItems.setTz_offset_end_new(new Date(tOffSetEnd));

                        daoSession.getTripItemsDao().insertOrReplace(tripItems);


                        // Only after the new rows are stored is the local record of the old type
                        // removed, through TripItemDeleter.deleteLocalByType.
                        TripItemDeleter.deleteLocalByType(daoSession, PageTripSetupSport.this.tripItem);
                    }

                    @Override
                    protected void onRequestFinished() {

                        // A hotel check-in original also goes through migrateHotelCheckout; the
                        // progress dialog closes and the screen finishes only in its onDone
                        // callback.
                        if (PageTripSetupSport.this.tripItem.getOriginalType().equals(ItemType.HOTEL_CI)) {


                            TripItemDeleter.migrateHotelCheckout(
                                    PageTripSetupSport.this,
                                    daoSession,
                                    networkService,
                                    tripIdServer,
                                    itemType,
                                    PageTripSetupSport.this.tripItem,
                                    tripItemData,
                                    new TripItemDeleter.DeleteDoneCallback() {
                                        @Override
                                        public void onDone() {
                                            dismissProgressDialog(PageTripSetupSport.this);
                                            AppPrefs.setAfterDeleteTripItem(true);
                                            finish();
                                        }
                                    }
                            );
                        } else {
                            dismissProgressDialog(PageTripSetupSport.this);
                            AppPrefs.setAfterDeleteTripItem(true);
                            finish();
                        }
                    }
                });
    }

    /**
     * Writes the form into the local sport row and its TripItems row with sync false. If the row
     * has no server id it is posted as new; otherwise an edit is posted. The finally block closes
     * the screen without waiting for the reply.
     */
    private void updateSportItem() {
        PageHomeTripPie.setShouldRefresh(true);

        Gson gson = new Gson();
        String participantData = gson.toJson(participants);
        Log.e("participantData: ", participantData);

        // An empty participant list is stored as "" rather than "[]"; populateForm reads both as
        // an empty list.
        if (participantData.equals("[]")) {
            participantData = "";
        }

        try {

            // This query has no limit, and greenDAO's unique() throws DaoException when more than
            // one row matches; the catch at the end logs it.
            TripItemSport data = daoSession.getTripItemSportDao().queryBuilder()
                    .where(TripItemSportDao.Properties.Id_server.eq(editSport.getId_server()))
                    .unique();

            if (data != null) {

                data.setSport_name(txtName.getText().toString());
                // Each date and time is stored twice: once as an int from the parsed long, once as
                // a Date built from the same long.
                data.setSport_start_date((int) DateUtil.parseShortDate(txtStartDate.getText().toString()));
                data.setSport_start_date_new(new Date(DateUtil.parseShortDate(txtStartDate.getText().toString())));
                data.setSport_start_time((int) DateUtil.parseTime(txtStartTime.getText().toString()));
                data.setSport_start_time_new(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
                data.setSport_end_date((int) DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
                data.setSport_end_date_new(new Date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString())));
                data.setSport_end_time((int) DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
                data.setSport_end_time_new(new Date(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString())));
                data.setSport_address(txtAddress.getText().toString());
                data.setSport_address_lat(latitude);
                data.setSport_address_long(longitude);
                data.setSport_website(txtWebsite.getText().toString());
                data.setSport_touropp_name(txtOrganisation.getText().toString());
                data.setSport_touropp_contactperson(txtContactPerson.getText().toString());
                data.setSport_touropp_contact(txtContactNo.getText().toString());
                data.setSport_touropp_email(txtEmail.getText().toString());
                data.setSport_touropp_meetingpoint(txtMeetingPoint.getText().toString());
                data.setSport_touropp_totalfees(txtTotalFees.getText().toString());
                data.setPeople_data(participantData);
                data.setSport_address_country(((Country) spinnerCountry.getSelectedItem()).getName());
                data.setSport_address_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
                data.setSport_address_city(txtCity.getText().toString());
                data.setCurrency(spinnerCurrency.getSelectedItem().toString());
                data.setSync(false);
                data.setIs_map_valid(!AppUtils.isValidLatLng(getApplicationContext(), data.getSport_address_lat(), data.getSport_address_long()));
                LogUtil.info(LOG_TAG, "json edit tis : " + gson.toJson(data));
                daoSession.getTripItemSportDao().update(data);


            }

            TripItems tripItems;

            // Unlike the per-field values above, these combined values have no fallback for an
            // empty end. validateForm rejects an empty end date or time before this runs.
            long startDateTime = DateUtil.parseDateTime(txtStartDate.getText().toString() + " " + txtStartTime.getText().toString());
            long endDateTime = DateUtil.parseDateTime(txtEndDate.getText().toString() + " " + txtEndTime.getText().toString());

            tripItems = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(editSport.getId_server()))
                    .limit(1)
                    .unique();

            if (tripItems != null) {
                tripItems.setStart_datetime((int) startDateTime);
                tripItems.setStart_datetime_new(new Date(startDateTime));
                tripItems.setEnd_datetime((int) endDateTime);
                tripItems.setEnd_datetime_new(new Date(endDateTime));
                tripItems.setSync(false);
                daoSession.getTripItemsDao().update(tripItems);
            }

            // An empty server id means the item never reached the server. sportItem and tripItems
            // keep the rows for the fallback in postNewTripItemSport, and the item is posted as
            // new.
            if (data != null && data.getId_server().isEmpty()) {
                sportItem = data;
                this.tripItems = tripItems;
                postNewTripItemSport(data);
            } else if (data != null) {
                TripsData tripDataModel = daoSession.getTripsDataDao().queryBuilder()
                        .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                        .limit(1)
                        .uniqueOrThrow();

                // An edit is posted only when the current trip has a server id. Otherwise the
                // local rows stay unsynced for SyncManager.
                if (!tripDataModel.getId_server().isEmpty()) {

                    showProgressDialog(PageTripSetupSport.this);

                    PostServerTripItemSport postServerTripItemSport = new PostServerTripItemSport(data);

                    networkService.postEditTripItemSport(
                            "application/json",
                            AppPrefs.getPrimaryProfile().getIdServer(),
                            tripDataModel.getId_server(),
                            data.getId_server(),
                            postServerTripItemSport
                    )
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(new BaseRetrofitCallback<TripItemSportResponse>(PageTripSetupSport.this, travellerBuddy, progressDialog) {
                                @Override
                                protected void onRequestSuccess(TripItemSportResponse tripItemSportResponse) {

                                    dismissProgressDialog(PageTripSetupSport.this);

                                    TripItemSport data2 = daoSession.getTripItemSportDao().queryBuilder()
                                            .where(TripItemSportDao.Properties.Id_server.eq(tripItemSportResponse.data.id))
                                            .limit(1)
                                            .unique();

                                    // On success the local row takes the duration the server
                                    // computed and is marked synced; the TripItems row is marked
                                    // synced as well.
                                    if (data2 != null) {
                                        data2.setDuration(tripItemSportResponse.data.duration);
                                        data2.setSync(true);
                                        daoSession.getTripItemSportDao().update(data2);
                                    }

                                    TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                                            .where(TripItemsDao.Properties.Id_server.eq(tripItemSportResponse.data.id))
                                            .limit(1)
                                            .unique();

                                    if (tripItems != null) {
                                        tripItems.setSync(true);

                                        daoSession.getTripItemsDao().update(tripItems);
                                    }



                                    LogUtil.info("Connection Success " + tripItemSportResponse.data.toString());
                                    SyncManager.startSync(getApplicationContext(), travellerBuddy);
                                }

                                @Override
                                protected void onRequestFinished() {

                                }

                            });
                }
            }

        } catch (DaoException ex) {
            LogUtil.error(ex.toString());
        } finally {

            // finally runs right after the request is subscribed, so the screen closes before the
            // reply. The callback still updates the database afterwards.
            finish();
        }
    }

    /**
     * Tells the home screen to reload, then inserts with the device's unique id as mobile_id.
     */
    private void insertSportItem() {
        PageHomeTripPie.setShouldRefresh(true);

        insertNewSportItem(AppPrefs.getUniqueUid());
    }

    /**
     * Builds a new TripItemSport from the form and stores it, then a TripItems row sharing the
     * same mobile_id. Both get an empty server id and sync false, and the item is posted only if
     * both inserts return something other than -1.
     */
    private void insertNewSportItem(String mobile_id) {

        Gson gson = new Gson();
        String participantData = gson.toJson(participants);
        Log.e("participantData: ", participantData);

        if (participantData.equals("[]")) {
            participantData = "";
        }

        sportItem = new TripItemSport();
        sportItem.setSport_name(txtName.getText().toString());
        sportItem.setSport_start_date((int) DateUtil.parseShortDate(txtStartDate.getText().toString()));
        sportItem.setSport_start_date_new(new Date(DateUtil.parseShortDate(txtStartDate.getText().toString())));
        sportItem.setSport_start_time((int) DateUtil.parseTime(txtStartTime.getText().toString()));
        sportItem.setSport_start_time_new(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
        sportItem.setSport_end_date((int) DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString()));
        sportItem.setSport_end_date_new(new Date(DateUtil.parseShortDate(txtEndDate.getText().toString().equals("") ? txtStartDate.getText().toString() : txtEndDate.getText().toString())));
        sportItem.setSport_end_time((int) DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
        sportItem.setSport_end_time_new(new Date(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString())));
        sportItem.setSport_address(txtAddress.getText().toString());
        sportItem.setSport_address_lat(latitude);
        sportItem.setSport_address_long(longitude);
        sportItem.setSport_website(txtWebsite.getText().toString());
        sportItem.setSport_touropp_name(txtOrganisation.getText().toString());
        sportItem.setSport_touropp_contactperson(txtContactPerson.getText().toString());
        sportItem.setSport_touropp_contact(txtContactNo.getText().toString());
        sportItem.setSport_touropp_email(txtEmail.getText().toString());
        sportItem.setSport_touropp_meetingpoint(txtMeetingPoint.getText().toString());
        sportItem.setSport_touropp_totalfees(txtTotalFees.getText().toString());
        sportItem.setPeople_data(participantData);
        sportItem.setSport_address_country(((Country) spinnerCountry.getSelectedItem()).getName());
        sportItem.setSport_address_country_code(((Country) spinnerCountry.getSelectedItem()).getCode());
        sportItem.setSport_address_city(txtCity.getText().toString());
        sportItem.setCurrency(spinnerCurrency.getSelectedItem().toString());
        sportItem.setSync(false);
        sportItem.setMobile_id(mobile_id);
        sportItem.setId_server("");
        sportItem.setIs_map_valid(!AppUtils.isValidLatLng(getApplicationContext(), sportItem.getSport_address_lat(), sportItem.getSport_address_long()));

        Log.i(LOG_TAG, "json ti poi : " + gson.toJson(sportItem));
        // The database service returns -1 on failure; in that case no TripItems row is written and
        // nothing is posted.
        final long nResult = travellerBuddy.getDbService().insertOrReplaceTripItemSport(sportItem);
        long startDateTime = DateUtil.parseDateTime(txtStartDate.getText().toString() + " " + txtStartTime.getText().toString());
        long endDateTime = DateUtil.parseDateTime(txtEndDate.getText().toString() + " " + txtEndTime.getText().toString());
        if (nResult != -1) {
            tripItems = new TripItems();
            tripItems.setMobile_id(mobile_id);
            tripItems.setId_server("");
            tripItems.setTripItemId(mobile_id);

            // The TripItems row takes the current trip's server id, or "" when no local trip
            // matches AppPrefs.getServerId().
            TripsData curTrip = daoSession.getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                    .limit(1)
                    .unique();

            String tripIdServer = "";
            tripIdServer = curTrip != null ? curTrip.getId_server() : "";

            tripItems.setTrip_id_server(tripIdServer);
            tripItems.setStart_datetime((int) startDateTime);
            tripItems.setStart_datetime_new(new Date(startDateTime));
            tripItems.setEnd_datetime((int) endDateTime);
            tripItems.setEnd_datetime_new(new Date(endDateTime));
            tripItems.setTripItemType(ItemType.SPORT_EVENT.toString());
            tripItems.setSync(false);
            long success = travellerBuddy.getDbService().insertOrReplaceTripItems(tripItems);

            if (success != -1) {
                postNewTripItemSport(sportItem);
            }
        }
    }

    /**
     * Finds the current trip, posts the new sport item to it, and on success writes the server id,
     * duration and synced flag into the local rows. The screen closes only when the post succeeds.
     */
    private void postNewTripItemSport(TripItemSport model) {

        TripsData tripDataModel = null;
        try {
            // uniqueOrThrow throws both when no row and when several rows match. The list query
            // below then takes the last match; with two rows sharing the id, index 1 is used.
            tripDataModel = daoSession.getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                    .limit(1)
                    .uniqueOrThrow();
        } catch (Exception ignored) {

        }

        if (tripDataModel == null) {
            String serverId = AppPrefs.getServerId();

            if (serverId != null) {
                List<TripsData> tripDataModels = daoSession.getTripsDataDao().queryBuilder()
                        .where(TripsDataDao.Properties.Id_server.eq(serverId))
                        .list();
                if (tripDataModels != null && tripDataModels.size() > 0) {
                    tripDataModel = tripDataModels.get(tripDataModels.size() - 1);
                }
            }

        }

        // With no local trip or an empty trip server id nothing is posted, and the screen stays open.
        if (tripDataModel != null && !tripDataModel.getId_server().isEmpty()) {

            showProgressDialog(PageTripSetupSport.this);

            PostServerTripItemSport postServerTripItemSport = new PostServerTripItemSport(model);
            networkService.postTripItemSport(
                    "application/json",
                    AppPrefs.getPrimaryProfile().getIdServer(),
                    tripDataModel.getId_server(),
                    postServerTripItemSport
            )
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new BaseRetrofitCallback<TripItemSportResponse>(PageTripSetupSport.this, travellerBuddy, progressDialog) {
                        @Override
                        protected void onRequestSuccess(TripItemSportResponse tripItemSportResponse) {
                            dismissProgressDialog(PageTripSetupSport.this);

                            // The local row is looked up by the id the server just returned. A new
                            // item still stores "" there, so the else branch updates the kept
                            // sportItem object instead.
                            TripItemSport data = daoSession.getTripItemSportDao().queryBuilder()
                                    .where(TripItemSportDao.Properties.Id_server.eq(tripItemSportResponse.data.id))
                                    .limit(1)
                                    .unique();

                            if (data != null) {
                                data.setDuration(tripItemSportResponse.data.duration);
                                data.setId_server(tripItemSportResponse.data.id);
                                data.setSync(true);
                                daoSession.getTripItemSportDao().update(data);
                            } else {

                                sportItem.setDuration(tripItemSportResponse.data.duration);
                                sportItem.setId_server(tripItemSportResponse.data.id);
                                sportItem.setSync(true);
                                daoSession.getTripItemSportDao().update(sportItem);
                            }

                            TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(tripItemSportResponse.data.id))
                                    .limit(1)
                                    .unique();

                            // The same fallback for TripItems: when nothing matches the returned
                            // id, the field set by insertNewSportItem or updateSportItem gets the
                            // server id.
                            if (tripItems != null) {
                                tripItems.setId_server(tripItemSportResponse.data.id);
                                tripItems.setSync(true);
                                daoSession.getTripItemsDao().update(tripItems);
                            } else if (PageTripSetupSport.this.tripItems != null) {
                                PageTripSetupSport.this.tripItems.setId_server(tripItemSportResponse.data.id);
                                PageTripSetupSport.this.tripItems.setSync(true);
                                daoSession.getTripItemsDao().update(PageTripSetupSport.this.tripItems);
                            }

                            SyncManager.startSync(getApplicationContext(), travellerBuddy);
                            Log.i(LOG_TAG, "Connection Success " + tripItemSportResponse.data.toString());
                            finish();
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        }
    }

    /**
     * Opens the add-people dialog. Each confirmed person is appended to the shared participants
     * list, and the empty label is hidden once the list has entries.
     */
    @OnClick(2131431124) public void addPeopleClicked() {
        FragmentManager fm = getSupportFragmentManager();
        DialogAddPeopleBlur dialog = new DialogAddPeopleBlur();
        dialog.show(fm, "dialog_add_people");
        dialog.setOnParticipantAddedListener(new DialogAddPeopleBlur.OnParticipantAddedListener() {
            @Override
            public void onParticipantAdded(String phoneNumber, String name, String email, String photo, Boolean oneLine) {
                participants.add(new TripParticipant(name, phoneNumber, email, photo, oneLine));
                participantAdapter.notifyDataSetChanged();

                if (participants.size() > 0) {
                    emptyData.setVisibility(View.GONE);
                } else {
                    emptyData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Closes at once when nothing changed; otherwise it asks first. Yes finishes the screen, and
     * No only closes the prompt.
     */
    @Override
    public void onBackPressed() {


        if (hasUnsavedChanges(editMode)) {

            LoadingDialog dialog = new LoadingDialog(PageTripSetupSport.this, 3).setMessage(travellerBuddy.getString(R.string.discard_changes))
                    .setPositiveText(travellerBuddy.getString(R.string.yes))
                    .setNegativeText(travellerBuddy.getString(R.string.no))
                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            finish();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            dialog.show();

        } else {

            finish();

        }
    }

    /**
     * In edit mode each field is compared with originalSport, using the same formatting
     * populateForm used, so an untouched form compares equal. A new form counts as changed once
     * any field is non-empty or a country is chosen. Currency and participants are not part of
     * this check.
     */
    private boolean hasUnsavedChanges(boolean currentlyEditing) {
        if (currentlyEditing) {
            if (!txtName.getText().toString().equals(originalSport.getSport_name()))
                return true;
            if (!txtAddress.getText().toString().equals(originalSport.getSport_address()))
                return true;
            // Dates and times go through the same formatters as in populateForm. A date edited
            // back to its first value therefore counts as unchanged.
            if (!txtStartDate.getText().toString().equals(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), originalSport.getSport_start_date_new().getTime())))
                return true;
            if (!txtStartTime.getText().toString().equals(DateUtil.formatTime(originalSport.getSport_start_time_new().getTime())))
                return true;
            if (!txtEndDate.getText().toString().equals(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), originalSport.getSport_end_date_new().getTime())))
                return true;
            if (!txtEndTime.getText().toString().equals(DateUtil.formatTime(originalSport.getSport_end_time_new().getTime())))
                return true;
            if (!txtWebsite.getText().toString().equals(originalSport.getSport_website()))
                return true;
            if (!txtOrganisation.getText().toString().equals(originalSport.getSport_touropp_name()))
                return true;
            if (!txtContactPerson.getText().toString().equals(originalSport.getSport_touropp_contactperson()))
                return true;
            if (!txtContactNo.getText().toString().equals(originalSport.getSport_touropp_contact()))
                return true;
            if (!txtEmail.getText().toString().equals(originalSport.getSport_touropp_email()))
                return true;
            if (!txtMeetingPoint.getText().toString().equals(originalSport.getSport_touropp_meetingpoint()))
                return true;
            if (!txtTotalFees.getText().toString().equals(originalSport.getSport_touropp_totalfees()))
                return true;
            if (!txtCity.getText().toString().equals(originalSport.getSport_address_city()))
                return true;
            if (!((Country) spinnerCountry.getSelectedItem()).getName().equals(originalSport.getSport_address_country()))
                return true;
        } else {
            if (!txtName.getText().toString().isEmpty())
                return true;
            if (!txtAddress.getText().toString().isEmpty())
                return true;
            if (!txtStartDate.getText().toString().isEmpty())
                return true;
            if (!txtStartTime.getText().toString().isEmpty())
                return true;
            if (!txtEndDate.getText().toString().isEmpty())
                return true;
            if (!txtEndTime.getText().toString().isEmpty())
                return true;
            if (!txtWebsite.getText().toString().isEmpty())
                return true;
            if (!txtOrganisation.getText().toString().isEmpty())
                return true;
            if (!txtContactPerson.getText().toString().isEmpty())
                return true;
            if (!txtContactNo.getText().toString().isEmpty())
                return true;
            if (!txtEmail.getText().toString().isEmpty())
                return true;
            if (!txtMeetingPoint.getText().toString().isEmpty())
                return true;
            if (!txtTotalFees.getText().toString().isEmpty())
                return true;
            if (!txtCity.getText().toString().isEmpty())
                return true;
            if (!((Country) spinnerCountry.getSelectedItem()).getName().equals(""))
                return true;
        }

        return false;
    }

    /**
     * Required fields are checked in order, and only the first empty one is marked. The email is
     * checked on its own, so a bad email is marked even when an earlier field also failed.
     */
    private boolean validateForm() {
        boolean valid = true;

        String mandatoryFindMe = getResources().getString(R.string.cantempty);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_alert_warning);
        // Bounds must be set before the drawable is passed to setError; here they give a 35 by 36
        // pixel icon offset 5 from the left.
        drawable.setBounds(5, 0, 40, 36);

        if (txtName.getText().toString().isEmpty()) {
            txtName.setError(mandatoryFindMe, drawable);
            txtName.requestFocus();
            valid = false;
        } else if (txtStartDate.getText().toString().isEmpty()) {
            txtStartDate.setError(mandatoryFindMe, drawable);
            // The date and time fields cannot take keyboard focus, so the scroll view is moved
            // with AppUtils.scrollViewTo instead of calling requestFocus.
            AppUtils.scrollViewTo(scrollView, 1);
            valid = false;
        } else if (txtStartTime.getText().toString().isEmpty()) {
            txtStartTime.setError(mandatoryFindMe, drawable);
            AppUtils.scrollViewTo(scrollView, 1);
            valid = false;
        } else if (txtEndDate.getText().toString().isEmpty()) {
            txtEndDate.setError(mandatoryFindMe, drawable);
            AppUtils.scrollViewTo(scrollView, 1);
            valid = false;
        } else if (txtEndTime.getText().toString().isEmpty()) {
            txtEndTime.setError(mandatoryFindMe, drawable);
            AppUtils.scrollViewTo(scrollView, 1);
            valid = false;
        } else if (txtCity.getText().toString().isEmpty()) {
            // City and country only take focus; they get no error text.
            txtCity.requestFocus();
            valid = false;
        } else if (((Country) spinnerCountry.getSelectedItem()).getName().isEmpty()) {
            spinnerCountry.requestFocus();
            valid = false;
        }

        // An empty email is allowed. Any text in the field has to pass EmailValidator.
        if (txtEmail.getText().toString().length() > 0 && !EmailValidator.isValid(txtEmail.getText())) {
            txtEmail.setError(getString(R.string.notvalidemail));
            txtEmail.requestFocus();
            valid = false;
        }

        return valid;
    }

    @Override
    protected void onResume() {
        super.onResume();

        daoSession.getTripItemSportDao()
                .queryBuilder();
    }

    /**
     * Handles a participant returned under request code 100. The extras are read into a new
     * TripParticipant and added the same way the add-people dialog adds one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK && requestCode == 100) {
            String phoneNumber = intent.getExtras().getString("phoneNumber");
            String name = intent.getExtras().getString("name");
            String email = intent.getExtras().getString("email");
            String photo = intent.getExtras().getString("photo");
            Boolean oneLine = intent.getExtras().getBoolean("oneLine");

            participants.add(new TripParticipant(name, phoneNumber, email, photo, oneLine));
            participantAdapter.notifyDataSetChanged();

            Log.e("findme", String.valueOf(participants.size()));
            if (participants.size() > 0) {
                emptyData.setVisibility(View.GONE);
            } else {
                emptyData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a progress dialog that a pending post may still show, since the save paths can
        // finish the screen before their replies arrive.
        dismissProgressDialog(PageTripSetupSport.this);
        super.onDestroy();
    }

    /**
     * Copies a sport item into the form. The same object becomes originalSport and sportItem, and
     * its coordinates go into the base class's latitude and longitude, so an unchanged save keeps
     * them.
     */
    private void populateForm(TripItemSport data) {
        originalSport = data;
        sportItem = data;
        longitude = data.getSport_address_long();
        latitude = data.getSport_address_lat();

        txtName.setText(data.getSport_name());
        txtStartDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), data.getSport_start_date_new().getTime()));
        txtEndDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), data.getSport_end_date_new().getTime()));
        txtAddress.setText(data.getSport_address());
        txtOrganisation.setText(data.getSport_touropp_name());
        txtContactPerson.setText(data.getSport_touropp_contactperson());
        txtContactNo.setText(data.getSport_touropp_contact());
        txtEmail.setText(data.getSport_touropp_email());
        txtMeetingPoint.setText(data.getSport_touropp_meetingpoint());
        txtTotalFees.setText(data.getSport_touropp_totalfees());
        // The country spinner is rebuilt and set to the capitalised country name; a null or empty
        // country selects by "".
        setupCountrySpinner((data.getSport_address_country() != null && !data.getSport_address_country().equals("")) ? FileUtils.capitalizeWords(data.getSport_address_country()) : "");
        txtCity.setText(data.getSport_address_city());
        // The saved currency code is looked up without regard to case in the same sorted list the
        // currency adapter shows.
        spinnerCurrency.setSelection(StringUtil.indexOfIgnoreCase(TripHelper.getSortedCurrencyCodes(this), data.getCurrency()));

        if (((Country) spinnerCountry.getSelectedItem()).getName().equals("")) {
            imgCountryMap.setVisibility(View.VISIBLE);
        }

        if (txtCity.getText().toString().equals("")) {
            imgCityMap.setVisibility(View.VISIBLE);
        }

        // Times are set after the country and city, using the same DateUtil.formatTime that
        // hasUnsavedChanges compares against.
        txtStartTime.setText(DateUtil.formatTime(data.getSport_start_time_new().getTime()));
        txtEndTime.setText(DateUtil.formatTime(data.getSport_end_time_new().getTime()));

        try {
            String participantProcessed = data.getPeople_data();
            ArrayList<TripParticipant> people = null;

            // Null or empty people data, or JSON that fails to parse, both lead to an empty list.
            // A parse error is logged and does not stop the form from loading.
            if (participantProcessed == null || participantProcessed.equals("")) {
                people = new ArrayList<TripParticipant>();
            } else {
                try {
                    Gson gson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<ArrayList<TripParticipant>>() {
                    }.getType();
                    people = gson.fromJson(participantProcessed, type);
                } catch (Exception e) {
                    Log.e("TBV-TB", e.getMessage());
                }
            }

            if (people == null || people.size() <= 0) {
                people = new ArrayList<TripParticipant>();
            }

            // clear and addAll keep the list object the adapter holds, which is required for
            // notifyDataSetChanged to show the new rows.
            participants.clear();
            participants.addAll(people);
            participantAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            LogUtil.error(e.toString());
        }
    }

    /**
     * Replaces the country adapter with a new one over a fresh country list that includes the
     * empty entry, then selects the capitalised name. Clearing the adapter first means the spinner
     * never holds the old adapter together with the new list.
     */
    void setupCountrySpinner(String defaultCountry) {
        spinnerCountry.setAdapter(null);
        countryAdapter = new TBSearchableAdapter<Country>(PageTripSetupSport.this, R.layout.spinner_white_background_black_text, FileUtils.withEmptyCountry(FileUtils.getCountries())) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                ((TextView) view.findViewById(android.R.id.text1)).setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return view;
            }
        };
        countryAdapter.notifyDataSetChanged();
        spinnerCountry.setAdapter(countryAdapter);
        String gotCountryName = (defaultCountry != null && !defaultCountry.equals("")) ? FileUtils.capitalizeWords(defaultCountry) : "";
        spinnerCountry.setSelection(StringUtil.indexOfCountry(FileUtils.withEmptyCountry(FileUtils.getCountries()), gotCountryName));
    }
}
