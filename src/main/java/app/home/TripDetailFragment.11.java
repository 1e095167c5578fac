package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.WeatherForecastCache;
import com.selvilio.app.entity.WeatherForecastCacheDao;
import com.selvilio.app.model.HomeCircleItem;
import com.selvilio.app.model.PassportValidityCheckModel;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.model.VisaValidityCheck;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GForecast;
import com.selvilio.app.networks.gson.GForecasts;
import com.selvilio.app.networks.gson.timezone.GTimeZoneInfo;
import com.selvilio.app.networks.gson.timezone.GTimeZoneInfoPost;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.networks.response.WeatherForecastResponse;
import com.selvilio.app.networks.response.timezone.TimeZoneInfoResponse;
import com.selvilio.app.services.DbService;
import com.selvilio.app.ui.SeekArcMod;

import app.sync.AnimationHelper;
import app.sync.AppPrefs;
import sync.AppUtils;
import app.sync.DateUtils2;
import app.sync.DomainTextReplacer;
import app.sync.ErrorToastCallback;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.SettingsHelper;
import app.sync.TripHelper;
import app.sync.TripStatus;
import format.TemperatureFormatter;
import gesture.SwipeGestureListener;
import dialog.LoadingDialog;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Home page card for a single trip. Its page mode, kept in AppPrefs, ranges from 1 to 3 and drives
 * the arrows and swipe paging.
 */
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    /**
     * Static, so every instance of this fragment shares one value. It is handed to the error-toast
     * callbacks.
     */
    public static TravellerBuddy travellerBuddy;
    private TextView dateText;
    private Long tripId;
    Handler uiHandler;
    private TextView dayTwoLabel;
    private TextView dayThreeLabel;
    private LinearLayout bottomSecondBar;
    private Long tripEndDate;
    AppCompatActivity activity;
    private TextView dayFourLabel;
    private ShimmerFrameLayout shimmerLayout;
    private LinearLayout contentLayout;
    private String tripTitle;
    private String tripSubtitle;
    private LinearLayout actionLayout;
    private String pendingCountry;
    private View dividerView;
    private String pendingCity;
    private TextView durationView;
    private LinearLayout loadingLayout;
    private String tripNote;
    private String currencyToCode;
    private String tripIdServer;
    private String forecastsJson;
    private String startDateText;
    private String endDateText;
    private String detailText;
    private TextView locationEmptyWeather;
    private ImageView shakeImage;
    private int startIndex;
    private String countryName;
    private int endIndex;
    private TextView headerText;
    private String destinationName;
    private TextView bottomMainEmpty3;
    private TextView statusText;
    private TextView noteText;
    String advisoryText;
    private TextView captionText;
    Context context;
    TripStatus tripStatus;
    private ImageView contentImage;
    TripsData trip;
    private ImageView loadingImage;
    private ArrayList<Drawable> thumbDrawables;
    private ArrayList<GPreTravelDocMessage> travelDocMessages;
    private TextView summaryText;
    SwipeCallback swipeListener;
    private TextView hintText;
    private ImageView checkIcon;
    private List<TripItems> tripItems;
    private ImageView errorIcon;
    private ImageView weatherIcon;
    private List<TripItems> allTripItems;
    private long loadTime;
    private LinearLayout shareLayout;
    DaoSession daoSession;
    private LinearLayout syncLayout;
    private long profileId;
    private LinearLayout addExpenseLayout;
    private ImageView pastIcon;
    private LinearLayout touchLayout;
    private ImageView arrowView;
    private List<HomeCircleItem> homeCircleItems;
    int itemCount;
    private SeekArcMod seekArc;
    private TextView titleText;
    TravelDocs travelDocs;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private TextView labelText;
    private TextView subtitleView;
    private TextView valueText;
    private LinearLayout forecastContainer;
    private int firstVisibleIndex = 0;
    private long cachedTime = 0L;
    int pageIndex = 0;
    private List<Integer> dayIndexes = new ArrayList<>();
    private List<GForecast> forecasts = new ArrayList<>();
    private List<GForecasts> forecastsList = new ArrayList<>();
    private List<WeatherForecastNext> weatherForecasts = new ArrayList<>();
    private List<PassportValidityCheckModel> passportChecks = new ArrayList<>();
    private List<VisaValidityCheck> visaChecks = new ArrayList<>();
    private Pair<Double, Double> coordinates;
    public String statusLabel;
    public int dayOneIndex;
    public int dayTwoIndex;
    public int dayThreeIndex;
    public int dayFourIndex;
    public int lastIndex;
    public boolean redStatusShown;
    public boolean demoMode;
    public boolean passportAlertShown;
    public boolean visaAlertShown;
    public boolean docsChecked;
    public boolean weatherShown;
    public boolean currencyShown;
    public boolean timeShown;
    public boolean expanded;
    public boolean refreshing;
    public boolean firstLoad;
    private String activeCountry;
    private String destTimeLabel;
    private String destOffsetLabel;
    private String destZoneLabel;
    private boolean forecastRequested;
    private boolean dataLoaded;
    String destination;
    long startTime;
    int docIndex;
    String tripName;
    String countryCode;
    String homeCountry;
    String travelerName;
    float startX;
    float startY;
    float endX;
    float endY;

    /** Stores the current forecasts of this trip in the local weather cache. */
    private void saveForecastCache() {
        if (activity != null) {
            // Copies both lists now, so the posted task serializes a snapshot taken at call time
            // even if the fields change before it runs.
            final List cacheCopy = new ArrayList<>();
            final List detailCopy = new ArrayList<>();
            cacheCopy.addAll(forecastsList);
            detailCopy.addAll(weatherForecasts);

            Handler handler = uiHandler;
            if (handler != null) {
                // Serialization and the database write both run on the thread that owns uiHandler.
                // When there is no handler or no host activity, nothing is cached.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        forecastsJson = new Gson().toJson(cacheCopy);
                        detailText = new Gson().toJson(detailCopy);

                        // This reads the live weatherForecasts field, not the snapshot. Nothing is
                        // written when that list is empty or the device is offline.
                        if (weatherForecasts.size() > 0 && AppUtils.isNetworkAvailable(context)) {
                            WeatherForecastCacheDao weatherForecastCache = daoSession.getWeatherForecastCacheDao();
                            // Reuses the existing cache row for this server trip id, so
                            // insertOrReplace updates that row instead of adding a second one.
                            WeatherForecastCache weatherForecastCacheDb = weatherForecastCache.queryBuilder()
                                    .where(WeatherForecastCacheDao.Properties.Trip_id_server.eq(tripIdServer)).limit(1).unique();
                            if (weatherForecastCacheDb == null)
                                weatherForecastCacheDb = new WeatherForecastCache();

                            weatherForecastCacheDb.setForecasts(forecastsJson);
                            weatherForecastCacheDb.setWeather_forecasts(detailText);
                            weatherForecastCacheDb.setTrip_id_server(tripIdServer);
                            weatherForecastCacheDb.setLast_updated((int) cachedTime);
                            weatherForecastCacheDb.setLast_updated_new(new Date(cachedTime));
                            daoSession.getWeatherForecastCacheDao().insertOrReplaceInTx(weatherForecastCacheDb);
                        }
                    }
                });
            }
        }
    }

    /**
     * Used for the "Red" status. The other status icons are hidden so only the animated one shows.
     */
    private void showLoadingAnimation() {
        loadingImage.setVisibility(View.VISIBLE);
        contentImage.setVisibility(View.GONE);
        checkIcon.setVisibility(View.GONE);
        loadingImage.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
        errorIcon.setVisibility(View.GONE);
    }

    private void loadTimeZoneFor(String destLocation){
        String timezone = TripHelper.getTimezoneFromTripItem(destLocation);
        TripHelper.getCountryFromTripItem2(destLocation);
        String cityTag = TripHelper.getCityFromTripItem(destLocation);

        // set country and city
        if(!FileUtils.isBlank(timezone)){
            // The country label and activeCountry come from the city tag parsed out of
            // destLocation.
            subtitleView.setText(FileUtils.getCountryNameByLocale(context, daoSession, cityTag));
            activeCountry = cityTag;

            // Add for time zone
            durationView.setText(DateUtils2.formatTimeInZone(timezone));

            GTimeZoneInfo gTimeZoneInfo = new GTimeZoneInfo();
            gTimeZoneInfo.name = timezone;
            // Defaults to the current time. Below, it is replaced by the end time of the trip item
            // whose server id equals destLocation, when one exists.
            gTimeZoneInfo.date = DateUtils2.getCurrentUnixTime();

            if(!FileUtils.isBlank(destLocation)){
                TripItems tripItemsDb = daoSession.getTripItemsDao().queryBuilder()
                        .where(TripItemsDao.Properties.Id_server.eq(destLocation)).limit(1).unique();

                if(tripItemsDb != null){
                    gTimeZoneInfo.date = tripItemsDb.getEnd_datetime_new().getTime();
                }

            }

            GTimeZoneInfoPost gtzInfoPost = new GTimeZoneInfoPost();
            gtzInfoPost.key1 = gTimeZoneInfo;

            NetworkServiceRx networkServiceRx = NetworkManagerRx.getInstance();

            // The request is sent only when online. Offline, the three dest labels keep whatever
            // values they held before.
            if (AppUtils.isNetworkAvailable(context)) {
                networkServiceRx.postTimeZoneInfo(gtzInfoPost)
                        .t(re.a_2.b())
                        .n(re.a_2.b())
                        .d(new ErrorToastCallback<TimeZoneInfoResponse>(context, travellerBuddy, null){

                            @Override
                            protected void onData(TimeZoneInfoResponse d) {
                                // Only the zone abbreviation comes from the response. The time and
                                // GMT offset are formatted locally from the same zone id.
                                destTimeLabel = DateUtils2.formatTimeInZone(timezone);
                                destOffsetLabel = DateUtils2.formatGmtOffset(timezone);
                                destZoneLabel = DateUtils2.joinIfShort(d.data.key1.abv,
                                        DateUtils2.getHourDifferenceString(timezone, AppPrefs.getUserSettingDetailTimezone()));
                            }

                            @Override
                            protected void onStartRequest() {
                            }
                        });
            }
        }else{
            // set default date
            loadDefaultTimeZone();
        }
    }

    private void loadDefaultTimeZone(){
        subtitleView.setText(FileUtils.getCountryNameByLocale(context, daoSession, homeCountry));

        // Add for time zone
        durationView.setText(DateUtils2.formatTimeInZone(AppPrefs.getUserSettingDetailTimezone()));

        GTimeZoneInfo gTimeZoneInfo = new GTimeZoneInfo();
        gTimeZoneInfo.name = AppPrefs.getUserSettingDetailTimezone();
        gTimeZoneInfo.date = (int) DateUtils2.getCurrentUnixTime();

        GTimeZoneInfoPost gtzInfoPost = new GTimeZoneInfoPost();
        gtzInfoPost.key1 = gTimeZoneInfo;

        NetworkServiceRx networkServiceRx = NetworkManagerRx.getInstance();

        if(AppUtils.isNetworkAvailable(context)){
            networkServiceRx.postTimeZoneInfo(gtzInfoPost)
                    .t(re.a_2.b())
                    .n(re.a_2.b())
                    .d(new ErrorToastCallback<TimeZoneInfoResponse>(context, travellerBuddy, null) {
                        @Override
                        protected void onData(TimeZoneInfoResponse d) {
                            // activeCountry switches to the home country only once the request
                            // succeeds.
                            activeCountry = homeCountry;
                            destTimeLabel = DateUtils2.formatTimeInZone(AppPrefs.getUserSettingDetailTimezone());
                            destOffsetLabel = DateUtils2.formatGmtOffset(AppPrefs.getUserSettingDetailTimezone());
                            destZoneLabel = DateUtils2.joinIfShort(d.data.key1.abv, DateUtils2.getHourDifferenceString(
                                    AppPrefs.getUserSettingDetailTimezone(), AppPrefs.getUserSettingDetailTimezone()));
                        }

                        @Override
                        protected void onStartRequest() {
                        }
                    });
        }

    }

    /**
     * Never returns null: null, malformed-to-null or empty input gives an empty list. The result
     * is also kept in travelDocMessages.
     */
    private ArrayList<GPreTravelDocMessage> parseTravelDocs(String input){
        Gson gson = new Gson();
        this.travelDocMessages = gson.fromJson(input, new TypeToken<ArrayList<GPreTravelDocMessage>>() {}.getType());

        if ((this.travelDocMessages == null) || (this.travelDocMessages.size() <= 0)){
            this.travelDocMessages = new ArrayList<>();
        }
        return this.travelDocMessages;
    }

    /**
     * "Yellow" and "Amber" share one state. Any other value, including an unknown one, shows the
     * error icon. A null argument throws, because switch on a String dereferences it. The trip
     * view is rebuilt after the icon in every case.
     */
    final void applyStatus(String str) {
        switch (str) {
            case "Yellow":
            case "Amber": {
                showEmptyIcon();
                break;
            }
            case "Red": {
                showLoadingAnimation();
                break;
            }
            case "Green": {
                showCheckIcon2();
                break;
            }
            default: {
                showErrorIcon();
            }
        }
        setupTripView(trip, countryName);
    }

    /**
     * True when home and destination names match ignoring case, or when both resolve to codes in
     * the euro list. All three fields, currencyToCode included, must be non-blank, otherwise the
     * result is false.
     */
    private boolean isSameCountryTrip(){
        // Load EuroCodeArray and check if contain those 2 countries
        ArrayList<String> euroCodeArray = euroCountryCodes();
        boolean result = false;

        if ((!FileUtils.isBlank(homeCountry)) && (!FileUtils.isBlank(countryName)) &&
                (!FileUtils.isBlank(currencyToCode))){
            String countryCodeHome = "";
            String countryCodeDest = "";

            boolean isDestEuro = false;
            boolean isHomeEuro = false;

            // LIKE with wildcards on both sides matches by substring, so this takes the first
            // country whose name contains the text.
            Country countryOne = daoSession.getCountryDao().queryBuilder()
                    .where(CountryDao.Properties.Name.like("%"+homeCountry+"%")).limit(1).unique();

            Country countryTwo = daoSession.getCountryDao().queryBuilder()
                    .where(CountryDao.Properties.Name.like("%"+countryName+"%")).limit(1).unique();

            if (countryOne != null){
                countryCodeHome = countryOne.getIso3();
            }

            if (countryTwo != null){
                countryCodeDest = countryTwo.getIso3();
            }

            if (euroCodeArray.size() > 0){
                for (int j=0; j < euroCodeArray.size(); j++){
                    if (euroCodeArray.get(j).equals(countryCodeHome)){
                        isHomeEuro = true;
                    }

                    if (euroCodeArray.get(j).equals(countryCodeDest)){
                        isDestEuro = true;
                    }
                }
            }

            if (homeCountry.toLowerCase().equals(countryName.toLowerCase()) ||
                    (isHomeEuro && isDestEuro)){
                result = true;
            }
        }
        return result;
    }

    private void setupSwipeListener(TripsData tripsData){
        // Replaces any touch listener already set on touchLayout.
        touchLayout.setOnTouchListener(new SwipeGestureListener(context){
            @Override
            public void onSwipeDown() {
                // Swipes on a past trip are ignored unless it is the demo trip. Taps still open
                // tips.
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
                // The page changes before the callback fires, so the listener receives the new
                // page value.
                moveToPreviousPage();
                swipeListener.swipedDown(getPreferenceValue());
                super.onSwipeDown();
            }

            @Override
            public void onSwipeUp() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());
                super.onSwipeUp();
            }

            @Override
            public void onTap() {
                openTips();
            }
        });
        // The check-in status refreshes after the listener is attached, once per setup call.
        refreshCheckinStatus(tripsData);
    }

    int getDayTwoIndex() {
        return dayTwoIndex;
    }

    public void setDayFourIndex(int dayFourIndex) {
        this.dayFourIndex = dayFourIndex;
    }

    int getDayThreeIndex() {
        return dayThreeIndex;
    }

    void setDayOneForecast(String dt, GForecast foreCast, int i, Long time) {
        dateText.setText(DateUtils2.formatDayMonth(foreCast.date.longValue()));
        weatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(foreCast.icon)));
        updateWeatherIcon(foreCast.icon);
        setDayOneIndex(i);
    }

    void setPendingCountry(String pendingCountry) {
        this.pendingCountry = pendingCountry;
    }

    void setDayTwoForecast(WeatherForecastNext mWeatherForecastData, String dt, GForecast foreCast, int i, Long time) {
        dayTwoLabel.setText(DateUtils2.formatDayMonth(foreCast.date.longValue()));
        setWeatherIcon(foreCast.icon);
        setDayTwoIndex(i);
    }

    void setPendingCity(String pendingCity) {
        this.pendingCity = pendingCity;
    }

    void setDayThreeForecast(String dt, GForecast foreCast, int i, Long time) {
        dayThreeLabel.setText(DateUtils2.formatDayMonth(foreCast.date.longValue()));
        setWeatherIcon2(foreCast.icon);
        setDayThreeIndex(i);
    }

    /**
     * Fills the four forecast slots as the loop walks the list in ascending index order. Day one
     * is the entry dated today, day two the entry right after getSelectedIndex(), and days three
     * and four each follow the index stored by the slot before. With today at index 2 and a
     * selected index of 2, the slots take entries 2, 3, 4 and 5. Calling this out of order breaks
     * the chain.
     */
    void showForecastAt(WeatherForecastNext mWeatherForecastData, GForecast foreCast, int i, Long time) {
        TemperatureFormatter.format(0);
        // Rounds to the nearest whole degree before formatting, so 21.5 becomes 22 and 21.4
        // becomes 21.
        final String roundedNormal = TemperatureFormatter.format(Math.round(foreCast.temp_day));

        if (isSameDay(foreCast.date)) {
            setDayOneForecast(roundedNormal, foreCast, i, time);
        }

        if (getSelectedIndex() + 1 == i) {
            setDayTwoForecast(mWeatherForecastData, roundedNormal, foreCast, i, time);
        }

        if (getDayTwoIndex() + 1 == i) {
            setDayThreeForecast(roundedNormal, foreCast, i, time);
        }

        if (getDayThreeIndex() + 1 == i) {
            setDayFourForecast(roundedNormal, foreCast, i, time);
        }


    }

    void setDayFourForecast(String dt, GForecast foreCast, int i, Long time) {
        dayFourLabel.setText(DateUtils2.formatDayMonth(foreCast.date.longValue()));
        applyWeatherIcon(foreCast.icon);
    }

    void hideSpinner() {
        DomainTextReplacer.replaceDomainInView(bottomMainEmpty3);
    }

    void setDayOneIndex(int dayOneIndex) {

        this.dayOneIndex = dayOneIndex;
    }

    /**
     * Inclusive at both ends. The due time is extended by DateUtils2.GRACE_PERIOD, so a trip still
     * counts as in range for that long after it ends.
     */
    boolean isWithinRange(long dateStart, long dateDue) {
        return DateUtils2.getCurrentUnixTime() >= dateStart && DateUtils2.getCurrentUnixTime() <= dateDue + DateUtils2.GRACE_PERIOD;

    }

    void setDayTwoIndex(int dayTwoIndex) {
        this.dayTwoIndex = dayTwoIndex;
    }

    /**
     * Needs the views bound first, since every step below touches them. The DAO session is set
     * here before anything that queries it.
     */
    void initializeView() {
        thumbDrawables = new ArrayList<>();
        tripItems = new ArrayList<>();
        allTripItems = new ArrayList<>();
        homeCircleItems = new ArrayList<>();

        daoSession = DbService.getSessionInstance();
        profileId = AppPrefs.getPrimaryProfile().getProfileId();

        loadTime = DateUtils2.getCurrentUnixTime();

        if (SettingsHelper.isCtaShareVisible()) {
            shareLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the hidden call-to-action's space in the layout, unlike GONE.
            shareLayout.setVisibility(View.INVISIBLE);
        }

        if (SettingsHelper.isCtaSyncVisible()) {
            syncLayout.setVisibility(View.VISIBLE);
        } else {
            syncLayout.setVisibility(View.INVISIBLE);
        }

        if (SettingsHelper.isCtaExpenseVisible()) {
            addExpenseLayout.setVisibility(View.VISIBLE);
        } else {
            addExpenseLayout.setVisibility(View.INVISIBLE);
        }
        if(SettingsHelper.isCtaDynamicVisible()){
            touchLayout.setVisibility(View.VISIBLE);
        }else{
            touchLayout.setVisibility(View.INVISIBLE);
        }

        if (SettingsHelper.isInfoTimeVisible()) {
            showLabel();
        } else {
            hideExtraText();
        }

        if (SettingsHelper.isInfoCurrencyVisible()) {
            showLabels();
        } else {
            hideLabels();
        }

        if (SettingsHelper.isInfoWeatherVisible()) {
            showDayOneIcon();
        } else {
            hideDayOneIcon();
        }
        hideSpinner();

        setupTouchListener();
    }

    void setDayThreeIndex(int dayThreeIndex) {
        this.dayThreeIndex = dayThreeIndex;
    }

    /**
     * Inclusive: the index equal to firstVisibleIndex is visible.
     */
    boolean isIndexVisible(int i) {
        return i >= firstVisibleIndex;
    }

    /**
     * Clamps to 1..3, so 5 becomes 3 and 0 becomes 1. The value is persisted before the view
     * redraws from it.
     */
    public void setPageMode(int mode) {
        if (mode > 3) {
            mode = 3;
        } else if (mode < 1) {
            mode = 1;
        }
        AppPrefs.setLandingPageState(mode);
        updateViewForPage();
    }

    public void setHostActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void playShakeAnimation() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_rotate);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Clears the finished animation and resets the forced reload flag only after the shake
            // ends.
            @Override
            public void onAnimationEnd(Animation animation) {
                shakeImage.clearAnimation();
                PageHomeTripPie.setForceReload(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        shakeImage.startAnimation(shakeAnimation);
    }

    void hideDayOneIcon() {
        weatherIcon.setVisibility(View.GONE);
    }

    /**
     * Uses the context argument, not the field, to build the dialog. The OK button only dismisses
     * it.
     */
    public void showOfflineDialog(Context context, String errorMsg) {
        new LoadingDialog(context, 3)
                .setTitle(getString(R.string.alert_error_offline_header))
                .setMessage(errorMsg)
                .setButtonText(getString(R.string.ok))
                .setClickListener(new LoadingDialog.DialogClickListener() {
                    @Override
                    public void onClick(LoadingDialog dialog) {
                        dialog.cancel();
                    }
                }).show();
    }

     void showDayOneIcon() {
        weatherIcon.setVisibility(View.VISIBLE);
    }

     /**
      * No-op on page 1, so paging never goes below the lower bound.
      */
     void moveToPreviousPage() {
        if (getPreferenceValue() > 1) {
            setPageMode((getPreferenceValue() - 1));
        }
    }

     /**
      * No-op on page 3, so paging never goes past the upper bound.
      */
     void moveToNextPage() {
        if (getPreferenceValue() < 3) {
            setPageMode((getPreferenceValue() + 1));
        }
    }

    /**
     * Only flight items are checked. A stored cancel status of "cancelled" or "readed" dims the
     * content, and any other status, or no stored flight, leaves it as is.
     */
    void checkFlightCancellation(TripItenList tripItenList){
        String tripItenType = tripItenList.getItenType();
        if(tripItenType.equals(ItemType.FLIGHT)){
            TripItemFlightsDao flightsDao = daoSession.getTripItemFlightsDao();
            TripItemFlights tripItemFlightsDb = flightsDao.queryBuilder()
                    .where(TripItemFlightsDao.Properties.Id_server.eq(tripItenList.getItenServerId()))
                    .limit(1).unique();
            if(tripItemFlightsDb != null &&
                    tripItemFlightsDb.getCancel_status() != null && (tripItemFlightsDb.getCancel_status().equals("cancelled") ||
                            tripItemFlightsDb.getCancel_status().equals("readed"))){
                dimContent();
            }
        }
    }

    /**
     * Page 1 points up, page 2 both ways and page 3 down. Any value outside 1..3 falls back to the
     * page-3 arrows.
     */
    void updateViewForPage() {
        switch (getPreferenceValue()) {
            case 1:
                setupArrowUp();
                break;
            case 2:
                setupArrowBoth();
                break;
            case 3:
                setupArrowDown();
                break;
            default:
                setupArrowDown();
                break;
        }
        loadIfNotDemo();
    }

    /**
     * Inclusive: a date equal to the current time counts as not after now.
     */
    boolean isNotAfterNow(long tripDate) {
        return tripDate <= DateUtils2.getCurrentUnixTime();
    }

    /**
     * Replaces the forecasts field with the response list. The empty-weather label toggles through
     * uiHandler, while the slot updates below run on the calling thread.
     */
    void handleForecastResponse(WeatherForecastNext weatherForecastNext, WeatherForecastResponse mWeatherForecast) {
        forecasts = mWeatherForecast.data.forecasts;
        if (forecasts.size() > 0) {
            Handler handler = uiHandler;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        locationEmptyWeather.setVisibility(View.GONE);
                    }
                });
            }
            // The last-update time is stored only when the response has at least one forecast.
            AppPrefs.setWeatherForecastLastUpdate(mWeatherForecast.data.last_updated);
            // An exception from any entry stops the remaining entries but keeps slots already
            // filled.
            try {
                for (int j = 0; j < forecasts.size(); j++) {
                    if (forecasts.size() > 0) {
                        // Active trips fill the day slots. Future trips pick one of two layouts
                        // depending on isLaterThanToday. Past trips skip forecasts entirely.
                        switch (tripStatus) {
                            case ACTIVE:
                                showForecastAt(weatherForecastNext, forecasts.get(j), j, mWeatherForecast.data.last_updated);
                                break;
                            case FUTURE:
                                if (isLaterThanToday(tripId)) {
                                    updateTodayForecast(weatherForecastNext, forecasts.get(j), j, mWeatherForecast.data.last_updated);
                                } else {
                                    updateForecastCard(weatherForecastNext, forecasts.get(j), j, mWeatherForecast.data.last_updated);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Handler handler = uiHandler;
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        locationEmptyWeather.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * With no trip items the primary panel is shown. Past trips swap the action row for the second
     * bar and the forecast container. Other trips show the action row.
     */
    void refreshLayout() {
        if (tripItems.size() > 0) {
            if (tripStatus.equals(TripStatus.PAST)) {
                setupArrowBoth();
                pastIcon.setVisibility(View.INVISIBLE);
                arrowView.setVisibility(View.INVISIBLE);
                bottomSecondBar.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.GONE);
                forecastContainer.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
            } else {
                updateEmptyState();
                bottomSecondBar.setVisibility(View.GONE);
                actionLayout.setVisibility(View.VISIBLE);
                forecastContainer.setVisibility(View.GONE);
            }
        } else {
            showPrimaryPanel();
        }
    }

}
