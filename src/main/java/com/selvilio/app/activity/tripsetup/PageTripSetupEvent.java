/*
 * Runs the screen where a trip event is created or edited: it stores the event in the local
 * TripItemEvent and TripItems tables, then either posts it to the server or queues it as an
 * OfflineApiCall when there is no network. onCreate binds the views and wires the adapters, text
 * watchers and place callbacks. It then starts from an empty formEvent, or fills the form from an
 * event or a TripItem passed in the intent extras, and stores the starting JSON of formEvent in
 * originalData. From then on, text watchers, date and time pickers and participant changes keep
 * formEvent in step with the widgets, and onBackPressed hands its current JSON to isDataChanged.
 * saveClicked validates the form and then creates a new event, updates an existing one, or asks
 * the server to migrate an item of another type into an event. Server replies bring back ids,
 * durations and time zone offsets, which are written into the local rows before a sync starts.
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
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.adapter.CustomAdapterType;
import com.selvilio.app.adapter.ListAdapterTripParticipant;
import com.selvilio.app.adapter.PlacesAutoCompleteAdapter;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.TripParticipant;
import com.selvilio.app.model.server.tripitems.PostServerTripItemEvent;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemEventResponse;
import com.selvilio.app.ui.FixedListView;
import com.selvilio.app.ui.UniversalPickerTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.sync.AppUtils;
import app.sync.AppPrefs;
import app.sync.AnalyticsLogger;
import app.sync.BaseRetrofitCallback;
import app.sync.Callbacks;
import app.sync.DateUtil;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;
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

import logging.LogUtil;
import mainthread.MainThreadScheduler;

import org.greenrobot.greendao.DaoException;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

/**
 * Uses members inherited from BaseTripSetupActivity: daoSession, networkService, gson, handler,
 * progressDialog, latitude, longitude, startSeconds and originalData. It also uses the inherited
 * places adapters and item click listeners, and helpers such as showProgressDialog,
 * dismissProgressDialog, isDataChanged, saveOfflineApiCall, hasOfflineApiCall and
 * findOfflineApiCall.
 */
public class PageTripSetupEvent extends BaseTripSetupActivity {
    private final String TAG = "SetupTripItemEvent";
    private TravellerBuddy travellerBuddy;
    /**
     * editEvent is the event being edited, taken from the extras or built from a TripItem.
     * formEvent is the working copy that the watchers, pickers and updatePeopleData write into;
     * after populateForm it is the same object as editEvent, so edits change that object directly.
     * loadedEvent is also set only in populateForm.
     */
    private TripItemEvent editEvent, formEvent, loadedEvent;
    /**
     * The same list instance is handed to participantAdapter in setupAdapters, so every change is
     * made in place (add, remove, clear and addAll) and followed by notifyDataSetChanged;
     * replacing the reference would detach the list view.
     */
    private List<TripParticipant> participants;
    private ListAdapterTripParticipant participantAdapter;
    /**
     * Server id of the item being edited. migrateTripItemToEvent uses it to find the TripItems row
     * whose trip id goes with the migrate request, and it becomes the id of the replacement
     * TripItem in the event edit path.
     */
    private String tripItemServerId;
    /**
     * True when onCreate found either an event or a TripItem in the extras. saveClicked uses it to
     * choose between creating a new event and updating or migrating an existing one.
     */
    private boolean editMode;
    /**
     * Created afresh on each delete click and handed to TripItemDeleter together with the item to
     * delete.
     */
    private LoadingDialog deleteDialog;
    private AnalyticsLogger analytics;
    /**
     * Item passed to the delete, migrate and type-switch paths. Its original type decides in
     * saveClicked whether an edit is saved in place or migrated, and the type spinner listener
     * copies every form field into it before opening another editor.
     */
    private TripItem tripItem;
    private final int REQUEST_CODE = 101;
    private boolean isMissingMap = false;
    /**
     * JSON of the participants as last written by updatePeopleData, with an empty list stored as
     * an empty string instead of "[]".
     */
    private String participantsJson = "";
    /**
     * Assigned by saveNewTripItemEvent and updateEditedEventInDb, and read by the offline save and
     * the online-post fallback.
     */
    private TripItems formTripItems;
    /**
     * Adapters for the type spinner, the country list and the currency spinner. Each one renders
     * its dropdown rows through getView, with the font size scaled from the user's font
     * preference.
     */
    private CustomAdapterType typeAdapter;
    private TBSearchableAdapter<Country> countryAdapter;
    private ArrayAdapter<String> currencyAdapter;
    /**
     * Position in the type spinner list built by setupTypeSpinner. onCreate sets it to 5, the
     * position of the event entry, so the spinner opens on this page's own type.
     */
    private int selectedTypeIndex;
    /**
     * Country list with an empty entry, sorted by FileUtils.sortCountriesWithEmpty and shown by
     * the country picker dialog.
     */
    ArrayList<Country> countries;
    /**
     * Set by showAdvancedSection and cleared by the next currency selection. That one selection
     * then skips the automatic jump of focus to the fees field.
     */
    private boolean advancedShown = false;
    /**
     * Time on the elapsedRealtime clock of the last accepted save tap. Zero lets the next tap
     * through at once; saveClicked resets it to zero whenever the save does not go ahead.
     */
    private long lastClickTime = 0L;

    @BindView(R.id.stpTripEvent_txtName)
    EditText txtName;
    @BindView(R.id.stpTripEvent_txtStartDate)
    EditText txtStartDate;
    @BindView(R.id.stpTripEvent_txtStartTime)
    EditText txtStartTime;
    @BindView(R.id.stpTripEvent_txtEndDate)
    EditText txtEndDate;
    @BindView(R.id.stpTripEvent_txtEndTime)
    EditText txtEndTime;
    @BindView(R.id.stpTripEvent_txtAddress)
    AutoCompleteTextView txtAddress;
    @BindView(R.id.stpTripEvent_txtCountry)
    UniversalPickerTextView txtCountry;
    @BindView(R.id.stpTripEvent_txtCity)
    AutoCompleteTextView txtCity;
    @BindView(R.id.stpTripEvent_txtWebsite)
    EditText txtWebsite;
    @BindView(R.id.stpTripEvent_txtOrganisation)
    EditText txtOrganisation;
    @BindView(R.id.stpTripEvent_txtContactPerson)
    EditText txtContactPerson;
    @BindView(R.id.stpTripEvent_txtContactNum)
    EditText txtContactNo;
    @BindView(R.id.stpTripEvent_txtEmail)
    EditText txtEmail;
    @BindView(R.id.stpTripEvent_txtMeetingPoint)
    EditText txtMeetingPoint;
    @BindView(R.id.stpTripEvent_txtTotalFees)
    EditText txtTotalFees;
    @BindView(R.id.stpTripEvent_txtParticipantName)
    EditText txtFriendName;
    @BindView(R.id.stpTripEvent_txtParticipantContact)
    EditText txtFriendContact;
    @BindView(R.id.stpTripEvent_txtParticipantEmail)
    EditText txtFriendEmail;
    /**
     * Shows the participants through participantAdapter; each row's delete and edit actions call
     * back into setupAdapters' ListAction.
     */
    @BindView(R.id.stpTripEvent_listParticipant)
    FixedListView lvParticipant;
    @BindView(R.id.stpTripEvent_btnAddMoreFields)
    Button btnAddMoreFields;
    @BindView(R.id.stpTripevent_btnAddPeople)
    Button btnAddMorePeople;
    @BindView(R.id.stpTripEvent_btnSave)
    Button btnSave;
    @BindView(R.id.stpTripEvent_btnDelete)
    Button btnDelete;

