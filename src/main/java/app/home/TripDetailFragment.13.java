package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.activity.expense.PageExpenseAssistantItemList;
import com.selvilio.app.activity.pretravelcheck.PageTravelDocView;
import com.selvilio.app.activity.settings.PageSettingLanguageSwitcher;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileVisaDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.model.PreTravelCheck;
import com.selvilio.app.model.SherpaMessage;
import com.selvilio.app.model.SherpaRequirement;
import com.selvilio.app.model.TravelDoc;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import gesture.SwipeGestureListener;
import locale.LocaleUtils;
import util.Analytics;
import app.sync.AnimationHelper;
import app.sync.AppPrefs;
import util.AppUtils;
import util.CountryUtil;
import app.sync.Crypto;
import util.DateUtil;
import app.sync.ItemType;
import app.sync.TripStatus;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suppresses the lint warning raised by attaching OnTouchListeners to touchLayout.
 */
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    /**
     * Static, so it must be set before openCountryInfo reads the saved language.
     */
    public static TravellerBuddy application;
    private TextView titleView;
    private String titleText;
    private String subtitleText;
    private int tripIndex;
    private TextView headerText;
    String infoText;
    Context context;
    TripStatus tripStatus;
    TripsData trip;
    private ArrayList<Drawable> drawables;
    Analytics tracker;
    private int itemIndex;
    private ArrayList<GPreTravelDocMessage> travelDocMessages;
    OnPageSwipeListener swipeListener;
    private List<TripItems> tripItems;
    /**
     * Reference time for countUpcomingItem. Items at or before it are not counted.
     */
    private long cachedTime;
    DaoSession daoSession;
    private LinearLayout touchLayout;
    private LinearLayout creditLayout;
    private LinearLayout pulseLayout;
    private LinearLayout customsButtonLayout;
    private LinearLayout checkInButtonLayout;
    private TextView labelView;
    private LinearLayout healthButtonLayout;
    TravelDocs travelDocs;
    private LinearLayout immigrationButtonLayout;
    private LinearLayout budgetLayout;
    private LinearLayout cardTop;
    private View overlayView;
    private int currentIndex = 0;
    private long lastUpdateTime = 0L;
    /**
     * Upcoming-item counter. countUpcomingItem raises it and showPendingAlert reads it.
     */
    private int cityIndex = 0;
    int selectedPosition = 0;
    int pagePosition = 0;
    private List<TripsData> trips = new ArrayList<>();
    private List<Integer> itemPositions = new ArrayList<>();
    private List<WeatherForecastNext> weatherForecasts = new ArrayList<>();
    private final int cardLayoutRes;
    public int startIndex;
    public int endIndex;
    public String countryCode;
    public int dayCount;
    public int itemCount;
    public int docCount;
    private String countryName2;
    private String tripTitle;
    private String tripDateText;
    private String cityName;
    private String timezoneName;
    private String weatherText;
    private String tipsText;
    private boolean isLoaded;
    String advisoryText;
    TravelDoc travelDoc;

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

                touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
                touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
            touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
        // Shows cardTop before the tap handler is attached.
        showSpecialPanel();

        touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
                tracker = Analytics.create(context);
                tracker.logClickExpenseAssistant();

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
                hideContent();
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
        // Only the check-in button stays visible.
        checkInButtonLayout.setVisibility(View.VISIBLE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        budgetLayout.setVisibility(View.GONE);
        cardTop.setVisibility(View.GONE);

        // The touch handling is set before the fade starts.
        setupCheckinTouch(data, enabled, label);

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
        tracker = Analytics.create(context);
        tracker.logClickExploreHome();

        countryName2 = getCountryName();

        Intent intent = new Intent(getContext(), PageInAppWebviewV2.class);

        // The saved language falls back to the device language when none is stored.
        String localeCode = LocaleUtils.getSavedLanguage(
                application,
                Locale.getDefault().getLanguage());

        // Any language other than French, German or Italian uses the "en" path.
        String langPath = "en";
        if (localeCode.equals(PageSettingLanguageSwitcher.FRENCH.getLanguage())) {
            langPath = "fr";
        } else if (localeCode.equals(PageSettingLanguageSwitcher.GERMAN.getLanguage())) {
            langPath = "de";
        } else if (localeCode.equals(PageSettingLanguageSwitcher.ITALIAN.getLanguage())) {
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
        pulseLayout.clearAnimation();
        customsButtonLayout.clearAnimation();
        checkInButtonLayout.clearAnimation();
        healthButtonLayout.clearAnimation();
        immigrationButtonLayout.clearAnimation();
        budgetLayout.clearAnimation();
        cardTop.clearAnimation();

        creditLayout.setVisibility(View.GONE);
        pulseLayout.setVisibility(View.GONE);
        // Only customsButtonLayout stays visible and gets the fade.
        customsButtonLayout.setVisibility(View.VISIBLE);
        checkInButtonLayout.setVisibility(View.GONE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        budgetLayout.setVisibility(View.GONE);
        cardTop.setVisibility(View.GONE);

        customsButtonLayout.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
    }

    void showPendingAlert() {
        // Any upcoming item counted by countUpcomingItem hides the content.
        if (cityIndex > 0) {
            hideContent();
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
                CountryUtil.getCountryNameByLocale(
                        getContext(), daoSession, docs.getCountry_departure())
                        + " (" + docs.getCountry_departure_code() + ") - " +
                        CountryUtil.getCountryNameByLocale(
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

        // The final argument is null; only id, dates and the texts are read back below.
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

            intent.putParcelableArrayListExtra(PageTravelDocView.msgLvl1Key, level1);
            intent.putParcelableArrayListExtra(PageTravelDocView.msgLvl2Key, level2);
            intent.putParcelableArrayListExtra(PageTravelDocView.msgLvl3Key, level3);
            intent.putParcelableArrayListExtra(PageTravelDocView.msgLvl4Key, level4);
            intent.putParcelableArrayListExtra(PageTravelDocView.msgLvl5Key, level5);
            intent.putParcelableArrayListExtra(PageTravelDocView.msgLvl6Key, level6);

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
                    CountryUtil.isBlank(docs.getPassport_issuing_country())
                            ? "-"
                            : CountryUtil.getCountryNameByLocale(
                            context, daoSession, docs.getPassport_issuing_country());

            String passportNo =
                    (CountryUtil.isBlank(docs.getPassport_no()))
                            ? "-"
                            : docs.getPassport_no();

            String passportIssDate =
                    (CountryUtil.isBlank(DateUtil.formatShortDate(passportIssueDate)))
                            ? "-"
                            : DateUtil.formatShortDate(passportIssueDate);

            String passportExpDate =
                    (CountryUtil.isBlank(DateUtil.formatShortDate(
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
                            CountryUtil.isBlank(visaList.get(i).getValid_for())
                                    ? "-"
                                    : CountryUtil.getCountryNameByLocale(
                                    context, daoSession, visaList.get(i).getValid_for());

                    String visaNo =
                            CountryUtil.isBlank(visaList.get(i).getVisa_no())
                                    ? "-"
                                    : visaList.get(i).getVisa_no();

                    String numEntry =
                            CountryUtil.isBlank(visaList.get(i).getNumber_of_entries())
                                    ? "-"
                                    : visaList.get(i).getNumber_of_entries();

                    String fromDate =
                            (CountryUtil.isBlank(DateUtil.formatShortDate(
                                    visaList.get(i).getFrom_date_new().getTime()))
                                    ? "-"
                                    : DateUtil.formatShortDate(
                                    visaList.get(i).getFrom_date_new().getTime()));

                    String expDate =
                            (CountryUtil.isBlank(DateUtil.formatShortDate(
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
     * Unlike the show methods, this leaves creditLayout and any running animations as they are.
     */
    void hideAllPanels() {
        pulseLayout.setVisibility(View.GONE);
        customsButtonLayout.setVisibility(View.GONE);
        checkInButtonLayout.setVisibility(View.GONE);
        healthButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        budgetLayout.setVisibility(View.GONE);
        cardTop.setVisibility(View.GONE);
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
        budgetLayout.setVisibility(View.GONE);
        // Only cardTop stays visible.
        cardTop.setVisibility(View.VISIBLE);

        cardTop.startAnimation(AnimationHelper.loadInfiniteFadeAnimation(context));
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
                    if (req.name.equals("health_declaration") && req.status.toLowerCase().equals("red")) {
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
        healthButtonLayout.setVisibility(View.VISIBLE);
        checkInButtonLayout.setVisibility(View.GONE);
        immigrationButtonLayout.setVisibility(View.GONE);
        budgetLayout.setVisibility(View.GONE);
        cardTop.setVisibility(View.GONE);

        // The covid touch handling is set before the fade starts.
        setupCovidTouch();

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

}
