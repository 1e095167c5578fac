/*
 * Shows one trip's entries as swipeable pages. On every resume it rebuilds a display list from the
 * local database, builds a new pager adapter over that list, and starts a full sync when the
 * device is online. The list comes from the launching intent, or, unless the screen was opened
 * from a notification or alert, from the TripItems rows for the trip's server id. fillTripItemList
 * turns those rows into pickup/drop-off, check-in/check-out and daily event entries, sorts them,
 * sets afterFlight marks on flights and splits overlapping events. onCreate reads the intent and
 * picks the starting page, then onResume runs refillAdapter, initComponents and
 * checkConnectionAndSync in that order. The order matters because the adapter is built from
 * tripItemList, and loadingDialog, which the route planner methods need, is created in
 * initComponents.
 */
package com.selvilio.app.activity.trips;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import mainthread.MainThreadScheduler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.activity.PageRoutePlanner;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.FragmentAdapterTripItemsDetail;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ImmigrationDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.RoutePlannerResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.util.CustomViewPager;

import app.sync.AppPrefs;
import app.sync.BaseRetrofitCallback;
import app.sync.StringUtil;
import app.sync.TripSyncHelper;
import app.sync.SyncManager;
import app.sync.TripHelper;
import app.sync.ItemType;
import app.sync.TripStatus;
import app.sync.DateUtil;
import app.sync.AppUtils;
import app.sync.FileUtils;

import app.permission.PermissionHelper;

import alerts.FlightAlertHelper;

import state.BundleSaver;

import logging.LogUtil;

import schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialogs.LoadingDialog;

/**
 * Screen state lives in the fields below. tripItemList is the single list object that onCreate
 * receives, refillAdapter refills in place, and the adapter and route planner calls read.
 */
public class PageTripItemsDetail extends BaseActivity {
    @BindView(R.id.homeTrip_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tripDetail_viewpager)
    CustomViewPager vp;

    @BindView(R.id.tbToolbar_btnMenu)
    ImageView tbBtnMenu;

    @BindView(R.id.tbToolbar_btnHome)
    ImageView tbToolbarBtnHome;

    @BindView(R.id.tbToolbar_lblTitle)
    TextView toolbarTitle;

    @BindView(R.id.offline_indicator)
    TextView offlineIndicator;

    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;

    protected TravellerBuddy app;
    private FragmentAdapterTripItemsDetail tripItemsAdapter;
    /**
     * Filled from the intent in onCreate. fillTripItemList clears and refills this same object, so
     * the adapter created afterwards in initComponents sees the rebuilt entries.
     */
    private ArrayList<TripItenList> tripItemList;
    /**
     * Local id of the last TripsData row matching tripIdServer. refillAdapter sets it before
     * fillTripItemList uses it for the immigration query. When no row matches it keeps its
     * previous value, which is 0 at first.
     */
    private long tripDataId;
    /**
     * Server id of the trip. It keys the TripsData and TripItems queries in refillAdapter and the
     * route planner request.
     */
    private String tripIdServer;
    private String tripTitle;
    /**
     * Index of the page to show first. It comes from the intent, is replaced by the matching
     * entry's index for notifications and alerts, and is then shifted down past hidden pages in
     * initComponents.
     */
    private int position;
    /**
     * Taken once when the activity object is created; the TripsData query in refillAdapter asks
     * DbService for the session again.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    public NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    LoadingDialog loadingDialog;
    /**
     * Set true in onStart and onResume and false in onStop and onDestroy.
     */
    boolean resumed = false;
    /**
     * These flags are read from the intent in onCreate, with two exceptions. notifItemFound
     * records whether a notification or alert id matched an entry. editable keeps its false value
     * and is copied into every entry fillTripItemList builds.
     */
    private boolean notifItemFound = false,
            editable = false, fromNotification = false, fromAlerts = false, overview = true,
            onlineCheckIn = false, fromFlight = false;
    /**
     * Server id of the entry to open, compared against getItenServerId of each entry when launched
     * from a notification or alert.
     */
    private String notifTripItemId = "";


    @OnClick(R.id.tbToolbar_btnBack)
    public void backAction(){
        onBackPressed();
    }

