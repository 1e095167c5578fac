/*
 * Builds and shows a driving route for one trip, one day at a time, on a map. The stops for a day
 * come from a route already saved on the server for that date. When there is none, they are built
 * from the trip's bookings in the local database, and each booking becomes one or two located
 * waypoints. buildDateList fixes the list of days. A day that contains a non-connecting flight
 * arrival is split into sections, so the arrows step through sections before changing date. After
 * each day or section is shown, a timer calls requestDirections, which either draws the fetched
 * route with lettered markers or draws markers only. Adding, reordering, removing or editing stops
 * changes stops and allStops in place, and saving posts allStops for the date and updates the
 * savedRoutes cache.
 */
package com.selvilio.app.activity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.maps.android.PolyUtil;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.activity.deals.PageCategoryDeals;
import com.selvilio.app.activity.dialog.DialogSharePassportImageBlur;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.activity.dialog.DialogUpgradeToPro;
import com.selvilio.app.activity.tutorial_route_planner.DialogTutorialRoutePlanner;
import com.selvilio.app.adapter.PlacesAutoCompleteAdapter;
import com.selvilio.app.adapter.RecyAdapterRouteAddress;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.MsigBannerDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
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
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.CalendarAccount;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.model.Waypoint;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.gson.GRoutePlannerBody;
import com.selvilio.app.networks.gson.maps.Leg;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.networks.response.DirectionsDataResponse;
import com.selvilio.app.networks.response.DirectionsResponse;
import com.selvilio.app.networks.response.RoutePlannerSaveResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.util.gmap.WorkaroundMapFragment;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.CalendarSync;
import app.sync.DateUtil;
import app.sync.FileUtils;
import common.ItemDragHelper;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.GuestHelper;
import app.sync.TripHelper;
import app.sync.TripStatus;

import app.permission.PermissionHelper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.grantland.widget.AutofitTextView;

import dialogs.LoadingDialog;

import logging.LogUtil;

import display.DimensionUtils;

/**
 * Screen state is a position in two lists: dateIndex into tripDates and sectionIndex into
 * sectionIds. Every change of either goes through showDayRoute, which rebuilds stops and allStops
 * for that position and schedules requestDirections to redraw the map. The edit, add and drag
 * handlers change the same two waypoint lists, and saveRoutePlan sends them to the server.
 */
public class PageRoutePlanner extends BaseHomeActivity {

    @BindView(R.id.btn_edit_list)
    ImageView
            btnEdit;
    @BindView(R.id.txt_distance)
    TextView
            txtDistance;
    @BindView(R.id.txt_time)
    TextView
            txtTime;
    /**
     * Autocomplete field for a new stop. Choosing a suggestion builds selectedWaypoint through the
     * listener set in initViews. saveDestinationClicked only accepts the stop when this field
     * holds text.
     */
    @BindView(R.id.edt_destination)
    AutoCompleteTextView
            edtDestination;

    @BindView(R.id.title_destination)
    TextView
            titleDestination;
    /**
     * Add-stop form. addStopsClicked shows it, and saving or cancelling hides it. Date navigation
     * is hidden while the form is open, so the day cannot change in the middle of an entry.
     */
    @BindView(R.id.addLayout)
    LinearLayout
            addLayout;
    /**
     * Save and cancel bar for edit mode. It is visible from editClicked until saveEditClicked or
     * cancelEditClicked closes edit mode.
     */
    @BindView(R.id.editLayout)
    LinearLayout
            editLayout;

    @BindView(R.id.tbToolbar_btnBack)
    ImageView
            btnBack;
    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView
            btnRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView
            btnHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView
            btnMenu;

    private WorkaroundMapFragment mapFragment;
    /**
     * The same autocomplete adapter and Places client are also passed to routeAdapter in
     * initViews, so existing stops can be edited with the same place lookup.
     */
    PlacesAutoCompleteAdapter placesAdapter;
    PlacesClient placesClient;

    /**
     * Stop built from the latest autocomplete choice. Its section is the section on screen when
     * the choice was made. It joins the route only when saveDestinationClicked appends it.
     */
    Waypoint selectedWaypoint;
    RecyAdapterRouteAddress routeAdapter;
    @BindView(R.id.addressList)
    RecyclerView addressList;

    /**
     * Points decoded from the last route drawn by drawPolyline. The first and last points place
     * the start and end markers instead of the stop coordinates.
     */
    List<LatLng> polylinePoints;

    @BindView(R.id.labelStops)
    RelativeLayout labelStops;
    /**
     * The date arrows make this spinner visible. drawMarkers or drawPolyline hides it again when
     * the map has been redrawn.
     */
    @BindView(R.id.mapLoading)
    ProgressBar mapLoading;
    /**
     * Navigation bar that checkMapsInstalled shows only when the Google Maps package is present on
     * the device.
     */
    @BindView(R.id.mapsToolbar)
    LinearLayout layMapsNav;


    /**
     * Compact first / middle-count / last summary. It replaces the list when more than three stops
     * are shown outside edit mode.
     */
    @BindView(R.id.lyCollapsed)
    LinearLayout
            lyCollapsed;
    /**
     * Add-stop button row. updateAddButton hides it once 11 stops are on screen, and the add and
     * edit flows hide it while they are open.
     */
    @BindView(R.id.lyBtnAdd)
    LinearLayout
            lyBtnAdd;
    /**
     * Both arrows are set INVISIBLE at the ends of the date and section range. They become VISIBLE
     * again when movement in that direction is possible.
     */
    @BindView(R.id.txtNextDate)
    TextView
            txtNextDate;
    @BindView(R.id.txtPrevDate)
    TextView
            txtPrevDate;
    /**
     * These three fields are filled by showCollapsedSummary: the first stop, the count of middle
     * stops, and the last stop.
     */
    @BindView(R.id.edtAddress1)
    TextView
            edtAddress1;
    @BindView(R.id.edtAddress2)
    TextView
            edtAddress2;
    @BindView(R.id.edtAddress3)
    TextView
            edtAddress3;

    /**
     * Letter of the final marker. drawMarkers and drawPolyline write it, and showCollapsedSummary
     * copies it again so the summary matches the map.
     */
    @BindView(R.id.lastAlphaText)
    TextView
            lastAlphaText;

    /**
     * Shows the current date. When the day is split, a second line such as "(2/3)" follows it.
     * syncToCalendar puts this whole text in the event title.
     */
    @BindView(R.id.txtCurDate)
    TextView
            txtCurDate;

    @BindView(R.id.ti_lblTitleDate)
    AutofitTextView txtTripDate;
    @BindView(R.id.ti_lblTitleName)
    TextView
            txtTripName;

    /**
     * Overlay shown over the map while the upgrade or share dialog is open. Their dismiss
     * listeners hide it, and so do onCalendarSelected and onResume.
     */
    @BindView(R.id.map_overlay)
    ImageView
            imgMapOverlay;
    /**
     * Row holding the date arrows. It is hidden while a stop is being added or the list is in edit
     * mode.
     */
    @BindView(R.id.ly_nav_dates)
    LinearLayout lyNavDates;

    /**
     * Distance and time panel. initViews makes it visible only when freeUser is true, which is
     * also when requestDirections asks for a route.
     */
    @BindView(R.id.infoLayout)
    LinearLayout
            infoLayout;

    /**
     * Assigned in onMapReady. drawMarkers and drawPolyline need it. showDayRoute, which schedules
     * those draws, is first called from that same callback, so the map exists before the first
     * draw.
     */
    private GoogleMap googleMap;
    /**
     * Waypoints of the section on screen. This is the list that initViews hands to routeAdapter.
     * Code here changes it with clear, addAll, add and remove, then calls notifyDataSetChanged,
     * and never assigns a new list after the adapter is created.
     */
    ArrayList<Waypoint> stops = new ArrayList<>();
    /**
     * Every waypoint of the current date across all sections. In a split day it holds more than
     * stops. saveRoutePlan sends this list, so sections not on screen are saved too.
     */
    ArrayList<Waypoint> allStops = new ArrayList<>();
    /**
     * Field-by-field copies taken when edit mode starts. Edits change the shared Waypoint objects
     * in place, so cancelEditClicked needs these copies to restore the earlier values.
     */
    ArrayList<Waypoint> stopsBackup = new ArrayList<>();
    ArrayList<Waypoint> allStopsBackup = new ArrayList<>();

    NetworkServiceRx networkService;
    private DaoSession daoSession;

    // For checking if Location Permission is Granted
    boolean locationGranted = false;

    // For updating distance/time display
    boolean freeUser = false;

    //timer for requesting directions
    Timer refreshTimer;

    /**
     * Trip row for tripId from the local database. syncToCalendar refuses to run when it is null
     * or lacks a start or end date.
     */
    TripsData tripsData;
    /**
     * Trip items from the intent, in list order. buildDateList compares each flight only with its
     * immediate neighbours in this list, and sets isConnectingWithBefore and isConnectingWithAfter
     * on these objects. showDayRoute reads those flags later.
     */
    private ArrayList<TripItenList> tripItems;
    /**
     * Distinct day values the screen can show, sorted ascending. They are in seconds:
     * syncToCalendar multiplies them by 1000 to get milliseconds. The list is filled once by
     * buildDateList, or with the single trip start date when the trip has no items.
     */
    private ArrayList<Long> tripDates;
    /**
     * Index into tripDates. -1 means no date has been chosen yet, and showDayRoute then falls back
     * to 0.
     */
    private int dateIndex = -1;
    /**
     * Distinct section numbers of the current date, in ascending order. sectionIndex indexes this
     * list. New stops and drag reordering use sectionIds.get(sectionIndex) as the current section.
     */
    private List<Integer> sectionIds;

    /**
     * Letter of the last marker drawn. For example, four stops with coordinates leave 'D'.
     */
    String lastAlpha = "A";

    private String tripId;

    /**
     * Date the caller asked to open on. showDayRoute matches it once against tripDates and then
     * sets it back to 0. alternativeDate is tried only when initialDate is not in the list.
     */
    private long initialDate = 0;
    private long alternativeDate = 0;

    /**
     * Number of sections on the current date. It is 1 when the day is not split. showDayRoute
     * recomputes it as count + 1.
     */
    private int sectionCount = 1;
    /**
     * Section on screen, 0-based. prevDateClicked sets -1 to mean "the last section of the new
     * date"; showDayRoute resolves it once it knows how many sections there are.
     */
    private int sectionIndex = 0;

    /**
     * Routes already saved, one entry per date. They come from the intent and are kept current by
     * saveRoutePlan's success handler. showDayRoute prefers the entry for the date over rebuilding
     * stops from bookings.
     */
    ArrayList<GRoutePlannerBody> savedRoutes;

    /**
     * Shown at the start of showDayRoute and dismissed at its end.
     */
    LoadingDialog loadingDialog;

    /**
     * Banner chosen by showMsigBanner. It stays null when every banner for this position is
     * already closed for the trip, and hideMsigBanner then records nothing.
     */
    MsigBanner msigBanner = null;

