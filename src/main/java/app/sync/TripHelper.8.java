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
 * Static helper that reads trip items from the local database. The DAO session is taken once, when
 * the class is first loaded, and is shared by every call.
 */
public class TripHelper{

    // classname for logging
    private static String logTag = "TripHelper";

    // DB service
    private static DaoSession daoSession = DbService.getSessionInstance();


    /**
     * Get the latitude, longitude, city of a trip item from an ID_Server
     *
     * @param idServer id_server of the trip item
     * @return a WeatherForecastNext object containing latitude, longitude, city, startDate
     */
    public static WeatherForecastNext getGeoAndCityNext(String idServer) {
        WeatherForecastNext weatherForecastNext = new WeatherForecastNext();

        // A blank id returns a fresh empty object without touching the database.
        if (CountryUtil.isBlank(idServer)) {
            return new WeatherForecastNext();
        }

        // At most one TripItems row is read for this id_server. The type-specific row is then
        // fetched by the same id_server from its own table.
        TripItems tmpitem = daoSession.getTripItemsDao().queryBuilder().where(TripItemsDao.Properties.Id_server.eq(idServer)).limit(1).unique();

        // With no matching trip item, the empty object created above is returned unchanged.
        if (tmpitem == null) {
            return weatherForecastNext;
        }

        // If the type lookup yields null, the switch below throws a NullPointerException inside
        // the try. The result is then an empty object, as if the item were missing.
        TripItemType type = TripItemType.getItemType(tmpitem.getTripItemType());

        try {
            switch (type) {
                // HOMESTAY and HOMESTAY_CI share this branch, so both take the check-in date as
                // startDate. Only HOMESTAY_CO below uses the check-out date.
                case HOMESTAY:
                case HOMESTAY_CI:
                    //                    Ci
                    TripItemHomestay tihomestay = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tihomestay != null) {
                        weatherForecastNext.latitude = String.valueOf(tihomestay.getHomestay_address_lat());
                        weatherForecastNext.longitude = String.valueOf(tihomestay.getHomestay_address_long());
                        weatherForecastNext.city =  tihomestay.getHomestay_address_city();
                        weatherForecastNext.startDate = tihomestay.getHomestay_checkin_date_new().getTime();
                    }
                    break;
                // Check-out uses the same homestay row and address as check-in, and only the date
                // differs.
                case HOMESTAY_CO:

                    //                    Co
                    TripItemHomestay tihomestayco = daoSession.getTripItemHomestayDao().queryBuilder().where(TripItemHomestayDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tihomestayco != null) {
                        weatherForecastNext.latitude = String.valueOf(tihomestayco.getHomestay_address_lat());
                        weatherForecastNext.longitude = String.valueOf(tihomestayco.getHomestay_address_long());
                        weatherForecastNext.city =  tihomestayco.getHomestay_address_city();
                        weatherForecastNext.startDate = tihomestayco.getHomestay_checkout_date_new().getTime();
                    }

                    break;
                case HOTEL_CI:
                    //                    Ci
                    TripItemHotel tihotel = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tihotel != null) {
                        weatherForecastNext.latitude = String.valueOf(tihotel.getHotel_address_lat());
                        weatherForecastNext.longitude = String.valueOf(tihotel.getHotel_address_long());
                        weatherForecastNext.city =  tihotel.getHotel_city();
                        weatherForecastNext.startDate = tihotel.getHotel_checkin_date_new().getTime();
                    }

                    break;
                // Check-out uses the same hotel row and address as check-in, and only the date
                // differs.
                case HOTEL_CO:

                    //                    Co
                    TripItemHotel tihotelco = daoSession.getTripItemHotelDao().queryBuilder().where(TripItemHotelDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tihotelco != null) {
                        weatherForecastNext.latitude = String.valueOf(tihotelco.getHotel_address_lat());
                        weatherForecastNext.longitude = String.valueOf(tihotelco.getHotel_address_long());
                        weatherForecastNext.city =  tihotelco.getHotel_city();
                        weatherForecastNext.startDate = tihotelco.getHotel_checkout_date_new().getTime();
                    }

                    break;
                case PARKING:
                    TripItemParking tiparking = daoSession.getTripItemParkingDao().queryBuilder().where(TripItemParkingDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tiparking != null) {
                        weatherForecastNext.latitude =String.valueOf( tiparking.getParking_address_lat());
                        weatherForecastNext.longitude = String.valueOf(tiparking.getParking_address_long());
                        weatherForecastNext.city =  tiparking.getParking_address_city();
                        weatherForecastNext.startDate = tiparking.getParking_start_date().getTime();
                    }

                    break;
                case RESTAURANT:
                    TripItemRestaurant tirest = daoSession.getTripItemRestaurantDao().queryBuilder().where(TripItemRestaurantDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tirest != null) {
                        weatherForecastNext.latitude = String.valueOf(tirest.getRest_address_lat());
                        weatherForecastNext.longitude = String.valueOf(tirest.getRest_address_long());
                        weatherForecastNext.city =  tirest.getRest_address_city();
                        weatherForecastNext.startDate = tirest.getRest_start_date_new().getTime();
                    }

                    break;
                case SPORT_EVENT:
                    //                    Start
                    TripItemSport tisport = daoSession.getTripItemSportDao().queryBuilder().where(TripItemSportDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tisport != null) {
                        weatherForecastNext.latitude =String.valueOf(tisport.getSport_address_lat());
                        weatherForecastNext.longitude =String.valueOf(tisport.getSport_address_long());
                        weatherForecastNext.city =  tisport.getSport_address_city();
                        weatherForecastNext.startDate = tisport.getSport_start_date_new().getTime();
                    }

                    break;
                case EVENT:

                    //                    Start
                    TripItemEvent tievent = daoSession.getTripItemEventDao().queryBuilder().where(TripItemEventDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tievent != null) {
                        weatherForecastNext.latitude =String.valueOf(tievent.getEvent_address_lat());
                        weatherForecastNext.longitude =String.valueOf(tievent.getEvent_address_long());
                        weatherForecastNext.city = tievent.getEvent_address_city();
                        weatherForecastNext.startDate = tievent.getEvent_start_date_new().getTime();
                    }

                    break;
                // Ferry, cruise, flight, coach and train items are placed at their arrival end,
                // with the arrival date as startDate.
                case FERRY:

                    //                    Arrival
                    TripItemFerry tiferry = daoSession.getTripItemFerryDao().queryBuilder().where(TripItemFerryDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tiferry != null) {
                        weatherForecastNext.latitude =String.valueOf(tiferry.getFerry_arrival_terminal_lat());
                        weatherForecastNext.longitude =String.valueOf(tiferry.getFerry_arrival_terminal_long());
                        weatherForecastNext.city = tiferry.getFerry_arrival_city();
                        weatherForecastNext.startDate = tiferry.getFerry_arrival_date_new().getTime();
                    }

                    break;
                case CRUISE:
                    //                    Arrival
                    TripItemCruise ticruise = daoSession.getTripItemCruiseDao().queryBuilder().where(TripItemCruiseDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (ticruise != null) {
                        // Cruise items always report "0.0" for both coordinates, so only the city
                        // and date locate them.
                        weatherForecastNext.latitude = String.valueOf(0.0);
                        weatherForecastNext.longitude = String.valueOf(0.0);
                        weatherForecastNext.city =  ticruise.getCruise_arrival_city();
                        weatherForecastNext.startDate = ticruise.getCruise_arrival_date_new().getTime();
                    }

                    break;
                case FLIGHT:
                    //                    Arrival Flight
                    TripItemFlights tiflight = daoSession.getTripItemFlightsDao().queryBuilder().where(TripItemFlightsDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tiflight != null) {
                        // The airport row is looked up by matching its Iata column against the
                        // flight's arrival airport name field. If no row matches, airport is null
                        // and the next line throws. The catch below then leaves latitude,
                        // longitude, city and startDate unset for this flight.
                        Airport airport = daoSession.getAirportDao().queryBuilder().where(AirportDao.Properties.Iata.eq(tiflight.getFlight_arrival_airport_name())).limit(1).unique();
                        // Unlike the other cases, latitude and longitude are copied as the
                        // airport's stored values rather than converted with String.valueOf.
                        weatherForecastNext.latitude =airport.getLat();
                        weatherForecastNext.longitude = airport.getLongi();
                        weatherForecastNext.city = airport.getCity();
                        weatherForecastNext.startDate = tiflight.getFlight_arrival_date_new().getTime();
                    }

                    break;
                case COACH:
                    //                    Arrival
                    TripItemCoach ticoach = daoSession.getTripItemCoachDao().queryBuilder().where(TripItemCoachDao.Properties.Id_server.eq(idServer)).limit(1).unique();
                    if (ticoach != null) {
                        weatherForecastNext.latitude =String.valueOf(ticoach.getCoach_arrival_station_lat());
                        weatherForecastNext.longitude =String.valueOf(ticoach.getCoach_arrival_station_long());
                        weatherForecastNext.city =  ticoach.getCoach_arrival_city();
                        weatherForecastNext.startDate = ticoach.getCoach_arrival_date_new().getTime();
                    }

                    break;
                case TRAIN:
                    //                    Arrival
                    TripItemTrain titrain = daoSession.getTripItemTrainDao().queryBuilder().where(TripItemTrainDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (titrain != null) {
                        weatherForecastNext.latitude = String.valueOf(titrain.getTrain_arrival_station_lat());
                        weatherForecastNext.longitude = String.valueOf(titrain.getTrain_arrival_station_long());
                        weatherForecastNext.city = titrain.getTrain_arrival_city();
                        weatherForecastNext.startDate = titrain.getTrain_arrival_date_new().getTime();
                    }

                    break;
                case CAR_RENTAL_PICKUP:
                    //      CarRental Pickup
                    TripItemCarRental ticarpick = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (ticarpick != null) {
                        weatherForecastNext.latitude =String.valueOf(ticarpick.getCarrental_pickup_loc_lat());
                        weatherForecastNext.longitude =String.valueOf(ticarpick.getCarrental_pickup_loc_long());
                        weatherForecastNext.city =  ticarpick.getCarrental_pickup_city();
                        weatherForecastNext.startDate = ticarpick.getCarrental_pickup_date_new().getTime();

                    }

                    break;
                case CAR_RENTAL_DROPOFF:
                    //     CarRental Dropoff
                    TripItemCarRental ticardrop = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (ticardrop != null) {
                        weatherForecastNext.latitude =String.valueOf(ticardrop.getCarrental_dropoff_loc_lat());
                        weatherForecastNext.longitude =String.valueOf(ticardrop.getCarrental_dropoff_loc_long());
                        weatherForecastNext.city = ticardrop.getCarrental_dropoff_city();
                        weatherForecastNext.startDate = ticardrop.getCarrental_dropoff_date_new().getTime();
                    }

                    break;
                // A plain CAR_RENTAL entry reads the drop-off location and drop-off date, the same
                // fields as CAR_RENTAL_DROPOFF.
                case CAR_RENTAL:
                    //      CarRental
                    TripItemCarRental ticar = daoSession.getTripItemCarRentalDao().queryBuilder().where(TripItemCarRentalDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (ticar != null) {
                        weatherForecastNext.latitude =String.valueOf(ticar.getCarrental_dropoff_loc_lat());
                        weatherForecastNext.longitude =String.valueOf(ticar.getCarrental_dropoff_loc_long());
                        weatherForecastNext.city =  ticar.getCarrental_dropoff_city();
                        weatherForecastNext.startDate = ticar.getCarrental_dropoff_date_new().getTime();
                    }

                    break;

                case APPOINTMENT:
                    //        Meeting
                    TripItemMeeting timeeting = daoSession.getTripItemMeetingDao().queryBuilder().where(TripItemMeetingDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (timeeting != null) {
                        weatherForecastNext.latitude =String.valueOf(timeeting.getMeeting_location_lat());
                        weatherForecastNext.longitude =String.valueOf(timeeting.getMeeting_location_long());
                        weatherForecastNext.city =  timeeting.getMeeting_location_city();
                        weatherForecastNext.startDate = timeeting.getMeeting_start_date_new().getTime();
                    }

                    break;
                // Land transport is placed at its drop-off point and time, not its pickup.
                case LAND_TRANS:
                    //        LandTrans
                    TripItemLandTrans tiland = daoSession.getTripItemLandTransDao().queryBuilder().where(TripItemLandTransDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (tiland != null) {
                        weatherForecastNext.latitude =String.valueOf(tiland.getLandtrans_dropoff_loc_lat());
                        weatherForecastNext.longitude =String.valueOf(tiland.getLandtrans_dropoff_loc_long());
                        weatherForecastNext.city =  tiland.getLandtrans_dropoff_city();
                        weatherForecastNext.startDate = tiland.getLandtrans_dropoff_date_new().getTime();
                    }

                    break;
                case POI:
                    //                    Poi
                    TripItemPoi ti_poi = daoSession.getTripItemPoiDao().queryBuilder().where(TripItemPoiDao.Properties.Id_server.eq(idServer)).limit(1).unique();

                    if (ti_poi != null) {
                        weatherForecastNext.latitude =String.valueOf(ti_poi.getTipoi_address_lat());
                        weatherForecastNext.longitude =String.valueOf(ti_poi.getTipoi_address_long());
                        weatherForecastNext.city =  ti_poi.getTipoi_address_city();
                        weatherForecastNext.startDate = ti_poi.getTipoi_start_date_new().getTime();
                    }

                    break;

                // Trip item types not listed above return the object with no fields set.
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e(logTag, "getGeoAndCityNextFromTripItem error : " + e.getMessage());
        }

        return weatherForecastNext;
    }

}