    /**
     * When launched from a notification, the home screen is started with FLAG_ACTIVITY_CLEAR_TOP,
     * so an existing home instance comes to the top and the activities above it are cleared. Both
     * paths close this screen with transition animations turned off by
     * overridePendingTransition(0, 0).
     */
    @Override
    public void onBackPressed() {
        if (fromNotification) {
            Log.i("OpenAppFromURI", "Back to home page");
            startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            overridePendingTransition(0, 0);
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tripitems_detail);
        ButterKnife.bind(this);

        // Looks the pager up directly if ButterKnife left the field null.
        if (vp == null) {
            vp = findViewById(R.id.tripDetail_viewpager);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tripItemList = extras.getParcelableArrayList("listmodel");
            tripTitle = getIntent().getStringExtra("tripTitle");
            fromFlight = getIntent().getBooleanExtra("flagFromFlight", false);
            position = getIntent().getIntExtra("position", 0);
            tripIdServer = getIntent().getStringExtra("tripIdServer");
            onlineCheckIn = getIntent().getBooleanExtra("isOnlineCheckInNotif", false);

            fromNotification = getIntent().getBooleanExtra("isFromNotification", false);
            fromAlerts = getIntent().getBooleanExtra("isFromAlerts", false);
            notifTripItemId = getIntent().getStringExtra("notifTripItemId");
            overview = getIntent().getBooleanExtra("notifOverview", true);
            // The loop does not break, so when several entries share the id, the last match sets
            // position. This can happen because fillTripItemList gives pickup and drop-off,
            // check-in and check-out, and daily event slices the same server id. Example: a pickup
            // at 2 and a drop-off at 5 with the matching id gives position 5.
            if (fromNotification) {
                Log.i("FromNotification", "" + notifTripItemId);
                Log.i("FromNotificationTripDet", "" + overview);

                for (int i = 0; i < tripItemList.size(); i++) {
                    if (tripItemList.get(i).getItenServerId().equals(notifTripItemId)) {
                        position = i;
                        notifItemFound = true;
                    }
                }

                // With no matching entry there is no page to open, so the home screen is started
                // and this one finishes. The rest of onCreate still runs.
                if(!notifItemFound) {
                    Log.i("OpenAppFromURI", "There is no trip item with this trip item ID");
                    startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }

            // Alerts run the same search but have no fallback: when nothing matches, position
            // keeps the value from the intent.
            if (fromAlerts) {
                Log.i("FromAlerts", "" + notifTripItemId);
                Log.i("FromAlertsTripDet", "" + overview);

                for (int i = 0; i < tripItemList.size(); i++) {
                    if (tripItemList.get(i).getItenServerId().equals(notifTripItemId)) {
                        position = i;
                        notifItemFound = true;
                    }
                }
            }
        }
        // Clearing the flag here means onResume only closes the screen if the flag is set again
        // after this point.
        AppPrefs.setAfterDeleteTripItem(false);
        extras.clear();
        Log.i("notifOnlineCheckIn: ", String.valueOf(onlineCheckIn));
    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;
    }

    @Override
    public void onStop() {
        resumed = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        resumed = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the after-delete flag is set, the screen closes without rebuilding. Otherwise the
        // list, adapter and page listener are rebuilt on each resume, so the pages reflect the
        // database at that moment. refillAdapter must come before initComponents, which builds the
        // adapter from tripItemList and creates loadingDialog.
        if(AppPrefs.getAfterDeleteTripItem()){
            AppPrefs.setAfterDeleteTripItem(false);
            finish();
        }else{
            Log.i("FromNotificationItemPos", ""+position);
            overridePendingTransition(0, 0);
            resumed = true;
            refillAdapter();
            initComponents();
            checkConnectionAndSync();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BundleSaver.save(this, outState);
        // The bundle is emptied after BundleSaver.save has received it. This removes what
        // super.onSaveInstanceState stored, including fragment state, so the framework restores
        // none of it.
        outState.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes other than 100 and 101 go to the base class. For 100 only the first result
        // counts: a non-zero result shows the rationale for the first permission, and so does an
        // empty result array when permissions are present.
        if (requestCode != 100) {
            if (requestCode != 101) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else {
                // Both location permissions start at 0, the value of
                // PackageManager.PERMISSION_GRANTED, and are then overwritten from the results. A
                // permission absent from the results keeps that 0. The outcome is only logged.
                Map<String, Integer> perms = new HashMap<>();
                perms.put("android.permission.ACCESS_FINE_LOCATION", 0);
                perms.put("android.permission.ACCESS_COARSE_LOCATION", 0);
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get("android.permission.ACCESS_FINE_LOCATION") == 0
                            && perms.get("android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        LogUtil.log("access fine and coarse location services permission granted");
                    } else {
                        LogUtil.log("Some permissions are not granted ask again ");
                    }
                }
            }
        } else if (grantResults.length > 0) {
            if (grantResults[0] != 0) {
                PermissionHelper.showPermissionRationale(this, permissions[0]);
            }
        } else if (permissions.length > 0) {
            PermissionHelper.showPermissionRationale(this, permissions[0]);
        }
    }

    /**
     * Needs loadingDialog, which initComponents creates, so it can only run after the first
     * onResume. The route planner opens in both outcomes: on success the server's items go under
     * savedList, and on error that key is absent from the bundle.
     */
    public void openRoutePlanner(final long initialDate) {
        loadingDialog.setText(getString(R.string.loading)).show();
        networkService.getRoutePlanner(AppPrefs.getProfile().getIdServer(), tripIdServer)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<RoutePlannerResponse>(this, app, null) {
                    @Override
                    protected void onRequestSuccess(RoutePlannerResponse response) {
                        PageTripItemsDetail.this.loadingDialog.dismiss();
                        // Copied into a new ArrayList because putParcelableArrayList takes an
                        // ArrayList.
                        ArrayList savedList = new ArrayList<>();
                        savedList.addAll(response.data.items);
                        Intent intent = new Intent(PageTripItemsDetail.this.getApplicationContext(), PageRoutePlanner.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("tripId", tripIdServer);
                        bundle.putParcelableArrayList("savedList", savedList);
                        bundle.putParcelableArrayList("tripItemList", tripItemList);
                        bundle.putLong("initialDate", initialDate);
                        intent.putExtras(bundle);
                        PageTripItemsDetail.this.startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PageTripItemsDetail.this.loadingDialog.dismiss();
                        Intent intent = new Intent(PageTripItemsDetail.this.getApplicationContext(), PageRoutePlanner.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("tripId", tripIdServer);
                        bundle.putParcelableArrayList("tripItemList", tripItemList);
                        bundle.putLong("initialDate", initialDate);
                        intent.putExtras(bundle);
                        PageTripItemsDetail.this.startActivity(intent);
                    }

                    // Left empty, so the success and error callbacks each dismiss the dialog
                    // themselves.
                    @Override
                    protected void onRequestFinished() {}
                });
    }

    /**
     * Same flow as openRoutePlanner, with alternativeDate added to the bundle in both outcomes.
     */
    public void openRoutePlannerAlternative(final long initialDate, final long alternativeDate) {
        loadingDialog.setText(getString(R.string.loading)).show();
        networkService.getRoutePlanner(AppPrefs.getProfile().getIdServer(), tripIdServer)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<RoutePlannerResponse>(this, app, null) {
                    @Override
                    protected void onRequestSuccess(RoutePlannerResponse response) {
                        PageTripItemsDetail.this.loadingDialog.dismiss();
                        ArrayList savedList = new ArrayList<>();
                        savedList.addAll(response.data.items);
                        Intent intent = new Intent(PageTripItemsDetail.this.getApplicationContext(), PageRoutePlanner.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("tripId", tripIdServer);
                        bundle.putParcelableArrayList("savedList", savedList);
                        bundle.putParcelableArrayList("tripItemList", tripItemList);
                        bundle.putLong("initialDate", initialDate);
                        bundle.putLong("alternativeDate", alternativeDate);
                        intent.putExtras(bundle);
                        PageTripItemsDetail.this.startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PageTripItemsDetail.this.loadingDialog.dismiss();
                        Intent intent = new Intent(PageTripItemsDetail.this.getApplicationContext(), PageRoutePlanner.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("tripId", tripIdServer);
                        bundle.putParcelableArrayList("tripItemList", tripItemList);
                        bundle.putLong("initialDate", initialDate);
                        bundle.putLong("alternativeDate", alternativeDate);
                        intent.putExtras(bundle);
                        PageTripItemsDetail.this.startActivity(intent);
                    }

                    @Override
                    protected void onRequestFinished() {}
                });
    }

    void refillAdapter() {
        Log.e("refillAdapter: ", "refILL");
        // The list is rebuilt from the database only when the screen was opened normally and has a
        // server trip id. When opened from a notification or alert, or when there is no id, the
        // list from the intent is kept as it is.
        if (!fromNotification && !fromAlerts) {
            if (tripIdServer != null) {
                //update tripdata_name
                List<TripsData> tripsData = DbService.getSessionInstance().getTripsDataDao()
                        .queryBuilder()
                        .where(TripsDataDao.Properties.Id_server.eq(tripIdServer))
                        .list();

                // When several TripsData rows share the server id, the last one in query order is
                // used. Its local id and the server id are also stored in AppPrefs, and its title
                // replaces the toolbar title.
                if (tripsData != null && tripsData.size() > 0) {
                    TripsData tripsData1 = tripsData.get(tripsData.size() - 1);
                    if (tripsData1 != null) {
                        tripDataId = tripsData1.getId();
                        setToolbarTitle(tripsData1.getTrip_title());
                        AppPrefs.setTripId(tripDataId);
                        AppPrefs.setServerId(tripIdServer);
                    }
                }

                // Rows arrive in ascending UTC start order. fillTripItemList sorts its entries
                // again, so this order only decides how equal-time entries start out before the
                // stable sorts.
                final List<TripItems> rs = daoSession.getTripItemsDao()
                        .queryBuilder()
                        .where(TripItemsDao.Properties.Trip_id_server.eq(tripIdServer))
                        .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC")
                        .list();

                fillTripItemList(rs);
            }
        }
    }

    public void setToolbarTitle(String s) {
        toolbarTitle.setText(FileUtils.getCountryNameByLocale(this, daoSession, s));
    }

    /**
     * Runs on every resume and creates a new LoadingDialog, a new adapter over tripItemList and a
     * new page change listener each time.
     */
    private void initComponents() {
        Log.i("PageTripItemsDetail", "init components");
        app = (TravellerBuddy) getApplication();
        // offline is only ever set true here and is never reset in this class; isOffline exposes
        // it.
        if (PermissionHelper.checkLocationPermission(this) == 0) {
            offline = true;
        }
        loadingDialog = new LoadingDialog(this, 5);

        setToolbarTitle(tripTitle);
        tbToolbarBtnHome.setVisibility(View.GONE);
        tbBtnMenu.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.GONE);

        Log.e("listModels.size(): ", String.valueOf(tripItemList.size()));
        for (int i = 0; i < tripItemList.size(); i++) {
            Log.e("getItenType: ", String.valueOf(tripItemList.get(i).getItenType()));
            Log.e("getStart_date: ", String.valueOf(tripItemList.get(i).getStartDate()));
            Log.e("getItenDate: ", String.valueOf(tripItemList.get(i).getItenDate()));
            Log.e("getEnd_date: ", String.valueOf(tripItemList.get(i).getEndDate()));
        }
        tripItemsAdapter = new FragmentAdapterTripItemsDetail(getSupportFragmentManager(),
                tripItemList, fromNotification, overview, onlineCheckIn);

        vp.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.viewpager_margin));
        vp.setFadingEdgeLength(5);
        vp.setOffscreenPageLimit(0);
        vp.setAdapter(tripItemsAdapter);

        // The notification index counts positions in the full list, but the adapter hides some
        // entries. Each hidden index below the full position moves the page one step down.
        // Example: position 5 with hidden indexes 1, 3 and 7 becomes 3.
        if(fromNotification){
            int fullPosition = position;
            for (int i: tripItemsAdapter.getHiddenIndexes()) {
                if (i < fullPosition){
                    position--;
                }
            }
        }

        // Clamped so setCurrentItem never receives a negative index.
        if (position < 0) {
            position = 0;
        }
        vp.setCurrentItem(position, false);
        // The old listener is removed first because this method runs on every resume. Otherwise
        // each resume would add one more listener to the same pager.
        vp.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("onPageScrolled: ", "onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("onPageSelected: ", String.valueOf(position));
                // currentPosition holds the last selected page. If it is not a valid index in the
                // current adapter, there is nothing to pause: only the new page is resumed and the
                // adapter is told its data changed. Otherwise the previous page is paused and the
                // new one resumed. Both calls invoke the fragments' lifecycle methods directly.
                if (currentPosition >= tripItemsAdapter.getCount()) {
                    //current = new position
                    resumeFragment(position);
                    currentPosition = position;
                    tripItemsAdapter.notifyDataSetChanged();
                } else {
                    //different = current(transition) & new position
                    pauseFragment(currentPosition);
                    resumeFragment(position);
                    currentPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Every scroll state change resets the tag that getPageTag reports.
                setPageTag("showDefault");
                Log.d("onPageScrollStateChanged: ", "onPageScrollStateChanged");
                Log.d("onPageScrollStateChanged: ", String.valueOf(state));
            }
        };
        vp.addOnPageChangeListener(pageChangeListener);
        showFlightAlert();
    }

