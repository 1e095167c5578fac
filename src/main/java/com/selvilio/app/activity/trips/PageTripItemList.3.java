package com.selvilio.app.activity.trips;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import androidrx.MainThreadScheduler;

import butterknife.BindView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.PageRoutePlanner;
import com.selvilio.app.activity.dialog.DialogWelcomeMessageBlur;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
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
import com.selvilio.app.networks.response.trip.TripSingleResponse;
import com.selvilio.app.services.DbService;

import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.AppUtil;
import app.sync.BaseRetrofitCallback;
import app.sync.DateUtils2;
import app.sync.ErrorDialogCallback;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.SyncManager;
import app.sync.TripStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import rx.RxSchedulers;

import ui.LoadingDialog;

/**
 * Screen for one trip's items. It is driven by the trip server id stored in AppPrefs and keeps the
 * local row id in tripDbId for later lookups.
 */
public class PageTripItemList extends BaseHomeActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.tripItenList_bg)
    ImageView imgBg;
    @BindView(R.id.tbToolbar_lblTitle)
    AutofitTextView tbToolbarLblTitle;

    private LoadingDialog progressDialog, alertDialog;
    private DaoSession daoSession = DbService.getSessionInstance();

    private String backgroundPath = "";
    private AnalyticsLogger analytics;
    private boolean hasLocalBackground = false;
    private boolean hasHotel = false;
    private boolean isFromCalendar = false;

    public NetworkServiceRx networkService = NetworkManagerRx.getInstance();
    private long tripDbId;
    private String tripId;
    private boolean isEditing;
    private ArrayList<TripItenList> tripItems;
    String shareTripId;

    private void loadTripItems(String tripIdServer) {
        // Items are ordered by UTC start, ascending, so they are shown in time order.
        List<TripItems> tripItems = daoSession.getTripItemsDao()
                .queryBuilder().where(TripItemsDao.Properties.Trip_id_server.eq(tripIdServer))
                .orderCustom(TripItemsDao.Properties.Utc_start_date_new, "ASC").list();

        displayTripItems(tripItems);
    }

    private void loadCurrentTrip() {
        shareTripId = AppPrefs.getServerId();

        // With no stored server id, nothing is loaded and the screen stays open. Only a lookup
        // that finds no rows closes it.
        if (shareTripId != null) {
            List<TripsData> trips = daoSession.getTripsDataDao()
                    .queryBuilder()
                    .where(TripsDataDao.Properties.Id_server.eq(shareTripId))
                    .list();
            if (trips != null && trips.size() > 0) {
                // Several rows can share one server id. The last one returned is used, and its
                // local id becomes the current trip in AppPrefs.
                TripsData trip = trips.get(trips.size() - 1);
                if (trip != null) {
                    tripDbId = trip.getId();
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
     * Returns a pair of empty strings for any type other than FLIGHT, or when no flight row
     * matches. If the departure name is null, trim throws, the exception is caught, and both names
     * stay empty. If only the arrival name is null, the departure name is kept and the arrival
     * name stays empty.
     */
    private Pair<String, String> getFlightAirportNames(TripItems itin) {
        String startName = "", endName = "";
        String idServer = itin.getId_server();
        ItemType itemType = ItemType.getItemType(itin.getTripItemType());

        switch (itemType) {
            case FLIGHT:
                TripItemFlights flight = null;
                try {
                    flight = (TripItemFlights) daoSession.getTripItemFlightsDao().queryBuilder()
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

    private void openRoutePlanner() {
        // The offline check comes before logging and the loading dialog, so no dialog is left open
        // when there is no network.
        if (!AppUtil.isNetworkAvailable(PageTripItemList.this)) {
            showOfflineDialog(this, getString(R.string.offline_message));
            return;
        }

        analytics = AnalyticsLogger.create(this);
        analytics.logClickRoutePlannerFloatingMenuTrips();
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
                        // putParcelableArrayList needs an ArrayList, so the response items are
                        // copied into one.
                        ArrayList savedItems = new ArrayList<>();
                        savedItems.addAll(response.data.items);

                        Intent intent = new Intent(getApplicationContext(), PageRoutePlanner.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("tripId", tripId);
                        bundle.putParcelableArrayList("savedList", savedItems);
                        bundle.putParcelableArrayList("tripItemList", tripItems);
                        // The planner opens at the start of today, whatever the trip's dates.
                        bundle.putLong("initialDate", DateUtils2.getTodayStartUnix());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the planner still opens, but without "savedList". It must
                        // cope with that key being absent.
                        super.onError(e);
                        alertDialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(), PageRoutePlanner.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("tripId", tripId);
                        bundle.putParcelableArrayList("tripItemList", tripItems);
                        bundle.putLong("initialDate", DateUtils2.getTodayStartUnix());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
    }

    private String formatItemDateRange(TripItems itin) {
        // Only the start is checked for null. Types below that read the end time expect it to be
        // set.
        if (itin.getStart_datetime_new() == null) {
            return "-";
        }
        ItemType itemType = ItemType.getItemType(itin.getTripItemType());
        // Cases are positions in ItemType
        switch (itemType.ordinal()) {
            // Shows both ends, each labelled as departure or arrival, on two lines.
            case 0:
                return DateUtils2.formatWeekdayDateTime(itin.getStart_datetime_new().getTime()) + " (" +
                        getString(R.string.pageItineraryHelper_departure) + ")" + "\n" +
                        DateUtils2.formatWeekdayDateTime(itin.getEnd_datetime_new().getTime()) + " (" +
                        getString(R.string.pageItineraryHelper_arrival) + ")";
            case 6:
            case 14:
            case 16:
                return DateUtils2.formatWeekdayDateTime(itin.getStart_datetime_new().getTime());

            case 11:
            case 12:
            case 10:
            case 13:
            case 15:
                return DateUtils2.formatWeekdayDateTime(itin.getStart_datetime_new().getTime());

            case 19:
            case 20:
            case 21:
            case 23:
                return DateUtils2.formatWeekdayDateTime(itin.getStart_datetime_new().getTime());

            // Start and end on the same calendar day give "start - endTime". Otherwise both full
            // dates are shown on two lines. For example, 09:00 to 17:00 on one day gives one line,
            // and 22:00 to 06:00 the next day gives two lines.
            default:
                // For other type
                if (DateUtils2.truncateToDay(itin.getStart_datetime_new().getTime()) == DateUtils2.truncateToDay(itin.getEnd_datetime_new().getTime())) {
                    // Single day
                    return DateUtils2.formatWeekdayDateTime(itin.getStart_datetime_new().getTime()) + " - " + DateUtils2.formatTime(itin.getEnd_datetime_new().getTime());
                } else {
                    // Multiple day
                    return DateUtils2.formatWeekdayDateTime(itin.getStart_datetime_new().getTime()) + " -" +
                            "\n" + DateUtils2.formatWeekdayDateTime(itin.getEnd_datetime_new().getTime());
                }
        }
    }

    /**
     * Same layout as formatItemDateRange, but built from raw UTC milliseconds. Both values are
     * unboxed, so callers must pass non-null for both.
     */
    private String formatDateRange(ItemType itemType, Long startUTC, Long endUTC) {
        // Cases are positions in ItemType
        switch (itemType.ordinal()) {
            case 0:
                return DateUtils2.formatWeekdayDateTime(startUTC) + " (" +
                        getString(R.string.pageItineraryHelper_departure) + ")" + "\n" +
                        DateUtils2.formatWeekdayDateTime(endUTC) + " (" +
                        getString(R.string.pageItineraryHelper_arrival) + ")";
            case 6:
            case 14:
            case 16:
                return DateUtils2.formatWeekdayDateTime(startUTC);

            case 11:
            case 12:
            case 10:
            case 13:
            case 15:
                return DateUtils2.formatWeekdayDateTime(startUTC);

            case 19:
            case 20:
            case 21:
            case 23:
                return DateUtils2.formatWeekdayDateTime(startUTC);

            default:
                // For other type
                if (DateUtils2.truncateToDay(startUTC) == DateUtils2.truncateToDay(endUTC)) {
                    // Single day
                    return DateUtils2.formatWeekdayDateTime(startUTC) + " - " + DateUtils2.formatTime(endUTC);
                } else {
                    // Multiple day
                    return DateUtils2.formatWeekdayDateTime(startUTC) + " -" +
                            "\n" + DateUtils2.formatWeekdayDateTime(endUTC);
                }
        }
    }

    /**
     * A null end date is shown as "-".
     */
    private String formatEndDate(TripItems item) {
        if (item.getEnd_datetime_new() == null) {
            return "-";
        }

        return DateUtils2.formatWeekdayDateTime(item.getEnd_datetime_new().getTime());
    }

    private void initDialogs() {
        progressDialog = new LoadingDialog(this, 5);
        alertDialog = new LoadingDialog(this, 5);
        analytics = AnalyticsLogger.create(this);
        tripItems = new ArrayList<>();
        isEditing = false;

        // This flag is not cleared here, so the first-time welcome shows on every visit for as
        // long as it stays 1.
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
        if (AppPrefs.getIsGuest() && AppPrefs.getShowMax5TripsPopup()) {
            FragmentManager fm = getSupportFragmentManager();
            DialogWelcomeMessageBlur dialog = new DialogWelcomeMessageBlur(true);
            dialog.show(fm, "dialog_welcome_message");

            dialog.setListener(new DialogWelcomeMessageBlur.WelcomeBlurListener() {
                @Override
                public void onWelcomeDismissed() {

                }
            });
            // Cleared right after showing, so the five-trip notice appears once. It uses the same
            // dialog tag as the welcome above.
            AppPrefs.setShowMax5TripsPopup(false);
        }
    }

    private void fetchTripIfIncomplete() {
        TripsData trip = (TripsData) daoSession.getTripsDataDao()
                .queryBuilder().where(TripsDataDao.Properties.Id.eq(tripDbId))
                .limit(1).unique();

        if (trip == null) return;

        // A null flag is treated as complete, so no fetch happens. The value is set only on the
        // loaded entity and is not written back here.
        if (trip.getIs_complete() == null) {
            trip.setIs_complete(true);
        }
        // Only trips marked incomplete are fetched again. The loading dialog is passed to the
        // callback so it can be closed on error.
        if (!trip.getIs_complete()) {
            alertDialog.setMessage(getString(R.string.dialog_text_get_trip_data)).show();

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
                            // Dismissing the error dialog leaves this screen instead of showing a
                            // partly loaded trip.
                            PageTripItemList.this.onBackPressed();
                        }

                        @Override
                        protected void onData(TripSingleResponse data) {
                            // The loading dialog closes before parsing starts, so it does not stay
                            // on screen while the data is stored.
                            BaseHomeActivity.dismissDialogSafely(PageTripItemList.this, PageTripItemList.this.alertDialog);

                            //parse trip to db
                            SyncManager.startSingleTripParse(PageTripItemList.this, PageTripItemList.this.app, data, AppPrefs.getPrimaryProfile().getIdServer());
                            SyncManager.startSyncSherpa(PageTripItemList.this, PageTripItemList.this.app);
                        }
                    });
        }
    }

    private void loadBackgroundImage() {
        // The first entry's start and the last entry's end are taken as the trip span, so this
        // relies on tripItems being in time order. An empty list counts as PAST.
        final TripStatus tripStatus = tripItems.size() > 0?
                TripStatus.getTripStatusUtc
                (tripItems.get(0).getUtcDateTime(), tripItems.get(tripItems.size() - 1).getUtcDateTimeEnd())
                : TripStatus.PAST;
        try {
            final TripsData trip = (TripsData) daoSession.getTripsDataDao()
                    .queryBuilder().where(TripsDataDao.Properties.Id.eq(tripDbId))
                    .limit(1).unique();
            if (trip != null) {
                final LocalBackgroundImage background = (LocalBackgroundImage) daoSession.getLocalBackgroundImageDao()
                        .queryBuilder()
                        .where(LocalBackgroundImageDao.Properties.Id_server.eq(trip.getId_server()))
                        .limit(1)
                        .unique();

                // A non-blank stored image for this trip wins over the trip's own background. It
                // also sets the local-image flag in AppPrefs.
                if (background != null && !FileUtils.isBlank(background.getLocal_img())) {
                    hasLocalBackground = true;
                    AppPrefs.setIsLocalImage(true);

                    // Any value not containing "https" is loaded as a File path. Only values
                    // containing it go through as URLs.
                    if (!background.getLocal_img().contains("https")) {
                        Picasso.get().load(new File(background.getLocal_img()))
                                .g()
                                .a()
                                .into(imgBg);
                    } else {
                        Picasso.get().load(background.getLocal_img())
                                .g()
                                .a()
                                .l(R.drawable.bg_app_clear)
                                .e(R.drawable.bg_app_clear)
                                .into(imgBg);
                    }
                } else if (FileUtils.isLocalPath(backgroundPath = getTripBackground(trip, tripStatus))) {
                    // backgroundPath was assigned inside the condition above, so this branch and
                    // the next both see the result of getTripBackground. It may be null or empty,
                    // and then the image is left as it was.
                    if (backgroundPath != null && !backgroundPath.equals("")) {
                        Picasso.get().load(new File(backgroundPath))
                                .g()
                                .a()
                                .l(R.drawable.bg_app)
                                .e(R.drawable.bg_app)
                                .into(imgBg);
                    }
                } else {
                    if (backgroundPath != null && !backgroundPath.equals("")) {
                        Picasso.get().load(backgroundPath)
                                .g()
                                .a()
                                .l(R.drawable.bg_app)
                                .e(R.drawable.bg_app)
                                .into(imgBg);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void refreshTripData() {
        // Offline, the background still loads from what is already stored.
        if (AppUtil.isNetworkAvailable(this)) {
            networkService.getTripIndividual("application/json",
                    AppPrefs.getPrimaryProfile().getIdServer(),
                    tripId)

                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new BaseRetrofitCallback<TripSingleResponse>(this, app, null) {
                        @Override
                        protected void onRequestFinished() {
                            // Runs when the request ends, so the background is reloaded from the
                            // row as it stands after any update.
                            loadBackgroundImage();
                        }

                        @Override
                        protected void onRequestSuccess(TripSingleResponse response) {
                            TripsData trip = (TripsData) daoSession.getTripsDataDao()
                                    .queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tripId))
                                    .limit(1).unique();
                            if (trip != null && response.data != null) {
                                trip.setImg_url(response.data.getTrip_image());
                                // For demo trips, the server image is also kept in backgroundPath,
                                // along with img_url.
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
}
