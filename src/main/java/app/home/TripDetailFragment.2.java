package app.home;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogUpgradeToPro;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantAdd;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantItemAdd;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.model.PassportValidityCheckModel;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.model.VisaValidityCheck;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.gson.GForecast;
import com.selvilio.app.networks.gson.GForecasts;
import com.selvilio.app.networks.gson.GTravelAdviceSherpaBody;
import gesture.SwipeGestureListener;
import app.sync.AnalyticsLogger;
import app.sync.AppUtil;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.TripHelper;
import app.sync.TripStatus;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail page for one trip. Nearly all state lives in fields that the methods below read and
 * overwrite, so the order in which they are called decides what is shown. Vertical swipes move
 * between pages.
 */
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    private Long tripStartTime;
    Handler uiHandler;
    private Long endDate;
    GTravelAdviceSherpaBody travelAdvice;
    private Long endUtcMillis;
    AppCompatActivity activity;
    private Long endTime;
    private LinearLayout contentLayout;
    private LinearLayout bottomLayout;
    private LinearLayout actionLayout;
    private String tripName;
    private LinearLayout bottomMainEmptyLayout;
    private LinearLayout loadingLayout;
    private long tripId;
    private String cityName;
    private String cityTime;
    private String tripIdServer;
    private String detailText;
    private String timezoneId;
    private String countryName;
    private String firstItemTitle;
    private TripItenList itineraryList;
    private String currentItemDate;
    private String activeItemIdServer;
    private String homeCountry;
    private String destinationTitle;
    Context context;
    TripStatus tripStatus;
    TripsData trip;
    AnalyticsLogger tracker;
    SwipeCallback swipeListener;
    private List<TripItems> tripItems;
    DaoSession daoSession;
    private LinearLayout touchLayout;
    ForecastLoadTask forecastTask;
    private View dividerOne;
    private View dividerTwo;
    private View dividerThree;
    private View bottomDivider;
    private LinearLayout topLayout;
    private int decimalDigitsA = 1;
    private int decimalDigitsB = 1;
    private double scaleA = 1.0;
    private double scaleB = 1.0;
    Handler handler = new Handler();
    private int activeIndex = 0;
    private int selectedIndex = 0;
    private int cityIndex = 0;
    int currentPage = 0;
    private List<TripsData> trips = new ArrayList<>();
    private List<Integer> itemPositions = new ArrayList<>();
    private List<Integer> flightPositions = new ArrayList<>();
    private List<GForecast> dailyForecasts = new ArrayList<>();
    private List<GForecasts> forecastsList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    private List<WeatherForecastNext> weatherForecasts = new ArrayList<>();
    private List<WeatherForecastNext> forecastNext = new ArrayList<>();
    private List<PassportValidityCheckModel> passportChecks = new ArrayList<>();
    private List<VisaValidityCheck> visaChecks = new ArrayList<>();
    public String amberStatusText;
    public int countryIndex;
    public int dayIndex;
    public boolean demoFlag;
    public boolean passportChecked;
    public boolean visaChecked;
    public boolean hasDocumentAlert;
    public boolean reloadRequested;
    public boolean refreshPending;
    public String currencyLabelA;
    public String currencyLabelB;
    public String currencyLabelC;
    public String displayTitle;
    public String subtitleText;
    public String noteText;
    public String statusText;
    private String currencyToCode;
    String advisoryText;
    String userHomeCountry;
    String adviceText;
    String footerText;
    float baseTextSize;
    float dateTextSize;
    float footerAlpha;
    Runnable refreshTask;

    /**
     * Does nothing for a demo trip, because the outer check has no else branch. A trip with no
     * items only hides the loading state, shows the primary panel and attaches the swipe handling.
     */
    private void showTripsData(TripsData trip) {
        if (!isDemoTrip(trip)) {
        if (tripItems.size() > 0) {
            updateEmptyState();

            TripItems tripItem3 = null;
            if (tripItems.size() > 0) {
                // selectedIndex must be a valid position in tripItems. The item is looked up again
                // by server id, and unique() gives null when no stored row matches.
                tripItem3 = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItems.get(selectedIndex).getId_server())).limit(1).unique();
            }
            String cuntry = TripHelper.getTripItemCountry(resolveSelectedId());

            String cty = TripHelper.getItemCity(this.getTripId());
            String cty1 = TripHelper.getItemCity(resolveSelectedId());
            String arrivalTime = TripHelper.getCityFromTripItem(resolveSelectedId());
            String title = FileUtils.isBlank(cty1) ? TripHelper.getItemCity(resolveSelectedId()) : cty1;
            countryName = cuntry;
            firstItemTitle = title;
            currentItemDate = arrivalTime;

            // Reset city list and forecasts
            cityList.clear();
            weatherForecasts.clear();
            forecastNext.clear();

            // PAST trips fall through here. A FUTURE trip is refreshed only when its start is
            // later than today; otherwise all items are shown.
            switch (tripStatus) {
                case ACTIVE:
                        showFilteredItems();
                    break;
                case FUTURE:
                    if (isLaterThanToday(tripStartTime)) {
                        refreshItems();
                    } else {
                        showAllItems();
                    }
                    break;
                default:
                    break;
            }
            // Only an active trip with a stored selected item gets here. Country and date from
            // that item fill only the values still blank, so the trip-level lookups above take
            // precedence.
            if(null != tripItem3 && TripStatus.ACTIVE.equals(tripStatus)) {
                if (FileUtils.isBlank(countryName)){
                    countryName = TripHelper.getTripItemCountry(tripItem3.getId_server());
                }
                if (FileUtils.isBlank(currentItemDate)) {
                    currentItemDate = TripHelper.getCityFromTripItem(tripItem3.getId_server());
                }
                activeItemIdServer = TripHelper.getCityFromTripItem(tripItem3.getId_server());
                setPendingCountry(tripItem3.getId_server());
                setPendingCity(tripItem3.getId_server());
                // This needs a selection past the first item and at least two items. If the
                // selected item is itself in progress, the deadline and next destination come from
                // the item before it. For example, an active item at selectedIndex 2 reads item 1.
                // Otherwise they come from the selected item.
                if(selectedIndex > 0 && tripItems.size() > 1) {
                    TripItems tripItemsTrips;
                    if (TripStatus.getTripStatusUtc(tripItem3.getUtc_start_date_new().getTime(), tripItem3.getUtc_end_date_new().getTime()).equals(TripStatus.ACTIVE)) {
                        tripItemsTrips = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItems.get(selectedIndex - 1).getId_server())).limit(1).unique();
                    } else {
                        tripItemsTrips = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItems.get(selectedIndex).getId_server())).limit(1).unique();
                    }
                    if(null != tripItemsTrips) {
                        setDeadlineLabel(tripItemsTrips.getId_server());
                        homeCountry = TripHelper.getNextCountryFromTripItem(tripItemsTrips.getId_server());
                        destinationTitle = TripHelper.getCityFromTripItem(tripItemsTrips.getId_server());
                    }
                }
            }

            // Only the earliest in-progress item is used: it fills blanks and sets the pending
            // country, then the loop stops.
            if(!tripStatus.equals(TripStatus.PAST)) {
                for (int h = 0; h < tripItems.size(); h++) {
                    TripItems tripItem = tripItems.get(h);
                    if (TripStatus.getTripStatusUtc(tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()).equals(TripStatus.ACTIVE)) {
                        if (FileUtils.isBlank(countryName)) {
                            countryName = TripHelper.getTripItemCountry(tripItem.getId_server());
                        }
                        if (FileUtils.isBlank(currentItemDate)) {
                            currentItemDate = TripHelper.getCityFromTripItem(tripItem.getId_server());
                        }
                        setPendingCountry(tripItem.getId_server());
                        break;
                    }
                }

                startWeatherLoad();
                hideProgress();
                loadWeatherForecast(cty);
                // When the resolved country is the user's home country, items are walked from last
                // to first. Past items overwrite countryName, and the "country from" lookup
                // replaces it only when non-empty. The walk stops at the first country that is not
                // home. If every item resolves to home, countryName stays home.
                if(countryName.equals(userHomeCountry)) {
                    for(int z = tripItems.size() - 1; z >= 0; z--) {
                        TripItems tripItem = tripItems.get(z);
                        if (TripStatus.getTripStatusUtc(tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()).equals(TripStatus.PAST)) {
                            countryName = TripHelper.getTripItemCountry(tripItem.getId_server());
                        }
                        if (countryName.equals(userHomeCountry)) {
                            String countries = TripHelper.getCountryFromTripItem(tripItem.getId_server());
                            countryName = countries.isEmpty() ? countryName : countries;
                        }
                        if (!countryName.equals(userHomeCountry)) {
                            break;
                        }
                    }
                }
                lookupCountry(countryName);
            } else {
                // Past trip: the view is built directly, and the loading state is cleared 100 ms
                // later on the handler.
                setupTripView(this.trip, countryName);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeListener.hideLoading();
                        resetViews();
                    }
                }, 100);
            }
        } else {
            swipeListener.hideLoading();
            resetViews();
            showPrimaryPanel();
            attachSwipeIfEmpty(trip);
        }
        }
    }

    /**
     * Acts only when an expense assistant record exists for tripIdServer. Free users get the
     * upgrade dialog. A submitted record opens nothing. A record that is not rejected while
     * tripIdServer is null goes to item entry. Otherwise the full add page opens only when Expense
     * Plus is active, and item entry is the fallback.
     */
    private void openExpenseAssistant() {
        ExpenseAssistant item = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Trip_id_server.eq(tripIdServer)).limit(1).unique();

        if (item != null) {

            if (BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {

                //show upgrade dialog
                FragmentManager fm = activity.getSupportFragmentManager();
                DialogUpgradeToPro dialogUpgrade = new DialogUpgradeToPro("expense_mode");
                dialogUpgrade.show(fm, "dialog_upgrade_to_pro");

            } else {

                if (!item.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_SUBMITTED)) {
                    if (!item.getStatus().equals(ListAdapterExpenseAssistantList.EXPENSE_STATUS_REJECTED) && tripIdServer == null) {
                        openExpenseItemAdd();
                    } else if (AppUtil.isExpensePlusActive()) {
                        Intent intent = new Intent(context, PageExpenseAssistantAdd.class);
                        intent.putExtra("tripId", tripId);
                        intent.putExtra("tripIdServer", tripIdServer);
                        intent.putExtra("expenseId", item.getId());
                        intent.putExtra("expenseIdServer", item.getId_server());
                        intent.putExtra("expenseTitle", item.getTitle());
                        intent.putExtra("ref_number", item.getRef_number());
                        intent.putExtra("expenseStatus", item.getStatus());
                        intent.putExtra("mode", "add");
                        intent.putExtra("expenseMode", "expenseItem");
                        intent.putExtra("userType", BaseHomeActivity.getUserCategory());
                        startActivity(intent);
                    } else {
                        openExpenseItemAdd();
                    }
                }
            }
        }
    }

    private void setupTripView(TripsData trip, String country) {

        // Vertical swipes are ignored for a past trip unless it is a demo. Otherwise the page
        // moves first, then the callback gets the preference value. Horizontal swipes are always
        // ignored.
        touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
            @Override
            public void onSwipeDown() {
                if(tripStatus.equals(TripStatus.PAST) && !isDemoTrip(TripDetailFragment.this.trip)) {
                } else {
                    moveToPreviousPage();
                    swipeListener.swipedDown(getPreferenceValue());
                    super.onSwipeDown();
                }
            }

            @Override
            public void onSwipeUp() {
                if(tripStatus.equals(TripStatus.PAST) && !isDemoTrip(TripDetailFragment.this.trip)) {
                } else {
                    moveToNextPage();
                    swipeListener.swipedUp(getPreferenceValue());
                    super.onSwipeUp();
                }
            }

            @Override
            public void onSwipeHorizontal() {
            }
        });
        if (!FileUtils.isBlank(country)) {
            // A selection beyond the last item rebuilds from processTripItems and returns. That
            // skips the cards and the refreshPending loop at the end of this method.
            if(tripItems.size() - 1 < selectedIndex ){
                processTripItems(trip);
                return;
            } else {

                // tripItem3 is always the item at selectedIndex. tripItem uses resolveSelectedId()
                // and falls back to the selectedIndex item only when that id is blank. A failed
                // query is printed and leaves null, which skips the card for that status.
                TripItems tripItem3 = null;

                try {
                    if (tripItems.size() > 0) {
                        tripItem3 = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItems.get(selectedIndex).getId_server())).limit(1).unique();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TripItems tripItem = null;
                 try {
                     if (tripItems.size() > 0 && FileUtils.isBlank(resolveSelectedId())) {
                         tripItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItems.get(selectedIndex).getId_server())).limit(1).unique();
                     } else {
                         tripItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(resolveSelectedId())).limit(1).unique();
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }

        // All panels are hidden first so that only the panels of the current status remain
        // visible.
        hideAllPanels();
        switch (tripStatus) {
            case ACTIVE:
                if (tripItem != null) {
                    setupTripCard(tripItem3, tripItem, trip);

                    setupTravelDocsCard(country, tripItem);
                    handleOnlineCheckin(trip, tripItem);
                    if (tripItems.size() > 0) {
                        tripItems.size();
                        // Starts one before the active item, clamped at 0. For example,
                        // activeIndex 3 gives 2, and activeIndex 0 gives 0.
                        int startIndex = activeIndex > 0 ? activeIndex - 1 : 0;
                        // Walk back from the item before the active one to the nearest flight
                        for (int idx = startIndex; idx >= 0; idx--) {
                            TripItems flightItem = tripItems.get(idx);
                            TripItems item = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(flightItem.getId_server())).limit(1).unique();
                            TripItemFlights item1 = item != null ? daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique() : null;
                            if (item1 != null) {
                                // The nearest earlier flight replaces the first card argument set
                                // above. If no stored flight is found, the card from tripItem3
                                // stays.
                                setupTripCard(item, tripItem, trip);
                                break;
                            }
                        }
                    }
                }
                break;
            case FUTURE:
                if (tripItem != null) {
                    bindTripItem(trip, country, tripItem);

                    setupTravelDocsCard(country, tripItem);
                    handleOnlineCheckin(trip, tripItem);
                }
                // Swipe handling is attached for a future trip even when no item was found.
                attachSwipeIfEmpty(trip);
                break;
            case PAST:
                if (tripItem != null) {
                    setupTripCard(tripItem3, tripItem, trip);
                    openAssistantIfActive(tripItem, trip);
                }
                break;
            default:
                break;
        }
        }
        } else {
            // With no country, only a past trip gets the summary. The swipe listener is set for
            // every status.
            switch (tripStatus) {
                case PAST:
                    showTripSummary(trip);
                    break;
                default:
                    break;
            }
            setupSwipeListener(trip);
        }
        // Non-flight items are skipped. refreshPending is cleared after the first flight, so only
        // that flight is handled per call. A flight without a country shows the trip summary
        // instead. Rebinding happens only for FUTURE trips.
        for(int q = 0; q < tripItems.size(); q++) {
            if (refreshPending) {
                if(tripItems.get(q).getTripItemType().equals(ItemType.FLIGHT.toString())) {
                    String country2 = TripHelper.getTripItemCountry(tripItems.get(q).getId_server());
                    if (!FileUtils.isBlank(country2)) {
                        if (tripItems.size() > 0) {
                            TripItems selectedItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItems.get(selectedIndex).getId_server())).limit(1).unique();
                        }
                        TripItems tripItem3 = null;
                        // A flight without a server id falls back to the item at selectedIndex.
                        if(FileUtils.isBlank(tripItems.get(q).getId_server())){
                            tripItem3 = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItems.get(selectedIndex).getId_server())).limit(1).unique();
                        } else {
                            tripItem3 = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tripItems.get(q).getId_server())).limit(1).unique();
                        }
                        switch (tripStatus) {
                            case FUTURE:
                                if (tripItem3 != null) {
                                    hideAllPanels();
                                    bindTripItem(trip, country2, tripItem3);
                                    setupTravelDocsCard(country, tripItem3);
                                    handleOnlineCheckin(trip, tripItem3);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        showTripSummary(trip);
                    }
                    refreshPending = false;
                }
            }
        }
    }

    /**
     * Opens expense item entry for this trip's expense record, marked as coming from the landing
     * page. Nothing happens when there is no record.
     */
    private void openExpenseItemAdd() {
        ExpenseAssistant item = daoSession.getExpenseAssistantDao().queryBuilder().where(ExpenseAssistantDao.Properties.Trip_id_server.eq(tripIdServer)).limit(1).unique();

        if (item != null) {
            Intent intent = new Intent(context, PageExpenseAssistantItemAdd.class);
            intent.putExtra("tripId", tripId);
            intent.putExtra("tripIdServer", tripIdServer);
            intent.putExtra("expenseId", item.getId());
            intent.putExtra("expenseIdServer", item.getId_server());
            intent.putExtra("expenseTitle", item.getTitle());
            intent.putExtra("ref_number", item.getRef_number());
            intent.putExtra("expenseStatus", item.getStatus());
            intent.putExtra("mode", "add");
            intent.putExtra("userType", BaseHomeActivity.getUserCategory());
            intent.putExtra("isFromLandingPage", true);
            startActivity(intent);
        }
    }

    /**
     * The header and the time zone resolve in the same priority: city name, then the selected
     * item's city, then the fallback.
     */
    private void refreshTripContent() {
        if (isDataReady()) {
            if (hasHomeCountry()) {
                showContentViews();
                if (hasCityName()) {
                    showTripHeader(getTripTitle());
                } else if (hasSelectedItemCity()) {
                    showTripHeader(resolveSelectedId());
                } else {
                    showFallbackHeader();
                }

                if (hasCityName()) {
                    loadTimeZone(getTripTitle());
                } else if (hasSelectedItemCity()) {
                    loadTimeZone(resolveSelectedId());
                } else {
                    loadDefaultTimeZone();
                }

                // The listener is replaced on the UI thread; clearing it first leaves at most one
                // listener. When activity or uiHandler is null, whatever listener was set earlier
                // stays. Each click creates a fresh tracker before logging.
                if (activity != null && uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            actionLayout.setOnClickListener(null);
                            actionLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tracker = AnalyticsLogger.create(context);
                                    tracker.logClickTimeDifferenceHome();
                                    showTimeDiffDialog();
                                }
                            });
                        }
                    });
                }
            } else {
                showAddTripPrompt();
            }
        } else {
            showLoadingState();
        }
    }

    /**
     * An empty userHomeCountry keeps the loading view up and the content hidden. Dividers use
     * INVISIBLE, not GONE, so they keep their layout space.
     */
    private void updateEmptyState() {
        bottomMainEmptyLayout.setVisibility(View.GONE);
        if(userHomeCountry.isEmpty()) {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            dividerOne.setVisibility(View.INVISIBLE);
            dividerTwo.setVisibility(View.INVISIBLE);
            dividerThree.setVisibility(View.INVISIBLE);
            bottomDivider.setVisibility(View.INVISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            dividerOne.setVisibility(View.VISIBLE);
            dividerTwo.setVisibility(View.VISIBLE);
            dividerThree.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as refreshTripContent, except the time zone always comes from the given country.
     */
    private void refreshTripWithTitle(String country) {
        if (isDataReady()) {
            if (hasHomeCountry()) {
                showContentViews();
                if (hasCityName()) {
                    showTripHeader(getTripTitle());
                } else if (hasSelectedItemCity()) {
                    showTripHeader(resolveSelectedId());
                } else {
                    showFallbackHeader();
                }

                loadTimeZoneFor(country);

                if (activity != null && uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            actionLayout.setOnClickListener(null);
                            actionLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tracker = AnalyticsLogger.create(context);
                                    tracker.logClickTimeDifferenceHome();
                                    showTimeDiffDialog();
                                }
                            });
                        }
                    });
                }
            } else {
                showAddTripPrompt();
            }
        } else {
            showLoadingState();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void startWeatherLoad() {
        ForecastLoadTask task = this.forecastTask;
        // Only start a new load when none is running
        if (task == null || task.getStatus() != AsyncTask.Status.RUNNING) {
            // Check results and flags are reset only when a new task actually starts; a call
            // during a running load leaves them untouched. An AsyncTask runs only once, hence a
            // new instance each time. THREAD_POOL_EXECUTOR lets it run in parallel with other
            // tasks instead of on the serial default.
            passportChecks.clear();
            visaChecks.clear();
            hasDocumentAlert = false;
            visaChecked = false;
            passportChecked = false;
            (this.forecastTask = new ForecastLoadTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

    /**
     * The loading state is cleared only after every section has been built, so partial content is
     * not revealed.
     */
    private void refreshAllSections() {
        loadDefaultForecasts();
        showCurrencyDefaults();
        loadForecastsFromCache();
        loadSecondaryForecasts();
        loadTertiaryForecasts();
        showCityTimes();
        setupTouchListeners();

        applyTripStatusStyle();

        swipeListener.hideLoading();
        resetViews();
    }
}
