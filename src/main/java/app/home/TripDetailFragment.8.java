package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogTimeDiff;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.HomeCircleItem;
import com.selvilio.app.model.PassportValidityCheckModel;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.ui.SeekArcMod;
import app.sync.AnalyticsLogger;
import app.sync.AppPrefs;
import app.sync.DateUtils2;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.TripHelper;
import app.sync.TripStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    private ShimmerFrameLayout shimmerTop;
    private Long tripId;
    Handler uiHandler;
    private ShimmerFrameLayout descLoading;
    private Long endUtcMillis;
    private Long endTime;
    AppCompatActivity activity;
    private Long endDate;
    private TextView pretravelCheckTitle;
    private LinearLayout contentLayout;
    private LinearLayout bottomLayout2;
    private TextView pretravelCheckRisk;
    private LinearLayout actionLayout;
    private LinearLayout bottomMainLayout;
    private TextView dateRangeView;
    private LinearLayout bottomMainEmptyLayout;
    private TextView durationView;
    private TextView loadingView;
    private TextView emptyView;
    private String tripIdServer;
    private ImageView backgroundImage;
    private TextView dateLabel;
    private TripItenList currentItenList;
    private TextView dateText2;
    private TextView bottomMainEmpty3;
    Context context;
    TripStatus tripStatus;
    TripsData trip;
    private ArrayList<Drawable> thumbDrawables;
    AnalyticsLogger tracker;
    private int cardMargin;
    private TextView weatherText;
    private List<TripItems> tripItems;
    private List<TripItenList> itenLists;
    private long cachedTime;
    DaoSession daoSession;
    private List<HomeCircleItem> homeCircleItems;
    private ImageView bannerView;
    int dayCount;
    private SeekArcMod seekArc;
    int countInDay;
    ForecastLoadTask loadTask;
    private String imageUrl;
    private LinearLayout forecastContainer;
    private LinearLayout bottomFirstBar;
    private LinearLayout boxWrapper;
    private TextView cityTitle;
    private TextView subtitleView;
    private TextView temperatureText;
    private LinearLayout dayButtonContainer;
    private ImageView weatherIconView;
    private int activeIndex = 0;
    private int selectedIndex = 0;
    int currentIndex = 0;
    private List<Integer> dayIndexes = new ArrayList<>();
    private List<PassportValidityCheckModel> passportChecks = new ArrayList<>();
    public int angle;
    public int loadedMapY;
    public int cardStartY;
    public int loadedCount;
    public int lastIndex;
    public int arrowHeight;
    public int footerHeight;
    public int bottomHeight;
    public String displayTitle;
    public String localImagePath;
    public boolean backgroundSet;
    private boolean hasLoaded;
    private String assistantId;
    private String cityName2;
    private String docsId;
    private String carName;
    private String activeTimeZone;
    private String destTimeLabel;
    private String destOffsetLabel;
    private String destZoneLabel;
    String adviceText;
    String homeCountry2;
    String blockingDocId;

    private void showTripHeader(String tripIdServer) {

        while (activity == null) ; // keep spinning until activity is ready

        // With no uiHandler, the header is never updated and the labels used by showTimeDiffDialog
        // keep their old values.
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {

                    // A blank timezone falls back to the user's own zone, inside the same posted
                    // runnable.
                    String timezone = TripHelper.getTimezoneFromTripItem(tripIdServer);
                    if (!FileUtils.isBlank(timezone)) {
                        cityTitle.setText(FileUtils.getCountryNameByLocale(context, daoSession, homeCountry2));
                        dateRangeView.setText(DateUtils2.formatTimeInZone(AppPrefs.getUserSettingDetailTimezone()));

                        // These four fields are the home-side arguments of the dialog in
                        // showTimeDiffDialog.
                        assistantId = homeCountry2;
                        cityName2 = DateUtils2.formatTimeInZone(AppPrefs.getUserSettingDetailTimezone());
                        docsId = DateUtils2.formatGmtOffset(AppPrefs.getUserSettingDetailTimezone());
                        carName = DateUtils2.formatHomeOffset(AppPrefs.getUserSettingDetailTimezone(), timezone);
                    } else {
                        showFallbackHeader();
                    }
                }
            });
        }
    }

    private void showFallbackHeader() {
        cityTitle.setText(FileUtils.getCountryNameByLocale(context, daoSession, homeCountry2));
        dateRangeView.setText(DateUtils2.formatTimeInZone(AppPrefs.getUserSettingDetailTimezone()));

        assistantId = homeCountry2;
        cityName2 = DateUtils2.formatTimeInZone(AppPrefs.getUserSettingDetailTimezone());
        docsId = DateUtils2.formatGmtOffset(AppPrefs.getUserSettingDetailTimezone());
        // With no trip timezone, the user's zone is passed as both arguments.
        carName = DateUtils2.formatHomeOffset(AppPrefs.getUserSettingDetailTimezone(), AppPrefs.getUserSettingDetailTimezone());
    }

    final boolean isDemoTrip(TripsData trip) {
        // A null trip counts as not demo.
        if (trip != null) {
            return trip.getIs_demo();
        }
        return false;
    }

    /**
     * Runs on the view's thread, since it touches views directly. hasLoaded is set before the
     * query, so it stays true even when no trip is found.
     */
    private void loadTripData() {

        hasLoaded = true;
        backgroundImage.setImageAlpha(255);
        backgroundImage.setAlpha(1.0f);

        DaoSession session = daoSession;
        TripsData trip2 = session.getTripsDataDao().queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(tripIdServer))
                .limit(1)
                .unique();

        // If no trip matches tripIdServer, nothing changes: the previous trip, dates and views
        // stay as they were.
        if (trip2 == null) return;
        this.trip = trip2;

        this.imageUrl = trip.getImg_url();

        // Starts from the trip's own start and end dates. If the trip has items, the block below
        // narrows these values to the items.
        tripId = trip.getTrip_start_date_new().getTime();
        endTime = trip.getTrip_start_date_new().getTime();
        endUtcMillis = trip.getTrip_end_date_new().getTime();
        endDate = trip.getTrip_end_date_new().getTime();

        tripItems = TripHelper.getTripItems(trip.getId_server());
        itenLists = TripHelper.buildTripItenList(trip.getId_server());

        // cardMargin holds the item count, and is 0 when getTripItems returns null. It also bounds
        // the loop in processTripItems, so itenLists must have at least this many entries.
        cardMargin = (tripItems != null) ? tripItems.size() : 0;

        if (cardMargin > 0) {
            // set date first
            tripId = tripItems.get(0).getUtc_start_date_new().getTime();
            // endTime keeps the earlier of the trip start and the first item's local start.
            endTime = endTime > tripItems.get(0).getStart_datetime_new().getTime() ?
                    tripItems.get(0).getStart_datetime_new().getTime() : endTime;
            if (tripItems.get(0).getTripItemType().equals(ItemType.FLIGHT.toString())) {
                // When the first item is a flight, the start moves back by SECONDS_PER_HOUR * 4.
                // Both the status and the day count below use this shifted value.
                tripId -= DateUtils2.SECONDS_PER_HOUR * 4L;
            }

            // Seeds the end with the last item's UTC end. The loop then takes the largest end over
            // all items, because the items need not be ordered by end time.
            endUtcMillis = tripItems.get(tripItems.size() - 1).getUtc_end_date_new().getTime();
            endDate = endDate < tripItems.get(0).getEnd_datetime_new().getTime() ?
                    tripItems.get(tripItems.size() - 1).getEnd_datetime_new().getTime() : endDate;

            // seek through all items in the list of Trip Items
            for (TripItems tripItem : tripItems) {
                if (tripItem.getUtc_end_date_new().getTime() > endUtcMillis) {
                    endUtcMillis = tripItem.getUtc_end_date_new().getTime();
                }
                if (tripItem.getEnd_datetime_new().getTime() > endDate) {
                    endDate = endDate < tripItem.getEnd_datetime_new().getTime() ?
                            tripItem.getEnd_datetime_new().getTime() : endDate;
                }
            }
        }

        // Status and day count use only the UTC pair (tripId, endUtcMillis). The local values
        // endTime and endDate are not used here.
        tripStatus = TripStatus.getTripStatusUtc(tripId, endUtcMillis);
        dayCount = DateUtils2.daysBetween(tripId, endUtcMillis);

        // Only the past-trip branch below sets backgroundSet. A stored local image is therefore
        // loaded again on every call.
        if (!backgroundSet) {
            LocalBackgroundImage localBackgroundImage = daoSession.getLocalBackgroundImageDao().queryBuilder()
                    .where(LocalBackgroundImageDao.Properties.Id_server.eq(trip.getId_server()))
                    .limit(1)
                    .unique();
            if (localBackgroundImage != null && !FileUtils.isBlank(localBackgroundImage.getLocal_img())) {
                localImagePath = localBackgroundImage.getLocal_img();
            }

            // The stored value may be a file path or a URL, and FileUtils.isLocalPath chooses
            // which kind of load to use.
            if (localImagePath != null && !localImagePath.isEmpty()) {
                if (FileUtils.isLocalPath(localImagePath)) {
                    Picasso.get()
                            .load(new File(localImagePath))
                            .g()
                            .a()
                            .l(R.drawable.bg_app_clear)
                            .e(R.drawable.bg_app_clear).into(backgroundImage);
                } else {
                    Picasso.get()
                            .load(localImagePath)
                            .g()
                            .a()
                            .l(R.drawable.bg_app_clear)
                            .e(R.drawable.bg_app_clear).into(backgroundImage);
                }

            } else {
                // && binds tighter than ||, so a demo trip enters here even when imageUrl is null
                // or empty.
                if (isDemoTrip(trip) || imageUrl != null && !imageUrl.isEmpty()) {
                    // The remote image is applied only to past trips. Other statuses leave
                    // backgroundSet false and try again on the next load.
                    if (tripStatus.equals(TripStatus.PAST)) {
                        backgroundSet = true;
                        localImagePath = imageUrl;

                        Picasso.get()
                                .load(localImagePath)
                                .g()
                                .a()
                                .l(R.drawable.bg_app_clear)
                                .e(R.drawable.bg_app_clear).into(backgroundImage);
                    }
                }
            }
        }

        // Swap hotel with flight based on trip StartDate
        if (tripItems != null && tripItems.size() >= 2) {
            // Moves a leading flight ahead of a same-start hotel check-in. This runs after the
            // dates above were read, so those dates use the unswapped order.
            if (tripItems.get(0).getTripItemType().equals(ItemType.HOTEL_CI.toString()) &&
                    tripItems.get(1).getTripItemType().equals(ItemType.FLIGHT.toString())) {
                TripItems tmp = tripItems.get(0);
                TripItems tmp2 = tripItems.get(1);
                tripItems.set(0, tmp2);
                tripItems.set(1, tmp);
            }
        }

        // Demo trips skip processTripItems, so homeCircleItems, activeIndex and the arc are not
        // filled from items.
        if (isDemoTrip(trip)) {
            resetViews();
            bindTripHeader(trip);
            refreshAllSections();
        } else {
            processTripItems(trip);
            if (cardMargin > 0) {
                if (!isActiveTripSegment(selectedIndex, cardMargin)) {
                    seekArc.setMax(360);

                    // If activeIndex is past the end of thumbDrawables, the last thumb is used.
                    // thumbDrawables must not be empty here.
                    if (thumbDrawables.size() <= activeIndex) {
                        seekArc.setProgress(computeAngle(thumbDrawables.size() - 1));
                        seekArc.setThumbDraw(thumbDrawables.get(thumbDrawables.size() - 1));
                    } else {
                        seekArc.setProgress(computeAngle(activeIndex));
                        seekArc.setThumbDraw(thumbDrawables.get(activeIndex));
                    }
                } else {
                    seekArc.setProgress(100);
                }
            }
        }
        setPageMode(getPreferenceValue());

        // Each post runs after layout, when getHeight returns the measured size. Zero heights are
        // not forwarded to PageHomeTripPie.
        bottomFirstBar.post(new Runnable() {
            @Override
            public void run() {
                cardStartY = bottomFirstBar.getHeight();
                if (cardStartY > 0) {
                    PageHomeTripPie.setBottomFirstBarHeight(cardStartY);
                }
            }
        });

        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                loadedCount = contentLayout.getHeight();
                if (loadedCount > 0) PageHomeTripPie.setContentHeight(loadedCount);
            }
        });

        bottomLayout2.post(new Runnable() {
            @Override
            public void run() {
                lastIndex = bottomLayout2.getHeight();
                if (lastIndex > 0) PageHomeTripPie.setBottomLayoutHeight(lastIndex);
                // Page mode is set again once the bottom layout's real height is known. The
                // earlier call ran before measurement.
                setPageMode(getPreferenceValue());
            }
        });

        boxWrapper.post(new Runnable() {
            @Override
            public void run() {
                arrowHeight = boxWrapper.getHeight();
            }
        });

        bottomMainLayout.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = bottomMainLayout.getHeight();
            }
        });

        bottomMainEmptyLayout.post(new Runnable() {
            @Override
            public void run() {
                footerHeight = bottomMainEmptyLayout.getHeight();
            }
        });
    }

    private void showContentViews() {
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    cityTitle.setVisibility(View.VISIBLE);
                    subtitleView.setVisibility(View.VISIBLE);
                    dateRangeView.setVisibility(View.VISIBLE);
                    durationView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                }
            });
        }
    }

    // Finds the first upcoming item and the active (or latest past) item
    private void processTripItems(TripsData trip) {
        int futureItemIndex = 0;
        int currentItemIndex = futureItemIndex;
        boolean searchingFuture = true;
        boolean searchingActive = true;
        // Each item's status is taken from its own UTC start and end.
        for (int i = 0; i < cardMargin; i++) {
            currentItenList = itenLists.get(i);
            prepareItenItem(currentItenList);
            TripStatus itemStatus = TripStatus.getTripStatusUtc(currentItenList.getUtcDateTime(),
                    currentItenList.getUtcDateTimeEnd());
            // Only PAST passes this test. Every later past item overwrites currentItemIndex,
            // including one that comes after the first active item.
            if (!itemStatus.equals(TripStatus.FUTURE) && !itemStatus.equals(TripStatus.ACTIVE)
                    && itemStatus.equals(TripStatus.PAST)) {
                currentItemIndex = i;
            }
            // Keeps the first future item only. futureItemIndex stays 0 when no item is in the
            // future.
            if (itemStatus.equals(TripStatus.FUTURE) && searchingFuture) {
                futureItemIndex = i;
                searchingFuture = false;
            }
            if (itemStatus.equals(TripStatus.ACTIVE) && searchingActive) {
                currentItemIndex = i;
                searchingActive = false;
            }
            addHomeCircleItem(currentItenList);
            updateItenView(currentItenList);
        }
        // Both indexes are 0 when cardMargin is 0.
        bindTripProgress(trip, futureItemIndex, currentItemIndex);
    }

    private void showAddTripPrompt() {
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    cityTitle.setVisibility(View.GONE);
                    subtitleView.setVisibility(View.GONE);
                    dateRangeView.setVisibility(View.GONE);
                    durationView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);

                    actionLayout.setOnClickListener(null);
                    actionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new logger is created on every click.
                            tracker = AnalyticsLogger.create(context);
                            tracker.logClickTimeDifferenceHome();
                            openProfile();
                        }
                    });
                }
            });
        }
    }

    private void showLoadingState2() {
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    cityTitle.setVisibility(View.GONE);
                    subtitleView.setVisibility(View.GONE);
                    dateRangeView.setVisibility(View.GONE);
                    durationView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The "d" and "n" codes map to day and night drawables. Unknown codes get the sunny icon, and
     * a null code throws at the switch.
     */
    private int weatherIconForCode(String code) {
        switch (code) {
            case "01d":
                return R.drawable.ic_wi_day_sunny;
            case "01n":
                return R.drawable.ic_wi_night_clear;
            case "02d":
                return R.drawable.ic_wi_day_cloudy;
            case "02n":
                return R.drawable.ic_wi_night_alt_cloudy;
            case "03d":
            case "03n":
                return R.drawable.ic_wi_cloud;
            case "04d":
            case "04n":
                return R.drawable.ic_wi_cloudy;
            case "09d":
            case "09n":
                return R.drawable.ic_wi_rain;
            case "10d":
                return R.drawable.ic_wi_day_rain;
            case "10n":
                return R.drawable.ic_wi_night_alt_rain;
            case "11d":
            case "11n":
                return R.drawable.ic_wi_thunderstorm;
            case "13d":
            case "13n":
                return R.drawable.ic_wi_snow;
            case "50d":
            case "50n":
                return R.drawable.ic_wi_windy;
            default:
                return R.drawable.ic_wi_day_sunny;
        }
    }

    private void showTimeDiffDialog() {
        // activity must be non-null here. The home-side labels come from showTripHeader or
        // showFallbackHeader, and the destination labels come from activeTimeZone and the dest*
        // fields.
        FragmentManager manager = activity.getSupportFragmentManager();
        DialogTimeDiff d = new DialogTimeDiff(
                FileUtils.getCountryNameByLocale(context, daoSession, assistantId),
                cityName2,
                docsId,
                carName,
                FileUtils.getCountryNameByLocale(context, daoSession, activeTimeZone),
                destTimeLabel,
                destOffsetLabel,
                destZoneLabel
        );
        d.show(manager, "dialog_time_diff");
    }

    /**
     * Three-letter ISO 3166 country codes. A new list is built on each call, so callers may change
     * it.
     */
    private ArrayList<String> euroCountryCodes() {
        ArrayList<String> euroArray = new ArrayList<>();
        euroArray.add("AUT");
        euroArray.add("BEL");
        euroArray.add("CYP");
        euroArray.add("EST");
        euroArray.add("FIN");
        euroArray.add("FRA");
        euroArray.add("DEU");
        euroArray.add("GRC");
        euroArray.add("IRL");
        euroArray.add("ITA");
        euroArray.add("LVA");
        euroArray.add("LTU");
        euroArray.add("LUX");
        euroArray.add("MLT");
        euroArray.add("NLD");
        euroArray.add("PRT");
        euroArray.add("SVK");
        euroArray.add("SVN");
        euroArray.add("ESP");
        return euroArray;
    }

    // Function to return weatherIconForCode type
    private int weatherIconForCodeAlt(String code) {
        // "01d" shares the default label, so it gives the same mapping as weatherIconForCode.
        switch (code) {
            case "01d":
            default:
                return R.drawable.ic_wi_day_sunny;
            case "01n":
                return R.drawable.ic_wi_night_clear;
            case "02d":
                return R.drawable.ic_wi_day_cloudy;
            case "02n":
                return R.drawable.ic_wi_night_alt_cloudy;
            case "03d":
            case "03n":
                return R.drawable.ic_wi_cloud;
            case "04d":
            case "04n":
                return R.drawable.ic_wi_cloudy;
            case "09d":
            case "09n":
                return R.drawable.ic_wi_rain;
            case "10d":
                return R.drawable.ic_wi_day_rain;
            case "10n":
                return R.drawable.ic_wi_night_alt_rain;
            case "11d":
            case "11n":
                return R.drawable.ic_wi_thunderstorm;
            case "13d":
            case "13n":
                return R.drawable.ic_wi_snow;
            case "50d":
            case "50n":
                return R.drawable.ic_wi_windy;
        }
    }
}
