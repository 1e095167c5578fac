/*
 * Runs the form that creates or edits one land-transfer trip item, and can also turn an item of
 * another type into a land transfer. onCreate binds the views, builds the adapters and listeners,
 * and then either fills the form from an item passed in the extras or leaves it blank. saveClicked
 * checks the form with validateInputs and then takes one of three paths: insertNewLandTrans for a
 * new item, saveEditedLandTrans for an existing land transfer, or saveMigratedTripItem to convert
 * another type on the server. Each path writes a TripItemLandTrans row and its paired TripItems
 * row through greenDAO. When the network is up the change is posted; otherwise it is queued as an
 * OfflineApiCall. The shared state is draftLandTrans, draftTripItems, editingLandTrans, tripItem
 * and the pickup and dropoff coordinate fields that the place pickers fill.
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
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemLandTransDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.server.tripitems.PostServerTripItemLandTrans;
import com.selvilio.app.networks.gson.sync.TripItemLandTransferSyncResponse;
import com.selvilio.app.networks.response.trip.MigrateTripItemResponse;
import com.selvilio.app.networks.response.trip.TripItemLandTransResponse;
import com.selvilio.app.ui.UniversalPickerTextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.Callbacks;
import app.sync.FileUtils;
import app.sync.DateUtil;
import app.sync.EmailValidator;
import app.sync.DisplayUtils;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.SyncManager;
import app.sync.TripHelper;
import app.sync.TripItemDeleter;
import app.sync.TripSyncHelper;
import app.sync.Crypto;

import java.text.DateFormat;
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
import logging.LogUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Screen for one land transfer. Whether the form is a new entry, an edit of a stored land transfer
 * or a conversion from another type is decided once in onCreate, from editMode and from the
 * original type of tripItem.
 */
public class PageTripSetupLandTrans extends BaseTripSetupActivity {
    private final String TAG = "SetupTripItemLandTrans";
    private final int REQUEST_CODE_PICKER = 101;
    private final int REQUEST_CODE_DETAIL = 102;
    /**
     * Refresh button in the toolbar. onCreate makes it INVISIBLE, and refressPress holds the sync
     * handler for its click id.
     */
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    /**
     * Copied from the "isMissingMap" extra when the page opens in edit mode. In the shown code it
     * is only assigned.
     */
    private boolean isMissingMap = false;
    /**
     * A new dialog is created on each delete tap (LoadingDialog type 5) and handed to
     * TripItemDeleter.deleteTripItem, which decides when to show it.
     */
    private LoadingDialog confirmDialog;

    // UI
    @BindView(R.id.lyTripItemType)
    LinearLayout lyTripItemType;
    /**
     * Optional rows. They stay in the layout until showAdvancedSection makes each of them VISIBLE.
     */
    @BindView(R.id.stpTripLtrans_lyBookingNo)
    LinearLayout lyBookingNo;
    @BindView(R.id.stpTripLtrans_lyMeetingPoint)
    LinearLayout lyMeetingPoint;
    @BindView(R.id.stpTripLtrans_loffDate)
    LinearLayout lyOffDate;
    @BindView(R.id.stpTripLtrans_lyDropoffTime)
    LinearLayout lyOffTime;
    @BindView(R.id.stpTripLtrans_lyDriverName)
    LinearLayout lyDriverName;
    @BindView(R.id.stpTripLtrans_lyVehicleNo)
    LinearLayout lyVehicleNo;
    @BindView(R.id.stpTripLtrans_lyEmail)
    LinearLayout lyEmail;
    /**
     * Item-type selector. setupTypeSpinner fills it with twelve labels, and picking any index
     * other than 9 moves the form data to another type's edit page.
     */
    @BindView(R.id.spnType)
    Spinner spinnerType;
    /**
     * The four date and time fields get InputType.TYPE_NULL in setupAdapters. Their text comes
     * only from the picker dialogs, in the short-date and time formats that DateUtil parses back.
     */
    @BindView(R.id.stpTripLtrans_txtPickupdate)
    EditText txtPickupDate;
    @BindView(R.id.stpTripLtrans_txtPickupTime)
    EditText txtPickupTime;
    /**
     * Autocomplete for the pickup place. A chosen suggestion reaches the primary
     * PlaceSelectionListener, which also fills the pickup city and country.
     */
    @BindView(R.id.stpTripLtrans_txtPickupLoc)
    AutoCompleteTextView txtPickupLoc;
    @BindView(R.id.stpTripLtrans_lyPickupLoc)
    LinearLayout lyPickupLoc;
    /**
     * Marker icon next to the pickup city. It is shown whenever the city text is empty, through
     * the TextWatcher, populateFields or validateInputs.
     */
    @BindView(R.id.stpTripLtrans_imgPickUpCityMaps)
    ImageView imgPickUpCityMap;
    @BindView(R.id.stpTripLtrans_lyPickUpCity)
    LinearLayout lyPickUpCity;
    @BindView(R.id.stpTripLtrans_txtPickUpCity)
    AutoCompleteTextView txtPickUpCity;
    @BindView(R.id.stpTripLtrans_imgPickUpCountryMaps)
    ImageView imgPickUpCountryMap;
    @BindView(R.id.stpTripLtrans_lyPickUpCountry)
    LinearLayout lyPickUpCountry;
    /**
     * Pickup country picker. An empty name from getSelectedCountry() means no country is chosen,
     * and validateInputs rejects that.
     */
    @BindView(R.id.stpTripLtrans_txtPickUpCountry)
    UniversalPickerTextView txtCountry1;
    @BindView(R.id.stpTripLtrans_txtDropoffDate)
    EditText txtDropoffDate;
    @BindView(R.id.stpTripLtrans_txtDropoffTime)
    EditText txtDropoffTime;
    @BindView(R.id.stpTripLtrans_lyDropoffLoc)
    LinearLayout lyDropoffLoc;
    @BindView(R.id.stpTripLtrans_txtDropoffLoc)
    AutoCompleteTextView txtDropoffLoc;
    @BindView(R.id.stpTripLtrans_imgDropOffCityMaps)
    ImageView imgDropOffCityMap;
    @BindView(R.id.stpTripLtrans_lyDropOffCity)
    LinearLayout lyDropOffCity;
    @BindView(R.id.stpTripLtrans_txtDropOffCity)
    AutoCompleteTextView txtDropOffCity;
    @BindView(R.id.stpTripLtrans_imgDropOffCountryMaps)
    ImageView imgDropOffCountryMap;
    @BindView(R.id.stpTripLtrans_lyDropOffCountry)
    LinearLayout lyDropOffCountry;
    /**
     * Dropoff country picker. It is set by launchCountrySelector2, setDropoffCountryByCode or an
     * autocomplete place pick.
     */
    @BindView(R.id.stpTripLtrans_txtDropOffCountry)
    UniversalPickerTextView txtCountry2;
    @BindView(R.id.stpTripLtrans_txtCompany)
    EditText txtCompany;
    @BindView(R.id.stpTripLtrans_txtContactNo)
    EditText txtContactNo;
    @BindView(R.id.stpTripLtrans_txtBookingNo)
    EditText txtBookingNo;
    @BindView(R.id.stpTripLtrans_txtMeetingPoint)
    EditText txtMeetingPoint;
    @BindView(R.id.stpTripLtrans_txtVehicleNo)
    EditText txtVehicleNo;
    @BindView(R.id.stpTripLtrans_txtDriverName)
    EditText txtDriverName;
    @BindView(R.id.stpTripLtrans_txtEmail)
    EditText txtEmail;
    @BindView(R.id.stpTripLtrans_btnDelete)
    Button btnDelete;
    @BindView(R.id.stpTripLtrans_btnCancel)
    Button btnCancel;
    @BindView(R.id.stpTripLtrans_btnSave)
    Button btnSave;
    /**
     * Advanced section. Its visibility also decides where IME "next" goes from the contact number
     * field.
     */
    @BindView(R.id.tripSetupAdvancedSection)
    LinearLayout sectionAdvanced;
    @BindView(R.id.stpTripLtrans_btnAddMoreFields)
    Button btnAddMoreFields;
    @BindView(R.id.stpTripLtrans_txtBookingVia)
    EditText txtBookingVia;
    @BindView(R.id.stpTripLtrans_txtWebsite)
    EditText txtWebsite;
    /**
     * Booking reference. It is stored through Crypto.encrypt and shown after Crypto.decrypt.
     */
    @BindView(R.id.stpTripLtrans_txtReference)
    EditText txtReferences;
    /**
     * Bound to the contact-number view id, but its text is saved as booking_contact, not as the
     * land-transfer contact number.
     */
    @BindView(R.id.stpTripLtrans_txtContactNum)
    EditText txtBookingNum;
    /**
     * Payment spinner. Values are saved as FileUtils.getEnglishArrayItemByValue for the selected
     * position in R.array.payment, not as the shown label.
     */
    @BindView(R.id.stpTripLtrans_spnPayment)
    Spinner spnPayment;
    /**
     * Currency spinner filled from TripHelper.getSortedCurrencyCodes. populateFields finds the
     * stored code in that same sorted list.
     */
    @BindView(R.id.currencyField)
    Spinner spinnerCurrency;
    @BindView(R.id.stpTripLtrans_txtTotalCost)
    EditText txtTotalCost;
    @BindView(R.id.tbToolbar_lblTitle)
    TextView toolbarTitle;

    // adapters
    private ArrayAdapter<String> paymentAdapter;
    /**
     * Searchable country adapters. setupAdapters builds both from FileUtils.withEmptyCountry over
     * the full country list.
     */
    private TBSearchableAdapter<Country> pickupCountryAdapter;
    private TBSearchableAdapter<Country> dropoffCountryAdapter;
    private ArrayAdapter<String> currencyAdapter;
    /**
     * Target of AppUtils.scrollViewTo when a required pickup or dropoff field is empty.
     */
    @BindView(R.id.TIT_scrollview)
    ScrollView scrollView;
    /**
     * Sorted country list with an empty entry, built once in onCreate and passed to both
     * DialogUniversalPicker instances.
     */
    ArrayList<Country> countryList;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbToolbarBtnMenu;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;
    /**
     * Labels txtTitle1 to txtTitle26 only get the scaled body size in applyTextSizes.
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
    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout toolbar;
    /**
     * Shown while AppUtils.isNetworkAvailable reports no network. It is refreshed on every
     * onResume.
     */
    @BindView(R.id.offline_indicator)
    TextView offlineIndicator;

    // data
    private String tripItemIdServer;
    /**
     * True when the page opened on an existing item. It selects the comparison in isFormChanged
     * and the save path in saveClicked.
     */
    private boolean editMode;
    /**
     * Generic item whose original type picks the save path. It is rebuilt as LAND_TRANS when a
     * stored land transfer is opened, and it stays null for new items.
     */
    private TripItem tripItem;
    /**
     * Adapter for spinnerType. It is rebuilt on each setupTypeSpinner call with typeIndex as its
     * selected entry.
     */
    private CustomAdapterType typeAdapter;
    /**
     * Index into the twelve type labels. It starts at 9, which is the land-transfer label, and the
     * type spinner listener updates it.
     */
    private int typeIndex;
    /**
     * Stored row that is being edited. onResume reloads it by tripItemIdServer, and
     * saveEditedLandTrans uses its id_server to find the rows to update.
     */
    private TripItemLandTrans editingLandTrans;
    /**
     * Makes sure onResume fills the form from the stored row only once, so later resumes do not
     * overwrite what the user typed.
     */
    private boolean isStoredRowLoaded;
    /**
     * Working row for a new item. resetDraft creates it before listeners exist, because the
     * currency and payment listeners write into it on their first callback.
     */
    private TripItemLandTrans draftLandTrans;
    /**
     * TripItems row paired with the draft. saveLandTransOnline falls back to it when no row has
     * the returned server id, and saveLandTransOffline writes the fake id and UTC times into it.
     */
    private TripItems draftTripItems;
    /**
     * Snapshot given to populateFields. isFormChanged compares each field with it to decide
     * whether leaving should ask for confirmation.
     */
    private TripItemLandTrans originalLandTrans;
    /**
     * Application instance. It is cast in onCreate and passed to callbacks and SyncManager.
     */
    private TravellerBuddy app;

    /**
     * Starts true so the first onItemSelected calls, which fire when adapters are attached, do not
     * move focus or open the currency spinner. Only the currency listener sets it to false.
     */
    private boolean skipSpinnerEvent = true;
    /**
     * The first pickup place pick moves focus to the dropoff place. Later picks leave focus where
     * it is.
     */
    private boolean skipPickupFocus = true;
    /**
     * The first dropoff place pick moves focus to the company field, and only once.
     */
    private boolean skipDropoffFocus = true;
    /**
     * Created fresh in saveClicked on every save tap and also used by homeLogoPress.
     */
    private AnalyticsLogger analytics;

    /**
     * Time of the last accepted save tap from SystemClock.elapsedRealtime. Taps within 1000 ms of
     * it are ignored, and failed attempts reset it to 0.
     */
    private long lastClickTime = 0;

