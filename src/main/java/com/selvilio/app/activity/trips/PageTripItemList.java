/*
 * Shows one trip's itinerary and hosts every action on it. onResume drives the main path:
 * loadCurrentTrip reads the trip server id saved in AppPrefs, loadTripItems queries the stored
 * items, and fillAdapter turns each stored item into one or more display rows, splits long or
 * overlapping event-type rows, sorts them and hands the shared tripItems list to the RecyclerView
 * adapter. refreshTripData then asks the server for the trip, and loadBackgroundImage picks the
 * header picture from the stored items. The same tripItems list feeds both banners, the calendar
 * sync, the route planner and the item-detail screen, so it must be filled before any of them
 * runs. Deleting goes to the server when a network is available and otherwise removes local rows
 * and queues the server call for later.
 */
package com.selvilio.app.activity.trips;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.home.PageHomeTripList;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.adapter.ListRecyclerAdapterTripItem;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.ExpenseAssistantItem;
import com.selvilio.app.entity.ExpenseAssistantItemDao;
import com.selvilio.app.entity.ExpenseAssistantItems;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachment;
import com.selvilio.app.entity.ExpenseAssistantItemsAttachmentDao;
import com.selvilio.app.entity.ExpenseAssistantItemsDao;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.MsigBanner;
import com.selvilio.app.entity.OfflineApiCall;
import com.selvilio.app.entity.OfflineApiCallDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.leinardi.android.speeddial.SpeedDialView;
import com.selvilio.app.model.SyncCalendarTtripItem;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.BaseResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.CustomLinearLayoutManager;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.ErrorDialogCallback;
import app.sync.StringUtil;
import app.sync.SyncManager;
import app.sync.TripStatus;
import java.util.ArrayList;
import java.util.List;
import me.grantland.widget.AutofitTextView;
import schedulers.RxSchedulers;
import dialogs.LoadingDialog;
import mainthread.MainThreadScheduler;
import butterknife.BindView;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.Toast;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import com.google.gson.Gson;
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
import com.selvilio.app.networks.gson.credit.GConsumeCreditBody;
import com.selvilio.app.networks.response.ConsumeCreditResponse;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtil;
import app.sync.ItemType;
import app.sync.TripHelper;
import app.permission.PermissionHelper;
import alerts.FlightAlertHelper;
import com.squareup.picasso.Picasso;
import com.selvilio.app.activity.PageRoutePlanner;
import com.selvilio.app.activity.dialog.DialogWelcomeMessageBlur;
import com.selvilio.app.networks.response.RoutePlannerResponse;
import com.selvilio.app.networks.response.trip.TripSingleResponse;
import app.sync.FileUtils;
import java.io.File;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.TripItemFerry;
import com.selvilio.app.entity.TripItemFerryDao;
import android.webkit.URLUtil;
import com.selvilio.app.activity.dialog.DialogSyncTrip;
import java.util.Collections;
import java.util.Comparator;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.model.CalendarAccount;
import app.sync.CalendarSync;
import java.util.Calendar;
import android.util.TypedValue;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.dialog.DialogDeleteTripExpense;
import com.selvilio.app.activity.dialog.DialogShareMissingDataBlur;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.adapter.ListAdapterPretravelCheck;
import com.selvilio.app.entity.MsigBannerDao;
import com.selvilio.app.entity.SherpaCountry;
import com.selvilio.app.entity.SherpaCountryDao;
import com.selvilio.app.entity.TravelDocsDao;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import app.sync.DisplayUtils;
import app.sync.GuestHelper;
import com.google.android.gms.location.places.Places;
import io.reactivex.android.schedulers.AndroidSchedulers;
import butterknife.OnClick;
import com.selvilio.app.activity.expense.PageExpenseAssistantItemList;
import com.selvilio.app.activity.expense.PageExpenseAssistantList;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.activity.tripsetup.PageTripSetupItemList;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDao;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.gson.GItinerary;
import com.selvilio.app.networks.gson.GTravellers;
import com.selvilio.app.networks.gson.GVisaServicesBody;
import com.selvilio.app.networks.gson.GVisaServicesData;
import com.selvilio.app.networks.response.VisaServicesUrlResponse;
import app.sync.Crypto;
import locale.LocaleUtils;
import language.LanguageManager;
import io.reactivex.schedulers.Schedulers;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.google.android.gms.common.ConnectionResult;
import state.BundleSaver;

/**
 * Screen listing the items of one trip. It also deletes the trip, either at once on the server or
 * locally with the server call queued for later.
 *
 * This screen lists one trip's itinerary rows and handles the actions offered on each row.
 *
 * Screen for one trip's items. It is driven by the trip server id stored in AppPrefs and keeps the
 * local row id in tripDbId for later lookups.
 *
 * Trip item list screen. The code here pushes a trip and its items into a device calendar chosen
 * in a dialog.
 *
 * Trip item list screen. Its handlers open the packing-list site, the trip-item setup, the expense
 * assistant, and either a visa-service page or a plain web page from the check-in banner.
 *
 * Screen that lists the current trip's items and hosts a dismissible banner. It also receives
 * connection callbacks for its GoogleApiClient.
 */
