package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import app.sync.AppPrefs;
import app.sync.Analytics;
import app.sync.CountryUtil;
import app.sync.DateUtils2;
import app.sync.TripHelper;
import app.sync.TripStatus;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.activity.immigration.PageImmigrationAssistListDetails;
import com.selvilio.app.entity.Airlines;
import com.selvilio.app.entity.AirlinesDao;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ExpenseAssistant;
import com.selvilio.app.entity.ExpenseAssistantDao;
import com.selvilio.app.entity.Immigration;
import com.selvilio.app.entity.ImmigrationDao;
import com.selvilio.app.entity.TravelDocs;
import com.selvilio.app.entity.TravelDocsDao;
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.entity.TripsDataDao;
import com.selvilio.app.model.HomeCircleItem;
import com.selvilio.app.model.TripItenList;
import com.selvilio.app.networks.gson.GForecast;
import id.SwipeGestureListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Home card for one trip. It shows a four-day forecast and one context panel at a time: check-in,
 * travel docs, immigration, directions or expense assistant. Each panel installs its own touch
 * listener on touchLayout for swipes and taps.
 */
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {
    private TextView dateText;
    private TextView dayTwoLabel;
    private TextView dayThreeLabel;
    private TextView dayFourLabel;
    private String tripIdServer;
    private TextView titleView;
    private TextView loadingView;
    private String tripName;
    private String firstItemTitle;
    private String destinationTitle;
    private String cachedKey;
    private int cardCount;
    private String currentItemDate;
    private int tripIndex;
    private String assistantId;
    private TripItenList currentItenList;
    private String countryName;
    private String destOffsetLabel;
    Context context;
    TripStatus tripStatus;
    TripsData trip;
    Analytics tracker;
    SwipeCallback swipeListener;
    private List<TripItems> tripItems;
    private TextView emptyText;
    private ImageView forecastIcon;
    DaoSession daoSession;
    private ImageView statusIcon;
    private LinearLayout touchLayout;
    private List<HomeCircleItem> homeCircleItems;
    private LinearLayout forecastContainer;
    private TextView startDateText;
    private TextView endDateText;
    private LinearLayout creditLayout;
    private int decimalDigitsA = 1, decimalDigitsB = 1;
    private double scaleA = 1, scaleB = 1;
    private int selectedIndex = 0;
    private long lastUpdatedTime = 0;
    private int cityIndex = 0;
    int currentIndex = 0;
    private List<Integer> dayIndexes = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    public int dayOffset;
    public String subtitle;
    public int angle;
    public int lastIndex;
    public boolean demoFlag;
    private boolean forecastLoaded;
    ArrayList<String> countries;
    public String localImagePath, destinationCountry;
    private String destZoneLabel, altBaseCurrency, altQuoteCurrency,
            homeZoneLabel, homeOffsetLabel, baseCurrency;
    private boolean hasPendingSync;
    String advisoryText;
    int docIndex;
    String cityName2;

    /**
     * True once a full day (secondsPerDayCopy) has passed since the given time. The comparison is
     * inclusive, so a time exactly one day old already counts.
     */
    boolean isPastOneDay(long time) {
        long secsIn24h = DateUtils2.secondsPerDayCopy;
        return time + secsIn24h <= DateUtils2.getCurrentUnixTime();
    }

    /**
     * Each forecast slot sets its own date label from the forecast date and its icon from the
     * forecast icon code. The key argument is not read.
     */
    void showFirstForecast(String key, GForecast f1Obj) {
        dateText.setText(DateUtils2.formatDayMonth(f1Obj.date));
        forecastIcon.setImageDrawable(ContextCompat.getDrawable(context, weatherIconForCode(f1Obj.icon)));
        updateWeatherIcon(f1Obj.icon);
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
        long shiftedTime = time - dayOffset * DateUtils2.secondsPerDayCopy;
        long startDay = DateUtils2.truncateToDay(shiftedTime);
        long currentDay = DateUtils2.truncateToDay(DateUtils2.getCurrentUnixTime()); // truncate current time
        return startDay < currentDay;
    }

    void showSecondForecast(String key, String line2, GForecast f2Obj) {
        dayTwoLabel.setText(DateUtils2.formatDayMonth(f2Obj.date));
        setWeatherIcon(f2Obj.icon);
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
        long shiftedTime = time - dayOffset * DateUtils2.secondsPerDayCopy;
        long startDay = DateUtils2.truncateToDay(shiftedTime);
        long currentDay = DateUtils2.truncateToDay(DateUtils2.getCurrentUnixTime()); // truncate current time
        return startDay > currentDay;
    }

    void showThirdForecast(String key, GForecast f3Data) {
        dayThreeLabel.setText(DateUtils2.formatDayMonth(f3Data.date));
        setIconView(f3Data.icon);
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
            String flightDate = DateUtils2.formatWithFormat(DateUtils2.createShortDateFormat(), flights.getFlight_departure_date_new().getTime())
                    + " " + DateUtils2.formatTime(flights.getFlight_departure_time_new().getTime());
            long flightTimestamp = DateUtils2.parseDateTime(flightDate);
            long localTime = DateUtils2.nowLocalSeconds();
            // Check-in opens the airline's check-in hours before departure and closes shortly before it
            boolean isCheckinTimeInWindow;
            // The window opens checkInOffsetHours before departure and closes 90 minutes before
            // it. With 24 hours and a 12:00 departure, it runs from 12:00 the day before to 10:30.
            // With an offset of 0 the start falls after the end, so the window is always false.
            isCheckinTimeInWindow = localTime > (flightTimestamp - (DateUtils2.secondsPerHour * checkInOffsetHours))
                    && localTime < (flightTimestamp - DateUtils2.secondsPer90Minutes);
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
                                showItemPanel(tripData, false, flights.getId_server());
                            } else {
                                Credit credit = daoSession.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("online_checkin")).limit(1).unique();
                                if (credit != null) {
                                    int total_credit = credit.getTotal();
                                    int used_credit = credit.getUsed();
                                    int count_credit = total_credit - used_credit;
                                    if (flights.getCheckin_credit() != null && flights.getCheckin_credit()) {
                                        showItemPanel(tripData, false, flights.getId_server());
                                    } else {
                                        if (count_credit > 0) {
                                            showItemPanel(tripData, true, flights.getId_server());
                                        } else {
                                            showItemPanel(tripData, false, "");
                                        }
                                    }
                                } else {
                                    showItemPanel(tripData, false, "");
                                }
                            }
                        } else {
                            showItemPanel(tripData, false, flights.getId_server());
                        }
                    }
                }
            }
        }
    }

    void showFourthForecast(String key, GForecast f4Data) {
        dayFourLabel.setText(DateUtils2.formatDayMonth(f4Data.date));
        applyWeatherIcon(f4Data.icon);
    }

    void setupTravelDocsCard(String countryName, TripItems tripItem) {
        TripItemFlights tripItemFlights = daoSession.getTripItemFlightsDao()
                .queryBuilder()
                .where(TripItemFlightsDao.Properties.Id_server.eq(tripItem.getId_server()))
                .limit(1)
                .unique();
        if (tripItemFlights != null) {
            String flightDate = DateUtils2.formatWithFormat(DateUtils2.createShortDateFormat(), tripItemFlights.getFlight_departure_date_new().getTime())
                    + " " + DateUtils2.formatTime(tripItemFlights.getFlight_departure_time_new().getTime());
            long flightTimestamp = DateUtils2.parseDateTime(flightDate);
            long currentTimestamp = DateUtils2.nowLocalSeconds();
            // The countdown covers only the last 90 minutes before departure. This is the span
            // that handleOnlineCheckin's window leaves out.
            boolean isTimeForCountdown = currentTimestamp > flightTimestamp - DateUtils2.secondsPer90Minutes && currentTimestamp < flightTimestamp;
            if (isTimeForCountdown) {
                // Travel docs are matched by arrival country together with the day-truncated start
                // and end of the item, narrowed to int to match the stored columns. All three must
                // be equal for a match.
                int long_date2 = (int) DateUtils2.truncateToDay(tripItem.getStart_datetime_new().getTime());
                int end_date = (int) DateUtils2.truncateToDay(tripItem.getEnd_datetime_new().getTime());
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
                        touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
                                tracker = Analytics.create(context);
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
        boolean isEndTimeEmpty = CountryUtil.isBlank(String.valueOf(tripItem.getEnd_datetime_new().getTime()));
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
        String date1 = DateUtils2.formatDateMonthAbbrev(startDate);
        String date2 = DateUtils2.formatDateMonthAbbrev(endDate);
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
            String flightDate = DateUtils2.formatWithFormat(DateUtils2.createShortDateFormat(), flights.getFlight_departure_date_new().getTime())
                    + " " + DateUtils2.formatTime(flights.getFlight_departure_time_new().getTime());
            long flightTimestamp = DateUtils2.parseDateTime(flightDate);
            // Arrival time is read from getFlight_arrival_time() as an int, while departure uses
            // the *_new time field.
            String arrivalDate = DateUtils2.formatWithFormat(DateUtils2.createShortDateFormat(), flights.getFlight_arrival_date_new().getTime())
                    + " " + DateUtils2.formatTime(flights.getFlight_arrival_time().intValue());
            long arrivalTimestamp = DateUtils2.parseDateTime(arrivalDate);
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
                    touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
                            tracker = Analytics.create(context);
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
                        touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
                                tracker = Analytics.create(context);
                                tracker.logClickNavigationRedHome();
                                TripItems items;
                                // A blank selected id falls back to the trip item at
                                // selectedIndex. That requires tripItems to be non-null and
                                // selectedIndex to be within its range at tap time.
                                if (CountryUtil.isBlank(resolveSelectedId())) {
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
                    touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
                            tracker = Analytics.create(context);
                            tracker.logClickNavigationRedHome();
                            TripItems items;
                            if (CountryUtil.isBlank(resolveSelectedId())) {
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
                    touchLayout.setOnTouchListener(new SwipeGestureListener(context) {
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
                            tracker = Analytics.create(context);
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
}
