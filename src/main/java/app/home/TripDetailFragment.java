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
import app.sync.StringUtil;
import app.sync.TripStatus;
import app.sync.AppUtils;
import app.sync.DisplayUtils;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import android.content.Intent;
import android.os.AsyncTask;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.dialog.DialogUpgradeToPro;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantAdd;
import com.selvilio.app.activity.expensesetup.PageExpenseAssistantItemAdd;
import com.selvilio.app.adapter.ListAdapterExpenseAssistantList;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItemsDao;
import gesture.SwipeGestureListener;
import app.sync.AnalyticsLogger;
import app.sync.FileUtils;
import app.sync.ItemType;
import app.sync.TripHelper;
import com.selvilio.app.adapter.ListAdapterPretravelCheck;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TripItemCarRental;
import com.selvilio.app.entity.TripItemCarRentalDao;
import com.selvilio.app.entity.TripItemCoach;
import com.selvilio.app.entity.TripItemCoachDao;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.entity.TripItemCruiseDao;
import com.selvilio.app.entity.TripItemEvent;
import com.selvilio.app.entity.TripItemEventDao;
import com.selvilio.app.entity.TripItemFerry;
import com.selvilio.app.entity.TripItemFerryDao;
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
import app.sync.Crypto;
import app.sync.DateUtil;
import java.util.Date;
import org.apache.commons.lang3.time.DateUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.util.Log;
import android.util.TypedValue;
import androidx.core.content.ContextCompat;
import app.sync.ErrorToastCallback;
import app.sync.TripSyncHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.activity.dialog.DialogPVCInternationalBlur;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.ResponseCache;
import com.selvilio.app.entity.ResponseCacheDao;
import com.selvilio.app.entity.TravelRestriction;
import com.selvilio.app.entity.TravelRestrictionDao;
import com.selvilio.app.entity.TravelRisk;
import com.selvilio.app.entity.TravelRiskDao;
import com.selvilio.app.entity.WeatherForecast;
import com.selvilio.app.entity.WeatherForecastDao;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.WeatherForecastResponse;
import schedulers.RxSchedulers;
import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogSyncTrip;
import com.selvilio.app.entity.CurrencyRates;
import com.selvilio.app.entity.CurrencyRatesDao;
import format.TemperatureFormatter;
import java.lang.reflect.Type;
import android.widget.Toast;
import com.selvilio.app.activity.dialog.DialogSyncCalendar;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.CalendarAccount;
import app.sync.CalendarSync;
import java.util.Calendar;
import android.os.Bundle;
import android.view.animation.Animation;
import com.selvilio.app.activity.tripsetup.PageTripSetupItemList;
import com.selvilio.app.entity.LocalBackgroundImage;
import com.selvilio.app.entity.LocalBackgroundImageDao;
import com.selvilio.app.entity.ProfileDefault;
import com.selvilio.app.entity.ProfileDefaultDao;
import ui.styles.DefaultDates;
import java.io.File;
import com.squareup.picasso.Picasso;
import com.selvilio.app.activity.dialog.DialogTimeDiff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import com.selvilio.app.activity.trips.PageTripItemList;
import com.selvilio.app.networks.gson.timezone.GTimeZoneInfo;
import com.selvilio.app.networks.gson.timezone.GTimeZoneInfoPost;
import com.selvilio.app.networks.response.timezone.TimeZoneInfoResponse;
import java.text.DateFormatSymbols;
import android.view.animation.AnimationUtils;
import com.selvilio.app.entity.WeatherForecastCache;
import com.selvilio.app.entity.WeatherForecastCacheDao;
import com.selvilio.app.services.DbService;
import app.sync.DomainTextReplacer;
import app.sync.SettingsHelper;
import dialogs.LoadingDialog;
import com.selvilio.app.activity.immigration.PageImmigrationAssistListDetails;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.Immigration;
import com.selvilio.app.entity.ImmigrationDao;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.expense.PageExpenseAssistantItemList;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocView;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileVisaDao;
import com.selvilio.app.model.PreTravelCheck;
import com.selvilio.app.model.SherpaMessage;
import com.selvilio.app.model.SherpaRequirement;
import locale.LocaleUtils;
import com.selvilio.app.activity.dialog.DialogCovidAdvice;
import com.selvilio.app.activity.profile.PageProfile;
import com.selvilio.app.activity.profile.PageProfilePin;
import com.selvilio.app.activity.trips.PageMobileCheckIn;
import com.selvilio.app.networks.gson.credit.GConsumeCreditBody;
import com.selvilio.app.networks.response.ConsumeCreditResponse;
import app.sync.BaseRetrofitCallback;
import android.os.Looper;
import app.sync.SyncManager;
import com.selvilio.app.activity.dialog.DialogWeatherForecastBlur;
import com.selvilio.app.activity.settings.PageSettingRegionalSettings;
import com.selvilio.app.activity.tips.PageTips;
import state.BundleSaver;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.selvilio.app.activity.deals.PageDeals;
import com.selvilio.app.activity.dialog.DialogCurrencyBlur;
import com.selvilio.app.activity.dialog.DialogShareMissingDataBlur;
import com.selvilio.app.activity.dialog.DialogShareNew;
import app.permission.PermissionHelper;
import android.animation.ObjectAnimator;
import com.selvilio.app.model.WeatherForecastBody;
import com.selvilio.app.networks.response.WeatherForecastResponseBulk;
import com.selvilio.app.entity.PassportValidityCheck;
import com.selvilio.app.entity.PassportValidityCheckDao;
import com.selvilio.app.activity.dialog.DialogPVCDomesticBlur;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocs;

