package com.selvilio.app.activity.trips;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogUpgradeToPro;
import com.selvilio.app.activity.immigration.PageImmigrationAssistListDetails;
import com.selvilio.app.activity.tripsetup.PageTripSetupAppt;
import com.selvilio.app.activity.tripsetup.PageTripSetupCar;
import com.selvilio.app.activity.tripsetup.PageTripSetupCoach;
import com.selvilio.app.activity.tripsetup.PageTripSetupCruise;
import com.selvilio.app.activity.tripsetup.PageTripSetupEvent;
import com.selvilio.app.activity.tripsetup.PageTripSetupHomestay;
import com.selvilio.app.activity.tripsetup.PageTripSetupHotel;
import com.selvilio.app.activity.tripsetup.PageTripSetupLandTrans;
import com.selvilio.app.activity.tripsetup.PageTripSetupParking;
import com.selvilio.app.activity.tripsetup.PageTripSetupPoi;
import com.selvilio.app.activity.tripsetup.PageTripSetupPublicTransport;
import com.selvilio.app.activity.tripsetup.PageTripSetupRestaurant;
import com.selvilio.app.activity.tripsetup.PageTripSetupSport;
import com.selvilio.app.adapter.ListRecyclerAdapterTripItem;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Immigration;
import com.selvilio.app.entity.ImmigrationDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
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
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.credit.GConsumeCreditBody;
import com.selvilio.app.networks.response.ConsumeCreditResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.CustomLinearLayoutManager;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtil;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtils2;
import app.sync.ItemType;
import app.sync.SyncManager;
import app.sync.TripHelper;
import app.sync.TripStatus;
import java.util.ArrayList;
import java.util.List;

import reactive.RxSchedulers;

import dialogs.LoadingDialog;

import app.permission.PermissionHelper;

import alerts.FlightAlertHelper;

/**
 * This screen lists one trip's itinerary rows and handles the actions offered on each row.
 */
