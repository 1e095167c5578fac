/*
 * Shows emergency service phone numbers for the country the user is taken to be in, the user's
 * saved emergency contacts, and a panel for sharing whether they are safe. initViews calls
 * loadEmergencyData, which first calls findCurrentCountry. That method picks an in-progress or
 * upcoming trip from the local database and uses the country of its currently active itinerary
 * item, or else the residence country. It then looks up numbers for that country through a chain
 * of fallbacks and fills the two contact lists. Tapping a number or a contact stores it in
 * selectedNumber before the CALL_PHONE check, so onRequestPermissionsResult can still place the
 * call under request code 100 once the permission is granted. Picking a country replaces the shown
 * numbers.
 */
package com.selvilio.app.activity.emergency;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogShareBlur;
import com.selvilio.app.activity.dialog.DialogUniversalPicker;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.adapter.ListAdapterProfileEmergency;
import com.selvilio.app.adapter.ListRecyclerAdapterEmergencyNumber;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.EmergencyContact;
import com.selvilio.app.entity.EmergencyContactDao;
import com.selvilio.app.entity.EmergencyServiceNumber;
import com.selvilio.app.entity.EmergencyServiceNumberDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItemFerry;
import com.selvilio.app.entity.TripItemFerryDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemHomestay;
import com.selvilio.app.entity.TripItemHomestayDao;
import com.selvilio.app.entity.TripItemHotel;
import com.selvilio.app.entity.TripItemHotelDao;
import com.selvilio.app.entity.TripItemLandTrans;
import com.selvilio.app.entity.TripItemLandTransDao;
import com.selvilio.app.entity.TripItemMeeting;
import com.selvilio.app.entity.TripItemMeetingDao;
import com.selvilio.app.entity.TripItemParking;
import com.selvilio.app.entity.TripItemParkingDao;
import com.selvilio.app.entity.TripItemPoi;
import com.selvilio.app.entity.TripItemPoiDao;
import com.selvilio.app.entity.TripItemRestaurant;
import com.selvilio.app.entity.TripItemRestaurantDao;
import com.selvilio.app.entity.TripItemSport;
import com.selvilio.app.entity.TripItemSportDao;
import com.selvilio.app.entity.TripItemTrain;
import com.selvilio.app.entity.TripItemTrainDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.CustomLinearLayoutManager;
import com.selvilio.app.ui.FixedListView;

import app.sync.AppPrefs;
import app.sync.StringUtil;
import app.sync.ItemType;
import app.sync.TripStatus;
import app.sync.DateUtil;
import app.sync.FileUtils;
import app.sync.AnalyticsLogger;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;

import app.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import dialogs.LoadingDialog;

public class PageEmergencyServices extends BaseHomeActivity {

    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;

    @BindView(R.id.searchCountryAutoComplete)
    TextView searchBoxCountry;

    @BindView(R.id.emergencyDetails)
    EditText emergencyDetails;

    @BindView(R.id.textShareNote)
    TextView textShareNote;

    @BindView(R.id.countryName)
    TextView countryName;

    @BindView(R.id.listCall)
    RecyclerView listCall;

    @BindView(R.id.listContact)
    FixedListView listContact;

    @BindView(R.id.listContactFull)
    FixedListView listContactFull;

    @BindView(R.id.noDataRow)
    LinearLayout noDataRow;

