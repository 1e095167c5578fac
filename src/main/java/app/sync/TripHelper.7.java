package app.sync;

import android.util.Log;
import com.selvilio.app.entity.Airport;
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
import com.selvilio.app.model.WeatherForecastNext;
import com.selvilio.app.services.DbService;

/**
 * Resolves a trip item, looked up by its server id, to a place and a time that a weather forecast
 * can use. Each item type keeps these in its own detail table, so this class chooses the table by
 * type.
 */
public class TripHelper {
    private static String logTag = "TripHelper";
    /**
     * The session is taken once, when the class is first loaded, and all later lookups share it.
     */
    private static DaoSession daoSession = DbService.getSessionInstance();

    /**
     * Never returns null. A blank id, an unknown id, an unhandled type or a failed lookup all give
     * a WeatherForecastNext with whatever fields were set before the point where it stopped,
     * possibly none.
     */
    public static WeatherForecastNext getGeoAndCityFromTripItem(String idServer) {
        WeatherForecastNext tmp = new WeatherForecastNext();

        // A blank id returns at once without a query. The result is the same empty object the
        // caller would get from an id with no match.
        if (CountryUtil.isBlank(idServer)) return new WeatherForecastNext();

        // With limit(1), unique() returns the first match or null, and does not throw when several
        // rows share the server id.
        TripItems item = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(idServer)).limit(1).unique();
        if (item != null) {
            // The detail rows below are looked up by the same id_server as the TripItems row. The
            // stored type decides which of them is read, and which of its fields count as the
            // location and the date.
            TripItemType type = TripItemType.getItemType(item.getTripItemType());
            try {
                switch (type) {
                    case FLIGHT:
                        // Flights have no coordinates of their own. The departure value is matched
                        // against the Airport IATA column, and the airport's position and city are
                        // used instead.
                        TripItemFlights d1 = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(idServer))
                                .limit(1).unique();
                        if (d1 != null) {
                            // When no airport matches, tmpAirport is null. The next line then
                            // throws, the catch below handles it, and tmp is returned with none of
                            // its fields set.
                            Airport tmpAirport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(d1.getFlight_depature_airport_name()))
                                    .limit(1).unique();

                            // These airport values are assigned as they are, while every other
                            // type converts its coordinates with String.valueOf.
                            tmp.latitude = tmpAirport.getLat();
                            tmp.longitude = tmpAirport.getLongi();
                            tmp.city = tmpAirport.getCity();
                            // startDate always comes from getTime() on the type's own date field:
                            // departure for transport, check-in or check-out for stays, and start
                            // for events.
                            tmp.startDate = d1.getFlight_departure_date_new().getTime();
                        }
                        break;
                    // Hotel check-in and check-out read the same hotel row and place. They differ
                    // only in which date becomes startDate.
                    case HOTEL_CI:
                        TripItemHotel hotel1 = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (hotel1 != null) {
                            tmp.latitude = String.valueOf(hotel1.getHotel_address_lat());
                            tmp.longitude = String.valueOf(hotel1.getHotel_address_long());
                            tmp.city = hotel1.getHotel_city();
                            tmp.startDate = hotel1.getHotel_checkin_date_new().getTime();
                        }
                        break;
                    case HOTEL_CO:
                        TripItemHotel hotel2 = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (hotel2 != null) {
                            tmp.latitude = String.valueOf(hotel2.getHotel_address_lat());
                            tmp.longitude = String.valueOf(hotel2.getHotel_address_long());
                            tmp.city = hotel2.getHotel_city();
                            tmp.startDate = hotel2.getHotel_checkout_date_new().getTime();
                        }
                        break;
                    case RESTAURANT:
                        TripItemRestaurant restaurant = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(idServer))
                                .limit(1).unique();
                        if (restaurant != null) {
                            tmp.latitude = String.valueOf(restaurant.getRest_address_lat());
                            tmp.longitude = String.valueOf(restaurant.getRest_address_long());
                            tmp.city = restaurant.getRest_address_city();
                            tmp.startDate = restaurant.getRest_start_date_new().getTime();
                        }
                        break;
                    case LAND_TRANS:
                        TripItemLandTrans trans = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (trans != null) {
                            tmp.latitude = String.valueOf(trans.getLandtrans_pickup_loc_lat());
                            tmp.longitude = String.valueOf(trans.getLandtrans_pickup_loc_long());
                            tmp.city = trans.getLandtrans_pickup_city();
                            tmp.startDate = trans.getLandtrans_pickup_date_new().getTime();
                        }
                        break;
                    case POI:
                        TripItemPoi poi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (poi != null) {
                            tmp.latitude = String.valueOf(poi.getTipoi_address_lat());
                            tmp.longitude = String.valueOf(poi.getTipoi_address_long());
                            tmp.city = poi.getTipoi_address_city();
                            tmp.startDate = poi.getTipoi_start_date_new().getTime();
                        }
                        break;
                    case APPOINTMENT:
                        TripItemMeeting meeting = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (meeting != null) {
                            tmp.latitude = String.valueOf(meeting.getMeeting_location_lat());
                            tmp.longitude = String.valueOf(meeting.getMeeting_location_long());
                            tmp.city = meeting.getMeeting_location_city();
                            tmp.startDate = meeting.getMeeting_start_date_new().getTime();
                        }
                        break;
                    // Plain CAR_RENTAL is treated the same as CAR_RENTAL_PICKUP: pickup place and
                    // pickup date. Only CAR_RENTAL_DROPOFF reads the drop-off fields.
                    case CAR_RENTAL:
                        TripItemCarRental carRental1 = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (carRental1 != null) {
                            tmp.latitude = String.valueOf(carRental1.getCarrental_pickup_loc_lat());
                            tmp.longitude = String.valueOf(carRental1.getCarrental_pickup_loc_long());
                            tmp.city = carRental1.getCarrental_pickup_city();
                            tmp.startDate = carRental1.getCarrental_pickup_date_new().getTime();
                        }
                        break;
                    case CAR_RENTAL_DROPOFF:
                        TripItemCarRental carRental2 = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (carRental2 != null) {
                            tmp.latitude = String.valueOf(carRental2.getCarrental_dropoff_loc_lat());
                            tmp.longitude = String.valueOf(carRental2.getCarrental_dropoff_loc_long());
                            tmp.city = carRental2.getCarrental_dropoff_city();
                            tmp.startDate = carRental2.getCarrental_dropoff_date_new().getTime();
                        }
                        break;
                    case CAR_RENTAL_PICKUP:
                        TripItemCarRental carRental3 = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (carRental3 != null) {
                            tmp.latitude = String.valueOf(carRental3.getCarrental_pickup_loc_lat());
                            tmp.longitude = String.valueOf(carRental3.getCarrental_pickup_loc_long());
                            tmp.city = carRental3.getCarrental_pickup_city();
                            tmp.startDate = carRental3.getCarrental_pickup_date_new().getTime();
                        }
                        break;
                    case TRAIN:
                        TripItemTrain train = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (train != null) {
                            tmp.latitude = String.valueOf(train.getTrain_depature_station_lat());
                            tmp.longitude = String.valueOf(train.getTrain_depature_station_long());
                            tmp.city = train.getTrain_depature_city();
                            tmp.startDate = train.getTrain_depature_date_new().getTime();
                        }
                        break;
                    case COACH:
                        TripItemCoach coach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (coach != null) {
                            tmp.latitude = String.valueOf(coach.getCoach_depature_station_lat());
                            tmp.longitude = String.valueOf(coach.getCoach_depature_station_long());
                            tmp.city = coach.getCoach_depature_city();
                            tmp.startDate = coach.getCoach_depature_date_new().getTime();
                        }
                        break;
                    case CRUISE:
                        TripItemCruise cruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (cruise != null) {
                            // For cruises only, a null departure coordinate falls back to zero
                            // before conversion. The other types pass their values straight to
                            // String.valueOf.
                            tmp.latitude = String.valueOf(cruise.getCruise_depature_lat() != null ? cruise.getCruise_depature_lat() : 0);
                            tmp.longitude = String.valueOf(cruise.getCruise_depature_long() != null ? cruise.getCruise_depature_long() : 0);
                            tmp.city = cruise.getCruise_depature_city();
                            tmp.startDate = cruise.getCruise_depature_date_new().getTime();
                        }
                        break;
                    case FERRY:
                        TripItemFerry ferry = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (ferry != null) {
                            tmp.latitude = String.valueOf(ferry.getFerry_depature_terminal_lat());
                            tmp.longitude = String.valueOf(ferry.getFerry_depature_terminal_long());
                            tmp.city = ferry.getFerry_depature_city();
                            tmp.startDate = ferry.getFerry_depature_date_new().getTime();
                        }
                        break;
                    case EVENT:
                        TripItemEvent event1 = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (event1 != null) {
                            tmp.latitude = String.valueOf(event1.getEvent_address_lat());
                            tmp.longitude = String.valueOf(event1.getEvent_address_long());
                            tmp.city = event1.getEvent_address_city();
                            tmp.startDate = event1.getEvent_start_date_new().getTime();
                        }
                        break;
                    case SPORT_EVENT:
                        TripItemSport sport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (sport != null) {
                            tmp.latitude = String.valueOf(sport.getSport_address_lat());
                            tmp.longitude = String.valueOf(sport.getSport_address_long());
                            tmp.city = sport.getSport_address_city();
                            tmp.startDate = sport.getSport_start_date_new().getTime();
                        }
                        break;
                    // HOMESTAY falls through to HOMESTAY_CI, so a homestay with no stated phase
                    // uses the check-in date.
                    case HOMESTAY:
                    case HOMESTAY_CI:
                        TripItemHomestay homestay1 = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (homestay1 != null) {
                            tmp.latitude = String.valueOf(homestay1.getHomestay_address_lat());
                            tmp.longitude = String.valueOf(homestay1.getHomestay_address_long());
                            tmp.city = homestay1.getHomestay_address_city();
                            tmp.startDate = homestay1.getHomestay_checkin_date_new().getTime();
                        }
                        break;
                    // Same row and place as check-in. Only the date switches to check-out.
                    case HOMESTAY_CO:
                        TripItemHomestay homestay2 = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (homestay2 != null) {
                            tmp.latitude = String.valueOf(homestay2.getHomestay_address_lat());
                            tmp.longitude = String.valueOf(homestay2.getHomestay_address_long());
                            tmp.city = homestay2.getHomestay_address_city();
                            tmp.startDate = homestay2.getHomestay_checkout_date_new().getTime();
                        }
                        break;
                    case PARKING:
                        TripItemParking parking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                        if (parking != null) {
                            tmp.latitude = String.valueOf(parking.getParking_address_lat());
                            tmp.longitude = String.valueOf(parking.getParking_address_long());
                            tmp.city = parking.getParking_address_city();
                            // Parking reads getParking_start_date() rather than a "_new" date
                            // field like the other types.
                            tmp.startDate = parking.getParking_start_date().getTime();
                        }
                        break;
                    // Types not listed here leave tmp empty. This is not treated as an error.
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception inside the switch ends up here and is only logged, for example a
                // missing airport row or a null date field. Fields assigned before the throw stay
                // set. This can leave latitude, longitude and city filled while startDate still
                // has its initial value.
                Log.e(logTag, "getGeoAndCityFromTripItem error : " + e.getMessage());
            }
        }

        // This is the same object for both found and not-found items. Callers need to inspect its
        // fields to tell whether a location was resolved.
        return tmp;
    }

}