    /**
     * For each flight whose arrival airport, looked up by IATA code, lies in a country other than
     * StringUtil.getCountryCode(), this calls setAfterFlight unless the flight is a same-day
     * connection. A connection means the next entry is also a flight, departs from this flight's
     * arrival airport, and starts on the local day this flight ends. Example: flight A lands
     * abroad at 23:00 and flight B leaves that airport at 06:00 the next day. The days differ, so
     * A still goes to setAfterFlight.
     */
    private void checkAfterFlight(List<TripItenList> r) {
        for (int i = 0; i < r.size(); i++) {
            TripItenList T = r.get(i);

            if (T.getItenType().equals(ItemType.FLIGHT)) {
                //get country current place airport arrival of flight
                Airport arrivalAirport = daoSession.getAirportDao().queryBuilder()
                        .where(AirportDao.Properties.Iata.eq(T.getAirportArrival()))
                        .limit(1)
                        .unique();

                // An airport missing from the table leaves the code empty, and that empty code is
                // compared as it is.
                String countryCodeAA = "";
                if (arrivalAirport != null) {
                    countryCodeAA = arrivalAirport.getCountry_code();
                }

                //get country current place airport arrival of flight is not equal a country primary profile & next flight is null
                if (!StringUtil.getCountryCode().equals(countryCodeAA)) {
                    // The last entry has no following entry that could make it a connection, so it
                    // goes to setAfterFlight.
                    if (i != r.size() - 1) {
                        if ((r.get(i + 1).getItenType().equals(ItemType.FLIGHT))
                                && (r.get(i + 1).getAirportDeparture() != null)
                                && (T.getAirportArrival().equals(r.get(i + 1).getAirportDeparture()))) {

                            //check day end date of first flight and day start date of next flight
                            long firstFlightEnd = DateUtil.toLocalTime(T.getEndDate());
                            String firstFlightEndDay = DateUtil.formatDay(firstFlightEnd);

                            long nextFlightStart = DateUtil.toLocalTime(r.get(i + 1).getStartDate());
                            String nextFlightStartDay = DateUtil.formatDay(nextFlightStart);

                            if (firstFlightEndDay.equals(nextFlightStartDay)) {
                                continue;
                            }
                        }
                    }

                    setAfterFlight(i, r);
                }
            }
        }
    }