    /**
     * Shows offlineIndicator when there is no network and hides it otherwise. It is called from
     * onResume.
     */
    private void updateOfflineIndicator(){
        if(!AppUtils.isNetworkAvailable(this)){
            offlineIndicator.setVisibility(View.VISIBLE);
        }else{
            offlineIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Saves an edited land transfer. It copies the form into the stored TripItemLandTrans row,
     * updates the paired TripItems start and end, then posts, queues or skips the server call
     * depending on id_server and network. The finally block finishes the page whether or not the
     * DAO work threw.
     */
    private void saveEditedLandTrans(){
        // Tells the home screen to reload its trip data the next time it is shown.
        PageHomeTripPie.setShouldRefresh(true);
        try {
            // Finds the stored row by editingLandTrans's server id. limit(1) with unique() gives
            // null instead of throwing when no row matches.
            TripItemLandTrans landTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                    .where(TripItemLandTransDao.Properties.Id_server.eq(editingLandTrans.getId_server()))
                    .limit(1)
                    .unique();
            if(landTrans != null){

                landTrans.setBooking_contact(txtBookingNum.getText().toString());
                // Stores the array value for the selected position rather than the shown label, so
                // the saved value does not depend on the spinner's display text.
                landTrans.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
                try {
                    // If encryption throws, the exception is only printed and the row keeps its
                    // previous booking reference.
                    landTrans.setBooking_reference(Crypto.encrypt(txtReferences.getText().toString()));
                } catch (Exception e) { e.printStackTrace(); }
                landTrans.setBooking_ttl_cost(txtTotalCost.getText().toString());
                landTrans.setBooking_via(txtBookingVia.getText().toString());
                landTrans.setBooking_website(txtWebsite.getText().toString());

                landTrans.setLandtrans_bookingno(txtBookingNo.getText().toString());
                landTrans.setLandtrans_company(txtCompany.getText().toString());
                landTrans.setLandtrans_vehicle_no(txtVehicleNo.getText().toString());
                landTrans.setLandtrans_contact_driver(txtDriverName.getText().toString());
                landTrans.setLandtrans_contact_no(txtContactNo.getText().toString());

                // An empty dropoff date falls back to the pickup date. The parsed long is cast to
                // int for the old column, and the same value is also stored as a Date in the *_new
                // column.
                landTrans.setLandtrans_dropoff_date((int) DateUtil.parseShortDate(!txtDropoffDate.getText().toString().equals("") ? txtDropoffDate.getText().toString() : txtPickupDate.getText().toString()));
                landTrans.setLandtrans_dropoff_date_new(new Date(DateUtil.parseShortDate(!txtDropoffDate.getText().toString().equals("") ? txtDropoffDate.getText().toString() : txtPickupDate.getText().toString())));
                landTrans.setLandtrans_dropoff_loc(txtDropoffLoc.getText().toString());
                // These are the dropoff coordinates last set by a place pick or by populateFields.
                // A save with no new pick keeps the stored values.
                landTrans.setLandtrans_dropoff_loc_lat(secondLatitude);
                landTrans.setLandtrans_dropoff_loc_long(secondLongitude);
                // An empty dropoff time falls back to pickup time plus DateUtil.defaultDuration.
                // The int column and the Date column below must use the same fallback so they
                // agree.
                landTrans.setLandtrans_dropoff_time((int) (!txtDropoffTime.getText().toString().equals("") ? (int) DateUtil.parseTime(txtDropoffTime.getText().toString()) : (int) DateUtil.parseTime(txtPickupTime.getText().toString()) + DateUtil.defaultDuration));
                landTrans.setLandtrans_dropoff_time_new(new Date(!txtDropoffTime.getText().toString().equals("") ? DateUtil.parseTime(txtDropoffTime.getText().toString()) : DateUtil.parseTime(txtPickupTime.getText().toString()) + DateUtil.defaultDuration));
                landTrans.setLandtrans_email(txtEmail.getText().toString());

                landTrans.setLandtrans_pickup_date((int) DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                landTrans.setLandtrans_pickup_date_new(new Date(DateUtil.parseShortDate(txtPickupDate.getText().toString())));
                landTrans.setLandtrans_pickup_loc(txtPickupLoc.getText().toString());
                landTrans.setLandtrans_pickup_loc_lat(latitude);
                landTrans.setLandtrans_pickup_loc_long(longitude);
                landTrans.setLandtrans_pickup_time((int) DateUtil.parseTime(txtPickupTime.getText().toString()));
                landTrans.setLandtrans_pickup_time_new(new Date(DateUtil.parseTime(txtPickupTime.getText().toString())));
                landTrans.setMeeting_point(txtMeetingPoint.getText().toString());

                // Country columns hold the picker's display name. populateFields later turns that
                // name back into a code with setDropoffCountryByCode and setPickupCountryByCode.
                landTrans.setLandtrans_dropoff_country(txtCountry2.getSelectedCountry().getName());
                landTrans.setLandtrans_dropoff_city(txtDropOffCity.getText().toString());
                landTrans.setLandtrans_pickup_country(txtCountry1.getSelectedCountry().getName());
                landTrans.setLandtrans_pickup_city(txtPickUpCity.getText().toString());
                landTrans.setCurrency(spinnerCurrency.getSelectedItem().toString());

                // Computed from both coordinate pairs: true only when AppUtils.isValidLatLng
                // returns false for the pickup pair and also for the dropoff pair.
                boolean isMapValid = !AppUtils.isValidLatLng(getApplicationContext(), landTrans.getLandtrans_pickup_loc_lat(), landTrans.getLandtrans_pickup_loc_long()) && !AppUtils.isValidLatLng(getApplicationContext(), landTrans.getLandtrans_dropoff_loc_lat(), landTrans.getLandtrans_dropoff_loc_long());
                landTrans.setIs_map_valid(isMapValid);
                landTrans.setSync(true);

                Gson gson = new Gson();
                // Debug dump of the row as JSON before the update.
                LogUtil.debug("json til : " + gson.toJson(landTrans));
                daoSession.getTripItemLandTransDao().update(landTrans);
            }

            // Start and end for TripItems are parsed from the raw date and time text. Here an
            // empty dropoff field is not replaced with the pickup value.
            long pickupDate = DateUtil.parseDateTime(txtPickupDate.getText().toString() + " " + txtPickupTime.getText().toString());
            long dropoffDate = DateUtil.parseDateTime(txtDropoffDate.getText().toString() + " " + txtDropoffTime.getText().toString());

            // The TripItems row shares its id_server with the land-transfer row, so the same id
            // finds both.
            TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(editingLandTrans.getId_server()))
                    .limit(1)
                    .unique();
            if (tripItems != null) {
                // Each instant goes into both the int column and the Date column, like the
                // land-transfer row.
                tripItems.setStart_datetime((int) pickupDate);
                tripItems.setStart_datetime_new(new Date(pickupDate));
                tripItems.setEnd_datetime((int) dropoffDate);
                tripItems.setEnd_datetime_new(new Date(dropoffDate));
                tripItems.setSync(true);

                daoSession.getTripItemsDao().update(tripItems);
            }

            // Routing: an empty id_server means the item was never posted, so it is posted as new,
            // but only when online. Any other id is edited online or queued offline.
            // draftTripItems is set first because saveLandTransOnline's success handler may fall
            // back to it.
            if(landTrans != null) {
                if (landTrans.getId_server().isEmpty()) {
                    if (AppUtils.isNetworkAvailable(this)) {
                        draftTripItems = tripItems;
                        saveLandTransOnline(landTrans);
                    }
                } else {
                    if (AppUtils.isNetworkAvailable(this)) {
                        updateLandTransOnline(landTrans);
                    } else {
                        updateLandTransOffline(landTrans);
                    }
                }
            }
        } catch (DaoException e) {
            // greenDAO failures, including the DaoException from uniqueOrThrow in the update
            // helpers, are only logged.
            LogUtil.error(e.toString());
        } finally {
            // Closes the page even while a request started above is still running. The callbacks
            // then work on the DAO session, not on the form.
            finish();
        }
    }

    /**
     * Starts a new item under a fresh mobile id from AppPrefs.getUniqueUid, after flagging the
     * home screen for refresh.
     */
    private void saveNewTripItem() {
        PageHomeTripPie.setShouldRefresh(true);
        insertNewLandTrans(AppPrefs.getUniqueUid());
    }

    /**
     * Decides whether leaving needs a discard prompt. In edit mode any field that differs from
     * originalLandTrans counts, with dates and times formatted the same way populateFields formats
     * them. In new mode any non-empty field counts. It returns true at the first difference.
     */
    private boolean isFormChanged(boolean isEdit) {
        if(isEdit) {
            if (!txtCompany.getText().toString().equals(originalLandTrans.getLandtrans_company()))
                return true;
            if (!txtBookingNo.getText().toString().equals(originalLandTrans.getLandtrans_bookingno()))
                return true;
            // Compares text with text, so the stored Date is formatted with the same short-date
            // format used to fill the field. An unchanged field then compares equal.
            if (!txtPickupDate.getText().toString().equals(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), originalLandTrans.getLandtrans_pickup_date_new().getTime())))
                return true;
            if (!txtPickupTime.getText().toString().equals(DateUtil.formatTime(originalLandTrans.getLandtrans_pickup_time_new().getTime())))
                return true;
            if (!txtPickupLoc.getText().toString().equals(originalLandTrans.getLandtrans_pickup_loc()))
                return true;
            if (!txtMeetingPoint.getText().toString().equals(originalLandTrans.getMeeting_point()))
                return true;
            if (!txtDropoffDate.getText().toString().equals(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), originalLandTrans.getLandtrans_dropoff_date_new().getTime())))
                return true;
            if (!txtDropoffTime.getText().toString().equals(DateUtil.formatTime(originalLandTrans.getLandtrans_dropoff_time_new().getTime())))
                return true;
            if (!txtDropoffLoc.getText().toString().equals(originalLandTrans.getLandtrans_dropoff_loc()))
                return true;
            if (!txtVehicleNo.getText().toString().equals(originalLandTrans.getLandtrans_vehicle_no()))
                return true;
            if (!txtDriverName.getText().toString().equals(originalLandTrans.getLandtrans_contact_driver()))
                return true;
            if (!txtContactNo.getText().toString().equals(originalLandTrans.getLandtrans_contact_no()))
                return true;
            if (!txtEmail.getText().toString().equals(originalLandTrans.getLandtrans_email()))
                return true;
            if (!txtBookingVia.getText().toString().equals(originalLandTrans.getBooking_via()))
                return true;
            if (!txtWebsite.getText().toString().equals(originalLandTrans.getBooking_website()))
                return true;
            // Any exception in this block, such as a decrypt failure, makes the method return
            // false, so leaving goes ahead with no prompt.
            try {
                // The field shows the decrypted reference, so it is compared with the decrypted
                // stored value.
                if (!txtReferences.getText().toString().equals(Crypto.decrypt(originalLandTrans.getBooking_reference())))
                    return true;
                if (!txtBookingNum.getText().toString().equals(originalLandTrans.getBooking_contact()))
                    return true;
                if (!spnPayment.getSelectedItem().toString().equals(originalLandTrans.getBooking_payment()))
                    return true;
                if (!txtTotalCost.getText().toString().equals(originalLandTrans.getBooking_ttl_cost()))
                    return true;
                if (!txtPickUpCity.getText().toString().equals(originalLandTrans.getLandtrans_pickup_city()))
                    return true;
                if (!txtCountry1.getSelectedCountry().getName().equals(originalLandTrans.getLandtrans_pickup_country()))
                    return true;
                if (!txtDropOffCity.getText().toString().equals(originalLandTrans.getLandtrans_dropoff_city()))
                    return true;
                if (!txtCountry2.getSelectedCountry().getName().equals(originalLandTrans.getLandtrans_dropoff_country()))
                    return true;
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
        }else{
            // New item: any typed value, any chosen date or time, or any spinner text counts as a
            // change.
            if(!txtCompany.getText().toString().isEmpty())
                return true;
            if(!txtBookingNo.getText().toString().isEmpty())
                return true;
            if(!txtPickupDate.getText().toString().isEmpty())
                return true;
            if(!txtPickupTime.getText().toString().isEmpty())
                return true;
            if(!txtPickupLoc.getText().toString().isEmpty())
                return true;
            if(!txtMeetingPoint.getText().toString().isEmpty())
                return true;
            if(!txtDropoffDate.getText().toString().isEmpty())
                return true;
            if(!txtDropoffLoc.getText().toString().isEmpty())
                return true;
            if(!txtDropoffLoc.getText().toString().isEmpty())
                return true;
            if(!txtVehicleNo.getText().toString().isEmpty())
                return true;
            if(!txtDriverName.getText().toString().isEmpty())
                return true;
            if(!txtContactNo.getText().toString().isEmpty())
                return true;
            if(!txtEmail.getText().toString().isEmpty())
                return true;
            if(!txtBookingVia.getText().toString().isEmpty())
                return true;
            if(!txtWebsite.getText().toString().isEmpty())
                return true;
            if(!txtReferences.getText().toString().isEmpty())
                return true;
            if(!txtBookingNum.getText().toString().isEmpty())
                return true;
            if(!spnPayment.getSelectedItem().toString().isEmpty())
                return true;
            if(!txtTotalCost.getText().toString().isEmpty())
                return true;
            if(!txtPickUpCity.getText().toString().isEmpty())
                return true;
            if(!txtDropOffCity.getText().toString().isEmpty())
                return true;
        }
        return false;
    }

    /**
     * Converts an item of another type into a land transfer on the server. It builds a TripItem
     * from the form, posts it with the input and output types, saves the returned land transfer
     * locally, rebuilds the TripItems row with UTC times and deletes the old row of the original
     * type.
     */
    private void saveMigratedTripItem() {
        showProgressDialog(this);
        // A plain hotel item is relabelled HOTEL_CI before the input type is read.
        // onRequestFinished then also migrates the matching checkout through migrateHotelCheckout.
        if (tripItem.getOriginalType().equals(ItemType.HOTEL)) {
            tripItem.setOriginalType(ItemType.HOTEL_CI);
        }

        // Request body. Unlike the local rows it carries coordinates as strings and times as
        // longs, without int columns.
        final TripItem item = new TripItem();
        item.setBooking_contact(txtBookingNum.getText().toString());
        item.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
        // The reference goes into the request as typed, with no Crypto call here.
        item.setBooking_reference(txtReferences.getText().toString());
        item.setBooking_ttl_cost(txtTotalCost.getText().toString());
        item.setBooking_via(txtBookingVia.getText().toString());
        item.setBooking_website(txtWebsite.getText().toString());

        item.setLandtrans_bookingno(txtBookingNo.getText().toString());
        item.setLandtrans_company(txtCompany.getText().toString());
        item.setLandtrans_vehicle_no(txtVehicleNo.getText().toString());
        item.setLandtrans_contact_driver(txtDriverName.getText().toString());
        item.setLandtrans_contact_no(txtContactNo.getText().toString());

        // Same fallbacks as the local save: the pickup date when the dropoff date is empty, and
        // pickup time plus DateUtil.defaultDuration when the dropoff time is empty.
        item.setLandtrans_dropoff_date(DateUtil.parseShortDate(!txtDropoffDate.getText().toString().equals("") ? txtDropoffDate.getText().toString() : txtPickupDate.getText().toString()));
        item.setLandtrans_dropoff_loc(txtDropoffLoc.getText().toString());
        // Concatenation with "" turns the double coordinate into its Java string form, for example
        // 0.0 becomes "0.0".
        item.setLandtrans_dropoff_loc_lat("" + secondLatitude);
        item.setLandtrans_dropoff_loc_long("" + secondLongitude);
        item.setLandtrans_dropoff_time(!txtDropoffTime.getText().toString().equals("") ? DateUtil.parseTime(txtDropoffTime.getText().toString()) : DateUtil.parseTime(txtPickupTime.getText().toString()) + DateUtil.defaultDuration);
        item.setLandtrans_email(txtEmail.getText().toString());

        item.setLandtrans_pickup_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
        item.setLandtrans_pickup_loc(txtPickupLoc.getText().toString());
        item.setLandtrans_pickup_loc_lat("" + latitude);
        item.setLandtrans_pickup_loc_long("" + longitude);
        item.setLandtrans_pickup_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
        item.setMeeting_point(txtMeetingPoint.getText().toString());

        item.setLandtrans_dropoff_country(txtCountry2.getSelectedCountry().getName());
        item.setLandtrans_dropoff_city(txtDropOffCity.getText().toString());
        item.setLandtrans_pickup_country(txtCountry1.getSelectedCountry().getName());
        item.setLandtrans_pickup_city(txtPickUpCity.getText().toString());
        item.setCurrency(spinnerCurrency.getSelectedItem().toString());

        // This local TripItems variable hides the tripItem field. Code below that needs the
        // original item writes this.tripItem, or PageTripSetupLandTrans.this.tripItem inside the
        // callback.
        TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                .limit(1)
                .unique();

        // Trip server id taken from the row that is being converted.
        final String tripIdServer = tripItem.getTrip_id_server();
        final String tripItemId = tripItemIdServer;
        // Read after the possible HOTEL to HOTEL_CI relabel, so a hotel is posted as HOTEL_CI.
        final String inputItemType = this.tripItem.getOriginalType().toString();
        final String outputItemType = ItemType.LAND_TRANS.toString();
        // Posts the migration for the primary profile. The callback gets a null dialog, so this
        // method shows and dismisses the progress dialog itself.
        networkService.postMigrateTripItem(AppPrefs.getPrimaryProfile().getIdServer(),
                tripIdServer,
                tripItemId,
                inputItemType,
                outputItemType,
                item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<MigrateTripItemResponse>(this, app, null) {
                    // Saves the server's land-transfer copy, then rebuilds its TripItems row from
                    // the returned pickup and dropoff values.
                    @Override
                    protected void onRequestSuccess(MigrateTripItemResponse migrateTripItemResponse) {
                        // TripSyncHelper.saveLandTransfer maps the returned TripItem to a
                        // TripItemLandTrans. insertOrReplace stores it whether or not a row with
                        // that key exists.
                        TripSyncHelper tripSyncHelper = new TripSyncHelper(PageTripSetupLandTrans.this);

                        TripItem res = migrateTripItemResponse.data;
                        TripItemLandTrans migratedData = tripSyncHelper.saveLandTransfer(res);
                        PageTripSetupLandTrans.this.daoSession.getTripItemLandTransDao().insertOrReplace(migratedData);

                        // The returned dates and times are formatted back to text and joined, then
                        // parsed by the AM/PM-aware parser into one instant for start and one for
                        // end.
                        String pickupDate = DateUtil.formatShortDateOrEmpty(res.getLandtrans_pickup_date());
                        String pickupTime = DateUtil.formatTime(res.getLandtrans_pickup_time());

                        String dropOffDate = DateUtil.formatShortDateOrEmpty(res.getLandtrans_dropoff_date());
                        String dropOffTime = DateUtil.formatTime(res.getLandtrans_dropoff_time());

                        long startDate = DateUtil.parseDateTimeAmPm(pickupDate + " " + pickupTime);
                        long endDate = DateUtil.parseDateTimeAmPm(dropOffDate + " " + dropOffTime);

                        // A missing time zone name, or the literal string "null", becomes "UTC". A
                        // missing offset becomes 0.
                        String tz_start_string = res.getTz_start() != null && !res.getTz_start().equals("null") ? res.getTz_start() : "UTC";
                        String tz_end_string = res.getTz_end() != null && !res.getTz_end().equals("null") ? res.getTz_end() : "UTC";
                        long tz_offset_start = res.getTz_offset_start() != null ? res.getTz_offset_start() : 0;
                        long tz_offset_end = res.getTz_offset_end() != null ? res.getTz_offset_end() : 0;

                        // TripItem
                        TripItems tripItem = PageTripSetupLandTrans.this.daoSession.getTripItemsDao().queryBuilder()
                                .where(TripItemsDao.Properties.Id_server.eq(res.getId()))
                                .limit(1)
                                .unique();

                        // Reuses the row with the returned id if one exists, otherwise creates a
                        // new one for insertOrReplace.
                        if (tripItem == null) {
                            tripItem = new TripItems();
                        }

                        tripItem.setId_server(res.getId());
                        // A fresh mobile id is assigned each time this rebuilds the row.
                        tripItem.setMobile_id(AppPrefs.getUniqueUid());
                        tripItem.setTrip_id_server(res.getTrip_id());
                        tripItem.setStart_datetime((int) startDate);
                        tripItem.setStart_datetime_new(new Date(startDate));
                        tripItem.setEnd_datetime((int) endDate);
                        tripItem.setEnd_datetime_new(new Date(endDate));
                        // The rebuilt row is marked as original, not an AIG item, synced and of
                        // type LAND_TRANS.
                        tripItem.setIs_original(true);
                        tripItem.setIs_aig(false);
                        tripItem.setSync(true);
                        tripItem.setTripItemType(ItemType.LAND_TRANS.toString());

                        // UTC equals the local instant minus the server's offset. A parsed start
                        // of 10000 with an offset of 3600 gives 6400. The date and time UTC
                        // columns hold the same value.
                        tripItem.setUtc_start_date((int) (startDate - tz_offset_start));
                        tripItem.setUtc_start_date_new(new Date((startDate - tz_offset_start)));
                        tripItem.setUtc_start_time((int) (startDate - tz_offset_start));
                        tripItem.setUtc_start_time_new(new Date((startDate - tz_offset_start)));

                        tripItem.setUtc_end_date((int) (endDate - tz_offset_end));
                        tripItem.setUtc_end_date_new(new Date((endDate - tz_offset_end)));
                        tripItem.setUtc_end_time((int) (endDate - tz_offset_end));
                        tripItem.setUtc_end_time_new(new Date((endDate - tz_offset_end)));
                        tripItem.setItem_tz_start_string(tz_start_string);
                        tripItem.setItem_tz_end_string(tz_end_string);
                        tripItem.setTz_offset_start((int) tz_offset_start);
                        // The offset is also stored as a Date built from the raw offset number,
                        // mirroring the int column.
                        tripItem.setTz_offset_start_new(new Date(tz_offset_start));
                        tripItem.setTz_offset_end((int) tz_offset_end);
                        tripItem.setTz_offset_end_new(new Date(tz_offset_end));

                        // insertOrReplace works both for the looked-up row and for the new one.
                        PageTripSetupLandTrans.this.daoSession.getTripItemsDao().insertOrReplace(tripItem);

                        // Deletes the local row of the original type. It uses the field, not the
                        // local TripItems variable.
                        TripItemDeleter.deleteLocalByType(PageTripSetupLandTrans.this.daoSession, PageTripSetupLandTrans.this.tripItem);
                    }

                    @Override
                    protected void onRequestFinished() {
                        // A hotel check-in also needs its checkout moved, so finishing waits for
                        // migrateHotelCheckout's DeleteDoneCallback. Every other type finishes at
                        // once. Both branches set AppPrefs.setAfterDeleteTripItem(true) before
                        // closing.
                        if (PageTripSetupLandTrans.this.tripItem.getOriginalType().equals(ItemType.HOTEL_CI)) {
                            TripItemDeleter.migrateHotelCheckout(PageTripSetupLandTrans.this,
                                    PageTripSetupLandTrans.this.daoSession,
                                    PageTripSetupLandTrans.this.networkService,
                                    tripIdServer,
                                    outputItemType,
                                    PageTripSetupLandTrans.this.tripItem,
                                    item,
                                    new TripItemDeleter.DeleteDoneCallback() {
                                        @Override
                                        public void onDone() {
                                            dismissProgressDialog(PageTripSetupLandTrans.this);
                                            AppPrefs.setAfterDeleteTripItem(true);
                                            PageTripSetupLandTrans.this.finish();
                                        }
                                    });
                        } else {
                            dismissProgressDialog(PageTripSetupLandTrans.this);
                            AppPrefs.setAfterDeleteTripItem(true);
                            PageTripSetupLandTrans.this.finish();
                        }
                    }
                });
    }

    /**
     * Posts a land transfer as a new item. First it swaps offline placeholder ids for live ids,
     * then finds the trip row, posts, and on success writes the server id, duration and UTC times
     * into the local rows before starting a sync.
     */
    private void saveLandTransOnline(final TripItemLandTrans trans){
        TripsData tripsData;
        String tripIdServer;
        // Ids that start with "offline" are created by saveLandTransOffline. OfflineIdReferral
        // maps one to its live id once the queued call has run.
        if (trans.getId_server().contains("offline")) {
            OfflineIdReferral offlineIdReferral = daoSession.getOfflineIdReferralDao().queryBuilder()
                    .where(OfflineIdReferralDao.Properties.Offline_id.eq(trans.getId_server()))
                    .limit(1)
                    .unique();
            // The id is replaced only when the referral has a non-empty live id. Otherwise the
            // offline id stays on the row.
            if (offlineIdReferral != null && offlineIdReferral.getLive_id() != null && !offlineIdReferral.getLive_id().isEmpty()) {
                trans.setId_server(offlineIdReferral.getLive_id());
            }
        }

        // The current trip id in AppPrefs goes through the same mapping, and a found live id is
        // written back with setServerId.
        if (AppPrefs.getServerId().contains("offline")) {
            OfflineIdReferral offlineIdReferral = daoSession.getOfflineIdReferralDao().queryBuilder()
                    .where(OfflineIdReferralDao.Properties.Offline_id.eq(AppPrefs.getServerId()))
                    .limit(1)
                    .unique();
            if (offlineIdReferral != null && offlineIdReferral.getLive_id() != null && !offlineIdReferral.getLive_id().isEmpty()) {
                AppPrefs.setServerId(offlineIdReferral.getLive_id());
            }
        }

        // Reset before the try, so a throwing uniqueOrThrow leaves it null for the list fallback.
        tripsData = null;
        try {
            // uniqueOrThrow throws when no row matches. The exception is swallowed and the list
            // query below retries.
            tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();
        } catch (Exception ignore) {
            // Falls back to the list lookup below.
        }
        if (tripsData == null) {
            String tripIdServerSelected = AppPrefs.getServerId();
            if (tripIdServerSelected != null) {
                List<TripsData> tripsDataList = daoSession.getTripsDataDao().queryBuilder()
                        .where(TripsDataDao.Properties.Id_server.eq(tripIdServerSelected))
                        .list();
                if (tripsDataList != null && tripsDataList.size() > 0) {
                    // When several trip rows share the id, the last one in the list is used.
                    tripsData = tripsDataList.get(tripsDataList.size() - 1);
                }
            }
        }
        tripIdServer = tripsData.getId_server();
        // An empty trip id means nothing is posted and the page stays open.
        if(!tripIdServer.isEmpty()){
            showProgressDialog(this);
            // Request body built from the land-transfer row.
            PostServerTripItemLandTrans body = new PostServerTripItemLandTrans(trans);
            final TripsData finalTripsData = tripsData;
            // Posts with an explicit JSON content type, the primary profile id and the trip id.
            networkService.postTripItemLandTrans("application/json",AppPrefs.getPrimaryProfile().getIdServer(),tripIdServer, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new BaseRetrofitCallback<TripItemLandTransResponse>(this,app,progressDialog) {

                                @Override
                                protected void onRequestSuccess(TripItemLandTransResponse tripItemLandTransResponse) {
                                    // The same dialog is also passed to BaseRetrofitCallback,
                                    // which gets it for the request.
                                    dismissProgressDialog(PageTripSetupLandTrans.this);
                                    // Looks up the row by the returned id. A draft still saved
                                    // with id_server "" is not found, and the else branch writes
                                    // the id onto the passed object.
                                    TripItemLandTrans localTripItemLandTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                                            .where(TripItemLandTransDao.Properties.Id_server.eq(tripItemLandTransResponse.data.id))
                                            .limit(1)
                                            .unique();
                                    if(localTripItemLandTrans != null){
                                        localTripItemLandTrans.setDuration(tripItemLandTransResponse.data.duration);
                                        localTripItemLandTrans.setId_server(tripItemLandTransResponse.data.id);
                                        localTripItemLandTrans.setSync(true);
                                        daoSession.getTripItemLandTransDao().update(localTripItemLandTrans);
                                    } else {
                                        // The passed object is updated directly, so its in-memory
                                        // copy also gets the server id and duration.
                                        trans.setDuration(tripItemLandTransResponse.data.duration);
                                        trans.setId_server(tripItemLandTransResponse.data.id);
                                        trans.setSync(true);
                                        daoSession.getTripItemLandTransDao().update(trans);
                                    }

                                    // Same as above for TripItems: the item falls through to
                                    // draftTripItems, which insertNewLandTrans (or the edit path)
                                    // set up before posting.
                                    TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                                            .where(TripItemsDao.Properties.Id_server.eq(tripItemLandTransResponse.data.id))
                                            .limit(1)
                                            .unique();

                                    if(tripItems != null){
                                        // Same pipeline as the migration: format the returned date
                                        // and time, join them, parse with AM/PM, and subtract the
                                        // offset to get UTC.
                                        String start_date = DateUtil.formatShortDateOrEmpty(tripItemLandTransResponse.data.landtrans_pickup_date);
                                        String start_time = DateUtil.formatTime(tripItemLandTransResponse.data.landtrans_pickup_time);
                                        String end_date = DateUtil.formatShortDateOrEmpty(tripItemLandTransResponse.data.landtrans_dropoff_date);
                                        String end_time = DateUtil.formatTime(tripItemLandTransResponse.data.landtrans_dropoff_time);

                                        long parsedStartDate = DateUtil.parseDateTimeAmPm(start_date + " " + start_time);
                                        long parsedEndDate = DateUtil.parseDateTimeAmPm(end_date + " " + end_time);

                                        // A null or "null" zone name falls back to "UTC", and a
                                        // null offset falls back to 0.
                                        String item_tz_start_string = tripItemLandTransResponse.data.getTz_start() != null && !tripItemLandTransResponse.data.getTz_start().equals("null") ? tripItemLandTransResponse.data.getTz_start() : "UTC";
                                        String item_tz_end_string = tripItemLandTransResponse.data.getTz_end() != null && !tripItemLandTransResponse.data.getTz_end().equals("null") ? tripItemLandTransResponse.data.getTz_end() : "UTC";
                                        long tz_offset_start = tripItemLandTransResponse.data.getTz_offset_start() != null ? tripItemLandTransResponse.data.getTz_offset_start() : 0;
                                        long tz_offset_end = tripItemLandTransResponse.data.getTz_offset_end() != null ? tripItemLandTransResponse.data.getTz_offset_end() : 0;

                                        // With a parsed start of 7200 and an offset of 0, every
                                        // UTC start column gets 7200.
                                        tripItems.setUtc_start_date((int) (parsedStartDate - tz_offset_start));
                                        tripItems.setUtc_start_date_new(new Date((parsedStartDate - tz_offset_start)));
                                        tripItems.setUtc_start_time((int) (parsedStartDate - tz_offset_start));
                                        tripItems.setUtc_start_time_new(new Date((parsedStartDate - tz_offset_start)));
                                        tripItems.setUtc_end_date((int) (parsedEndDate - tz_offset_end));
                                        tripItems.setUtc_end_date_new(new Date((parsedEndDate - tz_offset_end)));
                                        tripItems.setUtc_end_time((int) (parsedEndDate - tz_offset_end));
                                        tripItems.setUtc_end_time_new(new Date((parsedEndDate - tz_offset_end)));

                                        // The TripItems row gets the same server id as the
                                        // land-transfer row, which keeps the id lookups in
                                        // saveEditedLandTrans working.
                                        tripItems.setId_server(tripItemLandTransResponse.data.id);
                                        tripItems.setItem_tz_start_string(item_tz_start_string);
                                        tripItems.setItem_tz_end_string(item_tz_end_string);
                                        tripItems.setTz_offset_start((int) tz_offset_start);
                                        tripItems.setTz_offset_start_new(new Date(tz_offset_start));
                                        tripItems.setTz_offset_end((int) tz_offset_end);
                                        tripItems.setTz_offset_end_new(new Date(tz_offset_end));
                                        tripItems.setSync(true);
                                        daoSession.getTripItemsDao().update(tripItems);
                                    } else {
                                        // Fallback for a fresh draft whose TripItems row still has
                                        // id_server "": the same values go onto draftTripItems,
                                        // which the callers set before posting.
                                        String start_date = DateUtil.formatShortDateOrEmpty(tripItemLandTransResponse.data.landtrans_pickup_date);
                                        String start_time = DateUtil.formatTime(tripItemLandTransResponse.data.landtrans_pickup_time);
                                        String end_date = DateUtil.formatShortDateOrEmpty(tripItemLandTransResponse.data.landtrans_dropoff_date);
                                        String end_time = DateUtil.formatTime(tripItemLandTransResponse.data.landtrans_dropoff_time);

                                        long parsedStartDate = DateUtil.parseDateTimeAmPm(start_date + " " + start_time);
                                        long parsedEndDate = DateUtil.parseDateTimeAmPm(end_date + " " + end_time);

                                        String item_tz_start_string = tripItemLandTransResponse.data.getTz_start() != null && !tripItemLandTransResponse.data.getTz_start().equals("null") ? tripItemLandTransResponse.data.getTz_start() : "UTC";
                                        String item_tz_end_string = tripItemLandTransResponse.data.getTz_end() != null && !tripItemLandTransResponse.data.getTz_end().equals("null") ? tripItemLandTransResponse.data.getTz_end() : "UTC";
                                        long tz_offset_start = tripItemLandTransResponse.data.getTz_offset_start() != null ? tripItemLandTransResponse.data.getTz_offset_start() : 0;
                                        long tz_offset_end = tripItemLandTransResponse.data.getTz_offset_end() != null ? tripItemLandTransResponse.data.getTz_offset_end() : 0;

                                        draftTripItems.setUtc_start_date((int) (parsedStartDate - tz_offset_start));
                                        draftTripItems.setUtc_start_date_new(new Date((parsedStartDate - tz_offset_start)));
                                        draftTripItems.setUtc_start_time((int) (parsedStartDate - tz_offset_start));
                                        draftTripItems.setUtc_start_time_new(new Date((parsedStartDate - tz_offset_start)));
                                        draftTripItems.setUtc_end_date((int) (parsedEndDate - tz_offset_end));
                                        draftTripItems.setUtc_end_date_new(new Date((parsedEndDate - tz_offset_end)));
                                        draftTripItems.setUtc_end_time((int) (parsedEndDate - tz_offset_end));
                                        draftTripItems.setUtc_end_time_new(new Date((parsedEndDate - tz_offset_end)));

                                        draftTripItems.setId_server(tripItemLandTransResponse.data.id);
                                        draftTripItems.setItem_tz_start_string(item_tz_start_string);
                                        draftTripItems.setItem_tz_end_string(item_tz_end_string);
                                        draftTripItems.setTz_offset_start((int) tz_offset_start);
                                        draftTripItems.setTz_offset_start_new(new Date(tz_offset_start));
                                        draftTripItems.setTz_offset_end((int) tz_offset_end);
                                        draftTripItems.setTz_offset_end_new(new Date(tz_offset_end));
                                        draftTripItems.setSync(true);
                                        // update works by key, so the draft row inserted earlier
                                        // is the one that changes.
                                        daoSession.getTripItemsDao().update(draftTripItems);
                                    }

                                    // Starts a background sync after the local rows carry the
                                    // server id.
                                    SyncManager.startSync(getApplicationContext(), app);

                                    Log.i(TAG,"Connection Success " + tripItemLandTransResponse.data.toString());

                                    // On the first trip setup, the trip's item list opens before
                                    // this page closes. It gets the local trip id (0 when null),
                                    // the title, the image url and two false flags.
                                    if(AppPrefs.getIsSetupFirstTime()) {
                                        Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
                                        if (finalTripsData.getId() != null)
                                            intent.putExtra("tripId", finalTripsData.getId());
                                        else
                                            intent.putExtra("tripId", 0);
                                        intent.putExtra("tripTitle", finalTripsData.getTrip_title());
                                        intent.putExtra("tripImg", finalTripsData.getImg_url());
                                        intent.putExtra("isLocalBackgroundImage", false);
                                        intent.putExtra("isFromTripList", false);
                                        startActivity(intent);
                                    }
                                    // The page closes after the local writes, whether or not the
                                    // item list was opened.
                                    PageTripSetupLandTrans.this.finish();
                                }

                                // Left empty: the success handler closes the dialog and the page
                                // itself.
                                @Override
                                protected void onRequestFinished() {

                                }
                            }
                    );
        }
    }

    /**
     * Offline version of saveLandTransOnline. It gives the draft a fake "offline" id, writes UTC
     * times and duration into the draft rows, and stores the post as an OfflineApiCall to send
     * later.
     */
    private void saveLandTransOffline(final TripItemLandTrans trans){
        TripsData tripsData = null;
        String tripIdServer;
        // Same trip lookup as the online path: uniqueOrThrow first, then the last row from a list
        // query.
        try {
            tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();
        } catch (Exception ignore) {
            // Falls back to the list lookup below.
        }
        if (tripsData == null) {
            String tripIdServerSelected = AppPrefs.getServerId();
            if (tripIdServerSelected != null) {
                List<TripsData> tripsDataList = daoSession.getTripsDataDao().queryBuilder()
                        .where(TripsDataDao.Properties.Id_server.eq(tripIdServerSelected))
                        .list();
                if (tripsDataList != null && tripsDataList.size() > 0) {
                    tripsData = tripsDataList.get(tripsDataList.size() - 1);
                }
            }
        }
        tripIdServer = tripsData.getId_server();
        // Nothing is queued and the page stays open when the trip id is empty.
        if(!tripIdServer.isEmpty()) {
            showProgressDialog(PageTripSetupLandTrans.this);
            // List of calls to persist. Here it always holds exactly one post.
            List<OfflineApiCall> offlineApiCalls = new ArrayList<>();
            PostServerTripItemLandTrans body = new PostServerTripItemLandTrans(trans);
            // Random placeholder id. saveLandTransOnline later maps ids with this "offline" prefix
            // to live ids through OfflineIdReferral.
            String fakeTripItemIdServer = "offline" + UUID.randomUUID().toString();
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            offlineApiCall.setId_server(fakeTripItemIdServer);
            // The api name and a pipe-separated "tripId|profileId" parameter string together
            // describe the call to replay.
            offlineApiCall.setApi_name("postTripItemLandTrans");
            offlineApiCall.setApi_body((new Gson()).toJson(body));
            offlineApiCall.setApi_params(tripIdServer + "|" + AppPrefs.getPrimaryProfile().getIdServer());
            offlineApiCalls.add(offlineApiCall);

            // Round-trips the draft's Date columns through text so the same AM/PM parser as the
            // online path builds the instants.
            String start_date = DateUtil.formatShortDateOrEmpty(trans.getLandtrans_pickup_date_new().getTime());
            String start_time = DateUtil.formatTime(trans.getLandtrans_pickup_time_new().getTime());
            String end_date = DateUtil.formatShortDateOrEmpty(trans.getLandtrans_dropoff_date_new().getTime());
            String end_time = DateUtil.formatTime(trans.getLandtrans_dropoff_time_new().getTime());

            long parsedStartDate = DateUtil.parseDateTimeAmPm(start_date + " " + start_time);
            long parsedEndDate = DateUtil.parseDateTimeAmPm(end_date + " " + end_time);

            // The UTC zone's raw offset is 0 ms, and 0 / 1000 is 0, so the UTC columns get the
            // parsed local instants unchanged.
            draftTripItems.setUtc_start_date((int) (parsedStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            draftTripItems.setUtc_start_date_new(new Date(parsedStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            draftTripItems.setUtc_start_time((int) (parsedStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            draftTripItems.setUtc_start_time_new(new Date(parsedStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            draftTripItems.setUtc_end_date((int) (parsedEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            draftTripItems.setUtc_end_date_new(new Date(parsedEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            draftTripItems.setUtc_end_time((int) (parsedEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            draftTripItems.setUtc_end_time_new(new Date(parsedEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
            draftTripItems.setSync(true);
            // The TripItems row and the land-transfer row get the same fake id, so a later id swap
            // can find both.
            draftTripItems.setId_server(fakeTripItemIdServer);
            daoSession.getTripItemsDao().update(draftTripItems);

            draftLandTrans.setId_server(fakeTripItemIdServer);
            // Duration is end minus start, kept as a string. A start of 3600 and an end of 7200
            // give "3600".
            draftLandTrans.setDuration("" + (draftTripItems.getUtc_end_date_new().getTime() - draftTripItems.getUtc_start_date_new().getTime()));
            daoSession.getTripItemLandTransDao().update(draftLandTrans);

            // Save API Call for future processing.
            saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            // Persists the queued call in one transaction, after saveOfflineApiCall has received
            // the same list.
            daoSession.getOfflineApiCallDao().insertInTx(offlineApiCalls);

            // Same first-setup navigation as the online success handler, using the trip row found
            // above.
            if(AppPrefs.getIsSetupFirstTime()) {
                Intent intent = new Intent(getApplicationContext(), PageTripItemList.class);
                if (tripsData.getId() != null)
                    intent.putExtra("tripId", tripsData.getId());
                else
                    intent.putExtra("tripId", 0);
                intent.putExtra("tripTitle", tripsData.getTrip_title());
                intent.putExtra("tripImg", tripsData.getImg_url());
                intent.putExtra("isLocalBackgroundImage", false);
                intent.putExtra("isFromTripList", false);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Scales base sizes by the user's font preference. Only the 12 result (body text for labels
     * and fields) and the 15 result (buttons) are applied. A failure is printed and the remaining
     * views keep their sizes.
     */
    private void applyTextSizes() {
        DisplayUtils.scaleFontSize(8,  AppPrefs.getFontSize());
        DisplayUtils.scaleFontSize(11,  AppPrefs.getFontSize());
        float bodySize     = DisplayUtils.scaleFontSize(12,  AppPrefs.getFontSize());
        DisplayUtils.scaleFontSize(13,  AppPrefs.getFontSize());
        float buttonSize   = DisplayUtils.scaleFontSize(15,  AppPrefs.getFontSize());
        DisplayUtils.scaleFontSize(17,  AppPrefs.getFontSize());
        DisplayUtils.scaleFontSize(20,  AppPrefs.getFontSize());
        DisplayUtils.scaleFontSize(28,  AppPrefs.getFontSize());

        // The try ensures one failing view does not stop onCreate. Views after the failing one are
        // left unsized.
        try {
            txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle13.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle14.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle15.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle16.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle17.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle18.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle19.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle20.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle21.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle22.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle23.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle24.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle25.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTitle26.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);

            txtPickupDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtPickupTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtPickupLoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtPickUpCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtDropoffDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtDropoffTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtDropoffLoc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtDropOffCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtCompany.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtContactNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtBookingNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtMeetingPoint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtVehicleNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtDriverName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtEmail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtBookingVia.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtWebsite.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtReferences.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtBookingNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtTotalCost.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);

            txtCountry1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);
            txtCountry2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bodySize);

            btnAddMoreFields.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
            btnSave.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
            btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);

        } catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * Fills every field from a stored row and records it as originalLandTrans for isFormChanged.
     * It also copies the stored coordinates into the shared fields, so a save with no new place
     * pick keeps them.
     */
    private void populateFields(TripItemLandTrans landTrans) {
        // Set before any field changes, so isFormChanged always compares against the row that was
        // loaded.
        originalLandTrans = landTrans;

        txtBookingNo.setText(landTrans.getLandtrans_bookingno());
        txtBookingVia.setText(landTrans.getBooking_via());
        txtCompany.setText(landTrans.getLandtrans_company());
        txtContactNo.setText(landTrans.getLandtrans_contact_no());
        txtBookingNum.setText(landTrans.getBooking_contact());
        txtVehicleNo.setText(landTrans.getLandtrans_vehicle_no());
        txtDriverName.setText(landTrans.getLandtrans_contact_driver());
        txtDropoffLoc.setText(landTrans.getLandtrans_dropoff_loc());
        txtEmail.setText(landTrans.getLandtrans_email());
        txtPickupLoc.setText(landTrans.getLandtrans_pickup_loc());
        try {
            // When decryption fails, the raw stored text is shown instead.
            txtReferences.setText(Crypto.decrypt(landTrans.getBooking_reference()));
        } catch (Exception e) {
            e.printStackTrace();
            txtReferences.setText(landTrans.getBooking_reference());
        }
        txtTotalCost.setText(landTrans.getBooking_ttl_cost());
        txtWebsite.setText(landTrans.getBooking_website());
        txtMeetingPoint.setText(landTrans.getMeeting_point());
        // FileUtils.findLocalizedIndexOrDefault turns the stored payment value into a spinner
        // position and falls back to its default when there is no match.
        spnPayment.setSelection(FileUtils.findLocalizedIndexOrDefault(getApplicationContext(),
                R.array.payment,
                landTrans.getBooking_payment()));

        // SET PICKERS
        longitude = landTrans.getLandtrans_pickup_loc_long();
        // These shared fields are what the save paths write back. A new place pick replaces them.
        latitude = landTrans.getLandtrans_pickup_loc_lat();
        secondLongitude = landTrans.getLandtrans_dropoff_loc_long();
        secondLatitude = landTrans.getLandtrans_dropoff_loc_lat();

        // Same short-date format that isFormChanged uses, so an unedited date compares equal.
        txtPickupDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), landTrans.getLandtrans_pickup_date_new().getTime()));
        txtDropoffDate.setText(DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), landTrans.getLandtrans_dropoff_date_new().getTime()));

        // The stored country name is capitalised, mapped to a code with AppUtils.getCountryCode
        // and selected by that code. A null or empty name becomes "".
        setPickupCountryByCode(landTrans.getLandtrans_pickup_country() != null && !landTrans.getLandtrans_pickup_country().equals("") ? FileUtils.capitalizeWords(landTrans.getLandtrans_pickup_country()) : "");
        setDropoffCountryByCode(landTrans.getLandtrans_dropoff_country() != null && !landTrans.getLandtrans_dropoff_country().equals("") ? FileUtils.capitalizeWords(landTrans.getLandtrans_dropoff_country()) : "");
        txtPickUpCity.setText(landTrans.getLandtrans_pickup_city());
        txtDropOffCity.setText(landTrans.getLandtrans_dropoff_city());

        // A marker icon is shown next to each empty country or city field.
        if(txtCountry1.getSelectedCountry().getName().equals(""))
            imgPickUpCountryMap.setVisibility(View.VISIBLE);
        if(txtPickUpCity.getText().toString().equals(""))
            imgPickUpCityMap.setVisibility(View.VISIBLE);
        if(txtCountry2.getSelectedCountry().getName().equals(""))
            imgDropOffCountryMap.setVisibility(View.VISIBLE);
        if(txtDropOffCity.getText().toString().equals(""))
            imgDropOffCityMap.setVisibility(View.VISIBLE);
        // Times are formatted by DateUtil.formatTime, the same formatter isFormChanged compares
        // with.
        txtPickupTime.setText(DateUtil.formatTime(landTrans.getLandtrans_pickup_time_new().getTime()));
        txtDropoffTime.setText(DateUtil.formatTime(landTrans.getLandtrans_dropoff_time_new().getTime()));
        // The stored currency code is found case-insensitively in the same sorted list the spinner
        // was built from.
        spinnerCurrency.setSelection(StringUtil.indexOfIgnoreCase(TripHelper.getSortedCurrencyCodes(this), landTrans.getCurrency()));
    }

    /**
     * Posts an edit for an item that already has a server id. On success it re-marks the
     * land-transfer and TripItems rows as synced and starts a sync. It does not finish the page,
     * because saveEditedLandTrans has already done so.
     */
    private void updateLandTransOnline(final TripItemLandTrans trans){
        // uniqueOrThrow raises a greenDAO DaoException when the trip row is missing, and
        // saveEditedLandTrans's catch logs it.
        TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();
        String tripIdServer = tripsData.getId_server();
        if(!tripIdServer.isEmpty()) {
            showProgressDialog(PageTripSetupLandTrans.this);
            PostServerTripItemLandTrans postServerTripItemLandTrans = new PostServerTripItemLandTrans(trans);
            // The edit goes to the item's own server id under the current trip.
            networkService.postEditTripItemLandTrans("application/json", AppPrefs.getPrimaryProfile().getIdServer(), tripIdServer, trans.getId_server(), postServerTripItemLandTrans)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new BaseRetrofitCallback<TripItemLandTransferSyncResponse>(PageTripSetupLandTrans.this, app, progressDialog) {

                                @Override
                                protected void onRequestSuccess(TripItemLandTransferSyncResponse tripItemLandTransferSyncResponse) {
                                    dismissProgressDialog(PageTripSetupLandTrans.this);
                                    // Stores the server's duration and confirms the id on the
                                    // land-transfer row if it is present.
                                    TripItemLandTrans tripItemLandTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                                            .where(TripItemLandTransDao.Properties.Id_server.eq(tripItemLandTransferSyncResponse.data.id))
                                            .limit(1)
                                            .unique();

                                    if(tripItemLandTrans != null){
                                        tripItemLandTrans.setDuration(tripItemLandTransferSyncResponse.data.duration);
                                        tripItemLandTrans.setId_server(tripItemLandTransferSyncResponse.data.id);
                                        tripItemLandTrans.setSync(true);
                                        daoSession.getTripItemLandTransDao().update(tripItemLandTrans);
                                    }

                                    // The paired TripItems row only gets the id and the sync flag
                                    // here. Its times were already written by saveEditedLandTrans.
                                    TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                                            .where(TripItemsDao.Properties.Id_server.eq(tripItemLandTransferSyncResponse.data.id))
                                            .limit(1)
                                            .unique();

                                    if(tripItems != null){
                                        tripItems.setId_server(tripItemLandTransferSyncResponse.data.id);
                                        tripItems.setSync(true);
                                        daoSession.getTripItemsDao().update(tripItems);
                                    }
                                    // Starts a background sync after both rows are marked.
                                    SyncManager.startSync(getApplicationContext(), app);
                                    LogUtil.info("Connection Success " + tripItemLandTransferSyncResponse.data.toString());
                                }

                                @Override
                                protected void onRequestFinished() {

                                }
                            }
                    );
        }
    }

    /**
     * Queues an edit while offline. If a matching queued call already exists its body is replaced,
     * otherwise a new call is added. The TripItems UTC columns and the land-transfer duration are
     * recomputed locally.
     */
    private void updateLandTransOffline(final TripItemLandTrans trans){
        TripsData tripsData = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId())).limit(1).uniqueOrThrow();
        String tripIdServer = tripsData.getId_server();
        if(!tripIdServer.isEmpty()) {
            showProgressDialog(PageTripSetupLandTrans.this);
            final List<OfflineApiCall> offlineApiCalls = new ArrayList<>();
            PostServerTripItemLandTrans postServerTripItemLandTrans = new PostServerTripItemLandTrans(trans);
            OfflineApiCall offlineApiCall = new OfflineApiCall();
            offlineApiCall.setTimestamp(System.currentTimeMillis());
            // The call is keyed by the item's current id, which may be an "offline" placeholder.
            offlineApiCall.setId_server(trans.getId_server());
            // The api name and "tripId|profileId" parameters follow the same layout as the offline
            // post in saveLandTransOffline.
            offlineApiCall.setApi_name("postEditTripItemLandTrans");
            offlineApiCall.setApi_body((new Gson()).toJson(postServerTripItemLandTrans));
            offlineApiCall.setApi_params(tripIdServer + "|" + AppPrefs.getPrimaryProfile().getIdServer());

            // Save API Call for future processing.
            final boolean hasOfflineApiCall = hasOfflineApiCall(offlineApiCall);
            // hasOfflineApiCall decides whether a matching call is already queued. When one is,
            // the newest form data replaces its body, so repeated offline edits do not add more
            // calls.
            if (!hasOfflineApiCall) {
                offlineApiCalls.add(offlineApiCall);
            } else {
                // findOfflineApiCall returns the queued call whose body is rewritten and stored in
                // place.
                OfflineApiCall oldOfflineApiCall = findOfflineApiCall(offlineApiCall);
                oldOfflineApiCall.setApi_body((new Gson()).toJson(postServerTripItemLandTrans));
                daoSession.getOfflineApiCallDao().update(oldOfflineApiCall);
            }

            // TripItems row that shares this item's id. When it is missing, no times or duration
            // are recomputed.
            TripItems tripItems = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Id_server.eq(trans.getId_server()))
                    .limit(1)
                    .unique();

            if (tripItems != null) {
                String start_date = DateUtil.formatShortDateOrEmpty(trans.getLandtrans_pickup_date_new().getTime());
                String start_time = DateUtil.formatTime(trans.getLandtrans_pickup_time_new().getTime());
                String end_date = DateUtil.formatShortDateOrEmpty(trans.getLandtrans_dropoff_date_new().getTime());
                String end_time = DateUtil.formatTime(trans.getLandtrans_dropoff_time_new().getTime());

                long parsedStartDate = DateUtil.parseDateTimeAmPm(start_date + " " + start_time);
                long parsedEndDate = DateUtil.parseDateTimeAmPm(end_date + " " + end_time);

                // Subtracting the UTC zone's zero raw offset leaves the parsed instants as they
                // are.
                tripItems.setUtc_start_date((int) (parsedStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                tripItems.setUtc_start_date_new(new Date(parsedStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                tripItems.setUtc_start_time((int) (parsedStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                tripItems.setUtc_start_time_new(new Date(parsedStartDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                tripItems.setUtc_end_date((int) (parsedEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                tripItems.setUtc_end_date_new(new Date(parsedEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                tripItems.setUtc_end_time((int) (parsedEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                tripItems.setUtc_end_time_new(new Date(parsedEndDate - TimeZone.getTimeZone("UTC").getRawOffset() / 1000));
                tripItems.setSync(true);

                daoSession.getTripItemsDao().update(tripItems);

                // Duration is the UTC end minus the UTC start, for example 5400 minus 1800 gives
                // "1800".
                trans.setDuration("" + (tripItems.getUtc_end_date_new().getTime() - tripItems.getUtc_start_date_new().getTime()));
                trans.setSync(true);
                daoSession.getTripItemLandTransDao().update(trans);
            }

            saveOfflineApiCall("initAndBeginBackgroundTripSync", offlineApiCalls);
            // The list is empty when an existing call was updated, so the insert then writes
            // nothing new.
            daoSession.getOfflineApiCallDao().insertInTx(offlineApiCalls);
        }
    }

    /**
     * Builds a new land transfer from the form, fills offline coordinates from the country table,
     * inserts it, builds and inserts the paired TripItems row, and then posts or queues both.
     * mobile_id links the two rows.
     */
    private void insertNewLandTrans(String mobile_id){
        // A fresh object replaces the draft from resetDraft, so values set by the spinner
        // listeners are dropped and read again from the form.
        draftLandTrans = new TripItemLandTrans();
        draftLandTrans.setBooking_contact(txtBookingNum.getText().toString());
        draftLandTrans.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));

        try {
            draftLandTrans.setBooking_reference(Crypto.encrypt(txtReferences.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        draftLandTrans.setBooking_ttl_cost(txtTotalCost.getText().toString());
        draftLandTrans.setBooking_via(txtBookingVia.getText().toString());
        draftLandTrans.setBooking_website(txtWebsite.getText().toString());

        draftLandTrans.setLandtrans_bookingno(txtBookingNo.getText().toString());
        draftLandTrans.setLandtrans_company(txtCompany.getText().toString());
        draftLandTrans.setLandtrans_vehicle_no(txtVehicleNo.getText().toString());
        draftLandTrans.setLandtrans_contact_driver(txtDriverName.getText().toString());
        draftLandTrans.setLandtrans_contact_no(txtContactNo.getText().toString());

        // Debug log of the dropoff date text chosen after the fallback.
        Log.e("insertNewData1: ", !txtDropoffDate.getText().toString().equals("") ? txtDropoffDate.getText().toString() : txtPickupDate.getText().toString());
        // An empty dropoff date takes the pickup date, as in the other save paths.
        draftLandTrans.setLandtrans_dropoff_date((int) DateUtil.parseShortDate(!txtDropoffDate.getText().toString().equals("") ? txtDropoffDate.getText().toString() : txtPickupDate.getText().toString()));
        draftLandTrans.setLandtrans_dropoff_date_new(new Date(DateUtil.parseShortDate(!txtDropoffDate.getText().toString().equals("") ? txtDropoffDate.getText().toString() : txtPickupDate.getText().toString())));
        draftLandTrans.setLandtrans_dropoff_loc(txtDropoffLoc.getText().toString());
        // Offline the place pick may not have set coordinates, so the selected dropoff country's
        // stored latitude and longitude are used. A missing country or bad number keeps the
        // current values.
        if(!AppUtils.isNetworkAvailable(this)){
            try {
                Country country = daoSession.getCountryDao().queryBuilder()
                        .where(CountryDao.Properties.Code.eq(txtCountry2.getSelectedCountry().getCode()))
                        .limit(1)
                        .unique();
                if(country != null){
                    secondLatitude = Double.parseDouble(country.getLatitude());
                    secondLongitude = Double.parseDouble(country.getLongitude());
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        draftLandTrans.setLandtrans_dropoff_loc_lat(secondLatitude);
        draftLandTrans.setLandtrans_dropoff_loc_long(secondLongitude);
        // An empty dropoff time becomes the pickup time plus DateUtil.defaultDuration. The int and
        // Date columns use the same rule.
        draftLandTrans.setLandtrans_dropoff_time((int) (!txtDropoffTime.getText().toString().equals("") ? (int) DateUtil.parseTime(txtDropoffTime.getText().toString()) : (int) DateUtil.parseTime(txtPickupTime.getText().toString()) + DateUtil.defaultDuration));
        draftLandTrans.setLandtrans_dropoff_time_new(new Date(!txtDropoffTime.getText().toString().equals("") ? DateUtil.parseTime(txtDropoffTime.getText().toString()) : DateUtil.parseTime(txtPickupTime.getText().toString()) + DateUtil.defaultDuration));
        draftLandTrans.setLandtrans_email(txtEmail.getText().toString());

        draftLandTrans.setLandtrans_pickup_date((int) DateUtil.parseShortDate(txtPickupDate.getText().toString()));
        draftLandTrans.setLandtrans_pickup_date_new(new Date(DateUtil.parseShortDate(txtPickupDate.getText().toString())));
        draftLandTrans.setLandtrans_pickup_loc(txtPickupLoc.getText().toString());
        // Same offline fallback for the pickup coordinates, using the pickup country's code.
        if(!AppUtils.isNetworkAvailable(this)){
            try {
                Country country = daoSession.getCountryDao().queryBuilder()
                        .where(CountryDao.Properties.Code.eq(txtCountry1.getSelectedCountry().getCode()))
                        .limit(1)
                        .unique();
                if(country != null){
                    latitude = Double.parseDouble(country.getLatitude());
                    longitude = Double.parseDouble(country.getLongitude());
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        draftLandTrans.setLandtrans_pickup_loc_lat(latitude);
        draftLandTrans.setLandtrans_pickup_loc_long(longitude);
        draftLandTrans.setLandtrans_pickup_time((int) DateUtil.parseTime(txtPickupTime.getText().toString()));
        draftLandTrans.setLandtrans_pickup_time_new(new Date(DateUtil.parseTime(txtPickupTime.getText().toString())));
        draftLandTrans.setMeeting_point(txtMeetingPoint.getText().toString());

        draftLandTrans.setLandtrans_dropoff_country(txtCountry2.getSelectedCountry().getName());
        draftLandTrans.setLandtrans_dropoff_city(txtDropOffCity.getText().toString());
        draftLandTrans.setLandtrans_pickup_country(txtCountry1.getSelectedCountry().getName());
        draftLandTrans.setLandtrans_pickup_city(txtPickUpCity.getText().toString());

        // New rows start unsynced, with an empty server id that the save paths treat as "not yet
        // posted".
        draftLandTrans.setSync(false);
        // Same rule as in saveEditedLandTrans: true only when isValidLatLng is false for both
        // pairs.
        draftLandTrans.setIs_map_valid(!AppUtils.isValidLatLng(getApplicationContext(), draftLandTrans.getLandtrans_pickup_loc_lat(), draftLandTrans.getLandtrans_pickup_loc_long()) && !AppUtils.isValidLatLng(getApplicationContext(), draftLandTrans.getLandtrans_dropoff_loc_lat(), draftLandTrans.getLandtrans_dropoff_loc_long()));
        draftLandTrans.setMobile_id(mobile_id);
        draftLandTrans.setId_server("");
        draftLandTrans.setCurrency(spinnerCurrency.getSelectedItem().toString());

        Gson gson = new Gson();
        Log.i(TAG, "json ti land trans : " + gson.toJson(draftLandTrans));
        // The database service returns -1 on failure. In that case no TripItems row is created and
        // nothing is posted.
        long lastId = app.getDbService().insertOrReplaceTripItemLtrans(draftLandTrans);

        Log.e("insertNewData2: ", txtPickupDate.getText().toString() + " " + txtPickupTime.getText().toString());
        // Start instant from the joined pickup date and time text.
        long pickupDate = DateUtil.parseDateTime(txtPickupDate.getText().toString() + " " + txtPickupTime.getText().toString());
        String dropoffDateText = !txtDropoffDate.getText().toString().equals("") ? txtDropoffDate.getText().toString() : txtPickupDate.getText().toString();
        // End instant: the dropoff time when given, otherwise the pickup time plus
        // DateUtil.defaultDuration. It is joined with the dropoff date, or the pickup date when
        // that is empty.
        long dropoffDate = !txtDropoffTime.getText().toString().equals("") ? DateUtil.parseDateTime(dropoffDateText + " " + txtDropoffTime.getText().toString()) : DateUtil.parseDateTime(dropoffDateText + " " + txtPickupTime.getText().toString()) + DateUtil.defaultDuration;

        if(lastId != -1){
            draftTripItems = new TripItems();
            draftTripItems.setMobile_id(mobile_id);
            draftTripItems.setId_server("");
            // tripItemId carries the same mobile id, which links this row to the land-transfer row
            // before any server id exists.
            draftTripItems.setTripItemId(mobile_id);
            TripsData tripsData = daoSession.getTripsDataDao()
                    .queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(AppPrefs.getServerId()))
                    .limit(1)
                    .unique();
            // Uses the current trip's server id, or "" when no trip row matches
            // AppPrefs.getServerId().
            draftTripItems.setTrip_id_server(tripsData != null ? tripsData.getId_server() : "");
            draftTripItems.setStart_datetime((int) pickupDate);
            draftTripItems.setStart_datetime_new(new Date(pickupDate));
            draftTripItems.setEnd_datetime((int) dropoffDate);
            draftTripItems.setEnd_datetime_new(new Date(dropoffDate));
            draftTripItems.setTripItemType(ItemType.LAND_TRANS.toString());
            draftTripItems.setSync(false);

            long lastIdTripItem = app.getDbService().insertOrReplaceTripItems(draftTripItems);
            // The item is posted or queued only after both local inserts succeed.
            if (lastIdTripItem != -1) {
                if(AppUtils.isNetworkAvailable(this)){
                    saveLandTransOnline(draftLandTrans);
                }else{
                    saveLandTransOffline(draftLandTrans);
                }

            }

            LogUtil.debug("json modelTripItems : " + gson.toJson(draftTripItems));
        }
    }

    /**
     * Checks required fields in a fixed order and flags only the first one that is missing,
     * through an error icon, focus, scrolling or a marker image. A non-empty e-mail must also pass
     * EmailValidator. It returns true only when all required fields are filled and the e-mail is
     * empty or valid.
     */
    private boolean validateInputs() {
        final String cantEmpty = getResources().getString(R.string.cantempty);

        DateUtil.parseShortDate(txtPickupDate.getText().toString());
        DateUtil.parseShortDate(txtDropoffDate.getText().toString());

        // Warning icon for setError. setBounds gives it a 35 by 36 pixel rectangle starting 5
        // pixels from the left.
        final Drawable warningIcon = getResources().getDrawable(R.drawable.icon_alert_warning);
        warningIcon.setBounds(5, 0, 40, 36);

        // Earlier pickup date and time errors are cleared, so only the current failure shows.
        txtPickupDate.setError(null);
        txtPickupTime.setError(null);

        // The country markers are hidden first and shown again only for the country field that
        // fails.
        imgPickUpCountryMap.setVisibility(View.GONE);
        imgDropOffCountryMap.setVisibility(View.GONE);

        // Stays false unless the final else is reached, which needs every required check to pass.
        boolean isValid = false;

        // The checks form an else-if chain, so one tap reports at most one required field.
        if (txtPickupDate.getText().toString().isEmpty()) {
            txtPickupDate.setError(cantEmpty, warningIcon);
            AppUtils.scrollViewTo(scrollView, 1);

        }else if(txtPickupTime.getText().toString().isEmpty()){
            txtPickupTime.setError(cantEmpty, warningIcon);
            AppUtils.scrollViewTo(scrollView, 1);

        }else if(txtPickupLoc.getText().toString().isEmpty()){
            txtPickupLoc.setError(cantEmpty, warningIcon);
            AppUtils.scrollViewTo(scrollView, 1);

        }else if(txtPickUpCity.getText().toString().isEmpty()){
            // City and country failures get focus and a marker image instead of setError.
            txtPickUpCity.requestFocus();
            imgPickUpCityMap.setVisibility(View.VISIBLE);

        }else if(txtCountry1.getSelectedCountry().getName().isEmpty()){
            txtCountry1.requestFocus();
            imgPickUpCountryMap.setVisibility(View.VISIBLE);

        }else if(txtDropoffLoc.getText().toString().isEmpty()){
            txtDropoffLoc.setError(cantEmpty, warningIcon);
            AppUtils.scrollViewTo(scrollView, 1);

        }else if(txtDropOffCity.getText().toString().isEmpty()){
            // An empty dropoff city scrolls the form and shows the marker, with no error text.
            AppUtils.scrollViewTo(scrollView, 1);
            imgDropOffCityMap.setVisibility(View.VISIBLE);

        }else if(txtCountry2.getSelectedCountry().getName().isEmpty()){
            txtCountry2.requestFocus();
            imgDropOffCountryMap.setVisibility(View.VISIBLE);

        }else if(txtCompany.getText().toString().isEmpty()){
            txtCompany.setError(cantEmpty, warningIcon);
            txtCompany.requestFocus();

        }else{
            isValid = true;

        }

        // The e-mail is checked even when a required field is missing.
        if (txtEmail.getText().toString().length() > 0 && !EmailValidator.isValidEmail(txtEmail.getText())) {
            txtEmail.setError(getString(R.string.notvalidemail));
            txtEmail.requestFocus();
            // An invalid e-mail returns false even when every required field passed.
            return false;
        }

        return isValid;

    }

    /**
     * Sends this click to onBackPressed, so the discard prompt still applies.
     */
    @OnClick(2131431222)
    public void backPress(){
        onBackPressed();
    }

    /**
     * Row click handlers like this one move focus to the row's input, so a tap anywhere on the row
     * edits the field.
     */
    @OnClick(R.id.stpTripLtrans_lyBookingNo)
    public void bookingNo(){
        txtBookingNo.requestFocus();
    }

    @OnClick(2131430905)
    public void bookingVia(){
        txtBookingVia.requestFocus();
    }

    @OnClick(R.id.stpTripLtrans_btnCancel)
    public void cancelClicked(){
        onBackPressed();
    }

    @OnClick(2131430906)
    public void company(){
        txtCompany.requestFocus();
    }

    @OnClick(2131430907)
    public void contactNo(){
        txtContactNo.requestFocus();
    }

    @OnClick(2131430908)
    public void contactNum(){
        txtBookingNum.requestFocus();
    }

    /**
     * Opens the currency dropdown directly.
     */
    @OnClick(2131430909)
    public void currency(){
        spinnerCurrency.performClick();
    }

    /**
     * Copies the current dropoff text into tripItem, then lets TripItemDeleter.deleteTripItem run
     * the confirmation and the delete with a new type-5 dialog.
     */
    @OnClick(R.id.stpTripLtrans_btnDelete)
    public void deleteThisItemClicked(){
        tripItem.setLandtrans_dropoff_loc(txtDropoffLoc.getText().toString());
        confirmDialog = new LoadingDialog(this, 5);
        TripItemDeleter.deleteTripItem(this, daoSession, networkService, confirmDialog, tripItem);
    }

    @OnClick(R.id.stpTripLtrans_lyDriverName)
    public void driverName(){
        txtDriverName.requestFocus();
    }

    @OnClick(R.id.stpTripLtrans_lyDropOffCity)
    public void dropOffCity(){
        txtDropOffCity.requestFocus();
    }

    @OnClick(R.id.stpTripLtrans_lyDropOffCountry)
    public void dropOffCountry(){
        launchCountrySelector2();
    }

    @OnClick(R.id.stpTripLtrans_lyDropoffLoc)
    public void dropOffLoc(){
        txtDropoffLoc.requestFocus();
    }

    /**
     * Opens the dropoff date picker at the best known date, then chains into the dropoff time
     * picker. The start is the base class's start time, then the trip start if one was passed in,
     * then the pickup date, then the current dropoff date, each overriding the previous when
     * present.
     */
    @OnClick(R.id.stpTripLtrans_loffDate)
    public void dropoffDateClicked() {
        final Calendar startDate = applyStartTime(Calendar.getInstance());
        // startSeconds holds seconds and the Calendar needs milliseconds: 1500 seconds become
        // 1,500,000 ms.
        if (startSeconds != 0) startDate.setTimeInMillis(startSeconds * 1000);

        // A chosen pickup date overrides the trip start, and a chosen dropoff date overrides both.
        final Calendar modelDate = applyStartDateFromText(txtPickupDate, startDate);
        final Calendar rootDate = applyStartDateFromText(txtDropoffDate, modelDate);

        DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                final Calendar date = Calendar.getInstance();
                // Only the year, month and day are set. The format below writes just the date.
                date.set(year, monthOfYear, dayOfMonth);

                // Same short-date format that DateUtil.parseShortDate reads in the save paths.
                final DateFormat format = DateUtil.createShortDateFormat();
                final String localizedDate = format.format(date.getTime());

                txtDropoffDate.setText(localizedDate);
                // The dropoff time field's click listener calls dropoffTimeClicked, so picking a
                // date opens the time picker next.
                txtDropoffTime.performClick();
            }
        }, rootDate.get(Calendar.YEAR), rootDate.get(Calendar.MONTH), rootDate.get(Calendar.DAY_OF_MONTH));
        // Both pickers follow the dark-mode preference and use the same button colours.
        datePicker.setThemeDark(AppPrefs.getDarkmode());
        datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.show(getSupportFragmentManager(), "setupLandTrans");
    }

    /**
     * Opens the dropoff time picker at the current field value, or at 10:00 when the field is
     * empty. The result is written in 24-hour or AM/PM form.
     */
    @OnClick(R.id.stpTripLtrans_lyDropoffTime)
    public void dropoffTimeClicked() {
        final Calendar startTime = Calendar.getInstance();
        // Dropoff defaults to 10:00, one hour after the 9:00 pickup default.
        final Calendar modelTime = applyTimeOrDefault(txtDropoffTime, startTime, 10, 0);

        TimePickerDialog timePicker = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                boolean is24HourView = AppPrefs.getDefTimeFormatIs24();

                final Calendar datetime = Calendar.getInstance();
                // Only the hour and minute matter. The date parts are set to 0 and never read.
                datetime.set(0, 0, 0, hourOfDay, minute);

                if (is24HourView) {
                    // %02d pads to two digits, so 7:05 is written "07:05".
                    String strMinute = String.format("%02d", datetime.get(Calendar.MINUTE));
                    String strHour   = String.format("%02d", datetime.get(Calendar.HOUR_OF_DAY));
                    String time = strHour + ":" + strMinute;

                    txtDropoffTime.setText(time);
                    // After a time is picked, focus moves to the vehicle number and the keyboard
                    // opens.
                    txtVehicleNo.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtVehicleNo, getApplicationContext());

                } else {
                    String ampm;
                    // AM_PM 0 means AM. Calendar.HOUR runs 0 to 11; hour 0 is written as 12, so
                    // 12:30 is written as "12:30 PM".
                    if(datetime.get(Calendar.AM_PM) == 0){
                        ampm = " AM";
                    }else{
                        ampm = " PM";
                    }

                    String strMinute = String.format("%02d", datetime.get(Calendar.MINUTE));
                    // Calendar.HOUR gives 1 for 13:05, which is written "01:05 PM". Midnight gives
                    // 0, which is written "12:00 AM".
                    String strHour   = String.format("%02d", datetime.get(Calendar.HOUR) == 0 ? 12 : datetime.get(Calendar.HOUR));
                    String time = strHour + ":" + strMinute + ampm;

                    txtDropoffTime.setText(time);
                    txtVehicleNo.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtVehicleNo, getApplicationContext());
                }
            }
        }, modelTime.get(Calendar.HOUR_OF_DAY), modelTime.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());
        timePicker.setThemeDark(AppPrefs.getDarkmode());
        timePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
        timePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        timePicker.show(getSupportFragmentManager(), "setup");
    }

    @OnClick(R.id.stpTripLtrans_lyEmail)
    public void email(){
        txtEmail.requestFocus();
    }

    /**
     * Opens the home screen with FLAG_ACTIVITY_CLEAR_TOP, which brings an existing home activity
     * to the top instead of stacking a new one.
     */
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress(){
        analytics.logClickHomeButton();
        Intent intent = new Intent(getApplicationContext(), PageHomeTripPie.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Takes a country name, converts it to a code with AppUtils.getCountryCode and selects that
     * code in the dropoff picker.
     */
    void setDropoffCountryByCode(String name) {
        String code = AppUtils.getCountryCode(daoSession, name);
        txtCountry2.setSelectedCountryByCode(code);
    }

    /**
     * Opens the pickup country dialog, which writes its pick into txtCountry1. After a pick, the
     * pickup city autocomplete is rebuilt so its suggestions stay within the chosen country.
     */
    @OnClick(R.id.stpTripLtrans_txtPickUpCountry)
    public void launchCountrySelector1(){
        final DialogUniversalPicker fragment = new DialogUniversalPicker(countryList, false);
        fragment.setDialogTitle(getString(R.string.choose_country));
        fragment.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object item) {
                // The new adapter filters Places suggestions to cities in the selected country's
                // code. The item click listener is set again together with the adapter.
                citiesAdapter = new PlacesAutoCompleteAdapter(PageTripSetupLandTrans.this,
                        TypeFilter.CITIES,
                        AppUtils.getCountryCode(daoSession, txtCountry1.getSelectedCountry().getName()));
                txtPickUpCity.setOnItemClickListener(thirdPlaceItemClickListener);
                txtPickUpCity.setAdapter(citiesAdapter);
            }
        }, txtCountry1);
        fragment.show(getSupportFragmentManager(), "country_picker");
    }

    /**
     * Dropoff version of launchCountrySelector1. It targets txtCountry2 and rebuilds the dropoff
     * city autocomplete.
     */
    @OnClick(R.id.stpTripLtrans_txtDropOffCountry)
    public void launchCountrySelector2(){
        final DialogUniversalPicker fragment = new DialogUniversalPicker(countryList, false);
        fragment.setDialogTitle(getString(R.string.choose_country));
        fragment.setListenerAndTarget(new DialogUniversalPicker.ItemPickerListener() {
            @Override
            public void onItemSelected(Object item) {
                secondaryCitiesAdapter = new PlacesAutoCompleteAdapter(PageTripSetupLandTrans.this,
                        TypeFilter.CITIES,
                        AppUtils.getCountryCode(daoSession, txtCountry2.getSelectedCountry().getName()));
                txtDropOffCity.setOnItemClickListener(sixthPlaceItemClickListener);
                txtDropOffCity.setAdapter(secondaryCitiesAdapter);
            }
        }, txtCountry2);

        fragment.show(getSupportFragmentManager(), "country_picker");
    }

    /**
     * Pickup version of setDropoffCountryByCode: name to code, then selection in txtCountry1.
     */
    void setPickupCountryByCode(String name) {
        String code = AppUtils.getCountryCode(daoSession, name);
        txtCountry1.setSelectedCountryByCode(code);
    }

    @OnClick(R.id.stpTripLtrans_lyMeetingPoint)
    public void meetingPoint(){
        txtMeetingPoint.requestFocus();
    }

    /**
     * Builds the payment, country and currency adapters and attaches the place adapters. It blocks
     * keyboard input on date and time fields and wires the currency listener. Each adapter draws
     * dropdown rows with the scaled 12 size, the edit-text colour and 25 dp left and 10 dp
     * vertical padding.
     */
    void setupAdapters() {
        paymentAdapter = new ArrayAdapter<String>(this, R.layout.spinner_white_background_black_text, getResources().getStringArray(R.array.payment)){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Dropdown rows reuse getView, so they share the closed spinner's layout before
                // being restyled.
                View view = super.getView(position, convertView, parent);
                float textSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                TextView txt = view.findViewById(android.R.id.text1);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                txt.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                txt.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return view;
            }
        };

        // Country list with an empty entry added by FileUtils.withEmptyCountry.
        pickupCountryAdapter = new TBSearchableAdapter<Country>(this, R.layout.spinner_white_background_black_text, FileUtils.withEmptyCountry(FileUtils.getCountries())){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                float textSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                TextView txt = view.findViewById(android.R.id.text1);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                txt.setTextColor(PageTripSetupLandTrans.this.getResources().getColor(R.color.trip_card_text_color_edit_text));
                txt.setPadding(AppUtils.dp25ToPx(PageTripSetupLandTrans.this.getApplicationContext()), AppUtils.dp10ToPx(PageTripSetupLandTrans.this.getApplicationContext()), 0, AppUtils.dp10ToPx(PageTripSetupLandTrans.this.getApplicationContext()));
                return view;
            }
        };

        dropoffCountryAdapter = new TBSearchableAdapter<Country>(this, R.layout.spinner_white_background_black_text, FileUtils.withEmptyCountry(FileUtils.getCountries())){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                float textSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                TextView txt = view.findViewById(android.R.id.text1);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                txt.setTextColor(PageTripSetupLandTrans.this.getResources().getColor(R.color.trip_card_text_color_edit_text));
                txt.setPadding(AppUtils.dp25ToPx(PageTripSetupLandTrans.this.getApplicationContext()), AppUtils.dp10ToPx(PageTripSetupLandTrans.this.getApplicationContext()), 0, AppUtils.dp10ToPx(PageTripSetupLandTrans.this.getApplicationContext()));
                return view;
            }
        };

        // Currency codes come from the same sorted list that populateFields searches.
        currencyAdapter = new ArrayAdapter<String>(this, R.layout.spinner_white_background_black_text, TripHelper.getSortedCurrencyCodes(this)){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                float textSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                TextView txt = view.findViewById(android.R.id.text1);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                txt.setTextColor(getResources().getColor(R.color.trip_card_text_color_edit_text));
                txt.setPadding(AppUtils.dp25ToPx(getApplicationContext()), AppUtils.dp10ToPx(getApplicationContext()), 0, AppUtils.dp10ToPx(getApplicationContext()));
                return view;
            }
        };

        spnPayment.setAdapter(paymentAdapter);
        // The place adapters are the pickup and dropoff address adapters that belong to the shared
        // picker setup.
        txtPickupLoc.setAdapter(allPlacesAdapter);
        txtDropoffLoc.setAdapter(secondaryAllPlacesAdapter);

        // TYPE_NULL stops the soft keyboard, so these fields are filled only through the picker
        // dialogs opened by their click listeners.
        txtPickupDate.setInputType(InputType.TYPE_NULL);
        txtPickupTime.setInputType(InputType.TYPE_NULL);
        txtDropoffDate.setInputType(InputType.TYPE_NULL);
        txtDropoffTime.setInputType(InputType.TYPE_NULL);

        spinnerCurrency.setAdapter(currencyAdapter);
        spinnerCurrency.setPrompt(getString(R.string.ListAdapterExpenseAssistantItem_currency));
        // Resizes the visible item, records the currency in draftLandTrans, and after the first
        // callback moves focus to the total cost with the keyboard open.
        spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                float textSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                // Set size for non-dropdown view
                TextView nonDropdownView = (TextView) parent.getChildAt(0);
                // getChildAt(0) is the closed spinner's text view. It can be null before layout,
                // hence the check.
                if(nonDropdownView != null){
                    nonDropdownView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                }
                // draftLandTrans must already exist here. onCreate calls resetDraft before
                // setupAdapters for this reason.
                draftLandTrans.setCurrency(spinnerCurrency.getSelectedItem().toString());
                if(!skipSpinnerEvent){
                    txtTotalCost.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtTotalCost, getApplicationContext());
                }
                // Cleared after the first callback, which is the automatic selection when the
                // adapter is set.
                skipSpinnerEvent = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Makes draftLandTrans a row of empty strings, zero numbers and Date(0), so listeners and
     * later reads never meet null fields.
     */
    void resetDraft() {
        draftLandTrans = new TripItemLandTrans();
        draftLandTrans.setBooking_contact("");
        draftLandTrans.setBooking_payment("");
        draftLandTrans.setBooking_reference("");
        draftLandTrans.setBooking_ttl_cost("");
        draftLandTrans.setBooking_via("");
        draftLandTrans.setBooking_website("");

        draftLandTrans.setLandtrans_bookingno("");
        draftLandTrans.setLandtrans_company("");
        draftLandTrans.setLandtrans_vehicle_no("");
        draftLandTrans.setLandtrans_contact_driver("");
        draftLandTrans.setLandtrans_contact_no("");

        // Zero is the "no date" value: int 0 and Date(0) for every date and time column.
        draftLandTrans.setLandtrans_dropoff_date(0);
        draftLandTrans.setLandtrans_dropoff_date_new(new Date(0));
        draftLandTrans.setLandtrans_dropoff_loc("");
        draftLandTrans.setLandtrans_dropoff_loc_lat((double) 0);
        draftLandTrans.setLandtrans_dropoff_loc_long((double) 0);
        draftLandTrans.setLandtrans_dropoff_time(0);
        draftLandTrans.setLandtrans_dropoff_time_new(new Date(0));
        draftLandTrans.setLandtrans_email("");

        draftLandTrans.setLandtrans_pickup_date(0);
        draftLandTrans.setLandtrans_pickup_date_new(new Date(0));
        draftLandTrans.setLandtrans_pickup_loc("");
        draftLandTrans.setLandtrans_pickup_loc_lat((double) 0);
        draftLandTrans.setLandtrans_pickup_loc_long((double) 0);
        draftLandTrans.setLandtrans_pickup_time(0);
        draftLandTrans.setLandtrans_pickup_time_new(new Date(0));
        draftLandTrans.setMeeting_point("");

        draftLandTrans.setLandtrans_dropoff_country("");
        draftLandTrans.setLandtrans_dropoff_city("");
        draftLandTrans.setLandtrans_pickup_country("");
        draftLandTrans.setLandtrans_pickup_city("");

        draftLandTrans.setSync(false);
        draftLandTrans.setIs_map_valid(false);
        draftLandTrans.setId_server("");
        draftLandTrans.setCurrency("");
    }

    /**
     * Passes results to the superclass. This screen handles no request codes itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks before leaving when isFormChanged reports edits: "yes" closes the page and "no" keeps
     * the form. With no edits the page closes at once.
     */
    @Override
    public void onBackPressed() {
        if (isFormChanged(editMode)) {
            new LoadingDialog(this, 3)
                    .setMessage(app.getString(R.string.discard_changes))
                    .setPositiveText(app.getString(R.string.yes))
                    .setNegativeText(app.getString(R.string.no))
                    .setPositiveListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            PageTripSetupLandTrans.this.finish();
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
            finish();
        }
    }

    /**
     * Lays out the page and chooses its mode. Adapters and listeners are built before any data is
     * loaded. An "editMode" bundle then fills the form from either a stored land transfer or a
     * generic item of another type. Without it the form stays blank for a new item.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trip_setup_landtransv2);
        // ButterKnife binds every @BindView and @OnClick here, so nothing below may touch a view
        // before this call.
        ButterKnife.bind(this);
        // Sorted country list with an empty entry, shared by both country dialogs.
        this.countryList = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(this, FileUtils.getCountries())));
        btnRefresh.setVisibility(View.INVISIBLE);
        app = (TravellerBuddy) getApplication();

        tbToolbarBtnMenu.setVisibility(View.GONE);
        tbToolbarBtnHome.setVisibility(View.GONE);

        // Index 9 is the land-transfer label in setupTypeSpinner's list of twelve.
        typeIndex = 9;

        // Runs before setupAdapters because the spinner listeners write into draftLandTrans as
        // soon as they are attached.
        resetDraft();
        setupAdapters();
        setupFieldListeners();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Trip start in seconds, used as the default date in both date pickers. 0 means none.
            startSeconds = bundle.getLong("tripSetupStartDate", 0);

            if (bundle.getBoolean("editMode")) {
                // Both extras are Serializable. A land-transfer model takes priority over a
                // universal model.
                editingLandTrans = (TripItemLandTrans) bundle.getSerializable("landTripModel");
                tripItem = (TripItem) bundle.getSerializable("universalModel");
                isMissingMap = bundle.getBoolean("isMissingMap");
                if (editingLandTrans != null){
                    editMode = true;
                    tripItemIdServer = editingLandTrans.getId_server();

                    toolbarTitle.setText(getString(R.string.tripSetupLandTransfer_title_edit));
                    populateFields(editingLandTrans);

                    if(AppUtils.isNetworkAvailable(this)){
                        lyTripItemType.setVisibility(View.VISIBLE);
                    }else{
                        lyTripItemType.setVisibility(View.GONE);
                    }
                    btnDelete.setVisibility(View.VISIBLE);

                    // Replaced with a minimal LAND_TRANS item carrying the server id, so
                    // saveClicked picks saveEditedLandTrans and the delete handler has an id.
                    tripItem = new TripItem();
                    tripItem.setOriginalType(ItemType.LAND_TRANS);
                    tripItem.setId(tripItemIdServer);

                } else if (tripItem != null) {
                    // Another type is being converted. tripItem keeps its original type, so saving
                    // goes through saveMigratedTripItem.
                    editMode = true;

                    tripItemIdServer = tripItem.getId();
                    TripItems tripItems = daoSession.getTripItemsDao()
                            .queryBuilder()
                            .where(TripItemsDao.Properties.Id_server.eq(tripItemIdServer))
                            .limit(1)
                            .unique();
                    // finish() does not return from onCreate, so the rest of this branch still
                    // runs after the toast.
                    if (tripItems == null) {
                        Toast.makeText(this, getString(R.string.calendarsync_noTripItem), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    toolbarTitle.setText(getString(R.string.tripSetupLandTransfer_title_edit));

                    // A land-transfer row is built from the generic item only to fill the form and
                    // to act as originalLandTrans. It is not stored here.
                    editingLandTrans = new TripItemLandTrans();
                    editingLandTrans.setId_server(tripItem.getId());
                    editingLandTrans.setLandtrans_company(tripItem.getLandtrans_company());
                    editingLandTrans.setLandtrans_bookingno(tripItem.getLandtrans_bookingno());
                    editingLandTrans.setLandtrans_contact_driver(tripItem.getLandtrans_contact_driver());

                    // Pickup start.
                    editingLandTrans.setLandtrans_pickup_date(0);
                    // Int columns stay 0. The Date columns take the item's long values, or Date(0)
                    // when they are null.
                    editingLandTrans.setLandtrans_pickup_date_new(tripItem.getLandtrans_pickup_date() == null ? new Date(0) : new Date(tripItem.getLandtrans_pickup_date()));
                    editingLandTrans.setLandtrans_pickup_time(0);
                    editingLandTrans.setLandtrans_pickup_time_new(tripItem.getLandtrans_pickup_time() == null ? new Date(0) : new Date(tripItem.getLandtrans_pickup_time()));
                    editingLandTrans.setLandtrans_pickup_loc(tripItem.getLandtrans_pickup_loc());
                    // Coordinates arrive as strings. null is read as "0.0" before parsing.
                    editingLandTrans.setLandtrans_pickup_loc_lat(Double.parseDouble(tripItem.getLandtrans_pickup_loc_lat() == null ? "0.0" : tripItem.getLandtrans_pickup_loc_lat()));
                    editingLandTrans.setLandtrans_pickup_loc_long(Double.parseDouble(tripItem.getLandtrans_pickup_loc_long() == null ? "0.0" : tripItem.getLandtrans_pickup_loc_long()));
                    editingLandTrans.setLandtrans_pickup_city(tripItem.getLandtrans_pickup_city());
                    editingLandTrans.setLandtrans_pickup_country(tripItem.getLandtrans_pickup_country());
                    editingLandTrans.setLandtrans_pickup_country_code(tripItem.getLandtrans_pickup_country_code());
                    // Pickup end.

                    // Dropoff start.
                    editingLandTrans.setLandtrans_dropoff_date(0);
                    editingLandTrans.setLandtrans_dropoff_date_new(tripItem.getLandtrans_dropoff_date() == null ? new Date(0) : new Date(tripItem.getLandtrans_dropoff_date()));
                    editingLandTrans.setLandtrans_dropoff_time(0);
                    editingLandTrans.setLandtrans_dropoff_time_new(tripItem.getLandtrans_dropoff_time() == null ? new Date(0) : new Date(tripItem.getLandtrans_dropoff_time()));
                    editingLandTrans.setLandtrans_dropoff_loc(tripItem.getLandtrans_dropoff_loc());
                    editingLandTrans.setLandtrans_dropoff_loc_lat(Double.parseDouble(tripItem.getLandtrans_dropoff_loc_lat() == null ? "0.0" : tripItem.getLandtrans_dropoff_loc_lat()));
                    editingLandTrans.setLandtrans_dropoff_loc_long(Double.parseDouble(tripItem.getLandtrans_dropoff_loc_long() == null ? "0.0" : tripItem.getLandtrans_dropoff_loc_long()));
                    editingLandTrans.setLandtrans_dropoff_city(tripItem.getLandtrans_dropoff_city());
                    editingLandTrans.setLandtrans_dropoff_country(tripItem.getLandtrans_dropoff_country());
                    editingLandTrans.setLandtrans_dropoff_country_code(tripItem.getLandtrans_dropoff_country_code());
                    // Dropoff end.

                    editingLandTrans.setLandtrans_contact_no(tripItem.getLandtrans_contact_no());
                    editingLandTrans.setLandtrans_email(tripItem.getLandtrans_email());
                    editingLandTrans.setLandtrans_vehicle_no(tripItem.getLandtrans_vehicle_no());
                    editingLandTrans.setMeeting_point(tripItem.getMeeting_point());
                    editingLandTrans.setBooking_via(tripItem.getBooking_via());
                    editingLandTrans.setBooking_website(tripItem.getBooking_website());
                    try {
                        // The reference is encrypted here because populateFields decrypts it for
                        // display.
                        editingLandTrans.setBooking_reference(Crypto.encrypt(tripItem.getBooking_reference()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editingLandTrans.setBooking_contact(tripItem.getBooking_contact());
                    editingLandTrans.setBooking_payment(tripItem.getBooking_payment());
                    editingLandTrans.setBooking_ttl_cost(tripItem.getBooking_ttl_cost());
                    editingLandTrans.setCurrency(tripItem.getCurrency());

                    // Fills the form and sets originalLandTrans, exactly as for a stored row.
                    populateFields(editingLandTrans);
                    if(AppUtils.isNetworkAvailable(this)){
                        lyTripItemType.setVisibility(View.VISIBLE);
                    }else{
                        lyTripItemType.setVisibility(View.GONE);
                    }
                    btnDelete.setVisibility(View.VISIBLE);
                }

            } else {
                // New item: the type row and the delete button are hidden and the add title is
                // shown.
                lyTripItemType.setVisibility(View.GONE);
                btnDelete.setVisibility(View.INVISIBLE);
                toolbarTitle.setText(getString(R.string.tripSetupLandTransfer_title));
                editMode = false;
            }
        } else {
            lyTripItemType.setVisibility(View.GONE);
            btnDelete.setVisibility(View.INVISIBLE);
            toolbarTitle.setText(getString(R.string.tripSetupLandTransfer_title));
            editMode = false;

            resetDraft();
        }

        // Built after the form is filled. Its first automatic selection returns early for new
        // items, where tripItem is null.
        setupTypeSpinner();

        applyTextSizes();
    }

    /**
     * Closes any open progress dialog before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the item by server id on every resume, but fills the form from it only on the
        // first, so later resumes keep the form as typed. If the lookup throws, the previous
        // editingLandTrans is kept.
        QueryBuilder<TripItemLandTrans> builder = daoSession.getTripItemLandTransDao().queryBuilder();
        try {
            editingLandTrans = builder
                    .where(TripItemLandTransDao.Properties.Id_server.eq(tripItemIdServer))
                    .limit(1)
                    .uniqueOrThrow();
        } catch (Exception e) {
            Log.e("TBV-TB", e.getMessage());
        }

        if (editingLandTrans != null && !isStoredRowLoaded) populateFields(editingLandTrans);
        isStoredRowLoaded = true;
        // The offline banner follows the network state on every return to the page.
        updateOfflineIndicator();
    }

    /**
     * Wires the dropoff side. A place pick selects the country by 2-letter code or by name, fills
     * the city and place, and moves focus on the first pick. City edits toggle the marker, the
     * date and time fields open pickers, and IME "next" from the city opens the country dialog.
     */
    void setupDropoffPicker() {
        setSecondaryCallback(new PlaceSelectionListener() {
            @Override
            public void
            onPlaceChosen(String name, String id, String city, String country, String lat, String lng) {

                // autoselect
                if(country.length() == 2){
                    // A 2-letter value is matched against Country codes. Anything else goes to
                    // FileUtils.findCountryByName, and no match leaves the picker unchanged.
                    Country coba = daoSession.getCountryDao().queryBuilder()
                            .where(CountryDao.Properties.Code.eq(country))
                            .limit(1)
                            .unique();
                    if (coba != null) {
                        txtCountry2.setSelectedCountry(coba);
                    }
                }else{
                    Country coba = FileUtils.findCountryByName(PageTripSetupLandTrans.this, daoSession, country);
                    if (coba != null) {
                        txtCountry2.setSelectedCountry(coba);
                    }
                }

                txtDropOffCity.setText(city);
                txtDropoffLoc.setText(name);
                // Focus moves to the row so the autocomplete dropdown closes after the text is
                // set.
                lyDropoffLoc.requestFocus();

                // When indexOfCountry returns 0 for a non-empty country, the name is mapped
                // through setDropoffCountryByCode instead, and the city text is set again.
                int dropdownItemIndex = StringUtil.indexOfCountry(FileUtils.withEmptyCountry(FileUtils.getCountries()), !country.equals("") ? FileUtils.capitalizeWords(country) : "");
                if(dropdownItemIndex == 0 && !country.equals("")){
                    setDropoffCountryByCode(country);
                    txtDropOffCity.setText(city);
                }
                // Only the first place pick jumps to the company field, so later corrections do
                // not move focus.
                if(skipDropoffFocus) {
                    txtCompany.requestFocus();
                    skipDropoffFocus = false;
                }
            }
        });
        // Place and city autocompletes use the shared item click listeners, which end in the
        // callback above.
        txtDropoffLoc.setOnItemClickListener(fifthPlaceItemClickListener);
        txtDropOffCity.setOnItemClickListener(sixthPlaceItemClickListener);
        txtDropOffCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The marker shows only while the city text is empty.
                if(s.length() > 0)
                    imgDropOffCityMap.setVisibility(View.GONE);
                else
                    imgDropOffCityMap.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Date and time fields block the keyboard, so a click is the only way to change them.
        txtDropoffDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropoffDateClicked();
            }
        });
        txtDropoffTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropoffTimeClicked();
            }
        });
        txtDropOffCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME "next" from the city opens the country dialog instead of moving to the next
                // view, and reports the event as handled.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    launchCountrySelector2();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Opens the payment dropdown directly.
     */
    @OnClick(2131430917)
    public void payment(){
        spnPayment.performClick();
    }

    @OnClick(R.id.stpTripLtrans_lyPickUpCity)
    public void picCity(){
        txtPickUpCity.requestFocus();
    }

    @OnClick(R.id.stpTripLtrans_lyPickUpCountry)
    public void picCountry(){
        launchCountrySelector1();
    }

    @OnClick(R.id.stpTripLtrans_lyPickupLoc)
    public void picLoc(){
        txtPickupLoc.requestFocus();
    }

    /**
     * Opens the pickup date picker at the trip start if one was given, or at the current pickup
     * date, then chains into the pickup time picker.
     */
    @OnClick(2131430920)
    public void pickupDateClicked() {
        final Calendar startDate = applyStartTime(Calendar.getInstance());
        if (startSeconds != 0) startDate.setTimeInMillis(startSeconds * 1000);

        // A chosen pickup date overrides the trip start.
        final Calendar rootDate = applyStartDateFromText(txtPickupDate, startDate);

        DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                final Calendar date = Calendar.getInstance();
                date.set(year, monthOfYear, dayOfMonth);

                final DateFormat format = DateUtil.createShortDateFormat();
                final String localizedDate = format.format(date.getTime());

                txtPickupDate.setText(localizedDate);
                // txtPickupTime's click listener opens the time picker, so choosing a date
                // continues straight to the time.
                txtPickupTime.performClick();
            }
        }, rootDate.get(Calendar.YEAR), rootDate.get(Calendar.MONTH), rootDate.get(Calendar.DAY_OF_MONTH));
        datePicker.setThemeDark(AppPrefs.getDarkmode());
        datePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePicker.show(getSupportFragmentManager(), "setupLandTrans");
    }

    /**
     * Opens the pickup time picker at the current value, or at 9:00 when the field is empty, and
     * writes the result in the preferred 12- or 24-hour form.
     */
    @OnClick(2131430922)
    public void pickupTimeClicked() {
        final Calendar startTime = Calendar.getInstance();
        final Calendar modelTime = applyTimeOrDefault(txtPickupTime, startTime, 9, 0);

        TimePickerDialog timePicker = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                boolean is24HourView = AppPrefs.getDefTimeFormatIs24();

                final Calendar datetime = Calendar.getInstance();
                // Only the hour and minute are read back from this Calendar.
                datetime.set(0, 0, 0, hourOfDay, minute);

                if (is24HourView) {
                    String strMinute = String.format("%02d", datetime.get(Calendar.MINUTE));
                    String strHour   = String.format("%02d", datetime.get(Calendar.HOUR_OF_DAY));
                    String time = strHour + ":" + strMinute;

                    txtPickupTime.setText(time);
                    // Focus then moves to the pickup place with the keyboard open.
                    txtPickupLoc.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtPickupLoc, getApplicationContext());

                } else {
                    String ampm;
                    // AM_PM 0 means AM. Calendar.HOUR runs 0 to 11; hour 0 is written as 12, so
                    // 12:15 is written as "12:15 PM".
                    if(datetime.get(Calendar.AM_PM) == 0){
                        ampm = " AM";
                    }else{
                        ampm = " PM";
                    }

                    String strMinute = String.format("%02d", datetime.get(Calendar.MINUTE));
                    // 0 from Calendar.HOUR is written as 12, so 00:15 becomes "12:15 AM".
                    String strHour   = String.format("%02d", datetime.get(Calendar.HOUR) == 0 ? 12 : datetime.get(Calendar.HOUR));
                    String time = strHour + ":" + strMinute + ampm;

                    txtPickupTime.setText(time);
                    txtPickupLoc.requestFocus();
                    AppUtils.focusAndShowKeyboard(txtPickupLoc, getApplicationContext());

                }
            }
        }, modelTime.get(Calendar.HOUR_OF_DAY), modelTime.get(Calendar.MINUTE), AppPrefs.getDefTimeFormatIs24());
        timePicker.setThemeDark(AppPrefs.getDarkmode());
        timePicker.setOkColor(getResources().getColor(R.color.black_dark_mode));
        timePicker.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        timePicker.show(getSupportFragmentManager(), "setup");
    }

    /**
     * Wires both place pickers and the payment spinner, and sends IME "next" from the meeting
     * point to the dropoff date picker.
     */
    void setupFieldListeners() {
        setupPickupPicker();
        setupDropoffPicker();

        // Focusable in touch mode, so keyboard navigation can land on the spinner, and gaining
        // focus opens it.
        spnPayment.setFocusable(true);
        spnPayment.setFocusableInTouchMode(true);
        spnPayment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    spnPayment.performClick();
                }
            }
        });
        // Records the payment value in draftLandTrans. After the first currency callback it also
        // opens the currency spinner, leading the user through the booking fields.
        spnPayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                float textSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                // Set size for non-dropdown view
                TextView nonDropdownView = (TextView) parent.getChildAt(0);
                if(nonDropdownView != null){
                    nonDropdownView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                }

                // Stores the array value for the position, as the save paths do.
                draftLandTrans.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));

                // skipSpinnerEvent is cleared only by the currency listener, so an early payment
                // callback does not open the currency list.
                if(!skipSpinnerEvent){
                    spinnerCurrency.performClick();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtMeetingPoint.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME "next" from the meeting point opens the dropoff date picker through its
                // click listener.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    txtDropoffDate.performClick();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Pickup version of setupDropoffPicker. It writes into txtCountry1, the pickup city and place,
     * and the first pick moves focus to the dropoff place.
     */
    void setupPickupPicker() {
        setPrimaryCallback(new PlaceSelectionListener() {
            @Override
            public void
            onPlaceChosen(String name, String id, String city, String country, String lat, String lng) {

                // autoselect
                if(country.length() == 2){
                    // Same code-or-name country match as on the dropoff side.
                    Country coba = daoSession.getCountryDao().queryBuilder()
                            .where(CountryDao.Properties.Code.eq(country))
                            .limit(1)
                            .unique();
                    if (coba != null) {
                        txtCountry1.setSelectedCountry(coba);
                    }
                }else{
                    Country coba = FileUtils.findCountryByName(PageTripSetupLandTrans.this, daoSession, country);
                    if (coba != null) {
                        txtCountry1.setSelectedCountry(coba);
                    }
                }

                txtPickUpCity.setText(city);
                txtPickupLoc.setText(name);
                lyPickupLoc.requestFocus();

                // An index of 0 with a non-empty country falls back to setPickupCountryByCode, and
                // the city is set again.
                int dropdownItemIndex = StringUtil.indexOfCountry(FileUtils.withEmptyCountry(FileUtils.getCountries()), !country.equals("") ? FileUtils.capitalizeWords(country) : "");
                if(dropdownItemIndex == 0 && !country.equals("")){
                    setPickupCountryByCode(country);
                    txtPickUpCity.setText(city);
                }
                if(skipPickupFocus) {
                    Log.e("onAddressSelected: ", "selected");
                    // The first pickup pick moves on to the dropoff place.
                    txtDropoffLoc.requestFocus();
                    skipPickupFocus = false;
                }
            }
        });
        txtPickupLoc.setOnItemClickListener(firstPlaceItemClickListener);
        txtPickUpCity.setOnItemClickListener(thirdPlaceItemClickListener);
        // Keeps the pickup city marker in step with whether the field is empty.
        txtPickUpCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0)
                    imgPickUpCityMap.setVisibility(View.GONE);
                else
                    imgPickUpCityMap.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtPickupDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickupDateClicked();
            }
        });
        txtPickupTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickupTimeClicked();
            }
        });
        // IME "next" from the pickup city opens the pickup country dialog.
        txtPickUpCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    launchCountrySelector1();
                    handled = true;
                }
                return handled;
            }
        });
        // With the advanced rows visible, "next" goes to the booking number. Otherwise the
        // keyboard is hidden, because nothing editable follows.
        txtContactNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if(sectionAdvanced.getVisibility() == View.VISIBLE){
                        txtBookingNo.requestFocus();
                    }else {
                        AppUtils.hideKeyboard(txtContactNo, PageTripSetupLandTrans.this);
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    @OnClick(2131430923)
    public void refrence(){
        txtReferences.requestFocus();
    }

    /**
     * Starts a foreground sync only when a trip row matches the current trip id in AppPrefs.
     */
    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress(){
        Log.i("TBV-TB", "Sync");
        String IDTB = AppPrefs.getServerId();
        TripsData tripsData = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(IDTB))
                .limit(1)
                .unique();
        if(tripsData != null) {
            BaseHomeActivity.triggerSyncForegroundAsync(this, app, handler);
        }
    }

    /**
     * Fills the type spinner with twelve labels and selects typeIndex. A user choice copies the
     * form into the matching fields of every item type on tripItem, so the next page starts filled
     * in. Any index other than 9 then opens that type's edit page.
     */
    void setupTypeSpinner() {
        typeAdapter = new CustomAdapterType(this, R.layout.spinner_white_background_black_text,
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
                }, typeIndex) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                float textSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                TextView txt = view.findViewById(android.R.id.text1);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                txt.setTextColor(PageTripSetupLandTrans.this.getResources().getColor(R.color.trip_card_text_color_edit_text));
                txt.setPadding(AppUtils.dp25ToPx(PageTripSetupLandTrans.this.getApplicationContext()), AppUtils.dp10ToPx(PageTripSetupLandTrans.this.getApplicationContext()), 0, AppUtils.dp10ToPx(PageTripSetupLandTrans.this.getApplicationContext()));
                return view;
            }
        };
        // setSelection fires onItemSelected once. For new items tripItem is null, so that call
        // only records the index.
        spinnerType.setAdapter(typeAdapter);
        spinnerType.setSelection(typeIndex);

        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                float textSize = DisplayUtils.scaleFontSize(12, AppPrefs.getFontSize());
                // Set size for non-dropdown view
                TextView nonDropdownView = (TextView) parent.getChildAt(0);
                if(nonDropdownView != null){
                    nonDropdownView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                }

                // The index is recorded before the null check, so it is always current.
                typeIndex = pos;
                if (tripItem == null) {
                    return;
                }

                // The company text fills the name or operator field of every type, whichever page
                // opens next.
                tripItem.setHotel_name(txtCompany.getText().toString());
                tripItem.setHomestay_name(txtCompany.getText().toString());
                tripItem.setCarrental_company(txtCompany.getText().toString());
                tripItem.setLandtrans_company(txtCompany.getText().toString());
                tripItem.setTrain_operator(txtCompany.getText().toString());
                tripItem.setCruise_carrier(txtCompany.getText().toString());
                tripItem.setEvent_name(txtCompany.getText().toString());
                tripItem.setTipoi_name(txtCompany.getText().toString());
                tripItem.setMeeting_title(txtCompany.getText().toString());
                tripItem.setRest_name(txtCompany.getText().toString());
                tripItem.setParking_name(txtCompany.getText().toString());

                // The booking number fills each type's reservation or confirmation field, and also
                // the flight passenger field.
                tripItem.setHotel_reservation(txtBookingNo.getText().toString());
                tripItem.setHomestay_reservation(txtBookingNo.getText().toString());
                tripItem.setReservation_no(txtBookingNo.getText().toString());
                tripItem.setLandtrans_bookingno(txtBookingNo.getText().toString());
                tripItem.setTrain_confirmation(txtBookingNo.getText().toString());
                tripItem.setCruise_confirmation(txtBookingNo.getText().toString());
                tripItem.setParking_confirmation_no(txtBookingNo.getText().toString());
                tripItem.setFlight_passenger(txtBookingNo.getText().toString());

                tripItem.setCarrental_driver(txtDriverName.getText().toString());
                tripItem.setLandtrans_contact_driver(txtDriverName.getText().toString());

                tripItem.setLandtrans_contact_no(txtContactNo.getText().toString());

                // Bare dates from the pickup and dropoff date text. They are combined with the
                // seconds-into-day values for the hotel check-in and checkout.
                long startDate = DateUtil.parseShortDate(txtPickupDate.getText().toString());
                long endDate = DateUtil.parseShortDate(txtDropoffDate.getText().toString());

                // Seconds into the day: hour times DateUtil.secondsPerHour, plus minutes times
                // 60. With 3600 per hour, 09:30 gives 34200.
                long startDateHour = ((Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtPickupTime.getText().toString()))) * (long)DateUtil.secondsPerHour) + (Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtPickupTime.getText().toString()))) * 60));
                long endDateHour = ((Long.parseLong(DateUtil.formatHour(DateUtil.parseTime(txtDropoffTime.getText().toString()))) * (long)DateUtil.secondsPerHour) + (Long.parseLong(DateUtil.formatMinute(DateUtil.parseTime(txtDropoffTime.getText().toString()))) * 60));

                // Check-in is the parsed date plus seconds into the day. A pickup at 09:30 adds
                // 34200 to the date value.
                tripItem.setHotel_checkin_date(startDate + startDateHour);
                // Other types get the date and the time as separate values rather than one
                // combined value.
                tripItem.setHomestay_checkin_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                tripItem.setHomestay_checkin_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                tripItem.setCarrental_pickup_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                tripItem.setCarrental_pickup_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                tripItem.setCarrental_pickup_loc(txtPickupLoc.getText().toString());
                // Coordinates are written as strings, with "" concatenation, to match TripItem's
                // string fields.
                tripItem.setCarrental_pickup_loc_lat(latitude + "");
                tripItem.setCarrental_pickup_loc_long(longitude + "");
                tripItem.setCarrental_pickup_city(txtPickUpCity.getText().toString());
                tripItem.setCarrental_pickup_country(txtCountry1.getSelectedCountry().getName());
                tripItem.setCarrental_pickup_country_code(txtCountry1.getSelectedCountry().getCode());
                tripItem.setLandtrans_pickup_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                tripItem.setLandtrans_pickup_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                tripItem.setLandtrans_pickup_loc(txtPickupLoc.getText().toString());
                tripItem.setLandtrans_pickup_loc_lat(latitude + "");
                tripItem.setLandtrans_pickup_loc_long(longitude + "");
                tripItem.setLandtrans_pickup_city(txtPickUpCity.getText().toString());
                tripItem.setLandtrans_pickup_country(txtCountry1.getSelectedCountry().getName());
                tripItem.setLandtrans_pickup_country_code(txtCountry1.getSelectedCountry().getCode());
                tripItem.setTrain_depature_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                tripItem.setTrain_depature_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                tripItem.setTrain_depature_station(txtPickupLoc.getText().toString());
                tripItem.setTrain_depature_station_lat(latitude + "");
                tripItem.setTrain_depature_station_long(longitude + "");
                tripItem.setTrain_depature_city(txtPickUpCity.getText().toString());
                tripItem.setTrain_depature_country(txtCountry1.getSelectedCountry().getName());
                tripItem.setTrain_depature_country_code(txtCountry1.getSelectedCountry().getCode());
                tripItem.setCruise_depature_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                tripItem.setCruise_depature_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                tripItem.setCruise_depature_portoffcall(txtPickupLoc.getText().toString());
                tripItem.setCruise_depature_city(txtPickUpCity.getText().toString());
                tripItem.setCruise_depature_country(txtCountry1.getSelectedCountry().getName());
                tripItem.setCruise_depature_country_code(txtCountry1.getSelectedCountry().getCode());
                tripItem.setEvent_start_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                tripItem.setEvent_start_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                tripItem.setTipoi_start_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                tripItem.setTipoi_start_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                tripItem.setMeeting_start_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                tripItem.setMeeting_start_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                tripItem.setRest_start_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                tripItem.setRest_start_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                tripItem.setParking_start_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                tripItem.setParking_start_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                tripItem.setFlight_depature_date(DateUtil.parseShortDate(txtPickupDate.getText().toString()));
                tripItem.setFlight_depature_time(DateUtil.parseTime(txtPickupTime.getText().toString()));
                // Checkout uses the dropoff date plus its seconds into the day, in the same way as
                // check-in.
                tripItem.setHotel_checkout_date(endDate + endDateHour);
                tripItem.setHotel_address(txtDropoffLoc.getText().toString());
                tripItem.setHotel_address_lat(secondLatitude + "");
                tripItem.setHotel_address_long(secondLongitude + "");
                tripItem.setHotel_city(txtDropOffCity.getText().toString());
                tripItem.setHotel_country(txtCountry2.getSelectedCountry().getName());
                tripItem.setHotel_country_code(txtCountry2.getSelectedCountry().getCode());
                // Dropoff values fill the end, arrival or address fields of every type.
                tripItem.setHomestay_checkout_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
                tripItem.setHomestay_checkout_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
                tripItem.setHomestay_address(txtDropoffLoc.getText().toString());
                tripItem.setHomestay_address_lat(secondLatitude + "");
                tripItem.setHomestay_address_long(secondLongitude + "");
                tripItem.setHomestay_address_city(txtDropOffCity.getText().toString());
                tripItem.setHomestay_address_country(txtCountry2.getSelectedCountry().getName());
                tripItem.setHomestay_address_country_code(txtCountry2.getSelectedCountry().getCode());
                tripItem.setCarrental_dropoff_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
                tripItem.setCarrental_dropoff_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
                tripItem.setCarrental_dropoff_loc(txtDropoffLoc.getText().toString());
                tripItem.setCarrental_dropoff_loc_lat(secondLatitude + "");
                tripItem.setCarrental_dropoff_loc_long(secondLongitude + "");
                tripItem.setCarrental_dropoff_city(txtDropOffCity.getText().toString());
                tripItem.setCarrental_dropoff_country(txtCountry2.getSelectedCountry().getName());
                tripItem.setCarrental_dropoff_country_code(txtCountry2.getSelectedCountry().getCode());
                tripItem.setLandtrans_dropoff_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
                tripItem.setLandtrans_dropoff_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
                tripItem.setLandtrans_dropoff_loc(txtDropoffLoc.getText().toString());
                tripItem.setLandtrans_dropoff_loc_lat(secondLatitude + "");
                tripItem.setLandtrans_dropoff_loc_long(secondLongitude + "");
                tripItem.setLandtrans_dropoff_city(txtDropOffCity.getText().toString());
                tripItem.setLandtrans_dropoff_country(txtCountry2.getSelectedCountry().getName());
                tripItem.setLandtrans_dropoff_country_code(txtCountry2.getSelectedCountry().getCode());
                tripItem.setTrain_arrival_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
                tripItem.setTrain_arrival_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
                tripItem.setTrain_arrival_station(txtDropoffLoc.getText().toString());
                tripItem.setTrain_arrival_station_lat(secondLatitude + "");
                tripItem.setTrain_arrival_station_long(secondLongitude + "");
                tripItem.setTrain_arrival_city(txtDropOffCity.getText().toString());
                tripItem.setTrain_arrival_country(txtCountry2.getSelectedCountry().getName());
                tripItem.setTrain_arrival_country_code(txtCountry2.getSelectedCountry().getCode());
                tripItem.setCruise_arrival_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
                tripItem.setCruise_arrival_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
                tripItem.setCruise_arrival_portoffcall(txtDropoffLoc.getText().toString());
                tripItem.setCruise_arrival_city(txtDropOffCity.getText().toString());
                tripItem.setCruise_arrival_country(txtCountry2.getSelectedCountry().getName());
                tripItem.setCruise_arrival_country_code(txtCountry2.getSelectedCountry().getCode());
                tripItem.setEvent_end_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
                tripItem.setEvent_end_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
                tripItem.setEvent_address(txtDropoffLoc.getText().toString());
                tripItem.setEvent_address_lat(secondLatitude + "");
                tripItem.setEvent_address_long(secondLongitude + "");
                tripItem.setEvent_address_city(txtDropOffCity.getText().toString());
                tripItem.setEvent_address_country(txtCountry2.getSelectedCountry().getName());
                tripItem.setEvent_address_country_code(txtCountry2.getSelectedCountry().getCode());
                tripItem.setTipoi_end_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
                tripItem.setTipoi_end_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
                tripItem.setTipoi_address(txtDropoffLoc.getText().toString());
                tripItem.setTipoi_address_lat(secondLatitude + "");
                tripItem.setTipoi_address_long(secondLongitude + "");
                tripItem.setTipoi_address_city(txtDropOffCity.getText().toString());
                tripItem.setTipoi_address_country(txtCountry2.getSelectedCountry().getName());
                tripItem.setTipoi_address_country_code(txtCountry2.getSelectedCountry().getCode());
                tripItem.setMeeting_end_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
                tripItem.setMeeting_end_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
                tripItem.setMeeting_location(txtDropoffLoc.getText().toString());
                tripItem.setMeeting_location_lat(secondLatitude + "");
                tripItem.setMeeting_location_long(secondLongitude + "");
                tripItem.setMeeting_location_city(txtDropOffCity.getText().toString());
                tripItem.setMeeting_location_country(txtCountry2.getSelectedCountry().getName());
                tripItem.setMeeting_location_country_code(txtCountry2.getSelectedCountry().getCode());
                tripItem.setRest_end_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
                tripItem.setRest_end_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
                tripItem.setRest_address(txtDropoffLoc.getText().toString());
                tripItem.setRest_address_lat(secondLatitude + "");
                tripItem.setRest_address_long(secondLongitude + "");
                tripItem.setRest_address_city(txtDropOffCity.getText().toString());
                tripItem.setRest_address_country(txtCountry2.getSelectedCountry().getName());
                tripItem.setRest_address_country_code(txtCountry2.getSelectedCountry().getCode());
                tripItem.setParking_end_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
                tripItem.setParking_end_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
                tripItem.setParking_address(txtDropoffLoc.getText().toString());
                tripItem.setParking_address_lat(secondLatitude + "");
                tripItem.setParking_address_long(secondLongitude + "");
                tripItem.setParking_address_city(txtDropOffCity.getText().toString());
                tripItem.setParking_address_country(txtCountry2.getSelectedCountry().getName());
                tripItem.setParking_address_country_code(txtCountry2.getSelectedCountry().getCode());
                tripItem.setFlight_arrival_date(DateUtil.parseShortDate(txtDropoffDate.getText().toString()));
                tripItem.setFlight_arrival_time(DateUtil.parseTime(txtDropoffTime.getText().toString()));
                tripItem.setFlight_arrival_airport_name(txtDropoffLoc.getText().toString());
                tripItem.setFlight_arrival_airport_lat(secondLatitude + "");
                tripItem.setFlight_arrival_airport_long(secondLongitude + "");

                tripItem.setCarrental_contact_person(txtDriverName.getText().toString());
                tripItem.setLandtrans_contact_driver(txtDriverName.getText().toString());

                tripItem.setHotel_contact_no(txtContactNo.getText().toString());
                tripItem.setHomestay_contact_no(txtContactNo.getText().toString());
                tripItem.setCarrental_contact_no(txtContactNo.getText().toString());
                tripItem.setLandtrans_contact_no(txtContactNo.getText().toString());

                tripItem.setHotel_email_addrs(txtEmail.getText().toString());
                tripItem.setHomestay_email_address(txtEmail.getText().toString());
                tripItem.setCarrental_email(txtEmail.getText().toString());
                tripItem.setLandtrans_email(txtEmail.getText().toString());

                tripItem.setCarrental_license_plate(txtVehicleNo.getText().toString());
                tripItem.setLandtrans_vehicle_no(txtVehicleNo.getText().toString());
                tripItem.setTrain_train_no(txtVehicleNo.getText().toString());
                tripItem.setCruise_no(txtVehicleNo.getText().toString());

                // Currency and booking fields are shared by all types and copied as they are.
                tripItem.setCurrency(spinnerCurrency.getSelectedItem().toString());
                tripItem.setBooking_via(txtBookingVia.getText().toString());
                tripItem.setBooking_website(txtWebsite.getText().toString());
                // The reference is copied as typed, without encryption, in the same way as the
                // migration body.
                tripItem.setBooking_reference(txtReferences.getText().toString());
                tripItem.setBooking_contact(txtBookingNum.getText().toString());
                // Payment is stored as the array value for the selected position, as in the save
                // paths.
                tripItem.setBooking_payment(FileUtils.getEnglishArrayItemByValue(getApplicationContext(), R.array.payment, spnPayment.getSelectedItemPosition()));
                tripItem.setBooking_ttl_cost(txtTotalCost.getText().toString());
                // Total cost goes into both the ttl and total fields.
                tripItem.setBooking_total_cost(txtTotalCost.getText().toString());

                tripItem.setMeeting_point(txtMeetingPoint.getText().toString());

                // Index 9 is the land transfer type shown on this page.
                if (pos != 9) {
                    // TripItemDeleter.openEditPage receives the chosen position and the filled
                    // item to open that type's edit page.
                    TripItemDeleter.openEditPage(PageTripSetupLandTrans.this,
                            pos,
                            tripItem);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Saves the form after a 1000 ms double-tap guard and an analytics event. The work runs inside
     * executeWhenConnected's callback, which picks the new-item, edit or migration path. A failed
     * validation or connection check clears the guard so the next tap counts.
     */
    @OnClick(R.id.stpTripLtrans_btnSave)
    public void saveClicked(){
        // Taps at 5000 ms and 5600 ms elapsed differ by 600, which is under 1000, so the second
        // tap is ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        // The time is recorded before the work starts, so a fast second tap during it is also
        // dropped.
        lastClickTime = SystemClock.elapsedRealtime();

        analytics = AnalyticsLogger.create(this);
        analytics.logClickSaveLandTransferCard();
        super.executeWhenConnected(new Callbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                // New items need only validation before the insert.
                if(!editMode) {
                    if (validateInputs()) {
                        saveNewTripItem();
                    } else {
                        // Reset after a failed validation, so the user can tap again right after
                        // correcting a field.
                        lastClickTime = 0;
                    }
                } else {
                    if(validateInputs()) {
                        // LAND_TRANS means an edit of a stored land transfer. Any other original
                        // type means a conversion.
                        if (tripItem.getOriginalType().equals(ItemType.LAND_TRANS)) {
                            saveEditedLandTrans();
                        } else {
                            saveMigratedTripItem();
                        }
                    } else {
                        lastClickTime = 0;
                    }
                }
            }

            @Override
            public void onFailure() {
                // A failed connection check also clears the guard.
                lastClickTime = 0;
            }
        });
    }

    /**
     * Reveals the optional rows and the advanced section and hides its own button. Nothing in the
     * shown code hides them again.
     */
    @OnClick(R.id.stpTripLtrans_btnAddMoreFields)
    public void showAdvancedSection(){
        btnAddMoreFields.setVisibility(View.GONE);

        lyBookingNo.setVisibility(View.VISIBLE);
        lyMeetingPoint.setVisibility(View.VISIBLE);
        lyOffDate.setVisibility(View.VISIBLE);
        lyOffTime.setVisibility(View.VISIBLE);
        lyVehicleNo.setVisibility(View.VISIBLE);
        lyDriverName.setVisibility(View.VISIBLE);
        lyEmail.setVisibility(View.VISIBLE);

        // Showing the section also changes where IME "next" goes from the contact number field.
        sectionAdvanced.setVisibility(View.VISIBLE);
    }

    @OnClick(2131430924)
    public void totalCost(){
        txtTotalCost.requestFocus();
    }

    @OnClick(R.id.stpTripLtrans_lyVehicleNo)
    public void vehicleNo(){
        txtVehicleNo.requestFocus();
    }

    @OnClick(2131430926)
    public void web(){
        txtWebsite.requestFocus();
    }

}