public class PageTripItemList extends BaseHomeActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.tbToolbar_btnRefresh)
    ImageView btnRefresh;
    @BindView(R.id.tbToolbar_btnMenu)
    ImageView btnMenu;
    @BindView(R.id.tbToolbar_btnHome)
    ImageView btnHome;
    /**
     * Its adapter and layout manager are created only on the first fillAdapter call that has
     * items; later calls refill tripItems and notify the existing adapter.
     */
    @BindView(R.id.tripItenList_recyView)
    RecyclerView listView;
    /**
     * Shown inside the empty-list layout; fillAdapter wires it to shareTrip whenever the trip has
     * no items.
     */
    @BindView(R.id.shareButton)
    TextView btnShare;
    /*endregion*/
    @BindView(R.id.tripItenList_emptyView)
    TextView lblEmpytList;
    /**
     * Bound to the add-item button; btnAddTripClickedList below opens the item setup for this
     * trip.
     */
    @BindView(R.id.btn_add_trip_item)
    FloatingActionButton btnAddTripItem;
    /*region For Floating Action Button (FAB)*/
    @BindView(R.id.fab)
    com.leinardi.android.speeddial.SpeedDialView fab;
    @BindView(R.id.customMiniFab)
    ImageView customMiniFab;
    /**
     * Header background filled by loadBackgroundImage, either from a stored local image or from
     * the path or URL that getTripBackground chooses.
     */
    @BindView(R.id.tripItenList_bg)
    ImageView imgBg;
    @BindView(R.id.tripItenList_bg_flag)
    ImageView imgBgFlag;
    /**
     * Toolbar title, set several times from the trip name in AppPrefs after
     * FileUtils.getCountryNameByLocale turns a country name into the user's locale.
     */
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarLblTitle;
    @BindView(R.id.lyShare_emptyList)
    LinearLayout lyShareEmptyList;
    /**
     * msigBanner, msigIcon, msigTitle and msigSubTitle make up the in-list banner that
     * showItineraryBanner fills and closeBanner hides.
     */
    @BindView(R.id.msig_banner_trip_item_list)
    FrameLayout msigBanner;
    @BindView(R.id.icon_umbrella)
    ImageView msigIcon;
    @BindView(R.id.msig_title)
    TextView msigTitle;
    @BindView(R.id.msig_subtitle)
    TextView msigSubTitle;

    /**
     * Created together with the adapter in fillAdapter and used there once, to scroll the
     * adapter's active row to the top.
     */
    CustomLinearLayoutManager layoutManager;
    /**
     * Null until fillAdapter first receives items. Several methods (showItineraryBanner,
     * closeBanner) call it without a check, so they must only run after that first fill.
     */
    private ListRecyclerAdapterTripItem adapter;

    /**
     * The DAO session is fetched once, when the activity object is created, and every query in
     * this class uses it.
     *
     * Session taken once when the activity object is created, and shared by every lookup in this
     * class.
     */
    private DaoSession session = DbService.getSessionInstance();
    /**
     * Always false in this class: initDialogs sets it and nothing changes it. fillAdapter passes
     * it to every row as the row's editable flag.
     */
    private boolean isEditing;
    /**
     * Server id of the trip, set in initViews from the TripsData row the intent points to. Network
     * calls, the route planner, the packing list and both closed-banner records key on it; it
     * stays null when the intent carries no known local trip id.
     */
    private String tripId;
    /**
     * Title from the intent; passed on to the detail, share, delete and item-setup screens and
     * shown in their dialogs.
     */
    private String tripTitle = "";
    private GoogleApiClient googleApiClient;

    /**
     * Header picture path or URL. initViews fills it from the intent or the trip row;
     * refreshTripData may replace it for demo trips, and loadBackgroundImage overwrites it
     * whenever no stored local background exists.
     */
    private String backgroundPath = "";
    private boolean isTripSaved = false;

    /**
     * Set from the intent's showDialog flag; when true, initViews opens DialogMoveTrips with
     * targetTitle, targetStartTime and totalItems.
     */
    private boolean isFromTripSetup = false;
    /**
     * Display rows shared with the adapter, the detail screen and the route planner. fillAdapter
     * clears and refills this same list object instead of replacing it.
     */
    private ArrayList<TripItenList> tripItems;
    private String targetTitle = "";
    /**
     * Read from the intent with 11111 as the default when absent and passed on unchanged to
     * DialogMoveTrips.
     */
    private int targetStartTime;
    private int totalItems;
    private String tripLocation;
    private boolean hasHotel = false;
    private boolean hasFlight = false;
    private boolean isFromNotification = false;

    /**
     * progressDialog covers the two delete paths; alertDialog covers the route-planner and
     * trip-fetch requests. initDialogs creates both, so it must run before openRoutePlanner or
     * fetchTripIfIncomplete shows alertDialog.
     */
    private LoadingDialog progressDialog;
    private LoadingDialog alertDialog;
    /**
     * Recreated by many click handlers before logging; initDialogs creates the first one, which
     * btnAddTripClickedList and homeLogoPress use directly.
     */
    private AnalyticsLogger analytics;
    /**
     * Trip server id as read back from AppPrefs in loadCurrentTrip. Sharing and the detail screen
     * use this one, while network calls use tripId from initViews; both come from the same trip
     * row when the intent is valid.
     */
    String shareTripId;

    /**
     * When true, fillAdapter opens the route planner once after filling the list and resets the
     * flag; nothing in this class sets it to true.
     */
    private boolean isFromCalendar = false;
    private String selectedItemId = "";
    /**
     * The local database id of the trip, used to look up immigration records for the whole trip.
     *
     * Local row id of the trip. Both lookups of TripsData go through it, and the server id used
     * for syncing comes from that row.
     */
    private long tripDbId;
    /**
     * The warned travel document found by showItineraryBanner for a visa_reminder_sherpa banner.
     * clickBanner builds the visa-service request from it and does nothing visa-related while it
     * is null.
     */
    private TravelDocs travelDocs = null;

    /**
     * True only when the in-list banner last shown is of type visa_reminder_sherpa, which can only
     * be shown after passing the red-message test; together with travelDocs it makes clickBanner
     * post a visa-service request instead of opening bannerUrl.
     */
    private boolean bannerShown = false;

    private static final int unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    /**
     * Set true in onStart and false in onStop.
     */
    boolean isSyncEnabled = false;

    private List<SyncCalendarTtripItem> calendarSyncItems = new ArrayList<>();

    boolean isReloading = false;
    boolean isDataChanged = false;

    /**
     * Every server call in this class subscribes on an I/O scheduler and observes on the main
     * thread, so the callbacks can touch views and dialogs directly.
     */
    public NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    /**
     * Filled by makeAllItemsEditable with the server id of every item; cleared first, so
     * duplicates only come from duplicate ids in tripItems.
     *
     * Server ids of the rows the user has ticked through addToArray.
     */
    private ArrayList<String> hiddenItemServerIds = new ArrayList<>();

    final Handler handler = new Handler();

    /**
     * Built by buildBannerUrl from the chosen in-list banner's URL plus trip dates, a country code
     * and the user's email; clickBanner opens it in the plain web view when no visa request
     * applies.
     */
    private String bannerUrl = "";
    /**
     * fixedBottomBanner is the bottom banner picked by showMsigBanner and recorded as closed by
     * hideMsigBanner; currentBanner is the in-list banner picked by showItineraryBanner and
     * recorded by closeBanner.
     */
    MsigBanner fixedBottomBanner = null;
    MsigBanner currentBanner = null;

    /**
     * These four formats are read once, when the activity object is created.
     */
    String dateFormat = StringUtil.getDateFormat();
    String timeFormat = StringUtil.getTimeFormat();
    String shortDateFormat = StringUtil.getShortDateFormat();
    String shortTimeFormat = StringUtil.getShortTimeFormat();
    /**
     * A second session handle obtained the same way as session; the list, banner and immigration
     * queries go through this one.
     */
    private DaoSession daoSession = DbService.getSessionInstance();
    private boolean isRefreshing = false;
    private boolean hasLocalBackground = false;

    // define country
    String residenceCountry = StringUtil.getResidenceCountry();
	private boolean isDataLoaded = false;
    private boolean isLocalBackground = false;
    private boolean isFromTripList = false;
    private boolean isFromTripListPast = false;
    private boolean isFromRouteDeeplink = false;
    private String travelDocId = "";
    /**
     * Set by showItineraryBanner when the travel document has a red message; nothing in this class
     * sets it back to false.
     */
    private boolean hasRedVisaMessage = false;
    private boolean isLocalBackgroundImage = false;
    private boolean isFromTripSetupStartDate = false;

    /**
     * Read once at construction, like residenceCountry; clickBanner maps residenceCountryCode and
     * nationality to ISO3 codes for the visa request.
     */
    String residenceCountryCode = StringUtil.getResidenceCountryCode();
    String nationality = StringUtil.getNationality();
    private boolean isLoaded = false;

    /**
     * Ticks every row and rebuilds hiddenItemServerIds from scratch with one id per row, so an
     * item shown as several rows (pickup and drop-off, daily segments, split pieces) contributes
     * its id once per row. Clearing the recycled view pool makes the RecyclerView bind fresh views
     * instead of reusing ones drawn with the old flags. The adapter triggers it through
     * cancelSyncronize.
     */
    private void makeAllItemsEditable() {
        hiddenItemServerIds.clear();
        for (int i = 0; i < tripItems.size(); i++) {
            hiddenItemServerIds.add(tripItems.get(i).getItenServerId());
            tripItems.get(i).setEditable(true);
            tripItems.get(i).setIsChecked(true);
        }

        if (adapter != null) {
            listView.getRecycledViewPool().clear();
            // refreshHiddenPositions must run before the notify, so the adapter redraws with
            // positions computed from the newly ticked rows.
            adapter.refreshHiddenPositions(); //refresh the hidden positions
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks the items following the given one; where items with another id start
     * inside its time range, the item is split so that the items do not overlap.
     *
     * @param i    index of the item in the list
     * @param lst  tripItems
     * @param item trip item to check
     */
    private void splitOverlappingItems(int i, List<TripItenList> lst, TripItenList item) {

        // Worked case with times as hours: A 9–17 at i, B 10–11 at i+1, C 12–13 at i+2, D 18–19 at
        // i+3. B overlaps and is adjacent, so A is trimmed to 9–10 and a pending piece 11–17 is
        // built; C also starts inside 9–17 (the untrimmed end kept in endDate), so the pending
        // piece is rebuilt as 13–17; D does not overlap, so 13–17 is inserted at i+3 and the scan
        // stops. Only the piece built from the last overlapping row is inserted.
        Log.e("CHECKOVP idx", i + " of " + lst.size());

        Long endDate;
        Long utcDateTimeEnd;
        String curr_input;

        // Index of the row right after item; only an overlapping row in that slot trims item's own
        // end and date text.
        int itlen = i + 1;
        TripItenList newChildItem = null;

        TripStatus dayStatus;

        // endDate and utcDateTimeEnd keep item's original end. The caller passes lst.get(i) as
        // item, so after the trim below these two locals are the only place that still holds it.
        endDate = item.getEndDate();

        utcDateTimeEnd = item.getUtcDateTimeEnd();

        for (int j = i + 1; j < lst.size(); j++) {
            Log.e("CHECKOVP i", "" + j);
            Log.e("CHECKOVP", "i sd:" + lst.get(j).getStartDate() + " itemchk sd:" + item.getStartDate());
            // A row overlaps when it belongs to another item and starts strictly after item's
            // start and strictly before its original end; rows with the same server id, such as
            // pieces made earlier, never count. The first row failing this test ends the scan, so
            // only one run of consecutive overlapping rows is handled per call.
            if (!lst.get(j).getItenServerId().equals(item.getItenServerId()) && lst.get(j).getStartDate() > item.getStartDate() && lst.get(j).getStartDate() < endDate) {
                Log.e("CHECKOVP enter", "" + j);
                Integer indx = j;
                if (indx == itlen) {
                    // The trimmed row keeps its start and now ends where the adjacent row starts;
                    // its status is recomputed from the two UTC starts.
                    curr_input = formatDateRange(item.getItenType(), item.getStartDate(), lst.get(j).getStartDate());
                    dayStatus = TripStatus.getTripStatusUtc(item.getUtcDateTime(), lst.get(j).getUtcDateTime());

                    lst.get(i).setItenDate(curr_input);
                    lst.get(i).setEndDate(lst.get(j).getStartDate());
                    lst.get(i).setTripStatus(dayStatus);

                    Log.e("CHECKOVP listsize", "" + lst.size());
                }

                // The remainder piece runs from the overlapping row's end to item's original end,
                // and copies item's ids, type and flags, so it shares item's server id.
                curr_input = formatDateRange(item.getItenType(), lst.get(j).getEndDate(), endDate);

                dayStatus = TripStatus.getTripStatusUtc(lst.get(j).getUtcDateTimeEnd(), utcDateTimeEnd);

                // Built for every overlapping row; the check just below drops it when the
                // overlapping row reaches or passes the original end, leaving nothing to show
                // after it.
                newChildItem = new TripItenList(item.getItenMobileId(), item.getItenServerId(), item.getItenTitle(),
                        curr_input, item.getItenType(), dayStatus, item.isCanSync(), item.isEditable(),
                        item.isMissingHotel(), lst.get(j).getEndDate(), endDate, item.getImmigrationNeeded(),
                        item.getAirportDeparture(), item.getAirportArrival(), item.getImmigrationItem(),
                        item.getIsChecked(), item.isMissingMap(), lst.get(j).getUtcDateTimeEnd(), utcDateTimeEnd);
                // An overlapping item that runs to or past the original end leaves no piece.
                if (lst.get(j).getEndDate() >= endDate) newChildItem = null;

                // Add duplicate if last i, if not, it will be added later in else part
                if (newChildItem != null && j == (lst.size() - 1)) {
                    Log.e("CHECKOVP added on last", "" + j);
                    // The overlapping row is the list's last, so no later row will trigger the
                    // insert; the piece goes directly after it and the pending slot is cleared so
                    // it is not added twice.
                    lst.add((j + 1), newChildItem);
                    newChildItem = null;
                }
            } else {
                // Reached on the first non-overlapping row: the pending piece is inserted in front
                // of it, right after the overlapping run. The caller re-sorts the whole list
                // afterwards, so the exact slot only matters for the caller's own loop.
                if (newChildItem != null) {
                    // add duplicate
                    Log.e("CHECKOVP added else", "" + j);
                    lst.add(j, newChildItem);
                }
                break;
            }
        }
    }


    /**
     * Deletes the trip on the server; withAllData is sent as 1 or 0 in deleteSetupTrip's last
     * argument, chosen by the confirm dialog's primary or secondary action. With no stored trip
     * for tripDbId no request is sent and a failure dialog shows instead.
     */
    private void deleteTripRemote(boolean withAllData) {
        TripsData tripsData = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id.eq(tripDbId))
                .limit(1).unique();
        if (tripsData != null) {
            progressDialog = new LoadingDialog(this, 5);
            progressDialog.setMessage(getString(R.string.delete_data));
            progressDialog.show();

            // The request names the primary profile's server id and the trip's server id from the
            // stored row, not tripId.
            networkService.deleteSetupTrip(AppPrefs.getPrimaryProfile().getIdServer(), tripsData.getId_server(), withAllData ? 1 : 0)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new ErrorDialogCallback<BaseResponse>(PageTripItemList.this, app, progressDialog) {
                        @Override
                        protected void onStartRequest() {
                            // onStartRequest closes the progress dialog, starts a sync, flags the
                            // home pie screen to refresh, stops the home trip list from choosing a
                            // tab by itself and leaves this screen.
                            BaseHomeActivity.dismissDialogSafely(PageTripItemList.this, progressDialog);

                            SyncManager.startSyncWithDefaults(PageTripItemList.this, PageTripItemList.this.app);
                            PageHomeTripPie.setShouldRefresh(true);
                            PageHomeTripList.disableAutoSelectTab();
                            onBackPressed();
                        }

                        @Override
                        protected void onDismissed() {
                            // Leaving the screen after the error dialog is dismissed keeps the
                            // user from staying on a trip whose delete did not go through.
                            Log.e("onErrorDialogPressed: ", "true");
                            onBackPressed();
                        }

                        @Override
                        protected void onData(BaseResponse data) {
                            // The trip is looked up again by server id; when it is already gone
                            // nothing local is touched. The stored background image is removed
                            // only together with the trip row.
                            TripsData tripsData1 = session.getTripsDataDao().queryBuilder()
                                    .where(TripsDataDao.Properties.Id_server.eq(tripsData.getId_server()))
                                    .limit(1).unique();
                            if (tripsData1 != null) {
                                // The row is passed through the entity's delete() and then the
                                // DAO's update().
                                tripsData1.delete();
                                session.getTripsDataDao().update(tripsData1);

                                LocalBackgroundImage image = session.getLocalBackgroundImageDao().queryBuilder()
                                        .where(LocalBackgroundImageDao.Properties.Id_server.eq(tripsData.getId_server()))
                                        .limit(1).unique();
                                if (image != null)
                                    session.getLocalBackgroundImageDao().delete(image);
                            }
                        }
                    });
        } else {
            // Type 1 dialog with the failure message; nothing else happens when the trip row is
            // missing.
            new LoadingDialog(this, 1).setMessage(getString(R.string.delete_failed)).show();
        }
    }

    /**
     * Offline counterpart of deleteTripRemote: the local cleanup happens now and the server delete
     * is queued for later. The steps run in a fixed order: expense data (only with withAllData),
     * then every queued offline call that mentions the trip, then the new queued delete, then the
     * trip row and its background image. Purging before queueing matters, because the purge
     * matches any call stored under the trip's server id and would otherwise also drop the new
     * delete call.
     */
    private void deleteTripLocal(boolean withAllData) {
        TripsData tripsData = DbService.getSessionInstance().getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id.eq(tripDbId))
                .limit(1).unique();
        if (tripsData != null) {
            progressDialog = new LoadingDialog(this, 5);
            progressDialog.setMessage(getString(R.string.delete_data));
            progressDialog.show();

            // The expense tree is removed bottom-up: for each expense of the trip, each of its
            // item rows loses its lines and attachments first, then those item rows go, and the
            // expenses go last.
            if (withAllData) {
                List<ExpenseAssistant> lst = session.getExpenseAssistantDao().queryBuilder()
                        .where(ExpenseAssistantDao.Properties.Trip_id_server.eq(tripsData.getId_server()))
                        .list();
                if (lst.size() > 0) {
                    for (ExpenseAssistant ea : lst) {
                        List<ExpenseAssistantItems> el = session.getExpenseAssistantItemsDao().queryBuilder()
                                .where(ExpenseAssistantItemsDao.Properties.Expense_id_server.eq(ea.getId_server()))
                                .list();
                        if (el.size() > 0) {
                            for (ExpenseAssistantItems ei : el) {
                                // Lines and attachments are both keyed by the item row's server
                                // id.
                                List<ExpenseAssistantItem> eil = session.getExpenseAssistantItemDao().queryBuilder()
                                        .where(ExpenseAssistantItemDao.Properties.Expense_items_id_server.eq(ei.getId_server()))
                                        .list();
                                if (eil.size() > 0) {
                                    session.getExpenseAssistantItemDao().deleteInTx(eil);
                                }

                                List<ExpenseAssistantItemsAttachment> eailist = session.getExpenseAssistantItemsAttachmentDao().queryBuilder()
                                        .where(ExpenseAssistantItemsAttachmentDao.Properties.Expense_items_id_server.eq(ei.getId_server()))
                                        .list();
                                if (eailist.size() > 0) {
                                    session.getExpenseAssistantItemsAttachmentDao().deleteInTx(eailist);
                                }
                            }
                            // deleteInTx on a list removes all of its rows in one transaction.
                            session.getExpenseAssistantItemsDao().deleteInTx(el);
                        }
                    }
                    session.getExpenseAssistantDao().deleteInTx(lst);
                }
            }

            // Matches calls stored under the trip's server id or carrying that id anywhere in
            // their parameter text, through SQL LIKE with % on both sides.
            List<OfflineApiCall> pendingCalls = session.getOfflineApiCallDao().queryBuilder()
                    .whereOr(OfflineApiCallDao.Properties.Id_server.eq(tripsData.getId_server()),
                            OfflineApiCallDao.Properties.Api_params.like("%" + tripsData.getId_server() + "%"))
                    .list();
            if (pendingCalls.size() > 0) {
                session.getOfflineApiCallDao().deleteInTx(pendingCalls);
            }

            // For a server id containing "offline" no server delete is queued; only the local
            // cleanup happens.
            if (!tripsData.getId_server().contains("offline")) {
                List<OfflineApiCall> deleteCalls = new ArrayList<>();
                OfflineApiCall deleteCall = new OfflineApiCall();
                deleteCall.setTimestamp(System.currentTimeMillis());
                deleteCall.setId_server(tripsData.getId_server());
                deleteCall.setApi_name("deleteSetupTrip");
                // Parameters are withAllData and the primary profile's server id joined by "|",
                // for example "true|" followed by that id, so the queued call can be replayed
                // later with the same choice.
                deleteCall.setApi_params(withAllData + "|" + AppPrefs.getPrimaryProfile().getIdServer());
                deleteCalls.add(deleteCall);

                // recordOfflineApiCall receives the new call list before it is inserted into the
                // offline table.
                recordOfflineApiCall("initAndBeginBackgroundExpenseSync", deleteCalls);

                session.getOfflineApiCallDao().insertInTx(deleteCalls);

            }

            // Same removal of the trip row and its background image as in the remote path's
            // onData.
            TripsData tripsData2 = session.getTripsDataDao().queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(tripsData.getId_server()))
                    .limit(1).unique();
            if (tripsData2 != null) {
                tripsData2.delete();
                session.getTripsDataDao().update(tripsData2);

                LocalBackgroundImage image = session.getLocalBackgroundImageDao().queryBuilder()
                        .where(LocalBackgroundImageDao.Properties.Id_server.eq(tripsData.getId_server()))
                        .limit(1).unique();
                if (image != null)
                    session.getLocalBackgroundImageDao().delete(image);
            }

            // Unlike the remote path, no sync starts here; the home pie screen is still flagged to
            // refresh before the screen closes.
            BaseHomeActivity.dismissDialogSafely(PageTripItemList.this, progressDialog);
            PageHomeTripPie.setShouldRefresh(true);
            onBackPressed();
        } else {
            new LoadingDialog(this, 1).setMessage(getString(R.string.delete_failed)).show();
        }
    }

    /**
     * Turns stored trip items into display rows and puts them into tripItems and the adapter. Each
     * item becomes one row, except CAR_RENTAL, HOMESTAY and PARKING items, which become a start
     * row and an end row, and long events or appointments, which become daily segments. The rows
     * are then sorted, overlapping event-type rows are split, and the list is sorted again by time
     * with a type tie-break. The first call with items builds the adapter and its listeners; later
     * calls refresh it after a delay.
     */
    private void fillAdapter(List<TripItems> list) {

        // Empty trip: the share prompt and the empty label show, and an existing adapter is
        // refreshed on the list view's next frame so old rows disappear; no adapter is created in
        // this case.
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

            // immExist is one flag for the whole trip, true when any immigration record points at
            // tripDbId, and every row gets the same value.
            boolean immExist = false;
            if (daoSession.getImmigrationDao().queryBuilder()
                    .where(ImmigrationDao.Properties.Trip_id.eq(tripDbId))
                    .list().size() > 0)
                immExist = true;

            ArrayList<TripItenList> listMdl = new ArrayList<>();

            Log.e("fillAdapter: ", "FILLING ADAPTER");
            for (int i = 0; i < list.size(); i++) {
                TripItems t = list.get(i);

                // Items without UTC times fall back to their local times, written into the
                // TripItems object itself, so every later status and sort step has a value.
                if (t.getUtc_start_date_new() == null) {
                    t.setUtc_start_date_new(t.getStart_datetime_new());
                }
                if (t.getUtc_end_date_new() == null) {
                    t.setUtc_end_date_new(t.getEnd_datetime_new());
                }

                // pair.first becomes the row title and pair.second the ItemType that decides the
                // row kind and canSync below.
                Pair<String, ItemType> pair = TripHelper.getTripItemDesc(t.getId_server(), t.getTripItemType());

                // isMissingMap is passed to every row of this item, and the adapter's
                // missing-address check used by shareTrip depends on these flags.
                boolean isMissingMap = TripHelper.getTripItemMissingMap(t.getTripItemType(), getApplicationContext(), t.getId_server());

                // Airport names are filled only for flights; other types get two empty strings.
                Pair<String, String> airportName = getFlightAirportNames(t);
                // date is the text for start rows and single rows; endDate is the text for the end
                // row of paired items.
                String date = formatItemDateRange(t);
                String endDate = formatEndDate(t);

                // Only appointments, restaurants, sport events, events and parking rows are marked
                // syncable.
                boolean canSync = pair.second.equals(ItemType.APPOINTMENT)
                        || pair.second.equals(ItemType.RESTAURANT)
                        || pair.second.equals(ItemType.SPORT_EVENT)
                        || pair.second.equals(ItemType.EVENT)
                        || pair.second.equals(ItemType.PARKING);

                Log.e("t.getTripItemType(): ", t.getTripItemType());
                // Non-flight items go through the type branches below; flights take the last
                // branch with their own immigration check.
                if (!t.getTripItemType().equals("FLIGHT")) {
                    // A car rental becomes two zero-length rows: a pickup row at the start instant
                    // with the date text, and a drop-off row at the end instant with
                    // formatEndDate's text. Both rows keep the same mobile and server ids.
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
                        // HOMESTAY follows the car-rental pattern: a check-in row at the start and
                        // a check-out row at the end.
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
                        // PARKING gives PARKING_DO at the start instant and PARKING_PU at the end
                        // instant.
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

                        // Events and appointments may be cut into daily segments; splitItemObj
                        // becomes the first segment and listOfSplittedItemSplit collects the rest,
                        // which are added right after it.
                        List<TripItenList> listOfSplittedItemSplit = new ArrayList<>();
                        TripItenList splitItemObj = new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, date,
                                pair.second, TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(), t.getUtc_end_date_new().getTime()),
                                canSync, isEditing, false, t.getStart_datetime_new().getTime(), t.getEnd_datetime_new().getTime(),
                                immExist,
                                airportName.first, airportName.second, false, true, isMissingMap, t.getUtc_start_date_new().getTime(), t.getUtc_end_date_new().getTime());


                        // items starting between 08:00 and 18:00 that run long are split into daily segments ending at 18:00
                        if (Integer.parseInt(DateUtil.formatHour(splitItemObj.getStartDate())) >= 8
                                && Integer.parseInt(DateUtil.formatHour(splitItemObj.getStartDate())) < 18) {

                            // Only logs the span; the cut decision follows.
                            Log.e("CHECKOVP split dur", "" + (splitItemObj.getEndDate() - splitItemObj.getStartDate()));
                            // The span is compared with 24*60*60, so these times are handled as
                            // seconds, and only items longer than a full day are cut. Worked case:
                            // local start Monday 10:00 and end Wednesday 12:00 give Monday
                            // 10:00–18:00, Tuesday 10:00–18:00 and Wednesday 10:00–12:00.
                            if (splitItemObj.getEndDate() - splitItemObj.getStartDate() > 24 * 60 * 60) {
                                // originalEndDate holds the item's original local end and
                                // segmentStartDate holds the local start of the next segment.
                                long originalEndDate = splitItemObj.getEndDate();
                                long segmentStartDate = splitItemObj.getStartDate();
                                // Short date of the start day, reused to build that day's 18:00
                                // cut.
                                String formattedEndMarkerDate = DateUtil.formatShortDateOrEmpty(splitItemObj.getStartDate());
                                long newEndDate;
                                // The cut is built by formatting the start's short date and
                                // parsing it back with 18:00 in the user's 24-hour or 12-hour
                                // style, so the appended time must match the form
                                // DateUtil.parseDateTime reads for that setting.
                                if (AppPrefs.getDefTimeFormatIs24()) {
                                    newEndDate = DateUtil.parseDateTime(formattedEndMarkerDate + " 18:00");
                                } else {
                                    newEndDate = DateUtil.parseDateTime(formattedEndMarkerDate + " 06:00 PM");
                                }
                                // The first segment's text and end are replaced with the start-day
                                // range.
                                splitItemObj.setItenDate(formatDateRange(splitItemObj.getItenType(), splitItemObj.getStartDate(), newEndDate));
                                splitItemObj.setEndDate(newEndDate);
                                // The first segment's UTC end is its UTC start plus its local
                                // length, so the UTC and local spans stay the same size.
                                splitItemObj.setUtcDateTimeEnd(t.getUtc_start_date_new().getTime() + (newEndDate - splitItemObj.getStartDate()));
                                // Status of the first segment now covers only its own span.
                                splitItemObj.setTripStatus(TripStatus.getTripStatusUtc(splitItemObj.getUtcDateTime(), splitItemObj.getUtcDateTimeEnd()));
                                // Both local markers move one day ahead: each later segment starts
                                // at the same clock time as the item did and ends at that day's
                                // 18:00.
                                segmentStartDate += 24 * 60 * 60;
                                newEndDate += 24 * 60 * 60;
                                // UTC start of the second segment is the item's UTC start plus one
                                // day.
                                long utcTimeMarker = splitItemObj.getUtcDateTime() + 24 * 60 * 60;
                                // The UTC end of each continuation segment is its UTC start plus
                                // the same length as its local span, from segmentStartDate up to the
                                // next 18:00 cut.
                                long utcTimeMarkerEnd = utcTimeMarker + (newEndDate - segmentStartDate);
                                // One full segment is added for each day whose 18:00 cut still
                                // falls before the original end.
                                while (newEndDate < originalEndDate) {
                                    String temp = formatDateRange(splitItemObj.getItenType(), segmentStartDate, newEndDate);
                                    TripStatus tempStats = TripStatus.getTripStatusUtc(utcTimeMarker, utcTimeMarkerEnd);
                                    Log.e("CHECKOVP split add", "" + temp);
                                    // Each segment copies the first segment's ids, type and flags,
                                    // so all segments share one server id.
                                    listOfSplittedItemSplit.add(new TripItenList(splitItemObj.getItenMobileId(), splitItemObj.getItenServerId(), splitItemObj.getItenTitle(), temp, splitItemObj.getItenType(), tempStats,
                                            splitItemObj.isCanSync(), splitItemObj.isEditable(), splitItemObj.isMissingHotel(), segmentStartDate,
                                            newEndDate, splitItemObj.getImmigrationNeeded(),
                                            splitItemObj.getAirportDeparture(), splitItemObj.getAirportArrival(),
                                            splitItemObj.getImmigrationItem(), splitItemObj.getIsChecked(),
                                            splitItemObj.isMissingMap(), utcTimeMarker, utcTimeMarkerEnd
                                    ));
                                    // All four markers advance together by one day to keep local
                                    // and UTC spans aligned.
                                    segmentStartDate += 24 * 60 * 60;
                                    newEndDate += 24 * 60 * 60;
                                    utcTimeMarker += 24 * 60 * 60;
                                    utcTimeMarkerEnd += 24 * 60 * 60;
                                }
                                Log.e("CHECKOVP split last date", segmentStartDate + " ori:" + originalEndDate);
                                // The last piece runs from the final segment start to the original
                                // end and takes the item's real UTC end. Worked case: start Monday
                                // 10:00, end Wednesday 09:00 leaves segmentStartDate at Wednesday
                                // 10:00, past the end, so the else branch stretches the Tuesday
                                // 10:00 segment to end Wednesday 09:00 instead.
                                if (segmentStartDate <= originalEndDate) {
                                    String temp = formatDateRange(splitItemObj.getItenType(), segmentStartDate, originalEndDate);
                                    TripStatus tempStats = TripStatus.getTripStatusUtc(utcTimeMarker, t.getUtc_end_date_new().getTime());
                                    Log.e("CHECKOVP split add last", "" + temp);
                                    listOfSplittedItemSplit.add(new TripItenList(splitItemObj.getItenMobileId(), splitItemObj.getItenServerId(), splitItemObj.getItenTitle(), temp, splitItemObj.getItenType(), tempStats,
                                            splitItemObj.isCanSync(), splitItemObj.isEditable(), splitItemObj.isMissingHotel(), segmentStartDate,
                                            originalEndDate, splitItemObj.getImmigrationNeeded(),
                                            splitItemObj.getAirportDeparture(), splitItemObj.getAirportArrival(),
                                            splitItemObj.getImmigrationItem(), splitItemObj.getIsChecked(),
                                            splitItemObj.isMissingMap(), utcTimeMarker, t.getUtc_end_date_new().getTime()
                                    ));
                                } else {
                                    // This branch is never reached with an empty list:
                                    // segmentStartDate begins one day after the start, which the
                                    // span check puts before originalEndDate, so it can pass the
                                    // end only after the loop has added at least one segment.
                                    TripItenList x = listOfSplittedItemSplit.get(listOfSplittedItemSplit.size() - 1);
                                    String temp = formatDateRange(splitItemObj.getItenType(), x.getStartDate(), originalEndDate);
                                    TripStatus tempStats = TripStatus.getTripStatusUtc(x.getUtcDateTime(), t.getUtc_end_date_new().getTime());
                                    x.setItenDate(temp);
                                    x.setEndDate(originalEndDate);
                                    x.setUtcDateTimeEnd(t.getUtc_end_date_new().getTime());
                                    x.setTripStatus(tempStats);
                                }
                            }
                        }
                        // Items that were not cut, including long items starting outside
                        // 08:00–18:00, are added as one row here.
                        listMdl.add(splitItemObj);
                        listMdl.addAll(listOfSplittedItemSplit);
                    } else {
                        // All other non-flight types give one row spanning start to end.
                        listMdl.add(new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, date,
                                pair.second, TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime(), t.getUtc_end_date_new().getTime()),
                                canSync, isEditing, false, t.getStart_datetime_new().getTime(), t.getEnd_datetime_new().getTime(),
                                immExist,
                                airportName.first, airportName.second, false, true, isMissingMap, t.getUtc_start_date_new().getTime(), t.getUtc_end_date_new().getTime()));
                    }
                } else {
                    // Flights look up their own immigration record by server id, which sets the
                    // row's immigration-item flag.
                    Immigration imm = daoSession.getImmigrationDao()
                            .queryBuilder()
                            .where(ImmigrationDao.Properties.Trip_item_id_server.eq(t.getId_server()))
                            .limit(1).unique();
                    boolean hasImm = imm != null;
                    // The flight row's status is computed from a start moved back by 4 *
                    // DateUtil.HOUR, while the row keeps the unshifted UTC start for sorting.
                    listMdl.add(new TripItenList(t.getMobile_id(), t.getId_server(), pair.first, date,
                            pair.second, TripStatus.getTripStatusUtc(t.getUtc_start_date_new().getTime() - (4L * DateUtil.HOUR), t.getUtc_end_date_new().getTime()),
                            canSync, isEditing, false, t.getStart_datetime_new().getTime(), t.getEnd_datetime_new().getTime(),
                            immExist,
                            airportName.first, airportName.second, hasImm, true, isMissingMap, t.getUtc_start_date_new().getTime(), t.getUtc_end_date_new().getTime()));
                }
            }

            Log.e("listMdl: ", new Gson().toJson(listMdl));
            // listMdl always has a row here, since every stored item adds at least one, so
            // get(size - 1) has an element.
            Log.e("listMdl last: ", new Gson().toJson(listMdl.get(listMdl.size() - 1)));
            Log.e("last utc time ", ((listMdl.get(listMdl.size() - 1).getUtcDateTime() - (4L * DateUtil.HOUR)) + " " + DateUtil.currentUtcTime()));
            // Two stable sorts in a row: check-ins first, then by UTC start. Because
            // Collections.sort keeps the order of equal elements, hotel and homestay check-ins
            // stay ahead of other rows with the same UTC start.
            sortCheckInsFirst(listMdl);
            sortByUtcDateTime(listMdl);
            // listMdl.size() is read on each pass, so pieces inserted by splitOverlappingItems are
            // visited too; the loop stops before the last row, which has nothing after it to
            // overlap.
            for (int i = 0; listMdl.size() > 1 && i < listMdl.size() - 1; i++) {
                Log.e("CHECKOVP ENTERCHECK IDX", "" + i);
                Log.e("CHECKOVP ENTERCHECK TYPE", "" + listMdl.get(i).getItenType().toString());
                // Only events, appointments and sport events trim or split around later rows;
                // other types keep their span even when overlapped.
                if (listMdl.get(i).getItenType().toString().equals(ItemType.EVENT.toString())
                        || listMdl.get(i).getItenType().toString().equals(ItemType.APPOINTMENT.toString())
                        || listMdl.get(i).getItenType().toString().equals(ItemType.SPORT_EVENT.toString())
                ) {
                    Log.e("CHECKOVP ENTERCHECKovp", "" + i);
                    splitOverlappingItems(i, listMdl, listMdl.get(i));
                }
            }

            // Final order is by UTC start; among rows with the same start a hotel check-out comes
            // first and a flight second.
            sortByTypeAndTime(listMdl);

            // The same list object handed to the adapter's constructor is refilled rather than
            // replaced.
            tripItems.clear();
            tripItems.addAll(listMdl);

            if (adapter != null) {

                // Existing adapter: the refresh is posted on the list view with a 500 ms delay, so
                // it runs on the main thread after the current work.
                listView.postDelayed(new Runnable() {
                    public void run() {
                        adapter.refreshHiddenPositions();
                        adapter.notifyDataSetChanged();
                    }
                }, 500);

            } else {
                // First fill with items: the adapter, its layout manager and all row callbacks are
                // set up once here.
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
                                analytics.logClickFlightCard();
                                break;

                            case HOTEL_CI:
                            case HOTEL_CO:
                            case HOTEL:
                                analytics.logClickHotelCard();
                                break;

                            case RESTAURANT:
                                analytics.logClickRestaurantCard();
                                break;

                            case LAND_TRANS:
                                analytics.logClickLandCard();
                                break;

                            case POI:
                                analytics.logClickPoiCard();
                                break;

                            case APPOINTMENT:
                                analytics.logClickMeetingCard();
                                break;

                            case CAR_RENTAL_PICKUP:
                            case CAR_RENTAL_DROPOFF:
                            case CAR_RENTAL:
                                analytics.logClickCarCard();
                                break;

                            case TRAIN:
                            case PUBLIC_TRANSPORT:
                            case COACH:
                                analytics.logClickPublicCard();
                                break;

                            case CRUISE:
                            case FERRY:
                                analytics.logClickCruiseCard();
                                break;

                            case EVENT:
                                analytics.logClickEventCard();
                                break;

                            case SPORT_EVENT:
                                analytics.logClickSportCard();
                                break;

                            case HOMESTAY:
                            case HOMESTAY_CI:
                            case HOMESTAY_CO:
                                analytics.logClickHomestayCard();
                                break;

                            case PARKING:
                            case PARKING_DO:
                            case PARKING_PU:
                                analytics.logClickParkingCard();
                                break;
                        }

                        // The detail screen receives the whole row list, the tapped position, the
                        // trip title and the trip server id from shareTripId.
                        Intent tripDetail = new Intent(getApplicationContext(), PageTripItemsDetail.class);
                        tripDetail.putParcelableArrayListExtra("listmodel", tripItems);
                        tripDetail.putExtra("tripTitle", tripTitle);
                        tripDetail.putExtra("tripIdServer", shareTripId);
                        tripDetail.putExtra("position", position);

                        // A tapped flight is also registered with FlightAlertHelper as the active
                        // flight and flagged on the intent.
                        if (trip.getItenType() == ItemType.FLIGHT) {
                            FlightAlertHelper.setActiveFlight(trip.getItenServerId());
                            tripDetail.putExtra("flagFromFlight", true);
                        }

                        startActivity(tripDetail);

                    }

                    @Override
                    public void jumpToImmigration(TripItenList trip) {
                        analytics = AnalyticsLogger.create(PageTripItemList.this);
                        analytics.logClickImmigrationItinerary();
                        // The record is found by the row's server id; the trip server id is added
                        // only when both the stored item and its trip row exist. Without a record
                        // a full sync starts and a generic error shows.
                        Immigration immigration = daoSession.getImmigrationDao().queryBuilder()
                                .where(ImmigrationDao.Properties.Trip_item_id_server.eq(trip.getItenServerId()))
                                .limit(1).unique();

                        TripItems tripItem = daoSession.getTripItemsDao().queryBuilder()
                                .where(TripItemsDao.Properties.Id_server.eq(trip.getItenServerId()))
                                .limit(1).unique();

                        if (immigration != null) {
                            Intent immigrationAssist = new Intent(PageTripItemList.this, PageImmigrationAssistListDetails.class);
                            immigrationAssist.putExtra("immigrationId", immigration.getId());

                            if (tripItem != null) {
                                TripsData tripId = daoSession.getTripsDataDao().queryBuilder()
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
                            AppUtils.showGenericError(PageTripItemList.this);
                        }

                    }

                    @Override
                    public void cancelSyncronize(int position) {
                        // Cancelling the selection re-ticks every row through
                        // makeAllItemsEditable.
                        makeAllItemsEditable();
                    }

                    @Override
                    public void synchronizeTrip(int position) {
                        // Only a result of 0 from the calendar permission check opens the sync
                        // dialog.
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
                        // Opens an empty hotel setup screen; the row and position are not passed
                        // on.
                        startActivity(new Intent(getApplicationContext(), PageTripSetupHotel.class));
                    }

                    @Override
                    public void shareButton(TripItenList trip) {
                        shareTrip();
                    }

                    @Override
                    public void packingListButton() {
                        // Opens the packing list for tripId, the server id set in initViews.
                        analytics = AnalyticsLogger.create(PageTripItemList.this);
                        analytics.logClickPackingListItinerary();
                        openPackingList(tripId);
                    }

                    @Override
                    public void onlineCheckIn(TripItenList tripItenItem, int itemPosition, boolean fromDialog) {
                        // Position -1 from a user in the free category shows the upgrade dialog
                        // instead of check-in.
                        if(itemPosition == -1
                            && AppUtils.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)){
                            FragmentManager fm = getSupportFragmentManager();
                            DialogUpgradeToPro dialogFragment = new DialogUpgradeToPro("checkin_mode");
                            dialogFragment.show(fm, "dialog_upgrade_to_pro");
                        }else{
                            analytics = AnalyticsLogger.create(PageTripItemList.this);
                            analytics.logClickOnlineCheckinItinerary();

                            // The flight row is found by the tapped row's server id.
                            TripItemFlights mBoarding = daoSession.getTripItemFlightsDao().queryBuilder()
                                    .where(TripItemFlightsDao.Properties.Id_server.eq(tripItenItem.getItenServerId()))
                                    .limit(1).unique();

                            // A check-in credit is consumed only when the call comes from the
                            // dialog and the flight row exists with checkin_credit explicitly
                            // false; null or true skips the request and opens check-in directly.
                            if (fromDialog && mBoarding != null && mBoarding.getCheckin_credit() != null && !mBoarding.getCheckin_credit()) {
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
                                                // Only an accepted consumption stores checkin_credit
                                                // as true and opens the check-in page; otherwise a
                                                // toast shows and nothing is saved.
                                                if (data.data.accepted) {
                                                    mBoarding.setCheckin_credit(true);

                                                    daoSession.getTripItemFlightsDao().update(mBoarding);

                                                    Intent mc = new Intent(getApplicationContext(), PageMobileCheckIn.class);
                                                    // The flight row is passed as JSON text rather than
                                                    // as a parcel.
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
                        // Each branch loads the item's own row by server id and opens its setup
                        // screen in edit mode with isMissingMap set; param1 and param2 carry the
                        // mobile and server ids. A missing row, or a type with no case here such
                        // as FLIGHT or FERRY, does nothing.
                        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                            switch (listItem.getItenType()) {
                                case APPOINTMENT:
                                    final TripItemMeeting mModelMeeting = daoSession.getTripItemMeetingDao().queryBuilder()
                                            .where(TripItemMeetingDao.Properties.Id_server.eq(listItem.getItenServerId()))
                                            .limit(1).unique();
                                    if (mModelMeeting != null) {

                                        // The full stored model travels in the intent as a
                                        // Serializable extra under a type-specific key.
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
                                // Check-in, check-out and whole-hotel rows all open the same hotel
                                // setup for the shared server id.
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
                                // Drop-off and pick-up rows of a parking item open the same
                                // parking setup.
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
                                // Pickup and drop-off rows of a car rental open the same car
                                // setup.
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

                                case TRAIN:

                                    // Train rows open the public-transport setup screen.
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
                            // Without a network only an offline dialog shows.
                            showOfflineDialog(PageTripItemList.this, getString(R.string.alert_error_offline_content_trip));
                        }

                    }

                    @Override
                    public void removeFromArray(int position) {
                        // Every copy of the id is removed, with i stepped back after each removal
                        // so the element shifted into slot i is checked too; copies can exist
                        // because addToArray and makeAllItemsEditable both append.
                        String itemServerId = tripItems.get((position)).getItenServerId();

                        for (int i = 0; i < hiddenItemServerIds.size(); i++) {
                            if (itemServerId.equals(hiddenItemServerIds.get(i))) {
                                hiddenItemServerIds.remove(i);
                                i--;
                                // Unticks the tapped row; other rows sharing the id keep their own
                                // checked flag.
                                tripItems.get(position).setIsChecked(false);
                            }
                        }
                    }

                    @Override
                    public void addToArray(int position) {
                        // Out-of-range positions are ignored; an id already in the list is
                        // appended again.
                        if (tripItems.size() > 0 && tripItems.size() > position) {
                            hiddenItemServerIds.add(tripItems.get(position).getItenServerId());
                        }
                    }

                });

                // Scrolls so the adapter's active row sits at the top, then evaluates the in-list
                // banner; both happen only on this first fill.
                int foucusItem = adapter.getActiveTripItem();
                layoutManager.scrollToPositionWithOffset(foucusItem, 0);
                showItineraryBanner(true);

            }
        }

        // One-shot listener: after the next layout pass it refreshes the adapter once and
        // unregisters itself. It is registered on every call, including the empty case.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Runs after the rows are in place, because openRoutePlanner passes tripItems on.
        if (isFromCalendar) {
            openRoutePlanner();
            isFromCalendar = false;
        }

        // The bottom banner is evaluated on every fill, empty or not.
        showMsigBanner();

    }

    /**
     * Items arrive ordered by UTC start ascending; fillAdapter re-sorts its rows anyway, since
     * paired, split and segment rows change the order.
     */
    private void loadTripItems(String tripIdServer) {
        List<TripItems> tripItems = daoSession.getTripItemsDao()
                .queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(tripIdServer))
                .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC").list();

        fillAdapter(tripItems);
    }

    /**
     * Reloads the trip named by the server id saved in AppPrefs. When several rows share that id
     * the last one returned is used; when none exists the screen closes. A null saved id leaves
     * the screen as it is.
     */
    private void loadCurrentTrip() {
        shareTripId = AppPrefs.getServerId();

        if (shareTripId != null) {
            List<TripsData> trips = daoSession.getTripsDataDao()
                    .queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(shareTripId))
                    .list();
            if (trips != null && trips.size() > 0) {
                TripsData trip = trips.get(trips.size() - 1);
                if (trip != null) {
                    tripDbId = trip.getId();
                    // Writes the local id and title back into AppPrefs and refreshes the toolbar
                    // title before the items are loaded.
                    AppPrefs.setTripId(tripDbId);
                    AppPrefs.setTripName(trip.getTrip_title());
                    tbToolbarLblTitle.setText(FileUtils.getCountryNameByLocale(this, daoSession, AppPrefs.getTripName()));
                    loadTripItems(trip.getId_server());
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Only FLIGHT items get names: the trimmed departure and arrival airport names of the matching
     * flight row. Other types and a missing row give empty strings, and an exception leaves
     * whichever names were not yet set empty.
     */
    private Pair<String, String> getFlightAirportNames(TripItems itin) {
        String startName = "", endName = "";
        String idServer = itin.getId_server();
        ItemType itemType = ItemType.getItemType(itin.getTripItemType());

        switch (itemType) {
            case FLIGHT:
                TripItemFlights flight = null;
                try {
                    flight = daoSession.getTripItemFlightsDao().queryBuilder()
                            .where(TripItemFlightsDao.Properties.Id_server.eq(idServer))
                            .limit(1).unique();
                    if (flight != null) {
                        startName = flight.getFlight_depature_airport_name().trim();
                        endName = flight.getFlight_arrival_airport_name().trim();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }

        return new Pair<>(startName, endName);
    }

    /**
     * Needs alertDialog from initDialogs. Without a network only a dialog shows. Both success and
     * error open the route planner with tripId, the current rows and the start of today; only
     * success adds the saved route items from the response.
     */
    private void openRoutePlanner() {
        if (!AppUtils.isNetworkAvailable(PageTripItemList.this)) {
            showOfflineDialog(this, getString(R.string.offline_message));
            return;
        }

        analytics = AnalyticsLogger.create(this);
        analytics.logClickRoutePlannerFloatingMenuTrips();
        // The loading dialog stays up until the request reports success or error, and both
        // handlers dismiss it.
        alertDialog.setMessage(getString(R.string.loading)).show();

        networkService.getRoutePlanner(
                AppPrefs.getPrimaryProfile().getIdServer(),
                tripId)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<RoutePlannerResponse>(this, app, null) {
                    @Override
                    protected void onRequestFinished() {
                    }

                    @Override
                    protected void onRequestSuccess(RoutePlannerResponse response) {
                        alertDialog.dismiss();
                        // The response items are copied into a new list so it can be put into the
                        // bundle as a parcelable list.
                        ArrayList savedItems = new ArrayList<>();
                        savedItems.addAll(response.data.items);

                        Intent intent = new Intent(getApplicationContext(), PageRoutePlanner.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("tripId", tripId);
                        bundle.putParcelableArrayList("savedList", savedItems);
                        bundle.putParcelableArrayList("tripItemList", tripItems);
                        bundle.putLong("initialDate", DateUtil.getTodayStartUnix());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first; the planner still opens without
                        // saved items.
                        super.onError(e);
                        alertDialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), PageRoutePlanner.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("tripId", tripId);
                        bundle.putParcelableArrayList("tripItemList", tripItems);
                        bundle.putLong("initialDate", DateUtil.getTodayStartUnix());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Builds a row's date text from local times: ItemType ordinal 0 gives start and end on two
     * lines labelled departure and arrival; ordinals 6, 10–16 and 19, 20, 21, 23 give only the
     * start; every other type gives a range, shortened to the end time when both ends fall on the
     * same truncated day. A missing start gives "-".
     */
    private String formatItemDateRange(TripItems itin) {
        if (itin.getStart_datetime_new() == null) {
            return "-";
        }
        ItemType itemType = ItemType.getItemType(itin.getTripItemType());
        // Cases are positions in ItemType
        switch (itemType.ordinal()) {
            case 0:
                return DateUtil.formatWeekdayDateTime(itin.getStart_datetime_new().getTime()) + " (" +
                        getString(R.string.pageItineraryHelper_departure) + ")" + "\n" +
                        DateUtil.formatWeekdayDateTime(itin.getEnd_datetime_new().getTime()) + " (" +
                        getString(R.string.pageItineraryHelper_arrival) + ")";
            case 6:
            case 14:
            case 16:
                return DateUtil.formatWeekdayDateTime(itin.getStart_datetime_new().getTime());

            case 11:
            case 12:
            case 10:
            case 13:
            case 15:
                return DateUtil.formatWeekdayDateTime(itin.getStart_datetime_new().getTime());

            case 19:
            case 20:
            case 21:
            case 23:
                return DateUtil.formatWeekdayDateTime(itin.getStart_datetime_new().getTime());

            default:
                // For other type
                if (DateUtil.truncateToDay(itin.getStart_datetime_new().getTime()) == DateUtil.truncateToDay(itin.getEnd_datetime_new().getTime())) {
                    // Single day
                    return DateUtil.formatWeekdayDateTime(itin.getStart_datetime_new().getTime()) + " - " + DateUtil.formatTime(itin.getEnd_datetime_new().getTime());
                } else {
                    // Multiple day
                    return DateUtil.formatWeekdayDateTime(itin.getStart_datetime_new().getTime()) + " -" +
                            "\n" + DateUtil.formatWeekdayDateTime(itin.getEnd_datetime_new().getTime());
                }
        }
    }

    /**
     * Same rules as formatItemDateRange, but on raw times; used for trimmed rows, split pieces and
     * daily segments whose ends differ from the stored item. For a default type, a range within
     * one day reads as the weekday date and time followed by " - " and the end time, and a range
     * across days puts the end on a second line.
     */
    private String formatDateRange(ItemType itemType, Long startUTC, Long endUTC) {
        // Cases are positions in ItemType
        switch (itemType.ordinal()) {
            case 0:
                return DateUtil.formatWeekdayDateTime(startUTC) + " (" +
                        getString(R.string.pageItineraryHelper_departure) + ")" + "\n" +
                        DateUtil.formatWeekdayDateTime(endUTC) + " (" +
                        getString(R.string.pageItineraryHelper_arrival) + ")";
            case 6:
            case 14:
            case 16:
                return DateUtil.formatWeekdayDateTime(startUTC);

            case 11:
            case 12:
            case 10:
            case 13:
            case 15:
                return DateUtil.formatWeekdayDateTime(startUTC);

            case 19:
            case 20:
            case 21:
            case 23:
                return DateUtil.formatWeekdayDateTime(startUTC);

            default:
                // For other type
                if (DateUtil.truncateToDay(startUTC) == DateUtil.truncateToDay(endUTC)) {
                    // Single day
                    return DateUtil.formatWeekdayDateTime(startUTC) + " - " + DateUtil.formatTime(endUTC);
                } else {
                    // Multiple day
                    return DateUtil.formatWeekdayDateTime(startUTC) + " -" +
                            "\n" + DateUtil.formatWeekdayDateTime(endUTC);
                }
        }
    }

    /**
     * Used for the end row of paired items; gives "-" when the end is missing.
     */
    private String formatEndDate(TripItems item) {
        if (item.getEnd_datetime_new() == null) {
            return "-";
        }

        return DateUtil.formatWeekdayDateTime(item.getEnd_datetime_new().getTime());
    }

    /**
     * Must run before any path that shows alertDialog and before fillAdapter, since it creates
     * tripItems and the first analytics object.
     */
    private void initDialogs() {
        progressDialog = new LoadingDialog(this, 5);
        alertDialog = new LoadingDialog(this, 5);
        analytics = AnalyticsLogger.create(this);
        tripItems = new ArrayList<>();
        isEditing = false;

        // The welcome popup shows on each call while the guest's first-time flag equals 1; this
        // method never changes that flag.
        if (AppPrefs.getIsGuest() && AppPrefs.getFirstTimeTripGuest() == 1) {
            FragmentManager fm = getSupportFragmentManager();
            DialogWelcomeMessageBlur dialog = new DialogWelcomeMessageBlur();
            dialog.show(fm, "dialog_welcome_message");

            dialog.setListener(new DialogWelcomeMessageBlur.WelcomeBlurListener() {
                @Override
                public void onWelcomeDismissed() {
                }
            });
        }
        // The five-trip popup shows once: its flag is cleared right after showing.
        if (AppPrefs.getIsGuest() && AppPrefs.getShowMax5TripsPopup()) {
            FragmentManager fm = getSupportFragmentManager();
            DialogWelcomeMessageBlur dialog = new DialogWelcomeMessageBlur(true);
            dialog.show(fm, "dialog_welcome_message");

            dialog.setListener(new DialogWelcomeMessageBlur.WelcomeBlurListener() {
                @Override
                public void onWelcomeDismissed() {

                }
            });
            AppPrefs.setShowMax5TripsPopup(false);
        }
    }

    /**
     * A null completeness flag counts as complete; it is only set on the loaded object, not saved.
     * An incomplete trip is fetched from the server and parsed into the database by SyncManager,
     * then the sherpa sync starts; dismissing the error dialog leaves the screen.
     */
    private void fetchTripIfIncomplete() {
        TripsData trip = daoSession.getTripsDataDao()
                .queryBuilder().where(TripsDataDao.Properties.Id.eq(tripDbId))
                .limit(1).unique();

        if (trip == null) return;

        if (trip.getIs_complete() == null) {
            trip.setIs_complete(true);
        }
        if (!trip.getIs_complete()) {
            alertDialog.setMessage(getString(R.string.dialog_text_get_trip_data)).show();

            // Uses tripId, so this fetch does nothing useful when initViews found no trip row.
            networkService.getTripIndividual(
                    "application/json",
                    AppPrefs.getPrimaryProfile().getIdServer(),
                    tripId)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new ErrorDialogCallback<TripSingleResponse>(this, app, alertDialog) {
                        @Override
                        protected void onStartRequest() {
                        }

                        @Override
                        protected void onDismissed() {
                            PageTripItemList.this.onBackPressed();
                        }

                        @Override
                        protected void onData(TripSingleResponse data) {
                            // The dialog is closed before the parse starts, so the user sees the
                            // list while the parse runs.
                            BaseHomeActivity.dismissDialogSafely(PageTripItemList.this, PageTripItemList.this.alertDialog);

                            //parse trip to db
                            SyncManager.startSingleTripParse(PageTripItemList.this, PageTripItemList.this.app, data, AppPrefs.getPrimaryProfile().getIdServer());
                            SyncManager.startSyncSherpa(PageTripItemList.this, PageTripItemList.this.app);
                        }
                    });
        }
    }

    /**
     * The trip status spans from the first row's UTC start to the last row's UTC end, or PAST when
     * there are no rows. A stored LocalBackgroundImage wins; otherwise getTripBackground chooses a
     * path or URL, which is stored into backgroundPath and loaded as a file when FileUtils calls
     * it local and as a URL otherwise. An empty or null choice loads nothing.
     */
    private void loadBackgroundImage() {
        final TripStatus tripStatus = tripItems.size() > 0?
                TripStatus.getTripStatusUtc
                (tripItems.get(0).getUtcDateTime(), tripItems.get(tripItems.size() - 1).getUtcDateTimeEnd())
                : TripStatus.PAST;
        try {
            final TripsData trip = daoSession.getTripsDataDao()
                    .queryBuilder().where(TripsDataDao.Properties.Id.eq(tripDbId))
                    .limit(1).unique();
            if (trip != null) {
                final LocalBackgroundImage background = daoSession.getLocalBackgroundImageDao()
                        .queryBuilder()
                        .where(LocalBackgroundImageDao.Properties.Id_server.eq(trip.getId_server()))
                        .limit(1)
                        .unique();

                if (background != null && !FileUtils.isBlank(background.getLocal_img())) {
                    // Both the field and the shared preference record that a stored local image is
                    // in use.
                    hasLocalBackground = true;
                    AppPrefs.setIsLocalImage(true);

                    // A stored value without "https" is read as a file path; with it, as a URL
                    // with bg_app_clear as placeholder and error image.
                    if (!background.getLocal_img().contains("https")) {
                        Picasso.get().load(new File(background.getLocal_img()))
                                .fit()
                                .centerCrop()
                                .into(imgBg);
                    } else {
                        Picasso.get().load(background.getLocal_img())
                                .fit()
                                .centerCrop()
                                .placeholder(R.drawable.bg_app_clear)
                                .error(R.drawable.bg_app_clear)
                                .into(imgBg);
                    }
                } else if (FileUtils.isLocalPath(backgroundPath = getTripBackground(trip, tripStatus))) {
                    if (backgroundPath != null && !backgroundPath.equals("")) {
                        Picasso.get().load(new File(backgroundPath))
                                .fit()
                                .centerCrop()
                                .placeholder(R.drawable.bg_app)
                                .error(R.drawable.bg_app)
                                .into(imgBg);
                    }
                } else {
                    if (backgroundPath != null && !backgroundPath.equals("")) {
                        Picasso.get().load(backgroundPath)
                                .fit()
                                .centerCrop()
                                .placeholder(R.drawable.bg_app)
                                .error(R.drawable.bg_app)
                                .into(imgBg);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With a network the trip is fetched so its image URL is stored on the row, and for demo trips
     * backgroundPath takes that URL; loadBackgroundImage then runs from onRequestFinished. Without
     * a network it runs at once with the stored data.
     */
    private void refreshTripData() {
        if (AppUtils.isNetworkAvailable(this)) {
            networkService.getTripIndividual("application/json",
                    AppPrefs.getPrimaryProfile().getIdServer(),
                    tripId)

                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<TripSingleResponse>(this, app, null) {
                        @Override
                        protected void onRequestFinished() {
                            loadBackgroundImage();
                        }

                        @Override
                        protected void onRequestSuccess(TripSingleResponse response) {
                            // Looks the row up by tripId, the server id, and saves the new image
                            // URL through the session.
                            TripsData trip = daoSession.getTripsDataDao()
                                    .queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tripId))
                                    .limit(1).unique();
                            if (trip != null && response.data != null) {
                                trip.setImg_url(response.data.getTrip_image());
                                if (trip.getIs_demo()) {
                                    backgroundPath = response.data.getTrip_image();
                                }
                                daoSession.update(trip);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            loadBackgroundImage();
        }
    }

    /**
     * Chooses the header picture. A past trip uses its own image URL. Otherwise items are walked
     * in UTC order: finished items only set the current choice, each typed item may replace it
     * through the country rules below, and the walk stops after the first item whose own status is
     * active or future. An exception ends the walk and keeps the choice made so far.
     */
    private String getTripBackground(TripsData trip, TripStatus currStatus){
        String bgPicAddress = "";
        String imgUrl = "";
        long deltaTime = 0;

        if(currStatus.equals(TripStatus.PAST)){
            imgUrl = trip.getImg_url();
        }
        else{
            //get from item
            try{
                // get current itemsID from current trip
                List<TripItems> tripItemsList = session.getTripItemsDao().queryBuilder().
                        where(TripItemsDao.Properties.Trip_id_server.eq(trip.getId_server())).orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC").list();

                // check item
                for (int k = 0 ; k < tripItemsList.size() ; k++ ) {
                    TripItems item = tripItemsList.get(k);

                    // Status checks here use the older utc_start_date and utc_end_date fields as
                    // integers, while the stop check at the end of the loop uses the _new dates.
                    long deltaUtc = item.getUtc_start_date().intValue();

                    long nextUtc = item.getUtc_end_date().intValue();
                    // In an active or future trip a finished item only sets the fallback picture
                    // and is skipped, so the choice moves forward to the latest finished item.
                    if(currStatus.equals(TripStatus.ACTIVE) || currStatus.equals(TripStatus.FUTURE)){
                        if(TripStatus.getTripStatusUtc(deltaUtc,nextUtc).equals(TripStatus.PAST)){
                            bgPicAddress = TripHelper.getItemBackground(item);
                            continue;
                        }

                    }
                    if(item.getTripItemType().equals(ItemType.FLIGHT.toString())){
                        // get from query
                        TripItemFlights tripItemFlights = session.getTripItemFlightsDao().queryBuilder().
                                where(TripItemFlightsDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItemFlights != null){

                            long departureDate = tripItemFlights.getFlight_departure_date_new().getTime();
                            long arrivalDate = tripItemFlights.getFlight_arrival_date_new().getTime();
                            long departureTime = tripItemFlights.getFlight_departure_time_new().getTime();
                            long arrivalTime = tripItemFlights.getFlight_arrival_time_new().getTime();

                            // selected countries and if both is domestic, then domestic picture
                            String depAirport = tripItemFlights.getFlight_depature_airport_name();
                            String arrAirport = tripItemFlights.getFlight_arrival_airport_name();
                            String depCountry = "";
                            // Flight endpoints are stored as airport codes; their countries come
                            // from the Airport table by IATA code and stay empty when unknown.
                            if (!FileUtils.isBlank(depAirport)) {
                                Airport airport = session.getAirportDao().queryBuilder()
                                        .where(AirportDao.Properties.Iata.eq(depAirport))
                                        .limit(1).unique();
                                if (airport != null) {
                                    depCountry = airport.getCountry();
                                }
                            }
                            String arrCountry = "";
                            if (!FileUtils.isBlank(arrAirport)) {
                                Airport airport = session.getAirportDao().queryBuilder()
                                        .where(AirportDao.Properties.Iata.eq(arrAirport))
                                        .limit(1).unique();
                                if (airport != null) {
                                    arrCountry = airport.getCountry();
                                }
                            }

                            boolean domesticFlight = false;
                            // Both endpoints must match the residence country. That country is
                            // read into residenceCountry once, when this activity object is
                            // created, so a later change in the profile is not seen here.
                            if(depCountry.equals(residenceCountry) && arrCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }

                            // for multiflight
                            boolean transit = false;
                            String bgLastFlight = "" + bgPicAddress;
                            if(tripItemsList.size()>0){
                                // Not domestic and arriving in the residence country: the flight's
                                // picture is used only when nothing was chosen yet; bgLastFlight
                                // is a copy of bgPicAddress, so both empty checks test the same
                                // value.
                                if(!currStatus.equals(TripStatus.PAST)&&!domesticFlight&&arrCountry.equals(residenceCountry)){
                                    if(bgLastFlight.isEmpty() && bgPicAddress.isEmpty()){
                                        bgPicAddress = tripItemFlights.getBackground();
                                    }
                                }
                                else{
                                    // Otherwise the flight's picture is used, and following items
                                    // are traced while each is a flight leaving within 12 hours
                                    // after the previous one ends. Worked case: residence X,
                                    // flight X→Y then Y→Z two hours later gives the Y→Z flight's
                                    // picture; if the second flight instead arrived in X, the
                                    // picture chosen before the first flight would be restored
                                    // when there was one. The outer index k is not advanced, so
                                    // these flights are visited again by the outer loop.
                                    bgPicAddress = tripItemFlights.getBackground();
                                    // follow connecting flights that leave within 12 hours of the previous arrival
                                    int k2 = k + 1;
                                    while (k2 < tripItemsList.size()) {
                                        TripItems nextItem = tripItemsList.get(k2);
                                        long deltaUtc2 = nextItem.getUtc_start_date().intValue();
                                        long nextUtc2 = nextItem.getUtc_end_date().intValue();
                                        // must be flight only
                                        TripItemFlights tripItemFlights2 = session.getTripItemFlightsDao().queryBuilder().
                                                where(TripItemFlightsDao.Properties.Id_server.eq(nextItem.getId_server())).limit(1).unique();
                                        // A non-flight item ends the chain.
                                        if (tripItemFlights2 == null) {
                                            break;
                                        }
                                        // to save which location last
                                        String arrCountry2="";

                                        // cek arrival
                                        List<Airport> airportArrList = session.getAirportDao().queryBuilder()
                                                .where(AirportDao.Properties.Iata.eq(tripItemFlights2.getFlight_arrival_airport_name()))
                                                .list();
                                        // When several airports share the code, the last one's
                                        // country is kept.
                                        for (Airport airport3 : airportArrList) {
                                            arrCountry2 = airport3.getCountry();
                                        }

                                        // Gap from the previous flight's UTC end to this one's UTC
                                        // start; zero, negative, or 12 * SECONDS_PER_HOUR and more
                                        // ends the chain.
                                        long deltaTime2 = deltaUtc2 - nextUtc;

                                        if (deltaTime2 <= 0 || deltaTime2 >= DateUtil.SECONDS_PER_HOUR * 12L) {
                                            break;
                                        }
                                        if (arrCountry2.equals(residenceCountry) && !bgLastFlight.isEmpty()) {
                                            bgPicAddress = bgLastFlight;
                                        } else {
                                            bgPicAddress = tripItemFlights2.getBackground();
                                        }
                                        k2++;
                                        // The chain compares each next flight with the one just
                                        // taken.
                                        nextUtc = nextUtc2;
                                    }
                                }
                            }

                            Log.e("FLIGHT STATUS!",""+ depAirport +"-"+arrAirport + " domestic:" + domesticFlight + " transit:" + transit +" url:"+bgPicAddress);
                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.TRAIN.toString())){
                        // get from query
                        TripItemTrain tripItem = session.getTripItemTrainDao().queryBuilder().
                                where(TripItemTrainDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getTrain_depature_country();
                            String arrCountry = tripItem.getTrain_arrival_country();
                            long departureDate = tripItem.getTrain_depature_date_new().getTime();
                            long arrivalDate = tripItem.getTrain_arrival_date_new().getTime();
                            long departureTime = tripItem.getTrain_depature_time_new().getTime();
                            long arrivalTime = tripItem.getTrain_arrival_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry) && arrCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            // For two-ended items the item's picture is taken unless the trip is
                            // not past, the route is not domestic and it ends in the residence
                            // country, which is the return-home case.
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.CAR_RENTAL.toString())){
                        // get from query
                        TripItemCarRental tripItem = session.getTripItemCarRentalDao().queryBuilder().
                                where(TripItemCarRentalDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getCarrental_pickup_country();
                            String arrCountry = tripItem.getCarrental_dropoff_country();
                            long departureDate = tripItem.getCarrental_pickup_date_new().getTime();
                            long arrivalDate = tripItem.getCarrental_dropoff_date_new().getTime();
                            long departureTime = tripItem.getCarrental_pickup_time_new().getTime();
                            long arrivalTime = tripItem.getCarrental_dropoff_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry) && arrCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.LAND_TRANS.toString())){
                        // get from query
                        TripItemLandTrans tripItem = session.getTripItemLandTransDao().queryBuilder().
                                where(TripItemLandTransDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getLandtrans_pickup_country();
                            String arrCountry = tripItem.getLandtrans_dropoff_country();
                            long departureDate = tripItem.getLandtrans_pickup_date_new().getTime();
                            long arrivalDate = tripItem.getLandtrans_dropoff_date_new().getTime();
                            long departureTime = tripItem.getLandtrans_pickup_time_new().getTime();
                            long arrivalTime = tripItem.getLandtrans_dropoff_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry) && arrCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.FERRY.toString())){
                        // get from query
                        TripItemFerry tripItem = session.getTripItemFerryDao().queryBuilder().
                                where(TripItemFerryDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getFerry_depature_country();
                            String arrCountry = tripItem.getFerry_arrival_country();
                            long departureDate = tripItem.getFerry_depature_date_new().getTime();
                            long arrivalDate = tripItem.getFerry_arrival_date_new().getTime();
                            long departureTime = tripItem.getFerry_depature_time_new().getTime();
                            long arrivalTime = tripItem.getFerry_arrival_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry) && arrCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.CRUISE.toString())){
                        // get from query
                        TripItemCruise tripItem = session.getTripItemCruiseDao().queryBuilder().
                                where(TripItemCruiseDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getCruise_depature_country();
                            String arrCountry = tripItem.getCruise_arrival_country();
                            long departureDate = tripItem.getCruise_depature_date_new().getTime();
                            long arrivalDate = tripItem.getCruise_arrival_date_new().getTime();
                            long departureTime = tripItem.getCruise_depature_time_new().getTime();
                            long arrivalTime = tripItem.getCruise_arrival_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry) && arrCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.HOTEL_CI.toString())){
                        // get from query
                        TripItemHotel tripItem = session.getTripItemHotelDao().queryBuilder().
                                where(TripItemHotelDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getHotel_country();
                            long departureDate = tripItem.getHotel_checkin_date_new().getTime();
                            long arrivalDate = tripItem.getHotel_checkout_date_new().getTime();
                            long departureTime = tripItem.getHotel_checkin_date_new().getTime();
                            long arrivalTime = tripItem.getHotel_checkout_date_new().getTime();


                            boolean domesticFlight = false;
                            // For single-place items the test uses one country, and domestic or
                            // not domestic together cover every country, so a found item row
                            // always supplies its picture.
                            if(depCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.RESTAURANT.toString())){
                        // get from query
                        TripItemRestaurant tripItem = session.getTripItemRestaurantDao().queryBuilder().
                                where(TripItemRestaurantDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getRest_address_country();
                            long departureDate = tripItem.getRest_start_date_new().getTime();
                            long arrivalDate = tripItem.getRest_end_date_new().getTime();
                            long departureTime = tripItem.getRest_start_time_new().getTime();
                            long arrivalTime = tripItem.getRest_end_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.POI.toString())){
                        // get from query
                        TripItemPoi tripItem = session.getTripItemPoiDao().queryBuilder().
                                where(TripItemPoiDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getTipoi_address_country();
                            long departureDate = tripItem.getTipoi_start_date_new().getTime();
                            long arrivalDate = tripItem.getTipoi_end_date_new().getTime();
                            long departureTime = tripItem.getTipoi_start_time_new().getTime();
                            long arrivalTime = tripItem.getTipoi_end_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.COACH.toString())){
                        // get from query
                        TripItemCoach tripItem = session.getTripItemCoachDao().queryBuilder().
                                where(TripItemCoachDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getCoach_depature_country();
                            String arrCountry = tripItem.getCoach_arrival_country();
                            long departureDate = tripItem.getCoach_depature_date_new().getTime();
                            long arrivalDate = tripItem.getCoach_arrival_date_new().getTime();
                            long departureTime = tripItem.getCoach_depature_time_new().getTime();
                            long arrivalTime = tripItem.getCoach_arrival_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry) && arrCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.EVENT.toString())){
                        // get from query
                        TripItemEvent tripItem = session.getTripItemEventDao().queryBuilder().
                                where(TripItemEventDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getEvent_address_country();
                            long departureDate = tripItem.getEvent_start_date_new().getTime();
                            long arrivalDate = tripItem.getEvent_end_date_new().getTime();
                            long departureTime = tripItem.getEvent_start_time_new().getTime();
                            long arrivalTime = tripItem.getEvent_end_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }
                            Log.e("EVENT BG",""+tripItem.getBackground()+" bgurl:"+bgPicAddress);

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.SPORT_EVENT.toString())){
                        // get from query
                        TripItemSport tripItem = session.getTripItemSportDao().queryBuilder().
                                where(TripItemSportDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getSport_address_country();
                            long departureDate = tripItem.getSport_start_date_new().getTime();
                            long arrivalDate = tripItem.getSport_end_date_new().getTime();
                            long departureTime = tripItem.getSport_start_time_new().getTime();
                            long arrivalTime = tripItem.getSport_end_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.HOMESTAY.toString())){
                        // get from query
                        TripItemHomestay tripItem = session.getTripItemHomestayDao().queryBuilder().
                                where(TripItemHomestayDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getHomestay_address_country();
                            long departureDate = tripItem.getHomestay_checkin_date_new().getTime();
                            long arrivalDate = tripItem.getHomestay_checkout_date_new().getTime();
                            long departureTime = tripItem.getHomestay_checkin_time_new().getTime();
                            long arrivalTime = tripItem.getHomestay_checkout_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }
                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.APPOINTMENT.toString())){
                        // get from query
                        TripItemMeeting tripItem = session.getTripItemMeetingDao().queryBuilder().
                                where(TripItemMeetingDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getMeeting_location_country();
                            long departureDate = tripItem.getMeeting_start_date_new().getTime();
                            long arrivalDate = tripItem.getMeeting_end_date_new().getTime();
                            long departureTime = tripItem.getMeeting_start_time_new().getTime();
                            long arrivalTime = tripItem.getMeeting_end_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }
                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.HOTEL_CO.toString())){
                        // get from query
                        TripItemHotel tripItem = session.getTripItemHotelDao().queryBuilder().
                                where(TripItemHotelDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getHotel_country();
                            long departureDate = tripItem.getHotel_checkout_date_new().getTime();
                            long arrivalDate = tripItem.getHotel_checkout_date_new().getTime();
                            long departureTime = tripItem.getHotel_checkout_date_new().getTime();
                            long arrivalTime = tripItem.getHotel_checkout_date_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())){
                        // get from query
                        TripItemCarRental tripItem = session.getTripItemCarRentalDao().queryBuilder().
                                where(TripItemCarRentalDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getCarrental_pickup_country();
                            String arrCountry = tripItem.getCarrental_dropoff_country();
                            long departureDate = tripItem.getCarrental_dropoff_date_new().getTime();
                            long arrivalDate = tripItem.getCarrental_dropoff_date_new().getTime();
                            long departureTime = tripItem.getCarrental_dropoff_time_new().getTime();
                            long arrivalTime = tripItem.getCarrental_dropoff_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry) && arrCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            // Car drop-off rows use the same two-country rule as whole car
                            // rentals.
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!arrCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())){
                        // get from query
                        TripItemHomestay tripItem = session.getTripItemHomestayDao().queryBuilder().
                                where(TripItemHomestayDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getHomestay_address_country();
                            long departureDate = tripItem.getHomestay_checkout_date_new().getTime();
                            long arrivalDate = tripItem.getHomestay_checkout_date_new().getTime();
                            long departureTime = tripItem.getHomestay_checkout_time_new().getTime();
                            long arrivalTime = tripItem.getHomestay_checkout_time_new().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }
                        }
                    }
                    else if(item.getTripItemType().equals(ItemType.PARKING.toString())){
                        // get from query
                        TripItemParking tripItem = session.getTripItemParkingDao().queryBuilder().
                                where(TripItemParkingDao.Properties.Id_server.eq(item.getId_server())).limit(1).unique();
                        if(tripItem != null){
                            String depCountry = tripItem.getParking_address_country();
                            long departureDate = tripItem.getParking_start_date().getTime();
                            long arrivalDate = tripItem.getParking_end_date().getTime();
                            long departureTime = tripItem.getParking_start_time().getTime();
                            long arrivalTime = tripItem.getParking_end_time().getTime();


                            boolean domesticFlight = false;
                            if(depCountry.equals(residenceCountry)){
                                domesticFlight=true;
                            }
                            if(currStatus.equals(TripStatus.PAST)||domesticFlight||!depCountry.equals(residenceCountry)){
                                bgPicAddress = tripItem.getBackground();
                            }

                        }
                    }
                    // check future utc
                    TripStatus itemStatus = TripStatus.getTripStatusUtc(item.getUtc_start_date_new().getTime(),
                            item.getUtc_end_date_new().getTime());
                    if(itemStatus.equals(TripStatus.ACTIVE)||itemStatus.equals(TripStatus.FUTURE)){
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("PASTBG2A list", " " + bgPicAddress);
        Log.e("PASTBG2ADURATION", " " + deltaTime);
        Log.e("PASTBG2B list", " " + imgUrl );
        String output;
        // A non-past trip returns bgPicAddress, which stays empty when no item supplied a picture.
        if(currStatus.equals(TripStatus.PAST)){
            output = imgUrl;
        }
        else{
            output = bgPicAddress;
        }
        return output;
    }

    
    /**
     * Orders items by UTC time. At the same time, a hotel check-out goes before a flight and a
     * flight before every other item, hotel check-ins included; other ties keep their order.
     */
    private void sortByTypeAndTime(List<TripItenList> items) {
        Collections.sort(items, new Comparator<TripItenList>() {
            @Override public int compare(final TripItenList o1, final TripItenList o2) {
                // At the same time, a flight goes before a hotel check-in and a hotel check-out before a flight.
                int byTime = Long.compare(o1.getUtcDateTime(), o2.getUtcDateTime());
                if (byTime != 0) return byTime;
                return Integer.compare(typeTieRank(o1), typeTieRank(o2));
            }
        });
    }

    /**
     * Tie rank for sortByTypeAndTime: hotel check-out 0, flight 1, every other type 2.
     */
    private static int typeTieRank(TripItenList item) {
        if (item.getItenType().equals(ItemType.HOTEL_CO)) return 0;
        if (item.getItenType().equals(ItemType.FLIGHT)) return 1;
        return 2;
    }

    /**
     * Orders rows by UTC start only; fillAdapter calls it right after sortCheckInsFirst and relies
     * on the stable sort to keep check-ins ahead on equal times.
     */
    private void sortByUtcDateTime(List<TripItenList> items) {
        Collections.sort(items, new Comparator<TripItenList>() {
            @Override public int compare(final TripItenList o1, final TripItenList o2) {
                return (int) (o1.getUtcDateTime() - o2.getUtcDateTime());
            }
        });
    }

    /**
     * Moves hotel and homestay check-ins ahead of all other items. The sort is stable, so each
     * group keeps its order.
     */
    private void sortCheckInsFirst(List<TripItenList> items) {
        Collections.sort(items, new Comparator<TripItenList>() {
            @Override public int compare(final TripItenList o1, final TripItenList o2) {
                return Integer.compare(checkInRank(o1), checkInRank(o2));
            }
        });
    }

    /**
     * 0 for hotel or homestay check-ins, 1 for every other row.
     */
    private static int checkInRank(TripItenList item) {
        return item.getItenType().equals(ItemType.HOTEL_CI) || item.getItenType().equals(ItemType.HOMESTAY_CI) ? 0 : 1;
    }

    /**
     * A valid URL is loaded into the banner icon directly; any other value is read as a banner
     * category and mapped to a bundled drawable, with unknown categories getting the umbrella
     * icon.
     */
    private void loadItemIcon(String iconUrl) {
        if (URLUtil.isValidUrl(iconUrl)) {
            Picasso.get()
                    .load(iconUrl)
                    .fit()
                    .centerInside().into(msigIcon);
        } else {
            switch (iconUrl) {
                case "flights":
                    Picasso.get()
                            .load(R.drawable.ico_itr_flight)
                            .fit()
                            .centerCrop()
                            .into(msigIcon);
                    break;
                case "accomodation":
                    Picasso.get()
                            .load(R.drawable.ico_itr_hotels)
                            .fit()
                            .centerCrop()
                            .into(msigIcon);
                    break;
                case "car_rental":
                    Picasso.get()
                            .load(R.drawable.ico_itr_carrental)
                            .fit()
                            .centerCrop()
                            .into(msigIcon);
                    break;
                case "travel_gear":
                case "shopping":
                    Picasso.get()
                            .load(R.drawable.icon_shop)
                            .fit()
                            .centerCrop()
                            .into(msigIcon);
                    break;
                case "finance":
                    Picasso.get()
                            .load(R.drawable.finance)
                            .fit()
                            .centerCrop()
                            .into(msigIcon);
                    break;
                case "sightseeing":
                    Picasso.get()
                            .load(R.drawable.ico_itr_poi)
                            .fit()
                            .centerCrop()
                            .into(msigIcon);
                    break;
                case "visa_services":
                    // visa_services also puts a white circle behind the icon before loading it.
                    msigIcon.setBackground(getResources().getDrawable(R.drawable.ic_circle_white));
                    Picasso.get()
                            .load(R.drawable.ic_profile_visas_new)
                            .fit()
                            .centerCrop()
                            .into(msigIcon);
                    break;
                default:
                    Picasso.get()
                            .load(R.drawable.ic_travel_insurance_umbrella)
                            .fit()
                            .centerCrop()
                            .into(msigIcon);
                    break;
            }
        }
    }

    /**
     * With rows, the option picked in DialogSyncTrip becomes should_delete; with no rows 0 is
     * used, so only the trip-wide event is written.
     */
    private void showSyncDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (tripItems.size() > 0) {
            DialogSyncTrip dialog = new DialogSyncTrip(new DialogSyncTrip.TripSyncListener() {

                @Override
                public void onOptionSelected(int options) {
                    syncTripItemsToCalendar(options);
                }

                @Override
                public void onCancelled() {
                }
            });
            dialog.show(fm, "dialog_sync_trip");
        } else {
            syncTripItemsToCalendar(0);
        }
    }

	/**
	 * Writes calendar events for the trip into the account chosen in DialogSyncCalendar. After a
	 * choice SyncManager starts its own trip calendar sync, one event per stored item is written
	 * when should_delete is non-zero, and one trip-wide event is always written, followed by a
	 * completion toast.
	 */
	private void syncTripItemsToCalendar(final int should_delete){
		long trip_date_from = 0, trip_date_to = 0;
		// Dates come from the first row's start and the last row's end, or from the trip row when
		// there are no rows.
		if(tripItems.size() > 0){
				trip_date_from = tripItems.get(0).getStartDate();
				trip_date_to = tripItems.get(tripItems.size()-1).getEndDate();

		} else {
			TripsData trpData = session.getTripsDataDao().queryBuilder().
					where(TripsDataDao.Properties.Id.eq(tripDbId)).limit(1).unique();
			if(trpData != null) {
				trip_date_from = trpData.getTrip_start_date_new().getTime();
				trip_date_to = trpData.getTrip_end_date_new().getTime();
			}
		}

		// A missing or non-positive date stops here, before any dialog shows.
		if (trip_date_from <= 0 || trip_date_to <= 0) {
			return;
		}
		final long dateFrom = trip_date_from;
		final long dateTo = trip_date_to;

		FragmentManager fragmentManager = getSupportFragmentManager();
		DialogSyncCalendar dialogSyncCalendar = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
			@Override
			public void onCalendarSelected(CalendarAccount calendarAccount) {
				// The trip row is looked up again when the user picks a calendar; without it
				// nothing is written.
				TripsData trpData = session.getTripsDataDao().queryBuilder().
						where(TripsDataDao.Properties.Id.eq(tripDbId)).unique();
				if (trpData != null) {
					SyncManager.startTripCalendarSync(PageTripItemList.this, app, trpData.getId_server());

					Calendar calTripStart = Calendar.getInstance();
					Calendar calTripEnd = Calendar.getInstance();
					// Rebuilt field by field from formatted local values; the month is reduced by
					// one because Calendar months start at 0. With items, these bounds are
					// replaced by the first and last items' times below.
					calTripStart.set(
                            Integer.parseInt(DateUtil.formatYear(dateFrom)),
                            Integer.parseInt(DateUtil.formatMonthNumber(dateFrom))-1,
                            Integer.parseInt(DateUtil.formatDayOfMonth(dateFrom)),
                            Integer.parseInt(DateUtil.formatHour(dateFrom)),
                            Integer.parseInt(DateUtil.formatMinute(dateFrom))
                    );
					calTripEnd.set(
                            Integer.parseInt(DateUtil.formatYear(dateTo)),
                            Integer.parseInt(DateUtil.formatMonthNumber(dateTo))-1,
                            Integer.parseInt(DateUtil.formatDayOfMonth(dateTo)),
                            Integer.parseInt(DateUtil.formatHour(dateTo)),
                            Integer.parseInt(DateUtil.formatMinute(dateTo))
                    );

					// Items come from TripHelper.getTripItemsWithDropoffs, not from the display
					// rows, so split segments are never written as separate events.
					final List<TripItems> lTripSynced = TripHelper.getTripItemsWithDropoffs(trpData.getId_server());
					if (!lTripSynced.isEmpty()) {
						for (int i=0;i < lTripSynced.size();i++) {
                            Calendar calStart = Calendar.getInstance();
                            Calendar calEnd = Calendar.getInstance();

							String title = "";
							String desc = "";
							TripItems tItemSynced = lTripSynced.get(i);
							// Item times start as the UTC values; a type whose own row is found
							// refills them from its own date and time fields only when the start
							// or end is 0. Types without a case keep an empty title and
							// description.
							long tDateStart = tItemSynced.getUtc_start_date_new().getTime();
							long tTimeStart = tItemSynced.getUtc_start_date_new().getTime();
							long tDateEnd = tItemSynced.getUtc_end_date_new().getTime();
							long tTimeEnd = tItemSynced.getUtc_end_date_new().getTime();
							switch (ItemType.getItemType(tItemSynced.getTripItemType())) {
								case FLIGHT :
									TripItemFlights flight = session.getTripItemFlightsDao().queryBuilder().
											where(TripItemFlightsDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (flight != null) {
										title = flight.getFlight_no();
										desc = flight.getFlight_depature_airport_name() + " - " + flight.getFlight_arrival_airport_name();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = flight.getFlight_departure_date_new().getTime();
											tDateEnd = flight.getFlight_arrival_date_new().getTime();
											tTimeStart = flight.getFlight_departure_time_new().getTime();
											tTimeEnd = flight.getFlight_arrival_time_new().getTime();
										}
									}
									break;
								case CAR_RENTAL :
								case CAR_RENTAL_PICKUP :
								case CAR_RENTAL_DROPOFF :
									TripItemCarRental carRental = session.getTripItemCarRentalDao().queryBuilder().
											where(TripItemCarRentalDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (carRental != null) {
										title = carRental.getCarrental_company();
										desc = getString(R.string.pickup) + " : " + carRental.getCarrental_pickup_loc() +
												"\n" + getString(R.string.drop_off) + " : " + carRental.getCarrental_dropoff_loc();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = carRental.getCarrental_pickup_date_new().getTime();
											tDateEnd = carRental.getCarrental_dropoff_date_new().getTime();
											tTimeStart = carRental.getCarrental_pickup_time_new().getTime();
											tTimeEnd = carRental.getCarrental_dropoff_time_new().getTime();
										}
									}
									break;
								case HOTEL_CI:
									TripItemHotel hotelCI = session.getTripItemHotelDao().queryBuilder().
											where(TripItemHotelDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (hotelCI != null) {
										title = hotelCI.getHotel_name();
										desc = hotelCI.getHotel_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = hotelCI.getHotel_checkin_date_new().getTime();
											tDateEnd = hotelCI.getHotel_checkin_date_new().getTime();
											tTimeStart = hotelCI.getHotel_checkin_date_new().getTime();
											tTimeEnd = hotelCI.getHotel_checkin_date_new().getTime();
										}
									}
									break;
								case HOTEL_CO:
									TripItemHotel hotelCO = session.getTripItemHotelDao().queryBuilder().
											where(TripItemHotelDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (hotelCO != null) {
										title = hotelCO.getHotel_name();
										desc = hotelCO.getHotel_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = hotelCO.getHotel_checkout_date_new().getTime();
											tDateEnd = hotelCO.getHotel_checkout_date_new().getTime();
											tTimeStart = hotelCO.getHotel_checkout_date_new().getTime();
											tTimeEnd = hotelCO.getHotel_checkout_date_new().getTime();
										}
									}
									break;
								case APPOINTMENT :
									TripItemMeeting meeting = session.getTripItemMeetingDao().queryBuilder().
											where(TripItemMeetingDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (meeting != null) {
										title = meeting.getMeeting_title();
										desc = meeting.getMeeting_location();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = meeting.getMeeting_start_date_new().getTime();
											tDateEnd = meeting.getMeeting_end_date_new().getTime();
											tTimeStart = meeting.getMeeting_start_time_new().getTime();
											tTimeEnd = meeting.getMeeting_end_time_new().getTime();
										}
									}
									break;
								case LAND_TRANS:
									TripItemLandTrans landTransport = session.getTripItemLandTransDao().queryBuilder().
											where(TripItemLandTransDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (landTransport != null) {
										title = landTransport.getLandtrans_company();
										desc = getString(R.string.pickup) + " : " + landTransport.getLandtrans_pickup_loc() +
												"\n" + getString(R.string.drop_off) + " : " + landTransport.getLandtrans_dropoff_loc();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = landTransport.getLandtrans_pickup_date_new().getTime();
											tDateEnd = landTransport.getLandtrans_dropoff_date_new().getTime();
											tTimeStart = landTransport.getLandtrans_pickup_time_new().getTime();
											tTimeEnd = landTransport.getLandtrans_dropoff_time_new().getTime();
										}
									}
									break;
								case RESTAURANT:
									TripItemRestaurant restaurant = session.getTripItemRestaurantDao().queryBuilder().
											where(TripItemRestaurantDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (restaurant != null) {
										title = restaurant.getRest_name();
										desc = restaurant.getRest_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = restaurant.getRest_start_date_new().getTime();
											tDateEnd = restaurant.getRest_end_date_new().getTime();
											tTimeStart = restaurant.getRest_start_time_new().getTime();
											tTimeEnd = restaurant.getRest_end_time_new().getTime();
										}
									}
									break;
								case TRAIN:
									TripItemTrain train = session.getTripItemTrainDao().queryBuilder().
											where(TripItemTrainDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (train != null) {
										title = train.getTrain_train_no();
										desc = train.getTrain_depature_station() + " - " + train.getTrain_arrival_station();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = train.getTrain_depature_date_new().getTime();
											tDateEnd = train.getTrain_arrival_date_new().getTime();
											tTimeStart = train.getTrain_depature_time_new().getTime();
											tTimeEnd = train.getTrain_arrival_time_new().getTime();
										}
									}
									break;
								case CRUISE:
									TripItemCruise cruise = session.getTripItemCruiseDao().queryBuilder().
											where(TripItemCruiseDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (cruise != null) {
										title = cruise.getCruise_no();
										desc = cruise.getCruise_depature_portoffcall() + " - " + cruise.getCruise_arrival_portoffcall();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = cruise.getCruise_depature_date_new().getTime();
											tDateEnd = cruise.getCruise_arrival_date_new().getTime();
											tTimeStart = cruise.getCruise_depature_time_new().getTime();
											tTimeEnd = cruise.getCruise_arrival_time_new().getTime();
										}
									}
									break;
								case POI:
									TripItemPoi poi = session.getTripItemPoiDao().queryBuilder().
											where(TripItemPoiDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (poi != null) {
										title = poi.getTipoi_name();
										desc = poi.getTipoi_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = poi.getTipoi_start_date_new().getTime();
											tDateEnd = poi.getTipoi_end_date_new().getTime();
											tTimeStart = poi.getTipoi_start_time_new().getTime();
											tTimeEnd = poi.getTipoi_end_time_new().getTime();
										}
									}
									break;
								case EVENT:
									TripItemEvent event = session.getTripItemEventDao().queryBuilder().
											where(TripItemEventDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (event != null) {
										title = event.getEvent_name();
										desc = event.getEvent_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = event.getEvent_start_date_new().getTime();
											tDateEnd = event.getEvent_end_date_new().getTime();
											tTimeStart = event.getEvent_start_time_new().getTime();
											tTimeEnd = event.getEvent_end_time_new().getTime();
										}
									}
									break;
								case SPORT_EVENT:
									TripItemSport sportEvent = session.getTripItemSportDao().queryBuilder().
											where(TripItemSportDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (sportEvent != null) {
										title = sportEvent.getSport_name();
										desc = sportEvent.getSport_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = sportEvent.getSport_start_date_new().getTime();
											tDateEnd = sportEvent.getSport_end_date_new().getTime();
											tTimeStart = sportEvent.getSport_start_time_new().getTime();
											tTimeEnd = sportEvent.getSport_end_time_new().getTime();
										}
									}
									break;
								case HOMESTAY:
								case HOMESTAY_CI:
								case HOMESTAY_CO:
									TripItemHomestay homestay = session.getTripItemHomestayDao().queryBuilder().
											where(TripItemHomestayDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (homestay != null) {
										title = homestay.getHomestay_name();
										desc = homestay.getHomestay_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = homestay.getHomestay_checkin_date_new().getTime();
											tDateEnd = homestay.getHomestay_checkout_date_new().getTime();
											tTimeStart = homestay.getHomestay_checkin_time_new().getTime();
											tTimeEnd = homestay.getHomestay_checkout_time_new().getTime();
										}
									}
									break;
								case PARKING:
									TripItemParking parking = session.getTripItemParkingDao().queryBuilder().
											where(TripItemParkingDao.Properties.Id_server.eq(tItemSynced.getId_server())).limit(1).unique();
									if (parking != null) {
										title = parking.getParking_name();
										desc = parking.getParking_address();
										if (tDateStart == 0 || tDateEnd == 0) {
											tDateStart = parking.getParking_start_date().getTime();
											tDateEnd = parking.getParking_end_date().getTime();
											tTimeStart = parking.getParking_start_time().getTime();
											tTimeEnd = parking.getParking_end_time().getTime();
										}
									}
									break;
								default :
									break;
							}

							// With all four values set, the stored seconds are multiplied by 1000
							// for Calendar. The first and last items also become the trip-wide
							// event's bounds.
							if (tDateStart != 0 && tDateEnd != 0 && tTimeStart != 0 && tTimeEnd != 0) {
								calStart.setTimeInMillis(tDateStart * 1000);
								calEnd.setTimeInMillis(tDateEnd * 1000);
								if (i == 0) calTripStart.setTimeInMillis(tDateStart * 1000);
								if (i == lTripSynced.size() - 1) calTripEnd.setTimeInMillis(tDateEnd * 1000);

								// Item events are written only for a non-zero should_delete; the
								// same id passed as the last argument ties each event to its item.
								if (should_delete != 0) {
									CalendarSync.syncTripCalendarEvent(PageTripItemList.this, calendarAccount, title, desc, calStart, calEnd, "", false, false, tItemSynced.getId_server());
								}
							} else {
								// Combine the item's day with its time of day
								long tDayStart = DateUtil.truncateToDay(tDateStart);
								long tDayEnd = DateUtil.truncateToDay(tDateEnd);
								// Worked case: a day truncated to 00:00 plus a time of 14:30 adds
								// 14 * secondsPerHour + 30 * 60 to that day, and Calendar is then
								// set from the formatted parts of the sum.
								long tTimeStartInS = (Long.parseLong(DateUtil.formatHour(tTimeStart)) * DateUtil.secondsPerHour) +
										(Long.parseLong(DateUtil.formatMinute(tTimeStart)) * 60);
								long tTimeEndInS = (Long.parseLong(DateUtil.formatHour(tTimeEnd)) * DateUtil.secondsPerHour) +
										(Long.parseLong(DateUtil.formatMinute(tTimeEnd)) * 60);
								long tStartInS = tDayStart + tTimeStartInS;
								long tEndInS = tDayEnd + tTimeEndInS;

								calStart.set(
										Integer.parseInt(DateUtil.formatYear(tStartInS)),
										Integer.parseInt(DateUtil.formatMonthNumber(tStartInS)) - 1,
										Integer.parseInt(DateUtil.formatDayOfMonth(tStartInS)),
										Integer.parseInt(DateUtil.formatHour(tStartInS)),
										Integer.parseInt(DateUtil.formatMinute(tStartInS))
								);
								calEnd.set(
										Integer.parseInt(DateUtil.formatYear(tEndInS)),
										Integer.parseInt(DateUtil.formatMonthNumber(tEndInS)) - 1,
										Integer.parseInt(DateUtil.formatDayOfMonth(tEndInS)),
										Integer.parseInt(DateUtil.formatHour(tEndInS)),
										Integer.parseInt(DateUtil.formatMinute(tEndInS))
								);
								// The trip-wide bounds here still use the raw tDateStart and
								// tDateEnd, not the combined values.
								if (i == 0) calTripStart.setTimeInMillis(tDateStart * 1000);
								if (i == lTripSynced.size() - 1)
									calTripEnd.setTimeInMillis(tDateEnd * 1000);
								if (should_delete != 0) {
									CalendarSync.syncTripCalendarEvent(PageTripItemList.this, calendarAccount, title, desc, calStart, calEnd, "", false, false, tItemSynced.getId_server());
								}
							}
						}

						// Written after the item events whether or not any item event was written.
						CalendarSync.syncTripCalendarEvent(PageTripItemList.this, calendarAccount, trpData.getTrip_title(), "", calTripStart, calTripEnd, "", false, false, trpData.getId_server());

						Toast.makeText(PageTripItemList.this, getString(R.string.syc_complete), Toast.LENGTH_SHORT).show();
					} else {
						CalendarSync.syncTripCalendarEvent(PageTripItemList.this, calendarAccount, trpData.getTrip_title(), "", calTripStart, calTripEnd, "", false, false, trpData.getId_server());

						Toast.makeText(PageTripItemList.this, getString(R.string.syc_complete), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onCancel() {
				//do nothing
			}
		});
		dialogSyncCalendar.show(fragmentManager, "dialog_sync_calendar");
	}

    /**
     * Chooses the in-list banner when GuestHelper.isAvailable() is true: the first banner at
     * position "itinerary" whose "tripId trackId" text is not in the closed record, skipping
     * visa_services banners when showVisa is false. It shows only when the first row is FUTURE. A
     * visa_reminder_sherpa banner is kept only when the warned travel document has a red message
     * for a known arrival country; otherwise it is hidden and the choice is repeated with showVisa
     * false. Called from the first fill with items, so tripItems has a first row.
     */
    private void showItineraryBanner(boolean showVisa){
        if (GuestHelper.isAvailable()) {
            List<MsigBanner> banners = daoSession.getMsigBannerDao().queryBuilder()
                    .where(MsigBannerDao.Properties.Position.eq("itinerary"))
                    .list();

            String closedBanners = AppPrefs.getClosedBannerRecord();
            for (MsigBanner item : banners) {
                if(!showVisa && item.getCategory().equals("visa_services")){
                    continue;
                }
                // Closed banners are found by substring; the record holds "tripId trackId" entries
                // joined by "|", as written in closeBanner.
                if (!closedBanners.contains(tripId + " " + item.getTrack_id())) {
                    currentBanner = item;
                    break;
                }
            }


            // Show banner if there is any
            if (currentBanner != null && tripItems.get(0).getTripStatus().equals(TripStatus.FUTURE)) {
                msigTitle.setText(currentBanner.getHeader());
                msigSubTitle.setText(currentBanner.getBody());

                // Append body 2 if not empty
                if (!currentBanner.getBody2().isEmpty()) {
                    String body = msigSubTitle.getText().toString();
                    body += "\n" + currentBanner.getBody2();
                    msigSubTitle.setText(body);
                }

                // bannerUrl is rebuilt for the chosen banner before it becomes visible, so
                // clickBanner opens that banner's address.
                buildBannerUrl(currentBanner.getUrl());
                msigBanner.setVisibility(View.VISIBLE);

                // A non-null, non-empty logo wins over the category as the icon source.
                String icon = (currentBanner.getLogo() != null) && !currentBanner.getLogo().isEmpty() ?
                        currentBanner.getLogo() : currentBanner.getCategory();

                loadItemIcon(icon);

                if (currentBanner.getType().equals("visa_reminder_sherpa")) {
                    // travelDocs is only replaced when a warned document id is found; an empty id
                    // leaves the previous value.
                    travelDocId = TripHelper.findWarnedTravelDocId(tripDbId);

                    if (!travelDocId.isEmpty()) {
                        travelDocs = daoSession.getTravelDocsDao()
                            .queryBuilder()
                            .where(TravelDocsDao.Properties.Id_server.eq(travelDocId))
                            .limit(1)
                            .unique();
                    }

                    // Only show when it contains red tag
                    if (travelDocs != null) {
                        Log.e("if2 tdca", travelDocs.getCountry_arrival());
                        // Check country arrival
                        SherpaCountry travelState = daoSession
                            .getSherpaCountryDao()
                            .queryBuilder()
                            .where(SherpaCountryDao.Properties.Name.eq(travelDocs.getCountry_arrival()))
                            .limit(1)
                            .unique();

                        // The arrival country must also appear in SherpaCountry by name before the
                        // messages are read.
                        if (travelState != null) {
                            Gson gson = new Gson();
                            ArrayList<GPreTravelDocMessage> messages = gson.
                                fromJson(travelDocs.getLevel1_messages(), new TypeToken<ArrayList<GPreTravelDocMessage>>() {
                                }.getType());

                            // Any message with RED_TAG or RED_NONE_TAG status counts as red.
                            if (messages != null && !messages.isEmpty()) {
                                boolean isRed = false;
                                for (GPreTravelDocMessage data : messages) {
                                    if (data.message_status.equals(ListAdapterPretravelCheck.RED_TAG)
                                            || data.message_status.equals(ListAdapterPretravelCheck.RED_NONE_TAG)) {
                                        isRed = true;
                                    }
                                }

                                Log.e("if3 visa", "" + isRed);
                                if (isRed) {
                                    hasRedVisaMessage = true;
                                }
                            }
                        }
                    }
                }

                // The adapter's top line is hidden whenever no banner shows.
                if (currentBanner.getType().equals("visa_reminder_sherpa") && !hasRedVisaMessage) {
                    msigBanner.setVisibility(View.GONE);
                    adapter.setRemoveTopLine(true);
                    currentBanner = null;
                    showItineraryBanner(false);
                } else {
                    adapter.setRemoveTopLine(false);
                    // bannerShown tells clickBanner whether to build a visa request.
                    bannerShown = currentBanner.getType().equals("visa_reminder_sherpa");

                    // A "showed" event is sent for every banner that stays visible.
                    trackBannerEvent(currentBanner, "showed");
                }
            } else {
                msigBanner.setVisibility(View.GONE);
                adapter.setRemoveTopLine(true);
            }
        }
    }

    /**
     * Track MSIG banner event
     * @param banner                Banner item
     * @param eventType             Event type (clicked, showed, closed)
     */
    private void trackBannerEvent(MsigBanner banner, String eventType) {
        // Sends banner id, ref id, the fixed ref_user "android" and the event type; the callbacks
        // ignore the result and any error.
        if (banner != null) {
            GIntegratedTrack params = new GIntegratedTrack();
            params.track_id = banner.getTrack_id();
            params.ref_id = banner.getRef_id();
            params.ref_user = "android";
            params.type = eventType;

            // Prepare async tasks
            networkService.postIntegratedTrack(params)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(this, app, null) {
                    @Override
                    protected void onRequestFinished() {

                    }

                    @Override
                    protected void onRequestSuccess(BaseResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Rebuilds and reconnects the client when it reports not connected; exceptions are only
        // printed.
        try {
            if (!googleApiClient.isConnected())
                buildGoogleApiClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new client on each call, with the Places GEO_DATA_API and this activity as both
     * listeners, then connects. onStart calls it every time the screen starts, and onStop
     * disconnects the current client.
     */
    synchronized void buildGoogleApiClient() {
        try {
            // Init google play services client
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Places.GEO_DATA_API)
                    .build();
            googleApiClient.connect();
        } catch (Exception e) {
            Log.e("BuildGoogleAPI: ", e.getMessage() + "");
        }
    }

    /**
     * Records the bottom banner as closed for this trip before the base class hides it. Records
     * are "tripId trackId" joined by "|", so a second close turns "A 7" into "A 7|A 9";
     * showMsigBanner skips any banner whose entry appears in this text.
     */
    @Override
    protected void hideMsigBanner() {
        if (fixedBottomBanner != null) {
            trackBannerEvent(fixedBottomBanner, "closed");

            // Remember the closed banner for this trip
            String trackID = tripId + " " + fixedBottomBanner.getTrack_id();
            String previousRecord = AppPrefs.getClosedBannerRecordBottom();

            if (previousRecord.isEmpty()) {
                AppPrefs.setClosedBannerRecordBottom(trackID);
            } else {
                AppPrefs.setClosedBannerRecordBottom(previousRecord + "|" + trackID); // Add the new record to existing records
            }
        }

        super.hideMsigBanner();
    }

    /**
     * Nothing to prepare before initViews: the trip is read from the intent there, and its items
     * are loaded in onResume.
     */
    @Override
    protected void initData() {
    }

    /**
     * Reads the intent and prepares the toolbar, dialogs and speed-dial menu. With a positive
     * local trip id it copies the trip's title, server id and dates into AppPrefs and sets tripId;
     * loadCurrentTrip later reads that server id back. An id with no row leaves the screen through
     * onBackPressed. Without extras, tripId stays null.
     */
    @Override
    protected void initViews() {
        /*region make home invisible*/
            btnHome.getLayoutParams().height = 1;
            btnHome.getLayoutParams().width = 1;
            btnHome.setVisibility(View.INVISIBLE);
            btnMenu.setVisibility(View.GONE);
        /*endregion*/

        /*region get data from intent*/
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){

            Log.i("testURL", "From bundle");

            // A missing tripId extra gives 0, which skips the trip lookup below and keeps only the
            // title.
            tripDbId = bundle.getLong("tripId", 0);
            tripTitle = bundle.getString("tripTitle", "");
            backgroundPath = bundle.getString("tripImg", "");
            isFromTripSetup = bundle.getBoolean("showDialog", false);
            targetTitle = bundle.getString("targetTitle", "");
            targetStartTime = bundle.getInt("targetStartTime", 11111);
            totalItems = bundle.getInt("totalItems", 0);
            isLocalBackground = bundle.getBoolean("isLocalBackgroundImage", false);
            isFromTripList = bundle.getBoolean("isFromTripList", false);
            isFromTripListPast = bundle.getBoolean("isFromTripListPast", false);
            isFromNotification = bundle.getBoolean("isFromNotification", false);
            isFromRouteDeeplink = bundle.getBoolean("isFromRouteDeeplink", false);
            travelDocId = bundle.getString("travelDocId", "");

            tbToolbarLblTitle.setText(FileUtils.getCountryNameByLocale(this, daoSession, tripTitle));

            // The local id is saved even when it is 0 or unknown.
            AppPrefs.setTripId(tripDbId);

            if (tripDbId>0) {
                TripsData data = daoSession
                        .getTripsDataDao()
                        .queryBuilder()
                        .where(TripsDataDao.Properties.Id.eq(tripDbId))
                        .limit(1)
                        .unique();

                if (data != null) {
                    AppPrefs.setTripName(data.getTrip_title());
                    AppPrefs.setServerId(data.getId_server());

                    AppPrefs.setServerIdDateStart(data.getTrip_start_date_new().getTime());
                    AppPrefs.setServerIdDateEnd(data.getTrip_end_date_new().getTime());

                    tripId = data.getId_server();
                    tripLocation = data.getMobile_id();

                    // Background fallback order: the intent's image, then a demo trip's image URL,
                    // then the row's local image; isLocalBackground records whether the result is
                    // a file path.
                    if (data.getIs_demo() && backgroundPath.equals("")) {
                        backgroundPath = data.getImg_url();
                    }

                    if(backgroundPath.equals("")){
                        backgroundPath = data.getLocal_img();
                    }

                    isLocalBackground = FileUtils.isLocalPath(backgroundPath);
                }else{
                    // An unknown id leaves the screen but still stores the intent's title when one
                    // was given.
                    this.onBackPressed();
                    if(tripTitle != null && !tripTitle.equals("")){
                        AppPrefs.setTripName(tripTitle);
                    }
                }

            }else{
                AppPrefs.setTripName(tripTitle);
            }
        }
        /*endregion*/

        initDialogs();
        // Opens DialogMoveTrips on top of this screen when the intent asked for it.
        if (isFromTripSetup) {
            Intent intent = new Intent(this, DialogMoveTrips.class);
            intent.putExtra("targetTitle", targetTitle);
            intent.putExtra("targetStartTime", targetStartTime);
            intent.putExtra("totalItems", totalItems);
            startActivity(intent);
        }

        /*region Handling Header Title*/
        tbToolbarLblTitle.setText(FileUtils.getCountryNameByLocale(this, daoSession, AppPrefs.getTripName()));
        /*endregion*/

        fetchTripIfIncomplete();

        // Six speed-dial actions; each is dispatched in the listener below.
        fab.getMainFab().setSize(FloatingActionButton.SIZE_MINI);
        fab.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_menu, R.drawable.ic_floating_menu)
                .setFabBackgroundColor(getResources().getColor(R.color.tb_lightRed))
                .setLabel("")
                .setLabelColor(getResources().getColor(R.color.white))
                .setFabSize(FloatingActionButton.SIZE_MINI)
                .create());
        fab.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_delete, R.drawable.ico_actionlist3)
                    .setFabBackgroundColor(getResources().getColor(R.color.tb_lightRed))
                    .setLabel(R.string.delete)
                    .setLabelColor(getResources().getColor(R.color.white))
                    .setFabSize(FloatingActionButton.SIZE_MINI)
                    .create());
        fab.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_sync, R.drawable.icon_landing_synch)
                    .setFabBackgroundColor(getResources().getColor(R.color.tb_lightRed))
                    .setLabel(R.string.trip_tab_sync)
                    .setLabelColor(getResources().getColor(R.color.white))
                    .setFabSize(FloatingActionButton.SIZE_MINI)
                    .create());
        fab.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_share, R.drawable.ico_actionlist4)
                    .setFabBackgroundColor(getResources().getColor(R.color.tb_lightRed))
                    .setLabel(R.string.share)
                    .setLabelColor(getResources().getColor(R.color.white))
                    .setFabSize(FloatingActionButton.SIZE_MINI)
                    .create());
        fab.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_edit, R.drawable.ico_actionlist6)
                    .setFabBackgroundColor(getResources().getColor(R.color.tb_lightRed))
                    .setLabel(R.string.edit)
                    .setLabelColor(getResources().getColor(R.color.white))
                    .setFabSize(FloatingActionButton.SIZE_MINI)
                    .create());
        fab.addActionItem(new SpeedDialActionItem.Builder(R.id.fab_route, R.drawable.ic_floating_route)
                    .setFabBackgroundColor(getResources().getColor(R.color.tb_lightRed))
                    .setLabel(getString(R.string.route_planner))
                    .setLabelColor(getResources().getColor(R.color.white))
                    .setFabSize(FloatingActionButton.SIZE_MINI)
                    .create());

        // Opening or closing the menu only logs analytics; returning false from
        // onMainActionSelected leaves the main button's default behaviour in place.
        fab.setOnChangeListener(new SpeedDialView.OnChangeListener() {
            @Override
            public void onToggleChanged(boolean isOpen) {
                analytics = AnalyticsLogger.create(PageTripItemList.this);
                analytics.logClickMoreFloatingMenuTrips();
            }

            @Override
            public boolean onMainActionSelected() {
                return false;
            }
        });
        fab.setOnActionSelectedListener(new SpeedDialView.OnActionSelectedListener() {
            @Override
            public boolean onActionSelected(SpeedDialActionItem item) {
                // fab_sync goes through initMsigClient, which logs analytics and opens the
                // calendar sync dialog after the permission check.
                switch (item.getId()) {
                    case R.id.fab_menu:
                        fab.toggle();
                        break;
                    case R.id.fab_route:
                        openRoutePlanner();
                        break;
                    case R.id.fab_delete:
                        deleteTrip();
                        break;
                    case R.id.fab_sync:
                        initMsigClient();
                        break;
                    case R.id.fab_edit:
                        editTrip();
                        break;
                    case R.id.fab_share:
                        shareTrip();
                        break;
                }

                // Every handled or unhandled action closes the menu and reports the selection as
                // consumed.
                fab.close(); // Will close the Speed Dial
                return true;
            }
        });

        // Share text size follows the user's font-size setting, scaled from 22.
        float btnShareFontSize = DisplayUtils.scaleTextSize(22f, AppPrefs.getFontSize());
        btnShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, btnShareFontSize);

    }

    /**
     * Asks for confirmation; the primary action deletes the trip with all its data and the
     * secondary without, each on the server when a network is available or locally with a queued
     * server call otherwise.
     */
    public void deleteTrip(){
        Log.e("tripId", "" + shareTripId);
        analytics = AnalyticsLogger.create(this);

        analytics.logClickDeleteFloatingMenuTrips();
        new DialogDeleteTripExpense("trip", tripTitle, new DialogDeleteTripExpense.DeleteConfirmListener() {
            @Override
            public void onPrimaryAction() {
                if (AppUtils.isNetworkAvailable(PageTripItemList.this)) {
                    deleteTripRemote(true);
                } else {
                    deleteTripLocal(true);
                }
            }

            @Override
            public void onSecondaryAction() {
                if (AppUtils.isNetworkAvailable(PageTripItemList.this)) {
                    deleteTripRemote(false);
                } else {
                    deleteTripLocal(false);
                }
            }

            @Override
            public void onCancel() {

            }
        }).showDialog(getSupportFragmentManager(), "delete_trip");
    }

    @Override
    protected void hideEmptyView(){
        lblEmpytList.setVisibility(View.GONE);
    }

    /**
     * Opens the edit screen by local trip id, passing on whether the user came from the past-trip
     * list.
     */
    public void editTrip(){
        analytics = AnalyticsLogger.create(this);
        analytics.logClickEditFloatingMenuTrips();

        startActivity(new Intent(getApplicationContext(), PageTripItenListEdit.class)
              .putExtra("tripId", tripDbId)
              .putExtra("isFromTripListPast", isFromTripListPast)
        );
    }

    /**
     * When the adapter reports rows missing an address, a missing-data dialog shows instead of the
     * share dialog; before the adapter exists the share dialog shows directly.
     */
    public void shareTrip(){
        analytics = AnalyticsLogger.create(this);
        analytics.logClickShareFloatingMenuTrips();

        if (adapter != null && adapter.getMissingAddress()) {
            FragmentManager fm = getSupportFragmentManager();
            DialogShareMissingDataBlur dialogShareMissingDataBlur = DialogShareMissingDataBlur.newInstance(tripTitle, shareTripId);
            dialogShareMissingDataBlur.showDialog(fm, "dialog_share_missing_data");
        } else {
            FragmentManager fm = getSupportFragmentManager();
            DialogShareNew dialogShareNew = new DialogShareNew("type_trip", tripTitle, "", shareTripId, new DialogShareNew.DismissCallback() {
                @Override
                public void onDismissed() {
                }
            });
            dialogShareNew.showDialog(fm, "dialog_share");
        }
    }

    /**
     * Chooses the bottom banner: the first at position "fixed_bottom_itinerary" that is not in the
     * bottom closed record. It shows only when GuestHelper.isAvailable() is true and the first row
     * is FUTURE. With no rows tripItems.get(0) throws and the catch ends the method, so an empty
     * trip shows no bottom banner.
     */
    @Override
    protected void showMsigBanner() {
        try {
            List<MsigBanner> banners = daoSession.getMsigBannerDao().queryBuilder()
                .where(MsigBannerDao.Properties.Position.eq("fixed_bottom_itinerary"))
                .list();

            String closedBanners = AppPrefs.getClosedBannerRecordBottom();

            for (MsigBanner item : banners) {
                if (!closedBanners.contains(tripId + " " + item.getTrack_id())) {
                    fixedBottomBanner = item;
                    break;
                }
            }

            // fixedBottomBanner is only assigned when a banner qualifies, so a later call with
            // none keeps the previous value.
            if (GuestHelper.isAvailable() && fixedBottomBanner != null && tripItems.get(0).getTripStatus().equals(TripStatus.FUTURE)) {
                // A final copy lets the click listener refer to the banner shown now.
                final MsigBanner bottomBanner = fixedBottomBanner;

                // Append body 2 if not empty
                if (!fixedBottomBanner.getBody2().isEmpty()) {
                    setMsigText(fixedBottomBanner.getHeader(), fixedBottomBanner.getBody() + '\n' + fixedBottomBanner.getBody2());
                } else {
                    setMsigText(fixedBottomBanner.getHeader(), fixedBottomBanner.getBody());
                }

                // A non-empty logo wins over the category as the icon source.
                loadMsigIcon(fixedBottomBanner.getLogo().isEmpty() ? fixedBottomBanner.getCategory() : fixedBottomBanner.getLogo());

                // Onclick
                setMsigClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click first sends the "clicked" event, then opens the banner's own URL
                        // without the query parameters that buildBannerUrl adds.
                        trackBannerEvent(bottomBanner, "clicked");

                        Intent goToWebView = new Intent(PageTripItemList.this, PageInAppWebviewV2.class);

                        goToWebView.putExtra("urlWebview", bottomBanner.getUrl());
                        goToWebView.putExtra("titleWebview", "");
                        startActivity(goToWebView);
                    }
                });

                // The base class is asked to show the banner only after text, icon and listener
                // are set.
                super.showMsigBanner();
                trackBannerEvent(fixedBottomBanner, "showed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the packing-list web page for the trip with the given server id owned by the current
     * profile; without that trip row nothing happens. The first active or future item supplies the
     * image and coordinates; without one, the trip image and a lookup of the trip title as an
     * airport city, then as a country, are used, and "0" when nothing matches.
     */
    public void openPackingList(String idServerTrips) {
        TripsData td = session.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Profile_id.eq(AppPrefs.getCurrentProfile().getProfileId()),
                TripsDataDao.Properties.Id_server.eq(idServerTrips)).limit(1).unique();
        List<TripItems> listTripItems = TripHelper.getTripItems(idServerTrips);

        if (td != null) {
            WeatherForecastNext weatherForecastNext = new WeatherForecastNext();
            int idxCurrItem = -1;
            String image_url = td.getImg_url();

            if (listTripItems.size() > 0) {
                for (int i = 0; i < listTripItems.size(); i++) {
                    TripItems ti = listTripItems.get(i);

                    TripStatus tripStatus = TripStatus.getTripStatusUtc(ti.getUtc_start_date_new().getTime(), ti.getUtc_end_date_new().getTime());

                    if (tripStatus.equals(TripStatus.ACTIVE) || tripStatus.equals(TripStatus.FUTURE)) {

                        // The loop stops at this item, so later items never change the image or
                        // weather source.
                        image_url = TripHelper.getItemBackground(ti);
                        weatherForecastNext = TripHelper.getGeoAndCityFromTripItem(ti.getId_server());
                        Log.e("set weather1", new Gson().toJson(weatherForecastNext));
                        idxCurrItem = i;
                        break;
                    }
                }
            }

            String plat = "0", plng = "0";

            //try to get latlng from weather forecast
            if (idxCurrItem != -1 && weatherForecastNext.getLatitude() != null && weatherForecastNext.getLongitude() != null) {
                plat = weatherForecastNext.getLatitude();
                plng = weatherForecastNext.getLongitude();
            } else {
                // Both lookups compare lower-cased text, so a trip titled with a city or country
                // name in any case matches.
                Airport cityDefaultLatLng = session.getAirportDao().queryRawCreate("WHERE LOWER(CITY) = ? LIMIT 1", td.getTrip_title().toLowerCase()).unique();
                Airport countryDefaultLatLng = session.getAirportDao().queryRawCreate("WHERE LOWER(COUNTRY) = ? LIMIT 1", td.getTrip_title().toLowerCase()).unique();
                if (cityDefaultLatLng != null) {
                    plat = cityDefaultLatLng.getLat();
                    plng = cityDefaultLatLng.getLongi();
                }
                else if (countryDefaultLatLng != null) {
                    plat = countryDefaultLatLng.getLat();
                    plng = countryDefaultLatLng.getLongi();
                }
            }

            String encodedTripTitle = td.getTrip_title();
            // If encoding fails the raw title is kept; the image URL is encoded only when present.
            try {
                encodedTripTitle = URLEncoder.encode(td.getTrip_title(), "UTF-8");
                if (image_url != null)
                    image_url = URLEncoder.encode(image_url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String dflt = "https://www.tripplanner.example/packing-list/?";

            // The end date is the greatest end over all items, not just the last item's; without
            // items the trip's own dates are used.
            if (listTripItems.size() > 0) {
                TripItems latest = listTripItems.get(listTripItems.size() - 1);
                long latestEndTime = latest.getEnd_datetime_new().getTime();
                for (TripItems ti : listTripItems) {
                    if (ti.getEnd_datetime_new().getTime() > latestEndTime)
                        latestEndTime = ti.getEnd_datetime_new().getTime();
                }
                // The short date pattern is upper-cased, MMM becomes MM and spaces become "/", so
                // "dd MMM yyyy" turns into "DD/MM/YYYY".
                dflt += "trip_title=" + encodedTripTitle +
                    "&trip_start_date=" + DateUtil.formatIsoDate(listTripItems.get(0).getStart_datetime_new().getTime()) +
                    "&trip_end_date=" + DateUtil.formatIsoDate(latestEndTime) +
                    "&trip_image=" + image_url + "&trip_lat=" + plat + "&trip_lng=" + plng +
                    "&ref=tb_app&lang=" + LocaleUtils.getLanguage(getApplicationContext()) +
                    "&temperature=" + AppPrefs.getUserSettingDetail() +
                    "&date_format=" + AppPrefs.getDefDateFormatShort().toUpperCase().replace("MMM", "MM").replace(" ", "/") +
                    "&trip_id=" + idServerTrips;
            } else {
                dflt += "trip_title=" + encodedTripTitle +
                    "&trip_start_date=" + DateUtil.formatIsoDate(td.getTrip_start_date_new().getTime()) +
                    "&trip_end_date=" + DateUtil.formatIsoDate(td.getTrip_end_date_new().getTime()) +
                    "&trip_image=" + image_url + "&trip_lat=" + plat + "&trip_lng=" + plng +
                    "&ref=tb_app&lang=" + LocaleUtils.getLanguage(getApplicationContext()) +
                    "&temperature=" + AppPrefs.getUserSettingDetail() +
                    "&date_format=" + AppPrefs.getDefDateFormatShort().toUpperCase().replace("MMM", "MM").replace(" ", "/") +
                    "&trip_id=" + idServerTrips;
            }
            Log.e("url: ",dflt);

            AppUtils.openUrl(this, dflt);
        }
    }

    @OnClick(R.id.btnBackTripItemTitleLayout)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Opens the item setup for this trip; it uses the analytics object created in initDialogs.
     */
    @OnClick(R.id.btnHomeAddTrip)
    public void btnAddTripClickedList() {
        analytics.logClickAddFloatingMenuTrips();
        Intent goTripItemSetup = new Intent(PageTripItemList.this, PageTripSetupItemList.class);

        goTripItemSetup.putExtra("tripId", tripDbId);
        goTripItemSetup.putExtra("tripTitle", tripTitle);
        goTripItemSetup.putExtra("tripImg", backgroundPath);
        goTripItemSetup.putExtra("isLocalBackgroundImage",isLocalBackground);
        goTripItemSetup.putExtra("isFromTripList", isFromTripList);
        goTripItemSetup.putExtra("tripSetupStartDate", isFromTripSetupStartDate);
        startActivity(goTripItemSetup);
    }

    /**
     * Opens the trip's expense item list when an expense exists, closing this screen, or else the
     * general expense list. A missing trip row throws and the catch only logs it.
     */
    @Override
    @OnClick(R.id.btnHomeExpenseAssistant)
    public void btnHomeExpenseAssistantClicked() {
        try{
            TripsData TripsDataDb = session.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id.eq(tripDbId)).limit(1).unique();
            ExpenseAssistant eaDetail = session.getExpenseAssistantDao().queryBuilder()
                    .where(ExpenseAssistantDao.Properties.Trip_id_server.eq(TripsDataDb.getId_server()))
                    .limit(1)
                    .unique();
            if (eaDetail != null) {
                Intent goExpenseItemList = new Intent(getApplicationContext(), PageExpenseAssistantItemList.class);
                goExpenseItemList.putExtra("tripId", tripDbId);
                goExpenseItemList.putExtra("tripIdServer", TripsDataDb.getId_server());
                goExpenseItemList.putExtra("expenseId", eaDetail.getId());
                goExpenseItemList.putExtra("expenseIdServer", eaDetail.getId_server());
                goExpenseItemList.putExtra("expenseTripTitle", TripsDataDb.getTrip_title());
                goExpenseItemList.putExtra("expenseStatus", eaDetail.getStatus());
                goExpenseItemList.putExtra("isFromExpenseListSubmitted", eaDetail.getIs_submitted());
                goExpenseItemList.putExtra("userType", AppUtils.getUserType());
                goExpenseItemList.putExtra("ref_number", eaDetail.getRef_number());
                goExpenseItemList.putExtra("tripsData", true);
                startActivity(goExpenseItemList);
                PageTripItemList.this.finish();
            } else {
                Intent goExpenseList = new Intent(getApplicationContext(), PageExpenseAssistantList.class);
                startActivity(goExpenseList);
            }
        }catch (Exception e){
            Log.e("Exception: ", String.valueOf(e));
        }
    }

    /**
     * When the shown banner passed the sherpa red-message test and the travel document is known,
     * builds a visa-service request from the profile, passport, a matching flight and the next
     * hotel check-in, posts it, and opens the returned URL in the check-in page's visa mode.
     * Otherwise opens bannerUrl in the plain web view.
     */
    @OnClick(R.id.rlTripsTabCheckInBannerClick)
    public void clickBanner() {
        String lang = "";
        if (bannerShown && travelDocs != null)
        {
            GVisaServicesBody visaReq = new GVisaServicesBody();
            GVisaServicesData visaDataReq = new GVisaServicesData();
            // Country names are mapped to ISO3 codes through the Country table; unknown names send
            // empty strings.
            Country countryNat = session.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(nationality)).limit(1).unique();
            visaDataReq.defaultNationalityCountry = countryNat != null ? countryNat.getIso3() : "";

            GTravellers travelers = new GTravellers();
            Country countryPOB = session.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(StringUtil.getCountryOfBirth())).limit(1).unique();
            travelers.countryOfBirth = countryPOB != null ? countryPOB.getIso3() : "";

            // A stored birth date of 11111 is sent as an empty string; any other value is
            // formatted as an ISO date.
            travelers.dateOfBirth = StringUtil.getDateOfBirth() != 11111L ? DateUtil.formatIsoDate(StringUtil.getDateOfBirth()) : "";
            travelers.displayName = StringUtil.getSurname() + " " + StringUtil.getGivenNames();
            Profile profileSelf = session.getProfileDao().queryBuilder().where(ProfileDao.Properties.Id.eq(AppPrefs.getCurrentProfile().getProfileId())).limit(1).unique();
            travelers.email = AppPrefs.getUserEmail();
            travelers.givenNames = StringUtil.getGivenNames();
            travelers.surname = StringUtil.getSurname();
            travelers.sex = StringUtil.getSex();

            Country countryResidence = session.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(residenceCountryCode)).limit(1).unique();
            travelers.residenceCountry = countryResidence != null ? countryResidence.getIso3() : "";
            travelers.phoneType = "Mobile";
            travelers.phoneNumber = StringUtil.getPhoneNumber();

            //passport
            String passportNumber = ""; String passportExpiredDate = ""; String passportIssuedDate = ""; String passportIssuingAuthority = "";
            // Passport fields default to empty strings, which are sent when the document's
            // passport is not stored.
            travelers.passportExpiryDate = "";travelers.passportIssueDate = "";
            travelers.passportIssuingAuthority = "";travelers.passportNumber = "";
            ProfilePassport pp = session.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Id_server.eq(travelDocs.getPassport_id())).limit(1).unique();
            if (pp != null) {
                String passport_no_e = pp.getPassport_no();
                String expiry_date_e = pp.getExpiry_date_e();
                String issue_date_e = pp.getIssue_date_e();
                String issuing_authority = pp.getIssuing_authority();

                long iex = 0; long iie = 0; String iia = ""; String ipn = "";
                // Decrypted in the order expiry, issue date, authority, number; a failure stops at
                // that step, so it and every later field keep their defaults of 0 or empty, and
                // dates of 0 become empty strings.
                try {
                    iex = Long.parseLong(Crypto.decrypt(expiry_date_e));
                    iie = Long.parseLong(Crypto.decrypt(issue_date_e));
                    iia = Crypto.decrypt(issuing_authority);
                    ipn = Crypto.decrypt(passport_no_e);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                passportNumber = ipn; passportExpiredDate = iex != 0 ? DateUtil.formatIsoDate(iex) : "";  passportIssuedDate = iie != 0 ? DateUtil.formatIsoDate(iie) : "";
                passportIssuingAuthority = iia;

                travelers.passportExpiryDate = passportExpiredDate;travelers.passportIssueDate = passportIssuedDate;
                travelers.passportIssuingAuthority = passportIssuingAuthority;travelers.passportNumber = passportNumber;
            }

            //visa request
            visaDataReq.travellers = new ArrayList<>();
            visaDataReq.travellers.add(travelers);

            //itinerary
            GItinerary itinerary = new GItinerary();
            // flight matching the travel document, used below to find the hotel check-in
            TripItemFlights matchedFlight = null;
            String checkinTripIdServerFlight = "";

            //get itinerary
            List<TripItemFlights> arrivalFlight = session.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Flight_departure_date_new.eq(travelDocs.getArrival_date_new())
                    , TripItemFlightsDao.Properties.Flight_arrival_date_new.eq(travelDocs.getDeparture_date_new())).list();
            Log.e("iti flights size", ""+arrivalFlight.size());
            if (arrivalFlight.size() == 0) itinerary.destinationCountry = travelDocs.getCountry_arrival_code();
            // The first candidate whose departure airport lies in the document's departure country
            // and arrival airport in its arrival country fills the itinerary; flights with unknown
            // airports are skipped.
            for (TripItemFlights tf : arrivalFlight)
            {
                Airport departureAirport = session.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tf.getFlight_depature_airport_name())).limit(1).unique();
                if (departureAirport == null) continue;
                Log.e("iti dep", departureAirport.getIata());
                if (!departureAirport.getCountry().equals(travelDocs.getCountry_departure())) continue;

                Airport arrivalAirport = session.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tf.getFlight_arrival_airport_name())).limit(1).unique();
                if (arrivalAirport == null) continue;
                Log.e("iti arr", arrivalAirport.getIata());
                if (!arrivalAirport.getCountry().equals(travelDocs.getCountry_arrival())) continue;
                Log.e("iti found", "enter");

                TripItems flightItem = session.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(tf.getId_server())).limit(1).unique();

                // checkinTripIdServerFlight is set only inside a match, shortly before
                // matchedFlight, so below matchedFlight is non-null whenever the id is non-empty.
                if (flightItem != null) checkinTripIdServerFlight = flightItem.getTrip_id_server();

                Country countryDepurture = session.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(departureAirport.getCountry())).limit(1).unique();
                Country countryArriver = session.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(arrivalAirport.getCountry())).limit(1).unique();

                itinerary.originCountry = countryDepurture.getIso3();
                itinerary.destinationCountry = countryArriver.getIso3();
                itinerary.arrivalDate = DateUtil.formatIsoDate(tf.getFlight_arrival_date_new().getTime());
                itinerary.arrivalTime = DateUtil.formatHourMinute(tf.getFlight_arrival_time_new().getTime());
                itinerary.departureDate = DateUtil.formatIsoDate(tf.getFlight_departure_date_new().getTime());
                itinerary.departureTime = DateUtil.formatHourMinute(tf.getFlight_departure_time_new().getTime());
                itinerary.flightNumber = tf.getFlight_no();
                // The carrier is matched by airline name; an unknown name leaves carrierCodeIata
                // unset.
                Airlines airlinesDepature = session.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Name.eq(tf.getFlight_carrier())).limit(1).unique();
                if (airlinesDepature!=null){
                    itinerary.carrierCodeIata = airlinesDepature.getIata();
                }
                matchedFlight = tf;
                break;
            }

            visaDataReq.itinerary =  new ArrayList<>();
            visaDataReq.itinerary.add(itinerary);

            //airline acco
            if (!checkinTripIdServerFlight.isEmpty()) {
                List<TripItems> listTripItems = session.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Trip_id_server.eq(checkinTripIdServerFlight),
                                TripItemsDao.Properties.TripItemType.eq(ItemType.HOTEL_CI.toString()))
                        .orderCustom(TripItemsDao.Properties.Start_datetime_new, "ASC")
                        .list();

                for (TripItems ti : listTripItems) {
                    TripItemHotel checkin = session.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(ti.getId_server())).limit(1).unique();
                    if (checkin != null && checkin.getHotel_checkin_date_new().getTime() >= matchedFlight.getFlight_arrival_date_new().getTime()) {
                        visaDataReq.accomodationCity = checkin.getHotel_city();
                        visaDataReq.accommodationCountry = checkin.getHotel_country();
                        visaDataReq.accommodationFullAddress = checkin.getHotel_address();
                        visaDataReq.accommodationName = checkin.getHotel_name();
                        break;
                    }
                }
            }
            visaReq.data = visaDataReq;

            // Language is "en", "de", "fr" or "it" when either the app's language manager or the
            // locale matches, checked in that order; any other language sends an empty string.
            if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.englishLocale.getLanguage()) || LocaleUtils.getLanguage(this).equals(PageSettingLanguageSwitcher.englishLocale.getLanguage())){
                lang = "en";}
            else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.germanLocale.getLanguage()) || LocaleUtils.getLanguage(this).equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())){
                lang = "de";}
            else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage()) || LocaleUtils.getLanguage(this).equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())){
                lang = "fr";}
            else if (LanguageManager.getInstance().getLanguage().equals(PageSettingLanguageSwitcher.italianLocale.getLanguage()) || LocaleUtils.getLanguage(this).equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())){
                lang = "it";}

            // The request is keyed by the current profile's server id and the travel document's id.
            networkService.postVisaUrlGenerate(AppPrefs.getCurrentProfile().getIdServer(), travelDocs.getId_server(), lang, visaReq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<VisaServicesUrlResponse>(this, app, null) {
                        @Override
                        protected void onRequestFinished() {

                        }

                        @Override
                        protected void onRequestSuccess(VisaServicesUrlResponse response) {
                            // The returned URL opens in PageMobileCheckIn with isVisaServiceMode
                            // set, not in the plain web view.
                            Intent intent = new Intent(PageTripItemList.this, PageMobileCheckIn.class);
                            intent.putExtra("urlWebview", response.data.url);
                            intent.putExtra("titleWebview", "");
                            intent.putExtra("isVisaServiceMode",true);
                            PageTripItemList.this.startActivity(intent);
                        }
                    });
        }
        else
        {
            // Opens the in-list banner's address with the trip parameters from buildBannerUrl.
            Intent intent = new Intent(this, PageInAppWebviewV2.class);
            intent.putExtra("urlWebview", bannerUrl);
            intent.putExtra("titleWebview", "");
            startActivity(intent);
        }
    }
    /**
     * Opens or closes the speed-dial menu.
     */
    @OnClick(2131428012) public void clickMiniFab() {
        fab.toggle();
    }
    /**
     * Hides the in-list banner and appends "tripId trackId" to the closed record, joined by "|",
     * so showItineraryBanner skips that banner for this trip afterwards.
     */
    @OnClick(2131427695) public void closeBanner() {
        trackBannerEvent(currentBanner, "closed");
        msigBanner.setVisibility(View.GONE);
        adapter.setRemoveTopLine(true);
        String forSurvey = tripId+" "+currentBanner.getTrack_id();
        String currentRecords = AppPrefs.getClosedBannerRecord();
        if(currentRecords.isEmpty()){
            AppPrefs.setClosedBannerRecord(forSurvey);
        } else{
            AppPrefs.setClosedBannerRecord(currentRecords+"|"+forSurvey);
        }
    }

    /**
     * Logs the click and opens the home pie screen.
     */
    @OnClick(2131431224) public void homeLogoPress() {
        analytics.logClickHomeButton();
        startActivity(new Intent(getApplicationContext(), PageHomeTripPie.class));
    }
    /**
     * Appends query parameters to the banner URL: when it has no "?" yet, a "/" is added if
     * missing and then "?", otherwise "&" is added. For example "offer" becomes "offer/?depart="
     * followed by the dates, country code and email parameters. The dates are the first row's
     * start and the last row's end, slash-formatted and URL-encoded.
     */
    public void buildBannerUrl(String url){
        bannerUrl = url;
        if(!bannerUrl.contains("?")){
            if(!bannerUrl.endsWith("/")){
                bannerUrl += "/";
            }
            bannerUrl += "?";
        } else {
            bannerUrl += "&";
        }
        bannerUrl += "depart=";
        try {
            // An encoding failure leaves the parameter empty and the rest of the URL is still
            // built.
            bannerUrl += URLEncoder.encode(DateUtil.formatDateSlash(tripItems.get(0).getStartDate()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        bannerUrl += "&arrive=";
        try {
            bannerUrl += URLEncoder.encode(DateUtil.formatDateSlash(tripItems.get(tripItems.size()-1).getEndDate()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        bannerUrl += "&country_code=";
        String curr = "";

        // Keeps looking only while no country code or only "SG" has been found
        for(TripItenList curItem : tripItems){
            if(curr.isEmpty() || curr.equals("SG")){
                // Each row type reads its own country field (arrival or drop-off for transport,
                // address otherwise, the arrival airport's country for flights) and maps the
                // country name to its code. A later row replaces the code only while the current
                // one is empty or "SG", so the first other code found is kept.
                switch(curItem.getItenType()){
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO:{
                        TripItemHomestay tripHs = daoSession.getTripItemHomestayDao().queryBuilder()
                                .where(TripItemHomestayDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tripHs != null && tripHs.getHomestay_address_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tripHs.getHomestay_address_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case HOTEL_CI:
                    case HOTEL_CO:{
                        TripItemHotel tripHotel = daoSession.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tripHotel != null && tripHotel.getHotel_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tripHotel.getHotel_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case FLIGHT:{
                        TripItemFlights tripFlight = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tripFlight != null && tripFlight.getFlight_arrival_airport_name() != null){
                            Airport airportData = daoSession.getAirportDao().queryBuilder()
                                    .where(AirportDao.Properties.Iata.eq(tripFlight.getFlight_arrival_airport_name())).limit(1).unique();
                            if(airportData != null && airportData.getCountry() != null){
                                Country ctry = daoSession.getCountryDao().queryBuilder()
                                        .where(CountryDao.Properties.Name.eq(airportData.getCountry())).limit(1).unique();
                                if(ctry != null){
                                    curr = ctry.getCode();
                                }
                            }
                        }
                        break;
                    }
                    case RESTAURANT:{
                        TripItemRestaurant tripRest = daoSession.getTripItemRestaurantDao().queryBuilder()
                                .where(TripItemRestaurantDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tripRest != null && tripRest.getRest_address_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tripRest.getRest_address_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case CAR_RENTAL:
                    case CAR_RENTAL_DROPOFF:
                    case CAR_RENTAL_PICKUP:{
                        TripItemCarRental carRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(carRental != null && carRental.getCarrental_dropoff_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(carRental.getCarrental_dropoff_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case PARKING:{
                        TripItemParking tipar = daoSession.getTripItemParkingDao().queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tipar != null && tipar.getParking_address_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tipar.getParking_address_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case COACH:{
                        TripItemCoach tipco = daoSession.getTripItemCoachDao().queryBuilder()
                                .where(TripItemCoachDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tipco != null && tipco.getCoach_arrival_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tipco.getCoach_arrival_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case TRAIN:
                    case PUBLIC_TRANSPORT:{
                        TripItemTrain tiptt = daoSession.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tiptt != null && tiptt.getTrain_arrival_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tiptt.getTrain_arrival_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case CRUISE:{
                        TripItemCruise tipcrs = daoSession.getTripItemCruiseDao().queryBuilder()
                                .where(TripItemCruiseDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tipcrs != null && tipcrs.getCruise_arrival_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tipcrs.getCruise_arrival_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case EVENT:{
                        TripItemEvent tievt = daoSession.getTripItemEventDao().queryBuilder()
                                .where(TripItemEventDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tievt != null && tievt.getEvent_address_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tievt.getEvent_address_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case SPORT_EVENT:{
                        TripItemSport tispr = daoSession.getTripItemSportDao().queryBuilder()
                                .where(TripItemSportDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tispr != null && tispr.getSport_address_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tispr.getSport_address_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case LAND_TRANS:{
                        TripItemLandTrans tiplt = daoSession.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tiplt != null && tiplt.getLandtrans_dropoff_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tiplt.getLandtrans_dropoff_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case APPOINTMENT:{
                        TripItemMeeting tipmt = daoSession.getTripItemMeetingDao().queryBuilder()
                                .where(TripItemMeetingDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tipmt != null && tipmt.getMeeting_location_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tipmt.getMeeting_location_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                    case POI:{
                        TripItemPoi tiplt = daoSession.getTripItemPoiDao().queryBuilder()
                                .where(TripItemPoiDao.Properties.Id_server.eq(curItem.getItenServerId())).limit(1).unique();
                        if(tiplt != null && tiplt.getTipoi_address_country() != null){
                            Country ctry = daoSession.getCountryDao().queryBuilder()
                                    .where(CountryDao.Properties.Name.eq(tiplt.getTipoi_address_country())).limit(1).unique();
                            if(ctry != null){
                                curr = ctry.getCode();
                            }
                        }
                        break;
                    }
                }
            }
        }
        // With no code found the country_code parameter stays empty.
        if(!curr.isEmpty()){
            bannerUrl += curr;
        }

        // The email is URL-encoded so characters such as "@" do not break the query.
        bannerUrl += "&tb_email_address=";
        try {
            bannerUrl += URLEncoder.encode(AppPrefs.getEmail(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("URL BANNER MSIG", bannerUrl);
    }
    /**
     * Reached from the speed-dial sync action; it uses the same permission gate as the row's
     * synchronize action.
     */
    public void initMsigClient() {
        analytics = AnalyticsLogger.create(this);
        analytics.logClickSyncFloatingMenuTrips();

        int hasCalPermission = PermissionHelper.checkCalendarPermission(this);
        if (hasCalPermission == 0) {
            showSyncDialog();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Request code 13 reloads the trip; other codes only reach the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 13:
                loadCurrentTrip();
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Sync is marked enabled and a new API client is built and connected each time the screen
     * starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e("onStart: ", "onStart-PageTripItemList");
        isSyncEnabled = true;
        buildGoogleApiClient();
    }
    /**
     * Reloads the trip and its rows every time the screen comes back, then refreshes the trip from
     * the server for the background picture; the ticked ids are emptied afterwards, so selections
     * do not carry over.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tbToolbarLblTitle.setText(FileUtils.getCountryNameByLocale(this, daoSession, AppPrefs.getTripName()));

        loadCurrentTrip();
        refreshTripData();
        hiddenItemServerIds.clear();
        Log.i("onResume: ","PageTripitemList");
    }
    /**
     * outState is emptied after BundleSaver.saveState runs; Bundle.clear removes every entry the
     * bundle holds at that point.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BundleSaver.saveState(this, outState);
        outState.clear();
    }
    @Override
    protected void onPause() {
        Log.e("onPause: ", "onPause-PageTripItemList");
        super.onPause();
    }
    /**
     * Disconnects only a connected client; errors are logged.
     */
    @Override
    protected void onDestroy() {
        Log.e("onDestroy: ", "onDestroy-PageTripItemList");
        super.onDestroy();
        try {
            if (googleApiClient != null && googleApiClient.isConnected() ) {
                googleApiClient.disconnect();
            }
        } catch (Exception eee) {
            Log.e("onDestroy: ", eee.getMessage());
        }
    }
    /**
     * Starts a foreground sync from the toolbar refresh button.
     */
    @OnClick(2131431226) public void refressPress() {
        triggerSyncForeground(this);
    }
    /**
     * Opens or closes the sliding menu from the toolbar menu button.
     */
    @OnClick(2131431225) public void toolBarMenuPress() {
        slidingMenu.toggle(true);
    }
    /**
     * Disconnects whenever a client exists; onStart builds a new one when the screen returns.
     */
    @Override
    public void onStop() {
        Log.e("onStop: ", "onStop-PageTripItemList");
        isSyncEnabled = false;
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        super.onStop();
    }
    /**
     * Layout used for this screen's views and bindings.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_trip_list_v2;
    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection is not retried here; the next start builds a fresh client.
        Log.e("onConnectionFailed: ", connectionResult.getErrorCode() + "");
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

}