    /**
     * Maps a letter to its marker drawable and scales it to a square of R.dimen.d8 pixels. Letters
     * A to K have their own images. Any other char falls to the default and reuses the A image; a
     * twelfth marker, 'L', would hit this case.
     */
    private BitmapDescriptor createMarkerIcon(char alpha) {
        int imageId;
        switch (alpha) {
            case 'A':
                imageId = R.drawable.marker_a;
                break;
            case 'B':
                imageId = R.drawable.marker_b;
                break;
            case 'C':
                imageId = R.drawable.marker_c;
                break;
            case 'D':
                imageId = R.drawable.marker_d;
                break;
            case 'E':
                imageId = R.drawable.marker_e;
                break;
            case 'F':
                imageId = R.drawable.marker_f;
                break;
            case 'G':
                imageId = R.drawable.marker_g;
                break;
            case 'H':
                imageId = R.drawable.marker_h;
                break;
            case 'I':
                imageId = R.drawable.marker_i;
                break;
            case 'J':
                imageId = R.drawable.marker_j;
                break;
            case 'K':
                imageId = R.drawable.marker_k;
                break;
            default:
                imageId = R.drawable.marker_a;
                break;
        }

        int width = this.getResources().getDimensionPixelSize(R.dimen.d8);
        int height = this.getResources().getDimensionPixelSize(R.dimen.d8);

        Bitmap imageBitmap = BitmapFactory.decodeResource(this.getResources(), imageId);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, height, width, false);
        return BitmapDescriptorFactory.fromBitmap(resizedBitmap);
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. When nothing has focus,
     * a new View is created in its place so the call still has a view to ask for a token.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    /**
     * Rebuilds stops and allStops for tripDates[dateIndex] and the section at sectionIndex. It
     * then updates the arrows and date label, refreshes the list, and schedules requestDirections
     * for one second later. The saved route for the date is used when there is one; otherwise each
     * booking touching the day is looked up in the database and turned into waypoints. Callers set
     * dateIndex and sectionIndex before calling, and this method recomputes sectionCount and
     * sectionIds.
     */
    private void showDayRoute() {

        loadingDialog.show();

        // tripDates is built only when it is empty. onMapReady gives it a new empty list when trip
        // items exist, so the first call fills it, and later calls reuse it.
        if(tripDates.isEmpty()){
            buildDateList();
        }

        // A requested start date is applied on the first call that finds it in tripDates.
        // initialDate is then zeroed so later navigation is not pulled back to it. If neither date
        // is in the list, dateIndex keeps the value buildDateList chose.
        if (initialDate != 0) {
            int targetDate = tripDates.indexOf(initialDate);
            if (targetDate == -1) {
                targetDate = tripDates.indexOf(alternativeDate);
            }

            if (targetDate != -1) {
                dateIndex = targetDate;
                initialDate = 0;

                // Each arrow is shown only when there is a date to move to in its direction. At
                // the first or last date the matching arrow is hidden.
                if (dateIndex == tripDates.size() - 1) {
                    txtNextDate.setVisibility(View.INVISIBLE);
                } else {
                    txtNextDate.setVisibility(View.VISIBLE);
                }

                if (dateIndex == 0) {
                    txtPrevDate.setVisibility(View.INVISIBLE);
                } else {
                    txtPrevDate.setVisibility(View.VISIBLE);
                }
            }
        }

        // Reached when buildDateList found no active or future item and no requested date matched.
        // The screen then opens on the earliest date.
        if (dateIndex == -1) {
            dateIndex = 0;
        }

        // Day value compared against saved route dates and truncated booking dates. count ends as
        // the index of the last section on this day, starting at 0 for an unsplit day.
        Long dateNow = tripDates.get(dateIndex);
        int count = 0;

        ArrayList<Waypoint> waypoints = new ArrayList<>();
        sectionIds = new ArrayList<>();

        // A saved route for this date takes priority over bookings. Its locations are added to
        // waypoints by reference, so changes below also reach the cached savedRoutes entry.
        if(!savedRoutes.isEmpty()) {
            for (GRoutePlannerBody rp : savedRoutes) {
                if (rp.date.equals(dateNow)) {
                    waypoints.addAll(rp.locations);
                    break;
                }
            }

            // Collects each distinct section number. For example, saved locations with sections 1,
            // 0, 1 give sectionIds [0, 1] after sorting, and count 1, meaning two sections.
            if (waypoints.size() > 0) {
                for (Waypoint wp : waypoints) {
                    if (!sectionIds.contains(wp.section)) {
                        sectionIds.add(wp.section);
                    }
                }

                Collections.sort(sectionIds);

                if(sectionIds.size() > 0) {
                    count = sectionIds.size() - 1;
                }
            }

            // Refreshes saved addresses with terminal details from today's flights. Any saved
            // address containing "<IATA> Airport" is rewritten as "<IATA> Airport Terminal <t>,
            // <city>, <country>". This uses the airport row for the flight's departure or arrival
            // code, and applies only when that terminal is non-empty.
            for (int i = 0; i < tripItems.size(); i++) {
                TripItenList tripItems = this.tripItems.get(i);

                if (tripItems.getItenType().equals(ItemType.FLIGHT)) {

                    // A flight counts for this day when its departure or its arrival falls on it.
                    if (DateUtil.truncateToDay(tripItems.getStartDate()) == dateNow || DateUtil.truncateToDay(tripItems.getEndDate()) == dateNow) {
                        TripItemFlights tripItem = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(tripItems.getItenServerId())).limit(1).unique();

                        if (tripItem != null) {

                            if(tripItem.getFlight_depature_terminal() != null && !tripItem.getFlight_depature_terminal().isEmpty()) {
                                Airport airport = daoSession.getAirportDao().queryBuilder()
                                        .where(AirportDao.Properties.Iata.eq(tripItem.getFlight_depature_airport_name())).limit(1).unique();
                                String airportName;
                                if (airport != null) {
                                    airportName = airport.getIata() + " Airport";
                                    for(Waypoint wp : waypoints){
                                        if(wp.address.contains(airportName)){
                                            wp.address = airportName + " Terminal " + tripItem.getFlight_depature_terminal() + ", " + airport.getCity() + ", " + airport.getCountry();
                                        }
                                    }
                                }
                            }

                            // The arrival side follows the same rule as departure, using the
                            // arrival airport code and arrival terminal.
                            if(tripItem.getFlight_arrival_terminal() != null && !tripItem.getFlight_arrival_terminal().isEmpty()) {
                                Airport airport2 = daoSession.getAirportDao().queryBuilder()
                                        .where(AirportDao.Properties.Iata.eq(tripItem.getFlight_arrival_airport_name())).limit(1).unique();
                                String airportName2;
                                if (airport2 != null) {
                                    airportName2 = airport2.getIata() + " Airport";
                                    for(Waypoint wp : waypoints){
                                        if(wp.address.contains(airportName2)){
                                            wp.address = airportName2 + " Terminal " + tripItem.getFlight_arrival_terminal() + ", " + airport2.getCity() + ", " + airport2.getCountry();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // No saved route was found, so the waypoints are built from bookings. First the items that
        // touch this day are chosen, then each chosen item is turned into waypoints in list order.
        if(waypoints.isEmpty()) {
            Waypoint previousWaypoint = new Waypoint();

            List<TripItenList> itemsToFind = new ArrayList<>();

            //Populate trip items of current date
            for (int i = 0; i < tripItems.size(); i++) {
                TripItenList tripItems = this.tripItems.get(i);

                //filter out flights
                //only adds departure/arrival date event in the list
                if (tripItems.getItenType().equals(ItemType.FLIGHT)) {
                    // Flights are taken on their departure day and on their arrival day. A flight
                    // that leaves and lands on the same day is still added only once.
                    Long tripStartDay = DateUtil.truncateToDay(tripItems.getStartDate());
                    Long tripEndDay = DateUtil.truncateToDay(tripItems.getEndDate());


                    if (tripStartDay.equals(dateNow)) {
                        itemsToFind.add(tripItems);
                    } else if (tripEndDay.equals(dateNow)) {
                        itemsToFind.add(tripItems);
                    }

                } else if (Long.valueOf(DateUtil.truncateToDay(tripItems.getStartDate())).equals(dateNow)) {
                    // Any other item that starts today is taken. For hotels and homestays this is
                    // the check-in day, compared using the list start date.
                    itemsToFind.add(tripItems);
                } else if (tripItems.getItenType().equals(ItemType.EVENT)) {
                    // Events can span several days. When the database row exists, its own start
                    // and end dates replace the list dates. The event is then taken on every day
                    // from start to end inclusive, so a three-day event appears on all three days.
                    Long startDate = DateUtil.truncateToDay(tripItems.getStartDate());
                    Long endDate = DateUtil.truncateToDay(tripItems.getEndDate());
                    TripItemEvent tripItem = daoSession.getTripItemEventDao().queryBuilder()
                            .where(TripItemEventDao.Properties.Id_server.eq(tripItems.getItenServerId())).limit(1).unique();
                    if (tripItem != null) {
                        startDate = DateUtil.truncateToDay(tripItem.getEvent_start_date_new().getTime());
                        endDate = DateUtil.truncateToDay(tripItem.getEvent_end_date_new().getTime());
                    }

                    if (DateUtil.truncateToDay(startDate) <= dateNow && dateNow <= DateUtil.truncateToDay(endDate)) {
                        itemsToFind.add(tripItems);
                    }

                } else if (tripItems.getItenType().equals(ItemType.HOTEL) || tripItems.getItenType().equals(ItemType.HOTEL_CI)) {
                    // Hotels are also taken on days strictly between check-in and check-out. The
                    // check-in day is already covered by the start-date branch above. For a stay
                    // from day 1 to day 4, this item is taken on days 1, 2 and 3, but not on day
                    // 4.
                    Long startDate = DateUtil.truncateToDay(tripItems.getStartDate());
                    Long endDate = DateUtil.truncateToDay(tripItems.getEndDate());
                    TripItemHotel tripItem = daoSession.getTripItemHotelDao().queryBuilder()
                            .where(TripItemHotelDao.Properties.Id_server.eq(tripItems.getItenServerId())).limit(1).unique();
                    if (tripItem != null) {
                        startDate = DateUtil.truncateToDay(tripItem.getHotel_checkin_date_new().getTime());
                        endDate = DateUtil.truncateToDay(tripItem.getHotel_checkout_date_new().getTime());
                    }
                    if (DateUtil.truncateToDay(startDate) < dateNow && dateNow < DateUtil.truncateToDay(endDate)) {
                        itemsToFind.add(tripItems);
                    }

                } else if (tripItems.getItenType().equals(ItemType.HOMESTAY) || tripItems.getItenType().equals(ItemType.HOMESTAY_CI)) {
                    // Homestays use the same strict between-days rule as hotels, with the homestay
                    // row's dates when it exists.
                    Long startDate = DateUtil.truncateToDay(tripItems.getStartDate());
                    Long endDate = DateUtil.truncateToDay(tripItems.getEndDate());
                    TripItemHomestay tripItem = daoSession.getTripItemHomestayDao().queryBuilder()
                            .where(TripItemHomestayDao.Properties.Id_server.eq(tripItems.getItenServerId())).limit(1).unique();
                    if (tripItem != null) {
                        startDate = DateUtil.truncateToDay(tripItem.getHomestay_checkin_date_new().getTime());
                        endDate = DateUtil.truncateToDay(tripItem.getHomestay_checkout_date_new().getTime());
                    }
                    if (DateUtil.truncateToDay(startDate) < dateNow && dateNow < DateUtil.truncateToDay(endDate)) {
                        itemsToFind.add(tripItems);
                    }
                }

                // This check stands outside the chain above. When a transfer ends today, a
                // LAND_TRANS_DROPOFF copy is added. A transfer starting and ending today therefore
                // appears twice: once as pickup through the start-date branch, and once as
                // drop-off.
                if (tripItems.getItenType().equals(ItemType.LAND_TRANS)) {
                    Long endDate = DateUtil.truncateToDay(tripItems.getEndDate());
                    if (endDate.equals(dateNow)) {
                        // The copy keeps every field of the original except the type, which
                        // selects the drop-off case in the switch below.
                        itemsToFind.add(new TripItenList(
                                tripItems.getItenMobileId(),
                                tripItems.getItenServerId(),
                                tripItems.getItenTitle(),
                                tripItems.getItenDate(),
                                ItemType.LAND_TRANS_DROPOFF,
                                tripItems.getTripStatus(),
                                tripItems.isCanSync(),
                                tripItems.isEditable(),
                                tripItems.isMissingHotel(),
                                tripItems.getStartDate(),
                                tripItems.getEndDate(),
                                tripItems.getImmigrationNeeded(),
                                tripItems.getAirportDeparture(),
                                tripItems.getAirportArrival(),
                                tripItems.getImmigrationItem(),
                                tripItems.getIsChecked(),
                                tripItems.isMissingMap(),
                                tripItems.getUtcDateTime(),
                                tripItems.getUtcDateTimeEnd()));
                    }
                }
            }

            // Each chosen item becomes waypoint1 and, for bookings with two ends, waypoint2. A
            // waypoint is kept only when it ends up with both lat and lng set. Items with no
            // database row, or with ends that lack coordinates, add nothing.
            for (int i = 0; i < itemsToFind.size(); i++) {
                TripItenList tripItem = itemsToFind.get(i);

                String server_id = tripItem.getItenServerId();
                Waypoint waypoint1 = new Waypoint();
                Waypoint waypoint2 = new Waypoint();

                // Types are stored as strings. Pickup, drop-off, check-in and check-out variants
                // are folded into their base type in the cases below, so the list labels each
                // booking kind one way.
                waypoint1.type = tripItem.getItenType().toString();
                waypoint2.type = tripItem.getItenType().toString();

                switch (tripItem.getItenType()) {
                    case CAR_RENTAL:
                        // A full car rental gives its pickup location first, then its drop-off
                        // location.
                        TripItemCarRental car = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (car != null) {
                            waypoint1.address = car.getCarrental_pickup_loc();
                            waypoint1.lat = car.getCarrental_pickup_loc_lat();
                            waypoint1.lng = car.getCarrental_pickup_loc_long();
                            waypoint1.section = count;

                            waypoint2.address = car.getCarrental_dropoff_loc();
                            waypoint2.lat = car.getCarrental_dropoff_loc_lat();
                            waypoint2.lng = car.getCarrental_dropoff_loc_long();
                            waypoint2.section = count;
                        }
                        break;

                    case CAR_RENTAL_PICKUP:
                        // Single-end rental entries give only the pickup or only the drop-off,
                        // labelled as CAR_RENTAL.
                        waypoint1.type = ItemType.CAR_RENTAL.toString();
                        TripItemCarRental car1 = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (car1 != null) {
                            waypoint1.address = car1.getCarrental_pickup_loc();
                            waypoint1.lat = car1.getCarrental_pickup_loc_lat();
                            waypoint1.lng = car1.getCarrental_pickup_loc_long();
                            waypoint1.section = count;
                        }
                    break;

                    case CAR_RENTAL_DROPOFF:
                        waypoint1.type = ItemType.CAR_RENTAL.toString();
                        TripItemCarRental car2 = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (car2 != null) {
                            waypoint1.address = car2.getCarrental_dropoff_loc();
                            waypoint1.lat = car2.getCarrental_dropoff_loc_lat();
                            waypoint1.lng = car2.getCarrental_dropoff_loc_long();
                            waypoint1.section = count;
                        }
                        break;

                    // A transfer's own entry gives the pickup point. Its drop-off comes from the
                    // LAND_TRANS_DROPOFF copy made while the day's items were chosen.
                    case LAND_TRANS:
                        TripItemLandTrans lt = daoSession.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (lt != null) {
                            waypoint1.address = lt.getLandtrans_pickup_loc();
                            waypoint1.lat = lt.getLandtrans_pickup_loc_lat();
                            waypoint1.lng = lt.getLandtrans_pickup_loc_long();
                            waypoint1.section = count;
                        }
                        break;

                    case LAND_TRANS_DROPOFF:
                        waypoint1.type = ItemType.LAND_TRANS.toString();
                        TripItemLandTrans lt1 = daoSession.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (lt1 != null) {
                            waypoint1.address = lt1.getLandtrans_dropoff_loc();
                            waypoint1.lat = lt1.getLandtrans_dropoff_loc_lat();
                            waypoint1.lng = lt1.getLandtrans_dropoff_loc_long();
                            waypoint1.section = count;
                        }
                        break;

                    // A train gives the departure station, then the arrival station, both from
                    // stored coordinates.
                    case TRAIN:
                        TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (train != null) {
                            waypoint1.address = train.getTrain_depature_station();
                            waypoint1.lat = train.getTrain_depature_station_lat();
                            waypoint1.lng = train.getTrain_depature_station_long();
                            waypoint1.section = count;

                            waypoint2.address = train.getTrain_arrival_station();
                            waypoint2.lat = train.getTrain_arrival_station_lat();
                            waypoint2.lng = train.getTrain_arrival_station_long();
                            waypoint2.section = count;
                        }
                        break;

                    // Cruise ports have no stored coordinates, so each port-of-call name is
                    // geocoded with the device Geocoder, keeping the first match. An IOException
                    // or an empty result leaves that end without coordinates, so it is dropped.
                    case CRUISE:
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder()
                                .where(TripItemCruiseDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (cruise != null) {
                            waypoint1.address = cruise.getCruise_depature_portoffcall();

                            Geocoder coder = new Geocoder(this, Locale.getDefault());
                            List<Address> address;

                            try {
                                address = coder.getFromLocationName(cruise.getCruise_depature_portoffcall(), 1);
                                if (address != null && address.size() > 0) {
                                    waypoint1.lat = address.get(0).getLatitude();
                                    waypoint1.lng = address.get(0).getLongitude();
                                    waypoint1.section = count;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            waypoint2.address = cruise.getCruise_arrival_portoffcall();

                            try {
                                address = coder.getFromLocationName(cruise.getCruise_arrival_portoffcall(), 1);
                                if (address != null && address.size() > 0) {
                                    waypoint2.lat = address.get(0).getLatitude();
                                    waypoint2.lng = address.get(0).getLongitude();
                                    waypoint2.section = count;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    // Meetings, points of interest, events and restaurants each give one waypoint
                    // from their stored address and coordinates.
                    case APPOINTMENT:
                        TripItemMeeting meeting = daoSession.getTripItemMeetingDao().queryBuilder()
                                .where(TripItemMeetingDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (meeting != null) {
                            waypoint1.address = meeting.getMeeting_location();
                            waypoint1.lat = meeting.getMeeting_location_lat();
                            waypoint1.lng = meeting.getMeeting_location_long();
                            waypoint1.section = count;
                        }
                        break;

                    case POI:
                        TripItemPoi poi = daoSession.getTripItemPoiDao().queryBuilder()
                                .where(TripItemPoiDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (poi != null) {
                            waypoint1.address = poi.getTipoi_address();
                            waypoint1.lat = poi.getTipoi_address_lat();
                            waypoint1.lng = poi.getTipoi_address_long();
                            waypoint1.section = count;
                        }
                        break;

                    case EVENT:
                        TripItemEvent event = daoSession.getTripItemEventDao().queryBuilder()
                                .where(TripItemEventDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (event != null) {
                            waypoint1.address = event.getEvent_address();
                            waypoint1.lat = event.getEvent_address_lat();
                            waypoint1.lng = event.getEvent_address_long();
                            waypoint1.section = count;
                        }
                        break;

                    // Sport events are labelled EVENT, so the list shows them like other events.
                    case SPORT_EVENT:
                        waypoint1.type = ItemType.EVENT.toString();
                        TripItemSport event2 = daoSession.getTripItemSportDao().queryBuilder()
                                .where(TripItemSportDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (event2 != null) {
                            waypoint1.address = event2.getSport_address();
                            waypoint1.lat = event2.getSport_address_lat();
                            waypoint1.lng = event2.getSport_address_long();
                            waypoint1.section = count;
                        }
                        break;

                    case RESTAURANT:
                        TripItemRestaurant rest = daoSession.getTripItemRestaurantDao().queryBuilder()
                                .where(TripItemRestaurantDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (rest != null) {
                            waypoint1.address = rest.getRest_address();
                            waypoint1.lat = rest.getRest_address_lat();
                            waypoint1.lng = rest.getRest_address_long();
                            waypoint1.section = count;
                        }
                        break;

                    // Plain, check-in and check-out hotel entries all resolve to the hotel
                    // address.
                    case HOTEL:
                    case HOTEL_CI:
                    case HOTEL_CO:
                        TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (hotel != null) {
                            waypoint1.address = hotel.getHotel_address();
                            waypoint1.lat = hotel.getHotel_address_lat();
                            waypoint1.lng = hotel.getHotel_address_long();
                            waypoint1.section = count;
                        }
                        break;

                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO:
                        // Every homestay variant is labelled HOMESTAY and resolves to the homestay
                        // address.
                        waypoint1.type = ItemType.HOMESTAY.toString();
                        TripItemHomestay homestay = daoSession.getTripItemHomestayDao().queryBuilder()
                                .where(TripItemHomestayDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (homestay != null) {
                            waypoint1.address = homestay.getHomestay_address();
                            waypoint1.lat = homestay.getHomestay_address_lat();
                            waypoint1.lng = homestay.getHomestay_address_long();
                            waypoint1.section = count;
                        }
                        break;

                    case PARKING:
                    case PARKING_DO:
                    case PARKING_PU:
                        // Every parking variant is labelled PARKING and resolves to the one
                        // parking address.
                        waypoint1.type = ItemType.PARKING.toString();
                        TripItemParking parking = daoSession.getTripItemParkingDao().queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(server_id)).limit(1).unique();
                        if (parking != null) {
                            waypoint1.address = parking.getParking_address();
                            waypoint1.lat = parking.getParking_address_lat();
                            waypoint1.lng = parking.getParking_address_long();
                            waypoint1.section = count;
                        }
                        break;

                    // A flight adds its departure airport on the departure day and its arrival
                    // airport on the arrival day. It skips any end that buildDateList marked as
                    // joined to a connecting flight. The airport row for the IATA code gives a
                    // readable address and the coordinates; without that row the end stays without
                    // coordinates and is dropped.
                    case FLIGHT:
                        TripItemFlights flight = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(server_id)).limit(1).unique();

                        if (flight != null) {

                            boolean isConnectedToPreviousFlight = tripItem.isConnectingWithBefore;
                            boolean isConnectedToNextFlight = tripItem.isConnectingWithAfter;

                            // Address example: "<IATA> Airport Terminal 2, <city>, <country>". The
                            // terminal part appears only when the flight stores a terminal.
                            if (!isConnectedToPreviousFlight && dateNow == DateUtil.truncateToDay(tripItem.getStartDate())) {
                                waypoint1.address = flight.getFlight_depature_airport_name();

                                Airport airport = daoSession.getAirportDao().queryBuilder()
                                        .where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name())).limit(1).unique();

                                if (airport != null) {
                                    waypoint1.address = airport.getIata() + " Airport";
                                    waypoint1.address += (flight.getFlight_depature_terminal() != null && !flight.getFlight_depature_terminal().isEmpty()) ? " Terminal " + flight.getFlight_depature_terminal() : "";
                                    waypoint1.address += ", " + airport.getCity() + ", " + airport.getCountry();

                                    waypoint1.lat = Double.valueOf(airport.getLat());
                                    waypoint1.lng = Double.valueOf(airport.getLongi());
                                    waypoint1.section = count;
                                }
                            }

                            // Landing starts a new section when something has already been placed
                            // today, including this flight's own departure. count is increased
                            // before the arrival waypoint takes it as its section, so the arrival
                            // and every later item today fall in the next section. A flight that
                            // lands as the day's first placed item stays in section 0.
                            if (!isConnectedToNextFlight && dateNow == DateUtil.truncateToDay(tripItem.getEndDate())) {
                                if (!waypoints.isEmpty() || waypoint1.lat != null && waypoint1.lng != null) {
                                    count++;
                                }

                                waypoint2.address = flight.getFlight_arrival_airport_name();

                                Airport airport2 = daoSession.getAirportDao().queryBuilder()
                                        .where(AirportDao.Properties.Iata.eq(flight.getFlight_arrival_airport_name())).limit(1).unique();

                                if (airport2 != null) {
                                    waypoint2.address = airport2.getIata() + " Airport";
                                    waypoint2.address += (flight.getFlight_arrival_terminal() != null && !flight.getFlight_arrival_terminal().isEmpty()) ? " Terminal " + flight.getFlight_arrival_terminal() : "";
                                    waypoint2.address += ", " + airport2.getCity() + ", " + airport2.getCountry();

                                    waypoint2.lat = Double.valueOf(airport2.getLat());
                                    waypoint2.lng = Double.valueOf(airport2.getLongi());
                                    waypoint2.section = count;
                                }
                            }
                        }
                        break;
                }

                // The departure-side waypoint is added before the arrival side, so within each
                // booking the list follows travel order.
                if (waypoint1.lat != null && waypoint1.lng != null) {
                    waypoints.add(waypoint1);

                    previousWaypoint.address = waypoint1.address;
                    previousWaypoint.lat = waypoint1.lat;
                    previousWaypoint.lng = waypoint1.lng;
                    previousWaypoint.type = waypoint1.type;
                    previousWaypoint.section = waypoint1.section;
                }

                if (waypoint2.lat != null && waypoint2.lng != null) {
                    waypoints.add(waypoint2);

                    previousWaypoint.address = waypoint2.address;
                    previousWaypoint.lat = waypoint2.lat;
                    previousWaypoint.lng = waypoint2.lng;
                    previousWaypoint.type = waypoint2.type;
                    previousWaypoint.section = waypoint2.section;
                }
            }
        }

        // Adjacent waypoints with the same address are merged. The earlier one is dropped and its
        // type is put in front of the later one's type. For example, HOTEL then CAR_RENTAL at one
        // address leave a single waypoint typed "HOTEL/CAR_RENTAL". Only neighbours are compared,
        // so repeats further apart stay separate.
        ArrayList<Waypoint> consolidatedResult = new ArrayList<>();

        //Combine overlapping locations
        for(int i = 0; i < waypoints.size(); i++){
            if(i < waypoints.size() - 1){
                if(!waypoints.get(i).address.equals(waypoints.get(i + 1).address)){
                    consolidatedResult.add(waypoints.get(i));
                }else{
                    waypoints.get(i + 1).type = waypoints.get(i).type + "/" + waypoints.get(i + 1).type;
                }
            }else{
                consolidatedResult.add(waypoints.get(i));
            }
        }


        if(stops == null){
            stops = new ArrayList<>();
        }

        // Both lists are cleared and refilled rather than replaced, so the list given to
        // routeAdapter stays the one being shown.
        stops.clear();
        allStops.clear();

        // A route built from bookings has no saved section numbers, so its sections are simply 0
        // to count.
        if(sectionIds.isEmpty()){
            for(int i = 0; i <= count; i++){
                sectionIds.add(i);
            }
        }

        sectionCount = count + 1;

        // -1 comes from prevDateClicked and selects the last section, now that count is known.
        if(sectionIndex == -1){
            sectionIndex = count;
        }

        if(dateIndex == -1){
            dateIndex = 0;
        }

        // In a split day, only the current section goes into stops, while allStops keeps the whole
        // day so saving does not lose the other sections. With one section, both lists receive the
        // same waypoints.
        if(count > 0) {
            for(Waypoint wp : consolidatedResult){
                if(wp.section == sectionIds.get(sectionIndex)){
                    stops.add(wp);
                }
            }
            allStops.addAll(consolidatedResult);
        }else {
            stops.addAll(consolidatedResult);
            allStops.addAll(consolidatedResult);
        }

        // These checks only hide arrows. The navigation handlers and the initialDate block make
        // them visible again.
        if(dateIndex == tripDates.size() - 1 && sectionIndex == sectionCount - 1) {
            txtNextDate.setVisibility(View.INVISIBLE);
        }

        if(dateIndex == 0 && sectionIndex == 0) {
            txtPrevDate.setVisibility(View.INVISIBLE);
        }

        // For example, the second of three sections appends the line "(2/3)" under the date. An
        // unsplit day shows the date alone.
        String dayPart =  (sectionCount > 1)?"\n("+(sectionIndex+1)+"/"+sectionCount+")":"";
        txtCurDate.setText(DateUtil.formatDayMonthYear(tripDates.get(dateIndex)) + dayPart);

        routeAdapter.notifyDataSetChanged();

        // requestDirections runs one second later on the Timer's thread. Any map work it does is
        // handed to the UI thread. Both navigation handlers cancel this timer before rebuilding,
        // so a pending request for the old stops does not fire.
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestDirections();
            }
        }, 1000);

        updateListVisibility();
        loadingDialog.dismiss();
    }

    /**
     * Clears the map and places lettered markers without a route line: A for the first stop, then
     * the following letters for the middle stops and the last stop. The first and last stops need
     * non-null, non-zero coordinates, while middle stops need only non-null ones. A skipped stop
     * does not use up a letter. With no stops and freeUser true, distance and time reset to "-".
     */
    private void drawMarkers() {
        googleMap.clear();

        if (stops.size() >= 1) {

            Double startLat = stops.get(0).lat;
            Double startLng = stops.get(0).lng;

            Double endLat = stops.get(stops.size() - 1).lat;
            Double endLng = stops.get(stops.size() - 1).lng;

            LatLng startMarker = new LatLng(0.0, 0.0);
            LatLng endMarker = new LatLng(0.0, 0.0);
            LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();

            char marker = 'A';
            int markerNo = 0;

            if (startLat != null && startLng != null &&
                    startLat != 0 && startLng != 0) {

                startMarker = new LatLng(startLat, startLng);

                googleMap.addMarker(new MarkerOptions()
                        .position(startMarker)
                        .title(stops.get(0).address)
                        .icon(createMarkerIcon(marker))).setFlat(true);
                // The camera jumps to the start, and later to the end, at zoom 50. Framing all the
                // markers happens only once the map reports that it has loaded.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startMarker, 50));

                marker++;
                markerNo++;

                boundBuilder.include(startMarker);
            }

            //middle stops take the following letters
            for (int i = 1; i < stops.size() - 1; i++) {
                if (stops.get(i).lat != null && stops.get(i).lng != null) {
                    LatLng marker_b = new LatLng(stops.get(i).lat, stops.get(i).lng);
                    googleMap.addMarker(new MarkerOptions()
                            .position(marker_b)
                            .title(stops.get(i).address)
                            .icon(createMarkerIcon(marker)));

                    marker++;

                    boundBuilder.include(marker_b);
                }
            }

            // The end marker needs at least two stops. A single stop gets only marker A, and
            // lastAlpha keeps its previous value.
            if (stops.size() > 1 &&
                    endLat != null && endLng != null &&
                    endLat != 0 && endLng != 0) {
                endMarker = new LatLng(endLat, endLng);

                googleMap.addMarker(new MarkerOptions()
                        .position(endMarker)
                        .title(stops.get(stops.size() - 1).address)
                        .icon(createMarkerIcon(marker))).setFlat(true);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(endMarker, 50));

                lastAlpha = String.valueOf(marker);
                lastAlphaText.setText(lastAlpha);

                markerNo++;

                boundBuilder.include(endMarker);
            }

            // build() throws when no point was included, which happens when no stop has usable
            // coordinates. The catch keeps that from stopping the method, so the spinner is still
            // hidden below.
            try {
                LatLngBounds bounds = boundBuilder.build();

                // Framing to the bounds needs both ends, since markerNo counts only the first and
                // last markers. The padding is 10% of the screen width; for example, 108 px on a
                // 1080 px wide screen.
                if (markerNo > 1) {
                    int padding = (int) (getResources().getDisplayMetrics().widthPixels * 0.1); // offset from edges of the map 10% of screen

                    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                        }
                    });
                }

                googleMap.getUiSettings().setMapToolbarEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (freeUser) {
            showDistance(0);
            showDuration(0);
        }

        mapLoading.setVisibility(View.GONE);
    }

    /**
     * Draws the encoded overview route as 5 px geodesic segments, one for each pair of
     * neighbouring points, then adds markers. The start and end markers sit on the route's first
     * and last points. Middle markers sit on the stop coordinates that applyLegLocations has just
     * set. Marker titles still come from stops, so stops must be the list the route was requested
     * for.
     */
    private void drawPolyline(String polyline) {
        googleMap.clear();
        // PolyUtil.decode turns the encoded polyline string from the directions response into its
        // ordered list of points.
        polylinePoints = PolyUtil.decode(polyline);

        // i advances inside the loop body. n points give n − 1 segments, and the last point starts
        // no segment.
        for (int i = 0; i < polylinePoints.size(); ) {
            LatLng start = polylinePoints.get(i);
            LatLng end;
            i++;
            if (i < polylinePoints.size()) {
                end = polylinePoints.get(i);

                PolylineOptions line = new PolylineOptions().
                        add(new LatLng(start.latitude, start.longitude), new LatLng(end.latitude, end.longitude)).
                        width(5).
                        color(getResources().getColor(R.color.polyline)).
                        geodesic(true);
                googleMap.addPolyline(line);
            }
        }


        Double polyStartLat = polylinePoints.get(0).latitude;
        Double polyStartLng = polylinePoints.get(0).longitude;
        Double polyEndLat = polylinePoints.get(polylinePoints.size() - 1).latitude;
        Double polyEndLng = polylinePoints.get(polylinePoints.size() - 1).longitude;

        LatLng startMarker = new LatLng(0.0, 0.0);
        LatLng endMarker = new LatLng(0.0, 0.0);
        LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();

        char marker = 'A';
        int markerNo = 0;

        // The start marker gets letter A. It is skipped when the route begins at a zero latitude
        // or longitude.
        if (polyStartLat != 0 && polyStartLng != 0) {

            startMarker = new LatLng(polyStartLat, polyStartLng);

            googleMap.addMarker(new MarkerOptions()
                    .position(startMarker)
                    .title(stops.get(0).address)
                    .icon(createMarkerIcon(marker))).setFlat(true);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startMarker, 50));

            marker++;
            markerNo++;
        }
        boundBuilder.include(startMarker);

        //plot markers of the way points except first and last
        if (stops.size() > 1) {
            // Every middle stop gets the next letter in order, B, C and so on. Unlike drawMarkers,
            // no null check is made here.
            for (int i = 1; i < stops.size() - 1; i++) {
                LatLng markerB = new LatLng(stops.get(i).lat, stops.get(i).lng);

                googleMap.addMarker(new MarkerOptions()
                        .position(markerB)
                        .title(stops.get(i).address)
                        .icon(createMarkerIcon(marker)));

                marker++;

                boundBuilder.include(markerB);
            }

            // The end marker takes the next letter after the middle stops and also updates
            // lastAlpha. For example, four stops end with 'D'.
            if (polyEndLat != 0 && polyEndLng != 0) {

                endMarker = new LatLng(polyEndLat, polyEndLng);
                googleMap.addMarker(new MarkerOptions()
                        .position(endMarker)
                        .title(stops.get(stops.size() - 1).address)
                        .icon(createMarkerIcon(marker))).setFlat(true);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(endMarker, 50));

                lastAlpha = String.valueOf(marker);
                lastAlphaText.setText(lastAlpha);

                markerNo++;

            }
            boundBuilder.include(endMarker);
        }

        LatLngBounds bounds = boundBuilder.build();
        if (markerNo > 1) {
            int padding = (int) (getResources().getDisplayMetrics().widthPixels * 0.1); // offset from edges of the map 10% of screen

            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                }
            });
        }

        googleMap.getUiSettings().setMapToolbarEnabled(false);

        mapLoading.setVisibility(View.GONE);
    }

    /**
     * Asks the server for driving directions between the shown stops when freeUser is true and at
     * least one stop exists. Otherwise it only redraws the markers. Addresses are sent rather than
     * coordinates. A single stop is sent as both origin and destination.
     */
    private void requestDirections() {
        if (freeUser && stops.size() >= 1) {
            Waypoint origin = stops.get(0);
            Waypoint destination = stops.get(stops.size() - 1);

            String userInputAddressOrigin = origin.address;
            String userInputAddressDestination = destination.address;

            String waypoints = null;

            // Middle stops are joined with "|". For example, stops A, B, C and D give origin A,
            // destination D and waypoints "B|C". With two or fewer stops, waypoints stays null.
            if (stops.size() > 2) {
                waypoints = "";
                for (int i = 1; i < stops.size() - 1; i++) {
                    waypoints += stops.get(i).address;
                    if (i < stops.size() - 2) {
                        waypoints += "|";
                    }
                }
            }

            // The call runs on the io scheduler and its results arrive on the main thread, where
            // they can update views and the map.
            networkService.getDirections(
                    "android",
                    "directions",
                    userInputAddressOrigin,
                    userInputAddressDestination,
                    waypoints,
                    "driving").
            subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new BaseRetrofitCallback<DirectionsDataResponse>(PageRoutePlanner.this, app, null) {
                        @Override
                        protected void onRequestSuccess(DirectionsDataResponse response) {
                            final DirectionsResponse directions = response.data;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the first route is used. Leg distances and durations
                                    // are summed as the metres and seconds that showDistance and
                                    // showDuration expect. For example, legs of 1200 and 3400 give
                                    // 4600, shown as 4.6 KM.
                                    if (directions.getRoutes().size() > 0) {
                                        List<Leg> legs = directions.getRoutes().get(0).getLegs();

                                        int distance = 0;
                                        int duration = 0;

                                        for (int i = 0; i < legs.size(); i++) {
                                            distance += legs.get(i).getDistance().getValue().intValue();
                                            duration += legs.get(i).getDuration().getValue().intValue();
                                        }

                                        // applyLegLocations runs before drawPolyline so that the
                                        // middle markers use the positions the response resolved
                                        // for each address.
                                        applyLegLocations(legs);
                                        showDistance(distance);
                                        showDuration(duration);
                                        drawPolyline(directions.getRoutes().get(0).getOverviewPolyline().getPoints());
                                    } else {
                                        drawMarkers();
                                        showDistance(0);
                                        showDuration(0);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable error) {
                            // On a request error the stops are still drawn as markers, and the
                            // totals are cleared.
                            super.onError(error);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    drawMarkers();
                                    showDistance(0);
                                    showDuration(0);
                                }
                            });
                        }

                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        } else {
            // This branch is entered directly from the Timer's thread, so drawMarkers is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    drawMarkers();
                }
            });
        }
    }

    /**
     * Collects the distinct days of the trip into tripDates from tripItems, then sorts them.
     * Flights add their departure and arrival days, except ends joined to a connecting flight.
     * Hotels and homestays add every day from check-in to check-out. Land transfers add pickup and
     * drop-off days, and other items add their start day. dateIndex is set to tripDates.size() − 1
     * at the moment the first date from an ACTIVE or FUTURE item is added.
     */
    private void buildDateList() {

        for (int i = 0; i < tripItems.size(); i++) {
            TripItenList tripItems = this.tripItems.get(i);
            Long date = DateUtil.truncateToDay(this.tripItems.get(i).getStartDate());

            if (this.tripItems.get(i).getItenType().equals(ItemType.FLIGHT)) {
                TripItemFlights tripFlight = daoSession.getTripItemFlightsDao().queryBuilder()
                        .where(TripItemFlightsDao.Properties.Id_server.eq(tripItems.getItenServerId())).limit(1).unique();

                // Only the immediately previous and next list items are compared, and only when
                // they are also flights with a database row.
                if (tripFlight != null) {
                    //Check previous item if connecting flight
                    if (i > 0) {
                        TripItenList beforeItem = this.tripItems.get(i - 1);
                        Log.e("mdlBefore", beforeItem.getStartDate() + " " + beforeItem.getEndDate());

                        if (beforeItem.getItenType().equals(ItemType.FLIGHT)) {
                            TripItemFlights itemBefore = daoSession.getTripItemFlightsDao().queryBuilder()
                                    .where(TripItemFlightsDao.Properties.Id_server.eq(beforeItem.getItenServerId())).limit(1).unique();

                            if (itemBefore != null) {
                                // Two flights connect when the earlier flight's arrival airport
                                // equals the later flight's departure airport, and the gap from
                                // the earlier end to the later start is at most 12 hours. For
                                // example, landing at 10:00 and leaving the same airport at 18:00
                                // (8 hours) connects; a 14-hour gap does not.
                                if (itemBefore.getFlight_arrival_airport_name().equals(tripFlight.getFlight_depature_airport_name())) {
                                    long diff = tripItems.getStartDate() - beforeItem.getEndDate();
                                    if (diff <= DateUtil.secondsPerHour * 12) { //check if diff is less than or equal to 12 hours in seconds
                                        tripItems.isConnectingWithBefore = true;
                                    }
                                }
                            }
                        }
                    }

                    //Check next item if connecting flight
                    if (i < this.tripItems.size() - 1) {
                        TripItenList afterItem = this.tripItems.get(i + 1);
                        Log.e("mdlAfter", afterItem.getStartDate() + " " + afterItem.getEndDate());

                        if (afterItem.getItenType().equals(ItemType.FLIGHT)) {
                            TripItemFlights itemAfter = daoSession.getTripItemFlightsDao().queryBuilder()
                                    .where(TripItemFlightsDao.Properties.Id_server.eq(afterItem.getItenServerId())).limit(1).unique();

                            if (itemAfter != null) {
                                if (itemAfter.getFlight_depature_airport_name().equals(tripFlight.getFlight_arrival_airport_name())) {
                                    long diff = afterItem.getStartDate() - tripItems.getEndDate();
                                    if (diff <= DateUtil.secondsPerHour * 12) { //check if diff is less than or equal to 12 hours in seconds
                                        tripItems.isConnectingWithAfter = true;
                                    }
                                }
                            }
                        }
                    }
                }

                // A connected end adds no date of its own, but the outer ends still do. For
                // example, a journey A → X → B adds the day leaving A and the day arriving at B.
                Long startDate = DateUtil.truncateToDay(tripItems.getStartDate());
                Long endDate = DateUtil.truncateToDay(tripItems.getEndDate());

                if (!tripItems.isConnectingWithBefore && !tripDates.contains(startDate)) {
                    tripDates.add(startDate);

                    // For example, if the trip's first item is an ACTIVE flight, dateIndex points
                    // at its departure day.
                    if (dateIndex == -1 && (this.tripItems.get(i).getTripStatus().equals(TripStatus.ACTIVE) ||
                            this.tripItems.get(i).getTripStatus().equals(TripStatus.FUTURE))) {
                        dateIndex = tripDates.size() - 1;
                    }
                }

                if (!tripItems.isConnectingWithAfter && !tripDates.contains(endDate)) {
                    tripDates.add(endDate);

                    if (dateIndex == -1 && (this.tripItems.get(i).getTripStatus().equals(TripStatus.ACTIVE) ||
                            this.tripItems.get(i).getTripStatus().equals(TripStatus.FUTURE))) {
                        dateIndex = tripDates.size() - 1;
                    }
                }
            } else {
                if (this.tripItems.get(i).getItenType().equals(ItemType.HOTEL) || this.tripItems.get(i).getItenType().equals(ItemType.HOTEL_CI)) {
                    date = DateUtil.truncateToDay(this.tripItems.get(i).getStartDate());
                    Long endDate = DateUtil.truncateToDay(this.tripItems.get(i).getEndDate());
                    TripItemHotel tripHotel = daoSession.getTripItemHotelDao().queryBuilder()
                            .where(TripItemHotelDao.Properties.Id_server.eq(this.tripItems.get(i).getItenServerId())).limit(1).unique();

                    if (tripHotel != null) {
                        date = DateUtil.truncateToDay(tripHotel.getHotel_checkin_date_new().getTime());
                        endDate = DateUtil.truncateToDay(tripHotel.getHotel_checkout_date_new().getTime());
                    }

                    // Adds every day from check-in to check-out inclusive, stepping by
                    // DateUtil.secondsPerDayCopy. The hotel row's dates replace the list dates
                    // when the row exists. Days already in the list are skipped, so overlapping
                    // stays add each day only once.
                    for (long hotelDate = date; hotelDate <= endDate; hotelDate += DateUtil.secondsPerDayCopy) {
                        if (!tripDates.contains(hotelDate)) {
                            tripDates.add(hotelDate);
                            if (dateIndex == -1 && (this.tripItems.get(i).getTripStatus().equals(TripStatus.ACTIVE) ||
                                    this.tripItems.get(i).getTripStatus().equals(TripStatus.FUTURE))) {
                                dateIndex = tripDates.size() - 1;
                            }
                        }
                    }
                } else if (this.tripItems.get(i).getItenType().equals(ItemType.HOMESTAY) || this.tripItems.get(i).getItenType().equals(ItemType.HOMESTAY_CI)) {
                    date = DateUtil.truncateToDay(this.tripItems.get(i).getStartDate());
                    Long endDate = DateUtil.truncateToDay(this.tripItems.get(i).getEndDate());
                    TripItemHomestay tripHomestay = daoSession.getTripItemHomestayDao().queryBuilder()
                            .where(TripItemHomestayDao.Properties.Id_server.eq(this.tripItems.get(i).getItenServerId())).limit(1).unique();

                    if (tripHomestay != null) {
                        date = DateUtil.truncateToDay(tripHomestay.getHomestay_checkin_date_new().getTime());
                        endDate = DateUtil.truncateToDay(tripHomestay.getHomestay_checkout_date_new().getTime());
                    }

                    for (long homestayDate = date; homestayDate <= endDate; homestayDate += DateUtil.secondsPerDayCopy) {
                        if (!tripDates.contains(homestayDate)) {
                            tripDates.add(homestayDate);
                            if (dateIndex == -1 && (this.tripItems.get(i).getTripStatus().equals(TripStatus.ACTIVE) ||
                                    this.tripItems.get(i).getTripStatus().equals(TripStatus.FUTURE))) {
                                dateIndex = tripDates.size() - 1;
                            }
                        }
                    }
                } else if (!tripDates.contains(date)) {
                    tripDates.add(date);
                    if (dateIndex == -1 && (this.tripItems.get(i).getTripStatus().equals(TripStatus.ACTIVE) ||
                            this.tripItems.get(i).getTripStatus().equals(TripStatus.FUTURE))) {
                        dateIndex = tripDates.size() - 1;
                    }
                }

                //Add date for drop off(ends on different dates from pickup)
                if (this.tripItems.get(i).getItenType().equals(ItemType.LAND_TRANS)) {
                    // A transfer that ends on a different day also adds that drop-off day. This
                    // matches the LAND_TRANS_DROPOFF entry that showDayRoute creates for it.
                    Long endDate = DateUtil.truncateToDay(this.tripItems.get(i).getEndDate());
                    if (!endDate.equals(date)) {
                        if (!tripDates.contains(endDate)) {
                            tripDates.add(endDate);
                            if (dateIndex == -1 &&
                                    (this.tripItems.get(i).getTripStatus().equals(TripStatus.ACTIVE) ||
                                            this.tripItems.get(i).getTripStatus().equals(TripStatus.FUTURE))) {
                                dateIndex = tripDates.size() - 1;
                            }

                        }
                    }
                }
            }
        }

        // Sorted ascending, so the next and previous arrows move through time.
        Collections.sort(tripDates);
        Log.e("dateList", new Gson().toJson(tripDates));
    }

    /**
     * Posts allStops for the current date to the server, under the primary profile and this trip.
     * On success, the returned route replaces the locations of the cached savedRoutes entry with
     * the same date, or is appended when the date is new. A later showDayRoute for that date then
     * shows what was saved. An exception while building the request is printed, and no request is
     * sent.
     */
    private void saveRoutePlan() {
        try {
            GRoutePlannerBody saveRoutes = new GRoutePlannerBody();
            saveRoutes.date = tripDates.get(dateIndex);
            saveRoutes.locations = allStops;

            networkService.postRoutePlanner(AppPrefs.getPrimaryProfile().getIdServer(), tripId, saveRoutes).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new BaseRetrofitCallback<RoutePlannerSaveResponse>(PageRoutePlanner.this, app, null) {
                        @Override
                        protected void onRequestSuccess(RoutePlannerSaveResponse response) {
                            //Replace values if date exists
                            if (response.data != null) {
                                boolean isNewDate = true;
                                for (int i = 0; i < savedRoutes.size(); i++) {
                                    GRoutePlannerBody model = savedRoutes.get(i);
                                    Long responseDate = response.data.date;
                                    if (model.date.equals(responseDate)) {
                                        // Locations are replaced in place, so the entry object
                                        // stays in savedRoutes and any list holding it sees the
                                        // new stops.
                                        model.locations.clear();
                                        model.locations.addAll(response.data.locations);
                                        isNewDate = false;
                                    }
                                }

                                if (isNewDate) {
                                    savedRoutes.add(response.data);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            super.onError(error);
                        }

                        @Override
                        protected void onRequestFinished() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a tracking event for a banner with its track and ref ids and the action type:
     * "showed", "clicked" or "closed" in this class. Success and errors are both ignored. A null
     * banner sends nothing.
     */
    private void postBannerTrack(MsigBanner model, String type) {
        if (model != null) {
            GIntegratedTrack track = new GIntegratedTrack();

            track.track_id = model.getTrack_id();
            track.ref_id = model.getRef_id();
            track.ref_user = "android";
            track.type = type;

            networkService.postIntegratedTrack(track).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new BaseRetrofitCallback<BaseResponse>(PageRoutePlanner.this, app, null) {
                        @Override
                        protected void onRequestFinished() {

                        }

                        @Override
                        protected void onRequestSuccess(BaseResponse response) {

                        }

                        @Override
                        public void onError(Throwable error) {

                        }
                    });
        }
    }

    /**
     * Replaces stop coordinates with the positions the directions response resolved the addresses
     * to. Stop 0 takes leg 0's start, and each later stop i takes leg i − 1's end. For example,
     * three stops and two legs give stop0 = leg0 start, stop1 = leg0 end, stop2 = leg1 end.
     * allStops holds these same objects, so the next save carries the new coordinates.
     */
    private void applyLegLocations(List<Leg> legList) {
        int counter = 0;

        for (int i = 0; i < stops.size(); i++) {
            if (i == 0) {
                stops.get(i).lat = legList.get(counter).getStartLocation().getLat();
                stops.get(i).lng = legList.get(counter).getStartLocation().getLng();
            } else {
                stops.get(i).lat = legList.get(counter).getEndLocation().getLat();
                stops.get(i).lng = legList.get(counter).getEndLocation().getLng();
                counter++;
            }
        }
    }

    /**
     * Compact view for longer routes. It shows the first and last stops, each prefixed with its
     * type label when routeAdapter gives one, and the number of middle stops. For example, five
     * stops show "3" followed by the route_stops text. It is called only with more than three
     * stops, so the middle count is at least 2.
     */
    private void showCollapsedSummary() {
        lyCollapsed.setVisibility(View.VISIBLE);
        addressList.setVisibility(View.GONE);

        String firstType = routeAdapter.getTypeText(stops.get(0));
        String lastType = routeAdapter.getTypeText(stops.get(stops.size() - 1));

        edtAddress1.setText(firstType.isEmpty() ? stops.get(0).address : firstType + " - " + stops.get(0).address);

        edtAddress3.setText(lastType.isEmpty() ? stops.get(stops.size() - 1).address : lastType + " - " + stops.get(stops.size() - 1).address);

        edtAddress2.setText(String.valueOf(stops.size() - 2) + " " + getString(R.string.route_stops));

        lastAlphaText.setText(lastAlpha);
    }

    private void showAddressList() {
        lyCollapsed.setVisibility(View.GONE);
        addressList.setVisibility(View.VISIBLE);
    }

    /**
     * In edit mode the full list is shown so stops can be dragged or changed. Otherwise up to
     * three stops are shown in full, and four or more collapse into the summary.
     */
    private void updateListVisibility() {
        if (routeAdapter.isEditMode()) {
            showAddressList();
        } else {
            if (stops.size() > 3) {
                showCollapsedSummary();
            } else {
                showAddressList();
            }
        }
    }

    /**
     * Eleven stops use marker letters A through K, the last letter that createMarkerIcon has its
     * own drawable for.
     */
    private void updateAddButton() {
        if (stops.size() >= 11) { //hide the add button once the route has 11 stops
            lyBtnAdd.setVisibility(View.GONE);
        } else {
            lyBtnAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a Google Maps directions URL for driving through the shown stops. Each parameter is
     * added only when it is non-empty: one stop gives only an origin, two give an origin and a
     * destination, and more also add the middle addresses joined with "|".
     */
    private String buildMapsUrl() {
        String origin = "", destination = "", waypoints = "";
        if (stops.size() > 0) {
            origin = stops.get(0).address;

            if (stops.size() > 1) {
                destination = stops.get(stops.size() - 1).address;

                for (int i = 1; i < stops.size() - 1; i++) {
                    waypoints += stops.get(i).address;
                    if (i < stops.size() - 2) {
                        waypoints += "|";
                    }
                }
            }
        }

        // URLEncoder form-encodes each value, so spaces become "+" and the "|" separator becomes
        // %7C.
        String url = "https://www.google.com/maps/dir/?api=1&travelmode=driving";
        try {
            if (!origin.isEmpty()) {
                url += "&origin=" + URLEncoder.encode(origin, "utf-8");
            }
            if (!destination.isEmpty()) {
                url += "&destination=" + URLEncoder.encode(destination, "utf-8");
            }
            if (!waypoints.isEmpty()) {
                url += "&waypoints=" + URLEncoder.encode(waypoints, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * Bound by ButterKnife to a view click. When isFreeUser() is true, an upgrade dialog opens
     * instead, with the overlay shown until it is dismissed. Otherwise the route URL is opened in
     * the Google Maps app when it is installed and can handle the intent, and through
     * AppUtils.openUrlFromPushNotification in any other case.
     */
    @OnClick(2131429403)
    protected void setDirection() {
        tracker.trackOpenMaps();

        if (isFreeUser()) {
            imgMapOverlay.setVisibility(View.VISIBLE);

            FragmentManager fm = getSupportFragmentManager();
            DialogUpgradeToPro confirmDialog = new DialogUpgradeToPro("route_planner_mode", new DialogUpgradeToPro.OnDismissListener() {
                @Override
                public void onDismissed() {
                    if (imgMapOverlay != null)
                        imgMapOverlay.setVisibility(View.GONE);
                }
            });
            confirmDialog.show(fm, "dialog_upgrade_to_pro");

        } else {
            String url = buildMapsUrl();
            try {
                // getApplicationInfo throws NameNotFoundException when the package is absent, and
                // the catch sends the URL to the fallback opener.
                getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                intent.setPackage("com.google.android.apps.maps");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    AppUtils.openUrlFromPushNotification(this, url);
                }
            } catch (PackageManager.NameNotFoundException e) {
                AppUtils.openUrlFromPushNotification(this, url);
            }
        }
    }

    /**
     * Uses the same upgrade gate as setDirection. Otherwise it opens the add form over the full
     * list with an empty field, and hides the add button and date navigation until the form is
     * saved or cancelled.
     */
    @OnClick(2131427734)
    public void addStopsClicked() {
        tracker.trackAddStops();

        if (isFreeUser()) {
            imgMapOverlay.setVisibility(View.VISIBLE);

            FragmentManager fm = getSupportFragmentManager();
            DialogUpgradeToPro confirmDialog = new DialogUpgradeToPro("route_planner_mode", new DialogUpgradeToPro.OnDismissListener() {
                @Override
                public void onDismissed() {
                    if (imgMapOverlay != null)
                        imgMapOverlay.setVisibility(View.GONE);
                }
            });
            confirmDialog.show(fm, "dialog_upgrade_to_pro");

        } else {
            showAddressList();
            lyBtnAdd.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
            lyNavDates.setVisibility(View.GONE);
            edtDestination.setText("");
        }
    }

    /**
     * Bound to three click targets, and toggles edit mode. Leaving edit mode through this handler
     * saves the route through saveEditClicked.
     */
    @OnClick({2131427817, 2131428884, 2131428275})
    public void editClicked() {
        routeAdapter.setEditMode(!routeAdapter.isEditMode());

        updateListVisibility();

        // On entering edit mode, stops and allStops are copied into new Waypoint objects, so
        // cancelEditClicked can undo changes made to the shared originals.
        if (routeAdapter.isEditMode()) {
            stopsBackup.clear();
            allStopsBackup.clear();

            for (Waypoint wp : stops) {
                stopsBackup.add(new Waypoint(wp.id, wp.address, wp.lat, wp.lng, wp.type, wp.section));
            }

            for (Waypoint wp : allStops) {
                allStopsBackup.add(new Waypoint(wp.id, wp.address, wp.lat, wp.lng, wp.type, wp.section));
            }

            editLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            lyBtnAdd.setVisibility(View.GONE);
            lyNavDates.setVisibility(View.GONE);
        } else {
            saveEditClicked();
        }
    }

    /**
     * Steps forward through sections first, then dates. The pending directions timer is cancelled
     * first so it cannot draw the previous stops. For example, on "(1/2)" of day 3, next shows
     * "(2/2)" of day 3, and pressing it again shows day 4 at its first section.
     */
    @OnClick(R.id.txtNextDate)
    public void nextDateClicked() {
        mapLoading.setVisibility(View.VISIBLE);
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        // On the last section of a date, it moves to the next date at section 0, if there is one.
        // Otherwise it moves one section on within the same date.
        if (sectionIndex == sectionCount - 1) {
            if (dateIndex + 1 < tripDates.size()) {
                tracker.trackNextDate();
                sectionIndex = 0;
                sectionCount = 1;
                dateIndex++;
                txtPrevDate.setVisibility(View.VISIBLE);
                showDistance(0);
                showDuration(0);
                showDayRoute();

                // Checked after showDayRoute, which has recomputed sectionCount for the new date.
                if (dateIndex == tripDates.size() - 1 && sectionIndex == sectionCount - 1) {
                    txtNextDate.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            tracker.trackNextDate();
            sectionIndex++;
            txtPrevDate.setVisibility(View.VISIBLE);
            showDistance(0);
            showDuration(0);
            showDayRoute();

            if (dateIndex == tripDates.size() - 1 && sectionIndex == sectionCount - 1) {
                txtNextDate.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Mirror of nextDateClicked, also cancelling the pending timer. Going back from section 0
     * moves to the previous date. For example, from day 4 "(1/1)" it goes to day 3 "(2/2)" when
     * day 3 is split in two.
     */
    @OnClick(R.id.txtPrevDate)
    public void prevDateClicked() {
        mapLoading.setVisibility(View.VISIBLE);
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        if (sectionIndex == 0) {
            if (dateIndex - 1 >= 0) {
                tracker.trackPrevDate();
                // -1 makes showDayRoute open the last section of the previous date, because the
                // number of sections is not known until that date is rebuilt.
                sectionIndex = -1;
                sectionCount = 1;
                dateIndex--;
                txtNextDate.setVisibility(View.VISIBLE);
                showDistance(0);
                showDuration(0);
                showDayRoute();

                if (dateIndex == 0 && sectionIndex == 0) {
                    txtPrevDate.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            tracker.trackPrevDate();
            sectionIndex--;
            txtNextDate.setVisibility(View.VISIBLE);
            showDistance(0);
            showDuration(0);
            showDayRoute();

            if (dateIndex == 0 && sectionIndex == 0) {
                txtPrevDate.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Appends the autocomplete selection to the shown stops and to allStops; the same object goes
     * into both. It then saves, restores the add button and navigation, and requests new
     * directions. Nothing happens while the field is empty or while no suggestion has been chosen.
     */
    @OnClick(2131427823)
    public void saveDestinationClicked() {
        if (edtDestination.getText().length() > 0 && selectedWaypoint != null) {
            stops.add(selectedWaypoint);
            allStops.add(selectedWaypoint);
            routeAdapter.notifyDataSetChanged();

            saveRoutePlan();

            addLayout.setVisibility(View.GONE);
            updateAddButton();
            lyNavDates.setVisibility(View.VISIBLE);
            edtDestination.setText("");

            updateListVisibility();
            requestDirections();
        }
    }

    /**
     * Closes the add form without changing any stop, and restores the list, add button and date
     * navigation.
     */
    @OnClick(2131427813)
    public void cancelDestinationClicked() {
        addLayout.setVisibility(View.GONE);
        updateListVisibility();
        updateAddButton();
        lyNavDates.setVisibility(View.VISIBLE);
        edtDestination.setText("");
    }

    /**
     * Also reached from editClicked. It posts allStops, leaves edit mode, and redraws with fresh
     * directions for the edited stops.
     */
    @OnClick(2131427824)
    public void saveEditClicked() {
        saveRoutePlan();
        routeAdapter.setEditMode(false);
        updateListVisibility();
        editLayout.setVisibility(View.GONE);
        updateAddButton();
        lyNavDates.setVisibility(View.VISIBLE);

        requestDirections();
    }

    /**
     * Restores stops from the snapshot taken on entering edit mode. It rebuilds allStops as the
     * other sections' snapshot entries followed by the restored current section, so the current
     * section ends up last in allStops. No save is posted.
     */
    @OnClick(2131427814)
    public void cancelEditClicked() {
        routeAdapter.setEditMode(false);
        updateListVisibility();

        stops.clear();
        stops.addAll(stopsBackup);

        // Section of the shown stops. Waypoints of other sections go back to the values they had
        // when editing began.
        int currentSection = sectionIds.get(sectionIndex);
        allStops.clear();
        for (Waypoint wp : allStopsBackup) {
            if (wp.section != currentSection) {
                allStops.add(wp);
            }
        }
        allStops.addAll(stops);
        routeAdapter.notifyDataSetChanged();

        editLayout.setVisibility(View.GONE);
        updateAddButton();
        lyNavDates.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the current date's route before leaving the screen.
     */
    @OnClick(R.id.tbToolbar_btnBack)
    public void backAction() {
        saveRoutePlan();
        onBackPressed();
    }

    /**
     * Bound to a click. The calendar sync runs only when calendar permission is already granted at
     * the moment of the click.
     */
    @OnClick(2131427829)
    public void calendarClicked() {
        tracker.trackCalendarSync();
        if (PermissionHelper.checkCalendarPermission(this) == PackageManager.PERMISSION_GRANTED) {
            syncToCalendar();
        }
    }

    /**
     * Opens the share dialog with the trip id and the Maps URL of the shown stops, keeping the
     * overlay visible until the dialog is dismissed. Unlike setDirection, there is no upgrade
     * gate.
     */
    @OnClick(2131427826)
    public void shareClicked() {
        tracker.trackShareRoute();

        imgMapOverlay.setVisibility(View.VISIBLE);
        String url = buildMapsUrl();

        FragmentManager fm = getSupportFragmentManager();
        DialogSharePassportImageBlur dialogHighLevelPassportEntry = DialogSharePassportImageBlur.newInstance(
                tripId, url, "route", new DialogSharePassportImageBlur.OnDismissListener() {
                    @Override
                    public void onDismissed() {
                        if (imgMapOverlay != null)
                            imgMapOverlay.setVisibility(View.GONE);
                    }
                });
        dialogHighLevelPassportEntry.show(fm, "route_share");
    }

    /**
     * Request 101 covers location: both location permissions start as granted, are overwritten
     * with the actual results, and the outcome is only logged. Request 100 shows a rationale for
     * the first permission when it was denied or no result came back. Any other code goes to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 101:

                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);

                // Fill with results
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    // Check for ACCESS_FINE_LOCATION & ACCESS_COARSE_LOCATION
                    if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        LogUtil.log("access fine and coarse location services permission granted");
                    } else {
                        LogUtil.log("Some permissions are not granted ask again ");
                    }
                }
                break;

            case 100:
                if (grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        PermissionHelper.showPermissionRationale(this, permissions[0]);
                    }
                } else {
                    PermissionHelper.showPermissionRationale(this, permissions[0]);
                }
                return;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the Maps navigation bar only when the Google Maps package is installed. A missing
     * package is detected by getApplicationInfo throwing NameNotFoundException.
     */
    public void checkMapsInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            layMapsNav.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            layMapsNav.setVisibility(View.GONE);
        }
    }

    /**
     * Formats metres as kilometres after a bold label. For example, 12345 gives "12.345 KM". Zero
     * or a negative value shows "-".
     */
    public void showDistance(int distance) {
        String formattedText;

        if (distance > 0) {
            formattedText = "<b>" + getString(R.string.route_distance) + " : </b>" + 1.00 * distance / 1000 + " KM";
        } else {
            formattedText = "<b>" + getString(R.string.route_distance) + " : </b>-";
        }

        txtDistance.setText(Html.fromHtml(formattedText));
    }

    /**
     * Splits seconds into days, hours and minutes, showing only the parts that are not zero. For
     * example, 93784 s is 1 day (86400), then 2 hours (7200 of the remaining 7384), then 3 minutes
     * (180 of the last 184), giving "1D 2H 3M ". Leftover seconds are dropped, so a positive value
     * under 60 shows only the label. Zero or a negative value shows "-".
     */
    public void showDuration(int duration) {
        String formattedText;

        if (duration > 0) {
            double d = Math.floor(1.00 * duration / 86400);
            double h = Math.floor(1.00 * (duration - (d * 86400)) / 3600);
            double m = Math.floor((duration - (d * 86400) - (h * 3600)) / 60);

            formattedText = "<b>" + getString(R.string.route_time) + " : </b>";
            formattedText += (d > 0 ? (int) d + "D " : "");
            formattedText += (h > 0 ? (int) h + "H " : "");
            formattedText += (m > 0 ? (int) m + "M " : "");
        } else {
            formattedText = "<b>" + getString(R.string.route_time) + " : </b>-";
        }

        txtTime.setText(Html.fromHtml(formattedText));
    }

    /**
     * Clears the dialog overlay whenever the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        imgMapOverlay.setVisibility(View.GONE);
    }


    /**
     * Sends a "closed" event, then records the banner in preferences as "<tripId> <track id>",
     * joined with "|" to earlier records. From then on, showMsigBanner skips that banner for this
     * trip. Finally the superclass hides it.
     */
    @Override
    protected void hideMsigBanner() {
        if (msigBanner != null) {
            postBannerTrack(msigBanner, "closed");

            String record = tripId + " " + msigBanner.getTrack_id();

            String savedRecord = AppPrefs.getClosedBannerRecordRoutePlanner();

            if (savedRecord.isEmpty()) {
                AppPrefs.setClosedBannerRecordRoutePlanner(record);
            } else {
                AppPrefs.setClosedBannerRecordRoutePlanner(savedRecord + "|" + record);
            }
        }

        super.hideMsigBanner();
    }

    /**
     * Sets up the screen. It reads the trip id, passed stops, trip items, saved routes and
     * requested dates from the intent, then fills the header, the place autocomplete, the stop
     * list with drag-to-reorder, and the map. The first day route is built inside the map-ready
     * callback, because drawing needs googleMap.
     */
    @Override
    protected void initViews() {
        daoSession = DbService.getSessionInstance();
        networkService = NetworkManagerRx.getInstance();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tripId = extras.getString("tripId", "");

            // stops may be replaced here by the list from the intent. This happens before
            // routeAdapter is created, so the adapter is given the final list.
            stops = extras.getParcelableArrayList("waypoints");
            tripItems = extras.getParcelableArrayList("tripItemList");

            if (stops == null) {
                stops = new ArrayList<>();
            }

            savedRoutes = extras.getParcelableArrayList("savedList");
            if (savedRoutes == null) {
                savedRoutes = new ArrayList<>();
            }

            // A trip with no items still gets one date, its start date, and both arrows are hidden
            // because there is nowhere to move.
            if (tripItems != null && tripItems.size() == 0) {
                tripsData = daoSession.getTripsDataDao().queryBuilder()
                        .where(TripsDataDao.Properties.Id_server.eq(tripId)).limit(1).unique();

                if (tripsData != null) {
                    tripDates = new ArrayList<>();
                    tripDates.add(DateUtil.truncateToDay(tripsData.getTrip_start_date_new().getTime()));
                    dateIndex = 0;
                    txtNextDate.setVisibility(View.INVISIBLE);
                    txtPrevDate.setVisibility(View.INVISIBLE);
                }
            }

            // A value of 0 counts as absent for both requested dates.
            if(extras.getLong("initialDate", 0) != 0){
                initialDate = extras.getLong("initialDate", 0);
            }

            if(extras.getLong("alternativeDate", 0) != 0){
                alternativeDate = extras.getLong("alternativeDate", 0);
            }
        }

        // freeUser is true when the user's category differs from BaseHomeActivity.FREE_CATEGORY.
        // It turns on the distance and time panel, directions requests, and the totals in calendar
        // entries.
        freeUser = !BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY);

        if (freeUser) {
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.GONE);
        }

        titleDestination.setText(getString(R.string.Adapter_destination) + ":");

        // Location permission is read once here. onMapReady uses it to decide whether to turn on
        // the my-location layer.
        if (PermissionHelper.checkLocationPermission(this) == PackageManager.PERMISSION_GRANTED) { // permission granted
            locationGranted = true;
        }

        // The trip row is read again, whether or not the intent had items. When the row is
        // missing, the header name and dates come from AppPrefs instead.
        tripsData = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(tripId)).limit(1).unique();

        if (tripsData != null) {
            txtTripName.setText(tripsData.getTrip_title().toUpperCase());
            txtTripDate.setText(DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), tripsData.getTrip_start_date_new().getTime()).toUpperCase()
                    + " - "
                    + DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), tripsData.getTrip_end_date_new().getTime()).toUpperCase());
        } else {
            txtTripName.setText(AppPrefs.getTripName().toUpperCase());
            txtTripDate.setText(DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), AppPrefs.getServerIdDateStart()).toUpperCase()
                    + " - "
                    + DateUtil.formatWithFormat(DateUtil.createWeekdayDateFormat(), AppPrefs.getServerIdDateEnd()).toUpperCase());
        }

        placesAdapter = new PlacesAutoCompleteAdapter(this);
        placesClient = Places.createClient(this);

        edtDestination.setAdapter(placesAdapter);
        // When a suggestion is chosen, this starts a new selectedWaypoint in the current section
        // with type USER_INPUT. It then fetches the place's details to fill in the id, coordinates
        // and address. Whenever an address is set, it is the suggestion's own address text; the
        // city and country search only decides whether the loop ends early.
        AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedWaypoint = new Waypoint();
                // Relies on showDayRoute having already filled sectionIds for the date on screen.
                selectedWaypoint.section = sectionIds.get(sectionIndex);
                selectedWaypoint.type = ItemType.USER_INPUT.toString();

                final PlacesAutoCompleteAdapter.PlaceAutocomplete item = placesAdapter.getItem(i);
                Log.e("onSuccess-item: ", new Gson().toJson(item));
                if (item != null) {
                    final String addressDetail = item.getAddress().toString();
                    final String placeId = item.getPlaceId().toString();


                    // Requests only the fields read below: id, name, types, address, address
                    // components and coordinates.
                    List<Place.Field> placeFields = Arrays.asList(
                            Place.Field.ID,
                            Place.Field.NAME,
                            Place.Field.TYPES,
                            Place.Field.ADDRESS,
                            Place.Field.ADDRESS_COMPONENTS,
                            Place.Field.LAT_LNG
                    );

                    FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                            .build();

                    placesClient.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                        @Override
                        public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                            Place place = fetchPlaceResponse.getPlace();
                            Log.e("onSuccess-place: ", new Gson().toJson(place));

                            // When types or address components are missing, no address, id or
                            // coordinates are set and the field text is left unchanged.
                            if (place.getTypes() != null) {
                                if (place.getAddressComponents() != null) {
                                    String city = "";
                                    String country = "";
                                    // City takes the locality name or, while it is still blank,
                                    // the first matching administrative area level 1, 2 or 3,
                                    // postal town or neighborhood, in component order. Country
                                    // takes the first country short name. Type strings are
                                    // compared against the lowercase Place.Type name, such as
                                    // "locality".
                                    for (int i = 0; i < place.getAddressComponents().asList().size(); i++) {
                                        for (int j = 0; j < place.getAddressComponents().asList().get(i).getTypes().size(); j++) {
                                            Log.e("j: ", String.valueOf(j));

                                            //Locality (city) name
                                            if (place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.LOCALITY.toString().toLowerCase())) {
                                                city = place.getAddressComponents().asList().get(i).getName();
                                            }

                                            //some addresses don't have cities, use administrative areas as last resort
                                            //Level 1
                                            if (FileUtils.isBlank(city) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_1.toString().toLowerCase())) {
                                                city = place.getAddressComponents().asList().get(i).getName();
                                            }

                                            //Level 2
                                            if (FileUtils.isBlank(city) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_2.toString().toLowerCase())) {
                                                city = place.getAddressComponents().asList().get(i).getName();
                                            }

                                            //Level 3
                                            if (FileUtils.isBlank(city) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.ADMINISTRATIVE_AREA_LEVEL_3.toString().toLowerCase())) {
                                                city = place.getAddressComponents().asList().get(i).getName();
                                            }

                                            //Postal Town
                                            if (FileUtils.isBlank(city) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.POSTAL_TOWN.toString().toLowerCase())) {
                                                city = place.getAddressComponents().asList().get(i).getName();
                                            }

                                            //Neighborhood
                                            if (FileUtils.isBlank(city) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.NEIGHBORHOOD.toString().toLowerCase())) {
                                                city = place.getAddressComponents().asList().get(i).getName();
                                            }

                                            //Country Name
                                            if (FileUtils.isBlank(country) && place.getAddressComponents().asList().get(i).getTypes().get(j).equals(Place.Type.COUNTRY.toString().toLowerCase())) {
                                                country = place.getAddressComponents().asList().get(i).getShortName();
                                            }

                                            String placeName = place.getName();

                                            // Id and coordinates are set on every pass, so they
                                            // are already in place on either of the two ways out.
                                            selectedWaypoint.id = place.getId();

                                            if (place.getLatLng() != null) {
                                                double lat = place.getLatLng().latitude;
                                                double lng = place.getLatLng().longitude;

                                                selectedWaypoint.lat = lat;
                                                selectedWaypoint.lng = lng;
                                            }

                                            // When both city and country are found, the waypoint
                                            // is complete and the callback returns early.
                                            // Otherwise the same address is applied after the
                                            // loops end.
                                            if (!FileUtils.isBlank(city) && !FileUtils.isBlank(country)) {
                                                selectedWaypoint.address = addressDetail;
                                                edtDestination.setText(addressDetail);

                                                hideKeyboard();
                                                edtDestination.clearFocus();
                                                return;
                                            }
                                        }
                                    }

                                    selectedWaypoint.address = addressDetail;
                                    edtDestination.setText(addressDetail);

                                    hideKeyboard();
                                    edtDestination.clearFocus();
                                }
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // A failure is only logged, which leaves selectedWaypoint with its
                            // section and type but no address or coordinates.
                            if (e instanceof ApiException) {
                                final ApiException apiException = (ApiException) e;
                                final int statusCode = apiException.getStatusCode();
                                Log.e("RecyAdapterRoute", "Place not found: " + e.getMessage());
                            }
                        }
                    });
                }
            }
        };
        edtDestination.setOnItemClickListener(mAutocompleteClickListener);

        mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFrag);

        // routeAdapter changes stops directly. A removal reaches allStops through onRemoved below.
        routeAdapter = new RecyAdapterRouteAddress(this, stops, placesAdapter, placesClient);
        routeAdapter.setOnListActionClicked(new RecyAdapterRouteAddress.ListAction() {
            @Override
            public void onEdited() {
                hideKeyboard();
            }

            // Takes the removed waypoint out of allStops as well, so the next save leaves it out.
            @Override
            public void onRemoved(Waypoint wp) {
                allStops.remove(wp);
            }
        });

        addressList.setAdapter(routeAdapter);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.setItemAnimator(null);

        // Drags start from the view with id ic_drag. The dragged row floats at 40% opacity, and
        // the list auto-scrolls while dragging.
        final ItemDragHelper helper = new ItemDragHelper();
        helper.setViewHandleId(R.id.ic_drag);
        helper.setFloatingAlpha(0.4f);
        helper.setFloatingBgColor(getResources().getColor(R.color.red_text75));
        helper.setAutoScrollSpeed(0.3f);
        helper.setAutoScrollWindow(0.1f);
        // Moves the stop within stops; for example, moving position 2 to 0 in [A, B, C] gives [C,
        // A, B]. allStops is then rebuilt as the other sections followed by the reordered current
        // section. The new order is saved and redrawn when edit mode is left through
        // saveEditClicked.
        helper.setOnItemMovedListener(new ItemDragHelper.OnItemMovedListener() {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                Log.e("DRAGDROP", "onItemMoved " + fromPosition + " to " + toPosition);
                Waypoint movedItem = stops.remove(fromPosition);
                stops.add(toPosition, movedItem);
                routeAdapter.notifyDataSetChanged();

                int currentSection = sectionIds.get(sectionIndex);
                List<Waypoint> filteredPoints = new ArrayList<>();
                for(Waypoint wp : allStops){
                    if(wp.section != currentSection){
                        filteredPoints.add(wp);
                    }
                }
                filteredPoints.addAll(stops);
                allStops.clear();
                allStops.addAll(filteredPoints);
            }
        });

        // Drag start and stop only log. On stop, the coordinates of the reordered stops are
        // written to the log.
        helper.setOnDragStateListener(new ItemDragHelper.OnDragStateListener() {
            @Override
            public void onDragStop() {
                Log.d("DRAGDROP", "Drag Stop");
                String result = "";
                for (Waypoint wp : stops) {
                    result += wp.lat + ", " + wp.lng + "; ";
                }
                Log.d("DRAGDROP", result);
            }

            @Override
            public void onDragStart() {
                Log.d("DRAGDROP", "Drag Start");
            }
        });
        addressList.addItemDecoration(helper);
        addressList.addOnItemTouchListener(helper);
        addressList.setOnScrollListener(helper.getScrollListener());

        showDistance(0);
        showDuration(0);

        mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFrag);
        // The map callback stores googleMap before anything draws, and turns on the my-location
        // layer only if permission was granted.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap _googleMap) {
                applyMapStyle(_googleMap);

                googleMap = _googleMap;
                googleMap.clear();

                // do this only when location services has been granted by the user
                if (PageRoutePlanner.this.locationGranted) {
                    googleMap.setMyLocationEnabled(true);
                }

                // When there are items, tripDates gets a new empty list so showDayRoute builds it.
                // With an empty item list, the single start date set earlier is kept.
                if (tripItems != null) {
                    if(tripItems.size() > 0) {
                        tripDates = new ArrayList<>();
                    }
                    showDayRoute();
                }

                checkMapsInstalled();
            }
        });

        //Loading dialog shown while a day route is built
        loadingDialog = new LoadingDialog(this, 5);
        // showDayRoute calls show() on this dialog, so it has to exist before the map callback
        // runs.
        loadingDialog.setTitleText(getString(R.string.loading));

        //Display banner unless the trip is already past
        List<TripItems> tripItems = TripHelper.getTripItems(tripId);
        // Trip status uses the first item's UTC start and the last item's UTC end. The banner is
        // offered unless that status is PAST, and a trip with no items shows no banner.
        if (tripItems.size() > 0) {
            Date tripStartDate = tripItems.get(0).getUtc_start_date_new();
            Date tripEndDate = tripItems.get(tripItems.size() - 1).getUtc_end_date_new();

            TripStatus status = TripStatus.getTripStatusUtc(tripStartDate.getTime(), tripEndDate.getTime());
            if (!status.equals(TripStatus.PAST)) {
                showMsigBanner();
            }
        }

        // The tutorial screen opens until StringUtil reports that it has been seen.
        if (!StringUtil.hasSeenRoutePlannerTutorial()) {
            startActivity(new Intent(getApplicationContext(), DialogTutorialRoutePlanner.class));
        }
    }

    /**
     * The toolbar shows only the back button and the route planner title.
     */
    @Override
    protected void initData() {
        btnRefresh.setVisibility(View.GONE);
        btnHome.setVisibility(View.GONE);
        btnMenu.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.route_planner));
    }


    /**
     * Picks the first "top_route_planner" banner not yet closed for this trip. It is shown, and a
     * "showed" event is sent, only when GuestHelper.isAvailable() is true. Body and body2 are
     * joined on a new line when body2 is not empty, and the icon is the logo, or the category when
     * there is no logo. Clicking sends "clicked" and opens the deals page for the banner's
     * category. An exception is printed, and the banner is not shown.
     */
    @Override
    protected void showMsigBanner() {
        try {
            List<MsigBanner> listBanners = daoSession.getMsigBannerDao().queryBuilder()
                    .where(MsigBannerDao.Properties.Position.eq("top_route_planner")).list();

            String savedRecords = AppPrefs.getClosedBannerRecordRoutePlanner();

            // A banner counts as closed when the "|"-joined preference string contains "<tripId>
            // <track id>" for it.
            for (MsigBanner bn : listBanners) {
                String id = tripId + " " + bn.getTrack_id();

                if (!savedRecords.contains(id)) {
                    msigBanner = bn;
                    break;
                }
            }

            if (GuestHelper.isAvailable() && msigBanner != null) {

                if (msigBanner.getBody2().isEmpty()) {
                    setMsigText(msigBanner.getHeader(), msigBanner.getBody());
                } else {
                    setMsigText(msigBanner.getHeader(), msigBanner.getBody() + "\n" + msigBanner.getBody2());
                }

                loadMsigIcon(msigBanner.getLogo().isEmpty() ? msigBanner.getCategory() : msigBanner.getLogo());

                // A final local copy keeps the click handler tied to the banner chosen now.
                final MsigBanner clickBanner = msigBanner;
                setMsigClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postBannerTrack(clickBanner, "clicked");

                        Intent msigPage = new Intent(PageRoutePlanner.this, PageCategoryDeals.class);
                        msigPage.putExtra("category", clickBanner.getCategory());
                        startActivity(msigPage);
                    }
                });
            } else {
                return;
            }

            super.showMsigBanner();
            postBannerTrack(msigBanner, "showed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a calendar event for the shown day's route after the user picks a calendar. Without
     * a trip row, an OK-only notice is shown instead, provided the activity is not finishing.
     */
    protected void syncToCalendar() {
        if (tripsData == null) {
            if (!isFinishing()) {
                LoadingDialog mDialog = new LoadingDialog(PageRoutePlanner.this, 3);
                mDialog.setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }).show();
            }
            return;
        }

        // The same notice is shown when the trip row lacks either its start or its end date.
        if (tripsData.getTrip_start_date_new() == null
                || tripsData.getTrip_end_date_new() == null) {
            if (!isFinishing()) {
                LoadingDialog mDialog = new LoadingDialog(PageRoutePlanner.this, 3);
                mDialog.setTitleText(getString(R.string.calendarsync_missing_startdate_enddate))
                        .setConfirmText(getString(R.string.ok))
                        .setConfirmClickListener(new LoadingDialog.DialogClickListener() {
                            @Override
                            public void onClick(LoadingDialog dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }).show();
            }
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        DialogSyncCalendar dialogSyncCalendar = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
            @Override
            public void onCalendarSelected(CalendarAccount account) {
                // Start and end are both set to the shown date. tripDates holds seconds, which are
                // multiplied by 1000 here to get milliseconds.
                Calendar startDate = Calendar.getInstance();
                startDate.setTimeInMillis(tripDates.get(dateIndex) * 1000L);

                Calendar endDate = Calendar.getInstance();
                endDate.setTimeInMillis(tripDates.get(dateIndex) * 1000L);

                // The description lists each shown stop's address. When freeUser is true it adds
                // distance and time with their labels stripped, and it ends with the Maps URL for
                // the stops.
                String description = "==Destination==\n";
                for (Waypoint wp : stops) {
                    description += wp.address + "\n";
                }

                if (freeUser) {
                    description += "\n==Distance==\n" +
                            txtDistance.getText().toString().replace(getString(R.string.route_distance), "").replace(": ", "") + "\n\n";

                    description += "\n==Estimated Travel Time==\n" +
                            txtTime.getText().toString().replace(getString(R.string.route_time), "").replace(": ", "") + "\n\n";
                }

                description += buildMapsUrl();

                imgMapOverlay.setVisibility(View.GONE);
                // The title is the trip title plus " Route Planner" and the current date label.
                // The last argument identifies the event using the trip server id and startDate.
                CalendarSync.syncTripCalendarEvent(PageRoutePlanner.this, account, tripsData.getTrip_title() + " Route Planner" + " (" + txtCurDate.getText().toString() + ")", "", startDate, endDate, description, true, true, "route"+tripsData.getId_server()+startDate);
            }

            @Override
            public void onCancel() {

            }
        });

        dialogSyncCalendar.show(fm, "dialog_sync_calendar");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_route_planner;
    }

    /**
     * In night mode the map uses the raw style_json resource; otherwise the default style stays. A
     * style that fails to parse is only logged, and a missing resource is caught.
     */
    protected void applyMapStyle(GoogleMap gm) {
        try {
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

            //If Dark Mode on, use Night Style
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                boolean success = gm.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));

                if (!success) {
                    Log.e("MapTheme", "Style parsing failed.");
                }

            }


        } catch (Resources.NotFoundException e) {
            Log.e("MapTheme", "Can't find style. Error: ", e);
        }
    }
}
