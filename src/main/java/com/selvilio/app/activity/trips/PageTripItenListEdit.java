/*
 * Lets the user edit one trip's title and start and end dates and pick itinerary items to move to
 * another trip or delete. Trip and item rows are read from the shared DaoSession and turned into
 * TripItenList rows, with a car rental or homestay shown as two rows. The adapter's addToArray and
 * removeFromArray callbacks keep selectedItemIds and selectedDateRanges in step, and its footer
 * callbacks start a move, a delete or a cancel. Each action posts to NetworkServiceRx when online,
 * then mirrors the result in the local tables and starts a sync. initViews must create the adapter
 * and list before onResume reloads them.
 */
package com.selvilio.app.activity.trips;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripList;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterTripItenEdit;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Immigration;
import com.selvilio.app.entity.ImmigrationDao;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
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
import com.selvilio.app.model.TripItem;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.model.server.trips.PostServerTripsData;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.trip.GTripItemId;
import com.selvilio.app.networks.gson.trip.GTripItemIds;
import com.selvilio.app.networks.response.trip.CreateTripResponse;
import com.selvilio.app.networks.response.trip.DeleteTripResponse;
import com.selvilio.app.networks.response.trip.MoveTripsResponse;
import com.selvilio.app.services.DbService;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.DateUtil;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.SyncManager;
import app.sync.TripHelper;
import app.sync.TripItemDeleter;
import app.sync.TripStatus;

import mainthread.MainThreadScheduler;

import decoration.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import logging.LogUtil;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

public class PageTripItenListEdit extends BaseHomeActivity {

    /**
     * Request code that onActivityResult matches to recognise the result coming back from
     * PageTripListMove.
     */
    public static int moveRequestCode = 100;
    /**
     * Static, so it is shared by every instance of this screen and keeps its value between
     * launches. Set when the name text differs from tripTitle or when a picked date changes a date
     * label; cancelEdit reads it to decide between saving and just finishing.
     */
    static boolean tripNameChanged;

