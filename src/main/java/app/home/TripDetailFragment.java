package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.model.HomeCircleItem;
import com.selvilio.app.model.PassportValidityCheckModel;
import com.selvilio.app.model.Segment;
import com.selvilio.app.model.TravelDoc;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.model.VisaValidityCheck;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.gson.GForecast;
import com.selvilio.app.networks.gson.GForecasts;
import com.selvilio.app.networks.gson.GTravelAdviceSherpaBody;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import com.selvilio.app.ui.SeekArcMod;

import app.sync.AnimationHelper;
import app.sync.AppPrefs;
import app.sync.ProfileDefaults;
import app.sync.TripStatus;
import sync.AppUtils;
import sync.CountryUtil;
import sync.Analytics;
import sync.FontSizeUtil;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Suppresses the lint check for touch listeners that do not call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    public static TravellerBuddy application;
    private SeekArcMod seekArc;
    private TextView countText;
    private TextView titleView;
    private TextView statusLabel;
    private TextView countdownView;
    private TextView dateText;
    private TextView cityLabel;
    private TextView loadingView;
    private TextView delayedText;
    private TextView dateLabel;
    private TextView destTimeText;
    private TextView countryLabel;
    private TextView currencySymbolSecond;
    private TextView amountText;
    private TextView currencyRateSecond;
    private TextView destOffsetText;
    private TextView destZoneText;
    private TextView locationEmptyWeather;
    private TextView dayOneLabelView;
    private TextView dayTwoLabelView;
    private TextView dayThreeLabelView;
    private TextView dayFourLabelView;
    private TextView dayOneTempView;
    private TextView dayTwoTempView;
    private TextView dayThreeTempView;
    private TextView dayFourTempView;
    private TextView dateText2;
    private TextView currencyResidenceEmpty;
    private TextView bottomMainEmpty1;
    private TextView bottomMainEmpty3;
    private TextView pretravelCheckCovid;
    private TextView pretravelCheckRisk;
    private TextView ptcRedText;
    private TextView emptyView;
    private TextView statusText;
    private TextView policyMessage;
    private TextView descText;
    private TextView policyText;
    private TextView dateLabelTextView;
    private TextView descView;
    private TextView labelView;
    private TextView currencyLabelView;
    private TextView emptyText;
    private TextView durationView;
    private TextView dateRangeView;
    private LinearLayout delayedLayout;
    private LinearLayout contentLayout;
    private LinearLayout flightStatusLayout;
    private LinearLayout actionLayout;
    private LinearLayout passportLayout;
    private LinearLayout loadingLayout;
    private LinearLayout dayOneContainer;
    private LinearLayout dayTwoContainer;
    private LinearLayout dayThreeContainer;
    private LinearLayout dayFourContainer;
    private LinearLayout bottomLayout;
    private LinearLayout bottomMainEmptyLayout;
    private LinearLayout bottomMainLayout;
    private LinearLayout covidLayout;
    private LinearLayout weatherLayout;
    private LinearLayout rightPanelTop;
    private LinearLayout bottomSecondBar;
    private LinearLayout currencyWrapper;
    private LinearLayout visaLayout;
    private LinearLayout adviceLayout;
    private LinearLayout currencyLayout;
    private LinearLayout currencyEmptyLayout;
    LinearLayout weatherEmptyLayout;
    LinearLayout passportEmptyLayout;
    private LinearLayout visaEmptyLayout;
    private LinearLayout adviceEmptyLayout;
    private LinearLayout tripInfoLayout;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private LinearLayout circleLayout;
    private LinearLayout shareLayout;
    private LinearLayout exploreLayout;
    private RelativeLayout rootLayout;
    private ConstraintLayout currencyCardLayout;
    private ConstraintLayout landingBottomWrapper;
    private ImageView arrowIcon;
    private ImageView firstIcon;
    private ImageView ptcRedImage;
    private ImageView ptcRedDashSecondImage;
    private ImageView checkIcon;
    private ImageView checkIcon2;
    private ImageView emptyIcon;
    private ImageView loadingImage;
    private ImageView weatherIcon;
    private ImageView forecastIcon;
    private ImageView forecastIcon2;
    private ImageView forecastIcon3;
    private ImageView forecastIcon4;
    private ImageView shakeImage;
    private ImageView errorIcon;
    private ImageView contentImage;
    private ImageView statusIcon;
    private ImageView doneIcon;
    private ImageView loadingIcon;
    private ImageView offlineIcon;
    private ImageView passportIcon;
    private ImageView visaIcon;
    private ImageView adviceIcon;
    private ImageView currencyIcon;
    private ImageView delayedIcon;
    private ImageView profileIcon;
    private String localImagePath;
    private View triangleUpView;
    private View separatorView;
    private View dividerView;
    private View topDivider;
    private View bottomDivider;
    private View middleDivider;
    private View lineView;
    private View delayedDivider;
    private boolean layoutReady = false;
    private ImageView backgroundImage;
    private ConstraintLayout bottomMainWrapper;
    private ConstraintLayout currencyCardView;
    private ShimmerFrameLayout currencyShimmer;
    private ShimmerFrameLayout weatherShimmer;
    private ShimmerFrameLayout passportShimmer;
    private ShimmerFrameLayout visaShimmer;
    private ShimmerFrameLayout adviceShimmer;
    private ShimmerFrameLayout tripShimmer;
    private ShimmerFrameLayout circleShimmer;
    private View overlayView;
    private View fadeView;
    private long firstTripDate;
    private String tripIdServer;
    private String activeItemIdServer;
    private String destinationCountry;
    private int tripIndex;
    private int cardCount;
    private TripItenList currentItenList;
    /**
     * Digit counts and scales start at 1. updateExchangeRates recomputes them only for a ratio
     * below one; for a ratio of one or more the value from the previous call stays.
     */
    private int decimalDigitsA = 1;
    private int decimalDigitsB = 1;
    private double scaleA = 1.0;
    private double scaleB = 1.0;
    Context context;
    Handler handler = new Handler();
    private ArrayList<Drawable> thumbDrawables;
    private int width;
    private int activeIndex = 0;
    private int galleryIndex = 0;
    private long lastRefreshTime = 0L;
    private List<TripItems> tripItems;
    private List<TripItenList> itenLists;
    private List<TripItems> tripItemList;
    private long profileId;
    DaoSession daoSession;
    private long tripLocalId;
    private int scrollOffset = 0;
    private List<HomeCircleItem> homeCircleItems;
    int maxBarHeight;
    int cardMargin = 0;
    int minBarHeight;
    int bottomOffset = 0;
    Map<Integer, Integer> positionMap = new HashMap<>();
    private List<TripsData> trips = new ArrayList<>();
    private List<Integer> indexes = new ArrayList<>();
    private List<Integer> positions = new ArrayList<>();
    private List<GForecast> forecasts = new ArrayList<>();
    private List<GForecast> dailyForecasts = new ArrayList<>();
    private List<GForecasts> forecastGroups = new ArrayList<>();
    private List<String> stringItems = new ArrayList<>();
    private List<WeatherForecastNext> upcomingForecasts = new ArrayList<>();
    private List<WeatherForecastNext> laterForecasts = new ArrayList<>();
    private List<PassportValidityCheckModel> passportChecks = new ArrayList<>();
    private List<VisaValidityCheck> visaChecks = new ArrayList<>();
    private Pair<Double, Double> coordinatePair = new Pair<>(0.0, 0.0);
    private Long tripId;
    private Long itemId;
    private Long startTimestamp;
    private Long endTimestamp;
    private String tripName;
    private String firstItemTitle;
    private String cityName;
    private String assistantId;
    private String docsId;
    private String baseCurrency;
    private String currencyToCode;
    private String altQuoteCurrency;
    private String altBaseCurrency;
    private String countryName;
    private String countryCodeDestination;
    private String activeTimeZone;
    private String destTimeLabel;
    private String destOffsetLabel;
    private String destZoneLabel;
    String backgroundSet;
    TripStatus tripStatus;
    TripsData trip;
    Analytics tracker;
    private ArrayList<GPreTravelDocMessage> travelDocMessages;
    SwipeCallback swipeListener;
    private final int cardLayoutRes = 1;
    public int cardStartY = 0;
    public int dayOffset = 10;
    public String subtitle = "0.0";
    public int currentStep = -2;
    public int selectedIndex = -2;
    public int selectedIndex2 = -2;
    public int dayTwoIndex = -2;
    public int loadedCount = 0;
    public int lastIndex = 0;
    public int arrowHeight = 0;
    public int footerHeight = 0;
    public int bottomHeight = 0;
    public int pageIndex = 0;
    public int animDuration = 500;
    public boolean hasAmberStatus = false;
    public boolean hasRedStatus = false;
    public boolean demoFlag = false;
    public boolean hadAmberStatus = false;
    public boolean hadRedStatus = false;
    public boolean hadRedNoneStatus = false;
    public boolean hasPassportOnly = false;
    public boolean forecastShown = false;
    public boolean hasPassportAlert = false;
    public boolean countryCurrencyMode = false;
    public boolean hasAmberAlert = false;
    public boolean flightMode = false;
    public boolean fromPreEmptyView = false;
    public boolean refreshPending = true;
    public boolean hasActiveTrip = false;
    public boolean defaultPairMode = true;
    public String labelCountry = "";
    public String labelAmberText = "pvcStatusSuccess";
    public String labelRedText = "pvcStatusWarning";
    public String labelWarningText = "pvcStatusNone";
    public String labelDividerText = "visaStatusSuccess";
    public String labelBadgeText = "visaStatusWarning";
    public String labelStatusText = "visaStatusNone";
    private String cachedTitle;
    private String cachedKey;
    private boolean hasPendingSync = false;
    ArrayList<String> stringList = new ArrayList<>();
    public String summaryLine1 = "";
    public String summaryLine2 = "";
    public boolean dividerVisible = false;
    private boolean hasLoaded = false;
    private String displayTitle = "";
    private long lastUpdatedTime = 0L;
    private String daySlot1 = "";
    private String daySlot2 = "";
    private String daySlot3 = "";
    private String daySlot4 = "";
    private String tempMax1 = "";
    private String tempMax2 = "";
    private String tempMax3 = "";
    private String tempMax4 = "";
    private boolean hasOfflineData = false;
    private boolean isAihbTopExpanded = false;
    List<Segment> segments = new ArrayList<>();
    String currentItemDate = "";
    long cachedTime = 0L;
    TravelDoc travelDoc = null;
    int defaultCount = 9;
    String destinationTitle = "";
    String destinationText = "";
    ExchangeRateTask exchangeRateTask;
    TravelDocs travelDocs;
    String detailText = "";
    /**
     * Profile countries are read once, when the fragment instance is created. Later profile
     * changes are not picked up by this instance.
     */
    String homeCountry2 = ProfileDefaults.getNationality();
    String homeCountryCode = ProfileDefaults.getNationalityCountryCode();
    String residenceCountry = ProfileDefaults.getResidenceCountry();
    String residenceCountryCode = ProfileDefaults.getResidenceCountryCode();
    /**
     * Text sizes are scaled once at creation from the font size setting, so a later change to that
     * setting applies only to a new instance.
     */
    float textSize9 = FontSizeUtil.scale(9.0F, AppPrefs.getFontSizeSetting());
    float textSize10 = FontSizeUtil.scale(10.0F, AppPrefs.getFontSizeSetting());
    float textSize11 = FontSizeUtil.scale(11.0F, AppPrefs.getFontSizeSetting());
    float textSize13 = FontSizeUtil.scale(13.0F, AppPrefs.getFontSizeSetting());
    float textSize14 = FontSizeUtil.scale(14.0F, AppPrefs.getFontSizeSetting());
    float textSize17 = FontSizeUtil.scale(17.0F, AppPrefs.getFontSizeSetting());
    float textSize22 = FontSizeUtil.scale(22.0F, AppPrefs.getFontSizeSetting());
    Handler uiHandler;
    GTravelAdviceSherpaBody travelAdviceBody;
    d_2 dialog;
    Runnable showDelayedViewsRunnable = new Runnable() {
        @Override
        public void run() {
            // Nothing is shown while no trip id is set. The icon and divider fade in, while the
            // layout and text switch straight to visible.
            if (!AppUtils.isEmpty(getTripId())) {
                delayedIcon.startAnimation(AnimationHelper.fadeIn(context));
                delayedDivider.startAnimation(AnimationHelper.fadeIn(context));
                delayedLayout.setVisibility(View.VISIBLE);
                delayedText.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Returns true only for a United States nationality travelling to a destination named the
     * United States of America or priced in USD. Country names compare case-insensitively but must
     * match in full, while the currency code must be exactly "USD".
     */
    private boolean isUnitedStatesTrip() {
        return !CountryUtil.isBlank(homeCountry2) && !CountryUtil.isBlank(countryName)
                && !CountryUtil.isBlank(currencyToCode)
                && homeCountry2.toLowerCase().equals("united states of america")
                && (countryName.toLowerCase().equals("united states of america")
                    || currencyToCode.equals("USD"));
    }

    /**
     * Resolves the currency pair for the currency card. The base comes from the saved home
     * currency, or else from the nationality's country, and the quote comes from the destination
     * country.
     */
    private void lookupCountry(String destName) {
        // tripItems must be non-null here. An empty list leaves the card and all currency fields
        // untouched.
        if (tripItems.size() <= 0) return;

        String homeCountry = this.homeCountry2;
        String homeCurrency = AppPrefs.getHomeCurrency();

        // A saved home currency takes priority over the currency of the nationality.
        if (!CountryUtil.isBlank(homeCurrency)) {
            hidePlaceholder();
            // A blank destination falls back to the United States of America, so the check on the
            // next line always passes.
            if (CountryUtil.isBlank(destName)) destName = "United States of America";
            if (!CountryUtil.isBlank(destName) && !CountryUtil.isBlank(homeCurrency)) {
                baseCurrency = "";
                currencyToCode = "";

                // LIKE with % on both sides matches any country whose name contains destName, and
                // limit(1) keeps a single row. A short name can therefore resolve to a longer
                // country name that contains it.
                Country destCountry = daoSession.getCountryDao().queryBuilder()
                        .where(CountryDao.Properties.Name.like("%" + destName + "%"))
                        .limit(1).unique();
                baseCurrency = homeCurrency;
                // If no country matches, the quote code stays "".
                currencyToCode = destCountry != null ? destCountry.getCurrency_code() : currencyToCode;

                // The alternate pair copies the primary pair before nulls are cleared, so it needs
                // its own null checks below.
                altQuoteCurrency = baseCurrency;
                altBaseCurrency = currencyToCode;

                // A country row may hold a null currency code. Replacing nulls with "" keeps
                // string concatenation later from printing "null".
                if (baseCurrency == null) baseCurrency = "";
                if (currencyToCode == null) currencyToCode = "";
                if (altQuoteCurrency == null) altQuoteCurrency = "";
                if (altBaseCurrency == null) altBaseCurrency = "";

                updateCurrencyRates(destName);
            }
        } else if (!CountryUtil.isBlank(homeCountry)) {
            hidePlaceholder();
            if (CountryUtil.isBlank(destName)) destName = "United States of America";
            if (!CountryUtil.isBlank(destName) && !CountryUtil.isBlank(homeCountry)) {
                baseCurrency = "";
                currencyToCode = "";

                Country homeCountryEntity = daoSession.getCountryDao().queryBuilder()
                        .where(CountryDao.Properties.Name.like("%" + homeCountry + "%"))
                        .limit(1).unique();
                Country destCountry = daoSession.getCountryDao().queryBuilder()
                        .where(CountryDao.Properties.Name.like("%" + destName + "%"))
                        .limit(1).unique();

                // If nothing matches the nationality, the base code stays "".
                baseCurrency = homeCountryEntity != null ? homeCountryEntity.getCurrency_code() : baseCurrency;
                currencyToCode = destCountry != null ? destCountry.getCurrency_code() : currencyToCode;

                altQuoteCurrency = baseCurrency;
                altBaseCurrency = currencyToCode;

                if (baseCurrency == null) baseCurrency = "";
                if (currencyToCode == null) currencyToCode = "";
                if (altQuoteCurrency == null) altQuoteCurrency = "";
                if (altBaseCurrency == null) altBaseCurrency = "";

                updateCurrencyRates(destName);
            }
        } else {
            // Neither a home currency nor a nationality is set, so the placeholder is shown and
            // taps on the card open the profile screen.
            showPlaceholder();
            // Clearing first drops any listener left by an earlier call before the new one is
            // attached.
            currencyWrapper.setOnClickListener(null);
            currencyWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProfile();
                }
            });
        }
    }

    private void updateExchangeRates(float rate1, float rate2) {
        // Locale.ENGLISH fixes "." as the decimal separator and plain ASCII digits. The split on
        // "\\." and the per-digit Integer.parseInt below both rely on that.
        DecimalFormat formatter = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        formatter.setMinimumFractionDigits(0);
        // Allowing 340 fraction digits keeps a very small ratio from rounding to "0", so its
        // leading zero decimals can still be counted.
        formatter.setMaximumFractionDigits(340);

        // This is float division, so a zero rate gives infinity or NaN instead of throwing. ratio
        // is units of currencyToCode per unit of baseCurrency, and ratio2 is the inverse.
        float ratio = rate2 / rate1;
        float ratio2 = rate1 / rate2;

        String formatted1 = formatter.format(ratio);
        String formatted2 = formatter.format(ratio2);

        String[] parts1 = formatted1.split("\\.");
        String[] parts2 = formatted2.split("\\.");

        String frac1 = (parts1.length > 1) ? parts1[1] : "";
        String frac2 = (parts2.length > 1) ? parts2[1] : "";

        // A rate below one is scaled by a power of ten taken from its leading zero decimals
        if (parts1[0].equals("0") && frac1.length() > 0) {
            // decimalDigitsA becomes the index of the first non-zero decimal, so ratio times
            // scaleA lands in [0.1, 1). For 0.0025 the index is 2 and scaleA is 100, so the card
            // reads "100 base = 0.25 quote". For 0.5 the index is 0 and scaleA is 1.
            decimalDigitsA = 1;
            for (int i = 0; i < frac1.length(); i++) {
                if (Integer.parseInt(String.valueOf(frac1.charAt(i))) > 0) {
                    decimalDigitsA = i;
                    break;
                }
            }
            scaleA = Math.pow(10.0, decimalDigitsA);
        }

        if (parts2[0].equals("0") && frac2.length() > 0) {
            // The same rule applies to the inverse rate and sets scaleB for the second line of the
            // card.
            decimalDigitsB = 1;
            for (int i = 0; i < frac2.length(); i++) {
                if (Integer.parseInt(String.valueOf(frac2.charAt(i))) > 0) {
                    decimalDigitsB = i;
                    break;
                }
            }
            scaleB = Math.pow(10.0, decimalDigitsB);
        }

        // At most two decimals are shown, so without the scaling above a ratio of 0.0025 would
        // display as 0.
        DecimalFormat displayFormatter = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        displayFormatter.setMinimumFractionDigits(0);
        displayFormatter.setMaximumFractionDigits(2);

        String displayRate1 = CountryUtil.formatFloatLocalized(application, displayFormatter, ratio * (float) scaleA, currencyToCode);
        String displayRate2 = CountryUtil.formatFloatLocalized(application, displayFormatter, ratio2 * (float) scaleB, baseCurrency);

        // Each line pairs the scale in one currency with the scaled rate in the other. For a ratio
        // of 0.05 this gives "10 base" beside "0.5 quote".
        countryLabel.setText(CountryUtil.formatFloatLocalized(application, displayFormatter, (float) scaleA, baseCurrency) + " " + baseCurrency);
        currencySymbolSecond.setText(CountryUtil.formatFloatLocalized(application, displayFormatter, (float) scaleB, currencyToCode) + " " + currencyToCode);
        amountText.setText(displayRate1 + " " + currencyToCode);
        currencyRateSecond.setText(displayRate2 + " " + baseCurrency);
    }

    /**
     * Implemented by the host to react to vertical swipes and to hide its loading indicator.
     */
    public interface SwipeCallback {
        void swipedUp(int position);
        void swipedDown(int position);
        void hideLoading();
    }
}
