/*
 * Lets the user create or edit a restaurant booking within a trip. It stores the booking on the
 * device through greenDAO, then either posts it to the server or queues the call for a later sync.
 * onCreate binds the views, builds adapters and listeners, and resets a blank draft; when edit
 * extras are present it fills the form from a TripItemRestaurant or from a generic TripItem. A
 * save runs through saveClicked and validateForm and then takes one of three routes: saveNew and
 * insertNewRestaurant for a new item, saveEdit for a restaurant edit, or migrateTripItem when the
 * edited item began as another type. Each route keeps a restaurant row (TripItemRestaurant) and a
 * schedule row (TripItems) in step, linked by the server id or by a temporary "offline" id until
 * that is replaced. The type spinner copies the form into a TripItem and hands it to another
 * type's edit page when a different type is picked.
 */
package com.selvilio.app.activity.tripsetup;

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
import com.selvilio.app.entity.OfflineIdReferral;
import com.selvilio.app.entity.OfflineIdReferralDao;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemRestaurantDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.TripParticipant;
import com.selvilio.app.model.server.tripitems.PostServerTripItemRestaurant;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemRestResponse;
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
import app.sync.EmailValidator;
import app.sync.FileUtils;
import app.sync.DisplayUtils;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.SyncManager;
import app.sync.TripItemDeleter;
import app.sync.TripSyncHelper;

import mainthread.MainThreadScheduler;
import schedulers.RxSchedulers;
import logging.LogUtil;
import dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.greendao.DaoException;

public class PageTripSetupRestaurant extends BaseTripSetupActivity {
    /**
     * Application object, set in onCreate. Saves use it for getDbService, and the discard dialog
     * gets its strings from it. It is also handed to every BaseRetrofitCallback and to
     * SyncManager.startSync.
     */
    private TravellerBuddy buddy;
    private final String logTag = "SetupTripItemRestaurant";
    /**
     * The participant list adapter. It holds a reference to the same participants list, so that
     * list must be changed in place and never reassigned.
     */
    private ListAdapterTripParticipant participantAdapter;
    /**
     * Created once in initAdapters and afterwards only cleared, refilled, appended to or trimmed.
     * The delete callback, fillForm, onActivityResult, addPeopleClicked and validateForm all
     * change it and then notify participantAdapter. Gson serialises it into dining_data when
     * saving, and the spinner and migrateTripItem pass it on as is.
     */
    private List<TripParticipant> participants;
    private final int requestCode = 101;

    @BindView(R.id.stpTripResta_listParticipant)
    FixedListView lvParticipant;
    /**
     * Set to true only in onCreate, when the edit extras provide either a TripItemRestaurant or a
     * TripItem. It selects the branch saveClicked runs and the baseline hasChanges compares
     * against.
     */
    private boolean editMode;
    @BindView(R.id.emptyData)
    TextView emptyData;
    @BindView(R.id.stpTripResta_txtPax)
    EditText txtPax;
    @BindView(R.id.stpTripResta_txtReference)
    EditText txtReferences;
    @BindView(R.id.stpTripResta_txtReservationName)
    EditText txtReservationName;
    @BindView(R.id.stpTripResta_txtRestName)
    AutoCompleteTextView txtRestaurantName;
    @BindView(R.id.stpTripResta_txtWebsite)
    EditText txtWebsite;
    @BindView(R.id.stpTripResta_imgCountryMaps)
    ImageView imgCountryMap;
    @BindView(R.id.stpTripResta_txtCountry)
    UniversalPickerTextView txtCountry;
    @BindView(R.id.stpTripResta_txtCity)
    AutoCompleteTextView txtCity;
    @BindView(R.id.stpTripResta_imgCityMaps)
    ImageView imgCityMap;
    /**
     * Sorted country list, with its empty entry, built in onCreate. launchCountrySelector hands it
     * to DialogUniversalPicker.
     */
    ArrayList<Country> countries;
    @BindView(R.id.spnType)
    Spinner spinnerType;

    @BindView(R.id.lyTripItemType)
    LinearLayout lyTripItemType;

    @BindView(R.id.stpTripResta_txtAddress)
    AutoCompleteTextView txtAddress;
    @BindView(R.id.stpTripResta_btnAddPeople)
    Button btnAddPeople;
    @BindView(R.id.stpTripResta_txtContact)
    EditText txtContact;
    @BindView(R.id.stpTripResta_txtEmail)
    EditText txtEmail;
    @BindView(R.id.stpTripResta_txtBookingVia)
    EditText txtBookingVia;

    @BindView(R.id.stpTripResta_txtParticipantName)
    EditText txtFriendName;

    @BindView(R.id.stpTripResta_txtParticipantContactNo)
    EditText txtFriendContact;