    /**
     * Calls onPause on whatever fragment the adapter returns for that index, outside the
     * FragmentManager's own lifecycle handling. A null fragment is skipped.
     */
    private void pauseFragment(int p) {
        Fragment f = tripItemsAdapter.getItem(p);
        if (f != null) {
            f.onPause();
        }
    }

    private void resumeFragment(int p) {
        Fragment f = tripItemsAdapter.getItem(p);
        if (f != null) {
            f.onResume();
        }
    }

    public boolean isOffline() {
        return offline;
    }

    public void setPageTag(String s) {
        pageTag = s;
    }

    /**
     * Returns showDefault when pageTag has been set to null.
     */
    public String getPageTag() {
        if (pageTag != null) return pageTag;
        else return "showDefault";
    }

    /**
     * Public, and assigned only in initComponents.
     */
    public boolean offline = false;


    public String pageTag = "showDefault";
    /**
     * Last page index seen by onPageSelected. It starts at 0 and is not reset when initComponents
     * builds a new adapter.
     */
    private int currentPosition = 0;
    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Only flights carry airport names, read from the TripItemFlights row with the same server id
     * and trimmed. Any other type, and a flight with no such row, yields two empty strings.
     */
    private androidx.core.util.Pair<String, String> getAirportNames(final TripItems tripItems) {

        String airportDepartementName = "", airportArrivalName = "";
        String tripItemServerId = tripItems.getId_server();
        ItemType type = ItemType.getItemType(tripItems.getTripItemType());

        switch (type) {
            case FLIGHT:
                TripItemFlights tripItemFlights = daoSession
                        .getTripItemFlightsDao()
                        .queryBuilder()
                        .where(TripItemFlightsDao.Properties.Id_server.eq(tripItemServerId))
                        .limit(1)
                        .unique();
                if (tripItemFlights != null) {
                    airportDepartementName = tripItemFlights.getFlight_depature_airport_name().trim();
                    airportArrivalName = tripItemFlights.getFlight_arrival_airport_name().trim();
                }
                break;
        }
        return new androidx.core.util.Pair<>(airportDepartementName, airportArrivalName);
    }

    /**
     * Flights show departure and arrival on two lines, each labelled. The listed transport,
     * rental, homestay and parking types show only the start. Every other type shows start and
     * end, and shortens the end to a time when both fall on the same day of the year. Example:
     * start at 09:00 and end at 11:00 on day 62 gives the start date-time, a dash, and 11:00.
     */
    private String formatItenDate(ItemType tripItemType, Long startDate, Long endDate) {
        String tvItenDate;
        switch (tripItemType) {
            case FLIGHT:
                tvItenDate =
                        DateUtil.formatDateTime(startDate) + " (" + getString(R.string.pageItineraryHelper_departure) + ")" + "\n"
                                + DateUtil.formatDateTime(endDate) + " (" + getString(R.string.pageItineraryHelper_arrival) + ")";
                break;
            case LAND_TRANS:
            case CAR_RENTAL:
            case CAR_RENTAL_PICKUP:
            case CAR_RENTAL_DROPOFF:
            case TRAIN:
            case COACH:
            case CRUISE:
            case FERRY:
            case HOMESTAY:
            case HOMESTAY_CI:
            case HOMESTAY_CO:
            case PARKING:
                tvItenDate = DateUtil.formatDateTime(startDate);
                break;
            default:
                if (DateUtil.getDayOfYear(startDate) == DateUtil.getDayOfYear(endDate)) {
                    tvItenDate = DateUtil.formatDateTime(startDate) + " - " + DateUtil.formatTime(endDate);
                } else {
                    tvItenDate = DateUtil.formatDateTime(startDate) + " -\n" + DateUtil.formatDateTime(endDate);
                }
                break;
        }
        return tvItenDate;
    }

    private String getEndDateText(TripItems tripItems) {
        // A null end date is shown as a dash, and getTime is not called on it.
        if (tripItems.getEnd_datetime_new() == null) {
            return "-";
        } else {
            final long endDate = tripItems.getEnd_datetime_new().getTime();
            return DateUtil.formatDateTime(endDate);
        }
    }

    private String getStartDateText(TripItems tripItems) {
        // A null start date is shown as a dash, the same way as the end date.
        if (tripItems.getStart_datetime_new() == null) {
            return "-";
        } else {
            final long startDate = tripItems.getStart_datetime_new().getTime();
            return DateUtil.formatDateTime(startDate);
        }
    }

    /**
     * Collections.sort is stable, so entries with equal time and rank keep the order they had
     * after the earlier sorts. Check-ins fall in rank 2 here, so at equal time a check-out or a
     * flight moves ahead of them. Example: check-in, flight, check-out at one instant become
     * check-out, flight, check-in.
     */
    private void sortHotelFlightOrder(List<TripItenList> T) {
        Collections.sort(T, new Comparator<TripItenList>() {
            @Override
            public int compare(TripItenList p1, TripItenList p2) {
                // Items are ordered by UTC time. At the same UTC time a HOTEL_CO comes before a
                // FLIGHT, and a FLIGHT before any other item; the rest keep their order.
                int byTime = Long.compare(p1.getUtcDateTime(), p2.getUtcDateTime());
                if (byTime != 0)
                    return byTime;
                return Integer.compare(hotelFlightRank(p1), hotelFlightRank(p2));
            }
        });
    }

    /**
     * Sorting by time alone after sortCheckInFirst keeps check-ins ahead of same-time entries,
     * because the sort is stable. The afterFlight marks are then set on this time order, before
     * any overlap split or hotel/flight reordering.
     */
    private void sortByUtcDateTime(List<TripItenList> r) {
        Collections.sort(r, new Comparator<TripItenList>() {
            @Override
            public int compare(TripItenList p1, TripItenList p2) {
                return Long.compare(p1.getUtcDateTime(), p2.getUtcDateTime());
            }
        });
        checkAfterFlight(r);
    }

