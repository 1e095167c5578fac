package app.sync;

import android.util.Log;
import com.selvilio.app.entity.AirportDao;
import com.selvilio.app.entity.DaoSession;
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
import com.selvilio.app.entity.TripItemsDao;
import com.selvilio.app.services.DbService;

/**
 * Static helpers that resolve a city name for a trip item by its server id. Each public method
 * reads the generic TripItems row first to learn the type, then reads the type-specific table with
 * the same id_server.
 */
public class TripHelper {
    private static String logTag="TripHelper";
    /**
     * Taken once at class load and shared by every call, so DbService must be able to hand out a
     * session before this class is first touched.
     */
    private static DaoSession daoSession;

    static {
        // Runs in the static initializer. An exception thrown here surfaces as
        // ExceptionInInitializerError on first use of the class, not at the call site.
        daoSession = DbService.getSessionInstance();
    }

    /**
     * Returns "" for a blank id, an id with no TripItems row, a type with no case below, or any
     * exception. Otherwise it returns the stored field as is, which may itself be null or empty.
     */
    public static String getDepartureCity(String id_server) {
        String ret = "";
        // Skips the database entirely when there is no id.
        if (FileUtils.isBlank(id_server)) return ret;
        // limit(1) keeps greenDAO's unique() from throwing when several rows share the id.
        // Whichever row comes first wins.
        TripItems item = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(id_server)).limit(1).unique();
        if (item != null) {
            ItemType itemType = ItemType.getItemType(item.getTripItemType());
            // The try covers the whole switch, so a failed lookup still leaves ret at "" rather
            // than reaching the caller. A null itemType would also throw on the switch and be
            // absorbed here.
            try {
                switch (itemType) {
                    case FLIGHT:
                        // Each type has its own table keyed by the same id_server. A missing
                        // detail row is treated like an unknown item.
                        TripItemFlights flight = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        // The flight row holds an IATA code that is resolved through the Airport
                        // table. If no airport matches, unique() gives null and getCity() throws;
                        // the catch turns that into "".
                        if (flight != null)
                            ret = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name())).limit(1).unique().getCity();
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans landtrans = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (landtrans != null)
                            ret = landtrans.getLandtrans_pickup_city();
                        break;
                    case CAR_RENTAL:
                    case CAR_RENTAL_PICKUP:
                    // Every car rental subtype departs from the pickup city, including the dropoff
                    // leg.
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental carrental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (carrental != null)
                            ret = carrental.getCarrental_pickup_city();
                        break;
                    case TRAIN:
                        TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (train != null)
                            ret = train.getTrain_depature_city();
                        break;
                    case COACH:
                        TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (coach != null)
                            ret = coach.getCoach_depature_city();
                        break;
                    case CRUISE:
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (cruise != null)
                            ret = cruise.getCruise_depature_city();
                        break;
                    case FERRY:
                        TripItemFerry ferry = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (ferry != null)
                            ret = ferry.getFerry_depature_city();
                        break;
                }
            } catch (Exception ex) {
                // The same message text is logged by all three methods, so the tag alone does not
                // tell which one failed.
                Log.e(logTag, "getCityFromTripItem error : " + ex.getMessage());
            }
        }
        // Hotels, restaurants and other stationary types have no case in this method and yield "".
        return ret;
    }

    /**
     * Returns the single city where the item takes place. For moving types that is the start
     * point, as in getDepartureCity, with one exception: a rental dropoff uses the dropoff city.
     * Empty and failure results match getDepartureCity.
     */
    public static String getItemCity(String id_server) {
        String ret = "";
        // Blank id short-circuits to "" without a query.
        if (FileUtils.isBlank(id_server)) return ret;
        // limit(1) lets unique() return the first match instead of throwing on duplicates.
        TripItems item = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(id_server)).limit(1).unique();
        if (item != null) {
            ItemType itemType = ItemType.getItemType(item.getTripItemType());
            // Same catch-all as getDepartureCity: an unmatched airport code or a null type ends as
            // "".
            try {
                switch (itemType) {
                    case FLIGHT:
                        TripItemFlights flight = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (flight != null)
                            ret = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_depature_airport_name())).limit(1).unique().getCity();
                        break;
                    case HOTEL_CI:
                    // Check-in and check-out rows both live in the hotel table and share one city.
                    case HOTEL_CO:
                        TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (hotel != null)
                            ret = hotel.getHotel_city();
                        break;
                    case RESTAURANT:
                        TripItemRestaurant restaurant = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (restaurant != null)
                            ret = restaurant.getRest_address_city();
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans landtrans = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (landtrans != null)
                            ret = landtrans.getLandtrans_pickup_city();
                        break;
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    // All three homestay types read the same table and field.
                    case HOMESTAY_CO:
                        TripItemHomestay homestay = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (homestay != null)
                            ret = homestay.getHomestay_address_city();
                        break;
                    case PARKING:
                        TripItemParking parking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (parking != null)
                            ret = parking.getParking_address_city();
                        break;
                    case POI:
                        TripItemPoi poi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (poi != null)
                            ret = poi.getTipoi_address_city();
                        break;
                    case APPOINTMENT:
                        TripItemMeeting meeting = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (meeting != null)
                            ret = meeting.getMeeting_location_city();
                        break;
                    case EVENT:
                        TripItemEvent event = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (event != null)
                            ret = event.getEvent_address_city();
                        break;
                    case SPORT_EVENT:
                        TripItemSport sport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (sport != null)
                            ret = sport.getSport_address_city();
                        break;
                    case CAR_RENTAL:
                    // A generic rental and its pickup leg both use the pickup city.
                    case CAR_RENTAL_PICKUP:
                        TripItemCarRental carrental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (carrental != null)
                            ret = carrental.getCarrental_pickup_city();
                        break;
                    // Unlike in getDepartureCity, the dropoff leg here reports where the car is
                    // returned.
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental dropoffRental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (dropoffRental != null)
                            ret = dropoffRental.getCarrental_dropoff_city();
                        break;
                    case TRAIN:
                        TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (train != null)
                            ret = train.getTrain_depature_city();
                        break;
                    case COACH:
                        TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (coach != null)
                            ret = coach.getCoach_depature_city();
                        break;
                    case CRUISE:
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (cruise != null)
                            ret = cruise.getCruise_depature_city();
                        break;
                    case FERRY:
                        TripItemFerry ferry = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (ferry != null)
                            ret = ferry.getFerry_depature_city();
                        break;
                }
            } catch (Exception ex) {
                // Swallowed and logged so a caller always gets a String back.
                Log.e(logTag, "getCityFromTripItem error : " + ex.getMessage());
            }
        }
        return ret;
    }

    /**
     * Mirror of getDepartureCity for the end point. Stationary types such as hotels, restaurants
     * and events report their own city, so arrival and departure can coincide. Returns "" on a
     * blank id, an unknown item, an unmapped type or any failure.
     */
    public static String getArrivalCity(String id_server) {
        String ret = "";
        // Blank id short-circuits to "" without a query.
        if (FileUtils.isBlank(id_server)) return ret;
        // limit(1) lets unique() return the first match instead of throwing on duplicates.
        TripItems item = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(id_server)).limit(1).unique();
        if (item != null) {
            ItemType itemType = ItemType.getItemType(item.getTripItemType());
            // An airport code with no Airport row, or a null type, is caught below and leaves ret
            // at "".
            try {
                switch (itemType) {
                    case FLIGHT:
                        TripItemFlights flight = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (flight != null)
                            ret = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(flight.getFlight_arrival_airport_name())).limit(1).unique().getCity();
                        break;
                    case HOTEL_CI:
                    case HOTEL_CO:
                        TripItemHotel hotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (hotel != null)
                            ret = hotel.getHotel_city();
                        break;
                    case RESTAURANT:
                        TripItemRestaurant restaurant = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (restaurant != null)
                            ret = restaurant.getRest_address_city();
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans landtrans = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (landtrans != null)
                            ret = landtrans.getLandtrans_dropoff_city();
                        break;
                    case HOMESTAY:
                    case HOMESTAY_CI:
                    case HOMESTAY_CO:
                        TripItemHomestay homestay = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (homestay != null)
                            ret = homestay.getHomestay_address_city();
                        break;
                    case PARKING:
                        TripItemParking parking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (parking != null)
                            ret = parking.getParking_address_city();
                        break;
                    case POI:
                        TripItemPoi poi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (poi != null)
                            ret = poi.getTipoi_address_city();
                        break;
                    case APPOINTMENT:
                        TripItemMeeting meeting = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (meeting != null)
                            ret = meeting.getMeeting_location_city();
                        break;
                    case EVENT:
                        TripItemEvent event = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (event != null)
                            ret = event.getEvent_address_city();
                        break;
                    case SPORT_EVENT:
                        TripItemSport sport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (sport != null)
                            ret = sport.getSport_address_city();
                        break;
                    case CAR_RENTAL:
                    // A generic rental and its dropoff leg both end at the dropoff city.
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental carrental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (carrental != null)
                            ret = carrental.getCarrental_dropoff_city();
                        break;
                    // A pickup leg ends where it starts, so its arrival city is the pickup city.
                    case CAR_RENTAL_PICKUP:
                        TripItemCarRental pickupRental = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (pickupRental != null)
                            ret = pickupRental.getCarrental_pickup_city();
                        break;
                    case TRAIN:
                        TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (train != null)
                            ret = train.getTrain_depature_city();
                        break;
                    case COACH:
                        TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (coach != null)
                            ret = coach.getCoach_depature_city();
                        break;
                    case CRUISE:
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (cruise != null)
                            ret = cruise.getCruise_depature_city();
                        break;
                    case FERRY:
                        TripItemFerry ferry = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(id_server)).limit(1).unique();
                        if (ferry != null)
                            ret = ferry.getFerry_depature_city();
                        break;
                }
            } catch (Exception ex) {
                // Swallowed and logged so a caller always gets a String back.
                Log.e(logTag, "getCityFromTripItem error : " + ex.getMessage());
            }
        }
        return ret;
    }
}
