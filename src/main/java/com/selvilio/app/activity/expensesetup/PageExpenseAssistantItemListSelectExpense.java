/*
 * Shows a searchable list of the user's expense reports whose status is not the submitted one, so
 * the user can pick one to add an expense item to. initViews reads the launching extras and builds
 * the adapter over expenseList. loadExpenses then queries the local database, and fillExpenseList
 * turns each report into a row, calling computeTripBackground to choose an image for trips that
 * are not past. Typing in the search view narrows expenseList against the master copy
 * allExpenseList. Tapping a row opens an add screen and finishes this one, and a local sync
 * broadcast reloads the list while the screen is started.
 */
package com.selvilio.app.activity.expensesetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantItemListMove;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantList;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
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
import com.selvilio.app.model.expense.ExpenseList;
import com.selvilio.app.model.expense.ExpenseListCheckbox;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.services.DbService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dialogs.LoadingDialog;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.FileUtils;
import app.sync.DateUtil;
import app.sync.ItemType;
import app.sync.StringUtil;
import app.sync.TripStatus;

public class PageExpenseAssistantItemListSelectExpense extends BaseHomeActivity {

    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.expenseEditEmptyView)
    TextView lblEmpytList;
    @BindView(R.id.expenseEditRecyclerView)
    ListView listView;

    @BindView(R.id.expenseMoveSearchView)
    SearchView searchView;
    @BindView(R.id.cancelButtonSearch)
    TextView cancelButtonSearch;
    @BindView(R.id.searchContainer)
    LinearLayout lySearchContainer;

    @BindView(R.id.expenseEditBtnCancel)
    Button btnCancel;

    /**
     * The adapter reads expenseList directly, so any change to that list shows only after
     * notifyDataSetChanged is called on this adapter.
     */
    private ListAdapterExpenseAssistantItemListMove adapter;
    /**
     * The session is taken once, when the activity object is constructed, and every database query
     * in this screen goes through it.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    /**
     * Rows currently on screen. setupList hands this same list instance to the adapter, so it is
     * always cleared and refilled in place and never reassigned.
     */
    private ArrayList<ExpenseList> expenseList = new ArrayList<>();
    /**
     * Full, sorted set of rows. filterExpenseList copies it back into expenseList when the query
     * is short, and filters it otherwise.
     */
    private ArrayList<ExpenseList> allExpenseList = new ArrayList<>();
    private ArrayList<ExpenseListCheckbox> checkboxList = new ArrayList<>();
    private LoadingDialog syncDialog;
    private LoadingDialog loadingDialog;

    /**
     * Launch values from initViews. Apart from the expense server id, they are passed unchanged to
     * the screen opened next.
     */
    private long tripId, expenseId;
    private String tripIdServer, expenseIdServer, expenseTitle, refNumber, expenseStatus, mode, expenseMode, userType;
    /**
     * Stays "" when the activity starts without extras, because initViews only overwrites it
     * inside the extras check.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Set only in detailClicked, so it stays null until a row has been tapped online.
     */
    private String selectedExpenseIdServer;

    /**
     * True between onStart and onStop. SyncStatusReceiver ignores broadcasts while it is false.
     */
    boolean isResumed = false;
    private ArrayList<String> pendingIds = new ArrayList<>();
    public NetworkServiceRx networkService;
    private boolean isFirstLoad = true;

    /**
     * Read once at construction. computeTripBackground compares item countries against it with
     * String.equals, so a value must match exactly, including case, to count as home.
     */
    String homeCountry = StringUtil.getResidenceCountry();
    String homeRegion = StringUtil.getResidenceCountryCode();
    String homeCurrency = StringUtil.getNationality();
    String homeTimezone = StringUtil.getNationalityCountryCode();

    /**
     * Set to null in onStop. onStart relies on that null to know it must register a new receiver.
     */
    private SyncStatusReceiver syncStatusReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.act_expense_item_edit_move;
    }

    /**
     * Puts the search field in its compact resting look: a short fixed-width text field, centred
     * in the bar, with the cancel label hidden. It ends by switching to the focused look when a
     * query is still present.
     */
    private void styleSearchUnfocused(SearchView searchView) {

        LinearLayout searchBar = searchView.findViewById(R.id.search_bar);

        final EditText searchText = searchView.findViewById(R.id.search_src_text);

        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);

        final LinearLayout searchEditFrame = searchView.findViewById(R.id.search_edit_frame);

        LinearLayout searchPlate = searchView.findViewById(R.id.search_plate);

        // Each part is looked up by the appcompat SearchView's internal ids, and every change is
        // guarded by a null check in case a part is not found.
        if (searchText != null) {
            searchText.setTextColor(getResources().getColor(R.color.white));
            searchText.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            // Converts 90 dp to pixels for the screen density; for example, a density of 2.0 gives
            // 180 px. The text field is pinned to that width in the resting look.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());

            searchText.setMinimumWidth(px);
            searchText.setWidth(px);
            searchText.setPadding(0, 0, 0, 0);
        }

        if (searchIcon != null) {
            searchIcon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moving focus into the search view fires the focus listener set in
                    // setupSearch, which applies the focused look.
                    searchView.requestFocus();
                }
            });
        }

        // A weight of 0 with wrap_content makes the edit frame only as wide as its content,
        // instead of taking the spare width of the bar.
        if (searchEditFrame != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 0.0f;
            searchEditFrame.setLayoutParams(params);
            searchEditFrame.setWeightSum(0.0f);
        }

        // The bar fills its parent and centres its children, so the icon and the short field sit
        // in the middle.
        if (searchBar != null) {
            LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            searchBar.setLayoutParams(params);
            searchBar.setGravity(Gravity.CENTER);
        }

        // Hidden in the resting look; styleSearchFocused makes it visible again.
        cancelButtonSearch.setVisibility(View.GONE);

        // Check if there is current filter, search is (not empty) then style focused
        String queryText = searchView.getQuery().toString();
        // styleSearchFocused overrides the weight and gravity set above, so a non-empty query
        // keeps the wide layout even after focus is lost.
        if (!queryText.isEmpty()) {
            styleSearchFocused(searchView);
        }

    }

    /**
     * Appends one ExpenseList row per expense to expenseList, sorts it newest first, then appends
     * the result to allExpenseList. It never clears either list, so the caller must clear both
     * first, as loadExpenses does, or rows would appear twice.
     */
    private void fillExpenseList(List<ExpenseAssistant> list) {
        String dateTrip;
        for (int i = 0; i < list.size(); i++) {
            ExpenseAssistant curr = list.get(i);

            // Each expense has its own try block. An exception while building a row, such as a
            // getter called on a trip lookup that returned null, is logged, and only that expense
            // is left out.
            try {
                // Counts the ExpenseAssistantItems rows whose expense server id equals this
                // expense's id; for example, three linked items give a count of 3 for the row.
                final int tripItemSize = daoSession.getExpenseAssistantItemsDao().queryBuilder().where(ExpenseAssistantItemsDao.Properties.Expense_id_server.eq(curr.getId_server())).list().size();

                // An expense linked to a trip by local id and without its own title is shown with
                // the trip's title, dates and image. An expense with a non-empty title goes to the
                // last branch, even when it has a trip link.
                if (curr.getTrip_id() != null && (curr.getTitle() == null || curr.getTitle().equals(""))) {

                    TripsDataDao tripsDataDao = daoSession.getTripsDataDao();
                    // The lookup tries the trip's local id first and falls back to its server id
                    // only when no row has that local id.
                    TripsData data = tripsDataDao.queryBuilder().where(TripsDataDao.Properties.Id.eq(curr.getTrip_id())).limit(1).unique();
                    if (data == null) {
                        data = tripsDataDao.queryBuilder().where(TripsDataDao.Properties.Id_server.eq(curr.getTrip_id_server())).limit(1).unique();
                    }
                    // Dates are shown in the short date format. The trip status is derived from
                    // the trip's start and end times in milliseconds.
                    String startDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), data.getTrip_start_date_new().getTime());
                    String endDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), data.getTrip_end_date_new().getTime());
                    TripStatus status = TripStatus.getTripStatus(data.getTrip_start_date_new().getTime(), data.getTrip_end_date_new().getTime());

                    String bgUrl;
                    // Past trips show the stored trip image. Other statuses ask
                    // computeTripBackground to choose one from the trip's items.
                    if (status.equals(TripStatus.PAST))
                        bgUrl = data.getImg_url();
                    else
                        bgUrl = computeTripBackground(data, status);

                    String ecTitle = data.getTrip_title();
                    // Trip rows carry the trip's local and server ids, and the trip start time in
                    // milliseconds as the sort key. A null reference number is turned into "".
                    expenseList.add(new ExpenseList(data.getId(), ecTitle, startDate, bgUrl, "", status, data.getId_server(), tripItemSize, false,
                            curr.getId(), curr.getId_server(), curr.getIs_submitted(), false, data.getTrip_start_date_new().getTime(), curr.getStatus(),
                            curr.getRef_number() == null ? "" : curr.getRef_number(), endDate, curr.getReprocess_count(), curr.getQuick_expense_file_count(), curr.getComment(), "", 0f));
                } else if (curr.getTrip_id_server() != null && (curr.getTitle() == null || curr.getTitle().equals(""))) {
                    // Only the trip's server id is known here, so the lookup goes by server id
                    // alone, with no local-id attempt first.
                    TripsDataDao tripsDataDao = daoSession.getTripsDataDao();
                    TripsData data = tripsDataDao.queryBuilder().where(TripsDataDao.Properties.Id_server.eq(curr.getTrip_id_server())).limit(1).unique();
                    String startDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), data.getTrip_start_date_new().getTime());
                    String endDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), data.getTrip_end_date_new().getTime());
                    TripStatus status = TripStatus.getTripStatus(data.getTrip_start_date_new().getTime(), data.getTrip_end_date_new().getTime());
                    String bgUrl;

                    // past trips use the trip image instead of a trip item background
                    if (status.equals(TripStatus.PAST))
                        bgUrl = data.getImg_url();
                    else
                        bgUrl = computeTripBackground(data, status);

                    String ecTitle = data.getTrip_title();
                    expenseList.add(new ExpenseList(data.getId(), ecTitle, startDate, bgUrl, "", status, data.getId_server(), tripItemSize, false,
                            curr.getId(), curr.getId_server(), curr.getIs_submitted(), false, data.getTrip_start_date_new().getTime(), curr.getStatus(),
                            curr.getRef_number() == null ? "" : curr.getRef_number(), endDate, curr.getReprocess_count(), curr.getQuick_expense_file_count(), curr.getComment(), "", 0f));
                } else {
                    // Not a trip expense, just plain expense without trip
                    if (curr.getDate_new() != null)
                        dateTrip = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), curr.getDate_new().getTime());
                    else {
                        // When the expense has no start date, the fixed value 11111L is formatted
                        // for display. The in-memory entity is also given setDate(11111) and
                        // setDate_new(new Date(0)), so the sort key read below is 0 and such a
                        // report sorts after every report with a positive timestamp.
                        dateTrip = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), 11111L);
                        curr.setDate(11111);

                        Date f = new Date(0);
                        curr.setDate_new(f);
                    }

                    String endDate;
                    // End dates follow the same rule. When the end is missing, the entity gets
                    // 11111 in both end fields, as a long and as a Date.
                    if (curr.getEnddate_new() != null)
                        endDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), curr.getEnddate_new().getTime());
                    else {
                        endDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), 11111L);
                        curr.setEnddate(11111);

                        Date d = new Date(11111);
                        curr.setEnddate_new(d);
                    }

                    String ecTitle = curr.getTitle();

                    // Reports without a trip use local trip id 0L, an empty background and an
                    // empty trip server id, and always carry TripStatus.REPORT.
                    expenseList.add(new ExpenseList(0L, ecTitle, dateTrip, "", "", TripStatus.REPORT,
                            "", tripItemSize, false, curr.getId(), curr.getId_server(), curr.getIs_submitted(), false, curr.getDate_new().getTime(), curr.getStatus(),
                            curr.getRef_number() == null ? "" : curr.getRef_number(), endDate, curr.getReprocess_count(), curr.getQuick_expense_file_count(), curr.getComment(), "", 0f));
                }
            } catch (Exception e) {
                // Only the exception text is logged, so the failing expense is identified only by
                // its absence from the list.
                Log.e("fill EA list: ", String.valueOf(e));
            }
        }
        // Sorted in descending order of sort key; for example, keys 100, 300 and 200 end up as
        // 300, 200, 100.
        Collections.sort(expenseList, new ExpenseDateComparator());

        // add data to master list too (for filtering)
        allExpenseList.addAll(expenseList);
        // Refreshes the list view once, after all rows are in. The adapter must already exist,
        // which is why initViews calls setupList before loadExpenses.
        adapter.notifyDataSetChanged();
    }


    // Date sort function (latest date first)
    public class ExpenseDateComparator implements Comparator<ExpenseList> {
        /**
         * Comparing with < and > returns -1, 0 or 1 directly, with no long difference narrowed
         * into an int. With lhs 200 and rhs 100, rhs is smaller, so -1 places lhs first. Equal
         * keys return 0, and Collections.sort keeps their existing order because it is stable.
         */
        @Override
        public int compare(ExpenseList lhs, ExpenseList rhs) {
            return (rhs.getTripDateUnix() < lhs.getTripDateUnix()) ? -1 : (rhs.getTripDateUnix() > lhs.getTripDateUnix()) ? 1 : 0;
        }
    }

    /**
     * Rebuilds expenseList from allExpenseList for the given query. A query below three characters
     * restores every row; a longer one keeps rows whose trip title contains it, ignoring case.
     */
    private void filterExpenseList(String searchString) {
        List<ExpenseList> filteredExpense = new ArrayList();

        // For example, "" or "ro" shows every row again, while "rom" starts filtering.
        if (searchString.length() < 3) {
            // reset list
            expenseList.clear();
            expenseList.addAll(allExpenseList);
            adapter.notifyDataSetChanged();
        } else {
            // Rows with a null title never match. Both sides are lowercased before contains, so
            // "Rom" matches a title such as "Weekend in ROME". Matching rows keep the newest-first
            // order of the master list.
            for (ExpenseList e : allExpenseList) {
                String tTitle = e.getTripTitle();
                if (tTitle != null) {
                    String i = tTitle.toLowerCase();
                    String j = searchString.toLowerCase();
                    if (i.contains(j)) {
                        filteredExpense.add(e);
                    }
                }

            }

            // reset list
            expenseList.clear();
            // Refilled in place because the adapter holds this exact list instance.
            expenseList.addAll(filteredExpense);
            adapter.notifyDataSetChanged();
        }
    }

    private void loadExpenses() {
        resetState();
        // Both lists are emptied because fillExpenseList only appends to them.
        expenseList.clear();
        allExpenseList.clear();

        // query all expense, exclude submitted
        ExpenseAssistantDao expenseDao = daoSession.getExpenseAssistantDao();
        // The status must differ from the adapter's submitted constant. Since the test is SQL
        // "<>", rows whose status is NULL also fail it and are left out.
        List<ExpenseAssistant> listExpenseSubmitted = expenseDao.queryBuilder().where(ExpenseAssistantDao.Properties.Status.notEq(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED)).list();

        fillExpenseList(listExpenseSubmitted);
    }

    /**
     * Switches to the expanded look used while typing or while a query is present. The edit frame
     * takes the spare width, contents align vertically centred from the start, and the cancel
     * label appears. The width set in the resting look is not reset here.
     */
    private void styleSearchFocused(SearchView searchView) {

        LinearLayout searchBar = searchView.findViewById(R.id.search_bar);

        final EditText searchText = searchView.findViewById(R.id.search_src_text);

        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);

        final LinearLayout searchEditFrame = searchView.findViewById(R.id.search_edit_frame);

        if (searchText != null) {
            searchText.setTextColor(getResources().getColor(R.color.white));
            searchText.setHintTextColor(getResources().getColor(R.color.gray_search_text));
            searchText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        if (searchIcon != null) {
            searchIcon.setColorFilter(Color.parseColor("#656565"), PorterDuff.Mode.SRC_ATOP);
        }

        // Weight 1 with a weight sum of 1 lets the edit frame take all remaining width in the bar.
        if (searchEditFrame != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            searchEditFrame.setLayoutParams(params);
            searchEditFrame.setWeightSum(1.0f);
        }

        // Only vertical centring here, so the field starts at the left edge instead of sitting in
        // the middle as in the resting look.
        if (searchBar != null) {
            LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            searchBar.setLayoutParams(params);
            searchBar.setGravity(Gravity.CENTER_VERTICAL);
        }

        cancelButtonSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses a background image url for a trip by walking its items in start order. Each item
     * type loads its detail record, takes the item's start and end date and time, and, when its
     * country test passes, takes the item's background as the latest url. The scan stops at the
     * first item whose UTC status is active or future. It also remembers the url at the longest
     * item duration seen. Past trips get that url, and others get the latest one.
     */
    private String computeTripBackground(TripsData trip, TripStatus status) {

        // Longest item duration seen so far, as returned by DateUtil.getTimeDifferenceSeconds.
        // activeBgUrl holds the value realBgUrl had when that maximum was reached.
        long activeMillisDuration = 0L;
        String activeBgUrl = "";

        // Latest background picked by an item branch. It is not reset per item, so an item that
        // sets no url keeps the url of an earlier item.
        String realBgUrl = "";
        try {
            // Items of this trip, matched by trip server id and ordered by start datetime
            // ascending, so the loop walks them in time order.
            List<TripItems> tItems = daoSession.getTripItemsDao()
                    .queryBuilder()
                    .where(TripItemsDao.Properties.Trip_id_server.eq(trip.getId_server()))
                    .orderCustom(TripItemsDao.Properties.Start_datetime_new, "ASC")
                    .list();

            for (int i = 0; i < tItems.size(); i++) {
                TripItems itemCurr = tItems.get(i);
                // The type string is compared with each ItemType name. A type matching none of
                // them leaves the times at zero and realBgUrl unchanged.
                String itemCurrType = itemCurr.getTripItemType();

                // items without a matching record keep a zero duration
                long tripItemStart = 0L;
                long tripItemEnd = 0L;
                long tripItemStartMillis = 0L;
                long tripItemEndMillis = 0L;

                if (itemCurrType.equals(ItemType.FLIGHT.toString())) {

                    // Each branch loads the detail record by the item's server id. A missing
                    // record leaves this item with zero times and no new background.
                    TripItemFlights flight = daoSession.getTripItemFlightsDao()
                            .queryBuilder()
                            .where(TripItemFlightsDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (flight != null) {
                        String countryDeparture = "";
                        String countryArrival = "";

                        // Dates and times are stored in separate fields, and both pairs go to
                        // getTimeDifferenceSeconds below.
                        tripItemStart = flight.getFlight_departure_date_new().getTime();
                        tripItemEnd = flight.getFlight_arrival_date_new().getTime();
                        tripItemStartMillis = flight.getFlight_departure_time_new().getTime();
                        tripItemEndMillis = flight.getFlight_arrival_time_new().getTime();

                        String airportDeparture = flight.getFlight_depature_airport_name();
                        String airportArrival = flight.getFlight_arrival_airport_name();

                        // resolve countries from the airport codes
                        if (!FileUtils.isBlank(airportDeparture)) {
                            // The stored airport name is matched against the Iata column. When no
                            // airport matches, the country stays "".
                            Airport depAirport = daoSession.getAirportDao()
                                    .queryBuilder()
                                    .where(AirportDao.Properties.Iata.eq(airportDeparture))
                                    .limit(1)
                                    .unique();
                            if (depAirport != null)
                                countryDeparture = depAirport.getCountry();
                        }

                        if (!FileUtils.isBlank(airportArrival)) {
                            Airport depAirport = daoSession.getAirportDao()
                                    .queryBuilder()
                                    .where(AirportDao.Properties.Iata.eq(airportArrival))
                                    .limit(1)
                                    .unique();
                            if (depAirport != null)
                                countryArrival = depAirport.getCountry();
                        }

                        // check if domestic from country
                        boolean domestic = countryDeparture.equals(homeCountry) && countryArrival.equals(homeCountry);

                        // With home country X, a flight from Y to X keeps the earlier url, while X
                        // to Y or X to X takes this flight's background. In a past trip, every
                        // flight takes its own background.
                        if (tItems.size() > 0 && (status.equals(TripStatus.PAST) || domestic || !countryArrival.equals(homeCountry))) {
                            realBgUrl = flight.getBackground();

                            // following flights departing less than 12 hours after this arrival take over the background
                            for (int j = i + 1; j < tItems.size(); j++) {
                                TripItems nxtTrip = tItems.get(j);

                                // Each following item is looked up as a flight. The first one that
                                // is not a flight record ends the chain.
                                TripItemFlights nxtFlight = daoSession.getTripItemFlightsDao()
                                        .queryBuilder()
                                        .where(TripItemFlightsDao.Properties.Id_server.eq(nxtTrip.getId_server()))
                                        .limit(1)
                                        .unique();

                                if (nxtFlight == null)
                                    break;

                                long nxtFlightTripStartDate = nxtFlight.getFlight_departure_date_new().getTime();
                                long nxtFlightTripStartTime = nxtFlight.getFlight_departure_time_new().getTime();

                                // The gap is measured from this item's arrival to the next
                                // departure, not from the previous connection. For example,
                                // arrival at 10:00 and a next departure at 18:00 give 8 hours, so
                                // that flight's url is used, while a departure at 23:00 gives 13
                                // hours and stops the chain.
                                long nxtSecCount = DateUtil.getTimeDifferenceSeconds(tripItemEnd, nxtFlightTripStartDate, tripItemEndMillis, nxtFlightTripStartTime);
                                if (nxtSecCount >= DateUtil.SECONDS_PER_HOUR * 12L) {
                                    break;
                                }
                                realBgUrl = nxtFlight.getBackground();
                            }
                        }

                        // Logged at error level for every found flight, with the final url after
                        // any connecting-flight scan.
                        Log.e("FLIGHT STATUS!", airportDeparture + "-" + airportArrival + " domestic:" + domestic + " transit:false url:" + realBgUrl);
                    }
                } else if (itemCurrType.equals(ItemType.TRAIN.toString())) {
                    TripItemTrain train = daoSession.getTripItemTrainDao()
                            .queryBuilder()
                            .where(TripItemTrainDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (train != null) {

                        String departureCountryKey = train.getTrain_depature_country();
                        String arrivalCountryKey = train.getTrain_arrival_country();

                        // Train, car rental, land transport, ferry, cruise and coach items have
                        // departure and arrival countries. They use the same rule as flights: the
                        // background is kept unless the item ends in the home country from abroad,
                        // or the trip is past.
                        tripItemStart = train.getTrain_depature_date_new().getTime();
                        tripItemEnd = train.getTrain_arrival_date_new().getTime();
                        tripItemStartMillis = train.getTrain_depature_time_new().getTime();
                        tripItemEndMillis = train.getTrain_arrival_time_new().getTime();

                        // check if domestic from country
                        boolean domestic;

                        // Domestic needs both ends to equal homeCountry; one foreign end is enough
                        // to make it false.
                        domestic = departureCountryKey.equals(homeCountry) && arrivalCountryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !arrivalCountryKey.equals(homeCountry)) {
                            realBgUrl = train.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.CAR_RENTAL.toString())) {
                    TripItemCarRental car = daoSession.getTripItemCarRentalDao()
                            .queryBuilder()
                            .where(TripItemCarRentalDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (car != null) {
                        String departureCountryKey = car.getCarrental_pickup_country();
                        String arrivalCountryKey = car.getCarrental_dropoff_country();

                        tripItemStart = car.getCarrental_pickup_date_new().getTime();
                        tripItemEnd = car.getCarrental_dropoff_date_new().getTime();
                        tripItemStartMillis = car.getCarrental_pickup_time_new().getTime();
                        tripItemEndMillis = car.getCarrental_dropoff_time_new().getTime();

                        boolean domestic = departureCountryKey.equals(homeCountry) && arrivalCountryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !arrivalCountryKey.equals(homeCountry)) {
                            realBgUrl = car.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.LAND_TRANS.toString())) {

                    TripItemLandTrans lt = daoSession.getTripItemLandTransDao()
                            .queryBuilder()
                            .where(TripItemLandTransDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (lt != null) {
                        String departureCountryKey = lt.getLandtrans_pickup_country();
                        String arrivalCountryKey = lt.getLandtrans_dropoff_country();

                        tripItemStart = lt.getLandtrans_pickup_date_new().getTime();
                        tripItemEnd = lt.getLandtrans_dropoff_date_new().getTime();
                        tripItemStartMillis = lt.getLandtrans_pickup_time_new().getTime();
                        tripItemEndMillis = lt.getLandtrans_dropoff_time_new().getTime();

                        boolean domestic = departureCountryKey.equals(homeCountry) && arrivalCountryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !arrivalCountryKey.equals(homeCountry)) {
                            realBgUrl = lt.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.FERRY.toString())) {
                    TripItemFerry ferry = daoSession.getTripItemFerryDao()
                            .queryBuilder()
                            .where(TripItemFerryDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (ferry != null) {
                        String departureCountryKey = ferry.getFerry_depature_country();
                        String arrivalCountryKey = ferry.getFerry_arrival_country();

                        tripItemStart = ferry.getFerry_depature_date_new().getTime();
                        tripItemEnd = ferry.getFerry_arrival_date_new().getTime();
                        tripItemStartMillis = ferry.getFerry_depature_time_new().getTime();
                        tripItemEndMillis = ferry.getFerry_arrival_time_new().getTime();

                        boolean domestic = departureCountryKey.equals(homeCountry) && arrivalCountryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !arrivalCountryKey.equals(homeCountry)) {
                            realBgUrl = ferry.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.CRUISE.toString())) {
                    TripItemCruise cruise = daoSession.getTripItemCruiseDao()
                            .queryBuilder()
                            .where(TripItemCruiseDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (cruise != null) {
                        String departureCountryKey = cruise.getCruise_depature_country();
                        String arrivalCountryKey = cruise.getCruise_arrival_country();

                        tripItemStart = cruise.getCruise_depature_date_new().getTime();
                        tripItemEnd = cruise.getCruise_arrival_date_new().getTime();
                        tripItemStartMillis = cruise.getCruise_depature_time_new().getTime();
                        tripItemEndMillis = cruise.getCruise_arrival_time_new().getTime();

                        boolean domestic = departureCountryKey.equals(homeCountry) && arrivalCountryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !arrivalCountryKey.equals(homeCountry)) {
                            realBgUrl = cruise.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.HOTEL_CI.toString())) {
                    TripItemHotel hotel = daoSession.getTripItemHotelDao()
                            .queryBuilder()
                            .where(TripItemHotelDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (hotel != null) {
                        String countryKey = hotel.getHotel_country();

                        // For hotel check-in, only dates are read: the check-in date also serves
                        // as the start time and the checkout date as the end time.
                        tripItemStart = tripItemStartMillis = hotel.getHotel_checkin_date_new().getTime();
                        tripItemEnd = tripItemEndMillis = hotel.getHotel_checkout_date_new().getTime();

                        boolean domestic;
                        domestic = countryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !countryKey.equals(homeCountry)) {
                            realBgUrl = hotel.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.RESTAURANT.toString())) {

                    TripItemRestaurant rest = daoSession.getTripItemRestaurantDao()
                            .queryBuilder()
                            .where(TripItemRestaurantDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (rest != null) {
                        String countryKey = rest.getRest_address_country();

                        // Restaurant, point of interest, event, sport, homestay, meeting and
                        // parking items have a single country and read their start and end from
                        // their own date and time fields.
                        tripItemStart = rest.getRest_start_date_new().getTime();
                        tripItemEnd = rest.getRest_end_date_new().getTime();
                        tripItemStartMillis = rest.getRest_start_time_new().getTime();
                        tripItemEndMillis = rest.getRest_end_time_new().getTime();

                        boolean domestic;
                        domestic = countryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !countryKey.equals(homeCountry)) {
                            realBgUrl = rest.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.POI.toString())) {
                    TripItemPoi poi = daoSession.getTripItemPoiDao()
                            .queryBuilder()
                            .where(TripItemPoiDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (poi != null) {
                        String countryKey = poi.getTipoi_address_country();

                        tripItemStart = poi.getTipoi_start_date_new().getTime();
                        tripItemEnd = poi.getTipoi_end_date_new().getTime();
                        tripItemStartMillis = poi.getTipoi_start_time_new().getTime();
                        tripItemEndMillis = poi.getTipoi_end_time_new().getTime();

                        boolean domestic;
                        domestic = countryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !countryKey.equals(homeCountry)) {
                            realBgUrl = poi.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.COACH.toString())) {
                    TripItemCoach coach = daoSession.getTripItemCoachDao()
                            .queryBuilder()
                            .where(TripItemCoachDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (coach != null) {
                        String departureCountryKey = coach.getCoach_depature_country();
                        String arrivalCountryKey = coach.getCoach_arrival_country();

                        tripItemStart = coach.getCoach_depature_date_new().getTime();
                        tripItemEnd = coach.getCoach_arrival_date_new().getTime();
                        tripItemStartMillis = coach.getCoach_depature_time_new().getTime();
                        tripItemEndMillis = coach.getCoach_arrival_time_new().getTime();

                        boolean domestic = departureCountryKey.equals(homeCountry) && arrivalCountryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !arrivalCountryKey.equals(homeCountry)) {
                            realBgUrl = coach.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.EVENT.toString())) {

                    TripItemEvent event = daoSession.getTripItemEventDao()
                            .queryBuilder()
                            .where(TripItemEventDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (event != null) {
                        String countryKey = event.getEvent_address_country();

                        tripItemStart = event.getEvent_start_date_new().getTime();
                        tripItemEnd = event.getEvent_end_date_new().getTime();
                        tripItemStartMillis = event.getEvent_start_time_new().getTime();
                        tripItemEndMillis = event.getEvent_end_time_new().getTime();

                        boolean domestic;
                        domestic = countryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !countryKey.equals(homeCountry)) {
                            realBgUrl = event.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.SPORT_EVENT.toString())) {

                    TripItemSport sport = daoSession.getTripItemSportDao()
                            .queryBuilder()
                            .where(TripItemSportDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (sport != null) {
                        String countryKey = sport.getSport_address_country();

                        tripItemStart = sport.getSport_start_date_new().getTime();
                        tripItemEnd = sport.getSport_end_date_new().getTime();
                        tripItemStartMillis = sport.getSport_start_time_new().getTime();
                        tripItemEndMillis = sport.getSport_end_time_new().getTime();

                        boolean domestic;
                        domestic = countryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !countryKey.equals(homeCountry)) {
                            realBgUrl = sport.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.HOMESTAY.toString())) {

                    TripItemHomestay homestay = daoSession.getTripItemHomestayDao()
                            .queryBuilder()
                            .where(TripItemHomestayDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (homestay != null) {
                        String countryKey = homestay.getHomestay_address_country();

                        tripItemStart = homestay.getHomestay_checkin_date_new().getTime();
                        tripItemEnd = homestay.getHomestay_checkout_date_new().getTime();
                        tripItemStartMillis = homestay.getHomestay_checkin_time_new().getTime();
                        tripItemEndMillis = homestay.getHomestay_checkout_time_new().getTime();

                        boolean domestic;
                        domestic = countryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !countryKey.equals(homeCountry)) {
                            realBgUrl = homestay.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.APPOINTMENT.toString())) {
                    TripItemMeeting meeting = daoSession.getTripItemMeetingDao()
                            .queryBuilder()
                            .where(TripItemMeetingDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (meeting != null) {
                        String countryKey = meeting.getMeeting_location_country();

                        tripItemStart = meeting.getMeeting_start_date_new().getTime();
                        tripItemEnd = meeting.getMeeting_end_date_new().getTime();
                        tripItemStartMillis = meeting.getMeeting_start_time_new().getTime();
                        tripItemEndMillis = meeting.getMeeting_end_time_new().getTime();

                        boolean domestic;
                        domestic = countryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !countryKey.equals(homeCountry)) {
                            realBgUrl = meeting.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.HOTEL_CO.toString())) {
                    TripItemHotel hotel = daoSession.getTripItemHotelDao()
                            .queryBuilder()
                            .where(TripItemHotelDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (hotel != null) {
                        String countryKey = hotel.getHotel_country();

                        // A checkout item uses the checkout date for both start and end, so both
                        // inputs to the duration are the same instant.
                        tripItemStart = tripItemStartMillis = hotel.getHotel_checkout_date_new().getTime();
                        tripItemEnd = tripItemEndMillis = hotel.getHotel_checkout_date_new().getTime();

                        boolean domestic;
                        domestic = countryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !countryKey.equals(homeCountry)) {
                            realBgUrl = hotel.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.CAR_RENTAL_DROPOFF.toString())) {
                    TripItemCarRental car = daoSession.getTripItemCarRentalDao()
                            .queryBuilder()
                            .where(TripItemCarRentalDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (car != null) {
                        String departureCountryKey = car.getCarrental_pickup_country();
                        String arrivalCountryKey = car.getCarrental_dropoff_country();

                        // The drop-off item reads the drop-off date and time for both start and
                        // end, unlike CAR_RENTAL, which spans pickup to drop-off.
                        tripItemStart = car.getCarrental_dropoff_date_new().getTime();
                        tripItemEnd = car.getCarrental_dropoff_date_new().getTime();
                        tripItemStartMillis = car.getCarrental_dropoff_time_new().getTime();
                        tripItemEndMillis = car.getCarrental_dropoff_time_new().getTime();

                        boolean domestic;
                        domestic = departureCountryKey.equals(homeCountry) && arrivalCountryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !arrivalCountryKey.equals(homeCountry)) {
                            realBgUrl = car.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.HOMESTAY_CO.toString())) {
                    TripItemHomestay homestay = daoSession.getTripItemHomestayDao()
                            .queryBuilder()
                            .where(TripItemHomestayDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (homestay != null) {
                        String countryKey = homestay.getHomestay_address_country();

                        // The homestay checkout item uses the checkout date and time for both
                        // ends, like the hotel checkout item.
                        tripItemStart = homestay.getHomestay_checkout_date_new().getTime();
                        tripItemEnd = homestay.getHomestay_checkout_date_new().getTime();
                        tripItemStartMillis = homestay.getHomestay_checkout_time_new().getTime();
                        tripItemEndMillis = homestay.getHomestay_checkout_time_new().getTime();

                        boolean domestic;
                        domestic = countryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !countryKey.equals(homeCountry)) {
                            realBgUrl = homestay.getBackground();
                        }
                    }
                } else if (itemCurrType.equals(ItemType.PARKING.toString())) {
                    TripItemParking parking = daoSession.getTripItemParkingDao()
                            .queryBuilder()
                            .where(TripItemParkingDao.Properties.Id_server.eq(itemCurr.getId_server()))
                            .limit(1)
                            .unique();

                    if (parking != null) {
                        String countryKey = parking.getParking_address_country();

                        // Parking reads the plain date and time getters, not the _new variants
                        // used by every other type here.
                        tripItemStart = parking.getParking_start_date().getTime();
                        tripItemEnd = parking.getParking_end_date().getTime();
                        tripItemStartMillis = parking.getParking_start_time().getTime();
                        tripItemEndMillis = parking.getParking_end_time().getTime();

                        boolean domestic;
                        domestic = countryKey.equals(homeCountry);

                        if (status.equals(TripStatus.PAST) || domestic || !countryKey.equals(homeCountry)) {
                            realBgUrl = parking.getBackground();
                        }
                    }
                }

                // get status based on utc date
                TripStatus utcStatus = TripStatus.getTripStatusUtc(itemCurr.getUtc_start_date_new().getTime(), itemCurr.getUtc_end_date_new().getTime());

                // Items whose record was not found pass zeros for all four inputs to the duration
                // calculation.
                long actualDuration = DateUtil.getTimeDifferenceSeconds(tripItemStart, tripItemEnd, tripItemStartMillis, tripItemEndMillis);

                // Uses a strict greater-than, so on a tie the earlier item keeps the slot; with
                // durations 3600, 7200 and 7200, the second item wins. The copied url is realBgUrl
                // after this item, which may come from an earlier item.
                if (actualDuration > activeMillisDuration) {
                    activeMillisDuration = actualDuration;
                    activeBgUrl = "" + realBgUrl;
                }
                // stop at the first active or upcoming item
                if (utcStatus.equals(TripStatus.ACTIVE)) {
                    break;
                } else if (utcStatus.equals(TripStatus.FUTURE)) {
                    break;
                }
            }
        } catch (Exception e) {
            // An exception ends the scan, and the url and duration reached so far are still used
            // below.
            e.printStackTrace();
        }

        // When no item set a background, the trip's own image is used for the non-past result.
        if (realBgUrl.isEmpty())
            realBgUrl = trip.getImg_url();

        Log.e("PASTBG2A", " " + realBgUrl);
        Log.e("PASTBG2ADURATION", " " + activeMillisDuration);
        Log.e("PASTBG2B", " " + activeBgUrl);

        // A past trip returns the url tied to the longest duration, which stays "" when no
        // duration was above zero. Any other status returns the latest url, after the fallback
        // above.
        return status.equals(TripStatus.PAST) ? activeBgUrl : realBgUrl;
    }

    @Override
    protected void initViews() {
        // Without extras, the numeric ids stay 0, the strings stay null, and the dates stay "".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tripId = extras.getLong("tripId");
            tripIdServer = extras.getString("tripIdServer");
            expenseId = extras.getLong("expenseId");
            expenseIdServer = extras.getString("expenseIdServer");
            expenseTitle = extras.getString("expenseTripTitle");
            refNumber = extras.getString("ref_number");
            expenseStatus = extras.getString("expenseStatus");
            mode = extras.getString("mode");
            expenseMode = extras.getString("expenseMode");
            userType = extras.getString("userType");
            // getString with a default also yields "" when the key is absent.
            startDate = extras.getString("date", "");
            endDate = extras.getString("end_date", "");
        }
        // The adapter must exist before loadExpenses, because fillExpenseList calls
        // notifyDataSetChanged on it outside its per-row try block.
        setupList();

        loadExpenses();

        // onStart registers a receiver only when this field is null, so this one is not registered
        // a second time.
        registerSyncReceiver();

        // The offline warning shows only while the AppPrefs flag is set. Clearing the flag right
        // after means it appears once, until something sets the flag again.
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            if (AppPrefs.getWarningExpenses()) {
                showOfflineDialog(this, getString(R.string.alert_error_offline_content_expense));
                AppPrefs.setWarningExpenses(false);
            }
        }
    }

    @Override
    protected void initData() {
        // This screen shows the side-menu button and hides the home button. The empty-list label
        // is hidden and is not shown again anywhere in this screen.
        btnMenu.setVisibility(View.VISIBLE);
        btnHome.setVisibility(View.GONE);
        lblEmpytList.setVisibility(View.GONE);
        setToolbarTitle(getString(R.string.expense_choose_trip));
    }

    /**
     * Creates the network service, two loading dialogs and the adapter, wires the row actions,
     * attaches the adapter and then configures search. It must run before loadExpenses.
     */
    private void setupList() {
        networkService = NetworkManagerRx.getInstance();
        loadingDialog = new LoadingDialog(this, 5);
        syncDialog = new LoadingDialog(this, 5);
        adapter = new ListAdapterExpenseAssistantItemListMove(this, expenseList);
        // The listener interface comes from ListAdapterExpenseAssistantList. Of its callbacks,
        // only detailClicked does anything on this screen.
        adapter.setOnListActionClicked(new ListAdapterExpenseAssistantList.ListAction() {
            @Override
            public void detailClicked(ExpenseList model, int position) {

                Log.e("detailClicked: ", "detailed!");

                Log.e("expenseId!: ", String.valueOf(model.getExpenseIdServer()));

                // check if connected to internet, only online users can jump back to detail page
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    // The chosen id is stored before the add screen opens. The launching expense
                    // id is not used for the navigation.
                    selectedExpenseIdServer = model.getExpenseIdServer();

                    openAddExpenseItem(model.getExpenseIdServer());
                } else {
                    showOfflineDialog(PageExpenseAssistantItemListSelectExpense.this,
                            getString(R.string.alert_error_offline_content_expense));
                }
            }

            @Override
            public void checkBoxPressed(ExpenseList model, int position) {

            }

            @Override
            public void editExpense(ExpenseList model, int position) {

            }

            @Override
            public void reprocessExpense(ExpenseList model, int position) {

            }

            @Override
            public void shareExpense(ExpenseList model, int position) {

            }

            @Override
            public void deleteExpense(ExpenseList model, int position) {

            }

            @Override
            public void submitExpense(ExpenseList model, int position) {

            }

            @Override
            public void swipeOpen() {

            }
        });

        listView.setAdapter(adapter);
        setupSearch();

    }

    private void setupSearch() {

        // Not iconified, so the text field is always shown instead of collapsing to a search icon.
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The focused look is applied on gaining focus and the resting look on losing it.
                if (hasFocus) {
                    styleSearchFocused(searchView);
                } else {
                    styleSearchUnfocused(searchView);
                }

                // On losing focus the look is decided again by the query: a non-empty query
                // restores the focused look.
                if (!hasFocus) {
                    // Check if there is current filter, search is (not empty) then style focused
                    String queryText = searchView.getQuery().toString();
                    if (!queryText.isEmpty()) {
                        styleSearchFocused(searchView);
                    } else {
                        styleSearchUnfocused(searchView);
                    }
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Returning false leaves submit handling to the SearchView itself. Filtering has
                // already happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every change of the text. Returning true marks the change as handled.
                filterExpenseList(s);
                return true;
            }
        });

        styleSearchUnfocused(searchView);
        // The Handler belongs to the main thread here. After 100 ms it runs setBtnCancel, which
        // clears any query and focus present at that moment and reapplies the resting look.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setBtnCancel();
            }
        }, 100L);

        // Tapping anywhere in the container focuses the search view, just as tapping its icon
        // does.
        setupSearchContainerClick(searchView);

    }

    private void resetState() {
    }


    /**
     * The destination depends on AppUtils.isExpensePlusActive. Both targets get the launch values,
     * the chosen expense server id, isMonthlyMode true and the date range. finish() removes this
     * screen, so Back from the next screen does not return here.
     */
    private void openAddExpenseItem(String expenseIdServer) {
        if (AppUtils.isExpensePlusActive()) {
            Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantAdd.class);
            intent.putExtra("tripId", tripId);
            intent.putExtra("tripIdServer", tripIdServer);
            intent.putExtra("expenseId", expenseId);
            intent.putExtra("expenseIdServer", expenseIdServer);
            intent.putExtra("expenseTitle", expenseTitle);
            intent.putExtra("ref_number", refNumber);
            intent.putExtra("expenseStatus", expenseStatus);
            intent.putExtra("mode", mode);
            intent.putExtra("expenseMode", expenseMode);
            intent.putExtra("userType", userType);

            intent.putExtra("isMonthlyMode", true);
            intent.putExtra("date", startDate);
            intent.putExtra("end_date", endDate);

            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(getApplicationContext(), PageExpenseAssistantItemAdd.class);
            intent.putExtra("tripId", tripId);
            intent.putExtra("tripIdServer", tripIdServer);
            intent.putExtra("expenseId", expenseId);
            intent.putExtra("expenseIdServer", expenseIdServer);
            intent.putExtra("expenseTitle", expenseTitle);
            intent.putExtra("ref_number", refNumber);
            intent.putExtra("expenseStatus", expenseStatus);
            // This branch always sends mode "add", whatever mode arrived, and sends no expenseMode
            // extra.
            intent.putExtra("mode", "add");
            intent.putExtra("userType", userType);

            intent.putExtra("isMonthlyMode", true);
            intent.putExtra("date", startDate);
            intent.putExtra("end_date", endDate);

            startActivity(intent);
            finish();
        }

    }

    @OnClick(R.id.expenseEditBtnCancel)
    public void cancelEdit() {
        // Closes the screen without opening anything else.
        finish();
    }

    @OnClick(R.id.tbToolbar_btnBack)
    public void backPress() {
        onBackPressed();
    }

    @OnClick(R.id.tbToolbar_btnRefresh)
    public void refressPress() {
        // The reload itself arrives through SyncStatusReceiver when a status broadcast is
        // received.
        triggerSyncForeground(this);
    }

    @OnClick(R.id.tbToolbar_btnMenu)
    public void toolBarMenuPress() {
        slidingMenu.showMenu(true);
    }

    @OnClick(R.id.tbToolbar_btnHome)
    public void homeLogoPress() {
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing home screen instance.
        // This screen does not call finish here.
        markActivityTransition();
        Intent intent = new Intent(getApplicationContext(), PageHomeTripPie.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Online, opens the quick-expense dialog with isFromAddMonthly true and isQuickExpense false,
     * and keeps this screen open. The expense id passed is selectedExpenseIdServer, which is null
     * unless a row was tapped online; offline, the offline dialog is shown instead.
     */
    @OnClick(R.id.addExpenseSelectFAB)
    public void addNewExpenseClicked() {

        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            Intent intent = new Intent(this, DialogQuickExpenseWithReport.class);

            intent.putExtra("isFromAddMonthly", true);
            intent.putExtra("isQuickExpense", false);
            intent.putExtra("tripId", tripId);
            intent.putExtra("tripIdServer", tripIdServer);
            intent.putExtra("expenseId", expenseId);
            intent.putExtra("expenseIdServer", selectedExpenseIdServer);
            intent.putExtra("expenseTitle", expenseTitle);
            intent.putExtra("ref_number", refNumber);
            intent.putExtra("expenseStatus", expenseStatus);
            intent.putExtra("mode", mode);
            intent.putExtra("expenseMode", expenseMode);
            intent.putExtra("userType", userType);

            intent.putExtra("isMonthlyMode", true);
            intent.putExtra("date", startDate);
            intent.putExtra("end_date", endDate);

            startActivity(intent);
        } else {
            showOfflineDialog(this, getString(R.string.alert_error_offline_content_expense));
        }

    }

    @Override
    public void onBackPressed() {
        // Called by the back button handler and by SyncStatusReceiver when the launching expense
        // no longer exists.
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // isResumed is set before the receiver check, so a broadcast delivered after registration
        // is acted on.
        isResumed = true;
        if (syncStatusReceiver == null) {
            registerSyncReceiver();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The receiver is unregistered here and registered again in onStart.
        isResumed = false;
        // Clearing the field after unregistering makes the next onStart create and register a new
        // receiver.
        unregisterSyncReceiver();
        syncStatusReceiver = null;
    }

    /**
     * Listens only for the local "com.selvilio.app.dialogsync.STATUS" action;
     * LocalBroadcastManager delivers only broadcasts sent within this app's process.
     */
    void registerSyncReceiver() {
        IntentFilter syncFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        syncFilter.addCategory(Intent.CATEGORY_DEFAULT);
        syncStatusReceiver = new SyncStatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(syncStatusReceiver, syncFilter);
    }

    /**
     * On each status broadcast, while the screen is started, refreshes the side menu and then
     * reloads the list or leaves the screen.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive: ", "expenseItemListEdit");
            if (isResumed) {
                try {
                    refreshSideMenu();

                    // reload if the expense still exists, otherwise leave the screen
                    ExpenseAssistantDao expenseDao = daoSession.getExpenseAssistantDao();
                    // The check uses the expense server id from the launch extras, not the row the
                    // user tapped. When that expense is no longer stored locally, the screen
                    // closes instead of reloading.
                    ExpenseAssistant eAssistant = expenseDao.queryBuilder().where(ExpenseAssistantDao.Properties.Id_server.eq(expenseIdServer)).limit(1).unique();
                    if (eAssistant != null) {
                        loadExpenses();
                    } else {
                        onBackPressed();
                    }
                } catch (Exception e) {
                    // Failures while reloading are only printed, and the list keeps whatever state
                    // it reached.
                    e.printStackTrace();
                }
            }
        }
    }

    void unregisterSyncReceiver() {
        // Pairs with registerSyncReceiver on the same LocalBroadcastManager instance and is called
        // from onStop.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncStatusReceiver);
    }

    @OnClick(R.id.cancelButtonSearch)
    public void setBtnCancel() {
        // Passing false replaces the text without submitting it. The text-change callback then
        // sees "", which filterExpenseList treats as a reset to all rows.
        searchView.setQuery("", false);
        // Removing focus fires the focus listener, and the resting style is applied explicitly
        // afterwards as well.
        searchView.clearFocus();
        styleSearchUnfocused(searchView);
    }

    private void setupSearchContainerClick(SearchView searchView) {

        // The whole search row acts as a tap target that moves focus into the search view and so
        // triggers the focused look.
        lySearchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onClick2: ", "click!");
                searchView.requestFocus();
            }
        });

    }

}
