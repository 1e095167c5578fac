package app.home;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvilio.app.R;
import com.selvilio.app.activity.deals.PageDeals;
import com.selvilio.app.activity.dialog.DialogCurrencyBlur;
import com.selvilio.app.activity.dialog.DialogShareMissingDataBlur;
import com.selvilio.app.activity.dialog.DialogShareNew;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.networks.gson.GForecasts;
import com.selvilio.app.ui.SeekArcMod;
import app.sync.ProfileDefaults;
import app.sync.TripHelper;
import app.sync.TripStatus;
import sync.AppUtils;
import app.sync.AnalyticsLogger;
import app.permission.PermissionHelper;
import id.SwipeGestureListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Summary card for one trip. Most sections forward vertical swipes to
 * moveToPreviousPage/moveToNextPage and to swipeListener, so the card can be paged from anywhere
 * on it while taps keep each section's own action.
 */
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    private final int cardLayoutRes;
    // region VIEWS
    String countryCode, tripIdServer2, tripName2, activeTimeZone;
    private String tripName, tripIdServer, adviceText, destinationTitle;
    private long tripId2;
    private Long lastTripId;
    /**
     * In this file these floats are used only as text sizes in dip. lastY sizes the day, month and
     * residence-empty labels. dateTextSize sizes dates and times, and footerAlpha sizes the trip
     * name. downX sizes the description and action labels, downY the landing-section labels, and
     * emptyTextSize the empty-state lines. They are applied once in onCreateView, so they must be
     * set before the view is created; left at 0, the labels get size 0.
     */
    float lastY, dateTextSize, downX, footerAlpha, emptyTextSize, downY;
    private SeekArcMod seekArc;
    private TextView countdownLabel, dayStartView, monthStartView, cityText, statusText2, descText, emptyView, currencyResidenceEmpty,
            durationView, countText2, statusLabel, textHealth, textCustoms, textImmigration, statusText, textExplore, textShareTrip, emptyText,
            dateText2, titleView, pretravelCheckRisk, pretravelCheckCovid,
            dateText, dayTwoLabel, dayFourLabel, textPastTeaser, dayThreeLabel, cityTitle, subtitleView, dateRangeView, loadingView,
            locationEmptyWeather, cityLabel, dateLabel, countText, countryLabel, currencySymbolSecond, currencyRateSecond, amountText, countdownView, distanceText,
            bottomMainEmpty1, bottomMainEmpty2, bottomMainEmpty3;
    private ImageView backgroundImage, bannerView, ptcRedImage, checkIcon, weatherIcon, loadingImage,
            greenSecondIcon, offlineIcon, shakeImage, loadingIcon, errorIcon, doneIcon, pastIconOne, shareTripImage, arrowIcon, firstIcon, emptyIcon,
            forecastIcon2, forecastIcon3, statusIcon, statusIcon2, arrowView, checkIcon2, ptcRedDashSecondImage, contentImage,
            closeDescButton, triangleUpImage;

    private LinearLayout loadingLayout, contentLayout, hotelRentAction, adsAction, ptcLayout, healthButtonLayout,
            bottomMainEmptyLayout, currencyLayout, dayOneContainer, contentLayout2, cardTop, bottomFirstBar, passportLayout, bottomLayout, immigrationButtonLayout,
            bottomSecondBar, weatherLayout, bottomLayout2, bottomMainLayout, actionLayout, customsButtonLayout, checkInButtonLayout, contentLayout3,
            currencyLayoutSecond, currencyWrapper, pulseLayout, budgetLayout, boxWrapper, addExpenseLayout, forecastContainer;

    LinearLayout rightPanelTop, covidLayout;

    private RelativeLayout flightStatusLayout;

    private ShimmerFrameLayout riskShimmer, shimmerLayout, currencyLoading, firstBarLoading, timeLoading, descLoading, shimmerTop;
    private ConstraintLayout tripCard, currencyCardLayout, landingBottomWrapper, bottomMainWrapper;

    private View footerDivider, dividerHorizontalTop, dividerOne, dividerTwo, dividerThree, bottomDivider, descBackground,
            dividerView, overlayView, dividerView2;


    // endregion
    AnalyticsLogger tracker;
    /**
     * tripStatus must be set before the first swipe reaches this fragment. Every swipe handler
     * calls equals on it without a null check; only the weather tap treats a null status as PAST.
     */
    TripStatus tripStatus;
    private List<GForecasts> forecastsList = new ArrayList<>();
    Context context;
    AppCompatActivity activity;
    /**
     * swipeListener is called on every accepted swipe without a null check, so it must be assigned
     * before any swipe arrives.
     */
    SwipeCallback swipeListener;
    /**
     * trips is indexed by tripIndex when sharing, so the two must stay in step.
     */
    private List<TripsData> trips = new ArrayList<>();
    private List<TripItems> tripItems;
    private boolean forecastLoaded;
    private List<Integer> dayIndexes = new ArrayList<>();

    DaoSession daoSession;
    TripsData trip;

    int currentIndex = 0;

    private int selectedIndex = 0;
    private int tripIndex;

    /**
     * Two currency pairs. baseCurrency/currencyToCode feed the first currency row, and
     * altBaseCurrency/altQuoteCurrency feed the second. Dialog results overwrite them, so the next
     * dialog opens on the last pair chosen.
     */
    private String baseCurrency, currencyToCode, altQuoteCurrency, altBaseCurrency;


    public int lastIndex, footerHeight, cardStartY;

    /**
     * Selects share mode (true) or deals mode (false) for the share/deals button, both in how it
     * looks and in what a tap does.
     */
    private boolean hasPendingSync;
    public boolean cardLoaded;


    /**
     * Inflates frg_home_pie, binds every view, applies the text sizes from the float fields and
     * wires all listeners. Everything read here (the text sizes, hasPendingSync, activity,
     * context) must be set before the fragment's view is created.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here as well would give it a parent twice.
        View rootView = inflater.inflate(R.layout.frg_home_pie, container, false);
        seekArc = (SeekArcMod) rootView.findViewById(R.id.homePie_archViews);
        countdownLabel = (TextView) rootView.findViewById(R.id.homePie_lblStartDay);
        countdownLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lastY);
        dayStartView = (TextView) rootView.findViewById(R.id.homePie_lblStartDate);
        dayStartView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dateTextSize);
        monthStartView = (TextView) rootView.findViewById(R.id.homePie_lblStartMonth);
        monthStartView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lastY);
        distanceText = (TextView) rootView.findViewById(R.id.homePie_lblEndDay);
        distanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lastY);
        cityText = (TextView) rootView.findViewById(R.id.homePie_lblEndDate);
        cityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dateTextSize);
        countText2 = (TextView) rootView.findViewById(R.id.homePie_lblEndMonth);
        countText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lastY);
        statusText2 = (TextView) rootView.findViewById(R.id.homePie_lblTripName);
        statusText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, footerAlpha);
        descText = (TextView) rootView.findViewById(R.id.homePie_lblDesc);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);
        contentLayout2 = (LinearLayout) rootView.findViewById(R.id.homePie_lyDesc);
        flightStatusLayout = (RelativeLayout) rootView.findViewById(R.id.homePie_layoutFlightStatus);
        backgroundImage = (ImageView) rootView.findViewById(R.id.homeTrip_bg_frg);
        tripCard = (ConstraintLayout) rootView.findViewById(R.id.lyConstraintLayoutTripInfo);
        footerDivider = rootView.findViewById(R.id.divider);
        dividerHorizontalTop = rootView.findViewById(R.id.dividerLyLandingHorizontalTop);
        dividerOne = rootView.findViewById(R.id.dividerLyLandingHorizontalMiddle);
        dividerTwo = rootView.findViewById(R.id.dividerLyLandingHorizontalMiddle2);
        dividerThree = rootView.findViewById(R.id.dividerLyLandingVerticalMiddle);
        bottomDivider = rootView.findViewById(R.id.dividerLyLandingVerticalBottom);
        descBackground = rootView.findViewById(R.id.viewBackgroundLyDesc);
        bannerView = (ImageView) rootView.findViewById(R.id.homeTrip_bg_flag);
        currencyCardLayout = (ConstraintLayout) rootView.findViewById(R.id.lyConstraintLayoutCircleTripInfo);
        landingBottomWrapper = (ConstraintLayout) rootView.findViewById(R.id.lyLandingPageBottomMainWrapper);
        shimmerTop = (ShimmerFrameLayout) rootView.findViewById(R.id.homeTitleLoading);
        descLoading = (ShimmerFrameLayout) rootView.findViewById(R.id.homeDescLoading);
        firstBarLoading = (ShimmerFrameLayout) rootView.findViewById(R.id.homeFirstBarLoading);
        currencyLoading = (ShimmerFrameLayout) rootView.findViewById(R.id.homeCurrencyLoading);
        shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(R.id.homeTrafficLightLoading);
        timeLoading = (ShimmerFrameLayout) rootView.findViewById(R.id.homeTimeLoading);
        riskShimmer = (ShimmerFrameLayout) rootView.findViewById(R.id.homeWeatherLoading);
        dividerView = rootView.findViewById(R.id.homeTripOverlay);
        overlayView = rootView.findViewById(R.id.homeTrip_bg_loading);
        countryLabel = (TextView) rootView.findViewById(R.id.home_landingSectionCurrencySymbol);
        applyTextSize(countryLabel);
        currencySymbolSecond = (TextView) rootView.findViewById(R.id.home_landingSectionCurrencySymbolSecond);
        applyTextSize(currencySymbolSecond);
        amountText = (TextView) rootView.findViewById(R.id.home_landingSectionCurrencyRates);
        applyTextSize(amountText);
        currencyRateSecond = (TextView) rootView.findViewById(R.id.home_landingSectionCurrencyRatesSecond);
        applyTextSize(currencyRateSecond);
        dateText2 = (TextView) rootView.findViewById(R.id.home_landingSectionPretravelcheck);
        dateText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downY);
        titleView = (TextView) rootView.findViewById(R.id.home_landingSectionPretravelcheckSecond);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downY);
        pretravelCheckRisk = (TextView) rootView.findViewById(R.id.home_landingSectionPretravelcheckRisk);
        pretravelCheckRisk.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downY);
        pretravelCheckCovid = (TextView) rootView.findViewById(R.id.home_landingSectionPretravelcheckCovid);
        pretravelCheckCovid.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downY);
        contentImage = (ImageView) rootView.findViewById(R.id.landingPageImagePTCRedCovid);
        doneIcon = (ImageView) rootView.findViewById(R.id.landingPageImagePTCGrayRisk);
        errorIcon = (ImageView) rootView.findViewById(R.id.landingPageImagePTCGreyCovid);
        ptcRedImage = (ImageView) rootView.findViewById(R.id.landingPageImagePTCRed);
        offlineIcon = (ImageView) rootView.findViewById(R.id.landingPageImagePTCGreenRisk);
        firstIcon = (ImageView) rootView.findViewById(R.id.landingPageImagePTCRedSecond);
        greenSecondIcon = (ImageView) rootView.findViewById(R.id.landingPageImagePTCGreenSecond);
        emptyIcon = (ImageView) rootView.findViewById(R.id.landingPageImagePTCRedRisk);
        checkIcon = (ImageView) rootView.findViewById(R.id.landingPageImagePTCGreen);
        checkIcon2 = (ImageView) rootView.findViewById(R.id.landingPageImagePTCGreenCovid);
        triangleUpImage = (ImageView) rootView.findViewById(R.id.imageViewTriangleUpRed);
        arrowIcon = (ImageView) rootView.findViewById(R.id.landingPageImagePTCRedDash);
        ptcRedDashSecondImage = (ImageView) rootView.findViewById(R.id.landingPageImagePTCRedDashSecond);
        loadingIcon = (ImageView) rootView.findViewById(R.id.landingPageImagePTCRedDashRisk);
        loadingImage = (ImageView) rootView.findViewById(R.id.landingPageImagePTCRedDashCovid);
        dateText = (TextView) rootView.findViewById(R.id.home_landingSectionTemperatureDate);
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downY);
        dayTwoLabel = (TextView) rootView.findViewById(R.id.home_landingSectionTemperatureDateSecond);
        dayTwoLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downY);
        dayThreeLabel = (TextView) rootView.findViewById(R.id.home_landingSectionTemperatureDateThird);
        dayThreeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downY);
        dayFourLabel = (TextView) rootView.findViewById(R.id.home_landingSectionTemperatureDateForth);
        dayFourLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downY);
        weatherIcon = (ImageView) rootView.findViewById(R.id.landingPageBtnWeather);
        forecastIcon2 = (ImageView) rootView.findViewById(R.id.landingPageBtnWeatherSecond);
        forecastIcon3 = (ImageView) rootView.findViewById(R.id.landingPageBtnWeatherThird);
        statusIcon = (ImageView) rootView.findViewById(R.id.landingPageBtnWeatherForth);
        pastIconOne = (ImageView) rootView.findViewById(R.id.imageViewLandingSectionBox);
        arrowView = (ImageView) rootView.findViewById(R.id.imageViewLandingSectionArrow);
        statusIcon2 = (ImageView) rootView.findViewById(R.id.landingPageBtnTips);
        closeDescButton = (ImageView) rootView.findViewById(R.id.homePie_btnCloseDesc);
        shareTripImage = (ImageView) rootView.findViewById(R.id.landingPageBtnShareTrip);
        dayOneContainer = (LinearLayout) rootView.findViewById(R.id.home_landingSectionShareTrip);
        contentLayout3 = (LinearLayout) rootView.findViewById(R.id.home_landingSectionSyncCalendar);
        shakeImage = (ImageView) rootView.findViewById(R.id.landingPageBtnSync);
        addExpenseLayout = (LinearLayout) rootView.findViewById(R.id.home_landingSectionAddExpense);
        hotelRentAction = (LinearLayout) rootView.findViewById(R.id.home_landingSectionDynamic);
        adsAction = (LinearLayout) rootView.findViewById(R.id.lyDynamicButtonExplore);
        pulseLayout = (LinearLayout) rootView.findViewById(R.id.lyDynamicButtonTips);
        customsButtonLayout = (LinearLayout) rootView.findViewById(R.id.lyDynamicButtonCustoms);
        checkInButtonLayout = (LinearLayout) rootView.findViewById(R.id.lyDynamicButtonCheckIn);
        healthButtonLayout = (LinearLayout) rootView.findViewById(R.id.lyDynamicButtonHealth);
        immigrationButtonLayout = (LinearLayout) rootView.findViewById(R.id.lyDynamicButtonImmigration);
        budgetLayout = (LinearLayout) rootView.findViewById(R.id.lyDynamicButtonNavigation);
        cardTop = (LinearLayout) rootView.findViewById(R.id.lyDynamicButtonExpenseAssistance);
        bottomFirstBar = (LinearLayout) rootView.findViewById(R.id.landingPageBottomFirstBar);
        boxWrapper = (LinearLayout) rootView.findViewById(R.id.lyLayoutLandingSectionBoxWrapper);
        currencyLayout = (LinearLayout) rootView.findViewById(R.id.lyLandingSectionCurrency);
        currencyLayoutSecond = (LinearLayout) rootView.findViewById(R.id.lyLandingSectionCurrencySecond);
        currencyWrapper = (LinearLayout) rootView.findViewById(R.id.lyLandingSectionCurrencyWrapper);
        ptcLayout = (LinearLayout) rootView.findViewById(R.id.lyLandingSectionPTC);
        forecastContainer = (LinearLayout) rootView.findViewById(R.id.lyLandingSectionPastTripTeaser);
        passportLayout = (LinearLayout) rootView.findViewById(R.id.lyLandingSectionPassport);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.lyLandingSectionVisa);
        rightPanelTop = (LinearLayout) rootView.findViewById(R.id.lyLandingSectionRisk);
        covidLayout = (LinearLayout) rootView.findViewById(R.id.lyLandingSectionCovid);
        bottomSecondBar = (LinearLayout) rootView.findViewById(R.id.landingPageBottomSecondBar);
        weatherLayout = (LinearLayout) rootView.findViewById(R.id.lyLandingSectionWeather);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.lyLandingPageTopSection);
        bottomLayout2 = (LinearLayout) rootView.findViewById(R.id.lyLandingPageBottomSection);
        bottomMainLayout = (LinearLayout) rootView.findViewById(R.id.lyLandingPageBottomMain);
        bottomMainWrapper = (ConstraintLayout) rootView.findViewById(R.id.lyLandingPageBottomMainWrapper);
        actionLayout = (LinearLayout) rootView.findViewById(R.id.lyConstraintLocation);
        dividerView2 = rootView.findViewById(R.id.homeTrip_bg_overlay);
        statusLabel = (TextView) rootView.findViewById(R.id.landingPageTextTips);
        statusLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);
        textShareTrip = (TextView) rootView.findViewById(R.id.landingPageTextShareTrip);
        textShareTrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);
        countdownView = (TextView) rootView.findViewById(R.id.landingPageTextSync);
        countdownView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);
        cityLabel = (TextView) rootView.findViewById(R.id.landingPageTextReceipt);
        cityLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);
        textHealth = (TextView) rootView.findViewById(R.id.landingPageTextHealth);
        textHealth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);
        textExplore = (TextView) rootView.findViewById(R.id.landingPageTextExplore);
        textExplore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);
        textCustoms = (TextView) rootView.findViewById(R.id.landingPageTextCustoms);
        textCustoms.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);
        countText = (TextView) rootView.findViewById(R.id.landingPageTextCheckin);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);
        textImmigration = (TextView) rootView.findViewById(R.id.landingPageTextImmigration);
        textImmigration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);
        statusText = (TextView) rootView.findViewById(R.id.landingPageTextNavigation);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);
        dateLabel = (TextView) rootView.findViewById(R.id.landingPageTextReport);
        dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);
        bottomMainEmptyLayout = (LinearLayout) rootView.findViewById(R.id.lyLandingPageBottomMainEmpty);
        bottomMainEmpty1 = (TextView) rootView.findViewById(R.id.txtLandingPageBottomMainEmpty1);
        bottomMainEmpty1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, emptyTextSize);
        bottomMainEmpty2 = (TextView) rootView.findViewById(R.id.txtLandingPageBottomMainEmpty2);
        bottomMainEmpty2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, emptyTextSize);
        bottomMainEmpty3 = (TextView) rootView.findViewById(R.id.txtLandingPageBottomMainEmpty3);
        bottomMainEmpty3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, emptyTextSize);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.lyLandingPageBottomMainResidenceSet);
        emptyText = (TextView) rootView.findViewById(R.id.txtLandingPageBottomMainResidenceSet);
        // getEmailProvider() is null-checked before equals. Only "gmail" picks the inbox-scan
        // wording; any other value, or null, gets the default text.
        if (ProfileDefaults.getEmailProvider() != null && ProfileDefaults.getEmailProvider().equals("gmail")) {
            AppUtils.setEmailLinkText(getString(R.string.emptyLanding_Text3_inbox_scan), getString(R.string.trips_email), bottomMainEmpty3, getContext());
        } else {
            AppUtils.setEmailLinkText(getString(R.string.emptyLanding_Text3), getString(R.string.trips_email), bottomMainEmpty3, getContext());
        }
        cityTitle = (TextView) rootView.findViewById(R.id.home_landingSectionLocation);
        cityTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downY);
        subtitleView = (TextView) rootView.findViewById(R.id.home_landingSectionLocationSecond);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downY);
        dateRangeView = (TextView) rootView.findViewById(R.id.home_landingSectionLocationTime);
        dateRangeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dateTextSize);
        durationView = (TextView) rootView.findViewById(R.id.home_landingSectionLocationTimeSecond);
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dateTextSize);
        loadingView = (TextView) rootView.findViewById(R.id.home_landingSectionLocationTimeZoneEmptyTimeZone);
        loadingView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downY);
        locationEmptyWeather = (TextView) rootView.findViewById(R.id.home_landingSectionLocationEmptyWeather);
        locationEmptyWeather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downY);
        emptyView = (TextView) rootView.findViewById(R.id.home_landingSectionLocationResidenceEmpty);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lastY);
        currencyResidenceEmpty = (TextView) rootView.findViewById(R.id.home_landingSectionCurrencyResidenceEmpty);
        currencyResidenceEmpty.setTextSize(TypedValue.COMPLEX_UNIT_DIP, lastY);
        textPastTeaser = (TextView) rootView.findViewById(R.id.landingPageTextPastTeaser);
        textPastTeaser.setTextSize(TypedValue.COMPLEX_UNIT_DIP, downX);

        // Both sections start hidden, and nothing in onCreateView shows them again.
        currencyCardLayout.setVisibility(View.GONE);
        landingBottomWrapper.setVisibility(View.GONE);

        closeDescButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the banner's space, so the sections below do
                // not move.
                contentLayout2.setVisibility(View.INVISIBLE);

                AppUtils.saveStringToList(getTripId());
            }
        });

        bottomMainEmpty2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openTripSetup();
            }
        });

        // hasPendingSync is read once here to pick the icon, label and colour, but onTap reads it
        // again at tap time. It must be set before the view is created and left unchanged, or the
        // button acts differently from how it is labelled.
        if (hasPendingSync) {

            // activity is dereferenced here during view creation, so it must be assigned before
            // onCreateView runs.
            shareTripImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_landing_share));
            textShareTrip.setText(activity.getResources().getString(R.string.share).toUpperCase());
            textShareTrip.setTextColor(activity.getResources().getColor(R.color.white));

        } else {

            shareTripImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_percent_deals));
            textShareTrip.setText(activity.getResources().getString(R.string.landing_page_deals).toUpperCase());
            textShareTrip.setTextColor(activity.getResources().getColor(R.color.red_text));

        }

        // Shared swipe rule: on a past trip, swipes are ignored unless isDemoTrip reports a demo.
        // Otherwise the page moves first, and only then is swipeListener told, with
        // getPreferenceValue(). Every swipe handler below repeats this rule, so a change to it has
        // to be made in each one.
        dayOneContainer.setOnTouchListener(new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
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

                // In share mode the tap shares the trip; otherwise it opens the deals page.
                if(hasPendingSync){
                    tracker = AnalyticsLogger.create(context);
                    tracker.logClickShareTripsHome();

                    // Cleared before either share dialog opens, so it applies to both branches.
                    PageHomeTripPie.setShouldRefresh(false);

                    // If some trip items are not available offline, the missing-data dialog
                    // replaces the share dialog. Both receive the same title and tripIdServer.
                    if (!allItemsAvailableOffline()) {

                        FragmentManager fragmentManager = activity.getSupportFragmentManager();

                        // trips.get(tripIndex) throws unless tripIndex is a valid index into
                        // trips. Both must already describe the shown trip by the time the share
                        // button is tapped.
                        DialogShareMissingDataBlur share = DialogShareMissingDataBlur.newInstance(trips.get(tripIndex).getTrip_title(), tripIdServer);

                        share.show(fragmentManager, "dialog_share_missing_data");

                    } else {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();

                        DialogShareNew alert = new DialogShareNew("type_trip", trips.get(tripIndex).getTrip_title(), "", tripIdServer, new DialogShareNew.DismissCallback() {
                            @Override
                            public void onDismissed() {

                            }
                        });

                        alert.show(fragmentManager, "dialog_share");
                    }

                } else {

                    tracker = AnalyticsLogger.create(context);
                    tracker.logClickDealsNewBookingDeals();

                    Intent detail = new Intent(getContext(), PageDeals.class);
                    startActivity(detail);

                }
            }
        });

        contentLayout3.setOnTouchListener(new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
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
                tracker = AnalyticsLogger.create(context);
                tracker.logClickSyncHome();

                AppCompatActivity host = activity;
                // activity may be null at tap time. The sync dialog opens only when
                // checkCalendarPermission returns 0; any other result ends the tap with nothing
                // shown by this handler.
                if (host != null && PermissionHelper.checkCalendarPermission(host) == 0) {
                    showSyncDialog();
                }
            }
        });

        addExpenseLayout.setOnTouchListener(new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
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
                tracker = AnalyticsLogger.create(context);
                tracker.logClickAddExpenseHome();

                openExpenseAssistant();
            }
        });

        // One listener instance is shared by the first row's symbol and rate views, so tapping
        // either opens the dialog on baseCurrency and currencyToCode.
        SwipeGestureListener swipeGestureListener1 = new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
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
                tracker = AnalyticsLogger.create(context);
                tracker.logClickCurrencyHome();

                PageHomeTripPie.setShouldRefresh(false);

                FragmentManager fragmentManager = activity.getSupportFragmentManager();

                // Stays false when trip is null, so the dialog is told the trip is not a demo.
                Boolean bs = false;
                if (trip != null) {
                    bs = trip.getIs_demo();
                }

                // The fifth argument is "1" here and "2" in the second row's listener. The dismiss
                // callback routes each result by btnType.
                DialogCurrencyBlur currency = DialogCurrencyBlur.newInstance(baseCurrency, currencyToCode, "1", bs, "1", tripId2);
                currency.show(fragmentManager, "dialog_currency");
                // show() only commits a fragment transaction, so attaching the listener right
                // after it still happens before the user can dismiss the dialog.
                currency.setDismissListener(new DialogCurrencyBlur.CurrencyDismissListener() {
                    @Override
                    public void onDismissResult(String symbol, String rate, String baseCur,String quoteCur , String btnType) {

                        // A btnType of "1" writes the first row and its pair; any other value
                        // writes the second row and the alternate pair. Both dialogs share this
                        // routing, so either dialog can change either row.
                        if( btnType.equals("1")){
                            baseCurrency = baseCur;
                            currencyToCode = quoteCur;
                            amountText.setText(rate);
                            countryLabel.setText(symbol);
                        } else {
                            altQuoteCurrency = quoteCur;
                            altBaseCurrency = baseCur;

                            currencyRateSecond.setText(rate);
                            currencySymbolSecond.setText(symbol);
                        }
                    }
                });
            }
        };

        countryLabel.setOnTouchListener(swipeGestureListener1);
        amountText.setOnTouchListener(swipeGestureListener1);

        // Same behaviour as the first listener, but bound to the second row. It opens the dialog
        // on the alternate pair and passes "2".
        SwipeGestureListener swipeGestureListener2 = new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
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
                tracker = AnalyticsLogger.create(context);
                tracker.logClickCurrencyHome();

                PageHomeTripPie.setShouldRefresh(false);

                FragmentManager fragmentManager = activity.getSupportFragmentManager();

                Boolean bs = false;
                if (trip != null) {
                    bs = trip.getIs_demo();
                }

                // Opens on the alternate pair. The result is routed by btnType exactly as in the
                // first listener.
                DialogCurrencyBlur currency = DialogCurrencyBlur.newInstance(altBaseCurrency, altQuoteCurrency, "1", bs, "2", tripId2);
                currency.show(fragmentManager, "dialog_currency");
                currency.setDismissListener(new DialogCurrencyBlur.CurrencyDismissListener() {
                    @Override
                    public void onDismissResult(String symbol, String rate, String baseCur,String quoteCur , String btnType) {

                        if( btnType.equals("1")){
                            baseCurrency = baseCur;
                            currencyToCode = quoteCur;
                            amountText.setText(rate);
                            countryLabel.setText(symbol);
                        } else {
                            altQuoteCurrency = quoteCur;
                            altBaseCurrency = baseCur;

                            currencyRateSecond.setText(rate);
                            currencySymbolSecond.setText(symbol);
                        }
                    }
                });
            }
        };

        currencySymbolSecond.setOnTouchListener(swipeGestureListener2);
        currencyRateSecond.setOnTouchListener(swipeGestureListener2);

        weatherLayout.setOnTouchListener(new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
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

                tracker = AnalyticsLogger.create(context);
                tracker.logClickWeatherBoxHome();

                // A demo trip always opens the weather dialog, and a non-demo past trip ignores
                // the tap. With no trip, a null tripStatus is handled like PAST.
                if (trip != null) {
                    if (trip.getIs_demo()) {
                        showWeatherDialog();
                    } else {

                        if (tripStatus.equals(TripStatus.PAST)) {
                            if (!isDemoTrip(trip)) {
                                return;
                            }
                        }
                        showWeatherDialog();

                    }
                } else {
                    if ( tripStatus == null || tripStatus.equals(TripStatus.PAST)) {
                        if (!isDemoTrip(trip)) {
                            return;
                        }
                    }
                    showWeatherDialog();
                }
            }
        });


        pastIconOne.setOnTouchListener(new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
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

            // Unlike the swipes, this tap is not gated by the PAST check. It moves forward twice,
            // notifies swipeListener once after both moves, and does not call super.onSwipeUp.
            @Override
            public void onTap() {
                moveToNextPage();
                // skip ahead by two pages
                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());
            }
        });

        // Taps do nothing here; this region only carries the paging swipes.
        bottomFirstBar.setOnTouchListener(new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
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
            public void onTap() {}
        });

        // Swipe-only, like bottomFirstBar: taps are ignored.
        contentLayout.setOnTouchListener(new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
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
            public void onTap() {}
        });

        // Swipe-only, like bottomFirstBar: taps are ignored.
        bottomLayout2.setOnTouchListener(new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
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
            public void onTap() {}
        });

        // Swipe-only, like bottomFirstBar: taps are ignored.
        dividerThree.setOnTouchListener(new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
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
            public void onTap() {}
        });

        // Swipe-only, like bottomFirstBar: taps are ignored.
        bottomDivider.setOnTouchListener(new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {
                if (tripStatus.equals(TripStatus.PAST)) {
                    if (!isDemoTrip(trip)) {
                        return;
                    }
                }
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
            public void onTap() {}
        });

        // The tap is logged before the regional settings screen opens.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tracker = AnalyticsLogger.create(context);
                tracker.logClickTimeDifferenceHome();

                openRegionalSettings();
            }
        });

        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProfile();
            }
        });

        // The banner opens a trip detail. trip must be non-null here, because its server id is
        // read without a check. If the local trip is missing or the banner text is empty, the
        // click does nothing.
        contentLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tracker = AnalyticsLogger.create(context);
                tracker.logClickRedBannerHome();

                // limit(1).unique() yields the single matching row, or null when no trip has this
                // server id.
                TripsData tripDetail = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(trip.getId_server())).limit(1).unique();

                if (tripDetail != null) {

                    // Both sides are lowercased so the match against homePie_nextTrip ignores
                    // case.
                    String free_text = descText.getText().toString().toLowerCase();

                    if (free_text.length() > 0) {

                        // When the banner text mentions the next trip, the target is the trip that
                        // owns the next future item, found in two lookups. If either lookup finds
                        // nothing, the click does nothing.
                        if (free_text.contains(getString(R.string.homePie_nextTrip).toLowerCase())) {
                            TripItems tripItem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(TripHelper.getNextFutureTripId())).limit(1).unique();
                            if (tripItem != null) {
                                TripsData detailNew = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id_server.eq(tripItem.getTrip_id_server())).limit(1).unique();

                                if (detailNew != null) {

                                    String item_id = TripHelper.getNextFutureItemId(tripDetail);

                                    TripHelper.openTripDetail(context, detailNew, item_id);

                                }
                            }
                        } else {

                            // Otherwise the current trip opens at its next future item.
                            String item_id = TripHelper.getNextFutureItemId(tripDetail);

                            TripHelper.openTripDetail(context, tripDetail, item_id);

                        }


                    }
                }

            }
        });


        // descText starts INVISIBLE but keeps its space. The banner click above still reads its
        // text whether or not it is shown.
        descText.setVisibility(View.INVISIBLE);

        return rootView;
    }
}
