package app.home;
import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.adapter.ListAdapterPretravelCheck;
import com.selvilio.app.entity.Airport;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.PassportValidityCheck;
import com.selvilio.app.entity.PassportValidityCheckDao;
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
import com.selvilio.app.model.Segment;
import com.selvilio.app.networks.gson.traveldoc.GPreTravelDocMessage;
import app.sync.TripHelper;
import app.sync.ItemType;
import app.sync.TripStatus;
import app.sync.DateUtils2;
import app.sync.FileUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class TripDetailFragment extends Fragment {

    public static TravellerBuddy travellerBuddy;
    private TextView secondaryText;
    private String extraValue;
    /**
     * equals is called on this in the background, so it must be set before the task starts.
     */
    TripStatus tripStatus;
    /**
     * Its server id limits the first travel-doc lookup to this trip.
     */
    TripsData trip;
    SwipeCallback swipeCallback;
    private List<TripItems> tripItems;
    DaoSession daoSession;
    private ImageView iconView;
    int selectedIndex;
    private TextView primaryText;
    private LinearLayout container;
    private List<Integer> indexList = new ArrayList<>();
    /**
     * The task only appends to this list and reads index 0, and it never clears it. Running the
     * task twice without clearing it elsewhere appends to the earlier results.
     */
    private List<PassportValidityCheckModel> passportChecks = new ArrayList<>();
    public int firstCounter;
    public int secondCounter;
    public boolean hasAmberStatus;
    public boolean hasRedStatus;
    public boolean demoFlag;
    public boolean hadAmberStatus;
    public boolean hadRedStatus;
    public boolean hadRedNoneStatus;
    public boolean hasPassportOnly;
    public boolean forecastLoaded2;
    public boolean hasPassportAlert;
    /**
     * The task only ever sets this to false, so it must be set to true before a run for the result
     * to mean anything.
     */
    public boolean allCountriesMatch;
    /**
     * The task reads these three texts as validity status labels but never sets them, so they must
     * be assigned before it runs.
     */
    public String amberStatusText;
    public String footerText;
    public String footerSubtext;
    private boolean hasOfflineData;
    private boolean forecastLoaded;
    List<Segment> segments;
    /**
     * This is compared with the item's country/date pair, with check-record countries and with
     * detail-row country names, so all of them must use the same form for matches to hold.
     */
    String homeCountry2;
    String countryText;

    /**
     * Walks tripItems in the background and appends one passport/visa entry per qualifying item to
     * passportChecks. It writes many fragment fields that the UI reads afterwards.
     */
    public class ForecastLoadTask extends AsyncTask<String, Void, Integer> {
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
                    androidx.core.util.Pair<String, Long> dd = TripHelper.getCountryAndDate(tripItem.getId_server());
                    cityName = "";
                    // limit(1).unique() gives at most one row, or null when no check exists for
                    // this country and normalized date.
                    PassportValidityCheck passportValidityCheck = daoSession.getPassportValidityCheckDao().queryBuilder()
                            .where(PassportValidityCheckDao.Properties.Country.eq(dd.first))
                            .where(PassportValidityCheckDao.Properties.Date.eq(DateUtils2.normalizeDate(dd.second)))
                            .limit(1).unique();

                    // This only clears allCountriesMatch. With a compare code, the item's country
                    // must equal both that code and homeCountry2 to keep it true.
                    String compareCountryCode = TripHelper.getCompareCountryCode(tripItem.getId_server());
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
                    Log.e("v4 traveldoc", "arrCountry:" + arrCountry + " depDate:" + DateUtils2.normalizeDate(depDateMillis));
                    // The first lookup is limited to this trip and needs arrivalDate <= day <=
                    // departureDate, using the same normalized date on both bounds.
                    TravelDocs travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                            .where(TravelDocsDao.Properties.Trip_id.eq(trip.getId_server()))
                            .where(TravelDocsDao.Properties.Country_arrival.eq(arrCountry))
                            .where(TravelDocsDao.Properties.Arrival_date_new.le(new Date(DateUtils2.normalizeDate(depDateMillis))))
                            .where(TravelDocsDao.Properties.Departure_date_new.ge(new Date(DateUtils2.normalizeDate(depDateMillis))))
                            .limit(1).unique();
                    if (travelDocs == null) {
                        // This second lookup drops the trip filter, so a travel-doc row from any
                        // trip with the same arrival country and date window can be used.
                        travelDocs = daoSession.getTravelDocsDao().queryBuilder()
                                .where(TravelDocsDao.Properties.Country_arrival.eq(arrCountry))
                                .where(TravelDocsDao.Properties.Arrival_date_new.le(new Date(DateUtils2.normalizeDate(depDateMillis))))
                                .where(TravelDocsDao.Properties.Departure_date_new.ge(new Date(DateUtils2.normalizeDate(depDateMillis))))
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
    }
}
