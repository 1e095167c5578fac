/*
 * Runs the screen that adds a new appointment trip item or edits an existing one, keeping a
 * TripItemMeeting (meetingModel) and a generic TripItems row (tripItemRecord) in step with the
 * form. onCreate reads the intent extras to choose add or edit mode and to build originalMeeting,
 * then wires the participant list, form data, field listeners, country and date/time pickers, and
 * the type spinner. A save click is debounced and validated. It then either migrates an item of
 * another type to an appointment on the server, or runs saveMeeting, saveTripItem and
 * resolveOfflineIdsAndSave. That last step picks one of four paths: online create, online update,
 * offline create or offline update. Text watchers and picker callbacks write into meetingModel as
 * the user types. onBackPressed compares its JSON with the snapshot taken after loading, to decide
 * whether to ask before discarding.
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
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.TripParticipant;
import com.selvilio.app.model.server.tripitems.PostServerTripItemMeeting;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemAppoinResponse;
import com.selvilio.app.ui.FixedListView;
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
import app.sync.TripItemDeleter;
import app.sync.TripSyncHelper;

import logging.LogUtil;
import dialogs.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PageTripSetupAppt extends BaseTripSetupActivity {

    private final String logTag = "SetupTripItemAppt";
    /**
     * Generic TripItems row for this appointment. saveTripItem loads it in edit mode or creates it
     * for a new item, then fills ids and start/end times. postNewAppointment,
     * updateAppointmentOnline, saveAppointmentOffline and updateAppointmentOffline read it, add
     * the UTC and time-zone fields, and write it, so it must be set before any of them runs.
     */
    private TripItems tripItemRecord;

    /**
     * Universal item model. When the screen is opened with a native meeting, onCreate replaces it
     * with a fresh TripItem typed APPOINTMENT. When opened with universalModel it keeps the passed
     * item and its original type, and any type other than APPOINTMENT sends a save through
     * migrateTripItemToAppointment. In add mode it stays null, which makes the spinner listener
     * return early and saveClicked go to saveMeeting.
     */
    private TripItem tripItemModel;

    /**
     * Created anew on each delete click and handed to TripItemDeleter, which drives the delete
     * confirmation and progress.
     */
    private LoadingDialog deleteDialog;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    /**
     * Target of AppUtils.scrollViewTo in validateForm when a title or date/time field is empty.
     */
    @BindView(R.id.TIT_scrollview)
    ScrollView scrollView;

    @BindView(R.id.stpTripAppt_txtTitle)
    EditText txtTitle;
    @BindView(R.id.stpTripAppt_txtStartDate)
    EditText txtStartDate;
    @BindView(R.id.stpTripAppt_txtStartTime)
    EditText txtStartTime;
    @BindView(R.id.stpTripAppt_txtEndDate)
    EditText txtEndDate;
    @BindView(R.id.stpTripAppt_txtEndTime)
    EditText txtEndTime;
    /**
     * Address box with place suggestions from allPlacesAdapter; choosing a place fills city,
     * country and coordinates through the primary place callback set in setupFieldListeners.
     */
    @BindView(R.id.stpTripAppt_txtLocAddress)
    AutoCompleteTextView txtLocAddress;
    @BindView(R.id.stpTripAppt_lyLocAddress)
    LinearLayout lyLocAddress;
    /**
     * Country picker view. Code here calls getSelectedCountry().getName() and getCode() without a
     * null check, so it relies on a country object being selected, with the empty entry giving an
     * empty name.
     */
    @BindView(R.id.stpTripAppt_txtCountry)
    UniversalPickerTextView txtCountry;
    @BindView(R.id.stpTripAppt_imgCountryMaps)
    ImageView imgCountryMap;
    /**
     * City box; launchCountrySelector swaps in a new PlacesAutoCompleteAdapter limited to the
     * chosen country's code.
     */
    @BindView(R.id.stpTripAppt_txtCity)
    AutoCompleteTextView txtCity;
    @BindView(R.id.stpTripAppt_imgCityMaps)
    ImageView imgCityMap;

    @BindView(R.id.stpTripAppt_txtVenue)
    EditText txtVenue;

    @BindView(R.id.stpTripAppt_txtParticipantName)
    EditText txtParticipantName;
    @BindView(R.id.stpTripAppt_txtParticipantEmail)
    EditText txtParticipantEmail;
    @BindView(R.id.stpTripAppt_txtParticipantContactNo)
    EditText txtParticipantConNo;
    @BindView(R.id.stpTripAppt_btnAddParticipant)
    Button btnAddPeople;

    @BindView(R.id.stpTripAppt_btnSave)
    Button btnSave;
    @BindView(R.id.stpTripAppt_btnDelete)
    Button btnDelete;
    @BindView(R.id.stpTripAppt_btnCancel)
    Button btnCancel;

    @BindView(R.id.tbToolbar_lblTitle)
    TextView toolbarTitle;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout toolbar;

    /**
     * Shown or hidden by refreshOfflineIndicator each time the activity resumes.
     */
    @BindView(R.id.offline_indicator)
    TextView offlineIndicator;

    /**
     * Item-type selector; its twelve labels are built in setupTypeSpinner, where position 4 is the
     * meeting label and the one this page owns.
     */
    @BindView(R.id.spnType)
    Spinner spinnerType;
    /**
     * Container of the type spinner; onCreate shows it only in edit mode while a network is
     * available.
     */
    @BindView(R.id.lyTripItemType)
    LinearLayout lyTripItemType;

    @BindView(R.id.stpTripAppt_lyCity)
    LinearLayout lyCity;
    @BindView(R.id.stpTripAppt_lyCountry)
    LinearLayout lyCountry;

    @BindView(R.id.stpTripAppt_listParticipant)
    FixedListView lvParticipant;
    /**
     * Label shown when the participant list is empty; every add or remove handler toggles it from
     * participants.size().
     */
    @BindView(R.id.emptyData)
    TextView emptyParticipantData;
    /**
     * Section labels resized by applyTextSizes together with the inputs.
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

    /**
     * Adapter over the participants list object itself. Any change to participants must be
     * followed by notifyDataSetChanged for the list view and by syncParticipantData for
     * meetingModel.
     */
    private ListAdapterTripParticipant participantAdapter;
    /**
     * Working participant list; loadFormData clears and refills this same object instead of
     * replacing it, so the adapter keeps seeing it.
     */
    private List<TripParticipant> participants = new ArrayList<>();
    /**
     * Latest JSON of participants; syncParticipantData turns an empty list's "[]" into "" before
     * storing it on meetingModel.
     */
    private String participantJson = "";

    private TBSearchableAdapter<Country> countryAdapter;
    /**
     * Countries sorted with an empty entry, built in initServices and given to the country picker
     * dialog.
     */
    ArrayList<Country> countryList;
    /**
     * Current spinner position. onCreate sets 4 before setupTypeSpinner runs, so the spinner opens
     * on the meeting label and no other edit page is launched.
     */
    private int selectedTypeIndex;
    private CustomAdapterType tripTypeAdapter;

    private boolean isMissingMap = false;

    /**
     * Form state that is saved. Text watchers and picker callbacks update it as the user types.
     * onBackPressed serialises it for the change check, and the save paths send it, via
     * PostServerTripItemMeeting, and store it.
     */
    private TripItemMeeting meetingModel;
    /**
     * Meeting being edited. In edit mode loadFormData assigns meetingModel to this same object, so
     * later form edits also change it; saveTripItem reads its server id to find the TripItems row.
     */
    private TripItemMeeting originalMeeting;

    /**
     * Server id of the item under edit, taken from originalMeeting or from the universal model;
     * used by the migration lookup and by refreshPress.
     */
    private String editingItemId;
    private boolean isEditMode;
    private AnalyticsLogger analytics;
    /**
     * Time of the last accepted save tap in SystemClock.elapsedRealtime milliseconds; saveClicked
     * ignores taps within 1000 ms and resets this to 0 when validation or the connection check
     * fails so a retry is not blocked.
     */
    private long lastSaveClickTime = 0;

    /**
     * Called from onResume so the indicator reflects connectivity each time the screen comes back
     * into view.
     */
    private void refreshOfflineIndicator() {
        if (!AppUtils.isNetworkAvailable(this)) {
            offlineIndicator.setVisibility(View.VISIBLE);
        } else {
            offlineIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the form into meetingModel and starts the item save. A new item gets a fresh mobile
     * id and an empty server id, which sends it down the create paths; an edited item keeps its
     * ids. Exceptions are logged and shown as an error, and leave the activity open.
     */
    private void saveMeeting() {
        // Set before any parsing, so the home screen is flagged for refresh even when the save
        // below fails.
        PageHomeTripPie.setShouldRefresh(true);
        try {
            // A fresh unique id is read on every call. Only a new item keeps it; in edit mode it
            // is replaced below by the meeting's existing mobile id.
            String idMobile = AppPrefs.getUniqueUid();
            participantJson = gson.toJson(participants);
            // Date and time text are joined with a space and parsed as one instant; these combined
            // values go to the TripItems row, while the meeting keeps separate date and time
            // values.
            long startDate = DateUtil.parseDateTime(
                    txtStartDate.getText().toString() + " " + txtStartTime.getText().toString());
            long endDate = DateUtil.parseDateTime(
                    txtEndDate.getText().toString() + " " + txtEndTime.getText().toString());

            // Writes the participant JSON onto meetingModel before the other fields are copied, so
            // the request body built later includes it.
            syncParticipantData();
            // A new item gets the fresh mobile id and an empty server id. That empty id is what
            // resolveOfflineIdsAndSave tests to choose a create path.
            if (!isEditMode) {
                meetingModel.setMobile_id(idMobile);
                meetingModel.setId_server("");
            }

            // latitude and longitude come from the base class. They are loaded from the meeting in
            // loadFormData and can then change through place selection.
            meetingModel.setMeeting_location_lat(latitude);
            meetingModel.setMeeting_location_long(longitude);
            meetingModel.setMeeting_title(txtTitle.getText().toString());
            meetingModel.setMeeting_location(txtLocAddress.getText().toString());
            // Each date and time is stored twice: an int cast of the parsed long and a Date built
            // from the same long.
            meetingModel.setMeeting_start_date((int) DateUtil.parseShortDate(txtStartDate.getText().toString()));
            meetingModel.setMeeting_start_date_new(new Date(DateUtil.parseShortDate(txtStartDate.getText().toString())));
            meetingModel.setMeeting_start_time((int) DateUtil.parseTime(txtStartTime.getText().toString()));
            meetingModel.setMeeting_start_time_new(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
            meetingModel.setMeeting_end_date((int) DateUtil.parseShortDate(txtEndDate.getText().toString()));
            meetingModel.setMeeting_end_date_new(new Date(DateUtil.parseShortDate(txtEndDate.getText().toString())));
            meetingModel.setMeeting_end_time((int) DateUtil.parseTime(txtEndTime.getText().toString()));
            meetingModel.setMeeting_end_time_new(new Date(DateUtil.parseTime(txtEndTime.getText().toString())));
            meetingModel.setMeeting_venue(txtVenue.getText().toString());
            // Country name from the picker; the empty entry yields "".
            meetingModel.setMeeting_location_country(txtCountry.getSelectedCountry().getName());
            meetingModel.setMeeting_location_city(txtCity.getText().toString());
            // Marked unsynced here; each save path sets it back to true once the rows are written.
            meetingModel.setSync(false);

            boolean isValidMap = AppUtils.isValidLatLng(getApplicationContext(),
                    meetingModel.getMeeting_location_lat(), meetingModel.getMeeting_location_long());
            meetingModel.setIs_map_valid(!isValidMap);

            // Edit mode reuses the meeting's row id and mobile id so the existing rows are
            // targeted; a new item passes 0.
            long savedId;
            if (isEditMode) {
                savedId = meetingModel.getId();
                idMobile = meetingModel.getMobile_id();
            } else {
                savedId = 0L;
            }
            // Everything after this, including the network call, runs from saveTripItem; an
            // exception thrown inside it is caught there, not by the catch below.
            saveTripItem(savedId, idMobile, startDate, endDate);
        } catch (Exception ex) {
            Log.e("insertOrUpdateMeeting: ", ex.toString());
            AppUtils.showErrorDialog(this, getString(R.string.error_went_wrong));
        }
    }

    /**
     * Swaps "offline" placeholder ids for live ids before choosing where to save. Placeholders
     * look like "offline" plus a UUID, as made by saveAppointmentOffline. The OfflineIdReferral
     * table maps each one to a live id. For example, an item created offline as "offline" + UUID
     * that later got a live id is sent to the update paths under that live id. The trip id in
     * AppPrefs is resolved the same way, then one of four save paths runs.
     */
    private void resolveOfflineIdsAndSave() {
        if (meetingModel.getId_server().contains("offline")) {
            OfflineIdReferral ref = daoSession.getOfflineIdReferralDao().queryBuilder()
                    .where(OfflineIdReferralDao.Properties.Offline_id.eq(meetingModel.getId_server()))
                    .limit(1).unique();
            // The id is replaced only when a referral exists with a non-empty live id; otherwise
            // the placeholder stays, and because it is non-empty an edited item still takes an
            // update path.
            if (ref != null && ref.getLive_id() != null && !ref.getLive_id().isEmpty()) {
                meetingModel.setId_server(ref.getLive_id());
            }
        }
        // The resolved trip id is written back to AppPrefs, so later screens use the live id as
        // well.
        if (AppPrefs.getServerId().contains("offline")) {
            OfflineIdReferral ref = daoSession.getOfflineIdReferralDao().queryBuilder()
                    .where(OfflineIdReferralDao.Properties.Offline_id.eq(AppPrefs.getServerId()))
                    .limit(1).unique();
            if (ref != null && ref.getLive_id() != null && !ref.getLive_id().isEmpty()) {
                AppPrefs.setServerId(ref.getLive_id());
            }
        }

        // The trip is looked up after resolution, so its id matches the possibly updated
        // preference. trip.getId_server() is read below without a null check. A missing trip row
        // therefore throws, and saveTripItem's catch turns that into the error dialog.
        TripsData trip = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                .limit(1).unique();

        // In edit mode an empty server id means the item has no server id yet, so it is created;
        // otherwise it is updated. Network availability then picks the online or offline variant.
        if (isEditMode) {
            if (AppUtils.isNetworkAvailable(PageTripSetupAppt.this)) {
                if (meetingModel.getId_server().isEmpty() || meetingModel.getId_server().equals("")) {
                    postNewAppointment(trip.getId_server());
                } else {
                    updateAppointmentOnline(trip.getId_server());
                }
            } else {
                if (meetingModel.getId_server().isEmpty() || meetingModel.getId_server().equals("")) {
                    saveAppointmentOffline(trip.getId_server());
                } else {
                    updateAppointmentOffline(trip.getId_server());
                }
            }
        } else {
            if (AppUtils.isNetworkAvailable(PageTripSetupAppt.this)) {
                postNewAppointment(trip.getId_server());
            } else {
                saveAppointmentOffline(trip.getId_server());
            }
        }
    }

    /**
     * Fills tripItemRecord from the ids and combined start/end instants computed by saveMeeting,
     * then hands off to resolveOfflineIdsAndSave. Any exception is logged and shown as an error
     * dialog, and the progress dialog is dismissed, leaving the activity open. That includes a
     * missing TripItems row in edit mode or a duplicate trip row.
     */
    private void saveTripItem(long savedId, String idMobile, long startDate, long endDate) {
        long tripSaved = savedId;
        try {
            // saveMeeting passes 0 for a new item and the meeting's row id in edit mode.
            if (tripSaved != -1L) {
                // get trip reference
                if (isEditMode) {
                    // The existing row is found by the server id the meeting had when the screen
                    // opened. If none matches, unique() returns null and the setter below throws
                    // into the catch.
                    tripItemRecord = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(originalMeeting.getId_server()))
                            .limit(1).unique();
                } else {
                    tripItemRecord = new TripItems();
                }

                // The same mobile id serves as both mobile_id and tripItemId, linking this row to
                // its meeting.
                tripItemRecord.setMobile_id(idMobile);
                // The server id is blanked here. postNewAppointment, updateAppointmentOnline,
                // saveAppointmentOffline and updateAppointmentOffline set it again.
                tripItemRecord.setId_server("");
                tripItemRecord.setTripItemId(idMobile);

                // No limit(1) here. greenDAO's unique() throws when more than one trip matches,
                // and the catch below reports that as an error.
                TripsData trip = daoSession.getTripsDataDao().queryBuilder()
                        .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                        .unique();
                // With no matching trip, the record keeps an empty trip id instead of failing at
                // this point.
                tripItemRecord.setTrip_id_server(trip != null ? trip.getId_server() : "");

                tripItemRecord.setStart_datetime((int) startDate);
                tripItemRecord.setStart_datetime_new(new Date(startDate));
                tripItemRecord.setEnd_datetime((int) endDate);
                tripItemRecord.setEnd_datetime_new(new Date(endDate));
                tripItemRecord.setSync(false);
                // Type is set to APPOINTMENT even when the edited row had another type.
                tripItemRecord.setTripItemType(ItemType.APPOINTMENT.toString());

                // Runs last because every save path it reaches reads the fully built
                // tripItemRecord.
                resolveOfflineIdsAndSave();
            }
        } catch (Exception ex) {
            Log.e("insertOrUpdateTI: ", ex.toString());
            dismissProgressDialog(this);
            AppUtils.showErrorDialog(this, getString(R.string.error_went_wrong));
        }
    }

    /**
     * Converts an item of another type into an appointment on the server. It builds a TripItem
     * from the form and posts it with the original and target types. On success it stores the
     * returned meeting and a TripItems row with UTC fields, then deletes the old local item. The
     * finish handler migrates a linked hotel checkout when needed, then closes the screen.
     */
    private void migrateTripItemToAppointment() {
        // The callback below is given a null dialog, so this progress dialog is dismissed only by
        // the explicit calls in onRequestFinished.
        showProgressDialog(this);
        // HOTEL is remapped to HOTEL_CI on the shared model, so the original type sent to the
        // server is HOTEL_CI and onRequestFinished then takes the checkout-migration branch.
        if (tripItemModel.getOriginalType().equals(ItemType.HOTEL)) {
            tripItemModel.setOriginalType(ItemType.HOTEL_CI);
        }
        final TripItem migratedItem = new TripItem();
        // Coordinates are sent as strings by concatenation, e.g. a latitude of 1.5 becomes "1.5".
        migratedItem.setMeeting_location_lat("" + latitude);
        migratedItem.setMeeting_location_long("" + longitude);
        migratedItem.setMeeting_title(txtTitle.getText().toString());
        migratedItem.setMeeting_location(txtLocAddress.getText().toString());
        // Unlike saveMeeting, the parsed longs are sent without an int cast.
        migratedItem.setMeeting_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
        migratedItem.setMeeting_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
        migratedItem.setMeeting_end_date(DateUtil.parseShortDate(txtEndDate.getText().toString()));
        migratedItem.setMeeting_end_time(DateUtil.parseTime(txtEndTime.getText().toString()));
        migratedItem.setMeeting_venue(txtVenue.getText().toString());
        migratedItem.setMeeting_location_country(txtCountry.getSelectedCountry().getName());
        migratedItem.setMeeting_location_city(txtCity.getText().toString());
        // The participant list object itself is attached, not the JSON string used on
        // meetingModel.
        migratedItem.setParticipant_data(participants);

        // The current row supplies the trip id for the request; it is read without a null check,
        // so the row must exist.
        TripItems existingTripItem = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(editingItemId)).limit(1).unique();

        final String tripIdServer = existingTripItem.getTrip_id_server();
        String itemId = editingItemId;
        String originalType = tripItemModel.getOriginalType().toString();
        final String appointmentType = ItemType.APPOINTMENT.toString();
        // Request arguments, in order: profile id, trip id, the item's server id, original type,
        // target type APPOINTMENT, then the form data.
        networkService.postMigrateTripItem(AppPrefs.getPrimaryProfile().getIdServer(),
                tripIdServer, itemId, originalType, appointmentType, migratedItem
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<MigrateTripItemResponse>(PageTripSetupAppt.this, app, null) {
                    // Stores the server's converted meeting first, then builds or refreshes the
                    // matching TripItems row, and only then deletes the old local item.
                    @Override
                    protected void onRequestSuccess(MigrateTripItemResponse migrateTripItemResponse) {
                        // Save as TripItemMeeting
                        TripSyncHelper sync = new TripSyncHelper(PageTripSetupAppt.this);
                        TripItemMeeting meet = sync.saveMeeting(migrateTripItemResponse.data);
                        daoSession.getTripItemMeetingDao().insertOrReplace(meet);

                        // check offset, then save as TripItems
                        TripItem data = migrateTripItemResponse.data;

                        // Server date and time values are formatted to text and re-parsed together
                        // with the AM/PM parser into one instant per end.
                        String date_start = DateUtil.formatShortDateOrEmpty(data.getMeeting_start_date());
                        String time_start = DateUtil.formatTime(data.getMeeting_start_time());

                        String date_end = DateUtil.formatShortDateOrEmpty(data.getMeeting_end_date());
                        String time_end = DateUtil.formatTime(data.getMeeting_end_time());

                        long itemStartDate = DateUtil.parseDateTimeAmPm(date_start + " " + time_start);
                        long itemEndDate = DateUtil.parseDateTimeAmPm(date_end + " " + time_end);
                        long tzOffsetStart;
                        long tzOffsetEnd;

                        // A null tz value or the literal text "null" falls back to "UTC".
                        String tzStartString = data.getTz_start() != null && !data.getTz_start().equals("null") ? data.getTz_start() : "UTC";
                        String tzEndString = data.getTz_end() != null && !data.getTz_end().equals("null") ? data.getTz_end() : "UTC";

                        // A missing offset counts as 0, which leaves the UTC fields equal to the
                        // parsed local instant.
                        if (data.getTz_offset_start() != null) {
                            tzOffsetStart = data.getTz_offset_start();
                        } else {
                            tzOffsetStart = 0;
                        }

                        if (data.getTz_offset_end() != null) {
                            tzOffsetEnd = data.getTz_offset_end();
                        } else {
                            tzOffsetEnd = 0;
                        }

                        // Looked up by the id the server returned; a new row is created only when
                        // none exists, so an existing row with that id is overwritten by
                        // insertOrReplace.
                        TripItems iti = daoSession.getTripItemsDao().queryBuilder()
                                .where(TripItemsDao.Properties.Id_server.eq(data.getId()))
                                .limit(1).unique();

                        if (iti == null) {
                            iti = new TripItems();
                        }

                        iti.setId_server(data.getId());
                        // Each migration assigns a fresh mobile id to the row.
                        iti.setMobile_id(AppPrefs.getUniqueUid());
                        iti.setTrip_id_server(data.getTrip_id());

                        iti.setStart_datetime((int) itemStartDate);
                        iti.setStart_datetime_new(new Date(itemStartDate));
                        iti.setEnd_datetime((int) itemEndDate);
                        iti.setEnd_datetime_new(new Date(itemEndDate));

                        // The row is marked original, not aig, and already synced, because its
                        // content came from the server.
                        iti.setIs_original(true);
                        iti.setIs_aig(false);
                        iti.setSync(true);

                        iti.setTripItemType(ItemType.APPOINTMENT.toString());

                        // UTC value is instant minus offset, used for both the date and time
                        // fields, e.g. itemStartDate 5000 with tzOffsetStart 1000 stores 4000 in
                        // all four start fields.
                        iti.setUtc_start_date((int) (itemStartDate - tzOffsetStart));
                        iti.setUtc_start_date_new(new Date(itemStartDate - tzOffsetStart));
                        iti.setUtc_start_time((int) (itemStartDate - tzOffsetStart));
                        iti.setUtc_start_time_new(new Date(itemStartDate - tzOffsetStart));
                        iti.setUtc_end_date((int) (itemEndDate - tzOffsetEnd));
                        iti.setUtc_end_date_new(new Date(itemEndDate - tzOffsetEnd));
                        iti.setUtc_end_time((int) (itemEndDate - tzOffsetEnd));
                        iti.setUtc_end_time_new(new Date(itemEndDate - tzOffsetEnd));

                        iti.setItem_tz_start_string(tzStartString);
                        iti.setItem_tz_end_string(tzEndString);

                        // The raw offset is stored as an int and also as a Date built from the
                        // same number.
                        iti.setTz_offset_start((int) tzOffsetStart);
                        iti.setTz_offset_start_new(new Date(tzOffsetStart));
                        iti.setTz_offset_end((int) tzOffsetEnd);
                        iti.setTz_offset_end_new(new Date(tzOffsetEnd));

                        daoSession.getTripItemsDao().insertOrReplace(iti);

                        // delete original
                        TripItemDeleter.deleteLocalByType(daoSession, tripItemModel);
                    }

                    // Exit path for the migration. The hotel check-in branch waits for
                    // migrateHotelCheckout to call onDone. The other branch runs its three steps
                    // at once. Both dismiss progress, set the after-delete flag and finish the
                    // activity.
                    @Override
                    protected void onRequestFinished() {
                        // migrate hotel checkout linked item, then exit
                        if (tripItemModel.getOriginalType().equals(ItemType.HOTEL_CI)) {

                            // The checkout item is migrated with the same trip id, target type and
                            // form data as the main item.
                            TripItemDeleter.migrateHotelCheckout(PageTripSetupAppt.this,
                                    daoSession, networkService, tripIdServer, appointmentType, tripItemModel, migratedItem, new TripItemDeleter.DeleteDoneCallback() {
                                        @Override
                                        public void onDone() {
                                            dismissProgressDialog(PageTripSetupAppt.this);
                                            AppPrefs.setAfterDeleteTripItem(true);
                                            PageTripSetupAppt.this.finish();
                                        }
                                    }
                            );
                        } else {
                            dismissProgressDialog(PageTripSetupAppt.this);
                            AppPrefs.setAfterDeleteTripItem(true);
                            PageTripSetupAppt.this.finish();
                        }
                    }
                });
    }

    /**
     * Online create. It posts the meeting to the server and, on success, takes the server id,
     * duration and background. It then writes the meeting and the TripItems row with UTC and
     * time-zone fields, and starts a sync. During first-time setup it opens the trip item list
     * before closing this screen.
     */
    private void postNewAppointment(String trip_id_server) {
        // Dismissed inside onRequestSuccess; the same dialog is also handed to the callback.
        showProgressDialog(PageTripSetupAppt.this);
        PostServerTripItemMeeting meet = new PostServerTripItemMeeting(meetingModel);

        networkService.postTripItemAppointment(
                "application/json",
                AppPrefs.getPrimaryProfile().getIdServer(),
                trip_id_server,
                meet
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<TripItemAppoinResponse>(PageTripSetupAppt.this, app, progressDialog) {
                    // Left empty; the activity closes only inside onRequestSuccess below.
                    @Override
                    protected void onRequestFinished() {

                    }

                    @Override
                    protected void onRequestSuccess(TripItemAppoinResponse tripItemAppoinResponse) {
                        dismissProgressDialog(PageTripSetupAppt.this);
                        // The live server id replaces the empty id set by saveMeeting, so
                        // insertOrReplace stores the meeting under it.
                        meetingModel.setId_server(tripItemAppoinResponse.data.id);
                        meetingModel.setDuration(tripItemAppoinResponse.data.duration);
                        meetingModel.setBackground(tripItemAppoinResponse.data.background);
                        meetingModel.setSync(true);
                        daoSession.getTripItemMeetingDao().insertOrReplace(meetingModel);

                        // Same rebuild as in the migration: server date and time are formatted,
                        // joined and re-parsed into one instant for each end.
                        String date_start = DateUtil.formatShortDateOrEmpty(tripItemAppoinResponse.data.meeting_start_date);
                        String time_start = DateUtil.formatTime(tripItemAppoinResponse.data.meeting_start_time);

                        String date_end = DateUtil.formatShortDateOrEmpty(tripItemAppoinResponse.data.meeting_end_date);
                        String time_end = DateUtil.formatTime(tripItemAppoinResponse.data.meeting_end_time);

                        long itemStartDate = DateUtil.parseDateTimeAmPm(date_start + " " + time_start);
                        long itemEndDate = DateUtil.parseDateTimeAmPm(date_end + " " + time_end);
                        long tzOffsetStart;
                        long tzOffsetEnd;

                        // Null or the literal "null" time-zone text becomes "UTC".
                        String tzStartString = tripItemAppoinResponse.data.getTz_start() != null && !tripItemAppoinResponse.data.getTz_start().equals("null") ? tripItemAppoinResponse.data.getTz_start() : "UTC";
                        String tzEndString = tripItemAppoinResponse.data.getTz_end() != null && !tripItemAppoinResponse.data.getTz_end().equals("null") ? tripItemAppoinResponse.data.getTz_end() : "UTC";

                        // Missing offsets count as 0.
                        if (tripItemAppoinResponse.data.getTz_offset_start() != null) {
                            tzOffsetStart = tripItemAppoinResponse.data.getTz_offset_start();
                        } else {
                            tzOffsetStart = 0;
                        }

                        if (tripItemAppoinResponse.data.getTz_offset_end() != null) {
                            tzOffsetEnd = tripItemAppoinResponse.data.getTz_offset_end();
                        } else {
                            tzOffsetEnd = 0;
                        }

                        // UTC fields are the instant minus the matching offset; date and time
                        // fields get the same value.
                        tripItemRecord.setUtc_start_date((int) (itemStartDate - tzOffsetStart));
                        tripItemRecord.setUtc_start_date_new(new Date(itemStartDate - tzOffsetStart));
                        tripItemRecord.setUtc_start_time((int) (itemStartDate - tzOffsetStart));
                        tripItemRecord.setUtc_start_time_new(new Date(itemStartDate - tzOffsetStart));

                        tripItemRecord.setUtc_end_date((int) (itemEndDate - tzOffsetEnd));
                        tripItemRecord.setUtc_end_date_new(new Date(itemEndDate - tzOffsetEnd));
                        tripItemRecord.setUtc_end_time((int) (itemEndDate - tzOffsetEnd));
                        tripItemRecord.setUtc_end_time_new(new Date(itemEndDate - tzOffsetEnd));

                        // Replaces the empty server id that saveTripItem put on the record.
                        tripItemRecord.setId_server(tripItemAppoinResponse.data.id);
                        tripItemRecord.setItem_tz_start_string(tzStartString);
                        tripItemRecord.setItem_tz_end_string(tzEndString);

                        tripItemRecord.setTz_offset_start((int) tzOffsetStart);
                        tripItemRecord.setTz_offset_start_new(new Date(tzOffsetStart));
                        tripItemRecord.setTz_offset_end((int) tzOffsetEnd);
                        tripItemRecord.setTz_offset_end_new(new Date(tzOffsetEnd));
                        tripItemRecord.setSync(true);

                        // Both rows are written before the sync starts, so the sync sees the new
                        // item.
                        daoSession.getTripItemsDao().insertOrReplace(tripItemRecord);
                        SyncManager.startSync(PageTripSetupAppt.this.getApplicationContext(), app);

                        // During first-time setup the trip item list opens before this screen
                        // closes. The trip is read without a null check. Its row id, or 0 when
                        // null, its title and its image go in as extras.
                        if (AppPrefs.getIsSetupFirstTime()) {
                            TripsData trip = daoSession.getTripsDataDao().queryBuilder()
                                    .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                                    .limit(1).unique();
                            Intent i = new Intent(PageTripSetupAppt.this.getApplicationContext(), PageTripItemList.class);
                            if (trip.getId() != null) {
                                i.putExtra("tripId", trip.getId());
                            } else {
                                i.putExtra("tripId", 0);
                            }
                            i.putExtra("tripTitle", trip.getTrip_title());
                            i.putExtra("tripImg", trip.getImg_url());
                            i.putExtra("isLocalBackgroundImage", false);
                            i.putExtra("isFromTripList", false);
                            PageTripSetupAppt.this.startActivity(i);
                        }
                        // Runs whether or not the item list was opened.
                        PageTripSetupAppt.this.finish();
                    }
                });
    }

    /**
     * Offline create. It queues a postTripItemAppointment call and writes both local rows under a
     * placeholder id, "offline" plus a random UUID. resolveOfflineIdsAndSave can later map that
     * placeholder to a live id through OfflineIdReferral.
     */
    private void saveAppointmentOffline(String trip_id_server) {
        showProgressDialog(PageTripSetupAppt.this);
        List<OfflineApiCall> calls = new ArrayList<>();

        PostServerTripItemMeeting meet = new PostServerTripItemMeeting(meetingModel);

        // The same placeholder string is used for the queued call, the TripItems row and the
        // meeting, keeping the three linked.
        String randomUUID = "offline" + UUID.randomUUID().toString();
        OfflineApiCall apiCall = new OfflineApiCall();
        apiCall.setTimestamp(System.currentTimeMillis());
        apiCall.setId_server(randomUUID);
        apiCall.setApi_name("postTripItemAppointment");
        apiCall.setApi_body(new Gson().toJson(meet));
        // Parameters are the trip id and profile id joined with "|", e.g. trip "T1" and profile
        // "P9" give "T1|P9".
        apiCall.setApi_params(trip_id_server + "|" + AppPrefs.getPrimaryProfile().getIdServer());
        calls.add(apiCall);

        // The meeting's stored Date fields are formatted back to text and re-parsed into one
        // instant per end.
        String date_start = DateUtil.formatShortDateOrEmpty(meetingModel.getMeeting_start_date_new().getTime());
        String time_start = DateUtil.formatTime(meetingModel.getMeeting_start_time_new().getTime());

        String date_end = DateUtil.formatShortDateOrEmpty(meetingModel.getMeeting_end_date_new().getTime());
        String time_end = DateUtil.formatTime(meetingModel.getMeeting_end_time_new().getTime());

        long itemStartDate = DateUtil.parseDateTimeAmPm(date_start + " " + time_start);
        long itemEndDate = DateUtil.parseDateTimeAmPm(date_end + " " + time_end);

        // The UTC zone's raw offset is zero, so these fields hold itemStartDate itself.
        tripItemRecord.setUtc_start_date((int) (itemStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
        tripItemRecord.setUtc_start_date_new(new Date(itemStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
        tripItemRecord.setUtc_start_time((int) (itemStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
        tripItemRecord.setUtc_start_time_new(new Date(itemStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));

        tripItemRecord.setUtc_end_date((int) (itemEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
        tripItemRecord.setUtc_end_date_new(new Date(itemEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
        tripItemRecord.setUtc_end_time((int) (itemEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
        tripItemRecord.setUtc_end_time_new(new Date(itemEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));

        tripItemRecord.setId_server(randomUUID);
        // Both rows are marked synced; the pending server write lives in the queued
        // OfflineApiCall.
        tripItemRecord.setSync(true);

        daoSession.getTripItemsDao().insertOrReplace(tripItemRecord);

        meetingModel.setId_server(randomUUID);
        // Duration is UTC end minus UTC start in milliseconds, as text, e.g. 7200000 minus 3600000
        // gives "3600000".
        meetingModel.setDuration(tripItemRecord.getUtc_end_date_new().getTime() - tripItemRecord.getUtc_start_date_new().getTime() + "");
        meetingModel.setSync(true);

        daoSession.getTripItemMeetingDao().insertOrReplace(meetingModel);

        // saveOfflineApiCall receives the list before insertInTx writes its entries in one
        // transaction.
        saveOfflineApiCall("initAndBeginBackgroundTripSync", calls);

        daoSession.getOfflineApiCallDao().insertInTx(calls);

        // Same first-time-setup hand-off to the trip item list as the online create path.
        if (AppPrefs.getIsSetupFirstTime()) {
            TripsData trip = daoSession.getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                    .limit(1).unique();
            Intent i = new Intent(PageTripSetupAppt.this.getApplicationContext(), PageTripItemList.class);
            if (trip.getId() != null) {
                i.putExtra("tripId", trip.getId());
            } else {
                i.putExtra("tripId", 0);
            }
            i.putExtra("tripTitle", trip.getTrip_title());
            i.putExtra("tripImg", trip.getImg_url());
            i.putExtra("isLocalBackgroundImage", false);
            i.putExtra("isFromTripList", false);
            PageTripSetupAppt.this.startActivity(i);
        }

        finish();
    }

    /**
     * Scales fixed base sizes by the font-size preference. Labels and inputs use the 12 base, the
     * add-participant button 17, and the save, delete and cancel buttons 15. Any exception is
     * printed and the remaining views keep their sizes.
     */
    private void applyTextSizes() {
        float fontSizeMicro = DisplayUtils.scaleFontSize(8f, AppPrefs.getFontSize());
        float fontSizeVmicro = DisplayUtils.scaleFontSize(11f, AppPrefs.getFontSize());
        float fontSizeMicroMini = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
        float fontSizeMini = DisplayUtils.scaleFontSize(13f, AppPrefs.getFontSize());
        float fontSizeMediumSmall = DisplayUtils.scaleFontSize(15f, AppPrefs.getFontSize());
        float fontSizePlus = DisplayUtils.scaleFontSize(17f, AppPrefs.getFontSize());
        float fontSizeDefault = DisplayUtils.scaleFontSize(20f, AppPrefs.getFontSize());
        float fontSizeXBig = DisplayUtils.scaleFontSize(28f, AppPrefs.getFontSize());
        try {

            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtTitle14.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);

            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtStartDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtStartTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtEndDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtEndTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtLocAddress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtVenue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);
            txtCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMicroMini);

            btnAddPeople.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizePlus);
            btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMediumSmall);
            btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMediumSmall);
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeMediumSmall);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * In edit mode it fills the form from originalMeeting, which becomes meetingModel, and loads
     * coordinates and participants. In add mode it creates an empty meeting. The JSON snapshot
     * taken at the end is the baseline for onBackPressed. onCreate calls this before
     * setupFieldListeners, so the setText calls here do not fire the text watchers.
     */
    private void loadFormData() {

        try {
            if (isEditMode) {
                // Same object, not a copy: edits made through the form also change
                // originalMeeting.
                meetingModel = originalMeeting;
                longitude = meetingModel.getMeeting_location_long();
                latitude = meetingModel.getMeeting_location_lat();

                // load data
                txtTitle.setText(meetingModel.getMeeting_title());
                txtLocAddress.setText(meetingModel.getMeeting_location());
                txtStartDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), meetingModel.getMeeting_start_date_new().getTime()));
                txtStartTime.setText(DateUtil.formatTime(meetingModel.getMeeting_start_time_new().getTime()));
                txtEndDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), meetingModel.getMeeting_end_date_new().getTime()));
                txtEndTime.setText(DateUtil.formatTime(meetingModel.getMeeting_end_time_new().getTime()));
                txtVenue.setText(meetingModel.getMeeting_venue());

                // A null or empty stored country becomes "", otherwise the name is capitalized
                // before being matched.
                String meetingLocationCountry = meetingModel.getMeeting_location_country() != null &&
                        !meetingModel.getMeeting_location_country().equals("") ? FileUtils.capitalizeWords(meetingModel.getMeeting_location_country()) : "";
                // Passes a country name here; selectCountryByCode converts it to a code through
                // AppUtils.getCountryCode.
                selectCountryByCode(meetingLocationCountry);
                txtCity.setText(meetingModel.getMeeting_location_city());

                // Map icons next to country and city are shown when the loaded value is empty.
                if (txtCountry.getSelectedCountry().getName().equals("")) {
                    imgCountryMap.setVisibility(View.VISIBLE);
                }

                if (txtCity.getText().toString().equals("")) {
                    imgCityMap.setVisibility(View.VISIBLE);
                }

                // Participant JSON: empty or null text gives an empty list, unparsable JSON is
                // logged and also gives an empty list, e.g. "[]" parses to an empty list.
                try {
                    String participant = meetingModel.getParticipant_data();
                    ArrayList<TripParticipant> tripParticipants;
                    if (participant != null && !participant.equals("")) {
                        try {
                            tripParticipants = new Gson().fromJson(participant, new TypeToken<ArrayList<TripParticipant>>() {
                            }.getType());
                        } catch (Exception ex) {
                            tripParticipants = null;
                            Log.e("TBV-TB", ex.getMessage());
                        }
                    } else {
                        tripParticipants = new ArrayList<>();
                    }

                    if (tripParticipants == null || tripParticipants.size() <= 0) {
                        tripParticipants = new ArrayList<>();
                    }
                    // Clearing and refilling keeps the list object the adapter holds.
                    participants.clear();
                    participants.addAll(tripParticipants);
                    participantAdapter.notifyDataSetChanged();
                    // Writes the parsed list back onto the meeting; an empty list is stored as "".
                    syncParticipantData();
                } catch (Exception ex) {
                    LogUtil.logError(ex.toString());
                }
            } else {
                initEmptyMeeting();
            }
        } catch (Exception ex) {
            Log.e("setData: ", ex.getMessage());
        }

        // Snapshot taken after loading, so opening and leaving without edits raises no discard
        // prompt.
        originalData = gson.toJson(meetingModel);
        applyTextSizes();
    }

    /**
     * Empty meeting: zero coordinates, empty strings, and dates and times at Date(0). onCreate
     * calls it before reading extras so meetingModel is never null, and loadFormData calls it
     * again in add mode, replacing that first instance.
     */
    private void initEmptyMeeting() {
        meetingModel = new TripItemMeeting();
        meetingModel.setMeeting_location_long(0.0);
        meetingModel.setMeeting_location_lat(0.0);
        meetingModel.setMeeting_title("");
        meetingModel.setMeeting_location("");
        meetingModel.setMeeting_start_date(0);
        meetingModel.setMeeting_start_date_new(new Date(0));
        meetingModel.setMeeting_start_time(0);
        meetingModel.setMeeting_start_time_new(new Date(0));
        meetingModel.setMeeting_end_date(0);
        meetingModel.setMeeting_end_date_new(new Date(0));
        meetingModel.setMeeting_end_time(0);
        meetingModel.setMeeting_end_time_new(new Date(0));
        meetingModel.setMeeting_location_country("");
        meetingModel.setMeeting_location_city("");
        meetingModel.setParticipant_data("");
    }

    /**
     * Online update for an item that has a server id. It posts the edit and, on success, stores
     * the returned id, duration and background, then the TripItems UTC and time-zone fields. Both
     * rows are written with update, not insertOrReplace, so they must already exist. It then
     * starts a sync and closes the screen.
     */
    private void updateAppointmentOnline(String trip_id_server) {
        showProgressDialog(PageTripSetupAppt.this);
        PostServerTripItemMeeting meet = new PostServerTripItemMeeting(meetingModel);

        networkService.postEditTripItemAppointment(
                "application/json",
                AppPrefs.getPrimaryProfile().getIdServer(),
                trip_id_server,
                meetingModel.getId_server(),
                meet
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<TripItemAppoinResponse>(PageTripSetupAppt.this, app, progressDialog) {
                    // Left empty; the activity closes only inside onRequestSuccess.
                    @Override
                    protected void onRequestFinished() {

                    }

                    @Override
                    protected void onRequestSuccess(TripItemAppoinResponse tripItemAppoinResponse) {
                        meetingModel.setSync(true);
                        meetingModel.setDuration(tripItemAppoinResponse.data.duration);
                        // The server's returned id replaces the one sent, including a live id
                        // resolved from an offline placeholder.
                        meetingModel.setId_server(tripItemAppoinResponse.data.id);
                        meetingModel.setBackground(tripItemAppoinResponse.data.background);
                        daoSession.getTripItemMeetingDao().update(meetingModel);

                        String date_start = DateUtil.formatShortDateOrEmpty(tripItemAppoinResponse.data.meeting_start_date);
                        String time_start = DateUtil.formatTime(tripItemAppoinResponse.data.meeting_start_time);

                        String date_end = DateUtil.formatShortDateOrEmpty(tripItemAppoinResponse.data.meeting_end_date);
                        String time_end = DateUtil.formatTime(tripItemAppoinResponse.data.meeting_end_time);

                        // Server dates and times are joined and re-parsed into one instant each,
                        // as in the create path.
                        long itemStartDate = DateUtil.parseDateTimeAmPm(date_start + " " + time_start);
                        long itemEndDate = DateUtil.parseDateTimeAmPm(date_end + " " + time_end);

                        long tzOffsetStart;
                        long tzOffsetEnd;

                        // Null or literal "null" time-zone text falls back to "UTC".
                        String tzStartString = tripItemAppoinResponse.data.getTz_start() != null && !tripItemAppoinResponse.data.getTz_start().equals("null") ? tripItemAppoinResponse.data.getTz_start() : "UTC";
                        String tzEndString = tripItemAppoinResponse.data.getTz_end() != null && !tripItemAppoinResponse.data.getTz_end().equals("null") ? tripItemAppoinResponse.data.getTz_end() : "UTC";

                        // Missing offsets count as 0.
                        if (tripItemAppoinResponse.data.getTz_offset_start() != null) {
                            tzOffsetStart = tripItemAppoinResponse.data.getTz_offset_start();
                        } else {
                            tzOffsetStart = 0;
                        }

                        if (tripItemAppoinResponse.data.getTz_offset_end() != null) {
                            tzOffsetEnd = tripItemAppoinResponse.data.getTz_offset_end();
                        } else {
                            tzOffsetEnd = 0;
                        }

                        // Instant minus offset fills both date and time UTC fields for each end.
                        tripItemRecord.setUtc_start_date((int) (itemStartDate - tzOffsetStart));
                        tripItemRecord.setUtc_start_date_new(new Date(itemStartDate - tzOffsetStart));
                        tripItemRecord.setUtc_start_time((int) (itemStartDate - tzOffsetStart));
                        tripItemRecord.setUtc_start_time_new(new Date(itemStartDate - tzOffsetStart));

                        tripItemRecord.setUtc_end_date((int) (itemEndDate - tzOffsetEnd));
                        tripItemRecord.setUtc_end_date_new(new Date(itemEndDate - tzOffsetEnd));
                        tripItemRecord.setUtc_end_time((int) (itemEndDate - tzOffsetEnd));
                        tripItemRecord.setUtc_end_time_new(new Date(itemEndDate - tzOffsetEnd));

                        tripItemRecord.setSync(true);
                        tripItemRecord.setId_server(tripItemAppoinResponse.data.id);
                        tripItemRecord.setItem_tz_start_string(tzStartString);
                        tripItemRecord.setItem_tz_end_string(tzEndString);

                        tripItemRecord.setTz_offset_start((int) tzOffsetStart);
                        tripItemRecord.setTz_offset_start_new(new Date(tzOffsetStart));
                        tripItemRecord.setTz_offset_end((int) tzOffsetEnd);
                        tripItemRecord.setTz_offset_end_new(new Date(tzOffsetEnd));

                        // Updates the row saveTripItem loaded by the meeting's original server id.
                        daoSession.getTripItemsDao().update(tripItemRecord);
                        SyncManager.startSync(PageTripSetupAppt.this.getApplicationContext(), app);
                        PageTripSetupAppt.this.finish();
                    }
                });
    }

    /**
     * Offline update. It queues a postEditTripItemAppointment call under the item's current server
     * id, which may still be an "offline" placeholder. It then updates both local rows from the
     * meeting's stored dates and closes the screen.
     */
    private void updateAppointmentOffline(String trip_id_server) {
        showProgressDialog(PageTripSetupAppt.this);
        List<OfflineApiCall> calls = new ArrayList<>();

        PostServerTripItemMeeting meet = new PostServerTripItemMeeting(meetingModel);

        OfflineApiCall apiCall = new OfflineApiCall();
        apiCall.setTimestamp(System.currentTimeMillis());
        apiCall.setId_server(meetingModel.getId_server());
        apiCall.setApi_name("postEditTripItemAppointment");
        apiCall.setApi_body(new Gson().toJson(meet));
        apiCall.setApi_params(trip_id_server + "|" + AppPrefs.getPrimaryProfile().getIdServer());
        // When a matching queued call already exists, its body is replaced in place and the list
        // stays empty. Repeated offline edits of one item therefore leave a single pending call
        // carrying the latest data.
        if (!hasOfflineApiCall(apiCall)) {
            calls.add(apiCall);
        } else {
            apiCall = findOfflineApiCall(apiCall);
            apiCall.setApi_body(new Gson().toJson(meet));
            daoSession.getOfflineApiCallDao().update(apiCall);
        }

        String date_start = DateUtil.formatShortDateOrEmpty(meetingModel.getMeeting_start_date_new().getTime());
        String time_start = DateUtil.formatTime(meetingModel.getMeeting_start_time_new().getTime());

        String date_end = DateUtil.formatShortDateOrEmpty(meetingModel.getMeeting_end_date_new().getTime());
        String time_end = DateUtil.formatTime(meetingModel.getMeeting_end_time_new().getTime());

        long itemStartDate = DateUtil.parseDateTimeAmPm(date_start + " " + time_start);
        long itemEndDate = DateUtil.parseDateTimeAmPm(date_end + " " + time_end);

        // With the UTC zone's zero raw offset, these fields hold the re-parsed local instants.
        tripItemRecord.setUtc_start_date((int) (itemStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
        tripItemRecord.setUtc_start_date_new(new Date(itemStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
        tripItemRecord.setUtc_start_time((int) (itemStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
        tripItemRecord.setUtc_start_time_new(new Date(itemStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));

        tripItemRecord.setUtc_end_date((int) (itemEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
        tripItemRecord.setUtc_end_date_new(new Date(itemEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
        tripItemRecord.setUtc_end_time((int) (itemEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
        tripItemRecord.setUtc_end_time_new(new Date(itemEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));

        // The server id is kept as is; only the queued call, once replayed, can change it.
        tripItemRecord.setId_server(meetingModel.getId_server());
        tripItemRecord.setSync(true);
        daoSession.getTripItemsDao().update(tripItemRecord);

        meetingModel.setSync(true);
        // Duration is UTC end minus UTC start in milliseconds, stored as text.
        meetingModel.setDuration(tripItemRecord.getUtc_end_date_new().getTime() - tripItemRecord.getUtc_start_date_new().getTime() + "");
        daoSession.getTripItemMeetingDao().update(meetingModel);

        saveOfflineApiCall("initAndBeginBackgroundTripSync", calls);

        // Inserts the new call, or nothing when an existing one was updated above.
        daoSession.getOfflineApiCallDao().insertInTx(calls);

        finish();
    }

    /**
     * Checks fields in a fixed order: title, start date, start time, end date, end time, city,
     * country. It stops at the first empty one, so one error shows at a time. For example, with a
     * title but no start time, only txtStartTime gets the error and the later fields are not
     * checked.
     */
    private boolean validateForm() {
        boolean result = true;
        String emptyMessage = getResources().getString(R.string.cantempty);
        Drawable errorIcon = getResources().getDrawable(R.drawable.icon_alert_warning);
        // Icon bounds from x 5 to 40 and y 0 to 36 draw it 35 by 36 pixels, offset 5 pixels from
        // the left.
        errorIcon.setBounds(5, 0, 40, 36);

        // clear error
        txtStartDate.setError(null);
        txtStartTime.setError(null);
        txtEndDate.setError(null);
        txtEndTime.setError(null);
        imgCountryMap.setVisibility(View.GONE);

        if (txtTitle.getText().toString().isEmpty()) {
            txtTitle.setError(emptyMessage, errorIcon);
            AppUtils.scrollViewTo(scrollView, 1);
            result = false;
        } else if (txtStartDate.getText().toString().isEmpty()) {
            txtStartDate.setError(emptyMessage, errorIcon);
            AppUtils.scrollViewTo(scrollView, 1);
            result = false;
        } else if (txtStartTime.getText().toString().isEmpty()) {
            txtStartTime.setError(emptyMessage, errorIcon);
            AppUtils.scrollViewTo(scrollView, 1);
            result = false;
        } else if (txtEndDate.getText().toString().isEmpty()) {
            txtEndDate.setError(emptyMessage, errorIcon);
            AppUtils.scrollViewTo(scrollView, 1);
            result = false;
        } else if (txtEndTime.getText().toString().isEmpty()) {
            txtEndTime.setError(emptyMessage, errorIcon);
            AppUtils.scrollViewTo(scrollView, 1);
            result = false;
        } else if (txtCity.getText().toString().isEmpty()) {
            imgCityMap.setVisibility(View.VISIBLE);
            txtCity.requestFocus();
            result = false;
        } else if (txtCountry.getSelectedCountry().getName().isEmpty()) {
            imgCountryMap.setVisibility(View.VISIBLE);
            result = false;
        }

        return result;
    }

    /**
     * Builds the sorted country list with an empty entry for the picker, and hides the refresh,
     * menu and home toolbar buttons. Date and time fields get InputType.TYPE_NULL, so no keyboard
     * opens and their text comes only from the pickers.
     */
    private void initServices() {
        countryList = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(this, FileUtils.getCountries())));

        btnRefresh.setVisibility(View.INVISIBLE);
        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);
        txtStartDate.setInputType(InputType.TYPE_NULL);
        txtStartTime.setInputType(InputType.TYPE_NULL);
        txtEndDate.setInputType(InputType.TYPE_NULL);
        txtEndTime.setInputType(InputType.TYPE_NULL);

    }

    /**
     * Opens the add-people dialog. Each participant it reports is appended to the list, the
     * adapter and empty label are refreshed, and the JSON is re-synced onto meetingModel.
     */
    @OnClick(R.id.stpTripAppt_btnAddParticipant)
    public void addParticipantClicked() {
        FragmentManager fm = getSupportFragmentManager();
        DialogAddPeopleBlur dialogAddPeople = new DialogAddPeopleBlur();
        dialogAddPeople.show(fm, "dialog_add_people");
        dialogAddPeople.setOnParticipantAddedListener(new DialogAddPeopleBlur.OnParticipantAddedListener() {
            @Override
            public void onParticipantAdded(String name, String email, String contactNo, String photo, Boolean oneLine) {
                participants.add(new TripParticipant(email, name, contactNo, photo, oneLine));
                participantAdapter.notifyDataSetChanged();

                if (participants.size() > 0)
                    emptyParticipantData.setVisibility(View.GONE);
                else
                    emptyParticipantData.setVisibility(View.VISIBLE);
                syncParticipantData();
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Both back and cancel go through onBackPressed, so unsaved changes trigger the discard
     * prompt.
     */
    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.stpTripAppt_btnCancel)
    public void cancelClicked() {
        onBackPressed();
    }

    @OnClick(R.id.stpTripAppt_lyCity)
    public void cityClicked() {
        txtCity.requestFocus();
    }

    @OnClick(R.id.stpTripAppt_lyCountry)
    public void countryClicked() {
        launchCountrySelector();
    }

    /**
     * Resolves the given text to a country code with AppUtils.getCountryCode and selects that code
     * on the picker; loadFormData passes a country name and the place callback passes the place's
     * country value.
     */
    void selectCountryByCode(String code) {
        String countryCodeTemp = AppUtils.getCountryCode(daoSession, code);
        txtCountry.setSelectedCountryByCode(countryCodeTemp);

    }

    /**
     * The current title is copied onto tripItemModel first, so the deleter works with the edited
     * title. The button is shown only in edit mode, where onCreate has set tripItemModel.
     */
    @OnClick(R.id.stpTripAppt_btnDelete)
    public void deleteThisItemClicked() {
        tripItemModel.setMeeting_title(txtTitle.getText().toString());
        deleteDialog = new LoadingDialog(this, 5);
        TripItemDeleter.deleteTripItem(this, daoSession, networkService, deleteDialog, tripItemModel);
    }

    /**
     * Builds the participant adapter over the shared list and a styled country drop-down adapter,
     * and attaches the place suggestions to the address box.
     */
    void setupParticipantList() {
        participantAdapter = new ListAdapterTripParticipant(this, participants, 1);
        participantAdapter.setOnListActionClicked(new ListAdapterTripParticipant.ListAction() {
            @Override
            public void btnDeleteClicked(TripParticipant tripParticipant) {
                // Removal is by object, so the exact entry the row shows is removed.
                participants.remove(tripParticipant);
                participantAdapter.notifyDataSetChanged();
                if (participants.size() > 0)
                    emptyParticipantData.setVisibility(View.GONE);
                else
                    emptyParticipantData.setVisibility(View.VISIBLE);
                syncParticipantData();
            }

            @Override
            public void onDataChange(int pos, TripParticipant participant) {
                // Ignores null updates and copies name, email and contact number back only when
                // the entry's choice flag is false.
                if (participant == null) return;

                if (!participant.getChoice()) {
                    participants.get(pos).setName(participant.getName());
                    participants.get(pos).setEmail(participant.getEmail());
                    participants.get(pos).setContact_no(participant.getContactNo());
                }
            }
        });
        lvParticipant.setAdapter(participantAdapter);

        // Drop-down rows use the 12 base size scaled by preference, the edit-text colour, and
        // padding of 25 dp left and 10 dp top and bottom, converted to pixels.
        countryAdapter = new TBSearchableAdapter<Country>(this, R.layout.spinner_white_background_black_text,
                FileUtils.withEmptyCountry(FileUtils.getCountries())) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                float fontSizeTiny = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeTiny);
                tv.setTextColor(PageTripSetupAppt.this.getResources().getColor(R.color.trip_card_text_color_edit_text));

                tv.setPadding(AppUtils.dp25ToPx(PageTripSetupAppt.this.getApplicationContext()), AppUtils.dp10ToPx(PageTripSetupAppt.this.getApplicationContext()), 0, AppUtils.dp10ToPx(PageTripSetupAppt.this.getApplicationContext()));
                return view;
            }
        };

        txtLocAddress.setAdapter(allPlacesAdapter);
    }

    /**
     * Forwards to txtEndDateClicked.
     */
    @OnClick(2131430457)
    public void endDateClicked() {
        txtEndDateClicked();
    }

    /**
     * Forwards to txtEndTimeClicked.
     */
    @OnClick(2131430458)
    public void endTimeClicked() {
        txtEndTimeClicked();
    }

    /**
     * Wires the place-choice callback, autocomplete item clicks, text watchers and keyboard
     * actions. The watchers copy city, title, address and venue into meetingModel as they change,
     * which keeps onBackPressed's change check current. The keyboard actions move the user on to
     * the date picker or the country picker.
     */
    void setupFieldListeners() {

        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void onPlaceChosen(String address, String name, String city, String countryCode, String province, String type) {
                // A two-letter value is looked up as a country code in CountryDao, e.g. "FR"; any
                // other value is matched as a name through FileUtils.findCountryByName, e.g.
                // "France". No match leaves the current country selected.
                if (countryCode.length() == 2) {
                    Country tempCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(countryCode)).limit(1).unique();
                    if (tempCountry != null) {
                        txtCountry.setSelectedCountry(tempCountry);
                    }

                } else {
                    Country tempCountry2 = FileUtils.findCountryByName(PageTripSetupAppt.this, daoSession, countryCode);
                    if (tempCountry2 != null) {
                        txtCountry.setSelectedCountry(tempCountry2);
                    }
                }
                txtCity.setText(city);

                txtLocAddress.setText(address);
                lyLocAddress.requestFocus();

                // When the capitalized value's index in the country list is 0 and the value is
                // non-empty, selectCountryByCode is tried as well and the city text is set again.
                int countryIndex = StringUtil.indexOfCountry(
                        FileUtils.withEmptyCountry(FileUtils.getCountries()),
                        !countryCode.equals("") ? FileUtils.capitalizeWords(countryCode) : "");
                if (countryIndex == 0 && !countryCode.equals("")) {
                    selectCountryByCode(countryCode);
                    txtCity.setText(city);
                }

                // Only a place type of "2" moves focus to the venue field and opens the keyboard.
                if (type.equals("2")) {
                    txtVenue.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtVenue, PageTripSetupAppt.this);
                }
            }
        });
        txtLocAddress.setOnItemClickListener(secondPlaceItemClickListener);
        txtCity.setOnItemClickListener(thirdPlaceItemClickListener);
        // The city map icon is hidden while the box has text and shown when it is empty; the
        // model's city follows every change.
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
                meetingModel.setMeeting_location_city(txtCity.getText().toString());
            }
        });
        txtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                meetingModel.setMeeting_title(txtTitle.getText().toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        txtLocAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                meetingModel.setMeeting_location(txtLocAddress.getText().toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        txtVenue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                meetingModel.setMeeting_venue(txtVenue.getText().toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Next on the title keyboard opens the start date picker. Picking a date then chains to
        // start time, then end date, then end time, after which focus lands on the address.
        txtTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtStartDate.performClick();
                    AppUtils.hideKeyboard(txtTitle, PageTripSetupAppt.this);
                    handled = true;
                }
                return handled;
            }
        });
        // Next on the city keyboard opens the country picker.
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
     * FLAG_ACTIVITY_CLEAR_TOP returns to an existing home activity instance and closes the
     * activities above it.
     */
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        analytics.logClickHomeButton();
        Intent intent = new Intent(getApplicationContext(), PageHomeTripPie.class);
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Keeps meetingModel's participant JSON in step with the list. An empty list is stored as ""
     * rather than "[]", which matches the "" that initEmptyMeeting uses, so the back-press
     * comparison sees no change.
     */
    void syncParticipantData() {
        participantJson = gson.toJson(participants);
        if (participantJson.equals("[]")) participantJson = "";
        meetingModel.setParticipant_data(participantJson);
    }

    /**
     * Type spinner over twelve labels, starting at selectedTypeIndex. Selecting another type
     * copies the whole form into every type's fields on tripItemModel and opens that type's edit
     * page through TripItemDeleter.openEditPage. Position 4, the meeting label, stays on this
     * page.
     */
    void setupTypeSpinner() {
        tripTypeAdapter = new CustomAdapterType(this, R.layout.spinner_white_background_black_text,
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
                        getString(R.string.tripSetupList_cruise)
                }, selectedTypeIndex) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                float fontSizeTiny = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeTiny);
                tv.setTextColor(PageTripSetupAppt.this.getResources().getColor(R.color.trip_card_text_color_edit_text));

                tv.setPadding(AppUtils.dp25ToPx(PageTripSetupAppt.this.getApplicationContext()), AppUtils.dp10ToPx(PageTripSetupAppt.this.getApplicationContext()), 0, AppUtils.dp10ToPx(PageTripSetupAppt.this.getApplicationContext()));
                return view;
            }
        };
        spinnerType.setAdapter(tripTypeAdapter);

        spinnerType.setSelection(selectedTypeIndex);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                float fontSizeTiny = DisplayUtils.scaleFontSize(12f, AppPrefs.getFontSize());
                // The selected view is resized to the 12 base size after each selection.
                TextView tv = (TextView) parent.getChildAt(0);
                if (tv != null) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeTiny);
                }

                selectedTypeIndex = pos;
                // With no universal model, as in add mode, only the index is recorded.
                if (tripItemModel == null) return;
                // The title goes into every type's name field, so whichever edit page opens shows
                // it.
                tripItemModel.setHotel_name(txtTitle.getText().toString());
                tripItemModel.setHomestay_name(txtTitle.getText().toString());
                tripItemModel.setCarrental_company(txtTitle.getText().toString());
                tripItemModel.setLandtrans_company(txtTitle.getText().toString());
                tripItemModel.setTrain_operator(txtTitle.getText().toString());
                tripItemModel.setCruise_carrier(txtTitle.getText().toString());
                tripItemModel.setEvent_name(txtTitle.getText().toString());
                tripItemModel.setSport_name(txtTitle.getText().toString());
                tripItemModel.setTipoi_name(txtTitle.getText().toString());
                tripItemModel.setMeeting_title(txtTitle.getText().toString());
                tripItemModel.setRest_name(txtTitle.getText().toString());
                tripItemModel.setParking_name(txtTitle.getText().toString());
                long startDate = DateUtil.parseShortDate(txtStartDate.getText().toString());
                long endDate = DateUtil.parseShortDate(txtEndDate.getText().toString());
                // Start time in seconds is hours times DateUtil.secondsPerHour plus minutes times
                // 60, e.g. 09:30 gives 9 × secondsPerHour + 1800.
                long startTime = Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtStartTime.getText().toString()))) * DateUtil.secondsPerHour +
                        Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtStartTime.getText().toString()))) * 60;
                long endTime = Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtEndTime.getText().toString()))) * DateUtil.secondsPerHour +
                        Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtEndTime.getText().toString()))) * 60;
                // Hotel check-in and check-out combine the parsed date with those seconds; the
                // other types keep separate date and time values.
                tripItemModel.setHotel_checkin_date(startDate + startTime);
                tripItemModel.setHotel_checkout_date(endDate + endTime);
                tripItemModel.setHomestay_checkin_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItemModel.setHomestay_checkin_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                // End date and time fall back to the start field's text when the end field is
                // empty.
                tripItemModel.setHomestay_checkout_date(DateUtil.parseShortDate((txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText().toString()));
                tripItemModel.setHomestay_checkout_time(DateUtil.parseTime((txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText().toString()));
                tripItemModel.setCarrental_pickup_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItemModel.setCarrental_pickup_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setCarrental_dropoff_date(DateUtil.parseShortDate((txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText().toString()));
                tripItemModel.setCarrental_dropoff_time(DateUtil.parseTime((txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText().toString()));
                tripItemModel.setLandtrans_pickup_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItemModel.setLandtrans_pickup_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setLandtrans_dropoff_date(DateUtil.parseShortDate((txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText().toString()));
                tripItemModel.setLandtrans_dropoff_time(DateUtil.parseTime((txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText().toString()));
                tripItemModel.setTrain_depature_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItemModel.setTrain_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setTrain_arrival_date(DateUtil.parseShortDate((txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText().toString()));
                tripItemModel.setTrain_arrival_time(DateUtil.parseTime((txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText().toString()));
                tripItemModel.setCruise_depature_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItemModel.setCruise_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setCruise_arrival_date(DateUtil.parseShortDate((txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText().toString()));
                tripItemModel.setCruise_arrival_time(DateUtil.parseTime((txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText().toString()));
                tripItemModel.setEvent_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItemModel.setEvent_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setEvent_end_date(DateUtil.parseShortDate((txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText().toString()));
                tripItemModel.setEvent_end_time(DateUtil.parseTime((txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText().toString()));
                tripItemModel.setSport_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItemModel.setSport_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setSport_end_date(DateUtil.parseShortDate((txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText().toString()));
                tripItemModel.setSport_end_time(DateUtil.parseTime((txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText().toString()));
                tripItemModel.setTipoi_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItemModel.setTipoi_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setTipoi_end_date(DateUtil.parseShortDate((txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText().toString()));
                tripItemModel.setTipoi_end_time(DateUtil.parseTime((txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText().toString()));
                tripItemModel.setMeeting_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItemModel.setMeeting_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setMeeting_end_date(DateUtil.parseShortDate((txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText().toString()));
                tripItemModel.setMeeting_end_time(DateUtil.parseTime((txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText().toString()));
                tripItemModel.setRest_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItemModel.setRest_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setRest_end_date(DateUtil.parseShortDate((txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText().toString()));
                tripItemModel.setRest_end_time(DateUtil.parseTime((txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText().toString()));
                tripItemModel.setParking_start_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItemModel.setParking_start_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setParking_end_date(DateUtil.parseShortDate((txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText().toString()));
                tripItemModel.setParking_end_time(DateUtil.parseTime((txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText().toString()));
                tripItemModel.setFlight_depature_date(DateUtil.parseShortDate(txtStartDate.getText().toString()));
                tripItemModel.setFlight_depature_time(DateUtil.parseTime(txtStartTime.getText().toString()));
                tripItemModel.setFlight_arrival_date(DateUtil.parseShortDate((txtEndDate.getText().toString().equals("") ? txtStartDate : txtEndDate).getText().toString()));
                tripItemModel.setFlight_arrival_time(DateUtil.parseTime((txtEndTime.getText().toString().equals("") ? txtStartTime : txtEndTime).getText().toString()));
                // The address, coordinates as text, city, and country name and code are copied
                // into each type's location fields.
                tripItemModel.setHotel_address(txtLocAddress.getText().toString());
                tripItemModel.setHotel_address_lat(latitude + "");
                tripItemModel.setHotel_address_long(longitude + "");
                tripItemModel.setHotel_city(txtCity.getText().toString());
                tripItemModel.setHotel_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setHotel_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setHomestay_address(txtLocAddress.getText().toString());
                tripItemModel.setHomestay_address_lat(latitude + "");
                tripItemModel.setHomestay_address_long(longitude + "");
                tripItemModel.setHomestay_address_city(txtCity.getText().toString());
                tripItemModel.setHomestay_address_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setHomestay_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setCarrental_dropoff_loc(txtLocAddress.getText().toString());
                tripItemModel.setCarrental_dropoff_loc_lat(latitude + "");
                tripItemModel.setCarrental_dropoff_loc_long(longitude + "");
                tripItemModel.setCarrental_dropoff_city(txtCity.getText().toString());
                tripItemModel.setCarrental_dropoff_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setCarrental_dropoff_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setLandtrans_dropoff_loc(txtLocAddress.getText().toString());
                tripItemModel.setLandtrans_dropoff_loc_lat(latitude + "");
                tripItemModel.setLandtrans_dropoff_loc_long(longitude + "");
                tripItemModel.setLandtrans_dropoff_city(txtCity.getText().toString());
                tripItemModel.setLandtrans_dropoff_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setLandtrans_dropoff_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setTrain_arrival_station(txtLocAddress.getText().toString());
                tripItemModel.setTrain_arrival_station_lat(latitude + "");
                tripItemModel.setTrain_arrival_station_long(longitude + "");
                tripItemModel.setTrain_arrival_city(txtCity.getText().toString());
                tripItemModel.setTrain_arrival_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setTrain_arrival_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setCruise_arrival_portoffcall(txtLocAddress.getText().toString());
                tripItemModel.setCruise_arrival_city(txtCity.getText().toString());
                tripItemModel.setCruise_arrival_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setCruise_arrival_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setEvent_address(txtLocAddress.getText().toString());
                tripItemModel.setEvent_address_lat(latitude + "");
                tripItemModel.setEvent_address_long(longitude + "");
                tripItemModel.setEvent_address_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setEvent_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setEvent_address_city(txtCity.getText().toString());
                tripItemModel.setSport_address(txtLocAddress.getText().toString());
                tripItemModel.setSport_address_lat(latitude + "");
                tripItemModel.setSport_address_long(longitude + "");
                tripItemModel.setSport_address_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setSport_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setSport_address_city(txtCity.getText().toString());
                tripItemModel.setTipoi_address(txtLocAddress.getText().toString());
                tripItemModel.setTipoi_address_lat(latitude + "");
                tripItemModel.setTipoi_address_long(longitude + "");
                tripItemModel.setTipoi_address_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setTipoi_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setTipoi_address_city(txtCity.getText().toString());
                tripItemModel.setMeeting_location(txtLocAddress.getText().toString());
                tripItemModel.setMeeting_location_lat(latitude + "");
                tripItemModel.setMeeting_location_long(longitude + "");
                tripItemModel.setMeeting_location_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setMeeting_location_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setMeeting_location_city(txtCity.getText().toString());
                tripItemModel.setRest_address(txtLocAddress.getText().toString());
                tripItemModel.setRest_address_lat(latitude + "");
                tripItemModel.setRest_address_long(longitude + "");
                tripItemModel.setRest_address_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setRest_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setRest_address_city(txtCity.getText().toString());
                tripItemModel.setParking_address(txtLocAddress.getText().toString());
                tripItemModel.setParking_address_lat(latitude + "");
                tripItemModel.setParking_address_long(longitude + "");
                tripItemModel.setParking_address_city(txtCity.getText().toString());
                tripItemModel.setParking_address_country(txtCountry.getSelectedCountry().getName());
                tripItemModel.setParking_address_country_code(txtCountry.getSelectedCountry().getCode());
                tripItemModel.setFlight_arrival_airport_name(txtLocAddress.getText().toString());
                tripItemModel.setFlight_arrival_airport_lat(latitude + "");
                tripItemModel.setFlight_arrival_airport_long(longitude + "");
                tripItemModel.setMeeting_venue(txtVenue.getText().toString());
                // The same participant list object is set as dining, people and participant data.
                tripItemModel.setDining_data(participants);
                tripItemModel.setPeople_data(participants);
                tripItemModel.setParticipant_data(participants);
                // Any position other than 4 hands the filled model to the edit page for that type.
                if (pos != 4) {
                    TripItemDeleter.openEditPage(PageTripSetupAppt.this, pos, tripItemModel);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Opens the country picker over countryList. After a choice it rebuilds the city autocomplete
     * limited to the selected country's code, re-attaches the city click listener, and copies the
     * country name and code into meetingModel. txtCountry is passed as the picker target.
     */
    @OnClick(2131430465)
    public void launchCountrySelector() {
        boolean showAllCountries = false;
        DialogUniversalPicker pickUniversal = new DialogUniversalPicker(countryList, showAllCountries);
        pickUniversal.setDialogTitle(getString(R.string.choose_country));

        pickUniversal.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object value) {
                citiesAdapter = new PlacesAutoCompleteAdapter(PageTripSetupAppt.this, TypeFilter.CITIES, AppUtils.getCountryCode(daoSession, txtCountry.getSelectedCountry().getName()));
                txtCity.setOnItemClickListener(thirdPlaceItemClickListener);
                txtCity.setAdapter(citiesAdapter);

                meetingModel.setMeeting_location_country(txtCountry.getSelectedCountry().getName());
                meetingModel.setMeeting_location_country_code(txtCountry.getSelectedCountry().getCode());
                AppUtils.hideKeyboard(txtCity, PageTripSetupAppt.this);
            }
        }, txtCountry);

        pickUniversal.show(getSupportFragmentManager(), "country_picker");
    }

    @OnClick(R.id.stpTripAppt_lyLocAddress)
    public void locAddressClicked() {
        txtLocAddress.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 100 with RESULT_OK; the extras bundle is read without a null
        // check.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {

            String phoneNumber = data.getExtras().getString("phoneNumber");
            String name = data.getExtras().getString("name");
            String email = data.getExtras().getString("email");
            String photo = data.getExtras().getString("photo");
            Boolean oneLine = data.getExtras().getBoolean("oneLine");
            // The participant built from the returned extras is appended, then the list, empty
            // label and model JSON are refreshed as in the other participant handlers.
            participants.add(new TripParticipant(name, phoneNumber, email, photo, oneLine));
            participantAdapter.notifyDataSetChanged();
            if (participants.size() > 0)
                emptyParticipantData.setVisibility(View.GONE);
            else
                emptyParticipantData.setVisibility(View.VISIBLE);
            syncParticipantData();
        }
    }

    /**
     * Compares meetingModel's current JSON with the snapshot from loadFormData. When they differ a
     * yes/no discard dialog appears, and yes closes the screen; when equal the screen closes at
     * once.
     */
    @Override
    public void onBackPressed() {
        String currentData = gson.toJson(meetingModel);
        if (isDataChanged(currentData)) {
            final LoadingDialog dialog = new LoadingDialog(this, 3);
            dialog.setTitleText(getString(R.string.discard_changes))
                    .setConfirmText(getString(R.string.yes))
                    .setCancelText(getString(R.string.no))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog l) {
                            PageTripSetupAppt.this.finish();
                            l.dismiss();
                        }
                    })
                    .setCancelClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog l) {
                            l.dismiss();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_apptv2);
        ButterKnife.bind(this);

        // Index 4 is the meeting label in setupTypeSpinner's list.
        selectedTypeIndex = 4;
        // Creates a model before the extras are read, so code below never sees a null
        // meetingModel.
        initEmptyMeeting();

        // load on edit
        Bundle intentResult = getIntent().getExtras();

        if (intentResult != null) {
            // Start time in seconds passed by the caller, 0 when absent; the date pickers open on
            // it when non-zero.
            startSeconds = intentResult.getLong("tripSetupStartDate", 0);
            if (intentResult.getBoolean("editMode")) {
                originalMeeting = (TripItemMeeting) intentResult.getSerializable("meetingTripModel");
                tripItemModel = (TripItem) intentResult.getSerializable("universalModel");
                isMissingMap = intentResult.getBoolean("isMissingMap");

                // Edit of a native meeting: the type spinner appears only with network, the delete
                // button is shown, and tripItemModel is replaced by a fresh APPOINTMENT-typed
                // item, so a save goes to saveMeeting instead of migration.
                if (originalMeeting != null) {
                    isEditMode = true;
                    editingItemId = originalMeeting.getId_server();
                    toolbarTitle.setText(getString(R.string.tripMeetingEdit_toolbar_edit));
                    if (AppUtils.isNetworkAvailable(PageTripSetupAppt.this)) {
                        lyTripItemType.setVisibility(View.VISIBLE);
                    } else {
                        lyTripItemType.setVisibility(View.GONE);
                    }
                    btnDelete.setVisibility(View.VISIBLE);

                    // participants is still empty at this point, so this shows the empty label;
                    // loadFormData later fills the list.
                    if (participants.size() > 0)
                        emptyParticipantData.setVisibility(View.GONE);
                    else
                        emptyParticipantData.setVisibility(View.VISIBLE);

                    tripItemModel = new TripItem();
                    tripItemModel.setOriginalType(ItemType.APPOINTMENT);
                    tripItemModel.setId(editingItemId);
                } else if (tripItemModel != null) {
                    isEditMode = true;
                    editingItemId = tripItemModel.getId();
                    TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(editingItemId))
                            .limit(1).unique();
                    // finish() only schedules closing, so the rest of onCreate still runs after
                    // the toast.
                    if (tripItems == null) {
                        Toast.makeText(this, getString(R.string.calendarsync_noTripItem), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    toolbarTitle.setText(getString(R.string.tripMeetingEdit_toolbar_edit));

                    originalMeeting = new TripItemMeeting();
                    originalMeeting.setId_server(tripItemModel.getId());
                    originalMeeting.setMeeting_end_date_new(tripItemModel.getMeeting_end_date() == null ? new Date(0) : new Date(tripItemModel.getMeeting_end_date()));
                    originalMeeting.setMeeting_end_time_new(tripItemModel.getMeeting_end_time() == null ? new Date(0) : new Date(tripItemModel.getMeeting_end_time()));
                    originalMeeting.setMeeting_location(tripItemModel.getMeeting_location());
                    originalMeeting.setMeeting_location_lat(Double.parseDouble(tripItemModel.getMeeting_location_lat() == null ? "0.0" : tripItemModel.getMeeting_location_lat()));
                    originalMeeting.setMeeting_location_long(Double.parseDouble(tripItemModel.getMeeting_location_long() == null ? "0.0" : tripItemModel.getMeeting_location_long()));
                    originalMeeting.setMeeting_start_date_new(tripItemModel.getMeeting_start_date() == null ? new Date(0) : new Date(tripItemModel.getMeeting_start_date()));
                    originalMeeting.setMeeting_start_time_new(tripItemModel.getMeeting_start_time() == null ? new Date(0) : new Date(tripItemModel.getMeeting_start_time()));
                    originalMeeting.setMeeting_title(tripItemModel.getMeeting_title());
                    originalMeeting.setMeeting_venue(tripItemModel.getMeeting_venue());
                    originalMeeting.setMeeting_location_country(tripItemModel.getMeeting_location_country());
                    originalMeeting.setMeeting_location_country_code(tripItemModel.getMeeting_location_country_code());
                    originalMeeting.setMeeting_location_city(tripItemModel.getMeeting_location_city());
                    originalMeeting.setDuration(tripItemModel.getDuration());
                    // The int date and time fields are zeroed while the Date fields carry the
                    // values, and loadFormData reads only the Date fields.
                    originalMeeting.setMeeting_end_date(0);
                    originalMeeting.setMeeting_end_time(0);
                    originalMeeting.setMeeting_start_date(0);
                    originalMeeting.setMeeting_start_time(0);
                    originalMeeting.setCurrency(tripItemModel.getCurrency());
                    if (tripItemModel.getParticipant_data() != null) {
                        originalMeeting.setParticipant_data(new Gson().toJson(tripItemModel.getParticipant_data()));
                    } else {
                        originalMeeting.setParticipant_data("[]");
                    }

                    if (AppUtils.isNetworkAvailable(PageTripSetupAppt.this)) {
                        lyTripItemType.setVisibility(View.VISIBLE);
                    } else {
                        lyTripItemType.setVisibility(View.GONE);
                    }
                    btnDelete.setVisibility(View.VISIBLE);
                }
            } else {
                lyTripItemType.setVisibility(View.GONE);
                btnDelete.setVisibility(View.INVISIBLE);
                isEditMode = false;
                toolbarTitle.setText(getString(R.string.tripMeetingEdit_toolbar_add));
            }
        } else {
            lyTripItemType.setVisibility(View.GONE);
            btnDelete.setVisibility(View.INVISIBLE);
            isEditMode = false;
            toolbarTitle.setText(getString(R.string.tripMeetingEdit_toolbar_add));
        }

        // Order matters: the adapter must exist before loadFormData notifies it, watchers are
        // added only after the form is filled, and the spinner is set up once tripItemModel has
        // its final value.
        setupParticipantList();
        loadFormData();
        setupFieldListeners();
        initServices();
        setupTypeSpinner();
        applyTextSizes();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog still showing so it does not outlive the activity.
        dismissProgressDialog(this);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume, since connectivity may change while the user is away.
        refreshOfflineIndicator();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refreshPress() {
        Log.i("TBV-TB", "Sync");
        // A sync starts only when a trip row has a server id equal to editingItemId; initServices
        // keeps this button invisible.
        TripsData trip = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(editingItemId))
                .limit(1).unique();
        if (trip != null) {
            BaseHomeActivity.triggerSyncForegroundAsync(this, app, handler);
        }
    }

    @OnClick(R.id.stpTripAppt_btnSave)
    public void saveClicked() {
        // Taps within 1000 ms of the last accepted one are ignored, e.g. taps at 5000 and 5600 ms:
        // the second returns here, while one at 6100 ms proceeds.
        if (SystemClock.elapsedRealtime() - lastSaveClickTime < 1000) {
            return;
        }
        lastSaveClickTime = SystemClock.elapsedRealtime();
        // The analytics logger is created here, on the first save tap.
        analytics = AnalyticsLogger.create(this);
        analytics.logClickSaveMeetingCard();
        super.executeWhenConnected(new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                if (validateForm()) {
                    // Migration runs when a universal model is present with a type other than
                    // APPOINTMENT. Add mode, where it is null, and native meeting edits go to
                    // saveMeeting.
                    if (tripItemModel != null && !tripItemModel.getOriginalType().equals(ItemType.APPOINTMENT)) {
                        migrateTripItemToAppointment();
                    } else {
                        saveMeeting();
                    }
                } else {
                    // A failed validation or connection check resets the debounce so the next tap
                    // is handled at once.
                    lastSaveClickTime = 0;
                }
            }

            @Override
            public void onFailure() {
                lastSaveClickTime = 0;
            }
        });
    }

    /**
     * Forwards to txtStartDateClicked.
     */
    @OnClick(2131430460)
    public void startDateClicked() {
        txtStartDateClicked();
    }

    /**
     * Forwards to txtStartTimeClicked.
     */
    @OnClick(2131430461)
    public void startTimeClicked() {
        txtStartTimeClicked();
    }

    /**
     * Moves focus to the title field.
     */
    @OnClick(2131430462)
    public void titleClicked() {
        txtTitle.requestFocus();
    }

    /**
     * Seeds the picker from the current date, then applyStartTime, then startSeconds when
     * non-zero, then the start date text, then the end date text; later steps override earlier
     * ones. With a start date but no end date, the picker therefore opens on the start date.
     */
    @OnClick(R.id.stpTripAppt_txtEndDate)
    public void txtEndDateClicked() {
        Calendar date = Calendar.getInstance();
        date = applyStartTime(date);
        if (startSeconds != 0) date.setTimeInMillis(startSeconds * 1000);
        date = applyStartDateFromText(txtStartDate, date);
        date = applyStartDateFromText(txtEndDate, date);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calSet = Calendar.getInstance();
                calSet.set(year, monthOfYear, dayOfMonth);
                String selectedDate = DateUtil.createShortDateFormat().format(calSet.getTime());

                // The picked date is shown in short format, the end time picker opens next, and
                // the model's end date is parsed back from the shown text.
                txtEndDate.setText(selectedDate);

                txtEndTime.performClick();
                meetingModel.setMeeting_end_date((int) DateUtil.parseShortDate(txtEndDate.getText().toString()));
                meetingModel.setMeeting_end_date_new(new Date(DateUtil.parseShortDate(txtEndDate.getText().toString())));
            }
        },
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        datePickerDialog.show(getSupportFragmentManager(), "setupAppt");
    }

    @OnClick(R.id.stpTripAppt_txtEndTime)
    public void txtEndTimeClicked() {
        // Seeds the picker from txtEndTime via applyTimeOrDefault, passing 10 and 0 as the hour
        // and minute.
        Calendar endTime = Calendar.getInstance();
        endTime = applyTimeOrDefault(txtEndTime, endTime, 10, 0);
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                boolean is24 = AppPrefs.getDefTimeFormatIs24();

                Calendar dateResult = Calendar.getInstance();
                dateResult.set(0, 0, 0, hourOfDay, minute);

                if (is24) {
                    // 24-hour text is "HH:mm", and 12-hour text adds " AM" or " PM". The model
                    // value is parsed back from this text, so the format must stay one that
                    // DateUtil.parseTime reads.
                    txtEndTime.setText(String.format("%02d:%02d", dateResult.get(Calendar.HOUR_OF_DAY), dateResult.get(Calendar.MINUTE)));
                } else {
                    // 12-hour text maps hour 0 to 12, e.g. 0:05 shows "12:05 AM" and 13:30 shows
                    // "01:30 PM".
                    String AM_PM;
                    if (dateResult.get(Calendar.AM_PM) == 0) {
                        AM_PM = " AM";
                    } else {
                        AM_PM = " PM";
                    }

                    txtEndTime.setText(String.format("%02d:%02d", dateResult.get(Calendar.HOUR) == 0 ? 12 : dateResult.get(Calendar.HOUR), dateResult.get(Calendar.MINUTE)) + AM_PM);
                }

                // After the end time, focus and the keyboard move to the address field, ending the
                // picker chain.
                txtLocAddress.requestFocus();
                AppUtils.focusAndShowKeyboard(txtLocAddress, PageTripSetupAppt.this);
                meetingModel.setMeeting_end_time((int) DateUtil.parseTime(txtEndTime.getText().toString()));
                meetingModel.setMeeting_end_time_new(new Date(DateUtil.parseTime(txtEndTime.getText().toString())));
            }
        },
                endTime.get(Calendar.HOUR_OF_DAY),
                endTime.get(Calendar.MINUTE),
                AppPrefs.getDefTimeFormatIs24()
        );

        timePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        timePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        timePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        timePickerDialog.show(getSupportFragmentManager(), "setup");
    }

    @OnClick(R.id.stpTripAppt_txtStartDate)
    public void txtStartDateClicked() {
        // Seeds the picker from the current date, then applyStartTime, then startSeconds when
        // non-zero, then any start date already entered.
        Calendar date = Calendar.getInstance();

        date = applyStartTime(date);
        if (startSeconds != 0) date.setTimeInMillis(startSeconds * 1000);

        date = applyStartDateFromText(txtStartDate, date);

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calSet = Calendar.getInstance();
                calSet.set(year, monthOfYear, dayOfMonth);
                String selectedDate = DateUtil.createShortDateFormat().format(calSet.getTime());
                // The model's start date is parsed from the shown text before the start time
                // picker opens.
                txtStartDate.setText(selectedDate);
                meetingModel.setMeeting_start_date((int) DateUtil.parseShortDate(txtStartDate.getText().toString()));
                meetingModel.setMeeting_start_date_new(new Date(DateUtil.parseShortDate(txtStartDate.getText().toString())));
                txtStartTime.performClick();
            }
        },
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        datePickerDialog.show(getSupportFragmentManager(), "setupAppt");
    }

    @OnClick(R.id.stpTripAppt_txtStartTime)
    public void txtStartTimeClicked() {

        // Seeds the picker from txtStartTime via applyTimeOrDefault, passing 9 and 0 as the hour
        // and minute.
        Calendar startTime = Calendar.getInstance();
        startTime = applyTimeOrDefault(txtStartTime, startTime, 9, 0);

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                boolean is24 = AppPrefs.getDefTimeFormatIs24();

                Calendar dateResult = Calendar.getInstance();
                dateResult.set(0, 0, 0, hourOfDay, minute);

                if (is24) {
                    txtStartTime.setText(String.format("%02d:%02d", dateResult.get(Calendar.HOUR_OF_DAY), dateResult.get(Calendar.MINUTE)));
                    // Either format then opens the end date picker; the model's start time is
                    // parsed from the text set just before.
                    txtEndDate.performClick();
                } else {
                    String AM_PM;
                    if (dateResult.get(Calendar.AM_PM) == 0) {
                        AM_PM = " AM";
                    } else {
                        AM_PM = " PM";
                    }

                    txtStartTime.setText(String.format("%02d:%02d", dateResult.get(Calendar.HOUR) == 0 ? 12 : dateResult.get(Calendar.HOUR), dateResult.get(Calendar.MINUTE)) + AM_PM);
                    txtEndDate.performClick();
                }
                meetingModel.setMeeting_start_time((int) DateUtil.parseTime(txtStartTime.getText().toString()));
                meetingModel.setMeeting_start_time_new(new Date(DateUtil.parseTime(txtStartTime.getText().toString())));
            }
        },
                startTime.get(Calendar.HOUR_OF_DAY),
                startTime.get(Calendar.MINUTE),
                // Is24HourView
                AppPrefs.getDefTimeFormatIs24()
        );

        timePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        timePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        timePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        timePickerDialog.show(getSupportFragmentManager(), "setup");
    }

    /**
     * Moves focus to the venue field.
     */
    @OnClick(2131430463)
    public void venueClicked() {
        txtVenue.requestFocus();
    }
}
