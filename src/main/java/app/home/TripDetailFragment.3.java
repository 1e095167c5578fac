package app.home;
import android.annotation.SuppressLint;

import androidx.appcompat.app.d_2;
import androidx.fragment.app.Fragment;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.adapter.ListAdapterPretravelCheck;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;
import com.selvilio.app.entity.TravelDocs;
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
import com.selvilio.app.entity.TripItemFlights;
import com.selvilio.app.entity.TripItemFlightsDao;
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
import com.selvilio.app.entity.TripItems;
import com.selvilio.app.entity.TripsData;
import com.selvilio.app.model.PassportValidityCheckModel;
import com.selvilio.app.model.VisaValidityCheck;
import com.selvilio.app.networks.gson.GTravelAdviceSherpaBody;
import app.sync.Crypto;
import app.sync.DateUtils2;
import app.sync.ItemType;
import sync.TextHelper;
import app.sync.TripHelper;
import app.sync.TripStatus;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

/**
 * This fragment holds the state of one trip. countVisaChecks derives the visa, background and risk
 * flags from the trip's items.
 */
@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {

    public static TravellerBuddy application;
    GTravelAdviceSherpaBody travelAdvice;
    d_2 activity;
    TripStatus tripStatus;
    TripsData trip;
    private List<TripItems> tripItems;
    DaoSession daoSession;
    int dayCount;
    private List<Integer> dayIndexes = new ArrayList<>();
    private List<PassportValidityCheckModel> passportChecks = new ArrayList<>();
    public String subtitle;
    public int lastIndex;
    public boolean hasRedStatus;
    public boolean demoFlag;
    public boolean hadRedStatus;
    public boolean hadRedNoneStatus;
    public boolean hasPassportAlert;
    public boolean countryCurrencyMode;
    public boolean defaultPairMode;
    public boolean hasAmberAlert;
    public boolean flightMode;
    public boolean hasActiveTrip;
    public String displayTitle;
    public String currencyLabelA;
    public String currencyLabelB;
    /**
     * This list is not created here and must be assigned before countVisaChecks runs.
     */
    ArrayList<String> countries;
    public String localImagePath;
    public boolean backgroundSet;
    private long firstTripDate;
    private String destZoneLabel;
    String currentTripId;
    int selectedIndex;
    /**
     * This is set from the last RED_NONE document seen in countVisaChecks.
     */
    String redNoneDocId;
    /**
     * This is compared with country names from item rows and airports.
     */
    String homeCountry2;
    /**
     * This is compared with country codes, and used as the start code when the risk lookup falls
     * back to home.
     */
    String countryCode;
    String destCountry;
    String destCountryCode;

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
                    if (!TextHelper.isBlank(flightStart)) {
                        for (Airport airport : daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flightStart)).list()) {
                            startCountry = airport.getCountry();
                            startCountryCode = airport.getCountry_code();
                            if (startCountry != null && startCountryCode != null) {
                                break;
                            }
                        }
                    }

                    if (!TextHelper.isBlank(flightEnd)) {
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
                                    if (gapTime > 0 && gapTime < 12 * DateUtils2.HOUR_SECONDS) {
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
                    if (TextHelper.isBlank(startCountry)) {
                        startCountry = destCountry;
                        startCountryCode = destCountryCode;
                        startCountryMissing = true;
                    }

                    // A check is only built when both countries, both dates and the server id are
                    // present. These stay at their defaults when no entity row was found, so
                    // unknown item types and missing rows produce no check.
                    if (!TextHelper.isBlank(startCountry) && !TextHelper.isBlank(endCountry) && tripStartDate != 0 && tripEndDate != 0 && !TextHelper.isBlank(tripIdActive)) {
                        // With a borrowed start country, a stay inside destCountry counts as
                        // same-country and is treated as valid.
                        boolean setHomeStayColor2 = startCountry.equals(endCountry);
                        long expTime = 0;
                        ProfilePassport foundPassport = null;

                        // These are all stored passports whose nationality is the arrival
                        // country's name.
                        List<ProfilePassport> profilePassport = daoSession.getProfilePassportDao().queryBuilder().where(ProfilePassportDao.Properties.Nationality.eq(endCountry)).list();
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
                                    long endTime2 = Long.parseLong(DateUtils2.formatHour(startTripTime)) * DateUtils2.HOUR_SECONDS + Long.parseLong(DateUtils2.formatMinute(startTripTime)) * 60L;
                                    // The offset is added to the start of the departure day, so
                                    // the result is that day at the departure hour and minute.
                                    long timeEpoch = DateUtils2.truncateToDay(startTime2) + endTime2;

                                    if (expTime < DateUtils.b(new Date(timeEpoch), 6).getTime())
                                        displayTitle = "Green";
                                    else
                                        displayTitle = "Red";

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
                                .where(TravelDocsDao.Properties.Arrival_date_new.le(new Date(DateUtils2.truncateToDay(tripStartDate))))
                                .where(TravelDocsDao.Properties.Departure_date_new.ge(new Date(DateUtils2.truncateToDay(tripStartDate))))
                                .limit(1)
                                .unique();

                        if (travelDoc == null) {
                            // If no document matches this trip, any document for the same arrival
                            // country and day is used, whatever trip it belongs to.
                            travelDoc = daoSession.getTravelDocsDao().queryBuilder()
                                    .where(TravelDocsDao.Properties.Country_arrival.eq(endCountry))
                                    .where(TravelDocsDao.Properties.Arrival_date_new.le(new Date(DateUtils2.truncateToDay(tripStartDate))))
                                    .where(TravelDocsDao.Properties.Departure_date_new.ge(new Date(DateUtils2.truncateToDay(tripStartDate))))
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
                    firstTripDate = DateUtils2.parseDateTimeAmPm(DateUtils2.formatShortDateNoCheck(tripStartDate) + " " + DateUtils2.formatTimeWithOffset(startTripTime));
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

}