    private void sortCheckInFirst(List<TripItenList> O) {
        Collections.sort(O, new Comparator<TripItenList>() {
            @Override
            public int compare(TripItenList p1, TripItenList p2) {
                // Items are ordered by UTC time. At the same UTC time a HOTEL_CI or HOMESTAY_CI
                // comes before any other item; the rest keep their order.
                int byTime = Long.compare(p1.getUtcDateTime(), p2.getUtcDateTime());
                if (byTime != 0)
                    return byTime;
                return Integer.compare(checkInRank(p1), checkInRank(p2));
            }
        });
    }

    /**
     * A lower rank sorts first among entries with equal UTC time.
     */
    private static int hotelFlightRank(TripItenList t) {
        if (t.getItenType().equals(ItemType.HOTEL_CO)) return 0;
        if (t.getItenType().equals(ItemType.FLIGHT)) return 1;
        return 2;
    }

    private static int checkInRank(TripItenList t) {
        if (t.getItenType().equals(ItemType.HOTEL_CI) || t.getItenType().equals(ItemType.HOMESTAY_CI)) return 0;
        return 1;
    }

    /**
     * Shown only when the intent carried flagFromFlight. fromFlight is never reset and
     * initComponents ends with this call, so the alert shows again on each resume.
     */
    private void showFlightAlert() {
        if (fromFlight) {
            FlightAlertHelper.show(this, app);
        }
    }

    /**
     * Marks the flight at p with afterFlight unless a hotel or homestay entry comes after it and
     * before the next flight. Once a later flight is met, flagFlight stays true and no later stay
     * counts. Only ACTIVE or FUTURE flights are marked, and no mark is cleared here. Example:
     * flight at 2, POI at 3, HOTEL_CI at 4 leaves the flight unmarked. Flight at 2, FLIGHT at 3,
     * HOTEL at 4 marks it.
     */
    private void setAfterFlight(int p, List<TripItenList> r) {
        boolean afterFlight = false, flagFlight = false;

        for (int i = 0; i < r.size(); i++) {
            TripItenList T = r.get(i);

            Log.e("AFTERFLIGHT","POS"+p);
            if (i > p) {
                if (T.getItenType().equals(ItemType.FLIGHT)) {
                    flagFlight = true;
                }

                if (!flagFlight) //not contain next after flight
                {
                    if ((T.getItenType().equals(ItemType.HOTEL))
                            || (T.getItenType().equals(ItemType.HOTEL_CI))
                            || (T.getItenType().equals(ItemType.HOTEL_CO))
                            || (T.getItenType().equals(ItemType.HOMESTAY))
                            || (T.getItenType().equals(ItemType.HOMESTAY_CI))
                            || (T.getItenType().equals(ItemType.HOMESTAY_CO))
                    ) {
                        Log.e("AFTERFLIGHT","ENTER IF");
                        afterFlight = true;
                        break;
                    }
                }
            }
        }

        if (afterFlight == false) {
            if ((r.get(p).getTripStatus().equals(TripStatus.ACTIVE)) || (r.get(p).getTripStatus().equals(TripStatus.FUTURE))) {
                Log.e("AFTERFLIGHT","ENTER IF2");
                r.get(p).setAfterFlight(true);
            }
        }
    }

    private void checkConnectionAndSync() {
        // Without a network only the offline indicator is shown. With one, the indicator is hidden
        // and SyncManager syncs everything, reporting to syncHandler.
        if (!AppUtils.isNetworkAvailable(this)) {
            offlineIndicator.setVisibility(View.VISIBLE);
        } else {
            offlineIndicator.setVisibility(View.GONE);
            // Call whole sync
            new SyncManager().syncAll(PageTripItemsDetail.this, app, syncHandler, null);
        }
    }

    // Cuts the item short at the first later item it overlaps and adds its remainder after the overlapped items.
    private void splitOverlappingItem(int position, List<TripItenList> items, TripItenList item) {
        TripItenList remainder = null;
        int i = 0;

        Log.e("CHECKOVP idx", position + " of " + items.size());


        // endDate and utcDateTimeEnd are read before the loop because item is the same object as items.get(position), and
        // the first overlap shortens its end. Every remainder built below must still run to the
        // original end.
        Long endDate = item.getEndDate();
        Long utcDateTimeEnd = item.getUtcDateTimeEnd();

        // Example: the item at p runs from 10 to 20. Entry p+1 runs 12 to 14, so the item is cut
        // to end at 12 and a remainder from 14 to 20 is built. Entry p+2 runs 15 to 17 and also
        // starts inside 10 to 20, so the remainder becomes 17 to 20. Entry p+3 starts at 21, which
        // ends the scan, and the remainder is inserted at p+3.
        for (i = position + 1; i < items.size(); i++) {
            Log.e("CHECKOVP i", i + "");
            Log.e("CHECKOVP", "i sd:" + items.get(i).getStartDate() + " itemchk sd:" + item.getStartDate());
            // Overlap is tested against the item's start and its original end, so every later
            // entry starting inside that span joins the run, not only entries inside the shortened
            // item. Both bounds are strict, so an entry starting exactly at either bound ends the
            // scan.
            if (!items.get(i).getItenServerId().equals(item.getItenServerId()) &&
                    (items.get(i).getStartDate() > item.getStartDate() && items.get(i).getStartDate() < endDate)) {

                Log.e("CHECKOVP enter", i + "");
                String itenDate;
                TripStatus status;

                // Only the first overlapped entry shortens the item and recomputes its date text
                // and status from the two start times.
                if (i == position + 1) {
                    itenDate = formatItenDate(item.getItenType(), item.getStartDate(), items.get(i).getStartDate());
                    status = TripStatus.getTripStatusUtc(item.getUtcDateTime(), items.get(i).getUtcDateTime());

                    //update existing, copy later
                    items.get(position).setItenDate(itenDate);
                    items.get(position).setEndDate(items.get(i).getStartDate());
                    items.get(position).setTripStatus(status);

                    Log.e("CHECKOVP listsize", items.size() + "");

                }

                // Each overlapped entry rebuilds the remainder, so the last entry in the run
                // decides where the remainder starts. Its status runs from that entry's UTC end to
                // the original UTC end.
                itenDate = formatItenDate(item.getItenType(), items.get(i).getEndDate(), endDate);
                status = TripStatus.getTripStatusUtc(items.get(i).getUtcDateTimeEnd(), utcDateTimeEnd);

                remainder = new TripItenList(item.getItenMobileId(), item.getItenServerId(),
                        item.getItenTitle(), itenDate, item.getItenType(),
                        status, item.isCanSync(), item.isEditable(), item.isMissingHotel(),
                        items.get(i).getEndDate(), endDate, item.getImmigrationNeeded(),
                        item.getAirportDeparture(), item.getAirportArrival(),
                        item.getImmigrationItem(), item.getIsChecked(), item.isMissingMap(),
                        items.get(i).getUtcDateTimeEnd(), utcDateTimeEnd);
                // An overlapped item that runs to or past the original end leaves no remainder.
                if (items.get(i).getEndDate() >= endDate) remainder = null;

                //if last add index
                if (remainder != null && i == items.size() - 1) {
                    // When the scan reaches the end of the list, the remainder is appended here
                    // and remainder is cleared so the insert after the loop does not add it a second
                    // time. On the next pass i points at the remainder itself, whose server id
                    // matches, so the scan stops.
                    Log.e("CHECKOVP added on last", i + "");
                    items.add(i + 1, remainder);
                    remainder = null;
                }

            } else {
                break;
            }
        }

        // Here i is the index of the first item that did not overlap, so the remainder lands right
        // after the overlapped run. If the very first following item did not overlap, remainder stays
        // null and the list is unchanged.
        if (remainder != null) {
            Log.e("CHECKOVP added else", i + "");
            items.add(i, remainder);
        }
    }

