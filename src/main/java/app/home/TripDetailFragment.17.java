package app.home;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.networks.gson.GForecast;
import com.selvilio.app.networks.gson.GForecasts;
import com.selvilio.app.ui.SeekArcMod;
import app.sync.TripHelper;
import app.sync.TripStatus;
import app.sync.AppUtil;
import app.sync.FileUtils;
import id.SwipeGestureListener;
import state.BundleSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {

    private Runnable refreshTaskUnused;
    Runnable refreshTask;
    private boolean hasLoaded;

    private String cachedTitle, cachedKey, tripTitle, tripKey;
    private long cachedTime;

    private int cardCount;

    private View footerDivider;
    private ConstraintLayout bottomMainWrapper;
    private LinearLayout bottomMainLayout, currencyWrapper, bottomLayout2;
    private RelativeLayout flightStatusLayout;
    private ImageView arrowView, weatherIcon, forecastIcon2, pastIconOne, statusIcon2, backgroundImage;
    private TextView cityTitle, dayStartView, countdownLabel, countText, countText2, amountText, dayTwoLabel, monthStartView, statusText2, headerText, cityText, distanceText, descText, extraText;
    private View dividerView2;
    private SeekArcMod seekArc;
    private LinearLayout contentLayout, contentLayout2;
    private ShimmerFrameLayout shimmerLayout;

    private String destinationText, tripIdServer;

    Handler handler = new Handler();
    private int selectedIndex = 0;
    int loadedCount = 0;
    Map<Integer, Integer> dayCounts = new HashMap<>();
    DaoSession daoSession;

    private List<TripsData> trips = new ArrayList<>();
    private List<TripItems> tripItems, allTripItems;
    private List<Integer> activeTripIndexes = new ArrayList<>();
    private List<Integer> dayIndexes = new ArrayList<>();
    private List<GForecast> forecasts = new ArrayList<>();
    private List<GForecast> dailyForecasts = new ArrayList<>();
    private List<GForecasts> forecastsList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();

    public boolean hasRedStatus, hasAmberStatus, hasRedNoneStatus, forecastLoaded2, hasPassportOnly;
    private long profileId;

    int countInDay;

    Handler uiHandler;
    Context context;
    AppCompatActivity activity;
    TripStatus tripStatus;
    TripsData trip;
    SwipeCallback swipeListener;
    float lastY, downY, downX;

    String adviceText, homeCountry2, blockingDocId, advisoryLevel;

    public String localImagePath, displayTitle, subtitle;

    public int currentIndex, offset, lastIndex, arrowHeight, animDuration;


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

        context = getContext();

        initializeView();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppUtil.syncFontScale(context);

        // Both handlers are nulled in onStop, so they must be rebuilt here before anything posts
        // to them.
        if (handler == null) handler = new Handler();
        if (uiHandler == null) uiHandler = new Handler(Looper.getMainLooper());
        try {
            // Reload while the list and its shimmer placeholder are both showing, or before a
            // first load has finished. Otherwise reload only when a loaded item list came back
            // empty; a null list does not trigger it. Any failure here is printed and swallowed,
            // so resume always completes.
            if ((contentLayout.getVisibility() == View.VISIBLE && shimmerLayout.getVisibility() == View.VISIBLE) || !hasLoaded) {
                loadTripData();
            } else {
                if (tripItems != null && tripItems.size() == 0) {
                    loadTripData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        BundleSaver.save(this, outState);
        // The bundle is cleared after BundleSaver.save, so what super and the saver put in
        // outState is dropped. Restored state has to come from BundleSaver rather than from this
        // bundle.
        outState.clear();
    }

    @Override
    public void onStop() {
        if (handler != null) {
            // Passing null removes every pending callback and message, so no queued refresh runs
            // after the fragment stops.
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler makes onResume and refreshContent create a fresh one.
            handler = null;
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with BundleSaver.save; called once the view is gone.
        BundleSaver.release(this);
    }

    // Last item outside the home country; falls back to the selected item.
    String resolveServerId() {
        String serverId = "";
        if (tripItems.size() > 0) {
            for (int i = tripItems.size() - 1; i >= 0; i--) {
                String id_code = TripHelper.getCountryCode(tripItems.get(i).getId_server());
                if (!id_code.equals(homeCountry2)) {
                    serverId = tripItems.get(i).getId_server();
                    break;
                }
            }
        }

        if (FileUtils.isNullOrEmpty(serverId) && tripItems.size() > 0 && !FileUtils.isNullOrEmpty(tripItems.get(selectedIndex).getId_server())) {
            serverId = tripItems.get(selectedIndex).getId_server();
        }
        return serverId;
    }

    @SuppressLint("ClickableViewAccessibility")
    void setupTouchListener() {
        bottomMainLayout.setOnTouchListener(new SwipeGestureListener(context) {
            @Override
            public void onSwipeDown() {
                // Past trips ignore swipes unless they are the demo trip. The page moves before
                // the listener hears of the swipe.
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) return;
                moveToPreviousPage();
                swipeListener.swipedDown(getPreferenceValue());

                super.onSwipeDown();
            }

            @Override
            public void onSwipeUp() {
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) return;

                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());
                super.onSwipeUp();
            }
        });
    }

    public void refreshContent() {
        if (handler == null) handler = new Handler();
        if (uiHandler == null) uiHandler = new Handler(Looper.getMainLooper());

        if (isDemoTrip(trip)) {
            LocalBackgroundImage bkgdLocal = daoSession.getLocalBackgroundImageDao().queryBuilder()
                    .where(LocalBackgroundImageDao.Properties.Id_server.eq(tripIdServer)).limit(1).unique();
            if (bkgdLocal != null && !FileUtils.isNullOrEmpty(bkgdLocal.getLocal_img())) {
                localImagePath = bkgdLocal.getLocal_img();
            }

            // localImagePath must be non-null here; an empty path leaves the current background
            // untouched.
            if (!localImagePath.isEmpty()) {
                // Local files load through File, anything else as a URL string; both show
                // bg_app_clear while loading and on error.
                if (FileUtils.isLocalPath(localImagePath)) {
                    Picasso.get()
                            .load(new File(localImagePath))
                            .g().a()
                            .l(com.selvilio.app.R.drawable.bg_app_clear)
                            .e(com.selvilio.app.R.drawable.bg_app_clear)
                            .into(backgroundImage);
                } else {
                    Picasso.get()
                            .load(localImagePath)
                            .g().a()
                            .l(com.selvilio.app.R.drawable.bg_app_clear)
                            .e(com.selvilio.app.R.drawable.bg_app_clear)
                            .into(backgroundImage);
                }
            }

            bindTripHeader(trip);

            refreshAllSections();
            
        } else {
            // With no trip yet the full load runs; otherwise only the weather is refreshed.
            if (trip == null) {
                loadTripData();
            } else {
                startWeatherLoad();
            }
        }
    }

    void showFilteredItems() {
        if (tripItems.size() > 0) {
            boolean isHomeCountryOffset = false;
            try {
                String id_code = TripHelper.getCountryCode(tripItems.get(selectedIndex).getId_server());
                isHomeCountryOffset = homeCountry2.equals(id_code);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            for (int i = 0; i < tripItems.size(); i++) {
                // && binds tighter than ||. An item is taken when it is visible, or when it sits
                // just before a selected item in the home country. If the country lookup throws,
                // the flag stays false and only visible items count.
                if (isHomeCountryOffset && i + 1 == selectedIndex || isIndexVisible(i)) {
                    // Of those, only items starting before today are added.
                    if (isEarlierThanToday(tripItems.get(i).getStart_datetime_new().getTime())) {
                        addTripItemIds(tripItems.get(i));
                    }
                }
            }
        }
    }

    void showAllItems() {
        if (tripItems.size() > 0) {
            for (int i = 0; i < tripItems.size(); i++) {
                addTripItemIds(tripItems.get(i));
            }
        }
    }

    String resolveSelectedId() {
        // destinationText is used only for a non-past trip that has one; past trips always resolve
        // from the items.
        if (FileUtils.isNullOrEmpty(destinationText)) return resolveServerId();
        if (tripStatus.equals(TripStatus.PAST)) {
            return resolveServerId();
        }
        return destinationText;
    }

    void showPlaceholder() {
        amountText.setVisibility(View.VISIBLE);
        currencyWrapper.setVisibility(View.GONE);
    }

    void refreshItems() {
        if (tripItems.size() > 0) {
            for (int i = 0; i < tripItems.size(); i++) {
                collectTripItemIds(tripItems.get(i));
            }
        }
    }

    void hideExtraText() { extraText.setVisibility(View.GONE); }

    void setupArrowDown() {
        pastIconOne.setVisibility(View.INVISIBLE);
        arrowView.setImageDrawable(ContextCompat.getDrawable(activity, com.selvilio.app.R.drawable.icon_landing_arrow_down));
        arrowView.setOnTouchListener(new SwipeGestureListener(context) {
            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) return;

                moveToPreviousPage();
                swipeListener.swipedDown(getPreferenceValue());
                super.onSwipeDown();
            }

            @Override
            public void onSwipeUp() {
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) return;

                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());
                super.onSwipeUp();
            }

            // Ending a swipe on the down arrow always goes to the previous page.
            @Override
            public void onSwipeEnd() {
                moveToPreviousPage();
            }
        });

        // Animating to 0 returns the bottom panel to its resting position.
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(bottomMainWrapper, "translationY", 0);
        yAnimator.setDuration(animDuration);
        yAnimator.start();

        contentLayout.setVisibility(View.VISIBLE);
        bottomLayout2.setVisibility(View.VISIBLE);

        loadIfNotDemo();
    }

    void setupArrowUp() {
        pastIconOne.setVisibility(View.VISIBLE);
        arrowView.setImageDrawable(ContextCompat.getDrawable(activity, com.selvilio.app.R.drawable.icon_landing_arrow_up));
        arrowView.setOnTouchListener(new SwipeGestureListener(context) {
            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) return;

                moveToPreviousPage();
                swipeListener.swipedDown(getPreferenceValue());
                super.onSwipeDown();
            }

            @Override
            public void onSwipeUp() {
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) return;

                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());
                super.onSwipeUp();
            }

            // Ending a swipe on the up arrow always goes to the next page.
            @Override
            public void onSwipeEnd() {
                moveToNextPage();
            }
        });
        contentLayout.setVisibility(View.VISIBLE);
        bottomLayout2.setVisibility(View.VISIBLE);

        // Read after the icon is made visible, since it was INVISIBLE in the other arrow states.
        arrowHeight = pastIconOne.getHeight();

        // This local shadows the offset field, though both hold the same value because getOffset
        // returns the field. The panel moves by offset plus the current position, e.g. 120 + 40
        // gives translationY 160.
        int offset = getOffset();
        int position = getCurrentPosition();
        int translateY = offset + position;

        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(bottomMainWrapper, "translationY", translateY);
        yAnimator.setDuration(animDuration);
        yAnimator.start();
    }

    void setupArrowBoth() {
        pastIconOne.setVisibility(View.INVISIBLE);
        arrowView.setImageDrawable(ContextCompat.getDrawable(activity, com.selvilio.app.R.drawable.icon_landing_arrow_both));
        arrowView.setOnTouchListener(new SwipeGestureListener(context) {
            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) return;

                moveToPreviousPage();
                swipeListener.swipedDown(getPreferenceValue());
                super.onSwipeDown();
            }

            @Override
            public void onSwipeUp() {
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) return;

                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());
                super.onSwipeUp();
            }

            // With arrows both ways, ending a swipe does not change the page.
            @Override
            public void onSwipeEnd() {}
        });

        contentLayout.setVisibility(View.VISIBLE);
        bottomLayout2.setVisibility(View.VISIBLE);
        int position = getCurrentPosition();
        // Unlike the up arrow, no offset is added here; only the current position is used.
        int translateY = position;

        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(bottomMainWrapper, "translationY", translateY);
        yAnimator.setDuration(animDuration);
        yAnimator.start();
    }

    void setWeatherIcon(final String code) {
        // Skipped when the fragment has no context, since getResources would fail.
        if (getContext() != null) {
            dayTwoLabel.setTextColor(getResources().getColor(com.selvilio.app.R.color.white));
            forecastIcon2.setImageDrawable(
                    ContextCompat.getDrawable(
                            context,
                            weatherIconForCodeAlt(code)
                    )
            );
        }
    }

    void dimContent() {
        flightStatusLayout.setVisibility(View.VISIBLE);
        countdownLabel.setAlpha(0.5f);
        dayStartView.setAlpha(0.5f);
        monthStartView.setAlpha(0.5f);
        distanceText.setAlpha(0.5f);
        cityText.setAlpha(0.5f);
        countText2.setAlpha(0.5f);
        statusText2.setAlpha(0.5f);
        // Image alpha runs 0–255, so 50 is about a fifth opaque, dimmer than the 0.5 used on the
        // other views.
        backgroundImage.setImageAlpha(50);
        dividerView2.setAlpha(0.5f);
        seekArc.setAlpha(0.5f);
        contentLayout2.setAlpha(0.5f);
        descText.setAlpha(0.5f);
        footerDivider.setAlpha(0.5f);

        initViews();
    }

    void showLabels() {
        countText.setVisibility(View.VISIBLE);
        cityTitle.setVisibility(View.VISIBLE);
    }

    void hideLabels() {
        countText.setVisibility(View.GONE);
        cityTitle.setVisibility(View.GONE);
    }

    void hidePlaceholder() {
        amountText.setVisibility(View.GONE);
        currencyWrapper.setVisibility(View.VISIBLE);
    }

    void hideLoadingIcon() { weatherIcon.setVisibility(View.GONE); }

    void showLoadingIcon() { weatherIcon.setVisibility(View.VISIBLE); }

    /**
     * Returns the cached key, not tripKey.
     */
    String getTripId() { return cachedKey; }

    /**
     * Stores the scroll offset in lastIndex.
     */
    public void setScrollPosition(int scrollY) { lastIndex = scrollY; }

    public int getOffset() {
        return offset;
    }

}