/**
 * Suppresses the lint check for touch listeners that do not call performClick.
 *
 * Detail page for one trip. Nearly all state lives in fields that the methods below read and
 * overwrite, so the order in which they are called decides what is shown. Vertical swipes move
 * between pages.
 *
 * This fragment holds the state of one trip. countVisaChecks derives the visa, background and risk
 * flags from the trip's items.
 *
 * The methods below expect context, activity, daoSession, tripStatus and the views to be non-null.
 * Results from background threads reach the views only through uiHandler.
 *
 * Trip detail screen. syncToCalendar pushes the trip identified by tripId2 and its items into a
 * device calendar chosen by the user.
 *
 * This lint suppression only silences the touch-listener accessibility warning and does not change
 * behaviour.
 *
 * Home page card for a single trip. Its page mode, kept in AppPrefs, ranges from 1 to 3 and drives
 * the arrows and swipe paging.
 *
 * Home card for one trip. It shows a four-day forecast and one context panel at a time: check-in,
 * travel docs, immigration, directions or expense assistant. Each panel installs its own touch
 * listener on dynamicSectionLayout for swipes and taps.
 *
 * Suppresses the lint warning raised by attaching OnTouchListeners to dynamicSectionLayout.
 *
 * Touch handling goes through setOnTouchListener on dynamicSectionLayout, so the lint check for click
 * accessibility is switched off for the whole class.
 *
 * Summary card for one trip. Most sections forward vertical swipes to
 * moveToPreviousPage/moveToNextPage and to swipeListener, so the card can be paged from anywhere
 * on it while taps keep each section's own action.
 */
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    /**
     * Static, so every instance shares one application reference.
     *
     * Static, so it must be set before openCountryInfo reads the saved language.
     */
    public static TravellerBuddy application;
    private SeekArcMod seekArc;
    private TextView textCheckin;
    private TextView titleView;
    private TextView textTips;
    private TextView textSync;
    private TextView dateText;
    private TextView textReceipt;
    private TextView timeZoneEmptyView;
    private TextView delayedText;
    private TextView textReport;
    private TextView destTimeText;
    private TextView currencySymbolText;
    private TextView currencySymbolSecond;
    private TextView currencyRateText;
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
    private TextView residenceEmptyView;
    private TextView textNavigation;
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
    private LinearLayout locationLayout;
    //Views
    private LinearLayout passportLayout;
    private LinearLayout residenceSetLayout;
    private LinearLayout dayOneContainer;
    private LinearLayout dayTwoContainer;
    private LinearLayout dayThreeContainer;
    private LinearLayout dayFourContainer;
    private LinearLayout visaSectionLayout;
    private LinearLayout bottomMainEmptyLayout;
    private LinearLayout bottomMainLayout;
    LinearLayout covidLayout;
    private LinearLayout weatherLayout;
    LinearLayout riskLayout;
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
    private ImageView ptcRedDashImage;
    private ImageView ptcRedSecondImage;
    private ImageView ptcRedImage;
    private ImageView ptcRedDashSecondImage;
    private ImageView checkIcon;
    private ImageView ptcGreenCovidImage;
    private ImageView ptcRedRiskImage;
    private ImageView ptcRedDashCovidImage;
    private ImageView weatherIcon;
    private ImageView forecastIcon;
    private ImageView forecastIcon2;
    private ImageView forecastIcon3;
    private ImageView forecastIcon4;
    private ImageView shakeImage;
    private ImageView ptcGreyCovidImage;
    private ImageView ptcRedCovidImage;
    private ImageView dayFourWeatherIcon;
    private ImageView ptcGrayRiskImage;
    private ImageView ptcRedDashRiskImage;
    private ImageView ptcGreenRiskImage;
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
    /**
     * Held in seconds, matching the conversion in refreshCheckinStatus.
     */
    private long firstTripDate;
    // ========== FRAGMENT ARGUMENTS ==========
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
    /**
     * Created at construction, so it binds to the looper of the thread that builds the fragment.
     */
    Handler handler = new Handler();
    private ArrayList<Drawable> thumbDrawables;
    private int width;
    private int activeIndex = 0;
    private int galleryIndex = 0;
    private long lastRefreshTime = 0L;
    /**
     * These are the items walked by findLongestStayCountry, in list order.
     */
    private List<TripItems> tripItems;
    private List<TripItenList> itenLists;
    private List<TripItems> tripItemList;
    private long profileId;
    /**
     * This supplies every per-type DAO queried below and must be set before findLongestStayCountry
     * runs.
     */
    DaoSession daoSession;
    private long tripLocalId;
    private int scrollOffset = 0;
    private List<HomeCircleItem> homeCircleItems;
    int maxBarHeight;
    int cardMargin = 0;
    int minBarHeight;
    int bottomOffset = 0;
    Map<Integer, Integer> positionMap = new HashMap<>();
    /**
     * trips is indexed by tripIndex when sharing, so the two must stay in step.
     */
    private List<TripsData> trips = new ArrayList<>();
    private List<Integer> indexes = new ArrayList<>();
    private List<Integer> positions = new ArrayList<>();
    /**
     * forecasts holds the latest list; forecastsList gains one wrapper per city response.
     */
    private List<GForecast> forecasts = new ArrayList<>();
    private List<GForecast> dailyForecasts = new ArrayList<>();
    private List<GForecasts> forecastGroups = new ArrayList<>();
    private List<String> stringItems = new ArrayList<>();
    private List<WeatherForecastNext> upcomingForecasts = new ArrayList<>();
    private List<WeatherForecastNext> laterForecasts = new ArrayList<>();
    /**
     * The task only appends to this list and reads index 0, and it never clears it. Running the
     * task twice without clearing it elsewhere appends to the earlier results.
     *
     * Both lists start empty, so the size checks work before any data arrives.
     */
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
    /**
     * Two currency pairs. baseCurrency/currencyToCode feed the first currency row, and
     * altBaseCurrency/altQuoteCurrency feed the second. Dialog results overwrite them, so the next
     * dialog opens on the last pair chosen.
     */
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
    /**
     * tripStatus must be set before the first swipe reaches this fragment. Every swipe handler
     * calls equals on it without a null check; only the weather tap treats a null status as PAST.
     *
     * equals is called on this in the background, so it must be set before the task starts.
     */
    TripStatus tripStatus;
    //Core
    /**
     * Its server id limits the first travel-doc lookup to this trip.
     */
    TripsData trip;
    private ArrayList<GPreTravelDocMessage> travelDocMessages;
    /**
     * swipeListener is called on every accepted swipe without a null check, so it must be assigned
     * before any swipe arrives.
     */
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
    private String nextFutureItemId;
    private String nextItemId;
    /**
     * Selects share mode (true) or deals mode (false) for the share/deals button, both in how it
     * looks and in what a tap does.
     */
    private boolean hasPendingSync = false;
    ArrayList<String> stringList = new ArrayList<>();
    public String summaryLine1 = "";
    public String summaryLine2 = "";
    public boolean dividerVisible = false;
    private boolean hasLoaded = false;
    private String displayTitle = "";
    // ========== WEATHER PROPERTIES ==========
    /**
     * Stays 0 until a city forecast with at least one entry arrives.
     */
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
    /**
     * Reference time for countUpcomingItem. Items at or before it are not counted.
     */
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
     *
     * This is compared with country names from item rows and airports.
     *
     * This is compared with the item's country/date pair, with check-record countries and with
     * detail-row country names, so all of them must use the same form for matches to hold.
     */
    String homeCountry2 = StringUtil.getNationality();
    String homeCountryCode = StringUtil.getNationalityCountryCode();
    String residenceCountry = StringUtil.getResidenceCountry();
    String residenceCountryCode = StringUtil.getResidenceCountryCode();
    /**
     * Text sizes are scaled once at creation from the font size setting, so a later change to that
     * setting applies only to a new instance.
     */
    float textSize9 = DisplayUtils.scale(9.0F, AppPrefs.getFontSizeSetting());
    float textSize10 = DisplayUtils.scale(10.0F, AppPrefs.getFontSizeSetting());
    float textSize11 = DisplayUtils.scale(11.0F, AppPrefs.getFontSizeSetting());
    float textSize13 = DisplayUtils.scale(13.0F, AppPrefs.getFontSizeSetting());
    float textSize14 = DisplayUtils.scale(14.0F, AppPrefs.getFontSizeSetting());
    float textSize17 = DisplayUtils.scale(17.0F, AppPrefs.getFontSizeSetting());
    float textSize22 = DisplayUtils.scale(22.0F, AppPrefs.getFontSizeSetting());
    Handler uiHandler;
    GTravelAdviceSherpaBody travelAdviceBody;
    AppCompatActivity dialog;
    Runnable showDelayedViewsRunnable = new Runnable() {
        @Override
        public void run() {
            // Nothing is shown while no trip id is set. The icon and divider fade in, while the
            // layout and text switch straight to visible.
            if (!AppUtils.isEmpty(getNextItemId())) {
                delayedIcon.startAnimation(AnimationHelper.loadFadeInAnimation(context));
                delayedDivider.startAnimation(AnimationHelper.loadFadeInAnimation(context));
                delayedLayout.setVisibility(View.VISIBLE);
                delayedText.setVisibility(View.VISIBLE);
            }
        }
    };
    private Long tripStartTime;
    private Long endDate;
    GTravelAdviceSherpaBody travelAdvice;
    private Long endUtcMillis;
    /**
     * Used for strings, toasts and the fragment manager in syncToCalendar, so it must be non-null
     * before that is called.
     */
    AppCompatActivity activity;
    private Long endTime;
    private String cityTime;
    private String timezoneId;
    private TripItenList itineraryList;
    private String homeCountry;
    // endregion
    AnalyticsLogger tracker;
    private LinearLayout dynamicSectionLayout;
    ForecastLoadTask forecastTask;
    private View dividerOne;
    private View dividerTwo;
    private View dividerThree;
    private LinearLayout topLayout;
    /**
     * Upcoming-item counter. countUpcomingItem raises it and showPendingAlert reads it.
     */
    private int cityIndex = 0;
    int currentPage = 0;
    private List<Integer> itemPositions = new ArrayList<>();
    private List<Integer> flightPositions = new ArrayList<>();
    /**
     * Filled only by appending in the forecast loaders and never cleared here.
     */
    private List<GForecasts> forecastsList = new ArrayList<>();
    /**
     * cityList and weatherForecasts are filled in step by addTripItemIds, so an index in one
     * refers to the same trip item in the other.
     */
    private List<String> cityList = new ArrayList<>();
    private List<WeatherForecastNext> weatherForecasts = new ArrayList<>();
    private List<WeatherForecastNext> forecastNext = new ArrayList<>();
    /**
     * The task reads these three texts as validity status labels; onCreate copies them from the
     * label fields.
     */
    public String amberStatusText;
    public int countryIndex;
    public int dayIndex;
    public boolean passportChecked;
    public boolean visaChecked;
    public boolean hasDocumentAlert;
    public boolean reloadRequested;
    public String currencyLabelA;
    public String currencyLabelB;
    public String currencyLabelC;
    public String subtitleText;
    public String noteText;
    String advisoryText;
    String userHomeCountry;
    String adviceText;
    String footerText;
    float baseTextSize;
    float dateTextSize;
    float tripNameTextSize;
    Runnable refreshTask;
    int dayCount;
    private List<Integer> dayIndexes = new ArrayList<>();
    /**
     * onCreate points this at stringList.
     */
    ArrayList<String> countries;
    public boolean backgroundSet;
    String currentTripId;
    /**
     * This is set from the last RED_NONE document seen in countVisaChecks.
     */
    String redNoneDocId;
    /**
     * This is compared with country codes, and used as the start code when the risk lookup falls
     * back to home.
     */
    String countryCode;
    String destCountry;
    String destCountryCode;
    String cityTag;
    private String tripLabel;
    private LinearLayout amountWrapper;
    private LinearLayout pastTripTeaserLayout;
    private ImageView iconA;
    private String cityName2;
    private TextView endMonthView;
    private TextView subtitleView;

    private String carName;


    private ShimmerFrameLayout shimmerLayout, riskShimmer;
    private LinearLayout bottomLayout2;
    private TextView visaText;
    private TextView durationLabel;
    public String footerSubtext;

    int currentIndex  = 0;
    String tripName2;
    private long tripId2;

    /**
     * Static, so every instance shares it; it is passed to TripSyncHelper when a calendar is
     * chosen.
     *
     * Static, so every instance of this fragment shares one value. It is handed to the error-toast
     * callbacks.
     */
    public static TravellerBuddy travellerBuddy;
    public int angle;
	private ImageView tipsIcon;
	private TextView rateView;
	private TextView dayTwoLabel;
	// ========== UI COMPONENTS ==========
	private TextView cityTitle;
	int docIndex;
    private Long startUtc;
    private Long endUtc;
    private Long startLocal;
    private Long endLocal;
    private TextView firstRowLabel;
    private TextView secondRowLabel;
    private String forecastsJson;
    String nextEventText;
    TripStatus status;
    private int itemCount;
    private ImageView secondCheckIcon;
    int tripDays;
    private LinearLayout tipsButtonLayout;
    private LinearLayout customsButtonLayout;
    int countInDay;
    private LinearLayout checkInButtonLayout;
    private LinearLayout healthButtonLayout;
    private String imageUrl;
    private LinearLayout immigrationButtonLayout;
    private LinearLayout navigationButtonLayout;
    private LinearLayout expenseButtonLayout;
    private boolean hasLocalImage = false;
    int dayNumber = 0;
    Map<Integer, Integer> dayCounts = new HashMap<>();
    public int pageCount;
    public String backgroundImageUrl;
    String blockingDocId;
    private ShimmerFrameLayout shimmerTop;
    private ShimmerFrameLayout descLoading;
    private TextView pretravelCheckTitle;
    private TextView weatherText;
    private ImageView bannerView;
    ForecastLoadTask loadTask;
    private LinearLayout bottomFirstBar;
    private LinearLayout boxWrapper;
    private TextView temperatureText;
    private LinearLayout dayButtonContainer;
    private ImageView weatherIconView;
    public int loadedMapY;
  String tripTag;
  private TextView checkText;
  private TextView checkValue;
  private TextView endDayView;
  private TextView endWeekdayView;
  private TextView startWeekdayView;
  private TextView dayStartView;
  private TextView monthStartView;
  private TextView tripNameView;
  private LinearLayout contentLayout2;
  private ConstraintLayout tripCard;
  Handler refreshHandler = new Handler();
  Runnable refreshRunnable;
    private TextView dayThreeLabel;
    private Long tripEndDate;
    private TextView dayFourLabel;
    private String tripTitle;
    private String tripSubtitle;
    private String pendingCountry;
    private String pendingCity;
    private String tripNote;
    private String startDateText;
    private String endDateText;
    private int startIndex;
    private int endIndex;
    private TextView headerText;
    private String destinationName;
    private TextView captionText;
    private TextView summaryText;
    private TextView hintText;
    private List<TripItems> allTripItems;
    private long loadTime;
    private LinearLayout syncLayout;
    private LinearLayout addExpenseLayout;
    private ImageView pastIcon;
    private ImageView arrowView;
    private TextView titleText;
    private TextView labelText;
    private TextView valueText;
    private int firstVisibleIndex = 0;
    private Pair<Double, Double> coordinates;
    public int dayOneIndex;
    public int dayThreeIndex;
    public int dayFourIndex;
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
    private boolean forecastRequested;
    private boolean dataLoaded;
    String destination;
    long startTime;
    String travelerName;
    float startX;
    float startY;
    float endX;
    float endY;
    private LinearLayout exploreButtonLayout;
    private boolean forecastLoaded;
    private String homeZoneLabel, homeOffsetLabel;
    String infoText;
    private ArrayList<Drawable> drawables;
    private int itemIndex;
    private long lastUpdateTime = 0L;
    int selectedPosition = 0;
    int pagePosition = 0;
    public int docCount;
    private String countryName2;
    private String tripDateText;
    private String timezoneName;
    private String tipsText;
    private boolean isLoaded;
    private TextView ptcText;
    private LinearLayout addTripLayout;
    private LinearLayout contentLayout3;
    private int dayOneFlightIndex = 0;
    int selectedFlightIndex = 0;
    int forecastIndex;
    int lastBoundIndex = 0;
    private List<Integer> upcomingTripIndexes = new ArrayList<>();
    private List<Integer> pastTripIndexes = new ArrayList<>();
    private String deadlineLabel;
    String segmentLabel;
    long segmentTime;
    private String currentLabel;
    public int topOffset;
    // region VIEWS
    String tripIdServer2;
    private Long lastTripId;
    /**
     * In this file these floats are used only as text sizes in dip. labelTextSize sizes the day, month and
     * residence-empty labels. dateTextSize sizes dates and times, and tripNameTextSize sizes the trip
     * name. actionTextSize sizes the description and action labels, sectionTextSize the landing-section labels, and
     * emptyTextSize the empty-state lines. onCreateView takes them from the scaled textSize
     * fields and applies them once.
     */
    float labelTextSize, actionTextSize, emptyTextSize, sectionTextSize;
    private TextView textHealth, textCustoms, textImmigration, textExplore, textShareTrip, textPastTeaser, bottomMainEmpty2;
    private ImageView greenSecondIcon, pastIconOne, shareTripImage, closeDescButton, triangleUpImage;

    private LinearLayout hotelRentAction, adsAction, ptcLayout, currencyLayoutSecond;

    private RelativeLayout flightStatusLayout;

    private ShimmerFrameLayout currencyLoading, firstBarLoading, timeLoading;

    private View footerDivider, dividerHorizontalTop, descBackground, backgroundOverlayView;
    public boolean cardLoaded;

    private Runnable refreshTaskUnused;

    private String tripKey;
    private TextView extraText;
    private List<Integer> activeTripIndexes = new ArrayList<>();

    public boolean hasRedNoneStatus, forecastLoaded2;

    String advisoryLevel;

    public int offset;
    private String secondaryText;
    private String extraValue;
    SwipeCallback swipeCallback;
    private ImageView iconView;
    private TextView primaryText;
    private LinearLayout container;
    private List<Integer> indexList = new ArrayList<>();
    public int firstCounter;
    public int secondCounter;
    /**
     * The task only ever sets this to false, so it must be set to true before a run for the result
     * to mean anything.
     */
    public boolean allCountriesMatch;
    String countryText;
    public int stepCount;
    public int selectedStep;
    private Long recordId;
    String entryRestrictionStatus;

    /**
     * Returns true only for a United States nationality travelling to a destination named the
     * United States of America or priced in USD. Country names compare case-insensitively but must
     * match in full, while the currency code must be exactly "USD".
     */
    private boolean isUnitedStatesTrip() {
        return !FileUtils.isBlank(homeCountry2) && !FileUtils.isBlank(countryName)
                && !FileUtils.isBlank(currencyToCode)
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
        if (!FileUtils.isBlank(homeCurrency)) {
            hidePlaceholder();
            // A blank destination falls back to the United States of America, so the check on the
            // next line always passes.
            if (FileUtils.isBlank(destName)) destName = "United States of America";
            if (!FileUtils.isBlank(destName) && !FileUtils.isBlank(homeCurrency)) {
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
        } else if (!FileUtils.isBlank(homeCountry)) {
            hidePlaceholder();
            if (FileUtils.isBlank(destName)) destName = "United States of America";
            if (!FileUtils.isBlank(destName) && !FileUtils.isBlank(homeCountry)) {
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

        String displayRate1 = FileUtils.formatFloatLocalized(application, displayFormatter, ratio * (float) scaleA, currencyToCode);
        String displayRate2 = FileUtils.formatFloatLocalized(application, displayFormatter, ratio2 * (float) scaleB, baseCurrency);

        // Each line pairs the scale in one currency with the scaled rate in the other. For a ratio
        // of 0.05 this gives "10 base" beside "0.5 quote".
        currencySymbolText.setText(FileUtils.formatFloatLocalized(application, displayFormatter, (float) scaleA, baseCurrency) + " " + baseCurrency);
        currencySymbolSecond.setText(FileUtils.formatFloatLocalized(application, displayFormatter, (float) scaleB, currencyToCode) + " " + currencyToCode);
        currencyRateText.setText(displayRate1 + " " + currencyToCode);
        currencyRateSecond.setText(displayRate2 + " " + baseCurrency);
    }

    //endregion
    /**
     * Implemented by the host to react to vertical swipes and to hide its loading indicator.
     *
     * Implemented by the host of this page. The swipe callbacks receive getPreferenceValue() as
     * read at swipe time, and hideLoading is posted 100 ms after results are bound.
     */
    public interface SwipeCallback {
        void swipedUp(int position);
        void swipedDown(int position);
        void hideLoading();
    }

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
            String cuntry = TripHelper.getCountryFromTripItem(resolveSelectedId());

            String cty = TripHelper.getItemCity(this.getNextItemId());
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
                    countryName = TripHelper.getCountryFromTripItem(tripItem3.getId_server());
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
                            countryName = TripHelper.getCountryFromTripItem(tripItem.getId_server());
                        }
                        if (FileUtils.isBlank(currentItemDate)) {
                            currentItemDate = TripHelper.getCityFromTripItem(tripItem.getId_server());
                        }
                        setPendingCountry(tripItem.getId_server());
                        break;
                    }
                }

                startWeatherLoad();
                hideLoadingIcon();
                loadWeatherForecast(cty);
                // When the resolved country is the user's home country, items are walked from last
                // to first. Past items overwrite countryName, and the "country from" lookup
                // replaces it only when non-empty. The walk stops at the first country that is not
                // home. If every item resolves to home, countryName stays home.
                if(countryName.equals(userHomeCountry)) {
                    for(int z = tripItems.size() - 1; z >= 0; z--) {
                        TripItems tripItem = tripItems.get(z);
                        if (TripStatus.getTripStatusUtc(tripItem.getUtc_start_date_new().getTime(), tripItem.getUtc_end_date_new().getTime()).equals(TripStatus.PAST)) {
                            countryName = TripHelper.getCountryFromTripItem(tripItem.getId_server());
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
            setupEmptyTripSwipe(trip);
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
                    } else if (AppUtils.isExpensePlusActive()) {
                        Intent intent = new Intent(context, PageExpenseAssistantAdd.class);
                        intent.putExtra("tripId", tripId2);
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
        dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
                setupEmptyTripSwipe(trip);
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
                    openExpenseAssistant(trip);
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
                    String country2 = TripHelper.getCountryFromTripItem(tripItems.get(q).getId_server());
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
                        openExpenseAssistant(trip);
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
            intent.putExtra("tripId", tripId2);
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
        if (hasResidenceCountry()) {
            if (hasHomeCountry()) {
                showContentViews();
                if (hasCityName()) {
                    showTripHeader(getTripTitle());
                } else if (hasSelectedId()) {
                    showTripHeader(resolveSelectedId());
                } else if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showFallbackHeader();
                        }
                    });
                }

                if (hasCityName()) {
                    loadTimeZone(getTripTitle());
                } else if (hasSelectedId()) {
                    loadTimeZone(resolveSelectedId());
                } else if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadDefaultTimeZone();
                        }
                    });
                }

                // The listener is replaced on the UI thread; clearing it first leaves at most one
                // listener. When activity or uiHandler is null, whatever listener was set earlier
                // stays. Each click creates a fresh tracker before logging.
                if (activity != null && uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            locationLayout.setOnClickListener(null);
                            locationLayout.setOnClickListener(new View.OnClickListener() {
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
            showTimeZoneEmpty();
        }
    }

    /**
     * An empty userHomeCountry keeps the loading view up and the content hidden. Dividers use
     * INVISIBLE, not GONE, so they keep their layout space.
     */
    private void updateEmptyState() {
        bottomMainEmptyLayout.setVisibility(View.GONE);
        if(userHomeCountry.isEmpty()) {
            residenceSetLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            visaSectionLayout.setVisibility(View.GONE);
            dividerOne.setVisibility(View.INVISIBLE);
            dividerTwo.setVisibility(View.INVISIBLE);
            dividerThree.setVisibility(View.INVISIBLE);
            bottomDivider.setVisibility(View.INVISIBLE);
        } else {
            residenceSetLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            visaSectionLayout.setVisibility(View.VISIBLE);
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
        if (hasResidenceCountry()) {
            if (hasHomeCountry()) {
                showContentViews();
                if (hasCityName()) {
                    showTripHeader(getTripTitle());
                } else if (hasSelectedId()) {
                    showTripHeader(resolveSelectedId());
                } else if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showFallbackHeader();
                        }
                    });
                }

                if (uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadTimeZoneFor(country);
                        }
                    });
                }

                if (activity != null && uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            locationLayout.setOnClickListener(null);
                            locationLayout.setOnClickListener(new View.OnClickListener() {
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
            showTimeZoneEmpty();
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

    /**
     * Walks the trip items, records a visa check for each arrival country and
     * returns how many checks were added.
     */
    private int countVisaChecks() {
        // Only hasActiveTrip, the counter and countries are reset per call. The other status
        // flags, displayTitle and localImagePath keep whatever earlier calls or items left.
        // countries, tripItems, tripStatus, trip and daoSession must be set before this runs, or
        // the first use throws outside the per-item catch.
        hasActiveTrip = false;
        int visaCounter = 0;
        countries.clear();
        for (int i = 0; i < tripItems.size(); i++) {
            // Any exception inside an item, such as a null date or time on the entity, a null
            // country reaching equals, or a parse failure, is caught at the bottom. It ends only
            // that item and the loop moves on. Countries added before the failure stay in the
            // list.
            try {
                TripItems tripItem = tripItems.get(i);

                long startDate = tripItem.getUtc_start_date();
                long endDate = tripItem.getUtc_end_date();
                // Items already over in an active or upcoming trip only feed the background
                if ((tripStatus.equals(TripStatus.ACTIVE) || tripStatus.equals(TripStatus.FUTURE)) && TripStatus.getTripStatusUtc(startDate, endDate).equals(TripStatus.PAST)) {
                    if (!backgroundSet)
                        localImagePath = TripHelper.getItemBackground(tripItem);
                    continue;
                }
                // This runs for every item that is not skipped, for as long as backgroundSet is
                // false.
                if (!backgroundSet) {
                    refreshTripContent();
                }

                // The defaults are "" so equals works when an item type fills only some fields. A
                // null value returned by an entity getter still reaches equals and throws.
                boolean setHomeStayColor = false;
                String startCountry = "";
                String endCountry = "";
                String startCountryCode = "";
                String endCountryCode = "";
                long tripStartDate = 0, tripEndDate = 0;
                long startTripTime = 0;
                String tripIdActive = "";

                // The item type string is compared with each ItemType constant's toString. An
                // unmatched type leaves every default in place.
                if (tripItem.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                    // limit(1).unique() yields at most one row, or null when the id has no row.
                    TripItemFlights tripItemObj = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    String flightStart = "";
                    String flightEnd = "";

                    if (tripItemObj != null) {
                        flightStart = tripItemObj.getFlight_depature_airport_name();
                        flightEnd = tripItemObj.getFlight_arrival_airport_name();
                        tripStartDate = tripItemObj.getFlight_departure_date_new().getTime();
                        tripEndDate = tripItemObj.getFlight_arrival_date_new().getTime();
                        startTripTime = tripItemObj.getFlight_departure_time_new().getTime();
                        // Throws when the arrival time is missing, which ends processing of this item
                        tripItemObj.getFlight_arrival_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();
                    }

                    // Several airports can share a code. The loop stops at the first one that has
                    // both a name and a code; otherwise it keeps the values of the last row. With
                    // no row at all, both stay "".
                    if (!FileUtils.isBlank(flightStart)) {
                        for (Airport airport : daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flightStart)).list()) {
                            startCountry = airport.getCountry();
                            startCountryCode = airport.getCountry_code();
                            if (startCountry != null && startCountryCode != null) {
                                break;
                            }
                        }
                    }

                    if (!FileUtils.isBlank(flightEnd)) {
                        for (Airport airport : daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flightEnd)).list()) {
                            endCountry = airport.getCountry();
                            endCountryCode = airport.getCountry_code();
                            if (endCountry != null && endCountryCode != null) {
                                break;
                            }
                        }
                        // Flights add their arrival country only when it is non-empty. The other
                        // item types add their country unconditionally, which can add null or "".
                        if (endCountry != null && !endCountry.isEmpty()) {
                            countries.add(endCountry);
                        }
                    }

                    // Country codes decide when both match; otherwise the country names do
                    setHomeStayColor = (startCountryCode != null && endCountryCode != null
                            && startCountryCode.equals(countryCode) && endCountryCode.equals(countryCode))
                            || (startCountry.equals(homeCountry2) && endCountry.equals(homeCountry2));

                    // A flight that lands in the home country refreshes the title from the item
                    // before it. The i - 1 check skips this for the first item, which has no
                    // predecessor.
                    if (!backgroundSet) {
                        if (endCountry.equals(homeCountry2) && i - 1 >= 0) {
                            refreshTripWithTitle(tripItems.get(i - 1).getId_server());
                        }
                    }

                    // Concatenating with "" turns a null localImagePath into the four-character
                    // text "null". So prevImage is never null, and in that case it is also not
                    // empty, which changes the isEmpty tests below.
                    String prevImage = "" + localImagePath;

                    // Background changes from a flight only happen while backgroundSet is false
                    // and the flight row exists.
                    if (tripItemObj != null && tripItems.size() > 0 && !backgroundSet) {
                        // The flight's background is used for past trips, domestic flights, and
                        // flights ending abroad. An outbound flight ending at home on an active
                        // trip keeps the current image.
                        if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2)) {
                            // The chain starts from this item's UTC end, not from the flight row's
                            // arrival fields.
                            long prevTripEnd = endDate;
                            localImagePath = tripItemObj.getBackground();
                            // Follow connecting flights that leave within 12 hours of the previous one
                            for (int j = i + 1; j < tripItems.size(); j++) {
                                TripItems nextItem = tripItems.get(j);

                                long activeTripStart = nextItem.getUtc_start_date();
                                long activeTripEnd = nextItem.getUtc_end_date();

                                // The chain only follows consecutive flights. The first later item
                                // with no flight row stops it, so a hotel between two flights ends
                                // the search.
                                TripItemFlights nextFlight = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(nextItem.getId_server())).limit(1).unique();
                                if (nextFlight != null) {
                                    // These results are discarded, but a null departure date or
                                    // time throws here. That aborts the whole current item,
                                    // including the visa and risk steps below.
                                    nextFlight.getFlight_departure_date_new().getTime();
                                    nextFlight.getFlight_departure_time_new().getTime();

                                    String activeTripEndCountry = "";
                                    // The last matching airport wins, and the value stays "" when
                                    // the code is unknown. A null country from the airport row
                                    // makes the equals call below throw.
                                    for (Airport airport : daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(nextFlight.getFlight_arrival_airport_name())).list()) {
                                        activeTripEndCountry = airport.getCountry();
                                    }

                                    // The gap is measured from the end of the previous chained
                                    // item to the start of this one. It must be strictly positive
                                    // and under 12 * HOUR_SECONDS. With an hour of 3600 that limit
                                    // is 43,200, so a departure 5 hours (18,000) after arrival
                                    // continues the chain. A gap of zero, a negative gap or
                                    // anything from 12 hours up stops it.
                                    long gapTime = activeTripStart - prevTripEnd;
                                    if (gapTime > 0 && gapTime < 12 * DateUtil.HOUR_SECONDS) {
                                        // When a connecting flight lands back in the home country,
                                        // the image from before this item is kept instead of the
                                        // return flight's own background.
                                        if (activeTripEndCountry.equals(homeCountry2) && !prevImage.isEmpty()) {
                                            localImagePath = prevImage;
                                        } else
                                            localImagePath = nextFlight.getBackground();
                                        // The window slides forward, so each further leg is
                                        // measured against the leg just accepted, not against the
                                        // first flight.
                                        prevTripEnd = activeTripEnd;
                                    } else {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else if (prevImage.isEmpty() && localImagePath.isEmpty()) {
                            localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.TRAIN.toString())) {
                    TripItemTrain tripItemObj = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        startCountry = tripItemObj.getTrain_depature_country();
                        endCountry = tripItemObj.getTrain_arrival_country();
                        startCountryCode = tripItemObj.getTrain_depature_country_code();
                        endCountryCode = tripItemObj.getTrain_arrival_country_code();
                        tripStartDate = tripItemObj.getTrain_depature_date_new().getTime();
                        tripEndDate = tripItemObj.getTrain_arrival_date_new().getTime();
                        startTripTime = tripItemObj.getTrain_depature_time_new().getTime();
                        tripItemObj.getTrain_arrival_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();
                        countries.add(tripItemObj.getTrain_arrival_country());

                        // Non-flight transport items count as domestic only when both ends match
                        // the home country name. The country codes are read but not used for that
                        // test.
                        setHomeStayColor = startCountry.equals(homeCountry2) && endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.CAR_RENTAL.toString())) {
                    TripItemCarRental tripItemObj = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        startCountry = tripItemObj.getCarrental_pickup_country();
                        endCountry = tripItemObj.getCarrental_dropoff_country();
                        startCountryCode = tripItemObj.getCarrental_pickup_country_code();
                        endCountryCode = tripItemObj.getCarrental_dropoff_country_code();
                        tripStartDate = tripItemObj.getCarrental_pickup_date_new().getTime();
                        tripEndDate = tripItemObj.getCarrental_dropoff_date_new().getTime();
                        startTripTime = tripItemObj.getCarrental_pickup_time_new().getTime();
                        tripItemObj.getCarrental_dropoff_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();
                        countries.add(tripItemObj.getCarrental_dropoff_country());

                        setHomeStayColor = startCountry.equals(homeCountry2) && endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.LAND_TRANS.toString())) {
                    TripItemLandTrans tripItemObj = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        startCountry = tripItemObj.getLandtrans_pickup_country();
                        endCountry = tripItemObj.getLandtrans_dropoff_country();
                        startCountryCode = tripItemObj.getLandtrans_pickup_country_code();
                        endCountryCode = tripItemObj.getLandtrans_dropoff_country_code();
                        tripStartDate = tripItemObj.getLandtrans_pickup_date_new().getTime();
                        tripEndDate = tripItemObj.getLandtrans_dropoff_date_new().getTime();
                        startTripTime = tripItemObj.getLandtrans_pickup_time_new().getTime();
                        tripItemObj.getLandtrans_dropoff_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();
                        countries.add(tripItemObj.getLandtrans_dropoff_country());

                        setHomeStayColor = startCountry.equals(homeCountry2) && endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.FERRY.toString())) {
                    TripItemFerry tripItemObj = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        // Ferry rows provide no country codes, so both codes stay "" for the risk
                        // lookup.
                        startCountry = tripItemObj.getFerry_depature_country();
                        endCountry = tripItemObj.getFerry_arrival_country();
                        tripStartDate = tripItemObj.getFerry_depature_date_new().getTime();
                        tripEndDate = tripItemObj.getFerry_arrival_date_new().getTime();
                        startTripTime = tripItemObj.getFerry_depature_time_new().getTime();
                        tripItemObj.getFerry_arrival_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();
                        countries.add(tripItemObj.getFerry_arrival_country());

                        setHomeStayColor = startCountry.equals(homeCountry2) && endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.CRUISE.toString())) {
                    TripItemCruise tripItemObj = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        startCountry = tripItemObj.getCruise_depature_country();
                        endCountry = tripItemObj.getCruise_arrival_country();
                        startCountryCode = tripItemObj.getCruise_depature_country_code();
                        endCountryCode = tripItemObj.getCruise_arrival_country_code();
                        tripStartDate = tripItemObj.getCruise_depature_date_new().getTime();
                        tripEndDate = tripItemObj.getCruise_arrival_date_new().getTime();
                        startTripTime = tripItemObj.getCruise_depature_time_new().getTime();
                        tripItemObj.getCruise_arrival_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();
                        countries.add(tripItemObj.getCruise_arrival_country());

                        setHomeStayColor = startCountry.equals(homeCountry2) && endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.HOTEL_CI.toString())) {
                    TripItemHotel tripItemObj = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        endCountry = tripItemObj.getHotel_country();
                        endCountryCode = tripItemObj.getHotel_country_code();
                        tripStartDate = tripItemObj.getHotel_checkin_date_new().getTime();
                        tripEndDate = tripItemObj.getHotel_checkout_date_new().getTime();
                        // startTripTime comes from the check-in date, so the hour and minute used
                        // later are those stored in that date value.
                        startTripTime = tripItemObj.getHotel_checkin_date_new().getTime();
                        tripItemObj.getHotel_checkout_date_new().getTime();
                        tripIdActive = tripItemObj.getId_server();
                        countries.add(tripItemObj.getHotel_country());

                        // For single-location items, domestic means the location is in the home
                        // country.
                        setHomeStayColor = endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.RESTAURANT.toString())) {
                    TripItemRestaurant tripItemObj = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        endCountry = tripItemObj.getRest_address_country();
                        endCountryCode = tripItemObj.getRest_address_country_code();
                        tripStartDate = tripItemObj.getRest_start_date_new().getTime();
                        tripEndDate = tripItemObj.getRest_end_date_new().getTime();
                        startTripTime = tripItemObj.getRest_start_time_new().getTime();
                        tripItemObj.getRest_end_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();

                        countries.add(tripItemObj.getRest_address_country());

                        setHomeStayColor = endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.POI.toString())) {
                    TripItemPoi tripItemObj = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        endCountry = tripItemObj.getTipoi_address_country();
                        endCountryCode = tripItemObj.getTipoi_address_country_code();
                        tripStartDate = tripItemObj.getTipoi_start_date_new().getTime();
                        tripEndDate = tripItemObj.getTipoi_end_date_new().getTime();
                        startTripTime = tripItemObj.getTipoi_start_time_new().getTime();
                        tripItemObj.getTipoi_end_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();

                        countries.add(tripItemObj.getTipoi_address_country());

                        setHomeStayColor = endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.COACH.toString())) {
                    TripItemCoach tripItemObj = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        // Coach rows provide no country codes, so both codes stay "".
                        endCountry = tripItemObj.getCoach_arrival_country();
                        startCountry = tripItemObj.getCoach_depature_country();
                        tripStartDate = tripItemObj.getCoach_depature_date_new().getTime();
                        tripEndDate = tripItemObj.getCoach_arrival_date_new().getTime();
                        startTripTime = tripItemObj.getCoach_depature_time_new().getTime();
                        tripItemObj.getCoach_arrival_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();
                        countries.add(tripItemObj.getCoach_arrival_country());

                        setHomeStayColor = (startCountry.equals(homeCountry2) && endCountry.equals(homeCountry2));
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.EVENT.toString())) {
                    TripItemEvent tripItemObj = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        endCountry = tripItemObj.getEvent_address_country();
                        endCountryCode = tripItemObj.getEvent_address_country_code();
                        tripStartDate = tripItemObj.getEvent_start_date_new().getTime();
                        tripEndDate = tripItemObj.getEvent_end_date_new().getTime();
                        startTripTime = tripItemObj.getEvent_start_time_new().getTime();
                        tripItemObj.getEvent_end_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();

                        countries.add(tripItemObj.getEvent_address_country());

                        setHomeStayColor = endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.SPORT_EVENT.toString())) {
                    TripItemSport tripItemObj = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        endCountry = tripItemObj.getSport_address_country();
                        endCountryCode = tripItemObj.getSport_address_country_code();
                        tripStartDate = tripItemObj.getSport_start_date_new().getTime();
                        tripEndDate = tripItemObj.getSport_end_date_new().getTime();
                        startTripTime = tripItemObj.getSport_start_time_new().getTime();
                        tripItemObj.getSport_end_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();

                        countries.add(tripItemObj.getSport_address_country());

                        setHomeStayColor = endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                    TripItemHomestay tripItemObj = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        endCountry = tripItemObj.getHomestay_address_country();
                        endCountryCode = tripItemObj.getHomestay_address_country_code();
                        tripStartDate = tripItemObj.getHomestay_checkin_date_new().getTime();
                        tripEndDate = tripItemObj.getHomestay_checkout_date_new().getTime();
                        startTripTime = tripItemObj.getHomestay_checkin_time_new().getTime();
                        tripItemObj.getHomestay_checkout_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();

                        countries.add(tripItemObj.getHomestay_address_country());

                        setHomeStayColor = endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {
                    TripItemMeeting tripItemObj = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        endCountry = tripItemObj.getMeeting_location_country();
                        endCountryCode = tripItemObj.getMeeting_location_country_code();
                        tripStartDate = tripItemObj.getMeeting_start_date_new().getTime();
                        tripEndDate = tripItemObj.getMeeting_end_date_new().getTime();
                        startTripTime = tripItemObj.getMeeting_start_time_new().getTime();
                        tripItemObj.getMeeting_end_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();

                        countries.add(tripItemObj.getMeeting_location_country());
                        setHomeStayColor = endCountry.equals(homeCountry2);

                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.PARKING.toString())) {
                    TripItemParking tripItemObj = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        endCountry = tripItemObj.getParking_address_country();
                        endCountryCode = tripItemObj.getParking_address_country_code();
                        tripStartDate = tripItemObj.getParking_start_date().getTime();
                        tripEndDate = tripItemObj.getParking_end_date().getTime();
                        startTripTime = tripItemObj.getParking_start_time().getTime();
                        tripItemObj.getParking_end_time().getTime();
                        tripIdActive = tripItemObj.getId_server();
                        countries.add(tripItemObj.getParking_address_country());

                        setHomeStayColor = endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.HOTEL_CO.toString())) {
                    TripItemHotel tripItemObj = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        endCountry = tripItemObj.getHotel_country();
                        endCountryCode = tripItemObj.getHotel_country_code();
                        tripStartDate = tripItemObj.getHotel_checkin_date_new().getTime();
                        tripEndDate = tripItemObj.getHotel_checkout_date_new().getTime();
                        startTripTime = tripItemObj.getHotel_checkin_date_new().getTime();
                        tripItemObj.getHotel_checkout_date_new().getTime();
                        tripIdActive = tripItemObj.getId_server();

                        countries.add(tripItemObj.getHotel_country());
                        setHomeStayColor = endCountry.equals(homeCountry2);

                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())) {
                    TripItemCarRental tripItemObj = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        startCountry = tripItemObj.getCarrental_pickup_country();
                        endCountry = tripItemObj.getCarrental_dropoff_country();
                        startCountryCode = tripItemObj.getCarrental_pickup_country_code();
                        endCountryCode = tripItemObj.getCarrental_dropoff_country_code();
                        // A drop-off item is dated entirely at drop-off, so the start and end
                        // dates are the same value.
                        tripStartDate = tripItemObj.getCarrental_dropoff_date_new().getTime();
                        tripEndDate = tripItemObj.getCarrental_dropoff_date_new().getTime();
                        startTripTime = tripItemObj.getCarrental_dropoff_time_new().getTime();
                        tripItemObj.getCarrental_dropoff_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();
                        countries.add(tripItemObj.getCarrental_dropoff_country());

                        setHomeStayColor = startCountry.equals(homeCountry2) && endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                } else if (tripItem.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())) {
                    TripItemHomestay tripItemObj = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
                    if (tripItemObj != null) {
                        endCountry = tripItemObj.getHomestay_address_country();
                        endCountryCode = tripItemObj.getHomestay_address_country_code();
                        tripStartDate = tripItemObj.getHomestay_checkin_date_new().getTime();
                        tripEndDate = tripItemObj.getHomestay_checkout_date_new().getTime();
                        startTripTime = tripItemObj.getHomestay_checkin_time_new().getTime();
                        tripItemObj.getHomestay_checkout_time_new().getTime();
                        tripIdActive = tripItemObj.getId_server();

                        countries.add(tripItemObj.getHomestay_address_country());
                        setHomeStayColor = endCountry.equals(homeCountry2);
                        if (!backgroundSet) {
                            if (tripStatus.equals(TripStatus.PAST) || setHomeStayColor || !endCountry.equals(homeCountry2))
                                localImagePath = tripItemObj.getBackground();
                        }
                    }
                }

                // Items with no departure side, such as stays, venues, parking and meetings,
                // borrow the destination country as their start. The flag records this so the risk
                // lookup further down can switch to the home country instead.
                boolean startCountryMissing = false;
                if (!hasPassportAlert) {
                    if (FileUtils.isBlank(startCountry)) {
                        startCountry = destCountry;
                        startCountryCode = destCountryCode;
                        startCountryMissing = true;
                    }

                    // A check is only built when both countries, both dates and the server id are
                    // present. These stay at their defaults when no entity row was found, so
                    // unknown item types and missing rows produce no check.
                    if (!FileUtils.isBlank(startCountry) && !FileUtils.isBlank(endCountry) && tripStartDate != 0 && tripEndDate != 0 && !FileUtils.isBlank(tripIdActive)) {
                        // With a borrowed start country, a stay inside destCountry counts as
                        // same-country and is treated as valid.
                        boolean setHomeStayColor2 = startCountry.equals(endCountry);
                        long expTime = 0;
                        ProfilePassport foundPassport = null;

                        // These are all stored passports whose nationality is the arrival
                        // country's name. Nationality is stored encrypted with a random IV, so each
                        // one is decrypted and compared.
                        List<ProfilePassport> profilePassport = new ArrayList<>();
                        for (ProfilePassport eachPassport : daoSession.getProfilePassportDao().loadAll()) {
                            if (endCountry.equals(Crypto.decrypt(eachPassport.getNationality())))
                                profilePassport.add(eachPassport);
                        }
                        // Arriving in the destination or home country, or holding a passport of the arrival country, counts as valid
                        boolean checkCountry = endCountry.equals(destCountry) || (endCountry.equals(homeCountry2));

                        if (profilePassport != null && !profilePassport.isEmpty()) {
                            // The latest passport expiry is only looked for when a flight lands in
                            // the home country. Any other item type or arrival skips it, and
                            // displayTitle keeps its previous value.
                            if (tripItem.getTripItemType().equals(ItemType.FLIGHT.toString()) && endCountry.equals(homeCountry2)) {
                                for (ProfilePassport eachPassport : profilePassport) {
                                    try {
                                        // Expiry dates are stored encrypted. A row that fails to
                                        // decrypt or parse is skipped and does not stop the search
                                        // through the other passports.
                                        long expDate = Long.parseLong(Crypto.decrypt(eachPassport.getExpiry_date_e()));

                                        if (expDate > expTime) {
                                            foundPassport = eachPassport;
                                            expTime = expDate;
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                if (foundPassport != null) {
                                    long startTime2 = tripStartDate;
                                    // This builds a time-of-day offset from the hour and minute of
                                    // the start time. For 14:30 it is 14 * HOUR_SECONDS + 30 * 60,
                                    // which is 52,200 with an hour of 3600.
                                    long endTime2 = Long.parseLong(DateUtil.formatHour(startTripTime)) * DateUtil.HOUR_SECONDS + Long.parseLong(DateUtil.formatMinute(startTripTime)) * 60L;
                                    // The offset is added to the start of the departure day, so
                                    // the result is that day at the departure hour and minute.
                                    long timeEpoch = DateUtil.truncateToDay(startTime2) + endTime2;

                                    // Both values are epoch seconds. A passport that expires
                                    // within six months of the departure is Red.
                                    if (expTime < DateUtils.addMonths(new Date(timeEpoch * 1000), 6).getTime() / 1000)
                                        displayTitle = "Red";
                                    else
                                        displayTitle = "Green";

                                }
                            }
                            // Holding any passport of the arrival country makes the item exempt,
                            // whatever the flight-only expiry check above decided.
                            checkCountry = true;
                        }

                        // "0" is the document id recorded when no travel document matches.
                        String docId = "0";

                        // A document for this trip whose date window contains the start day is
                        // preferred. Both bounds are compared against the start day truncated to
                        // midnight, and the comparisons are inclusive.
                        TravelDocs travelDoc = daoSession.getTravelDocsDao().queryBuilder()
                                .where(TravelDocsDao.Properties.Trip_id.eq(trip.getId_server()))
                                .where(TravelDocsDao.Properties.Country_arrival.eq(endCountry))
                                .where(TravelDocsDao.Properties.Arrival_date_new.le(new Date(DateUtil.truncateToDay(tripStartDate))))
                                .where(TravelDocsDao.Properties.Departure_date_new.ge(new Date(DateUtil.truncateToDay(tripStartDate))))
                                .limit(1)
                                .unique();

                        if (travelDoc == null) {
                            // If no document matches this trip, any document for the same arrival
                            // country and day is used, whatever trip it belongs to.
                            travelDoc = daoSession.getTravelDocsDao().queryBuilder()
                                    .where(TravelDocsDao.Properties.Country_arrival.eq(endCountry))
                                    .where(TravelDocsDao.Properties.Arrival_date_new.le(new Date(DateUtil.truncateToDay(tripStartDate))))
                                    .where(TravelDocsDao.Properties.Departure_date_new.ge(new Date(DateUtil.truncateToDay(tripStartDate))))
                                    .limit(1)
                                    .unique();
                        }

                        VisaValidityCheck visaValidityCheck = new VisaValidityCheck();

                        // A same-country item always counts as valid, even when its document is
                        // RED or AMBER.
                        if (setHomeStayColor2) {
                            visaValidityCheck.setValidityStatus(currencyLabelA);
                            if (travelDoc != null)
                                addVisaCheck(visaValidityCheck, endCountry, tripIdActive, travelDoc.getId_server(), startDate, endDate);
                            else
                                addVisaCheck(visaValidityCheck, endCountry, tripIdActive, docId, startDate, endDate);

                            countryCurrencyMode = true;
                            visaCounter++;
                        } else {
                            if (checkCountry) {
                                visaValidityCheck.setValidityStatus(currencyLabelA);

                                if (travelDoc != null)
                                    addVisaCheck(visaValidityCheck, endCountry, tripIdActive, travelDoc.getId_server(), startDate, endDate);
                                else
                                    addVisaCheck(visaValidityCheck, endCountry, tripIdActive, docId, startDate, endDate);

                                countryCurrencyMode = true;
                                visaCounter++;
                            } else if (travelDoc != null) {
                                // The status is compared with the adapter's tags. A null status
                                // throws here and ends the item. A status matching none of the
                                // tags adds no check but is still counted.
                                if (travelDoc.getStatus().equals(ListAdapterPretravelCheck.RED_NONE_TAG)) {
                                    hadRedNoneStatus = true;
                                    flightMode = true;
                                    redNoneDocId = travelDoc.getId_server();
                                } else if (travelDoc.getStatus().equals(ListAdapterPretravelCheck.RED_TAG)) {
                                    visaValidityCheck.setValidityStatus(currencyLabelB);
                                    addVisaCheck(visaValidityCheck, endCountry, tripIdActive, travelDoc.getId_server(), startDate, endDate);
                                    hadRedStatus = true;
                                    defaultPairMode = true;
                                } else if (travelDoc.getStatus().equals(ListAdapterPretravelCheck.AMBER_TAG)) {
                                    visaValidityCheck.setValidityStatus(currencyLabelB);
                                    addVisaCheck(visaValidityCheck, endCountry, tripIdActive, travelDoc.getId_server(), startDate, endDate);
                                    hadRedStatus = true;
                                    hasAmberAlert = true;
                                } else if (travelDoc.getStatus().equals(ListAdapterPretravelCheck.GREEN_TAG)) {
                                    visaValidityCheck.setValidityStatus(currencyLabelA);
                                    addVisaCheck(visaValidityCheck, endCountry, tripIdActive, travelDoc.getId_server(), startDate, endDate);
                                    countryCurrencyMode = true;
                                }
                                // This counts every document that was found, including RED_NONE
                                // and any status matching none of the four tags. Those add no
                                // check, so the returned count can exceed the number of
                                // addVisaCheck calls.
                                visaCounter++;
                            } else {
                                hadRedNoneStatus = true;
                                flightMode = true;
                            }
                        }
                    }
                }

                // The first trip date is set only from index 0. If that item is skipped as past or
                // fails earlier, firstTripDate is not updated in this call. The value is built by
                // formatting the date and time and parsing the text back.
                if (i == 0) {
                    firstTripDate = DateUtil.parseDateTimeAmPm(DateUtil.formatShortDateNoCheck(tripStartDate) + " " + DateUtil.formatTimeWithOffset(startTripTime));
                }

                // The background and travel risk are only loaded for trips that are not over.
                if (!tripStatus.equals(TripStatus.PAST)) {
                    loadBackgroundImage(startDate, endDate, tripItem.getTripItemType());

                    // Risk is loaded for items up to and including the first one whose own status
                    // is active or future. For active or future trips, past items were already
                    // skipped above, so only the first remaining item loads it.
                    if (!hasActiveTrip) {
                        TripStatus status = TripStatus.getTripStatusUtc(startDate, endDate);
                        if (status.equals(TripStatus.ACTIVE) || status.equals(TripStatus.FUTURE))
                            hasActiveTrip = true;

                        // A borrowed or empty start country falls back to the home country and its
                        // code for the risk lookup.
                        if (startCountryMissing || startCountry == null || startCountry.equals("")) {
                            startCountry = homeCountry2;
                            startCountryCode = countryCode;
                        }

                        loadTravelRisk(startDate, endDate, tripStartDate, startCountry, endCountry, startCountryCode, endCountryCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // One green, red or amber result anywhere in the trip clears the "no document" flags.
        // Those flags can be set by earlier items, so their final value depends on the whole loop,
        // not on the last item.
        if (countryCurrencyMode || defaultPairMode || hasAmberAlert) {
            hadRedNoneStatus = false;
            flightMode = false;
        }
        return visaCounter;
    }

    /**
     * Fixed sample rates that agree with each other: 1.00 SGD = 23.73 THB, so 10.00 THB ≈ 0.42
     * SGD.
     */
    private void showCurrencyDefaults() {

        currencyRateText.setText("23.73 THB");
        baseCurrency = "SGD";
        currencyToCode = "THB";
        currencySymbolText.setText("1.00 " + baseCurrency);
        currencyRateSecond.setText("0.42 SGD");
        altQuoteCurrency = "SGD";
        altBaseCurrency = "THB";
        currencySymbolSecond.setText("10.00 " + altBaseCurrency);
    }

    private void loadWeatherForecast(String city) {

        // city must not be null. An empty city falls back to the first entry's city, so
        // weatherForecasts needs at least one entry in that case or get(0) throws.
        if (city.isEmpty()) {
            city = weatherForecasts.get(0).getCity();
        }
        loadForecasts();
        NetworkServiceRx mNetworkService = NetworkManagerRx.getInstance();
        // Past trips never go to the network. They show the stored forecast icon for this trip in
        // all four icon views, or clear them all when none is stored.
        if (tripStatus.equals(TripStatus.PAST)) {
            WeatherForecast weatherForecast1 = daoSession.getWeatherForecastDao().queryBuilder()
                    .where(WeatherForecastDao.Properties.Trip_id_server.eq(tripIdServer)).limit(1).unique();

            if (weatherForecast1 != null) {
                weatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(weatherForecast1.getIcon())));
                forecastIcon2.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(weatherForecast1.getIcon())));
                forecastIcon3.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(weatherForecast1.getIcon())));
                dayFourWeatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(weatherForecast1.getIcon())));
            } else {
                weatherIcon.setImageDrawable(null);
                forecastIcon2.setImageDrawable(null);
                forecastIcon3.setImageDrawable(null);
                dayFourWeatherIcon.setImageDrawable(null);
                hideLoadingIcon();
            }
        } else if (tripStatus.equals(TripStatus.ACTIVE) || tripStatus.equals(TripStatus.FUTURE)) {
            if (weatherForecasts.size() > 0) {
                boolean isUseCoordinate = false;

                // Coordinates are used only when latitude and longitude are both non-null and
                // neither equals subtitle; otherwise the city lookup below runs.
                if (weatherForecasts.get(0).getLongitude() != null &&
                        weatherForecasts.get(0).getLongitude() != null &&
                        !weatherForecasts.get(0).getLongitude().equals(subtitle)) {

                    if (weatherForecasts.get(0).getLatitude() != null &&
                            !weatherForecasts.get(0).getLatitude().equals(subtitle)) {
                    isUseCoordinate = true;
                }}

                if (isUseCoordinate) {

                    if (AppUtils.isNetworkAvailable(context)) {


                        showLoadingIcon();

                        // Both scheduler calls use the background scheduler, so onData runs off
                        // the main thread. It writes to the DAO directly and hands all view work
                        // to uiHandler.
                        mNetworkService.getWeatherForecastGeo(
                                "application/json",
                                "geo",
                                weatherForecasts.get(0).getLatitude(),
                                weatherForecasts.get(0).getLongitude())
                                .subscribeOn(RxSchedulers.background())
                                .observeOn(RxSchedulers.background())
                                .subscribe(new ErrorToastCallback<WeatherForecastResponse>(context, application, null) {
                                    @Override
                                    protected void onStartRequest() {

                                    }

                                    @Override
                                    protected void onData(WeatherForecastResponse data) {
                                        // The cache key is the API name plus the Gson JSON of
                                        // "geo|lat|lon". For example, lat 13.75 and lon 100.5 give
                                        // the quoted string "geo|13.75|100.5". The offline lookup
                                        // below builds the key the same way, so any change here
                                        // must be made there too.
                                        ResponseCache existingCache = daoSession.getResponseCacheDao().queryBuilder()
                                                .where(ResponseCacheDao.Properties.Api_name.eq("getWeatherForecastGeo"),
                                                        ResponseCacheDao.Properties.Params.eq(new Gson().toJson("geo|"+weatherForecasts.get(0).getLatitude()+"|"+weatherForecasts.get(0).getLongitude()))).limit(1).unique();
                                        if (existingCache == null) {
                                            existingCache = new ResponseCache();
                                        }
                                        existingCache.setTimestamp(System.currentTimeMillis());
                                        existingCache.setApi_name("getWeatherForecastGeo");
                                        existingCache.setParams(new Gson().toJson("geo|"+weatherForecasts.get(0).getLatitude()+"|"+weatherForecasts.get(0).getLongitude()));
                                        existingCache.setResponse(new Gson().toJson(data));
                                        // A row found by the lookup above is reused, so each
                                        // coordinate pair keeps one cached response, stamped with
                                        // the time of the latest fetch.
                                        daoSession.getResponseCacheDao().insertOrReplace(existingCache);
                                        // The response is cached even when the fragment has no
                                        // activity or handler; it is then not shown until a later
                                        // load.
                                        if (activity != null&&uiHandler != null) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The list is checked again when the runnable runs,
                                                    // since it may have changed after the post.
                                                    if (weatherForecasts.size() > 0) {
                                                        handleForecastResponse(weatherForecasts.get(0), data);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                    } else {
                        // No network: use cached coordinate result if available
                        ResponseCache cached = daoSession.getResponseCacheDao()
                                .queryBuilder()
                                .where(ResponseCacheDao.Properties.Api_name.eq("getWeatherForecastGeo"),
                                        ResponseCacheDao.Properties.Params.eq(new Gson().toJson("geo|" + weatherForecasts.get(0).getLatitude() + "|" + weatherForecasts.get(0).getLongitude())))
                                .limit(1)
                                .unique();
                        // With no cached entry and no network, nothing is updated and the current
                        // icons stay.
                        if (cached != null) {
                            final WeatherForecastResponse cachedData = new Gson().fromJson(
                                    cached.getResponse(),
                                    new TypeToken<WeatherForecastResponse>() {}.getType());
                            if (activity != null&&uiHandler != null) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (weatherForecasts.size() > 0) {
                                            handleForecastResponse(weatherForecasts.get(0), cachedData);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // Fallback by city when coordinates are not usable

                    if (AppUtils.isNetworkAvailable(context)) {

                        showLoadingIcon();
                        // A blank city sends no request.
                        if (!FileUtils.isBlank(city)) {

                            // The copy is needed for the anonymous callback, and it keeps the
                            // cache key identical to the city that was queried.
                            final String cityFinal = city;
                            mNetworkService.getWeatherForecastCity(
                                    "application/json",
                                    "city",
                                    city)
                                    .subscribeOn(RxSchedulers.background())
                                    .observeOn(RxSchedulers.background())
                                    .subscribe(new ErrorToastCallback<WeatherForecastResponse>(context, application, null) {
                                        @Override
                                        protected void onStartRequest() {

                                        }

                                        @Override
                                        protected void onData(WeatherForecastResponse data) {

                                            ResponseCache existingCache = daoSession.getResponseCacheDao().queryBuilder()
                                                    .where(ResponseCacheDao.Properties.Api_name.eq("getWeatherForecastCity"),
                                                            ResponseCacheDao.Properties.Params.eq(new Gson().toJson("city|" + cityFinal))).limit(1).unique();
                                            if (existingCache == null) {
                                                existingCache = new ResponseCache();
                                            }
                                            existingCache.setTimestamp(System.currentTimeMillis());
                                            existingCache.setApi_name("getWeatherForecastCity");
                                            existingCache.setParams(new Gson().toJson("city|" + cityFinal));
                                            existingCache.setResponse(new Gson().toJson(data));
                                            daoSession.getResponseCacheDao().insertOrReplace(existingCache);
                                            if (activity != null&&uiHandler != null) {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        // Unlike the coordinate path, this path also keeps
                                                        // the forecast list and last_updated. Each non-empty
                                                        // response appends one more GForecasts wrapper, so
                                                        // forecastsList grows with every load.
                                                        if (weatherForecasts.get(0) != null) {
                                                            if (!data.data.forecasts.isEmpty()) {
                                                                forecasts = data.data.forecasts;
                                                                GForecasts g = new GForecasts();
                                                                g.data = forecasts;
                                                                forecastsList.add(g);
                                                                lastUpdatedTime = data.data.last_updated;
                                                            }
                                                            handleForecastResponse(weatherForecasts.get(0), data);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });

                        }
                    } else {

                        // This uses the same "city|" key that onData writes, so only cities
                        // fetched online before can be shown offline.
                        ResponseCache cached = daoSession.getResponseCacheDao().queryBuilder()
                                .where(ResponseCacheDao.Properties.Api_name.eq("getWeatherForecastCity"),
                                        ResponseCacheDao.Properties.Params.eq(new Gson().toJson("city|" + city)))
                                .limit(1)
                                .unique();
                        if (cached != null) {
                            final WeatherForecastResponse cachedData = new Gson().fromJson(
                                    cached.getResponse(),
                                    new TypeToken<WeatherForecastResponse>() {}.getType());
                            if (activity != null&&uiHandler != null) {
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (weatherForecasts.get(0) != null) {
                                            if (!cachedData.data.forecasts.isEmpty()) {
                                                forecasts = cachedData.data.forecasts;
                                                GForecasts g = new GForecasts();
                                                g.data = forecasts;
                                                forecastsList.add(g);
                                                lastUpdatedTime = cachedData.data.last_updated;
                                            }
                                            handleForecastResponse(weatherForecasts.get(0), cachedData);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    private void applyTextSize(TextView textView){
        // The size is forced only when the font size preference is 0; any other value leaves the
        // view's size as it is.
        if (AppPrefs.getFontSize() == 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize);

        }
    }


    /**
     * A blank trip title counts as having no city name.
     */
    private boolean hasCityName() {
        return !FileUtils.isBlank(getTripTitle());
    }

    private void showCityTimes() {
        // Fixed demo values for the origin and destination clocks, not derived from the trip.
        titleView.setText("BANGKOK");
        endMonthView.setText("06:40");
        subtitleView.setText(FileUtils.getCountryNameByLocale(context, daoSession, "Singapore"));

        durationView.setText("07:40");

        assistantId = "BANGKOK";
        cityName2 = "06:40";
        docsId = "GMT +7H";
        carName = "ICT +1H";
        activeTimeZone = "SINGAPORE";
        destTimeLabel = "07:40";
        destOffsetLabel = "GMT +8H";
        destZoneLabel = "SGT -1H";

        locationLayout.setOnClickListener(null);
        // This replaces any earlier listener, and a new Analytics tracker is created on every
        // click.
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tracker = AnalyticsLogger.create(context);
                tracker.logClickTimeDifferenceHome();
                showTimeDiffDialog();
            }
        });

    }

    private void setupTouchListeners() {

        dateText2.setVisibility(View.VISIBLE);
        ptcRedDashImage.setVisibility(View.VISIBLE);

        passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
            @Override
            public void onSwipeDown() {

                // Past trips ignore swipes unless they are demo trips. The page moves before
                // swipeListener is told, so swipeListener must be non-null by the first swipe.
                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                    return;
                }

                moveToPreviousPage();
                swipeListener.swipedDown(getPreferenceValue());
                super.onSwipeDown();
            }

            @Override
            public void onSwipeUp() {

                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                    return;
                }

                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());
                super.onSwipeUp();
            }

            @Override
            public void onTap() {

                // Home refresh is switched off before the demo dialog opens. The passport and visa
                // dialogs differ only in title, last argument (-1 and 0) and tag.
                PageHomeTripPie.setShouldRefresh(false);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newInstance("Demo Passport", 0, "", -1);
                dialogPVCInternationalBlur.show(fragmentManager, "dialog_pvc_demo_pass");
            }

        });

        visaText.setVisibility(View.VISIBLE);
        iconA.setVisibility(View.VISIBLE);
        visaSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {

            @Override
            public void onSwipeDown() {

                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                    return;
                }
                moveToPreviousPage();
                swipeListener.swipedDown(getPreferenceValue());
                super.onSwipeDown();
            }

            @Override
            public void onSwipeUp() {

                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) {
                    return;
                }
                moveToNextPage();
                swipeListener.swipedUp(getPreferenceValue());
                super.onSwipeUp();
            }

            @Override
            public void onTap() {
                PageHomeTripPie.setShouldRefresh(false);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newInstance("Demo Visa", 0, "", 0);
                dialogPVCInternationalBlur.show(fragmentManager, "dialog_pvc_demo_visa");
            }

        });
        pretravelCheckRisk.setVisibility(View.VISIBLE);
        pretravelCheckCovid.setVisibility(View.VISIBLE);
        // Fixed demo values: the trip starts now and ends 10000 units of getCurrentUnixTime later,
        // with Thailand / TH as the destination.
        loadTravelRisk(DateUtil.getCurrentUnixTime(), DateUtil.getCurrentUnixTime() + (long) 10000, DateUtil.getCurrentUnixTime(), homeCountry2, "Thailand", countryCode, "TH");
    }

    private void loadTravelRisk(final long tripStartTime, final long tripEndTime, final long nowTime, final String homeCountry, final String currentCountry, String curCountryCode, String isoCountryCode) {

        // The status comes from the times passed in, not from the fragment's tripStatus.
        final TripStatus durationStatus = TripStatus.getTripStatusUtc(tripStartTime, tripEndTime);
        Log.e("TravelRisk params", homeCountry+" "+curCountryCode+" - "+currentCountry+" "+isoCountryCode+"(" + tripStartTime + " - " + tripEndTime + ")");
        // An empty risk table starts a sync. The method calls itself again only if rows exist
        // afterwards, so a sync that stays empty does not loop. A failed sync leaves the panel
        // unchanged.
        if (daoSession.getTravelRiskDao().loadAll().size() == 0) {
            SyncManager.runSyncWithPinCallback(context, application, new SyncManager.SyncResultCallback() {
                @Override
                public void onSuccess() {
                    if (daoSession.getTravelRiskDao().loadAll().size() > 0) {
                        loadTravelRisk(tripStartTime, tripEndTime, nowTime, homeCountry, currentCountry, curCountryCode, isoCountryCode);
                    }

                }

                @Override
                public void onFailure() {

                }
            });

        } else {


            TravelRisk risk = null;
            TravelRestriction covid = null;

            // Lookup order is exact country name, then ISO code, then a match on the second word
            // of the name.
            risk = daoSession.getTravelRiskDao().queryBuilder().where(TravelRiskDao.Properties.Country.eq(currentCountry)).limit(1).unique();
            if (risk == null && isoCountryCode != null) {

                risk = daoSession.getTravelRiskDao().queryBuilder().where(TravelRiskDao.Properties.Country_code.eq(isoCountryCode)).limit(1).unique();
            }
            covid = daoSession.getTravelRestrictionDao().queryBuilder().where(TravelRestrictionDao.Properties.Country.eq(currentCountry)).limit(1).unique();
            if (covid == null && isoCountryCode != null) {

                covid = daoSession.getTravelRestrictionDao().queryBuilder().where(TravelRestrictionDao.Properties.Country_code.eq(isoCountryCode)).limit(1).unique();
            }
            // When either record is still missing, both are queried again by the second word. For
            // example, "United States" becomes like "%states%", and that result can replace or
            // clear a record found earlier. Names of one word skip this step.
            if (covid == null || risk == null) {
                String[] cc = currentCountry.split(" ");
                if (cc.length >= 2) {
                    risk = daoSession.getTravelRiskDao().queryBuilder().where(TravelRiskDao.Properties.Country.like("%" + cc[1].toLowerCase() + "%")).limit(1).unique();
                    covid = daoSession.getTravelRestrictionDao().queryBuilder().where(TravelRestrictionDao.Properties.Country.like("%" + cc[1].toLowerCase() + "%")).limit(1).unique();
                }
            }

            // A past non-demo trip, or a country with no risk row, gets the done and error state,
            // and the touch handlers on both panels are removed.
            if ((durationStatus.equals(TripStatus.PAST) && !isDemoTrip(trip)) || risk==null) {

                // Wait until the host activity is attached
                while (true) {
                    if(activity != null) {


                        break;
                    }
                }
                // With no handler, nothing is shown for this result.
                if(uiHandler != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showRiskGrayIcon();
                            riskLayout.setOnTouchListener(null);
                            showCovidGreyIcon();
                            covidLayout.setOnTouchListener(null);
                        }
                    });
                }
            } else {
                // Wait until the host activity is attached
                while (true) {
                    if(activity != null) {


                        break;
                    }
                }
                if(uiHandler != null) {
                    // covid may be null here; only risk is known to be non-null.
                    uiHandler.post(new TripRiskTask(this, risk, currentCountry, durationStatus, nowTime, tripStartTime, tripEndTime, curCountryCode,isoCountryCode, covid));
                }
            }
        }
    }

    /**
     * Dividers are made INVISIBLE rather than GONE, so they keep their space in the layout while
     * the empty panel shows.
     */
    private void showPrimaryPanel() {

        bottomMainEmptyLayout.setVisibility(View.VISIBLE);
        residenceSetLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        bottomLayout2.setVisibility(View.GONE);
        dividerOne.setVisibility(View.INVISIBLE);
        dividerTwo.setVisibility(View.INVISIBLE);
        dividerThree.setVisibility(View.INVISIBLE);

        bottomDivider.setVisibility(View.INVISIBLE);
    }

    /**
     * Segment i covers [position i, position i+1), and the last segment ends at 360. With
     * positions 0, 120 and 240, index 130 picks thumb 1, and index 120 picks thumb 0, because the
     * boundary goes to the earlier segment. Positions must be ascending, and thumbDrawables needs
     * an entry for every item. When nothing matches, the last thumb set stays. show false leaves
     * the thumb unchanged.
     */
    private void updateSeekThumb(int index, boolean show) {
        if (show) {
            for (int i = 0; i < homeCircleItems.size(); i++) {
                int fromAngle = homeCircleItems.get(i).getTripItemPosition();
                int toAngle = (i != homeCircleItems.size() - 1) ? homeCircleItems.get(i + 1).getTripItemPosition() : 360;
                if (fromAngle <= index && index < toAngle) {
                    seekArc.setThumbDraw(thumbDrawables.get(i));

                    break;
                } else if (index == toAngle) {
                    seekArc.setThumbDraw(thumbDrawables.get(i));

                    break;
                } else {
                    seekArc.setThumbDraw(thumbDrawables.get(i));
                }


            }
        }
    }

    /**
     * Both arguments must be non-null. Lowercasing uses the default locale.
     */
    private boolean equalsIgnoreCase(String string2, String string1) {
        return string2.toLowerCase().equals(string1.toLowerCase());
    }

    private void loadForecastsFromCache() {
        String forecastJson = AppUtils.readDemoWeather(context);
        if (!FileUtils.isBlank(forecastJson)) {
            Type collectionType = new TypeToken<List<GForecast>>() {
            }.getType();
            List<GForecast> gForecasts = new Gson().fromJson(forecastJson, collectionType);
            GForecasts forecasts = new GForecasts();
            forecasts.data = gForecasts;
            // Each load appends to forecastsList without clearing it, so an entry's index depends
            // on the order of the load calls, and repeated loads add duplicates.
            forecastsList.add(forecasts);
            // This requires at least four entries in the cached list. A shorter list throws
            // IndexOutOfBoundsException before all four slots are filled.
            showFirstForecast(TemperatureFormatter.formatTemperature(Math.round(gForecasts.get(0).temp_day)), gForecasts.get(0));
            // Only the second slot is passed a fixed city name. The other three take none.
            showSecondForecast("Bangkok", TemperatureFormatter.formatTemperature(Math.round(gForecasts.get(1).temp_day)), gForecasts.get(1));
            showThirdForecast(TemperatureFormatter.formatTemperature(Math.round(gForecasts.get(2).temp_day)), gForecasts.get(2));
            showFourthForecast(TemperatureFormatter.formatTemperature(Math.round(gForecasts.get(3).temp_day)), gForecasts.get(3));
        }
    }

    private void updateCurrencyRates(String countryCode) {

        CurrencyRates currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(baseCurrency)).limit(1).unique();
        float base = 0f;
        if (currencyRate != null) {
            base = currencyRate.getRate();
        }

        currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(currencyToCode)).limit(1).unique();
        float quote = 0f;
        if (currencyRate != null) {
            quote = currencyRate.getRate();
        }

        // quote1 and base1 are read with the alternate pair from before this call. Each branch
        // below falls back to them when its own lookup finds no row.
        currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altQuoteCurrency)).limit(1).unique();
        float quote1 = 0f;
        if (currencyRate != null) {
            quote1 = currencyRate.getRate();
        }

        currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altBaseCurrency)).limit(1).unique();
        float base1 = 0f;
        if (currencyRate != null) {
            base1 = currencyRate.getRate();
        }

        // English symbols pin the pattern's comma grouping and dot decimal whatever the device
        // locale, e.g. 1234.5 formats as "1,234.5" with at most two decimals.
        DecimalFormat df = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String labelDisplay = baseCurrency + "-" + currencyToCode;
        String labelDisplay2 = currencyToCode + "-" + baseCurrency;
        // Both rates are read against one shared reference, so quote / base converts one unit of
        // base into quote, e.g. base 1.0 and quote 0.92 give 0.92. A missing row leaves 0, which
        // gives Infinity or NaN in float division.
        String amountText = FileUtils.formatFloatLocalized(travellerBuddy, df, quote / base, currencyToCode);
        String valueCurrencyShow = FileUtils.formatFloatLocalized(travellerBuddy, df, base / quote, baseCurrency);

        // This first pass shows the stored pairs, but every branch below overwrites the same views
        // and calls updateExchangeRates again. The codes each branch assigns become the stored
        // pair for the next call.
        currencySymbolText.setText(labelDisplay);
        currencySymbolSecond.setText(labelDisplay2);
        this.currencyRateText.setText(amountText + " " + currencyToCode);
        currencyRateSecond.setText(valueCurrencyShow + " " + baseCurrency);

        updateExchangeRates(base, quote);

        // Rates not found below keep the values read above
        if (isUnitedStatesTrip()) {
            // A United States trip always shows fixed pairs, USD-EUR as the main pair and USD-GBP
            // as the alternate.
            baseCurrency = "USD";
            currencyToCode = "EUR";

            altBaseCurrency = "USD";
            altQuoteCurrency = "GBP";

            currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(baseCurrency)).limit(1).unique();
            if (currencyRate != null) {
                base = currencyRate.getRate();
            }

            currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(currencyToCode)).limit(1).unique();
            if (currencyRate != null) {
                quote = currencyRate.getRate();
            }

            currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altQuoteCurrency)).limit(1).unique();
            float b;

            if (currencyRate != null) {
                b = currencyRate.getRate();
            } else {
                b = quote1;
            }

            currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altBaseCurrency)).limit(1).unique();
            float d;

            if (currencyRate != null) {
                d = currencyRate.getRate();
            } else {
                d = base1;
            }

            labelDisplay = baseCurrency + "-" + currencyToCode;
            labelDisplay2 = altBaseCurrency + "-" + altQuoteCurrency;

            amountText = FileUtils.formatFloatLocalized(travellerBuddy, df, quote / base, currencyToCode);
            // b / d is the GBP rate over the USD rate, but the text is still suffixed with
            // baseCurrency.
            valueCurrencyShow = FileUtils.formatFloatLocalized(travellerBuddy, df, b / d, baseCurrency);


            currencySymbolText.setText(labelDisplay);
            currencySymbolSecond.setText(labelDisplay2);

            this.currencyRateText.setText(amountText + " " + currencyToCode);
            currencyRateSecond.setText(valueCurrencyShow + " " + baseCurrency);

            updateExchangeRates(base, quote);
        } else {
            if (isSameCountryTrip()) {
                // LIKE with wildcards on both sides matches any country whose name contains
                // countryCode, and limit(1) takes the first such row. With no match, currencyCode
                // stays "" and the lookups below keep the earlier rates.
                Country currencyCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.like("%" + countryCode + "%")).limit(1).unique();
                String currencyCode = "";
                if (currencyCountry != null) {
                    currencyCode = currencyCountry.getCurrency_code();
                }

                // A same-country trip shows the local currency against USD, with the reverse pair
                // as the alternate.
                baseCurrency = currencyCode;
                currencyToCode = "USD";

                altBaseCurrency = "USD";
                altQuoteCurrency = currencyCode;

                CurrencyRates currencyRate1 = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(baseCurrency)).limit(1).unique();
                if (currencyRate1 != null) {
                    base = currencyRate1.getRate();
                }

                currencyRate1 = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(currencyToCode)).limit(1).unique();
                if (currencyRate1 != null) {
                    quote = currencyRate1.getRate();
                }

                currencyRate1 = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altQuoteCurrency)).limit(1).unique();
                float b;

                if (currencyRate1 != null) {
                    b = currencyRate1.getRate();
                } else {
                    b = quote1;
                }

                currencyRate1 = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altBaseCurrency)).limit(1).unique();
                float d;

                if (currencyRate1 != null) {
                    d = currencyRate1.getRate();
                } else {
                    d = base1;
                }

                labelDisplay = baseCurrency + "-" + currencyToCode;
                labelDisplay2 = altBaseCurrency + "-" + altQuoteCurrency;

                amountText = FileUtils.formatFloatLocalized(travellerBuddy, df, quote / base, currencyToCode);
                valueCurrencyShow = FileUtils.formatFloatLocalized(travellerBuddy, df, b / d, baseCurrency);


                currencySymbolText.setText(labelDisplay);
                currencySymbolSecond.setText(labelDisplay2);

                this.currencyRateText.setText(amountText + " " + currencyToCode);
                currencyRateSecond.setText(valueCurrencyShow + " " + baseCurrency);

                updateExchangeRates(base, quote);
            } else {
                String homeCurrency = AppPrefs.getUserSettingDetailCurrency();
                Country homeCurrencyCountry = null;
                // The country lookup runs only when no home currency is set in preferences.
                // Otherwise homeCurrencyCountry stays null and the preference value is kept.
                if (FileUtils.isBlank(homeCurrency)) {
                    homeCurrencyCountry = daoSession.getCountryDao().queryBuilder()
                            .where(CountryDao.Properties.Name.like("%" + homeCountry2 + "%")).limit(1).unique();
                    homeCurrency = "";
                }
                Country currencyCountry = daoSession.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.like("%" + countryCode + "%")).limit(1).unique();
                String currencyCode = "";
                if (currencyCountry != null) {
                    currencyCode = currencyCountry.getCurrency_code();
                }
                if (homeCurrencyCountry != null) {
                    homeCurrency = homeCurrencyCountry.getCurrency_code();
                }

                //Determine base and quote currencies
                baseCurrency = homeCurrency;
                currencyToCode = currencyCode;

                // The alternate pair is the main pair reversed. When both rows exist, b / d equals
                // base / quote here.
                altBaseCurrency = currencyCode;
                altQuoteCurrency = homeCurrency;

                currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(baseCurrency)).limit(1).unique();
                if (currencyRate != null) {
                    base = currencyRate.getRate();
                }

                currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(currencyToCode)).limit(1).unique();
                if (currencyRate != null) {
                    quote = currencyRate.getRate();
                }

                currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altQuoteCurrency)).limit(1).unique();
                float b;

                if (currencyRate != null) {
                    b = currencyRate.getRate();
                } else {
                    b = quote1;
                }

                currencyRate = daoSession.getCurrencyRatesDao().queryBuilder().where(CurrencyRatesDao.Properties.Code.eq(altBaseCurrency)).limit(1).unique();
                float d;

                if (currencyRate != null) {
                    d = currencyRate.getRate();
                } else {
                    d = base1;
                }

                labelDisplay = baseCurrency + "-" + currencyToCode;
                labelDisplay2 = altBaseCurrency + "-" + altQuoteCurrency;

                amountText = FileUtils.formatFloatLocalized(travellerBuddy, df, quote / base, currencyToCode);
                valueCurrencyShow = FileUtils.formatFloatLocalized(travellerBuddy, df, b / d, baseCurrency);
                currencySymbolText.setText(labelDisplay);
                currencySymbolSecond.setText(labelDisplay2);
                this.currencyRateText.setText(amountText + " " + currencyToCode);
                currencyRateSecond.setText(valueCurrencyShow + " " + baseCurrency);

                updateExchangeRates(base, quote);
            }
        }

    }


    private boolean isNextEventOrTrip() {
        tripName2 = nextEventText;

        // tripName2 must be non-null. The resources are upper-cased with the default locale before
        // the exact comparison.
        return tripName2.equals(getString(R.string.homePie_nextEvent).toUpperCase()) || tripName2.equals(getString(R.string.homePie_nextTrip).toUpperCase());
    }

    private void loadSecondaryForecasts() {
        String forecastJson = AppUtils.readDemoWeatherRatchaburi(context);
        if (!FileUtils.isBlank(forecastJson)) {
            Type collectionType = new TypeToken<List<GForecast>>() {
            }.getType();
            List<GForecast> gForecasts = new Gson().fromJson(forecastJson, collectionType);
            GForecasts forecasts = new GForecasts();
            forecasts.data = gForecasts;
            forecastsList.add(forecasts);
        }
    }

    private void showSyncDialog() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // With no trip items, the choice dialog is skipped and the sync runs with option 0.
        // Cancelling the dialog does nothing.
        if (tripItems.size() > 0) {
            new DialogSyncTrip(new DialogSyncTrip.TripSyncListener() {
                @Override
                public void onOptionSelected(int selectedOption) {
                    syncToCalendar(selectedOption);
                }

                @Override
                public void onCancelled() {
                }
            }).show(fm, "dialog_sync_trip");
        } else {
            syncToCalendar(0);
        }
    }

    private boolean hasSelectedId() {
        // True only when resolveSelectedId returns a non-blank value.
        return !FileUtils.isBlank(resolveSelectedId());
    }

    private void loadTertiaryForecasts() {
        String forecastJson = AppUtils.readDemoWeatherSingapore(context);
        if (!FileUtils.isBlank(forecastJson)) {
            Type collectionType = new TypeToken<List<GForecast>>() {
            }.getType();
            List<GForecast> gForecasts = new Gson().fromJson(forecastJson, collectionType);
            GForecasts forecasts = new GForecasts();
            forecasts.data = gForecasts;
            forecastsList.add(forecasts);
        }
    }

    private void reloadAll() {
        showAllIcons();
        showClockIcon();
    }
	/**
	 * Shows DialogSyncCalendar and, once a calendar is chosen, writes one event for the trip and,
	 * if sync_with_convert is nonzero, one event per trip item. Requires activity and daoSession
	 * to be set.
	 */
	private void syncToCalendar(int sync_with_convert) {
		// These are final so the dialog listener can capture them.
		final long start1;
		final long end1;
		if (tripItems.size()>0){
			// When tripItems is not empty, this assumes itenLists has entries, ordered so that the
			// first holds the trip start and the last holds the trip end.
			start1=itenLists.get(0).getStartDate();
			end1=itenLists.get(itenLists.size()-1).getEndDate();
		}
		else{
			TripsData dataTrip=daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id.eq(tripId2)).limit(1).unique();
			if(dataTrip!=null){
				start1=dataTrip.getTrip_start_date_new().getTime();
				end1=dataTrip.getTrip_end_date_new().getTime();
			}
			else {
				// With no trip row, both bounds are 0, so the check below stops the dialog from
				// ever showing.
				start1=0;
				end1=0;
			}
		}


		// Both bounds must be positive. A trip lacking either date produces no dialog and no sync.
		if (start1 > 0 && end1 > 0) {
			DialogSyncCalendar dialog = new DialogSyncCalendar(new DialogSyncCalendar.CalendarSyncListener() {
				@Override
				public void onCalendarSelected(final CalendarAccount selected) {
					// The trip is read again when a calendar is picked, so the server id used is
					// the one stored at that moment.
					TripsData currentTrip = daoSession.getTripsDataDao().queryBuilder().where(TripsDataDao.Properties.Id.eq(tripId2)).unique();
					if (currentTrip != null) {
						// This runs once per selection, before any calendar event is written.
						SyncManager.startTripCalendarSync(activity, travellerBuddy, currentTrip.getId_server());
						Calendar start = Calendar.getInstance();
						Calendar end = Calendar.getInstance();
						// Calendar months are zero-based, hence the -1. This form of set() leaves
						// seconds and milliseconds as they were at getInstance(), that is, the
						// current time.
						start.set(Integer.parseInt(DateUtil.getYear(start1)),
								Integer.parseInt(DateUtil.getMonth(start1))-1,
								Integer.parseInt(DateUtil.getDay(start1)),
								Integer.parseInt(DateUtil.getHour(start1)),
								Integer.parseInt(DateUtil.getMinute(start1))


						);
						end.set(Integer.parseInt(DateUtil.getYear(end1)),
								Integer.parseInt(DateUtil.getMonth(end1))-1,
								Integer.parseInt(DateUtil.getDay(end1)),
								Integer.parseInt(DateUtil.getHour(end1)),
								Integer.parseInt(DateUtil.getMinute(end1))


						);


						// With no items, only the trip-level event is written, bounded by start1
						// and end1.
						List<TripItems> tripItemsId = TripHelper.getTripItems(currentTrip.getId_server());
						if (!tripItemsId.isEmpty()) {
							for (int i = 0; i < tripItemsId.size(); i++) {
								Calendar calendarStart = Calendar.getInstance();
								Calendar calendarEnd = Calendar.getInstance();
								TripItems itemX = tripItemsId.get(i);
								// startsDate and startTime both start as the same UTC start
								// instant, and likewise for the end. A null UTC date on an item
								// throws here.
								long startsDate = itemX.getUtc_start_date_new().getTime();
								long startTime = itemX.getUtc_start_date_new().getTime();
								long endsDate = itemX.getUtc_end_date_new().getTime();
								long endTime = itemX.getUtc_end_date_new().getTime();
								final String tit;
								final String sub;
								ItemType itemType = ItemType.getItemType(itemX.getTripItemType());
								switch (itemType) {
									case FLIGHT:
										TripItemFlights selaRang = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();

										if (selaRang != null) {
											tit = selaRang.getFlight_no();
											sub = selaRang.getFlight_depature_airport_name() + " - " + selaRang.getFlight_arrival_airport_name();
											// The per-type dates are used only when either UTC
											// date is 0. Otherwise the type record supplies just
											// the title and subtitle.
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRang.getFlight_departure_date_new().getTime();
												endsDate = selaRang.getFlight_arrival_date_new().getTime();
												startTime = selaRang.getFlight_departure_time_new().getTime();
												endTime = selaRang.getFlight_arrival_time_new().getTime();
											}
										} else {
											// If no type record is found, the item is still synced
											// with an empty title and subtitle, using its UTC
											// dates.
											tit = "";
											sub = "";
										}
										break;
									case HOTEL_CI:
										TripItemHotel selaRangHotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();

										if (selaRangHotel != null) {
											tit = selaRangHotel.getHotel_name();
											sub = selaRangHotel.getHotel_address();
											if (startsDate == 0 || endsDate == 0) {
												// Check-in items take the check-in date for start
												// and end alike, so the event has zero length.
												startsDate = selaRangHotel.getHotel_checkin_date_new().getTime();
												endsDate = selaRangHotel.getHotel_checkin_date_new().getTime();
												startTime = selaRangHotel.getHotel_checkin_date_new().getTime();
												endTime = selaRangHotel.getHotel_checkin_date_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case HOTEL_CO:
										TripItemHotel selaRangHotelOut = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();

										if (selaRangHotelOut != null) {
											tit = selaRangHotelOut.getHotel_name();
											sub = selaRangHotelOut.getHotel_address();
											if (startsDate == 0 || endsDate == 0) {
												// Checkout items likewise collapse to a single
												// instant at the checkout date.
												startsDate = selaRangHotelOut.getHotel_checkout_date_new().getTime();
												endsDate = selaRangHotelOut.getHotel_checkout_date_new().getTime();
												startTime = selaRangHotelOut.getHotel_checkout_date_new().getTime();
												endTime = selaRangHotelOut.getHotel_checkout_date_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case RESTAURANT:
										TripItemRestaurant selaRangRestoR = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();

										if (selaRangRestoR != null) {
											tit = selaRangRestoR.getRest_name();
											sub = selaRangRestoR.getRest_address();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangRestoR.getRest_start_date_new().getTime();
												endsDate = selaRangRestoR.getRest_end_date_new().getTime();
												startTime = selaRangRestoR.getRest_start_time_new().getTime();
												endTime = selaRangRestoR.getRest_end_time_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case LAND_TRANS:
										TripItemLandTrans selaRangLandT = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangLandT != null) {
											tit = selaRangLandT.getLandtrans_company();
											sub = activity.getString(R.string.pickup) + " : " + selaRangLandT.getLandtrans_pickup_loc() + "\n" + activity.getString(R.string.drop_off) + " : " + selaRangLandT.getLandtrans_dropoff_loc();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangLandT.getLandtrans_pickup_date_new().getTime();
												endsDate = selaRangLandT.getLandtrans_dropoff_date_new().getTime();
												startTime = selaRangLandT.getLandtrans_pickup_time_new().getTime();
												endTime = selaRangLandT.getLandtrans_dropoff_time_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case POI:
										TripItemPoi selaRangPoi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangPoi != null) {
											tit = selaRangPoi.getTipoi_name();
											sub = selaRangPoi.getTipoi_address();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangPoi.getTipoi_start_date_new().getTime();
												endsDate = selaRangPoi.getTipoi_end_date_new().getTime();
												startTime = selaRangPoi.getTipoi_start_time_new().getTime();
												endTime = selaRangPoi.getTipoi_end_time_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case APPOINTMENT:
										TripItemMeeting selaRangMeet = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangMeet != null) {
											tit = selaRangMeet.getMeeting_title();
											sub = selaRangMeet.getMeeting_location();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangMeet.getMeeting_start_date_new().getTime();
												endsDate = selaRangMeet.getMeeting_end_date_new().getTime();
												startTime = selaRangMeet.getMeeting_start_time_new().getTime();
												endTime = selaRangMeet.getMeeting_end_time_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									// All three car rental kinds read the same record by
									// Id_server. Pickup and drop-off items therefore get identical
									// title, subtitle and fallback dates.
									case CAR_RENTAL_PICKUP:
									case CAR_RENTAL_DROPOFF:
									case CAR_RENTAL:
										TripItemCarRental selaRangCar = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangCar != null) {
											tit = selaRangCar.getCarrental_company();
											sub = activity.getString(R.string.pickup) + " : " + selaRangCar.getCarrental_pickup_loc() + "\n" + activity.getString(R.string.drop_off) + " : " + selaRangCar.getCarrental_dropoff_loc();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangCar.getCarrental_pickup_date_new().getTime();
												endsDate = selaRangCar.getCarrental_dropoff_date_new().getTime();
												startTime = selaRangCar.getCarrental_pickup_time_new().getTime();
												endTime = selaRangCar.getCarrental_dropoff_time_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case TRAIN:
										TripItemTrain selaRangTrain = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangTrain != null) {
											tit = selaRangTrain.getTrain_train_no();
											sub = selaRangTrain.getTrain_depature_station() + " - " + selaRangTrain.getTrain_arrival_station();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangTrain.getTrain_depature_date_new().getTime();
												endsDate = selaRangTrain.getTrain_arrival_date_new().getTime();
												startTime = selaRangTrain.getTrain_depature_time_new().getTime();
												endTime = selaRangTrain.getTrain_arrival_time_new().getTime();

											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case CRUISE:
										TripItemCruise selaRangCruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangCruise != null) {
											tit = selaRangCruise.getCruise_no();
											sub = selaRangCruise.getCruise_depature_portoffcall() + " - " + selaRangCruise.getCruise_arrival_portoffcall();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangCruise.getCruise_depature_date_new().getTime();
												endsDate = selaRangCruise.getCruise_arrival_date_new().getTime();
												startTime = selaRangCruise.getCruise_depature_time_new().getTime();
												endTime = selaRangCruise.getCruise_arrival_time_new().getTime();
											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case EVENT:
										TripItemEvent selaRangEvent = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangEvent != null) {
											tit = selaRangEvent.getEvent_name();
											sub = selaRangEvent.getEvent_address();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangEvent.getEvent_start_date_new().getTime();
												endsDate = selaRangEvent.getEvent_end_date_new().getTime();
												startTime = selaRangEvent.getEvent_start_time_new().getTime();
												endTime = selaRangEvent.getEvent_end_time_new().getTime();
											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case SPORT_EVENT:
										TripItemSport selaRangSport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangSport != null) {
											tit = selaRangSport.getSport_name();
											sub = selaRangSport.getSport_address();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangSport.getSport_start_date_new().getTime();
												endsDate = selaRangSport.getSport_end_date_new().getTime();
												startTime = selaRangSport.getSport_start_time_new().getTime();
												endTime = selaRangSport.getSport_end_time_new().getTime();
											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									// All three homestay kinds share one record, so check-in and
									// checkout items get the same title and the same check-in to
									// checkout range.
									case HOMESTAY:
									case HOMESTAY_CI:
									case HOMESTAY_CO:
										TripItemHomestay selaRangHomeStay = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangHomeStay != null) {
											tit = selaRangHomeStay.getHomestay_name();
											sub = selaRangHomeStay.getHomestay_address();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangHomeStay.getHomestay_checkin_date_new().getTime();
												endsDate = selaRangHomeStay.getHomestay_checkout_date_new().getTime();
												startTime = selaRangHomeStay.getHomestay_checkin_time_new().getTime();
												endTime = selaRangHomeStay.getHomestay_checkout_time_new().getTime();
											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									case PARKING:
										TripItemParking selaRangParking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(itemX.getId_server())).limit(1).unique();
										if (selaRangParking != null) {
											tit = selaRangParking.getParking_name();
											sub = selaRangParking.getParking_address();
											if (startsDate == 0 || endsDate == 0) {
												startsDate = selaRangParking.getParking_start_date().getTime();
												endsDate = selaRangParking.getParking_end_date().getTime();
												startTime = selaRangParking.getParking_start_time().getTime();
												endTime = selaRangParking.getParking_end_time().getTime();
											}
										} else {
											tit = "";
											sub = "";
										}
										break;
									// Unlisted item types keep their UTC dates and get an empty
									// title and subtitle.
									default:
										tit = "";
										sub = "";
										break;
								}

								// Only when all four values are nonzero are the dates used
								// directly as full instants; otherwise the else branch rebuilds
								// each side from a day start plus a time of day. The values are
								// multiplied by 1000, so they are treated as seconds: 3600 becomes
								// 3,600,000 ms.
								if (startsDate != 0 && endsDate != 0 && startTime != 0 && endTime != 0) {
									calendarStart.setTimeInMillis(startsDate * 1000);
									calendarEnd.setTimeInMillis(endsDate * 1000);
									// In either branch, the first item in list order sets the trip
									// start and the last item sets the trip end. The trip event
									// therefore spans the first to the last item in the order
									// ContextUtil returns them, not necessarily the earliest and
									// latest.
									if (i == 0) {
										start.setTimeInMillis(startsDate * 1000);
									}
									if (i == tripItemsId.size() - 1) {
										end.setTimeInMillis(endsDate * 1000);
									}
									// A sync_with_convert of 0 skips the per-item events, but the
									// trip-level event after the loop is still written.
									if (sync_with_convert != 0) {
										CalendarSync.syncTripCalendarEvent(activity, selected,
												tit,
												sub,
												calendarStart,
												calendarEnd, "", false, false, itemX.getId_server()
										);
									}
								} else {
									// day start plus the hour and minute of the time fields
									long dts = DateUtil.getDayStart(startsDate);
									long dte = DateUtil.getDayStart(endsDate);
									// This is seconds since midnight of the time field. For
									// example, 14:30 gives 14 * SECONDS_PER_HOUR + 30 * 60, which
									// is 14 * SECONDS_PER_HOUR + 1800.
									long st = (Long.parseLong(DateUtil.getHour(startTime)) * DateUtil.SECONDS_PER_HOUR) + (Long.parseLong(DateUtil.getMinute(startTime)) * 60);
									long et = (Long.parseLong(DateUtil.getHour(endTime)) * DateUtil.SECONDS_PER_HOUR) + (Long.parseLong(DateUtil.getMinute(endTime)) * 60);
									// The day comes from the date field and the hour and minute
									// come from the time field, so a start date on some day with a
									// start time of 14:30 yields that day at 14:30.
									long starts = dts + st;
									long ends = dte + et;
									calendarStart.set(Integer.parseInt(DateUtil.getYear(starts)),
											Integer.parseInt(DateUtil.getMonth(starts))-1,
											Integer.parseInt(DateUtil.getDay(starts)),
											Integer.parseInt(DateUtil.getHour(starts)),
											Integer.parseInt(DateUtil.getMinute(starts))


									);

									calendarEnd.set(Integer.parseInt(DateUtil.getYear(ends)),
											Integer.parseInt(DateUtil.getMonth(ends))-1,
											Integer.parseInt(DateUtil.getDay(ends)),
											Integer.parseInt(DateUtil.getHour(ends)),
											Integer.parseInt(DateUtil.getMinute(ends))


									);
									// The trip bounds here take the raw startsDate and endsDate,
									// not the combined starts and ends built above.
									if (i == 0) {
										start.setTimeInMillis(startsDate * 1000);
									}
									if (i == tripItemsId.size() - 1) {
										end.setTimeInMillis(endsDate * 1000);
									}
									if (sync_with_convert != 0) {
										CalendarSync.syncTripCalendarEvent(activity, selected,
												tit,
												sub,
												calendarStart,
												calendarEnd, "", false, false, itemX.getId_server()
										);
									}
								}

							}
							// The trip-level event is always written after the items, so its
							// bounds reflect any overrides made in the loop.
							CalendarSync.syncTripCalendarEvent(activity, selected,
									currentTrip.getTrip_title(),
									"",
									start,
									end, "", false, false, currentTrip.getId_server()
							);
							Toast.makeText(activity, activity.getString(R.string.syc_complete), Toast.LENGTH_SHORT).show();

						} else {
							CalendarSync.syncTripCalendarEvent(activity, selected,
									currentTrip.getTrip_title(),
									"",
									start,
									end, "", false, false, currentTrip.getId_server()
							);
							Toast.makeText(activity, activity.getString(R.string.syc_complete), Toast.LENGTH_SHORT).show();
						}
					}
				}

				@Override
				public void onCancel() {

				}
			});
			FragmentManager fm = activity.getSupportFragmentManager();
			// The dialog is shown only when the trip has positive start and end bounds.
			dialog.show(fm, "dialog_sync_calendar");
		}
	}

    /**
     * Styles the status row and pulse, hides every action button and the top card, and replaces
     * the touch handling on dynamicSectionLayout.
     */
    private void applyTripStatusStyle() {
        tipsButtonLayout.setVisibility(View.VISIBLE);
        if (trip != null) {
            // Trips with checked tips show white and stop pulsing; unchecked ones show red and
            // fade on and off without end to draw attention.
            if (trip.getHas_check_tips()) {
                tipsIcon.setColorFilter(ContextCompat.getColor(context, com.selvilio.app.R.color.white));
                textTips.setTextColor(ContextCompat.getColor(context, com.selvilio.app.R.color.white));
                if (tipsButtonLayout.getAnimation() != null) {
                    tipsButtonLayout.getAnimation().cancel();
                }
            } else {
                tipsIcon.setColorFilter(ContextCompat.getColor(context, com.selvilio.app.R.color.red_text));
                textTips.setTextColor(ContextCompat.getColor(context, com.selvilio.app.R.color.red_text));
                tipsButtonLayout.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
            }
        } else {
            tipsIcon.setColorFilter(ContextCompat.getColor(context, com.selvilio.app.R.color.white));
            textTips.setTextColor(ContextCompat.getColor(context, com.selvilio.app.R.color.white));
            if (tipsButtonLayout.getAnimation() != null) {
                tipsButtonLayout.getAnimation().cancel();
            }
        }

        customsButtonLayout.setVisibility(View.GONE);
        checkInButtonLayout.setVisibility(View.GONE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        navigationButtonLayout.setVisibility(View.GONE);
        expenseButtonLayout.setVisibility(View.GONE);

        dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
        ptcRedDashImage.setVisibility(View.GONE);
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
        ptcRedDashImage.setVisibility(View.GONE);
        checkIcon.setVisibility(View.GONE);
    }

    /**
     * Each call starts a new infinite fade on ptcRedDashImage.
     */
    private void showClockIcon() {
        ptcRedImage.setVisibility(View.GONE);
        ptcRedDashImage.setVisibility(View.VISIBLE);
        checkIcon.setVisibility(View.GONE);
        Animation blink = AnimationHelper.loadInfiniteFadeAnimation(context);
        ptcRedDashImage.startAnimation(blink);
    }

    private void showAllIcons() {
        firstRowLabel.setVisibility(View.VISIBLE);
        ptcRedImage.setVisibility(View.VISIBLE);
        ptcRedDashImage.setVisibility(View.VISIBLE);
        checkIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The four status helpers each leave exactly one of the empty, loading, offline and done icons
     * visible. All but the loading one clear its fade first.
     */
    final void showRiskGrayIcon() {
        ptcRedRiskImage.setVisibility(View.GONE);
        ptcRedDashRiskImage.clearAnimation();
        ptcRedDashRiskImage.setVisibility(View.GONE);
        ptcGreenRiskImage.setVisibility(View.GONE);
        ptcGrayRiskImage.setVisibility(View.VISIBLE);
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

    final void showRiskGreenIcon() {
        ptcRedRiskImage.setVisibility(View.GONE);
        ptcRedDashRiskImage.clearAnimation();
        ptcRedDashRiskImage.setVisibility(View.GONE);
        ptcGreenRiskImage.setVisibility(View.VISIBLE);
        ptcGrayRiskImage.setVisibility(View.GONE);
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
            selectedIndex = selectedIdx;
        } else {
            updateDayCircles(data, activeIdx, selectedIdx);
        }
        bindTripHeader(data);
        showTripsData(data);
    }

    final void showRiskRedIcon() {
        ptcRedRiskImage.setVisibility(View.VISIBLE);
        ptcRedDashRiskImage.clearAnimation();
        ptcRedDashRiskImage.setVisibility(View.GONE);
        ptcGreenRiskImage.setVisibility(View.GONE);
        ptcGrayRiskImage.setVisibility(View.GONE);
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
                    dayNumber = DateUtil.daysBetween(startUtc, tripItems.get(i - 1).getUtc_start_date_new().getTime()) + 1;
                }
            } else {
                dayNumber = DateUtil.daysBetween(startUtc, tripItems.get(i).getUtc_start_date_new().getTime());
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
        setNextItemId(itemId);
        setNextFutureItemId(itemId);
        // An empty text or the upper-cased "next trip" label means this trip has no further item.
        boolean noNextItem = nextEventText.equals("") || nextEventText.equals(getString(com.selvilio.app.R.string.homePie_nextTrip).toUpperCase());
        if (noNextItem && status.equals(TripStatus.ACTIVE)) {
            nextEventText = TripHelper.getNextTripBanner(context);
            itemId = TripHelper.getNextFutureTripId();
            setNextItemId(itemId);
        }
        nextEventText = nextEventText.trim();
        // If the text still points to a next event or trip, fall back to the next-trip banner, and
        // hide the content if that does too.
        if (isNextEventOrTrip()) {
            nextEventText = TripHelper.getNextTripBanner(context);
            itemId = TripHelper.getNextFutureTripId();
            setNextItemId(itemId);
            if (isNextEventOrTrip()) {
                hideHeaderInfo();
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

    final void showRiskRedDashIcon() {
        ptcRedDashRiskImage.setVisibility(View.VISIBLE);
        ptcRedRiskImage.setVisibility(View.GONE);
        ptcGreenRiskImage.setVisibility(View.GONE);
        Animation blink = AnimationHelper.loadInfiniteFadeAnimation(context);
        ptcRedDashRiskImage.startAnimation(blink);
        ptcGrayRiskImage.setVisibility(View.GONE);
    }

    private void updateSinglePie(TripsData data) {
        seekArc.setInnerCircleColor(getResources().getColor(com.selvilio.app.R.color.clear));
        seekArc.setProgressColor(getResources().getColor(com.selvilio.app.R.color.gray_dark80));
        // With no items to draw, only the active trip, or the one at the active trip's index,
        // shows the next-trip banner; every other trip hides its content.
        if (status.equals(TripStatus.ACTIVE) || findActiveTripIndex(trips) == tripIndex) {
            nextEventText = TripHelper.getNextTripBanner(context);
            String itemId = TripHelper.getNextFutureTripId();
            setNextItemId(itemId);
            if (!nextEventText.equals(getString(com.selvilio.app.R.string.homePie_nextTrip).toUpperCase())) {
                descText.setText(nextEventText);
                scheduleRefresh();
            }
        } else {
            hideHeaderInfo();
        }
        // A future trip with no items moves cityIndex forward once per call.
        if (status.equals(TripStatus.FUTURE) && itemCount == 0) cityIndex++;
        showPendingAlert();
    }

    private void showFirstIconOnly() {
        ptcRedSecondImage.setVisibility(View.VISIBLE);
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
                startUtc = startUtc - DateUtil.HOUR_IN_MILLIS * 4L;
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
        tripDays = DateUtil.daysBetween(startUtc, endUtc);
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
                                    Picasso.get().load(new File(localImage.getLocal_img())).fit().centerCrop().into(backgroundImage);
                                } else {
                                    Picasso.get().load(localImage.getLocal_img()).fit().centerCrop().placeholder(com.selvilio.app.R.drawable.bg_app_clear)
                                            .error(com.selvilio.app.R.drawable.bg_app_clear).into(backgroundImage);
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
                                    Picasso.get().load(backgroundImageUrl).fit().centerCrop().placeholder(com.selvilio.app.R.drawable.bg_app_clear)
                                            .error(com.selvilio.app.R.drawable.bg_app_clear).into(backgroundImage);
                                } else {
                                    Picasso.get().load(com.selvilio.app.R.drawable.bg_app_clear).fit().centerCrop()
                                            .error(com.selvilio.app.R.drawable.bg_app_clear).into(backgroundImage);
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
        ptcRedSecondImage.setVisibility(View.GONE);
        ptcRedDashSecondImage.setVisibility(View.GONE);
        secondCheckIcon.setVisibility(View.GONE);
    }

    /**
     * Only trips with no items get swipe handling and a check-in refresh here. Swipe rules match
     * applyTripStatusStyle.
     */
    private void setupEmptyTripSwipe(TripsData data) {
        if (tripItems.size() == 0) {
            dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
    public static TripDetailFragment newInstance(AppCompatActivity activity, Long tripId, String state, String text, int pos, int total, String showedData, TravellerBuddy tb, boolean isHideDeals) {
        TripDetailFragment fragment = new TripDetailFragment();
        travellerBuddy = tb;
        application = tb;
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
        if (!AppUtils.isNetworkAvailable(context)) {
            showOfflineDialog(context, getString(com.selvilio.app.R.string.alert_error_offline_content_trip));
            return;
        }
        // The ids are stored in preferences before the setup screen starts.
        AppPrefs.setTripId(tripId2);
        AppPrefs.setServerId(trip.getId_server());
        Intent intent = new Intent(context, PageTripSetupItemList.class);
        intent.putExtra("tripId", tripId2);
        intent.putExtra("tripTitle", trips.get(tripIndex).getTrip_title());
        intent.putExtra("tripImg", imageUrl);
        intent.putExtra("isLocalBackgroundImage", hasLocalImage);
        startActivity(intent);
    }

    private void showSecondRowCheck() {
        ptcRedSecondImage.setVisibility(View.GONE);
        ptcRedDashSecondImage.setVisibility(View.GONE);
        secondCheckIcon.setVisibility(View.VISIBLE);
    }

    private void showSecondRowClock() {
        ptcRedDashSecondImage.setVisibility(View.VISIBLE);
        ptcRedSecondImage.setVisibility(View.GONE);
        secondCheckIcon.setVisibility(View.GONE);
        ptcRedDashSecondImage.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
    }

    private void showSecondRow() {
        secondRowLabel.setVisibility(View.VISIBLE);
        ptcRedSecondImage.setVisibility(View.VISIBLE);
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
                        dateRangeView.setText(DateUtil.formatTimeInZone(AppPrefs.getUserSettingDetailTimezone()));

                        // These four fields are the home-side arguments of the dialog in
                        // showTimeDiffDialog.
                        assistantId = homeCountry2;
                        cityName2 = DateUtil.formatTimeInZone(AppPrefs.getUserSettingDetailTimezone());
                        docsId = DateUtil.formatGmtOffset(AppPrefs.getUserSettingDetailTimezone());
                        carName = DateUtil.formatHomeOffset(AppPrefs.getUserSettingDetailTimezone(), timezone);
                    } else {
                        showFallbackHeader();
                    }
                }
            });
        }
    }

    private void showFallbackHeader() {
        cityTitle.setText(FileUtils.getCountryNameByLocale(context, daoSession, homeCountry2));
        dateRangeView.setText(DateUtil.formatTimeInZone(AppPrefs.getUserSettingDetailTimezone()));

        assistantId = homeCountry2;
        cityName2 = DateUtil.formatTimeInZone(AppPrefs.getUserSettingDetailTimezone());
        docsId = DateUtil.formatGmtOffset(AppPrefs.getUserSettingDetailTimezone());
        // With no trip timezone, the user's zone is passed as both arguments.
        carName = DateUtil.formatHomeOffset(AppPrefs.getUserSettingDetailTimezone(), AppPrefs.getUserSettingDetailTimezone());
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
        itemCount = cardMargin;

        if (cardMargin > 0) {
            // set date first
            tripId = tripItems.get(0).getUtc_start_date_new().getTime();
            // endTime keeps the earlier of the trip start and the first item's local start.
            endTime = endTime > tripItems.get(0).getStart_datetime_new().getTime() ?
                    tripItems.get(0).getStart_datetime_new().getTime() : endTime;
            if (tripItems.get(0).getTripItemType().equals(ItemType.FLIGHT.toString())) {
                // When the first item is a flight, the start moves back by SECONDS_PER_HOUR * 4.
                // Both the status and the day count below use this shifted value.
                tripId -= DateUtil.SECONDS_PER_HOUR * 4L;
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
        status = tripStatus;
        startUtc = tripId;
        tripStartTime = tripId;
        endUtc = endUtcMillis;
        dayCount = DateUtil.daysBetween(tripId, endUtcMillis);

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
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.bg_app_clear)
                            .error(R.drawable.bg_app_clear).into(backgroundImage);
                } else {
                    Picasso.get()
                            .load(localImagePath)
                            .fit()
                            .centerCrop()
                            .placeholder(R.drawable.bg_app_clear)
                            .error(R.drawable.bg_app_clear).into(backgroundImage);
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
                                .fit()
                                .centerCrop()
                                .placeholder(R.drawable.bg_app_clear)
                                .error(R.drawable.bg_app_clear).into(backgroundImage);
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
                    timeZoneEmptyView.setVisibility(View.GONE);
                    residenceEmptyView.setVisibility(View.GONE);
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
            checkFlightCancellation(currentItenList);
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
            addItineraryIcon(currentItenList);
            countUpcomingItem(currentItenList);
        }
        // Both indexes are 0 when cardMargin is 0.
        dispatchPieUpdate(trip, futureItemIndex, currentItemIndex);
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
                    timeZoneEmptyView.setVisibility(View.GONE);
                    residenceEmptyView.setVisibility(View.VISIBLE);

                    locationLayout.setOnClickListener(null);
                    locationLayout.setOnClickListener(new View.OnClickListener() {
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

    private void showTimeZoneEmpty() {
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    cityTitle.setVisibility(View.GONE);
                    subtitleView.setVisibility(View.GONE);
                    dateRangeView.setVisibility(View.GONE);
                    durationView.setVisibility(View.GONE);
                    timeZoneEmptyView.setVisibility(View.VISIBLE);
                    residenceEmptyView.setVisibility(View.GONE);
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

  private void bindTripHeader(TripsData trip) {
    String tripTitle;
    trip.getTrip_title();
    // Only the first two parts of a " - " title are localized and shown; any further parts are
    // dropped.
    if (trip.getTrip_title().contains(" - ")) {
      String[] trips = trip.getTrip_title().split(" - ", -1);
      String trip0C = FileUtils.getCountryNameByLocale(activity, daoSession, trips[0]);
      String trip1C = FileUtils.getCountryNameByLocale(activity, daoSession, trips[1]);
      tripTitle = trip0C + " - " + trip1C;
    } else {
      tripTitle = FileUtils.getCountryNameByLocale(activity, daoSession, trip.getTrip_title());
    }
    
    DateFormatSymbols dfs = new DateFormatSymbols();
    // getShortWeekdays is indexed 1 to 7 with slot 0 empty, matching Calendar.DAY_OF_WEEK
    // directly; short months are 0-based like Calendar.MONTH.
    String[] weekdays = dfs.getShortWeekdays();
    String[] months = dfs.getShortMonths();
    
    Calendar calStart = DateUtil.getCalendarFromUnix(endTime);
    String startWeekday = weekdays[calStart.get(Calendar.DAY_OF_WEEK)];
    String startDay = DateUtil.formatDayOfMonth(endTime);
    String startMonth = months[calStart.get(Calendar.MONTH)];
    
    Calendar calEnd = DateUtil.getCalendarFromUnix(endDate);
    String endWeekday = weekdays[calEnd.get(Calendar.DAY_OF_WEEK)];
    String endDay = DateUtil.formatDayOfMonth(endDate);
    String endMonth = months[calEnd.get(Calendar.MONTH)];
    
    // titles with whitespace may wrap onto a second line
    if (tripTitle.matches(".*\\s+.*")) {
      tripNameView.setSingleLine(false);
      tripNameView.setMaxLines(2);
    } else {
      tripNameView.setSingleLine(true);
      tripNameView.setMaxLines(1);
    }
    
    tripNameView.setText(tripTitle.toUpperCase());
    startWeekdayView.setText(startWeekday);
    dayStartView.setText(startDay);
    monthStartView.setText(startMonth);
    endWeekdayView.setText(endWeekday);
    endDayView.setText(endDay);
    endMonthView.setText(endMonth);
    tripName2 = nextEventText;
    descText.setText(tripName2);
    // set the event labels in bold
    if (descText.getText().length() > 0) {
      // Match positions come from the lowercased copy and are applied to the original text, and
      // only the first occurrence of each label is bolded.
      String tmpString = descText.getText().toString().toLowerCase();
      String refStringA = getString(R.string.homePie_nextEvent).toLowerCase();
      String refStringB = getString(R.string.homePie_nextTrip).toLowerCase();
      String refStringC = getString(R.string.bannerInfo_flightDeparture).toLowerCase();
      String refStringD = getString(R.string.bannerInfo_flightArrival).toLowerCase();
      if (tmpString.contains(refStringA)) {
        int start = tmpString.indexOf(refStringA);
        int ref_length = refStringA.length();
        // Each match rebuilds the spannable from plain text, so a later matching block replaces
        // the bolding of an earlier one.
        Spannable wordToSpan = new SpannableStringBuilder(descText.getText().toString());
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), start, start + ref_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descText.setText(wordToSpan);
      }
      if (tmpString.contains(refStringB)) {
        int start = tmpString.indexOf(refStringB);
        int ref_length = refStringB.length();
        Spannable wordToSpan = new SpannableStringBuilder(descText.getText().toString());
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), start, start + ref_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        descText.setText(wordToSpan);
      }
      if (tmpString.contains(refStringC)) {
        int start = tmpString.indexOf(refStringC);
        int ref_length = refStringC.length();
        Spannable wordToSpan = new SpannableStringBuilder(descText.getText().toString());
        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), start, start + ref_length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The arrival label is bolded only when the departure label is also present.
        if (tmpString.contains(refStringD)) {
          int startD = tmpString.indexOf(refStringD);
          int refStringDLength = refStringD.length();
          wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), startD, startD + refStringDLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        descText.setText(wordToSpan);
      }
    }
    
    setupPieChart();
    
    tripCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // go to trip info
        if (context != null) {
          tracker = AnalyticsLogger.create(context);
          tracker.logOpenTripDetails("circle");
          Intent tripInfo = new Intent(context, PageTripItemList.class);
          tripInfo.putExtra("tripId", trip.getId());
          tripInfo.putExtra("tripTitle", trip.getTrip_title());
          // Past trips pass the remote image URL and other trips the local path, while the
          // local-image flag is sent either way; tripStatus is read at click time.
          if (tripStatus.equals(TripStatus.PAST)) {
            tripInfo.putExtra("tripImg", trip.getImg_url());
          } else {
            tripInfo.putExtra("tripImg", localImagePath);
          }
          tripInfo.putExtra("isLocalBackgroundImage", hasLocalImage);
          tripInfo.putExtra("isFromTripList", false);
          startActivity(tripInfo);
        }
      }
    });
    this.seekArc.setOnSeekArcChangeListener(new SeekArcMod.SeekArcListener() {
      @Override
      public void onStartTrackingTouch(SeekArcMod seekArc) {
      }
      @Override
      public void onStopTrackingTouch(SeekArcMod seekArc) {
      }
      @Override
      public void onSeekArcFinished() {
      }
      @Override
      public void onProgressChanged(SeekArcMod seekArc, int progress, boolean fromUser) {
        updateSeekThumb(progress, fromUser);
      }
    });
  }
  
  // places each item on the circle by its trip day and its order within that day
  private int computeAngle(int position) {
    int angle = 0;
    int totalDays = dayCount;
    
    // The circle gets dayCount + 1 slices; a dayCount of -1 is treated as one slice so the
    // division below never sees zero.
    if ((totalDays + 1) == 0)
      totalDays = 1;
    else
      totalDays = totalDays + 1;
    
    // Integer division drops the remainder, e.g. dayCount 6 gives 360 / 7 = 51 degrees per day,
    // leaving the last 3 degrees unused.
    int offset = 360 / totalDays;
    
    for (int i = 0; i < homeCircleItems.size(); i++) {
      // Every item's trip day needs a nonzero entry in dayCounts (items on that day); a missing
      // key cannot be unboxed to int.
      int divisor = dayCounts.get(homeCircleItems.get(i).getTripDay());
      
      // Example: offset 90 and 3 items on day 2, so the second item sits at 2 * 90 + 1 * (90 / 3)
      // = 210 degrees.
      int itemAngle = (homeCircleItems.get(i).getTripDay() * offset) + ((homeCircleItems.get(i).getTripItemDay() - 1) * (offset / divisor));
      homeCircleItems.get(i).setTripItemPosition(itemAngle);
      if (homeCircleItems.get(i).getPosition() == position) {
        angle = itemAngle;
      }
    }
    
    return angle;
  }

  private void showCovidGreenIcon() {
    // Exactly one of the four image states is visible at a time; clearing the animation stops the
    // loading image first.
    ptcRedDashCovidImage.clearAnimation();
    ptcRedCovidImage.setVisibility(View.GONE);
    ptcRedDashCovidImage.setVisibility(View.GONE);
    ptcGreenCovidImage.setVisibility(View.VISIBLE);
    ptcGreyCovidImage.setVisibility(View.GONE);
  }

  private void hideHeaderInfo() {
    // INVISIBLE keeps the header's space in the layout, so the card does not shift.
    expenseButtonLayout.setVisibility(View.INVISIBLE);
    descText.setVisibility(View.INVISIBLE);
  }

  private void addPassportCheck(PassportValidityCheckModel model, String country, String tripItemIdServer, String messages, boolean domesticFlight, String travelDocsIdServer) {
    model.setDomesticFlight(domesticFlight);
    model.setCountry(country);
    model.setTrip_item_id_server(tripItemIdServer);
    model.setMessages(messages);
    model.setTraveldocs_id_server(travelDocsIdServer);
    // Inserted at the front, so the most recently added check comes first.
    this.passportChecks.add(0, model);
  }

  private void showCovidGreyIcon() {
    ptcRedDashCovidImage.clearAnimation();
    ptcRedCovidImage.setVisibility(View.GONE);
    ptcRedDashCovidImage.setVisibility(View.GONE);
    ptcGreenCovidImage.setVisibility(View.GONE);
    ptcGreyCovidImage.setVisibility(View.VISIBLE);
  }

  private void scheduleRefresh() {
    // refreshRunnable fires once after 100 ms.
    refreshHandler.postDelayed(refreshRunnable, 100L);
  }

  private void addVisaCheck(VisaValidityCheck check, String country, String idServer, String travelDocsIdServer, Long startDate, Long endDate) {
    check.setCountry(country);
    check.setId_server(idServer);
    check.setTraveldocs_id_server(travelDocsIdServer);
    check.setStart_date(startDate);
    check.setEnd_date(endDate);
    // Unlike passport checks, visa checks keep the order they were added in.
    visaChecks.add(check);
  }

  private void showCovidRedIcon() {
    ptcRedDashCovidImage.clearAnimation();
    ptcRedCovidImage.setVisibility(View.VISIBLE);
    ptcRedDashCovidImage.setVisibility(View.GONE);
    ptcGreenCovidImage.setVisibility(View.GONE);
    ptcGreyCovidImage.setVisibility(View.GONE);
  }

  private void loadTimeZone(String tmpItemUid) {
    final String itemUid = tmpItemUid;

    // spin until the activity is set
    while (activity == null) {
    }

    // With no uiHandler the whole lookup is skipped and no labels change.
    if (uiHandler != null) {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          final String timeZone = TripHelper.getTimezoneFromTripItem(itemUid);

          if (!FileUtils.isBlank(timeZone)) {
            String geocodeHome = TripHelper.getDepartureCountryFromTripItem(itemUid);

            // A domestic item shows its departure city in the subtitle; otherwise the subtitle is
            // filled only if still empty, from activeItemIdServer when a city name exists, else
            // from currentItemDate.
            if (geocodeHome.equals(homeCountry2)) {
              TripItems test = daoSession.getTripItemsDao().queryBuilder()
                  .where(TripItemsDao.Properties.Id_server.eq(itemUid)).limit(1).unique();

              if (test != null) {
                String strTripCountry = TripHelper.getDepartureCity(test.getId_server());

                if (!strTripCountry.isEmpty()) {
                  subtitleView.setText(FileUtils.getCountryNameByLocale(context, daoSession, strTripCountry));
                  // activeTimeZone records whichever value the subtitle was built from.
                  activeTimeZone = strTripCountry;
                }
              }
            }

            if (subtitleView.getText().toString().isEmpty()) {
              if (hasCityName()) {
                subtitleView.setText(FileUtils.getCountryNameByLocale(context, daoSession, activeItemIdServer));
                activeTimeZone = activeItemIdServer;
              } else {
                subtitleView.setText(FileUtils.getCountryNameByLocale(context, daoSession, currentItemDate));
                activeTimeZone = currentItemDate;
              }
            }

            durationView.setText(DateUtil.formatTimeInZone(timeZone));

            GTimeZoneInfo gTimeZoneInfo = new GTimeZoneInfo();
            gTimeZoneInfo.name = timeZone;
            // The request date defaults to now and is replaced by the item's end time when the
            // item can be found.
            gTimeZoneInfo.date = DateUtil.getCurrentUnixTime();

            if (!FileUtils.isBlank(itemUid)) {
              TripItems test = daoSession.getTripItemsDao().queryBuilder()
                  .where(TripItemsDao.Properties.Id_server.eq(itemUid)).limit(1).unique();

              if (test != null) {
                gTimeZoneInfo.date = test.getEnd_datetime_new().getTime();
              }
            }

            GTimeZoneInfoPost post = new GTimeZoneInfoPost();
            post.key1 = gTimeZoneInfo;

            NetworkServiceRx netxManager = NetworkManagerRx.getInstance();
            // Without a network the request is not sent and the destination labels keep their
            // previous values.
            if (AppUtils.isNetworkAvailable(context)) {
              netxManager.postTimeZoneInfo(post).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.background()).
                  subscribe(new ErrorToastCallback<TimeZoneInfoResponse>(context, travellerBuddy, null) {
                    @Override
                    protected void onStartRequest() {
                      // no UI
                    }

                    @Override
                    protected void onData(TimeZoneInfoResponse data) {
                      // Runs on the background scheduler, so this only stores strings and touches
                      // no views.
                      destTimeLabel = DateUtil.formatTimeInZone(timeZone);
                      destOffsetLabel = DateUtil.formatGmtOffset(timeZone);
                      destZoneLabel = DateUtil.joinIfShort(data.data.key1.abv, DateUtil.getHourDifferenceString(timeZone, AppPrefs.getUserSettingDetailTimezone()));
                    }
                  });
            }
          } else {
            // A blank time zone for the item falls back to the default time zone.
            loadDefaultTimeZone();
          }
        }
      });
    }
  }

    // Sums the time between each item's end and the next item's start per run of the same country
    // and returns the country whose run was found longest.
    private String findLongestStayCountry() {
        // An empty value means no run is open yet.
        String prevCountry = "";
        // This holds the running total for the country currently held in prevCountry.
        long currentStay = 0;
        // This holds the best total seen so far, paired with longestStayCountry.
        long longestStay = 0;
        String longestStayCountry = "";

        // Items are taken in list order and each is paired with the one after it. Nothing here
        // sorts them, so tripItems must already be in trip order and non-null. An empty list
        // returns "". Each item is looked up once as the current item and again as the successor
        // of the one before it.
        for (int i = 0; i < tripItems.size(); i++) {
            TripItems tripItem1 = tripItems.get(i);

            // These defaults hold for a type not listed below or a row that was not found: an
            // empty country and a zero end date and time.
            String arrivalCountry = "";
            long endDate = 0L;
            long endTime = 0L;

            if (tripItem1.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                // greenDAO's unique() throws when more than one row matches and returns null when
                // none match. The limit keeps duplicate Id_server rows from throwing, and the null
                // check below covers the missing row.
                TripItemFlights flightItem = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (flightItem != null) {
                    // Only the row is null-checked. Its arrival date and time are dereferenced
                    // directly, so a matched row must carry both.
                    endDate = flightItem.getFlight_arrival_date_new().getTime();
                    endTime = flightItem.getFlight_arrival_time_new().getTime();
                    flightItem.getFlight_depature_airport_name();
                    String arrivalAirport = flightItem.getFlight_arrival_airport_name();
                    if (!FileUtils.isBlank(arrivalAirport)) {
                        // The arrival airport name is matched against the Iata column. A blank
                        // name or no matching airport leaves the country empty.
                        Airport airport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(arrivalAirport)).limit(1).unique();
                        if(airport != null) {
                            arrivalCountry = airport.getCountry();
                        }else{
                            arrivalCountry = "";
                        }
                    }else{
                        arrivalCountry = "";
                    }
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.TRAIN.toString())) {
                TripItemTrain trainItem = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (trainItem != null) {
                    arrivalCountry = trainItem.getTrain_arrival_country();
                    endDate = trainItem.getTrain_arrival_date_new().getTime();
                    endTime = trainItem.getTrain_arrival_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.CAR_RENTAL.toString())) {
                // CAR_RENTAL and CAR_RENTAL_DROPOFF read the same row and both end at the dropoff.
                TripItemCarRental carRentalItem = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (carRentalItem != null) {
                    arrivalCountry = carRentalItem.getCarrental_dropoff_country();
                    endDate = carRentalItem.getCarrental_dropoff_date_new().getTime();
                    endTime = carRentalItem.getCarrental_dropoff_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.LAND_TRANS.toString())) {
                TripItemLandTrans landTransItem = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (landTransItem != null) {
                    arrivalCountry = landTransItem.getLandtrans_dropoff_country();
                    endDate = landTransItem.getLandtrans_dropoff_date_new().getTime();
                    endTime = landTransItem.getLandtrans_dropoff_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.FERRY.toString())) {
                TripItemFerry ferryItem = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (ferryItem != null) {
                    arrivalCountry = ferryItem.getFerry_arrival_country();
                    endDate = ferryItem.getFerry_arrival_date_new().getTime();
                    endTime = ferryItem.getFerry_arrival_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.CRUISE.toString())) {
                TripItemCruise cruiseItem = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (cruiseItem != null) {
                    arrivalCountry = cruiseItem.getCruise_arrival_country();
                    endDate = cruiseItem.getCruise_arrival_date_new().getTime();
                    endTime = cruiseItem.getCruise_arrival_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.HOTEL_CI.toString())) {
                // HOTEL_CI and HOTEL_CO read the same hotel row, and both take their end from the
                // checkout field.
                TripItemHotel hotelItem = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (hotelItem != null) {
                    arrivalCountry = hotelItem.getHotel_country();
                    endDate = hotelItem.getHotel_checkout_date_new().getTime();
                    endTime = hotelItem.getHotel_checkout_date_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.RESTAURANT.toString())) {
                TripItemRestaurant restItem = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (restItem != null) {
                    arrivalCountry = restItem.getRest_address_country();
                    endDate = restItem.getRest_end_date_new().getTime();
                    endTime = restItem.getRest_end_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.POI.toString())) {
                TripItemPoi poiItem = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (poiItem != null) {
                    arrivalCountry = poiItem.getTipoi_address_country();
                    endDate = poiItem.getTipoi_end_date_new().getTime();
                    endTime = poiItem.getTipoi_end_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.COACH.toString())) {
                TripItemCoach coachItem = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (coachItem != null) {
                    arrivalCountry = coachItem.getCoach_arrival_country();
                    endDate = coachItem.getCoach_arrival_date_new().getTime();
                    endTime = coachItem.getCoach_arrival_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.EVENT.toString())) {
                TripItemEvent eventItem = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (eventItem != null) {
                    arrivalCountry = eventItem.getEvent_address_country();
                    endDate = eventItem.getEvent_end_date_new().getTime();
                    endTime = eventItem.getEvent_end_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.SPORT_EVENT.toString())) {
                TripItemSport sportItem = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (sportItem != null) {
                    arrivalCountry = sportItem.getSport_address_country();
                    endDate = sportItem.getSport_end_date_new().getTime();
                    endTime = sportItem.getSport_end_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                // HOMESTAY and HOMESTAY_CO read the same row and both end at the checkout.
                TripItemHomestay homestayItem = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (homestayItem != null) {
                    arrivalCountry = homestayItem.getHomestay_address_country();
                    endDate = homestayItem.getHomestay_checkout_date_new().getTime();
                    endTime = homestayItem.getHomestay_checkout_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {
                TripItemMeeting meetingItem = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (meetingItem != null) {
                    arrivalCountry = meetingItem.getMeeting_location_country();
                    endDate = meetingItem.getMeeting_end_date_new().getTime();
                    endTime = meetingItem.getMeeting_end_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.HOTEL_CO.toString())) {
                TripItemHotel hotelItemCO = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (hotelItemCO != null) {
                    arrivalCountry = hotelItemCO.getHotel_country();
                    endDate = hotelItemCO.getHotel_checkout_date_new().getTime();
                    endTime = hotelItemCO.getHotel_checkout_date_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())) {
                TripItemCarRental carRentalItem = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (carRentalItem != null) {
                    arrivalCountry = carRentalItem.getCarrental_dropoff_country();
                    endDate = carRentalItem.getCarrental_dropoff_date_new().getTime();
                    endTime = carRentalItem.getCarrental_dropoff_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())) {
                TripItemHomestay homestayItem = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (homestayItem != null) {
                    arrivalCountry = homestayItem.getHomestay_address_country();
                    endDate = homestayItem.getHomestay_checkout_date_new().getTime();
                    endTime = homestayItem.getHomestay_checkout_time_new().getTime();
                }
            }else if (tripItem1.getTripItemType().equals(ItemType.PARKING.toString())) {
                // Parking reads the end date and time getters without the _new suffix that every
                // other type uses.
                TripItemParking parkingItem = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(tripItem1.getId_server())).limit(1).unique();
                if (parkingItem != null) {
                    arrivalCountry = parkingItem.getParking_address_country();
                    endDate = parkingItem.getParking_end_date().getTime();
                    endTime = parkingItem.getParking_end_time().getTime();
                }
            }

            // The stay stays 0 for the last item, which has no successor.
            long stay = 0;
            if (i + 1 < tripItems.size()) {
                TripItems tripItem2 = tripItems.get(i + 1);
                // The zero start values remain when the next item's type is not listed or its row
                // is missing, and they are still passed to the difference below.
                long startDate2 = 0L;
                long startTime2 = 0L;

                if (tripItem2.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                    TripItemFlights flightItem2 = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (flightItem2 != null) {
                        startDate2 = flightItem2.getFlight_departure_date_new().getTime();
                        startTime2 = flightItem2.getFlight_departure_time_new().getTime();
                        flightItem2.getFlight_depature_airport_name();
                        flightItem2.getFlight_arrival_airport_name();

                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.TRAIN.toString())) {
                    TripItemTrain trainItem2 = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (trainItem2 != null) {
                        startDate2 = trainItem2.getTrain_depature_date_new().getTime();
                        startTime2 = trainItem2.getTrain_depature_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.CAR_RENTAL.toString())) {
                    TripItemCarRental carRentalItem2 = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (carRentalItem2 != null) {
                        startDate2 = carRentalItem2.getCarrental_pickup_date_new().getTime();
                        startTime2 = carRentalItem2.getCarrental_pickup_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.LAND_TRANS.toString())) {
                    TripItemLandTrans landTransItem2 = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (landTransItem2 != null) {
                        startDate2 = landTransItem2.getLandtrans_pickup_date_new().getTime();
                        startTime2 = landTransItem2.getLandtrans_pickup_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.FERRY.toString())) {
                    TripItemFerry ferryItem2 = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (ferryItem2 != null) {
                        startDate2 = ferryItem2.getFerry_depature_date_new().getTime();
                        startTime2 = ferryItem2.getFerry_depature_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.CRUISE.toString())) {
                    TripItemCruise cruiseItem2 = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (cruiseItem2 != null) {
                        startDate2 = cruiseItem2.getCruise_depature_date_new().getTime();
                        startTime2 = cruiseItem2.getCruise_depature_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.HOTEL_CI.toString())) {
                    TripItemHotel hotelItem2 = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (hotelItem2 != null) {
                        startDate2 = hotelItem2.getHotel_checkin_date_new().getTime();
                        startTime2 = hotelItem2.getHotel_checkin_date_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.RESTAURANT.toString())) {
                    TripItemRestaurant restItem2 = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (restItem2 != null) {
                        startDate2 = restItem2.getRest_start_date_new().getTime();
                        startTime2 = restItem2.getRest_start_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.POI.toString())) {
                    TripItemPoi poiItem2 = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (poiItem2 != null) {
                        startDate2 = poiItem2.getTipoi_start_date_new().getTime();
                        startTime2 = poiItem2.getTipoi_start_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.COACH.toString())) {
                    TripItemCoach coachItem2 = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (coachItem2 != null) {
                        startDate2 = coachItem2.getCoach_depature_date_new().getTime();
                        startTime2 = coachItem2.getCoach_depature_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.EVENT.toString())) {
                    TripItemEvent eventItem2 = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (eventItem2 != null) {
                        startDate2 = eventItem2.getEvent_start_date_new().getTime();
                        startTime2 = eventItem2.getEvent_start_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.SPORT_EVENT.toString())) {
                    TripItemSport sportItem2 = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (sportItem2 != null) {
                        startDate2 = sportItem2.getSport_start_date_new().getTime();
                        startTime2 = sportItem2.getSport_start_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                    TripItemHomestay homestayItem2 = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (homestayItem2 != null) {
                        startDate2 = homestayItem2.getHomestay_checkin_date_new().getTime();
                        startTime2 = homestayItem2.getHomestay_checkin_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {
                    TripItemMeeting meetingItem2 = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (meetingItem2 != null) {
                        startDate2 = meetingItem2.getMeeting_start_date_new().getTime();
                        startTime2 = meetingItem2.getMeeting_start_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.HOTEL_CO.toString())) {
                    TripItemHotel hotelItemCO2 = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (hotelItemCO2 != null) {
                        // For checkout and dropoff entries (HOTEL_CO, CAR_RENTAL_DROPOFF,
                        // HOMESTAY_CO), the next item's start is the checkout or dropoff moment
                        // itself. This is the same moment the first pass reads as their end.
                        startDate2 = hotelItemCO2.getHotel_checkout_date_new().getTime();
                        startTime2 = hotelItemCO2.getHotel_checkout_date_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())) {
                    TripItemCarRental carRentalItem2 = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (carRentalItem2 != null) {
                        startDate2 = carRentalItem2.getCarrental_dropoff_date_new().getTime();
                        startTime2 = carRentalItem2.getCarrental_dropoff_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())) {
                    TripItemHomestay homestayItem2 = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (homestayItem2 != null) {
                        startDate2 = homestayItem2.getHomestay_checkout_date_new().getTime();
                        startTime2 = homestayItem2.getHomestay_checkout_time_new().getTime();
                    }
                }else if (tripItem2.getTripItemType().equals(ItemType.PARKING.toString())) {
                    TripItemParking parkingItem2 = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(tripItem2.getId_server())).limit(1).unique();
                    if (parkingItem2 != null) {
                        // Parking likewise takes its start from the getters without the _new
                        // suffix.
                        startDate2 = parkingItem2.getParking_start_date().getTime();
                        startTime2 = parkingItem2.getParking_start_time().getTime();
                    }
                }

                // The arguments go as end date, next start date, end time, next start time. The
                // date pair and the time pair are passed separately, so keep that order.
                stay = DateUtil.getTimeDifferenceSeconds(endDate, startDate2, endTime, startTime2);
            }


            // While no country is held, this branch seeds both the open run and the best-so-far
            // from the current item. The first run therefore counts as best before any comparison
            // is made.
            if (prevCountry.isEmpty()) {
                // Concatenating with "" turns a null country into the text "null", so prevCountry
                // is never null and isEmpty or equals on it cannot throw.
                prevCountry = "" + arrivalCountry;
                longestStayCountry = prevCountry;
                longestStay = stay;
                currentStay = longestStay;
            } else if (prevCountry.equals(arrivalCountry)) {
                // Consecutive items in the same country add their gaps. The gap after an item is
                // charged to that item's country, even when the next item lies elsewhere.
                currentStay += stay;
            } else {
                // The comparison is strict, so on equal totals the country whose run closed first
                // is kept. Example: FR items with stays 10 and 5, then DE with 20, then ES with 0.
                // FR opens at 10 and grows to 15. DE closes FR, and 15 > 10 keeps FR as best. ES
                // closes DE, and 20 > 15 makes DE best, which is returned.
                if (currentStay > longestStay) {
                    longestStayCountry = prevCountry;
                    longestStay = currentStay;
                }
                prevCountry = "" + arrivalCountry;
                currentStay = stay;
            }
        }
        // The result is "" when the list is empty or no item yields a country.
        return longestStayCountry;
    }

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
    private void showCovidRedDashIcon() {
        ptcRedDashCovidImage.setVisibility(View.VISIBLE);
        ptcRedCovidImage.setVisibility(View.GONE);
        checkIcon.setVisibility(View.GONE);
        ptcRedDashCovidImage.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
        ptcGreyCovidImage.setVisibility(View.GONE);
    }

    private void loadTimeZoneFor(String destLocation){
        String timezone = TripHelper.getTimezoneFromTripItem(destLocation);
        TripHelper.getDepartureCountryFromTripItem(destLocation);
        String cityTag = TripHelper.getCityFromTripItem(destLocation);

        // set country and city
        if(!FileUtils.isBlank(timezone)){
            // The country label and activeCountry come from the city tag parsed out of
            // destLocation.
            subtitleView.setText(FileUtils.getCountryNameByLocale(context, daoSession, cityTag));
            activeCountry = cityTag;

            // Add for time zone
            durationView.setText(DateUtil.formatTimeInZone(timezone));

            GTimeZoneInfo gTimeZoneInfo = new GTimeZoneInfo();
            gTimeZoneInfo.name = timezone;
            // Defaults to the current time. Below, it is replaced by the end time of the trip item
            // whose server id equals destLocation, when one exists.
            gTimeZoneInfo.date = DateUtil.getCurrentUnixTime();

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
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new ErrorToastCallback<TimeZoneInfoResponse>(context, travellerBuddy, null){

                            @Override
                            protected void onData(TimeZoneInfoResponse d) {
                                // Only the zone abbreviation comes from the response. The time and
                                // GMT offset are formatted locally from the same zone id.
                                destTimeLabel = DateUtil.formatTimeInZone(timezone);
                                destOffsetLabel = DateUtil.formatGmtOffset(timezone);
                                destZoneLabel = DateUtil.joinIfShort(d.data.key1.abv,
                                        DateUtil.getHourDifferenceString(timezone, AppPrefs.getUserSettingDetailTimezone()));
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
        durationView.setText(DateUtil.formatTimeInZone(AppPrefs.getUserSettingDetailTimezone()));

        GTimeZoneInfo gTimeZoneInfo = new GTimeZoneInfo();
        gTimeZoneInfo.name = AppPrefs.getUserSettingDetailTimezone();
        gTimeZoneInfo.date = (int) DateUtil.getCurrentUnixTime();

        GTimeZoneInfoPost gtzInfoPost = new GTimeZoneInfoPost();
        gtzInfoPost.key1 = gTimeZoneInfo;

        NetworkServiceRx networkServiceRx = NetworkManagerRx.getInstance();

        if(AppUtils.isNetworkAvailable(context)){
            networkServiceRx.postTimeZoneInfo(gtzInfoPost)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new ErrorToastCallback<TimeZoneInfoResponse>(context, travellerBuddy, null) {
                        @Override
                        protected void onData(TimeZoneInfoResponse d) {
                            // activeCountry switches to the home country only once the request
                            // succeeds.
                            activeCountry = homeCountry;
                            destTimeLabel = DateUtil.formatTimeInZone(AppPrefs.getUserSettingDetailTimezone());
                            destOffsetLabel = DateUtil.formatGmtOffset(AppPrefs.getUserSettingDetailTimezone());
                            destZoneLabel = DateUtil.joinIfShort(d.data.key1.abv, DateUtil.getHourDifferenceString(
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
                showCovidRedIcon();
                break;
            }
            case "Red": {
                showCovidRedDashIcon();
                break;
            }
            case "Green": {
                showCovidGreenIcon();
                break;
            }
            default: {
                showCovidGreyIcon();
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
        // Replaces any touch listener already set on dynamicSectionLayout.
        dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context){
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
        dateText.setText(DateUtil.formatDayMonth(foreCast.date.longValue()));
        weatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(foreCast.icon)));
        updateWeatherIcon(foreCast.icon);
        setDayOneIndex(i);
    }

    void setPendingCountry(String pendingCountry) {
        this.pendingCountry = pendingCountry;
    }

    void setDayTwoForecast(WeatherForecastNext mWeatherForecastData, String dt, GForecast foreCast, int i, Long time) {
        dayTwoLabel.setText(DateUtil.formatDayMonth(foreCast.date.longValue()));
        setDayTwoWeatherIcon(foreCast.icon);
        setDayTwoIndex(i);
    }

    void setPendingCity(String pendingCity) {
        this.pendingCity = pendingCity;
    }

    void setDayThreeForecast(String dt, GForecast foreCast, int i, Long time) {
        dayThreeLabel.setText(DateUtil.formatDayMonth(foreCast.date.longValue()));
        setDayThreeWeatherIcon(foreCast.icon);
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
        dayFourLabel.setText(DateUtil.formatDayMonth(foreCast.date.longValue()));
        setDayFourWeatherIcon(foreCast.icon);
    }

    void hideSpinner() {
        DomainTextReplacer.replaceDomainInView(bottomMainEmpty3);
    }

    void setDayOneIndex(int dayOneIndex) {

        this.dayOneIndex = dayOneIndex;
    }

    /**
     * Inclusive at both ends. The due time is extended by DateUtil.GRACE_PERIOD, so a trip still
     * counts as in range for that long after it ends.
     */
    boolean isWithinRange(long dateStart, long dateDue) {
        return DateUtil.getCurrentUnixTime() >= dateStart && DateUtil.getCurrentUnixTime() <= dateDue + DateUtil.GRACE_PERIOD;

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

        loadTime = DateUtil.getCurrentUnixTime();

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
            dynamicSectionLayout.setVisibility(View.VISIBLE);
        }else{
            dynamicSectionLayout.setVisibility(View.INVISIBLE);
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
        ItemType tripItenType = tripItenList.getItenType();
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
        return tripDate <= DateUtil.getCurrentUnixTime();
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
                                    bindStartDateForecast(weatherForecastNext, forecasts.get(j), j, mWeatherForecast.data.last_updated);
                                } else {
                                    bindCurrentForecast(weatherForecastNext, forecasts.get(j), j, mWeatherForecast.data.last_updated);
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
                locationLayout.setVisibility(View.GONE);
                pastTripTeaserLayout.setVisibility(View.VISIBLE);
                residenceSetLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
            } else {
                updateEmptyState();
                bottomSecondBar.setVisibility(View.GONE);
                locationLayout.setVisibility(View.VISIBLE);
                pastTripTeaserLayout.setVisibility(View.GONE);
            }
        } else {
            showPrimaryPanel();
        }
    }

    /**
     * True once a full day (secondsPerDayCopy) has passed since the given time. The comparison is
     * inclusive, so a time exactly one day old already counts.
     */
    boolean isPastOneDay(long time) {
        long secsIn24h = DateUtil.secondsPerDayCopy;
        return time + secsIn24h <= DateUtil.getCurrentUnixTime();
    }

    /**
     * Each forecast slot sets its own date label from the forecast date and its icon from the
     * forecast icon code. The key argument is not read.
     */
    void showFirstForecast(String key, GForecast forecast) {
        dateText.setText(DateUtil.formatDayMonth(forecast.date));
        forecastIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(forecast.icon)));
        updateWeatherIcon(forecast.icon);
    }

    /**
     * Demo trips are never refreshed here. A missing trip is refreshed like a normal one.
     */
    void loadIfNotDemo() {
        if (trip != null) {
            if (!trip.getIs_demo()) {
                refreshLayout();
            }
        } else {
            refreshLayout();
        }
    }

    /**
     * The time is shifted back by dayOffset days before both sides are cut to whole days. With
     * dayOffset 2, an item dated tomorrow is treated as yesterday and so counts as earlier than
     * today. An item on the same day is neither earlier nor later.
     */
    boolean isEarlierThanToday(long time) {
        long shiftedTime = time - dayOffset * DateUtil.secondsPerDayCopy;
        long startDay = DateUtil.truncateToDay(shiftedTime);
        long currentDay = DateUtil.truncateToDay(DateUtil.getCurrentUnixTime()); // truncate current time
        return startDay < currentDay;
    }

    void showSecondForecast(String key, String line2, GForecast forecast) {
        dayTwoLabel.setText(DateUtil.formatDayMonth(forecast.date));
        setDayTwoWeatherIcon(forecast.icon);
    }

    /**
     * Shows the trip's expense assistant when one exists for its server id. If none exists, every
     * panel is hidden.
     */
    void openExpenseAssistant(TripsData trips) {
        ExpenseAssistant assist = daoSession.getExpenseAssistantDao()
                .queryBuilder()
                .where(ExpenseAssistantDao.Properties.Trip_id_server.eq(trips.getId_server())).limit(1).unique();
        if (assist != null) {
            showExpenseAssistant(assist);
        } else {
            hideAllPanels();
        }
    }

    /**
     * Mirror of isEarlierThanToday, using the same dayOffset shift and day truncation.
     */
    boolean isLaterThanToday(long time) {
        long shiftedTime = time - dayOffset * DateUtil.secondsPerDayCopy;
        long startDay = DateUtil.truncateToDay(shiftedTime);
        long currentDay = DateUtil.truncateToDay(DateUtil.getCurrentUnixTime()); // truncate current time
        return startDay > currentDay;
    }

    void showThirdForecast(String key, GForecast forecast) {
        dayThreeLabel.setText(DateUtil.formatDayMonth(forecast.date));
        setDayThreeWeatherIcon(forecast.icon);
    }

    void handleOnlineCheckin(TripsData tripData, TripItems tripItem) {
        TripItemFlights flights = daoSession.getTripItemFlightsDao()
                .queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server())).limit(1).unique();
        if (flights != null) {
            Airlines airline = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Name.eq(flights.getFlight_carrier())).limit(1).unique();
            long checkInOffsetHours;
            if (airline != null) {
                // A null check-in hours value is set to 0 on the loaded entity, which leads to the
                // no-CTA branch below.
                if (airline.getHours_checkin() == null) {
                    airline.setHours_checkin(0);
                }
                checkInOffsetHours = airline.getHours_checkin();
            } else {
                // Fallback when no airline matches the carrier name: the first two characters of
                // the flight number are looked up as an IATA code. "SQ321" looks up "SQ". A flight
                // number of 0 or 1 characters is looked up whole, uppercased.
                String value2 = flights.getFlight_no().toUpperCase();
                if (flights.getFlight_no().length() > 1) {
                    value2 = flights.getFlight_no().substring(0, 2).toUpperCase();
                }
                Airlines airlinesList = daoSession.getAirlinesDao().queryBuilder().where(AirlinesDao.Properties.Iata.eq(value2)).limit(1).unique();

                if (airlinesList != null) {
                    if (airlinesList.getHours_checkin() == null) {
                        airlinesList.setHours_checkin(0);
                    }
                    checkInOffsetHours = airlinesList.getHours_checkin();
                } else {
                    checkInOffsetHours = 0;
                }
            }
            // The departure timestamp is rebuilt by formatting the date part and the time part
            // into one string and parsing it back. It therefore depends on the short date format
            // and formatTime output matching what parseDateTime accepts.
            String flightDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), flights.getFlight_departure_date_new().getTime())
                    + " " + DateUtil.formatTime(flights.getFlight_departure_time_new().getTime());
            long flightTimestamp = DateUtil.parseDateTime(flightDate);
            long localTime = DateUtil.nowLocalSeconds();
            // Check-in opens the airline's check-in hours before departure and closes shortly before it
            boolean isCheckinTimeInWindow;
            // The window opens checkInOffsetHours before departure and closes 90 minutes before
            // it. With 24 hours and a 12:00 departure, it runs from 12:00 the day before to 10:30.
            // With an offset of 0 the start falls after the end, so the window is always false.
            isCheckinTimeInWindow = localTime > (flightTimestamp - (DateUtil.secondsPerHour * checkInOffsetHours))
                    && localTime < (flightTimestamp - DateUtil.secondsPer90Minutes);
            // Offset 0 or a missing URL means no check-in CTA. The literal text "null" counts as
            // missing as well as a real null. Since offset 0 gives an empty window, health
            // declaration links are only checked here when the URL is missing and the offset is
            // above 0.
            if (checkInOffsetHours == 0 || flights.getCheckin_url() == null
                    || flights.getCheckin_url().equals("null")) {
                if (isCheckinTimeInWindow) {
                    hasHealthDeclarationLinks();
                }
            } else {
                Log.i("testTimeCT", "Check in time and URL are available, so CTA is available");
                if (isCheckinTimeInWindow) {
                    String clickedCheckins = AppPrefs.getClickedCheckinRecord();
                    String idServer = flights.getId_server();
                    Boolean showAssistant = true;
                    // The check is a substring test on the stored record of clicked check-ins. A
                    // flight already clicked only shows the assistant again when
                    // hasHealthDeclarationLinks returns false, and that call also runs for its own
                    // effect. An empty id skips the test, so the assistant stays enabled.
                    if (!idServer.isEmpty() && clickedCheckins.contains(idServer)) {
                        showAssistant = !hasHealthDeclarationLinks();
                    }
                    if (showAssistant) {
                        // Free users: AIG items and flights that already carry a check-in credit
                        // get the panel with the id and the flag false. Otherwise remaining credit
                        // = total - used; with total 5 and used 5, remaining is 0 and the panel
                        // gets false and an empty id. A missing "online_checkin" credit row is
                        // treated the same as no credit left. Non-free users always get the id
                        // with false.
                        if (BaseHomeActivity.getUserCategory().equals(BaseHomeActivity.FREE_CATEGORY)) {
                            if (tripItem.getIs_aig()) {
                                showCheckInPanel(tripData, false, flights.getId_server());
                            } else {
                                Credit credit = daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("online_checkin")).limit(1).unique();
                                if (credit != null) {
                                    int total_credit = credit.getTotal();
                                    int used_credit = credit.getUsed();
                                    int count_credit = total_credit - used_credit;
                                    if (flights.getCheckin_credit() != null && flights.getCheckin_credit()) {
                                        showCheckInPanel(tripData, false, flights.getId_server());
                                    } else {
                                        if (count_credit > 0) {
                                            showCheckInPanel(tripData, true, flights.getId_server());
                                        } else {
                                            showCheckInPanel(tripData, false, "");
                                        }
                                    }
                                } else {
                                    showCheckInPanel(tripData, false, "");
                                }
                            }
                        } else {
                            showCheckInPanel(tripData, false, flights.getId_server());
                        }
                    }
                }
            }
        }
    }

    void showFourthForecast(String key, GForecast forecast) {
        dayFourLabel.setText(DateUtil.formatDayMonth(forecast.date));
        setDayFourWeatherIcon(forecast.icon);
    }

    void setupTravelDocsCard(String countryName, TripItems tripItem) {
        TripItemFlights tripItemFlights = daoSession.getTripItemFlightsDao()
                .queryBuilder()
                .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server()))
                .limit(1)
                .unique();
        if (tripItemFlights != null) {
            String flightDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), tripItemFlights.getFlight_departure_date_new().getTime())
                    + " " + DateUtil.formatTime(tripItemFlights.getFlight_departure_time_new().getTime());
            long flightTimestamp = DateUtil.parseDateTime(flightDate);
            long currentTimestamp = DateUtil.nowLocalSeconds();
            // The countdown covers only the last 90 minutes before departure. This is the span
            // that handleOnlineCheckin's window leaves out.
            boolean isTimeForCountdown = currentTimestamp > flightTimestamp - DateUtil.secondsPer90Minutes && currentTimestamp < flightTimestamp;
            if (isTimeForCountdown) {
                // Travel docs are matched by arrival country together with the day-truncated start
                // and end of the item, narrowed to int to match the stored columns. All three must
                // be equal for a match.
                int long_date2 = (int) DateUtil.truncateToDay(tripItem.getStart_datetime_new().getTime());
                int end_date = (int) DateUtil.truncateToDay(tripItem.getEnd_datetime_new().getTime());
                TravelDocs docs = daoSession.getTravelDocsDao().
                        queryBuilder().
                        where(TravelDocsDao.Properties.Country_arrival.eq(countryName))
                        .where(TravelDocsDao.Properties.Departure_date.eq(long_date2))
                        .where(TravelDocsDao.Properties.Arrival_date.eq(end_date)).limit(1).unique();
                if (docs != null) {
                    // Re-reads the same record by its server id. The panel is only set up if that
                    // second query also finds it.
                    TravelDocs travelDocs = daoSession.getTravelDocsDao()
                            .queryBuilder()
                            .where(TravelDocsDao.Properties.Id_server.eq(docs.getId_server()))
                            .limit(1)
                            .unique();
                    if (travelDocs != null) {
                        showHotelPanel();
                        dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                            @Override
                            public void onSwipeDown() {
                                // Past trips ignore swipes unless they are demo trips. Otherwise
                                // the page moves first, and then the listener is told the new
                                // preference value.
                                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip))
                                    return;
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

                            @Override
                            public void onTap() {
                                tracker = AnalyticsLogger.create(context);
                                tracker.logClickCustomsHome();
                                showTravelDocsCompact(travelDocs);
                            }
                        });
                    }
                }
            }
        }
    }

    void openAssistantIfActive(TripItems tripItem, TripsData tripData) {
        ExpenseAssistant assist = daoSession.getExpenseAssistantDao()
                .queryBuilder()
                .where(ExpenseAssistantDao.Properties.Trip_id_server.eq(tripData.getId_server())).limit(1).unique();
        // Two cases decide when the expense assistant appears. If the end time counts as blank, it
        // appears one day after the start. Otherwise it appears once the end time is not after
        // now. In both cases an assistant row must exist for the trip.
        boolean isEndTimeEmpty = FileUtils.isBlank(String.valueOf(tripItem.getEnd_datetime_new().getTime()));
        if (isEndTimeEmpty) {
            boolean pastOneDay = isPastOneDay(tripItem.getStart_datetime_new().getTime());
            if (pastOneDay && assist != null) {
                showExpenseAssistant(assist);
            }
        } else {
            boolean isPast = isNotAfterNow(tripItem.getEnd_datetime_new().getTime());
            if (isPast && assist != null) {
                showExpenseAssistant(assist);
            }
        }
    }

    /**
     * Compares the two dates by their formatted text. Times that differ only below that format's
     * precision count as the same date.
     */
    boolean isSameDate(Long startDate, Long endDate) {
        String date1 = DateUtil.formatDateMonthAbbrev(startDate);
        String date2 = DateUtil.formatDateMonthAbbrev(endDate);
        return date1.equals(date2);
    }

    void setupTripCard(TripItems firstTripItem, TripItems secondTripItem, TripsData tripData2) {
        boolean isPastTrip = tripStatus.equals(TripStatus.PAST);
        TripItemFlights flights = null;
        TripItemFlights flights2 = null;

        // For past trips both lookups use the second item, so flights and flights2 hold the same
        // record. Otherwise flights comes from the first item and flights2 from the second. Either
        // stays null when its item is null or has no flight row.
        if (isPastTrip) {
            if (secondTripItem != null) {
                flights = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(secondTripItem.getId_server())).limit(1).unique();
                flights2 = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(secondTripItem.getId_server())).limit(1).unique();
            }
        } else {
            if (firstTripItem != null) {
                flights = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(firstTripItem.getId_server())).limit(1).unique();
            }
            if (secondTripItem != null) {
                flights2 = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(secondTripItem.getId_server())).limit(1).unique();
            }
        }

        if (flights != null) {
            String flightDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), flights.getFlight_departure_date_new().getTime())
                    + " " + DateUtil.formatTime(flights.getFlight_departure_time_new().getTime());
            long flightTimestamp = DateUtil.parseDateTime(flightDate);
            // Arrival time is read from getFlight_arrival_time() as an int, while departure uses
            // the *_new time field.
            String arrivalDate = DateUtil.formatWithFormat(DateUtil.createShortDateFormat(), flights.getFlight_arrival_date_new().getTime())
                    + " " + DateUtil.formatTime(flights.getFlight_arrival_time().intValue());
            long arrivalTimestamp = DateUtil.parseDateTime(arrivalDate);
            // While the current time falls between departure and arrival (as isWithinRange
            // decides), an immigration record for this flight turns the card into the immigration
            // shortcut. Without such a record, the card keeps whatever panel and touch listener it
            // already had.
            if (isWithinRange(flightTimestamp, arrivalTimestamp)) {
                Immigration immigration = daoSession.getImmigrationDao().
                        queryBuilder()
                        .where(ImmigrationDao.Properties.Trip_item_id_server.eq(flights.getId_server()))
                        .limit(1)
                        .unique();
                if (immigration != null) {
                    showLoadingPanel();
                    dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                        @Override
                        public void onSwipeDown() {
                            if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip))
                                return;
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }

                        @Override
                        public void onSwipeUp() {
                            if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip))
                                return;
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }

                        @Override
                        public void onTap() {
                            tracker = AnalyticsLogger.create(context);
                            tracker.logClickImmigrationMain();
                            // The extras are keyed on firstTripItem, not on the flight the check
                            // above was based on. For past trips that flight comes from
                            // secondTripItem.
                            Intent intent = new Intent(context, PageImmigrationAssistListDetails.class);
                            intent.putExtra("immigrationId", immigration.getId());
                            TripsData tripData = daoSession.getTripsDataDao()
                                    .queryBuilder()
                                    .where(TripsDataDao.Properties.Id_server.eq(firstTripItem.getTrip_id_server())).limit(1).unique();
                            if (tripData != null) {
                                intent.putExtra("tripIdServer", tripData.getId_server());
                            }
                            intent.putExtra("tripItemIdServer", firstTripItem.getId_server());
                            intent.putExtra("status", "jumping");
                            startActivity(intent);
                        }
                    });
                }
            } else {
                // Outside the flight window, a following flight switches the card to directions
                // plus the check-in CTA for the second item. Past trips hide every panel instead.
                if (hasFlight(flights2)) {
                    if (tripStatus.equals(TripStatus.PAST)) {
                        hideAllPanels();
                    } else {
                        showErrorPanel();
                        dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                            @Override
                            public void onSwipeDown() {
                                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip))
                                    return;
                                moveToPreviousPage();
                                swipeListener.swipedDown(getPreferenceValue());
                                super.onSwipeDown();
                            }

                            @Override
                            public void onSwipeUp() {
                                if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip))
                                    return;
                                moveToNextPage();
                                swipeListener.swipedUp(getPreferenceValue());
                                super.onSwipeUp();
                            }

                            @Override
                            public void onTap() {
                                tracker = AnalyticsLogger.create(context);
                                tracker.logClickNavigationRedHome();
                                TripItems items;
                                // A blank selected id falls back to the trip item at
                                // selectedIndex. That requires tripItems to be non-null and
                                // selectedIndex to be within its range at tap time.
                                if (FileUtils.isBlank(resolveSelectedId())) {
                                    items = daoSession.getTripItemsDao().queryBuilder()
                                            .where(TripItemsDao.Properties.Id_server.eq(tripItems.get(selectedIndex).getId_server())).limit(1).unique();
                                } else {
                                    items = daoSession.getTripItemsDao().queryBuilder()
                                            .where(TripItemsDao.Properties.Id_server.eq(resolveSelectedId())).limit(1).unique();
                                }
                                if (items != null)
                                    TripHelper.openDirectionsToTripItem(context, items.getId_server());
                            }
                        });
                        handleOnlineCheckin(tripData2, secondTripItem);
                    }
                } else {
                    showErrorPanel();
                    dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                        @Override
                        public void onSwipeDown() {
                            if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip))
                                return;
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }

                        @Override
                        public void onSwipeUp() {
                            if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip))
                                return;
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }

                        @Override
                        public void onTap() {
                            tracker = AnalyticsLogger.create(context);
                            tracker.logClickNavigationRedHome();
                            TripItems items;
                            if (FileUtils.isBlank(resolveSelectedId())) {
                                items = daoSession.getTripItemsDao().queryBuilder()
                                        .where(TripItemsDao.Properties.Id_server.eq(tripItems.get(selectedIndex).getId_server())).limit(1).unique();
                            } else {
                                items = daoSession.getTripItemsDao().queryBuilder()
                                        .where(TripItemsDao.Properties.Id_server.eq(resolveSelectedId())).limit(1).unique();
                            }
                            if (items != null)
                                TripHelper.openDirectionsToTripItem(context, items.getId_server());
                        }
                    });
                }
            }
        } else {
            // No flight for the reference item: past trips hide panels and active trips show
            // directions. Future trips leave the card unchanged. With no second item at all,
            // everything is hidden.
            if (secondTripItem != null) {
                if (tripStatus.equals(TripStatus.PAST)) {
                    hideAllPanels();
                } else if (tripStatus.equals(TripStatus.ACTIVE)) {
                    showErrorPanel();
                    dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                        @Override
                        public void onSwipeDown() {
                            if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip))
                                return;
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }

                        @Override
                        public void onSwipeUp() {
                            if (tripStatus.equals(TripStatus.PAST) && !isDemoTrip(trip))
                                return;
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }

                        @Override
                        public void onTap() {
                            tracker = AnalyticsLogger.create(context);
                            tracker.logClickNavigationRedHome();
                            // Unlike the other navigation taps, there is no fallback to
                            // selectedIndex here. A blank id simply finds no item, and nothing
                            // opens.
                            TripItems items = daoSession.getTripItemsDao().queryBuilder()
                                    .where(TripItemsDao.Properties.Id_server.eq(resolveSelectedId())).limit(1).unique();
                            if (items != null)
                                TripHelper.openDirectionsToTripItem(context, items.getId_server());
                        }
                    });
                } else if (tripStatus.equals(TripStatus.FUTURE)) {

                }
            } else {
                hideAllPanels();
            }
        }
    }

    // ───────────────────────── CALENDAR HELPERS ─────────────────────────

    boolean isSameDay(Long dateMillis) {
        // Compares formatted strings, so two instants count as the same day exactly when the
        // formatter renders them identically.
        String current = DateUtil.formatDateMonthAbbrev(dateMillis);
        String today = DateUtil.formatDateMonthAbbrev(DateUtil.getCurrentUnixTime());
        return current.equals(today);
    }



    // ───────────────────────── TRIP ITEM BINDER ─────────────────────────

    void bindTripItem(TripsData data, String countryCode, TripItems item) {
        // Both ends are cut to the day before matching. The item's start is compared with
        // Departure_date and its end with Arrival_date.
        int start = (int) DateUtil.truncateToDay(item.getStart_datetime_new().getTime());
        int end = (int) DateUtil.truncateToDay(item.getEnd_datetime_new().getTime());

        // limit(1).unique() yields at most one row and returns null when nothing matches.
        TravelDocs doc = daoSession.getTravelDocsDao().queryBuilder()
                .where(TravelDocsDao.Properties.Country_arrival.eq(countryCode))
                .where(TravelDocsDao.Properties.Departure_date.eq(start))
                .where(TravelDocsDao.Properties.Arrival_date.eq(end))
                .limit(1)
                .unique();

        // All three branches keep the same swipe behaviour and end in refreshCheckinStatus. Only
        // the tap target differs: the travel docs when a matching doc exists, otherwise tips.
        if (doc != null) {
            // A second lookup by the found row's Id_server. Tapping opens the docs only when this
            // also finds a row.
            TravelDocs serverDoc = daoSession.getTravelDocsDao().queryBuilder()
                    .where(TravelDocsDao.Properties.Id_server.eq(doc.getId_server()))
                    .limit(1)
                    .unique();

            if (serverDoc != null) {
                travelDocMessages = new ArrayList<>();
                travelDocMessages.clear();

                dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onSwipeDown() {
                        // Equivalent to "not PAST, or a demo trip". Past real trips ignore swipes
                        // entirely.
                        if (!tripStatus.equals(TripStatus.PAST) ||
                                (tripStatus.equals(TripStatus.PAST) && isDemoTrip(trip))) {
                            // The page moves before the listener is told, and super runs last.
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }

                    @Override
                    public void onSwipeUp() {
                        if (!tripStatus.equals(TripStatus.PAST) ||
                                (tripStatus.equals(TripStatus.PAST) && isDemoTrip(trip))) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onTap() {
                        // serverDoc is captured by the anonymous listener, which Java allows only
                        // because it is effectively final.
                        openTravelDocs(serverDoc);
                    }
                });

                refreshCheckinStatus(data);
            } else {
                dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onSwipeDown() {
                        if (!tripStatus.equals(TripStatus.PAST) ||
                                (tripStatus.equals(TripStatus.PAST) && isDemoTrip(trip))) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }

                    @Override
                    public void onSwipeUp() {
                        if (!tripStatus.equals(TripStatus.PAST) ||
                                (tripStatus.equals(TripStatus.PAST) && isDemoTrip(trip))) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onTap() {
                        openTips();
                    }
                });

                refreshCheckinStatus(data);
            }
        } else {
            dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                @Override
                public void onSwipeDown() {
                    if (!tripStatus.equals(TripStatus.PAST) ||
                            (tripStatus.equals(TripStatus.PAST) && isDemoTrip(trip))) {
                        moveToPreviousPage();
                        swipeListener.swipedDown(getPreferenceValue());
                        super.onSwipeDown();
                    }
                }

                @Override
                public void onSwipeUp() {
                    if (!tripStatus.equals(TripStatus.PAST) ||
                            (tripStatus.equals(TripStatus.PAST) && isDemoTrip(trip))) {
                        moveToNextPage();
                        swipeListener.swipedUp(getPreferenceValue());
                        super.onSwipeUp();
                    }
                }

                @Override
                public void onTap() {
                    openTips();
                }
            });

            refreshCheckinStatus(data);
        }
    }

    // ───────────────────────── EXPENSE PANEL ─────────────────────────

    void showExpenseAssistant(ExpenseAssistant expense) {
        // Shows expenseButtonLayout before the tap handler is attached.
        showSpecialPanel();

        dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
            @Override
            public void onSwipeDown() {
                if (!tripStatus.equals(TripStatus.PAST) ||
                        (tripStatus.equals(TripStatus.PAST) && isDemoTrip(trip))) {
                    moveToPreviousPage();
                    swipeListener.swipedDown(getPreferenceValue());
                    super.onSwipeDown();
                }
            }

            @Override
            public void onSwipeUp() {
                if (!tripStatus.equals(TripStatus.PAST) ||
                        (tripStatus.equals(TripStatus.PAST) && isDemoTrip(trip))) {
                    moveToNextPage();
                    swipeListener.swipedUp(getPreferenceValue());
                    super.onSwipeUp();
                }
            }

            @Override
            public void onTap() {
                // A new Analytics instance is created on every tap and kept in the shared field.
                tracker = AnalyticsLogger.create(context);
                tracker.logClickExpenseReportRedHome();

                // The receiving page looks these values up by the same string keys, so a key
                // renamed here alone goes missing there.
                Intent intent = new Intent(context, PageExpenseAssistantItemList.class);
                intent.putExtra("tripId", expense.getTrip_id());
                intent.putExtra("tripIdServer", expense.getTrip_id_server());
                intent.putExtra("expenseId", expense.getId());
                intent.putExtra("expenseIdServer", expense.getId_server());
                intent.putExtra("expenseTripTitle", expense.getTitle());
                intent.putExtra("expenseStatus", expense.getStatus());
                intent.putExtra("isFromExpenseListSubmitted", expense.getIs_submitted());
                intent.putExtra("userType", AppUtils.getUserType());
                intent.putExtra("ref_number", expense.getRef_number());

                startActivity(intent);
            }
        });
    }

    // ───────────────────────── PANEL UPDATE ENTRY ─────────────────────────

    void updateSwipePanel(TripStatus status) {
        // The panel is hidden only when this fragment's trip is not the active one and the status
        // is not ACTIVE. Every other case schedules a refresh.
        int activeIndex = findActiveTripIndex(trips);

        if (activeIndex != tripIndex) {
            if (!status.equals(TripStatus.ACTIVE)) {
                hideHeaderInfo();
            } else {
                scheduleRefresh();
            }
        } else {
            scheduleRefresh();
        }
    }

    void showCheckInPanel(TripsData data, boolean enabled, String label) {
        // Animations are cleared first so an infinite fade started by another panel stops before
        // its layout is hidden.
        tipsButtonLayout.clearAnimation();
        customsButtonLayout.clearAnimation();
        checkInButtonLayout.clearAnimation();
        healthButtonLayout.clearAnimation();
        immigrationButtonLayout.clearAnimation();
        navigationButtonLayout.clearAnimation();
        expenseButtonLayout.clearAnimation();

        exploreButtonLayout.setVisibility(View.GONE);
        tipsButtonLayout.setVisibility(View.GONE);
        customsButtonLayout.setVisibility(View.GONE);
        // Only the check-in button stays visible.
        checkInButtonLayout.setVisibility(View.VISIBLE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        navigationButtonLayout.setVisibility(View.GONE);
        expenseButtonLayout.setVisibility(View.GONE);

        // The touch handling is set before the fade starts.
        setupCheckInTouch(data, enabled, label);

        checkInButtonLayout.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
    }


    // ───────────────────────── CITY ITEM BINDING ─────────────────────────

    // Counts the item's start and, for drop-off/check-out items, its end when still ahead of cachedTime.
    void countUpcomingItem(TripItenList item) {
        // Items that have a separate end event can add 2. For example, a hotel checkout whose
        // start and end are both after cachedTime raises cityIndex by 2.
        if (item.getItenType().equals(ItemType.CAR_RENTAL_DROPOFF) ||
                item.getItenType().equals(ItemType.HOTEL_CO) ||
                item.getItenType().equals(ItemType.HOMESTAY_CO) ||
                item.getItenType().equals(ItemType.PARKING_PU)) {

            if (cachedTime < item.getUtcDateTimeEnd()) {
                cityIndex++;
            }
        }

        // The comparison is strict, so an item starting exactly at cachedTime is not counted.
        // cityIndex is never reset here and keeps adding across calls.
        if (cachedTime < item.getUtcDateTime()) {
            cityIndex++;
        }
    }

    // ───────────────────────── EXPLORE / TIPS ─────────────────────────

    void openCountryInfo() {
        tracker = AnalyticsLogger.create(context);
        tracker.logClickExploreHome();

        countryName2 = findLongestStayCountry();

        Intent intent = new Intent(getContext(), PageInAppWebviewV2.class);

        // The saved language falls back to the device language when none is stored.
        String localeCode = LocaleUtils.getSavedLanguage(
                application,
                Locale.getDefault().getLanguage());

        // Any language other than French, German or Italian uses the "en" path.
        String langPath = "en";
        if (localeCode.equals(PageSettingLanguageSwitcher.frenchLocale.getLanguage())) {
            langPath = "fr";
        } else if (localeCode.equals(PageSettingLanguageSwitcher.germanLocale.getLanguage())) {
            langPath = "de";
        } else if (localeCode.equals(PageSettingLanguageSwitcher.italianLocale.getLanguage())) {
            langPath = "it";
        }

        // 0 maps to small and 2 to large; every other value, including 1, maps to medium.
        String fontSize = (AppPrefs.getFontSize() == 0) ?
                "small" :
                (AppPrefs.getFontSize() == 2 ? "large" : "medium");

        // Only spaces are encoded: "United Kingdom" becomes "United%20Kingdom". Other characters
        // pass through raw. countryName2 must not be null, or replace throws.
        String url = "https://www.tripguide.example/explore?lang=" +
                langPath +
                "&type=country&q=" +
                countryName2.replace(" ", "%20") +
                "&font_size=" + fontSize;

        intent.putExtra("urlWebview", url);
        // An empty title is passed, not a missing one.
        intent.putExtra("titleWebview", "");
        startActivity(intent);
    }


    void showHotelPanel() {
        tipsButtonLayout.clearAnimation();
        customsButtonLayout.clearAnimation();
        checkInButtonLayout.clearAnimation();
        healthButtonLayout.clearAnimation();
        immigrationButtonLayout.clearAnimation();
        navigationButtonLayout.clearAnimation();
        expenseButtonLayout.clearAnimation();

        exploreButtonLayout.setVisibility(View.GONE);
        tipsButtonLayout.setVisibility(View.GONE);
        // Only customsButtonLayout stays visible and gets the fade.
        customsButtonLayout.setVisibility(View.VISIBLE);
        checkInButtonLayout.setVisibility(View.GONE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        navigationButtonLayout.setVisibility(View.GONE);
        expenseButtonLayout.setVisibility(View.GONE);

        customsButtonLayout.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
    }

    void showPendingAlert() {
        // Any upcoming item counted by countUpcomingItem hides the content.
        if (cityIndex > 0) {
            hideHeaderInfo();
        }
    }


    // ───────────────────────── TRAVEL DOCS ─────────────────────────

    void openTravelDocView(TravelDocs docs,
                           boolean showVisa,
                           boolean showCustoms,
                           boolean showPassport,
                           boolean showCovid,
                           boolean includePassportSection) {

        // Builds "Departure (CODE) - Arrival (CODE)". The country names are localised; the codes
        // come from the stored doc.
        String titleText =
                FileUtils.getCountryNameByLocale(
                        getContext(), daoSession, docs.getCountry_departure())
                        + " (" + docs.getCountry_departure_code() + ") - " +
                        FileUtils.getCountryNameByLocale(
                                getContext(), daoSession, docs.getCountry_arrival())
                        + " (" + docs.getCountry_arrival_code() + ")";

        String arrivalText = context.getString(com.selvilio.app.R.string.pageTravelDocsHelper_arrival)
                + ": " + DateUtil.formatWithFormat(
                DateUtil.createWeekdayDateFormat(),
                docs.getArrival_date_new().getTime());

        // A departure time of 0 means there is no return leg, and the return line is left empty.
        String returnText = (docs.getDeparture_date_new().getTime() != 0L)
                ? context.getString(com.selvilio.app.R.string.return_string) + ": "
                + DateUtil.formatWithFormat(
                DateUtil.createWeekdayDateFormat(),
                docs.getDeparture_date_new().getTime())
                : "";

        // The final argument is null; only id, status, dates and the texts are read back below.
        PreTravelCheck check = new PreTravelCheck(
                docs.getId_server(),
                docs.getTitle(),
                titleText,
                arrivalText,
                docs.getStatus(),
                docs.getArrival_date_new().getTime(),
                docs.getDeparture_date_new().getTime(),
                returnText,
                null
        );

        // Any failure in this block is only printed and no activity starts. This includes JSON
        // parsing, decryption, number parsing, or a null date or field.
        try {
            ArrayList<GPreTravelDocMessage> level1 = parseTravelDocs(docs.getLevel1_messages());
            ArrayList<GPreTravelDocMessage> level2 = parseTravelDocs(docs.getLevel2_messages());
            ArrayList<GPreTravelDocMessage> level3 = parseTravelDocs(docs.getLevel3_messages());
            ArrayList<GPreTravelDocMessage> level4 = parseTravelDocs(docs.getLevel4_messages());
            ArrayList<GPreTravelDocMessage> level5 = parseTravelDocs(docs.getLevel5_messages());
            ArrayList<GPreTravelDocMessage> level6 = parseTravelDocs(docs.getLevel6_messages());

            ProfilePassport passport = daoSession.getProfilePassportDao().queryBuilder()
                    .where(ProfilePassportDao.Properties.Id_server.eq(docs.getPassport_id()))
                    .limit(1)
                    .unique();

            long passportIssueDate = 0L;
            if (passport != null) {
                // The decrypted issue date must be a plain decimal long; anything else throws
                // NumberFormatException, which the catch below swallows, so the doc page never
                // opens.
                passportIssueDate = Long.parseLong(
                        Crypto.decrypt(passport.getIssue_date_e()));
            }

            Intent intent = new Intent(context, PageTravelDocView.class);
            intent.putExtra(PageTravelDocView.ptcIdKey, check.getId());
            intent.putExtra(PageTravelDocView.visaStatusKey, check.getStatus());

            intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel1Key, level1);
            intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel2Key, level2);
            intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel3Key, level3);
            intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel4Key, level4);
            intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel5Key, level5);
            intent.putParcelableArrayListExtra(PageTravelDocView.msgLevel6Key, level6);

            // An empty departure means no return date, so only the arrival line is sent. Otherwise
            // it is "Arrival: … - Return: …".
            String arrivalKeyValue =
                    !check.getDeparture().equals("")
                            ? check.getArrival() + " - " + check.getDeparture()
                            : check.getArrival();

            intent.putExtra(PageTravelDocView.arrivalKey, arrivalKeyValue);
            // Breaks the title after the dash. "France (FR) - Italy (IT)" becomes "France (FR)
            // -\r\nItaly (IT)".
            intent.putExtra(PageTravelDocView.countryKey,
                    check.getCountry().replace("- ", "-\r\n"));

            // Blank passport and visa fields are shown as "-".
            String passportCountry =
                    FileUtils.isBlank(docs.getPassport_issuing_country())
                            ? "-"
                            : FileUtils.getCountryNameByLocale(
                            context, daoSession, docs.getPassport_issuing_country());

            String passportNo =
                    (FileUtils.isBlank(docs.getPassport_no()))
                            ? "-"
                            : docs.getPassport_no();

            String passportIssDate =
                    (FileUtils.isBlank(DateUtil.formatShortDate(passportIssueDate)))
                            ? "-"
                            : DateUtil.formatShortDate(passportIssueDate);

            String passportExpDate =
                    (FileUtils.isBlank(DateUtil.formatShortDate(
                            docs.getPassport_expiration_new().getTime())))
                            ? "-"
                            : DateUtil.formatShortDate(docs.getPassport_expiration_new().getTime());

            String passportSummary =
                    PageTravelDocView.buildVisaSummary(
                            context, passportCountry, passportNo, passportIssDate, passportExpDate);

            intent.putExtra(PageTravelDocView.passportKey, passportSummary);

            // Visas are read newest expiry first, and the loop stops at the first match. So the
            // latest-expiring visa valid for the arrival country is the one shown.
            List<ProfileVisa> visaList = daoSession.getProfileVisaDao().queryBuilder()
                    .orderCustom(ProfileVisaDao.Properties.Expiry_date, "DESC")
                    .list();

            for (int i = 0; i < visaList.size(); i++) {
                // Matching ignores case on both sides. A visa "fr" matches an arrival country
                // "FR".
                if (visaList.get(i).getValid_for().toLowerCase()
                        .equals(docs.getCountry_arrival().toLowerCase())) {

                    String validCountry =
                            FileUtils.isBlank(visaList.get(i).getValid_for())
                                    ? "-"
                                    : FileUtils.getCountryNameByLocale(
                                    context, daoSession, visaList.get(i).getValid_for());

                    String visaNo =
                            FileUtils.isBlank(visaList.get(i).getVisa_no())
                                    ? "-"
                                    : visaList.get(i).getVisa_no();

                    String numEntry =
                            FileUtils.isBlank(visaList.get(i).getNumber_of_entries())
                                    ? "-"
                                    : visaList.get(i).getNumber_of_entries();

                    String fromDate =
                            (FileUtils.isBlank(DateUtil.formatShortDate(
                                    visaList.get(i).getFrom_date_new().getTime()))
                                    ? "-"
                                    : DateUtil.formatShortDate(
                                    visaList.get(i).getFrom_date_new().getTime()));

                    String expDate =
                            (FileUtils.isBlank(DateUtil.formatShortDate(
                                    visaList.get(i).getExpiry_date_new().getTime()))
                                    ? "-"
                                    : DateUtil.formatShortDate(
                                    visaList.get(i).getExpiry_date_new().getTime()));

                    String visaSummary =
                            PageTravelDocView.buildTravelDocText(
                                    context, validCountry, visaNo, numEntry, fromDate, expDate);

                    intent.putExtra(PageTravelDocView.visaKey, visaSummary);
                    // Only one visa summary is ever attached.
                    break;
                }
            }

            // A false flag adds no extra at all rather than putting false.
            if (showVisa) intent.putExtra(PageTravelDocView.visaSectionKey, showVisa);
            if (showCustoms) intent.putExtra(PageTravelDocView.customsSectionKey, showCustoms);
            if (showPassport) intent.putExtra(PageTravelDocView.passportSectionKey, showPassport);

            if (showCovid) {
                intent.putExtra(PageTravelDocView.covidSectionKey, showCovid);
                // The health-section extra carries includePassportSection, not showPassport.
                intent.putExtra(PageTravelDocView.covidHealthSectionKey, includePassportSection);
                // Sends whatever advisoryText holds at this moment, which may be null.
                intent.putExtra(PageTravelDocView.covidOverallKey, advisoryText);
            }

            intent.putExtra(PageTravelDocView.arrCountryKey, docs.getCountry_arrival());

            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the show methods, this leaves exploreButtonLayout and any running animations as they are.
     */
    void hideAllPanels() {
        tipsButtonLayout.setVisibility(View.GONE);
        customsButtonLayout.setVisibility(View.GONE);
        checkInButtonLayout.setVisibility(View.GONE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        navigationButtonLayout.setVisibility(View.GONE);
        expenseButtonLayout.setVisibility(View.GONE);
    }

    void openTravelDoc(TravelDocs docs) {
        // Opens the doc page with every optional section off.
        openTravelDocView(
                docs,
                /* showVisa */ false,
                /* showCustoms */ false,
                /* showPassport */ false,
                /* showCovid */ false,
                /* includePassportSection */ false
        );
    }


    void showSpecialPanel() {
        tipsButtonLayout.clearAnimation();
        customsButtonLayout.clearAnimation();
        checkInButtonLayout.clearAnimation();
        healthButtonLayout.clearAnimation();
        immigrationButtonLayout.clearAnimation();
        navigationButtonLayout.clearAnimation();
        expenseButtonLayout.clearAnimation();

        exploreButtonLayout.setVisibility(View.GONE);
        tipsButtonLayout.setVisibility(View.GONE);
        customsButtonLayout.setVisibility(View.GONE);
        checkInButtonLayout.setVisibility(View.GONE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        navigationButtonLayout.setVisibility(View.GONE);
        // Only expenseButtonLayout stays visible.
        expenseButtonLayout.setVisibility(View.VISIBLE);

        expenseButtonLayout.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
    }

    // Shows the health panel when a red health declaration requirement carries document links.
    boolean hasHealthDeclarationLinks() {
        boolean hasLink = false;

        // When both sources are set, travelDocs wins and travelDoc is ignored.
        if (travelDocs != null || travelDoc != null) {
            List<SherpaRequirement> sherpaRequirementList = null;

            if (travelDocs != null) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<SherpaRequirement>>() {}.getType();
                // Gson returns null for null or empty JSON. That case is caught by the null check
                // below.
                sherpaRequirementList = gson.fromJson(travelDocs.getSherpa_requirements(), type);
            } else if (travelDoc != null) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<SherpaRequirement>>() {}.getType();
                sherpaRequirementList = gson.fromJson(travelDoc.sherpa_requirements, type);
            }

            if (sherpaRequirementList != null) {
                for (SherpaRequirement req : sherpaRequirementList) {
                    // The name must match exactly, while the status ignores case. "RED" and "red"
                    // both qualify.
                    if (req.name.equals("health_declaration") && req.status.toLowerCase().equals("red") && req.messages != null) {
                        List<SherpaMessage> messages = req.messages;
                        for (int i = 0; i < messages.size(); i++) {
                            // This break leaves only the inner loop. Another matching requirement
                            // with links calls showHealthPanel again.
                            if (!messages.get(i).document_links.isEmpty()) {
                                showHealthPanel();
                                hasLink = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // True when at least one red health_declaration message has a non-empty link list.
        return hasLink;
    }

    void openTravelDocWithAlert(TravelDocs docs) {
        // Turns on only the covid section. The health section, passport section and overall
        // advisory extras follow from that flag.
        openTravelDocView(
                docs,
                /* showVisa */ false,
                /* showCustoms */ false,
                /* showPassport */ false,
                /* showCovid */ true,
                /* includePassportSection */ false
        );
    }


    void showHealthPanel() {
        tipsButtonLayout.clearAnimation();
        customsButtonLayout.clearAnimation();
        checkInButtonLayout.clearAnimation();
        healthButtonLayout.clearAnimation();
        immigrationButtonLayout.clearAnimation();
        navigationButtonLayout.clearAnimation();
        expenseButtonLayout.clearAnimation();

        exploreButtonLayout.setVisibility(View.GONE);
        tipsButtonLayout.setVisibility(View.GONE);
        customsButtonLayout.setVisibility(View.GONE);
        healthButtonLayout.setVisibility(View.VISIBLE);
        checkInButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        navigationButtonLayout.setVisibility(View.GONE);
        expenseButtonLayout.setVisibility(View.GONE);

        // The covid touch handling is set before the fade starts.
        setupHealthAdviceTouch();

        healthButtonLayout.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
    }

    void openTravelDocWithAlerts(TravelDocs docs) {
        // Same as openTravelDocWithAlert but also turns on the covid health section.
        openTravelDocView(
                docs,
                false,
                false,
                false,
                true,
                true
        );
    }

    void updateWeatherIcon(String iconCode) {
        if (getContext() != null) {
            // tripId is used here as a Unix time in seconds: the shown day is dayOffset multiples
            // of DateUtil.secondsPerDayCopy before it, compared with today by calendar day. A
            // later day gets the Alt icon set and an earlier day the plain set; when both fall on
            // today, neither branch runs and the icon and colour are left as they were.
            if (DateUtil.truncateToDay(tripId - (dayOffset * DateUtil.secondsPerDayCopy)) > DateUtil.truncateToDay(DateUtil.getCurrentUnixTime())) {
                dateText.setTextColor(getResources().getColor(R.color.white));
                weatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCodeAlt(iconCode)));
            } else if (DateUtil.truncateToDay(tripId - (dayOffset * DateUtil.secondsPerDayCopy)) < DateUtil.truncateToDay(DateUtil.getCurrentUnixTime())) {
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
        tipsButtonLayout.clearAnimation();
        customsButtonLayout.clearAnimation();
        checkInButtonLayout.clearAnimation();
        healthButtonLayout.clearAnimation();
        immigrationButtonLayout.clearAnimation();
        navigationButtonLayout.clearAnimation();
        expenseButtonLayout.clearAnimation();
        exploreButtonLayout.setVisibility(View.GONE);
        tipsButtonLayout.setVisibility(View.GONE);
        customsButtonLayout.setVisibility(View.GONE);
        checkInButtonLayout.setVisibility(View.GONE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.VISIBLE);
        navigationButtonLayout.setVisibility(View.GONE);
        expenseButtonLayout.setVisibility(View.GONE);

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
        tipsButtonLayout.clearAnimation();
        customsButtonLayout.clearAnimation();
        checkInButtonLayout.clearAnimation();
        healthButtonLayout.clearAnimation();
        immigrationButtonLayout.clearAnimation();
        navigationButtonLayout.clearAnimation();
        expenseButtonLayout.clearAnimation();
        exploreButtonLayout.setVisibility(View.GONE);
        tipsButtonLayout.setVisibility(View.GONE);
        customsButtonLayout.setVisibility(View.GONE);
        checkInButtonLayout.setVisibility(View.GONE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        navigationButtonLayout.setVisibility(View.VISIBLE);
        expenseButtonLayout.setVisibility(View.GONE);

        // Only the budget button stays visible, and it fades in a loop
        navigationButtonLayout.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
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
        dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
                tracker.logClickCheckInRedHome();
                if (useCredit) {
                    GConsumeCreditBody body = new GConsumeCreditBody();
                    body.category = "online_checkin";
                    body.ref_id = flightId;
                    NetworkServiceRx service = NetworkManagerRx.getInstance();
                    // Without a network this branch does nothing on tap: no request is made and no
                    // message is shown.
                    if (AppUtils.isNetworkAvailable(context)) {
                        service.postConsumeCredit(AppPrefs.getProfile().getIdServer(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseRetrofitCallback<ConsumeCreditResponse>(activity, application, null) {
                                    @Override
                                    protected void onRequestSuccess(ConsumeCreditResponse response) {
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
                                    protected void onRequestFinished() {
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
        dateText.setText(DateUtil.formatDayMonth(aForecast.date));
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
        if (DateUtil.daysBetween(context, System.currentTimeMillis() / 1000L, firstTripDate) >= 4) {
            exploreButtonLayout.setVisibility(View.VISIBLE);
            dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
            tipsButtonLayout.clearAnimation();
            customsButtonLayout.clearAnimation();
            checkInButtonLayout.clearAnimation();
            healthButtonLayout.clearAnimation();
            immigrationButtonLayout.clearAnimation();
            navigationButtonLayout.clearAnimation();
            expenseButtonLayout.clearAnimation();
            tipsButtonLayout.setVisibility(View.GONE);
            customsButtonLayout.setVisibility(View.GONE);
            checkInButtonLayout.setVisibility(View.GONE);
            healthButtonLayout.setVisibility(View.GONE);
            immigrationButtonLayout.setVisibility(View.GONE);
            navigationButtonLayout.setVisibility(View.GONE);
            expenseButtonLayout.setVisibility(View.GONE);


        } else {
            tipsButtonLayout.setVisibility(View.VISIBLE);
            // With check tips, the status turns white and any pulse stops. Without them, it turns
            // red and pulses in an endless fade.
            if (values.getHas_check_tips()){
                tipsIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
                textTips.setTextColor(ContextCompat.getColor(context, R.color.white));
                if (tipsButtonLayout.getAnimation()!=null){
                tipsButtonLayout.getAnimation().cancel();
                }
            }else {
                tipsIcon.setColorFilter(ContextCompat.getColor(context, R.color.red_text));
                textTips.setTextColor(ContextCompat.getColor(context, R.color.red_text));
                tipsButtonLayout.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
            }

            customsButtonLayout.clearAnimation();
            checkInButtonLayout.clearAnimation();
            healthButtonLayout.clearAnimation();
            immigrationButtonLayout.clearAnimation();
            navigationButtonLayout.clearAnimation();
            expenseButtonLayout.clearAnimation();
            // In this branch only tipsButtonLayout is left visible; exploreButtonLayout is hidden again in
            // case the other branch showed it.
            exploreButtonLayout.setVisibility(View.GONE);
            customsButtonLayout.setVisibility(View.GONE);
            checkInButtonLayout.setVisibility(View.GONE);
            healthButtonLayout.setVisibility(View.GONE);
            immigrationButtonLayout.setVisibility(View.GONE);
            navigationButtonLayout.setVisibility(View.GONE);
            expenseButtonLayout.setVisibility(View.GONE);
        }

    }

    // Tapping opens the saved travel docs, or else the COVID advice dialog when a travel doc is known
    void setupHealthAdviceTouch() {
        dynamicSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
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

    void openRegionalSettings() {
        Intent intent = new Intent(context, PageSettingRegionalSettings.class);
        startActivity(intent);
    }

    void addItineraryIcon(TripItenList iten) {
        Drawable icon = TripHelper.getItenIcon(context, iten.getItenType(), tripStatus);
        thumbDrawables.add(icon);
    }

    void collectTripItemIds(TripItems item) {
        // Each handled type appends exactly one entry to cityList and one to weatherForecasts, so
        // the two lists stay aligned by index. Types not listed add nothing to either.
        switch (ItemType.getItemType(item.getTripItemType())) {
            case FLIGHT:
                // Moving items (flight, land transport, train, cruise, coach, ferry) use the
                // arrival city and getGeoAndCityNext. Stationary items use the item's own city.
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityNext(item.getId_server()));
                break;
            case HOTEL_CI:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case HOTEL_CO:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case RESTAURANT:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case LAND_TRANS:
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityNext(item.getId_server()));
                break;
            case POI:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case APPOINTMENT:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case CAR_RENTAL_PICKUP:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case CAR_RENTAL_DROPOFF:
                // Drop-off takes the arrival city like the transport types, but its forecast
                // source is getGeoAndCityFromTripItem.
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case CAR_RENTAL:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case TRAIN:
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityNext(item.getId_server()));
                break;
            case CRUISE:
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityNext(item.getId_server()));
                break;
            case EVENT:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case SPORT_EVENT:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case HOMESTAY:
            case HOMESTAY_CI:
            case HOMESTAY_CO:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case PARKING:
                cityList.add(TripHelper.getItemCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityFromTripItem(item.getId_server()));
                break;
            case COACH:
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityNext(item.getId_server()));
                break;
            case FERRY:
                cityList.add(TripHelper.getArrivalCity(item.getId_server()));
                weatherForecasts.add(TripHelper.getGeoAndCityNext(item.getId_server()));
                break;
            default:
                break;
        }
    }

    //region Forecast binding
    void bindStartDateForecast(WeatherForecastNext next, GForecast forecast, int index, Long timestamp) {
        TemperatureFormatter.format(0);
        // Math.round rounds half up to a long before formatting, e.g. 23.5 becomes 24 and 23.4
        // becomes 23.
        String label = TemperatureFormatter.format(Math.round(forecast.temp_day));
        // Day one is bound only when the trip has a start date and the forecast falls on that same
        // date.
        if (next.getStartDate() != 0 && isSameDate(forecast.date, next.getStartDate())) {
            bindWeatherForecast(label, forecast, index, timestamp);
        }
        // Each later day is keyed off the index of the day before it: day two is the entry after
        // the selected one, day three follows day two, and day four follows day three.
        if (getSelectedIndex() + 1 == index) {
            setDayTwoForecast(next, label, forecast, index, timestamp);
        }
        if (getDayTwoIndex() + 1 == index) {
            setDayThreeForecast(label, forecast, index, timestamp);
        }
        if (getDayThreeIndex() + 1 == index) {
            setDayFourForecast(label, forecast, index, timestamp);
        }
    }

    void bindTodayForecast(String label, GForecast forecast, int index, Long timestamp) {
        // The label and timestamp are not used here. Only the date, icon and index of today's
        // forecast are applied.
        dateText.setText(DateUtil.formatForecastDate(forecast.date.longValue()));
        weatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(forecast.icon)));
        setDefaultWeatherIcon(forecast.icon);
        // Records this entry as day one, the anchor for the following days.
        setDayOneIndex(index);
    }

    void bindCurrentForecast(WeatherForecastNext next, GForecast forecast, int index, Long timestamp) {
        TemperatureFormatter.format(0);
        String label = TemperatureFormatter.format(Math.round(forecast.temp_day));
        // Same chain as bindStartDateForecast, except day one is matched against the current time
        // instead of the trip start date.
        if (isSameDate(forecast.date, DateUtil.getCurrentTimestamp())) {
            bindTodayForecast(label, forecast, index, timestamp);
        }
        if (getSelectedIndex() + 1 == index) {
            setDayTwoForecast(next, label, forecast, index, timestamp);
        }
        if (getDayTwoIndex() + 1 == index) {
            setDayThreeForecast(label, forecast, index, timestamp);
        }
        if (getDayThreeIndex() + 1 == index) {
            setDayFourForecast(label, forecast, index, timestamp);
        }
    }
    //endregion

    //region Operations with params
    public int findActiveTripIndex(List<TripsData> tripsDataList) {
        Long mil = DateUtil.getCurrentUnixTimeWithOffset();
        upcomingTripIndexes.clear();
        pastTripIndexes.clear();
        int upcoming = 0;
        int temp = 0;
        // Clears both index lists first so repeated calls do not pile up indexes from earlier
        // runs.
        for (int i = 0; i < tripsDataList.size(); i++) {
            // ACTIVE and FUTURE trips both go into upcomingTripIndexes, so the result is whichever
            // of them comes first in list order, not the nearest by date.
            if(TripStatus.getTripStatus(tripsDataList.get(i).getTrip_start_date_new().getTime(), tripsDataList.get(i).getTrip_end_date_new().getTime()).equals(TripStatus.ACTIVE)){
                upcomingTripIndexes.add(i);
            }else if(TripStatus.getTripStatus(tripsDataList.get(i).getTrip_start_date_new().getTime(), tripsDataList.get(i).getTrip_end_date_new().getTime()).equals(TripStatus.FUTURE)){
                // For a future trip the gap is start time minus now. For a past trip below it is
                // now minus start time. Both are kept in temp and upcoming.
                int daysDiff = (int) (tripsDataList.get(i).getTrip_start_date_new().getTime() - mil);
                if(temp == 0){
                    temp = daysDiff;
                    upcoming = i;
                } else {
                    if(daysDiff < temp){
                        temp = daysDiff;
                        upcoming = i;
                    }
                }
                upcomingTripIndexes.add(i);
            }else if (TripStatus.getTripStatus(tripsDataList.get(i).getTrip_start_date_new().getTime(), tripsDataList.get(i).getTrip_end_date_new().getTime()).equals(TripStatus.PAST)) {
                int daysDiff = (int) (mil - tripsDataList.get(i).getTrip_start_date_new().getTime());
                if(temp == 0){
                    temp = daysDiff;
                    upcoming = i;
                } else {
                    if(daysDiff < temp){
                        temp = daysDiff;
                        upcoming = i;
                    }
                }
                pastTripIndexes.add(i);
            }
        }

        // Priority is the first active or future trip, then the last past trip in list order. An
        // empty list returns 0.
        if (upcomingTripIndexes.size() > 0) {
            return upcomingTripIndexes.get(0);
        } else if (pastTripIndexes.size() > 0) {
            return pastTripIndexes.get(pastTripIndexes.size() - 1);
        } else {
            return upcoming;
        }
    }

    void openTips() {
        tracker = AnalyticsLogger.create(context);
        tracker.logClickTipsHome();

        // Syncs the trip by its server id before the tips page opens.
        SyncManager.syncWithId(context, application, tripIdServer);
        Intent intent = new Intent(context, PageTips.class);
        // PageTips reads the trip through this server id extra.
        intent.putExtra("pageTipsTripIdServer", tripIdServer);
        startActivity(intent);
    }

    void openTravelDocs(TravelDocs docs) {
        tracker = AnalyticsLogger.create(context);
        tracker.logClickTipsHome();

        SyncManager.syncWithId(context, application, tripIdServer);
        Intent intent = new Intent(context, PageTips.class);
        intent.putExtra("pageTipsTripIdServer", tripIdServer);
        // The travel docs are passed as a JSON string under a second extra. Otherwise the launch
        // matches openTips, including the same analytics event.
        intent.putExtra("pageTipsTraveldocs", new Gson().toJson(docs));
        startActivity(intent);
    }

    void showWeatherDialog() {
        // Clears the refresh flag before any branch runs, so it is cleared even when no dialog is
        // shown.
        PageHomeTripPie.setShouldRefresh(false);
        if (forecastsList.size() > 0){
            FragmentManager fm = activity.getSupportFragmentManager();
            // Without a loaded trip, the dialog is treated as not a demo.
            Boolean flagDemo = false;
            if (trip != null) {
                flagDemo = trip.getIs_demo();
            }

            // Both lists are serialized to JSON because the dialog receives its data as strings.
            forecastsJson = new Gson().toJson(forecastsList);
            detailText = new Gson().toJson(weatherForecasts);
            DialogWeatherForecastBlur f = DialogWeatherForecastBlur.newInstance(tripId, new Gson().toJson(tripStatus), forecastsJson, detailText, flagDemo);
            f.show(fm, "dialog_weatherforecast");
        } else {
            // With no forecasts, an online device gets a short toast, and an offline one gets the
            // offline dialog.
            if (AppUtils.isNetworkAvailable(context)) {
                Toast.makeText(context, getString(R.string.homePopupWeather_alert), Toast.LENGTH_SHORT).show();
            } else {
                showOfflineDialog(context, getString(R.string.offline_message));
            }
        }
    }
    //endregion

    //region Getter Setter
    public void setSwipeListener(SwipeCallback swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setPageIndex(int index) {
        // The page index passed in is stored in loadedCount.
        this.loadedCount = index;
    }

    int getPreferenceValue() {
        return AppPrefs.getPreferenceValue();
    }

    void setDayFourWeatherIcon(String icon) {
        // getResources throws when the fragment is not attached to a context, so nothing is
        // applied while detached.
        if (getContext() != null) {
            dayFourLabel.setTextColor(getResources().getColor(R.color.white));
            dayFourWeatherIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCodeAlt(icon)));
        }
    }

    String getTripTitle() {
        // Returns cityName, not tripName.
        return cityName;
    }

    void setNextItemId(String itemId) {
        nextItemId = itemId;
    }

    void setNextFutureItemId(String itemId) {
        nextFutureItemId = itemId;
    }

    void setDeadlineLabel(String deadlineText) {
        deadlineLabel = deadlineText;
    }

    //region onCreates
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
        // Saved state is restored before the arguments are read, so any field set from the
        // arguments takes the argument's value.
        BundleSaver.restoreInstanceState(this, savedInstanceState);

        if (getArguments() != null) {
            tripId2 = getArguments().getLong("param0");
            tripName = getArguments().getString("param1");
            tripIdServer = getArguments().getString("param2");
            tripIndex = getArguments().getInt("position");
            cardCount = getArguments().getInt("size");
            countryCodeDestination = getArguments().getString("showedData");
            hasPendingSync = getArguments().getBoolean("isHideDeals");

            // TypeToken keeps the generic element type, which Gson needs to build TripsData
            // objects rather than untyped maps.
            Type listType = new TypeToken<ArrayList<TripsData>>() {
            }.getType();
            // The "showedData" argument carries the trip list as JSON, stored in
            // countryCodeDestination. If it is absent, Gson returns null for a null string and
            // trips becomes null.
            trips = new Gson().fromJson(countryCodeDestination, listType);
        }

        AppPrefs.setNextEventMsg(null);
        // Handler bound to the main looper, so posted work runs on the UI thread.
        uiHandler = new Handler(Looper.getMainLooper());
        amberStatusText = labelAmberText;
        footerText = labelRedText;
        footerSubtext = labelWarningText;
        currencyLabelA = labelDividerText;
        currencyLabelB = labelBadgeText;
        countries = stringList;
        userHomeCountry = residenceCountry;
        countryCode = residenceCountryCode;
        refreshRunnable = showDelayedViewsRunnable;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The currency card and bottom wrapper must already be bound by now. They are made visible
        // on every activity creation.
        currencyCardLayout.setVisibility(View.VISIBLE);
        landingBottomWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A demo trip ignores currency results. A non-demo trip and no trip at all get identical
        // handling.
        if (trip != null) {
            if (!trip.getIs_demo()) {
                // Request code 16 updates the first currency pair: currencyRateText, baseCurrency,
                // currencyToCode and currencySymbolText.
                if (requestCode == 16) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // Only the second base rate and the two currency codes are used. The
                            // other reads are discarded.
                            extras.getString("resultCurrencyRatesFirst");
                            extras.getString("resultCurrencyRatesSecond");
                            extras.getString("resultCurrencyBaseRatesFirst");
                            String resultBase2 = extras.getString("resultCurrencyBaseRatesSecond");
                            String result1 = extras.getString("resultCurrencyCodeFirst");
                            String result2 = extras.getString("resultCurrencyCodeSecond");
                            currencyRateText.setText(resultBase2);
                            baseCurrency = result1;
                            currencyToCode = result2;
                            // The pair label joins the codes with a hyphen, e.g. "USD" and "EUR"
                            // give "USD-EUR". Missing codes show as "null" by string
                            // concatenation.
                            currencySymbolText.setText(baseCurrency + "-" + currencyToCode);
                        }
                    }
                } else if (requestCode == 17) {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            extras.getString("resultCurrencyRatesFirst");
                            extras.getString("resultCurrencyRatesSecond");
                            extras.getString("resultCurrencyBaseRatesFirst");
                            String resultBase2 = extras.getString("resultCurrencyBaseRatesSecond");
                            String result1 = extras.getString("resultCurrencyCodeFirst");
                            String result2 = extras.getString("resultCurrencyCodeSecond");
                            currencyRateSecond.setText(resultBase2);
                            altQuoteCurrency = result2;
                            altBaseCurrency = result1;
                            currencySymbolSecond.setText(altBaseCurrency + "-" + altQuoteCurrency);
                        }
                    }
                }
            }
        } else {
            if (requestCode == 16) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        extras.getString("resultCurrencyRatesFirst");
                        extras.getString("resultCurrencyRatesSecond");
                        extras.getString("resultCurrencyBaseRatesFirst");
                        String resultBase2 = extras.getString("resultCurrencyBaseRatesSecond");
                        String result1 = extras.getString("resultCurrencyCodeFirst");
                        String result2 = extras.getString("resultCurrencyCodeSecond");
                        currencyRateText.setText(resultBase2);
                        baseCurrency = result1;
                        currencyToCode = result2;
                        currencySymbolText.setText(baseCurrency + "-" + currencyToCode);
                    }
                }
            } else if (requestCode == 17) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        extras.getString("resultCurrencyRatesFirst");
                        extras.getString("resultCurrencyRatesSecond");
                        extras.getString("resultCurrencyBaseRatesFirst");
                        String resultBase2 = extras.getString("resultCurrencyBaseRatesSecond");
                        String result1 = extras.getString("resultCurrencyCodeFirst");
                        String result2 = extras.getString("resultCurrencyCodeSecond");
                        currencyRateSecond.setText(resultBase2);
                        altQuoteCurrency = result2;
                        altBaseCurrency = result1;
                        currencySymbolSecond.setText(altBaseCurrency + "-" + altQuoteCurrency);
                    }
                }
            }
        }
    }

    //endregion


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
        tripNameTextSize = textSize22;
        dateTextSize = textSize17;
        emptyTextSize = textSize14;
        labelTextSize = textSize13;
        actionTextSize = textSize11;
        sectionTextSize = textSize10;
        baseTextSize = textSize9;
        seekArc = rootView.findViewById(R.id.homePie_archViews);
        startWeekdayView = rootView.findViewById(R.id.homePie_lblStartDay);
        startWeekdayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        dayStartView = rootView.findViewById(R.id.homePie_lblStartDate);
        dayStartView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dateTextSize);
        monthStartView = rootView.findViewById(R.id.homePie_lblStartMonth);
        monthStartView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        endWeekdayView = rootView.findViewById(R.id.homePie_lblEndDay);
        endWeekdayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        endDayView = rootView.findViewById(R.id.homePie_lblEndDate);
        endDayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dateTextSize);
        endMonthView = rootView.findViewById(R.id.homePie_lblEndMonth);
        endMonthView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        tripNameView = rootView.findViewById(R.id.homePie_lblTripName);
        tripNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tripNameTextSize);
        descText = rootView.findViewById(R.id.homePie_lblDesc);
        delayedText = rootView.findViewById(R.id.homePie_lblDesc);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);
        contentLayout2 = rootView.findViewById(R.id.homePie_lyDesc);
        delayedLayout = rootView.findViewById(R.id.homePie_lyDesc);
        flightStatusLayout = rootView.findViewById(R.id.homePie_layoutFlightStatus);
        backgroundImage = rootView.findViewById(R.id.homeTrip_bg_frg);
        tripCard = rootView.findViewById(R.id.lyConstraintLayoutTripInfo);
        footerDivider = rootView.findViewById(R.id.divider);
        dividerHorizontalTop = rootView.findViewById(R.id.dividerLyLandingHorizontalTop);
        dividerOne = rootView.findViewById(R.id.dividerLyLandingHorizontalMiddle);
        dividerTwo = rootView.findViewById(R.id.dividerLyLandingHorizontalMiddle2);
        dividerThree = rootView.findViewById(R.id.dividerLyLandingVerticalMiddle);
        bottomDivider = rootView.findViewById(R.id.dividerLyLandingVerticalBottom);
        descBackground = rootView.findViewById(R.id.viewBackgroundLyDesc);
        delayedDivider = rootView.findViewById(R.id.viewBackgroundLyDesc);
        bannerView = rootView.findViewById(R.id.homeTrip_bg_flag);
        currencyCardLayout = rootView.findViewById(R.id.lyConstraintLayoutCircleTripInfo);
        landingBottomWrapper = rootView.findViewById(R.id.lyLandingPageBottomMainWrapper);
        shimmerTop = rootView.findViewById(R.id.homeTitleLoading);
        descLoading = rootView.findViewById(R.id.homeDescLoading);
        firstBarLoading = rootView.findViewById(R.id.homeFirstBarLoading);
        currencyLoading = rootView.findViewById(R.id.homeCurrencyLoading);
        shimmerLayout = rootView.findViewById(R.id.homeTrafficLightLoading);
        timeLoading = rootView.findViewById(R.id.homeTimeLoading);
        riskShimmer = rootView.findViewById(R.id.homeWeatherLoading);
        dividerView = rootView.findViewById(R.id.homeTripOverlay);
        overlayView = rootView.findViewById(R.id.homeTrip_bg_loading);
        currencySymbolText = rootView.findViewById(R.id.home_landingSectionCurrencySymbol);
        applyTextSize(currencySymbolText);
        currencySymbolSecond = rootView.findViewById(R.id.home_landingSectionCurrencySymbolSecond);
        applyTextSize(currencySymbolSecond);
        currencyRateText = rootView.findViewById(R.id.home_landingSectionCurrencyRates);
        applyTextSize(currencyRateText);
        currencyRateSecond = rootView.findViewById(R.id.home_landingSectionCurrencyRatesSecond);
        applyTextSize(currencyRateSecond);
        dateText2 = rootView.findViewById(R.id.home_landingSectionPretravelcheck);
        firstRowLabel = rootView.findViewById(R.id.home_landingSectionPretravelcheck);
        dateText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sectionTextSize);
        titleView = rootView.findViewById(R.id.home_landingSectionPretravelcheckSecond);
        secondRowLabel = rootView.findViewById(R.id.home_landingSectionPretravelcheckSecond);
        visaText = rootView.findViewById(R.id.home_landingSectionPretravelcheckSecond);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sectionTextSize);
        pretravelCheckRisk = rootView.findViewById(R.id.home_landingSectionPretravelcheckRisk);
        pretravelCheckRisk.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sectionTextSize);
        pretravelCheckCovid = rootView.findViewById(R.id.home_landingSectionPretravelcheckCovid);
        pretravelCheckCovid.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sectionTextSize);
        ptcRedCovidImage = rootView.findViewById(R.id.landingPageImagePTCRedCovid);
        ptcGrayRiskImage = rootView.findViewById(R.id.landingPageImagePTCGrayRisk);
        ptcGreyCovidImage = rootView.findViewById(R.id.landingPageImagePTCGreyCovid);
        ptcRedImage = rootView.findViewById(R.id.landingPageImagePTCRed);
        ptcGreenRiskImage = rootView.findViewById(R.id.landingPageImagePTCGreenRisk);
        ptcRedSecondImage = rootView.findViewById(R.id.landingPageImagePTCRedSecond);
        greenSecondIcon = rootView.findViewById(R.id.landingPageImagePTCGreenSecond);
        secondCheckIcon = rootView.findViewById(R.id.landingPageImagePTCGreenSecond);
        ptcRedRiskImage = rootView.findViewById(R.id.landingPageImagePTCRedRisk);
        checkIcon = rootView.findViewById(R.id.landingPageImagePTCGreen);
        ptcGreenCovidImage = rootView.findViewById(R.id.landingPageImagePTCGreenCovid);
        triangleUpImage = rootView.findViewById(R.id.imageViewTriangleUpRed);
        delayedIcon = rootView.findViewById(R.id.imageViewTriangleUpRed);
        ptcRedDashImage = rootView.findViewById(R.id.landingPageImagePTCRedDash);
        ptcRedDashSecondImage = rootView.findViewById(R.id.landingPageImagePTCRedDashSecond);
        iconA = rootView.findViewById(R.id.landingPageImagePTCRedDashSecond);
        ptcRedDashRiskImage = rootView.findViewById(R.id.landingPageImagePTCRedDashRisk);
        ptcRedDashCovidImage = rootView.findViewById(R.id.landingPageImagePTCRedDashCovid);
        dateText = rootView.findViewById(R.id.home_landingSectionTemperatureDate);
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sectionTextSize);
        dayTwoLabel = rootView.findViewById(R.id.home_landingSectionTemperatureDateSecond);
        dayTwoLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sectionTextSize);
        dayThreeLabel = rootView.findViewById(R.id.home_landingSectionTemperatureDateThird);
        dayThreeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sectionTextSize);
        dayFourLabel = rootView.findViewById(R.id.home_landingSectionTemperatureDateForth);
        dayFourLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sectionTextSize);
        weatherIcon = rootView.findViewById(R.id.landingPageBtnWeather);
        forecastIcon = rootView.findViewById(R.id.landingPageBtnWeather);
        forecastIcon2 = rootView.findViewById(R.id.landingPageBtnWeatherSecond);
        forecastIcon3 = rootView.findViewById(R.id.landingPageBtnWeatherThird);
        dayFourWeatherIcon = rootView.findViewById(R.id.landingPageBtnWeatherForth);
        pastIconOne = rootView.findViewById(R.id.imageViewLandingSectionBox);
        pastIcon = rootView.findViewById(R.id.imageViewLandingSectionBox);
        arrowView = rootView.findViewById(R.id.imageViewLandingSectionArrow);
        tipsIcon = rootView.findViewById(R.id.landingPageBtnTips);
        closeDescButton = rootView.findViewById(R.id.homePie_btnCloseDesc);
        shareTripImage = rootView.findViewById(R.id.landingPageBtnShareTrip);
        dayOneContainer = rootView.findViewById(R.id.home_landingSectionShareTrip);
        shareLayout = rootView.findViewById(R.id.home_landingSectionShareTrip);
        contentLayout3 = rootView.findViewById(R.id.home_landingSectionSyncCalendar);
        syncLayout = rootView.findViewById(R.id.home_landingSectionSyncCalendar);
        shakeImage = rootView.findViewById(R.id.landingPageBtnSync);
        addExpenseLayout = rootView.findViewById(R.id.home_landingSectionAddExpense);
        hotelRentAction = rootView.findViewById(R.id.home_landingSectionDynamic);
        dynamicSectionLayout = rootView.findViewById(R.id.home_landingSectionDynamic);
        adsAction = rootView.findViewById(R.id.lyDynamicButtonExplore);
        exploreButtonLayout = rootView.findViewById(R.id.lyDynamicButtonExplore);
        tipsButtonLayout = rootView.findViewById(R.id.lyDynamicButtonTips);
        customsButtonLayout = rootView.findViewById(R.id.lyDynamicButtonCustoms);
        checkInButtonLayout = rootView.findViewById(R.id.lyDynamicButtonCheckIn);
        healthButtonLayout = rootView.findViewById(R.id.lyDynamicButtonHealth);
        immigrationButtonLayout = rootView.findViewById(R.id.lyDynamicButtonImmigration);
        navigationButtonLayout = rootView.findViewById(R.id.lyDynamicButtonNavigation);
        expenseButtonLayout = rootView.findViewById(R.id.lyDynamicButtonExpenseAssistance);
        bottomFirstBar = rootView.findViewById(R.id.landingPageBottomFirstBar);
        boxWrapper = rootView.findViewById(R.id.lyLayoutLandingSectionBoxWrapper);
        currencyLayout = rootView.findViewById(R.id.lyLandingSectionCurrency);
        currencyLayoutSecond = rootView.findViewById(R.id.lyLandingSectionCurrencySecond);
        currencyWrapper = rootView.findViewById(R.id.lyLandingSectionCurrencyWrapper);
        ptcLayout = rootView.findViewById(R.id.lyLandingSectionPTC);
        pastTripTeaserLayout = rootView.findViewById(R.id.lyLandingSectionPastTripTeaser);
        passportLayout = rootView.findViewById(R.id.lyLandingSectionPassport);
        visaSectionLayout = rootView.findViewById(R.id.lyLandingSectionVisa);
        riskLayout = rootView.findViewById(R.id.lyLandingSectionRisk);
        covidLayout = rootView.findViewById(R.id.lyLandingSectionCovid);
        bottomSecondBar = rootView.findViewById(R.id.landingPageBottomSecondBar);
        weatherLayout = rootView.findViewById(R.id.lyLandingSectionWeather);
        contentLayout = rootView.findViewById(R.id.lyLandingPageTopSection);
        bottomLayout2 = rootView.findViewById(R.id.lyLandingPageBottomSection);
        bottomMainLayout = rootView.findViewById(R.id.lyLandingPageBottomMain);
        bottomMainWrapper = rootView.findViewById(R.id.lyLandingPageBottomMainWrapper);
        locationLayout = rootView.findViewById(R.id.lyConstraintLocation);
        backgroundOverlayView = rootView.findViewById(R.id.homeTrip_bg_overlay);
        textTips = rootView.findViewById(R.id.landingPageTextTips);
        textTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);
        textShareTrip = rootView.findViewById(R.id.landingPageTextShareTrip);
        textShareTrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);
        textSync = rootView.findViewById(R.id.landingPageTextSync);
        textSync.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);
        textReceipt = rootView.findViewById(R.id.landingPageTextReceipt);
        extraText = rootView.findViewById(R.id.landingPageTextReceipt);
        textReceipt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);
        textHealth = rootView.findViewById(R.id.landingPageTextHealth);
        textHealth.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);
        textExplore = rootView.findViewById(R.id.landingPageTextExplore);
        textExplore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);
        textCustoms = rootView.findViewById(R.id.landingPageTextCustoms);
        textCustoms.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);
        textCheckin = rootView.findViewById(R.id.landingPageTextCheckin);
        textCheckin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);
        textImmigration = rootView.findViewById(R.id.landingPageTextImmigration);
        textImmigration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);
        textNavigation = rootView.findViewById(R.id.landingPageTextNavigation);
        textNavigation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);
        textReport = rootView.findViewById(R.id.landingPageTextReport);
        textReport.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);
        bottomMainEmptyLayout = rootView.findViewById(R.id.lyLandingPageBottomMainEmpty);
        bottomMainEmpty1 = rootView.findViewById(R.id.txtLandingPageBottomMainEmpty1);
        bottomMainEmpty1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, emptyTextSize);
        bottomMainEmpty2 = rootView.findViewById(R.id.txtLandingPageBottomMainEmpty2);
        bottomMainEmpty2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, emptyTextSize);
        bottomMainEmpty3 = rootView.findViewById(R.id.txtLandingPageBottomMainEmpty3);
        bottomMainEmpty3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, emptyTextSize);
        residenceSetLayout = rootView.findViewById(R.id.lyLandingPageBottomMainResidenceSet);
        emptyText = rootView.findViewById(R.id.txtLandingPageBottomMainResidenceSet);
        // getEmailProvider() is null-checked before equals. Only "gmail" picks the inbox-scan
        // wording; any other value, or null, gets the default text.
        if (StringUtil.getEmailProvider() != null && StringUtil.getEmailProvider().equals("gmail")) {
            AppUtils.setEmailLinkText(getString(R.string.emptyLanding_Text3_inbox_scan), getString(R.string.trips_email), bottomMainEmpty3, getContext());
        } else {
            AppUtils.setEmailLinkText(getString(R.string.emptyLanding_Text3), getString(R.string.trips_email), bottomMainEmpty3, getContext());
        }
        cityTitle = rootView.findViewById(R.id.home_landingSectionLocation);
        cityTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sectionTextSize);
        subtitleView = rootView.findViewById(R.id.home_landingSectionLocationSecond);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sectionTextSize);
        dateRangeView = rootView.findViewById(R.id.home_landingSectionLocationTime);
        dateRangeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dateTextSize);
        durationView = rootView.findViewById(R.id.home_landingSectionLocationTimeSecond);
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dateTextSize);
        timeZoneEmptyView = rootView.findViewById(R.id.home_landingSectionLocationTimeZoneEmptyTimeZone);
        timeZoneEmptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sectionTextSize);
        locationEmptyWeather = rootView.findViewById(R.id.home_landingSectionLocationEmptyWeather);
        locationEmptyWeather.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sectionTextSize);
        residenceEmptyView = rootView.findViewById(R.id.home_landingSectionLocationResidenceEmpty);
        residenceEmptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        currencyResidenceEmpty = rootView.findViewById(R.id.home_landingSectionCurrencyResidenceEmpty);
        currencyResidenceEmpty.setTextSize(TypedValue.COMPLEX_UNIT_DIP, labelTextSize);
        textPastTeaser = rootView.findViewById(R.id.landingPageTextPastTeaser);
        textPastTeaser.setTextSize(TypedValue.COMPLEX_UNIT_DIP, actionTextSize);

        // Both sections start hidden, and nothing in onCreateView shows them again.
        currencyCardLayout.setVisibility(View.GONE);
        landingBottomWrapper.setVisibility(View.GONE);

        closeDescButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the banner's space, so the sections below do
                // not move.
                contentLayout2.setVisibility(View.INVISIBLE);

                AppUtils.saveStringToList(getNextItemId());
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
                                PageHomeTripPie.setShouldRefresh(true);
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
                tracker.logClickReceiptRedHome();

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
                            currencyRateText.setText(rate);
                            currencySymbolText.setText(symbol);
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

        currencySymbolText.setOnTouchListener(swipeGestureListener1);
        currencyRateText.setOnTouchListener(swipeGestureListener1);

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
                            currencyRateText.setText(rate);
                            currencySymbolText.setText(symbol);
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
        timeZoneEmptyView.setOnClickListener(new View.OnClickListener() {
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

        AppUtils.syncFontScale(context);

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
                String id_code = TripHelper.getCountryFromTripItem(tripItems.get(i).getId_server());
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
                            .fit().centerCrop()
                            .placeholder(com.selvilio.app.R.drawable.bg_app_clear)
                            .error(com.selvilio.app.R.drawable.bg_app_clear)
                            .into(backgroundImage);
                } else {
                    Picasso.get()
                            .load(localImagePath)
                            .fit().centerCrop()
                            .placeholder(com.selvilio.app.R.drawable.bg_app_clear)
                            .error(com.selvilio.app.R.drawable.bg_app_clear)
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
                String id_code = TripHelper.getCountryFromTripItem(tripItems.get(selectedIndex).getId_server());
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
        currencyRateText.setVisibility(View.VISIBLE);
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

    void setDayTwoWeatherIcon(final String code) {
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
        startWeekdayView.setAlpha(0.5f);
        dayStartView.setAlpha(0.5f);
        monthStartView.setAlpha(0.5f);
        endWeekdayView.setAlpha(0.5f);
        endDayView.setAlpha(0.5f);
        endMonthView.setAlpha(0.5f);
        tripNameView.setAlpha(0.5f);
        // Image alpha runs 0–255, so 50 is about a fifth opaque, dimmer than the 0.5 used on the
        // other views.
        backgroundImage.setImageAlpha(50);
        backgroundOverlayView.setAlpha(0.5f);
        seekArc.setAlpha(0.5f);
        contentLayout2.setAlpha(0.5f);
        descText.setAlpha(0.5f);
        footerDivider.setAlpha(0.5f);

        initViews();
    }

    void showLabels() {
        textCheckin.setVisibility(View.VISIBLE);
        cityTitle.setVisibility(View.VISIBLE);
    }

    void hideLabels() {
        textCheckin.setVisibility(View.GONE);
        cityTitle.setVisibility(View.GONE);
    }

    void hidePlaceholder() {
        currencyRateText.setVisibility(View.GONE);
        currencyWrapper.setVisibility(View.VISIBLE);
    }

    void hideLoadingIcon() { weatherIcon.setVisibility(View.GONE); }

    void showLoadingIcon() { weatherIcon.setVisibility(View.VISIBLE); }

    /**
     * Returns the cached key, not tripKey.
     */
    String getNextItemId() { return nextItemId; }

    /**
     * Stores the scroll offset in lastIndex.
     */
    public void setScrollPosition(int scrollY) { lastIndex = scrollY; }

    public int getOffset() {
        return offset;
    }

    // ========== INNER CLASSES ==========

    public class ExchangeRateTask extends AsyncTask<String, Void, Integer> {
        String cityName;
        int checkedCount = 0;
        int endIndex = 0;
        boolean hasCountryMatch = false;
        boolean cached = true;
        String message = "";

        @Override
        protected Integer doInBackground(String... strings) {
            return null;
        }
    }

    /**
     * True for any non-null flight; no field of it is checked.
     */
    boolean hasFlight(TripItemFlights r) {
        return r != null;
    }

    private void initViews() {
        return;
    }

    private void resetViews() {
    }

    private void clearViews() {
    }

    void showLabel () {
        textReceipt.setVisibility(View.VISIBLE);
    }
    /**
     * Rebuilds forecastsList for up to three trip locations, from the network when available and
     * otherwise from the stored response for the same request body. lastUpdatedTime is reset to 0
     * first, so it stays 0 when no data is found.
     */
    void loadForecasts() {
        forecastsList.clear();
        NetworkServiceRx mServiceRx = NetworkManagerRx.getInstance();
        lastUpdatedTime = 0;
        // Keep at most three forecast locations with distinct city names
        for (WeatherForecastNext w1 : weatherForecasts) {
            boolean addOk = false;
            for (int j = 0; j < forecastNext.size(); j++) {
                if (!FileUtils.isBlank(w1.getCity()) && !FileUtils.isBlank(forecastNext.get(j).getCity())) {
                    // Comparison ignores case, so "Paris" and "PARIS" count as one city and the
                    // first one seen is kept.
                    if (w1.getCity().toLowerCase().equals(forecastNext.get(j).getCity().toLowerCase())) {
                        addOk = true;
                        break;
                    }
                }
            }
            if (!addOk && forecastNext.size() < 3) {
                forecastNext.add(w1);
            }
        }
        // From here on weatherForecasts holds only the kept entries, and positions 0, 1 and 2 map
        // to key1, key2 and key3 of the request and the response.
        weatherForecasts.clear();
        weatherForecasts.addAll(forecastNext);

        if (weatherForecasts.size() > 0) {
            // Rows for this trip are deleted before the request is made, whether or not a response
            // arrives.
            List<WeatherForecastCache> l = daoSession.getWeatherForecastCacheDao().queryBuilder()
                    .where(WeatherForecastCacheDao.Properties.Trip_id_server.eq(tripIdServer)).list();
            if (l.size() > 0) {
                daoSession.getWeatherForecastCacheDao().deleteInTx(l);
            }
            
            WeatherForecastBody body = new WeatherForecastBody();
            // Coordinates are used only when both are non-null and neither equals subtitle.
            // Otherwise the city is used, and with no city the location is sent as 0.0, 0.0.
            // Double.valueOf throws NumberFormatException if either value is not numeric.
            if (weatherForecasts.get(0).getLongitude() != null &&
                    !weatherForecasts.get(0).getLongitude().equals(subtitle) &&
                    weatherForecasts.get(0).getLatitude() != null &&
                    !weatherForecasts.get(0).getLatitude().equals(subtitle)) {
                body.locations.key1.type = "geo";
                body.locations.key1.lat = Double.valueOf(weatherForecasts.get(0).latitude);
                body.locations.key1.lng = Double.valueOf(weatherForecasts.get(0).longitude);
            } else if (weatherForecasts.get(0).getCity() != null) {
                body.locations.key1.type = "city";
                body.locations.key1.city = weatherForecasts.get(0).getCity();
            } else {//ZERO
                body.locations.key1.type = "geo";
                body.locations.key1.lat = 0.0;
                body.locations.key1.lng = 0.0;
            }
            if (weatherForecasts.size() > 1) {
                if (weatherForecasts.get(1).getLongitude() != null &&
                        !weatherForecasts.get(1).getLongitude().equals(subtitle) &&
                        weatherForecasts.get(1).getLatitude() != null &&
                        !weatherForecasts.get(1).getLatitude().equals(subtitle)) {
                    body.locations.key2.type = "geo";
                    body.locations.key2.lat = Double.valueOf(weatherForecasts.get(1).latitude);
                    body.locations.key2.lng = Double.valueOf(weatherForecasts.get(1).longitude);
                } else if (weatherForecasts.get(1).getCity() != null) {
                    body.locations.key2.type = "city";
                    body.locations.key2.city = weatherForecasts.get(1).getCity();
                } else {//ZERO
                    body.locations.key2.type = "geo";
                    body.locations.key2.lat = 0.0;
                    body.locations.key2.lng = 0.0;
                }
                if (weatherForecasts.size() > 2) {
                    if (weatherForecasts.get(2).getLongitude() != null &&
                            !weatherForecasts.get(2).getLongitude().equals(subtitle) &&
                            weatherForecasts.get(2).getLatitude() != null &&
                            !weatherForecasts.get(2).getLatitude().equals(subtitle)) {
                        body.locations.key3.type = "geo";
                        body.locations.key3.lat = Double.valueOf(weatherForecasts.get(2).latitude);
                        body.locations.key3.lng = Double.valueOf(weatherForecasts.get(2).longitude);
                    } else if (weatherForecasts.get(2).getCity() != null) {
                        body.locations.key3.type = "city";
                        body.locations.key3.city = weatherForecasts.get(2).getCity();
                    } else {//ZERO
                        body.locations.key3.type = "geo";
                        body.locations.key3.lat = 0.0;
                        body.locations.key3.lng = 0.0;
                    }
                }
            }
            if (weatherForecasts.size() > 0) {
                if (AppUtils.isNetworkAvailable(context)) {
                    mServiceRx.getWeatherForecast("application/json", body)
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                            .subscribe(new ErrorToastCallback<WeatherForecastResponseBulk>(context, travellerBuddy, null) {
                                @Override
                                protected void onStartRequest() {

                                }

                                @Override
                                protected void onData(WeatherForecastResponseBulk data) {
                                    // One cache row per request: it is looked up by API name plus
                                    // the Gson JSON of the body, and insertOrReplace overwrites
                                    // that row, so a later offline call finds it only with the
                                    // same locations in the same order.
                                    ResponseCache rc = daoSession.getResponseCacheDao().queryBuilder()
                                            .where(ResponseCacheDao.Properties.Api_name.eq("getWeatherForecast"),
                                                    ResponseCacheDao.Properties.Params.eq(new Gson().toJson(body)))
                                            .limit(1)
                                            .unique();
                                    if (rc == null) {
                                        rc = new ResponseCache();
                                    }
                                    rc.setTimestamp(System.currentTimeMillis());
                                    rc.setApi_name("getWeatherForecast");
                                    rc.setParams(new Gson().toJson(body));
                                    rc.setResponse(new Gson().toJson(data));
                                    daoSession.getResponseCacheDao().insertOrReplace(rc);
                                    
                                    if (weatherForecasts.size() > 0) {
                                        // Empty forecast lists are skipped, so forecastsList can
                                        // be shorter than weatherForecasts and its indexes then no
                                        // longer line up with the locations. lastUpdatedTime ends
                                        // as the value of the last non-empty key.
                                        if (!data.data.key1.forecasts.isEmpty()) {
                                            forecasts = data.data.key1.forecasts;
                                            GForecasts gf = new GForecasts();
                                            gf.data = forecasts;
                                            forecastsList.add(gf);
                                            lastUpdatedTime = data.data.key1.last_updated;
                                        }
                                        if (weatherForecasts.size() > 1) {
                                            if (!data.data.key2.forecasts.isEmpty()) {
                                                forecasts = data.data.key2.forecasts;
                                                GForecasts gf = new GForecasts();
                                                gf.data = forecasts;
                                                forecastsList.add(gf);
                                                lastUpdatedTime = data.data.key2.last_updated;
                                            }
                                            if (weatherForecasts.size() > 2) {
                                                if (!data.data.key3.forecasts.isEmpty()) {
                                                    forecasts = data.data.key3.forecasts;
                                                    GForecasts gf = new GForecasts();
                                                    gf.data = forecasts;
                                                    forecastsList.add(gf);
                                                    lastUpdatedTime = data.data.key3.last_updated;
                                                }
                                            }
                                        }
                                    }
                                }

                            });
                } else {
                    // Offline, the body is serialized the same way as when the response was
                    // stored, so the lookup matches only an earlier identical request. With no
                    // stored row, forecastsList stays empty.
                    ResponseCache rc = daoSession.getResponseCacheDao().queryBuilder()
                            .where(ResponseCacheDao.Properties.Api_name.eq("getWeatherForecast"),
                                    ResponseCacheDao.Properties.Params.eq(new Gson().toJson(body)))
                            .limit(1)
                            .unique();
                    if (rc != null) {
                        // The stored JSON is parsed back into the same response type and read with
                        // the same key1 to key3 rules as the online path.
                        WeatherForecastResponseBulk data = new Gson().fromJson(rc.getResponse(),
                                new TypeToken<WeatherForecastResponseBulk>() {
                                }.getType());
                        if (weatherForecasts.size() > 0) {
                            if (!data.data.key1.forecasts.isEmpty()) {
                                forecasts = data.data.key1.forecasts;
                                GForecasts gf = new GForecasts();
                                gf.data = forecasts;
                                forecastsList.add(gf);
                                lastUpdatedTime = data.data.key1.last_updated;
                            }
                            if (weatherForecasts.size() > 1) {
                                if (!data.data.key2.forecasts.isEmpty()) {
                                    forecasts = data.data.key2.forecasts;
                                    GForecasts gf = new GForecasts();
                                    gf.data = forecasts;
                                    forecastsList.add(gf);
                                    lastUpdatedTime = data.data.key2.last_updated;
                                }
                                if (weatherForecasts.size() > 2) {
                                    if (!data.data.key3.forecasts.isEmpty()) {
                                        forecasts = data.data.key3.forecasts;
                                        GForecasts gf = new GForecasts();
                                        gf.data = forecasts;
                                        forecastsList.add(gf);
                                        lastUpdatedTime = data.data.key3.last_updated;
                                    }
                                }
                            }
                        }
                    }
                }
                saveForecastCache();
            }
            
        }
    }

    void setDayThreeWeatherIcon(String iconCode) {
        // getResources() throws IllegalStateException while the fragment is not attached, so
        // nothing is changed then.
        if (getContext() != null) {
            dayThreeLabel.setTextColor(getResources().getColor(com.selvilio.app.R.color.white));
            forecastIcon3.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, weatherIconForCodeAlt(iconCode)));
        }
    }

    int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Walks tripItems in the background and appends one passport/visa entry per qualifying item to
     * passportChecks. It writes many fragment fields that the UI reads afterwards.
     *
     * Task whose onPostExecute rebinds the passport row (passportLayout) and the visa row
     * (visaSectionLayout). Icons and tap targets follow the mode flags, and the blocks at the end
     * override earlier choices.
     */
    public class ForecastLoadTask extends AsyncTask<String, Void, Integer> {
        final TripDetailFragment tripDetailFragment = TripDetailFragment.this;
        String cityName;
        /**
         * These are task fields, so their values carry from one item to the next within a run.
         */
        int checkedCount = 0;
        int endIndex = 0;
        boolean hasCountryMatch = false;
        boolean cached = true;
        String travelDocsId = "";

        @Override
        protected Integer doInBackground(String... params) {
            // segments must be non-null before the task runs.
            segments.clear();

            if (tripItems != null) {
                for (int i = 0; i < tripItems.size(); i++) {
                    // These per-item flags are reset on every pass. hasPassportAlert,
                    // forecastLoaded2, hasPassportOnly and allCountriesMatch are not reset, so
                    // once one item sets them they stay set for the rest of the run.
                    hasAmberStatus = false;
                    demoFlag = false;
                    hasRedStatus = false;
                    hadAmberStatus = false;
                    hadRedNoneStatus = false;
                    hadRedStatus = false;

                    TripItems tripItem = tripItems.get(i);
                    // The UTC start and end are preferred and the local values are the fallback.
                    // One of each pair must be non-null, or getTime throws.
                    Date depDate = (tripItem.getUtc_start_date_new() != null) ? tripItem.getUtc_start_date_new() :
                            tripItem.getStart_datetime_new();
                    Date arrDate = (tripItem.getUtc_end_date_new() != null) ? tripItem.getUtc_end_date_new() :
                            tripItem.getEnd_datetime_new();
                    long startDate = depDate.getTime();
                    long endDate = arrDate.getTime();

                    // For active or future trips, items that are already past are skipped. For a
                    // past trip every item is processed.
                    if (tripStatus.equals(TripStatus.ACTIVE) || tripStatus.equals(TripStatus.FUTURE)) {
                        if (TripStatus.getTripStatusUtc(startDate, endDate).equals(TripStatus.PAST)) {
                            continue;
                        }
                    }

                    new androidx.core.util.Pair<>("", 0L);
                    androidx.core.util.Pair<String, Long> dd = TripHelper.getCountryAndTime(tripItem.getId_server());
                    cityName = "";
                    // limit(1).unique() gives at most one row, or null when no check exists for
                    // this country and normalized date.
                    PassportValidityCheck passportValidityCheck = daoSession.getPassportValidityCheckDao().queryBuilder()
                            .where(PassportValidityCheckDao.Properties.Country.eq(dd.first))
                            .where(PassportValidityCheckDao.Properties.Date.eq(DateUtil.normalizeDate(dd.second)))
                            .limit(1).unique();

                    // This only clears allCountriesMatch. With a compare code, the item's country
                    // must equal both that code and homeCountry2 to keep it true.
                    String compareCountryCode = TripHelper.getDepartureCountryFromTripItem(tripItem.getId_server());
                    if (!compareCountryCode.isEmpty()) {
                        if (!String.valueOf(dd.first).equals(compareCountryCode) || !String.valueOf(dd.first).equals(homeCountry2)) {
                            allCountriesMatch = false;
                        }
                    } else {
                        if (!String.valueOf(dd.first).equals(homeCountry2)) {
                            allCountriesMatch = false;
                        }
                    }

                    PassportValidityCheckModel passportValidityCheckModel = new PassportValidityCheckModel();
                    if (passportValidityCheck != null) {
                        // RED_NONE, RED and the yellow/amber/green group each set their own flag.
                        // The duration is copied only for these tags, so any other status leaves
                        // the model without a duration and adds no entry later.
                        if (passportValidityCheck.getStatus().equals(ListAdapterPretravelCheck.RED_NONE_TAG)) {
                            hasPassportAlert = true;
                            demoFlag = true;
                            passportValidityCheckModel.setDuration(passportValidityCheck.getValid_duration());
                        }
                        if (passportValidityCheck.getStatus().equals(ListAdapterPretravelCheck.RED_TAG)) {
                            hasRedStatus = true;
                            forecastLoaded2 = true;
                            passportValidityCheckModel.setDuration(passportValidityCheck.getValid_duration());
                        }
                        if (passportValidityCheck.getStatus().equals(ListAdapterPretravelCheck.YELLOW_TAG)
                                || passportValidityCheck.getStatus().equals(ListAdapterPretravelCheck.AMBER_TAG)
                                || passportValidityCheck.getStatus().equals(ListAdapterPretravelCheck.GREEN_TAG)) {
                            hasPassportOnly = true;
                            hasAmberStatus = true;
                            passportValidityCheckModel.setDuration(passportValidityCheck.getValid_duration());
                        }
                    }

                    // This uses the same UTC-preferred bounds as the skip test above, so an item
                    // that reaches here is never PAST for an active or future trip.
                    TripStatus tripItemStatus = TripStatus.getTripStatusUtc(startDate, endDate);
                    ItemType itemType = ItemType.getItemType(tripItem.getTripItemType());
                    // This stays 0 when no detail row is found or the type is unhandled, and the
                    // travel-doc lookup then runs with the normalized value of 0.
                    long depDateMillis = 0;
                    String depCountry = "";
                    String arrCountry = "";

                    if (tripItem.getTripItemType().equals(ItemType.FLIGHT.toString())) {
                        TripItemFlights flights = daoSession.getTripItemFlightsDao().queryBuilder()
                                .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        String depAirport = "";
                        String arrAirport = "";
                        if (flights != null) {
                            depAirport = flights.getFlight_depature_airport_name();
                            arrAirport = flights.getFlight_arrival_airport_name();
                            depDateMillis = flights.getFlight_departure_date_new().getTime();
                        }

                        // The last airport's country is kept unless one with both country and code is found.
                        if (!FileUtils.isEmpty(depAirport)) {
                            // The airport name fields are matched against the Iata column, and all
                            // matching rows are listed.
                            List<Airport> airports = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(depAirport)).list();
                            for (Airport airport : airports) {
                                String name = airport.getCountry();
                                String code = airport.getCountry_code();
                                depCountry = name;
                                if (name != null && code != null) {
                                    break;
                                }
                            }
                        }

                        if (!FileUtils.isEmpty(arrAirport)) {
                            List<Airport> airports = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(arrAirport)).list();
                            for (Airport airport : airports) {
                                String name = airport.getCountry();
                                String code = airport.getCountry_code();
                                arrCountry = name;
                                if (name != null && code != null) {
                                    break;
                                }
                            }
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.TRAIN.toString())) {
                        TripItemTrain tripItemTrain = daoSession.getTripItemTrainDao().queryBuilder()
                                .where(TripItemTrainDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (tripItemTrain != null) {
                            depCountry = tripItemTrain.getTrain_depature_country();
                            arrCountry = tripItemTrain.getTrain_arrival_country();
                            depDateMillis = tripItemTrain.getTrain_depature_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.CAR_RENTAL.toString())) {
                        TripItemCarRental carRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (carRental != null) {
                            depCountry = carRental.getCarrental_pickup_country();
                            arrCountry = carRental.getCarrental_dropoff_country();
                            depDateMillis = carRental.getCarrental_pickup_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.LAND_TRANS.toString())) {
                        TripItemLandTrans landTrans = daoSession.getTripItemLandTransDao().queryBuilder()
                                .where(TripItemLandTransDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (landTrans != null) {
                            depCountry = landTrans.getLandtrans_pickup_country();
                            arrCountry = landTrans.getLandtrans_dropoff_country();
                            depDateMillis = landTrans.getLandtrans_pickup_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.FERRY.toString())) {
                        TripItemFerry ferry = daoSession.getTripItemFerryDao().queryBuilder()
                                .where(TripItemFerryDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (ferry != null) {
                            depCountry = ferry.getFerry_depature_country();
                            arrCountry = ferry.getFerry_arrival_country();
                            depDateMillis = ferry.getFerry_depature_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.CRUISE.toString())) {
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder()
                                .where(TripItemCruiseDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (cruise != null) {
                            depCountry = cruise.getCruise_depature_country();
                            arrCountry = cruise.getCruise_arrival_country();
                            depDateMillis = cruise.getCruise_depature_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.HOTEL_CI.toString())) {
                        TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (hotel != null) {
                            arrCountry = hotel.getHotel_country();
                            depDateMillis = hotel.getHotel_checkin_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.RESTAURANT.toString())) {
                        TripItemRestaurant restaurant = daoSession.getTripItemRestaurantDao().queryBuilder()
                                .where(TripItemRestaurantDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (restaurant != null) {
                            arrCountry = restaurant.getRest_address_country();
                            depDateMillis = restaurant.getRest_start_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.POI.toString())) {
                        TripItemPoi poi = daoSession.getTripItemPoiDao().queryBuilder()
                                .where(TripItemPoiDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (poi != null) {
                            arrCountry = poi.getTipoi_address_country();
                            depDateMillis = poi.getTipoi_start_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.COACH.toString())) {
                        TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder()
                                .where(TripItemCoachDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (coach != null) {
                            depCountry = coach.getCoach_depature_country();
                            arrCountry = coach.getCoach_arrival_country();
                            depDateMillis = coach.getCoach_depature_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.EVENT.toString())) {
                        TripItemEvent event = daoSession.getTripItemEventDao().queryBuilder()
                                .where(TripItemEventDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (event != null) {
                            arrCountry = event.getEvent_address_country();
                            depDateMillis = event.getEvent_start_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.SPORT_EVENT.toString())) {
                        TripItemSport sport = daoSession.getTripItemSportDao().queryBuilder()
                                .where(TripItemSportDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (sport != null) {
                            arrCountry = sport.getSport_address_country();
                            depDateMillis = sport.getSport_start_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.HOMESTAY.toString())) {
                        TripItemHomestay homestay = daoSession.getTripItemHomestayDao().queryBuilder()
                                .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (homestay != null) {
                            arrCountry = homestay.getHomestay_address_country();
                            depDateMillis = homestay.getHomestay_checkin_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.APPOINTMENT.toString())) {
                        TripItemMeeting meeting = daoSession.getTripItemMeetingDao().queryBuilder()
                                .where(TripItemMeetingDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (meeting != null) {
                            arrCountry = meeting.getMeeting_location_country();
                            depDateMillis = meeting.getMeeting_start_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.PARKING.toString())) {
                        TripItemParking parking = daoSession.getTripItemParkingDao().queryBuilder()
                                .where(TripItemParkingDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (parking != null) {
                            arrCountry = parking.getParking_address_country();
                            // Parking is dated with getParking_start_date rather than a _new
                            // field.
                            depDateMillis = parking.getParking_start_date().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.HOTEL_CO.toString())) {
                        TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder()
                                .where(TripItemHotelDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (hotel != null) {
                            arrCountry = hotel.getHotel_country();
                            depDateMillis = hotel.getHotel_checkout_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.CAR_RENTAL_DROPOFF.toString())) {
                        TripItemCarRental carRental = daoSession.getTripItemCarRentalDao().queryBuilder()
                                .where(TripItemCarRentalDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (carRental != null) {
                            depCountry = carRental.getCarrental_pickup_country();
                            arrCountry = carRental.getCarrental_dropoff_country();
                            depDateMillis = carRental.getCarrental_dropoff_date_new().getTime();
                        }
                    } else if (tripItem.getTripItemType().equals(ItemType.HOMESTAY_CO.toString())) {
                        TripItemHomestay homestay = daoSession.getTripItemHomestayDao().queryBuilder()
                                .where(TripItemHomestayDao.Properties.Id_server.eq(tripItem.getId_server()))
                                .limit(1).unique();

                        if (homestay != null) {
                            arrCountry = homestay.getHomestay_address_country();
                            depDateMillis = homestay.getHomestay_checkout_date_new().getTime();
                        }
                    }

                    // Get Travel Docs
                    Log.e("v4 traveldoc", "arrCountry:" + arrCountry + " depDate:" + DateUtil.normalizeDate(depDateMillis));
                    // The first lookup is limited to this trip and needs arrivalDate <= day <=
                    // departureDate, using the same normalized date on both bounds.
                    TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                            .where(TravelDocsDao.Properties.Trip_id.eq(trip.getId_server()))
                            .where(TravelDocsDao.Properties.Country_arrival.eq(arrCountry))
                            .where(TravelDocsDao.Properties.Arrival_date_new.le(new Date(DateUtil.normalizeDate(depDateMillis))))
                            .where(TravelDocsDao.Properties.Departure_date_new.ge(new Date(DateUtil.normalizeDate(depDateMillis))))
                            .limit(1).unique();
                    if (travelDocs == null) {
                        // This second lookup drops the trip filter, so a travel-doc row from any
                        // trip with the same arrival country and date window can be used.
                        travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                .where(TravelDocsDao.Properties.Country_arrival.eq(arrCountry))
                                .where(TravelDocsDao.Properties.Arrival_date_new.le(new Date(DateUtil.normalizeDate(depDateMillis))))
                                .where(TravelDocsDao.Properties.Departure_date_new.ge(new Date(DateUtil.normalizeDate(depDateMillis))))
                                .limit(1).unique();
                    }
                    Log.e("v4 traveldoc isnull", (travelDocs == null) + "");
                    // travelDocsId is a task field and is not reset per item, so an item without
                    // matching docs reuses the id found for an earlier item.
                    if (travelDocs != null) travelDocsId = travelDocs.getId_server();
                    // passportValidityCheck now is PVC, travelDocs is traveldoc

                    Log.e("v4 pvc check", (passportValidityCheck != null) + "");
                    if (passportValidityCheck != null) {
                        Log.e("v4 check", "tripstatus:" + tripItemStatus + " pvcstatus:" + passportValidityCheck.getStatus());
                        // Past and active items are handled the same way. Only the active branch
                        // clears cached.
                        if (tripItemStatus.equals(TripStatus.PAST)) {
                            // Trip has been passed..
                            cityName = depCountry;
                            // For past and active items the match is made against the departure
                            // country. Single-location types such as hotels leave depCountry
                            // empty.
                            hasCountryMatch = equalsIgnoreCase(depCountry, passportValidityCheck.getCountry());
                            // The flags come from one status and are reset per item, so at most
                            // one branch runs. RED_NONE maps to footerSubtext, RED to footerText,
                            // and the yellow/amber/green group to amberStatusText.
                            if (demoFlag) {
                                passportValidityCheckModel.setValidityStatus(footerSubtext);
                                addPassportCheck(passportValidityCheckModel, passportValidityCheck.getCountry(),
                                        tripItem.getId_server(), passportValidityCheck.getMessages(), hasCountryMatch, travelDocsId);
                            } else if (hasRedStatus) {
                                passportValidityCheckModel.setValidityStatus(footerText);
                                addPassportCheck(passportValidityCheckModel, passportValidityCheck.getCountry(),
                                        tripItem.getId_server(), passportValidityCheck.getMessages(), hasCountryMatch, travelDocsId);
                            } else if (hasAmberStatus) {
                                passportValidityCheckModel.setValidityStatus(amberStatusText);
                                addPassportCheck(passportValidityCheckModel, passportValidityCheck.getCountry(),
                                        tripItem.getId_server(), passportValidityCheck.getMessages(), hasCountryMatch, travelDocsId);
                            }

                        } else if (tripItemStatus.equals(TripStatus.ACTIVE)) {
                            // Active trip item..
                            Log.e("v4 active", "enter");
                            // Clearing cached here means that once an active item has a check
                            // record, later future items no longer add an entry through the cached
                            // path below.
                            cached = false;
                            cityName = depCountry;
                            hasCountryMatch = equalsIgnoreCase(depCountry, passportValidityCheck.getCountry());
                            if (demoFlag) {
                                passportValidityCheckModel.setValidityStatus(footerSubtext);
                                addPassportCheck(passportValidityCheckModel, passportValidityCheck.getCountry(),
                                        tripItem.getId_server(), passportValidityCheck.getMessages(), hasCountryMatch, travelDocsId);
                            } else if (hasRedStatus) {
                                passportValidityCheckModel.setValidityStatus(footerText);
                                addPassportCheck(passportValidityCheckModel, passportValidityCheck.getCountry(),
                                        tripItem.getId_server(), passportValidityCheck.getMessages(), hasCountryMatch, travelDocsId);
                            } else if (hasAmberStatus) {
                                passportValidityCheckModel.setValidityStatus(amberStatusText);
                                addPassportCheck(passportValidityCheckModel, passportValidityCheck.getCountry(),
                                        tripItem.getId_server(), passportValidityCheck.getMessages(), hasCountryMatch, travelDocsId);
                            }

                        } else if (tripItemStatus.equals(TripStatus.FUTURE)) {
                            // Future trip items..
                            Log.e("v4 future", "enter");
                            // For a future item, an existing first entry with an empty travel-doc
                            // id takes priority: it only gets this item's doc id when the
                            // countries match, and no new entry is added in that case.
                            if (passportChecks.size() > 0 && passportChecks.get(0).getTraveldocs_id_server().isEmpty()) {
                                if (passportValidityCheck.getCountry().equals(passportChecks.get(0).getCountry())) {
                                    passportChecks.get(0).setTraveldocs_id_server(travelDocsId);
                                }
                            } else {
                                // cached starts true and is cleared by the first active item or
                                // the first future item to get here, so at most one future entry
                                // is added this way per run.
                                if (cached) {
                                    Log.e("v4 future", "enter2");
                                    cached = false;
                                    hasCountryMatch = equalsIgnoreCase(depCountry, passportValidityCheck.getCountry());
                                    // A check for the home country counts as loaded forecast data.
                                    if (passportValidityCheck.getCountry().equals(homeCountry2)) {
                                        forecastLoaded = true;
                                    }
                                    if (passportChecks.size() == 0) {
                                        if (demoFlag) {
                                            passportValidityCheckModel.setValidityStatus(footerSubtext);
                                            addPassportCheck(passportValidityCheckModel, passportValidityCheck.getCountry(),
                                                    tripItem.getId_server(), passportValidityCheck.getMessages(), hasCountryMatch, travelDocsId);
                                        } else if (hasRedStatus) {
                                            passportValidityCheckModel.setValidityStatus(footerText);
                                            addPassportCheck(passportValidityCheckModel, passportValidityCheck.getCountry(),
                                                    tripItem.getId_server(), passportValidityCheck.getMessages(), hasCountryMatch, travelDocsId);
                                        } else if (hasAmberStatus) {
                                            passportValidityCheckModel.setValidityStatus(amberStatusText);
                                            addPassportCheck(passportValidityCheckModel, passportValidityCheck.getCountry(),
                                                    tripItem.getId_server(), passportValidityCheck.getMessages(), hasCountryMatch, travelDocsId);
                                        }
                                    }
                                }
                            }

                            // This runs for every future item that has a check record, whether or
                            // not an entry was added. An arrival abroad marks offline data, and an
                            // arrival at home marks the forecast as loaded.
                            if (!arrCountry.equals(homeCountry2)) {
                                hasOfflineData = true;
                            } else {
                                forecastLoaded = true;
                            }
                        }
                        // This counts every item that had a check record, whatever its status,
                        // including items that added no entry.
                        checkedCount += 1;
                    } else {
                        // No passport validity check: fall back to the travel docs messages
                        TripStatus st = TripStatus.getTripStatusUtc(startDate, endDate);
                        // Without a check record, only active and future items are considered.
                        // Past items add nothing.
                        if (st.equals(TripStatus.ACTIVE)) { // Active
                            if (travelDocs != null) {

                                // Gson returns null for a null or empty string, which the null
                                // check below handles.
                                ArrayList<GPreTravelDocMessage> messages = new Gson().fromJson(travelDocs.getLevel6_messages(),
                                        new TypeToken<ArrayList<GPreTravelDocMessage>>() {
                                        }.getType());

                                // Only the message at index 1 is read, so a list with fewer than
                                // two messages adds nothing for this item.
                                if (messages != null && messages.size() > 1) {

                                    if (messages.get(1).message_status.equals(ListAdapterPretravelCheck.RED_NONE_TAG)) {
                                        hasPassportAlert = true;
                                        demoFlag = true;
                                        // There is no check record on this path, so the duration
                                        // is 0 instead of a stored valid duration.
                                        passportValidityCheckModel.setDuration(0);
                                    }
                                    if (messages.get(1).message_status.equals(ListAdapterPretravelCheck.RED_TAG)) {
                                        hasRedStatus = true;
                                        forecastLoaded2 = true;
                                        passportValidityCheckModel.setDuration(0);
                                    }
                                    if (messages.get(1).message_status.equals(ListAdapterPretravelCheck.YELLOW_TAG)
                                            || messages.get(1).message_status.equals(ListAdapterPretravelCheck.AMBER_TAG)
                                            || messages.get(1).message_status.equals(ListAdapterPretravelCheck.GREEN_TAG)) {
                                        hasPassportOnly = true;
                                        hasAmberStatus = true;
                                        passportValidityCheckModel.setDuration(0);
                                    }

                                    cached = false;
                                    cityName = depCountry;
                                    hasCountryMatch = equalsIgnoreCase(depCountry, "");
                                    if (demoFlag) {
                                        passportValidityCheckModel.setValidityStatus(footerSubtext);
                                        addPassportCheck(passportValidityCheckModel, "", tripItem.getId_server(),
                                                messages.get(1).message, hasCountryMatch, travelDocs.getId_server());
                                    } else if (hasRedStatus) {
                                        passportValidityCheckModel.setValidityStatus(footerText);
                                        addPassportCheck(passportValidityCheckModel, "", tripItem.getId_server(),
                                                messages.get(1).message, hasCountryMatch, travelDocs.getId_server());
                                    } else if (hasAmberStatus) {
                                        passportValidityCheckModel.setValidityStatus(amberStatusText);
                                        addPassportCheck(passportValidityCheckModel, "", tripItem.getId_server(),
                                                messages.get(1).message, hasCountryMatch, travelDocs.getId_server());
                                    }
                                }
                            }

                        } else if (st.equals(TripStatus.FUTURE)) {
                            if (cached) {
                                cached = false;
                                // The country comes from the item's country/date pair, not from a
                                // check record. The entry gets no validity status and an empty
                                // message. hasCountryMatch and travelDocsId keep whatever earlier
                                // items left in them.
                                String countryName = dd.first;
                                if (countryName.equals(homeCountry2)) forecastLoaded = true;
                                if (passportChecks.size() == 0) {
                                    addPassportCheck(passportValidityCheckModel, countryName, tripItem.getId_server(), "", hasCountryMatch, travelDocsId);
                                }
                            }
                        }
                    }
                }
            }

            // The fragment's visa-check count becomes the task's result.
            return countVisaChecks();
        }


        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Handlers created here bind to the main looper because this method runs on the main
            // thread. The field initializer normally creates handler already, so this only covers
            // the case where it was cleared.
            if (handler == null) {
                handler = new Handler();
            }
            if (uiHandler == null) {
                uiHandler = new Handler(Looper.getMainLooper());
            }
            // onPostExecute runs on the main thread, so this runnable cannot run before the method
            // returns. The loading indicator therefore hides only after both rows below are
            // rebound, and no sooner than 100 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeListener.hideLoading();
                }

            }, 100);
            resetViews();

            if (allCountriesMatch) {
                showAllIcons();
                showCheckIcon();
                // When all countries match, taps on the passport row do nothing; only the swipes
                // act.
                passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onTap() {
                    }

                    @Override
                    public void onSwipeUp() {//up
                        // Vertical swipes page only for trips that are not PAST, or for the demo
                        // trip. Past trips ignore swipes entirely, including the call to super.
                        // Every listener in this task repeats this gate, so keep them all in step.
                        // tripStatus must be non-null here.
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onSwipeDown() {//down
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }
                });
            } else {
                // displayTitle must be non-null once countries differ, since isEmpty is called on
                // it. The comparison with "Red" is case-sensitive.
                if (!displayTitle.isEmpty()) {
                    if (displayTitle.equals("Red")) {
                        showAllIcons();
                        showClockIcon();
                        passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                            @Override
                            public void onTap() {

                                tracker = AnalyticsLogger.create(context);
                                tracker.logClickPassportStatusHome();

                                // Every status tap clears this flag before it opens a dialog or
                                // screen.
                                PageHomeTripPie.setShouldRefresh(false);

                                FragmentManager pvc_international = activity.getSupportFragmentManager();
                                // The tap reads passportChecks.get(0) with no size check, so this
                                // branch relies on the list holding at least one entry when
                                // tapped.
                                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newInstance(
                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration(),
                                        passportChecks.get(0).getMessages());
                                dialogPVCInternationalBlur.show(pvc_international, "dialog_pvc_international");
                            }

                            @Override
                            public void onSwipeUp() {//up
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToNextPage();
                                    swipeListener.swipedUp(getPreferenceValue());
                                    super.onSwipeUp();
                                }
                            }

                            @Override
                            public void onSwipeDown() {//down
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToPreviousPage();
                                    swipeListener.swipedDown(getPreferenceValue());
                                    super.onSwipeDown();
                                }
                            }
                        });
                    } else {
                        showAllIcons();
                        showCheckIcon();

                        passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                            @Override
                            public void onTap() {

                                tracker = AnalyticsLogger.create(context);
                                tracker.logClickPassportStatusHome();

                                PageHomeTripPie.setShouldRefresh(false);

                                // A blank server id skips the lookup. If no local row is found,
                                // the tap only logs.
                                if (!FileUtils.isBlank(passportChecks.get(0).getTraveldocs_id_server())) {
                                    TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                            .where(TravelDocsDao.Properties.Id_server.eq(passportChecks.get(0).getTraveldocs_id_server()))
                                            .limit(1).unique();

                                    if (travelDocs != null) {
                                        openTravelDoc(travelDocs);
                                    }
                                }
                            }

                            @Override
                            public void onSwipeUp() {//up
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToNextPage();
                                    swipeListener.swipedUp(getPreferenceValue());
                                    super.onSwipeUp();
                                }
                            }

                            @Override
                            public void onSwipeDown() {//down
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToPreviousPage();
                                    swipeListener.swipedDown(getPreferenceValue());
                                    super.onSwipeDown();
                                }
                            }
                        });
                    }

                } else {
                    if (hasPassportAlert) {
                        showAllIcons();
                        showClockIcon();

                        passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                            @Override
                            public void onTap() {

                                tracker = AnalyticsLogger.create(context);
                                tracker.logClickPassportStatusHome();

                                PageHomeTripPie.setShouldRefresh(false);

                                openTravelDocsProfile();
                            }

                            @Override
                            public void onSwipeUp() {//up
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToNextPage();
                                    swipeListener.swipedUp(getPreferenceValue());
                                    super.onSwipeUp();
                                }
                            }

                            @Override
                            public void onSwipeDown() {//down
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToPreviousPage();
                                    swipeListener.swipedDown(getPreferenceValue());
                                    super.onSwipeDown();
                                }
                            }
                        });
                    } else if (forecastLoaded2) {
                        showAllIcons();
                        showClockIcon();

                        // With no passport checks, this branch attaches no listener to
                        // passportLayout.
                        if (passportChecks.size() > 0) {
                            passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                                @Override
                                public void onTap() {

                                    tracker = AnalyticsLogger.create(context);
                                    tracker.logClickPassportStatusHome();

                                    PageHomeTripPie.setShouldRefresh(false);


                                    // The size is checked again at tap time because passportChecks
                                    // is a field that can change after binding.
                                    if (passportChecks.size() > 0 && passportChecks.get(0).isDomesticFlight()
                                            ) {
                                        // For a domestic check, loaded forecast data picks dialog
                                        // case 2, and offline data alone picks case 1. With
                                        // neither, the saved travel doc is shown if it is found;
                                        // otherwise the domestic dialog opens.
                                        if (forecastLoaded || hasOfflineData) {
                                            if (forecastLoaded) {
                                                FragmentManager pvc_case2 = activity.getSupportFragmentManager();
                                                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newCaseInstance(
                                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration(),
                                                        passportChecks.get(0).getMessages(), 2);
                                                dialogPVCInternationalBlur.show(pvc_case2, "dialog_pvc_case2");
                                            } else {
                                                FragmentManager pvc_case1 = activity.getSupportFragmentManager();
                                                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newCaseInstance(
                                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration(),
                                                        passportChecks.get(0).getMessages(), 1);
                                                dialogPVCInternationalBlur.show(pvc_case1, "dialog_pvc_case1");
                                            }
                                        } else {
                                            if (!FileUtils.isBlank(passportChecks.get(0).getTraveldocs_id_server())) {
                                                TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                                        .where(TravelDocsDao.Properties.Id_server.eq(passportChecks.get(0).getTraveldocs_id_server()))
                                                        .limit(1).unique();

                                                if (travelDocs != null) {
                                                    showTravelDocsExpanded(travelDocs);
                                                } else {
                                                    FragmentManager pvc_domestic = activity.getSupportFragmentManager();
                                                    DialogPVCDomesticBlur dialogPVCDomesticBlur = DialogPVCDomesticBlur.newInstance(
                                                            passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration());
                                                    dialogPVCDomesticBlur.show(pvc_domestic, "dialog_pvc_domestic");
                                                }
                                            } else {
                                                FragmentManager pvc_domestic = activity.getSupportFragmentManager();
                                                DialogPVCDomesticBlur dialogPVCDomesticBlur = DialogPVCDomesticBlur.newInstance(
                                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration());
                                                dialogPVCDomesticBlur.show(pvc_domestic, "dialog_pvc_domestic");
                                            }
                                        }


                                    } else {

                                        // Non-domestic checks look up the travel doc by server id.
                                        // A local row opens the expanded view; otherwise the
                                        // international dialog shows.
                                        TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                                .where(TravelDocsDao.Properties.Id_server.eq(passportChecks.get(0).getTraveldocs_id_server()))
                                                .limit(1).unique();

                                        if (travelDocs != null) {
                                            showTravelDocsExpanded(travelDocs);
                                        } else {
                                            FragmentManager pvc_international = activity.getSupportFragmentManager();
                                            DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newInstance(
                                                    passportChecks.get(0).getCountry(),
                                                    passportChecks.get(0).getDuration(),
                                                    passportChecks.get(0).getMessages());
                                            dialogPVCInternationalBlur.show(pvc_international, "dialog_pvc_international");
                                        }
                                    }

                                }

                                @Override
                                public void onSwipeUp() {//up
                                    if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                        moveToNextPage();
                                        swipeListener.swipedUp(getPreferenceValue());
                                        super.onSwipeUp();
                                    }
                                }

                                @Override
                                public void onSwipeDown() {//down
                                    if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                        moveToPreviousPage();
                                        swipeListener.swipedDown(getPreferenceValue());
                                        super.onSwipeDown();
                                    }
                                }
                            });
                        }
                    } else if (hasAmberAlert) {

                        showAllIcons();
                        showCheckIcon();

                        if (passportChecks.size() > 0) {
                            passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                                @Override
                                public void onTap() {

                                    tracker = AnalyticsLogger.create(context);
                                    tracker.logClickPassportStatusHome();

                                    PageHomeTripPie.setShouldRefresh(false);


                                    if (passportChecks.get(0).isDomesticFlight()) {
                                        if (forecastLoaded || hasOfflineData) {

                                            if (forecastLoaded) {
                                                FragmentManager pvc_case2 = activity.getSupportFragmentManager();
                                                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newCaseInstance(
                                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration(),
                                                        passportChecks.get(0).getMessages(), 2);
                                                dialogPVCInternationalBlur.show(pvc_case2, "dialog_pvc_case2");
                                            } else {
                                                FragmentManager pvc_case1 = activity.getSupportFragmentManager();
                                                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newCaseInstance(
                                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration(),
                                                        passportChecks.get(0).getMessages(), 1);
                                                dialogPVCInternationalBlur.show(pvc_case1, "dialog_pvc_case1");
                                            }


                                        } else {
                                            // Without forecast or offline data, the domestic
                                            // dialog opens only when the duration is below 6, and
                                            // it receives 6 rather than the actual duration. A
                                            // duration of 6 or more makes the tap only log.
                                            if (passportChecks.get(0).getDuration() < 6) {
                                                FragmentManager pvc_domestic = activity.getSupportFragmentManager();
                                                DialogPVCDomesticBlur dialogPVCDomesticBlur = DialogPVCDomesticBlur.newInstance(
                                                        passportChecks.get(0).getCountry(), 6);
                                                dialogPVCDomesticBlur.show(pvc_domestic, "dialog_pvc_domestic");
                                            }

                                        }

                                    } else {

                                        TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                                .where(TravelDocsDao.Properties.Id_server.eq(passportChecks.get(0).getTraveldocs_id_server()))
                                                .limit(1).unique();

                                        if (travelDocs != null) {
                                            showTravelDocsExpanded(travelDocs);
                                        } else {
                                            // With no local travel doc, the dialog opens only if
                                            // the check carries messages; an empty list makes the
                                            // tap only log. getMessages must not return null.
                                            if (!passportChecks.get(0).getMessages().isEmpty()) {
                                                FragmentManager pvc_international = activity.getSupportFragmentManager();
                                                DialogPVCInternationalBlur dialogPVCInternationalBlur = DialogPVCInternationalBlur.newInstance(
                                                        passportChecks.get(0).getCountry(), passportChecks.get(0).getDuration(),
                                                        passportChecks.get(0).getMessages());
                                                dialogPVCInternationalBlur.show(pvc_international, "dialog_pvc_international");
                                            }
                                        }
                                    }


                                }

                                @Override
                                public void onSwipeUp() {//up
                                    if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                        moveToNextPage();
                                        swipeListener.swipedUp(getPreferenceValue());
                                        super.onSwipeUp();
                                    }
                                }

                                @Override
                                public void onSwipeDown() {//down
                                    if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                        moveToPreviousPage();
                                        swipeListener.swipedDown(getPreferenceValue());
                                        super.onSwipeDown();
                                    }
                                }
                            });
                        }
                    } else {
                        // Stays null unless a local travel doc is found for the chosen visa check.
                        TravelDocs finalTravelDoc = null;

                        if (visaChecks.size() > 0) {
                            pageIndex = 0;

                            long curDateTime = DateUtil.getCurrentUnixTime();

                            // prefer a matching visa that is upcoming or currently valid, else the last match
                            for (int i = 0; i < visaChecks.size(); i++) {
                                if (visaChecks.get(i).getValidityStatus().equals(currencyLabelB)) {
                                    // Example with currencyLabelB matching entries 0 and 2: if
                                    // entry 0 ended yesterday and entry 2 starts next week, the
                                    // loop records 0, then stops at 2. If no entry matches,
                                    // pageIndex stays 0 and the first check is used anyway. A
                                    // start time exactly equal to now counts as neither upcoming
                                    // nor current, so such an entry is only kept as the last
                                    // match.
                                    if (visaChecks.get(i).getStart_date() > curDateTime ||
                                            (visaChecks.get(i).getStart_date() < curDateTime && curDateTime < visaChecks.get(i).getEnd_date())) {
                                        pageIndex = i;
                                        break;
                                    }

                                    pageIndex = i;
                                }
                            }

                            if (pageIndex < visaChecks.size()) {
                                TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                        .where(TravelDocsDao.Properties.Id_server.eq(visaChecks.get(pageIndex).getTraveldocs_id_server()))
                                        .limit(1).unique();
                                if (travelDocs != null) {
                                    finalTravelDoc = travelDocs;

                                    // Gson returns null for null JSON, hence the null check. The
                                    // icon comes from the second message (index 1). Fewer than two
                                    // messages, or a status other than Red, Amber or Green, falls
                                    // back to reloadAll.
                                    ArrayList<GPreTravelDocMessage> traveldocLevel = new Gson().
                                            fromJson(travelDocs.getLevel6_messages(),
                                                    new TypeToken<ArrayList<GPreTravelDocMessage>>() {
                                                    }.getType());

                                    if (traveldocLevel != null && traveldocLevel.size() > 1) {
                                        // A switch on a String calls hashCode on it, so a null
                                        // message_status throws here.
                                        switch (traveldocLevel.get(1).message_status) {
                                            case "Red":
                                                checkedCount = 1;
                                                showClockIcon();
                                                break;
                                            case "Amber":
                                                checkedCount = 1;
                                                showSunIcon();
                                                break;
                                            case "Green":
                                                checkedCount = 1;
                                                showCheckIcon();
                                                break;
                                            default:
                                                reloadAll();
                                                break;
                                        }

                                    } else {
                                        reloadAll();
                                    }

                                } else {
                                    reloadAll();
                                }

                            } else {
                                reloadAll();
                            }
                        } else {
                            reloadAll();
                        }

                        // An anonymous class can only capture effectively final locals, and
                        // finalTravelDoc is assigned in several branches, so it is copied here.
                        // When the copy is null, a tap does nothing, but swipes still page.
                        TravelDocs finalTravelDocs = finalTravelDoc;
                        passportLayout.setOnTouchListener(new SwipeGestureListener(context) {
                            @Override
                            public void onTap() {
                                if (finalTravelDocs != null) {
                                    tracker = AnalyticsLogger.create(context);
                                    tracker.logClickPassportStatusHome();
                                    showTravelDocsExpanded(finalTravelDocs);
                                }
                            }

                            @Override
                            public void onSwipeUp() {//up
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToNextPage();
                                    swipeListener.swipedUp(getPreferenceValue());
                                    super.onSwipeUp();
                                }
                            }

                            @Override
                            public void onSwipeDown() {//down
                                if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                    moveToPreviousPage();
                                    swipeListener.swipedDown(getPreferenceValue());
                                    super.onSwipeDown();
                                }
                            }
                        });
                    }
                }
            }

            // The bottom row follows the first flag that is set, in this order: allCountriesMatch,
            // countryCurrencyMode, defaultPairMode, hasPassportOnly, flightMode, then the plain
            // reset.
            if (allCountriesMatch) {
                showSecondRow();
                showSecondRowCheck();

                visaSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onTap() {

                    }

                    @Override
                    public void onSwipeUp() {//up
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onSwipeDown() {//down
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }
                });

            } else if (countryCurrencyMode) {

                showSecondRow();
                showSecondRowClock();

                visaSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onTap() {

                        tracker = AnalyticsLogger.create(context);
                        tracker.logClickVisaStatusHome();

                        PageHomeTripPie.setShouldRefresh(false);

                        openTravelDocsProfile();

                    }

                    @Override
                    public void onSwipeUp() {//up
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onSwipeDown() {//down
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }
                });


            } else if (defaultPairMode) {
                showSecondRow();
                showSecondRowClock();

                // With no visa checks, this mode attaches no listener to visaSectionLayout. The same
                // holds for the hasPassportOnly and flightMode branches below.
                if (visaChecks.size() > 0) {
                    // pageIndex is a fragment field. The onTap below reads it when tapped, not its
                    // value at bind time, so any later rewrite of the field changes which visa the
                    // tap opens.
                    pageIndex = 0;

                    long curDateTime = DateUtil.getCurrentUnixTime();

                    for (int i = 0; i < visaChecks.size(); i++) {
                        if (visaChecks.get(i).getValidityStatus().equals(currencyLabelB)) {
                            if (visaChecks.get(i).getStart_date() > curDateTime ||
                                    (visaChecks.get(i).getStart_date() < curDateTime && curDateTime < visaChecks.get(i).getEnd_date())) {
                                pageIndex = i;
                                break;
                            }

                            pageIndex = i;
                        }
                    }

                    visaSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                        @Override
                        public void onTap() {

                            tracker = AnalyticsLogger.create(context);
                            tracker.logClickVisaStatusHome();

                            PageHomeTripPie.setShouldRefresh(false);

                            TravelDocs travelDocs = null;

                            // The index is checked again at tap time because both visaChecks and
                            // pageIndex are fields that can change after binding.
                            if (pageIndex < visaChecks.size()) {
                                travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                        .where(TravelDocsDao.Properties.Id_server.eq(visaChecks.get(pageIndex).getTraveldocs_id_server()))
                                        .limit(1).unique();
                            }


                            if (travelDocs != null) {
                                showTravelDocsHeader(travelDocs);
                            } else {

                                // With no local visa document, the tap opens the travel-docs list
                                // and passes the user category.
                                Intent intent = new Intent(context, PageTravelDocs.class);
                                intent.putExtra("userType", BaseHomeActivity.getUserCategory());
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onSwipeUp() {//up
                            if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                moveToNextPage();
                                swipeListener.swipedUp(getPreferenceValue());
                                super.onSwipeUp();
                            }
                        }

                        @Override
                        public void onSwipeDown() {//down
                            if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                moveToPreviousPage();
                                swipeListener.swipedDown(getPreferenceValue());
                                super.onSwipeDown();
                            }
                        }
                    });
                }
            } else if (hasPassportOnly) {

                showSecondRow();
                showFirstIconOnly();

                if (visaChecks.size() > 0) {
                    pageIndex = 0;

                    long curDateTime = DateUtil.getCurrentUnixTime();

                    for (int i = 0; i < visaChecks.size(); i++) {
                        if (visaChecks.get(i).getValidityStatus().equals(currencyLabelB)) {
                            if (visaChecks.get(i).getStart_date() > curDateTime ||
                                    (visaChecks.get(i).getStart_date() < curDateTime && curDateTime < visaChecks.get(i).getEnd_date())) {
                                pageIndex = i;
                                break;
                            }

                            pageIndex = i;
                        }
                    }

                    visaSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                        @Override
                        public void onTap() {

                            tracker = AnalyticsLogger.create(context);
                            tracker.logClickVisaStatusHome();

                            PageHomeTripPie.setShouldRefresh(false);

                            TravelDocs travelDocs = null;

                            if (pageIndex < visaChecks.size()) {
                                travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                        .where(TravelDocsDao.Properties.Id_server.eq(visaChecks.get(pageIndex).getTraveldocs_id_server()))
                                        .limit(1).unique();
                            }

                            if (travelDocs != null) {
                                showTravelDocsHeader(travelDocs);
                            } else {

                                Intent intent = new Intent(context, PageTravelDocs.class);
                                intent.putExtra("userType", BaseHomeActivity.getUserCategory());
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onSwipeUp() {//up
                            if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                moveToNextPage();
                                swipeListener.swipedUp(getPreferenceValue());
                                super.onSwipeUp();
                            }
                        }

                        @Override
                        public void onSwipeDown() {//down
                            if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                moveToPreviousPage();
                                swipeListener.swipedDown(getPreferenceValue());
                                super.onSwipeDown();
                            }
                        }
                    });
                }

            } else if (flightMode) {
                showSecondRow();
                showSecondRowCheck();

                if (visaChecks.size() > 0) {
                    pageIndex = 0;

                    long curDateTime = DateUtil.getCurrentUnixTime();

                    for (int i = 0; i < visaChecks.size(); i++) {
                        // This branch matches entries against currencyLabelA, where the other visa
                        // branches use currencyLabelB.
                        if (visaChecks.get(i).getValidityStatus().equals(currencyLabelA)) {
                            if (visaChecks.get(i).getStart_date() > curDateTime ||
                                    (visaChecks.get(i).getStart_date() < curDateTime && curDateTime < visaChecks.get(i).getEnd_date())) {
                                pageIndex = i;
                                break;
                            }
                            pageIndex = i;
                        }
                    }

                    visaSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                        @Override
                        public void onTap() {

                            tracker = AnalyticsLogger.create(context);
                            tracker.logClickVisaStatusHome();

                            PageHomeTripPie.setShouldRefresh(false);


                            TravelDocs travelDocs = null;

                            if (pageIndex < visaChecks.size()) {
                                travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                        .where(TravelDocsDao.Properties.Id_server.eq(visaChecks.get(pageIndex).getTraveldocs_id_server()))
                                        .limit(1).unique();
                            }


                            if (travelDocs != null) {
                                showTravelDocsHeader(travelDocs);
                            } else {

                                Intent intent = new Intent(context, PageTravelDocs.class);
                                intent.putExtra("userType", BaseHomeActivity.getUserCategory());
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onSwipeUp() {//up
                            if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                moveToNextPage();
                                swipeListener.swipedUp(getPreferenceValue());
                                super.onSwipeUp();
                            }
                        }

                        @Override
                        public void onSwipeDown() {//down
                            if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                moveToPreviousPage();
                                swipeListener.swipedDown(getPreferenceValue());
                                super.onSwipeDown();
                            }
                        }
                    });
                }

            } else {

                resetSecondRow();

                visaSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onTap() {
                    }

                    @Override
                    public void onSwipeUp() {//up
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onSwipeDown() {//down
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }
                });
            }


            // This is the travelDocs field, not one of the local rows from the lookups above.
            // Requirements stored on it take precedence over the travelDoc model, and docIndex
            // becomes 1 when an entry restriction is found.
            if (travelDocs != null) {
                ArrayList<SherpaRequirement> requirements = new Gson()
                        .fromJson(travelDocs.getSherpa_requirements(),
                                new TypeToken<ArrayList<SherpaRequirement>>() {
                                }.getType());

                if (requirements != null && requirements.size() > 0) {
                    // apply the status of the entry restriction requirement, if there is one
                    for (SherpaRequirement requirement : requirements) {
                        if (requirement.name.equals("entry_restriction")) {
                            docIndex = 1;
                            applyStatus(requirement.status);
                            break;
                        }
                    }
                } else if (travelDoc == null) {
                    NetworkServiceRx networkService = NetworkManagerRx.getInstance();

                    if (AppUtils.isNetworkAvailable(context)) {
                        networkService.getTravelAdviceSherpa(AppPrefs.getPrimaryProfile().getIdServer(), travelAdvice)
                                .subscribeOn(RxSchedulers.io())
                                .observeOn(RxSchedulers.io())
                                .subscribe(new TravelAdviceCallback(this, context, application, null));
                    }

                } else {
                    // A status cached in entryRestrictionStatus is reused. Otherwise the model's
                    // requirements are parsed, and the entry_restriction status is stored in
                    // entryRestrictionStatus, so the next run skips parsing.
                    if (entryRestrictionStatus != null && !entryRestrictionStatus.isEmpty()) {
                        applyStatus(entryRestrictionStatus);
                    } else {
                        requirements = new Gson()
                                .fromJson(travelDoc.sherpa_requirements,
                                        new TypeToken<ArrayList<SherpaRequirement>>() {
                                        }.getType());

                        // The parsed list is iterated without a null check, so
                        // travelDoc.sherpa_requirements must hold a JSON array. Every requirement
                        // name must also be non-null.
                        for (SherpaRequirement requirement : requirements) {
                            if (requirement.name.equals("entry_restriction")) {
                                applyStatus(entryRestrictionStatus = requirement.status);
                                break;
                            }
                        }
                    }
                }
            } else {
                // A docIndex of 2 or more applies the cached entry-restriction status. From 3
                // upward, advisoryText is applied only when that status is null or empty. Example:
                // docIndex 3 with entryRestrictionStatus set applies it; with entryRestrictionStatus empty and
                // advisoryText set, advisoryText applies. A docIndex of 0 or 1 applies nothing.
                if (docIndex >= 2 && (entryRestrictionStatus != null && !entryRestrictionStatus.isEmpty())) {
                    applyStatus(entryRestrictionStatus);
                } else if (docIndex >= 3 && (advisoryText != null && !advisoryText.isEmpty())) {
                    applyStatus(advisoryText);
                }
            }


            // Within onPostExecute, checkedCount is set only by the status switch in the
            // visa-based passport branch. For every other passport branch this block therefore
            // also runs when countries differ, calling showAllIcons and reloadAll after that
            // branch's own icon calls.
            if (!allCountriesMatch && checkedCount == 0) {
                showAllIcons();
                reloadAll();
            }

            // A zero result from the task resets the visa icons and points the bottom row at the
            // travel-docs profile, replacing any listener set by the mode branches. The Integer is
            // unboxed here, so the result must not be null.
            if (!allCountriesMatch && integer.intValue() == 0) {
                showSecondRow();
                resetSecondRow();

                visaSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                                                    @Override
                                                    public void onTap() {

                                                        tracker = AnalyticsLogger.create(context);
                                                        tracker.logClickVisaStatusHome();

                                                        PageHomeTripPie.setShouldRefresh(false);

                                                        openTravelDocsProfile();

                                                    }

                                                    @Override
                                                    public void onSwipeUp() {//up
                                                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                                            moveToNextPage();
                                                            swipeListener.swipedUp(getPreferenceValue());
                                                            super.onSwipeUp();
                                                        }
                                                    }

                                                    @Override
                                                    public void onSwipeDown() {//down
                                                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                                                            moveToPreviousPage();
                                                            swipeListener.swipedDown(getPreferenceValue());
                                                            super.onSwipeDown();
                                                        }
                                                    }
                                                }

                );
            }

            // This check runs last and reads every profile passport row. When none exist, it
            // overrides the icons and the visaSectionLayout listener chosen by the mode branches and by
            // the zero-result block above.
            if (!allCountriesMatch && daoSession.getProfilePassportDao().queryBuilder().list().size() == 0) {
                showAllIcons();
                showClockIcon();

                visaSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onTap() {

                        tracker = AnalyticsLogger.create(context);
                        tracker.logClickVisaStatusHome();

                        PageHomeTripPie.setShouldRefresh(false);

                        openTravelDocsProfile();

                    }

                    @Override
                    public void onSwipeUp() {//up
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onSwipeDown() {//down
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }
                });

                showSecondRow();
                showSecondRowClock();

                // A view keeps a single touch listener, so this one replaces the listener set just
                // above. Both open the travel-docs profile on tap and gate swipes the same way.
                visaSectionLayout.setOnTouchListener(new SwipeGestureListener(context) {
                    @Override
                    public void onTap() {

                        tracker = AnalyticsLogger.create(context);
                        tracker.logClickVisaStatusHome();

                        PageHomeTripPie.setShouldRefresh(false);

                        openTravelDocsProfile();

                    }

                    @Override
                    public void onSwipeUp() {//up
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToNextPage();
                            swipeListener.swipedUp(getPreferenceValue());
                            super.onSwipeUp();
                        }
                    }

                    @Override
                    public void onSwipeDown() {//down
                        if (!tripStatus.equals(TripStatus.PAST) || isDemoTrip(trip)) {
                            moveToPreviousPage();
                            swipeListener.swipedDown(getPreferenceValue());
                            super.onSwipeDown();
                        }
                    }
                });

            }


        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before the background work. Trip data is loaded
            // only while tripItems is still null, so a task that runs again reuses the items
            // already loaded.
            if (tripItems == null) {
                loadTripData();
            }
            super.onPreExecute();
        }
    }
}