    /**
     * Builds display entries for each TripItems row, then sorts and splits them and appends them
     * to tripItemList. For a null or empty input, tripItemList is left empty. Rows of types
     * without a branch below, and flights when the trip has no immigration data, become a single
     * entry in the final else branch.
     */
    private void fillTripItemList(List<TripItems> r) {
        tripItemList.clear();
        List<TripItenList> listModels = new ArrayList<>();
        if (r != null && r.size() != 0) {
            // True when any Immigration row exists for tripDataId, so refillAdapter must set
            // tripDataId before this runs. The value is copied into every entry.
            boolean isImmigrationData = daoSession.getImmigrationDao()
                    .queryBuilder()
                    .where(ImmigrationDao.Properties.Trip_id.eq(tripDataId))
                    .list().size() > 0;
            for (int i = 0; i < r.size(); i++) {
                TripItems t = r.get(i);
                androidx.core.util.Pair<String, ItemType> stringPair =
                        TripHelper.getTripItemDesc(t.getId_server(), t.getTripItemType());
                boolean canSync = TripHelper.getTripItemMissingMap(t.getTripItemType(),
                        this.getApplicationContext(), t.getId_server());
                androidx.core.util.Pair<String, String> pairItenAirportName = getAirportNames(t);
                String startDate = getStartDateText(t);
                String endDate = getEndDateText(t);
                boolean isPlaceOfInterest = false;

                // The place-of-interest test uses the type that TripHelper.getTripItemDesc
                // reports, not the row's own type string.
                if ((stringPair.second).equals(ItemType.APPOINTMENT)
                        || (stringPair.second).equals(ItemType.RESTAURANT)
                        || (stringPair.second).equals(ItemType.POI)
                        || (stringPair.second).equals(ItemType.SPORT_EVENT)
                        || (stringPair.second).equals(ItemType.EVENT)
                        || (stringPair.second).equals(ItemType.PARKING)
                ) {
                    isPlaceOfInterest = true;
                }

                boolean greenCarRental = false;
                if (t.getTripItemType().equals("FLIGHT") && isImmigrationData) {
                    TripItemFlights tripItemFlights = daoSession
                            .getTripItemFlightsDao()
                            .queryBuilder()
                            .where(TripItemFlightsDao.Properties.Id_server.eq(t.getId_server()))
                            .limit(1)
                            .unique();


                    TripItenList tripItenList = new TripItenList(t.getMobile_id(),
                            t.getId_server(),
                            stringPair.first,
                            startDate,
                            stringPair.second,
                            TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(),
                                    t.getUtc_end_date_new().getTime()),
                            isPlaceOfInterest,
                            editable,
                            greenCarRental,
                            t.getStart_datetime_new().getTime(),
                            t.getEnd_datetime_new().getTime(),
                            isImmigrationData,
                            pairItenAirportName.first,
                            pairItenAirportName.second,
                            true,
                            false,
                            canSync,
                            t.getUtc_start_date_new().getTime(),
                            t.getUtc_end_date_new().getTime());
                    listModels.add(tripItenList);

                } else if (t.getTripItemType().equals("CAR_RENTAL")) {
                    // A car rental becomes two entries sharing the server id: a pickup at the
                    // start and a drop-off at the end. The drop-off is zero-length in local and
                    // UTC time. The pickup is zero-length in UTC but keeps the rental end as its
                    // local end.
                    TripItenList tTThead =
                            new TripItenList(t.getMobile_id(),
                                    t.getId_server(),
                                    stringPair.first,
                                    startDate,
                                    ItemType.CAR_RENTAL_PICKUP,
                                    TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(),
                                            t.getUtc_start_date_new().getTime()),
                                    isPlaceOfInterest,
                                    editable,
                                    greenCarRental,
                                    t.getStart_datetime_new().getTime(),
                                    t.getEnd_datetime_new().getTime(),
                                    isImmigrationData,
                                    pairItenAirportName.first,
                                    pairItenAirportName.second,
                                    false,
                                    false,
                                    canSync,
                                    t.getUtc_start_date_new().getTime(),
                                    t.getUtc_start_date_new().getTime());

                    listModels.add(tTThead);

                    TripItenList tTTdate =
                            new TripItenList(t.getMobile_id(),
                                    t.getId_server(),
                                    stringPair.first,
                                    endDate,
                                    ItemType.CAR_RENTAL_DROPOFF,
                                    TripStatus.getTripStatusUtc(t.getUtc_end_date_new().getTime(),
                                            t.getUtc_end_date_new().getTime()),
                                    isPlaceOfInterest,
                                    editable,
                                    greenCarRental,
                                    t.getEnd_datetime_new().getTime(),
                                    t.getEnd_datetime_new().getTime(),
                                    isImmigrationData,
                                    pairItenAirportName.first,
                                    pairItenAirportName.second,
                                    false,
                                    false,
                                    canSync,
                                    t.getUtc_end_date_new().getTime(),
                                    t.getUtc_end_date_new().getTime());
                    listModels.add(tTTdate);
                } else if (t.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                    // Same two-entry pattern as car rentals, with HOMESTAY_CI at the start and
                    // HOMESTAY_CO at the end.
                    TripItenList tTThead =
                            new TripItenList(t.getMobile_id(),
                                    t.getId_server(),
                                    stringPair.first,
                                    startDate,
                                    ItemType.HOMESTAY_CI,
                                    TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(),
                                            t.getUtc_start_date_new().getTime()),
                                    isPlaceOfInterest,
                                    editable,
                                    greenCarRental,
                                    t.getStart_datetime_new().getTime(),
                                    t.getEnd_datetime_new().getTime(),
                                    isImmigrationData,
                                    pairItenAirportName.first,
                                    pairItenAirportName.second,
                                    false,
                                    false,
                                    canSync,
                                    t.getUtc_start_date_new().getTime(),
                                    t.getUtc_start_date_new().getTime());

                    listModels.add(tTThead);

                    TripItenList tTTdate =
                            new TripItenList(t.getMobile_id(),
                                    t.getId_server(),
                                    stringPair.first,
                                    endDate,
                                    ItemType.HOMESTAY_CO,
                                    TripStatus.getTripStatusUtc(t.getUtc_end_date_new().getTime(),
                                            t.getUtc_end_date_new().getTime()),
                                    isPlaceOfInterest,
                                    editable,
                                    greenCarRental,
                                    t.getEnd_datetime_new().getTime(),
                                    t.getEnd_datetime_new().getTime(),
                                    isImmigrationData,
                                    pairItenAirportName.first,
                                    pairItenAirportName.second,
                                    false,
                                    false,
                                    canSync,
                                    t.getUtc_end_date_new().getTime(),
                                    t.getUtc_end_date_new().getTime());
                    listModels.add(tTTdate);
                } else if (t.getTripItemType().equals(ItemType.PARKING.toString())) {
                    // Parking also becomes two entries, PARKING_DO at the start and PARKING_PU at
                    // the end. Here both are zero-length in local and UTC time.
                    TripItenList tTThead =
                            new TripItenList(t.getMobile_id(),
                                    t.getId_server(),
                                    stringPair.first,
                                    startDate,
                                    ItemType.PARKING_DO,
                                    TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(),
                                            t.getUtc_start_date_new().getTime()),
                                    isPlaceOfInterest,
                                    editable,
                                    greenCarRental,
                                    t.getStart_datetime_new().getTime(),
                                    t.getStart_datetime_new().getTime(),
                                    isImmigrationData,
                                    pairItenAirportName.first,
                                    pairItenAirportName.second,
                                    false,
                                    true,
                                    canSync,
                                    t.getUtc_start_date_new().getTime(),
                                    t.getUtc_start_date_new().getTime());