    @BindView(R.id.textView102)
    TextView txtEmpty;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.imageViewArrow)
    ImageView btnArrow;

    @BindView(R.id.imageViewArrowUp)
    ImageView btnArrowUp;

    @BindView(R.id.btnYes)
    TextView btnYes;

    @BindView(R.id.btnNo)
    TextView btnNo;

    @BindView(R.id.buttonAddEmergencyContact)
    LinearLayout buttonAddEmergencyContact;

    @BindView(R.id.buttonAddEmergencyContactBelow)
    LinearLayout buttonAddEmergencyContactBelow;

    @BindView(R.id.buttonAddYourContact)
    LinearLayout buttonAddYourContact;

    @BindView(R.id.tbToolbar_btnBack)
    ImageView btnBack;

    @BindView(R.id.txtAddContact1)
    TextView txtAddContact1;

    @BindView(R.id.txtAddContact2)
    TextView txtAddContact2;

    @BindView(R.id.txtAddContact3)
    TextView txtAddContact3;

    @BindView(R.id.txtEmgContactTitle)
    TextView txtEmgContactTitle;

    /**
     * Rows behind numberAdapter and the call confirmation, which reads them by adapter index. The
     * country picker replaces this list, so an index always refers to the list currently shown.
     */
    List<EmergencyServiceNumber> emergencyNumbers;

    ListRecyclerAdapterEmergencyNumber numberAdapter;

    CustomLinearLayoutManager layoutManager;

    /**
     * At most the three oldest contacts by creation time, shown in the collapsed list.
     */
    List<EmergencyContact> contacts;
    /**
     * Every contact in the same creation order, so the collapsed list is always a prefix of this
     * one.
     */
    List<EmergencyContact> allContacts;

    /**
     * Adapter for the collapsed list; it is only created when at least one contact exists.
     */
    ListAdapterProfileEmergency contactAdapter;
    /**
     * Adapter for the expanded list, created together with contactAdapter and given the same click
     * handlers.
     */
    ListAdapterProfileEmergency fullContactAdapter;

    /**
     * DAO session taken from DbService when the activity object is constructed. Every query on
     * this screen runs through it on the calling thread.
     */
    private DaoSession session = DbService.getSessionInstance();
    /**
     * Source list for the country picker, built at the start of loadEmergencyData.
     */
    ArrayList<Country> countries;
    /**
     * Number of the call waiting for the CALL_PHONE grant. It starts empty and is overwritten by
     * each number or contact tap, so only the most recent choice is dialled after a grant.
     */
    String selectedNumber = "";

    /**
     * Analytics logger. It is created at the start of initViews because the listeners installed in
     * loadEmergencyData log through it.
     */
    AnalyticsLogger presenter;


    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        // Opens or closes the sliding menu that the base activity holds.
        slidingMenu.toggle(true);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        Intent intent;
        presenter.logClickHomeButton();
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing home screen in the task to the top and clears
        // the activities above it. finish() also removes this screen.
        intent = new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // Starts a foreground sync through the base activity, with this screen as the context.
        triggerSyncForeground(this);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Completes a call that was held back for the permission prompt. Request codes it does not
     * handle go to the base activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // The request code is only logged, at error level, for tracing.
        Log.e("requestCode: ", String.valueOf(requestCode));
        switch (requestCode) {
            case 100:
                // The call the user confirmed before granting is placed once the permission is given.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // ACTION_CALL can still fail, for example when no activity handles tel: URIs.
                    // Any exception becomes a short toast instead of a crash.
                    try {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + selectedNumber)));
                    } catch (Exception e) {
                        Toast.makeText(this, "Cannot perform call", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Code 101 is consumed here with no action, so it never reaches the base class.
            case 101:
                break;

            // All other request codes keep the base activity's handling.
            default:
                super.onRequestPermissionsResult(requestCode, permission, grantResults);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_emergency_services;
    }

    @OnClick({R.id.buttonAddEmergencyContact, R.id.buttonAddEmergencyContactBelow})
    public void btnAddEmContactClicked() {
        presenter.logClickAddEmergencyContactEmergency();
        Intent intent = new Intent(getApplicationContext(), PageProfile.class);
        intent.putExtra("fromEmergencyAddCont", true);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.buttonAddYourContact)
    public void btnAddYourContactClicked() {
        presenter.logClickAddUserContactNoEmergency();
        Intent intent = new Intent(getApplicationContext(), PageProfile.class);
        intent.putExtra("fromEmergencyAddNumber", true);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.imageViewArrow)
    public void btnArrowClicked() {
        listContact.setVisibility(View.GONE);
        listContactFull.setVisibility(View.VISIBLE);
        btnArrow.setVisibility(View.GONE);
        btnArrowUp.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imageViewArrowUp)
    public void btnArrowUpClicked() {
        listContact.setVisibility(View.VISIBLE);
        listContactFull.setVisibility(View.GONE);
        btnArrow.setVisibility(View.VISIBLE);
        btnArrowUp.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnYes)
    public void btnYesClicked() {

        // Logged as the safe answer. The share dialog gets the screen title, the free text typed
        // into emergencyDetails, and true to mark this answer.
        presenter.logClickSafeEmergency();
        FragmentManager fm = getSupportFragmentManager();
        DialogShareBlur shareBlur =
                DialogShareBlur.newEmergencyInstance(getString(R.string.emergency_services), emergencyDetails.getText().toString(), true);
        shareBlur.show(fm, "dialog_share");
    }

    @OnClick(R.id.btnNo)
    public void btnNoClicked() {

        // Same dialog under the same fragment tag, but logged as the not-safe answer and given
        // false, so the dialog can tell the two answers apart.
        presenter.logClickNotSafeEmergency();
        FragmentManager fm = getSupportFragmentManager();
        DialogShareBlur shareBlur =
                DialogShareBlur.newEmergencyInstance(getString(R.string.emergency_services), emergencyDetails.getText().toString(), false);
        shareBlur.show(fm, "dialog_share");
    }

    @Override
    protected void initViews() {
        // The presenter must exist before loadEmergencyData, because the dialog, picker and focus
        // listeners installed there call it.
        presenter = AnalyticsLogger.create(this);
        setToolbarTitle(getString(R.string.emergency_services));

        // The search hint is upper-cased in code rather than in the string resource.
        searchBoxCountry.setHint(getResources().getString(R.string.search_country).toUpperCase());
        loadEmergencyData();
        // Text sizes are applied after the data is loaded. Neither step depends on the other's
        // result.
        applyMenuTextSizes();
    }

    @Override
    protected void initData() {
        // On this screen the toolbar shows the menu button and hides the back button.
        btnMenu.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so the add-your-number button reflects a mobile number
        // saved while this screen was in the background. Null and empty both count as no number.
        if (StringUtil.getMobileNumber() == null || StringUtil.getMobileNumber().isEmpty()) {
            buttonAddYourContact.setVisibility(View.VISIBLE);
        } else {
            buttonAddYourContact.setVisibility(View.GONE);
        }
    }

    /**
     * Each view gets a base size in dp, scaled by DisplayUtils.scaleFont with the user's font-size
     * preference. Base sizes run from 12 for the details box and share note to 18 for the contacts
     * title.
     */
    private void applyMenuTextSizes() {
        searchBoxCountry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFont(15.0F, AppPrefs.getFontSize()));
        countryName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFont(16.0F, AppPrefs.getFontSize()));
        emergencyDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFont(12.0F, AppPrefs.getFontSize()));
        btnYes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFont(14.0F, AppPrefs.getFontSize()));
        btnNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFont(14.0F, AppPrefs.getFontSize()));
        txtAddContact1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFont(16.0F, AppPrefs.getFontSize()));
        txtAddContact2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFont(16.0F, AppPrefs.getFontSize()));
        txtAddContact3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFont(16.0F, AppPrefs.getFontSize()));
        txtEmgContactTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFont(18.0F, AppPrefs.getFontSize()));
        txtEmpty.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFont(16.0F, AppPrefs.getFontSize()));
        textShareNote.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DisplayUtils.scaleFont(12.0F, AppPrefs.getFontSize()));
    }

    /**
     * Works out the country used for the emergency-number lookup. It starts from the residence
     * country, finds the primary profile's trips whose time window contains now, and picks one
     * with findActiveTripIndex. Each active itinerary item of that trip then overwrites the
     * country with the item's arrival, drop-off or address country. If the result is null or
     * blank, the residence country is returned.
     */
    private String findCurrentCountry() {
        String defaultCountry = StringUtil.getResidenceCountry();

        String currentCountry = defaultCountry;

        // The trips are only the primary profile's, newest start date first. This order is later
        // reversed by the prepends and then replaced by the sort.
        List<TripsData> dbTrips = session.getTripsDataDao().queryBuilder()
                .orderCustom(TripsDataDao.Properties.Trip_start_date, "DESC")
                .where(TripsDataDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()))
                .list();
        List<TripsData> tripsActive = new ArrayList<>();

        if (dbTrips != null) {
            for (TripsData trip : dbTrips) {
                // One item query runs per trip, each sorted by UTC start. The first row gives the
                // earliest start, and the last row is taken as the end of the itinerary.
                List<TripItems> dbTripItems = session.getTripItemsDao().queryBuilder()
                        .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC")
                        .where(TripItemsDao.Properties.Trip_id_server.eq(trip.getId_server()))
                        .list();
                // The trip's own dates are the default window. Both must be set, because getTime
                // is called on them directly.
                long startUnix = trip.getTrip_start_date_new().getTime();
                long endUnix = trip.getTrip_end_date_new().getTime();
                long currentUnix = DateUtil.getCurrentUnixTime();

                // When the itinerary has items, their span replaces the trip dates. For example, a
                // trip from the 1st to the 10th whose items run from the 2nd to the 9th is not
                // active on the 1st.
                if (dbTripItems.size() > 0) {
                    TripItems tripItemStart = dbTripItems.get(0);
                    TripItems tripItemEnd = dbTripItems.get(dbTripItems.size() - 1);
                    if (tripItemStart != null && tripItemEnd != null) {
                        //Condition for start/end date of itinerary must be provided!
                        if (tripItemStart.getUtc_start_date_new() != null && tripItemEnd.getUtc_end_date_new() != null) {
                            startUnix = tripItemStart.getUtc_start_date_new().getTime();
                            endUnix = tripItemEnd.getUtc_end_date_new().getTime();
                        }
                    }
                }

                // Both ends are inclusive, so a trip whose window ends exactly now still counts.
                if (startUnix <= currentUnix && currentUnix <= endUnix) {
                    // Prepending reverses the query order. The sort on the next step sets the
                    // final order anyway.
                    tripsActive.add(0, trip);
                }
            }

            Collections.sort(tripsActive, new TripDateComparator());
            // The index is -1 when nothing qualifies. The country then stays the residence
            // country.
            int position = findActiveTripIndex(tripsActive);

            if (!tripsActive.isEmpty() && position >= 0) {
                TripsData trip = tripsActive.get(position);

                // Items are read again for the chosen trip in ascending UTC start. Every active
                // item overwrites currentCountry, so the active item with the latest start wins.
                // For example, with a flight at 08:00–12:00 and a hotel check-in at 11:00–11:30
                // both active at 11:15, the hotel's country is used.
                List<TripItems> mItemsList = session.getTripItemsDao().queryBuilder()
                        .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC")
                        .where(TripItemsDao.Properties.Trip_id_server.eq(trip.getId_server())).list();
                for (TripItems item : mItemsList) {
                    // An item without both UTC dates has no status and leaves the country unchanged.
                    // Despite the names, these are the item's start and end, which TripStatus
                    // classifies.
                    if (item.getUtc_start_date_new() == null || item.getUtc_end_date_new() == null) continue;
                    long currentUnix = item.getUtc_start_date_new().getTime();
                    long arrivalUnix = item.getUtc_end_date_new().getTime();

                    // Only items that TripStatus classifies as ACTIVE change the country. Items
                    // that are past or upcoming are ignored.
                    if (TripStatus.getTripStatusUtc(currentUnix, arrivalUnix) == TripStatus.ACTIVE) {

                        // The stored type string is compared with ItemType names, and the matching
                        // detail row is loaded by Id_server. limit(1).unique() yields one row or
                        // null, and a null row leaves the country as it was. A type with no branch
                        // here changes nothing.
                        if (item.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                            TripItemFlights flight = session.getTripItemFlightsDao().queryBuilder()
                                    .where(TripItemFlightsDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (flight != null) {
                                // The flight's arrival airport value is used as an IATA code into
                                // the airport table. Only a matching airport row supplies a
                                // country.
                                String iata = flight.getFlight_arrival_airport_name();

                                // A blank airport value skips the airport lookup, so the earlier
                                // country stands.
                                if (!FileUtils.isBlank(iata)) {
                                    Airport results = session.getAirportDao().queryBuilder()
                                            .where(AirportDao.Properties.Iata.eq(iata)).limit(1).unique();
                                    if (results != null) {
                                        currentCountry = results.getCountry();
                                    }
                                }
                            }
                        } else if (item.getTripItemType().equals(ItemType.TRAIN.toString())) {
                            TripItemTrain train = session.getTripItemTrainDao().queryBuilder()
                                    .where(TripItemTrainDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (train != null) {
                                // The detail row's country is taken as stored, even if null or
                                // blank. A blank final result falls back to the residence country
                                // at the end of the method.
                                currentCountry = train.getTrain_arrival_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.CAR_RENTAL.toString())) {
                            TripItemCarRental carr = session.getTripItemCarRentalDao().queryBuilder()
                                    .where(TripItemCarRentalDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (carr != null) {
                                // A car rental counts by its drop-off country, the same field the
                                // CAR_RENTAL_DROPOFF branch reads.
                                currentCountry = carr.getCarrental_dropoff_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.LAND_TRANS.toString())) {
                            TripItemLandTrans lt = session.getTripItemLandTransDao().queryBuilder()
                                    .where(TripItemLandTransDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (lt != null) {
                                currentCountry = lt.getLandtrans_dropoff_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.FERRY.toString())) {
                            TripItemFerry ferry = session.getTripItemFerryDao().queryBuilder()
                                    .where(TripItemFerryDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (ferry != null) {
                                currentCountry = ferry.getFerry_arrival_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.CRUISE.toString())) {
                            TripItemCruise cruise = session.getTripItemCruiseDao().queryBuilder()
                                    .where(TripItemCruiseDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (cruise != null) {
                                currentCountry = cruise.getCruise_arrival_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.HOTEL_CI.toString())) {
                            TripItemHotel hotelCI = session.getTripItemHotelDao().queryBuilder()
                                    .where(TripItemHotelDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (hotelCI != null) {
                                // Check-in and check-out items both read the same hotel row's
                                // country.
                                currentCountry = hotelCI.getHotel_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.RESTAURANT.toString())) {
                            TripItemRestaurant res = session.getTripItemRestaurantDao().queryBuilder()
                                    .where(TripItemRestaurantDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (res != null) {
                                currentCountry = res.getRest_address_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.POI.toString())) {
                            TripItemPoi poi = session.getTripItemPoiDao().queryBuilder()
                                    .where(TripItemPoiDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (poi != null) {
                                currentCountry = poi.getTipoi_address_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.COACH.toString())) {
                            TripItemCoach coach = session.getTripItemCoachDao().queryBuilder()
                                    .where(TripItemCoachDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (coach != null) {
                                currentCountry = coach.getCoach_arrival_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.EVENT.toString())) {
                            TripItemEvent event = session.getTripItemEventDao().queryBuilder()
                                    .where(TripItemEventDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (event != null) {
                                currentCountry = event.getEvent_address_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.SPORT_EVENT.toString())) {
                            TripItemSport sport = session.getTripItemSportDao().queryBuilder()
                                    .where(TripItemSportDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (sport != null) {
                                currentCountry = sport.getSport_address_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                            TripItemHomestay hs = session.getTripItemHomestayDao().queryBuilder()
                                    .where(TripItemHomestayDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (hs != null) {
                                // The plain, check-in and check-out homestay types all use the
                                // homestay address country.
                                currentCountry = hs.getHomestay_address_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {
                            TripItemMeeting appt = session.getTripItemMeetingDao().queryBuilder()
                                    .where(TripItemMeetingDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (appt != null) {
                                currentCountry = appt.getMeeting_location_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.HOTEL_CO.toString())) {
                            TripItemHotel hotelCO = session.getTripItemHotelDao().queryBuilder()
                                    .where(TripItemHotelDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (hotelCO != null) {
                                currentCountry = hotelCO.getHotel_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())) {
                            TripItemCarRental carRental = session.getTripItemCarRentalDao().queryBuilder()
                                    .where(TripItemCarRentalDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (carRental != null) {
                                currentCountry = carRental.getCarrental_dropoff_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())) {
                            TripItemHomestay homeStay = session.getTripItemHomestayDao().queryBuilder()
                                    .where(TripItemHomestayDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (homeStay != null) {
                                currentCountry = homeStay.getHomestay_address_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.HOMESTAY_CI.toString())) {
                            TripItemHomestay homeStay = session.getTripItemHomestayDao().queryBuilder()
                                    .where(TripItemHomestayDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (homeStay != null) {
                                currentCountry = homeStay.getHomestay_address_country();
                            }
                        } else if (item.getTripItemType().equals(ItemType.PARKING.toString())) {
                            TripItemParking parking = session.getTripItemParkingDao().queryBuilder()
                                    .where(TripItemParkingDao.Properties.Id_server.eq(item.getId_server()))
                                    .limit(1).unique();
                            if (parking != null) {
                                currentCountry = parking.getParking_address_country();
                            }
                        }
                    }
                }
            }

        }

        // A null or whitespace-only result, for example from an item row with an empty country
        // field, falls back to the residence country.
        return currentCountry == null || currentCountry.trim().isEmpty() ?
                StringUtil.getResidenceCountry() :
                currentCountry;
    }

    /**
     * Returns the index of the first trip that is in progress, or failing that one that starts
     * later than now, judged by the trip's own dates and the time from
     * DateUtil.getCurrentUnixTimeWithOffset. It returns -1 for a null or empty list or when no
     * trip qualifies.
     */
    private int findActiveTripIndex(List<TripsData> tripsActive) {
        if (tripsActive == null || tripsActive.size() == 0) {
            return -1;
        }

        long currentServerTime = DateUtil.getCurrentUnixTimeWithOffset();

        for (int i = 0; i < tripsActive.size(); i++) {
            TripsData item = tripsActive.get(i);
            long itemStart = item.getTrip_start_date_new().getTime();
            long itemDestination = item.getTrip_end_date_new().getTime();

            // Both comparisons are strict, so a trip that starts or ends exactly at the current
            // time is not in progress by this test.
            if (itemStart < currentServerTime && itemDestination > currentServerTime) {
                return i;
            } else {
                // A trip entirely in the future also qualifies. A trip kept only because its item
                // window covered now, while its own dates have ended, fails both tests and is
                // skipped.
                if (itemStart > currentServerTime && itemDestination > currentServerTime) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Fills the whole screen. It sets the country list, resolves the country, and looks up its
     * numbers with fallbacks. It then wires the call confirmation, the country picker and the
     * details-focus logging, and builds the two contact lists or the empty state.
     */
    private void loadEmergencyData() {
        // Set number list
        countries = new ArrayList<>(Arrays.asList(FileUtils.sortCountriesWithEmpty(this, FileUtils.getCountries())));

        String currentCountry = findCurrentCountry();

        // The first attempt is an exact match of the resolved country against the Country column.
        emergencyNumbers = session.getEmergencyServiceNumberDao().queryBuilder()
                .where(EmergencyServiceNumberDao.Properties.Country.eq(currentCountry)).list();

        if (emergencyNumbers == null || emergencyNumbers.size() == 0) {
            // Fallback one uses only the second word, matched as a lowercase substring. For
            // example, "United Kingdom" gives chunk[1] "Kingdom" and the pattern "%kingdom%". A
            // one-word country skips this step.
            String[] chunk = currentCountry.split(" ");

            if (chunk.length >= 2) {
                currentCountry = chunk[1];
                emergencyNumbers = session.getEmergencyServiceNumberDao().queryBuilder()
                        .where(EmergencyServiceNumberDao.Properties.Country.like("%" + currentCountry.toLowerCase() + "%")).list();
            }

            if (emergencyNumbers == null || emergencyNumbers.isEmpty()) {
                // Fallback two looks up the country code stored from the device's IP lookup.
                emergencyNumbers = session.getEmergencyServiceNumberDao().queryBuilder().where(EmergencyServiceNumberDao.Properties.Country_code.eq(AppPrefs.getIpCountryCode())).list();
            }

            if (emergencyNumbers == null || emergencyNumbers.isEmpty()) {
                // The last fallback is a fixed country, so the list is filled whenever the table
                // holds that row.
                emergencyNumbers = session.getEmergencyServiceNumberDao().queryBuilder()
                        .where(EmergencyServiceNumberDao.Properties.Country.eq("Singapore")).list();
            }

        }

        // The header shows the first row's label. An empty result leaves the header text
        // unchanged.
        if (emergencyNumbers.size() > 0) {
            countryName.setText(emergencyNumbers.get(0).getCountry_label());
        }

        // The adapter gets the same list reference the click listener indexes into.
        numberAdapter = new ListRecyclerAdapterEmergencyNumber(this, emergencyNumbers);
        listCall.setAdapter(numberAdapter);
        layoutManager = new CustomLinearLayoutManager(this);
        listCall.setLayoutManager(layoutManager);
        numberAdapter.setOnListActionClicked(new ListRecyclerAdapterEmergencyNumber.ListAction() {
            @Override
            public void call(final int index) {
                // Every number tap goes through a confirmation dialog first. Its message gives the
                // capitalised service type and the number, and the call only proceeds through the
                // positive listener.
                new LoadingDialog(PageEmergencyServices.this, 3)
                        .setTitle(getApplicationContext().getString(R.string.are_you_sure))
                        .setMessage(getApplicationContext().getString(R.string.emergency_call_confirmation) + " ("
                                +StringUtils.capitalize( emergencyNumbers.get(index).getType()) + "): " +  emergencyNumbers.get(index).getNumber() +"?")
                        .setPositiveButton(getApplicationContext().getString(R.string.yes)).setCancelEnabled(true)
                        .setNegativeButton(getApplicationContext().getString(R.string.no)).setPositiveListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismissDialog();
                        String type = emergencyNumbers.get(index).getType();
                        // Each of the four known service types logs its own analytics event. Any
                        // other type logs nothing, and the call continues.
                        switch (type) {
                            case "ambulance":
                                presenter.logClickAmbulanceDialerEmergency();
                                break;
                            case "police":
                                presenter.logClickPoliceDialerEmergency();
                                break;
                            case "fire":
                                presenter.logClickFireDialerEmergency();
                                break;
                            case "nationwide":
                                presenter.logClickNationwideDialerEmergency();
                                break;
                        }

                        // selectedNumber is recorded before the permission check, so the call can
                        // be placed in onRequestPermissionsResult once the permission is granted.
                        selectedNumber = emergencyNumbers.get(index).getNumber();
                        // ACTION_CALL places the call directly and needs the CALL_PHONE
                        // permission. When it is not granted, the check asks for it instead.
                        if (PermissionHelper.checkCallPhonePermission(PageEmergencyServices.this) == PackageManager.PERMISSION_GRANTED) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + emergencyNumbers.get(index).getNumber()));
                                startActivity(intent);
                            } catch (SecurityException s) {
                                Toast.makeText(PageEmergencyServices.this, "Cannot perform call", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                Toast.makeText(PageEmergencyServices.this, "Cannot perform call", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).setNegativeListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismissDialog();
                    }
                }).show();
            }
        });

        // Tapping the search box opens the country picker over the countries list. A selection
        // sets both the search box and the header to the country's display name.
        searchBoxCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUniversalPicker dialog = new DialogUniversalPicker(countries, false);
                dialog.setDialogTitle(getString(R.string.choose_country));
                dialog.setListener(new DialogUniversalPicker.ItemPickerListener() {
                    @Override
                    public void onItemSelected(Object item) {
                        Country country = (Country) item;
                        presenter.logClickSearchEmergency();
                        searchBoxCountry.setText(FileUtils.getCountryDisplayName(PageEmergencyServices.this, country));
                        countryName.setText(FileUtils.getCountryDisplayName(PageEmergencyServices.this, country));
                        // The picked country uses only an exact name match, without the fallbacks
                        // used at startup. The result replaces emergencyNumbers and the adapter's
                        // list together, so later call taps read the new rows.
                        emergencyNumbers = session.getEmergencyServiceNumberDao().queryBuilder()
                                .where(EmergencyServiceNumberDao.Properties.Country.eq(country.getName())).list();
                        numberAdapter.updateList(emergencyNumbers);
                    }
                });
                dialog.show(getSupportFragmentManager(), "emrg_picker");
            }
        });

        // Logs each time the details box gains focus, not once per visit.
        emergencyDetails.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    presenter.logClickEmegencyDetailsEmergency();
                }
            }
        });

        // Sets the same button visibility as onResume, so it is correct before the first resume as
        // well.
        if (StringUtil.getMobileNumber() == null || StringUtil.getMobileNumber().isEmpty()) {
            buttonAddYourContact.setVisibility(View.VISIBLE);
        } else {
            buttonAddYourContact.setVisibility(View.GONE);
        }

        // Two queries with the same ordering. The second is limited to three rows, which makes the
        // collapsed list the start of the full one.
        allContacts = session.getEmergencyContactDao().queryBuilder()
                .orderCustom(EmergencyContactDao.Properties.Created_at, "ASC")
                .list();

        contacts = session.getEmergencyContactDao().queryBuilder()
                .orderCustom(EmergencyContactDao.Properties.Created_at, "ASC")
                .limit(3).list();

        if (contacts != null && !contacts.isEmpty()) {
            noDataRow.setVisibility(View.GONE);
            buttonAddEmergencyContactBelow.setVisibility(View.VISIBLE);

            // One or two contacts all fit, so there is no expand arrow and line1 is the separator
            // shown.
            if (contacts.size() < 3) {
                btnArrow.setVisibility(View.GONE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
            } else if (contacts.size() == 3) {
                // The arrow appears only when exactly three are shown and more exist in the full
                // list. With exactly three contacts in total, the layout stays as for fewer.
                if (allContacts.size() > 3) {
                    btnArrow.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                } else {
                    btnArrow.setVisibility(View.GONE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                }
            }

            contactAdapter = new ListAdapterProfileEmergency(this, contacts, session, true);
            contactAdapter.setOnListActionClicked(new ListAdapterProfileEmergency.ListAction() {

                // Applies the same CALL_PHONE rule as the number list, but checks the stored
                // contact number first.
                @Override
                @SuppressLint("MissingPermission")
                public void callClicked(EmergencyContact item) {
                    // Spaces are stripped before storing. For example, "+1 555 0100" becomes
                    // "+15550100", and "15550100" is what gets validated.
                    selectedNumber = item.getContact_no().replace(" ", "");
                    // Without CALL_PHONE the check asks for it, and the call to selectedNumber is
                    // placed once it is granted.
                    if (PermissionHelper.checkCallPhonePermission(PageEmergencyServices.this) == PackageManager.PERMISSION_GRANTED) {
                        String phone = item.getContact_no().replace(" ", "");
                        // A number that fails validation gets a phone_invalid toast, and no call
                        // is made.
                        if (EmailValidator.isValidPhoneNumber(phone.replace("+", ""))) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + item.getContact_no().replace(" ", "")));
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(PageEmergencyServices.this, "Cannot perform call", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PageEmergencyServices.this,
                                    getString(R.string.phone_invalid),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }

                @Override
                public void emailClicked(EmergencyContact item) {
                    // Only an address that passes EmailValidator opens a mailto: ACTION_SENDTO,
                    // shown through a chooser. Any failure shows the exception's text in a toast.
                    if (EmailValidator.isValidEmail(item.getEmail())) {
                        {
                            try {
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                emailIntent.setType("plain/text");
                                emailIntent.setData(Uri.parse("mailto:" + item.getEmail()));
                                startActivity(Intent.createChooser(emailIntent, "Send mail. . ."));
                            } catch (Exception e) {
                                Toast.makeText(PageEmergencyServices.this, e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        Toast.makeText(PageEmergencyServices.this, getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void messageClicked(EmergencyContact item) {
                    try {
                        // Opens a messaging app on an sms: URI built from the raw contact number,
                        // spaces included. No permission check or validation is done here.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", item.getContact_no(), null)));
                    } catch (Exception e) {
                        Toast.makeText(PageEmergencyServices.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }

                // Tapping the contact details does nothing on this screen.
                @Override
                public void detailClicked(EmergencyContact item) {
                }
            });
            listContact.setAdapter(contactAdapter);

            // The full list gets a separate adapter with the same call, email and message
            // behaviour as the collapsed list.
            fullContactAdapter = new ListAdapterProfileEmergency(this, allContacts, session, true);
            fullContactAdapter.setOnListActionClicked(new ListAdapterProfileEmergency.ListAction() {

                @Override
                @SuppressLint("MissingPermission")
                public void callClicked(EmergencyContact item) {
                    selectedNumber = item.getContact_no().replace(" ", "");
                    if (PermissionHelper.checkCallPhonePermission(PageEmergencyServices.this) == PackageManager.PERMISSION_GRANTED) {
                        String phone = item.getContact_no().replace(" ", "");
                        if (EmailValidator.isValidPhoneNumber(phone.replace("+", ""))) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + item.getContact_no().replace(" ", "")));
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(PageEmergencyServices.this, "Cannot perform call", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(PageEmergencyServices.this,
                                    getString(R.string.phone_invalid),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }

                @Override
                public void emailClicked(EmergencyContact item) {
                    if (EmailValidator.isValidEmail(item.getEmail())) {
                        {
                            try {
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                emailIntent.setType("plain/text");
                                emailIntent.setData(Uri.parse("mailto:" + item.getEmail()));
                                startActivity(Intent.createChooser(emailIntent, "Send mail. . ."));
                            } catch (Exception e) {
                                Toast.makeText(PageEmergencyServices.this, e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        Toast.makeText(PageEmergencyServices.this, getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void messageClicked(EmergencyContact item) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", item.getContact_no(), null)));
                    } catch (Exception e) {
                        Toast.makeText(PageEmergencyServices.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void detailClicked(EmergencyContact item) {
                }
            });
            listContactFull.setAdapter(fullContactAdapter);

        } else {
            // With no contacts, the empty-state row replaces both the lower add button and the
            // arrow, and line1 is the separator shown.
            noDataRow.setVisibility(View.VISIBLE);
            buttonAddEmergencyContactBelow.setVisibility(View.GONE);
            btnArrow.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        }
    }

    /**
     * Orders trips for findActiveTripIndex. It returns -1 when trip1 starts earlier, otherwise 1
     * when trip1 ends later, otherwise 0. For example, with A running 1–10 and B running 3–12,
     * compare(A,B) is -1 and compare(B,A) is 1, so A comes first.
     */
    public class TripDateComparator implements Comparator<TripsData> {
        @Override
        public int compare(TripsData trip1, TripsData trip2) {
            if (trip1.getTrip_start_date_new().getTime() < trip2.getTrip_start_date_new().getTime()) {
                return -1;
            } else if (trip1.getTrip_end_date_new().getTime() > trip2.getTrip_end_date_new().getTime()) {
                return 1;
            } else return 0;
        }
    }
}