    @BindView(R.id.stpTripEvent_lyWebsite)
    LinearLayout lyWebsite;
    @BindView(R.id.stpTripEvent_lyAddress)
    LinearLayout lyAddress;
    @BindView(R.id.stpTripEvent_lyCountry)
    LinearLayout lyCountry;
    @BindView(R.id.stpTripEvent_lyCity)
    LinearLayout lyCity;
    @BindView(R.id.stpTripEvent_lyEndDate)
    LinearLayout lyEndDate;
    @BindView(R.id.stpTripEvent_lyEndTime)
    LinearLayout lyEndTime;
    @BindView(R.id.stpTripEvent_btnCancel)
    Button btnCancel;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tbToolbar_lblTitle)
    TextView toolbarTitle;
    /**
     * Holds the type spinner. It is visible only in edit mode, and only when a network is
     * available as onCreate runs.
     */
    @BindView(R.id.lyTripItemType)
    LinearLayout lyTripItemType;
    /**
     * Shown or hidden by updateOfflineIndicator on every onResume, depending on
     * AppUtils.isNetworkAvailable.
     */
    @BindView(R.id.offline_indicator)
    TextView offlineIndicator;
    @BindView(R.id.TIE_scrollview)
    ScrollView scrollView;

    /**
     * Placeholder that is visible when the participant list is empty and hidden once it has at
     * least one entry.
     */
    @BindView(R.id.emptyData)
    TextView emptyData;

    /**
     * The country and city map icons mark a missing value: they are shown when the field is empty
     * after loading, after failed validation, or when the city text is cleared.
     */
    @BindView(R.id.stpTripEvent_imgCountryMaps)
    ImageView imgCountryMap;
    @BindView(R.id.stpTripEvent_imgCityMaps)
    ImageView imgCityMap;

    @BindView(R.id.spnType)
    Spinner spinnerType;
    @BindView(R.id.currencyField)
    Spinner spinnerCurrency;
    /**
     * Section of extra fields that is opened by showAdvancedSection. Its visibility decides where
     * focus goes after a country or a place is chosen.
     */
    @BindView(R.id.tripSetupAdvancedSection)
    LinearLayout sectionAdvanced;

    /**
     * The 22 title labels all get the scaled normal font size in applyTextSizes.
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

    /**
     * Called from onResume, so the indicator shows the network state each time the page returns to
     * the foreground, not while it stays visible.
     */
    private void updateOfflineIndicator() {
        if (!AppUtils.isNetworkAvailable(this)) {
            offlineIndicator.setVisibility(View.VISIBLE);
        } else {
            offlineIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Saves an edited event. It copies the form into the stored TripItemEvent row whose server id
     * matches editEvent, updates the start and end of the matching TripItems row, and then sends
     * the change online or queues it offline. The finally block closes the page whether the save
     * worked, threw a DaoException or found no row, so any network callbacks run after finish.
     */
    private void updateEditedEventInDb() {
        PageHomeTripPie.setShouldRefresh(true);
        Gson gson = new Gson();
        String participants_tmp = gson.toJson(participants);
        Log.e("participantData: ", participants_tmp);
        // An empty participant list is stored as an empty string instead of "[]", the same
        // convention used by saveNewTripItemEvent and updatePeopleData.
        if (participants_tmp.equals("[]")) {
            participants_tmp = "";
        }

        //Update TripItemEvent
        try {
            // limit(1) means unique() sees at most one row, so duplicates with the same server id
            // do not make it throw. If no row matches, nothing is written and the page still
            // closes through finally.
            TripItemEvent modelTripItemsEvent = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(editEvent.getId_server())).limit(1).unique();
            if (modelTripItemsEvent != null) {
                modelTripItemsEvent.setEvent_name(txtName.getText().toString());
                modelTripItemsEvent.setEvent_start_date((int) DateUtil.parseShortDate(txtStartDate.getText().toString()));
                modelTripItemsEvent.setEvent_start_date_new(new Date(DateUtil.parseShortDate(txtStartDate.getText().toString())));
                modelTripItemsEvent.setEvent_start_time((int) DateUtil.parseTime(txtStartTime.getText().toString()));
                modelTripItemsEvent.setEvent_start_time_new(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
                // An empty end date or end time falls back to the start value. For example, with
                // start date filled and end date blank, the event ends on its start date. Each
                // value is written twice, as an int field and as a Date field.
                modelTripItemsEvent.setEvent_end_date((int) DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate.getText() : txtEndDate.getText())));
                modelTripItemsEvent.setEvent_end_date_new(new Date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate.getText() : txtEndDate.getText()))));
                modelTripItemsEvent.setEvent_end_time((int) DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime.getText() : txtEndTime.getText())));
                modelTripItemsEvent.setEvent_end_time_new(new Date(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime.getText() : txtEndTime.getText()))));
                modelTripItemsEvent.setEvent_address(txtAddress.getText().toString());
                // latitude and longitude are the activity's shared coordinate fields. populateForm
                // seeds them from the loaded event, so they keep the stored values unless
                // something else replaces them.
                modelTripItemsEvent.setEvent_address_lat(latitude);
                modelTripItemsEvent.setEvent_address_long(longitude);
                modelTripItemsEvent.setEvent_website(txtWebsite.getText().toString());
                modelTripItemsEvent.setEvent_touropp_name(txtOrganisation.getText().toString());
                modelTripItemsEvent.setEvent_touropp_contactperson(txtContactPerson.getText().toString());
                modelTripItemsEvent.setEvent_touropp_contact(txtContactNo.getText().toString());
                modelTripItemsEvent.setEvent_touropp_email(txtEmail.getText().toString());
                modelTripItemsEvent.setEvent_touropp_meetingpoint(txtMeetingPoint.getText().toString());
                modelTripItemsEvent.setEvent_touropp_totalfees(txtTotalFees.getText().toString());
                modelTripItemsEvent.setPeople_data(participants_tmp);
                modelTripItemsEvent.setEvent_address_country(txtCountry.getSelectedCountry().getName());
                modelTripItemsEvent.setEvent_address_country_code(txtCountry.getSelectedCountry().getCode());
                modelTripItemsEvent.setEvent_address_city(txtCity.getText().toString());
                modelTripItemsEvent.setCurrency(spinnerCurrency.getSelectedItem().toString());
                // The row is marked as synced before any upload is attempted.
                modelTripItemsEvent.setSync(true);
                modelTripItemsEvent.setIs_map_valid(!AppUtils.isValidLatLng(getApplicationContext(), modelTripItemsEvent.getEvent_address_lat(), modelTripItemsEvent.getEvent_address_long()));
                LogUtil.info(TAG, "json edit tie : " + gson.toJson(modelTripItemsEvent));
                daoSession.getTripItemEventDao().update(modelTripItemsEvent);
                // Start and end dates and times are joined as "date time" strings and parsed into
                // single values for the TripItems row. Unlike the event fields above, the end
                // values are used here with no fallback to the start.
                long finalStartDate = DateUtil.parseDateTime(txtStartDate.getText().toString() + " " + txtStartTime.getText().toString());
                long finalEndDate = DateUtil.parseDateTime(txtEndDate.getText().toString() + " " + txtEndTime.getText().toString());

                // The matched row is kept in the formTripItems field, which the fallback branch
                // in postNewEventOnline's callback reads.
                formTripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(editEvent.getId_server())).limit(1).unique();
                if (formTripItems != null) {
                    formTripItems.setStart_datetime((int) finalStartDate);
                    formTripItems.setStart_datetime_new(new Date(finalStartDate));
                    formTripItems.setEnd_datetime((int) finalEndDate);
                    formTripItems.setEnd_datetime_new(new Date(finalEndDate));
                    formTripItems.setSync(true);
                    daoSession.getTripItemsDao().update(formTripItems);
                }


                // An empty server id means the event was never accepted by the server, so it is
                // posted as new, and only when a network is available. A known id goes to
                // updateOnlineEvent or, without a network, to updateOfflineEvent.
                if (modelTripItemsEvent.getId_server().isEmpty()) {
                    if (AppUtils.isNetworkAvailable(this))
                        postNewEventOnline(modelTripItemsEvent);
                } else {
                    if (AppUtils.isNetworkAvailable(this)) {
                        updateOnlineEvent(modelTripItemsEvent);
                    } else {
                        updateOfflineEvent(modelTripItemsEvent);
                    }
                }
            }
        } catch (DaoException e) {
            LogUtil.error(e.toString());
        } finally {
            finish();
        }
    }

    /**
     * Marks the home pie screen for refresh and saves the form as a new event, using the unique id
     * from AppPrefs as the mobile id.
     */
    private void createNewEvent() {
        PageHomeTripPie.setShouldRefresh(true);

        String mobileId = AppPrefs.getUniqueUid();
        saveNewTripItemEvent(mobileId);
    }

    /**
     * Asks the server to turn the item being edited, of another type, into an event. The form is
     * copied into a fresh local TripItem, which shadows the field of the same name. this.tripItem
     * still holds the original item, and its original type is sent as the old type.
     */
    private void migrateTripItemToEvent() {
        showProgressDialog(this);
        // A HOTEL item is relabelled HOTEL_CI before anything else, so the old type sent to the
        // server and the check in onRequestFinished both see HOTEL_CI.
        if (tripItem.getOriginalType().equals(ItemType.HOTEL))
            tripItem.setOriginalType(ItemType.HOTEL_CI);
        TripItem tripItem = new TripItem();
        tripItem.setEvent_name(txtName.getText().toString());
        tripItem.setEvent_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
        tripItem.setEvent_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
        // An empty end date or time falls back to the start field, the same rule used when saving
        // an event.
        tripItem.setEvent_end_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
        tripItem.setEvent_end_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
        tripItem.setEvent_address(txtAddress.getText().toString());
        tripItem.setEvent_address_lat("" + latitude);
        tripItem.setEvent_address_long("" + longitude);
        tripItem.setEvent_website(txtWebsite.getText().toString());
        tripItem.setEvent_touropp_name(txtOrganisation.getText().toString());
        tripItem.setEvent_touropp_contactperson(txtContactPerson.getText().toString());
        tripItem.setEvent_touropp_contact(txtContactNo.getText().toString());
        tripItem.setEvent_touropp_email(txtEmail.getText().toString());
        tripItem.setEvent_touropp_meetingpoint(txtMeetingPoint.getText().toString());
        tripItem.setEvent_touropp_totalfees(txtTotalFees.getText().toString());
        // The payload carries the participant objects themselves, not the JSON string stored on
        // TripItemEvent.
        tripItem.setPeople_data(participants);
        tripItem.setEvent_address_country(txtCountry.getSelectedCountry().getName());
        tripItem.setEvent_address_country_code(txtCountry.getSelectedCountry().getCode());
        tripItem.setEvent_address_city(txtCity.getText().toString());
        tripItem.setCurrency(spinnerCurrency.getSelectedItem().toString());
        // The trip's server id comes from the local TripItems row of the item being migrated.
        TripItems matchedTripObjects = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemServerId)).limit(1).unique();
        String tripIdServer = matchedTripObjects.getTrip_id_server();
        String tripItemIdServer = tripItemServerId;
        String odlType = this.tripItem.getOriginalType().toString();
        String newType = ItemType.EVENT.toString();

        // The request carries the primary profile's server id, the trip id, the item id, the old
        // and new type names, and the form payload. The reply is handled on the main thread.
        networkService.postMigrateTripItem(AppPrefs.getPrimaryProfile().getIdServer(), tripIdServer, tripItemIdServer,
                odlType, newType, tripItem)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                        new BaseRetrofitCallback<MigrateTripItemResponse>(this, travellerBuddy, null) {
                            // Stores the returned event through TripSyncHelper.saveEvent and
                            // rebuilds its TripItems row from the reply, then deletes the local
                            // rows of the original item. The reply's dates and times are formatted
                            // and parsed again so that date and time combine into one start value
                            // and one end value.
                            @Override
                            protected void onRequestSuccess(MigrateTripItemResponse response) {
                                // Save to local db
                                TripSyncHelper tripSyncHelper = new TripSyncHelper(PageTripSetupEvent.this);
                                TripItemEvent savedEvent = tripSyncHelper.saveEvent(response.data);
                                daoSession.getTripItemEventDao().insertOrReplace((savedEvent));
                                String eventStartDate = DateUtil.formatShortDateOrEmpty(response.data.getEvent_start_date());
                                String eventStartTime = DateUtil.formatTime(response.data.getEvent_start_time());
                                String eventEndDate = DateUtil.formatShortDateOrEmpty(response.data.getEvent_end_date());
                                String eventEndTime = DateUtil.formatTime(response.data.getEvent_end_time());
                                long start_date_time = DateUtil.parseDateTimeAmPm(eventStartDate + " " + eventStartTime);
                                long end_date_time = DateUtil.parseDateTimeAmPm(eventEndDate + " " + eventEndTime);
                                // A missing time zone, or the literal text "null" from the server,
                                // is stored as "UTC".
                                String serverTimezoneStart = (response.data.getTz_start() != null && !response.data.getTz_start().equals("null")
                                        ? response.data.getTz_start() : "UTC");
                                String serverTimezoneEnd = (response.data.getTz_end() != null && !response.data.getTz_end().equals("null")
                                        ? response.data.getTz_end() : "UTC");
                                // A missing offset counts as 0, so the UTC fields then hold the
                                // parsed local values unchanged.
                                long tzOffsetStart = (response.data.getTz_offset_start() != null ? response.data.getTz_offset_start() : 0);
                                long tzOffsetEnd = (response.data.getTz_offset_end() != null ? response.data.getTz_offset_end() : 0);
                                // The row is found by the new server id or created, then written
                                // with insertOrReplace, so repeating the step does not add a
                                // second row.
                                TripItems modelTripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(response.data.getId())).limit(1).unique();
                                if (modelTripItems == null) {
                                    modelTripItems = new TripItems();
                                }
                                modelTripItems.setId_server(response.data.getId());
                                modelTripItems.setMobile_id(AppPrefs.getUniqueUid());
                                modelTripItems.setTrip_id_server(response.data.getTrip_id());
                                modelTripItems.setStart_datetime((int) start_date_time);
                                modelTripItems.setStart_datetime_new(new Date(start_date_time));
                                modelTripItems.setEnd_datetime((int) end_date_time);
                                modelTripItems.setEnd_datetime_new(new Date(end_date_time));
                                modelTripItems.setIs_original(true);
                                modelTripItems.setIs_aig(false);
                                modelTripItems.setSync(true);
                                modelTripItems.setTripItemType(ItemType.EVENT.toString());
                                // Each UTC field is the parsed value minus the server's offset for
                                // that end of the event. For example, a start of 50000 with
                                // tz_offset_start 3600 is stored as 46400. Date and time get the
                                // same number.
                                modelTripItems.setUtc_start_date((int) (start_date_time - (tzOffsetStart)));
                                modelTripItems.setUtc_start_date_new(new Date(start_date_time - (tzOffsetStart)));
                                modelTripItems.setUtc_start_time((int) (start_date_time - (tzOffsetStart)));
                                modelTripItems.setUtc_start_time_new(new Date(start_date_time - (tzOffsetStart)));
                                modelTripItems.setUtc_end_date((int) (end_date_time - (tzOffsetEnd)));
                                modelTripItems.setUtc_end_date_new(new Date(end_date_time - (tzOffsetEnd)));
                                modelTripItems.setUtc_end_time((int) (end_date_time - (tzOffsetEnd)));
                                modelTripItems.setUtc_end_time_new(new Date(end_date_time - (tzOffsetEnd)));
                                modelTripItems.setItem_tz_start_string(serverTimezoneStart);
                                modelTripItems.setItem_tz_end_string(serverTimezoneEnd);
                                modelTripItems.setTz_offset_start((int) tzOffsetStart);
                                modelTripItems.setTz_offset_start_new(new Date(tzOffsetStart));
                                modelTripItems.setTz_offset_end((int) tzOffsetEnd);
                                modelTripItems.setTz_offset_end_new(new Date(tzOffsetEnd));
                                daoSession.getTripItemsDao().insertOrReplace(modelTripItems);
                                // The original item, whose type is still the old one, is passed so
                                // that its local rows are removed after the event rows are
                                // written.
                                TripItemDeleter.deleteLocalByType(daoSession, PageTripSetupEvent.this.tripItem);
                            }

                            // Closes the page once the request is finished. For a hotel check-in,
                            // TripItemDeleter.migrateHotelCheckout first handles the checkout side
                            // and the page closes in its DeleteDoneCallback; any other type closes
                            // right away. Both paths set the after-delete flag in AppPrefs before
                            // finishing.
                            @Override
                            protected void onRequestFinished() {
                                if (PageTripSetupEvent.this.tripItem.getOriginalType().equals(ItemType.HOTEL_CI)) {

                                    TripItemDeleter.migrateHotelCheckout(PageTripSetupEvent.this,
                                            daoSession, networkService, tripIdServer, newType, PageTripSetupEvent.this.tripItem, tripItem, new TripItemDeleter.DeleteDoneCallback() {
                                                @Override
                                                public void onDone() {
                                                    dismissProgressDialog(PageTripSetupEvent.this);
                                                    AppPrefs.setAfterDeleteTripItem(true);
                                                    finish();
                                                }
                                            });

                                } else {
                                    dismissProgressDialog(PageTripSetupEvent.this);
                                    AppPrefs.setAfterDeleteTripItem(true);
                                    finish();
                                }
                            }
                        }
                );
    }

    /**
     * Posts a new event to the server and, on success, stores the returned id, duration and time
     * zone data in the local event and TripItems rows. It then starts a sync and may open the trip
     * item list. Ids made while offline are first swapped for their live ids where
     * OfflineIdReferral already has them.
     */
    private void postNewEventOnline(TripItemEvent modelTripItemsEvent) {
        //Set Trip ID Event Object
        if (modelTripItemsEvent.getId_server().contains("offline")) {
            com.selvilio.app.entity.OfflineIdReferral referal = daoSession.getOfflineIdReferralDao().queryBuilder().where(com.selvilio.app.entity.OfflineIdReferralDao.Properties.Offline_id.eq(modelTripItemsEvent.getId_server())).limit(1).unique();
            if (referal != null) {
                if (referal.getLive_id() != null && !referal.getLive_id().isEmpty())
                    modelTripItemsEvent.setId_server(referal.getLive_id());
            }
        }

        // The current trip's server id in AppPrefs is resolved the same way, and the live id is
        // saved back to AppPrefs, so later lookups use it too.
        if (AppPrefs.getServerId().contains("offline")) {
            com.selvilio.app.entity.OfflineIdReferral referal = daoSession.getOfflineIdReferralDao().queryBuilder().where(com.selvilio.app.entity.OfflineIdReferralDao.Properties.Offline_id.eq(AppPrefs.getServerId())).limit(1).unique();
            if (referal != null) {
                if (referal.getLive_id() != null && !referal.getLive_id().isEmpty())
                    AppPrefs.setServerId(referal.getLive_id());
            }
        }

        TripsData
                modelTrips = null;
        // Any exception from the trip lookup is ignored. A second query on the same id then takes
        // the last row of the list, if there is one.
        try {
            modelTrips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();
        } catch (Exception ignored) {
        }
        if (modelTrips == null) {
            String mTripId = AppPrefs.getServerId();
            if (mTripId != null) {
                List<TripsData> tmpTrips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(mTripId)).list();
                if (tmpTrips != null && tmpTrips.size() > 0) {
                    modelTrips = tmpTrips.get(tmpTrips.size() - 1);
                }
            }
        }

        // Kept in a final variable because the callback below reads the trip's local id, title and
        // image when it opens the item list.
        final TripsData selectedTrip = modelTrips;
        final String eventTripId = selectedTrip.getId_server();
        // With an empty trip server id nothing is sent and no progress dialog is shown.
        if (!eventTripId.isEmpty()) {
            showProgressDialog(this);

            // The event is wrapped in PostServerTripItemEvent, the body format for the event
            // endpoints, and sent as JSON for the trip under the primary profile.
            PostServerTripItemEvent modelEvent = new PostServerTripItemEvent(modelTripItemsEvent);
            networkService.postTripItemEvent(
                    "application/json",
                    AppPrefs.getPrimaryProfile().getIdServer(),
                    eventTripId,
                    modelEvent
            )
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(
                            new BaseRetrofitCallback<TripItemEventResponse>(this, travellerBuddy, progressDialog) {
                                @Override
                                protected void onRequestSuccess(TripItemEventResponse response) {
                                    dismissProgressDialog(PageTripSetupEvent.this);
                                    // First looks for a stored event that already carries the
                                    // returned id. If there is none, formEvent, the row inserted
                                    // by saveNewTripItemEvent with an empty id, receives the id,
                                    // duration and synced flag instead.
                                    TripItemEvent eventObject = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(response.data.id)).limit(1).unique();
                                    if (eventObject != null) {
                                        eventObject.setDuration(response.data.duration);
                                        eventObject.setId_server(response.data.id);
                                        eventObject.setSync(true);
                                        daoSession.getTripItemEventDao().update(eventObject);
                                    } else {
                                        formEvent.setDuration(response.data.duration);
                                        formEvent.setId_server(response.data.id);
                                        formEvent.setSync(true);
                                        daoSession.getTripItemEventDao().update(formEvent);
                                    }

                                    // Same choice for the TripItems row: a row already holding the
                                    // new id is updated; otherwise formTripItems, which
                                    // saveNewTripItemEvent assigned, is used.
                                    TripItems modelTripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(response.data.id)).limit(1).unique();
                                    if (modelTripItems != null) {
                                        String eventStartDate = DateUtil.formatShortDateOrEmpty(response.data.event_start_date);
                                        String eventStartTime = DateUtil.formatTime(response.data.event_start_time);
                                        String eventEndDate = DateUtil.formatShortDateOrEmpty(response.data.event_end_date);
                                        String eventEndTime = DateUtil.formatTime(response.data.event_end_time);
                                        long start_date_time = DateUtil.parseDateTimeAmPm(eventStartDate + " " + eventStartTime);
                                        long end_date_time = DateUtil.parseDateTimeAmPm(eventEndDate + " " + eventEndTime);
                                        String serverTimezoneStart = (response.data.getTz_start() != null && !response.data.getTz_start().equals("null")
                                                ? response.data.getTz_start() : "UTC");
                                        String serverTimezoneEnd = (response.data.getTz_end() != null && !response.data.getTz_end().equals("null")
                                                ? response.data.getTz_end() : "UTC");
                                        long tzOffsetStart = (response.data.getTz_offset_start() != null ? response.data.getTz_offset_start() : 0);
                                        long tzOffsetEnd = (response.data.getTz_offset_end() != null ? response.data.getTz_offset_end() : 0);
                                        // UTC values are the parsed local start or end minus the
                                        // server offset, with a missing offset counted as 0. For
                                        // example, an end of 90000 with tz_offset_end 7200 gives
                                        // 82800. Date and time fields get the same number.
                                        modelTripItems.setUtc_start_date((int) (start_date_time - (tzOffsetStart)));
                                        modelTripItems.setUtc_start_date_new(new Date(start_date_time - (tzOffsetStart)));
                                        modelTripItems.setUtc_start_time((int) (start_date_time - (tzOffsetStart)));
                                        modelTripItems.setUtc_start_time_new(new Date(start_date_time - (tzOffsetStart)));
                                        modelTripItems.setUtc_end_date((int) (end_date_time - (tzOffsetEnd)));
                                        modelTripItems.setUtc_end_date_new(new Date(end_date_time - (tzOffsetEnd)));
                                        modelTripItems.setUtc_end_time((int) (end_date_time - (tzOffsetEnd)));
                                        modelTripItems.setUtc_end_time_new(new Date(end_date_time - (tzOffsetEnd)));
                                        modelTripItems.setId_server(response.data.id);
                                        modelTripItems.setSync(true);
                                        modelTripItems.setItem_tz_start_string(serverTimezoneStart);
                                        modelTripItems.setItem_tz_end_string(serverTimezoneEnd);
                                        modelTripItems.setTz_offset_start((int) tzOffsetStart);
                                        modelTripItems.setTz_offset_start_new(new Date(tzOffsetStart));
                                        modelTripItems.setTz_offset_end((int) tzOffsetEnd);
                                        modelTripItems.setTz_offset_end_new(new Date(tzOffsetEnd));
                                        daoSession.getTripItemsDao().update(modelTripItems);
                                    } else {
                                        String eventStartDate = DateUtil.formatShortDateOrEmpty(response.data.event_start_date);
                                        String eventStartTime = DateUtil.formatTime(response.data.event_start_time);
                                        String eventEndDate = DateUtil.formatShortDateOrEmpty(response.data.event_end_date);
                                        String eventEndTime = DateUtil.formatTime(response.data.event_end_time);
                                        long start_date_time = DateUtil.parseDateTimeAmPm(eventStartDate + " " + eventStartTime);
                                        long end_date_time = DateUtil.parseDateTimeAmPm(eventEndDate + " " + eventEndTime);
                                        String serverTimezoneStart = (response.data.getTz_start() != null && !response.data.getTz_start().equals("null")
                                                ? response.data.getTz_start() : "UTC");
                                        String serverTimezoneEnd = (response.data.getTz_end() != null && !response.data.getTz_end().equals("null")
                                                ? response.data.getTz_end() : "UTC");
                                        long tzOffsetStart = (response.data.getTz_offset_start() != null ? response.data.getTz_offset_start() : 0);
                                        long tzOffsetEnd = (response.data.getTz_offset_end() != null ? response.data.getTz_offset_end() : 0);
                                        // Fallback branch for a new item: formTripItems gets the
                                        // converted times, the server id and the time zone data,
                                        // then is updated in place.
                                        formTripItems.setUtc_start_date((int) (start_date_time - (tzOffsetStart)));
                                        formTripItems.setUtc_start_date_new(new Date(start_date_time - (tzOffsetStart)));
                                        formTripItems.setUtc_start_time((int) (start_date_time - (tzOffsetStart)));
                                        formTripItems.setUtc_start_time_new(new Date(start_date_time - (tzOffsetStart)));
                                        formTripItems.setUtc_end_date((int) (end_date_time - (tzOffsetEnd)));
                                        formTripItems.setUtc_end_date_new(new Date(end_date_time - (tzOffsetEnd)));
                                        formTripItems.setUtc_end_time((int) (end_date_time - (tzOffsetEnd)));
                                        formTripItems.setUtc_end_time_new(new Date(end_date_time - (tzOffsetEnd)));
                                        formTripItems.setId_server(response.data.id);
                                        formTripItems.setSync(true);
                                        formTripItems.setItem_tz_start_string(serverTimezoneStart);
                                        formTripItems.setItem_tz_end_string(serverTimezoneEnd);
                                        formTripItems.setTz_offset_start((int) tzOffsetStart);
                                        formTripItems.setTz_offset_start_new(new Date(tzOffsetStart));
                                        formTripItems.setTz_offset_end((int) tzOffsetEnd);
                                        formTripItems.setTz_offset_end_new(new Date(tzOffsetEnd));
                                        daoSession.getTripItemsDao().update(formTripItems);
                                    }

                                    // Starts a sync after both local rows have been written, so
                                    // the sync works from the server's ids.
                                    SyncManager.startSync(getApplicationContext(), travellerBuddy);

                                    Log.i(TAG, "Connection Success " + response.data.toString());
                                    // On first-time setup the trip item list opens for the trip. A
                                    // null local trip id is sent as 0, and the trip's title and
                                    // image travel along. The page finishes in both cases.
                                    if (AppPrefs.getIsSetupFirstTime()) {
                                        Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
                                        if (selectedTrip.getId() != null)
                                            intent.putExtra("tripId", selectedTrip.getId());
                                        else intent.putExtra("tripId", 0);
                                        intent.putExtra("tripTitle", selectedTrip.getTrip_title());
                                        intent.putExtra("tripImg", selectedTrip.getImg_url());
                                        intent.putExtra("isLocalBackgroundImage", false);
                                        intent.putExtra("isFromTripList", false);
                                        startActivity(intent);
                                    }
                                    finish();
                                }

                                @Override
                                protected void onRequestFinished() {
                                }
                            }
                    );
        }
    }

    /**
     * Saves a new event without a network. It gives both the event and its TripItems row a
     * generated "offline" id, stores local UTC times and a duration, and queues a
     * postTripItemEvent call. Nothing happens if the current trip cannot be found locally or has
     * an empty server id.
     */
    private void saveNewEventOffline(TripItemEvent modelEvent) {
        TripsData modelTrips = null;
        try {
            // Same trip lookup as postNewEventOffline's online counterpart: exceptions are
            // ignored, and a list query on the same id then takes its last row.
            modelTrips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();
        } catch (Exception ignored) {
        }
        if (modelTrips == null) {
            String mTripId = AppPrefs.getServerId();
            if (mTripId != null) {
                List<TripsData> tmpTrips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(mTripId)).list();
                if (tmpTrips != null && tmpTrips.size() > 0) {
                    modelTrips = tmpTrips.get(tmpTrips.size() - 1);
                }
            }
        }

        if (modelTrips != null) {
            final String eventTripId = modelTrips.getId_server();
            if (!eventTripId.isEmpty()) {
                showProgressDialog(this);

                List<OfflineApiCall> dataApi = new ArrayList<>();
                PostServerTripItemEvent modelEventPost = new PostServerTripItemEvent(modelEvent);
                // The generated id is the text "offline" followed by a random UUID. It is stored
                // on the queued call, the TripItems row and the event, so all three can be matched
                // up later.
                String offlineIdNow = "offline" + UUID.randomUUID().toString();

                OfflineApiCall dataApiSaved = new OfflineApiCall();
                dataApiSaved.setTimestamp(System.currentTimeMillis());
                dataApiSaved.setId_server(offlineIdNow);
                dataApiSaved.setApi_name("postTripItemEvent");
                dataApiSaved.setApi_body(new Gson().toJson(modelEventPost));
                // Parameters are joined with a pipe, trip server id first and profile server id
                // second. A trip "T1" and profile "P9" give "T1|P9".
                dataApiSaved.setApi_params(eventTripId + "|" + AppPrefs.getPrimaryProfile().getIdServer());
                dataApi.add(dataApiSaved);

                // The event's stored date and time are formatted and parsed again, so that each
                // end of the event becomes one combined value in the form the UTC fields expect.
                String eventStartDate = DateUtil.formatShortDateOrEmpty(modelEvent.getEvent_start_date_new().getTime());
                String eventStartTime = DateUtil.formatTime(modelEvent.getEvent_start_time_new().getTime());
                String eventEndDate = DateUtil.formatShortDateOrEmpty(modelEvent.getEvent_end_date_new().getTime());
                String eventEndTime = DateUtil.formatTime(modelEvent.getEvent_end_time_new().getTime());
                long start_date_time = DateUtil.parseDateTimeAmPm(eventStartDate + " " + eventStartTime);
                long end_date_time = DateUtil.parseDateTimeAmPm(eventEndDate + " " + eventEndTime);

                // The raw offset of the "UTC" zone is 0, so each UTC field receives the parsed
                // local value unchanged.
                formTripItems.setUtc_start_date((int) (start_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                formTripItems.setUtc_start_date_new(new Date(start_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                formTripItems.setUtc_start_time((int) (start_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                formTripItems.setUtc_start_time_new(new Date(start_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                formTripItems.setUtc_end_date((int) (end_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                formTripItems.setUtc_end_date_new(new Date(end_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                formTripItems.setUtc_end_time((int) (end_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                formTripItems.setUtc_end_time_new(new Date(end_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                formTripItems.setId_server(offlineIdNow);
                formTripItems.setSync(true);
                daoSession.getTripItemsDao().update(formTripItems);

                // Duration is the UTC end minus the UTC start as a string. An end of 7200000 and a
                // start of 3600000 give "3600000".
                formEvent.setId_server(offlineIdNow);
                formEvent.setDuration(formTripItems.getUtc_end_date_new().getTime() - formTripItems.getUtc_start_date_new().getTime() + "");
                formEvent.setSync(true);
                daoSession.getTripItemEventDao().update(formEvent);

                // The queued call is passed to saveOfflineApiCall under the given name and also
                // inserted into the OfflineApiCall table in one transaction.
                saveOfflineApiCall("initAndBeginBackgroundTripSync", dataApi);
                daoSession.getOfflineApiCallDao().insertInTx(dataApi);

                // As in the online path, first-time setup opens the trip item list, with 0 as the
                // trip id when the local id is null. The page then finishes.
                if (AppPrefs.getIsSetupFirstTime()) {
                    Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
                    if (modelTrips.getId() != null)
                        intent.putExtra("tripId", modelTrips.getId());
                    else intent.putExtra("tripId", 0);
                    intent.putExtra("tripTitle", modelTrips.getTrip_title());
                    intent.putExtra("tripImg", modelTrips.getImg_url());
                    intent.putExtra("isLocalBackgroundImage", false);
                    intent.putExtra("isFromTripList", false);
                    startActivity(intent);
                }
                finish();
            }
        }
    }

    /**
     * Applies font sizes scaled from the user's font preference: the base size 12 for labels and
     * inputs, 15 for the action buttons, and 17 for the add-people button. Any exception stops the
     * remaining assignments and is only printed.
     */
    private void applyTextSizes() {

        float small = DisplayUtils.scaleFont(8, AppPrefs.getFontSize());
        float xsmall = DisplayUtils.scaleFont(11, AppPrefs.getFontSize());
        float normal = DisplayUtils.scaleFont(12, AppPrefs.getFontSize());
        float large = DisplayUtils.scaleFont(13, AppPrefs.getFontSize());
        float mlarge = DisplayUtils.scaleFont(15, AppPrefs.getFontSize());
        float xlarge = DisplayUtils.scaleFont(17, AppPrefs.getFontSize());
        float xxlarge = DisplayUtils.scaleFont(20, AppPrefs.getFontSize());
        float xxxlarge = DisplayUtils.scaleFont(28, AppPrefs.getFontSize());

        try {
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle13.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle14.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle15.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle16.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle17.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle18.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle19.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle20.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle21.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTitle22.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);

            txtName.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtStartDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtStartTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtEndDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtEndTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtWebsite.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtOrganisation.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtContactPerson.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtContactNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtMeetingPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtTotalFees.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtFriendName.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtFriendContact.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtFriendEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);
            txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_SP, normal);

            btnAddMorePeople.setTextSize(TypedValue.COMPLEX_UNIT_SP, xlarge);
            btnAddMoreFields.setTextSize(TypedValue.COMPLEX_UNIT_SP, mlarge);
            btnSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, mlarge);
            btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, mlarge);
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mlarge);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form from an event and makes it the working formEvent. Because the text watchers
     * are already attached in onCreate, each setText here also writes the same value back into the
     * event. The shared coordinates are taken from the event so a save keeps them unless they are
     * replaced.
     */
    private void populateForm(TripItemEvent event) {
        loadedEvent = event;
        formEvent = event;
        longitude = event.getEvent_address_long();
        latitude = event.getEvent_address_lat();

        txtName.setText(event.getEvent_name());
        txtStartDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), event.getEvent_start_date_new().getTime()));
        txtEndDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), event.getEvent_end_date_new().getTime()));
        txtAddress.setText(event.getEvent_address());
        txtWebsite.setText(event.getEvent_website());
        txtOrganisation.setText(event.getEvent_touropp_name());
        txtContactPerson.setText(event.getEvent_touropp_contactperson());
        txtContactNo.setText(event.getEvent_touropp_contact());
        txtEmail.setText(event.getEvent_touropp_email());
        txtMeetingPoint.setText(event.getEvent_touropp_meetingpoint());
        txtTotalFees.setText(event.getEvent_touropp_totalfees());

        // The stored country name is capitalised word by word and passed on; an empty or null name
        // becomes an empty string.
        String continentFilter = event.getEvent_address_country() != null && !event.getEvent_address_country().equals("") ? FileUtils.capitalizeWords(event.getEvent_address_country()) : "";
        setCountryByCode(continentFilter);
        txtCity.setText(event.getEvent_address_city());
        // The currency position is looked up case-insensitively in the same sorted code list that
        // backs currencyAdapter, so the index matches the spinner rows.
        spinnerCurrency.setSelection(StringUtil.indexOfIgnoreCase(TripHelper.getSortedCurrencyCodes(this), event.getCurrency()));

        // An empty country or city after loading shows the map icon beside that field.
        if (txtCountry.getSelectedCountry().getName() == null || txtCountry.getSelectedCountry().getName().equals("")) {
            imgCountryMap.setVisibility(View.VISIBLE);
        }
        if (txtCity.getText().toString().equals("")) {
            imgCityMap.setVisibility(View.VISIBLE);
        }

        txtStartTime.setText(DateUtil.formatTime(event.getEvent_start_time_new().getTime()));
        txtEndTime.setText(DateUtil.formatTime(event.getEvent_end_time_new().getTime()));

        // Participants come from the event's JSON. A parse failure is logged and leaves null, and
        // null or an empty result becomes an empty list. clear and addAll keep the same list
        // object that the adapter shows.
        try {
            ArrayList<TripParticipant> participants_tmp = null;
            String participantData = event.getPeople_data();
            if (participantData != null && !participantData.equals("")) {
                try {
                    participants_tmp = new Gson().fromJson(participantData, new TypeToken<ArrayList<TripParticipant>>() {
                    }.getType());
                } catch (Exception ew) {
                    Log.e("TBV-TB", ew.getMessage());
                }
            } else {
                participants_tmp = new ArrayList<>();
            }

            if (participants_tmp == null || participants_tmp.size() <= 0)
                participants_tmp = new ArrayList<>();

            participants.clear();
            participants.addAll(participants_tmp);

            if (participants.size() > 0) {
                emptyData.setVisibility(View.GONE);
            } else {
                emptyData.setVisibility(View.VISIBLE);
            }

            participantAdapter.notifyDataSetChanged();
            // Rewrites the people JSON on formEvent in its normalised form, with an empty list
            // stored as an empty string.
            updatePeopleData();
        } catch (Exception e) {
            LogUtil.error(e.toString());
        }

        applyTextSizes();
    }

    /**
     * Sends an edit of a stored event to the server. On success the stored event's duration and
     * the TripItems row's UTC times and time zone data are updated from the reply, and a sync
     * starts. It does not close the page; updateEditedEventInDb does that after calling it.
     */
    private void updateOnlineEvent(TripItemEvent modelEvent) {
        // uniqueOrThrow raises DaoException when the current trip has no local row;
        // updateEditedEventInDb catches it.
        TripsData modelTrips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();
        final String eventTripId = modelTrips.getId_server();
        if (!eventTripId.isEmpty()) {
            showProgressDialog(this);

            PostServerTripItemEvent modelEventPost = new PostServerTripItemEvent(modelEvent);
            // The event's own server id names the record being edited, next to the trip and
            // profile ids.
            networkService.postEditTripItemEvent(
                    "application/json",
                    AppPrefs.getPrimaryProfile().getIdServer(),
                    eventTripId,
                    modelEvent.getId_server(),
                    modelEventPost
            )
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(
                            new BaseRetrofitCallback<TripItemEventResponse>(this, travellerBuddy, progressDialog) {
                                @Override
                                protected void onRequestSuccess(TripItemEventResponse response) {
                                    dismissProgressDialog(PageTripSetupEvent.this);
                                    // Only the duration and synced flag are taken from the reply
                                    // here; the other event fields were already saved from the
                                    // form.
                                    TripItemEvent eventObject = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(response.data.id)).limit(1).unique();
                                    if (eventObject != null) {
                                        eventObject.setDuration(response.data.duration);
                                        eventObject.setSync(true);
                                        daoSession.getTripItemEventDao().update(eventObject);
                                    }

                                    TripItems modelTripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(response.data.id)).limit(1).unique();
                                    if (modelTripItems != null) {
                                        String eventStartDate = DateUtil.formatShortDateOrEmpty(response.data.event_start_date);
                                        String eventStartTime = DateUtil.formatTime(response.data.event_start_time);
                                        String eventEndDate = DateUtil.formatShortDateOrEmpty(response.data.event_end_date);
                                        String eventEndTime = DateUtil.formatTime(response.data.event_end_time);
                                        long start_date_time = DateUtil.parseDateTimeAmPm(eventStartDate + " " + eventStartTime);
                                        long end_date_time = DateUtil.parseDateTimeAmPm(eventEndDate + " " + eventEndTime);
                                        String serverTimezoneStart = (response.data.getTz_start() != null && !response.data.getTz_start().equals("null")
                                                ? response.data.getTz_start() : "UTC");
                                        String serverTimezoneEnd = (response.data.getTz_end() != null && !response.data.getTz_end().equals("null")
                                                ? response.data.getTz_end() : "UTC");
                                        long tzOffsetStart = (response.data.getTz_offset_start() != null ? response.data.getTz_offset_start() : 0);
                                        long tzOffsetEnd = (response.data.getTz_offset_end() != null ? response.data.getTz_offset_end() : 0);
                                        // UTC values subtract the server's offset from each parsed
                                        // end. For example, a start of 120000 with an offset of
                                        // 20000 gives 100000; a null offset leaves the value as
                                        // parsed.
                                        modelTripItems.setUtc_start_date((int) (start_date_time - (tzOffsetStart)));
                                        modelTripItems.setUtc_start_date_new(new Date(start_date_time - (tzOffsetStart)));
                                        modelTripItems.setUtc_start_time((int) (start_date_time - (tzOffsetStart)));
                                        modelTripItems.setUtc_start_time_new(new Date(start_date_time - (tzOffsetStart)));
                                        modelTripItems.setUtc_end_date((int) (end_date_time - (tzOffsetEnd)));
                                        modelTripItems.setUtc_end_date_new(new Date(end_date_time - (tzOffsetEnd)));
                                        modelTripItems.setUtc_end_time((int) (end_date_time - (tzOffsetEnd)));
                                        modelTripItems.setUtc_end_time_new(new Date(end_date_time - (tzOffsetEnd)));
                                        modelTripItems.setSync(true);
                                        modelTripItems.setItem_tz_start_string(serverTimezoneStart);
                                        modelTripItems.setItem_tz_end_string(serverTimezoneEnd);
                                        modelTripItems.setTz_offset_start((int) tzOffsetStart);
                                        modelTripItems.setTz_offset_start_new(new Date(tzOffsetStart));
                                        modelTripItems.setTz_offset_end((int) tzOffsetEnd);
                                        modelTripItems.setTz_offset_end_new(new Date(tzOffsetEnd));
                                        daoSession.getTripItemsDao().update(modelTripItems);
                                    }

                                    LogUtil.info("Connection Success " + response.data.toString());
                                    SyncManager.startSync(getApplicationContext(), travellerBuddy);
                                }

                                @Override
                                protected void onRequestFinished() {
                                }
                            }
                    );
        }
    }

    /**
     * Queues an edit of a stored event while offline and updates the local UTC times and duration.
     * Repeated offline edits of the same event change one queued postEditTripItemEvent call, so
     * the newest body wins.
     */
    private void updateOfflineEvent(TripItemEvent modelEvent) {
        TripsData modelTrips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();
        final String eventTripId = modelTrips.getId_server();
        if (!eventTripId.isEmpty()) {
            showProgressDialog(this);

            List<OfflineApiCall> dataApi = new ArrayList<>();
            PostServerTripItemEvent modelEventPost = new PostServerTripItemEvent(modelEvent);

            // The queued call is keyed by the event's server id, which may itself be an "offline"
            // id from saveNewEventOffline.
            final OfflineApiCall dataApiSaved = new OfflineApiCall();
            dataApiSaved.setTimestamp(System.currentTimeMillis());
            dataApiSaved.setId_server(modelEvent.getId_server());
            dataApiSaved.setApi_name("postEditTripItemEvent");
            dataApiSaved.setApi_body(new Gson().toJson(modelEventPost));
            dataApiSaved.setApi_params(eventTripId + "|" + AppPrefs.getPrimaryProfile().getIdServer());

            // If hasOfflineApiCall reports a matching queued call, the record found by
            // findOfflineApiCall gets the new body and dataApi stays empty. Otherwise the new call
            // is added for insertion below.
            if (!hasOfflineApiCall(dataApiSaved)) {
                dataApi.add(dataApiSaved);
            } else {
                OfflineApiCall tmpData = findOfflineApiCall(dataApiSaved);
                tmpData.setApi_body(new Gson().toJson(modelEventPost));
                daoSession.getOfflineApiCallDao().update(tmpData);
            }

            // Local times are rebuilt only when the matching TripItems row exists; otherwise only
            // the queued call changes.
            TripItems modelTripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(modelEvent.getId_server())).limit(1).unique();
            if (modelTripItems != null) {
                String eventStartDate = DateUtil.formatShortDateOrEmpty(modelEvent.getEvent_start_date_new().getTime());
                String eventStartTime = DateUtil.formatTime(modelEvent.getEvent_start_time_new().getTime());
                String eventEndDate = DateUtil.formatShortDateOrEmpty(modelEvent.getEvent_end_date_new().getTime());
                String eventEndTime = DateUtil.formatTime(modelEvent.getEvent_end_time_new().getTime());
                long start_date_time = DateUtil.parseDateTimeAmPm(eventStartDate + " " + eventStartTime);
                long end_date_time = DateUtil.parseDateTimeAmPm(eventEndDate + " " + eventEndTime);
                // The "UTC" zone's raw offset is 0, so these fields take the parsed local values
                // as they are.
                modelTripItems.setUtc_start_date((int) (start_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                modelTripItems.setUtc_start_date_new(new Date(start_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                modelTripItems.setUtc_start_time((int) (start_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                modelTripItems.setUtc_start_time_new(new Date(start_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                modelTripItems.setUtc_end_date((int) (end_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                modelTripItems.setUtc_end_date_new(new Date(end_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                modelTripItems.setUtc_end_time((int) (end_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                modelTripItems.setUtc_end_time_new(new Date(end_date_time - (TimeZone.getTimeZone("UTC").getRawOffset() / 1000)));
                modelTripItems.setSync(true);
                daoSession.getTripItemsDao().update(modelTripItems);
                // Duration is the UTC end minus the UTC start, stored as text. For example,
                // 10800000 minus 3600000 gives "7200000".
                modelEvent.setDuration(modelTripItems.getUtc_end_date_new().getTime() - modelTripItems.getUtc_start_date_new().getTime() + "");
                modelEvent.setSync(true);
                daoSession.getTripItemEventDao().update(modelEvent);
            }

            // When an existing queued call was updated above, dataApi is empty and the insert adds
            // no rows.
            saveOfflineApiCall("initAndBeginBackgroundTripSync", dataApi);
            daoSession.getOfflineApiCallDao().insertInTx(dataApi);

        }
    }

    /**
     * Creates formEvent from the form, inserts it, then inserts the linked TripItems row, and
     * posts the event online or saves it offline. The event starts with an empty server id and the
     * synced flag off; the id is filled in when the server answers or an offline id is assigned.
     */
    private void saveNewTripItemEvent(String mobileId) {
        Gson gson = new Gson();
        String participants_tmp = gson.toJson(participants);
        Log.e("participantData: ", participants_tmp);
        if (participants_tmp.equals("[]")) {
            participants_tmp = "";
        }

        // --------------- TripItemEvent Data --------------- //
        formEvent = new TripItemEvent();
        formEvent.setEvent_name(txtName.getText().toString());
        formEvent.setEvent_start_date((int) DateUtil.parseShortDate(txtStartDate.getText().toString()));
        formEvent.setEvent_start_date_new(new Date(DateUtil.parseShortDate(txtStartDate.getText().toString())));
        formEvent.setEvent_start_time((int) DateUtil.parseTime(txtStartTime.getText().toString()));
        formEvent.setEvent_start_time_new(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
        // An empty end date or time is replaced by the start value, the same rule used by the edit
        // and migrate paths.
        formEvent.setEvent_end_date((int) DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
        formEvent.setEvent_end_date_new(new Date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText())));
        formEvent.setEvent_end_time((int) DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
        formEvent.setEvent_end_time_new(new Date(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText())));
        formEvent.setEvent_address(txtAddress.getText().toString());
        formEvent.setEvent_address_lat(latitude);
        formEvent.setEvent_address_long(longitude);
        formEvent.setEvent_website(txtWebsite.getText().toString());
        formEvent.setEvent_touropp_name(txtOrganisation.getText().toString());
        formEvent.setEvent_touropp_contactperson(txtContactPerson.getText().toString());
        formEvent.setEvent_touropp_contact(txtContactNo.getText().toString());
        formEvent.setEvent_touropp_email(txtEmail.getText().toString());
        formEvent.setEvent_touropp_meetingpoint(txtMeetingPoint.getText().toString());
        formEvent.setEvent_touropp_totalfees(txtTotalFees.getText().toString());
        formEvent.setPeople_data(participants_tmp);
        formEvent.setEvent_address_country(txtCountry.getSelectedCountry().getName());
        formEvent.setEvent_address_country_code(txtCountry.getSelectedCountry().getCode());
        formEvent.setEvent_address_city(txtCity.getText().toString());
        formEvent.setSync(false);
        formEvent.setMobile_id(mobileId);
        formEvent.setId_server("");
        formEvent.setCurrency(spinnerCurrency.getSelectedItem().toString());
        formEvent.setIs_map_valid(!AppUtils.isValidLatLng(getApplicationContext(), formEvent.getEvent_address_lat(), formEvent.getEvent_address_long()));
        Log.i(TAG, "json ti poi : " + gson.toJson(formEvent));
        // A result of -1 from the insert stops the flow: no TripItems row is made and nothing is
        // sent or queued.
        long idTIE = travellerBuddy.getDbService().insertOrReplaceTripItemEvent(formEvent);


        // --------------- TripItems Data --------------- //
        long start_date_time = DateUtil.parseDateTime(txtStartDate.getText().toString() + " " + txtStartTime.getText().toString());
        long end_date_time = DateUtil.parseDateTime(txtEndDate.getText().toString() + " " + txtEndTime.getText().toString());

        if (idTIE != -1) {
            formTripItems = new TripItems();
            formTripItems.setMobile_id(mobileId);
            formTripItems.setId_server("");
            // The TripItems row uses the mobile id both as its own mobile id and as its link to
            // the event row.
            formTripItems.setTripItemId(mobileId);


            // The trip's server id is taken from the local TripsData row when one matches
            // AppPrefs; otherwise the link is left empty.
            TripsData tmpData = daoSession
                    .getTripsDataDao()
                    .queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                    .unique();

            formTripItems.setTrip_id_server(tmpData != null ? tmpData.getId_server() : "");

            formTripItems.setStart_datetime((int) start_date_time);
            formTripItems.setStart_datetime_new(new Date(start_date_time));
            formTripItems.setEnd_datetime((int) end_date_time);
            formTripItems.setEnd_datetime_new(new Date(end_date_time));
            formTripItems.setTripItemType(ItemType.EVENT.toString());
            formTripItems.setSync(false);

            long idTI = travellerBuddy.getDbService().insertOrReplaceTripItems(formTripItems);
            // A network check chooses the path: postNewEventOnline sends the event now, and
            // saveNewEventOffline queues it with an offline id.
            if (idTI != -1) {
                if (AppUtils.isNetworkAvailable(this))
                    postNewEventOnline(formEvent);
                else saveNewEventOffline(formEvent);

            }
            LogUtil.debug("json modelTripItems : " + gson.toJson(formTripItems));
        }
    }

    /**
     * Checks the form and marks the first missing required field. At most one of name, start date,
     * start time, end date, end time, city and country is flagged per call, in that order.
     * Ordering errors return false at once and skip the email check; otherwise a non-empty email
     * that fails EmailValidator also fails the form.
     */
    private boolean validateInput() {
        // The dates and times are parsed before the emptiness checks; the ordering tests below use
        // these values only when every required field is filled.
        long startDate = DateUtil.parseShortDate(txtStartDate.getText().toString());
        long endDate = DateUtil.parseShortDate(txtEndDate.getText().toString());
        int startTime = (int) DateUtil.parseTime(txtStartTime.getText().toString());
        int endTime = (int) DateUtil.parseTime(txtEndTime.getText().toString());

        boolean result = true;
        String errorMsg = getResources().getString(R.string.cantempty);
        Drawable icon1 = getResources().getDrawable(R.drawable.icon_alert_warning);
        // Sets the warning icon's drawing bounds to 5, 0, 40, 36, which setError needs to draw a
        // drawable passed in.
        icon1.setBounds(5, 0, 40, 36);
        // Errors left on the date and time fields by an earlier attempt are cleared first, and the
        // country map icon is hidden until the country check shows it again.
        txtStartDate.setError(null);
        txtStartTime.setError(null);
        txtEndDate.setError(null);
        txtEndTime.setError(null);
        imgCountryMap.setVisibility(View.GONE);

        if (txtName.getText().toString().isEmpty()) {
            txtName.setError(errorMsg, icon1);
            result = false;
            txtName.requestFocus();
        } else if (txtStartDate.getText().toString().isEmpty()) {
            txtStartDate.setError(errorMsg, icon1);
            result = false;
            AppUtils.scrollViewTo(scrollView, 1);
        } else if (txtStartTime.getText().toString().isEmpty()) {
            txtStartTime.setError(errorMsg, icon1);
            result = false;
            AppUtils.scrollViewTo(scrollView, 1);
        } else if (txtEndDate.getText().toString().isEmpty()) {
            txtEndDate.setError(errorMsg, icon1);
            result = false;
            AppUtils.scrollViewTo(scrollView, 1);
        } else if (txtEndTime.getText().toString().isEmpty()) {
            txtEndTime.setError(errorMsg, icon1);
            result = false;
            AppUtils.scrollViewTo(scrollView, 1);
        } else if (txtCity.getText().toString().isEmpty()) {
            imgCityMap.setVisibility(View.VISIBLE);
            result = false;
            txtCity.requestFocus();
        } else if (txtCountry.getSelectedCountry().getName().isEmpty()) {
            imgCountryMap.setVisibility(View.VISIBLE);
            result = false;
            txtCountry.requestFocus();
        } else if (startDate > endDate) {
            txtEndDate.setError(errorMsg, icon1);
            AppUtils.scrollViewTo(scrollView, 1);
            return false;
        } else if (startDate == endDate && startTime > endTime) {
            txtEndTime.setError(errorMsg, icon1);
            AppUtils.scrollViewTo(scrollView, 1);
            return false;
        }

        Log.e("validateInput: ", String.valueOf(txtEmail.getText().toString().length()));
        // The email field is optional: an empty field passes, and anything else must satisfy
        // EmailValidator.
        if (txtEmail.getText().toString().length() > 0 && !EmailValidator.isValid(txtEmail.getText())) {
            txtEmail.setError(getString(R.string.notvalidemail));
            result = false;
            txtEmail.requestFocus();
        }


        return result;
    }

    /**
     * Opens DialogAddPeopleBlur. Each participant it reports is added to the shared list, the list
     * and empty placeholder are refreshed, and updatePeopleData rewrites the JSON on formEvent so
     * the back-press change check sees the addition. Cancelling changes nothing.
     */
    @OnClick(2131431182)
    public void addPeopleClicked() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        DialogAddPeopleBlur dialogAddPeopleBlur = new DialogAddPeopleBlur();
        dialogAddPeopleBlur.show(fragmentManager, "dialog_add_people");
        dialogAddPeopleBlur.setParticipantAddedListener(new DialogAddPeopleBlur.OnParticipantAddedListener() {
            @Override
            public void onParticipantAdded(String phoneNumber, String name, String email, String photo, Boolean oneLine) {
                participants.add(new TripParticipant(name, phoneNumber, email, photo, oneLine));
                participantAdapter.notifyDataSetChanged();
                if (participants.size() > 0) {
                    emptyData.setVisibility(View.GONE);
                } else {
                    emptyData.setVisibility(View.VISIBLE);
                }
                updatePeopleData();
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Goes through onBackPressed, so unsaved changes still bring up the discard prompt.
     */
    @OnClick(2131430687)
    public void cancelClicked() {
        onBackPressed();
    }

    /**
     * Copies the name as currently typed into tripItem, then hands the item, a new LoadingDialog
     * and the database and network services to TripItemDeleter.deleteTripItem, which carries out
     * the delete.
     */
    @OnClick(2131430688)
    public void deleteThisItemClicked() {
        tripItem.setEvent_name(txtName.getText().toString());

        deleteDialog = new LoadingDialog(this, 5);

        TripItemDeleter.deleteTripItem(this, daoSession, networkService, deleteDialog, tripItem);
    }

    /**
     * Starts a foreground sync through BaseHomeActivity, and only when the trip whose server id is
     * in AppPrefs has a local TripsData row.
     */
    @OnClick(2131431226)
    public void refressPress() {
        Log.i("TBV-TB", "Sync");
        String tmpData = AppPrefs.getServerId();

        TripsData trips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tmpData)).limit(1).unique();
        if (trips != null) {
            BaseHomeActivity.triggerSyncForegroundAsync(this, travellerBuddy, handler);
        }
    }

    /**
     * This handler and the similar ones below move focus from a tapped label or row to its input
     * field; the country handler opens the picker, and the currency handler opens the currency
     * spinner.
     */
    @OnClick(2131430693)
    public void addressClicked() {
        txtAddress.requestFocus();
    }

    @OnClick(2131430694)
    public void cityClicked() {
        txtCity.requestFocus();
    }

    @OnClick(2131430695)
    public void contactNumClicked() {
        txtContactNo.requestFocus();
    }

    @OnClick(2131430696)
    public void contactPersonClicked() {
        txtContactPerson.requestFocus();
    }

    @OnClick(2131430697)
    public void countryClicked() {
        launchCountrySelector();
    }

    @OnClick(2131430698)
    public void currency() {
        spinnerCurrency.performClick();
    }

    @OnClick(2131430699)
    public void emailClicked() {
        txtEmail.requestFocus();
    }

    @OnClick(2131430702)
    public void meetingPointClicked() {
        txtMeetingPoint.requestFocus();
    }

    @OnClick(2131430703)
    public void nameClicked() {
        txtName.requestFocus();
    }

    @OnClick(2131430704)
    public void organisationClicked() {
        txtOrganisation.requestFocus();
    }

    /**
     * Opens the end date picker. The initial calendar is built in layers: applyStartTime on the
     * current time, then the trip start from startSeconds when it is non-zero, then
     * applyStartDateFromText with the start date field, and last with the end date field.
     */
    @OnClick(2131430700)
    public void endDateClicked() {
        Calendar now = applyStartTime(Calendar.getInstance());
        if (startSeconds != 0) {
            // startSeconds holds seconds and Calendar expects milliseconds, and the cast does the
            // multiplication in long. For example, 1700000000 becomes 1700000000000.
            now.setTimeInMillis((long) startSeconds * 1000L);
        }

        now = applyStartDateFromText(txtStartDate, now);

        now = applyStartDateFromText(txtEndDate, now);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Calendar.set changes only year, month and day, and the picker's month is
                // zero-based, as Calendar expects. The hour and minute of now are kept but not
                // shown.
                newDate.set(year, monthOfYear, dayOfMonth);

                String mDate = DateUtil.createShortDateFormat().format(newDate.getTime());
                txtEndDate.setText(mDate);
                // Selecting an end date opens the end time picker straight away, continuing the
                // guided start date, start time, end date, end time sequence.
                txtEndTime.performClick();

                formEvent.setEvent_end_date((int) DateUtil.parseShortDate(txtEndDate.getText().toString()));
                formEvent.setEvent_end_date_new(new Date(DateUtil.parseShortDate(txtEndDate.getText().toString())));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.show(getSupportFragmentManager(), "setupPoi");
    }

    @OnClick(2131430701)
    public void endTimeClicked() {
        Calendar now = Calendar.getInstance();
        // The picker starts at the time in the end time field, or at 10:00 when applyTimeOrDefault
        // falls back to its default.
        now = applyTimeOrDefault(txtEndTime, now, 10, 0);

        TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                boolean is24Hour = AppPrefs.getDefTimeFormatIs24();
                Calendar datetime = Calendar.getInstance();
                // Only the hour and minute of this calendar are read, so the zero year, month and
                // day have no effect.
                datetime.set(0, 0, 0, hourOfDay, minute);
                // In 24-hour mode the time is written zero-padded, so 9:05 becomes "09:05", and
                // focus moves to the address field with the keyboard shown.
                if (is24Hour) {
                    String mTime = String.format("%02d:%02d", datetime.get(Calendar.HOUR_OF_DAY), datetime.get(Calendar.MINUTE));
                    txtEndTime.setText(mTime);
                    txtAddress.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtAddress, getApplicationContext());
                } else {
                    String AM = " AM";
                    String PM = " PM";
                    String am_pm;

                    if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                        am_pm = AM;
                    else am_pm = PM;

                    // In 12-hour mode an hour of 0 is shown as 12, so 00:05 becomes "12:05 AM" and
                    // 13:30 becomes "01:30 PM". Focus ends on the address field.
                    String mTime = String.format("%02d:%02d", datetime.get(Calendar.HOUR) == 0 ? 12 : datetime.get(Calendar.HOUR), datetime.get(Calendar.MINUTE)) + am_pm;
                    txtEndTime.setText(mTime);
                    txtWebsite.requestFocus();
                    txtAddress.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtAddress, getApplicationContext());
                }

                // formEvent is updated from the field text, so the back-press change check sees
                // the new end time.
                formEvent.setEvent_end_time((int) DateUtil.parseTime(txtEndTime.getText().toString()));
                formEvent.setEvent_end_time_new(new Date(DateUtil.parseTime(txtEndTime.getText().toString())));
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());

        tpd.setThemeDark(AppPrefs.getDarkmode());
        tpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
        tpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        tpd.show(getSupportFragmentManager(), "setup");
    }

    /**
     * Opens the start date picker. Its initial date comes from applyStartTime on the current time,
     * then the trip start in startSeconds when non-zero, then the start date field through
     * applyStartDateFromText.
     */
    @OnClick(2131430705)
    public void startDateClicked() {

        Calendar now = applyStartTime(Calendar.getInstance());
        if (startSeconds != 0) {
            now.setTimeInMillis((long) startSeconds * 1000L);
        }

        now = applyStartDateFromText(txtStartDate, now);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                String mDate = DateUtil.createShortDateFormat().format(newDate.getTime());
                txtStartDate.setText(mDate);
                // Choosing a start date opens the start time picker next; that picker then opens
                // the end date picker, which opens the end time picker.
                txtStartTime.performClick();

                formEvent.setEvent_start_date((int) DateUtil.parseShortDate(txtStartDate.getText().toString()));
                formEvent.setEvent_start_date_new(new Date(DateUtil.parseShortDate(txtStartDate.getText().toString())));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.show(getSupportFragmentManager(), "setupPoi");
    }

    @OnClick(2131430706)
    public void startTimeClicked() {
        Calendar now = Calendar.getInstance();
        // The picker starts at the time in the start time field, or at 09:00 by default, an hour
        // before the end time default.
        now = applyTimeOrDefault(txtStartTime, now, 9, 0);

        TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                boolean is24Hour = AppPrefs.getDefTimeFormatIs24();

                Calendar datetime = Calendar.getInstance();
                datetime.set(0, 0, 0, hourOfDay, minute);
                if (is24Hour) {
                    String mTime = String.format("%02d:%02d", datetime.get(Calendar.HOUR_OF_DAY), datetime.get(Calendar.MINUTE));
                    txtStartTime.setText(mTime);
                    // Both formats move on to the end date picker after the start time is set. The
                    // time is written as "HH:mm", or "hh:mm AM/PM" with an hour of 0 shown as 12.
                    txtEndDate.performClick();
                } else {
                    String AM = " AM";
                    String PM = " PM";
                    String am_pm;

                    if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                        am_pm = AM;
                    else am_pm = PM;

                    String mTime = String.format("%02d:%02d", datetime.get(Calendar.HOUR) == 0 ? 12 : datetime.get(Calendar.HOUR), datetime.get(Calendar.MINUTE)) + am_pm;
                    txtStartTime.setText(mTime);
                    txtEndDate.performClick();
                }

                // formEvent receives the new start time parsed from the field, keeping the working
                // copy in step with the form.
                formEvent.setEvent_start_time((int) DateUtil.parseTime(txtStartTime.getText().toString()));
                formEvent.setEvent_start_time_new(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());
        tpd.setThemeDark(AppPrefs.getDarkmode());
        tpd.setOkColor(getResources().getColor(R.color.black_dark_mode));
        tpd.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        tpd.show(getSupportFragmentManager(), "setup");
    }

    @OnClick(2131430707)
    public void totalFeesClicked() {
        txtTotalFees.requestFocus();
    }

    @OnClick(2131430708)
    public void websiteClicked() {
        txtWebsite.requestFocus();
    }

    /**
     * Uses the same discard-changes check as the system back button.
     */
    @OnClick(2131431222)
    public void backPress() {
        onBackPressed();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP returns to an existing PageHomeTripPie on the back stack, closing
     * the activities above it, this one included.
     */
    @OnClick(2131431224)
    public void homeLogoPress() {
        // analytics is null until save has been pressed once.
        analytics.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Opens the country picker over the sorted list and binds the choice to txtCountry. After a
     * choice, the city suggestions are rebuilt for that country, the country is copied into
     * formEvent, and focus moves on when the advanced section is open.
     */
    @OnClick(2131430713)
    public void launchCountrySelector() {
        DialogUniversalPicker dialog = new DialogUniversalPicker(countries, false);
        dialog.setDialogTitle(getString(R.string.choose_country));
        dialog.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object target) {
                // A new PlacesAutoCompleteAdapter limited to cities in the chosen country's code
                // replaces the old one, and the city item listener is set again with it.
                citiesAdapter = new PlacesAutoCompleteAdapter(PageTripSetupEvent.this, TypeFilter.CITIES,
                        AppUtils.getCountryCode(daoSession, txtCountry.getSelectedCountry().getName()));
                txtCity.setOnItemClickListener(thirdPlaceItemClickListener);
                txtCity.setAdapter(citiesAdapter);
                // formEvent is checked for null before the country is copied into it.
                if (formEvent != null) {
                    formEvent.setEvent_address_country(txtCountry.getSelectedCountry().getName());
                    formEvent.setEvent_address_country_code(txtCountry.getSelectedCountry().getCode());
                }

                if (sectionAdvanced.getVisibility() == View.VISIBLE) {
                    txtWebsite.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtWebsite, PageTripSetupEvent.this);
                }
            }
        }, txtCountry);

        dialog.show(getSupportFragmentManager(), "country_picker");
    }

    /**
     * The argument goes through AppUtils.getCountryCode before selection. populateForm passes a
     * capitalized country name here.
     */
    void setCountryByCode(String code) {
        txtCountry.setSelectedCountryByCode(AppUtils.getCountryCode(daoSession, code));
    }


    /**
     * Sets up the screen in a fixed order. Views are bound first, then the empty event, adapters,
     * place listeners, text watchers and font sizes, and only then are extras read. populateForm
     * needs the participant adapter, and its setText calls should pass through the watchers. The
     * starting snapshot and the type spinner come last, once formEvent and tripItem are final.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_eventv2);
        ButterKnife.bind(this);
        // The country list is copied into an ArrayList, sorted with an empty entry, for the picker
        // dialog.
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(this, FileUtils.getCountries())));

        btnRefresh.setVisibility(View.INVISIBLE);
        travellerBuddy = (TravellerBuddy) getApplication();
        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        // Position 5 is the event entry of the type list built in setupTypeSpinner.
        selectedTypeIndex = 5;

        initEmptyEvent();
        setupAdapters();
        setupPlaceListeners();
        addTextWatchers();
        applyTextSizes();


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The trip start in seconds seeds the date pickers; it stays 0 when the extra is
            // absent, and the pickers then ignore it.
            startSeconds = extras.getLong("tripSetupStartDate", 0);
            // Two edit sources exist: a serialized TripItemEvent under "eventTripModel", or a
            // TripItem under "universalModel" when no event was sent.
            if (extras.getBoolean("editMode")) {
                editEvent = (TripItemEvent) extras.getSerializable("eventTripModel");
                tripItem = (TripItem) extras.getSerializable("universalModel");
                isMissingMap = extras.getBoolean("isMissingMap");
                if (editEvent != null) {
                    editMode = true;
                    tripItemServerId = editEvent.getId_server();

                    toolbarTitle.setText(getString(R.string.tripEventEdit_title));
                    populateForm(editEvent);

                    // The type selector is offered only when a network is available as the page
                    // opens.
                    if (AppUtils.isNetworkAvailable(this)) {
                        lyTripItemType.setVisibility(View.VISIBLE);
                    } else lyTripItemType.setVisibility(View.GONE);

                    btnDelete.setVisibility(View.VISIBLE);

                    // For an event source tripItem becomes a fresh TripItem typed EVENT with the
                    // event's server id. saveClicked then takes the update path, not the migrate
                    // path, and the delete handler acts on this id.
                    tripItem = new TripItem();
                    tripItem.setOriginalType(ItemType.EVENT);
                    tripItem.setId(tripItemServerId);

                } else {
                    if (tripItem != null) {
                        editMode = true;
                        tripItemServerId = tripItem.getId();
                        TripItems tripItems = daoSession
                                .getTripItemsDao()
                                .queryBuilder()
                                .where(TripItemsDao.Properties.Id_server.eq(tripItemServerId))
                                .limit(1).unique();

                        // When the TripItems row is missing, a toast is shown and finish is
                        // requested.
                        if (tripItems == null) {
                            Toast.makeText(this, getString(R.string.calendarsync_noTripItem), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        toolbarTitle.setText(getString(R.string.tripEventEdit_title));
                        // An event is built from the TripItem's event fields. A null date or time
                        // becomes Date(0), and a null coordinate is parsed from "0.0". The int
                        // date and time fields are set to 0.
                        editEvent = new TripItemEvent();
                        editEvent.setId_server(tripItem.getId());
                        editEvent.setEvent_name(tripItem.getEvent_name());
                        editEvent.setEvent_start_date_new(tripItem.getEvent_start_date() == null ? new Date(0) : new Date(tripItem.getEvent_start_date()));
                        editEvent.setEvent_start_time_new(tripItem.getEvent_start_time() == null ? new Date(0) : new Date(tripItem.getEvent_start_time()));
                        editEvent.setEvent_end_date_new(tripItem.getEvent_end_date() == null ? new Date(0) : new Date(tripItem.getEvent_end_date()));
                        editEvent.setEvent_end_time_new(tripItem.getEvent_end_time() == null ? new Date(0) : new Date(tripItem.getEvent_end_time()));
                        editEvent.setEvent_address(tripItem.getEvent_address());
                        editEvent.setEvent_address_lat(Double.parseDouble(tripItem.getEvent_address_lat() == null ? "0.0" : tripItem.getEvent_address_lat()));
                        editEvent.setEvent_address_long(Double.parseDouble(tripItem.getEvent_address_long() == null ? "0.0" : tripItem.getEvent_address_long()));
                        editEvent.setDuration(tripItem.getDuration());
                        editEvent.setEvent_website(tripItem.getEvent_website());
                        editEvent.setEvent_touropp_name(tripItem.getEvent_touropp_name());
                        editEvent.setEvent_touropp_contactperson(tripItem.getEvent_touropp_contactperson());
                        editEvent.setEvent_touropp_contact(tripItem.getEvent_touropp_contact());
                        editEvent.setEvent_touropp_email(tripItem.getEvent_touropp_email());
                        editEvent.setEvent_touropp_meetingpoint(tripItem.getEvent_touropp_meetingpoint());
                        editEvent.setEvent_touropp_totalfees(tripItem.getEvent_touropp_totalfees());
                        editEvent.setEvent_address_country(tripItem.getEvent_address_country());
                        editEvent.setEvent_address_country_code(tripItem.getEvent_address_country_code());
                        editEvent.setEvent_address_city(tripItem.getEvent_address_city());
                        editEvent.setEvent_start_date(0);
                        editEvent.setEvent_start_time(0);
                        editEvent.setEvent_end_date(0);
                        editEvent.setEvent_end_time(0);
                        editEvent.setCurrency(tripItem.getCurrency());
                        // Participants are stored as JSON, or as "[]" when the TripItem has none;
                        // populateForm turns "[]" into an empty list.
                        if (tripItem.getPeople_data() != null) {
                            editEvent.setPeople_data((new Gson()).toJson(tripItem.getPeople_data()));
                        } else {
                            editEvent.setPeople_data("[]");
                        }
                        populateForm(editEvent);

                        if (AppUtils.isNetworkAvailable(this)) {
                            lyTripItemType.setVisibility(View.VISIBLE);
                        } else lyTripItemType.setVisibility(View.GONE);

                        btnDelete.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                lyTripItemType.setVisibility(View.GONE);
                btnDelete.setVisibility(View.INVISIBLE);
                editMode = false;
                toolbarTitle.setText(getString(R.string.tripSetupEvent_title));
            }
        } else {
            lyTripItemType.setVisibility(View.GONE);
            btnDelete.setVisibility(View.INVISIBLE);
            editMode = false;
            toolbarTitle.setText(getString(R.string.tripSetupEvent_title));
            // With no extras at all the empty event is built again, and the form starts blank.
            initEmptyEvent();
        }

        // Snapshot of the starting formEvent, taken after any populateForm call. It is the
        // originalData field that onBackPressed's change check works with.
        originalData = gson.toJson(formEvent);
        setupTypeSpinner();
    }

    /**
     * Creates the participant list and its adapter, the country and currency adapters, and the
     * spinner listeners. It also sets the date and time fields to keyboard-less input, so taps go
     * to the pickers. It has to run before populateForm, which fills the participant list and sets
     * the currency.
     */
    void setupAdapters() {
        // Participants
        participants = new ArrayList<>();
        participantAdapter = new ListAdapterTripParticipant(this, participants, 4);
        // Deleting a row removes that participant, refreshes the list and placeholder, and
        // rewrites the JSON on formEvent.
        participantAdapter.setOnListActionClicked(new ListAdapterTripParticipant.ListAction() {
            @Override
            public void btnDeleteClicked(TripParticipant asset) {
                participants.remove(asset);
                participantAdapter.notifyDataSetChanged();
                if (participants.size() > 0) {
                    emptyData.setVisibility(View.GONE);
                } else {
                    emptyData.setVisibility(View.VISIBLE);
                }
                updatePeopleData();
            }

            @Override
            public void onDataChange(int position, TripParticipant data) {
                // A null change is ignored. A change whose getChoice() is false copies the name,
                // email and contact number into the participant at that position and rewrites the
                // JSON; a true choice changes nothing here.
                if (data == null) {

                } else if (!data.getChoice()) {
                    participants.get(position).setName(data.getName());
                    participants.get(position).setEmail(data.getEmail());
                    participants.get(position).setContact_no(data.getContactNo());
                    updatePeopleData();
                }
            }
        });

        // The country adapter lists the countries with an empty entry and draws dropdown rows with
        // getView, so list rows and the selected view share the layout.
        countryAdapter = new TBSearchableAdapter<Country>(this, R.layout.spinner_white_background_black_text, FileUtils.withEmptyCountry(FileUtils.getCountries())) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Dropdown rows use the normal layout with a scaled size 12 font, the edit-text
                // colour, and padding of 25dp on the left and 10dp above and below.
                View v = super.getView(position, convertView, parent);
                float x = DisplayUtils.scaleFont(12, AppPrefs.getFontSize());
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, x);
                tv.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                tv.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));

                return v;
            }
        };

        // The currency adapter shows the sorted codes from TripHelper, the same list populateForm
        // searches to pick the saved currency.
        currencyAdapter = new ArrayAdapter<String>(this, R.layout.spinner_white_background_black_text, TripHelper.getSortedCurrencyCodes(this)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                float x = DisplayUtils.scaleFont(12, AppPrefs.getFontSize());
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, x);
                tv.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                tv.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return v;
            }
        };

        lvParticipant.setAdapter(participantAdapter);
        // The address field gets the inherited all-places suggestion adapter; the city field
        // receives its adapter when a country is chosen.
        txtAddress.setAdapter(allPlacesAdapter);

        // TYPE_NULL keeps the soft keyboard from opening on the date and time fields, so a tap
        // goes to the click listeners and pickers instead.
        txtStartDate.setInputType(InputType.TYPE_NULL);
        txtStartTime.setInputType(InputType.TYPE_NULL);
        txtEndDate.setInputType(InputType.TYPE_NULL);
        txtEndTime.setInputType(InputType.TYPE_NULL);


        spinnerCurrency.setAdapter(currencyAdapter);
        spinnerCurrency.setPrompt(getString(R.string.ListAdapterExpenseAssistantItem_currency));
        // The first listener only rescales the selected item's text.
        spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                float x = DisplayUtils.scaleFont(12, AppPrefs.getFontSize());
                TextView v = (TextView) parent.getChildAt(0);
                if (v != null)
                    v.setTextSize(TypedValue.COMPLEX_UNIT_SP, x);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // After a short delay, swap in a listener that also moves focus
        // to the fees field unless the advanced section was just opened
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        float x = DisplayUtils.scaleFont(12, AppPrefs.getFontSize());
                        TextView v = (TextView) parent.getChildAt(0);
                        if (v != null)
                            v.setTextSize(TypedValue.COMPLEX_UNIT_SP, x);

                        // Unless the advanced section has just been opened, choosing a currency
                        // moves focus to the fees field and shows the keyboard. advancedShown is
                        // cleared after each selection, so the skip applies to one selection only.
                        if (!advancedShown) {
                            txtTotalFees.requestFocus();
                            AppUtils.focusAndShowKeyboard(txtTotalFees, PageTripSetupEvent.this);
                        }
                        advancedShown = false;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }, 300);
    }

    /**
     * Builds the type spinner over twelve item types, selects the current type, and listens for
     * changes. Picking another type copies every form value into tripItem and opens the editor for
     * that type. Picking position 5, the event entry, stays on this page.
     */
    void setupTypeSpinner() {
        // The list order is the position code sent to TripItemDeleter.openEditPage, so reordering
        // it changes which editor each entry opens.
        typeAdapter = new CustomAdapterType(this, R.layout.spinner_white_background_black_text, new String[]{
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
        }, selectedTypeIndex) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                float x = DisplayUtils.scaleFont(12, AppPrefs.getFontSize());
                TextView tv = v.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, x);
                tv.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));

                tv.setPadding(AppUtils.dp25ToPx(getApplicationContext()),
                        AppUtils.dp10ToPx(getApplicationContext()), 0,
                        AppUtils.dp10ToPx(getApplicationContext()));

                return v;
            }
        };

        spinnerType.setAdapter(typeAdapter);
        // Setting the starting selection also leads to an onItemSelected call, and with position 5
        // that call only fills tripItem.
        spinnerType.setSelection(selectedTypeIndex);

        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                float x = DisplayUtils.scaleFont(12, AppPrefs.getFontSize());
                TextView v = (TextView) parent.getChildAt(0);
                if (v != null)
                    v.setTextSize(TypedValue.COMPLEX_UNIT_SP, x);

                // The position is stored before the tripItem check, so it is kept for new events
                // too.
                selectedTypeIndex = position;

                // Without a tripItem, as when a new event is created, nothing else is done.
                if (tripItem == null)
                    return;

                // The name is copied into the name field of every item type, so the target editor
                // finds it whichever type is chosen.
                tripItem.setHotel_name(txtName.getText().toString());
                tripItem.setHomestay_name(txtName.getText().toString());
                tripItem.setCarrental_company(txtName.getText().toString());
                tripItem.setLandtrans_company(txtName.getText().toString());
                tripItem.setTrain_operator(txtName.getText().toString());
                tripItem.setCruise_carrier(txtName.getText().toString());
                tripItem.setEvent_name(txtName.getText().toString());
                tripItem.setSport_name(txtName.getText().toString());
                tripItem.setTipoi_name(txtName.getText().toString());
                tripItem.setMeeting_title(txtName.getText().toString());
                tripItem.setRest_name(txtName.getText().toString());
                tripItem.setParking_name(txtName.getText().toString());

                // Hotel check-in and check-out are stored as a date plus seconds into the day,
                // rebuilt from the formatted hour and minute. For example, "09:30" adds 9 ×
                // DateUtil.secondsPerHour + 1800 to the start date.
                long startDate = DateUtil.parseShortDate(txtStartDate.getText().toString());
                long endDate = DateUtil.parseShortDate(txtEndDate.getText().toString());
                long startTime = Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtStartTime.getText().toString()))) * DateUtil.secondsPerHour;
                startTime += Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtStartTime.getText().toString()))) * 60;
                long endTime = Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtEndTime.getText().toString()))) * DateUtil.secondsPerHour;
                endTime += Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtEndTime.getText().toString()))) * 60;

                tripItem.setHotel_checkin_date(startDate + startTime);
                tripItem.setHotel_checkout_date(endDate + endTime);
                // All other types get separate date and time fields. Each end value falls back to
                // the start field when its own field is empty.
                tripItem.setHomestay_checkin_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setHomestay_checkin_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setHomestay_checkout_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
                tripItem.setHomestay_checkout_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
                tripItem.setCarrental_pickup_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setCarrental_pickup_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setCarrental_dropoff_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
                tripItem.setCarrental_dropoff_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
                tripItem.setLandtrans_pickup_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setLandtrans_pickup_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setLandtrans_dropoff_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
                tripItem.setLandtrans_dropoff_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
                tripItem.setTrain_depature_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setTrain_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setTrain_arrival_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
                tripItem.setTrain_arrival_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
                tripItem.setCruise_depature_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setCruise_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setCruise_arrival_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
                tripItem.setCruise_arrival_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
                tripItem.setEvent_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setEvent_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setEvent_end_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
                tripItem.setEvent_end_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
                tripItem.setSport_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setSport_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setSport_end_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
                tripItem.setSport_end_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
                tripItem.setTipoi_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setTipoi_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setTipoi_end_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
                tripItem.setTipoi_end_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
                tripItem.setMeeting_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setMeeting_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setMeeting_end_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
                tripItem.setMeeting_end_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
                tripItem.setRest_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setRest_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setRest_end_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
                tripItem.setRest_end_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
                tripItem.setParking_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setParking_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setParking_end_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
                tripItem.setParking_end_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
                tripItem.setFlight_depature_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItem.setFlight_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItem.setFlight_arrival_date(DateUtil.parseShortDate("" + (txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText()));
                tripItem.setFlight_arrival_time(DateUtil.parseTime("" + (txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText()));
                // Address, coordinates, city and country are copied into the location fields of
                // each type. Coordinates are stored as strings built from the shared latitude and
                // longitude.
                tripItem.setHotel_address(txtAddress.getText().toString());
                tripItem.setHotel_address_lat("" + latitude);
                tripItem.setHotel_address_long("" + longitude);
                tripItem.setHotel_city(txtCity.getText().toString());
                tripItem.setHotel_country(txtCountry.getSelectedCountry().getName());
                tripItem.setHotel_country_code(txtCountry.getSelectedCountry().getCode());
                tripItem.setHomestay_address(txtAddress.getText().toString());
                tripItem.setHomestay_address_lat("" + latitude);
                tripItem.setHomestay_address_long("" + longitude);
                tripItem.setHomestay_address_city(txtCity.getText().toString());
                tripItem.setHomestay_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setHomestay_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItem.setCarrental_dropoff_loc(txtAddress.getText().toString());
                tripItem.setCarrental_dropoff_loc_lat("" + latitude);
                tripItem.setCarrental_dropoff_loc_long("" + longitude);
                tripItem.setCarrental_dropoff_city(txtCity.getText().toString());
                tripItem.setCarrental_dropoff_country(txtCountry.getSelectedCountry().getName());
                tripItem.setCarrental_dropoff_country_code(txtCountry.getSelectedCountry().getCode());
                tripItem.setLandtrans_dropoff_loc(txtAddress.getText().toString());
                tripItem.setLandtrans_dropoff_loc_lat("" + latitude);
                tripItem.setLandtrans_dropoff_loc_long("" + longitude);
                tripItem.setLandtrans_dropoff_city(txtCity.getText().toString());
                tripItem.setLandtrans_dropoff_country(txtCountry.getSelectedCountry().getName());
                tripItem.setLandtrans_dropoff_country_code(txtCountry.getSelectedCountry().getCode());
                tripItem.setTrain_arrival_station(txtAddress.getText().toString());
                tripItem.setTrain_arrival_station_lat("" + latitude);
                tripItem.setTrain_arrival_station_long("" + longitude);
                tripItem.setTrain_arrival_city(txtCity.getText().toString());
                tripItem.setTrain_arrival_country(txtCountry.getSelectedCountry().getName());
                tripItem.setTrain_arrival_country_code(txtCountry.getSelectedCountry().getCode());
                tripItem.setCruise_arrival_portoffcall(txtAddress.getText().toString());
                tripItem.setCruise_arrival_city(txtCity.getText().toString());
                tripItem.setCruise_arrival_country(txtCountry.getSelectedCountry().getName());
                tripItem.setCruise_arrival_country_code(txtCountry.getSelectedCountry().getCode());
                tripItem.setEvent_address(txtAddress.getText().toString());
                tripItem.setEvent_address_lat("" + latitude);
                tripItem.setEvent_address_long("" + longitude);
                tripItem.setEvent_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setEvent_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItem.setEvent_address_city(txtCity.getText().toString());
                tripItem.setSport_address(txtAddress.getText().toString());
                tripItem.setSport_address_lat("" + latitude);
                tripItem.setSport_address_long("" + longitude);
                tripItem.setSport_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setSport_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItem.setSport_address_city(txtCity.getText().toString());
                tripItem.setTipoi_address(txtAddress.getText().toString());
                tripItem.setTipoi_address_lat("" + latitude);
                tripItem.setTipoi_address_long("" + longitude);
                tripItem.setTipoi_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setTipoi_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItem.setTipoi_address_city(txtCity.getText().toString());
                tripItem.setMeeting_location(txtAddress.getText().toString());
                tripItem.setMeeting_location_lat("" + latitude);
                tripItem.setMeeting_location_long("" + longitude);
                tripItem.setMeeting_location_country(txtCountry.getSelectedCountry().getName());
                tripItem.setMeeting_location_country_code(txtCountry.getSelectedCountry().getCode());
                tripItem.setMeeting_location_city(txtCity.getText().toString());
                tripItem.setRest_address(txtAddress.getText().toString());
                tripItem.setRest_address_lat("" + latitude);
                tripItem.setRest_address_long("" + longitude);
                tripItem.setRest_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setRest_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItem.setRest_address_city(txtCity.getText().toString());
                tripItem.setParking_address(txtAddress.getText().toString());
                tripItem.setParking_address_lat("" + latitude);
                tripItem.setParking_address_long("" + longitude);
                tripItem.setParking_address_city(txtCity.getText().toString());
                tripItem.setParking_address_country(txtCountry.getSelectedCountry().getName());
                tripItem.setParking_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItem.setFlight_arrival_airport_name(txtAddress.getText().toString());
                tripItem.setFlight_arrival_airport_lat("" + latitude);
                tripItem.setFlight_arrival_airport_long("" + longitude);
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

                // The organisation name also fills booking_via, and the currency comes from the
                // spinner's current item.
                tripItem.setBooking_via(txtOrganisation.getText().toString());
                tripItem.setCurrency(spinnerCurrency.getSelectedItem().toString());
                // The same participant list is handed over as dining, people and participant data.
                tripItem.setDining_data(participants);
                tripItem.setPeople_data(participants);
                tripItem.setParticipant_data(participants);

                // Any position except 5, the event entry, opens the matching editor through
                // TripItemDeleter.openEditPage with the filled tripItem.
                if (position != 5) {
                    TripItemDeleter.openEditPage(PageTripSetupEvent.this, position, tripItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Serialises the participants into formEvent, storing an empty list as an empty string instead
     * of "[]" so that the value matches what the save paths write.
     */
    void updatePeopleData() {
        participantsJson = gson.toJson(participants);
        if (participantsJson.equals("[]")) {
            participantsJson = "";
        }
        formEvent.setPeople_data(participantsJson);
    }

    /**
     * Resets formEvent to a blank event: empty strings, zero dates and coordinates, a Date(0) for
     * every Date field, and sync and map flags off. The form's starting snapshot is taken from
     * this object when nothing is loaded.
     */
    void initEmptyEvent() {
        formEvent = new TripItemEvent();
        formEvent.setEvent_name("");
        formEvent.setEvent_start_date(0);
        formEvent.setEvent_start_date_new(new Date(0));
        formEvent.setEvent_start_time(0);
        formEvent.setEvent_start_time_new(new Date(0));
        formEvent.setEvent_address("");
        formEvent.setEvent_address_city("");
        formEvent.setEvent_address_country("");
        formEvent.setEvent_address_country_code("");
        formEvent.setEvent_end_date(0);
        formEvent.setEvent_end_date_new(new Date(0));
        formEvent.setEvent_end_time(0);
        formEvent.setEvent_end_time_new(new Date(0));
        formEvent.setEvent_website("");
        formEvent.setEvent_touropp_name("");
        formEvent.setEvent_touropp_contactperson("");
        formEvent.setEvent_touropp_contact("");
        formEvent.setEvent_touropp_email("");
        formEvent.setEvent_touropp_meetingpoint("");
        formEvent.setEvent_touropp_totalfees("");
        formEvent.setPeople_data("");
        formEvent.setEvent_address_lat(0.0);
        formEvent.setEvent_address_long(0.0);
        formEvent.setSync(false);
        formEvent.setIs_map_valid(false);
        formEvent.setCurrency("");
    }

    /**
     * Each watcher copies its field's text into formEvent after every change, keeping the working
     * copy, and so the back-press change check, up to date with typing.
     */
    void addTextWatchers() {
        txtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formEvent.setEvent_name(txtName.getText().toString());
            }
        });

        txtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formEvent.setEvent_address(txtAddress.getText().toString());
            }
        });

        txtWebsite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formEvent.setEvent_website(txtWebsite.getText().toString());
            }
        });

        txtOrganisation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formEvent.setEvent_touropp_name(txtOrganisation.getText().toString());
            }
        });

        txtContactPerson.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formEvent.setEvent_touropp_contactperson(txtContactPerson.getText().toString());
            }
        });

        txtContactNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formEvent.setEvent_touropp_contact(txtContactNo.getText().toString());
            }
        });

        txtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formEvent.setEvent_touropp_email(txtEmail.getText().toString());
            }
        });

        txtMeetingPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formEvent.setEvent_touropp_meetingpoint(txtMeetingPoint.getText().toString());
            }
        });

        txtTotalFees.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                formEvent.setEvent_touropp_totalfees(txtTotalFees.getText().toString());
            }
        });

        // Setup IME Options callbacks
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

        // Pressing Next on the city field opens the country picker.
        txtCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    launchCountrySelector();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Installs the place selection callback and the item listeners for the address and city
     * fields, the city watcher, the click listeners that open the date and time pickers, and the
     * meeting point Next action.
     */
    void setupPlaceListeners() {
        // Called when a place is chosen. The country is resolved, the city and address fields are
        // filled, and focus moves on.
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String address, String name, String city, String country, String coordinate, String type) {

                // A two-letter country is treated as a code and looked up in the Country table.
                // Any other text is searched by name through FileUtils.findCountryByName. When
                // nothing matches, the selection stays as it was.
                if (country.length() == 2) {
                    Country countryByCode = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(country)).limit(1).unique();
                    if (countryByCode != null) {
                        txtCountry.setSelectedCountry(countryByCode);
                    }
                } else {
                    Country countryByName = FileUtils.findCountryByName(PageTripSetupEvent.this, daoSession, country);
                    if (countryByName != null) {
                        txtCountry.setSelectedCountry(countryByName);
                    }
                }


                // Filling the city and address fields goes through their watchers, so formEvent is
                // updated at the same time.
                txtCity.setText(city);
                txtAddress.setText(address);
                lyAddress.requestFocus();

                // An index of 0 from StringUtil.indexOfCountry counts as not found, and so does an
                // empty country name.
                boolean countryExists = StringUtil.indexOfCountry(
                        FileUtils.withEmptyCountry(FileUtils.getCountries()),
                        (!country.equals("")) ? FileUtils.capitalizeWords(country) : "") == 0 ? false : true;

                // When the name was not found in the list, the country is resolved once more
                // through setCountryByCode and the city text is set again.
                if (!countryExists && !country.equals("")) {
                    setCountryByCode(country);
                    txtCity.setText(city);
                }

                // For a place type of "2", focus moves to the website field when the advanced
                // section is open; otherwise the keyboard is hidden.
                if (type.equals("2")) {
                    if (sectionAdvanced.getVisibility() == View.VISIBLE) {
                        txtWebsite.requestFocus();
                    } else {
                        AppUtils.hideKeyboard(txtAddress, PageTripSetupEvent.this);
                    }
                }
            }
        });

        txtAddress.setOnItemClickListener(firstPlaceItemClickListener);
        txtCity.setOnItemClickListener(thirdPlaceItemClickListener);

        // An empty city shows the city map icon and any text hides it; after each change the city
        // is also copied into formEvent.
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
                formEvent.setEvent_address_city(txtCity.getText().toString());
            }
        });

        // These listeners route taps on the date and time fields to the same handlers as their
        // labels, which open the pickers.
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

        // Pressing Next on the meeting point opens the currency spinner and hides the keyboard.
        txtMeetingPoint.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    spinnerCurrency.performClick();
                    AppUtils.hideKeyboard(txtMeetingPoint, PageTripSetupEvent.this);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Handles participant data returned under request code 100 with RESULT_OK. The contact's
     * phone, name, email, photo and oneLine flag become a new participant, the list is refreshed,
     * and the JSON on formEvent is rewritten. Other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (100 == requestCode) {

                String phoneNumber = data.getExtras().getString("phoneNumber");
                String name = data.getExtras().getString("name");
                String email = data.getExtras().getString("email");
                String photo = data.getExtras().getString("photo");
                Boolean oneLine = data.getExtras().getBoolean("oneLine");
                participants.add(new TripParticipant(name, phoneNumber, email, photo, oneLine));
                participantAdapter.notifyDataSetChanged();
                if (participants.size() > 0) {
                    emptyData.setVisibility(View.GONE);
                } else {
                    emptyData.setVisibility(View.VISIBLE);
                }
                updatePeopleData();
            }
        }
    }

    /**
     * When isDataChanged reports a change to formEvent's JSON, a dialog asks whether to discard
     * it; yes closes the page and no keeps it open. Without a change the page closes directly.
     */
    @Override
    public void onBackPressed() {
        if (isDataChanged(gson.toJson(formEvent))) {
            LoadingDialog dialog = new LoadingDialog(PageTripSetupEvent.this, 3);
            dialog.setMessage(travellerBuddy.getString(R.string.discard_changes))
                    .setPositiveText(travellerBuddy.getString(R.string.yes))
                    .setNegativeText(travellerBuddy.getString(R.string.no))
                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(final LoadingDialog dialog) {
                            finish();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(final LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else finish();
    }

    /**
     * Dismisses any progress dialog still showing, including the ones opened by the save paths,
     * before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateOfflineIndicator();
    }

    /**
     * Reveals the website row and the advanced section and hides the button. advancedShown makes
     * the next currency selection skip its jump of focus to the fees field.
     */
    @OnClick(2131430686)
    public void showAdvancedSection() {
        advancedShown = true;
        btnAddMoreFields.setVisibility(View.GONE);
        lyWebsite.setVisibility(View.VISIBLE);
        sectionAdvanced.setVisibility(View.VISIBLE);
    }

    /**
     * Handles a save tap. Taps are debounced, the analytics event is logged, and the work runs
     * through executeWhenConnected: a new event is created, an edit is saved in place, or an item
     * of another type is migrated. A failed validation or an onFailure call resets the debounce
     * timer so that the user can retry at once.
     */
    @OnClick(2131430689)
    public void saveClicked() {
        // A tap within 1000 ms of the last accepted one is dropped. For example, taps at 5000 and
        // 5600 ms on the elapsedRealtime clock count once.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // homeLogoPress also uses analytics, which is assigned only here. The home button is
        // hidden in onCreate.
        analytics = AnalyticsLogger.create(this);
        analytics.logClickSaveEventCard();

        // The base class's executeWhenConnected decides whether onSuccess or onFailure runs; the
        // save work happens only in onSuccess.
        super.executeWhenConnected(new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                if (!editMode) {
                    if (validateInput()) {
                        createNewEvent();
                    } else {
                        lastClickTime = 0;
                    }
                } else {
                    if (validateInput()) {
                        // An edit goes to migration only when tripItem's original type is not
                        // EVENT. Edits opened from an event always have an EVENT tripItem, so they
                        // go to updateEditedEventInDb.
                        if(tripItem != null &&
                                !tripItem.getOriginalType().equals(ItemType.EVENT)) {
                            migrateTripItemToEvent();
                        } else updateEditedEventInDb();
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