    @BindView(R.id.tbToolbar_lblTitle) TextView txtTitle;
    @BindView(R.id.tbToolbar_btnMenu) ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnRefresh) ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnHome) ImageView btnHome;

    @BindView(R.id.tripItenListEdit_emptyView) TextView lblEmpytList;
    @BindView(R.id.tripItenListEdit_recyView) RecyclerView listView;
    @BindView(R.id.tripItenListEdit_txtTripName) EditText txtTripName;
    @BindView(R.id.tripItenListEdit_txtStartDate) TextView txtTripStart;
    @BindView(R.id.tripItenListEdit_txtEndDate) TextView txtTripEnd;

    /**
     * Rows shown by the adapter. The same list object is handed to ListAdapterTripItenEdit, so it
     * is cleared and refilled in place and never replaced; replacing it would leave the adapter
     * showing the old list.
     */
    private ArrayList<TripItenList> tripItenList;
    private ListAdapterTripItenEdit adapter;

    /**
     * Local primary key of the trip, as opposed to tripServerId, which is the server id used in
     * queries on TripItems and in network calls.
     */
    private long tripId;
    private String tripTitle, tripServerId;
    /**
     * Filled from the stored trip in loadTripData and overwritten by the date pickers; both start
     * at 0, which loadTripData shows as an empty date label.
     */
    private Long startDateMillis = 0L, endDateMillis = 0L;
    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * True only between onStart and onStop. Dialog code checks it so that dialogs are shown only
     * while the activity is started.
     */
    boolean isStarted = false;
    /**
     * Created once in initViews with different type codes; saveTripEdits replaces syncDialog with
     * a new instance each time it saves.
     */
    private LoadingDialog syncDialog, moveDialog, confirmDialog;
    /**
     * Widest date span over all selected rows, worked out in moveTripItems and sent to
     * PageTripListMove.
     */
    private Long moveStartDate, moveEndDate;
    /**
     * Read from the launch extras and passed back to PageHomeTripList so that list opens on the
     * same tab it came from.
     */
    private boolean isFromPast = false;
    public NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * Server ids of the checked rows. A split car rental or homestay adds its shared server id
     * twice, once for each row, so a single such booking makes the list two entries long.
     */
    private ArrayList<String> selectedItemIds = new ArrayList<String>();
    /**
     * Parallel to selectedItemIds: index i holds the start and end of the row whose id sits at
     * index i. Every add and remove touches both lists at the same index so they never drift
     * apart.
     */
    private ArrayList<Pair<Long, Long>> selectedDateRanges = new ArrayList<Pair<Long, Long>>();
    /**
     * Passed into each TripItenList row built in loadTripData; initViews sets it to true after
     * creating the adapter.
     */
    private boolean checkable;

    /**
     * Returns the trimmed departure and arrival airport names of a flight item, looked up by the
     * item's server id. Any other item type, or a flight with no detail row, gives two empty
     * strings.
     */
    private Pair<String,String> getDepartureAndArrivalAirports(TripItems tripItems) {
        String departureAirport = "";
        String arrivalAirport = "";

        String item_id_server = tripItems.getId_server();

        ItemType itemType = ItemType.getItemType(tripItems.getTripItemType());

        // Only FLIGHT has a case, so every other type falls through with the empty defaults.
        switch (itemType) {
            case FLIGHT:
                TripItemFlights tripItemFlight = daoSession.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemFlightsDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemFlight != null) {
                    departureAirport = tripItemFlight.getFlight_depature_airport_name().trim();
                    arrivalAirport = tripItemFlight.getFlight_arrival_airport_name().trim();
                }
                break;
        }

        return new Pair<>(departureAirport, arrivalAirport);
    }

    /**
     * Finds the TripItems row by server id, then reads the city from the detail table for its
     * type. A flight takes its trimmed arrival airport field and looks it up in the Airport
     * table's Iata column to get a city. Types with no case, or a missing detail row, return an
     * empty string. moveTripItems uses the result as the suggested name for the target trip.
     */
    private String getArrivalCity(String tallyItemId) {
        String arrivalCity = "";

        TripItems tripItems = daoSession.getTripItemsDao().queryBuilder().
                where(TripItemsDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
        ItemType itemType = ItemType.getItemType(tripItems.getTripItemType());

        switch (itemType) {
            case FLIGHT:
                TripItemFlights tripItemFlight = daoSession.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemFlightsDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();

                if (tripItemFlight != null) {
                    // The arrival value is matched against Iata with an exact equality, so the
                    // city is found only when the stored field holds a code that is in the Airport
                    // table.
                    Airport airport = daoSession.getAirportDao().queryBuilder()
                            .where(AirportDao.Properties.Iata.eq(tripItemFlight.getFlight_arrival_airport_name().trim())).limit(1).unique();
                    if (airport != null) {
                        arrivalCity = airport.getCity();
                    }
                }
                break;

            // Check-in and check-out both read the same hotel row, so both return the hotel's
            // city.
            case HOTEL_CI:
                TripItemHotel tripItemHotel = daoSession.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemHotel != null) {
                    arrivalCity = tripItemHotel.getHotel_city();
                }

                break;

            case HOTEL_CO:
                TripItemHotel tripItemHotelCo = daoSession.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemHotelCo != null) {
                    arrivalCity = tripItemHotelCo.getHotel_city();
                }
                break;

            case RESTAURANT:
                TripItemRestaurant tripItemRestaurant = daoSession.getTripItemRestaurantDao().queryBuilder()
                        .where(TripItemRestaurantDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemRestaurant != null) {
                    arrivalCity = tripItemRestaurant.getRest_address_city();
                }
                break;

            case LAND_TRANS:
                TripItemLandTrans tripItemLandTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                        .where(TripItemLandTransDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemLandTrans != null) {
                    arrivalCity = tripItemLandTrans.getLandtrans_dropoff_city();
                }
                break;

            case POI:
                TripItemPoi tripItemPoi = daoSession.getTripItemPoiDao().queryBuilder()
                        .where(TripItemPoiDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemPoi != null) {
                    arrivalCity = tripItemPoi.getTipoi_address_city();
                }
                break;

            case APPOINTMENT:
                TripItemMeeting tripItemMeeting = daoSession.getTripItemMeetingDao().queryBuilder()
                        .where(TripItemMeetingDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemMeeting != null) {
                    arrivalCity = tripItemMeeting.getMeeting_location_city();
                }
                break;

            case CAR_RENTAL:
                TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemCarRental != null) {
                    arrivalCity = tripItemCarRental.getCarrental_dropoff_city();
                }
                break;

            // Both pick-up and drop-off report the drop-off city, the same as a plain CAR_RENTAL.
            case CAR_RENTAL_PICKUP:
                TripItemCarRental tripItemCarRentalPickUp = daoSession.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemCarRentalPickUp != null) {
                    arrivalCity = tripItemCarRentalPickUp.getCarrental_dropoff_city();
                }
                break;

            case CAR_RENTAL_DROPOFF:
                TripItemCarRental tripItemCarRentalDropOff = daoSession.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemCarRentalDropOff != null) {
                    arrivalCity = tripItemCarRentalDropOff.getCarrental_dropoff_city();
                }
                break;

            case TRAIN:
                TripItemTrain tripItemTrain = daoSession.getTripItemTrainDao().queryBuilder()
                        .where(TripItemTrainDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemTrain != null) {
                    arrivalCity = tripItemTrain.getTrain_arrival_city();
                }
                break;

            case COACH:
                TripItemCoach tripItemCoach = daoSession.getTripItemCoachDao().queryBuilder()
                        .where(TripItemCoachDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemCoach != null) {
                    arrivalCity = tripItemCoach.getCoach_arrival_city();
                }
                break;

            case CRUISE:
                TripItemCruise tripItemCruise = daoSession.getTripItemCruiseDao().queryBuilder()
                        .where(TripItemCruiseDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemCruise != null) {
                    arrivalCity = tripItemCruise.getCruise_arrival_city();
                }
                break;

            case FERRY:
                TripItemFerry tripItemFerry = daoSession.getTripItemFerryDao().queryBuilder()
                        .where(TripItemFerryDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemFerry != null) {
                    arrivalCity = tripItemFerry.getFerry_arrival_city();
                }
                break;

            case EVENT:
                TripItemEvent tripItemEvent = daoSession.getTripItemEventDao().queryBuilder()
                        .where(TripItemEventDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemEvent != null) {
                    arrivalCity = tripItemEvent.getEvent_address_city();
                }
                break;

            case SPORT_EVENT:
                TripItemSport tripItemSport = daoSession.getTripItemSportDao().queryBuilder()
                        .where(TripItemSportDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemSport != null) {
                    arrivalCity = tripItemSport.getSport_address_city();
                }
                break;

            // The three homestay types share one detail table, so any of them resolves to the
            // homestay's address city.
            case HOMESTAY:
            case HOMESTAY_CI:
            case HOMESTAY_CO:
                TripItemHomestay tripItemHomestay = daoSession.getTripItemHomestayDao().queryBuilder()
                        .where(TripItemHomestayDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemHomestay != null) {
                    arrivalCity = tripItemHomestay.getHomestay_address_city();
                }
                break;

            case PARKING:
                TripItemParking tripItemParking = daoSession.getTripItemParkingDao().queryBuilder()
                        .where(TripItemParkingDao.Properties.Id_server.eq(tallyItemId)).limit(1).unique();
                if (tripItemParking != null) {
                    arrivalCity = tripItemParking.getParking_address_city();
                }
                break;
        }
        return arrivalCity;
    }

    /**
     * Builds the label shown on a row: the detail field that best names the booking for each type,
     * such as flight number, hotel name or company. The type is decoded from the stored type
     * string and returned as well. An unknown type or missing detail row gives an empty name with
     * the decoded type.
     */
    private Pair<String,ItemType> getItemNameAndType(TripItems items) {
        String itemName = "";

        String item_id_server = items.getId_server();

        ItemType itemType = ItemType.getItemType(items.getTripItemType());

        switch (itemType) {
            case FLIGHT:
                TripItemFlights tripItemFlight = daoSession.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemFlightsDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemFlight != null) {
                    itemName = tripItemFlight.getFlight_no();
                }
                break;

            case HOTEL_CI:
                TripItemHotel tripItemHotel = daoSession.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemHotel != null) {
                    itemName = tripItemHotel.getHotel_name();
                }
                break;

            case HOTEL_CO:
                TripItemHotel tripItemHotelCo = daoSession.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemHotelCo != null) {
                    itemName = tripItemHotelCo.getHotel_name();
                }
                break;

            case RESTAURANT:
                TripItemRestaurant tripItemRestaurant = daoSession.getTripItemRestaurantDao().queryBuilder()
                        .where(TripItemRestaurantDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemRestaurant != null) {
                    itemName = tripItemRestaurant.getRest_name();
                }
                break;

            case LAND_TRANS:
                TripItemLandTrans tripItemLandTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                        .where(TripItemLandTransDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemLandTrans != null) {
                    itemName = tripItemLandTrans.getLandtrans_company();
                }
                break;

            case POI:
                TripItemPoi tripItemPoi = daoSession.getTripItemPoiDao().queryBuilder()
                        .where(TripItemPoiDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemPoi != null) {
                    itemName = tripItemPoi.getTipoi_name();
                }
                break;

            case APPOINTMENT:
                TripItemMeeting tripItemMeeting = daoSession.getTripItemMeetingDao().queryBuilder()
                        .where(TripItemMeetingDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemMeeting != null) {
                    itemName = tripItemMeeting.getMeeting_title();
                }
                break;

            case CAR_RENTAL:
                TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemCarRental != null) {
                    itemName = tripItemCarRental.getCarrental_company();
                }
                break;

            case CAR_RENTAL_PICKUP:
                TripItemCarRental tripItemCarRentalPickUp = daoSession.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemCarRentalPickUp != null) {
                    itemName = tripItemCarRentalPickUp.getCarrental_company();
                }
                break;

            case CAR_RENTAL_DROPOFF:
                TripItemCarRental tripItemCarRentalDropOff = daoSession.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemCarRentalDropOff != null) {
                    itemName = tripItemCarRentalDropOff.getCarrental_company();
                }
                break;

            case TRAIN:
                TripItemTrain tripItemTrain = daoSession.getTripItemTrainDao().queryBuilder()
                        .where(TripItemTrainDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemTrain != null) {
                    itemName = tripItemTrain.getTrain_train_no();
                }
                break;

            case COACH:
                TripItemCoach tripItemCoach = daoSession.getTripItemCoachDao().queryBuilder()
                        .where(TripItemCoachDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemCoach != null) {
                    itemName = tripItemCoach.getCoach_no();
                }
                break;

            case CRUISE:
                TripItemCruise tripItemCruise = daoSession.getTripItemCruiseDao().queryBuilder()
                        .where(TripItemCruiseDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemCruise != null) {
                    itemName = tripItemCruise.getCruise_carrier();
                }
                break;

            case FERRY:
                TripItemFerry tripItemFerry = daoSession.getTripItemFerryDao().queryBuilder()
                        .where(TripItemFerryDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemFerry != null) {
                    itemName = tripItemFerry.getFerry_carrier();
                }
                break;

            case EVENT:
                TripItemEvent tripItemEvent = daoSession.getTripItemEventDao().queryBuilder()
                        .where(TripItemEventDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemEvent != null) {
                    itemName = tripItemEvent.getEvent_name();
                }
                break;

            case SPORT_EVENT:
                TripItemSport tripItemSport = daoSession.getTripItemSportDao().queryBuilder()
                        .where(TripItemSportDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemSport != null) {
                    itemName = tripItemSport.getSport_name();
                }
                break;

            case HOMESTAY:
            case HOMESTAY_CI:
            case HOMESTAY_CO:
                TripItemHomestay tripItemHomestay = daoSession.getTripItemHomestayDao().queryBuilder()
                        .where(TripItemHomestayDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemHomestay != null) {
                    itemName = tripItemHomestay.getHomestay_name();
                }
                break;

            case PARKING:
                TripItemParking tripItemParking = daoSession.getTripItemParkingDao().queryBuilder()
                        .where(TripItemParkingDao.Properties.Id_server.eq(item_id_server)).limit(1).unique();
                if (tripItemParking != null) {
                    itemName = tripItemParking.getParking_name();
                }
                break;
        }

        return new Pair<>(itemName, itemType);
    }

    /**
     * Shows "-" when the item has no end time; otherwise formats the end timestamp's milliseconds
     * as a weekday, date and time.
     */
    private String formatEndDate(TripItems tripItems) {
        boolean isNothing = tripItems.getEnd_datetime_new() == null;
        if (isNothing) return "-";

        return DateUtil.formatWeekdayDateTime(tripItems.getEnd_datetime_new().getTime());
    }

    /**
     * Same as formatEndDate but for the start time; used for every row except drop-off and
     * check-out rows.
     */
    private String formatStartDate(TripItems tripItems) {
        boolean isNothing = tripItems.getStart_datetime_new() == null;
        if (isNothing) return "-";

        return DateUtil.formatWeekdayDateTime(tripItems.getStart_datetime_new().getTime());
    }

    /**
     * Orders the rows by their UTC time, oldest first. Long.compare avoids the overflow a
     * subtraction of two longs could cause. Collections.sort is stable, so rows with equal times
     * keep the order they were added in; a pick-up and drop-off at the same instant stay in that
     * order.
     */
    private void sortTripItenList(List<TripItenList> tmpTripItenList) {
        Collections.sort(tmpTripItenList, new Comparator<TripItenList>() {
            @Override
            public int compare(TripItenList o1, TripItenList o2) {
                return Long.compare(o1.getUtcDateTime(), o2.getUtcDateTime());
            }
        });
    }

    /**
     * Rejects only an empty name; a name of just spaces passes. On failure it puts the error text
     * and a warning icon on the field and returns false, which stops saveTripEdits before anything
     * is written.
     */
    private boolean isTripNameValid() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_alert_warning);
        // setError draws the icon using its bounds, so they must be set or the icon has no size;
        // here it is 35 by 36 pixels with a 5 pixel left inset.
        drawable.setBounds(5, 0, 40, 36);

        if (txtTripName.getText().toString().isEmpty()) {
            txtTripName.setError(getString(R.string.cantempty), drawable);
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_trip_list_edit_v2;
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    /**
     * Opens a date picker for the trip start. The picker begins on the date in the start label, or
     * on today when the label is empty. When items exist, its latest selectable day is the first
     * row's start, so the trip cannot begin after its first item.
     */
    @OnClick(R.id.tripItenListEdit_txtStartDate)
    public void selectStartDate() {
        //use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        final Calendar cMin = Calendar.getInstance();

        // parseShortDate gives seconds, so it is multiplied by 1000 to get the milliseconds
        // Calendar expects.
        if (!txtTripStart.getText().toString().equals("")) {
            c.setTimeInMillis(DateUtil.parseShortDate(txtTripStart.getText().toString()) * 1000);
        }

        //create a datePickerDialog
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {

                //Create the Calendar object and set the selected date
                Calendar calendar = Calendar.getInstance();
                // Calendar.set(year, month, day) leaves the hour, minute and second from
                // getInstance alone, so the picked value carries the current time of day. Month is
                // zero-based, the same as Calendar.MONTH passed to newInstance below.
                calendar.set(year, month, day);

                //Get the formatted date
                String dayOfWeek = DateUtil.formatShortDateOrEmpty(calendar.getTime().getTime() / 1000);
                // Milliseconds divided by 1000, so the picker stores whole seconds here; for
                // example 1,234,567,890,123 ms becomes 1,234,567,890.
                startDateMillis = calendar.getTime().getTime() / 1000;

                // Only a real change in the shown date marks the trip as edited. Picking the same
                // day again leaves tripNameChanged and the adapter's state alone.
                if (!dayOfWeek.equals(txtTripStart.getText().toString())) {
                    tripNameChanged = true;
                    adapter.setStateTripNameIsChanged(true);
                    adapter.notifyDataSetChanged();
                }

                txtTripStart.setText(dayOfWeek);

                // Keeps the range ordered: a start after the current end pulls the end forward to
                // the same moment and label.
                if (startDateMillis > endDateMillis) {
                    endDateMillis = calendar.getTime().getTime() / 1000;
                    txtTripEnd.setText(dayOfWeek);
                }

                // Clicking the end label runs selectEndDate through its @OnClick binding, so
                // picking a start always leads straight into picking an end.
                txtTripEnd.performClick();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        if (tripItenList.size() > 0) {
            // The list is sorted by UTC time in loadTripData, so index 0 is the earliest row; its
            // start value is multiplied by 1000 to turn seconds into milliseconds.
            long earliest = tripItenList.get(0).getStartDate();
            cMin.setTime(new Date(earliest * 1000));
            datePickerDialog.setMaxDate(cMin);
        }

        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));

        datePickerDialog.show(getSupportFragmentManager(), "tripSetupDateStartPicker");
    }

    /**
     * Opens a date picker for the trip end. The earliest selectable day is the later of the trip
     * start label and the latest row end, so the trip always covers all its items. The chosen day
     * is saved and the end label is updated.
     */
    @OnClick(R.id.tripItenListEdit_txtEndDate)
    public void selectEndDate() {
        //use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        final Calendar cMin = Calendar.getInstance();

        if (!txtTripEnd.getText().toString().equals("")) {
            c.setTimeInMillis(DateUtil.parseShortDate(txtTripEnd.getText().toString()) * 1000);
        }

        // Starting both bounds at the trip start means that with no rows, or with every row ending
        // before the start, the minimum stays at the start. Example: start 100, rows ending at 150
        // and 300 give a minimum of 300, multiplied by 1000 for Calendar.
        final long startTime = DateUtil.parseShortDate(txtTripStart.getText().toString());
        long earliest = startTime;
        long latest = startTime;
        for (TripItenList tripItenList1 : tripItenList) {
            if (tripItenList1.getEndDate() > latest) {
                latest = tripItenList1.getEndDate();
            }
        }
        // latest starts at startTime and only grows, so this test only copies latest over when
        // some row ends after the start.
        if (latest > earliest) {
            earliest = latest;
        }
        cMin.setTimeInMillis(earliest * 1000);

        //create a datePickerDialog
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {

                //Create the Calendar object and set the selected date
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);

                //Get the formatted date
                String dayOfWeek = DateUtil.formatShortDateOrEmpty(calendar.getTime().getTime() / 1000);
                endDateMillis = calendar.getTime().getTime() / 1000;

                if (!dayOfWeek.equals(txtTripEnd.getText().toString())) {
                    tripNameChanged = true;
                    adapter.setStateTripNameIsChanged(true);
                    adapter.notifyDataSetChanged();
                }

                txtTripEnd.setText(dayOfWeek);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // Applied after construction so the picker greys out every day before cMin.
        datePickerDialog.setMinDate(cMin);
        datePickerDialog.setThemeDark(AppPrefs.getDarkmode());
        datePickerDialog.setOkColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.setCancelColor(getResources().getColor(R.color.black_dark_mode));
        datePickerDialog.show(getSupportFragmentManager(), "tripSetupDateEndPicker");
    }

    /**
     * Footer cancel: when something was edited it saves and, with true, goes back once the server
     * replies; otherwise it closes at once without saving.
     */
    public void cancelEdit() {
        if (tripNameChanged) {
            saveTripEdits(true);
        } else {
            finish();
        }
    }

    /**
     * Asks before deleting the selected ids. Online, it posts the ids and, on success, removes
     * each matching detail row and TripItems row locally, then syncs and goes back. Offline, it
     * drops queued offline calls for each id and hands items that have a server copy to
     * TripItemDeleter. The ids come from selectedItemIds as it is when the user confirms.
     */
    public void confirmDelete() {
        confirmDialog
                .setTitleText(getString(R.string.delete_this))
                .setConfirmText(getString(R.string.yes))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        // Dialogs are only swapped while the activity is started; when it is
                        // stopped the confirm dialog stays and the request still runs.
                        if (isStarted) {
                            dialog.dismiss();
                            syncDialog
                                    .setTitleText(getString(R.string.sync_data))
                                    .show();
                        }
                        // The request body copies the selected ids, including any duplicates added
                        // for split rows.
                        GTripItemIds objTripItems = new GTripItemIds(selectedItemIds);
                        // The connection is checked at the moment of confirming, which decides
                        // between the server delete and the offline delete paths below.
                        if (AppUtils.isNetworkAvailable(PageTripItenListEdit.this)) {
                            networkService.postDeleteTripItems("application/json", AppPrefs.getPrimaryProfile().getIdServer(), tripServerId, objTripItems)
                                    .subscribeOn(RxSchedulers.background())
                                    .observeOn(MainThreadScheduler.get())
                                    .subscribe(new ErrorDialogCallback<DeleteTripResponse>(PageTripItenListEdit.this, app, syncDialog) {

                                        @Override
                                        protected void onStartRequest() {

                                        }

                                        @Override
                                        protected void onDismissed() {

                                        }

                                        @Override
                                        protected void onData(DeleteTripResponse data) {

                                            // The sync dialog is closed before the local cleanup,
                                            // so a later exception cannot leave it on screen.
                                            dismissDialogSafely(PageTripItenListEdit.this, syncDialog);

                                            try {

                                                // The trip is found by the server trip id in the
                                                // response, not by tripServerId, and takes the title
                                                // the server returns. uniqueOrThrow throws when no
                                                // trip matches; the catch below then logs it and
                                                // skips all local deletes.
                                                TripsData tripsData = daoSession.getTripsDataDao().queryBuilder()
                                                        .where(TripsDataDao.Properties.Id_server.eq(data.data.trip_id))
                                                        .limit(1).uniqueOrThrow();
                                                if (tripsData != null) {
                                                    tripsData.setTrip_title(data.data.trip_title);
                                                    daoSession.getTripsDataDao().update(tripsData);
                                                }

                                                // Only items of this trip are checked against the
                                                // selection, so ids that are not on this trip delete
                                                // nothing.
                                                List<TripItems> tripItemsList = daoSession.getTripItemsDao().queryBuilder()
                                                        .where(TripItemsDao.Properties.Trip_id_server.eq(tripsData.getId_server())).list();

                                                // Each stored item is compared with every selected
                                                // id. A match removes the type's detail row first
                                                // and then the TripItems row itself.
                                                for (TripItems tripItems : tripItemsList) {
                                                    for (int i = 0; i < selectedItemIds.size(); i++) {
                                                        if (tripItems.getId_server().equals(selectedItemIds.get(i))) {

                                                            ItemType itemType = ItemType.getItemType(tripItems.getTripItemType());

                                                            switch (itemType) {
                                                                case FLIGHT:
                                                                    TripItemFlights tripItemFlight = daoSession.getTripItemFlightsDao().queryBuilder()
                                                                            .where(TripItemFlightsDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemFlight != null) {
                                                                        daoSession.getTripItemFlightsDao().delete(tripItemFlight);
                                                                    }
                                                                    break;

                                                                case HOTEL_CI:
                                                                    TripItemHotel tripItemHotel = daoSession.getTripItemHotelDao().queryBuilder()
                                                                            .where(TripItemHotelDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemHotel != null) {
                                                                        daoSession.getTripItemHotelDao().delete(tripItemHotel);
                                                                    }

                                                                    break;

                                                                case HOTEL_CO:
                                                                    // Unlike most cases, check-out, and restaurant
                                                                    // below, use uniqueOrThrow: with no detail row it
                                                                    // throws, and the catch then stops the remaining
                                                                    // deletes for this pass.
                                                                    TripItemHotel tripItemHotelCo = daoSession.getTripItemHotelDao().queryBuilder()
                                                                            .where(TripItemHotelDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).uniqueOrThrow();
                                                                    if (tripItemHotelCo != null) {
                                                                        daoSession.getTripItemHotelDao().delete(tripItemHotelCo);
                                                                    }

                                                                    break;

                                                                case RESTAURANT:
                                                                    TripItemRestaurant tripItemRestaurant = daoSession.getTripItemRestaurantDao().queryBuilder()
                                                                            .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).uniqueOrThrow();
                                                                    if (tripItemRestaurant != null) {
                                                                        daoSession.getTripItemRestaurantDao().delete(tripItemRestaurant);
                                                                    }

                                                                    break;

                                                                case LAND_TRANS:
                                                                    TripItemLandTrans tripItemLandTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                                                                            .where(TripItemLandTransDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemLandTrans != null) {
                                                                        daoSession.getTripItemLandTransDao().delete(tripItemLandTrans);
                                                                    }

                                                                    break;

                                                                case POI:
                                                                    TripItemPoi tripItemPoi = daoSession.getTripItemPoiDao().queryBuilder()
                                                                            .where(TripItemPoiDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemPoi != null) {
                                                                        daoSession.getTripItemPoiDao().delete(tripItemPoi);
                                                                    }

                                                                    break;

                                                                case APPOINTMENT:
                                                                    TripItemMeeting tripItemMeeting = daoSession.getTripItemMeetingDao().queryBuilder()
                                                                            .where(TripItemMeetingDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemMeeting != null) {
                                                                        daoSession.getTripItemMeetingDao().delete(tripItemMeeting);
                                                                    }

                                                                    break;

                                                                case CAR_RENTAL:
                                                                    TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                                                                            .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemCarRental != null) {
                                                                        daoSession.getTripItemCarRentalDao().delete(tripItemCarRental);
                                                                    }

                                                                    break;

                                                                case CAR_RENTAL_PICKUP:
                                                                    TripItemCarRental tripItemCarRentalPickUp = daoSession.getTripItemCarRentalDao().queryBuilder()
                                                                            .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemCarRentalPickUp != null) {
                                                                        daoSession.getTripItemCarRentalDao().delete(tripItemCarRentalPickUp);
                                                                    }

                                                                    break;

                                                                case CAR_RENTAL_DROPOFF:
                                                                    TripItemCarRental tripItemCarRentalDropOff = daoSession.getTripItemCarRentalDao().queryBuilder()
                                                                            .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemCarRentalDropOff != null) {
                                                                        daoSession.getTripItemCarRentalDao().delete(tripItemCarRentalDropOff);
                                                                    }

                                                                    break;

                                                                case TRAIN:
                                                                    TripItemTrain tripItemTrain = daoSession.getTripItemTrainDao().queryBuilder()
                                                                            .where(TripItemTrainDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemTrain != null) {
                                                                        daoSession.getTripItemTrainDao().delete(tripItemTrain);
                                                                    }

                                                                    break;

                                                                case COACH:
                                                                    TripItemCoach tripItemCoach = daoSession.getTripItemCoachDao().queryBuilder()
                                                                            .where(TripItemCoachDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemCoach != null) {
                                                                        daoSession.getTripItemCoachDao().delete(tripItemCoach);
                                                                    }

                                                                    break;

                                                                case CRUISE:
                                                                    TripItemCruise tripItemCruise = daoSession.getTripItemCruiseDao().queryBuilder()
                                                                            .where(TripItemCruiseDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemCruise != null) {
                                                                        daoSession.getTripItemCruiseDao().delete(tripItemCruise);
                                                                    }

                                                                    break;

                                                                case FERRY:
                                                                    TripItemFerry tripItemFerry = daoSession.getTripItemFerryDao().queryBuilder()
                                                                            .where(TripItemFerryDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemFerry != null) {
                                                                        daoSession.getTripItemFerryDao().delete(tripItemFerry);
                                                                    }

                                                                    break;

                                                                case EVENT:
                                                                    TripItemEvent tripItemEvent = daoSession.getTripItemEventDao().queryBuilder()
                                                                            .where(TripItemEventDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemEvent != null) {
                                                                        daoSession.getTripItemEventDao().delete(tripItemEvent);
                                                                    }

                                                                    break;

                                                                case SPORT_EVENT:
                                                                    TripItemSport tripItemSport = daoSession.getTripItemSportDao().queryBuilder()
                                                                            .where(TripItemSportDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemSport != null) {
                                                                        daoSession.getTripItemSportDao().delete(tripItemSport);
                                                                    }

                                                                    break;

                                                                case HOMESTAY:
                                                                case HOMESTAY_CI:
                                                                case HOMESTAY_CO:
                                                                    TripItemHomestay tripItemHomestay = daoSession.getTripItemHomestayDao().queryBuilder()
                                                                            .where(TripItemHomestayDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemHomestay != null) {
                                                                        daoSession.getTripItemHomestayDao().delete(tripItemHomestay);
                                                                    }

                                                                    break;

                                                                case PARKING:
                                                                    TripItemParking tripItemParking = daoSession.getTripItemParkingDao().queryBuilder()
                                                                            .where(TripItemParkingDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                                                                    if (tripItemParking != null) {
                                                                        daoSession.getTripItemParkingDao().delete(tripItemParking);
                                                                    }

                                                                    break;
                                                            }

                                                            // The TripItems row goes last, after its detail row,
                                                            // and for every type including those the switch has
                                                            // no case for.
                                                            daoSession.delete(tripItems);
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // Any failure during local cleanup is only logged;
                                                // the sync and back navigation below still run, so
                                                // the next sync can bring local data back in line
                                                // with the server.
                                                Log.e("fail to update: ", e.getMessage());
                                            }

                                            // Sync and back navigation sit outside the try, so
                                            // they run whether the local cleanup finished or not.
                                            SyncManager.startSync(getApplicationContext(), app);
                                            onBackPressed();
                                        }
                                    });
                        } else {
                            // Offline path: nothing is posted, each selected id is handled with
                            // local calls only.
                            dismissDialogSafely(PageTripItenListEdit.this, syncDialog);
                            // Duplicate ids from split rows make this loop run twice for the same
                            // booking; on the second pass the queued calls and rows are already
                            // gone.
                            for (String id : objTripItems.trip_item_ids) {
                                // drop pending offline API calls that reference this item
                                List<OfflineApiCall> tobedeleted = daoSession.getOfflineApiCallDao().queryBuilder().whereOr(OfflineApiCallDao.Properties.Id_server.eq(id), OfflineApiCallDao.Properties.Api_params.like("%" + id + "%")).list();
                                tobedeleted = TripItemDeleter.callsForItem(tobedeleted, id);
                                // A queued call is dropped when its id is this item's id or its
                                // parameters hold the id as a whole "|"-separated field.
                                if (tobedeleted.size() > 0)
                                    daoSession.getOfflineApiCallDao().deleteInTx(tobedeleted);

                                // Ids containing "offline" belong to items that were never sent to
                                // the server, so only their queued calls are dropped above and no
                                // TripItemDeleter call is made for them.
                                if (!id.contains("offline")) {
                                    TripItems tripItems = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                    // The TripItem handed to TripItemDeleter carries only the
                                    // server id.
                                    TripItem it = new TripItem();
                                    it.setId(id);
                                    if (tripItems != null) {
                                        ItemType itemType = ItemType.getItemType(tripItems.getTripItemType());
                                        // Each case first checks that the detail row exists, so
                                        // the deleter is called only for items with a detail row.
                                        // Related types share one deleter: all hotel types, all
                                        // car rental types, all homestay types, and train with
                                        // public transport.
                                        switch (itemType) {
                                            case FLIGHT:
                                                TripItemFlights tripItemFlight = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemFlight != null)
                                                    TripItemDeleter.deleteFlightOffline(PageTripItenListEdit.this, daoSession, dialog, it, true);
                                                break;

                                            case HOTEL:
                                            case HOTEL_CI:
                                            case HOTEL_CO:
                                                TripItemHotel tripItemHotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemHotel != null)
                                                    TripItemDeleter.deleteHotelPairOffline(PageTripItenListEdit.this, daoSession, dialog, it, true);
                                                break;

                                            case RESTAURANT:
                                                TripItemRestaurant tripItemRestaurant = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemRestaurant != null)
                                                    TripItemDeleter.deleteRestaurantOffline(PageTripItenListEdit.this, daoSession, dialog, it, true);
                                                break;

                                            case LAND_TRANS:
                                                TripItemLandTrans tripItemLandTrans = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemLandTrans != null)
                                                    TripItemDeleter.deleteLandTransOffline(PageTripItenListEdit.this, daoSession, dialog, it, true);
                                                break;

                                            case POI:
                                                TripItemPoi tripItemPoi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemPoi != null)
                                                    TripItemDeleter.deletePoiOffline(PageTripItenListEdit.this, daoSession, dialog, it, true);
                                                break;

                                            case APPOINTMENT:
                                                TripItemMeeting tripItemAppointment = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemAppointment != null)
                                                    TripItemDeleter.deleteAppointmentOffline(PageTripItenListEdit.this, daoSession, dialog, it, true);
                                                break;

                                            case CAR_RENTAL:
                                            case CAR_RENTAL_PICKUP:
                                            case CAR_RENTAL_DROPOFF:
                                                TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemCarRental != null)
                                                    TripItemDeleter.deleteCarRentalOffline(PageTripItenListEdit.this, daoSession, dialog, it, true);
                                                break;

                                            case TRAIN:
                                            case PUBLIC_TRANSPORT:
                                                TripItemTrain tripItemTrain = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemTrain != null)
                                                    TripItemDeleter.deleteTrainOffline(PageTripItenListEdit.this, daoSession, dialog, it, true);
                                                break;

                                            case CRUISE:
                                                TripItemCruise tripItemCruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemCruise != null)
                                                    TripItemDeleter.deleteCruiseOffline(PageTripItenListEdit.this, daoSession, dialog, it, true);
                                                break;

                                            case EVENT:
                                                TripItemEvent tripItemEvent = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemEvent != null)
                                                    TripItemDeleter.deleteEventOffline(PageTripItenListEdit.this, daoSession, dialog, it, true);
                                                break;

                                            case SPORT_EVENT:
                                                TripItemSport tripItemSport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemSport != null)
                                                    TripItemDeleter.deleteSportRemote(PageTripItenListEdit.this, daoSession, networkService, dialog, it, true);
                                                break;

                                            case HOMESTAY:
                                            case HOMESTAY_CI:
                                            case HOMESTAY_CO:
                                                TripItemHomestay tripItemHomestay = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemHomestay != null)
                                                    TripItemDeleter.deleteHomestayOffline(PageTripItenListEdit.this, daoSession, dialog, it, true);
                                                break;

                                            case PARKING:
                                                TripItemParking tripItemParking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(id)).limit(1).unique();
                                                if (tripItemParking != null)
                                                    TripItemDeleter.deleteParkingOffline(PageTripItenListEdit.this, daoSession, dialog, it, true);
                                                break;
                                        }
                                    }
                                }
                            }
                            // Leaves the screen right after the offline work, without waiting for
                            // any sync.
                            onBackPressed();
                        }
                    }
                })
                .setCancelClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Re-checks every rebuilt row whose server id is in selectedItemIds. loadTripData makes new
     * row objects on each resume, so without this the rows would lose their check marks while the
     * ids stayed selected. Both rows of a split booking share an id, so both get checked.
     */
    private void markSelectedItems() {
        for (int i = 0; i < selectedItemIds.size(); i++) {
            for (int j = 0; j < tripItenList.size(); j++) {
                if (tripItenList.get(j).getItenServerId().equals(selectedItemIds.get(i))) {
                    tripItenList.get(j).setIsChecked(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Footer move: needs a connection and at least one selected id. It saves the current edits
     * without leaving, works out the widest date span and a suggested trip name, then opens
     * PageTripListMove and waits for its result in onActivityResult.
     */
    public void moveTripItems() {
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_trip));
        } else if (selectedItemIds.size() > 0) {

            // Passing false keeps this screen open after the save reply, so PageTripListMove can
            // come back to it.
            saveTripEdits(false);

            Intent moveTrip = new Intent(this, PageTripListMove.class);
            // Takes the lowest start and highest end over all selected ranges; for example (10,
            // 20) and (5, 15) give 5 and 20. With no ranges, moveStartDate and moveEndDate keep
            // their previous values.
            if (selectedDateRanges.size() > 0) {
                moveStartDate = selectedDateRanges.get(0).first;
                moveEndDate = selectedDateRanges.get(0).second;

                for (int i = 0; i < selectedDateRanges.size(); i++) {
                    if (selectedDateRanges.get(i).first < moveStartDate) {
                        moveStartDate = selectedDateRanges.get(i).first;
                    }
                    if (selectedDateRanges.get(i).second > moveEndDate) {
                        moveEndDate = selectedDateRanges.get(i).second;
                    }
                }
            }

            // One id is a single-row item, so its arrival city becomes the suggested name.
            if (selectedItemIds.size() == 1) {
                String arriCity = getArrivalCity(selectedItemIds.get(0));
                moveTrip.putExtra(PageTripListMove.TRIP_NAME_KEY, arriCity);
            }

            // Two ids can be one split car rental or homestay (the same id twice) or a hotel
            // check-in and check-out pair. The city is only suggested when the first id has a
            // hotel, car rental or homestay detail row; two unrelated items get no name.
            if (selectedItemIds.size() == 2) {
                //for hotels and car rental and homestay
                TripItemHotel tripItemHotel = daoSession.getTripItemHotelDao().queryBuilder()
                        .where(TripItemHotelDao.Properties.Id_server.eq(selectedItemIds.get(0))).limit(1).unique();

                TripItemCarRental tripItemCarRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                        .where(TripItemCarRentalDao.Properties.Id_server.eq(selectedItemIds.get(0))).limit(1).unique();

                TripItemHomestay tripItemHomestay = daoSession.getTripItemHomestayDao().queryBuilder()
                        .where(TripItemHomestayDao.Properties.Id_server.eq(selectedItemIds.get(0))).limit(1).unique();

                if (tripItemHotel != null || tripItemCarRental != null || tripItemHomestay != null) {
                    String arriCity = getArrivalCity(selectedItemIds.get(0));
                    moveTrip.putExtra(PageTripListMove.TRIP_NAME_KEY, arriCity);
                }
            }

            // Dates go as Long extras; the receiving screen reads them with the keys
            // PageTripListMove defines.
            moveTrip.putExtra(PageTripListMove.START_DATE_KEY, moveStartDate);
            moveTrip.putExtra(PageTripListMove.END_DATE_KEY, moveEndDate);
            startActivityForResult(moveTrip, moveRequestCode);
        } else {
            // With nothing selected, the error dialog is shown only while the activity is started;
            // otherwise the tap does nothing.
            if (!isStarted) return;
            confirmDialog
                    .setTitleText(getString(R.string.tripItemsEditError_title))
                    .setContentText(getString(R.string.tripItemsEditError_msg))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                        @Override
                        public void onClick(LoadingDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Handles the move target chosen in PageTripListMove. It needs RESULT_OK, a data intent, the
     * move request code and a non-empty trip id. It then posts the selected ids to the target
     * trip, moves the matching local TripItems rows, refreshes both trips' images and opens
     * DialogMoveTrips with a summary.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class gets the result first, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == moveRequestCode) {
                Bundle bundle = data.getExtras();

                // The extras bundle is read without a null check; only the id inside it is checked
                // for null and empty.
                final String targetTripId = bundle.getString(PageTripListMove.SELECTED_TRIP_KEY);
                if (targetTripId != null && !targetTripId.equals("")) {
                    syncDialog
                            .setTitleText(getString(R.string.tripItems_moveItems))
                            .show();

                    // GTripItemId (singular) is the move body, unlike the GTripItemIds used for
                    // deleting, but both are built from the same selected ids.
                    GTripItemId objTripItems = new GTripItemId(selectedItemIds);

                    networkService.postMoveTripItems("application/json", AppPrefs.getPrimaryProfile().getIdServer(), targetTripId, objTripItems)
                            .subscribeOn(RxSchedulers.background())
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(new ErrorDialogCallback<MoveTripsResponse>(PageTripItenListEdit.this, app, syncDialog) {
                                // Runs when the callback reports its dialog dismissed and sends
                                // the user to the trip list with the past or upcoming tab kept.
                                @Override
                                protected void onDismissed() {
                                    returnToTripList();
                                }

                                @Override
                                protected void onData(MoveTripsResponse response) {

                                    dismissDialogSafely(PageTripItenListEdit.this, syncDialog);

                                    // The target trip is read by its server id to fill the
                                    // summary; its title falls back to an empty string when blank.
                                    final TripsData targetTrip = daoSession.getTripsDataDao().queryBuilder()
                                            .where(TripsDataDao.Properties.Id_server.eq(targetTripId))
                                            .limit(1).unique();

                                    String trip_title_temp = "";
                                    if (!FileUtils.isBlank(targetTrip.getTrip_title())) {
                                        trip_title_temp = targetTrip.getTrip_title();
                                    }
                                    // Milliseconds of the target trip's start, sent as the
                                    // summary's start time.
                                    long trip_start_time_temp = targetTrip.getTrip_start_date_new().getTime();

                                    TripsData currentTrip = daoSession.getTripsDataDao().queryBuilder()
                                            .where(TripsDataDao.Properties.Id_server.eq(tripServerId))
                                            .limit(1).unique();
                                    if (currentTrip != null) {
                                        if (!FileUtils.isBlank(currentTrip.getTrip_title())) {
                                            String trip_title = currentTrip.getTrip_title();
                                        }

                                        List<TripItems> tripItemsList = daoSession.getTripItemsDao().queryBuilder()
                                                .where(TripItemsDao.Properties.Trip_id_server.eq(currentTrip.getId_server())).list();

                                        // Re-points each selected item of the current trip to the
                                        // target trip's server id locally, so the local tables
                                        // match the server without waiting for a sync. Items are
                                        // matched the same way as in the delete path.
                                        for (TripItems tripItems : tripItemsList) {
                                            for (int i = 0; i < selectedItemIds.size(); i++) {
                                                if (tripItems.getId_server().equals(selectedItemIds.get(i))) {
                                                    tripItems.setTrip_id_server(targetTrip.getId_server());
                                                    daoSession.update(tripItems);
                                                }
                                            }
                                        }

                                        //update trip images
                                        AppUtils.updateTripImageUrl(tripServerId, response.data.origin_trip_background, (int) response.data.origin_trip_last_updated);
                                        AppUtils.updateTripImageUrl(targetTripId, response.data.target_trip_background, (int) response.data.target_trip_last_updated);

                                        // Summary extras: target title, target start time, and the
                                        // count of entries in selectedItemIds, where one split car
                                        // rental or homestay counts twice.
                                        Intent dialogMove = new Intent(PageTripItenListEdit.this, DialogMoveTrips.class);
                                        dialogMove.putExtra("targetTitle", trip_title_temp);
                                        dialogMove.putExtra("targetStartTime", trip_start_time_temp);
                                        dialogMove.putExtra("totalItems", selectedItemIds.size());
                                        PageTripItenListEdit.this.startActivity(dialogMove);
                                        finish();
                                    } else {
                                        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class));
                                        SyncManager.startSimpleSync(getApplicationContext(), app);
                                        finish();
                                    }
                                }

                                @Override
                                protected void onStartRequest() {

                                }
                            });
                }
            }
        }
    }

    /**
     * Rebuilds tripItenList from the tables for the trip with this local id. It fills the header
     * fields, reads the trip's items in ascending UTC start order and turns each into one or two
     * rows, then sorts the rows and refreshes the adapter. Any exception is logged and stops the
     * rebuild where it was, with the adapter not notified.
     */
    private void loadTripData(long tripId) {
        try {
            TripsData tripsData = daoSession.getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id.eq(tripId))
                    .limit(1).unique();

            // Title and both dates are taken only when the stored title is not blank; otherwise
            // the fields keep what they held before.
            if (!FileUtils.isBlank(tripsData.getTrip_title())) {
                tripTitle = tripsData.getTrip_title();
                startDateMillis = tripsData.getTrip_start_date_new().getTime();
                endDateMillis = tripsData.getTrip_end_date_new().getTime();
            }
            // Used as the key for the item query below and for the move and delete requests.
            tripServerId = tripsData.getId_server();

            // Setting the text fires the name watcher from initViews; since the text equals
            // tripTitle, tripNameChanged goes back to false. When the stored title is blank,
            // tripTitle is left unchanged, so this reset depends on that earlier value.
            txtTripName.setText(tripTitle);

            Log.e("tripdates", startDateMillis + " " + endDateMillis);

            // A date of 0 means no date and gives an empty label; the pickers treat an empty label
            // as "use today".
            txtTripStart.setText(startDateMillis == 0 ? "" : DateUtil.formatShortDateOrEmpty(startDateMillis));
            txtTripEnd.setText(endDateMillis == 0 ? "" : DateUtil.formatShortDateOrEmpty(endDateMillis));

            // Cleared in place because the adapter holds this same list object.
            tripItenList.clear();

            List<TripItems> tripItemsList = daoSession.getTripItemsDao().queryBuilder()
                    .where(TripItemsDao.Properties.Trip_id_server.eq(tripServerId))
                    .orderCustom(TripItemsDao.Properties.Utc_start_date, "ASC").list();

            // Any immigration row for this local trip id sets a flag that is passed into every
            // row; flight rows also get an extra true argument when it is set.
            boolean isImmigration = false;
            List<Immigration> immigrationList = daoSession.getImmigrationDao().queryBuilder().where(ImmigrationDao.Properties.Trip_id.eq(tripId)).list();
            if (immigrationList.size() > 0) {
                isImmigration = true;
            }
            // The empty label is shown only when the trip has no items; it is hidden again as soon
            // as items exist.
            if (tripItemsList.size() == 0) {
                lblEmpytList.setVisibility(View.VISIBLE);
            } else {
                lblEmpytList.setVisibility(View.GONE);
                for (TripItems tripItems : tripItemsList) {
                    Pair<String, ItemType> itemNameType = getItemNameAndType(tripItems);
                    Pair<String, String> airportDepatureArrivals = getDepartureAndArrivalAirports(tripItems);
                    // Works out, per item type and server id, whether the item is missing
                    // information; the result is passed into every row built from this item.
                    boolean isMissing =  TripHelper.getTripItemMissingMap(tripItems.getTripItemType(),getApplicationContext(),tripItems.getId_server());
                    String itemDateStr = formatStartDate(tripItems);
                    String itemEndDateStr = formatEndDate(tripItems);
                    // Items with no end time use their start time as the end, for both local and
                    // UTC values, so single-moment items get a zero-length range.
                    long endTime = tripItems.getEnd_datetime_new() != null ? tripItems.getEnd_datetime_new().getTime() : tripItems.getStart_datetime_new().getTime();
                    long utcEndTime = tripItems.getUtc_end_date_new() != null ? tripItems.getUtc_end_date_new().getTime() : tripItems.getUtc_start_date_new().getTime();
                    // The raw stored type string is compared here, not the decoded ItemType. Only
                    // flights take this branch, and only while the trip has immigration data.
                    if (tripItems.getTripItemType().equals("FLIGHT") && isImmigration) {
                        TripItemFlights tripItemFlights = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(tripItems.getId_server())).limit(1).unique();
                        TripItenList imm = new TripItenList(tripItems.getMobile_id(), tripItems.getId_server(), itemNameType.first, itemDateStr, itemNameType.second, TripStatus.getTripStatusUtc(tripItems.getUtc_start_date_new().getTime(), utcEndTime), false, checkable, false,tripItems.getStart_datetime_new().getTime(),endTime, isImmigration, airportDepatureArrivals.first, airportDepatureArrivals.second,true,false,isMissing, tripItems.getUtc_start_date_new().getTime(), utcEndTime);
                        tripItenList.add(imm);
                    } else if (tripItems.getTripItemType().equals("CAR_RENTAL")) {
                        TripItenList carPickUp = new TripItenList(tripItems.getMobile_id(), tripItems.getId_server(), itemNameType.first, itemDateStr, ItemType.CAR_RENTAL_PICKUP, TripStatus.getTripStatusUtc(tripItems.getUtc_start_date_new().getTime(), tripItems.getUtc_start_date_new().getTime()), false, checkable, false,tripItems.getStart_datetime_new().getTime(),endTime, isImmigration, airportDepatureArrivals.first, airportDepatureArrivals.second,false,false,isMissing, tripItems.getUtc_start_date_new().getTime(), tripItems.getUtc_start_date_new().getTime());
                        tripItenList.add(carPickUp);

                        // The drop-off row shows the formatted end time and sorts by utcEndTime,
                        // which is why the list is sorted again after the loop.
                        TripItenList carDropOff = new TripItenList(tripItems.getMobile_id(), tripItems.getId_server(), itemNameType.first, itemEndDateStr, ItemType.CAR_RENTAL_DROPOFF, TripStatus.getTripStatusUtc(utcEndTime, utcEndTime), false, checkable, false,tripItems.getStart_datetime_new().getTime(),endTime, isImmigration, airportDepatureArrivals.first, airportDepatureArrivals.second,false,false,isMissing, utcEndTime, utcEndTime);
                        tripItenList.add(carDropOff);
                    } else if (tripItems.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                        TripItenList checkIn = new TripItenList(tripItems.getMobile_id(), tripItems.getId_server(), itemNameType.first, itemDateStr, ItemType.HOMESTAY_CI, TripStatus.getTripStatusUtc(tripItems.getUtc_start_date_new().getTime(), tripItems.getUtc_start_date_new().getTime()), false, checkable, false,tripItems.getStart_datetime_new().getTime(),endTime,isImmigration, airportDepatureArrivals.first, airportDepatureArrivals.second,false,false,isMissing, tripItems.getUtc_start_date_new().getTime(), tripItems.getUtc_start_date_new().getTime());
                        tripItenList.add(checkIn);

                        TripItenList checkOut = new TripItenList(tripItems.getMobile_id(), tripItems.getId_server(), itemNameType.first, itemEndDateStr, ItemType.HOMESTAY_CO, TripStatus.getTripStatusUtc(utcEndTime, utcEndTime), false, checkable, false,tripItems.getStart_datetime_new().getTime(),endTime, isImmigration, airportDepatureArrivals.first, airportDepatureArrivals.second,false,false,isMissing, utcEndTime, utcEndTime);
                        tripItenList.add(checkOut);
                    } else {
                        // Every other type gives one row with its own decoded type, full status
                        // range and UTC start and end.
                        tripItenList.add(new TripItenList(tripItems.getMobile_id(), tripItems.getId_server(), itemNameType.first, itemDateStr, itemNameType.second, TripStatus.getTripStatusUtc(tripItems.getUtc_start_date_new().getTime(), utcEndTime), false, checkable, false,tripItems.getStart_datetime_new().getTime(), endTime, isImmigration, airportDepatureArrivals.first, airportDepatureArrivals.second,false,false,isMissing, tripItems.getUtc_start_date_new().getTime(), utcEndTime));
                    }
                }
            }

            // Sort array in case
            sortTripItenList(tripItenList);
            // Sorting runs before the notify; otherwise split drop-off and check-out rows would
            // show next to their start rows instead of at their end times.
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            // A failure anywhere leaves tripItenList partly filled.
            Log.e("getData: ", String.valueOf(e));

        }
    }

    /**
     * Persists title and dates for the local trip, marks it unsynced, then posts the edit. On
     * success it stores the server's image, marks the trip synced, saves the title in preferences
     * and starts a sync. The flag, true from cancelEdit and false from moveTripItems, decides
     * whether to go back after the reply. A name that fails validation stops everything, including
     * the network call.
     */
    public void saveTripEdits(final boolean volvemos) {
        try {
            if (isTripNameValid()) {
                // uniqueOrThrow throws when no trip has this local id; the outer catch logs it and
                // nothing is saved or posted.
                TripsData currentTripData = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                        .where(TripsDataDao.Properties.Id.eq(tripId)).limit(1).uniqueOrThrow();

                currentTripData.setTrip_title(txtTripName.getText().toString());
                currentTripData.setTrip_start_date_new(new Date(startDateMillis));
                currentTripData.setTrip_end_date_new(new Date(endDateMillis));
                // The local row is written and marked unsynced before the request, so the edit is
                // kept even if the request fails; the success path sets it back to synced.
                currentTripData.setSync(false);
                DbService.getSessionInstance().getTripsDataDao().update(currentTripData);

                // A new dialog replaces the field, so the callback and later dismissal use this
                // instance.
                syncDialog = new LoadingDialog(this, 5);
                syncDialog.setTitleText(app.getString(R.string.editing_data));
                syncDialog.show();

                PostServerTripsData serverTripData = new PostServerTripsData(currentTripData);
                networkService.postSetupTripEdit("application/json", AppPrefs.getPrimaryProfile().getIdServer(), currentTripData.getId_server(), serverTripData)
                        .subscribeOn(RxSchedulers.background())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new ErrorDialogCallback<CreateTripResponse>(this, app, syncDialog) {
                            @Override
                            protected void onDismissed() {
                                returnToTripList();
                            }

                            @Override
                            protected void onData(CreateTripResponse s) {
                                try {
                                    dismissDialogSafely(PageTripItenListEdit.this, syncDialog);

                                    // The trip is found again by the server trip id in the reply
                                    // and receives the server's image, id and flags.
                                    TripsData tripsData = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                                            .where(TripsDataDao.Properties.Id_server.eq(s.data.trip_id))
                                            .limit(1).unique();
                                    if (tripsData != null) {
                                        tripsData.setImg_url(s.data.trip_image);
                                        tripsData.setId_server(s.data.trip_id);
                                        tripsData.setIs_demo(false);
                                        tripsData.setHas_check_tips(false);
                                        tripsData.setSync(true);
                                        DbService.getSessionInstance().getTripsDataDao().update(tripsData);
                                    }

                                    AppUtils.updateTripImageUrl(s.data.trip_id, s.data.trip_image, (int) s.data.last_updated);

                                    LogUtil.log("Update Success " + s.data.toString());
                                    // The saved trip name in preferences comes from the server
                                    // reply, not from the text field.
                                    AppPrefs.setTripName(s.data.trip_title);
                                } catch (Exception e) {
                                    Log.e("PageTripItenListEdit: ", String.valueOf(e));
                                }

                                // Sync and the optional back navigation run even if the local
                                // update above threw.
                                SyncManager.startSync(getApplicationContext(), app);
                                if (volvemos) {
                                    onBackPressed();
                                }
                            }

                            @Override
                            protected void onStartRequest() {

                            }
                        });
            }
        } catch (Exception e) {
            Log.e("editItem: ", String.valueOf(e));
        }
    }

    /**
     * Only calls the base behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens the trip list with isFromPast so it shows the same tab this screen was opened from;
     * this screen is not finished here.
     */
    public void returnToTripList() {
        Intent intent = new Intent(getApplicationContext(), PageHomeTripList.class);
        intent.putExtra("isFromTripListPast", isFromPast);
        startActivity(intent);
    }

    /**
     * Reloads the trip each time the screen comes forward, so edits made elsewhere show up. The
     * trip is resolved from the server id in preferences, which initViews stored, then selections
     * are re-applied to the new rows.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // With no saved server id nothing is reloaded, but markSelectedItems still runs on the
        // current rows.
        String serverId = AppPrefs.getServerId();
        if (serverId != null) {
            List<TripsData> tripsDataList = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(serverId)).list();

            if (tripsDataList != null && tripsDataList.size() > 0) {
                // When several trips share the server id, the last one returned is used, and its
                // local id replaces tripId.
                TripsData tripsData = tripsDataList.get(tripsDataList.size() - 1);
                if (tripsData != null) {
                    tripId = tripsData.getId();
                    AppPrefs.setTripId(tripId);
                    AppPrefs.setServerId(tripsData.getId_server());
                    loadTripData(tripId);
                }
            }
        }

        // Runs after loadTripData so the check marks land on the newly built rows.
        markSelectedItems();
    }

    /**
     * Starting and stopping mark whether this screen may show dialogs; see isStarted.
     */
    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * Refresh button bound to a foreground sync; initViews hides the button.
     */
    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        triggerSyncForeground(this);
    }

    /**
     * Logs the tap and opens the home screen with FLAG_ACTIVITY_CLEAR_TOP, which clears activities
     * above an existing home instance.
     */
    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        AnalyticsLogger.create(this).logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * One-time setup: reads the launch extras into tripId and isFromPast and stores the trip's ids
     * in preferences for onResume to use. It hides three toolbar buttons, resets the selection
     * lists and creates the row list and adapter. It wires the adapter's selection and footer
     * callbacks, creates the dialogs and adds the name watcher.
     */
    @Override
    protected void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing "tripId" defaults to 0, which then matches no trip, so no server id is
            // stored.
            tripId = (long) extras.getLong("tripId", 0);
            isFromPast = extras.getBoolean("isFromTripListPast", false);
            AppPrefs.setTripId(tripId);
            // When several rows match, the last one returned gives the server id saved for
            // onResume.
            List<TripsData> tripsDataList = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id.eq(tripId)).list();
            if (tripsDataList != null && tripsDataList.size() > 0) {
                TripsData tripsData = tripsDataList.get(tripsDataList.size() - 1);
                if (tripsData != null) {
                    AppPrefs.setServerId(tripsData.getId_server());
                }
            }
        }

        btnMenu.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.GONE);
        btnHome.setVisibility(View.GONE);
        // Both selection lists start empty together, which keeps them parallel from the start.
        selectedItemIds.clear();
        selectedDateRanges.clear();
        txtTitle.setText(getString(R.string.tripItems_editTile));

        // Created here once; later loads only clear and refill this list, because the adapter
        // keeps this reference.
        tripItenList = new ArrayList<>();
        adapter = new ListAdapterTripItenEdit(PageTripItenListEdit.this, tripItenList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        listView.addItemDecoration(new ItemSpacingDecoration());

        // The first three callbacks are empty, so tapping or deleting a single row does nothing on
        // this screen; only the checkbox and footer callbacks act.
        adapter.setOnListActionClicked(new ListAdapterTripItenEdit.ListAction() {
            @Override
            public void tripItenClicked(TripItenList tripItems, int position) {

            }

            @Override
            public void tripItenDelete(TripItenList tripItems, int position) {

            }

            @Override
            public void syncItem(TripItenList data) {

            }

            // Checks the row at position and records its id and date range. For a check-in or
            // check-out, pick-up or drop-off, the first unchecked row of the opposite kind with
            // the same title is checked too. Example: checking a hotel check-in titled "A" adds
            // its id, then the first unchecked check-out titled "A". A row that is already checked
            // is left as it is.
            @Override
            public void addToArray(int position) {
                // Each paired branch checks the tapped row first, so the partner search cannot
                // match the tapped row itself.
                if (tripItenList.get(position).getItenType().equals(ItemType.HOTEL_CI) && !tripItenList.get(position).getIsChecked()) {
                    tripItenList.get(position).setIsChecked(true);
                    selectedItemIds.add(tripItenList.get(position).getItenServerId());
                    selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(position).getStartDate(), tripItenList.get(position).getEndDate()));
                    // The break stops after the first match, so only one partner is taken even
                    // when several bookings share a title.
                    for (int i = 0; i < tripItenList.size(); i++) {
                        if (tripItenList.get(i).getItenType().equals(ItemType.HOTEL_CO) && tripItenList.get(i).getItenTitle().equals(tripItenList.get(position).getItenTitle()) && !tripItenList.get(i).getIsChecked()) {
                            selectedItemIds.add(tripItenList.get(i).getItenServerId());
                            selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(i).getStartDate(), tripItenList.get(i).getEndDate()));
                            tripItenList.get(i).setIsChecked(true);
                            break;
                        }
                    }
                } else if (tripItenList.get(position).getItenType().equals(ItemType.HOTEL_CO) && !tripItenList.get(position).getIsChecked()) {
                    tripItenList.get(position).setIsChecked(true);
                    selectedItemIds.add(tripItenList.get(position).getItenServerId());
                    selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(position).getStartDate(), tripItenList.get(position).getEndDate()));
                    for (int i = 0; i < tripItenList.size(); i++) {
                        if (tripItenList.get(i).getItenType().equals(ItemType.HOTEL_CI) && tripItenList.get(i).getItenTitle().equals(tripItenList.get(position).getItenTitle()) && !tripItenList.get(i).getIsChecked()) {
                            selectedItemIds.add(tripItenList.get(i).getItenServerId());
                            selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(i).getStartDate(), tripItenList.get(i).getEndDate()));
                            tripItenList.get(i).setIsChecked(true);
                            break;
                        }
                    }
                } else if (tripItenList.get(position).getItenType().equals(ItemType.CAR_RENTAL_DROPOFF) && !tripItenList.get(position).getIsChecked()) {
                    tripItenList.get(position).setIsChecked(true);
                    selectedItemIds.add(tripItenList.get(position).getItenServerId());
                    selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(position).getStartDate(), tripItenList.get(position).getEndDate()));
                    for (int j = 0; j < tripItenList.size(); j++) {
                        if (tripItenList.get(j).getItenType().equals(ItemType.CAR_RENTAL_PICKUP) && tripItenList.get(j).getItenTitle().equals(tripItenList.get(position).getItenTitle()) && !tripItenList.get(j).getIsChecked()) {
                            selectedItemIds.add(tripItenList.get(j).getItenServerId());
                            selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(j).getStartDate(), tripItenList.get(j).getEndDate()));
                            tripItenList.get(j).setIsChecked(true);
                            break;
                        }
                    }
                } else if (tripItenList.get(position).getItenType().equals(ItemType.CAR_RENTAL_PICKUP) && !tripItenList.get(position).getIsChecked()) {
                    tripItenList.get(position).setIsChecked(true);
                    selectedItemIds.add(tripItenList.get(position).getItenServerId());
                    selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(position).getStartDate(), tripItenList.get(position).getEndDate()));
                    for (int k = 0; k < tripItenList.size(); k++) {
                        if (tripItenList.get(k).getItenType().equals(ItemType.CAR_RENTAL_DROPOFF) && tripItenList.get(k).getItenTitle().equals(tripItenList.get(position).getItenTitle()) && !tripItenList.get(k).getIsChecked()) {
                            selectedItemIds.add(tripItenList.get(k).getItenServerId());
                            selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(k).getStartDate(), tripItenList.get(k).getEndDate()));
                            tripItenList.get(k).setIsChecked(true);
                            break;
                        }
                    }
                } else if (tripItenList.get(position).getItenType().equals(ItemType.HOMESTAY_CI) && !tripItenList.get(position).getIsChecked()) {
                    tripItenList.get(position).setIsChecked(true);
                    selectedItemIds.add(tripItenList.get(position).getItenServerId());
                    selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(position).getStartDate(), tripItenList.get(position).getEndDate()));
                    for (int m = 0; m < tripItenList.size(); m++) {
                        if (tripItenList.get(m).getItenType().equals(ItemType.HOMESTAY_CO) && tripItenList.get(m).getItenTitle().equals(tripItenList.get(position).getItenTitle()) && !tripItenList.get(m).getIsChecked()) {
                            selectedItemIds.add(tripItenList.get(m).getItenServerId());
                            selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(m).getStartDate(), tripItenList.get(m).getEndDate()));
                            tripItenList.get(m).setIsChecked(true);
                            break;
                        }
                    }
                } else if (tripItenList.get(position).getItenType().equals(ItemType.HOMESTAY_CO) && !tripItenList.get(position).getIsChecked()) {
                    tripItenList.get(position).setIsChecked(true);
                    selectedItemIds.add(tripItenList.get(position).getItenServerId());
                    selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(position).getStartDate(), tripItenList.get(position).getEndDate()));
                    for (int n = 0; n < tripItenList.size(); n++) {
                        if (tripItenList.get(n).getItenType().equals(ItemType.HOMESTAY_CI) && tripItenList.get(n).getItenTitle().equals(tripItenList.get(position).getItenTitle()) && !tripItenList.get(n).getIsChecked()) {
                            selectedItemIds.add(tripItenList.get(n).getItenServerId());
                            selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(n).getStartDate(), tripItenList.get(n).getEndDate()));
                            tripItenList.get(n).setIsChecked(true);
                            break;
                        }
                    }
                } else if (!tripItenList.get(position).getIsChecked()) {
                    selectedItemIds.add(tripItenList.get(position).getItenServerId());
                    selectedDateRanges.add(new Pair<Long, Long>(tripItenList.get(position).getStartDate(), tripItenList.get(position).getEndDate()));
                    tripItenList.get(position).setIsChecked(true);
                }

                // Rebuilds all rows so both rows of a pair show the new state.
                adapter.notifyDataSetChanged();
            }

            // Unchecks the row at position and its partner with the same title. For each, it
            // removes the first entry in selectedItemIds with the row's id and the range at the
            // same index, so the two lists stay in step. For split rows sharing one id, each
            // removal takes out one of the two equal entries.
            @Override
            public void removeFromArray(int position) {
                String posItemId = tripItenList.get(position).getItenServerId();

                if (tripItenList.get(position).getItenType().equals(ItemType.HOTEL_CI) && tripItenList.get(position).getIsChecked()) {
                    // Only the first matching index is removed; a second copy of the same id is
                    // removed by the partner step below.
                    for (int i = 0; i < selectedItemIds.size(); i++) {
                        if (posItemId.equals(selectedItemIds.get(i))) {
                            selectedItemIds.remove(i);
                            selectedDateRanges.remove(i);
                            tripItenList.get(position).setIsChecked(false);
                            break;
                        }
                    }
                    // The partner must be checked and of the opposite kind with the same title;
                    // only the first such row is unchecked.
                    for (int i = 0; i < tripItenList.size(); i++) {
                        if (tripItenList.get(i).getItenType().equals(ItemType.HOTEL_CO) && tripItenList.get(i).getItenTitle().equals(tripItenList.get(position).getItenTitle()) && tripItenList.get(i).getIsChecked()) {
                            for (int j = 0; j < selectedItemIds.size(); j++) {
                                if (tripItenList.get(i).getItenServerId().equals(selectedItemIds.get(j))) {
                                    selectedItemIds.remove(j);
                                    selectedDateRanges.remove(j);
                                    tripItenList.get(i).setIsChecked(false);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } else if (tripItenList.get(position).getItenType().equals(ItemType.HOTEL_CO) && tripItenList.get(position).getIsChecked()) {
                    for (int i = 0; i < selectedItemIds.size(); i++) {
                        if (posItemId.equals(selectedItemIds.get(i))) {
                            selectedItemIds.remove(i);
                            selectedDateRanges.remove(i);
                            tripItenList.get(position).setIsChecked(false);
                            break;
                        }
                    }
                    for (int i = 0; i < tripItenList.size(); i++) {
                        if (tripItenList.get(i).getItenType().equals(ItemType.HOTEL_CI) && tripItenList.get(i).getItenTitle().equals(tripItenList.get(position).getItenTitle()) && tripItenList.get(i).getIsChecked()) {
                            for (int j = 0; j < selectedItemIds.size(); j++) {
                                if (tripItenList.get(i).getItenServerId().equals(selectedItemIds.get(j))) {
                                    selectedItemIds.remove(j);
                                    selectedDateRanges.remove(j);
                                    tripItenList.get(i).setIsChecked(false);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } else if (tripItenList.get(position).getItenType().equals(ItemType.CAR_RENTAL_DROPOFF) && tripItenList.get(position).getIsChecked()) {
                    for (int i = 0; i < selectedItemIds.size(); i++) {
                        if (posItemId.equals(selectedItemIds.get(i))) {
                            selectedItemIds.remove(i);
                            selectedDateRanges.remove(i);
                            tripItenList.get(position).setIsChecked(false);
                            break;
                        }
                    }
                    for (int i = 0; i < tripItenList.size(); i++) {
                        if (tripItenList.get(i).getItenType().equals(ItemType.CAR_RENTAL_PICKUP) && tripItenList.get(i).getItenTitle().equals(tripItenList.get(position).getItenTitle()) && tripItenList.get(i).getIsChecked()) {
                            for (int j = 0; j < selectedItemIds.size(); j++) {
                                if (tripItenList.get(i).getItenServerId().equals(selectedItemIds.get(j))) {
                                    selectedItemIds.remove(j);
                                    selectedDateRanges.remove(j);
                                    tripItenList.get(i).setIsChecked(false);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } else if (tripItenList.get(position).getItenType().equals(ItemType.CAR_RENTAL_PICKUP) && tripItenList.get(position).getIsChecked()) {
                    for (int i = 0; i < selectedItemIds.size(); i++) {
                        if (posItemId.equals(selectedItemIds.get(i))) {
                            selectedItemIds.remove(i);
                            selectedDateRanges.remove(i);
                            tripItenList.get(position).setIsChecked(false);
                            break;
                        }
                    }
                    for (int i = 0; i < tripItenList.size(); i++) {
                        if (tripItenList.get(i).getItenType().equals(ItemType.CAR_RENTAL_DROPOFF) && tripItenList.get(i).getItenTitle().equals(tripItenList.get(position).getItenTitle()) && tripItenList.get(i).getIsChecked()) {
                            for (int j = 0; j < selectedItemIds.size(); j++) {
                                if (tripItenList.get(i).getItenServerId().equals(selectedItemIds.get(j))) {
                                    selectedItemIds.remove(j);
                                    selectedDateRanges.remove(j);
                                    tripItenList.get(i).setIsChecked(false);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } else if (tripItenList.get(position).getItenType().equals(ItemType.HOMESTAY_CI) && tripItenList.get(position).getIsChecked()) {
                    for (int i = 0; i < selectedItemIds.size(); i++) {
                        if (posItemId.equals(selectedItemIds.get(i))) {
                            selectedItemIds.remove(i);
                            selectedDateRanges.remove(i);
                            tripItenList.get(position).setIsChecked(false);
                            break;
                        }
                    }
                    for (int i = 0; i < tripItenList.size(); i++) {
                        if (tripItenList.get(i).getItenType().equals(ItemType.HOMESTAY_CO) && tripItenList.get(i).getItenTitle().equals(tripItenList.get(position).getItenTitle()) && tripItenList.get(i).getIsChecked()) {
                            for (int j = 0; j < selectedItemIds.size(); j++) {
                                if (tripItenList.get(i).getItenServerId().equals(selectedItemIds.get(j))) {
                                    selectedItemIds.remove(j);
                                    selectedDateRanges.remove(j);
                                    tripItenList.get(i).setIsChecked(false);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } else if (tripItenList.get(position).getItenType().equals(ItemType.HOMESTAY_CO) && tripItenList.get(position).getIsChecked()) {
                    for (int i = 0; i < selectedItemIds.size(); i++) {
                        if (posItemId.equals(selectedItemIds.get(i))) {
                            selectedItemIds.remove(i);
                            selectedDateRanges.remove(i);
                            tripItenList.get(position).setIsChecked(false);
                            break;
                        }
                    }
                    for (int i = 0; i < tripItenList.size(); i++) {
                        if (tripItenList.get(i).getItenType().equals(ItemType.HOMESTAY_CI) && tripItenList.get(i).getItenTitle().equals(tripItenList.get(position).getItenTitle()) && tripItenList.get(i).getIsChecked()) {
                            for (int j = 0; j < selectedItemIds.size(); j++) {
                                if (tripItenList.get(i).getItenServerId().equals(selectedItemIds.get(j))) {
                                    selectedItemIds.remove(j);
                                    selectedDateRanges.remove(j);
                                    tripItenList.get(i).setIsChecked(false);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } else if (tripItenList.get(position).getIsChecked()) {
                    for (int i = 0; i < selectedItemIds.size(); i++) {
                        if (posItemId.equals(selectedItemIds.get(i))) {
                            selectedItemIds.remove(i);
                            selectedDateRanges.remove(i);
                            tripItenList.get(position).setIsChecked(false);
                            break;
                        }
                    }
                }

                adapter.notifyDataSetChanged();
            }

            // Footer actions pass through to the activity methods; the footer position is not
            // used.
            @Override
            public void footerMove(int position) {
                moveTripItems();
            }

            @Override
            public void footerDelete(int position) {
                confirmDelete();
            }

            @Override
            public void footerCancel(int position) {
                cancelEdit();
            }
        });

        // Set after the adapter is built; rows built later in loadTripData receive it.
        checkable = true;
        syncDialog = new LoadingDialog(this, 5);
        moveDialog = new LoadingDialog(this, 2);
        confirmDialog = new LoadingDialog(this, 3);

        // Compares the whole text with tripTitle on each edit, so typing a change and then undoing
        // it clears tripNameChanged again. The adapter is told each time so it can show that
        // something changed.
        txtTripName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When tripTitle is null this comparison never matches, so any text counts as
                // changed.
                if (editable.toString().equals(tripTitle)) {
                    tripNameChanged = false;
                } else tripNameChanged = true;
                adapter.setStateTripNameIsChanged(tripNameChanged);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only hides the empty label; the list is filled later by loadTripData, which shows the label
     * again for a trip with no items.
     */
    @Override
    protected void initData() {
        lblEmpytList.setVisibility(View.GONE);
    }
}