    @BindView(R.id.stpTripResta_txtParticipantEmail)
    EditText txtFriendEmail;

    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;

    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;

    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.tbToolbar_lblTitle)
    TextView toolbarTitle;
    @BindView(R.id.offline_indicator)
    TextView offlineIndicator;

    @BindView(R.id.stpTripResta_btnAddMoreFields)
    Button btnAddMoreFields;
    @BindView(R.id.stpTripResta_btnSave)
    Button btnSave;
    @BindView(R.id.stpTripResta_btnDelete)
    Button btnDelete;
    @BindView(R.id.stpTripResta_btnCancel)
    Button btnCancel;

    @BindView(R.id.TIT_scrollview)
    ScrollView scrollView;

    @BindView(R.id.tripSetupAdvancedSection)
    LinearLayout sectionAdvanced;

    /**
     * In edit mode, a TripItem whose originalType records which item type the record had when the
     * screen opened. saveClicked migrates when that type is not RESTAURANT, and the spinner and
     * delete button write the current form into it. It stays null in create mode, which makes the
     * spinner listener return early.
     */
    private TripItem tripItemModel;
    /**
     * Baseline for hasChanges in edit mode. fillForm assigns it the same object as
     * draftRestaurant, so both names refer to one instance after an edit load.
     */
    private TripItemRestaurant originalRestaurant;
    /**
     * The restaurant being edited, from the intent or rebuilt from a TripItem in onCreate.
     * saveEdit finds both database rows by its server id, and the spinner listener reads its end
     * date.
     */
    private TripItemRestaurant tripRestaurant;
    /**
     * The row being built for a new item. initBlankRestaurant resets it, insertNewRestaurant fills
     * and inserts it, and the post or offline paths then write the server id or temporary id back
     * into it. saveEdit points it at the edited row before re-posting an item that has no server
     * id.
     */
    private TripItemRestaurant draftRestaurant;
    /**
     * Schedule row that postNewRestaurant and saveOfflineNewRestaurant update when they cannot
     * find one by id. insertNewRestaurant or saveEdit must assign it before either path runs.
     */
    private TripItems tripItems;
    /**
     * Spinner index of the current type. Index 3 is the restaurant entry in setupTypeSpinner's
     * list, and onCreate sets it to 3.
     */
    private int selectedType;
    /**
     * Server id of the item being edited. migrateTripItem uses it to look up the TripItems row and
     * the trip server id.
     */
    private String tripItemId;
    private TBSearchableAdapter<Country> countryAdapter;
    private AnalyticsLogger analytics;
    private LoadingDialog dialog;

    /**
     * Shows the offline label whenever AppUtils.isNetworkAvailable reports no network and hides it
     * otherwise. onResume calls it, so the label is refreshed each time the screen returns to the
     * foreground.
     */
    private void updateOfflineIndicator() {
        if(!AppUtils.isNetworkAvailable(this)) {
            offlineIndicator.setVisibility(View.VISIBLE);
        } else {
            offlineIndicator.setVisibility(View.GONE);
        }
    }

    private ArrayAdapter<String> typeAdapter;

    /**
     * This and the similar handlers that follow only move focus to the tapped field, so a tap
     * always lands the cursor in that input. The country field is the exception: a tap opens the
     * picker.
     */
    @OnClick(R.id.stpTripResta_txtContact)
    public void focusContact() {
        txtContact.requestFocus();
    }

    @OnClick(R.id.stpTripResta_txtEmail)
    public void focusEmail() {
        txtEmail.requestFocus();
    }

    @OnClick(R.id.stpTripResta_txtBookingVia)
    public void focusBookingVia() {
        txtBookingVia.requestFocus();
    }

    @OnClick(R.id.stpTripResta_txtParticipantContactNo)
    public void focusFriendContact() {
        txtFriendContact.requestFocus();
    }

    @OnClick(R.id.stpTripResta_txtParticipantEmail)
    public void focusFriendEmail() {
        txtFriendEmail.requestFocus();
    }

    @OnClick(R.id.stpTripResta_txtParticipantName)
    public void focusFriendName() {
        txtFriendName.requestFocus();
    }

    @OnClick(R.id.stpTripResta_txtCity)
    public void cityClicked() {
        txtCity.requestFocus();
    }

    /**
     * The country field is never typed into. A tap opens the same picker as a tap on the
     * surrounding country row and the city field's Next action.
     */
    @OnClick(R.id.stpTripResta_txtCountry)
    public void countryClicked() {
        launchCountrySelector();
    }

    /**
     * Label views txtTitle1 to txtTitle20. applyTextSizes resizes them all together to the scaled
     * 12-point size.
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

    /**
     * Scales base sizes by the user's font-size preference through DisplayUtils.scaleFontSize and
     * applies them in dip. Labels and input fields get the 12-point result, the add-people button
     * gets the 17-point result, and the save, delete, cancel and more-fields buttons get the
     * 15-point result. onCreate calls it, and fillForm calls it again at its end so loaded fields
     * keep the scaled size.
     */
    private void applyTextSizes() {

        DisplayUtils.scaleFontSize(8.0F, AppPrefs.getFontSize());

        DisplayUtils.scaleFontSize(11.0F, AppPrefs.getFontSize());

        float medium = DisplayUtils.scaleFontSize(12.0F, AppPrefs.getFontSize());

        DisplayUtils.scaleFontSize(13.0F, AppPrefs.getFontSize());

        float large = DisplayUtils.scaleFontSize(15.0F, AppPrefs.getFontSize());

        float largeBold = DisplayUtils.scaleFontSize(17.0F, AppPrefs.getFontSize());

        DisplayUtils.scaleFontSize(20.0F, AppPrefs.getFontSize());

        DisplayUtils.scaleFontSize(28.0F, AppPrefs.getFontSize());

        // An exception from any view stops the remaining resizes. The stack trace is printed and
        // the rest of the views keep their layout sizes, while onCreate continues.
        try {
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle14.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle15.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle16.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle17.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle18.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle19.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtTitle20.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtRestaurantName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtReservationName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtStartTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtEndTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtPax.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtContact.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtBookingVia.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtWebsite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtReferences.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            txtFriendName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);

            txtFriendContact.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);

            txtFriendEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);

            txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, medium);
            btnAddPeople.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeBold);
            btnAddMoreFields.setTextSize(TypedValue.COMPLEX_UNIT_DIP, large);

            btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, large);

            btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, large);
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, large);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Rows of the form. showAdvancedSection reveals the pax, end time, contact and email rows.
     * After a place is chosen, focus moves to lyAddress so it leaves the autocomplete field.
     */
    @BindView(R.id.stpTripResta_lyAddress)
    LinearLayout lyAddress;
    @BindView(R.id.stpTripResta_lyCity)
    LinearLayout lyCity;
    @BindView(R.id.stpTripResta_lyCountry)
    LinearLayout lyCountry;
    @BindView(R.id.stpTripResta_lyContact)
    LinearLayout lyContact;
    @BindView(R.id.stpTripResta_lyDate)
    LinearLayout lyDate;
    @BindView(R.id.stpTripResta_lyEmail)
    LinearLayout lyEmail;
    @BindView(R.id.stpTripResta_lyEndTime)
    LinearLayout lyEndTime;
    @BindView(R.id.stpTripResta_lyPax)
    LinearLayout lyPax;

    /**
     * Loads an existing restaurant into the form and the shared state. Coordinates go to the
     * inherited latitude and longitude, and date and times are formatted from the *_new Date
     * fields. The booking reference is decrypted, the country is selected by name, and the
     * participant JSON is parsed into participants. Because saves read latitude and longitude, an
     * edit that never picks a new place keeps the stored coordinates.
     */
    private void fillForm(TripItemRestaurant restaurantItem) {
        originalRestaurant = restaurantItem;
        draftRestaurant = restaurantItem;
        longitude = restaurantItem.getRest_address_long();
        latitude = restaurantItem.getRest_address_lat();
        txtRestaurantName.setText(restaurantItem.getRest_name());
        txtPax.setText(restaurantItem.getRest_pax());
        // An empty or null stored reservation name falls back to StringUtil.getFullName, the same
        // default onCreate puts into a blank form.
        txtReservationName.setText(restaurantItem.getRest_reserve_name() != null && !restaurantItem.getRest_reserve_name().equals("") ? restaurantItem.getRest_reserve_name() : StringUtil.getFullName());

        txtDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), restaurantItem.getRest_start_date_new().getTime()));
        txtAddress.setText(restaurantItem.getRest_address());
        txtContact.setText(restaurantItem.getRest_contact());
        txtEmail.setText(restaurantItem.getRest_email());
        txtBookingVia.setText(restaurantItem.getBooking_via());
        txtWebsite.setText(restaurantItem.getBooking_website());
        // If Crypto.decrypt throws, the stored value is shown as it is, so a reference that does
        // not decrypt still appears in the field.
        try {
            txtReferences.setText(Crypto.decrypt(restaurantItem.getBooking_reference()));
        } catch (Exception e) {
            e.printStackTrace();
            txtReferences.setText(restaurantItem.getBooking_reference());
        }
        // A null or empty stored country is still passed on, as an empty name. Otherwise the name
        // goes through FileUtils.capitalizeWords before setCountryByCode looks up its code.
        String countryName = "";
        if (restaurantItem.getRest_address_country() == null || restaurantItem.getRest_address_country().equals("")) {
            setCountryByCode(countryName);
        } else {
            countryName = FileUtils.capitalizeWords(restaurantItem.getRest_address_country());
            setCountryByCode(countryName);
        }
        txtCity.setText(restaurantItem.getRest_address_city());

        // The country and city map icons appear when those values are empty after loading. They
        // are the same hints validateForm shows for a missing city or country, so the user sees
        // what still has to be filled.
        if (txtCountry.getSelectedCountry().getName() != null && txtCountry.getSelectedCountry().getName().equals("")) {
            imgCountryMap.setVisibility(View.VISIBLE);
        }

        if (txtCity.getText().toString().equals("")) {
            imgCityMap.setVisibility(View.VISIBLE);
        }

        txtStartTime.setText(DateUtil.formatTime(restaurantItem.getRest_start_time_new().getTime()));
        txtEndTime.setText(DateUtil.formatTime(restaurantItem.getRest_end_time_new().getTime()));
        // A null or empty dining_data gives an empty list. A JSON parse failure is logged and
        // leaves the list null, which the check below also turns into an empty list. emptyData is
        // hidden whenever dining_data is non-empty, even when parsing failed. The list is cleared
        // and refilled in place so participantAdapter keeps working on the same list.
        try {
            List<TripParticipant> participantList = null;
            if (restaurantItem.getDining_data() == null || restaurantItem.getDining_data().equals("")) {
                participantList = new ArrayList<>();
            } else {
                try {
                    participantList = new Gson().fromJson(restaurantItem.getDining_data(), new TypeToken<ArrayList<TripParticipant>>() {
                    }.getType());
                } catch (Exception e) {
                    Log.e("TBV-TB", e.getMessage());
                }

                emptyData.setVisibility(View.GONE);
            }
            if (participantList == null || participantList.size() <= 0) {
                participantList = new ArrayList<>();
            }

            this.participants.clear();
            this.participants.addAll(participantList);
            participantAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogUtil.logError(e.toString());
        }
        applyTextSizes();
    }

    /**
     * Resets draftRestaurant to a new row with empty strings, zero coordinates, the map flagged
     * invalid, and every date and time at the epoch (0 and new Date(0L)). insertNewRestaurant then
     * only overwrites fields. onCreate calls it right after initAdapters, when participants is
     * still empty, so Gson writes "[]" and that is stored as "".
     */
    private void initBlankRestaurant() {
        String participantData = gson.toJson(participants);
        Log.e("participantData: ", participantData);
        if (participantData.equals("[]")) {
            participantData = "";
        }
        draftRestaurant = new TripItemRestaurant();
        draftRestaurant.setId_server("");

        draftRestaurant.setBooking_reference("");
        draftRestaurant.setBooking_via("");
        draftRestaurant.setBooking_website("");
        draftRestaurant.setDining_data(participantData);
        draftRestaurant.setRest_address("");
        draftRestaurant.setRest_address_lat(0.0);
        draftRestaurant.setRest_address_long(0.0);
        draftRestaurant.setRest_contact("");
        draftRestaurant.setRest_email("");

        draftRestaurant.setRest_start_date(0);
        draftRestaurant.setRest_start_date_new(new Date(0L));
        draftRestaurant.setRest_start_time(0);
        draftRestaurant.setRest_start_time_new(new Date(0L));

        draftRestaurant.setRest_end_date(0);
        draftRestaurant.setRest_end_date_new(new Date(0L));
        draftRestaurant.setRest_end_time(0);
        draftRestaurant.setRest_end_time_new(new Date(0L));

        draftRestaurant.setRest_name("");
        draftRestaurant.setRest_pax("");
        draftRestaurant.setRest_reserve_name("");
        draftRestaurant.setRest_address_country("");
        draftRestaurant.setRest_address_country_code("");
        draftRestaurant.setRest_address_city("");
        draftRestaurant.setIs_map_valid(false);
        draftRestaurant.setSync(false);
    }

    /**
     * Copies the form into draftRestaurant, inserts it, creates the matching TripItems row, and
     * then sends the item online or queues it offline. The mobile_id from saveNew serves as the
     * restaurant's mobile id and as both the mobile id and tripItemId of TripItems, which links
     * the two rows until a server id exists. validateForm has already run, so a friend typed into
     * the participant fields is already in participants when the JSON is built.
     */
    private void insertNewRestaurant(String mobile_id) {
        String participantData = gson.toJson(participants);
        Log.e("participantData: ", participantData);
        // No participants are stored as an empty string rather than "[]". initBlankRestaurant and
        // saveEdit follow the same rule.
        if (participantData.equals("[]")) {
            participantData = "";
        }

        draftRestaurant.setId_server("");
        // If encryption throws, the stack trace is printed and the draft keeps its previous
        // reference, which is "" after initBlankRestaurant. The typed text is not written
        // unencrypted.
        try {
            draftRestaurant.setBooking_reference(Crypto.encrypt(txtReferences.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        draftRestaurant.setBooking_via(txtBookingVia.getText().toString());
        draftRestaurant.setBooking_website(txtWebsite.getText().toString());
        draftRestaurant.setDining_data(participantData);
        draftRestaurant.setRest_address(txtAddress.getText().toString());
        draftRestaurant.setRest_address_lat(latitude);
        draftRestaurant.setRest_address_long(longitude);
        draftRestaurant.setRest_contact(txtContact.getText().toString());
        draftRestaurant.setRest_email(txtEmail.getText().toString());

        // The single date field supplies both the start and the end date, so the item starts and
        // ends on the same day. The int fields receive the parsed long cast to int, and the *_new
        // fields wrap the full long in a Date.
        draftRestaurant.setRest_start_date((int) DateUtil.parseShortDate(txtDate.getText().toString()));
        draftRestaurant.setRest_start_date_new(new Date(DateUtil.parseShortDate(txtDate.getText().toString())));
        draftRestaurant.setRest_start_time((int) DateUtil.parseTime(txtStartTime.getText().toString()));
        draftRestaurant.setRest_start_time_new(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
        draftRestaurant.setRest_end_date((int) DateUtil.parseShortDate(txtDate.getText().toString()));
        draftRestaurant.setRest_end_date_new(new Date(DateUtil.parseShortDate(txtDate.getText().toString())));
        // An empty end time becomes the parsed start time plus DateUtil.secondsPer90Minutes; a
        // filled end time is used as typed. saveEdit and end_time below follow the same rule.
        draftRestaurant.setRest_end_time((int) (txtEndTime.getText().toString().equals("") ? (int) DateUtil.parseTime(txtStartTime.getText().toString()) + DateUtil.secondsPer90Minutes : DateUtil.parseTime(txtEndTime.getText().toString())));
        draftRestaurant.setRest_end_time_new(new Date(txtEndTime.getText().toString().equals("") ? DateUtil.parseTime(txtStartTime.getText().toString()) + DateUtil.secondsPer90Minutes : DateUtil.parseTime(txtEndTime.getText().toString())));

        draftRestaurant.setRest_name((txtRestaurantName.getText().toString()));
        Log.e("txtRestaurantName", txtRestaurantName.getText().toString());
        draftRestaurant.setRest_pax(txtPax.getText().toString());
        draftRestaurant.setRest_reserve_name((txtReservationName.getText().toString()));
        // The country name and code both come from the country object currently selected in
        // txtCountry. Only an empty name blocks validation, so the code is stored as it stands.
        draftRestaurant.setRest_address_country(txtCountry.getSelectedCountry().getName());
        draftRestaurant.setRest_address_country_code(txtCountry.getSelectedCountry().getCode());
        draftRestaurant.setRest_address_city(txtCity.getText().toString());

        // The map is flagged valid only when AppUtils.isLocationMissing does not reject the
        // coordinates. A place never picked from suggestions keeps lat/long at 0.0.
        boolean isValid = !AppUtils.isLocationMissing(getApplicationContext(), draftRestaurant.getRest_address_lat(), draftRestaurant.getRest_address_long());
        draftRestaurant.setIs_map_valid(isValid);
        draftRestaurant.setSync(false);
        draftRestaurant.setMobile_id(mobile_id);

        Log.i("SetupTripItemRestaurant", "json restaurant : " + gson.toJson(draftRestaurant));
        // A result of -1 from the database service skips creating the TripItems row, and nothing
        // is sent.
        long trip_item_restaurant = buddy.getDbService().insertOrReplaceTripItemRestaurant(draftRestaurant);

        // The date and time text are joined with a space and parsed together, for example the date
        // followed by "07:30 PM". With an empty end time, the start time plus
        // DateUtil.secondsPer90Minutes is first formatted back into a time string so it parses the
        // same way.
        long start_time = DateUtil.parseDateTime(txtDate.getText().toString() + " " + txtStartTime.getText().toString());
        long end_time = DateUtil.parseDateTime(txtDate.getText().toString() + " " + (txtEndTime.getText().toString().equals("") ? DateUtil.formatTime(DateUtil.parseTime(txtStartTime.getText().toString()) + DateUtil.secondsPer90Minutes) : txtEndTime.getText().toString()));
        if (trip_item_restaurant != -1) {
            tripItems = new TripItems();
            tripItems.setMobile_id(mobile_id);
            tripItems.setId_server("");
            tripItems.setTripItemId(mobile_id);
            // The trip comes from the TripsData row whose server id equals AppPrefs.getServerId.
            // If no row matches, the schedule row's trip id is stored as "".
            TripsData data = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).unique();
            tripItems.setTrip_id_server(data != null ? data.getId_server() : "");
            tripItems.setStart_datetime((int) start_time);
            tripItems.setStart_datetime_new(new Date(start_time));
            tripItems.setEnd_datetime((int) end_time);
            tripItems.setEnd_datetime_new(new Date(end_time));
            tripItems.setSync(false);
            tripItems.setTripItemType(ItemType.RESTAURANT.toString());

            // The network check happens only after both local rows exist. An offline save
            // therefore still leaves the item on the device alongside its queued call. A -1 here
            // stops before either path.
            long id = buddy.getDbService().insertOrReplaceTripItems(tripItems);
            if (id != -1) {
                if (AppUtils.isNetworkAvailable(this)) {
                    postNewRestaurant(draftRestaurant);
                } else {
                    saveOfflineNewRestaurant(draftRestaurant);
                }
            }
            Log.i("SetupTripItemRestaurant", "json modelTripItems : " + gson.toJson(tripItems));
        }
    }

    /**
     * Posts a restaurant created on this device. Ids containing "offline" are first swapped for
     * the live id recorded in OfflineIdReferral, both for the restaurant and for the current trip
     * id in AppPrefs, so the request refers to server ids. On success the server's id, duration
     * and UTC schedule are written into the local rows and a sync starts. The screen then closes,
     * after opening the trip item list if AppPrefs asks for it.
     */
    private void postNewRestaurant(TripItemRestaurant restaurantData) {
        // The swap happens only when a referral exists and has a non-empty live id. Otherwise the
        // offline id is sent unchanged.
        if (restaurantData.getId_server().contains("offline")) {
            OfflineIdReferral idRef = daoSession.getOfflineIdReferralDao().queryBuilder().where(OfflineIdReferralDao.Properties.Offline_id.eq(restaurantData.getId_server())).limit(1).unique();
            if (idRef != null && idRef.getLive_id() != null && !idRef.getLive_id().isEmpty()) {
                restaurantData.setId_server(idRef.getLive_id());
            }
        }
        // The trip id in AppPrefs is overwritten with the live id, so the lookup below and later
        // calls that read AppPrefs.getServerId use the server trip.
        if (AppPrefs.getServerId().contains("offline")) {
            OfflineIdReferral idRef = daoSession.getOfflineIdReferralDao().queryBuilder().where(OfflineIdReferralDao.Properties.Offline_id.eq(AppPrefs.getServerId())).limit(1).unique();
            if (idRef != null && idRef.getLive_id() != null && !idRef.getLive_id().isEmpty()) {
                AppPrefs.setServerId(idRef.getLive_id());
            }
        }
        TripsData trips = null;
        try {
            trips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        } catch (Exception ex) {
        }
        // If the limited query throws or finds nothing, every row with that server id is fetched
        // and the last one in the list is used.
        if (trips == null) {
            String TripBuddyID = AppPrefs.getServerId();
            if (TripBuddyID != null) {
                List<TripsData> tripsList = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(TripBuddyID)).list();
                if (tripsList != null && tripsList.size() > 0) {
                    trips = tripsList.get(tripsList.size() - 1);
                }
            }
        }
        TripsData tripModel = trips;
        if (tripModel != null) {
            String tripBuddyId = tripModel.getId_server();
            // With an empty trip server id the method returns before the progress dialog appears.
            // Nothing is posted, and this method does not close the screen.
            if (tripBuddyId.isEmpty()) return;

            showProgressDialog(this);
            PostServerTripItemRestaurant postData = new PostServerTripItemRestaurant(restaurantData);
            networkService.postTripItemRestaurant("application/json", AppPrefs.getUserProfile().getIdServer(), tripBuddyId, postData)
                    .subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.get())
                    .subscribe(new BaseRetrofitCallback<TripItemRestResponse>(PageTripSetupRestaurant.this, buddy, progressDialog) {
                        @Override
                        protected void onRequestSuccess(TripItemRestResponse serverData) {
                            dismissProgressDialog(PageTripSetupRestaurant.this);

                            // For a first post, no row carries the returned id yet, so the else
                            // branch writes the id, duration and sync flag into draftRestaurant
                            // and updates it by its key. saveEdit sets draftRestaurant to the
                            // edited row beforehand, so the same branch serves re-posts.
                            TripItemRestaurant restaurantData = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(serverData.data.id)).limit(1).unique();
                            Log.e("Restaurant-1: ", String.valueOf(restaurantData != null));
                            if (restaurantData != null) {
                                restaurantData.setId_server(serverData.data.id);
                                restaurantData.setDuration(serverData.data.duration);
                                restaurantData.setSync(true);
                                daoSession.getTripItemRestaurantDao().update(restaurantData);
                            } else {
                                draftRestaurant.setId_server(serverData.data.id);
                                draftRestaurant.setDuration(serverData.data.duration);
                                draftRestaurant.setSync(true);
                                daoSession.getTripItemRestaurantDao().update(draftRestaurant);
                            }
                            // Likewise, when no TripItems row has the new id, the tripItems field
                            // set by insertNewRestaurant or saveEdit is updated instead.
                            TripItems itemData = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(serverData.data.id)).limit(1).unique();
                            Log.e("Restaurant-2: ", String.valueOf(itemData != null));
                            if (itemData != null) {
                                // Both branches derive the UTC times the same way. The server's
                                // date and time are formatted, joined, and re-parsed with AM/PM,
                                // and the time-zone offset is then subtracted. A missing zone or
                                // the literal string "null" becomes "UTC", and a missing offset
                                // becomes 0, which leaves the parsed value unchanged.
                                String start_date_string = DateUtil.formatShortDateOrEmpty(serverData.data.rest_start_date);
                                String start_time_string = DateUtil.formatTime(serverData.data.rest_start_time);
                                String end_date_string = DateUtil.formatShortDateOrEmpty(serverData.data.rest_end_date);
                                String end_time_string = DateUtil.formatTime(serverData.data.rest_end_time);
                                long start_time = DateUtil.parseDateTimeAmPm(start_date_string + " " + start_time_string);
                                long end_time = DateUtil.parseDateTimeAmPm(end_date_string + " " + end_time_string);
                                String tz_start, tz_end;
                                tz_start = serverData.data.getTz_start() != null && !serverData.data.getTz_start().equals("null") ? serverData.data.getTz_start() : "UTC";
                                tz_end = serverData.data.getTz_end() != null && !serverData.data.getTz_end().equals("null") ? serverData.data.getTz_end() : "UTC";
                                long tz_offset_start, tz_offset_end;
                                tz_offset_start = serverData.data.getTz_offset_start() != null ? serverData.data.getTz_offset_start() : 0L;
                                tz_offset_end = serverData.data.getTz_offset_end() != null ? serverData.data.getTz_offset_end() : 0L;

                                // The start value fills both the UTC date field and the UTC time
                                // field, and the end value does the same for the end fields. The
                                // date and time split exists only in the field names.
                                itemData.setUtc_start_date((int) (start_time - tz_offset_start));
                                itemData.setUtc_start_date_new(new Date(start_time - tz_offset_start));
                                itemData.setUtc_start_time((int) (start_time - tz_offset_start));
                                itemData.setUtc_start_time_new(new Date(start_time - tz_offset_start));
                                itemData.setUtc_end_date((int) (end_time - tz_offset_end));
                                itemData.setUtc_end_date_new(new Date(end_time - tz_offset_end));
                                itemData.setUtc_end_time((int) (end_time - tz_offset_end));
                                itemData.setUtc_end_time_new(new Date(end_time - tz_offset_end));
                                itemData.setId_server(serverData.data.id);
                                itemData.setSync(true);
                                itemData.setItem_tz_start_string(tz_start);
                                itemData.setItem_tz_end_string(tz_end);
                                itemData.setTz_offset_start((int) tz_offset_start);
                                // Offsets are also stored as Date objects built directly from the
                                // offset number. An offset of 0 gives new Date(0).
                                itemData.setTz_offset_start_new(new Date(tz_offset_start));
                                itemData.setTz_offset_end((int) tz_offset_end);
                                itemData.setTz_offset_end_new(new Date(tz_offset_end));
                                daoSession.getTripItemsDao().update(itemData);
                            } else {
                                String start_date_string = DateUtil.formatShortDateOrEmpty(serverData.data.rest_start_date);
                                String start_time_string = DateUtil.formatTime(serverData.data.rest_start_time);
                                String end_date_string = DateUtil.formatShortDateOrEmpty(serverData.data.rest_end_date);
                                String end_time_string = DateUtil.formatTime(serverData.data.rest_end_time);
                                long start_time = DateUtil.parseDateTimeAmPm(start_date_string + " " + start_time_string);
                                long end_time = DateUtil.parseDateTimeAmPm(end_date_string + " " + end_time_string);
                                String tz_start, tz_end;
                                tz_start = serverData.data.getTz_start() != null && !serverData.data.getTz_start().equals("null") ? serverData.data.getTz_start() : "UTC";
                                tz_end = serverData.data.getTz_end() != null && !serverData.data.getTz_end().equals("null") ? serverData.data.getTz_end() : "UTC";
                                long tz_offset_start, tz_offset_end;
                                tz_offset_start = serverData.data.getTz_offset_start() != null ? serverData.data.getTz_offset_start() : 0L;
                                tz_offset_end = serverData.data.getTz_offset_end() != null ? serverData.data.getTz_offset_end() : 0L;

                                tripItems.setUtc_start_date((int) (start_time - tz_offset_start));
                                tripItems.setUtc_start_date_new(new Date(start_time - tz_offset_start));
                                tripItems.setUtc_start_time((int) (start_time - tz_offset_start));
                                tripItems.setUtc_start_time_new(new Date(start_time - tz_offset_start));
                                tripItems.setUtc_end_date((int) (end_time - tz_offset_end));
                                tripItems.setUtc_end_date_new(new Date(end_time - tz_offset_end));
                                tripItems.setUtc_end_time((int) (end_time - tz_offset_end));
                                tripItems.setUtc_end_time_new(new Date(end_time - tz_offset_end));
                                tripItems.setId_server(serverData.data.id);
                                tripItems.setSync(true);
                                tripItems.setItem_tz_start_string(tz_start);
                                tripItems.setItem_tz_end_string(tz_end);
                                tripItems.setTz_offset_start((int) tz_offset_start);
                                tripItems.setTz_offset_start_new(new Date(tz_offset_start));
                                tripItems.setTz_offset_end((int) tz_offset_end);
                                tripItems.setTz_offset_end_new(new Date(tz_offset_end));
                                daoSession.getTripItemsDao().update(tripItems);
                            }
                            // The background sync starts before navigation. finish runs after
                            // every successful post, whether or not the list opens, and the list
                            // receives tripId 0 when the trip row has no local id.
                            SyncManager.startSync(getApplicationContext(), buddy);
                            Log.i(logTag, "Connection Success " + serverData.data.toString());
                            if (AppPrefs.shouldOpenTripItemList()) {
                                Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
                                if (tripModel.getId() != null) {
                                    intent.putExtra("tripId", tripModel.getId());
                                } else {
                                    intent.putExtra("tripId", 0);
                                }
                                intent.putExtra("tripTitle", tripModel.getTrip_title());
                                intent.putExtra("tripImg", tripModel.getImg_url());
                                intent.putExtra("isLocalBackgroundImage", false);
                                intent.putExtra("isFromTripList", false);
                                startActivity(intent);
                            }
                            finish();
                        }

                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        }
    }

    /**
     * Keeps a new restaurant for later upload. It builds one OfflineApiCall named
     * "postTripItemRestaurant" whose body is the request as JSON and whose params are the trip
     * server id and user server id joined by "|". Both local rows get the temporary id "offline"
     * plus a random UUID, and the screen then closes as on the online path. Ids of this form are
     * what postNewRestaurant looks up in OfflineIdReferral.
     */
    private void saveOfflineNewRestaurant(TripItemRestaurant restaurantData) {
        TripsData trips = null;
        try {
            trips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        } catch (Exception ex) {
        }
        if (trips == null) {
            String TripBuddyID = AppPrefs.getServerId();
            if (TripBuddyID != null) {
                List<TripsData> tripsList = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(TripBuddyID)).list();
                if (tripsList != null && tripsList.size() > 0) {
                    trips = tripsList.get(tripsList.size() - 1);
                }
            }
        }
        TripsData tripModel = trips;
        if (tripModel != null) {
            String tripBuddyId = tripModel.getId_server();
            // An empty trip server id returns before anything is queued, leaving the two rows from
            // insertNewRestaurant without a temporary id.
            if (tripBuddyId.isEmpty()) return;

            // This method finishes the activity without dismissing the dialog. onDestroy's
            // dismissProgressDialog closes it.
            showProgressDialog(this);

            final List<OfflineApiCall> apiCalls = new ArrayList<>();
            PostServerTripItemRestaurant postData = new PostServerTripItemRestaurant(restaurantData);
            String tempId = "offline" + UUID.randomUUID().toString();
            OfflineApiCall offlineTripBuddy = new OfflineApiCall();
            offlineTripBuddy.setTimestamp(System.currentTimeMillis());
            offlineTripBuddy.setId_server(tempId);
            offlineTripBuddy.setApi_name("postTripItemRestaurant");
            offlineTripBuddy.setApi_body(new Gson().toJson(postData));
            offlineTripBuddy.setApi_params(tripBuddyId + "|" + AppPrefs.getUserProfile().getIdServer());
            apiCalls.add(offlineTripBuddy);

            // UTC's raw offset is zero, so subtracting getRawOffset() / 1000 leaves each parsed
            // local time unchanged. No server offset or zone is known yet, so none is stored here.
            String start_date_string = DateUtil.formatShortDateOrEmpty(restaurantData.getRest_start_date_new().getTime());
            String start_time_string = DateUtil.formatTime(restaurantData.getRest_start_time_new().getTime());
            String end_date_string = DateUtil.formatShortDateOrEmpty(restaurantData.getRest_end_date_new().getTime());
            String end_time_string = DateUtil.formatTime(restaurantData.getRest_end_time_new().getTime());
            long start_time = DateUtil.parseDateTimeAmPm(start_date_string + " " + start_time_string);
            long end_time = DateUtil.parseDateTimeAmPm(end_date_string + " " + end_time_string);
            tripItems.setUtc_start_date((int) (start_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            tripItems.setUtc_start_date_new(new Date(start_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            tripItems.setUtc_start_time((int) (start_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            tripItems.setUtc_start_time_new(new Date(start_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            tripItems.setUtc_end_date((int) (end_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            tripItems.setUtc_end_date_new(new Date(end_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            tripItems.setUtc_end_time((int) (end_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            tripItems.setUtc_end_time_new(new Date(end_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            tripItems.setId_server(tempId);
            tripItems.setSync(true);
            daoSession.getTripItemsDao().update(tripItems);

            draftRestaurant.setId_server(tempId);
            // Duration is the UTC end minus the UTC start, stored as text. A 19:00 to 20:30
            // booking stores the difference between those two parsed values.
            draftRestaurant.setDuration(tripItems.getUtc_end_date_new().getTime() - tripItems.getUtc_start_date_new().getTime() + "");
            draftRestaurant.setSync(true);
            daoSession.getTripItemRestaurantDao().update(draftRestaurant);
            // saveOfflineApiCall is given the list first, and then the same list is inserted with
            // insertInTx. Both receive the single call built above.
            saveOfflineApiCall("initAndBeginBackgroundTripSync", apiCalls);
            daoSession.getOfflineApiCallDao().insertInTx(apiCalls);
            if (AppPrefs.shouldOpenTripItemList()) {
                Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
                if (tripModel.getId() != null) {
                    intent.putExtra("tripId", tripModel.getId());
                } else {
                    intent.putExtra("tripId", 0);
                }
                intent.putExtra("tripTitle", tripModel.getTrip_title());
                intent.putExtra("tripImg", tripModel.getImg_url());
                intent.putExtra("isLocalBackgroundImage", false);
                intent.putExtra("isFromTripList", false);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * The argument is passed to AppUtils.getCountryCode as a name, and the code it returns selects
     * the country in txtCountry. onPlaceChosen calls it with whatever country string the place
     * provided.
     */
    void setCountryByCode(String name) {
        String code = AppUtils.getCountryCode(daoSession, name);
        txtCountry.setSelectedCountryByCode(code);
    }

    /**
     * Must run before initBlankRestaurant and fillForm, because it creates participants and
     * participantAdapter, which they use. It also attaches the inherited place adapters:
     * nearbyPlacesAdapter to the name field and allPlacesAdapter to the address field.
     */
    void initAdapters() {
        participants = new ArrayList<>();
        participantAdapter = new ListAdapterTripParticipant(this, participants, 3);
        participantAdapter.setOnListActionClicked(new ListAdapterTripParticipant.ListAction() {
            @Override
            public void btnDeleteClicked(TripParticipant contactData) {
                participants.remove(contactData);
                participantAdapter.notifyDataSetChanged();
                if (participants.size() > 0) {
                    emptyData.setVisibility(View.GONE);
                } else {
                    emptyData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDataChange(int index, TripParticipant contactData) {
                // A null entry is ignored. Edits from a row are copied back into participants at
                // that index only when the entry's choice flag is false.
                if (contactData == null) return;
                if (!contactData.getChoice()) {
                    participants.get(index).setName(contactData.getName());
                    participants.get(index).setEmail(contactData.getEmail());
                    participants.get(index).setContact_no(contactData.getContactNo());
                }
            }
        });
        lvParticipant.setAdapter(participantAdapter);
        // Country adapter whose drop-down rows are restyled like the type spinner: the scaled
        // 12-point size, the edit-text colour, and padding from AppUtils.
        countryAdapter = new TBSearchableAdapter<Country>(this, R.layout.spinner_white_background_black_text, FileUtils.withEmptyCountry(FileUtils.getCountries())) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                float large = DisplayUtils.scaleFontSize(12.0F, AppPrefs.getFontSize());
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, large);
                textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                textView.setPadding(AppUtils.dropDownPaddingStart(getApplicationContext()), AppUtils.dropDownPaddingVertical(getApplicationContext()), 0, AppUtils.dropDownPaddingVertical(getApplicationContext()));
                return view;
            }
        };
        txtRestaurantName.setAdapter(nearbyPlacesAdapter);
        txtAddress.setAdapter(allPlacesAdapter);
        // TYPE_NULL stops the keyboard on the date and time fields, so a tap reaches the click
        // listeners that open the pickers.
        txtDate.setInputType(InputType.TYPE_NULL);
        txtStartTime.setInputType(InputType.TYPE_NULL);
        txtEndTime.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Wires place selection, the three place item-click listeners from the base class, the city
     * text watcher, the click listeners of the three picker fields, and the keyboard Next actions.
     * setPrimaryCallback registers the handler that fills the form from a chosen place.
     */
    void setupListeners() {
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String address, String name, String city, String country, String phoneNumber, String category) {
                Log.e("city: ", city);
                Country countryData;
                // A two-character country is looked up by code in the Country table, and a longer
                // one by name through FileUtils.findCountryByName. A miss leaves the current
                // selection in place.
                if (country.length() == 2) {
                    countryData = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(country)).limit(1).unique();
                    if (countryData != null) {
                        txtCountry.setSelectedCountry(countryData);
                    }
                } else {
                    countryData = FileUtils.findCountryByName(PageTripSetupRestaurant.this, daoSession, country);
                    if (countryData != null) {
                        txtCountry.setSelectedCountry(countryData);
                    }
                }
                // The name field is overwritten only when category is "1" or "4" or the field is
                // empty. City, phone and address are always replaced by the chosen place's values.
                if (category.equals("1") || category.equals("4") || txtRestaurantName.getText().length() == 0) {
                    txtRestaurantName.setText(name);
                }
                txtCity.setText(city);
                txtContact.setText(phoneNumber);
                txtAddress.setText(address);
                lyAddress.requestFocus();
                int selectedCountryIndex = 0;

                // The country is also matched against the country list with an empty entry. An
                // index of 0 for a non-empty country falls back to setCountryByCode and sets the
                // city again.
                selectedCountryIndex = StringUtil.indexOfCountry(FileUtils.withEmptyCountry(FileUtils.getCountries()), country.equals("") ? "" : FileUtils.capitalizeWords(country));
                if (selectedCountryIndex == 0 && !country.equals("")) {
                    setCountryByCode(country);
                    txtCity.setText(city);
                }
                // After a category "1" pick, focus jumps to the reservation name. A category "2"
                // pick hides the keyboard only while the advanced section is hidden.
                if (category.equals("1")) {
                    txtReservationName.requestFocus();
                } else if (category.equals("2")) {
                    if (sectionAdvanced.getVisibility() != View.VISIBLE)
                        AppUtils.hideKeyboard(txtAddress, PageTripSetupRestaurant.this);
                }
            }
        });

        txtRestaurantName.setOnItemClickListener(firstPlaceItemClickListener);
        txtAddress.setOnItemClickListener(secondPlaceItemClickListener);
        txtCity.setOnItemClickListener(thirdPlaceItemClickListener);

        txtCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The city map hint disappears once the city has text and returns when the field
                // is cleared. validateForm also shows it when the city is empty at save.
                if (s.length() > 0) {
                    imgCityMap.setVisibility(View.GONE);
                } else {
                    imgCityMap.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDateClicked();
            }
        });

        txtStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimeClicked();
            }
        });

        txtEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endTimeClicked();
            }
        });

        // Next on the reservation name opens the date picker by clicking the date field. That
        // picker chains to the start time picker, which then focuses the address field, and the
        // keyboard is hidden while the pickers are up.
        txtReservationName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtDate.performClick();
                    AppUtils.hideKeyboard(txtReservationName, PageTripSetupRestaurant.this);
                    handled = true;
                }
                return handled;
            }
        });

        // Next on the city opens the country picker instead of moving to another text field,
        // because the country is only chosen from a list.
        txtCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, int actionId, KeyEvent event) {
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
     * Opens DialogUniversalPicker over countries, with txtCountry as its target. After a pick, the
     * city suggestions are rebuilt as a PlacesAutoCompleteAdapter built with TypeFilter.CITIES and
     * the code of the country now selected in txtCountry, and the item-click listener is set again
     * for that adapter. When the advanced section is showing, the end time picker opens next.
     */
    @OnClick(R.id.stpTripResta_lyCountry)
    public void launchCountrySelector() {
        DialogUniversalPicker picker = new DialogUniversalPicker(countries, false);
        picker.setDialogTitle(getString(R.string.choose_country));
        picker.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object result) {

                citiesAdapter = new PlacesAutoCompleteAdapter(
                        PageTripSetupRestaurant.this,
                        TypeFilter.CITIES,
                        AppUtils.getCountryCode(PageTripSetupRestaurant.this.daoSession, txtCountry.getSelectedCountry().getName())
                );

                txtCity.setOnItemClickListener(thirdPlaceItemClickListener);
                txtCity.setAdapter(citiesAdapter);
                if (sectionAdvanced.getVisibility() == View.VISIBLE)
                    endTimeClicked();
            }
        }, txtCountry);
        picker.show(getSupportFragmentManager(), "country_picker");
    }

    /**
     * Fills the spinner with twelve item types in a fixed order. Index 3 is the restaurant entry,
     * matching selectedType from onCreate, so the spinner opens on this screen's own type.
     * TripItemDeleter.openEditPage receives the raw position, so the order here must match what it
     * expects for each index.
     */
    void setupTypeSpinner() {
        typeAdapter =
                new CustomAdapterType(
                        this,
                        R.layout.spinner_white_background_black_text,
                        new String[]{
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
                        }, selectedType
                ) {
                    // Drop-down rows get the scaled 12-point size, the edit-text colour and
                    // padding from AppUtils, the same styling as the country adapter.
                    @Override
                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        float large = DisplayUtils.scaleFontSize(12.0F, AppPrefs.getFontSize());
                        TextView textView = view.findViewById(android.R.id.text1);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, large);
                        textView.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                        textView.setPadding(AppUtils.dropDownPaddingStart(getApplicationContext()), AppUtils.dropDownPaddingVertical(getApplicationContext()), 0, AppUtils.dropDownPaddingVertical(getApplicationContext()));
                        return view;
                    }
                };
        spinnerType.setAdapter(typeAdapter);
        spinnerType.setSelection(selectedType);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // On each selection, the scaled size is reapplied to the closed spinner's text and
            // selectedType is updated. In create mode tripItemModel is null, so nothing else
            // happens. Otherwise the form is copied into the name, date, time and location fields
            // of every type in tripItemModel, so the page opened for the new type starts from what
            // was typed here. For position 3 the copy still runs but no page opens.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                float large = DisplayUtils.scaleFontSize(12.0F, AppPrefs.getFontSize());
                TextView textView = (TextView) parent.getChildAt(0);
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, large);
                }
                selectedType = position;
                if (tripItemModel == null) return;
                tripItemModel.setHotel_name(txtRestaurantName.getText().toString());
                tripItemModel.setHomestay_name(txtRestaurantName.getText().toString());
                tripItemModel.setCarrental_company(txtRestaurantName.getText().toString());
                tripItemModel.setLandtrans_company(txtRestaurantName.getText().toString());
                tripItemModel.setTrain_operator(txtRestaurantName.getText().toString());
                tripItemModel.setCruise_carrier(txtRestaurantName.getText().toString());
                tripItemModel.setEvent_name(txtRestaurantName.getText().toString());
                tripItemModel.setSport_name(txtRestaurantName.getText().toString());
                tripItemModel.setTipoi_name(txtRestaurantName.getText().toString());
                tripItemModel.setMeeting_title(txtRestaurantName.getText().toString());
                tripItemModel.setRest_name(txtRestaurantName.getText().toString());
                tripItemModel.setParking_name(txtRestaurantName.getText().toString());

                // Check-in is the parsed date plus an offset built from the start time's hour and
                // minute. For a start of 19:30 the offset is 19 × DateUtil.secondsPerHour + 30 ×
                // 60, where 30 × 60 is 1800. The check-out and every other end date come from
                // tripRestaurant's stored end date, not from the form.
                long checkInDate = DateUtil.parseShortDate(txtDate.getText().toString());
                long checkOurDate = tripRestaurant.getRest_end_date_new().getTime();
                long startTimeInMillis = Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtStartTime.getText().toString()))) * DateUtil.secondsPerHour;
                startTimeInMillis = startTimeInMillis + Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtStartTime.getText().toString()))) * 60L;
                long endTimeInMillis = Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtEndTime.getText().toString()))) * DateUtil.secondsPerHour;
                endTimeInMillis = endTimeInMillis + Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtEndTime.getText().toString()))) * 60L;

                tripItemModel.setHotel_checkin_date(checkInDate + startTimeInMillis);
                tripItemModel.setHotel_checkout_date(endTimeInMillis + checkOurDate);

                tripItemModel.setHomestay_checkin_date(DateUtil.parseShortDate(txtDate.getText().toString()));
                tripItemModel.setHomestay_checkin_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setHomestay_checkout_date(checkOurDate);
                // Unlike the save paths, an empty end time here falls back to the start time
                // itself, not to the start plus DateUtil.secondsPer90Minutes.
                tripItemModel.setHomestay_checkout_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));

                tripItemModel.setCarrental_pickup_date(DateUtil.parseShortDate(txtDate.getText().toString()));
                tripItemModel.setCarrental_pickup_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setCarrental_dropoff_date(checkOurDate);
                tripItemModel.setCarrental_dropoff_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));

                tripItemModel.setLandtrans_pickup_date(DateUtil.parseShortDate(txtDate.getText().toString()));
                tripItemModel.setLandtrans_pickup_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setLandtrans_dropoff_date(checkOurDate);
                tripItemModel.setLandtrans_dropoff_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));

                tripItemModel.setTrain_depature_date(DateUtil.parseShortDate(txtDate.getText().toString()));
                tripItemModel.setTrain_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setTrain_arrival_date(checkOurDate);
                tripItemModel.setTrain_arrival_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));

                tripItemModel.setCruise_depature_date(DateUtil.parseShortDate(txtDate.getText().toString()));
                tripItemModel.setCruise_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setCruise_arrival_date(checkOurDate);
                tripItemModel.setCruise_arrival_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));

                tripItemModel.setEvent_start_date(DateUtil.parseShortDate(txtDate.getText().toString()));
                tripItemModel.setEvent_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setEvent_end_date(checkOurDate);
                tripItemModel.setEvent_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));

                tripItemModel.setSport_start_date(DateUtil.parseShortDate(txtDate.getText().toString()));
                tripItemModel.setSport_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setSport_end_date(checkOurDate);
                tripItemModel.setSport_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));

                tripItemModel.setTipoi_start_date(DateUtil.parseShortDate(txtDate.getText().toString()));
                tripItemModel.setTipoi_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setTipoi_end_date(checkOurDate);
                tripItemModel.setTipoi_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));

                tripItemModel.setMeeting_start_date(DateUtil.parseShortDate(txtDate.getText().toString()));
                tripItemModel.setMeeting_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setMeeting_end_date(checkOurDate);
                tripItemModel.setMeeting_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));

                tripItemModel.setRest_start_date(DateUtil.parseShortDate(txtDate.getText().toString()));
                tripItemModel.setRest_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setRest_end_date(checkOurDate);
                tripItemModel.setRest_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));

                tripItemModel.setParking_start_date(DateUtil.parseShortDate(txtDate.getText().toString()));
                tripItemModel.setParking_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setParking_end_date(checkOurDate);
                tripItemModel.setParking_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));

                tripItemModel.setFlight_depature_date(DateUtil.parseShortDate(txtDate.getText().toString()));
                tripItemModel.setFlight_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setFlight_arrival_date(checkOurDate);
                tripItemModel.setFlight_arrival_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));

                // Coordinates are stored as strings by concatenation, so 0.0 becomes "0.0". The
                // same address, city and country fill every type's location fields.
                tripItemModel.setHotel_address(txtAddress.getText().toString());
                tripItemModel.setHotel_address_lat(latitude + "");
                tripItemModel.setHotel_address_long(longitude + "");
                tripItemModel.setHotel_city(txtCity.getText().toString());
                tripItemModel.setHotel_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setHotel_country_code(txtCountry.getSelectedCountry().getCode());

                tripItemModel.setHomestay_address(txtAddress.getText().toString());
                tripItemModel.setHomestay_address_lat(latitude + "");
                tripItemModel.setHomestay_address_long(longitude + "");
                tripItemModel.setHomestay_address_city(txtCity.getText().toString());
                tripItemModel.setHomestay_address_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setHomestay_address_country_code(txtCountry.getSelectedCountry().getCode());

                tripItemModel.setCarrental_dropoff_loc(txtAddress.getText().toString());
                tripItemModel.setCarrental_dropoff_loc_lat(latitude + "");
                tripItemModel.setCarrental_dropoff_loc_long(longitude + "");
                tripItemModel.setCarrental_dropoff_city(txtCity.getText().toString());
                tripItemModel.setCarrental_dropoff_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setCarrental_dropoff_country_code(txtCountry.getSelectedCountry().getCode());

                tripItemModel.setLandtrans_dropoff_loc(txtAddress.getText().toString());
                tripItemModel.setLandtrans_dropoff_loc_lat(latitude + "");
                tripItemModel.setLandtrans_dropoff_loc_long(longitude + "");
                tripItemModel.setLandtrans_dropoff_city(txtCity.getText().toString());
                tripItemModel.setLandtrans_dropoff_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setLandtrans_dropoff_country_code(txtCountry.getSelectedCountry().getCode());

                tripItemModel.setTrain_arrival_station(txtAddress.getText().toString());
                tripItemModel.setTrain_arrival_station_lat(latitude + "");
                tripItemModel.setTrain_arrival_station_long(longitude + "");
                tripItemModel.setTrain_arrival_city(txtCity.getText().toString());
                tripItemModel.setTrain_arrival_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setTrain_arrival_country_code(txtCountry.getSelectedCountry().getCode());

                tripItemModel.setCruise_arrival_portoffcall(txtAddress.getText().toString());
                tripItemModel.setCruise_arrival_city(txtCity.getText().toString());
                tripItemModel.setCruise_arrival_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setCruise_arrival_country_code(txtCountry.getSelectedCountry().getCode());

                tripItemModel.setEvent_address(txtAddress.getText().toString());
                tripItemModel.setEvent_address_lat(latitude + "");
                tripItemModel.setEvent_address_long(longitude + "");
                tripItemModel.setEvent_address_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setEvent_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setEvent_address_city(txtCity.getText().toString());

                tripItemModel.setSport_address(txtAddress.getText().toString());
                tripItemModel.setSport_address_lat(latitude + "");
                tripItemModel.setSport_address_long(longitude + "");
                tripItemModel.setSport_address_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setSport_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setSport_address_city(txtCity.getText().toString());

                tripItemModel.setTipoi_address(txtAddress.getText().toString());
                tripItemModel.setTipoi_address_lat(latitude + "");
                tripItemModel.setTipoi_address_long(longitude + "");
                tripItemModel.setTipoi_address_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setTipoi_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setTipoi_address_city(txtCity.getText().toString());

                tripItemModel.setMeeting_location(txtAddress.getText().toString());
                tripItemModel.setMeeting_location_lat(latitude + "");
                tripItemModel.setMeeting_location_long(longitude + "");
                tripItemModel.setMeeting_location_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setMeeting_location_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setMeeting_location_city(txtCity.getText().toString());

                tripItemModel.setRest_address(txtAddress.getText().toString());
                tripItemModel.setRest_address_lat(latitude + "");
                tripItemModel.setRest_address_long(longitude + "");
                tripItemModel.setRest_address_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setRest_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setRest_address_city(txtCity.getText().toString());

                tripItemModel.setParking_address(txtAddress.getText().toString());
                tripItemModel.setParking_address_lat(latitude + "");
                tripItemModel.setParking_address_long(longitude + "");
                tripItemModel.setParking_address_city(txtCity.getText().toString());
                tripItemModel.setParking_address_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setParking_address_country_code(txtCountry.getSelectedCountry().getCode());

                tripItemModel.setFlight_arrival_airport_name(txtAddress.getText().toString());
                tripItemModel.setFlight_arrival_airport_lat(latitude + "");
                tripItemModel.setFlight_arrival_airport_long(longitude + "");

                // The booking-via text also serves as the tour operator name for the event, sport
                // and tipoi types.
                tripItemModel.setEvent_touropp_name(txtBookingVia.getText().toString());
                tripItemModel.setSport_touropp_name(txtBookingVia.getText().toString());
                tripItemModel.setTipoi_touropp_name(txtBookingVia.getText().toString());

                tripItemModel.setBooking_via(txtBookingVia.getText().toString());
                tripItemModel.setBooking_website(txtWebsite.getText().toString());
                // The reference is copied as typed, without Crypto.encrypt, unlike the values
                // stored in TripItemRestaurant rows.
                tripItemModel.setBooking_reference(txtReferences.getText().toString());

                tripItemModel.setRest_pax(txtPax.getText().toString());
                tripItemModel.setRest_contact(txtContact.getText().toString());
                tripItemModel.setRest_email(txtEmail.getText().toString());
                tripItemModel.setRest_reserve_name(txtReservationName.getText().toString());
                // The same participants list is set as dining, people and participant data, so
                // every target type receives the same people.
                tripItemModel.setDining_data(participants);
                tripItemModel.setPeople_data(participants);
                tripItemModel.setParticipant_data(participants);

                if (position != 3 /*PageTripSetupRestaurant*/) {
                    TripItemDeleter.openEditPage(PageTripSetupRestaurant.this, position, tripItemModel);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 100 carry the extras phoneNumber, name, email, photo and
        // oneLine. They become a new participant exactly as in addPeopleClicked, and other request
        // codes are ignored.
        if (resultCode == RESULT_OK) {
            Log.e("requestCode = PEOPLE", String.valueOf(requestCode == 100));
            if (requestCode == 100) {
                String contactNo = data.getExtras().getString("phoneNumber");
                String contactName = data.getExtras().getString("name");
                String contactEmail = data.getExtras().getString("email");
                String contactPhoto = data.getExtras().getString("photo");
                Boolean choice = data.getExtras().getBoolean("oneLine");
                participants.add(new TripParticipant(contactName, contactNo, contactEmail, contactPhoto, choice));
                participantAdapter.notifyDataSetChanged();
                if (participants.size() > 0) {
                    emptyData.setVisibility(View.GONE);
                } else {
                    emptyData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The discard prompt appears only when hasChanges reports an edit. Confirming finishes the
        // screen and cancelling just closes the dialog. The cancel button and the back arrow both
        // route here.
        if (hasChanges(editMode)) {
            new LoadingDialog(this, 3)
                    .setTitleText(buddy.getString(R.string.discard_changes))
                    .setConfirmText(buddy.getString(R.string.yes))
                    .setCancelText(buddy.getString(R.string.no))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog d) {
                            PageTripSetupRestaurant.this.finish();
                            d.dismiss();
                        }
                    }).setCancelClickListener(new LoadingDialog.DialogClickListener() {
                @Override
                public void onClick(LoadingDialog d) {
                    d.dismiss();
                }
            }).show();
        } else {
            finish();
        }
    }

    /**
     * In edit mode each field is compared with originalRestaurant in the format fillForm used to
     * display it, and the first difference returns true. In create mode any non-empty field counts
     * as a change, except the reservation name, which counts only when it differs from
     * StringUtil.getFullName because onCreate prefills it. A selected country counts when its name
     * is non-empty.
     */
    private boolean hasChanges(boolean editMode) {
        if (editMode) {
            if (!txtRestaurantName.getText().toString().equals(originalRestaurant.getRest_name())) {
                return true;
            }
            if (!txtAddress.getText().toString().equals(originalRestaurant.getRest_address())) {
                return true;
            }
            if (!txtPax.getText().toString().equals(originalRestaurant.getRest_pax())) {
                return true;
            }
            if (!txtReservationName.getText().toString().equals(originalRestaurant.getRest_reserve_name())) {
                return true;
            }
            // Date and times are compared as display strings. A stored value that formats to the
            // same text as the field therefore counts as unchanged.
            if (!txtDate.getText().toString().equals(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), originalRestaurant.getRest_start_date_new().getTime()))) {
                return true;
            }
            if (!txtStartTime.getText().toString().equals(DateUtil.formatTime(originalRestaurant.getRest_start_time_new().getTime()))) {
                return true;
            }
            if (!txtEndTime.getText().toString().equals(DateUtil.formatTime(originalRestaurant.getRest_end_time_new().getTime()))) {
                return true;
            }
            if (!txtContact.getText().toString().equals(originalRestaurant.getRest_contact())) {
                return true;
            }
            if (!txtEmail.getText().toString().equals(originalRestaurant.getRest_email())) {
                return true;
            }
            if (!txtBookingVia.getText().toString().equals(originalRestaurant.getBooking_via())) {
                return true;
            }
            if (!txtWebsite.getText().toString().equals(originalRestaurant.getBooking_website())) {
                return true;
            }
            try {
                // The stored reference is encrypted, so it is decrypted before the comparison. If
                // decryption throws, the stored value is compared as it is, as fillForm shows it,
                // together with the city and country.
                if (!txtReferences.getText().toString().equals(Crypto.decrypt(originalRestaurant.getBooking_reference()))) {
                    return true;
                }
                if (!txtCity.getText().toString().equals(originalRestaurant.getRest_address_city())) {
                    return true;
                }
                return !txtCountry.getSelectedCountry().getName().equals(originalRestaurant.getRest_address_country());
            } catch (Exception e) {
                e.printStackTrace();
                // This fallback path has no return after its check. When all three values match,
                // control reaches the final return false.
                if (!txtReferences.getText().toString().equals(originalRestaurant.getBooking_reference())
                        || !txtCity.getText().toString().equals(originalRestaurant.getRest_address_city())
                        || !txtCountry.getSelectedCountry().getName().equals(originalRestaurant.getRest_address_country())) {
                    return true;
                }
            }
        } else {
            if (!txtRestaurantName.getText().toString().isEmpty()) {
                return true;
            }
            if (!txtAddress.getText().toString().isEmpty()) {
                return true;
            }
            if (!txtPax.getText().toString().isEmpty()) {
                return true;
            }
            if (!txtReservationName.getText().toString().equals(StringUtil.getFullName())) {
                return true;
            }
            if (!txtDate.getText().toString().isEmpty()) {
                return true;
            }
            if (!txtStartTime.getText().toString().isEmpty()) {
                return true;
            }
            if (!txtEndTime.getText().toString().isEmpty()) {
                return true;
            }
            if (!txtContact.getText().toString().isEmpty()) {
                return true;
            }
            if (!txtEmail.getText().toString().isEmpty()) {
                return true;
            }
            if (!txtBookingVia.getText().toString().isEmpty()) {
                return true;
            }
            if (!txtWebsite.getText().toString().isEmpty()) {
                return true;
            }
            if (!txtReferences.getText().toString().isEmpty()) {
                return true;
            }
            if (!txtCity.getText().toString().isEmpty()) {
                return true;
            }
            return !txtCountry.getSelectedCountry().getName().equals("");
        }
        return false;
    }

    /**
     * Shows DialogAddPeopleBlur and registers the listener right after show. The listener runs
     * later, when the user adds someone, and appends a participant the same way onActivityResult
     * does.
     */
    @OnClick(R.id.stpTripResta_btnAddPeople)
    public void addPeopleClicked() {
        FragmentManager fm = getSupportFragmentManager();
        DialogAddPeopleBlur addPeopleBlur = new DialogAddPeopleBlur();
        addPeopleBlur.show(fm, "dialog_add_people");
        addPeopleBlur.setOnParticipantAddedListener(new DialogAddPeopleBlur.OnParticipantAddedListener() {
            @Override
            public void onParticipantAdded(String contactNo, String contactName, String contactEmail, String contactPhoto, Boolean choice) {
                participants.add(new TripParticipant(contactName, contactNo, contactEmail, contactPhoto, choice));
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

    @OnClick(R.id.stpTripResta_txtAddress)
    public void focusAddressNoop() { }

    @OnClick(R.id.stpTripResta_txtAddress)
    public void addressClicked() {
        txtAddress.requestFocus();
    }

    @OnClick(R.id.home_logo)
    public void homeLogoPress() {
        // The analytics logger is created on first use. FLAG_ACTIVITY_CLEAR_TOP brings an existing
        // home activity in this task to the front and finishes the activities above it, this
        // screen included.
        if (analytics == null) analytics = AnalyticsLogger.create(this);
        analytics.logClickHomeButton();
        Intent intent = new Intent(getApplicationContext(), PageHomeTripPie.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.stpTripResta_btnCancel)
    public void cancelClicked() {
        onBackPressed();
    }

    @OnClick(R.id.back_button)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.stpTripResta_btnDelete)
    public void deleteThisItemClicked() {
        // The current name is copied into tripItemModel first, so TripItemDeleter receives the
        // name as typed. The LoadingDialog created here is the one passed to the deleter.
        tripItemModel.setRest_name(txtRestaurantName.getText().toString());
        dialog = new LoadingDialog(this, 5);
        TripItemDeleter.deleteTripItem(this, daoSession, networkService, dialog, tripItemModel);

    }

    /**
     * elapsedRealtime of the last accepted save tap. Paths that do not save reset it to 0 so the
     * next tap is accepted at once.
     */
    private long lastClickTime = 0;

    /**
     * Ignores taps that come less than 1000 ms after the last accepted one: with an accepted tap
     * at 5000 ms, a tap at 5600 is dropped and one at 6100 proceeds. The callback then validates
     * and picks saveNew in create mode, migrateTripItem when the edited item's original type is
     * not RESTAURANT, and saveEdit otherwise. A failed validation or onFailure resets the timer.
     */
    @OnClick(R.id.stpTripResta_btnSave)
    public void saveClicked() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        analytics = AnalyticsLogger.create(this);
        analytics.logClickSaveRestaurantCard();

        super.executeWhenConnected(new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                if (!editMode) {
                    if (validateForm()) {
                        saveNew();
                    } else
                        lastClickTime = 0;
                } else {

                    if (validateForm()) {
                        if (!tripItemModel.getOriginalType().equals(ItemType.RESTAURANT)) {
                            migrateTripItem();
                        } else
                            saveEdit();
                    } else
                        lastClickTime = 0;
                }
            }

            @Override
            public void onFailure() {
                lastClickTime = 0;
            }
        });
    }

    private boolean isMissingMap = false;

    /**
     * Converts an item of another type into a restaurant on the server. The form is packed into a
     * new TripItem and posted with the trip id, the item id, the original type and RESTAURANT as
     * the target type. A successful response is saved as local restaurant and schedule rows, and
     * the old local rows of the original type are deleted. The screen closes in onRequestFinished.
     */
    private void migrateTripItem() {
        showProgressDialog(this);
        // A HOTEL item is marked HOTEL_CI. onRequestFinished then runs migrateHotelCheckout as
        // well before closing the screen.
        if (tripItemModel.getOriginalType().equals(ItemType.HOTEL)) {
            tripItemModel.setOriginalType(ItemType.HOTEL_CI);
        }

        // The reference goes into the request as typed. An empty end time falls back to the start
        // time, and the date field supplies both the start and the end date.
        TripItem newRestaurantItem = new TripItem();
        newRestaurantItem.setRest_name(txtRestaurantName.getText().toString());
        newRestaurantItem.setRest_start_date(DateUtil.parseShortDate(txtDate.getText().toString()));
        newRestaurantItem.setRest_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
        txtDate.getText().toString().equals("");
        newRestaurantItem.setRest_end_date(DateUtil.parseShortDate(txtDate.getText().toString()));
        newRestaurantItem.setRest_end_time(DateUtil.parseTime(txtEndTime.getText().toString().equals("") ? txtStartTime.getText().toString() : txtEndTime.getText().toString()));
        newRestaurantItem.setRest_address(txtAddress.getText().toString());
        newRestaurantItem.setRest_address_lat(latitude + "");
        newRestaurantItem.setRest_address_long(longitude + "");
        newRestaurantItem.setRest_address_country(txtCountry.getSelectedCountry().getName());
        newRestaurantItem.setRest_address_country_code(txtCountry.getSelectedCountry().getCode());
        newRestaurantItem.setRest_address_city(txtCity.getText().toString());
        newRestaurantItem.setBooking_via(txtBookingVia.getText().toString());
        newRestaurantItem.setDining_data(participants);
        newRestaurantItem.setBooking_reference(txtReferences.getText().toString());
        newRestaurantItem.setBooking_website(txtWebsite.getText().toString());
        newRestaurantItem.setRest_contact(txtContact.getText().toString());
        newRestaurantItem.setRest_email(txtEmail.getText().toString());
        newRestaurantItem.setRest_pax(txtPax.getText().toString());
        newRestaurantItem.setRest_reserve_name(txtReservationName.getText().toString());

        // The schedule row found by tripItemId supplies the trip server id that the migration
        // request needs.
        TripItems tripItemsData = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemId)).limit(1).unique();
        String tripId = tripItemsData.getTrip_id_server();
        String tripItemCode = tripItemId;
        String itemType = tripItemModel.getOriginalType().toString();
        String toType = ItemType.RESTAURANT.toString();
        TripItem tripItem = newRestaurantItem;

        networkService.postMigrateTripItem(AppPrefs.getUserProfile().getIdServer(), tripId, tripItemCode, itemType, toType, tripItem)
                .subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.get()).subscribe(new BaseRetrofitCallback<MigrateTripItemResponse>(this, buddy, null) {
                    @Override
                    protected void onRequestFinished() {
                        if (tripItemModel.getOriginalType().equals(ItemType.HOTEL_CI)) {
                            TripItemDeleter.migrateHotelCheckout(PageTripSetupRestaurant.this, daoSession, networkService, tripId, toType, tripItemModel, tripItem, new TripItemDeleter.DeleteDoneCallback() {
                                @Override
                                public void onDone() {
                                    dismissProgressDialog(PageTripSetupRestaurant.this);
                                    AppPrefs.setRefreshTripItems(true);
                                    PageTripSetupRestaurant.this.finish();
                                }
                            });
                        } else {
                            dismissProgressDialog(PageTripSetupRestaurant.this);
                            AppPrefs.setRefreshTripItems(true);
                            PageTripSetupRestaurant.this.finish();
                        }
                    }

                    @Override
                    protected void onRequestSuccess(MigrateTripItemResponse serverData) {
                        // TripSyncHelper.saveRestaurant turns the returned TripItem into a
                        // TripItemRestaurant, which is inserted or replaced. The schedule row
                        // found by the new id, or a fresh one, gets the returned times with the
                        // same zone and offset rules as postNewRestaurant, and is marked original,
                        // not aig, synced and of type RESTAURANT.
                        TripSyncHelper tripSyncHelper = new TripSyncHelper(PageTripSetupRestaurant.this);
                        TripItem item = serverData.data;
                        TripItemRestaurant mRestaurantItem = tripSyncHelper.saveRestaurant(item);

                        daoSession.getTripItemRestaurantDao().insertOrReplace(mRestaurantItem);

                        String startDateFormat = DateUtil.formatShortDateOrEmpty(item.getRest_start_date());
                        String startTimeFormat = DateUtil.formatTime(item.getRest_start_time());
                        String endDateFormat = DateUtil.formatShortDateOrEmpty(item.getRest_end_date());
                        String endTimeFormat = DateUtil.formatTime(item.getRest_end_time());

                        long startTime = DateUtil.parseDateTimeAmPm(startDateFormat + " " + startTimeFormat);
                        long endTime = DateUtil.parseDateTimeAmPm(endDateFormat + " " + endTimeFormat);

                        String tz_start = item.getTz_start(), tz_end = item.getTz_end();
                        tz_start = item.getTz_start() != null && !item.getTz_start().equals("null") ? item.getTz_start() : "UTC";
                        tz_end = item.getTz_end() != null && !item.getTz_end().equals("null") ? item.getTz_end() : "UTC";
                        long tz_offset_start = item.getTz_offset_start() != null ? item.getTz_offset_start() : 0L;
                        long tz_offset_end = item.getTz_offset_end() != null ? item.getTz_offset_end() : 0L;


                        TripItems existingItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(item.getId())).limit(1).unique();
                        if (existingItem == null) {
                            existingItem = new TripItems();
                        }
                        existingItem.setId_server(item.getId());
                        // A new mobile id is generated even when a schedule row with this server
                        // id already existed.
                        existingItem.setMobile_id(AppPrefs.generateMobileId());
                        existingItem.setTrip_id_server(item.getTrip_id());
                        existingItem.setStart_datetime((int) startTime);
                        existingItem.setStart_datetime_new(new Date(startTime));
                        existingItem.setEnd_datetime((int) endTime);
                        existingItem.setEnd_datetime_new(new Date(endTime));
                        existingItem.setIs_original(true);
                        existingItem.setIs_aig(false);
                        existingItem.setSync(true);
                        existingItem.setTripItemType(ItemType.RESTAURANT.toString());
                        existingItem.setUtc_start_date((int) (startTime - tz_offset_start));
                        existingItem.setUtc_start_date_new(new Date(startTime - tz_offset_start));
                        existingItem.setUtc_start_time((int) (startTime - tz_offset_start));
                        existingItem.setUtc_start_time_new(new Date(startTime - tz_offset_start));
                        existingItem.setUtc_end_date((int) (endTime - tz_offset_end));
                        existingItem.setUtc_end_date_new(new Date(endTime - tz_offset_end));
                        existingItem.setUtc_end_time((int) (endTime - tz_offset_end));
                        existingItem.setUtc_end_time_new(new Date(endTime - tz_offset_end));
                        existingItem.setItem_tz_start_string(tz_start);
                        existingItem.setItem_tz_end_string(tz_end);
                        existingItem.setTz_offset_start((int) tz_offset_start);
                        existingItem.setTz_offset_start_new(new Date(tz_offset_start));
                        existingItem.setTz_offset_end((int) tz_offset_end);
                        existingItem.setTz_offset_end_new(new Date(tz_offset_end));

                        daoSession.getTripItemsDao().insertOrReplace(existingItem);
                        // The local rows of the original type are removed last, only after the
                        // restaurant and schedule rows for the new type are stored.
                        TripItemDeleter.deleteLocalByType(daoSession, tripItemModel);
                    }
                });
    }

    /**
     * Writes the form into the stored restaurant and schedule rows found by tripRestaurant's
     * server id, then sends them. It also asks the home page to refresh. Unlike the new-item path,
     * rows found here are updated in place, and a missing restaurant row is only logged.
     */
    private void saveEdit() {
        PageHomeTripPie.setShouldRefresh(true);
        Log.e("editData: ", "editData");
        try {
            Gson gson = new Gson();
            String participantData = gson.toJson(participants);
            Log.e("participantData: ", participantData);
            if (participantData.equals("[]")) {
                participantData = "";
            }

            // The edited row is read again from the database rather than taken from
            // tripRestaurant, so the update goes to the stored row and its key.
            TripItemRestaurant new_rest_data = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(tripRestaurant.getId_server())).limit(1).unique();
            if (new_rest_data != null) {
                try {
                    // If encryption throws, the stack trace is printed and the row keeps its
                    // previous stored reference.
                    new_rest_data.setBooking_reference(Crypto.encrypt(txtReferences.getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                new_rest_data.setBooking_via(txtBookingVia.getText().toString());
                new_rest_data.setBooking_website(txtWebsite.getText().toString());
                new_rest_data.setDining_data(participantData);
                new_rest_data.setRest_address(txtAddress.getText().toString());
                new_rest_data.setRest_address_lat(latitude);
                new_rest_data.setRest_address_long(longitude);
                new_rest_data.setRest_contact(txtContact.getText().toString());
                new_rest_data.setRest_email(txtEmail.getText().toString());

                new_rest_data.setRest_start_date((int) DateUtil.parseShortDate(txtDate.getText().toString()));
                new_rest_data.setRest_start_date_new(new Date(DateUtil.parseShortDate(txtDate.getText().toString())));
                new_rest_data.setRest_start_time((int) DateUtil.parseTime(txtStartTime.getText().toString()));
                new_rest_data.setRest_start_time_new(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
                new_rest_data.setRest_end_date((int) DateUtil.parseShortDate(txtDate.getText().toString()));
                new_rest_data.setRest_end_date_new(new Date(DateUtil.parseShortDate(txtDate.getText().toString())));
                new_rest_data.setRest_end_time((int) (txtEndTime.getText().toString().equals("") ? (int) DateUtil.parseTime(txtStartTime.getText().toString()) + DateUtil.secondsPer90Minutes : DateUtil.parseTime(txtEndTime.getText().toString())));
                new_rest_data.setRest_end_time_new(new Date(txtEndTime.getText().toString().equals("") ? DateUtil.parseTime(txtStartTime.getText().toString()) + DateUtil.secondsPer90Minutes : DateUtil.parseTime(txtEndTime.getText().toString())));

                new_rest_data.setRest_name(txtRestaurantName.getText().toString());
                new_rest_data.setRest_pax(txtPax.getText().toString());
                new_rest_data.setRest_reserve_name(txtReservationName.getText().toString());
                // The country name and code are both rewritten from the selected country.
                new_rest_data.setRest_address_country(txtCountry.getSelectedCountry().getName());
                new_rest_data.setRest_address_country_code(txtCountry.getSelectedCountry().getCode());
                new_rest_data.setRest_address_city(txtCity.getText().toString());
                // The map flag is recomputed from the coordinates now held in latitude and
                // longitude, by the same rule insertNewRestaurant uses.
                new_rest_data.setIs_map_valid(!AppUtils.isLocationMissing(getApplicationContext(), new_rest_data.getRest_address_lat(), new_rest_data.getRest_address_long()));
                new_rest_data.setSync(true);
                LogUtil.logInfo(logTag, "json edit tir : " + gson.toJson(new_rest_data));
                daoSession.getTripItemRestaurantDao().update(new_rest_data);
            }
            // The schedule times follow the same rule as insertNewRestaurant, including the
            // empty-end fallback of the start plus DateUtil.secondsPer90Minutes.
            long start_time = DateUtil.parseDateTime(txtDate.getText().toString() + " " + txtStartTime.getText().toString());
            long end_time = DateUtil.parseDateTime(txtDate.getText().toString() + " " + (txtEndTime.getText().toString().equals("") ? DateUtil.formatTime(DateUtil.parseTime(txtStartTime.getText().toString()) + DateUtil.secondsPer90Minutes) : txtEndTime.getText().toString()));
            TripItems new_tripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripRestaurant.getId_server())).limit(1).unique();
            if (new_tripItems != null) {
                new_tripItems.setStart_datetime((int) start_time);
                new_tripItems.setStart_datetime_new(new Date(start_time));
                new_tripItems.setEnd_datetime((int) end_time);
                new_tripItems.setEnd_datetime_new(new Date(end_time));
                new_tripItems.setSync(true);
                daoSession.getTripItemsDao().update(new_tripItems);
            }
            // An item without a server id is posted as new when online and queued as new when
            // offline. An item with a server id is posted as an edit when online and queued when
            // offline.
            if (new_rest_data == null) {
                LogUtil.logError(logTag + ": restaurant row not found");
            } else if (new_rest_data.getId_server().isEmpty()) {
                // draftRestaurant and tripItems are pointed at these rows because the new-item
                // paths write the server or temporary id back through those fields.
                draftRestaurant = new_rest_data;
                tripItems = new_tripItems;
                if (AppUtils.isNetworkAvailable(this)) {
                    postNewRestaurant(new_rest_data);
                } else if (new_tripItems != null) {
                    // The offline new-item path writes into tripItems, so it runs only when a
                    // schedule row was found.
                    saveOfflineNewRestaurant(new_rest_data);
                }
            } else {
                if (AppUtils.isNetworkAvailable(this)) {
                    postEditRestaurant(new_rest_data);
                } else {
                    saveOfflineEditRestaurant(new_rest_data);
                }
            }
        } catch (DaoException e) {
            LogUtil.logError(e.toString());
        } finally {
            // finish runs in finally. The screen closes as soon as the local writes are done and
            // the request or queued call has been started, without waiting for the server, and it
            // also closes if a DaoException was caught.
            finish();
        }
    }

    /**
     * Sends an edit for a restaurant that already has a server id, using the trip named by
     * AppPrefs.getServerId. There is no offline-id swap or list fallback as in postNewRestaurant.
     * On success the duration and UTC schedule are refreshed with the same zone and offset rules,
     * and a sync starts. It does not navigate or finish, because saveEdit closes the screen.
     */
    private void postEditRestaurant(TripItemRestaurant new_tripItemRestaurant) {
        TripsData trips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        if (trips != null) {
            String tripBuddyId = trips.getId_server();
            if (tripBuddyId.isEmpty()) return;

            showProgressDialog(this);

            PostServerTripItemRestaurant postData = new PostServerTripItemRestaurant(new_tripItemRestaurant);
            networkService.postEditTripItemRestaurant("application/json", AppPrefs.getUserProfile().getIdServer(), tripBuddyId, new_tripItemRestaurant.getId_server(), postData)
                    .subscribeOn(RxSchedulers.background()).observeOn(MainThreadScheduler.get())
                    .subscribe(new BaseRetrofitCallback<TripItemRestResponse>(PageTripSetupRestaurant.this, buddy, progressDialog) {
                        @Override
                        protected void onRequestSuccess(TripItemRestResponse serverData) {
                            dismissProgressDialog(PageTripSetupRestaurant.this);

                            TripItemRestaurant restaurantData = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(serverData.data.id)).limit(1).unique();
                            if (restaurantData != null) {
                                restaurantData.setDuration(serverData.data.duration);
                                restaurantData.setSync(true);

                                daoSession.getTripItemRestaurantDao().update(restaurantData);
                            }
                            TripItems itemData = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(serverData.data.id)).limit(1).unique();
                            if (itemData != null) {
                                String start_date_string = DateUtil.formatShortDateOrEmpty(serverData.data.rest_start_date);
                                String start_time_string = DateUtil.formatTime(serverData.data.rest_start_time);
                                String end_date_string = DateUtil.formatShortDateOrEmpty(serverData.data.rest_end_date);
                                String end_time_string = DateUtil.formatTime(serverData.data.rest_end_time);
                                long start_time = DateUtil.parseDateTimeAmPm(start_date_string + " " + start_time_string);
                                long end_time = DateUtil.parseDateTimeAmPm(end_date_string + " " + end_time_string);
                                String tz_start, tz_end;
                                tz_start = serverData.data.getTz_start() != null && !serverData.data.getTz_start().equals("null") ? serverData.data.getTz_start() : "UTC";
                                tz_end = serverData.data.getTz_end() != null && !serverData.data.getTz_end().equals("null") ? serverData.data.getTz_end() : "UTC";
                                long tz_offset_start, tz_offset_end;
                                tz_offset_start = serverData.data.getTz_offset_start() != null ? serverData.data.getTz_offset_start() : 0L;
                                tz_offset_end = serverData.data.getTz_offset_end() != null ? serverData.data.getTz_offset_end() : 0L;

                                itemData.setUtc_start_date((int) (start_time - tz_offset_start));
                                itemData.setUtc_start_date_new(new Date(start_time - tz_offset_start));
                                itemData.setUtc_start_time((int) (start_time - tz_offset_start));
                                itemData.setUtc_start_time_new(new Date(start_time - tz_offset_start));
                                itemData.setUtc_end_date((int) (end_time - tz_offset_end));
                                itemData.setUtc_end_date_new(new Date(end_time - tz_offset_end));
                                itemData.setUtc_end_time((int) (end_time - tz_offset_end));
                                itemData.setUtc_end_time_new(new Date(end_time - tz_offset_end));
                                itemData.setSync(true);
                                itemData.setItem_tz_start_string(tz_start);
                                itemData.setItem_tz_end_string(tz_end);
                                itemData.setTz_offset_start((int) tz_offset_start);
                                itemData.setTz_offset_start_new(new Date(tz_offset_start));
                                itemData.setTz_offset_end((int) tz_offset_end);
                                itemData.setTz_offset_end_new(new Date(tz_offset_end));
                                daoSession.getTripItemsDao().update(itemData);
                            }
                            LogUtil.logInfo("Connection Success " + serverData.data.toString());
                            SyncManager.startSync(getApplicationContext(), buddy);
                        }

                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        }
    }

    /**
     * Queues an edit made while offline as an OfflineApiCall named "postEditTripItemRestaurant".
     * Its body is the request JSON and its params are the trip and user server ids joined by "|".
     * The schedule row and the restaurant's duration are recomputed locally in the same way as in
     * saveOfflineNewRestaurant.
     */
    private void saveOfflineEditRestaurant(TripItemRestaurant restaurantData) {
        TripsData trips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        if (trips != null) {
            String tripBuddyId = trips.getId_server();
            if (tripBuddyId.isEmpty()) return;

            final List<OfflineApiCall> apiCalls = new ArrayList<>();
            PostServerTripItemRestaurant postData = new PostServerTripItemRestaurant(restaurantData);
            OfflineApiCall offlineTripBuddy = new OfflineApiCall();
            offlineTripBuddy.setTimestamp(System.currentTimeMillis());
            offlineTripBuddy.setId_server(restaurantData.getId_server());
            offlineTripBuddy.setApi_name("postEditTripItemRestaurant");
            offlineTripBuddy.setApi_body(new Gson().toJson(postData));
            offlineTripBuddy.setApi_params(tripBuddyId + "|" + AppPrefs.getUserProfile().getIdServer());

            // When hasOfflineApiCall reports a queued call matching this one, that call's body is
            // replaced through findOfflineApiCall instead of queuing a second call. Repeated
            // offline edits therefore upload only the latest body, and the list stays empty for
            // insertInTx.
            if (!hasOfflineApiCall(offlineTripBuddy)) {
                apiCalls.add(offlineTripBuddy);
            } else {
                OfflineApiCall editApiCall = findOfflineApiCall(offlineTripBuddy);
                editApiCall.setApi_body(new Gson().toJson(postData));
                daoSession.getOfflineApiCallDao().update(editApiCall);
            }

            TripItems itemData = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(restaurantData.getId_server())).limit(1).unique();
            if (itemData != null) {
                String start_date_string = DateUtil.formatShortDateOrEmpty(restaurantData.getRest_start_date_new().getTime());
                String start_time_string = DateUtil.formatTime(restaurantData.getRest_start_time_new().getTime());
                String end_date_string = DateUtil.formatShortDateOrEmpty(restaurantData.getRest_end_date_new().getTime());
                String end_time_string = DateUtil.formatTime(restaurantData.getRest_end_time_new().getTime());
                long start_time = DateUtil.parseDateTimeAmPm(start_date_string + " " + start_time_string);
                long end_time = DateUtil.parseDateTimeAmPm(end_date_string + " " + end_time_string);
                itemData.setUtc_start_date((int) (start_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                itemData.setUtc_start_date_new(new Date(start_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                itemData.setUtc_start_time((int) (start_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                itemData.setUtc_start_time_new(new Date(start_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                itemData.setUtc_end_date((int) (end_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                itemData.setUtc_end_date_new(new Date(end_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                itemData.setUtc_end_time((int) (end_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                itemData.setUtc_end_time_new(new Date(end_time - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                itemData.setSync(true);
                daoSession.getTripItemsDao().update(itemData);

                // Duration and the sync flag are written only when the schedule row exists.
                // Without it, the restaurant row keeps what saveEdit stored.
                restaurantData.setDuration((itemData.getUtc_end_date_new().getTime() - itemData.getUtc_start_date_new().getTime()) + "");
                restaurantData.setSync(true);
                daoSession.getTripItemRestaurantDao().update(restaurantData);
            }
            saveOfflineApiCall("initAndBeginBackgroundTripSync", apiCalls);
            daoSession.getOfflineApiCallDao().insertInTx(apiCalls);
        }
    }

    /**
     * Asks the home page to refresh and starts the new-item path with a fresh id from
     * AppPrefs.generateMobileId.
     */
    private void saveNew() {
        PageHomeTripPie.setShouldRefresh(true);
        Log.e("insertNewData: ", "insertNewData");
        insertNewRestaurant(AppPrefs.generateMobileId());
    }

    /**
     * Checks the required fields in order: name, date, start time, city, country, then the order
     * of the start and end times. Only the first failure is flagged, so an empty name and an empty
     * date show only the name error. The email check and the pending-participant step run after
     * that chain, and either one can still make the result false.
     */
    private boolean validateForm() {
        String errorRequiredField = getResources().getString(R.string.cantempty);
        String timeStartEnd = getResources().getString(R.string.trip_start_end_time);

        Drawable warningAlert = getResources().getDrawable(R.drawable.icon_alert_warning);
        warningAlert.setBounds(5, 0, 40, 36);
        // Only the date and start time errors are cleared before the checks. The country map icon
        // is hidden and comes back only if the country is still missing.
        txtDate.setError(null);
        txtStartTime.setError(null);
        boolean isValid = false;
        imgCountryMap.setVisibility(View.GONE);
        if (txtRestaurantName.getText().toString().isEmpty()) {
            txtRestaurantName.setError(errorRequiredField, warningAlert);
            txtRestaurantName.requestFocus();
            isValid = false;
        } else if (txtDate.getText().toString().isEmpty()) {
            txtDate.setError(errorRequiredField, warningAlert);
            AppUtils.scrollViewTo(scrollView, 1);
            isValid = false;
        } else if (txtStartTime.getText().toString().isEmpty()) {
            txtStartTime.setError(errorRequiredField, warningAlert);
            AppUtils.scrollViewTo(scrollView, 1);
            isValid = false;
        } else if (txtCity.getText().toString().isEmpty()) {
            imgCityMap.setVisibility(View.VISIBLE);
            txtCity.requestFocus();
            isValid = false;
        } else if (txtCountry.getSelectedCountry().getName().isEmpty()) {
            imgCountryMap.setVisibility(View.VISIBLE);
            txtCountry.requestFocus();
            isValid = false;
        } else if (!txtStartTime.getText().toString().isEmpty() && !txtEndTime.getText().toString().isEmpty() && (int) DateUtil.parseTime(txtStartTime.getText().toString()) > (int) (txtEndTime.getText().toString().equals("") ? (int) DateUtil.parseTime(txtStartTime.getText().toString()) + DateUtil.secondsPer90Minutes : DateUtil.parseTime(txtEndTime.getText().toString()))) {
            txtStartTime.setError(timeStartEnd);
            txtEndTime.setError(timeStartEnd);
            AppUtils.scrollViewTo(scrollView, 1);
            isValid = false;
        } else
            isValid = true;

        // A non-empty email that EmailValidator rejects fails the form even when every other check
        // passed, and focus moves to the email field.
        if (txtEmail.getText().toString().length() > 0 && !EmailValidator.isValid(txtEmail.getText())) {
            txtEmail.setError(getString(R.string.notvalidemail));
            txtEmail.requestFocus();
            isValid = false;
        }

        // Friend fields that are filled but not yet added become a participant when the rest of
        // the form is valid. They are added before saving, so the save paths include them in
        // dining_data. A bad friend email fails the form and leaves the fields as typed.
        if (isValid && (txtFriendName.getText().toString().length() > 0 || txtFriendContact.getText().toString().length() > 0 || txtFriendEmail.getText().toString().length() > 0)) {
            if (validateFriendEmail()) {
                participants.add(new TripParticipant(txtFriendName.getText().toString(), txtFriendContact.getText().toString(), txtFriendEmail.getText().toString(), "", true));
                participantAdapter.notifyDataSetChanged();
                emptyData.setVisibility(View.GONE);
                txtFriendName.setText("");
                txtFriendContact.setText("");
                txtFriendEmail.setText("");
            } else {
                isValid = false;
            }
        }
        return isValid;
    }

    private boolean validateFriendEmail() {
        // An empty friend email passes. Only a non-empty one is checked by EmailValidator.
        if (txtFriendEmail.getText().length() > 0 && !EmailValidator.isValid(txtFriendEmail.getText())) {
            txtFriendEmail.setError(getString(R.string.notvalidemail));
            txtFriendEmail.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.stpTripResta_btnAddMoreFields)
    public void showAdvancedSection() {
        // Reveals the optional rows and hides the button. Once the advanced section is visible,
        // the country picker chains to the end time picker and a category "2" place pick keeps the
        // keyboard up.
        btnAddMoreFields.setVisibility(View.GONE);
        lyPax.setVisibility(View.VISIBLE);
        lyEndTime.setVisibility(View.VISIBLE);
        lyContact.setVisibility(View.VISIBLE);
        lyEmail.setVisibility(View.VISIBLE);
        sectionAdvanced.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.stpTripResta_txtDate)
    EditText txtDate;

    @OnClick(R.id.stpTripResta_txtDate)
    public void startDateClicked() {
        // The calendar is built by applyStartTime. A non-zero startSeconds from the intent then
        // moves it to that instant, converted from seconds to milliseconds: 86400 becomes
        // 86,400,000 ms after the epoch. applyStartDateFromText then derives the date the picker
        // opens on from the date field's text and that calendar.
        Calendar now = Calendar.getInstance();
        now = applyStartTime(now);
        if (startSeconds != 0) {
            now.setTimeInMillis(startSeconds * 1000);
        }
        Calendar date = applyStartDateFromText(txtDate, now);
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Only the year, month and day are set on a calendar for the current moment. Just
                // the date part is formatted with the short date format, so the time of day does
                // not matter.
                Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);
                String selectedTime = DateUtil.createShortDateFormat().format(c.getTime());
                txtDate.setText(selectedTime);
                // Picking a date opens the start time picker straight away, continuing the chain
                // that began at the reservation name.
                txtStartTime.performClick();
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.setThemeDark(AppPrefs.isDarkMode());
        dialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialog.show(getSupportFragmentManager(), "setupRest");
    }

    @BindView(R.id.stpTripResta_txtStartTime)
    EditText txtStartTime;

    @OnClick(R.id.stpTripResta_txtStartTime)
    public void startTimeClicked() {
        Calendar now = Calendar.getInstance();
        // 12 and 0 are the fallback hour and minute passed to applyTimeOrDefault, used together
        // with the start time field's text. The picker opens on the resulting hour and minute.
        now = applyTimeOrDefault(txtStartTime, now, 12, 0);
        TimePickerDialog dialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePickerDialog timePickerDialog, int hour, int minute, int second) {

                boolean is24Format = AppPrefs.is24HourFormat();

                Calendar c = Calendar.getInstance();
                c.set(0, 0, 0, hour, minute);
                String strHour = "";
                String strMin = "";
                String dayNight = "";
                // 24-hour output is "HH:mm" from HOUR_OF_DAY; 12-hour output uses Calendar.HOUR
                // (0–11, 0 shown as 12) plus " AM" or " PM". For example, hour 13 and minute 5 give "13:05" or
                // "01:05 PM".
                if (is24Format) {
                    strHour = String.format("%02d", c.get(Calendar.HOUR_OF_DAY));
                    strMin = String.format("%02d", c.get(Calendar.MINUTE));
                    dayNight = strHour + ":" + strMin;
                    txtStartTime.setText(dayNight);
                } else {
                    dayNight = c.get(Calendar.AM_PM) == 0 ? " AM" : " PM";
                    strHour = String.format("%02d", c.get(Calendar.HOUR) == 0 ? 12 : c.get(Calendar.HOUR));
                    strMin = String.format("%02d", c.get(Calendar.MINUTE));
                    String time = strHour + ":" + strMin + dayNight;
                    txtStartTime.setText(time);
                }
                // After a start time is set, focus and the keyboard move to the address, the next
                // field in the chain.
                txtAddress.requestFocus();
                AppUtils.focusAndShowKeyboard(txtAddress, PageTripSetupRestaurant.this);
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), AppPrefs.is24HourFormat());
        dialog.setThemeDark(AppPrefs.isDarkMode());
        dialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialog.show(getSupportFragmentManager(), "setup");
    }

    @BindView(R.id.stpTripResta_txtEndTime)
    EditText txtEndTime;

    @OnClick(R.id.stpTripResta_txtEndTime)
    public void endTimeClicked() {
        Calendar now = Calendar.getInstance();
        // 13 and 30 are the fallback hour and minute for the end time picker. The chosen time is
        // formatted as in startTimeClicked, and focus with the keyboard then moves to the pax
        // field.
        now = applyTimeOrDefault(txtEndTime, now, 13, 30);
        TimePickerDialog dialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePickerDialog timePickerDialog, int hour, int minute, int second) {
                boolean is24Format = AppPrefs.is24HourFormat();

                Calendar c = Calendar.getInstance();
                c.set(0, 0, 0, hour, minute);
                String strHour = "";
                String strMin = "";
                String dayNight = "";
                if (is24Format) {
                    strHour = String.format("%02d", c.get(Calendar.HOUR_OF_DAY));
                    strMin = String.format("%02d", c.get(Calendar.MINUTE));
                    dayNight = strHour + ":" + strMin;
                    txtEndTime.setText(dayNight);
                } else {
                    dayNight = c.get(Calendar.AM_PM) == 0 ? " AM" : " PM";
                    strHour = String.format("%02d", c.get(Calendar.HOUR) == 0 ? 12 : c.get(Calendar.HOUR));
                    strMin = String.format("%02d", c.get(Calendar.MINUTE));
                    String time = strHour + ":" + strMin + dayNight;
                    txtEndTime.setText(time);
                }

                txtPax.requestFocus();
                AppUtils.focusAndShowKeyboard(txtPax, getApplicationContext());
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), AppPrefs.is24HourFormat());
        dialog.setThemeDark(AppPrefs.isDarkMode());
        dialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        dialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        dialog.show(getSupportFragmentManager(), "setup");
    }

    @OnClick(R.id.stpTripResta_txtPax)
    public void focusPax() {
        txtPax.requestFocus();
    }

    @OnClick(R.id.stpTripResta_txtReference)
    public void focusReferences() {
        txtReferences.requestFocus();
    }

    @OnClick(R.id.stpTripResta_txtReservationName)
    public void focusReservationName() {
        txtReservationName.requestFocus();
    }

    @OnClick(R.id.stpTripResta_txtRestName)
    public void focusRestaurantName() {
        txtRestaurantName.requestFocus();
    }

    @OnClick(R.id.stpTripResta_txtWebsite)
    public void focusWebsite() {
        txtWebsite.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views, loads the sorted countries, and hides the refresh, menu and home
        // buttons. initAdapters, setupListeners, initBlankRestaurant and applyTextSizes then run
        // in that order. The intent extras decide between create mode and one of two edit sources,
        // and the spinner is set up last so it sees the final selectedType and tripItemModel.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_restaurantv2);
        ButterKnife.bind(this);
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(this, FileUtils.getCountries())));
        selectedType = 3;
        btnRefresh.setVisibility(View.INVISIBLE);
        buddy = (TravellerBuddy) this.getApplication();
        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        initAdapters();
        setupListeners();
        initBlankRestaurant();
        applyTextSizes();

        Bundle intentExtras = this.getIntent().getExtras();
        if (intentExtras != null) {
            // tripSetupStartDate is read in seconds. startDateClicked multiplies it by 1000.
            startSeconds = intentExtras.getLong("tripSetupStartDate", 0L);
            boolean editMode = intentExtras.getBoolean("editMode");
            if (editMode) {
                // First edit source: a serialized TripItemRestaurant under "restaurantTripModel".
                // When it is present, the screen fills from it, and the TripItem read from
                // "universalModel" is later replaced.
                tripRestaurant = (TripItemRestaurant) intentExtras.getSerializable("restaurantTripModel");
                tripItemModel = (TripItem) intentExtras.getSerializable("universalModel");
                isMissingMap = intentExtras.getBoolean("isMissingMap");
                if (tripRestaurant != null) {
                    this.editMode = true;
                    tripItemId = tripRestaurant.getId_server();
                    toolbarTitle.setText(getString(R.string.tripRestaurantEdit_title));

                    // The type spinner row is shown only when a network is available at the moment
                    // the screen opens.
                    if (AppUtils.isNetworkAvailable(this)) {
                        lyTripItemType.setVisibility(View.VISIBLE);
                    } else {
                        lyTripItemType.setVisibility(View.GONE);
                    }
                    fillForm(tripRestaurant);
                    btnDelete.setVisibility(View.VISIBLE);

                    if (participants.size() > 0) {
                        emptyData.setVisibility(View.GONE);
                    } else {
                        emptyData.setVisibility(View.VISIBLE);
                    }

                    // A fresh TripItem with original type RESTAURANT and the item's id.
                    // saveClicked therefore routes this source to saveEdit, and the spinner and
                    // delete button work on this object.
                    tripItemModel = new TripItem();
                    tripItemModel.setOriginalType(ItemType.RESTAURANT);
                    tripItemModel.setId(tripItemId);
                } else {
                    // Second edit source: only a TripItem. A TripItemRestaurant is built from its
                    // restaurant fields, a null coordinate becomes 0.0, and a null date or time
                    // becomes the epoch. Its participants are serialized to JSON for fillForm, and
                    // "[]" is used when the TripItem has no dining data.
                    if (tripItemModel != null) {
                        this.editMode = true;
                        tripItemId = tripItemModel.getId();
                        TripItems tripItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItemId)).limit(1).unique();
                        if (tripItem == null) {
                            Toast.makeText(this, getString(R.string.calendarsync_noTripItem), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        toolbarTitle.setText(getString(R.string.tripRestaurantEdit_title));
                        tripRestaurant = new TripItemRestaurant();
                        tripRestaurant.setId_server(tripItemModel.getId());
                        tripRestaurant.setRest_address(tripItemModel.getRest_address());
                        tripRestaurant.setRest_address_lat(Double.parseDouble(tripItemModel.getRest_address_lat() == null ? "0.0" : tripItemModel.getRest_address_lat()));
                        tripRestaurant.setRest_address_long(Double.parseDouble(tripItemModel.getRest_address_long() == null ? "0.0" : tripItemModel.getRest_address_long()));

                        tripRestaurant.setRest_start_date_new(tripItemModel.getRest_start_date() == null ? new Date(0L) : new Date(tripItemModel.getRest_start_date()));
                        tripRestaurant.setRest_start_time_new(tripItemModel.getRest_start_time() == null ? new Date(0L) : new Date(tripItemModel.getRest_start_time()));

                        tripRestaurant.setRest_end_date_new(tripItemModel.getRest_end_date() == null ? new Date(0L) : new Date(tripItemModel.getRest_end_date()));
                        tripRestaurant.setRest_end_time_new(tripItemModel.getRest_end_time() == null ? new Date(0L) : new Date(tripItemModel.getRest_end_time()));

                        tripRestaurant.setRest_name(tripItemModel.getRest_name());
                        tripRestaurant.setRest_address_country(tripItemModel.getRest_address_country());
                        tripRestaurant.setRest_address_country_code(tripItemModel.getRest_address_country_code());
                        tripRestaurant.setRest_address_city(tripItemModel.getRest_address_city());
                        tripRestaurant.setDuration(tripItemModel.getDuration());
                        tripRestaurant.setRest_end_date(0);
                        tripRestaurant.setRest_end_time(0);
                        tripRestaurant.setRest_start_date(0);
                        tripRestaurant.setRest_start_time(0);
                        tripRestaurant.setCurrency(tripItemModel.getCurrency());

                        tripRestaurant.setBooking_via(tripItemModel.getBooking_via());
                        tripRestaurant.setBooking_reference(tripItemModel.getBooking_reference());
                        if (tripItemModel.getDining_data() != null) {
                            tripRestaurant.setDining_data(new Gson().toJson(tripItemModel.getParticipant_data()));
                        } else {
                            tripRestaurant.setDining_data("[]");
                        }

                        fillForm(tripRestaurant);
                        if (AppUtils.isNetworkAvailable(this)) {
                            lyTripItemType.setVisibility(View.VISIBLE);
                        } else {
                            lyTripItemType.setVisibility(View.GONE);
                        }
                        btnDelete.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                btnDelete.setVisibility(View.INVISIBLE);
                this.lyTripItemType.setVisibility(View.GONE);
                this.editMode = false;
                toolbarTitle.setText(getString(R.string.tripSetupRestaurant_title));
            }
        } else {
            btnDelete.setVisibility(View.INVISIBLE);
            this.editMode = false;
            this.lyTripItemType.setVisibility(View.GONE);
            toolbarTitle.setText(getString(R.string.tripSetupRestaurant_title));
        }
        // A blank reservation name is prefilled with StringUtil.getFullName. hasChanges in create
        // mode treats that value as unchanged.
        if (txtReservationName.getText().toString().equals(""))
            txtReservationName.setText(StringUtil.getFullName());
        setupTypeSpinner();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog still showing. The new-item paths call finish without
        // dismissing theirs, so this covers them.
        dismissProgressDialog(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateOfflineIndicator();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Starts a foreground sync only when the trip named by AppPrefs.getServerId exists
        // locally. onCreate keeps the refresh button invisible.
        Log.i("TBV-TB", "Sync");
        TripsData trips = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).unique();
        if (trips != null) {
            BaseHomeActivity.triggerSyncForegroundAsync(this, buddy, handler);
        }
    }

}