public class PageTripItemList extends BaseHomeActivity implements
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    /**
     * These are the display rows. The adapter holds this same list, and the detail page receives
     * it.
     */
    private ArrayList<TripItenList> tripItems;


    private ListRecyclerAdapterTripItem adapter;
    private String tripId;
    /**
     * The local database id of the trip, used to look up immigration records for the whole trip.
     */
    private long tripDbId;



    @BindView(R.id.shareButton)
    TextView btnShare;
    /**
     * The trip's server id, passed to the detail page as tripIdServer.
     */
    String shareTripId;

    private boolean isEditing;
    private AnalyticsLogger analytics;

    private LoadingDialog progressDialog;

    @BindView(R.id.tripItenList_emptyView)
    TextView lblEmpytList;
    @BindView(R.id.tripItenList_recyView)
    RecyclerView listView;

    @BindView(R.id.lyShare_emptyList)
    LinearLayout lyShareEmptyList;

    CustomLinearLayoutManager layoutManager;
    private DaoSession daoSession = DbService.getSessionInstance();
    private String tripTitle = "";
    private boolean isRefreshing = false;
    private boolean isFromTripSetup = false;
    private boolean hasHotel = false;

    private boolean isFromNotification = false;
    private boolean isFromCalendar = false;
    private String selectedItemId = "";

    public NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * Server ids of the rows the user has ticked through addToArray.
     */
    private ArrayList<String> hiddenItemServerIds = new ArrayList<>();

    /**
     * This rebuilds the display rows from the trip's stored items. Items can expand into several
     * rows, for example split events or pickup and drop-off pairs, and the result is sorted before
     * the list is shown.
     */
    private void fillAdapter(List<TripItems> list) {

        // An empty input shows the empty views and the share button. If an adapter already exists,
        // its hidden positions and view are refreshed with the cleared list.
        if (list.size() == 0) {
            tripItems.clear();
            lyShareEmptyList.setVisibility(View.VISIBLE);
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareTrip();
                }
            });
            lblEmpytList.setVisibility(View.VISIBLE);
            tripItems.clear();
            if (adapter != null) {
                adapter.refreshHiddenPositions();
                listView.post(new Runnable() {
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }

        } else {

            lyShareEmptyList.setVisibility(View.GONE);
            lblEmpytList.setVisibility(View.GONE);

            // immExist is true when any immigration record exists for this trip's local id. The
            // same value is passed to every row.
            boolean immExist = false;
            if (daoSession.getImmigrationDao().queryBuilder()
                    .where(ImmigrationDao.Properties.Trip_id.eq(tripDbId))
                    .list().size() > 0)
                immExist = true;

            ArrayList<TripItenList> listMdl = new ArrayList<>();

            Log.e("fillAdapter: ", "FILLING ADAPTER");
            for (int i = 0; i < list.size(); i++) {
                TripItems t = list.get(i);

                // Missing UTC dates fall back to the local start and end. Every row below reads
                // both the UTC and local values, so neither may stay null.
                if (t.getUtc_start_date_new() == null) {
                    t.setUtc_start_date_new(t.getStart_datetime_new());
                }
                if (t.getUtc_end_date_new() == null) {
                    t.setUtc_end_date_new(t.getEnd_datetime_new());
                }

                // pair.first is the row title and pair.second the row type. The event,
                // appointment, flight and default branches use that type directly.
                Pair<String, ItemType> pair = TripHelper.getTripItemDesc(t.getId_server(), t.getTripItemType());

                boolean isMissingMap = TripHelper.getTripItemMissingMap(t.getTripItemType(), getApplicationContext(), t.getId_server());

                Pair<String, String> airportName = getFlightAirportNames(t);
                String date = formatItemDateRange(t);
                String endDate = formatEndDate(t);

                // Only these item types are marked as syncable. Every other type, flights
                // included, gets false.
                boolean canSync = pair.second.equals(ItemType.APPOINTMENT)
                        || pair.second.equals(ItemType.RESTAURANT)
                        || pair.second.equals(ItemType.SPORT_EVENT)
                        || pair.second.equals(ItemType.EVENT)
                        || pair.second.equals(ItemType.PARKING);

                Log.e("t.getTripItemType(): ", t.getTripItemType());
                // Flights take the branch at the end. All other types are expanded here by their
                // stored type string.
                if (!t.getTripItemType().equals("FLIGHT")) {
                    // A car rental becomes two point rows: pickup at the start and drop-off at the
                    // end. Each row uses the same instant as both its start and its end.
                    if (t.getTripItemType().equals("CAR_RENTAL")) {
                        listMdl.add(new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, date,
                                ItemType.CAR_RENTAL_PICKUP, TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(), t.getUtc_start_date_new().getTime()),
                                canSync, isEditing, false, t.getStart_datetime_new().getTime(), t.getStart_datetime_new().getTime(),
                                immExist,
                                airportName.first, airportName.second, false, true, isMissingMap, t.getUtc_start_date_new().getTime(), t.getUtc_start_date_new().getTime()));
                        listMdl.add(new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, endDate,
                                ItemType.CAR_RENTAL_DROPOFF, TripStatus.getTripStatusUtc(t.getUtc_end_date_new().getTime(), t.getUtc_end_date_new().getTime()),
                                canSync, isEditing, false, t.getEnd_datetime_new().getTime(), t.getEnd_datetime_new().getTime(),
                                immExist,
                                airportName.first, airportName.second, false, true, isMissingMap, t.getUtc_end_date_new().getTime(), t.getUtc_end_date_new().getTime()));
                    } else if (t.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                        listMdl.add(new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, date,
                                ItemType.HOMESTAY_CI, TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(), t.getUtc_start_date_new().getTime()),
                                canSync, isEditing, false, t.getStart_datetime_new().getTime(), t.getStart_datetime_new().getTime(),
                                immExist,
                                airportName.first, airportName.second, false, true, isMissingMap, t.getUtc_start_date_new().getTime(), t.getUtc_start_date_new().getTime()));
                        listMdl.add(new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, endDate,
                                ItemType.HOMESTAY_CO, TripStatus.getTripStatusUtc(t.getUtc_end_date_new().getTime(), t.getUtc_end_date_new().getTime()),
                                canSync, isEditing, false, t.getEnd_datetime_new().getTime(), t.getEnd_datetime_new().getTime(),
                                immExist,
                                airportName.first, airportName.second, false, true, isMissingMap, t.getUtc_end_date_new().getTime(), t.getUtc_end_date_new().getTime()));
                    } else if (t.getTripItemType().equals(ItemType.HOMESTAY_CI.toString())) {
                        listMdl.add(new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, date,
                                ItemType.HOMESTAY_CI, TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(), t.getUtc_start_date_new().getTime()),
                                canSync, isEditing, false, t.getStart_datetime_new().getTime(), t.getStart_datetime_new().getTime(),
                                immExist,
                                airportName.first, airportName.second, false, true, isMissingMap, t.getUtc_start_date_new().getTime(), t.getUtc_start_date_new().getTime()));
                    } else if (t.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())) {
                        listMdl.add(new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, endDate,
                                ItemType.HOMESTAY_CO, TripStatus.getTripStatusUtc(t.getUtc_end_date_new().getTime(), t.getUtc_end_date_new().getTime()),
                                canSync, isEditing, false, t.getEnd_datetime_new().getTime(), t.getEnd_datetime_new().getTime(),
                                immExist,
                                airportName.first, airportName.second, false, true, isMissingMap, t.getUtc_end_date_new().getTime(), t.getUtc_end_date_new().getTime()));
                    } else if (t.getTripItemType().equals(ItemType.PARKING.toString())) {
                        listMdl.add(new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, date,
                                ItemType.PARKING_DO, TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(), t.getUtc_start_date_new().getTime()),
                                canSync, isEditing, false, t.getStart_datetime_new().getTime(), t.getStart_datetime_new().getTime(),
                                immExist,
                                airportName.first, airportName.second, false, true, isMissingMap, t.getUtc_start_date_new().getTime(), t.getUtc_start_date_new().getTime()));
                        listMdl.add(new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, endDate,
                                ItemType.PARKING_PU, TripStatus.getTripStatusUtc(t.getUtc_end_date_new().getTime(), t.getUtc_end_date_new().getTime()),
                                canSync, isEditing, false, t.getEnd_datetime_new().getTime(), t.getEnd_datetime_new().getTime(),
                                immExist,
                                airportName.first, airportName.second, false, true, isMissingMap, t.getUtc_end_date_new().getTime(), t.getUtc_end_date_new().getTime()));
                    } else if (t.getTripItemType().equals(ItemType.EVENT.toString())
                            || t.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {

                        List<TripItenList> listOfSplittedItemSplit = new ArrayList<>();
                        // This row first spans the whole item. If the split below applies, it is
                        // shortened to the first segment, and the continuation rows are collected
                        // separately.
                        TripItenList splitItemObj = new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, date,
                                pair.second, TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(), t.getUtc_end_date_new().getTime()),
                                canSync, isEditing, false, t.getStart_datetime_new().getTime(), t.getEnd_datetime_new().getTime(),
                                immExist,
                                airportName.first, airportName.second, false, true, isMissingMap, t.getUtc_start_date_new().getTime(), t.getUtc_end_date_new().getTime());


                        // items starting between 08:00 and 18:00 that run long are split into daily segments ending at 18:00
                        if (Integer.parseInt(DateUtils2.formatHour(splitItemObj.getStartDate())) >= 8
                                && Integer.parseInt(DateUtils2.formatHour(splitItemObj.getStartDate())) < 18) {

                            Log.e("CHECKOVP split dur", "" + (splitItemObj.getEndDate() - splitItemObj.getStartDate()));
                            // The threshold and every step below use 24 * 60 * 60 in the same unit
                            // as getStartDate and getEndDate. All markers move by that same
                            // amount, so each continuation segment keeps the first segment's time
                            // of day.
                            if (splitItemObj.getEndDate() - splitItemObj.getStartDate() > 24 * 60 * 60) {
                                // Despite the names, startDateMarker holds the item's original
                                // local end and endDateMarker holds the local start of the next
                                // segment. Every later comparison depends on this swap.
                                long startDateMarker = splitItemObj.getEndDate();
                                long endDateMarker = splitItemObj.getStartDate();
                                // This is the short date of the item's start. It is combined with
                                // a fixed time to build the first cut-off.
                                String formattedEndMarkerDate = DateUtils2.formatShortDateOrEmpty(splitItemObj.getStartDate());
                                long newEndDate;
                                if (AppPrefs.getDefTimeFormatIs24()) {
                                    // This cuts the first segment at 18:00 on its start date. The
                                    // time suffix follows the user's 24-hour setting, and both
                                    // forms name the same time.
                                    newEndDate = DateUtils2.parseDateTime(formattedEndMarkerDate + " 18:00");
                                } else {
                                    newEndDate = DateUtils2.parseDateTime(formattedEndMarkerDate + " 06:00 PM");
                                }
                                splitItemObj.setItenDate(formatDateRange(splitItemObj.getItenType(), splitItemObj.getStartDate(), newEndDate));
                                splitItemObj.setEndDate(newEndDate);
                                // The UTC end is the UTC start plus the local length of the
                                // shortened first segment, so the local and UTC spans stay equal.
                                // For example, a local start of 10:00 cut at 18:00 gives a UTC end
                                // of the UTC start plus 8 hours.
                                splitItemObj.setUtcDateTimeEnd(t.getUtc_start_date_new().getTime() + (newEndDate - splitItemObj.getStartDate()));
                                // The status is recomputed because the first segment now ends at
                                // the 18:00 cut-off instead of the item's real end.
                                splitItemObj.setTripStatus(TripStatus.getTripStatusUtc(splitItemObj.getUtcDateTime(), splitItemObj.getUtcDateTimeEnd()));
                                // Every marker advances one step to the start of the first
                                // continuation segment.
                                endDateMarker += 24 * 60 * 60;
                                newEndDate += 24 * 60 * 60;
                                long utcTimeMarker = splitItemObj.getUtcDateTime() + 24 * 60 * 60;
                                // The UTC end of each continuation segment is its UTC start plus
                                // the same length as its local span, from endDateMarker up to the
                                // next 18:00 cut.
                                long utcTimeMarkerEnd = utcTimeMarker + (newEndDate - endDateMarker);
                                // This emits whole segments while the next cut-off is still before
                                // the item's original end. An item that ends before the first
                                // continuation cut-off produces no rows in this loop.
                                while (newEndDate < startDateMarker) {
                                    String temp = formatDateRange(splitItemObj.getItenType(), endDateMarker, newEndDate);
                                    TripStatus tempStats = TripStatus.getTripStatusUtc(utcTimeMarker, utcTimeMarkerEnd);
                                    Log.e("CHECKOVP split add", "" + temp);
                                    // Each continuation row copies the first segment's ids, title,
                                    // type and flags. Only its dates and status differ.
                                    listOfSplittedItemSplit.add(new TripItenList(splitItemObj.getItenMobileId(), splitItemObj.getItenServerId(), splitItemObj.getItenTitle(), temp, splitItemObj.getItenType(), tempStats,
                                            splitItemObj.isCanSync(), splitItemObj.isEditable(), splitItemObj.isMissingHotel(), endDateMarker,
                                            newEndDate, splitItemObj.getImmigrationNeeded(),
                                            splitItemObj.getAirportDeparture(), splitItemObj.getAirportArrival(),
                                            splitItemObj.getImmigrationItem(), splitItemObj.getIsChecked(),
                                            splitItemObj.isMissingMap(), utcTimeMarker, utcTimeMarkerEnd
                                    ));
                                    endDateMarker += 24 * 60 * 60;
                                    newEndDate += 24 * 60 * 60;
                                    utcTimeMarker += 24 * 60 * 60;
                                    utcTimeMarkerEnd += 24 * 60 * 60;
                                }
                                Log.e("CHECKOVP split last date", endDateMarker + " ori:" + startDateMarker);
                                // If the next segment's start has not passed the original end, the
                                // leftover time becomes its own final segment. That segment runs
                                // from the marker to the original end and takes the item's real
                                // UTC end.
                                if (endDateMarker <= startDateMarker) {
                                    String temp = formatDateRange(splitItemObj.getItenType(), endDateMarker, startDateMarker);
                                    TripStatus tempStats = TripStatus.getTripStatusUtc(utcTimeMarker, t.getUtc_end_date_new().getTime());
                                    Log.e("CHECKOVP split add last", "" + temp);
                                    listOfSplittedItemSplit.add(new TripItenList(splitItemObj.getItenMobileId(), splitItemObj.getItenServerId(), splitItemObj.getItenTitle(), temp, splitItemObj.getItenType(), tempStats,
                                            splitItemObj.isCanSync(), splitItemObj.isEditable(), splitItemObj.isMissingHotel(), endDateMarker,
                                            startDateMarker, splitItemObj.getImmigrationNeeded(),
                                            splitItemObj.getAirportDeparture(), splitItemObj.getAirportArrival(),
                                            splitItemObj.getImmigrationItem(), splitItemObj.getIsChecked(),
                                            splitItemObj.isMissingMap(), utcTimeMarker, t.getUtc_end_date_new().getTime()
                                    ));
                                } else {
                                    // Otherwise the remainder is merged into the last emitted
                                    // continuation segment. It keeps its start but is stretched to
                                    // the original local end and the item's UTC end, and its
                                    // status is recomputed from that wider range.
                                    TripItenList x = listOfSplittedItemSplit.get(listOfSplittedItemSplit.size() - 1);
                                    String temp = formatDateRange(splitItemObj.getItenType(), x.getStartDate(), startDateMarker);
                                    TripStatus tempStats = TripStatus.getTripStatusUtc(x.getUtcDateTime(), t.getUtc_end_date_new().getTime());
                                    x.setItenDate(temp);
                                    x.setEndDate(startDateMarker);
                                    x.setUtcDateTimeEnd(t.getUtc_end_date_new().getTime());
                                    x.setTripStatus(tempStats);
                                }
                            }
                        }
                        // The shortened first segment goes in before its continuations, so they
                        // stay adjacent until the sorts run.
                        listMdl.add(splitItemObj);
                        listMdl.addAll(listOfSplittedItemSplit);
                    } else {
                        // All remaining non-flight types produce one row spanning the item's start
                        // to its end.
                        listMdl.add(new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, date,
                                pair.second, TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(), t.getUtc_end_date_new().getTime()),
                                canSync, isEditing, false, t.getStart_datetime_new().getTime(), t.getEnd_datetime_new().getTime(),
                                immExist,
                                airportName.first, airportName.second, false, true, isMissingMap, t.getUtc_start_date_new().getTime(), t.getUtc_end_date_new().getTime()));
                    }
                } else {
                    // For a flight, only an immigration record tied to this item's server id sets
                    // the row's immigration flag. immExist still reflects the whole trip.
                    Immigration imm = daoSession.getImmigrationDao()
                            .queryBuilder()
                            .where(ImmigrationDao.Properties.Trip_item_id_server.eq(t.getId_server()))
                            .limit(1).unique();
                    boolean hasImm = imm != null;
                    // A flight's status window opens 4 hours before its UTC start, while the row
                    // itself still stores the unshifted UTC start and end.
                    listMdl.add(new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, date,
                            pair.second, TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime() - (4L * DateUtils2.HOUR), t.getUtc_end_date_new().getTime()),
                            canSync, isEditing, false, t.getStart_datetime_new().getTime(), t.getEnd_datetime_new().getTime(),
                            immExist,
                            airportName.first, airportName.second, hasImm, true, isMissingMap, t.getUtc_start_date_new().getTime(), t.getUtc_end_date_new().getTime()));
                }
            }

            // The whole row list is written to the log as JSON on every non-empty fill.
            Log.e("listMdl: ", new Gson().toJson(listMdl));
            // listMdl cannot be empty here. This branch runs only for a non-empty input, and every
            // input item adds at least one row.
            Log.e("listMdl last: ", new Gson().toJson(listMdl.get(listMdl.size() - 1)));
            // This logs the last row's UTC time with the same 4-hour shift that flight statuses
            // use, next to the current UTC time.
            Log.e("last utc time ", ((listMdl.get(listMdl.size() - 1).getUtcDateTime() - (4L * DateUtils2.HOUR)) + " " + DateUtils2.currentUtcTime()));
            // Check-ins are moved first and then the time sort runs. Both sorts must finish before
            // the overlap pass, which walks listMdl by index in this order.
            sortCheckInsFirst(listMdl);
            sortByUtcDateTime(listMdl);
            // The bound is re-read on every pass, so rows that splitOverlappingItems adds to or
            // removes from listMdl are taken into account. The size > 1 check skips the pass when
            // there is no neighbouring row to compare.
            for (int i = 0; listMdl.size() > 1 && i < listMdl.size() - 1; i++) {
                Log.e("CHECKOVP ENTERCHECK IDX", "" + i);
                Log.e("CHECKOVP ENTERCHECK TYPE", "" + listMdl.get(i).getItenType().toString());
                if (listMdl.get(i).getItenType().toString().equals(ItemType.EVENT.toString())
                        || listMdl.get(i).getItenType().toString().equals(ItemType.APPOINTMENT.toString())
                        || listMdl.get(i).getItenType().toString().equals(ItemType.SPORT_EVENT.toString())
                ) {
                    Log.e("CHECKOVP ENTERCHECKovp", "" + i);
                    splitOverlappingItems(i, listMdl, listMdl.get(i));
                }
            }

            // This is the final display order. It is applied after overlap splitting, so the rows
            // that splitting produced are placed as well.
            sortByTypeAndTime(listMdl);

            // tripItems is the same list object the adapter was built with, so it is cleared and
            // refilled in place. Assigning a new list here would leave the adapter showing the old
            // rows.
            tripItems.clear();
            tripItems.addAll(listMdl);

            if (adapter != null) {

                // When the adapter already exists, the hidden-position refresh and redraw run 500
                // ms later. Both must run in this order so the redraw uses the updated positions.
                listView.postDelayed(new Runnable() {
                    public void run() {
                        adapter.refreshHiddenPositions();
                        adapter.notifyDataSetChanged();
                    }
                }, 500);

            } else {
                // The adapter, layout manager and row callbacks are created only on the first
                // non-empty fill. Later fills reuse them through the delayed refresh above.
                adapter = new ListRecyclerAdapterTripItem(this, tripItems);
                adapter.refreshHiddenPositions();
                listView.setAdapter(adapter);
                layoutManager = new CustomLinearLayoutManager(this);
                listView.setLayoutManager(layoutManager);

                adapter.setOnListActionClicked(new ListRecyclerAdapterTripItem.ListAction() {

                    @Override
                    public void tripItenDelete(TripItenList trip, int position) {
                    }

                    @Override
                    public void tripItenClicked(TripItenList trip, int position) {

                        // analytics click item here
                        switch (trip.getItenType()) {
                            case FLIGHT:
                                analytics.trackFlightItemClick();
                                break;

                            case HOTEL_CI:
                            case HOTEL_CO:
                            case HOTEL:
                                analytics.trackHotelItemClick();
                                break;

                            case RESTAURANT:
                                analytics.trackRestaurantItemClick();
                                break;

                            case LAND_TRANS:
                                analytics.trackLandTransItemClick();
                                break;

                            case POI:
                                analytics.trackPoiItemClick();
                                break;

                            case APPOINTMENT:
                                analytics.trackAppointmentItemClick();
                                break;

                            case CAR_RENTAL_PICKUP:
                            case CAR_RENTAL_DROPOFF:
                            case CAR_RENTAL:
                                analytics.trackCarRentalItemClick();
                                break;

                            case TRAIN:
                            case PUBLIC_TRANSPORT:
                            case COACH:
                                analytics.trackPublicTransportItemClick();
                                break;

                            case CRUISE:
                            case FERRY:
                                analytics.trackCruiseItemClick();
                                break;

                            case EVENT:
                                analytics.trackEventItemClick();
                                break;

                            case SPORT_EVENT:
                                analytics.trackSportEventItemClick();
                                break;

                            case HOMESTAY:
                            case HOMESTAY_CI:
                            case HOMESTAY_CO:
                                analytics.trackHomestayItemClick();
                                break;

                            case PARKING:
                            case PARKING_DO:
                            case PARKING_PU:
                                analytics.trackParkingItemClick();
                                break;
                        }

                        Intent tripDetail = new Intent(getApplicationContext(), PageTripItemsDetail.class);
                        // The full row list and the tapped position are passed, so the detail page
                        // receives every row and not just the tapped one.
                        tripDetail.putParcelableArrayListExtra("listmodel", tripItems);
                        tripDetail.putExtra("tripTitle", tripTitle);
                        tripDetail.putExtra("tripIdServer", shareTripId);
                        tripDetail.putExtra("position", position);

                        // Tapping a flight also records it as the active flight before the detail
                        // page opens.
                        if (trip.getItenType() == ItemType.FLIGHT) {
                            FlightAlertHelper.setActiveFlight(trip.getItenServerId());
                            tripDetail.putExtra("flagFromFlight", true);
                        }

                        startActivity(tripDetail);

                    }

                    @Override
                    public void jumpToImmigration(TripItenList trip) {
                        analytics = AnalyticsLogger.create(PageTripItemList.this);
                        analytics.trackImmigrationJump();
                        Immigration immigration = (Immigration) daoSession.getImmigrationDao().queryBuilder()
                                .where(ImmigrationDao.Properties.Trip_item_id_server.eq(trip.getItenServerId()))
                                .limit(1).unique();

                        TripItems tripItem = (TripItems) daoSession.getTripItemsDao().queryBuilder()
                                .where(TripItemsDao.Properties.Id_server.eq(trip.getItenServerId()))
                                .limit(1).unique();

                        // Without a local immigration record, a full sync is started and a generic
                        // error is shown instead of opening the assist page.
                        if (immigration != null) {
                            Intent immigrationAssist = new Intent(PageTripItemList.this, PageImmigrationAssistListDetails.class);
                            immigrationAssist.putExtra("immigrationId", immigration.getId());

                            // The trip's server id is added only when both the trip item and its
                            // trip are found locally.
                            if (tripItem != null) {
                                TripsData tripId = (TripsData) daoSession.getTripsDataDao().queryBuilder()
                                        .where(TripsDataDao.Properties.Id_server.eq(tripItem.getTrip_id_server()))
                                        .limit(1).unique();
                                if (tripId != null) {
                                    immigrationAssist.putExtra("tripIdServer", tripId.getId_server());
                                }
                            }

                            immigrationAssist.putExtra("tripItemIdServer", trip.getItenServerId());

                            immigrationAssist.putExtra("status", "jumping");
                            startActivity(immigrationAssist);

                        } else {
                            SyncManager.runFullSync(PageTripItemList.this, app);
                            AppUtil.showGenericError(PageTripItemList.this);
                        }

                    }

                    @Override
                    public void cancelSyncronize(int position) {
                        makeAllItemsEditable();
                    }

                    @Override
                    public void synchronizeTrip(int position) {
                        // Only a result of 0 opens the sync dialog. Any other result leaves the
                        // screen as it is.
                        int gotPermission = PermissionHelper.checkCalendarPermission(PageTripItemList.this);

                        if (gotPermission == 0) {
                            showSyncDialog();
                        }
                    }

                    @Override
                    public void syncItemCalendar(TripItenList item) {

                    }

                    @Override
                    public void addHotel(TripItenList trip, int position) {
                        startActivity(new Intent(getApplicationContext(), PageTripSetupHotel.class));
                    }

                    @Override
                    public void shareButton(TripItenList trip) {
                        shareTrip();
                    }

                    @Override
                    public void packingListButton() {
                        analytics = AnalyticsLogger.create(PageTripItemList.this);
                        analytics.trackPackingListOpen();
                        openPackingList(tripId);
                    }

                    @Override
                    public void onlineCheckIn(TripItenList tripItenItem, int itemPosition, boolean fromDialog) {
                        // Position -1 together with the free category opens the upgrade dialog
                        // instead of check-in. Every other combination proceeds to check-in.
                        if(itemPosition == -1
                            && AppUtil.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)){
                            FragmentManager fm = getSupportFragmentManager();
                            DialogUpgradeToPro dialogFragment = new DialogUpgradeToPro("checkin_mode");
                            dialogFragment.S(fm, "dialog_upgrade_to_pro");
                        }else{
                            analytics = AnalyticsLogger.create(PageTripItemList.this);
                            analytics.trackOnlineCheckIn();

                            TripItemFlights mBoarding = daoSession.getTripItemFlightsDao().queryBuilder()
                                    .where(TripItemFlightsDao.Properties.Id_server.eq(tripItenItem.getItenServerId()))
                                    .limit(1).unique();

                            // A credit is consumed only when check-in is opened from the dialog
                            // and the flight's credit flag is explicitly false. A null or true
                            // flag goes straight to the check-in page.
                            if (fromDialog && mBoarding.getCheckin_credit() != null && !mBoarding.getCheckin_credit()) {
                                // consume an online check-in credit before opening the check-in page
                                GConsumeCreditBody body = new GConsumeCreditBody();
                                body.category = "online_checkin";
                                body.ref_id = mBoarding.getId_server();
                                networkService.postConsumeCredit(AppPrefs.getProfile().getIdServer(), body)
                                        .subscribeOn(RxSchedulers.io())
                                        .observeOn(MainThreadScheduler.mainThread())
                                        .subscribe(new BaseRetrofitCallback<ConsumeCreditResponse>(PageTripItemList.this, app, null) {
                                            @Override
                                            protected void onRequestSuccess(ConsumeCreditResponse data) {
                                                // A response the server does not accept only shows a
                                                // toast and leaves the credit flag and the page
                                                // unchanged.
                                                if (data.data.accepted) {
                                                    // The flag is set and persisted before the page
                                                    // opens, so a later check-in for this flight does
                                                    // not consume another credit.
                                                    mBoarding.setCheckin_credit(true);

                                                    daoSession.getTripItemFlightsDao().update(mBoarding);

                                                    Intent mc = new Intent(getApplicationContext(), PageMobileCheckIn.class);
                                                    mc.putExtra("tripItemFlight", new Gson().toJson(mBoarding));
                                                    mc.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    startActivity(mc);
                                                } else {
                                                    Toast.makeText(PageTripItemList.this, getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            protected void onRequestFinished() {
                                            }
                                        });
                            } else {
                                Intent mc = new Intent(getApplicationContext(), PageMobileCheckIn.class);
                                mc.putExtra("tripItemFlight", new Gson().toJson(mBoarding));
                                mc.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(mc);
                            }
                        }
                    }

                    @Override
                    public void jumpToMissingShareTrip(TripItenList listItem, int position) {
                        // Offline, no setup page opens and only the offline dialog is shown.
                        if (AppUtil.isNetworkAvailable(getApplicationContext())) {
                            // Each case loads the matching entity by server id and opens its setup
                            // page in edit mode with isMissingMap set. If nothing is found, or the
                            // type has no case here, nothing happens.
                            switch (listItem.getItenType()) {
                                case APPOINTMENT:
                                    final TripItemMeeting mModelMeeting = daoSession.getTripItemMeetingDao().queryBuilder()
                                            .where(TripItemMeetingDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();
                                    if (mModelMeeting != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("meetingTripModel", mModelMeeting);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupAppt.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;
                                case HOTEL_CI:
                                case HOTEL_CO:
                                case HOTEL:

                                    final TripItemHotel mModelHotel = daoSession.getTripItemHotelDao().queryBuilder()
                                            .where(TripItemHotelDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();

                                    if (mModelHotel != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("hotelTripModel", mModelHotel);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupHotel.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;

                                case RESTAURANT:

                                    final TripItemRestaurant mModelRest = daoSession.getTripItemRestaurantDao().queryBuilder()
                                            .where(TripItemRestaurantDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();

                                    if (mModelRest != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("restaurantTripModel", mModelRest);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupRestaurant.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;

                                case LAND_TRANS:

                                    final TripItemLandTrans mModelLandTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                                            .where(TripItemLandTransDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();

                                    if (mModelLandTrans != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("landTripModel", mModelLandTrans);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupLandTrans.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;

                                case POI:

                                    final TripItemPoi poiModel = daoSession.getTripItemPoiDao().queryBuilder()
                                            .where(TripItemPoiDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();

                                    if (poiModel != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("PoiTripModel", poiModel);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupPoi.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;

                                case PARKING:
                                case PARKING_DO:
                                case PARKING_PU:

                                    final TripItemParking parkingModel = daoSession.getTripItemParkingDao().queryBuilder()
                                            .where(TripItemParkingDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();

                                    if (parkingModel != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("parkingModel", parkingModel);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupParking.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;

                                case HOMESTAY:
                                case HOMESTAY_CI:
                                case HOMESTAY_CO:

                                    final TripItemHomestay homestayModel = daoSession.getTripItemHomestayDao().queryBuilder()
                                            .where(TripItemHomestayDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();

                                    if (homestayModel != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("homestayTripModel", homestayModel);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupHomestay.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;
                                case SPORT_EVENT:

                                    final TripItemSport sportModel = daoSession.getTripItemSportDao().queryBuilder()
                                            .where(TripItemSportDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();

                                    if (sportModel != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("sportTripModel", sportModel);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupSport.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;
                                case EVENT:

                                    final TripItemEvent eventModel = daoSession.getTripItemEventDao().queryBuilder()
                                            .where(TripItemEventDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();

                                    if (eventModel != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("eventTripModel", eventModel);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupEvent.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;
                                case CRUISE:

                                    final TripItemCruise cruiseModel = daoSession.getTripItemCruiseDao().queryBuilder()
                                            .where(TripItemCruiseDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();

                                    if (cruiseModel != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("cruiseTripModel", cruiseModel);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupCruise.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;

                                case CAR_RENTAL:
                                case CAR_RENTAL_PICKUP:
                                case CAR_RENTAL_DROPOFF:

                                    final TripItemCarRental carModel = daoSession.getTripItemCarRentalDao().queryBuilder()
                                            .where(TripItemCarRentalDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();

                                    if (carModel != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("carRentalModel", carModel);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupCar.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;

                                // Train items open the public-transport setup page.
                                case TRAIN:

                                    final TripItemTrain trainTripModel = daoSession.getTripItemTrainDao().queryBuilder()
                                            .where(TripItemTrainDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();

                                    if (trainTripModel != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("trainTripModel", trainTripModel);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupPublicTransport.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;

                                case COACH:

                                    final TripItemCoach coachModel = daoSession.getTripItemCoachDao().queryBuilder()
                                            .where(TripItemCoachDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();

                                    if (coachModel != null) {

                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("coachModel", coachModel);

                                        Intent intent = new Intent(getApplicationContext(), PageTripSetupCoach.class);
                                        intent.putExtra("editMode", true);
                                        intent.putExtra("isMissingMap", true);

                                        intent.putExtra("param1", listItem.getItenMobileId());
                                        intent.putExtra("param2", listItem.getItenServerId());
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                    }
                                    break;

                            }
                        } else {
                            showOfflineDialog(PageTripItemList.this, getString(R.string.alert_error_offline_content_trip));
                        }

                    }

                    @Override
                    public void removeFromArray(int position) {
                        // This unticks the row and drops its server id from the hidden list. An id
                        // that is not in the list leaves the row unchanged.
                        String itemServerId = tripItems.get((position)).getItenServerId();

                        for (int i = 0; i < hiddenItemServerIds.size(); i++) {
                            if (itemServerId.equals(hiddenItemServerIds.get(i))) {
                                hiddenItemServerIds.remove(i);
                                tripItems.get(position).setIsChecked(false);
                            }
                        }
                    }

                    @Override
                    public void addToArray(int position) {
                        // An out-of-range position is ignored. The same server id can be added
                        // more than once.
                        if (tripItems.size() > 0 && tripItems.size() > position) {
                            hiddenItemServerIds.add(tripItems.get(position).getItenServerId());
                        }
                    }

                });

                // The scroll to the active item happens only on the first fill, with a zero offset
                // so that item sits at the top.
                int foucusItem = adapter.getActiveTripItem();
                layoutManager.scrollToPositionWithOffset(foucusItem, 0);
                // The itinerary banner is shown only when the adapter is first created.
                showItineraryBanner(true);

            }
        }

        // This one-shot listener refreshes the adapter after the next layout and then removes
        // itself. It is registered on every fill, in both the empty and non-empty paths.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The route planner opens only on the first fill after arriving from the calendar. The
        // flag is reset so later refills do not reopen it.
        if (isFromCalendar) {
            openRoutePlanner();
            isFromCalendar = false;
        }

        // This runs on every fill, whether or not the list is empty.
        showMsigBanner();

    }
}
