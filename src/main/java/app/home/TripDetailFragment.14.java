package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.gson.Gson;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.dialog.DialogCovidAdvice;
import com.selvilio.app.activity.dialog.DialogUpgradeToPro;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.profile.PageProfilePin;
import com.selvilio.app.activity.trips.PageMobileCheckIn;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.HomeCircleItem;
import com.selvilio.app.model.Segment;
import com.selvilio.app.model.TravelDoc;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.gson.GForecast;
import com.selvilio.app.networks.gson.credit.GConsumeCreditBody;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.networks.response.ConsumeCreditResponse;
import com.selvilio.app.ui.SeekArcMod;

import app.gesture.SwipeGestureListener;
import app.sync.AnalyticsLogger;
import app.sync.ApiObserver;
import app.sync.AnimationHelper;
import app.sync.AppPrefs;
import app.sync.AppUtil;
import app.sync.DateUtils2;
import app.sync.ItemType;
import app.sync.TripHelper;
import app.sync.TripStatus;
import java.util.ArrayList;
import java.util.List;

/**
 * Touch handling goes through setOnTouchListener on touchLayout, so the lint check for click
 * accessibility is switched off for the whole class.
 */
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {

    public static TravellerBuddy application;

    DaoSession daoSession;
    private SeekArcMod seekArc;

    private TextView cityLabel;
    private TextView dateText;
    private List<HomeCircleItem> homeCircleItems;
    private TextView statusLabel;
    private TextView countText2;
    Context context;
    private LinearLayout immigrationButtonLayout;
    private LinearLayout healthButtonLayout;
    private LinearLayout checkInButtonLayout;
    private LinearLayout customsButtonLayout;
    private LinearLayout pulseLayout;
    private LinearLayout touchLayout;
    private LinearLayout cardTop;
    private LinearLayout budgetLayout;
    private LinearLayout creditLayout;
    private TextView ptcText;
    private ImageView statusIcon2;
    private ImageView ptcRedImage;
    private TextView countdownView;
    private ImageView weatherIcon;
    private TextView bottomMainEmpty3;
    TripsData trip;
    private Long tripId;
    private String tripName;
    private String tripIdServer;
    AppCompatActivity activity;
    int countInDay;
    SwipeCallback swipeListener;
    private ArrayList<GPreTravelDocMessage> travelDocMessages;
    private List<TripItems> tripItems;
    private List<TripItenList> itenLists;
    AnalyticsLogger tracker;
    TripStatus tripStatus;
    int currentIndex = 0;

    /**
     * cityList and weatherForecasts are filled in step by addTripItemIds, so an index in one
     * refers to the same trip item in the other.
     */
    private List<String> cityList = new ArrayList<>();

    private List<WeatherForecastNext> weatherForecasts = new ArrayList<>();
    private LinearLayout dayOneContainer;
    private LinearLayout addTripLayout;
    private LinearLayout contentLayout3;
    public int dayOffset;
    public String subtitle;
    public int currentStep;
    public int selectedIndex2;
    private long lastUpdatedTime = 0L;
    public int dayTwoIndex;
    public int angle;
    public int lastIndex;
    TravelDocs travelDocs;
    TravelDoc travelDoc;

    private long profileId;
    /**
     * Held in seconds, matching the conversion in refreshCheckinStatus.
     */
    private long firstTripDate;

    public boolean hadRedNoneStatus;
    String cityTag;
    String advisoryText;
    String countryCode;

    private String destinationName;
    private String destZoneLabel;
    private String destOffsetLabel;
    List<Segment> segments;
    private boolean forecastLoaded;
    private boolean hasOfflineData;

    void updateWeatherIcon(String iconCode) {
        if (getContext() != null) {
            // tripId is used here as a Unix time in seconds: the shown day is dayOffset multiples
            // of DateUtils2.secondsPerDayCopy before it, compared with today by calendar day. A
            // later day gets the Alt icon set and an earlier day the plain set; when both fall on
            // today, neither branch runs and the icon and colour are left as they were.
            if (DateUtils2.truncateToDay(tripId - (dayOffset * DateUtils2.secondsPerDayCopy)) > DateUtils2.truncateToDay(DateUtils2.getCurrentUnixTime())) {
                dateText.setTextColor(getResources().getColor(R.color.white));
                weatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCodeAlt(iconCode)));
            } else if (DateUtils2.truncateToDay(tripId - (dayOffset * DateUtils2.secondsPerDayCopy)) < DateUtils2.truncateToDay(DateUtils2.getCurrentUnixTime())) {
                dateText.setTextColor(getResources().getColor(R.color.white));
                weatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(iconCode)));
            }
        }
    }

    void setDefaultWeatherIcon(String iconCode) {
        if (getContext() != null) {
            dateText.setTextColor(getResources().getColor(R.color.white));
            weatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCodeAlt(iconCode)));
        }
    }

    /**
     * Every animation is cleared before visibility changes, so that after this call only the
     * immigration button runs a fade animation.
     */
    void showLoadingPanel() {
        pulseLayout.clearAnimation();
        customsButtonLayout.clearAnimation();
        checkInButtonLayout.clearAnimation();
        healthButtonLayout.clearAnimation();
        immigrationButtonLayout.clearAnimation();
        budgetLayout.clearAnimation();
        cardTop.clearAnimation();
        creditLayout.setVisibility(View.GONE);
        pulseLayout.setVisibility(View.GONE);
        customsButtonLayout.setVisibility(View.GONE);
        checkInButtonLayout.setVisibility(View.GONE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.VISIBLE);
        budgetLayout.setVisibility(View.GONE);
        cardTop.setVisibility(View.GONE);

        // Only the immigration button stays visible, and it fades in a loop
        immigrationButtonLayout.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
    }

    /**
     * With a profile PIN set, the PIN page is opened with redirect extras in place of the profile
     * page. The two routes use different extra keys, and the pages that receive them must read the
     * same names.
     */
    void openTravelDocsProfile() {
        if (AppPrefs.getProfilePinStatus()) {
            Intent pinIntent = new Intent(context, PageProfilePin.class);
            pinIntent.putExtra("traveldocsRedirectPageWithToast", true);
            pinIntent.putExtra("traveldocsRedirectPage", true);
            startActivity(pinIntent);
        } else {
            Intent intent = new Intent(context, PageProfile.class);
            intent.putExtra("travelDocsPageProfilePassport", true);
            intent.putExtra("travelDocsPageProfilePassportWithToast", true);
            startActivity(intent);
        }
    }

    /**
     * Same PIN routing as openTravelDocsProfile, with its own extra keys for each route.
     */
    void openProfile() {
        if (AppPrefs.getProfilePinStatus()) {
            Intent pinIntent = new Intent(context, PageProfilePin.class);
            pinIntent.putExtra("profileDetailRedirectPage", true);
            startActivity(pinIntent);
        } else {
            Intent intent = new Intent(context, PageProfile.class);
            intent.putExtra("landingPageCurrency", true);
            startActivity(intent);
        }
    }

    /**
     * Each of these three helpers passes exactly one true flag, each in a different position, to
     * choose the travel doc view.
     */
    void showTravelDocsHeader(TravelDocs aDoc) {
        openTravelDocView(aDoc, true, false, false, false, false);
    }

    void showTravelDocsCompact(TravelDocs aDoc) {
        openTravelDocView(aDoc, false, true, false, false, false);
    }

    void showTravelDocsExpanded(TravelDocs aDoc) {
        openTravelDocView(aDoc, false, false, true, false, false);
    }

    /**
     * Same pattern as showLoadingPanel, leaving only the budget layout visible and animated.
     */
    void showErrorPanel() {
        pulseLayout.clearAnimation();
        customsButtonLayout.clearAnimation();
        checkInButtonLayout.clearAnimation();
        healthButtonLayout.clearAnimation();
        immigrationButtonLayout.clearAnimation();
        budgetLayout.clearAnimation();
        cardTop.clearAnimation();
        creditLayout.setVisibility(View.GONE);
        pulseLayout.setVisibility(View.GONE);
        customsButtonLayout.setVisibility(View.GONE);
        checkInButtonLayout.setVisibility(View.GONE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        budgetLayout.setVisibility(View.VISIBLE);
        cardTop.setVisibility(View.GONE);

        // Only the budget button stays visible, and it fades in a loop
        budgetLayout.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
    }

    // Tapping opens mobile check-in; when a credit has to be used it is consumed on the server first
    void setupCheckInTouch(TripsData values, boolean useCredit, String flightId) {
        // unique() after limit(1) yields null when no flight has this server id, in which case
        // flightIdServer below is empty and nothing is recorded in preferences.
        TripItemFlights tripItemFlight = daoSession.getTripItemFlightsDao().queryBuilder()
                .where(TripItemFlightsDao.Properties.Id_server.eq(flightId))
                .limit(1)
                .unique();
        // The checked-in list is read once when the listener is set up, and each tap compares
        // against this same captured value.
        String checkedInIds = AppPrefs.getMobileCheckInIds();
        String flightIdServer = tripItemFlight != null ? tripItemFlight.getId_server() : "";
        touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
            @Override
            public void onSwipeDown() {
                // Swipes on a past trip only work when isDemoTrip allows them
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                    return;
                }

                moveToPreviousPage();
                swipeListener.swipedDown(getPreferenceValue());

                super.onSwipeDown();
            }

            @Override
            public void onSwipeUp() {
                // Swipes on a past trip only work when isDemoTrip allows them
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                    return;
                }

                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());

                super.onSwipeUp();
            }

            @Override
            public void onTap() {
                tracker = AnalyticsLogger.create(context);
                tracker.logMobileCheckIn();
                if (useCredit) {
                    GConsumeCreditBody body = new GConsumeCreditBody();
                    body.category = "online_checkin";
                    body.ref_id = flightId;
                    NetworkServiceRx service = NetworkManagerRx.getInstance();
                    // Without a network this branch does nothing on tap: no request is made and no
                    // message is shown.
                    if (AppUtil.isNetworkAvailable(context)) {
                        service.postConsumeCredit(AppPrefs.getProfile().getIdServer(), body).t(re.a_2.b()).n(be.b_2.e())
                                .d(new ApiObserver<ConsumeCreditResponse>(activity, application, null) {
                                    @Override
                                    protected void onSuccess(ConsumeCreditResponse response) {
                                        // The credit flag is saved locally before the check-in
                                        // page opens. A refused credit only shows a generic error
                                        // and opens nothing.
                                        if (response.data.accepted) {
                                            tripItemFlight.setCheckin_credit(Boolean.TRUE);
                                            daoSession.getTripItemFlightsDao().update(tripItemFlight);
                                            Intent intent = new Intent(context, PageMobileCheckIn.class);
                                            intent.putExtra("tripItemFlight", new Gson().toJson(tripItemFlight));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(intent);
                                        } else {
                                            Toast.makeText(context, getString(R.string.error_went_wrong), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    protected void onFinish() {
                                    }
                                });
                    }
                } else if (flightId.isEmpty()) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    new DialogUpgradeToPro("checkin_mode").show(fm, "dialog_upgrade_to_pro");
                } else {
                    Intent intent = new Intent(context, PageMobileCheckIn.class);
                    intent.putExtra("tripItemFlight", new Gson().toJson(tripItemFlight));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                }
                // Remember the flight in the "|"-separated list of checked-in flights
                if (!flightIdServer.isEmpty() && !checkedInIds.contains(flightIdServer)) {
                    AppPrefs.setMobileCheckInIds(checkedInIds + "|" + flightIdServer);
                }
                hasHealthDeclarationLinks();
            }
        });
    }

    /**
     * position is stored through setDayOneIndex after the date and icon are bound; day and aTripId
     * are not read here.
     */
    void bindWeatherForecast(String day, GForecast aForecast, int position, Long aTripId) {
        dateText.setText(DateUtils2.formatDayMonth(aForecast.date));
        if (isSameDay(aForecast.date)) {
            updateWeatherIcon(aForecast.icon);
        }else
            setDefaultWeatherIcon(aForecast.icon);

        weatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(aForecast.icon)));

        setDayOneIndex(position);
    }

    void refreshCheckinStatus(TripsData values) {
        // firstTripDate is compared in seconds, so the current time is converted from
        // milliseconds; for example 1,000,000 ms becomes 1,000 s. At 4 or more days away, only the
        // credit card shows and a tap opens country info.
        if (DateUtils2.daysBetween(context, System.currentTimeMillis() / 1000L, firstTripDate) >= 4) {
            creditLayout.setVisibility(View.VISIBLE);
            touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
                @Override
                public void onSwipeDown() {
                    // Swipes on a past trip only work when isDemoTrip allows them
                    if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                        return;
                    }

                    moveToPreviousPage();
                    swipeListener.swipedDown(getPreferenceValue());

                    super.onSwipeDown();
                }

                @Override
                public void onSwipeUp() {
                    // Swipes on a past trip only work when isDemoTrip allows them
                    if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                        return;
                    }

                    moveToNextPage();
                    swipeListener.swipedUp(getPreferenceValue());

                    super.onSwipeUp();
                }

                @Override
                public void onTap() {
                    openCountryInfo();
                }
            });
            pulseLayout.clearAnimation();
            customsButtonLayout.clearAnimation();
            checkInButtonLayout.clearAnimation();
            healthButtonLayout.clearAnimation();
            immigrationButtonLayout.clearAnimation();
            budgetLayout.clearAnimation();
            cardTop.clearAnimation();
            pulseLayout.setVisibility(View.GONE);
            customsButtonLayout.setVisibility(View.GONE);
            checkInButtonLayout.setVisibility(View.GONE);
            healthButtonLayout.setVisibility(View.GONE);
            immigrationButtonLayout.setVisibility(View.GONE);
            budgetLayout.setVisibility(View.GONE);
            cardTop.setVisibility(View.GONE);


        } else {
            pulseLayout.setVisibility(View.VISIBLE);
            // With check tips, the status turns white and any pulse stops. Without them, it turns
            // red and pulses in an endless fade.
            if (values.getHas_check_tips()){
                statusIcon2.setColorFilter(ContextCompat.getColor(context, R.color.white));
                statusLabel.setTextColor(ContextCompat.getColor(context, R.color.white));
                if (pulseLayout.getAnimation()!=null){
                pulseLayout.getAnimation().cancel();
                }
            }else {
                statusIcon2.setColorFilter(ContextCompat.getColor(context, R.color.red_text));
                statusLabel.setTextColor(ContextCompat.getColor(context, R.color.red_text));
                pulseLayout.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
            }

            customsButtonLayout.clearAnimation();
            checkInButtonLayout.clearAnimation();
            healthButtonLayout.clearAnimation();
            immigrationButtonLayout.clearAnimation();
            budgetLayout.clearAnimation();
            cardTop.clearAnimation();
            // In this branch only pulseLayout is left visible; creditLayout is hidden again in
            // case the other branch showed it.
            creditLayout.setVisibility(View.GONE);
            customsButtonLayout.setVisibility(View.GONE);
            checkInButtonLayout.setVisibility(View.GONE);
            healthButtonLayout.setVisibility(View.GONE);
            immigrationButtonLayout.setVisibility(View.GONE);
            budgetLayout.setVisibility(View.GONE);
            cardTop.setVisibility(View.GONE);
        }

    }

    // Tapping opens the saved travel docs, or else the COVID advice dialog when a travel doc is known
    void setupHealthAdviceTouch() {
        touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
            @Override
            public void onSwipeDown() {
                // Swipes on a past trip only work when isDemoTrip allows them
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                    return;
                }

                moveToPreviousPage();
                swipeListener.swipedDown(getPreferenceValue());

                super.onSwipeDown();
            }

            @Override
            public void onSwipeUp() {
                // Swipes on a past trip only work when isDemoTrip allows them
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                    return;
                }

                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());

                super.onSwipeUp();
            }

            @Override
            public void onTap() {
                tracker = AnalyticsLogger.create(context);
                // The field is copied to a local before the null check so the same object is
                // checked and passed on.
                TravelDocs docs = travelDocs;
                if (docs != null) {
                    openTravelDocWithAlerts(docs);
                } else {
                    FragmentManager fmm = activity.getSupportFragmentManager();
                    DialogCovidAdvice positiveDialog = DialogCovidAdvice.newInstance(countryCode, advisoryText, isDemoTrip(trip));
                    TravelDoc doc = travelDoc;
                    // The advice dialog is created either way but only shown when a travel doc is
                    // known; with neither docs nor doc, a tap shows nothing.
                    if (doc != null) {
                        positiveDialog.setTravelDoc(doc);
                        positiveDialog.setScrollToHealthDeclaration(true);
                        positiveDialog.show(fmm, "dialog_covid_advice");
                    }
                }
            }
        });
    }

    boolean isActiveTripSegment(int pos, int size) {
        TripsData values = daoSession.getTripsDataDao()
                .queryBuilder()
                .where(TripsDataDao.Properties.Id_server.eq(tripIdServer))
                .limit(1)
                .unique();

        if (values != null) {

            long begin = 0;
            long end = 0;
            // pos is one-based against itenLists, so item pos - 1 is read. For example, with pos 4
            // the times come from itenLists.get(3). When pos is 0 or past the end, begin and end
            // stay 0.
            if (itenLists.size() > 0 && itenLists.size() > pos && pos > 0) {
                begin = itenLists.get(pos - 1).getUtcDateTime();
                end = itenLists.get(pos - 1).getUtcDateTimeEnd();
            }

            TripStatus status = TripStatus.getTripStatusUtc(begin, end);
            // True only for the last position (size - 1) whose item is ACTIVE at the current UTC
            // time.
            return pos == (size - 1) && status.equals(TripStatus.ACTIVE);
        } else {
            // A trip missing from the local database counts as active.
            return true;
        }
    }

    /**
     * The current position is whatever lastIndex holds.
     */
    public int getCurrentPosition() {
        return lastIndex;
    }

    /**
     * Adds at most one entry to cityList and one to weatherForecasts per item, always together, so
     * both lists stay index-aligned. Item types not listed fall to default and add nothing to
     * either list.
     */
    void addTripItemIds(TripItems obj) {
        switch (ItemType.getItemType(obj.getTripItemType())) {
            case COACH:
            case FERRY:
            case TRAIN:
            case CRUISE:
            case LAND_TRANS:
                // Transport items pick the city by end time: while the item ends later than today
                // the item city is used, otherwise the arrival city and the next geo lookup.
                if (isLaterThanToday(obj.getEnd_datetime_new().getTime())) {
                    cityList.add(TripHelper.getItemCity(obj.getId_server()));
                    weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                } else {
                    cityList.add(TripHelper.getArrivalCity(obj.getId_server()));
                    weatherForecasts.add(TripHelper.getGeoAndCityNext(obj.getId_server()));
                }
                break;
            case FLIGHT:
                if (isLaterThanToday(obj.getEnd_datetime_new().getTime())) {
                    cityList.add(TripHelper.getItemCity(obj.getId_server()));
                    weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                } else {
                    cityList.add(TripHelper.getArrivalCity(obj.getId_server()));
                    weatherForecasts.add(TripHelper.getGeoAndCityNext(obj.getId_server()));

                }
                break;
            case CAR_RENTAL:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case CAR_RENTAL_DROPOFF:
                // Drop-off is the only non-transport case that uses the arrival city, while its
                // forecast still comes from the trip item itself.
                cityList.add(TripHelper.getArrivalCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case CAR_RENTAL_PICKUP:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case HOTEL_CI:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case HOTEL_CO:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case HOMESTAY:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case HOMESTAY_CI:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case HOMESTAY_CO:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case EVENT:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case SPORT_EVENT:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case POI:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case APPOINTMENT:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case RESTAURANT:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            case PARKING:
                cityList.add(TripHelper.getItemCity(obj.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(obj.getId_server()));
                break;
            default:
                break;
        }
    }
}