                    listModels.add(tTThead);

                    TripItenList tTTdate =
                            new TripItenList(t.getMobile_id(),
                                    t.getId_server(),
                                    stringPair.first,
                                    endDate,
                                    ItemType.PARKING_PU,
                                    TripStatus.getTripStatusUtc(t.getUtc_end_date_new().getTime(),
                                            t.getUtc_end_date_new().getTime()),
                                    isPlaceOfInterest,
                                    editable,
                                    greenCarRental,
                                    t.getEnd_datetime_new().getTime(),
                                    t.getEnd_datetime_new().getTime(),
                                    isImmigrationData,
                                    pairItenAirportName.first,
                                    pairItenAirportName.second,
                                    false,
                                    true,
                                    canSync,
                                    t.getUtc_end_date_new().getTime(),
                                    t.getUtc_end_date_new().getTime());
                    listModels.add(tTTdate);
                } else if (t.getTripItemType().equals(ItemType.EVENT.toString()) || t.getTripItemType()
                        .equals(ItemType.APPOINTMENT.toString())) {
                    // Collects the later daily slices of a long event or appointment, so they are
                    // added right after its first entry.
                    ArrayList<TripItenList> doubleitems = new ArrayList<>();
                    TripItenList tripItenList = new TripItenList(t.getMobile_id(),
                            t.getId_server(),
                            stringPair.first,
                            startDate,
                            stringPair.second,
                            TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(),
                                    t.getUtc_end_date_new().getTime()),
                            isPlaceOfInterest,
                            editable,
                            greenCarRental,
                            t.getStart_datetime_new().getTime(),
                            t.getEnd_datetime_new().getTime(),
                            isImmigrationData,
                            pairItenAirportName.first,
                            pairItenAirportName.second,
                            true,
                            true,
                            canSync,
                            t.getUtc_start_date_new().getTime(),
                            t.getUtc_end_date_new().getTime());

                    String start = DateUtil.formatHour(tripItenList.getStartDate());
                    // The local start hour text from formatHour is parsed as an int. Splitting is
                    // considered only for starts from hour 8 through hour 17.
                    int hour = Integer.parseInt(start);
                    if (hour >= 8 && hour < 18) {
                        Log.e("CHECKOVP split dur", (tripItenList.getEndDate() - tripItenList.getStartDate()) + "");
                        // A longer span is cut so the first slice ends at 18:00 on the start date.
                        // Further slices follow, each shifted by 24 * 60 * 60 from the one before.
                        if ((tripItenList.getEndDate() - tripItenList.getStartDate()) > 24 * 60 * 60) {
                            long endFinal = tripItenList.getEndDate();
                            long end;
                            // The 18:00 text is written in the hour format the preference selects
                            // before DateUtil.parseDateTime reads it back.
                            if (AppPrefs.is24HourFormat()) {
                                end = DateUtil.parseDateTime(DateUtil.formatDate(tripItenList.getStartDate()) + " 18:00");
                            } else {
                                end = DateUtil.parseDateTime(DateUtil.formatDate(tripItenList.getStartDate()) + " 06:00 PM");
                            }
                            tripItenList.setItenDate(formatItenDate(tripItenList.getItenType(), tripItenList.getStartDate(), end));
                            tripItenList.setEndDate(end);
                            // The UTC end keeps the same offset from the UTC start as the local
                            // end has from the local start.
                            tripItenList.setUtcDateTimeEnd(t.getUtc_start_date_new().getTime() + (end - tripItenList.getStartDate()));

                            tripItenList.setTripStatus(TripStatus.getTripStatusUtc(tripItenList.getUtcDateTime(),
                                    tripItenList.getUtcDateTimeEnd()));

                            // Every following slice keeps the first slice's length in both the
                            // local and UTC fields. Slices are added while their end stays before
                            // the original end.
                            long stDate = tripItenList.getStartDate() + 24 * 60 * 60;
                            long endNew = end + 24 * 60 * 60;
                            long udtST = tripItenList.getUtcDateTime() + 86400l;
                            long udtEN = udtST + (endNew - stDate);
                            while (endNew < endFinal) {
                                String itenDate = formatItenDate(tripItenList.getItenType(), stDate, endNew);

                                TripStatus status=TripStatus.getTripStatusUtc(udtST, udtEN);
                                Log.e("CHECKOVP split add", itenDate+"");
                                doubleitems.add(new TripItenList(tripItenList.getItenMobileId(), tripItenList.getItenServerId(),
                                        tripItenList.getItenTitle(), itenDate, tripItenList.getItenType(),
                                        status, tripItenList.isCanSync(),
                                        tripItenList.isEditable(), tripItenList.isMissingHotel(), stDate, endNew,
                                        tripItenList.getImmigrationNeeded(),
                                        tripItenList.getAirportDeparture(), tripItenList.getAirportArrival(),
                                        tripItenList.getImmigrationItem(), tripItenList.getIsChecked(), tripItenList.isMissingMap(),
                                        udtST, udtEN));

                                stDate += 24 * 60 * 60;
                                endNew += 24 * 60 * 60;
                                udtST += 86400l;
                                udtEN += 86400l;
                            }
                            Log.e("CHECKOVP split last date", stDate + " ori:" + endFinal);
                            // After the loop, if the next slice's start has not passed the
                            // original end, a last slice runs from there to the original end with
                            // the row's UTC end. Otherwise the last slice already added is
                            // stretched to the original end.
                            if (stDate <= endFinal) {
                                String itenDate = formatItenDate(tripItenList.getItenType(), stDate, endFinal);
                                TripStatus status=TripStatus.getTripStatusUtc(udtST, t.getUtc_end_date_new().getTime());
                                Log.e("CHECKOVP split add last", itenDate+"");
                                doubleitems.add(new TripItenList(tripItenList.getItenMobileId(), tripItenList.getItenServerId(),
                                        tripItenList.getItenTitle(), itenDate, tripItenList.getItenType(),
                                        status, tripItenList.isCanSync(),
                                        tripItenList.isEditable(), tripItenList.isMissingHotel(), stDate, endFinal,
                                        tripItenList.getImmigrationNeeded(),
                                        tripItenList.getAirportDeparture(), tripItenList.getAirportArrival(),
                                        tripItenList.getImmigrationItem(), tripItenList.getIsChecked(), tripItenList.isMissingMap(),
                                        udtST, t.getUtc_end_date_new().getTime()));
                            } else {
                                TripItenList tdubitem = doubleitems.get(doubleitems.size() - 1);
                                String itenDate = formatItenDate(tdubitem.getItenType(), tdubitem.getStartDate(), endFinal);
                                TripStatus status=TripStatus.getTripStatusUtc(tdubitem.getUtcDateTime(), t.getUtc_end_date_new().getTime());
                                tdubitem.setItenDate(itenDate);
                                tdubitem.setEndDate(endFinal);
                                tdubitem.setUtcDateTimeEnd(t.getUtc_end_date_new().getTime());
                                tdubitem.setTripStatus(status);
                            }
                        }
                    }

                    listModels.add(tripItenList);
                    listModels.addAll(doubleitems);
                } else {
                    // The legacy UTC fields and then 0 are fallbacks for the status and for the
                    // UTC times stored on the entry.
                    long startDateUtc, endDateUtc;
                    if (t.getUtc_start_date_new() != null) {
                        startDateUtc = t.getUtc_start_date_new().getTime();
                    } else {
                        startDateUtc = t.getUtc_start_date() != null ? t.getUtc_start_date() : 0;
                    }
                    if (t.getUtc_end_date_new() != null) {
                        endDateUtc = t.getUtc_end_date_new().getTime();
                    } else {
                        endDateUtc = t.getUtc_end_date() != null ? t.getUtc_end_date() : 0;
                    }
                    TripItenList tripItenList =
                            new TripItenList(t.getMobile_id(),
                                    t.getId_server(),
                                    stringPair.first,
                                    startDate,
                                    stringPair.second,
                                    TripStatus.getTripStatusUtc(startDateUtc, endDateUtc),
                                    isPlaceOfInterest,
                                    editable,
                                    greenCarRental,
                                    t.getStart_datetime_new().getTime(),
                                    t.getEnd_datetime_new().getTime(),
                                    isImmigrationData,
                                    pairItenAirportName.first,
                                    pairItenAirportName.second,
                                    false,
                                    false,
                                    canSync,
                                    startDateUtc,
                                    endDateUtc);

                    listModels.add(tripItenList);
                }
            }

            // The three sorts depend on Collections.sort being stable. First check-ins go first
            // among ties, then time order with afterFlight marks, then the overlap split, and
            // last, hotel check-outs and flights go first among ties.
            sortCheckInFirst(listModels);
            sortByUtcDateTime(listModels);
            // The bound is read again on each pass, so remainders that splitOverlappingItem
            // inserts are visited as well. A remainder keeps the event's type, so it is itself
            // checked against the entries after it. The size test skips lists with fewer than two
            // entries.
            for (int i = 0; listModels.size() > 1 && i < listModels.size() - 1; i++) {
                Log.e("CHECKOVP ENTERCHECK IDX", i + "");
                Log.e("CHECKOVP ENTERCHECK TYPE", listModels.get(i).getItenType().toString());
                // Only EVENT, APPOINTMENT and SPORT_EVENT entries are split around later entries
                // that start inside them.
                if (listModels.get(i).getItenType().toString().equals(ItemType.EVENT.toString()) ||
                        (listModels.get(i).getItenType().toString().equals(ItemType.APPOINTMENT.toString())) ||
                        (listModels.get(i).getItenType().toString().equals(ItemType.SPORT_EVENT.toString()))
                ) {
                    Log.e("CHECKOVP ENTERCHECKovp", i + "");
                    splitOverlappingItem(i, listModels, listModels.get(i));
                }
            }

            sortHotelFlightOrder(listModels);

            // tripItemList was cleared at the start, so it now holds exactly the rebuilt entries,
            // in this order, for the adapter that initComponents builds next.
            tripItemList.addAll(listModels);
        }
    }
}
