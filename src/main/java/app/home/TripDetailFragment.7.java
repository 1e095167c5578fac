package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.d_2;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.squareup.picasso.t_2;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.tripsetup.PageTripSetupItemList;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.ProfileDefault;
import com.selvilio.app.entity.ProfileDefaultDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.HomeCircleItem;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.gson.GForecasts;
import com.selvilio.app.ui.SeekArcMod;
import ui.styles.DefaultDates;
import id.SwipeGestureListener;
import app.sync.AnalyticsLogger;
import app.sync.AnimationHelper;
import app.sync.AppPrefs;
import app.sync.AppUtil;
import app.sync.DateUtils2;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.TripHelper;
import app.sync.TripStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    public static TravellerBuddy travellerBuddy;
    private Long startUtc;
    Handler uiHandler;
    private Long endUtc;
    private Long startLocal;
    private Long endLocal;
    private TextView firstRowLabel;
    private TextView secondRowLabel;
    private long tripId;
    private String tripName;
    private String detailText;
    private String tripIdServer;
    private String subtitle;
    private String forecastsJson;
    private int tripIndex;
    private ImageView backgroundImage;
    private TextView titleView;
    private ImageView ptcRedImage;
    private ImageView arrowIcon;
    private String countryName;
    private TextView statusLabel;
    private ImageView firstIcon;
    private String baseCurrency;
    private ImageView ptcRedDashSecondImage;
    private ImageView emptyIcon;
    String nextEventText;
    private ImageView loadingIcon;
    Context context;
    TripStatus status;
    TripsData trip;
    private ArrayList<Drawable> thumbDrawables;
    AnalyticsLogger tracker;
    private ImageView checkIcon;
    private int itemCount;
    private ImageView secondCheckIcon;
    SwipeCallback swipeListener;
    private ImageView offlineIcon;
    private ImageView doneIcon;
    private List<TripItems> tripItems;
    DaoSession daoSession;
    private long profileId;
    private LinearLayout touchLayout;
    private List<HomeCircleItem> homeCircleItems;
    private ImageView statusIcon2;
    int tripDays;
    private LinearLayout pulseLayout;
    private SeekArcMod seekArc;
    private LinearLayout customsButtonLayout;
    int countInDay;
    private LinearLayout checkInButtonLayout;
    private LinearLayout healthButtonLayout;
    private String imageUrl;
    private LinearLayout immigrationButtonLayout;
    private LinearLayout budgetLayout;
    private LinearLayout cardTop;
    private TextView descText;
    private LinearLayout forecastContainer;
    private boolean hasLocalImage = false;
    Handler handler = new Handler();
    private int activeIndex = 0;
    private int selectedIndex = 0;
    private int cityIndex = 0;
    int dayNumber = 0;
    int currentIndex = 0;
    Map<Integer, Integer> dayCounts = new HashMap<>();
    private List<TripsData> trips = new ArrayList<>();
    private List<GForecasts> forecastsList = new ArrayList<>();
    private List<WeatherForecastNext> weatherForecasts = new ArrayList<>();
    public String advisoryText;
    public int pagePosition;
    public int pageCount;
    public String backgroundImageUrl;
    public boolean backgroundSet;
    private boolean hasLoaded;
    private String homeCountry;
    private long firstTripDate;
    private boolean hasOfflineData;
    String countryCode;
    String blockingDocId;
    String localImagePath;
    float footerAlpha;

    /**
     * Styles the status row and pulse, hides every action button and the top card, and replaces
     * the touch handling on touchLayout.
     */
    private void applyTripStatusStyle() {
        pulseLayout.setVisibility(View.VISIBLE);
        if (trip != null) {
            // Trips with checked tips show white and stop pulsing; unchecked ones show red and
            // fade on and off without end to draw attention.
            if (trip.getHas_check_tips()) {
                statusIcon2.setColorFilter(ContextCompat.getColor(context, com.selvilio.app.R.color.white));
                statusLabel.setTextColor(ContextCompat.getColor(context, com.selvilio.app.R.color.white));
                if (pulseLayout.getAnimation() != null) {
                    pulseLayout.getAnimation().cancel();
                }
            } else {
                statusIcon2.setColorFilter(ContextCompat.getColor(context, com.selvilio.app.R.color.red_text));
                statusLabel.setTextColor(ContextCompat.getColor(context, com.selvilio.app.R.color.red_text));
                pulseLayout.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
            }
        } else {
            statusIcon2.setColorFilter(ContextCompat.getColor(context, com.selvilio.app.R.color.white));
            statusLabel.setTextColor(ContextCompat.getColor(context, com.selvilio.app.R.color.white));
            if (pulseLayout.getAnimation() != null) {
                pulseLayout.getAnimation().cancel();
            }
        }

        customsButtonLayout.setVisibility(View.GONE);
        checkInButtonLayout.setVisibility(View.GONE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        budgetLayout.setVisibility(View.GONE);
        cardTop.setVisibility(View.GONE);

        touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
            @Override
            public void onSwipeDown() {
                // Past trips do not page by swipe, except demo trips. The page moves before the
                // listener is told, then the base handler runs.
                if (status.equals(TripStatus.PAST) && !isDemoTrip(trip)) return;
                moveToPreviousPage();
                swipeListener.swipedDown(getPreferenceValue());
                super.onSwipeDown();
            }

            @Override
            public void onSwipeUp() {
                if (status.equals(TripStatus.PAST) && !isDemoTrip(trip)) return;
                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());
                super.onSwipeUp();
            }

            @Override
            public void onTap() {
                openTips();
            }
        });
    }

    private void showCheckIcon() {
        ptcRedImage.setVisibility(View.GONE);
        arrowIcon.setVisibility(View.GONE);
        checkIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces both lists: forecastsList stays empty and weatherForecasts gets three fixed cities
     * at 0,0, all starting at DefaultDates.startDate.
     */
    private void loadDefaultForecasts() {
        forecastsList.clear();
        weatherForecasts.clear();
        WeatherForecastNext bkk = new WeatherForecastNext();
        bkk.latitude = String.valueOf(0.0);
        bkk.longitude = String.valueOf(0.0);
        bkk.city = "Bangkok";
        Long defaultStart = DefaultDates.startDate;
        bkk.startDate = defaultStart;
        weatherForecasts.add(bkk);
        WeatherForecastNext ratcha = new WeatherForecastNext();
        ratcha.latitude = String.valueOf(0.0);
        ratcha.longitude = String.valueOf(0.0);
        ratcha.city = "Ratchaburi";
        ratcha.startDate = defaultStart;
        weatherForecasts.add(ratcha);
        WeatherForecastNext sgp = new WeatherForecastNext();
        sgp.latitude = String.valueOf(0.0);
        sgp.longitude = String.valueOf(0.0);
        sgp.city = "Singapore";
        sgp.startDate = defaultStart;
        weatherForecasts.add(sgp);
    }

    private void showSunIcon() {
        ptcRedImage.setVisibility(View.VISIBLE);
        arrowIcon.setVisibility(View.GONE);
        checkIcon.setVisibility(View.GONE);
    }

    /**
     * Each call starts a new infinite fade on arrowIcon.
     */
    private void showClockIcon() {
        ptcRedImage.setVisibility(View.GONE);
        arrowIcon.setVisibility(View.VISIBLE);
        checkIcon.setVisibility(View.GONE);
        Animation blink = AnimationHelper.loadInfiniteFadeAnimation(context);
        arrowIcon.startAnimation(blink);
    }

    private void showAllIcons() {
        firstRowLabel.setVisibility(View.VISIBLE);
        ptcRedImage.setVisibility(View.VISIBLE);
        arrowIcon.setVisibility(View.VISIBLE);
        checkIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The four status helpers each leave exactly one of the empty, loading, offline and done icons
     * visible. All but the loading one clear its fade first.
     */
    final void showDoneState() {
        emptyIcon.setVisibility(View.GONE);
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        offlineIcon.setVisibility(View.GONE);
        doneIcon.setVisibility(View.VISIBLE);
    }

    /**
     * False when no profile matches, when reading the country throws, or when the country is
     * blank.
     */
    private boolean hasResidenceCountry() {
        ProfileDefault defaultProfile = daoSession.getProfileDefaultDao().queryBuilder()
                .where(ProfileDefaultDao.Properties.ProfileId.eq(profileId))
                .limit(1)
                .unique();
        String residenceCountry = "";
        try {
            if (defaultProfile != null) {
                residenceCountry = defaultProfile.getResidence_country();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !FileUtils.isBlank(residenceCountry);
    }

    final void showOfflineState() {
        emptyIcon.setVisibility(View.GONE);
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        offlineIcon.setVisibility(View.VISIBLE);
        doneIcon.setVisibility(View.GONE);
    }

    private boolean hasHomeCountry() {
        return !FileUtils.isBlank(AppPrefs.getUserSettingDetailTimezone());
    }

    /**
     * A single pie is drawn when the trip has no items or is past; otherwise per-day circles are
     * drawn. The header and trip data are bound in both cases.
     */
    private void dispatchPieUpdate(TripsData data, int activeIdx, int selectedIdx) {
        if (itemCount <= 0 || tripItems.size() <= 0 || status.equals(TripStatus.PAST)) {
            updateSinglePie(data);
        } else {
            updateDayCircles(data, activeIdx, selectedIdx);
        }
        bindTripHeader(data);
        showTripsData(data);
    }

    final void showEmptyState() {
        emptyIcon.setVisibility(View.VISIBLE);
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        offlineIcon.setVisibility(View.GONE);
        doneIcon.setVisibility(View.GONE);
    }

    /**
     * Groups the trip items by day offset from startUtc and records how many items fall on each
     * day. The loop runs one step past the last item: that extra step uses the last item's day
     * plus one, so the count for the final day is written to dayCounts. Example with currentIndex
     * 0 and countInDay 0 to start, and items on days 0, 0, 1: after them the counter is 2, then
     * 0→2 is stored, then the extra step stores 1→1.
     */
    private void updateDayCircles(TripsData data, int activeIdx, int selectedIdx) {
        // Counting continues from the current values of currentIndex, countInDay and dayCounts;
        // nothing here resets them.
        for (int i = 0; i <= tripItems.size(); i++) {
            if (i == tripItems.size()) {
                // With no items the extra step leaves dayNumber as it was.
                if (i - 1 >= 0) {
                    dayNumber = DateUtils2.daysBetween(startUtc, tripItems.get(i - 1).getUtc_start_date_new().getTime()) + 1;
                }
            } else {
                dayNumber = DateUtils2.daysBetween(startUtc, tripItems.get(i).getUtc_start_date_new().getTime());
            }
            if (currentIndex == dayNumber) {
                countInDay++;
            } else {
                dayCounts.put(currentIndex, countInDay);
                countInDay = 1;
                currentIndex = dayNumber;
            }
            // Only real items get a circle; its third value is the item's 1-based position within
            // its day.
            if (i != tripItems.size()) {
                homeCircleItems.add(new HomeCircleItem(i, dayNumber, countInDay));
            }
        }
        activeIndex = activeIdx;
        selectedIndex = selectedIdx;
        nextEventText = TripHelper.getNextTripNotification(context, data);
        String itemId = TripHelper.getNextFutureItemId(data);
        setStartDateLabel(itemId);
        setEndDateLabel(itemId);
        // An empty text or the upper-cased "next trip" label means this trip has no further item.
        boolean noNextItem = nextEventText.equals("") || nextEventText.equals(getString(com.selvilio.app.R.string.homePie_nextTrip).toUpperCase());
        if (noNextItem && status.equals(TripStatus.ACTIVE)) {
            nextEventText = TripHelper.getNextTripBanner(context);
            itemId = TripHelper.getNextFutureTripId();
            setStartDateLabel(itemId);
        }
        nextEventText = nextEventText.trim();
        // If the text still points to a next event or trip, fall back to the next-trip banner, and
        // hide the content if that does too.
        if (isNextEventOrTrip()) {
            nextEventText = TripHelper.getNextTripBanner(context);
            itemId = TripHelper.getNextFutureTripId();
            setStartDateLabel(itemId);
            if (isNextEventOrTrip()) {
                hideContent();
            } else {
                descText.setText(nextEventText);
                scheduleRefresh();
                updateSwipePanel(status);
            }
        } else {
            updateSwipePanel(status);
            if (status.equals(TripStatus.FUTURE)) {
                if (itemCount == 0) cityIndex++;
                showPendingAlert();
            }
        }
    }

    final void showLoadingState() {
        loadingIcon.setVisibility(View.VISIBLE);
        emptyIcon.setVisibility(View.GONE);
        offlineIcon.setVisibility(View.GONE);
        Animation blink = AnimationHelper.loadInfiniteFadeAnimation(context);
        loadingIcon.startAnimation(blink);
        doneIcon.setVisibility(View.GONE);
    }

    private void updateSinglePie(TripsData data) {
        seekArc.setInnerCircleColor(getResources().getColor(com.selvilio.app.R.color.clear));
        seekArc.setProgressColor(getResources().getColor(com.selvilio.app.R.color.gray_dark80));
        // With no items to draw, only the active trip, or the one at the active trip's index,
        // shows the next-trip banner; every other trip hides its content.
        if (status.equals(TripStatus.ACTIVE) || findActiveTripIndex(trips) == tripIndex) {
            nextEventText = TripHelper.getNextTripBanner(context);
            String itemId = TripHelper.getNextFutureTripId();
            setStartDateLabel(itemId);
            if (!nextEventText.equals(getString(com.selvilio.app.R.string.homePie_nextTrip).toUpperCase())) {
                descText.setText(nextEventText);
                scheduleRefresh();
            }
        } else {
            hideContent();
        }
        // A future trip with no items moves cityIndex forward once per call.
        if (status.equals(TripStatus.FUTURE) && itemCount == 0) cityIndex++;
        showPendingAlert();
    }

    private void showFirstIconOnly() {
        firstIcon.setVisibility(View.VISIBLE);
        ptcRedDashSecondImage.setVisibility(View.GONE);
        secondCheckIcon.setVisibility(View.GONE);
    }

    /**
     * startUtc and endUtc are only recomputed when items exist. Otherwise tripDays uses whatever
     * they already hold.
     */
    private void setupPieChart() {
        if (itemCount > 0 && tripItems.size() > 0) {
            startUtc = tripItems.get(0).getUtc_start_date_new().getTime();
            startLocal = tripItems.get(0).getStart_datetime_new().getTime();
            // A trip that opens with a flight starts its pie ahead of the departure time
            if (tripItems.get(0).getTripItemType().equals(ItemType.FLIGHT.toString())) {
                // Example: a flight at 10:00 UTC moves the pie start to 06:00 UTC.
                startUtc = startUtc - DateUtils2.HOUR_IN_MILLIS * 4L;
            }
            endUtc = tripItems.get(tripItems.size() - 1).getUtc_end_date_new().getTime();
            endLocal = tripItems.get(tripItems.size() - 1).getEnd_datetime_new().getTime();
            // Items are not assumed to be ordered by end time, so the latest end in UTC and in
            // local time is searched for separately.
            for (TripItems item : tripItems) {
                if (item.getUtc_end_date_new().getTime() > endUtc) {
                    endUtc = item.getUtc_end_date_new().getTime();
                }
                if (item.getEnd_datetime_new().getTime() > endLocal) {
                    endLocal = item.getEnd_datetime_new().getTime();
                }
            }
        }
        // Whole days between start and end; the status below only picks colours and whether the
        // description shows.
        tripDays = DateUtils2.daysBetween(startUtc, endUtc);
        switch (status) {
            case PAST:
                descText.setVisibility(View.INVISIBLE);
                seekArc.setInnerCircleColor(getResources().getColor(com.selvilio.app.R.color.clear));
                seekArc.setProgressColor(getResources().getColor(com.selvilio.app.R.color.pietrip_past));
                seekArc.setTouchInSide(false);
                break;
            case ACTIVE:
                descText.setVisibility(View.VISIBLE);
                seekArc.setProgressColor(getResources().getColor(com.selvilio.app.R.color.pietrip_active));
                seekArc.setInnerCircleColor(getResources().getColor(com.selvilio.app.R.color.clear));
                seekArc.setTouchInSide(false);
                break;
            case FUTURE:
                descText.setVisibility(View.INVISIBLE);
                seekArc.setInnerCircleColor(getResources().getColor(com.selvilio.app.R.color.clear));
                seekArc.setProgressColor(getResources().getColor(com.selvilio.app.R.color.pietrip_future));
                seekArc.setPathColor(getResources().getColor(com.selvilio.app.R.color.pietrip_future));
                seekArc.setTouchInSide(false);
                break;
            default:
                descText.setVisibility(View.INVISIBLE);
                seekArc.setInnerCircleColor(getResources().getColor(com.selvilio.app.R.color.clear));
                seekArc.setProgressColor(getResources().getColor(com.selvilio.app.R.color.gray_dark80));
                break;
        }
    }

    /**
     * Only the status field decides whether anything loads: demo trips and past trips keep their
     * current background. tripStatus, worked out from the given range, only gates the fallback
     * below.
     */
    private void loadBackgroundImage(long startMillis, long endMillis, String label) {
        TripStatus tripStatus = TripStatus.getTripStatusUtc(startMillis, endMillis);
        if (!trip.getIs_demo() && !status.equals(TripStatus.PAST)) {
            try {
                // Any failure here, including a trip with no stored row, is caught, and the
                // fallback below is tried.
                TripsData data = daoSession.getTripsDataDao().queryBuilder()
                        .where(TripsDataDao.Properties.Id_server.eq(tripIdServer)).limit(1).unique();
                final LocalBackgroundImage localImage = daoSession.getLocalBackgroundImageDao().queryBuilder()
                        .where(LocalBackgroundImageDao.Properties.Id_server.eq(data.getId_server())).limit(1).unique();
                if (localImage != null && !FileUtils.isBlank(localImage.getLocal_img())) {
                    hasLocalImage = true;
                    AppPrefs.setHasLocalBackground(true);
                    // With no handler nothing is drawn, but backgroundImageUrl and backgroundSet
                    // are still updated.
                    if (uiHandler != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Stored images are either a local file path or a remote URL
                                if (!localImage.getLocal_img().contains("https")) {
                                    t_2.h().l(new File(localImage.getLocal_img())).g().a().i(backgroundImage);
                                } else {
                                    t_2.h().m(localImage.getLocal_img()).g().a().l(com.selvilio.app.R.drawable.bg_app_clear)
                                            .e(com.selvilio.app.R.drawable.bg_app_clear).i(backgroundImage);
                                }
                            }
                        });
                    }
                    backgroundImageUrl = localImage.getLocal_img();
                    backgroundSet = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fallback runs only when no local image was found and the given range is active
            // or future.
            if (!hasLocalImage && (tripStatus.equals(TripStatus.ACTIVE) || tripStatus.equals(TripStatus.FUTURE))) {
                try {
                    if (uiHandler != null) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                String url = backgroundImageUrl;
                                // A null or empty URL shows the clear background drawable.
                                if (url != null && !url.isEmpty()) {
                                    t_2.h().m(backgroundImageUrl).g().a().l(com.selvilio.app.R.drawable.bg_app_clear)
                                            .e(com.selvilio.app.R.drawable.bg_app_clear).i(backgroundImage);
                                } else {
                                    t_2.h().j(com.selvilio.app.R.drawable.bg_app_clear).g().a()
                                            .e(com.selvilio.app.R.drawable.bg_app_clear).i(backgroundImage);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                backgroundSet = true;
            }
        }
    }

    private void hideSecondRow() {
        secondRowLabel.setVisibility(View.GONE);
        firstIcon.setVisibility(View.GONE);
        ptcRedDashSecondImage.setVisibility(View.GONE);
        secondCheckIcon.setVisibility(View.GONE);
    }

    /**
     * Only trips with no items get swipe handling and a check-in refresh here. Swipe rules match
     * applyTripStatusStyle.
     */
    private void setupEmptyTripSwipe(TripsData data) {
        if (tripItems.size() == 0) {
            touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
                @Override
                public void onSwipeDown() {
                    if (status.equals(TripStatus.PAST) && !isDemoTrip(trip)) return;
                    moveToPreviousPage();
                    swipeListener.swipedDown(getPreferenceValue());
                    super.onSwipeDown();
                }

                @Override
                public void onSwipeUp() {
                    if (status.equals(TripStatus.PAST) && !isDemoTrip(trip)) return;
                    moveToNextPage();
                    swipeListener.swipedUp(getPreferenceValue());
                    super.onSwipeUp();
                }

                @Override
                public void onTap() {
                    openTips();
                }
            });
            refreshCheckinStatus(data);
        }
    }

    /**
     * travellerBuddy is static, so each call replaces it for every instance. The other values
     * travel in the arguments bundle under the keys below.
     */
    public static TripDetailFragment newInstance(d_2 activity, Long tripId, String state, String text, int pos, int total, String showedData, TravellerBuddy tb, boolean isHideDeals) {
        TripDetailFragment fragment = new TripDetailFragment();
        travellerBuddy = tb;
        Bundle args = new Bundle();
        args.putLong("param0", tripId);
        args.putString("param1", state);
        args.putString("param2", text);
        args.putInt("position", pos);
        args.putInt("size", total);
        args.putString("showedData", showedData);
        args.putBoolean("isHideDeals", isHideDeals);
        fragment.setArguments(args);
        fragment.setHostActivity(activity);
        return fragment;
    }

    /**
     * Ends with the second row label shown and only the dashed image visible and blinking.
     */
    private void resetSecondRow() {
        hideSecondRow();
        showSecondRow();
        showSecondRowClock();
    }

    /**
     * Without network it shows the offline dialog and starts nothing. tripIndex must be a valid
     * index into trips.
     */
    private void openTripSetup() {
        if (!AppUtil.isNetworkAvailable(context)) {
            showOfflineDialog(context, getString(com.selvilio.app.R.string.alert_error_offline_content_trip));
            return;
        }
        // The ids are stored in preferences before the setup screen starts.
        AppPrefs.setTripId(tripId);
        AppPrefs.setServerId(trip.getId_server());
        Intent intent = new Intent(context, PageTripSetupItemList.class);
        intent.putExtra("tripId", tripId);
        intent.putExtra("tripTitle", trips.get(tripIndex).getTrip_title());
        intent.putExtra("tripImg", imageUrl);
        intent.putExtra("isLocalBackgroundImage", hasLocalImage);
        startActivity(intent);
    }

    private void showSecondRowCheck() {
        firstIcon.setVisibility(View.GONE);
        ptcRedDashSecondImage.setVisibility(View.GONE);
        secondCheckIcon.setVisibility(View.VISIBLE);
    }

    private void showSecondRowClock() {
        ptcRedDashSecondImage.setVisibility(View.VISIBLE);
        firstIcon.setVisibility(View.GONE);
        secondCheckIcon.setVisibility(View.GONE);
        ptcRedDashSecondImage.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
    }

    private void showSecondRow() {
        secondRowLabel.setVisibility(View.VISIBLE);
        firstIcon.setVisibility(View.VISIBLE);
        ptcRedDashSecondImage.setVisibility(View.VISIBLE);
        secondCheckIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Stops at the first item whose missing check returns true. A trip with no items counts as
     * fully available.
     */
    private boolean allItemsAvailableOffline() {
        List<TripItems> items = TripHelper.getTripItems(trips.get(tripIndex).getId_server());
        boolean allAvailable = true;
        for (int i = 0; i < items.size(); i++) {
            TripItems item = items.get(i);
            if (TripHelper.getTripItemMissingMap(item.getTripItemType(), context, item.getId_server()))
                return false;
        }
        return allAvailable;
    }
}
