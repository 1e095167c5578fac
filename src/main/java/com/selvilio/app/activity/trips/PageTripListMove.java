/*
 * An activity where the user picks a destination trip. It lists the primary profile's trips from
 * the local database, leaving out the trip whose server id equals AppPrefs.getServerId(), and
 * narrows them by title as the user types. Choosing a trip returns its server id under
 * SELECTED_TRIP_KEY with RESULT_OK and finishes. "Add new" instead starts PageTripSetup in move
 * mode with the name and dates received in the launch intent, and a new trip id coming back from
 * it is returned the same way. allTrips keeps the full list, while filteredTrips is the list
 * object the adapter shows and is changed in place.
 */
package com.selvilio.app.activity.trips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.tripsetup.PageTripSetup;
import com.selvilio.app.adapter.ListAdapterHomeTripMove;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.TripHomeList;
import com.selvilio.app.services.DbService;

import app.sync.AppPrefs;
import app.sync.TripStatus;
import app.sync.DateUtil;
import app.sync.AppUtils;
import app.sync.AnalyticsLogger;

import java.util.ArrayList;
import java.util.List;

public class PageTripListMove extends BaseHomeActivity {
    /**
     * This request code identifies the PageTripSetup result in onActivityResult.
     */
    public static int TRIP_SETUP_REQUEST_CODE = 500;
    /**
     * SELECTED_TRIP_KEY names the extra in the result intent, and the three keys below are read
     * from the launch intent's extras.
     */
    public static String SELECTED_TRIP_KEY = "selectedTrip";
    public static String START_DATE_KEY = "startDateResult";
    public static String TRIP_NAME_KEY = "tripName";
    public static String END_DATE_KEY = "endDateResult";
    @BindView(R.id.tbToolbar_btnMenu) ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnRefresh) ImageView btnRefresh;
    @BindView(R.id.tbToolbar_lblTitle) TextView txtTitle;
    @BindView(R.id.tbToolbar_btnHome) ImageView btnHome;

    @BindView(R.id.moveTrip_searchView) SearchView searchTrip;
    @BindView(R.id.moveTrip_listView) ListView layUpcomingTrip;
    /**
     * The adapter keeps this same list instance, so filtering must clear and refill it rather than
     * assign a new list.
     */
    private List<TripHomeList> filteredTrips = new ArrayList<>();
    private List<TripHomeList> allTrips = new ArrayList<>();
    private ListAdapterHomeTripMove adapter;
    private String tripName;
    private Long startDate, endDate;
    /**
     * The database session is fetched when the activity object is created, before initViews runs.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    private AnalyticsLogger analytics;

    @Override
    protected int getLayoutId() {
        return R.layout.act_trip_list_move;
    }

    @Override
    protected void initViews() {
        btnMenu.setVisibility(View.GONE);
        btnRefresh.setVisibility(View.GONE);
        btnHome.setVisibility(View.GONE);
        txtTitle.setText(getString(R.string.tripItemsMove_title));

        // Without extras, tripName, startDate and endDate stay null and are passed on as null
        // extras when a new trip is set up.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tripName = extras.getString(TRIP_NAME_KEY, "");
            // A missing date key yields 0, which is boxed into the Long field.
            startDate = extras.getLong(START_DATE_KEY, 0);
            endDate = extras.getLong(END_DATE_KEY, 0);
        }
        // The adapter is created before loadTrips, because loadTrips calls notifyDataSetChanged on
        // it.
        adapter = new ListAdapterHomeTripMove(this, filteredTrips);
        this.layUpcomingTrip.setAdapter(adapter);

        adapter.setOnListActionClicked(new ListAdapterHomeTripMove.ListAction() {
            @Override
            public void selectTrip(TripHomeList selectedTrip) {
                Intent toMainPage = new Intent();
                // The result carries the server id, not the local database id.
                toMainPage.putExtra(SELECTED_TRIP_KEY, selectedTrip.getTripIdServer());
                setResult(Activity.RESULT_OK, toMainPage);
                finish();
            }
        });
        loadTrips();

        searchTrip.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The filter is a case-insensitive substring test over allTrips, so "par" keeps
                // "Paris Weekend", and empty text keeps every trip. Returning false leaves the
                // SearchView's default handling in place.
                filteredTrips.clear();
                for (int f = 0; f < allTrips.size(); f++) {
                    if (allTrips.get(f).getTripTitle().toLowerCase().contains(newText.toLowerCase())) {
                        filteredTrips.add(allTrips.get(f));
                    }
                }
                adapter.notifyDataSetChanged();
                return false;
            }
        });

        // The search field loses focus 100 ms after setup, so the screen does not open with it
        // focused.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchTrip.clearFocus();
            }
        }, 100);
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.moveTrip_btnCancel)
    public void btnCancelPressed() {
        onBackPressed();
    }

    @OnClick(R.id.moveTrip_btnAddNew)
    public void btnNewPressed() {
        // The add-new event is logged on every press, including when the device is offline.
        analytics = AnalyticsLogger.create(this);
        analytics.logAddNewTrip();
        // Creating a trip needs the network; when offline, a dialog is shown and no setup screen
        // is started.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            Intent goToTripSetupPage = new Intent(this, PageTripSetup.class);
            goToTripSetupPage.putExtra("isMoveMode", true);
            goToTripSetupPage.putExtra("tripNameExtras", tripName);
            goToTripSetupPage.putExtra("startDateExtras", startDate);
            goToTripSetupPage.putExtra("endstartDateExtras", endDate);
            startActivityForResult(goToTripSetupPage, TRIP_SETUP_REQUEST_CODE);
        } else
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_trip));
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the display rows from the database, fills filteredTrips, and copies them into
     * allTrips as the full list that searches draw from.
     */
    void loadTrips() {
        filteredTrips.clear();
        List<TripsData> listTrip;
        // Both where conditions apply together, and the results are ordered by start date with the
        // latest start first.
        listTrip = daoSession.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Profile_id.eq(AppPrefs.getPrimaryProfile().getProfileId()))
                .where(TripsDataDao.Properties.Id_server.notEq(AppPrefs.getServerId()))
                .orderCustom(TripsDataDao.Properties.Trip_start_date, "DESC").list();


        for (int i = 0; i < listTrip.size(); i++) {
            TripsData tripData = listTrip.get(i);
            TripHomeList trip;

            String tripImg = tripData.getImg_url();
            String tbStartDate =
                    DateUtil.format(DateUtil.createShortDateFormat(), tripData.getTrip_start_date_new().getTime());
            String tbEndDate =
                    DateUtil.format(DateUtil.createShortDateFormat(), tripData.getTrip_end_date_new().getTime());

            String datetoUse = tbStartDate + " - " + tbEndDate;

            TripStatus tripstatus = TripStatus.getTripStatus(tripData.getTrip_start_date_new().getTime(),
                    tripData.getTrip_end_date_new().getTime());
            // The eighth argument is the sum of the end and start times; for example, a start of
            // 1000 and an end of 3000 give 4000. A null pinned flag counts as not pinned.
            trip = new TripHomeList(
                    tripData.getId(), tripData.getTrip_title(), datetoUse, tripImg,
                    "", tripstatus, tripData.getId_server(),
                    tripData.getTrip_end_date_new().getTime() + tripData.getTrip_start_date_new().getTime(),
                    tripData.getTrip_start_date_new().getTime(),
                    tripData.getTrip_end_date_new().getTime(), false, "",
                    tripData.getIs_pinned() != null && tripData.getIs_pinned()
            );

            filteredTrips.add(trip);

        }
        // allTrips receives the rows loaded here, and onQueryTextChange filters from this list.
        allTrips.addAll(filteredTrips);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results or results without data are ignored, and the list stays open.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == TRIP_SETUP_REQUEST_CODE) {
                // The id created by PageTripSetup is passed straight back to the caller, just like
                // a trip picked from the list.
                String newTripId = data.getExtras().getString(PageTripSetup.NEW_TRIP_EXTRA);
                Intent toMainPage = new Intent();
                toMainPage.putExtra(SELECTED_TRIP_KEY, newTripId);
                setResult(Activity.RESULT_OK, toMainPage);
                finish();
            }
        }
    }
}
